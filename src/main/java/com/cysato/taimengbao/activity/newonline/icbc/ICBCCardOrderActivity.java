/*
 * Hosts the card order list. A ViewPager shows six order-list fragments with a TabPageIndicator
 * above it. A right-hand drawer holds a filter fragment, and a search button opens
 * ICBCCardSearchActivity. initData must run before initView, because the adapter and the page
 * listener both read fragmentList. Selecting a page calls initData on that page's fragment so its
 * orders reload. The static CURRENTITEM records which page was current when the filter drawer was
 * opened.
 */
package com.cysato.taimengbao.activity.newonline.icbc;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.online.ICBCCardOrderAdapter;
import com.cysato.taimengbao.fragment.ICBCCardOrders.BaseOrdersFragment;
import com.cysato.taimengbao.fragment.ICBCCardOrders.ICBCOrderRightFragment;
import com.cysato.taimengbao.fragment.ICBCCardOrders.implement.AllOrdersFragment;
import com.cysato.taimengbao.fragment.ICBCCardOrders.implement.ConfirmedOrdersFragment;
import com.cysato.taimengbao.fragment.ICBCCardOrders.implement.SendBackOrdersFragment;
import com.cysato.taimengbao.fragment.ICBCCardOrders.implement.WaitConfirmOrdersFragment;
import com.cysato.taimengbao.fragment.ICBCCardOrders.implement.WaitMailOrdersFragment;
import com.cysato.taimengbao.fragment.ICBCCardOrders.implement.WaitReceiveOrdersFragment;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.SoftKeyboardUtils;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class ICBCCardOrderActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {


    @BindView(R.id.iv_icbccard_order_back)
    ImageView ivIcbccardOrderBack;
    @BindView(R.id.tpi_icbccard_order)
    TabPageIndicator tpiIcbccardOrder;
    @BindView(R.id.vp_icbccard_order)
    ViewPager vpIcbccardOrder;

    //侧滑
    @BindView(R.id.slidemenu)
    DrawerLayout mSlideMenu;

    @BindView(R.id.fl_icbccard_order_right)
    FrameLayout flIcbccardOrderRight;
    private ArrayList<BaseOrdersFragment> fragmentList;
    /**
     * This is static so other classes can read which page the filter applies to. It is written
     * only when the menu button opens the drawer.
     */
    public static int CURRENTITEM = 0;//用户筛选index

    private ICBCCardOrderAdapter adapter;
    private String uniqueMark;
    /**
     * The request code is passed to startActivityForResult when the search screen is opened.
     */
    private static final int REQUEST_SEARCH = 100;//搜索请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbccard_order);
        ButterKnife.bind(this);
        initData();
        initView();
        // Closing the drawer hides the soft keyboard if it is showing, so the keyboard does not
        // stay on screen over the order list.
        mSlideMenu.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (SoftKeyboardUtils.isSoftShowing(ICBCCardOrderActivity.this)) {
                    SoftKeyboardUtils.showORhideSoftKeyboard(ICBCCardOrderActivity.this);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * replace is used rather than add, so the right container ends up holding a single filter
     * fragment.
     */
    private void initRightFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fl_icbccard_order_right, new ICBCOrderRightFragment());
        fragmentTransaction.commit();
    }

    private void initView() {
        vpIcbccardOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The value 99 means no page has been selected yet. onPageSelected overwrites it with
            // a real index.
            int selectPosition = 99;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // At start-up the first page gets no onPageSelected, so its data is loaded here on
                // scroll callbacks at position 0. Once any page is selected, selectPosition stops
                // being 99 and this branch never runs again.
                if (position == 0 && selectPosition == 99) { // 滑动第一页的时候，第一页没选中的时候
                    BaseOrdersFragment ordersFragment = fragmentList.get(position);
                    //全部订单第一页刷新列表数据
                    ordersFragment.initData();
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectPosition = position;
                LogUtils.e("position 选中  --------------" + position);
                BaseOrdersFragment ordersFragment = fragmentList.get(position);
                // The reload happens only while the static BaseOrdersFragment.isVisible flag is
                // set.
                if (BaseOrdersFragment.isVisible) {
                    ordersFragment.initData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.e("onPageScrollStateChanged  --------------");
            }
        });

        // The adapter takes fragmentList in the order initData built it. Page index therefore
        // equals list index, for example 0 is AllOrdersFragment and 5 is ConfirmedOrdersFragment.
        adapter = new ICBCCardOrderAdapter(getSupportFragmentManager(), fragmentList, this);
        vpIcbccardOrder.setAdapter(adapter);
        // The indicator is attached after the adapter is set, so it can read the pages from the
        // pager.
        tpiIcbccardOrder.setViewPager(vpIcbccardOrder);
        // The filter fragment is added last, after the pager is ready.
        initRightFragment();
    }

    private void initData() {
        fragmentList = new ArrayList<>();
        // Each page comes from its class's getInstance, and the insertion order fixes the tab
        // order.
        fragmentList.add(AllOrdersFragment.getInstance());
        fragmentList.add(WaitConfirmOrdersFragment.getInstance());
        fragmentList.add(WaitMailOrdersFragment.getInstance());
        fragmentList.add(WaitReceiveOrdersFragment.getInstance());
        fragmentList.add(SendBackOrdersFragment.getInstance());
        fragmentList.add(ConfirmedOrdersFragment.getInstance());
    }

    @OnClick({R.id.iv_icbccard_order_back, R.id.iv_icbccard_order_menu, R.id.iv_icbccard_order_serch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icbccard_order_back:
                finish();
                break;
            case R.id.iv_icbccard_order_menu:
                // The current page is recorded before the drawer opens, so the filter fragment can
                // tell which page it targets.
                CURRENTITEM = vpIcbccardOrder.getCurrentItem();
                LogUtils.d("currentItem = " + ICBCCardOrderActivity.CURRENTITEM);
                mSlideMenu.openDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_icbccard_order_serch:
                Intent searchIntent = new Intent(this, ICBCCardSearchActivity.class);
                startActivityForResult(searchIntent, REQUEST_SEARCH);
                break;
        }
    }

    /**
     * These tab callbacks are empty. Tab switching is driven by the indicator linked through
     * setViewPager.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the drawer is open, back only closes it and returns false. Otherwise the activity
        // finishes and the event still goes to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //判断侧拉栏是否打开,如果打开则关闭它
            if (mSlideMenu.isDrawerOpen(Gravity.RIGHT)) {
                mSlideMenu.closeDrawer(Gravity.RIGHT);
                return false;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
