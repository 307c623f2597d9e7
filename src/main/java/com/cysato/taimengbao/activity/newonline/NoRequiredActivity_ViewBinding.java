/*
 * Binds NoRequiredActivity's views and click handlers by id, and undoes both in unbind. The
 * constructor finds each required view, casts it into the activity's field and, for the three
 * clickable views, keeps the view so its listener can be removed later. Every click on those views
 * goes through a debouncing listener to the activity's single onViewClicked, which tells the views
 * apart by id. unbind clears the fields and listeners and can run only once.
 */
package com.cysato.taimengbao.activity.newonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.taimengbao.R;

public class NoRequiredActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; this is used to detect a second call.
     */
    private NoRequiredActivity target;

    private View ivBackView;
    private View ivSearchView;
    private View fromClickView;

    @UiThread
    public NoRequiredActivity_ViewBinding(NoRequiredActivity activity) {
        // Uses the decor view as the search root, so the activity must have called setContentView
        // before this constructor runs.
        this(activity, activity.getWindow()
                .getDecorView());
    }

    @UiThread
    public NoRequiredActivity_ViewBinding(final NoRequiredActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the description string is used only in that
        // error message.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debouncing suppresses rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title has no click handler, so only its typed field is assigned.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.from, "field 'from' and method 'onViewClicked'");
        target.from = Utils.castView(view, R.id.from, "field 'from'", TextView.class);
        fromClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The list is looked up and cast in one step, since it needs no listener here.
        target.ptrlNoRequired = Utils.findRequiredViewAsType(source, R.id.ptrl_no_required, "field 'ptrlNoRequired'", PullToRefreshListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NoRequiredActivity target = this.target;
        // A second unbind throws here instead of failing later on the listener views, which are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.from = null;
        target.ptrlNoRequired = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        fromClickView.setOnClickListener(null);
        fromClickView = null;
    }
}
