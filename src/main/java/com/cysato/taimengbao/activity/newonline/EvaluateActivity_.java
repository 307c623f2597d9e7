/*
 * Adds view binding, click wiring and Intent building to EvaluateActivity. onCreate registers the
 * activity with its own notifier around the parent onCreate, then sets the layout. Each
 * setContentView overload notifies, and onViewChanged then fills the image, text and edit fields,
 * attaches listeners that all forward to the activity's onClick(View), and calls init() last.
 * IntentBuilder_ launches this generated class from a context or from either kind of fragment.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EvaluateActivity_
    extends EvaluateActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; only listeners registered while it is the current notifier, here the
     * activity itself, are told when the content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current before, which is put back right
        // after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate, so EvaluateActivity's own onCreate
        // sees null view fields.
        setContentView(R.layout.activity_evaluate);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Satisfies HasViews so onViewChanged can look up views through this activity; the generic
        // findViewById lets each caller's cast pick the type.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change re-runs onViewChanged, which attaches a fresh set of listeners and
        // calls init() again.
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

    public static EvaluateActivity_ .IntentBuilder_ intent(Context context) {
        return new EvaluateActivity_ .IntentBuilder_(context);
    }

    public static EvaluateActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new EvaluateActivity_ .IntentBuilder_(fragment);
    }

    /**
     * The three intent overloads differ only in what starts the activity and therefore in who
     * receives a result.
     */
    public static EvaluateActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new EvaluateActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups have no null check, so a missing id leaves its field null, while a view of
        // another type makes the cast throw ClassCastException.
        llRoot = ((LinearLayout) hasViews.internalFindViewById(R.id.llRoot));
        ivLicense = ((ImageView) hasViews.internalFindViewById(R.id.ivLicense));
        ivSZM = ((ImageView) hasViews.internalFindViewById(R.id.ivSZM));
        ivCarLeft45 = ((ImageView) hasViews.internalFindViewById(R.id.ivCarLeft45));
        ivLeftDoor = ((ImageView) hasViews.internalFindViewById(R.id.ivLeftDoor));
        ivRegistration = ((ImageView) hasViews.internalFindViewById(R.id.ivRegistration));
        tvLicense = ((TextView) hasViews.internalFindViewById(R.id.tvLicense));
        tvSZM = ((TextView) hasViews.internalFindViewById(R.id.tvSZM));
        tvCarLeft45 = ((TextView) hasViews.internalFindViewById(R.id.tvCarLeft45));
        tvLeftDoor = ((TextView) hasViews.internalFindViewById(R.id.tvLeftDoor));
        tvRegistration = ((TextView) hasViews.internalFindViewById(R.id.tvRegistration));
        tvClear = ((TextView) hasViews.internalFindViewById(R.id.tvClear));
        tvInput = ((TextView) hasViews.internalFindViewById(R.id.tvInput));
        etMark = ((EditText) hasViews.internalFindViewById(R.id.etMark));
        {
            // Each click target is looked up again inside its own block and skipped when absent,
            // so a layout without one of these ids loses only that listener.
            View view = hasViews.internalFindViewById(R.id.ivBack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // All eight listeners call the same onClick(View), which receives the
                        // clicked view and so can tell the sources apart by id; clicks are not
                        // debounced here.
                        EvaluateActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.llLicense);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EvaluateActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.llSZM);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EvaluateActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.llCarLeft45);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EvaluateActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.llLeftDoor);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EvaluateActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.llRegistration);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EvaluateActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            // tvClear and tvInput are stored as fields above and are also given listeners here, so
            // the same views serve as fields and click sources.
            View view = hasViews.internalFindViewById(R.id.tvClear);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EvaluateActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tvInput);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EvaluateActivity_.this.onClick(view);
                    }

                });
            }
        }
        // init() runs after every field and listener is in place, so it may use them.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EvaluateActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these is set, by the matching constructor; both stay null for the Context
         * constructor.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EvaluateActivity_.class);
        }

        /**
         * The fragment's activity becomes the builder context; a detached fragment gives a null
         * context.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EvaluateActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EvaluateActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the fragment delivers the result to that fragment rather than to
            // its activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity context the request code is dropped and no result is
                        // returned.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
