/*
 * Connects NewsCompanyNewsActivity to its layout and supplies intent builders that start it. In
 * onCreate, the activity registers itself as a listener on its own view-change notifier, lets the
 * parent onCreate run and then sets the layout. Each setContentView overload triggers
 * onViewChanged, which looks up the five views, attaches the back click and calls init last. This
 * ensures init, and the detail fetch it may start, only happen with views bound. The static intent
 * methods create a builder for a context, a platform fragment or a support fragment.
 */
package com.cysato.taimengbao.activity.news;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsCompanyNewsActivity_
    extends NewsCompanyNewsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier means init_ registers the listener on it; the
        // notifier that was current before is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, once the listener is registered, so this call
        // triggers the binding.
        setContentView(R.layout.activity_news_detail);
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
        // Any later call to a setContentView overload binds the fields again and calls init once
        // more, which re-fetches the detail when a "NewsId" extra is present.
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

    public static NewsCompanyNewsActivity_ .IntentBuilder_ intent(Context context) {
        return new NewsCompanyNewsActivity_ .IntentBuilder_(context);
    }

    public static NewsCompanyNewsActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new NewsCompanyNewsActivity_ .IntentBuilder_(fragment);
    }

    public static NewsCompanyNewsActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new NewsCompanyNewsActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are taken by id from the current layout; an id the layout lacks leaves that field
        // null.
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        tvNewsTitle = ((TextView) hasViews.internalFindViewById(R.id.tvNewsTitle));
        tvNewsTime = ((TextView) hasViews.internalFindViewById(R.id.tvNewsTime));
        wvNewsContent = ((WebView) hasViews.internalFindViewById(R.id.wvNewsContent));
        {
            View view = hasViews.internalFindViewById(R.id.ivBack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewsCompanyNewsActivity_.this.onClick(view);
                    }

                });
            }
        }
        // init is called after every field is bound, so it can set the title and request the
        // detail.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewsCompanyNewsActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewsCompanyNewsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NewsCompanyNewsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewsCompanyNewsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A support fragment takes precedence, then a platform fragment, then the context. Only a
         * fragment or an Activity can receive the result; any other context falls back to a plain
         * start with no result returned.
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
