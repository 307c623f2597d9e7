/*
 * Subclass of UrgencyContactActivity that binds its six form views, wires its click handling and
 * provides a launch builder. onCreate registers this instance on its own notifier while the parent
 * onCreate runs, restores the previous notifier and then sets the layout, and that setContentView
 * call fires onViewChanged. The callback fills the inherited fields, sends clicks on the back
 * button, both relationship views and the submit view to the parent's onClick, and last calls
 * init(), which starts the contact load. IntentBuilder_ always targets this subclass.
 */
package com.cysato.taimengbao.activity.newonline;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UrgencyContactActivity_ extends UrgencyContactActivity implements HasViews, OnViewChangedListener {

    /**
     * Each setContentView overload notifies this notifier, so onViewChanged fires after every
     * content change on this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so the swap must
        // come before init_; the previous notifier is restored once the parent onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Same layout as named on the parent class; setting it here is what leads to onViewChanged
        // and so to init().
        setContentView(R.layout.activity_online_emergency_contact_info);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: null when the id is missing, and a mismatched view type fails at the
        // explicit cast in onViewChanged.
        return ((T) findViewById(id));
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

    public static UrgencyContactActivity_.IntentBuilder_ intent(Context context) {
        return new UrgencyContactActivity_.IntentBuilder_(context);
    }

    public static UrgencyContactActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new UrgencyContactActivity_.IntentBuilder_(fragment);
    }

    public static UrgencyContactActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new UrgencyContactActivity_.IntentBuilder_(supportFragment);
    }

    public void onViewChanged(HasViews hasViews) {
        etContactName1 = ((EditText) hasViews.internalFindViewById(R.id.etContactName1));
        etContactPhone1 = ((EditText) hasViews.internalFindViewById(R.id.etContactPhone1));
        tvContactRelationship1 = ((TextView) hasViews.internalFindViewById(R.id.tvContactRelationship1));
        etContactName2 = ((EditText) hasViews.internalFindViewById(R.id.etContactName2));
        etContactPhone2 = ((EditText) hasViews.internalFindViewById(R.id.etContactPhone2));
        tvContactRelationship2 = ((TextView) hasViews.internalFindViewById(R.id.tvContactRelationship2));
        // BackBtn and tvInput have no fields of their own; they are looked up only to attach
        // listeners.
        View view_BackBtn = hasViews.internalFindViewById(R.id.BackBtn);
        View view_tvInput = hasViews.internalFindViewById(R.id.tvInput);
        // A listener is attached only when its view exists, so a layout lacking one of these ids
        // just loses that click. Every listener forwards to the same onClick, which switches on
        // the view id.
        if (view_BackBtn!= null) {
            view_BackBtn.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    UrgencyContactActivity_.this.onClick(view);
                }

            });
        }
        if (tvContactRelationship1 != null) {
            tvContactRelationship1.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    UrgencyContactActivity_.this.onClick(view);
                }

            });
        }
        if (tvContactRelationship2 != null) {
            tvContactRelationship2.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    UrgencyContactActivity_.this.onClick(view);
                }

            });
        }
        if (view_tvInput != null) {
            view_tvInput.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    UrgencyContactActivity_.this.onClick(view);
                }

            });
        }
        // Called after fields and listeners are in place; it reads the intent extras and finishes
        // at once when userId is missing.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<UrgencyContactActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, UrgencyContactActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), UrgencyContactActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's activity becomes the launch context, and the fragment is kept so
            // startForResult can deliver the result to it.
            super(fragment.getActivity(), UrgencyContactActivity_.class);
            fragmentSupport_ = fragment;
        }

        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then an Activity context;
            // the support-fragment call passes no options bundle.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot get a result back, so it gets a
                        // plain start and requestCode is unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
