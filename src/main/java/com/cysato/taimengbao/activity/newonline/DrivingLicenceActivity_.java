/*
 * Subclass of DrivingLicenceActivity that binds its layout's views into the parent's fields and
 * provides intent builders for launching it. onCreate makes this instance's notifier current
 * around the parent's onCreate, so that init_ registers the activity as a listener on it, and then
 * sets the layout. Every setContentView overload notifies that listener, which runs onViewChanged:
 * it looks up each view by id and then calls the parent's init. The nested builder decides whether
 * a support fragment, a platform fragment or the plain context starts the activity.
 */
package com.cysato.taimengbao.activity.newonline;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class DrivingLicenceActivity_
    extends DrivingLicenceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; listeners registered while it is current are stored here,
     * and each setContentView fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and put back right after super.onCreate, so only
        // registrations made during this window land on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored and triggers onViewChanged through the override
        // below, so the view fields are non-null only from here on.
        setContentView(R.layout.activity_newonline_drivinglicence);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type must match the view declared with that id, or a
        // ClassCastException appears where the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Works only while onViewChangedNotifier_ is current, which is why onCreate calls this
        // inside the replaceNotifier window.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the view hierarchy already exists when
        // onViewChanged looks views up.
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

    /**
     * Each static factory wraps one kind of starting point in a builder; the fragment variants
     * also record the fragment so that a result can be routed back to it.
     */
    public static DrivingLicenceActivity_ .IntentBuilder_ intent(Context context) {
        return new DrivingLicenceActivity_ .IntentBuilder_(context);
    }

    public static DrivingLicenceActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new DrivingLicenceActivity_ .IntentBuilder_(fragment);
    }

    public static DrivingLicenceActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new DrivingLicenceActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup for an id missing from the current layout leaves that field null.
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        etName = ((EditText) hasViews.internalFindViewById(R.id.etName));
        cbGender = ((CheckBox) hasViews.internalFindViewById(R.id.cbGender));
        etNationality = ((EditText) hasViews.internalFindViewById(R.id.etNationality));
        tvBirthday = ((TextView) hasViews.internalFindViewById(R.id.tvBirthday));
        etAddress = ((EditText) hasViews.internalFindViewById(R.id.etAddress));
        tvFristTime = ((TextView) hasViews.internalFindViewById(R.id.tvFristTime));
        etCarModel = ((EditText) hasViews.internalFindViewById(R.id.etCarModel));
        etDrivingLicenseNum = ((EditText) hasViews.internalFindViewById(R.id.etDrivingLicenseNum));
        tvLimiteStart = ((TextView) hasViews.internalFindViewById(R.id.tvLimiteStart));
        tvLimiteEnd = ((TextView) hasViews.internalFindViewById(R.id.tvLimiteEnd));
        ivDrivie = ((ImageView) hasViews.internalFindViewById(R.id.ivDrivie));
        tvInput = ((TextView) hasViews.internalFindViewById(R.id.tvInput));
        llRoot = ((LinearLayout) hasViews.internalFindViewById(R.id.llRoot));
        ivCamera = ((ImageView) hasViews.internalFindViewById(R.id.ivCamera));
        // The parent's init runs only after all sixteen fields are assigned, so it can use any of
        // them.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DrivingLicenceActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DrivingLicenceActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DrivingLicenceActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DrivingLicenceActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checked in order: support fragment, then platform fragment, then an Activity
            // context. Only the support-fragment call omits lastOptions. A non-Activity context
            // falls back to startActivity, so requestCode is ignored and no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, whichever branch launched the
            // activity.
            return new PostActivityStarter(context);
        }

    }

}
