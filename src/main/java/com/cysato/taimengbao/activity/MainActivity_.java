/*
 * Drives the home screen: a link lookup comes first, then banner, notice, news and counter data, a
 * two-page function menu, a QR-code menu and one-shot location capture. initView asks the model
 * for the link and sets loadingSxb. The model then calls onSxbUrlSuccess and onLoadSxbFinish,
 * which wires listeners and runs initData. initData builds the banner adapter, requests data,
 * starts location when province or city is missing, and builds the menu pages. Results come back
 * through the contract callbacks. onResume reloads data only after a failed load, and every tap
 * goes through one onClick switch, most branches gated by mainAccountIsNormal.
 */
package com.cysato.taimengbao.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.cysato.ActivityTaskManager;
import com.cysato.base.BaseAppActivity;
import com.cysato.taimengbao.MyApplication;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.contractsign.SignListActivity_;
import com.cysato.taimengbao.activity.fp.FPRegisterActivity;
import com.cysato.taimengbao.activity.gettingmoney.MoneyMainActivity;
import com.cysato.taimengbao.activity.gps_invite.MainGPSInviteActivity_;
import com.cysato.taimengbao.activity.newonline.ApprovalOnlineMainActivity;
import com.cysato.taimengbao.activity.newonline.BankCameraActivity;
import com.cysato.taimengbao.activity.newonline.calculator.CalculatorActivity;
import com.cysato.taimengbao.activity.newonline.icbc.ICBCCardOrderActivity;
import com.cysato.taimengbao.activity.newonline.newcar.NewCarActivity;
import com.cysato.taimengbao.activity.news.NewsMainActivity_;
import com.cysato.taimengbao.activity.personcenter.PersonCenterActivity_;
import com.cysato.taimengbao.activity.querycontract.CalculaterStateScreenActivity;
import com.cysato.taimengbao.activity.question.QuestionsActivity;
import com.cysato.taimengbao.activity.statistics.ApplyCountStatisticsOldActivity;
import com.cysato.taimengbao.activity.statistics.SalesSearchActivity;
import com.cysato.taimengbao.activity.whiteaccount.WhiteLoginListActivity;
import com.cysato.taimengbao.adapter.MainBroadcastAdapter;
import com.cysato.taimengbao.adapter.MainNewsAdapter;
import com.cysato.taimengbao.adapter.MainTopRollAdapter;
import com.cysato.taimengbao.adapter.MyViewPagerAdpter;
import com.cysato.taimengbao.control.oldcar.OldCarControl;
import com.cysato.taimengbao.entity.BannerContentDetailEntity;
import com.cysato.taimengbao.entity.HomelistNumEntity;
import com.cysato.taimengbao.entity.MainInitEntity;
import com.cysato.taimengbao.model.main.MainActivityContract;
import com.cysato.taimengbao.model.main.MainActivityModelImpl;
import com.cysato.taimengbao.service.LocationService;
import com.cysato.taimengbao.ui.AlertDialog;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.PermissionsChecker;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页
 */
