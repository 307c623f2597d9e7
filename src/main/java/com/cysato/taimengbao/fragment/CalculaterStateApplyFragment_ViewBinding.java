/*
 * Connects CalculaterStateApplyFragment to its inflated layout: the constructor finds each
 * required view, assigns it to the fragment's field, and sends taps on the three labels to the
 * fragment's onClick. unbind reverses all of this and throws if it is called a second time.
 */
package com.cysato.taimengbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.cysato.taimengbao.R;

public class CalculaterStateApplyFragment_ViewBinding implements Unbinder {
    private CalculaterStateApplyFragment target;

    /**
     * These clickable views are kept so unbind can remove their listeners.
     */
    private View view2131298596;
    private View view2131298595;
    private View view2131298434;

    @UiThread
    public CalculaterStateApplyFragment_ViewBinding(final CalculaterStateApplyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no such id; the description string is used
        // only in that error message.
        view = Utils.findRequiredView(source, R.id.tvState, "field 'tvState' and method 'onClick'");
        target.tvState = Utils.castView(view, R.id.tvState, "field 'tvState'", TextView.class);
        view2131298596 = view;
        // The debouncing listener drops taps that come too quickly after a previous tap, so a fast
        // double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
        target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        view2131298595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
        target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        view2131298434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Looks up the list and casts it to the expected type in one call, failing if the id is
        // missing or the view has the wrong type.
        target.prlvApplyList = Utils.findRequiredViewAsType(source, R.id.prlvApplyList, "field 'prlvApplyList'", PullToRefreshPinnedHeaderListView.class);
        target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CalculaterStateApplyFragment target = this.target;
        // target is set to null before anything else is cleared, so a second unbind fails here
        // instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvState = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.prlvApplyList = null;
        target.vLine = null;

        // Removing the listeners stops the views from holding on to the fragment after it is
        // unbound.
        view2131298596.setOnClickListener(null);
        view2131298596 = null;
        view2131298595.setOnClickListener(null);
        view2131298595 = null;
        view2131298434.setOnClickListener(null);
        view2131298434 = null;
    }
}
