/*
 * Subclass the screen is launched as. It binds the annotated view fields once a layout is set,
 * then calls init, and provides intent builders for starting the screen from a context or from
 * either kind of fragment. onCreate registers this instance as a listener while its own notifier
 * is installed. Setting the content view afterwards makes that notifier call onViewChanged, which
 * looks up every view by id before init runs.
 */
package com.cysato.taimengbao.activity.newonline;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductProgramActivity_
  extends ProductProgramActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is saved and put back after super.onCreate, so the registration done
    // in init_ attaches this activity only to its own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the notifier is restored; the overridden setContentView then
    // triggers onViewChanged on this activity.
    setContentView(R.layout.activity_productprogram);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // T is unchecked, so a view of the wrong type fails only at the explicit cast in
    // onViewChanged.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static ProductProgramActivity_.IntentBuilder_ intent(Context context) {
    return new ProductProgramActivity_.IntentBuilder_(context);
  }

  public static ProductProgramActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new ProductProgramActivity_.IntentBuilder_(fragment);
  }

  public static ProductProgramActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new ProductProgramActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
    tvInput = ((TextView) hasViews.internalFindViewById(R.id.tvInput));
    tvCar = ((TextView) hasViews.internalFindViewById(R.id.tvCar));
    tvProduct = ((TextView) hasViews.internalFindViewById(R.id.tvProduct));
    tvCarModel = ((TextView) hasViews.internalFindViewById(R.id.tvCarModel));
    tvProductType = ((TextView) hasViews.internalFindViewById(R.id.tvProductType));
    tvProductModel = ((TextView) hasViews.internalFindViewById(R.id.tvProductModel));
    tvTip = ((TextView) hasViews.internalFindViewById(R.id.tvTip));
    // init runs only after all eight fields are bound, because it sets listeners on them and may
    // fill them from the extras.
    init();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<ProductProgramActivity_.IntentBuilder_> {

    private Fragment fragment;
    private android.support.v4.app.Fragment fragmentSupport;

    public IntentBuilder_(Context context) {
      super(context, ProductProgramActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), ProductProgramActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragmentSupport) {
      super(fragmentSupport.getActivity(), ProductProgramActivity_.class);
      this.fragmentSupport = fragmentSupport;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Prefers the support fragment, then the platform fragment, then an Activity context, so the
      // result returns to the caller. Any other context starts the screen without a request code,
      // and no result comes back.
      if (fragmentSupport!= null) {
        fragmentSupport.startActivityForResult(intent, requestCode);
      } else {
        if (fragment != null) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
