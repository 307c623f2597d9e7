/*
 * Concrete subclass of RegisterActivity that performs the view lookup that the parent's @ViewById
 * fields declare. onCreate registers this object with a notifier and then sets the layout. Each
 * setContentView overload notifies the listeners, which leads to onViewChanged: it assigns every
 * bound field and then calls init, so listeners are wired only after the fields exist. The nested
 * IntentBuilder_ starts this class from a context, a platform fragment or a support fragment.
 */
package com.cysato.taimengbao.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterActivity_
    extends RegisterActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so listener
        // registration goes to this activity's own notifier. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate goes through the override below, whose
        // notifyViewChanged call binds the views and runs init.
        setContentView(R.layout.activity_register);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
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

    /**
     * Callers start the screen through these builders so that the intent targets this subclass
     * rather than RegisterActivity.
     */
    public static RegisterActivity_.IntentBuilder_ intent(Context context) {
        return new RegisterActivity_.IntentBuilder_(context);
    }

    public static RegisterActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RegisterActivity_.IntentBuilder_(fragment);
    }

    public static RegisterActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RegisterActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the layout's view type; an id bound to a different widget type
        // throws ClassCastException here.
        this.ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        this.tilAccount = ((TextInputLayout) hasViews.internalFindViewById(R.id.tilAccount));
        this.etAccount = ((EditText) hasViews.internalFindViewById(R.id.etAccount));
        this.tilPhone = ((TextInputLayout) hasViews.internalFindViewById(R.id.tilPhone));
        this.etPhone = ((EditText) hasViews.internalFindViewById(R.id.etPhone));
        this.tilPassWord = ((TextInputLayout) hasViews.internalFindViewById(R.id.tilPassWord));
        this.etPassWord = ((EditText) hasViews.internalFindViewById(R.id.etPassWord));
        this.tilAgainPassWord = ((TextInputLayout) hasViews.internalFindViewById(R.id.tilAgainPassWord));
        this.etAgainPassWord = ((EditText) hasViews.internalFindViewById(R.id.etAgainPassWord));
        this.tilCode = ((TextInputLayout) hasViews.internalFindViewById(R.id.tilCode));
        this.etCode = ((EditText) hasViews.internalFindViewById(R.id.etCode));
        this.tilInfoCode = ((TextInputLayout) hasViews.internalFindViewById(R.id.tilInfoCode));
        this.etInfoCode = ((EditText) hasViews.internalFindViewById(R.id.etInfoCode));
        this.btnRegister = ((Button) hasViews.internalFindViewById(R.id.btnRegister));
        this.btnSendInfo = ((Button) hasViews.internalFindViewById(R.id.btnSendInfo));
        // Called last so that every field init touches has already been assigned.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RegisterActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RegisterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment itself is kept so
            // that startForResult can deliver the result to it.
            super(fragment.getActivity(), RegisterActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RegisterActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
