/*
 * AndroidAnnotations subclass of PersonCenterActivity, holding the generated part of that screen.
 * It binds the @ViewById fields and wires the click listeners when the content view is set, and it
 * runs clearCache and showClearCacheResult on the threads their annotations ask for. onCreate
 * installs this instance's notifier, registers this class as its listener and then runs the
 * superclass onCreate. That call reaches setContentView, which triggers onViewChanged before
 * initView runs. Every click listener it sets sends the view to the single onClick, which branches
 * on the view id. The static intent(...) methods return an IntentBuilder_ that starts this
 * activity from a Context, a framework Fragment or a support Fragment.
 */
package com.cysato.taimengbao.activity.personcenter;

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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonCenterActivity_ extends PersonCenterActivity implements HasViews, OnViewChangedListener {

    /**
     * Instance-level notifier; listeners registered while it is the current notifier, here this
     * activity, get called from the setContentView overrides.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the notifier must be current before init_ registers this listener.
        // super.onCreate must run while the listener is registered, because
        // PersonCenterActivity.onCreate calls setContentView and then immediately uses the bound
        // fields.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so this activity's registration does not
        // leak to others.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The generic return lets each cast in onViewChanged pick the type; a mismatched layout
        // view fails there with ClassCastException.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // The listener goes onto whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the layout is inflated. With PersonCenterActivity.onCreate the order is:
        // setContentView, then binding in onViewChanged, then initView and getUserInfo.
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

    public static PersonCenterActivity_.IntentBuilder_ intent(Context context) {
        return new PersonCenterActivity_.IntentBuilder_(context);
    }

    public static PersonCenterActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PersonCenterActivity_.IntentBuilder_(fragment);
    }

    public static PersonCenterActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PersonCenterActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Binds every annotated field first and only then attaches the click listeners, because some
     * listeners go onto those bound fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        ivHead = ((ImageView) hasViews.internalFindViewById(R.id.ivHead));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvCompany = ((TextView) hasViews.internalFindViewById(R.id.tvCompany));
        tvTime = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
        tvCacheSize = ((TextView) hasViews.internalFindViewById(R.id.tvCacheSize));
        rlOrganize = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlOrganize));
        ivGoCode = ((ImageView) hasViews.internalFindViewById(R.id.ivGoCode));
        llCode = ((LinearLayout) hasViews.internalFindViewById(R.id.llCode));
        tvCopy = ((TextView) hasViews.internalFindViewById(R.id.tvCopy));
        tvCode = ((TextView) hasViews.internalFindViewById(R.id.tvCode));
        rlPwd = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlPwd));
        // These views get a click listener but no field, so they are held only in locals.
        View view_conmmon_ImageView_left = hasViews.internalFindViewById(R.id.conmmon_ImageView_left);
        View view_rlPersonInfo = hasViews.internalFindViewById(R.id.rlPersonInfo);
        View view_rlDownload = hasViews.internalFindViewById(R.id.rlDownload);
        View view_rlClearCache = hasViews.internalFindViewById(R.id.rlClearCache);
        View view_rlAbout = hasViews.internalFindViewById(R.id.rlAbout);
        View view_btnLogOut = hasViews.internalFindViewById(R.id.btnLogOut);
        // A missing id yields null and is skipped, so a layout without one of these views loads
        // but that entry does nothing.
        if (view_conmmon_ImageView_left != null) {
            view_conmmon_ImageView_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Forwards to the shared onClick; the id switch there decides the action.
                    PersonCenterActivity_.this.onClick(view);
                }
            });
        }
        if (view_rlPersonInfo != null) {
            view_rlPersonInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonCenterActivity_.this.onClick(view);
                }
            });
        }
        if (view_rlDownload != null) {
            view_rlDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonCenterActivity_.this.onClick(view);
                }
            });
        }
        if (view_rlClearCache != null) {
            view_rlClearCache.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonCenterActivity_.this.onClick(view);
                }
            });
        }
        if (view_rlAbout != null) {
            view_rlAbout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonCenterActivity_.this.onClick(view);
                }
            });
        }
        if (view_btnLogOut != null) {
            view_btnLogOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonCenterActivity_.this.onClick(view);
                }
            });
        }
        // These four listeners go onto the bound fields rather than locals, with the same null
        // check.
        if (rlOrganize != null) {
            rlOrganize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonCenterActivity_.this.onClick(view);
                }
            });
        }
        if (llCode != null) {
            llCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonCenterActivity_.this.onClick(view);
                }
            });
        }
        if (tvCopy != null) {
            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonCenterActivity_.this.onClick(view);
                }
            });
        }
        if (rlPwd != null) {
            rlPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonCenterActivity_.this.onClick(view);
                }
            });
        }
    }

    @Override
    public void showClearCacheResult(final boolean clearResult) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PersonCenterActivity_.super.showClearCacheResult(clearResult);
            }
        }, 0L);
    }

    @Override
    public void clearCache() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PersonCenterActivity_.super.clearCache();
                } catch (Throwable e) {
                    // Any Throwable from the background work goes to the default
                    // uncaught-exception handler, so it reaches the process-wide handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<PersonCenterActivity_.IntentBuilder_> {

        private Fragment fragment_;

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PersonCenterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // at this point.
            super(fragment.getActivity(), PersonCenterActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PersonCenterActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
