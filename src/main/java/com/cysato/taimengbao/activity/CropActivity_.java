/*
 * Extends CropActivity with view binding through the AndroidAnnotations notifier. onCreate
 * installs this class's own notifier while init_ registers the activity as its listener and the
 * parent onCreate runs, then restores the previous notifier and inflates layout_crop. Each
 * setContentView override fires that notifier, so onViewChanged looks up the crop view, the
 * overlay and both buttons into the parent's fields and then calls init(). The nested
 * IntentBuilder_ starts the activity from a plain context, a framework fragment or a support
 * fragment.
 */
package com.cysato.taimengbao.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.ui.crop.CropView;
import com.cysato.taimengbao.ui.crop.FrameOverlayView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CropActivity_ extends CropActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CropActivity_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Only here do the view fields get filled and init() run, so they are still null
        // throughout super.onCreate.
        setContentView(R.layout.layout_crop);
    }

    /**
     * The cast is unchecked: the caller's target type picks T, and a mismatch throws
     * ClassCastException where the result is assigned.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static CropActivity_.IntentBuilder_ intent(Context context) {
        return new CropActivity_.IntentBuilder_(context);
    }

    public static CropActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new CropActivity_.IntentBuilder_(fragment);
    }

    public static CropActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CropActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Runs after every setContentView call, so each call looks the views up again and reruns
     * init().
     */
    public void onViewChanged(HasViews hasViews) {
        crop_view = ((CropView) hasViews.internalFindViewById(R.id.crop_view));
        overlay_view = ((FrameOverlayView) hasViews.internalFindViewById(R.id.overlay_view));
        confirm_button = ((ImageView) hasViews.internalFindViewById(R.id.confirm_button));
        cancel_button = ((ImageView) hasViews.internalFindViewById(R.id.cancel_button));
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CropActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CropActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), CropActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CropActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Precedence is support fragment, then framework fragment, then an Activity context. Any
         * other context gets a plain startActivity with no result, so requestCode is dropped.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Unlike the support-fragment path, this one also forwards the options bundle
                    // held in lastOptions.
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
