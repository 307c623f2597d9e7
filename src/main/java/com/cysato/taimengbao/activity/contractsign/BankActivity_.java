/*
 * A subclass of BankActivity that binds its annotated views and layout. onCreate swaps in this
 * instance's notifier so that init_ registers this activity as the listener, restores the previous
 * notifier after super.onCreate, and then sets the layout. Each setContentView override triggers
 * onViewChanged, which finds all eleven views and calls init. The static intent methods return a
 * builder that launches this class from a context or from either fragment type.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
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

public final class BankActivity_
        extends BankActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener registers with whichever notifier is current. Swapping
        // first ties the registration to this instance, and restoring afterwards leaves any outer
        // notifier untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so BaseActivity's setup runs before the views are bound and
        // init starts its network request.
        setContentView(R.layout.activity_sign_bank);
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
    public void setContentView(View view,
                               ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BankActivity_.IntentBuilder_ intent(Context context) {
        return new BankActivity_.IntentBuilder_(context);
    }

    public static BankActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BankActivity_.IntentBuilder_(fragment);
    }

    public static BankActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BankActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Runs again on every setContentView call. Each call rebinds all views and calls init again,
     * which re-adds the listeners and sends getBank again.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        ivBank = ((ImageView) hasViews.internalFindViewById(R.id.ivBank));
        tvBankName = ((TextView) hasViews.internalFindViewById(R.id.tvBankName));
        etBankAccount = ((TextView) hasViews.internalFindViewById(R.id.etBankAccount));
        etAccountName = ((TextView) hasViews.internalFindViewById(R.id.etAccountName));
        tvInput = ((TextView) hasViews.internalFindViewById(R.id.tvInput));
        llRoot = ((LinearLayout) hasViews.internalFindViewById(R.id.llRoot));
        ivCamera = ((ImageView) hasViews.internalFindViewById(R.id.ivCamera));
        etMsgCode = ((EditText) hasViews.internalFindViewById(R.id.etMsgCode));
        tvSend = ((AppCompatButton) hasViews.internalFindViewById(R.id.tvSend));
        tvNext = ((TextView) hasViews.internalFindViewById(R.id.tvNext));
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<BankActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, BankActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), BankActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BankActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The support fragment is tried first, then the platform fragment, then an Activity
         * context. A plain Context cannot receive results, so it falls back to startActivity and
         * the requestCode is lost. The support fragment path does not pass lastOptions.
         */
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
            return new PostActivityStarter(context);
        }

    }

}
