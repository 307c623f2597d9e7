/*
 * Binds the about screen's views for AboutActivity. During onCreate it registers itself with a
 * view-change notifier, and every later setContentView call triggers onViewChanged. That method
 * looks up the views by id, assigns the parent's fields, attaches click listeners that forward to
 * the parent's onClick, and finally runs init. A nested builder creates intents that start this
 * class from a Context, a framework Fragment or a support Fragment, optionally for a result.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutActivity_ extends AboutActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Each instance has its own notifier, so listeners registered for this activity are not shared
   * with other instances.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static current notifier is swapped for this instance's notifier around init_ and
    // super.onCreate, so the registration lands on this activity's notifier. The previous notifier
    // is restored before the layout is set.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This runs after super.onCreate, so the parent's onCreate sees null view fields; this call is
    // what fills them.
    setContentView(R.layout.activity_about);
  }

  /**
   * Lets onViewChanged look up views through HasViews. The result type is inferred from the field
   * it is assigned to, so a mismatched view class surfaces as a ClassCastException.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Every setContentView overload notifies, so replacing the content at any time rebinds the
   * fields and runs init again.
   */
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

  public static AboutActivity_.IntentBuilder_ intent(Context context) {
    return new AboutActivity_.IntentBuilder_(context);
  }

  public static AboutActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new AboutActivity_.IntentBuilder_(fragment);
  }

  public static AboutActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new AboutActivity_.IntentBuilder_(supportFragment);
  }

  /**
   * The four views held only in locals need a listener but no stored reference. Each lookup is
   * null-checked, so an id missing from the layout is skipped instead of failing.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    ivBack = hasViews.internalFindViewById(R.id.ivBack);
    llversion = hasViews.internalFindViewById(R.id.llversion);
    llFeedBackText = hasViews.internalFindViewById(R.id.llFeedBackText);
    versionName = hasViews.internalFindViewById(R.id.versionName);
    llUserAgreement=hasViews.internalFindViewById(R.id.llUserAgreement);
    llPrivacy=hasViews.internalFindViewById(R.id.llPrivacy);
    View view_rlCompanyInfo = hasViews.internalFindViewById(R.id.rlCompanyInfo);
    View view_rl_offical_website = hasViews.internalFindViewById(R.id.rl_offical_website);
    View view_rl_public_wx = hasViews.internalFindViewById(R.id.rl_public_wx);
    View view_rl_phone_call = hasViews.internalFindViewById(R.id.rl_phone_call);
    if (ivBack != null) {
      ivBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AboutActivity_.this.onClick(view);
        }
      });
    }
    if (llversion != null) {
      llversion.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AboutActivity_.this.onClick(view);
        }
      });
    }
    if (llFeedBackText != null) {
      llFeedBackText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AboutActivity_.this.onClick(view);
        }
      });
    }
    if (llUserAgreement != null) {
      llUserAgreement.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AboutActivity_.this.onClick(view);
        }
      });
    }
    if (view_rlCompanyInfo != null) {
      view_rlCompanyInfo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AboutActivity_.this.onClick(view);
        }
      });
    }
    if (llPrivacy != null) {
      llPrivacy.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AboutActivity_.this.onClick(view);
        }
      });
    }
    if (view_rl_offical_website != null) {
      view_rl_offical_website.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AboutActivity_.this.onClick(view);
        }
      });
    }
    if (view_rl_public_wx != null) {
      view_rl_public_wx.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AboutActivity_.this.onClick(view);
        }
      });
    }
    if (view_rl_phone_call!= null) {
      view_rl_phone_call.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AboutActivity_.this.onClick(view);
        }
      });
    }
    // Called last so every field, including versionName, is assigned before init reads it.
    init();
  }

  /**
   * Remembers the fragment it was created from, so a result goes back to that fragment instead of
   * to its activity.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<AboutActivity_.IntentBuilder_> {

    private Fragment fragment_;

    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, AboutActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), AboutActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), AboutActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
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
      // The returned starter wraps the context so callers can chain an enter and exit animation
      // after the start.
      return new PostActivityStarter(context);
    }

  }

}
