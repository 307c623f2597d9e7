/*
 * Subclass of AuditingSecondListActivity that fills its @ViewById fields and calls its @AfterViews
 * method through the AndroidAnnotations view-change notifier, and offers intent builders for
 * starting it. onCreate registers this instance as a listener, runs the base onCreate, then sets
 * the layout. Each setContentView override fires the notifier, which calls onViewChanged to look
 * up ivBack, ivSearch and rlv and run init. The nested IntentBuilder_ picks whether a support
 * fragment, a platform fragment or a context starts the activity.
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

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AuditingSecondListActivity_
    extends AuditingSecondListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to whichever notifier is current, so this instance's
        // notifier is swapped in around it and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the view fields are still null while the base
        // onCreate runs.
        setContentView(R.layout.activity_newonline_auditing_list);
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
        // Every layout change rebinds the fields and runs init again, which builds a fresh list
        // and adapter.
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

    public static AuditingSecondListActivity_.IntentBuilder_ intent(Context context) {
        return new AuditingSecondListActivity_.IntentBuilder_(context);
    }

    public static AuditingSecondListActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new AuditingSecondListActivity_.IntentBuilder_(supportFragment);
    }

    public static AuditingSecondListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new AuditingSecondListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through internalFindViewById, which is findViewById on this activity, so a
        // missing id leaves the field null.
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        ivSearch = ((ImageView) hasViews.internalFindViewById(R.id.ivSearch));
        rlv = ((RecyclerView) hasViews.internalFindViewById(R.id.rlv));
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AuditingSecondListActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, AuditingSecondListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AuditingSecondListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AuditingSecondListActivity_.class);
            fragmentSupport = fragment;
        }

        /**
         * Starts through the support fragment first, then the platform fragment, then an Activity
         * context. A plain context falls back to startActivity, which drops the request code, so
         * no result comes back. The support-fragment path does not pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
