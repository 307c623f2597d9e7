/*
 * Connects the activity's view fields and click handling to its layout. The constructor looks up
 * each required view by id, casts it and assigns it to the activity's field. For the back icon,
 * the three pictures and the submit button, it installs a DebouncingOnClickListener that forwards
 * to onViewClicked, and keeps those views so unbind can detach them. unbind clears all fields and
 * listeners and may run only once.
 */
package com.cysato.taimengbao.activity.newonline.xinwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class XinWangPicActivity_ViewBinding implements Unbinder {
  private XinWangPicActivity target;

  private View viewIvXwBack;

  private View viewIvXw1;

  private View viewIvXw2;

  private View viewIvXw3;

  private View viewBtnXw;

  /**
   * Looks views up under the activity window's decor view.
   */
  @UiThread
  public XinWangPicActivity_ViewBinding(XinWangPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinWangPicActivity_ViewBinding(final XinWangPicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id. Every view bound
    // here is required.
    view = Utils.findRequiredView(source, R.id.iv_xw_back, "field 'ivXwBack' and method 'onViewClicked'");
    target.ivXwBack = Utils.castView(view, R.id.iv_xw_back, "field 'ivXwBack'", ImageView.class);
    viewIvXwBack = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xw1, "field 'ivXw1' and method 'onViewClicked'");
    target.ivXw1 = Utils.castView(view, R.id.iv_xw1, "field 'ivXw1'", ImageView.class);
    viewIvXw1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xw2, "field 'ivXw2' and method 'onViewClicked'");
    target.ivXw2 = Utils.castView(view, R.id.iv_xw2, "field 'ivXw2'", ImageView.class);
    viewIvXw2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xw3, "field 'ivXw3' and method 'onViewClicked'");
    target.ivXw3 = Utils.castView(view, R.id.iv_xw3, "field 'ivXw3'", ImageView.class);
    viewIvXw3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xw, "field 'btnXw' and method 'onViewClicked'");
    target.btnXw = Utils.castView(view, R.id.btn_xw, "field 'btnXw'", Button.class);
    viewBtnXw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container has no click handler, so it is only looked up and cast.
    target.llIdPictrue = Utils.findRequiredViewAsType(source, R.id.ll_id_pictrue, "field 'llIdPictrue'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XinWangPicActivity target = this.target;
    // target is nulled below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivXwBack = null;
    target.ivXw1 = null;
    target.ivXw2 = null;
    target.ivXw3 = null;
    target.btnXw = null;
    target.llIdPictrue = null;

    // Listeners are removed so the views stop referencing the activity.
    viewIvXwBack.setOnClickListener(null);
    viewIvXwBack = null;
    viewIvXw1.setOnClickListener(null);
    viewIvXw1 = null;
    viewIvXw2.setOnClickListener(null);
    viewIvXw2 = null;
    viewIvXw3.setOnClickListener(null);
    viewIvXw3 = null;
    viewBtnXw.setOnClickListener(null);
    viewBtnXw = null;
  }
}
