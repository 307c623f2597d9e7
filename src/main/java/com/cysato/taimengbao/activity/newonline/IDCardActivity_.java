/*
 * Subclass of IDCardActivity that binds its view fields and offers intent builders to launch it,
 * in the AndroidAnnotations style. onCreate installs its own OnViewChangedNotifier while init_ and
 * super.onCreate run, restores the previous one, and then sets the layout. Each setContentView
 * override fires the notifier, which calls onViewChanged to look up the view fields and then run
 * init(). IntentBuilder_ starts the activity from a support fragment, a framework fragment, an
 * activity or a plain context, checked in that order.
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

/**
 * Launch this class rather than IDCardActivity, because the parent's view fields are filled in
 * only here.
 */
public final class IDCardActivity_
    extends IDCardActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ attach to it; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so onViewChanged and init() run only after the
        // parent's onCreate has finished.
        setContentView(R.layout.activity_newonline_idcard);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lets the notifier look up views through the HasViews interface.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change re-runs the bindings, so the view fields follow a replaced layout.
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

    public static IDCardActivity_.IntentBuilder_ intent(Context context) {
        return new IDCardActivity_.IntentBuilder_(context);
    }

    public static IDCardActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new IDCardActivity_.IntentBuilder_(fragment);
    }

    public static IDCardActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IDCardActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        etName = ((EditText) hasViews.internalFindViewById(R.id.etName));
        cbGender = ((CheckBox) hasViews.internalFindViewById(R.id.cbGender));
        etNation = ((EditText) hasViews.internalFindViewById(R.id.etNation));
        tvBirthday = ((TextView) hasViews.internalFindViewById(R.id.tvBirthday));
        etAddress = ((EditText) hasViews.internalFindViewById(R.id.etAddress));
        etQFJG = ((EditText) hasViews.internalFindViewById(R.id.etQFJG));
        etCertificateNum = ((EditText) hasViews.internalFindViewById(R.id.etCertificateNum));
        tvLimiteStart = ((TextView) hasViews.internalFindViewById(R.id.tvLimiteStart));
        tvLimiteEnd = ((TextView) hasViews.internalFindViewById(R.id.tvLimiteEnd));
        ivFrontIDCard = ((ImageView) hasViews.internalFindViewById(R.id.ivFrontIDCard));
        ivBackIDCard = ((ImageView) hasViews.internalFindViewById(R.id.ivBackIDCard));
        tvInput = ((TextView) hasViews.internalFindViewById(R.id.tvInput));
        llRoot = ((LinearLayout) hasViews.internalFindViewById(R.id.llRoot));
        ivCamera = ((ImageView) hasViews.internalFindViewById(R.id.ivCamera));
        // init() runs after all the fields are bound, so it can use any of them.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IDCardActivity_.IntentBuilder_>
    {

        /**
         * At most one fragment field is set, depending on which constructor was used.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, IDCardActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), IDCardActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), IDCardActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, so the result is delivered to that fragment's
            // onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so
                        // requestCode is dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
