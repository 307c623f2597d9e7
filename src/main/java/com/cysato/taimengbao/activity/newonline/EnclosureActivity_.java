/*
 * Subclass of EnclosureActivity that binds its four views and provides intent builders for
 * launching it. onCreate makes this instance's notifier current while the parent's onCreate runs
 * and registers the activity as its listener, then sets the layout. Each setContentView overload
 * fires the notifier, and onViewChanged fills ivBack, tvTitle, tlTitle and vpList before calling
 * the parent's init. The nested builder picks a support fragment, a platform fragment or the
 * context to start the activity.
 */
package com.cysato.taimengbao.activity.newonline;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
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

public final class EnclosureActivity_
    extends EnclosureActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Listeners registered while this notifier is current are stored here and called from each
     * setContentView override.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate runs with this notifier current, and the previous notifier is
        // restored straight afterwards, so registrations from other instances go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, so the parent's init runs after the
        // fragments were created or looked up in super.onCreate.
        setContentView(R.layout.activity_newonline_enclosure);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast relies on the caller expecting the exact view type declared for that
        // id.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Takes effect only inside onCreate's replaceNotifier window, while this instance's
        // notifier is current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is set lets onViewChanged find views that now exist.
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
     * The three factories differ only in which starting point the builder records, which later
     * decides who receives the result.
     */
    public static EnclosureActivity_ .IntentBuilder_ intent(Context context) {
        return new EnclosureActivity_ .IntentBuilder_(context);
    }

    public static EnclosureActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new EnclosureActivity_ .IntentBuilder_(fragment);
    }

    public static EnclosureActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new EnclosureActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these ids missing from the layout leaves the matching field null, and init would
        // then fail when it uses that field.
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        tlTitle = ((TabLayout) hasViews.internalFindViewById(R.id.tlTitle));
        vpList = ((ViewPager) hasViews.internalFindViewById(R.id.vpList));
        // The parent's init needs all four fields, so it is called only after they are assigned.
        init();
    }

    /**
     * fragment_ and fragmentSupport_ are set by at most one constructor each, so at most one of
     * them is non-null.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<EnclosureActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EnclosureActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EnclosureActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EnclosureActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Priority order: support fragment, platform fragment, Activity context. The
            // support-fragment call takes no options bundle, so lastOptions is dropped on that
            // path.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity context there is no caller to receive a result, so
                        // the activity is started plainly and requestCode is unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
