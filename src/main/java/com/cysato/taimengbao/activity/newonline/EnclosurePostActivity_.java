/*
 * Subclass of EnclosurePostActivity that finds its view fields once the layout is set, and offers
 * builders that start this screen. onCreate installs this instance's notifier while the superclass
 * runs, then sets the layout. Each setContentView variant fires the notifier, which calls
 * onViewChanged to look up seven views and then run init(). The nested IntentBuilder_ can start
 * the screen from a Context, a platform Fragment or a support Fragment, and uses the start call
 * that matches the caller.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import me.zhouzhuo.zzimagebox.ZzImageBox;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EnclosurePostActivity_
    extends EnclosurePostActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in only around init_ and super.onCreate, so the listener
        // registered in init_ attaches to this activity's notifier. Putting the previous notifier
        // back keeps later registrations from landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, and setContentView fires onViewChanged. So the
        // field lookups and init() run only once the view hierarchy exists.
        setContentView(R.layout.activity_enclosure);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked and T is whatever the caller expects. A view of the wrong class
        // fails at the explicit cast in onViewChanged.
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

    public static EnclosurePostActivity_ .IntentBuilder_ intent(Context context) {
        return new EnclosurePostActivity_ .IntentBuilder_(context);
    }

    public static EnclosurePostActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new EnclosurePostActivity_ .IntentBuilder_(supportFragment);
    }

    public static EnclosurePostActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new EnclosurePostActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is assigned before init() is called, so init can use all seven. An id
        // missing from the layout leaves its field null.
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        rlProve = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlProve));
        boxProve = ((ZzImageBox) hasViews.internalFindViewById(R.id.boxProve));
        rlSentence = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlSentence));
        boxSentence = ((ZzImageBox) hasViews.internalFindViewById(R.id.boxSentence));
        llRoot = ((LinearLayout) hasViews.internalFindViewById(R.id.llRoot));
        tvInput = ((TextView) hasViews.internalFindViewById(R.id.tvInput));
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EnclosurePostActivity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, EnclosurePostActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the start context, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), EnclosurePostActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EnclosurePostActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The checks run in a fixed order: support fragment, then platform fragment, then
            // Activity context. This lets the result reach the fragment that asked for it. A plain
            // non-Activity Context cannot receive results, so that branch calls startActivity and
            // requestCode is dropped.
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
