/*
 * Wires the car-info edit screen's views and builds intents that start it, as a subclass of
 * CarInfoEditActivity. onCreate makes this instance's notifier the current one while init_
 * registers the activity as a listener and super.onCreate runs, then restores the previous
 * notifier and sets the layout. Each setContentView override then fires the notifier, which calls
 * onViewChanged to look up the nine view fields and finally init(). IntentBuilder_ remembers the
 * context or fragment it was made from and uses it to decide how to start the activity for a
 * result.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CarInfoEditActivity_
    extends CarInfoEditActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so swapping in this instance's
        // notifier until the restore below ties the registration to this activity without
        // disturbing an outer setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so the view lookups and init()
        // never run before the parent's onCreate work is done.
        setContentView(R.layout.activity_sign_carinfo);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Gives the notifier a typed lookup through the HasViews interface so onViewChanged can
        // find views without knowing the concrete activity.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notify comes after super.setContentView so the views already exist when
        // onViewChanged looks them up; the other two overloads follow the same order.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each result is cast to a fixed widget type, so a layout view of another type throws
        // ClassCastException, while an id absent from the layout leaves the field null.
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        etVIN = ((EditText) hasViews.internalFindViewById(R.id.etVIN));
        tvTime = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
        etColor = ((EditText) hasViews.internalFindViewById(R.id.etColor));
        etMotorNum = ((EditText) hasViews.internalFindViewById(R.id.etMotorNum));
        etPlateNum = ((EditText) hasViews.internalFindViewById(R.id.etPlateNum));
        etDescribe = ((EditText) hasViews.internalFindViewById(R.id.etDescribe));
        btnNext = ((Button) hasViews.internalFindViewById(R.id.btnNext));
        tvNext = ((TextView) hasViews.internalFindViewById(R.id.tvNext));
        // init() runs only after every field above is assigned, so it can rely on them.
        init();
    }

    /**
     * Fluent builder whose constructors pick the context or fragment that later starts the
     * activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CarInfoEditActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, CarInfoEditActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the intent's context, and the fragment is
            // kept so a result is delivered back to the fragment rather than to the activity.
            super(fragment.getActivity(), CarInfoEditActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CarInfoEditActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starters are tried in order: support fragment, platform fragment, then an Activity
            // context; only the first never passes lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain non-Activity context cannot receive a result, so the request
                        // code is dropped and the activity is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context for follow-up calls after the launch.
            return new PostActivityStarter(context);
        }

    }

}
