/*
 * Extends NewCarInfoActivity to bind its views and build launch intents for it. During onCreate
 * the class makes its own notifier the current one just long enough for init_ to register this
 * activity as a listener, and then restores the previous notifier. Once the parent's onCreate has
 * run, setContentView inflates the layout. Each setContentView overload then fires the notifier,
 * which calls onViewChanged to look up every view field and finally the parent's init().
 * IntentBuilder_ launches the activity from a Context, a platform Fragment or a support Fragment.
 */
package com.cysato.taimengbao.activity.newonline;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewCarInfoActivity_ extends com.cysato.taimengbao.activity.newonline.NewCarInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that is fired after each setContentView call; the listener registered
     * in init_ sits in this notifier, not in the global one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewCarInfoActivity_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // The swap is needed so that registerOnViewChangedListener in init_ adds this activity to
        // onViewChangedNotifier_. Restoring the previous notifier afterwards leaves any outer
        // notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must come after super.onCreate, so the parent's setup has run before onViewChanged
        // assigns the view fields and calls init().
        setContentView(R.layout.activity_newonline_newcar);
    }

    /**
     * Used by onViewChanged through the HasViews interface; the cast is unchecked, so a wrong view
     * type fails at the field assignment in onViewChanged.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires every registered listener, here this activity's onViewChanged, after the content
        // view is in place. Without this, the view fields would stay null.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NewCarInfoActivity_ .IntentBuilder_ intent(Context context) {
        return new NewCarInfoActivity_ .IntentBuilder_(context);
    }

    public static NewCarInfoActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new NewCarInfoActivity_ .IntentBuilder_(fragment);
    }

    public static NewCarInfoActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new NewCarInfoActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Assigns all twelve view fields of the parent from the current content view, then calls
     * init(). A layout without one of these ids leaves that field null rather than failing here.
     */
    public void onViewChanged(HasViews hasViews) {
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        tvCarInfo = ((TextView) hasViews.internalFindViewById(R.id.tvCarInfo));
        llCarInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.llCarInfo));
        tvGuidePrice = ((TextView) hasViews.internalFindViewById(R.id.tvGuidePrice));
        tvrfGuidePrice = ((TextView) hasViews.internalFindViewById(R.id.tvrfGuidePrice));
        tvInput = ((TextView) hasViews.internalFindViewById(R.id.tvInput));
        etSalePrice = ((EditText) hasViews.internalFindViewById(R.id.etSalePrice));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvLicenseNature = ((TextView) hasViews.internalFindViewById(R.id.tvLicenseNature));
        tvCity = ((TextView) hasViews.internalFindViewById(R.id.tvCity));
        tvCompany = ((TextView) hasViews.internalFindViewById(R.id.tvCompany));
        init();
    }

    /**
     * Fluent builder over the activity intent; only one of the two fragment fields is ever set,
     * depending on which constructor was used.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewCarInfoActivity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, NewCarInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context; the fragment itself is kept so the
            // result comes back to the fragment.
            super(fragment.getActivity(), NewCarInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewCarInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the launcher in order: support fragment, then platform fragment, then an
         * Activity context. A plain Context cannot receive a result, so it falls back to
         * startActivity and the request code is dropped.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The support-fragment path does not forward lastOptions, unlike the other
                // branches.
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
