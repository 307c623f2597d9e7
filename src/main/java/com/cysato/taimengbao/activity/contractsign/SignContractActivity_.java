/*
 * Subclass that wires SignContractActivity's annotations into the activity lifecycle. During
 * onCreate it installs its own notifier while the superclass runs, then sets the layout. Each
 * setContentView override fires the notifier, whose onViewChanged fills the four view fields and
 * then calls init, so init always sees the views. hideLoadView and showMsg are overridden to post
 * the superclass body to the main thread. The static intent methods return a builder that starts
 * this class from a context, a framework fragment or a support fragment.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.PDFView;
import com.cysato.taimengbao.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignContractActivity_ extends SignContractActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. While this one is current,
        // init_ registers the activity on it, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call goes through the override below, which fires onViewChanged and so runs init.
        this.setContentView(R.layout.activity_sign_sign);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier look up views through this activity during onViewChanged.
        return this.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SignContractActivity_.IntentBuilder_ intent(Context context) {
        return new SignContractActivity_.IntentBuilder_(context);
    }

    public static SignContractActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SignContractActivity_.IntentBuilder_(fragment);
    }

    public static SignContractActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new SignContractActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These ids are looked up in whatever layout is current; an id absent from it leaves the
        // field null.
        this.ivBack = (ImageView) hasViews.internalFindViewById(R.id.ivBack);
        this.ivContract = (ImageView) hasViews.internalFindViewById(R.id.ivContract);
        this.fab = (FloatingActionButton) hasViews.internalFindViewById(R.id.fab);
        this.pdfview = (PDFView) hasViews.internalFindViewById(R.id.pdfview);
        // init runs only after the fields above are assigned, because initView attaches listeners
        // to them.
        this.init();
    }

    @Override
    void hideLoadView() {
        // The superclass body is queued on the main thread with no delay, so callers on OkHttp
        // threads can still touch the dialog.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SignContractActivity_.super.hideLoadView();
            }
        }, 0L);
    }

    @Override
    void showMsg(final String msg) {
        // The toast is shown from the main thread by the same posting path, whatever thread
        // showMsg is called from.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SignContractActivity_.super.showMsg(msg);
            }
        }, 0L);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SignContractActivity_.IntentBuilder_> {
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SignContractActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SignContractActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SignContractActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch route is chosen in order: support fragment, framework fragment, Activity
            // context, and otherwise a plain startActivity, in which case requestCode is dropped
            // and no result comes back.
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                Activity activity = (Activity)this.context;
                ActivityCompat.startActivityForResult(activity, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }

            // The returned starter wraps the same context used to launch.
            return new PostActivityStarter(this.context);
        }
    }
}
