/*
 * Connects CompleteInfoMainActivity's fields to views found by id under a root view, and sends
 * clicks on the back icon, the submit text and the floating button to its onViewClicked. unbind
 * undoes both. The three view fields keep the clickable views so their listeners can still be
 * removed after the activity's fields are nulled.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CompleteInfoMainActivity_ViewBinding implements Unbinder {

    private CompleteInfoMainActivity target;

    private View view2131297041;
    private View view2131298716;
    private View view2131296890;

    /**
     * Uses the activity window's decor view as the root, so the lookups cover the whole window
     * content.
     */
    @UiThread
    public CompleteInfoMainActivity_ViewBinding(CompleteInfoMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompleteInfoMainActivity_ViewBinding(final CompleteInfoMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when the id is absent
        // from the layout, so a renamed or removed id fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131297041 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before they reach onViewClicked,
        // which is why the activity's handler does not guard the submit path itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comp_info_submit, "field 'tvCompInfoSubmit' and method 'onViewClicked'");
        target.tvCompInfoSubmit = Utils.castView(view, R.id.tv_comp_info_submit, "field 'tvCompInfoSubmit'", TextView.class);
        view2131298716 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_comp_info, "field 'fabCompInfo' and method 'onViewClicked'");
        target.fabCompInfo = Utils.castView(view, R.id.fab_comp_info, "field 'fabCompInfo'", FloatingActionButton.class);
        view2131296890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tab strip and the pager take no click handling, so each is found and cast to its
        // type in a single step.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.magic_indicator_complete_info, "field 'mTabLayout'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_complete_info, "field 'mViewPager'", ViewPager.class);
    }

    /**
     * Must be called only once: a second call throws because target is already null. The
     * activity's fields are nulled first, then the listeners are removed from the kept views and
     * those references are dropped.
     */
    @Override
    @CallSuper
    public void unbind() {
        CompleteInfoMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvCompInfoSubmit = null;
        target.fabCompInfo = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        view2131297041.setOnClickListener(null);
        view2131297041 = null;
        view2131298716.setOnClickListener(null);
        view2131298716 = null;
        view2131296890.setOnClickListener(null);
        view2131296890 = null;
    }
}
