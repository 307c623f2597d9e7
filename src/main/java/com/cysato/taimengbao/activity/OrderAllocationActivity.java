/*
 * Shows a two-tab order screen: the user's own orders and the orders of subordinate institutions.
 * Each tab is a fragment paged by a ViewPager and titled by a TabLayout. init() reads the
 * uniqueMark extra, wires the back button, builds the adapter, links the tabs to the pager and
 * then installs custom tab views. Clicks on back and bond history go to onClick. The field binding
 * and click wiring come from the OrderAllocationActivity_ subclass.
 */
package com.cysato.taimengbao.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.OrderAllocationAdapter;
import com.cysato.taimengbao.fragment.MyOrderFragment_;
import com.cysato.taimengbao.fragment.OrganizationOrderFragment_;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_allocation)
public class OrderAllocationActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {


    @ViewById
    ViewPager vpList;
    @ViewById
    TabLayout tlTitle;
    @ViewById
    TextView tvBondHistory;
    @ViewById
    ImageView ivBack;

    private OrderAllocationAdapter adapter;
    /**
     * Position order matters: index 0 is my orders and index 1 is subordinate institution orders,
     * matching tabTitles.
     */
    private ArrayList<BaseFragment> fragmentList;

    /**
     * Tab titles, passed to the adapter in the same order as fragmentList.
     */
    String[] tabTitles = new String[]{"我的订单", "下级机构订单  "};

    /**
     * Taken from the launching intent; it is null when the extra is absent. Exposed through
     * getUniqueMark().
     */
    private String uniqueMark;

    @AfterViews
    void init(){

        uniqueMark = getIntent().getStringExtra("uniqueMark");
        initView();

        fragmentList = new ArrayList<>();
        fragmentList.add(new MyOrderFragment_());
        fragmentList.add(new OrganizationOrderFragment_());

        adapter = new OrderAllocationAdapter(getSupportFragmentManager(), fragmentList, this, tabTitles);
        vpList.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter. That is why the custom tab views
        // are set in the loop afterwards; set earlier, they would be discarded.
        tlTitle.setupWithViewPager(vpList);
        tlTitle.setOnTabSelectedListener(this);

        // After setup there is one tab per adapter page, two here, and getTabView(i) supplies the
        // view for position i.
        for (int i = 0; i < tlTitle.getTabCount(); i++) {
            // 这里自定义的View
            View tabView = adapter.getTabView(i);
            tlTitle.getTabAt(i).setCustomView(tabView);
        }
    }

    private void initView(){

        // This replaces the click listener that the subclass attached to ivBack before calling
        // init(). Both listeners finish the screen, so the behavior is unchanged.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    /**
     * Wired to tvBondHistory and ivBack by the subclass's onViewChanged.
     */
    @Click(value = {R.id.tvBondHistory, R.id.ivBack})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvBondHistory:

                startActivity(new Intent(this,OrderBoundHistoryActivity_.class));
            break;
        }
    }


    public String getUniqueMark() {
        return uniqueMark;
    }

    /**
     * Tab selection needs no extra handling, since the ViewPager already follows the TabLayout.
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
}
