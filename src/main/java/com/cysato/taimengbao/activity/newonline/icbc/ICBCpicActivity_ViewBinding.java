/*
 * Looks up the screen's views and stores them in the target activity's fields. It also sends
 * clicks on twelve of them to the activity's single onViewClicked method, and unbind later undoes
 * both. The two-argument constructor searches under the given root view. For each clickable view
 * it casts the view into the target field, keeps its own reference and attaches a debouncing
 * listener. The title text view and the two LinearLayouts are only assigned. The one-argument
 * constructor uses the activity window's decor view as that root. unbind may run once after
 * construction.
 */
package com.cysato.taimengbao.activity.newonline.icbc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ICBCpicActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. It is set to null by the first unbind, which
   * is how a second call is detected.
   */
  private ICBCpicActivity target;

  /**
   * This and the eleven fields below each keep one view that received a click listener. They are
   * needed because unbind nulls the activity's fields before it detaches listeners, so it cannot
   * reach the views through the target.
   */
  private View view2131297044;

  private View view2131297072;

  private View view2131297074;

  private View view2131297075;

  private View view2131297076;

  private View view2131297077;

  private View view2131297078;

  private View view2131296411;

  private View view2131297079;

  private View view2131297080;

  private View view2131297081;

  private View view2131297073;

  @UiThread
  public ICBCpicActivity_ViewBinding(ICBCpicActivity target) {
    // The decor view is the window's root, so every id in the content layout is found under it.
    // The layout must already be set, because each lookup below is required and fails with an
    // exception naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ICBCpicActivity_ViewBinding(final ICBCpicActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps because the same view is also stored and given a
    // listener. The description string only serves as the error text if the id is absent or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ivBack_icbc_zxmq, "field 'ivBackIcbcZxmq' and method 'onViewClicked'");
    target.ivBackIcbcZxmq = Utils.castView(view, R.id.ivBack_icbc_zxmq, "field 'ivBackIcbcZxmq'", ImageView.class);
    view2131297044 = view;
    // Every listener forwards to the same onViewClicked, so the activity must tell the views apart
    // by id. The debouncing base class drops rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept here, since
    // unbind has no listener to remove from them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivICBC1, "field 'ivICBC1' and method 'onViewClicked'");
    target.ivICBC1 = Utils.castView(view, R.id.ivICBC1, "field 'ivICBC1'", ImageView.class);
    view2131297072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivICBC2, "field 'ivICBC2' and method 'onViewClicked'");
    target.ivICBC2 = Utils.castView(view, R.id.ivICBC2, "field 'ivICBC2'", ImageView.class);
    view2131297074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivICBC3, "field 'ivICBC3' and method 'onViewClicked'");
    target.ivICBC3 = Utils.castView(view, R.id.ivICBC3, "field 'ivICBC3'", ImageView.class);
    view2131297075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivICBC4, "field 'ivICBC4' and method 'onViewClicked'");
    target.ivICBC4 = Utils.castView(view, R.id.ivICBC4, "field 'ivICBC4'", ImageView.class);
    view2131297076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivICBC5, "field 'ivICBC5' and method 'onViewClicked'");
    target.ivICBC5 = Utils.castView(view, R.id.ivICBC5, "field 'ivICBC5'", ImageView.class);
    view2131297077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivICBC6, "field 'ivICBC6' and method 'onViewClicked'");
    target.ivICBC6 = Utils.castView(view, R.id.ivICBC6, "field 'ivICBC6'", ImageView.class);
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIcbcMq = Utils.findRequiredViewAsType(source, R.id.ll_icbc_mq, "field 'llIcbcMq'", LinearLayout.class);
    // The confirm control is cast to Button rather than ImageView. If the layout uses another
    // widget type under this id, construction fails.
    view = Utils.findRequiredView(source, R.id.btn_ICBC_confirm, "field 'btnICBCConfirm' and method 'onViewClicked'");
    target.btnICBCConfirm = Utils.castView(view, R.id.btn_ICBC_confirm, "field 'btnICBCConfirm'", Button.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivICBC7, "field 'ivICBC7' and method 'onViewClicked'");
    target.ivICBC7 = Utils.castView(view, R.id.ivICBC7, "field 'ivICBC7'", ImageView.class);
    view2131297079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivICBC8, "field 'ivICBC8' and method 'onViewClicked'");
    target.ivICBC8 = Utils.castView(view, R.id.ivICBC8, "field 'ivICBC8'", ImageView.class);
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivICBC9, "field 'ivICBC9' and method 'onViewClicked'");
    target.ivICBC9 = Utils.castView(view, R.id.ivICBC9, "field 'ivICBC9'", ImageView.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivICBC10, "field 'ivICBC10' and method 'onViewClicked'");
    target.ivICBC10 = Utils.castView(view, R.id.ivICBC10, "field 'ivICBC10'", ImageView.class);
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If any lookup above throws, construction aborts with some target fields already assigned and
    // no unbind possible.
    target.llIdPictrue = Utils.findRequiredViewAsType(source, R.id.ll_id_pictrue, "field 'llIdPictrue'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ICBCpicActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so the check above trips on any later call.
    this.target = null;

    // Nulling all fifteen activity fields drops the activity's references to these views once
    // unbind has run.
    target.ivBackIcbcZxmq = null;
    target.tvTitle = null;
    target.ivICBC1 = null;
    target.ivICBC2 = null;
    target.ivICBC3 = null;
    target.ivICBC4 = null;
    target.ivICBC5 = null;
    target.ivICBC6 = null;
    target.llIcbcMq = null;
    target.btnICBCConfirm = null;
    target.ivICBC7 = null;
    target.ivICBC8 = null;
    target.ivICBC9 = null;
    target.ivICBC10 = null;
    target.llIdPictrue = null;

    // Each anonymous listener captures the target, so removing them stops the views from keeping
    // the activity reachable. The reference is cleared right after each detach.
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131297075.setOnClickListener(null);
    view2131297075 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
  }
}
