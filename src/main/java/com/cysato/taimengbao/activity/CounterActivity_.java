/*
 * Extends CounterActivity to inflate the counter layout, look up its widgets into the inherited
 * fields, route clicks on nine views to the inherited onClick, and then call init(). View binding
 * runs through an OnViewChangedNotifier: onCreate registers this activity as a listener, and every
 * setContentView overload fires notifyViewChanged, which lands in onViewChanged. defaultUi is
 * re-posted to the UI thread and sortCar is pushed onto a background executor; each delegates to
 * the superclass version. The nested IntentBuilder_ builds intents aimed at this class and picks
 * how to start it for a result.
 */
package com.cysato.taimengbao.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.FinanceProductsDataEntity;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CounterActivity_
        extends CounterActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-activity notifier that holds the listener registered during onCreate; every
     * setContentView override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier the current one ensures the registration in init_ lands on it; the
        // previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here, after the restore, still reaches onViewChanged because the
        // setContentView override fires this activity's own notifier; the view fields are assigned
        // only from that callback.
        setContentView(R.layout.activity_counter);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked, so a wrong widget type surfaces as a ClassCastException at
        // the cast in onViewChanged, and an id missing from the layout gives null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload calls the platform method first so the views exist, then notifies, which
        // rebinds every field and re-attaches the listeners each time content is replaced.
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

    /**
     * Returns a builder whose intent targets CounterActivity_ rather than the base class, so the
     * binding in this class runs when the screen is started.
     */
    public static CounterActivity_.IntentBuilder_ intent(Context context) {
        return new CounterActivity_.IntentBuilder_(context);
    }

    public static CounterActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CounterActivity_.IntentBuilder_(fragment);
    }

    public static CounterActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CounterActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type; a view absent from the layout leaves the field
        // null instead of failing here.
        ll_counter = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_counter));
        counter_ImageView_back = ((ImageView) hasViews.internalFindViewById(R.id.counter_ImageView_back));
        counter_ImageView_history = ((ImageView) hasViews.internalFindViewById(R.id.counter_ImageView_history));
        counter_ImageView_fast = ((ImageView) hasViews.internalFindViewById(R.id.counter_ImageView_fast));
        tv_carType = ((TextView) hasViews.internalFindViewById(R.id.tv_carType));
        tv_carModel = ((TextView) hasViews.internalFindViewById(R.id.tv_carModel));
        et_carprices = ((EditText) hasViews.internalFindViewById(R.id.et_carprices));
        et_gpsprices = ((EditText) hasViews.internalFindViewById(R.id.et_gpsprices));
        et_safe = ((EditText) hasViews.internalFindViewById(R.id.et_safe));
        tv_financingParent = ((TextView) hasViews.internalFindViewById(R.id.tv_financingParent));
        rl_financing = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_financing));
        v_line = hasViews.internalFindViewById(R.id.v_line);
        tv_financing = ((TextView) hasViews.internalFindViewById(R.id.tv_financing));
        tv_financing_time = ((TextView) hasViews.internalFindViewById(R.id.tv_financing_time));
        tv_carPayDownTip = ((TextView) hasViews.internalFindViewById(R.id.tv_carPayDownTip));
        et_carPayDown = ((EditText) hasViews.internalFindViewById(R.id.et_carPayDown));
        tv_unit = ((TextView) hasViews.internalFindViewById(R.id.tv_unit));
        ll_understand = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_understand));
        tv_bond = ((TextView) hasViews.internalFindViewById(R.id.tv_bond));
        cb_instalment = ((CheckBox) hasViews.internalFindViewById(R.id.cb_instalment));
        btn_counter = ((Button) hasViews.internalFindViewById(R.id.btn_counter));
        {
            // Click wiring skips any view the layout lacks, and every listener forwards the
            // clicked view to the one inherited onClick, which has to tell the views apart by that
            // argument.
            View view = hasViews.internalFindViewById(R.id.counter_ImageView_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CounterActivity_.this.onClick(view );
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.counter_ImageView_history);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CounterActivity_.this.onClick(view );
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.counter_ImageView_fast);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CounterActivity_.this.onClick(view );
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_counter);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CounterActivity_.this.onClick(view );
                    }

                });
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CounterActivity_.this.onClick(view );
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_carType);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CounterActivity_.this.onClick(view );
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_carModel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CounterActivity_.this.onClick(view );
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_financingParent);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CounterActivity_.this.onClick(view );
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_financing);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CounterActivity_.this.onClick(view );
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_financing_time);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CounterActivity_.this.onClick(view );
                    }

                });
            }
        }
        // init() runs last, after every field is bound and every click listener is attached.
        init();
    }

    @Override
    void defaultUi(final boolean isNew, final FinanceProductsDataEntity financeProductsDataEntity) {
        // Posts the superclass defaultUi to the UI thread with no delay so it can be called from
        // any thread; the parameters are final so the Runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CounterActivity_.super.defaultUi(isNew, financeProductsDataEntity);
            }

        }, 0L);
    }

    @Override
    void sortCar(final ArrayList<FinanceProductsDataEntity> dataListGroup) {
        // Runs the superclass sortCar on a background executor with no delay and returns at once,
        // so the caller cannot rely on the sort having finished.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CounterActivity_.super.sortCar(dataListGroup);
                } catch (Throwable e) {
                    // Anything thrown, errors included, is handed to the default uncaught
                    // exception handler on the worker thread instead of vanishing inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<CounterActivity_.IntentBuilder_> {

        /**
         * At most one of these is set, by the matching constructor; both stay null when the
         * builder is made from a Context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CounterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, which is used for the
            // returned PostActivityStarter.
            super(fragment.getActivity(), CounterActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CounterActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order is support fragment, then platform fragment, then an Activity context,
            // so the result returns to whoever asked; the support fragment path passes only the
            // intent and request code.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the request code goes
                        // unused and a plain start is done.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
