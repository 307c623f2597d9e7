/*
 * Binds the search screen's views into ICBCCardSearchActivity. The constructor looks up the edit
 * text, the title, the list and the clear button by id and stores them in the activity's fields.
 * It then attaches debounced click listeners to the clear, back and search views, and all three
 * forward to the activity's single onViewClicked handler. Those three views are kept in fields so
 * that unbind can detach their listeners later. unbind works only once: it clears the target
 * reference, so a second call throws.
 */
package com.cysato.taimengbao.activity.newonline.icbc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ICBCCardSearchActivity_ViewBinding implements Unbinder {
  private ICBCCardSearchActivity target;

  private View view2131298790;

  private View view2131297192;

  private View view2131297193;

  @UiThread
  public ICBCCardSearchActivity_ViewBinding(ICBCCardSearchActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's view hierarchy. findRequiredView throws when an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ICBCCardSearchActivity_ViewBinding(final ICBCCardSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etIcbcHistorySerch = Utils.findRequiredViewAsType(source, R.id.et_icbc_history_serch, "field 'etIcbcHistorySerch'", EditText.class);
    target.tvTitleHistory = Utils.findRequiredViewAsType(source, R.id.tvTitleHistory, "field 'tvTitleHistory'", TextView.class);
    target.rvIcbcHistory = Utils.findRequiredViewAsType(source, R.id.rv_icbc_history, "field 'rvIcbcHistory'", RecyclerView.class);
    // The clear view is both a field and a click target. It is looked up once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_icbc_history_clear, "field 'tvIcbcHistoryClear' and method 'onViewClicked'");
    target.tvIcbcHistoryClear = Utils.castView(view, R.id.tv_icbc_history_clear, "field 'tvIcbcHistoryClear'", TextView.class);
    view2131298790 = view;
    // All three listeners call the same handler, and the activity tells them apart by view id.
    // DebouncingOnClickListener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icbc_history_back, "method 'onViewClicked'");
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icbc_history_search, "method 'onViewClicked'");
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ICBCCardSearchActivity target = this.target;
    // Reading target and then nulling it makes a second unbind fail fast instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIcbcHistorySerch = null;
    target.tvTitleHistory = null;
    target.rvIcbcHistory = null;
    target.tvIcbcHistoryClear = null;

    // Listeners are removed before the references are dropped. Otherwise the views would keep
    // anonymous listeners that capture the activity.
    view2131298790.setOnClickListener(null);
    view2131298790 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
  }
}
