/*
 * Binds the marital status screen's views and click handling into MarritalAtatusActivity, and
 * releases them again. The one-argument constructor searches the window's decor view; the
 * two-argument one looks up each id under the given root and stores the view in the activity's
 * matching field. For the five rows, the commit button and the back button it also keeps its own
 * reference and attaches a listener that forwards to onViewClicked. unbind nulls the eighteen
 * activity fields it filled and detaches those seven listeners, after which a second unbind
 * throws.
 */
package com.cysato.taimengbao.activity.newonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class MarritalAtatusActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private MarritalAtatusActivity target;

    /**
     * The seven clickable views are kept only so that unbind can clear their listeners.
     */
    private View view7f090642;
    private View view7f090643;
    private View view7f090644;
    private View view7f090645;
    private View view7f090646;
    private View view7f090555;
    private View view7f090088;

    @UiThread
    public MarritalAtatusActivity_ViewBinding(MarritalAtatusActivity target) {
        // Searches the whole window, so the layout must already be set; the activity calls
        // ButterKnife.bind right after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarritalAtatusActivity_ViewBinding(final MarritalAtatusActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the field and method if the id is
        // missing, and castView throws if the view has another type, so a layout mismatch fails at
        // bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.relative01, "field 'relative01' and method 'onViewClicked'");
        target.relative01 = Utils.castView(view, R.id.relative01, "field 'relative01'", RelativeLayout.class);
        view7f090642 = view;
        // ButterKnife's debouncing listener briefly ignores further clicks after one is handled,
        // so a quick double tap results in one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative02, "field 'relative02' and method 'onViewClicked'");
        target.relative02 = Utils.castView(view, R.id.relative02, "field 'relative02'", RelativeLayout.class);
        view7f090643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative03, "field 'relative03' and method 'onViewClicked'");
        target.relative03 = Utils.castView(view, R.id.relative03, "field 'relative03'", RelativeLayout.class);
        view7f090644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative04, "field 'relative04' and method 'onViewClicked'");
        target.relative04 = Utils.castView(view, R.id.relative04, "field 'relative04'", RelativeLayout.class);
        view7f090645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative05, "field 'relative05' and method 'onViewClicked'");
        target.relative05 = Utils.castView(view, R.id.relative05, "field 'relative05'", RelativeLayout.class);
        view7f090646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_commit, "field 'nextCommit' and method 'onViewClicked'");
        target.nextCommit = Utils.castView(view, R.id.next_commit, "field 'nextCommit'", Button.class);
        view7f090555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The text and tick views get no listeners; only their references are stored.
        target.married01 = Utils.findRequiredViewAsType(source, R.id.married01, "field 'married01'", TextView.class);
        target.married02 = Utils.findRequiredViewAsType(source, R.id.married02, "field 'married02'", TextView.class);
        target.married03 = Utils.findRequiredViewAsType(source, R.id.married03, "field 'married03'", TextView.class);
        target.married04 = Utils.findRequiredViewAsType(source, R.id.married04, "field 'married04'", TextView.class);
        target.married05 = Utils.findRequiredViewAsType(source, R.id.married05, "field 'married05'", TextView.class);
        target.selected01 = Utils.findRequiredViewAsType(source, R.id.selected01, "field 'selected01'", ImageView.class);
        target.selected02 = Utils.findRequiredViewAsType(source, R.id.selected02, "field 'selected02'", ImageView.class);
        target.selected03 = Utils.findRequiredViewAsType(source, R.id.selected03, "field 'selected03'", ImageView.class);
        target.selected04 = Utils.findRequiredViewAsType(source, R.id.selected04, "field 'selected04'", ImageView.class);
        target.selected05 = Utils.findRequiredViewAsType(source, R.id.selected05, "field 'selected05'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
        view7f090088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvTitle is bound last; the activity sets its text right after binding.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarritalAtatusActivity target = this.target;
        // Calling unbind a second time throws instead of repeating the clears.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so no code that touches them, such as
        // updateUi, may run after unbind.
        target.relative01 = null;
        target.relative02 = null;
        target.relative03 = null;
        target.relative04 = null;
        target.relative05 = null;
        target.nextCommit = null;
        target.married01 = null;
        target.married02 = null;
        target.married03 = null;
        target.married04 = null;
        target.married05 = null;
        target.selected01 = null;
        target.selected02 = null;
        target.selected03 = null;
        target.selected04 = null;
        target.selected05 = null;
        target.btnBack = null;
        target.tvTitle = null;

        // Detaching the listeners removes the views' references back to the activity through
        // onViewClicked.
        view7f090642.setOnClickListener(null);
        view7f090642 = null;
        view7f090643.setOnClickListener(null);
        view7f090643 = null;
        view7f090644.setOnClickListener(null);
        view7f090644 = null;
        view7f090645.setOnClickListener(null);
        view7f090645 = null;
        view7f090646.setOnClickListener(null);
        view7f090646 = null;
        view7f090555.setOnClickListener(null);
        view7f090555 = null;
        view7f090088.setOnClickListener(null);
        view7f090088 = null;
    }
}
