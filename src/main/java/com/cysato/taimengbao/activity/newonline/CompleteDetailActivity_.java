/*
 * Subclass of CompleteDetailActivity that fills the parent's view fields once a layout is set, and
 * offers static builders for starting the screen. onCreate makes this instance's notifier the
 * current one and registers the activity as its listener. It then runs the parent's onCreate, puts
 * the previous notifier back and sets activity_apply_detail. Each setContentView override fires
 * the notifier, which calls onViewChanged to look up the views, attach the back-button handler and
 * run initView. IntentBuilder_ keeps the fragment it was made from, so startForResult can send the
 * result back to that fragment.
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
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompleteDetailActivity_
    extends CompleteDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the current notifier means the registration in init_, and any made during
        // super.onCreate, land on this instance's notifier; restoring the old one afterwards
        // leaves other components' notifiers untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view fields are assigned only from here on, so the parent's onCreate still sees them
        // as null.
        setContentView(R.layout.activity_apply_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException at the
        // assignment in onViewChanged, not here.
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

    public static CompleteDetailActivity_ .IntentBuilder_ intent(Context context) {
        return new CompleteDetailActivity_ .IntentBuilder_(context);
    }

    public static CompleteDetailActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new CompleteDetailActivity_ .IntentBuilder_(fragment);
    }

    public static CompleteDetailActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CompleteDetailActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null instead of failing; only the left image view is
        // null-checked before use.
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.conmmon_TextView_title));
        conmmon_ImageView_right = ((ImageView) hasViews.internalFindViewById(R.id.conmmon_ImageView_right));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvCode = ((TextView) hasViews.internalFindViewById(R.id.tvCode));
        lvList = ((ListView) hasViews.internalFindViewById(R.id.lvList));
        tvReason = ((TextView) hasViews.internalFindViewById(R.id.tvReason));
        View view_conmmon_ImageView_left = hasViews.internalFindViewById(R.id.conmmon_ImageView_left);
        if (view_conmmon_ImageView_left!= null) {
            view_conmmon_ImageView_left.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompleteDetailActivity_ .this.onClick(view);
                }

            }
            );
        }
        // initView runs after every field above is assigned, and it runs again on each later
        // setContentView call.
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CompleteDetailActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CompleteDetailActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CompleteDetailActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), CompleteDetailActivity_ .class);
            fragmentSupport_ = fragmentSupport;
        }

        /**
         * Order of preference: support fragment, platform fragment, then an Activity context; a
         * plain Context can only start the screen, so the request code is dropped and no result
         * comes back. The support-fragment path does not pass lastOptions.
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