public class MainActivity_ extends BaseAppActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, MainActivityContract.MainActivityCallBack {
    /**
     * Request code checked in onActivityResult, where a result code of 1 for it finishes this
     * screen.
     */
    private static final int REQUEST_CODE = 0;
    /**
     * Flag from the link lookup: initViewPage shows the new-car entry only when this equals "1";
     * null or empty hides it.
     */
    private String showXCCY;
    /**
     * Link from the same lookup, passed to the banner adapter and to NewCarActivity; it is null
     * until onSxbUrlSuccess runs.
     */
    private String sxbUrl;
    File file;
    // 定位权限
    static final String[] PERMISSIONS = new String[]{
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
    };
    private PermissionsChecker mPermissionsChecker;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.ll_questions)
    LinearLayout llQuestions;

    @BindView(R.id.rbOne)
    RadioButton rbOne;
    @BindView(R.id.rbTwo)
    RadioButton rbTwo;

    /**
     * Counter labels on the first menu page; they are looked up in initViewPage, not bound by
     * annotation, and filled by onGetHomeListNumSuccess.
     */
    TextView tv_shenqing_num;
    TextView tv_gps_num;
    TextView tv_sign_num;
    TextView tv_qingkuan_num;

    @BindView(R.id.ivMainTitle)
    ImageView ivMainTitle;
    @BindView(R.id.main_ImageView_personal)
    ImageView main_ImageView_personal;
    @BindView(R.id.ivScanList)
    ImageView ivScanList;
    @BindView(R.id.ivQrcode)
    ImageView ivQrcode;

    private ArrayList<View> list;
    private MyViewPagerAdpter adpter;

    /**
     * 轮播
     */
    @BindView(R.id.rollPageViewTop)
    RollPagerView rollPageViewTop;
    private MainTopRollAdapter bannerAdapter;
    private ArrayList<BannerContentDetailEntity> imgList;
    /**
     * Set true by initData and after a successful main-info load, and reset by
     * onGetMainInfoFailure; while it is false and no link lookup is running, onResume requests the
     * data again.
     */
    private boolean hasLoadData = false;
    private OldCarControl mOldCarControl;
    @BindView(R.id.llSearch)
    View llSearch;

    /**
     * 新闻
     */

    @BindView(R.id.recycleNews)
    RecyclerView recycleNews;
    @BindView(R.id.recycleBroadcast)
    RecyclerView recycleBroadcast;
    @BindView(R.id.tvMoreNews)
    TextView tvMoreNews;
    @BindView(R.id.tvMoreBroadcast)
    TextView tvMoreBroadcast;
    ///申请数量
    @BindView(R.id.ll_query_apply)
    LinearLayout llApplyCount;
    // 退出程序判断
    private boolean isExit;

    /**
     * 二维码 POPUPWINDOW
     */
    private PopupWindow qrCodePopupWindow;


    /**
     * Null until startBaiduLBS takes the shared service from MyApplication, which is why onStop
     * checks it before unregistering.
     */
    private LocationService locationService;
    /**
     * Read from preferences in initView; when false, the branches in onClick that check it show a
     * toast instead of opening their screen.
     */
    private boolean mainAccountIsNormal = true;//主账号报单功能
    /**
     * Created in initModelImpl; initView already calls it, so it must exist before initView runs.
     */
    private MainActivityModelImpl model;

    @Override
    protected void initModelImpl() {
        model = new MainActivityModelImpl(this);
    }

    /**
     * 是否正在加载sxb地址
     */
    boolean loadingSxb = false;

    /**
     * Wires the bound header and list views to onClick; called from onLoadSxbFinish, so these
     * views do nothing until the link lookup finishes.
     */
    private void initListener() {
        this.main_ImageView_personal.setOnClickListener(this);
        this.tvMoreBroadcast.setOnClickListener(this);
        this.tvMoreNews.setOnClickListener(this);
        this.llSearch.setOnClickListener(this);
        ivScanList.setOnClickListener(this);
        ivQrcode.setOnClickListener(this);
        llApplyCount.setOnClickListener(this);//申请数量和详情列表
    }

    /**
     * Sets the status-bar style and starts the link lookup that gates the rest of the setup in
     * onLoadSxbFinish.
     */
    @Override
    protected void initView() {

        //判断状态栏的颜色
        setAndroidNativeLightStatusBar(this, true);

        mPermissionsChecker = new PermissionsChecker(this);

        // Raising loadingSxb here keeps onResume, which follows creation, from firing a second
        // data request while the lookup is pending.
        model.getSxbCarUrl(this);
        loadingSxb = true;

        ivMainTitle.setOnClickListener(this);
        llQuestions.setOnClickListener(this);
        // Read once per creation, so a change to this preference shows only after the activity is
        // recreated.
        mainAccountIsNormal = SharedPreferencesUtils.init().isMainAccountIsNormal();
    }

    /**
     * 设置状态栏的图标和字体的颜色
     *
     * @param activity
     * @param isLight
     */
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean isLight) {
        View decor = activity.getWindow().getDecorView();
        // Light mode draws behind the status bar and asks for dark status icons; the other branch
        // keeps a stable, full-screen layout with default icon colors.
        if (isLight) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Retries data loading and location capture each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Both flags must be false: for example, after a failed load hasLoadData is false, and
        // once loadingSxb has cleared, the next resume sends both requests again.
        if (!hasLoadData && !loadingSxb) {
            model.getMainInfo(this);
            model.getHomeListNum(SharedPreferencesUtils.init().getCode(), this);
        }
        // Location runs only while province or city is still empty, so after one successful fix
        // later resumes skip it.
        String province = MyApplication.getInstance().getProvince();
        String city = MyApplication.getInstance().getCity();
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city))
            startBaiduLBS();

    }

    @Override
    protected void onStop() {
        // 停止定位服务
        if (null != mListener && null != locationService) {
            // Unregistering and stopping keeps the listener from getting fixes while the screen is
            // hidden; onResume or initData start the service again if the address is still
            // missing.
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onStop();
    }

    /**
     * 启动百度定位服务
     */
    private void startBaiduLBS() {
        // The listener is registered on each call, including the retry from showLocationDialog;
        // onStop removes it.
        this.locationService = MyApplication.getInstance().locationService;
        locationService.registerListener(mListener);
        // The "from" extra picks the option set: 0 or a missing extra uses the default client
        // option, 1 uses getOption, and any other value keeps whatever option the service already
        // has.
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();
    }

    /**
     * Handles one fix: it reports the address, caches coordinates, city and province in
     * MyApplication, and then stops the service.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Receive Location
            if (location == null)
                return;
            // A server-error fix returns before the stop call, so the service keeps running for
            // another attempt.
            if (location.getLocType() == BDLocation.TypeServerError)
                return;
            // Without a city nothing is posted or cached, so province and city stay empty and the
            // next resume tries again.
            if (!TextUtils.isEmpty(location.getCity())) {
                // The address is built by plain concatenation with no separators, from city,
                // district, street and the full address string in that order.
                String address = location.getCity() + location.getDistrict() + location.getStreet() + location.getAddrStr();
                model.postAddressInfo(SharedPreferencesUtils.init().getUserName(), location.getLatitude(), location.getLongitude(), address);
                model.postAddressInfo(location.getCity());
                MyApplication.getInstance().setLatitude(location.getLatitude());
                MyApplication.getInstance().setLongitude(location.getLongitude());
                MyApplication.getInstance().setCity(location.getCity());
                MyApplication.getInstance().setProvince(location.getProvince());
                Log.i("HHHHHHHHH-1", location.getProvince() + location.getCity());
            }
            // Stopping after the first usable or empty answer makes the capture one-shot.
            locationService.stop();
        }

    };


    /**
     * Single dispatcher for the header views and every menu icon on both pager pages, keyed by
     * view id.
     */
    @Override
    public void onClick(View view) {
        // userType is read on each tap and compared to the literals "0", "1" and "2" in the
        // branches that need it; other values get a no-permission toast.
        String userType = SharedPreferencesUtils.init().getUserType();
        switch (view.getId()) {
            case R.id.ivAccount:
                if (mainAccountIsNormal)
                    startActivity(new Intent(this, WhiteLoginListActivity.class));
                else {
                    ToastUtil.showLongToast(this, "主账号报单功能关闭，没有权限查看");
                }
                break;
            case R.id.ivBund:
                if (mainAccountIsNormal) {
                    //*****************绑定*****************
                    startActivity(new Intent(this, OrderAllocationActivity_.class));
                } else {
                    ToastUtil.showLongToast(this, "主账号报单功能关闭，没有权限查看");
                }
                break;
            case R.id.ivCalc:
                //*****************测算*****************
                startActivity(new Intent(this, CalculatorActivity.class));
                break;
            case R.id.ivContract:
                if (mainAccountIsNormal)
                    startActivity(new Intent(this, CalculaterStateScreenActivity.class));
                else {
                    ToastUtil.showLongToast(this, "主账号报单功能关闭，没有权限查看");
                }
                break;
            case R.id.ivCreditInfo:
                if (mainAccountIsNormal)
                    startActivity(new Intent(this, CreditInvestigationCameraActivity_.class));
                else {
                    ToastUtil.showLongToast(this, "主账号报单功能关闭，没有权限查看");
                }
                break;

            // Filing needs a cached location: with province or city empty, the dialog offers a new
            // location attempt and the tap ends here.
            case R.id.ivFPRegister:
                if (TextUtils.isEmpty(MyApplication.getInstance().getProvince()) || TextUtils.isEmpty(MyApplication.getInstance().getCity())) {
                    //没有地址信息，弹框重新加载
                    showLocationDialog();
                    return;
                }
                // The user-type check comes before the account check, so a user of another type
                // sees the no-permission toast even with a normal account.
                if (userType.equals("0") || userType.equals("1") || userType.equals("2")) {
                    if (mainAccountIsNormal)
                        startActivity(new Intent(this, FPRegisterActivity.class));
                    else {
                        ToastUtil.showLongToast(this, "主账号报单功能关闭，没有权限查看");
                    }
                } else {
                    ToastUtil.showLongToast(this, "没有权限查看");
                }
                break;
            case R.id.ivGPS:
                startActivity(new Intent(this, MainGPSInviteActivity_.class));
                break;
            case R.id.ivMoney:
                startActivity(new Intent(this, MoneyMainActivity.class));
                break;
            // The popup is built on first use and the same tap toggles it: showing it below the
            // icon, or closing it if it is already open.
            case R.id.ivQrcode:
                if (!mainAccountIsNormal) {
                    ToastUtil.showLongToast(this, "主账号报单功能关闭，没有权限查看");
                    return;
                }
                if (null == qrCodePopupWindow)
                    initQrCodePopupWindow();
                if (qrCodePopupWindow.isShowing()) {
                    qrCodePopupWindow.dismiss();
                } else {
                    qrCodePopupWindow.showAsDropDown(ivQrcode);
                }
                break;
            case R.id.ivSale:
                if (mainAccountIsNormal) {
                    startActivity(new Intent(this, SalesSearchActivity.class));
                } else {
                    ToastUtil.showLongToast(this, "主账号报单功能关闭，没有权限查看");
                }
                break;
            case R.id.ivShenqing:
                if (userType.equals("0") || userType.equals("1") || userType.equals("2")) {
                    if (mainAccountIsNormal)
                        startActivity(new Intent(this, ApprovalOnlineMainActivity.class));
                    else {
                        ToastUtil.showLongToast(this, "主账号报单功能关闭，没有权限查看");
                    }
                } else {
                    ToastUtil.showLongToast(this, "没有权限查看");
                }
                break;
            case R.id.ivSign:
                startActivity(new Intent(this, SignListActivity_.class));
                break;
            case R.id.ivZixun:
                startActivity(new Intent(this, NewsMainActivity_.class));// 资讯首页
                break;
            // The search screen opens with isApply set to true.
            case R.id.llSearch:
                //首页搜索
                Intent intent = new Intent(this, SearchContractActivity.class);
                intent.putExtra("isApply", true);
                startActivity(intent);
                break;
            case R.id.ll_query_apply:
                //申请数量和详情列表
                if (!mainAccountIsNormal) {
                    ToastUtil.showLongToast(this, "主账号报单功能关闭，没有权限查看");
                    return;
                }
                startActivity(new Intent(this, ApplyCountStatisticsOldActivity.class));
                break;
            case R.id.ll_questions:
                startActivity(new Intent(this, QuestionsActivity.class));
                break;
            case R.id.main_ImageView_personal:
                startActivity(new Intent(this, PersonCenterActivity_.class));// 个人中心
                break;
            case R.id.tvMoreBroadcast:
                Intent broadcastIntent = new Intent(this, NewsMainActivity_.class);
                broadcastIntent.putExtra("News", 2);
                startActivity(broadcastIntent);// 更多公告
                break;
            case R.id.tvMoreNews:
                startActivity(new Intent(this, NewsMainActivity_.class));// 更多资讯
                break;
            case R.id.iv_product:
                Intent intent1 = new Intent(this, NewsMainActivity_.class);
                intent1.putExtra("News", 1);
                startActivity(intent1);
                break;
            case R.id.iv_tran:
                Intent intent2 = new Intent(this, NewsMainActivity_.class);
                intent2.putExtra("News", 3);
                startActivity(intent2);
                break;
            // Passes the stored link, which is still null if the lookup never reported success.
            case R.id.iv_newcar:
                Intent intent3 = new Intent(this, NewCarActivity.class);
                intent3.putExtra("sxbUrl", sxbUrl);
                startActivity(intent3);
                break;
            // Opens the bank camera screen with the fixed user id MAIN_KPHS and an empty type.
            case R.id.iv_kphs:
                Intent intent4 = new Intent(this, BankCameraActivity.class);
                intent4.putExtra("userId", "MAIN_KPHS");
                intent4.putExtra("type", "");
                startActivity(intent4);
                break;
            case R.id.iv_ghkd:
                if (mainAccountIsNormal) {
                    startActivity(new Intent(this, ICBCCardOrderActivity.class));
                } else {
                    ToastUtil.showLongToast(this, "主账号报单功能关闭，没有权限查看");
                }
                break;
        }
    }

    /**
     * Dialog shown when filing is tapped without a cached location; the positive button reruns
     * startBaiduLBS and the negative one only closes it.
     */
    private void showLocationDialog() {
        new AlertDialog(this).builder().setTitle("提示").setMsg("获取您的位置信息失败，渠道备案功能不可用，是否确认重新获取？").
                setPositiveButton("重新获取", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重新开启定位服务
                        startBaiduLBS();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setNegativeTextColor(getResources().getColor(R.color.red_jujue)).show();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The menu has two pages, so page 0 checks the first indicator and any other position checks
     * the second.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            rbOne.setChecked(true);
        } else {
            rbTwo.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Replaces the default back action with the double-press exit check.
     */
    @Override
    public void onBackPressed() {
        exitBy2Click();
    }


    /**
     * 双击退出函数
     */
    protected void exitBy2Click() {
        // The first press arms isExit and shows a hint, and a timer clears the flag 2000 ms later;
        // a second press inside that window closes every activity through ActivityTaskManager.
        if (!isExit) {
            isExit = true;
            ToastUtil.showShortToast(this, getResources().getString(R.string.exit_app));
            // Each first press creates a new Timer whose task writes isExit from the timer thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            ActivityTaskManager.getInstance().closeAllActivity();
        }
    }


    /**
     * onActivityResult回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE with result code 1 closes this screen; other codes and results are
        // ignored.
        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode == 1) {
                    finish();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 初始化ViewPage
     */
    private void initViewPage() {
        // Builds the two menu pages and hands them to the pager; it must run after the link lookup
        // because the new-car entry depends on showXCCY.
        list = new ArrayList<>();
        adpter = new MyViewPagerAdpter(list);

        View view1 = LayoutInflater.from(this).inflate(
                R.layout.view_main_model1, null);
        View view2 = LayoutInflater.from(this).inflate(
                R.layout.view_main_model2, null);

        ImageView ivShenqing = (ImageView) view1.findViewById(R.id.ivShenqing);
        ImageView ivSign = (ImageView) view1.findViewById(R.id.ivSign);
        ImageView ivGPS = (ImageView) view1.findViewById(R.id.ivGPS);
        ImageView ivMoney = (ImageView) view1.findViewById(R.id.ivMoney);
        ImageView ivBund = (ImageView) view1.findViewById(R.id.ivBund);
        ImageView ivContract = (ImageView) view1.findViewById(R.id.ivContract);
        ImageView ivSale = (ImageView) view1.findViewById(R.id.ivSale);
        ImageView ivFPRegister = (ImageView) view1.findViewById(R.id.ivFPRegister);
        ImageView ivZixun = (ImageView) view2.findViewById(R.id.ivZixun);
        ImageView iv_tran = (ImageView) view2.findViewById(R.id.iv_tran);

        tv_shenqing_num = (TextView) view1.findViewById(R.id.tv_shenqing_num);
        tv_gps_num = (TextView) view1.findViewById(R.id.tv_gps_num);
        tv_sign_num = (TextView) view1.findViewById(R.id.tv_sign_num);
        tv_qingkuan_num = (TextView) view1.findViewById(R.id.tv_qingkuan_num);


        ivShenqing.setOnClickListener(this);
        ivSign.setOnClickListener(this);
        ivGPS.setOnClickListener(this);
        ivMoney.setOnClickListener(this);
        ivFPRegister.setOnClickListener(this);
        ivBund.setOnClickListener(this);
        ivContract.setOnClickListener(this);
        ivSale.setOnClickListener(this);
        iv_tran.setOnClickListener(this);

        ImageView ivCreditInfo = (ImageView) view2.findViewById(R.id.ivCreditInfo);
        ImageView iv_product = (ImageView) view2.findViewById(R.id.iv_product);
        ImageView iv_kphs = (ImageView) view2.findViewById(R.id.iv_kphs);
        ImageView iv_ghkd = (ImageView) view2.findViewById(R.id.iv_ghkd);
        LinearLayout kphs_ll = (LinearLayout) view2.findViewById(R.id.kphs_ll);
        LinearLayout ghkd_ll = (LinearLayout) view2.findViewById(R.id.ghkd_ll);
        ImageView ivCalc = (ImageView) view2.findViewById(R.id.ivCalc);
        ImageView ivAccount = (ImageView) view2.findViewById(R.id.ivAccount);
        LinearLayout newcar_ll = (LinearLayout) view2.findViewById(R.id.newcar_ll);
        ImageView iv_newcar = (ImageView) view2.findViewById(R.id.iv_newcar);

        // The card-photo and bank card-order entries appear only when the HQ preference flag is
        // set; otherwise both rows are hidden.
        if (SharedPreferencesUtils.init().isHQ()) {
            kphs_ll.setVisibility(View.VISIBLE);
            ghkd_ll.setVisibility(View.VISIBLE);
        } else {
            kphs_ll.setVisibility(View.GONE);
            ghkd_ll.setVisibility(View.GONE);
        }

        // Only the exact value "1" shows the new-car row; null, empty and any other value hide it.
        if (!TextUtils.isEmpty(showXCCY)) {
            if (showXCCY.equals("1")) {
                newcar_ll.setVisibility(View.VISIBLE);
            } else {
                newcar_ll.setVisibility(View.GONE);
            }
        } else {
            newcar_ll.setVisibility(View.GONE);
        }

        ivAccount.setOnClickListener(this);
        ivZixun.setOnClickListener(this);

        ivCreditInfo.setOnClickListener(this);
        iv_product.setOnClickListener(this);
        iv_kphs.setOnClickListener(this);
        iv_ghkd.setOnClickListener(this);
        ivCalc.setOnClickListener(this);
        iv_newcar.setOnClickListener(this);

        // Pages are added after the adapter was created with this same list, so
        // notifyDataSetChanged after setAdapter lets the pager see both pages.
        list.add(view1);
        list.add(view2);
        viewPager.setAdapter(adpter);
        adpter.notifyDataSetChanged();
        // Registers this activity so that onPageSelected keeps the radio indicators in step with
        // swipes; the first indicator is checked for the starting page.
        viewPager.setOnPageChangeListener(this);
        rbOne.setChecked(true);
    }

    /**
     * 二维码PopupWindow
     */
    private void initQrCodePopupWindow() {
        // Builds the QR-code menu once; the three entries ask the model for host user info with
        // codes "1", "2" and "3", and each then closes the popup.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_qr_code, null);
        LinearLayout inviteCodeLl = (LinearLayout) view.findViewById(R.id.ll_invite_code);
        LinearLayout zxLl = (LinearLayout) view.findViewById(R.id.ll_zx);
        LinearLayout ys4Ll = (LinearLayout) view.findViewById(R.id.ll_4ys);

        // The null and showing checks let the handler run safely even if the popup was already
        // closed.
        inviteCodeLl.setOnClickListener(v -> {
            model.getHostUserInfo("1");
            if (null != qrCodePopupWindow && qrCodePopupWindow.isShowing()) {
                qrCodePopupWindow.dismiss();
            }
        });

        zxLl.setOnClickListener(v -> {
            model.getHostUserInfo("2");
            if (null != qrCodePopupWindow && qrCodePopupWindow.isShowing()) {
                qrCodePopupWindow.dismiss();
            }
        });

        ys4Ll.setOnClickListener(v -> {
            model.getHostUserInfo("3");
            if (null != qrCodePopupWindow && qrCodePopupWindow.isShowing()) {
                qrCodePopupWindow.dismiss();
            }
        });

        // The last argument makes the popup focusable, so it takes key and touch input while open.
        qrCodePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        qrCodePopupWindow.setTouchable(true);
        qrCodePopupWindow.setFocusable(true);
        qrCodePopupWindow.setOutsideTouchable(true);
        // Setting a background drawable is what lets outside touches and the back key close a
        // PopupWindow on older platform versions.
        qrCodePopupWindow.setBackgroundDrawable(new ColorDrawable());
        // Returning false passes every touch on to the popup's own views.
        qrCodePopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


    }


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initBaseData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the lookup result; onLoadSxbFinish then builds the views that read these two fields.
     */
    @Override
    public void onSxbUrlSuccess(String showXCCY, String sxbUrl) {
        this.showXCCY = showXCCY;
        this.sxbUrl = sxbUrl;
    }

    /**
     * Runs the deferred setup after the link lookup, then clears loadingSxb so that later resumes
     * can retry failed loads.
     */
    @Override
    public void onLoadSxbFinish() {
        initListener();
        initData();

        loadingSxb = false;
    }

    /**
     * 首页数据加载成功
     */
    @Override
    public void onGetMainInfoSuccess(String s) {
        // Parses the JSON with Gson; the null check below ignores the result when the entity is
        // null or initData has not yet created imgList.
        MainInitEntity mainInitEntity = new Gson().fromJson(s, MainInitEntity.class);
        if (null != imgList && null != mainInitEntity) {
            imgList.clear();
            imgList.addAll(mainInitEntity.getBannerList());
            LogUtils.e("joh", "s  = " + JSONObject.toJSONString(mainInitEntity.getBannerList()));
            // Replaces the banner contents in place in the list the adapter already holds, then
            // hands the adapter the current link.
            bannerAdapter.setDataChanged(imgList, sxbUrl);
            //公告
            if (null != mainInitEntity.getNoticeList()) {
                // Notice and news lists each get a new adapter and layout manager on every
                // successful load; a null list leaves that section as it was.
                recycleBroadcast.setHasFixedSize(true);
                recycleBroadcast.setNestedScrollingEnabled(false);
                MainBroadcastAdapter mainBroadcastAdapter = new MainBroadcastAdapter(this, mainInitEntity.getNoticeList());
                recycleBroadcast.setLayoutManager(new LinearLayoutManager(this));
                recycleBroadcast.setAdapter(mainBroadcastAdapter);
            }
            //资讯
            if (null != mainInitEntity.getNewsList()) {
                recycleNews.setHasFixedSize(true);
                recycleNews.setNestedScrollingEnabled(false);
                MainNewsAdapter mainNewsAdapter = new MainNewsAdapter(this, mainInitEntity.getNewsList());
                recycleNews.setLayoutManager(new LinearLayoutManager(this));
                recycleNews.setAdapter(mainNewsAdapter);
            }

            // Moving focus to the search bar after the lists are filled keeps the screen from
            // scrolling down to a focused list.
            llSearch.setFocusableInTouchMode(true);
            llSearch.setFocusable(true);
            llSearch.requestFocus();
            hasLoadData = true;
        }
    }

    /**
     * Clearing the flag makes the next onResume send both requests again.
     */
    @Override
    public void onGetMainInfoFailure() {
        hasLoadData = false;
    }

    /**
     * 首页数量：申请数为审批各列表数量之和
     */
    @Override
    public void onGetHomeListNumSuccess(HomelistNumEntity entity) {
        // An answer without data parses to null and leaves the counters as they are.
        if (null == entity) {
            return;
        }
        HomelistNumEntity.ApprovalCountDtoBean approval = entity.getApprovalCountDto();
        // The application count is the sum of the four approval lists; for example 3 to submit, 1
        // returned, 2 in approval and 4 passed show 10, and a missing approval block shows 0.
        int applyNum = 0;
        if (null != approval) {
            applyNum = approval.getToSubmitListCount() + approval.getBackListCount()
                    + approval.getApprovalListCount() + approval.getPassListCount();
        }
        tv_shenqing_num.setText(String.valueOf(applyNum));
        // The other three labels show the signed, invite and payout-request numbers straight from
        // the entity.
        tv_sign_num.setText(String.valueOf(entity.getSignedNum()));
        tv_gps_num.setText(String.valueOf(entity.getInviteNum()));
        tv_qingkuan_num.setText(String.valueOf(entity.getRequestPayoutNum()));
    }


    /**
     * Deferred setup called from onLoadSxbFinish: the banner adapter uses sxbUrl, which the link
     * lookup has just set.
     */
    private void initData() {
        imgList = new ArrayList<>();
        bannerAdapter = new MainTopRollAdapter(imgList, sxbUrl);
        bannerAdapter.setContext(this);
        rollPageViewTop.setAdapter(bannerAdapter);
        //首页数据初始化
        model.getMainInfo(this);
        model.getHomeListNum(SharedPreferencesUtils.init().getCode(), this);

        String province = MyApplication.getInstance().getProvince();
        String city = MyApplication.getInstance().getCity();
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city))
            startBaiduLBS();
        // Marked loaded at once so that resumes do not send duplicate requests while these are in
        // flight; a failure callback clears the flag again.
        hasLoadData = true;
        // 初始化功能菜单页
        initViewPage();
        // Created last, after the menu pages are built.
        mOldCarControl = new OldCarControl();
    }
}
