/*
 * Adds view lookup, thread dispatch and a typed launch builder on top of ProvinceActivity. During
 * onCreate it installs its own view-change notifier, registers itself, runs the parent's onCreate,
 * restores the previous notifier and then sets the province layout. Setting the layout fires the
 * notifier, so onViewChanged finds ivBack, tvTitle and rlv and only then calls init(). getJson
 * runs the parent's version on a background executor and getData runs the parent's version through
 * the UI-thread executor. IntentBuilder_ starts this activity from a Context, a platform Fragment
 * or a support Fragment.
 */
package com.cysato.taimengbao.activity.newonline;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.ProvinceEntity;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProvinceActivity_
    extends ProvinceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance. init_ registers this activity with it, and every setContentView
     * overload fires it, so the view fields are looked up again whenever the content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so the registration in init_ lands in
        // onViewChangedNotifier_. The old notifier is kept so it can be put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored and goes through the override below. That fires
        // onViewChanged, so views are bound and init() runs only once this line is reached.
        setContentView(R.layout.activity_online_province);
    }

    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of another type fails with ClassCastException where the
        // caller assigns it, and an unknown id gives null.
        return ((T)(findViewById(id)));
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

    public static ProvinceActivity_.IntentBuilder_ intent(Context context) {
        return new ProvinceActivity_.IntentBuilder_(context);
    }

    public static ProvinceActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ProvinceActivity_.IntentBuilder_(fragment);
    }

    public static ProvinceActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ProvinceActivity_.IntentBuilder_(supportFragment);
    }

    public void onViewChanged(HasViews hasViews) {
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        rlv = ((RecyclerView) hasViews.internalFindViewById(R.id.rlv));
        // init() comes after all three lookups so it can use the fields; a field whose id is
        // absent from the layout is null here.
        init();
    }

    void getData(final ArrayList<ProvinceEntity> datas) {
        // Whatever thread calls this, the parent's getData is handed to the UI-thread executor
        // with zero delay, so the list is applied on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProvinceActivity_.super.getData(datas);
            }

        }
        , 0);
    }

    void getJson() {
        // The parent's getJson runs on a background executor so the caller is not blocked.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    ProvinceActivity_.super.getJson();
                } catch (Throwable e) {
                    // Any Throwable from the background work is passed to the default
                    // uncaught-exception handler instead of being dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ProvinceActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProvinceActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the Intent's context, and the fragment is kept so
            // startForResult can start from it and the result comes back to that fragment.
            super(fragment.getActivity(), ProvinceActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProvinceActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, then an Activity context. The
         * support-fragment path does not pass lastOptions.
         */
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
                        // A Context that is not an Activity cannot receive a result, so the plain
                        // startActivity is used and requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
