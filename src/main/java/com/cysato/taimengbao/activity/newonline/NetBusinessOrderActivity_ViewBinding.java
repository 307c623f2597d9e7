/*
 * Connects NetBusinessOrderActivity's fields to the views in its layout. The constructor finds
 * each required view by id and stores it in the activity. For the back and search icons it also
 * installs debounced click listeners that forward to onViewClicked. It keeps its own references to
 * those two clickable views so that unbind can remove their listeners. unbind clears the bound
 * fields and listeners and works only once; a second call throws IllegalStateException.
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

public class NetBusinessOrderActivity_ViewBinding implements Unbinder {
  private NetBusinessOrderActivity target;

  /**
   * Back icon, held only so unbind can detach its click listener.
   */
  private View view2131297041;

  private View view2131297112;

  @UiThread
  public NetBusinessOrderActivity_ViewBinding(NetBusinessOrderActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetBusinessOrderActivity_ViewBinding(final NetBusinessOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131297041 = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession before it calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ptrlNetBusinessOrder = Utils.findRequiredViewAsType(source, R.id.ptrl_net_business_order, "field 'ptrlNetBusinessOrder'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetBusinessOrderActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ptrlNetBusinessOrder = null;

    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
  }
}
