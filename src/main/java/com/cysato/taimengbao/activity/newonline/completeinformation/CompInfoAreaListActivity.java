/*
 * Lets the user pick an area level by level, with one tab per level, for one entry of a shared
 * info bean, then writes the picked names back into that bean and closes. initData finds the entry
 * from the intent extras, reads how many levels it needs and requests level 0. Each getSuccess
 * shows the returned list and caches it, so cache index i matches tab i. Clicking an item either
 * opens the next level as a new tab or, on the last level, copies every tab's text into
 * consecutive entries. The tab count (targetlevel), the request level (type) and the cache must
 * stay in step.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.completeinformation.CompInfoArearListAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.ICompGetAreaListCallback;
import com.cysato.taimengbao.entity.completeinformation.CompInfoArearListBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean1;
import com.cysato.taimengbao.interfaces.MyItemClickListener;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CompInfoAreaListActivity extends BaseActivity implements ICompGetAreaListCallback{

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tl_comp_info_araerlist)
    TabLayout tlCompInfoAraerlist;
    @BindView(R.id.rv_comp_info_araerlist)
    RecyclerView rvCompInfoAraerlist;
    // 查询类别，每次请求成功后自增
    private int type = 0;
    // 查询标志，下一级查询时传入所选地区的id
    private String id = "";
    /**
     * The list the adapter shows; the same list object is cleared and refilled rather than
     * replaced, so the current adapter and the click listener always see the visible level.
     */
    private ArrayList<CompInfoArearListBean.DataBean> data;
    private CompInfoArearListAdapter adapter;
    private ArrayList<CompInfoArearListBean.DataBean> newData;
    /**
     * Group index inside the bean's data; together with newlistposition it is used in initData to
     * derive sonPosition.
     */
    private int parentposition;
    private int newlistposition;
    /**
     * Index of the chosen entry inside its group, and the first of levels consecutive entries that
     * receive the tab texts.
     */
    private int sonPosition;
    /**
     * One of CompInfoActivity's static beans, chosen by mPosition; the final values are written
     * onto that same object.
     */
    private CompInfoBean1 mCompInfoBean;
    private int mPosition;
    // 缓存地区列表
    private ArrayList<ArrayList<CompInfoArearListBean.DataBean>> cacheDatas = new ArrayList<>();
    // 根据mCompInfoBean.getData().get(parentPosition).getData().get(sonPosition).getList().size()
    // 最多的地址选择界面数量
    private int levels = 1;
    /**
     * 当前目标的个数
     */
    private int targetlevel = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp_info_area_list);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initView() {
        // Going back to an earlier tab shows that level's cached list again. A tab with no cache
        // entry yet, because its request is still pending, leaves the list as it is. A cache entry
        // exists only after getSuccess has also set the adapter, so adapter is not null here.
        tlCompInfoAraerlist.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                if (cacheDatas.size() > index) {
                    ArrayList<CompInfoArearListBean.DataBean> dataBeans = cacheDatas.get(index);
                    if (data == null) {
                        data = new ArrayList<>();
                    } else {
                        if (data.size() > 0) {
                            data.clear();
                        }
                    }
                    data.addAll(dataBeans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first tab stands for level 0 and starts as the placeholder text.
        tlCompInfoAraerlist.addTab(tlCompInfoAraerlist.newTab().setText("请选择"));
    }

    /**
     * 新增一个"请选择"的tab，把前一个tab的文字设为所选名称，并选中新的tab
     * @param position 新tab的位置
     * @param title 前一个tab的文字
     */
    private void addTab(int position, String title){
        tlCompInfoAraerlist.addTab(tlCompInfoAraerlist.newTab().setText("请选择"));
        // Position - 1 is the tab the user just picked from, so it takes the picked name;
        // selecting the new tab makes it the current last one.
        tlCompInfoAraerlist.getTabAt(position - 1).setText(title);
        tlCompInfoAraerlist.getTabAt(position).select();
    }


    private void initData() {
        Bundle extras = getIntent().getExtras();
        // Missing extras read as 0; positions 1, 2 and 3 pick the spouse, cars and finance beans,
        // and any other value, including 0, picks the self bean.
        mPosition = extras.getInt("position");
        parentposition = extras.getInt("parentposition");
        newlistposition = extras.getInt("newlistposition");
        CompInfoBean1 spouseBean = CompInfoActivity.spouseBean;
        CompInfoBean1 carsBean = CompInfoActivity.carsBean;
        CompInfoBean1 financeBean = CompInfoActivity.financeBean;
        CompInfoBean1 selfBean = CompInfoActivity.selfBean;
        if (mPosition == 1){
            mCompInfoBean = spouseBean;
        }else if (mPosition == 2){
            mCompInfoBean = carsBean;
        }else if (mPosition == 3){
            mCompInfoBean = financeBean;
        }else {
            mCompInfoBean = selfBean;
        }
        LogUtils.e("\nmPosition = " + mPosition + "\n" + "parentposition = " + parentposition + "\n" + "newlistposition = " + newlistposition);
        List<CompInfoBean1.DataBeanX> data = mCompInfoBean.getData();
        // The formula treats newlistposition as a flat position over all groups, with one extra
        // row before each group, and takes away the rows of earlier groups. Example: groups of 3
        // and 4 items, parentposition 1, newlistposition 6 give listSize 3 and sonPosition 6 - 1 -
        // 1 - 3 = 1.
        if (parentposition>0){
            int listSize = 0;
            for (int index=0; index< parentposition; index++){
                listSize += data.get(index).getData().size();
                LogUtils.e("listSize === " + listSize);
            }
            sonPosition = newlistposition - parentposition - 1 - listSize;
        }else {
            // In the first group only its own leading row is skipped, so newlistposition 2 gives
            // sonPosition 1.
            sonPosition = newlistposition -1;
        }
        LogUtils.e("parentPosition === " + parentposition + "sonPosition  ===  " + sonPosition);
        LogUtils.e("-----------------------------------------------------------------");
        // The size of the entry's list is the number of levels, that is tabs, to fill before
        // writing back.
        levels = data.get(parentposition).getData().get(sonPosition).getList().size();
        LogUtils.e("---size-----------------" + levels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCompInfoAraerlist.setLayoutManager(layoutManager);

        // Level 0 is requested with an empty id.
        getDataNet(type, id);

    }

    private void getDataNet(int type, String id) {
        // The level is sent both as a number and as its string form.
        CompleteInfoControl.getInstance().getAreaList(this, type, String.valueOf(type), id, this);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * 解析json 获取地区列表 供adapter使用数据
     * @param json json
     * @param code code 预留
     */
    @Override
    public void getSuccess(String json, int code) {
        // type counts callbacks and so sets the level of the next request; it is raised even when
        // json is empty, but no cache entry is added then.
        type ++;
        if (!TextUtils.isEmpty(json)) {
            CompInfoArearListBean dataFromJson = new Gson().fromJson(json, CompInfoArearListBean.class);
            upDataUi(dataFromJson);
            // Cached only after display, at the index equal to this response's level, which
            // matches its tab.
            ArrayList<CompInfoArearListBean.DataBean> dataBeen = (ArrayList<CompInfoArearListBean.DataBean>) dataFromJson.getData();
            cacheDatas.add(dataBeen);
        }
    }

    private void upDataUi(CompInfoArearListBean dataFromJson) {
        newData = (ArrayList<CompInfoArearListBean.DataBean>) dataFromJson.getData();
        if (data == null) {
            data = new ArrayList<>();
        } else {
            if (data.size() > 0) {
                data.clear();
            }
        }
        data.addAll(newData);
        // A new adapter and click listener are set for each response; both work on the shared data
        // list.
        adapter = new CompInfoArearListAdapter(this, data);
        rvCompInfoAraerlist.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the clicked item stays marked as checked.
                for (CompInfoArearListBean.DataBean b : data) {
                    b.setIsChecked("0");
                }
                data.get(position).setIsChecked("1");
                adapter.notifyDataSetChanged();
                String name = data.get(position).getName();

                // 如果目标级别小于总的级别数量
                if (levels > targetlevel && tlCompInfoAraerlist.getSelectedTabPosition() + 1 == targetlevel) {
                    // Picked on the last tab while more levels remain, so the next level opens.
                    // Example: levels 3, targetlevel 1, tab 0 selected: tab 1 is added and
                    // selected, targetlevel becomes 2, and the picked id is requested at the
                    // current type.
                    addTab(targetlevel, name);
                    // 目标级别自增
                    targetlevel ++;
                    // 用所选地区的id查询下一级
                    getDataNet(type, data.get(position).getId());
                } else {
                    // 获取tab选择位置
                    int selectedTabPosition = tlCompInfoAraerlist.getSelectedTabPosition();

                    int nextTab = selectedTabPosition + 1;
                    // 如果位置＋1与目标级别数量相同 则修改最后一个tab的text 写回各级的值并退出
                    if (nextTab == targetlevel) {
                        // The selected tab is the last one and no levels remain. targetlevel only
                        // grows while it is below levels, so there are exactly levels tabs here,
                        // and tab i's text goes to entry sonPosition + i.
                        tlCompInfoAraerlist.getTabAt(selectedTabPosition).setText(data.get(position).getName());
                        for (int i = 0; i < levels; i++) {
                            CharSequence text = tlCompInfoAraerlist.getTabAt(i).getText();
                            LogUtils.e("\nmPosition = " + mPosition + "\n" + "parentposition = " + parentposition + "\n" + "sonPosition = " + sonPosition);
                            mCompInfoBean.getData().get(parentposition).getData().get(sonPosition + i).setValue(text.toString());
                        }

                        // Closing returns with the edits already applied to the shared bean.
                        finish();
                    } else {
                        // 重新设置目标值
                        for (int i = targetlevel; i > nextTab; i--) {
                            // Picked on an earlier tab, so later tabs and their cached lists are
                            // dropped from the end backwards to keep indexes valid. Example:
                            // targetlevel 3 with tab 0 selected: i = 3 removes index 2, i = 2
                            // removes index 1, and tab 0 is left.
                            tlCompInfoAraerlist.removeTabAt(i - 1);
                            cacheDatas.remove(i - 1);
                        }
                        // The level and tab count reset to the tab after the selected one, which
                        // is then reopened as in the first branch.
                        type = nextTab;
                        targetlevel = nextTab;
                        addTab(targetlevel, name);
                        // 目标级别自增
                        targetlevel ++;
                        // 用所选地区的id查询下一级
                        getDataNet(type, data.get(position).getId());
                    }
                }

            }
        });
    }

}
