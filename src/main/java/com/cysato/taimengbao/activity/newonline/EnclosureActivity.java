/*
 * Screen showing three attachment tabs in a ViewPager, titled with the name passed in the intent.
 * On a fresh start onCreate creates the three fragments; on re-creation it looks them up by tag.
 * init runs once views are bound: it reads the intent extras, fills the fragment list, attaches
 * the adapter, links the TabLayout to the pager, and gives each tab a custom view from the
 * adapter. Child fragments read the uniqueMark extra back through getUniqueMark.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.online.OnlineEnclosureAdapter;
import com.cysato.taimengbao.fragment.newonline.SpouseFragment;
import com.cysato.taimengbao.fragment.newonline.TogetherProposerFragment;
import com.cysato.taimengbao.fragment.newonline.TwoCardFragment;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_newonline_enclosure)
public class EnclosureActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvTitle;
    @ViewById
    TabLayout tlTitle;
    @ViewById
    ViewPager vpList;
    private OnlineEnclosureAdapter adapter;
    private ArrayList<BaseFragment> fragmentList;
    private TwoCardFragment twoCardFragment;
    private TogetherProposerFragment togetherProposerFragment;
    private SpouseFragment spouseFragment;//配偶
    private String uniqueMark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start. Otherwise the fragment manager may still hold
        // fragments tagged "two", "together" and "spouse", and a lookup returns null for any tag
        // it does not have.
        if (savedInstanceState == null) {
            twoCardFragment = new TwoCardFragment();
            togetherProposerFragment = new TogetherProposerFragment();
            spouseFragment = new SpouseFragment();
        } else {
            twoCardFragment = (TwoCardFragment) getSupportFragmentManager().findFragmentByTag("two");
            togetherProposerFragment = (TogetherProposerFragment) getSupportFragmentManager().findFragmentByTag("together");
            spouseFragment = (SpouseFragment) getSupportFragmentManager().findFragmentByTag("spouse");
        }
    }

    @AfterViews
    void init() {
        Intent intent = getIntent();
        // Stored for child fragments; it stays null when the intent has no such extra.
        uniqueMark = intent.getStringExtra("uniqueMark");
        String name = intent.getStringExtra("name");
        // A missing "name" extra produces the title with the text "null" appended.
        tvTitle.setText("附件信息-" + name);
        initView();
        initData();
        adapter = new OnlineEnclosureAdapter(getSupportFragmentManager(), fragmentList, this);
        vpList.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be
        // assigned after this call, as the loop below does.
        tlTitle.setupWithViewPager(vpList);
        // All three listener callbacks below are empty, so selecting a tab only does what the
        // ViewPager link already does.
        tlTitle.setOnTabSelectedListener(this);
        for (int i = 0; i < tlTitle.getTabCount(); i++) {
            TabLayout.Tab tab = tlTitle.getTabAt(i);
            tab.setCustomView(adapter.getTabView(i));
        }
    }

    private void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        fragmentList = new ArrayList<>();
        // These null checks cover tags that were not found after re-creation.
        if (twoCardFragment == null) {
            twoCardFragment = new TwoCardFragment();
        }
        if (togetherProposerFragment == null) {
            togetherProposerFragment = new TogetherProposerFragment();
        }
        if (spouseFragment == null) {
            spouseFragment = new SpouseFragment();
        }
        // The list is filled from each class's getInstance, and this order fixes tab positions 0,
        // 1 and 2.
        fragmentList.add(TwoCardFragment.getInstance());
        fragmentList.add(TogetherProposerFragment.getInstance());
        fragmentList.add(SpouseFragment.getInstance());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 服务于所有的子fragment
     */
    public String getUniqueMark() {
        // Returns null if called before init has run or if the intent lacked the extra.
        return uniqueMark;
    }

}
