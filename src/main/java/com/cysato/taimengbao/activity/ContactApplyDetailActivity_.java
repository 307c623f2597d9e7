/*
 * Subclass of ContactApplyDetailActivity that looks up the @ViewById views, attaches the header
 * click handlers and then calls initView. All of this is triggered by setContentView. onCreate
 * registers this object with its own OnViewChangedNotifier, lets the parent run, and then sets the
 * layout. Each setContentView overload fires the notifier, which calls onViewChanged. The nested
 * IntentBuilder_ builds launch intents from a Context or from either kind of Fragment.
 */
package com.cysato.taimengbao.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.ui.ReheightListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactApplyDetailActivity_
    extends ContactApplyDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Only listeners that are registered while it is the current notifier,
     * during init_, receive its view-change callbacks.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that the registration in init_ lands on it,
        // and restores the previous notifier after super.onCreate. The layout is set last, which
        // fires onViewChanged, and so initView, after the parent's onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_apply_detail);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the content is set, so views are found in the new
        // hierarchy. The listener stays registered, so another setContentView call reruns
        // onViewChanged, including initView.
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

    public static ContactApplyDetailActivity_.IntentBuilder_ intent(Context context) {
        return new ContactApplyDetailActivity_.IntentBuilder_(context);
    }

    public static ContactApplyDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ContactApplyDetailActivity_.IntentBuilder_(fragment);
    }

    public static ContactApplyDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ContactApplyDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills the five @ViewById fields; an id missing from the layout leaves its field null
        // rather than raising an error.
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.conmmon_TextView_title));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvCode = ((TextView) hasViews.internalFindViewById(R.id.tvCode));
        lvList = ((ReheightListView) hasViews.internalFindViewById(R.id.lvList));
        tvReason = ((TextView) hasViews.internalFindViewById(R.id.tvReason));
        {
            View view = hasViews.internalFindViewById(R.id.conmmon_ImageView_left);
            View view_ImageView_right = hasViews.internalFindViewById(R.id.conmmon_ImageView_right);
            // A listener forwarding to onClick is attached to each header button only if it is
            // found, so a layout without that button simply has no handler for it.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ContactApplyDetailActivity_.this.onClick(view);
                    }

                }
                );
            }
            if (view_ImageView_right!= null) {
                view_ImageView_right.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ContactApplyDetailActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Called last, so initView sees the fields and click listeners already in place.
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ContactApplyDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ContactApplyDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ContactApplyDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ContactApplyDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts through the support Fragment first, then the platform Fragment, then an
            // Activity context, so the result goes back to whichever owner built the intent. A
            // context that is not an Activity can only start the screen without a result.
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
