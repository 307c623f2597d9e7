/*
 * Hosts the sales statistics screens. It loads the user's area tree from the server, then swaps
 * one fragment per statistic type into a single frame, shown either as a table or as a chart. A
 * popup list under the title picks the type; the list is built from the user role and the HQ flag.
 * Search criteria (dates, level id, area name, area tree, parent group) live in this activity's
 * fields, so each fragment shown next gets the same area and dates, while overdue statistics keep
 * their own separate set. The title and form button stay unclickable until the area response has
 * been turned into a tree and showUi has selected the first type.
 */
package com.cysato.taimengbao.activity.statistics;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.SalesAreaDataEntity;
import com.cysato.taimengbao.entity.SalesAreaShowDataEntity;
import com.cysato.taimengbao.fragment.CAStatisticsFragment;
import com.cysato.taimengbao.fragment.ContractFragment;
import com.cysato.taimengbao.fragment.FinancingFragment;
import com.cysato.taimengbao.fragment.QuantityStatisticsFragment;
import com.cysato.taimengbao.fragment.SalesOverdueSameAreaFragment;
import com.cysato.taimengbao.fragment.SalesOverdueSameTimeFragment;
import com.cysato.taimengbao.fragment.SalesPlanApplyFragment;
import com.cysato.taimengbao.fragment.SalesPlanContractFragment;
import com.cysato.taimengbao.fragment.SalesSearchChartFragment;
import com.cysato.taimengbao.fragment.SalesSearchOverdueChartFragment;
import com.cysato.taimengbao.fragment.ZhanyeStatisticsFragment;
import com.cysato.taimengbao.ui.ListViewAdaptWidth;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SalesSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView sales_search_ImageView_back;
    private TextView sales_search_TextView_title;
    private ImageView sales_search_ImageView_statistics;
    private ImageView salesSearchFormBtn;

    /**
     * Lists the statistic types inside the popup; it is bound to salesTypeData through
     * salesTypeAdapter.
     */
    private ListViewAdaptWidth salesTypeLv;
    private SimpleAdapter salesTypeAdapter;
    /**
     * Each row holds two keys: "SalesTypeName" is the label shown in the list and the title, and
     * "SalesTypeCode" is the 1 to 8 code that decides the fragment.
     */
    private ArrayList<HashMap<String, Object>> salesTypeData;
    private PopupWindow popupWindow;
    /**
     * Popup width measured once in initPopupWindow; showPopWindow uses it to centre the popup
     * under the title.
     */
    private int popupWidth;


    /**
     * Area tree built by getDoResult. It is shared with every fragment, so they all offer the same
     * area choices.
     */
    private ArrayList<SalesAreaShowDataEntity> areaList;
    private String endTime = "";
    private String startTime = "";
    /**
     * The value 0 means no type has been chosen yet. Only then does saveDatas fill in default
     * criteria. After the first selection it holds one of the codes 1 to 8.
     */
    private int salesType = 0;//销售统计Type
    private String levelId = "";
    private String areaName = "";
    /**
     * The area path handed to the table fragments. showUi seeds it with the starting area, and
     * saveDatas replaces it with the list kept by the fragment being left.
     */
    private ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup;

    //逾期率统计的地区、时间、日期等参数的封装
    private String overdueStime;
    private String overdueEtime;
    private String overdueLevelId;
    private String overdueAreaName;

    /**
     * True while the chart view is shown. It decides whether onItemClick saves table criteria and
     * which fragment it shows, and setSalesTypeData leaves the sales plan types (6, 7) out of the
     * list while it is true.
     */
    private boolean isChart = false;
    /**
     * Passed unchanged to the overdue fragments and the overdue chart; it changes only through
     * setDateType.
     */
    private int dateType = 1;
    /**
     * Code 1 selects the same-area overdue fragment, and any other value selects the same-time
     * one.
     */
    private int overdueType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_search);
        // Views must exist before the popup is built and before the network call, because the
        // response path ends in showUi and onItemClick, which touch the title and the buttons.
        initView();
        initPopupWindow();
        // Starts the area request; the first fragment is shown only after its response arrives
        // (getSalesArea → getDoResult → showUi → onItemClick).
        getSalesArea();
    }


    private void initView() {
        sales_search_ImageView_back = (ImageView) findViewById(R.id.sales_search_ImageView_back);
        sales_search_TextView_title = (TextView) findViewById(R.id.sales_search_TextView_title);
        sales_search_ImageView_statistics = (ImageView) findViewById(R.id.sales_search_ImageView_statistics);
        salesSearchFormBtn = (ImageView) findViewById(R.id.sales_search_form_btn);

        areaList = new ArrayList<SalesAreaShowDataEntity>();
        parentGroup = new ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity>();

        sales_search_ImageView_back.setOnClickListener(this);
        sales_search_TextView_title.setOnClickListener(this);
        // Blocks the type popup until showUi has run, because onItemClick needs the area criteria
        // that showUi sets.
        sales_search_TextView_title.setClickable(false);
        sales_search_ImageView_statistics.setOnClickListener(this);
        salesSearchFormBtn.setOnClickListener(this);

        //关于销售统计标题获取权限前点击屏蔽
        salesSearchFormBtn.setClickable(false);
        // The chart toggle stays hidden until a table type is shown; onItemClick makes it visible
        // for every type except the sales plans.
        sales_search_ImageView_statistics.setVisibility(View.GONE);
        sales_search_TextView_title.setClickable(false);

    }

    private void initPopupWindow() {
        View popupView = LayoutInflater.from(SalesSearchActivity.this)
                .inflate(R.layout.sales_type_name, null);
        salesTypeLv = (ListViewAdaptWidth) popupView.findViewById(R.id.sales_type_lv);

        salesTypeData = new ArrayList<HashMap<String, Object>>();
        salesTypeAdapter = new SimpleAdapter(SalesSearchActivity.this, salesTypeData,
                R.layout.sales_type_item, new String[]{"SalesTypeName"}, new int[]{R.id.sales_type_name_tv});
        salesTypeLv.setAdapter(salesTypeAdapter);
        salesTypeLv.setOnItemClickListener(this);

        // Rows are filled before the measurement below, so the measured popupWidth reflects the
        // type list as first built.
        setSalesTypeData();

        //设置popupwindow
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable lets the outside-touchable setting dismiss the popup when the user
        // touches outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the popup's normal handling, so list
                // clicks and outside dismissal still work.
                return false;
            }
        });
        /** 设置宽度 **/
        popupView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        popupWidth = popupView.getMeasuredWidth();
    }

    //给销售统计类型数据赋值
    private void setSalesTypeData() {

        // The list is rebuilt from scratch each time, both when it is first built and when isChart
        // flips, so rows are never duplicated.
        salesTypeData.clear();

        // The regional sales manager role gets the table types 1 to 7, without the sales plans
        // (6, 7) in chart mode, whatever isHQ is, and never the overdue type 8.
        if ("区域销售经理岗".equals(SharedPreferencesUtils.init().getUserRole())) {
            HashMap<String, Object> hashMap1 = new HashMap<String, Object>();
            hashMap1.put("SalesTypeName", "申请量统计");
            hashMap1.put("SalesTypeCode", 2);
            salesTypeData.add(hashMap1);

            HashMap<String, Object> hashMap4 = new HashMap<String, Object>();
            hashMap4.put("SalesTypeName", "合同统计");
            hashMap4.put("SalesTypeCode", 4);
            salesTypeData.add(hashMap4);

            HashMap<String, Object> hashMap5 = new HashMap<String, Object>();
            hashMap5.put("SalesTypeName", "融资额统计");
            hashMap5.put("SalesTypeCode", 5);
            salesTypeData.add(hashMap5);

            HashMap<String, Object> hashMap0 = new HashMap<String, Object>();
            hashMap0.put("SalesTypeName", "展业率统计");
            hashMap0.put("SalesTypeCode", 1);
            salesTypeData.add(hashMap0);

            HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
            hashMap2.put("SalesTypeName", "CA人员审核量统计");
            hashMap2.put("SalesTypeCode", 3);
            salesTypeData.add(hashMap2);

            if (!isChart) {
                HashMap<String, Object> hashMap6 = new HashMap<String, Object>();
                hashMap6.put("SalesTypeName", "销售计划（申请量）");
                hashMap6.put("SalesTypeCode", 6);
                salesTypeData.add(hashMap6);

                HashMap<String, Object> hashMap7 = new HashMap<String, Object>();
                hashMap7.put("SalesTypeName", "销售计划（合同量）");
                hashMap7.put("SalesTypeCode", 7);
                salesTypeData.add(hashMap7);
            }
        } else {
            // Row order is the same in both branches, so position 0 is always the application
            // count type (code 2), which is the type showUi selects first.
            HashMap<String, Object> hashMap1 = new HashMap<String, Object>();
            hashMap1.put("SalesTypeName", "申请量统计");
            hashMap1.put("SalesTypeCode", 2);
            salesTypeData.add(hashMap1);

            HashMap<String, Object> hashMap4 = new HashMap<String, Object>();
            hashMap4.put("SalesTypeName", "合同统计");
            hashMap4.put("SalesTypeCode", 4);
            salesTypeData.add(hashMap4);

            HashMap<String, Object> hashMap5 = new HashMap<String, Object>();
            hashMap5.put("SalesTypeName", "融资额统计");
            hashMap5.put("SalesTypeCode", 5);
            salesTypeData.add(hashMap5);

            HashMap<String, Object> hashMap0 = new HashMap<String, Object>();
            hashMap0.put("SalesTypeName", "展业率统计");
            hashMap0.put("SalesTypeCode", 1);
            salesTypeData.add(hashMap0);


            // Outside the regional manager role, the CA review count (3), both sales plans (6, 7)
            // and the overdue rate (8) are offered only when isHQ is true; a non-HQ user gets just
            // codes 2, 4, 5 and 1.
            if (SharedPreferencesUtils.init().isHQ()) {
                HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
                hashMap2.put("SalesTypeName", "CA人员审核量统计");
                hashMap2.put("SalesTypeCode", 3);
                salesTypeData.add(hashMap2);
            }

            //图表模式下不显示销售计划（申请量、合同量）
            if (!isChart) {
                if (SharedPreferencesUtils.init().isHQ()) {
                    HashMap<String, Object> hashMap6 = new HashMap<String, Object>();
                    hashMap6.put("SalesTypeName", "销售计划（申请量）");
                    hashMap6.put("SalesTypeCode", 6);
                    salesTypeData.add(hashMap6);

                    HashMap<String, Object> hashMap7 = new HashMap<String, Object>();
                    hashMap7.put("SalesTypeName", "销售计划（合同量）");
                    hashMap7.put("SalesTypeCode", 7);
                    salesTypeData.add(hashMap7);
                }
            }

            if (SharedPreferencesUtils.init().isHQ()) {
                HashMap<String, Object> hashMap8 = new HashMap<String, Object>();
                hashMap8.put("SalesTypeName", "逾期率统计");
                hashMap8.put("SalesTypeCode", 8);
                salesTypeData.add(hashMap8);

                salesTypeAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showPopWindow(View parent) {
        /** 获取元素在屏幕的位置 **/

        int[] location = new int[2];
        // Fills location with the title's left and top edges in screen coordinates.
        parent.getLocationOnScreen(location);
        /** 显示菜单 **/
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0]
                + parent.getWidth() / 2 - popupWidth / 2, location[1]
                + parent.getHeight());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popupWindow.dismiss();
        sales_search_TextView_title.setText((String) salesTypeData.get(position).get("SalesTypeName"));//赋值给title

        // The criteria must be saved before saveType runs, because saveDatas reads the fragment of
        // the type being left, which salesType still names. In chart mode nothing is read, since
        // chart fragments hold no table criteria.
        if (!isChart) {
            saveDatas(salesType);
        }
        // The code comes from the row map and not the position, because the position of a type
        // shifts with the role, the HQ flag and isChart.
        int currentSalesType = (Integer) salesTypeData.get(position).get("SalesTypeCode");
        saveType(currentSalesType);

        if (isChart) {
            // salesType already holds the new code here, because saveType ran just above.
            if (salesType == 8) {
                overdueChartFragment();
            } else {
                chartFragment();
            }
        } else {
            switch (currentSalesType) {
                case 1:
                    personFragment();
                    sales_search_ImageView_statistics.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    quantityFragment();
                    sales_search_ImageView_statistics.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    caFragment();
                    sales_search_ImageView_statistics.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    contractFragment();
                    sales_search_ImageView_statistics.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    financingFragment();
                    sales_search_ImageView_statistics.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    salesPlanApplyFragment();
                    // The chart toggle is hidden for the sales plan types, so chart mode is not
                    // entered while one of them is selected. This matches the chart-mode list,
                    // which leaves them out.
                    sales_search_ImageView_statistics.setVisibility(View.GONE);
                    break;
                case 7:
                    salesPlanContractFragment();
                    sales_search_ImageView_statistics.setVisibility(View.GONE);
                    break;
                case 8:
                    if (overdueType == 1) {
                        salesOverdueAreaFragment();
                    } else {
                        salesOverdueTimeFragment();
                    }

                    sales_search_ImageView_statistics.setVisibility(View.VISIBLE);
                    break;
            }
        }
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sales_search_ImageView_back:
                finish();
                break;
            case R.id.sales_search_ImageView_statistics:
                // Reads the current table fragment's criteria before it is replaced, so the chart
                // opens with the same area and dates.
                saveDatas(salesType);

                sales_search_ImageView_statistics.setVisibility(View.GONE);
                salesSearchFormBtn.setVisibility(View.VISIBLE);

                if (salesType == 8) {
                    overdueChartFragment();
                } else {
                    chartFragment();
                }


                // isChart is set only after the chart fragment has been placed. setSalesTypeData
                // then rebuilds the popup list without the sales plan types.
                isChart = true;
                setSalesTypeData();
                break;
            case R.id.sales_search_TextView_title:
                // Any exception while toggling the popup is only printed, so a failed show leaves
                // the screen as it was.
                try {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        showPopWindow(v);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.sales_search_form_btn:
                // Rebuilds the table fragment for the current type from the stored fields. Chart
                // mode never updates those fields, so the table returns with the criteria saved
                // when the chart was opened.
                replaceFragment(salesType);

                sales_search_ImageView_statistics.setVisibility(View.VISIBLE);
                salesSearchFormBtn.setVisibility(View.GONE);

                isChart = false;
                setSalesTypeData();
                break;
        }
    }

    /**
     * This parameter shadows the field of the same name, though every caller passes the field
     * itself. Unlike onItemClick, this method leaves the chart toggle's visibility alone; its
     * caller sets it.
     */
    private void replaceFragment(int salesType) {
        switch (salesType) {
            case 1:
                personFragment();
                break;
            case 2:
                quantityFragment();
                break;
            case 3:
                caFragment();
                break;
            case 4:
                contractFragment();
                break;
            case 5:
                financingFragment();
                break;
            case 6:
                salesPlanApplyFragment();
                break;
            case 7:
                salesPlanContractFragment();
                break;
            case 8:
                if (overdueType == 1) {
                    salesOverdueAreaFragment();
                } else {
                    salesOverdueTimeFragment();
                }
                break;

        }
    }

    private void chartFragment() {
        // 开启Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // getInstance returns the fragment this activity configures and then places into the
        // frame. saveDatas later reads the table fragments back through getInstance.
        SalesSearchChartFragment chartFragment = SalesSearchChartFragment.getInstance();
        // The chart receives only the end date, so its range is set by endTime alone.
        chartFragment.setSearchCondition(salesType, endTime, levelId, areaName, areaList);

        // commitAllowingStateLoss lets the swap go through even if it runs after the activity's
        // state has been saved, for example from the network callback. The price is that this
        // change can be lost if the state is restored.
        transaction.replace(R.id.sales_sales_framelayout, chartFragment).commitAllowingStateLoss();
    }

    private void overdueChartFragment() {
        // 开启Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SalesSearchOverdueChartFragment chartFragment = SalesSearchOverdueChartFragment.getInstance();
        // Passes the overdue criteria, not the table ones, plus dateType and overdueType, so the
        // chart can match the overdue view the user came from.
        chartFragment.setSearchCondition(overdueEtime, overdueLevelId, overdueAreaName, areaList, dateType, overdueType);

        transaction.replace(R.id.sales_sales_framelayout, chartFragment).commitAllowingStateLoss();
    }

    private void personFragment() {
        // 开启Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ZhanyeStatisticsFragment zhanyeStatisticsFragment = ZhanyeStatisticsFragment.getInstance();
        // Every table fragment receives the same six criteria, which is how the area and dates
        // carry over when the type changes.
        zhanyeStatisticsFragment.setSearchCondition(levelId, areaName, startTime, endTime, areaList, parentGroup);

        // 使用当前Fragment的布局替代sales_sales_framelayout的控件
        transaction.replace(R.id.sales_sales_framelayout, zhanyeStatisticsFragment).commitAllowingStateLoss();
    }

    private void quantityFragment() {
        // 开启Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        QuantityStatisticsFragment quantityStatisticsFragment = QuantityStatisticsFragment.getInstance();
        quantityStatisticsFragment.setSearchCondition(levelId, areaName, startTime, endTime, areaList, parentGroup);

        // 使用当前Fragment的布局替代sales_sales_framelayout的控件
        transaction.replace(R.id.sales_sales_framelayout, quantityStatisticsFragment).commitAllowingStateLoss();
    }


    private void caFragment() {
        // 开启Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CAStatisticsFragment caStatisticsFragment = CAStatisticsFragment.getInstance();
        caStatisticsFragment.setSearchCondition(levelId, areaName, startTime, endTime, areaList, parentGroup);

        // 使用当前Fragment的布局替代sales_sales_framelayout的控件
        transaction.replace(R.id.sales_sales_framelayout, caStatisticsFragment).commitAllowingStateLoss();
    }

    private void contractFragment() {
        // 开启Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ContractFragment contractFragment = ContractFragment.getInstance();
        contractFragment.setSearchCondition(levelId, areaName, startTime, endTime, areaList, parentGroup);

        // 使用当前Fragment的布局替代sales_sales_framelayout的控件
        transaction.replace(R.id.sales_sales_framelayout, contractFragment).commitAllowingStateLoss();
    }

    private void financingFragment() {
        // 开启Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FinancingFragment financingFragment = FinancingFragment.getInstance();
        financingFragment.setSearchCondition(levelId, areaName, startTime, endTime, areaList, parentGroup);

        // 使用当前Fragment的布局替代sales_sales_framelayout的控件
        transaction.replace(R.id.sales_sales_framelayout, financingFragment).commitAllowingStateLoss();
    }

    private void salesPlanApplyFragment() {
        // 开启Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SalesPlanApplyFragment salesPlanApplyFragment = SalesPlanApplyFragment.getInstance();
        salesPlanApplyFragment.setSearchCondition(levelId, areaName, startTime, endTime, areaList, parentGroup);

        // 使用当前Fragment的布局替代sales_sales_framelayout的控件
        transaction.replace(R.id.sales_sales_framelayout, salesPlanApplyFragment).commitAllowingStateLoss();
    }

    private void salesPlanContractFragment() {
        // 开启Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SalesPlanContractFragment salesPlanContractFragment = SalesPlanContractFragment.getInstance();
        salesPlanContractFragment.setSearchCondition(levelId, areaName, startTime, endTime, areaList, parentGroup);

        // 使用当前Fragment的布局替代sales_sales_framelayout的控件
        transaction.replace(R.id.sales_sales_framelayout, salesPlanContractFragment).commitAllowingStateLoss();
    }

    /**
     * Public, unlike the table builders, so code holding this activity can rebuild the overdue
     * view after changing overdueType or the overdue criteria through the setters.
     */
    public void salesOverdueAreaFragment() {
        // 开启Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SalesOverdueSameAreaFragment salesOverdueSameAreaFragment = SalesOverdueSameAreaFragment.getInstance();
        // Only the same-area view takes a start year (overdueStime); the same-time view below
        // takes the end year alone.
        salesOverdueSameAreaFragment.setSearchCondition(overdueStime, overdueEtime, overdueLevelId, overdueAreaName, dateType);

        // 使用当前Fragment的布局替代sales_sales_framelayout的控件
        transaction.replace(R.id.sales_sales_framelayout, salesOverdueSameAreaFragment).commitAllowingStateLoss();
    }

    public void salesOverdueTimeFragment() {
        // 开启Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SalesOverdueSameTimeFragment salesOverdueSameTimeFragment = SalesOverdueSameTimeFragment.getInstance();
        salesOverdueSameTimeFragment.setSearchCondition(overdueEtime, overdueLevelId, overdueAreaName, dateType);

        // 使用当前Fragment的布局替代sales_sales_framelayout的控件
        transaction.replace(R.id.sales_sales_framelayout, salesOverdueSameTimeFragment).commitAllowingStateLoss();
    }

    /**
     * Copies the criteria kept by the fragment for the given type into the shared fields. Codes 1
     * to 7 each read back the same five values from their own fragment.
     */
    private void saveDatas(int salesType) {
        //保存当前salesType下的检索条件
        switch (salesType) {
            case 0:
                // Case 0 runs only on the first selection, made by showUi, and sets defaults: the
                // start and end dates both become today in yyyy-MM-dd form.
                endTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");
                startTime = endTime;
                // With areas loaded, levelId and areaName keep the first area set by showUi, and
                // only the overdue area comes from preferences. With none loaded, both the search
                // area and the overdue area come from preferences.
                if (areaList.size() > 0) {
                    overdueLevelId = String.valueOf(SharedPreferencesUtils.init().getLevelId());
                    overdueAreaName = SharedPreferencesUtils.init().getAreaName();
                } else {
                    levelId = String.valueOf(SharedPreferencesUtils.init().getLevelId());
                    areaName = SharedPreferencesUtils.init().getAreaName();
                    overdueLevelId = String.valueOf(SharedPreferencesUtils.init().getLevelId());
                    overdueAreaName = SharedPreferencesUtils.init().getAreaName();
                }
                // Overdue criteria are kept by year. Both the start and end years become the
                // current year in yyyy form.
                overdueEtime = DateUtils.getTime(new Date(),"yyyy");
                overdueStime = overdueEtime;
                break;
            case 1:
                endTime = ZhanyeStatisticsFragment.getInstance().getEndTime();
                levelId = ZhanyeStatisticsFragment.getInstance().getLevelId();
                areaName = ZhanyeStatisticsFragment.getInstance().getAreaName();
                startTime = ZhanyeStatisticsFragment.getInstance().getStartTime();
                parentGroup = ZhanyeStatisticsFragment.getInstance().getParentGroup();
                break;
            case 2:
                endTime = QuantityStatisticsFragment.getInstance().getEndTime();
                levelId = QuantityStatisticsFragment.getInstance().getLevelId();
                startTime = QuantityStatisticsFragment.getInstance().getStartTime();
                areaName = QuantityStatisticsFragment.getInstance().getAreaName();
                parentGroup = QuantityStatisticsFragment.getInstance().getParentGroup();
                break;
            case 3:
                endTime = CAStatisticsFragment.getInstance().getEndTime();
                levelId = CAStatisticsFragment.getInstance().getLevelId();
                startTime = CAStatisticsFragment.getInstance().getStartTime();
                areaName = CAStatisticsFragment.getInstance().getAreaName();
                parentGroup = CAStatisticsFragment.getInstance().getParentGroup();
                break;
            case 4:
                endTime = ContractFragment.getInstance().getEndTime();
                levelId = ContractFragment.getInstance().getLevelId();
                startTime = ContractFragment.getInstance().getStartTime();
                areaName = ContractFragment.getInstance().getAreaName();
                parentGroup = ContractFragment.getInstance().getParentGroup();
                break;
            case 5:
                endTime = FinancingFragment.getInstance().getEndTime();
                levelId = FinancingFragment.getInstance().getLevelId();
                startTime = FinancingFragment.getInstance().getStartTime();
                areaName = FinancingFragment.getInstance().getAreaName();
                parentGroup = FinancingFragment.getInstance().getParentGroup();
                break;
            case 6:
                endTime = SalesPlanApplyFragment.getInstance().getEndTime();
                levelId = SalesPlanApplyFragment.getInstance().getLevelId();
                startTime = SalesPlanApplyFragment.getInstance().getStartTime();
                areaName = SalesPlanApplyFragment.getInstance().getAreaName();
                parentGroup = SalesPlanApplyFragment.getInstance().getParentGroup();
                break;
            case 7:
                endTime = SalesPlanContractFragment.getInstance().getEndTime();
                levelId = SalesPlanContractFragment.getInstance().getLevelId();
                startTime = SalesPlanContractFragment.getInstance().getStartTime();
                areaName = SalesPlanContractFragment.getInstance().getAreaName();
                parentGroup = SalesPlanContractFragment.getInstance().getParentGroup();
                break;
            case 8:
                // Nothing is copied for the overdue type. The overdue fields change only through
                // the defaults in case 0 or the public setters.
                break;
        }
    }

    private void saveType(int currentSalesType) {
        salesType = currentSalesType;
    }

    /**
     * Turns the flat area list into a two-level tree. The first entry is taken as the root, and
     * the entries whose parent id equals the root's level id follow it. Each node then receives as
     * children the entries whose parent id equals its level id, unless the node's own parent id is
     * "0". For example, with A(level 10, parent 0), B(11, parent 10), C(12, parent 10) and D(13,
     * parent 11), the result is A with no children, B with D, and C with none.
     */
    void getDoResult(ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> detailList) {
        ArrayList<SalesAreaShowDataEntity> dataList = new ArrayList<SalesAreaShowDataEntity>();
        // A null or empty response still reaches showUi with an empty list, which then takes the
        // area from preferences.
        if (detailList != null && detailList.size() > 0) {
            SalesAreaShowDataEntity areaEntity = new SalesAreaShowDataEntity();
            ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> childData = new ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity>();
            areaEntity.setParentArea(detailList.get(0));
            areaEntity.setChildData(childData);
            dataList.add(areaEntity);
            String pId = detailList.get(0).getLevelId();
            for (int m = 0; m < detailList.size(); m++) {
                if (detailList.get(m).getParentId().equals(pId)) {
                    SalesAreaShowDataEntity caEntity = new SalesAreaShowDataEntity();
                    ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> caChild = new ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity>();
                    caEntity.setParentArea(detailList.get(m));
                    caEntity.setChildData(caChild);
                    dataList.add(caEntity);
                }
            }
            for (int i = 0; i < dataList.size(); i++) {
                SalesAreaDataEntity.SalesAreaDetailEntity entity = dataList.get(i).getParentArea();
                for (int j = 0; j < detailList.size(); j++) {
                    if (!entity.getParentId().equals("0")) {
                        if (entity.getLevelId().equals(detailList.get(j).getParentId())) {
                            dataList.get(i).getChildData().add(detailList.get(j));
                        }
                    }
                }
            }
        }
        // Runs inside the network callback's try block, so an exception anywhere in building the
        // tree is only printed. In that case showUi never runs and the title and form button stay
        // unclickable.
        showUi(dataList);
    }

    void showUi(ArrayList<SalesAreaShowDataEntity> dataList) {
        //获取权限之后方可点击
        sales_search_TextView_title.setClickable(true);
        salesSearchFormBtn.setClickable(true);

        // Appends rather than replaces, and is called once per area request.
        areaList.addAll(dataList);

        if (areaList.size() > 0) {
            // The first tree node, the root, becomes the starting search area.
            levelId = areaList.get(0).getParentArea().getLevelId();
            areaName = areaList.get(0).getParentArea().getAreaName();
        } else {
            levelId = String.valueOf(SharedPreferencesUtils.init().getLevelId());
            areaName = SharedPreferencesUtils.init().getAreaName();
        }
        SalesAreaDataEntity.SalesAreaDetailEntity entity = new SalesAreaDataEntity.SalesAreaDetailEntity();
        entity.setAreaName(areaName);
        entity.setLevelId(levelId);
        // Seeds the area path with the starting area, so the first table fragment starts at that
        // level.
        parentGroup.add(entity);

        // Selects popup row 0 (the application count type). Because salesType is still 0,
        // saveDatas fills in the default dates and overdue criteria before the first fragment is
        // shown.
        onItemClick(null, null, 0, 0);
    }

    private void getSalesArea() {
        // The dialog is started here; onDestroy stops it when the screen closes.
        LoadingUtils.init(this).startLoadingDialog();

        String url = "http://api.example/sales/queryAreaLevel";
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        builder.url(url).get(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String jsonString) {
                try {
                    Gson gson = new Gson();
                    // The body is parsed as a JSON array of area details; a parse error is caught
                    // by the surrounding try.
                    ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> areaData = gson.fromJson(jsonString,
                            new TypeToken<List<SalesAreaDataEntity.SalesAreaDetailEntity>>() {
                            }.getType());

                    getDoResult(areaData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, String message) {
                // A failed request shows only the message. The tree is never built, so no fragment
                // is shown and the title stays unclickable.
                ToastUtil.showShortToast(SalesSearchActivity.this, message);
            }
        });
    }

    /**
     * Public setters let code holding this activity update the shared table criteria; the next
     * table fragment built reads them.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setParentGroup(ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup) {
        this.parentGroup = parentGroup;
    }

    /**
     * The overdue setters feed salesOverdueAreaFragment, salesOverdueTimeFragment and
     * overdueChartFragment, which read these fields when they build their fragment.
     */
    public void setOverdueStime(String overdueStime) {
        this.overdueStime = overdueStime;
    }

    public void setOverdueEtime(String overdueEtime) {
        this.overdueEtime = overdueEtime;
    }

    public void setOverdueLevelId(String overdueLevelId) {
        this.overdueLevelId = overdueLevelId;
    }

    public void setOverdueAreaName(String overdueAreaName) {
        this.overdueAreaName = overdueAreaName;
    }

    public String getOverdueStime() {
        return overdueStime;
    }

    public String getOverdueEtime() {
        return overdueEtime;
    }

    public String getOverdueLevelId() {
        return overdueLevelId;
    }

    public String getOverdueAreaName() {
        return overdueAreaName;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public int getOverdueType() {
        return overdueType;
    }

    public void setOverdueType(int overdueType) {
        this.overdueType = overdueType;
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is stopped before super.onDestroy, so it is not left open on a
        // destroyed activity.
        LoadingUtils.init(SalesSearchActivity.this).stopLoadingDialog();
        super.onDestroy();
    }
}
