/*
 * Subclass of GPSInfoActivity that finds the layout's views, attaches click listeners and then
 * starts the page. onCreate swaps in its own view-change notifier so that init_ registers this
 * activity on it, restores the previous notifier, and then sets the layout. Each setContentView
 * override tells the notifier, which calls onViewChanged. That method assigns every view field,
 * routes each listed view's click to the parent onClick and calls init last. IntentBuilder_ builds
 * intents for this class and starts them from an activity, a framework fragment or a support
 * fragment.
 */
package com.cysato.taimengbao.activity.gps_invite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
public final class GPSInfoActivity_
  extends GPSInfoActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must surround init_ so that its registration goes to this activity's notifier and
    // not to an outer one; the old notifier is put back after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here triggers onViewChanged, so views are bound and init runs only after
    // super.onCreate returns.
    setContentView(R.layout.activity_gps_info);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast; asking for the wrong view type fails at the caller's assignment with a
    // ClassCastException.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every content change notifies again, so replacing the layout rebinds the fields and runs
    // init again.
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

  public static GPSInfoActivity_.IntentBuilder_ intent(Context context) {
    return new GPSInfoActivity_.IntentBuilder_(context);
  }

  public static GPSInfoActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
    return new GPSInfoActivity_.IntentBuilder_(fragment);
  }

  public static GPSInfoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new GPSInfoActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A view missing from the layout leaves its field null; the null checks below then skip its
    // listener.
    tvProvince = ((TextView) hasViews.internalFindViewById(R.id.tvProvince));
    tvCity = ((TextView) hasViews.internalFindViewById(R.id.tvCity));
    tvDistrict = ((TextView) hasViews.internalFindViewById(R.id.tvDistrict));
    etDetailAddress = ((EditText) hasViews.internalFindViewById(R.id.etDetailAddress));
    tvBrand = ((TextView) hasViews.internalFindViewById(R.id.tvBrand));
    tvInstall = ((TextView) hasViews.internalFindViewById(R.id.tvInstall));
    etName = ((EditText) hasViews.internalFindViewById(R.id.etName));
    etPhone = ((EditText) hasViews.internalFindViewById(R.id.etPhone));
    tvInstallDate = ((TextView) hasViews.internalFindViewById(R.id.tvInstallDate));
    btnSure = ((Button) hasViews.internalFindViewById(R.id.btnSure));
    // ivBack has no field in the parent, so it is looked up only to attach its listener.
    View view_ivBack = hasViews.internalFindViewById(R.id.ivBack);
    if (view_ivBack!= null) {
      view_ivBack.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GPSInfoActivity_.this.onClick(view);
        }
      })
      ;
    }
    if (tvProvince!= null) {
      tvProvince.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GPSInfoActivity_.this.onClick(view);
        }
      })
      ;
    }
    if (tvCity!= null) {
      tvCity.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GPSInfoActivity_.this.onClick(view);
        }
      })
      ;
    }
    if (tvDistrict!= null) {
      tvDistrict.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GPSInfoActivity_.this.onClick(view);
        }
      })
      ;
    }
    if (tvBrand!= null) {
      tvBrand.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GPSInfoActivity_.this.onClick(view);
        }
      })
      ;
    }
    if (tvInstall!= null) {
      tvInstall.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GPSInfoActivity_.this.onClick(view);
        }
      })
      ;
    }
    if (tvInstallDate!= null) {
      tvInstallDate.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GPSInfoActivity_.this.onClick(view);
        }
      })
      ;
    }
    if (btnSure!= null) {
      btnSure.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GPSInfoActivity_.this.onClick(view);
        }
      })
      ;
    }
    // Called after all fields and listeners are set, the order init relies on.
    init();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<GPSInfoActivity_.IntentBuilder_>
  {

    /**
     * At most one of these is set, by whichever constructor was used; startForResult chooses the
     * start path from them.
     */
    private android.app.Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, GPSInfoActivity_.class);
    }

    public IntentBuilder_(android.app.Fragment fragment) {
      // The fragment's activity serves as the context, so the fragment must be attached when the
      // builder is made.
      super(fragment.getActivity(), GPSInfoActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), GPSInfoActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Tries the support fragment first, then the framework fragment, then an Activity context;
      // the support path does not pass lastOptions. A plain Context cannot receive results, so it
      // falls back to startActivity and the request code is dropped.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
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
