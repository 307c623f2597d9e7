/*
 * Binds the activity's four views by id into its fields and routes clicks on the back and search
 * images to onViewClicked through ButterKnife's debouncing listeners. The one-argument constructor
 * looks views up under the window's decor view. unbind nulls the fields, detaches both listeners
 * and may be called only once.
 */
package com.cysato.taimengbao.activity.newonline.icbc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.taimengbao.R;

public class ICBCSendBackActivity_ViewBinding implements Unbinder {
  private ICBCSendBackActivity target;

  /**
   * Kept so that unbind can remove the listener set on the back image; the next field does the
   * same for the search image.
   */
  private View view2131297194;

  private View view2131297195;

  @UiThread
  public ICBCSendBackActivity_ViewBinding(ICBCSendBackActivity target) {
    // Searches the whole window, so the layout must already be set, as onCreate does with
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ICBCSendBackActivity_ViewBinding(final ICBCSendBackActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the description string names the field and the method
    // that needed this view.
    view = Utils.findRequiredView(source, R.id.iv_icbc_send_back_back, "field 'ivIcbcSendBackBack' and method 'onViewClicked'");
    target.ivIcbcSendBackBack = Utils.castView(view, R.id.iv_icbc_send_back_back, "field 'ivIcbcSendBackBack'", ImageView.class);
    view2131297194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view and the edit text only get fields; neither has a click binding here.
    target.ptrlIcbcSendBack = Utils.findRequiredViewAsType(source, R.id.ptrl_icbc_send_back, "field 'ptrlIcbcSendBack'", PullToRefreshListView.class);
    target.etIcbcSendBackSerch = Utils.findRequiredViewAsType(source, R.id.et_icbc_send_back_serch, "field 'etIcbcSendBackSerch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_icbc_send_back_serch, "field 'ivIcbcSendBackSerch' and method 'onViewClicked'");
    target.ivIcbcSendBackSerch = Utils.castView(view, R.id.iv_icbc_send_back_serch, "field 'ivIcbcSendBackSerch'", ImageView.class);
    view2131297195 = view;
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
    ICBCSendBackActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcbcSendBackBack = null;
    target.ptrlIcbcSendBack = null;
    target.etIcbcSendBackSerch = null;
    target.ivIcbcSendBackSerch = null;

    // Removing both listeners stops clicks from reaching the activity after unbinding.
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
  }
}
