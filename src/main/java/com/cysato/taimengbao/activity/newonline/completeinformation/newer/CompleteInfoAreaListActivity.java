/*
 * Cascading area picker with one tab per level, each filled from the network. Level 0 loads with
 * an empty parent id. Tapping an item records its title for that level, then either adds the next
 * tab and loads the children of the chosen id, or at the last level posts one EventBus event per
 * chosen title to the calling form and closes. Lists are cached by level, so returning to an
 * earlier tab redraws it without a new request. The number of levels comes from the size of the
 * caller's title list.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysato.base.BaseAppActivity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.completeinformation.CompleteInfoAreaListAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.ICompGetAreaListCallback;
import com.cysato.taimengbao.entity.completeinformation.CompleteInfoAreaInfoBean;
import com.cysato.taimengbao.entity.completeinformation.CompleteInfoAreaListBean;
import com.cysato.taimengbao.utils.GsonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CompleteInfoAreaListActivity extends BaseAppActivity implements ICompGetAreaListCallback {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tl_comp_info_araerlist)
    TabLayout tlCompInfoAraerlist;
    @BindView(R.id.rv_comp_info_araerlist)
    RecyclerView rvCompInfoAraealist;

    private CompleteInfoAreaListAdapter adapter;
    /**
     * Parent id for the first request; an empty string asks for the top level.
     */
    private String id = "";
    /**
     * Keyed by level as a string and filled by getSuccess; onTabSelected reads it to redraw.
     */
    private HashMap<String, List<CompleteInfoAreaInfoBean>> dataMap = new HashMap<>();
    /**
     * Holds the chosen title per level; a repeated pick at the same level overwrites the old one.
     */
    private HashMap<String, String> titleMap = new HashMap<>();
    private String from;
    private int mPosition;
    private int tabPosition;
    private ArrayList<String> titleList;
    /**
     * Sets where the cascade stops, so it must match the number of tabs the caller expects to
     * fill.
     */
    private int levelSize;

    @Override
    protected void initBaseData() {
        Bundle bundle = getIntent().getExtras();
        from = bundle.getString("from", "");
        if ("CompleteInfoAdapter".equals(from)) {
            int position = bundle.getInt("position");
            tabPosition = bundle.getInt("tab");
            String title = bundle.getString("title", "");
            titleList = bundle.getStringArrayList("titleList");
            levelSize = titleList.size();
            // Works out the form row of the first level from the row that was tapped. With
            // position 8 and a title equal to titleList.get(2), mPosition becomes 6. If no title
            // matches, it stays 0; if several match, the last one wins.
            for (int i = 0; i < levelSize; i++) {
                if (title.equals(titleList.get(i))) {
                    mPosition = position - i;
                }
            }
        }
    }

    @Override
    protected void initModelImpl() {

    }

    @Override
    protected void initView() {
        initTab();
        initRecyclerView();
        getDataNet(0, id);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCompInfoAraealist.setLayoutManager(layoutManager);
        adapter = new CompleteInfoAreaListAdapter(this, null);
        rvCompInfoAraealist.setAdapter(adapter);
        adapter.setOnItemSelectedListener(new CompleteInfoAreaListAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int clickPosition, int level, String title, String id) {
                titleMap.put("" + level, title);
                // With levelSize 3, picks at levels 0 and 1 open the next tab, and a pick at level
                // 2 ends the cascade.
                if (level < levelSize - 1) {
                    addTab(level, title);
                    // The id of the tapped item is the parent for the next level's request.
                    getDataNet(level + 1, id);
                } else {
                    String tag = "TAG_COMPLETE_INFO_CHANGE_SELF";
                    // For other callers the last pick posts nothing and the screen stays open.
                    if ("CompleteInfoAdapter".equals(from)) {
                        // A tab outside 0 to 3 keeps the self tag.
                        if (tabPosition == 0) {
                            tag = "TAG_COMPLETE_INFO_CHANGE_SELF";
                        } else if (tabPosition == 1) {
                            tag = "TAG_COMPLETE_INFO_CHANGE_SPOUSE";
                        } else if (tabPosition == 2) {
                            tag = "TAG_COMPLETE_INFO_CHANGE_CARS";
                        } else if (tabPosition == 3) {
                            tag = "TAG_COMPLETE_INFO_CHANGE_FINANCE";
                        }
                        notifyDataChanged(tag);
                    }
                }
            }
        });
    }

    private void notifyDataChanged(String type) {
        for (int i = 0; i < titleList.size(); i++) {
            int position = mPosition + i;
            // Levels with no recorded title are skipped, so each event carries a real choice.
            if (titleMap.get("" + i) != null) {
                // Rows are consecutive from mPosition: level i goes to row mPosition + i.
                EventBus.getDefault().post(new NoticeEvent<>(type, new Serializable[]{position, titleList.get(i), titleMap.get("" + i)}));
            }
        }
        finish();
    }

    private void initTab() {
        tlCompInfoAraerlist.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Returning to a tab redraws it whenever its list has loaded.
                if (dataMap.get("" + position) != null) {
                    upDataUi(dataMap.get("" + position), position);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Added after the listener is registered; any selection it triggers finds no cached list
        // and redraws nothing.
        tlCompInfoAraerlist.addTab(tlCompInfoAraerlist.newTab().setText("请选择"));
    }

    private void addTab(int level, String title) {
        // Tabs that already exist are reused when the user goes back and picks again at an earlier
        // level.
        if (tlCompInfoAraerlist.getTabAt(level + 1) == null) {
            tlCompInfoAraerlist.addTab(tlCompInfoAraerlist.newTab().setText("请选择"));
        }
        // Shows the chosen title on the current tab, then moves to the next one. The select fires
        // onTabSelected, which redraws only if that level already has data.
        Objects.requireNonNull(tlCompInfoAraerlist.getTabAt(level)).setText(title);
        Objects.requireNonNull(tlCompInfoAraerlist.getTabAt(level + 1)).select();
    }

    private void getDataNet(int level, String id) {
        // getSuccess caches the list and shows it under the position it is given.
        CompleteInfoControl.getInstance().getAreaList(this, level, String.valueOf(level), id, this);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_complete_info_area_list;
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getSuccess(String result, int position) {
        // An empty reply is not cached, so the tab stays as it was.
        if (!TextUtils.isEmpty(result)) {
            List<CompleteInfoAreaInfoBean> list = GsonHelper.toType(result, CompleteInfoAreaListBean.class).getData();
            // Caching comes before the redraw, so switching tabs later redraws from dataMap
            // without another request.
            dataMap.put("" + position, list);
            upDataUi(dataMap.get("" + position), position);
        }
    }

    private void upDataUi(List<CompleteInfoAreaInfoBean> areaListBeanList, int level) {
        // The adapter also gets the title already chosen at this level, or null if there is none.
        adapter.setDataChanged(areaListBeanList, level, titleMap.get("" + level));
    }
}
