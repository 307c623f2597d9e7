/*
 * Binds the views of AnnexActivity's layout into the activity's fields and routes clicks on
 * fifteen of them to its onViewClicked method, while tvRefuseHint gets a field but no listener.
 * The constructor looks up every view under a source view and stores each clickable one in a field
 * of its own. That lets unbind later clear the activity's fields and remove the listeners in one
 * pass. Construct it once the activity's content view is set, and call unbind at most once.
 */
package com.cysato.taimengbao.activity.fp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class AnnexActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks bindings already
   * released.
   */
  private AnnexActivity target;

  /**
   * Each of these fields keeps the clicked view itself, apart from the activity's field, so unbind
   * can still reach the view to remove its listener after the activity's fields are nulled.
   */
  private View viewIvBack;

  private View viewIvInStorePhoto1;

  private View viewIvInStorePhoto2;

  private View viewIvInStorePhoto3;

  private View viewIvFinancialPublicityPhoto1;

  private View viewIvFinancialPublicityPhoto2;

  private View viewIvFinancialPublicityPhoto3;

  private View viewTvUpload;

  private View viewIvDoorHead;

  private View viewIvBusinessPlace1;

  private View viewIvBusinessPlace2;

  private View viewIvBusinessPlace3;

  private View viewIvBusinessLicense;

  private View viewIvIdcardFront;

  private View viewIvIdcardBack;

  @UiThread
  public AnnexActivity_ViewBinding(AnnexActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required-view lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnexActivity_ViewBinding(final AnnexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing,
    // so a layout without ivBack fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view found is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a click on any of these views that arrives before its posted
    // re-enable has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same onViewClicked, so one method serves
        // all fifteen views.
        target.onViewClicked(p0);
      }
    });
    // The three in-store photo views follow the same find, cast, store and listen steps as ivBack.
    view = Utils.findRequiredView(source, R.id.iv_in_store_photo1, "field 'ivInStorePhoto1' and method 'onViewClicked'");
    target.ivInStorePhoto1 = Utils.castView(view, R.id.iv_in_store_photo1, "field 'ivInStorePhoto1'", ImageView.class);
    viewIvInStorePhoto1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_in_store_photo2, "field 'ivInStorePhoto2' and method 'onViewClicked'");
    target.ivInStorePhoto2 = Utils.castView(view, R.id.iv_in_store_photo2, "field 'ivInStorePhoto2'", ImageView.class);
    viewIvInStorePhoto2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_in_store_photo3, "field 'ivInStorePhoto3' and method 'onViewClicked'");
    target.ivInStorePhoto3 = Utils.castView(view, R.id.iv_in_store_photo3, "field 'ivInStorePhoto3'", ImageView.class);
    viewIvInStorePhoto3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three financial publicity photo views are bound the same way.
    view = Utils.findRequiredView(source, R.id.iv_financial_publicity_photo1, "field 'ivFinancialPublicityPhoto1' and method 'onViewClicked'");
    target.ivFinancialPublicityPhoto1 = Utils.castView(view, R.id.iv_financial_publicity_photo1, "field 'ivFinancialPublicityPhoto1'", ImageView.class);
    viewIvFinancialPublicityPhoto1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_financial_publicity_photo2, "field 'ivFinancialPublicityPhoto2' and method 'onViewClicked'");
    target.ivFinancialPublicityPhoto2 = Utils.castView(view, R.id.iv_financial_publicity_photo2, "field 'ivFinancialPublicityPhoto2'", ImageView.class);
    viewIvFinancialPublicityPhoto2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_financial_publicity_photo3, "field 'ivFinancialPublicityPhoto3' and method 'onViewClicked'");
    target.ivFinancialPublicityPhoto3 = Utils.castView(view, R.id.iv_financial_publicity_photo3, "field 'ivFinancialPublicityPhoto3'", ImageView.class);
    viewIvFinancialPublicityPhoto3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvUpload is the one clickable view cast to TextView instead of ImageView.
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onViewClicked'");
    target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    viewTvUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_door_head, "field 'ivDoorHead' and method 'onViewClicked'");
    target.ivDoorHead = Utils.castView(view, R.id.iv_door_head, "field 'ivDoorHead'", ImageView.class);
    viewIvDoorHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_place1, "field 'ivBusinessPlace1' and method 'onViewClicked'");
    target.ivBusinessPlace1 = Utils.castView(view, R.id.iv_business_place1, "field 'ivBusinessPlace1'", ImageView.class);
    viewIvBusinessPlace1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_place2, "field 'ivBusinessPlace2' and method 'onViewClicked'");
    target.ivBusinessPlace2 = Utils.castView(view, R.id.iv_business_place2, "field 'ivBusinessPlace2'", ImageView.class);
    viewIvBusinessPlace2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_place3, "field 'ivBusinessPlace3' and method 'onViewClicked'");
    target.ivBusinessPlace3 = Utils.castView(view, R.id.iv_business_place3, "field 'ivBusinessPlace3'", ImageView.class);
    viewIvBusinessPlace3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onViewClicked'");
    target.ivBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
    viewIvBusinessLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_front, "field 'ivIdcardFront' and method 'onViewClicked'");
    target.ivIdcardFront = Utils.castView(view, R.id.iv_idcard_front, "field 'ivIdcardFront'", ImageView.class);
    viewIvIdcardFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_back, "field 'ivIdcardBack' and method 'onViewClicked'");
    target.ivIdcardBack = Utils.castView(view, R.id.iv_idcard_back, "field 'ivIdcardBack'", ImageView.class);
    viewIvIdcardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRefuseHint is found and cast in one call and gets no listener and no saved view field, so
    // unbind only nulls it; because every lookup here throws on a missing id, none of the sixteen
    // fields is left null once the constructor returns.
    target.tvRefuseHint = Utils.findRequiredViewAsType(source, R.id.tv_refuse_hint, "field 'tvRefuseHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still has the
    // activity.
    AnnexActivity target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the bound views.
    target.ivBack = null;
    target.ivInStorePhoto1 = null;
    target.ivInStorePhoto2 = null;
    target.ivInStorePhoto3 = null;
    target.ivFinancialPublicityPhoto1 = null;
    target.ivFinancialPublicityPhoto2 = null;
    target.ivFinancialPublicityPhoto3 = null;
    target.tvUpload = null;
    target.ivDoorHead = null;
    target.ivBusinessPlace1 = null;
    target.ivBusinessPlace2 = null;
    target.ivBusinessPlace3 = null;
    target.ivBusinessLicense = null;
    target.ivIdcardFront = null;
    target.ivIdcardBack = null;
    target.tvRefuseHint = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener, and the saved view field is then cleared.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvInStorePhoto1.setOnClickListener(null);
    viewIvInStorePhoto1 = null;
    viewIvInStorePhoto2.setOnClickListener(null);
    viewIvInStorePhoto2 = null;
    viewIvInStorePhoto3.setOnClickListener(null);
    viewIvInStorePhoto3 = null;
    viewIvFinancialPublicityPhoto1.setOnClickListener(null);
    viewIvFinancialPublicityPhoto1 = null;
    viewIvFinancialPublicityPhoto2.setOnClickListener(null);
    viewIvFinancialPublicityPhoto2 = null;
    viewIvFinancialPublicityPhoto3.setOnClickListener(null);
    viewIvFinancialPublicityPhoto3 = null;
    viewTvUpload.setOnClickListener(null);
    viewTvUpload = null;
    viewIvDoorHead.setOnClickListener(null);
    viewIvDoorHead = null;
    viewIvBusinessPlace1.setOnClickListener(null);
    viewIvBusinessPlace1 = null;
    viewIvBusinessPlace2.setOnClickListener(null);
    viewIvBusinessPlace2 = null;
    viewIvBusinessPlace3.setOnClickListener(null);
    viewIvBusinessPlace3 = null;
    viewIvBusinessLicense.setOnClickListener(null);
    viewIvBusinessLicense = null;
    viewIvIdcardFront.setOnClickListener(null);
    viewIvIdcardFront = null;
    viewIvIdcardBack.setOnClickListener(null);
    viewIvIdcardBack = null;
  }
}
