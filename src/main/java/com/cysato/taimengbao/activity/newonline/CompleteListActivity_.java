/*
 * Subclass of CompleteListActivity that wires its @ViewById fields and runs its @AfterViews method
 * once a layout is set, plus static builders for starting the screen. onCreate makes this
 * instance's notifier current, registers the activity, runs the parent's onCreate, restores the
 * old notifier and sets activity_newonline_complete_list. Each setContentView override then calls
 * onViewChanged, which assigns the fields and calls init. IntentBuilder_ keeps the fragment it was
 * created from, so results go back to that caller.
 */
package com.cysato.taimengbao.activity.newonline;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompleteListActivity_
    extends CompleteListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations during init_ and super.onCreate go to this instance's notifier; putting
        // the previous one back leaves other components unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the layout after super.onCreate, so init, and with it the adapter and popups, exist
        // by the first onResume.
        setContentView(R.layout.activity_newonline_complete_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong view type fails at the assignment in onViewChanged.
        return ((T) findViewById(id));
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

    public static CompleteListActivity_ .IntentBuilder_ intent(Context context) {
        return new CompleteListActivity_ .IntentBuilder_(context);
    }

    public static CompleteListActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new CompleteListActivity_ .IntentBuilder_(fragment);
    }

    public static CompleteListActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CompleteListActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // ptrlYswc is not assigned here; ButterKnife binds it inside init, once these fields are
        // already set.
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        ivSearch = ((ImageView) hasViews.internalFindViewById(R.id.ivSearch));
        tvState = ((TextView) hasViews.internalFindViewById(R.id.tvState));
        vLine = ((View) hasViews.internalFindViewById(R.id.vLine));
        from = ((TextView) hasViews.internalFindViewById(R.id.from));
        // init also runs again whenever setContentView is called a second time, rebuilding
        // listeners, adapter and popups.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CompleteListActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CompleteListActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CompleteListActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), CompleteListActivity_ .class);
            fragmentSupport_ = fragmentSupport;
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context; with a
         * plain Context the screen starts without a result and the request code is lost.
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
