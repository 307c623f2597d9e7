/*
 * Extends FileInfoActivity to wire its AndroidAnnotations behaviour. onCreate registers this
 * instance as a view-change listener, runs the parent onCreate and then sets the layout; each
 * setContentView override fires the notifier, whose callback onViewChanged looks up ivBack and
 * calls init. The static intent methods return an IntentBuilder_ aimed at FileInfoActivity_, which
 * can start it from a Context, a framework Fragment or a support Fragment.
 */
package com.cysato.taimengbao.activity.requestfunds;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FileInfoActivity_ extends FileInfoActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes this instance's notifier the current one, so the listener registered
    // in init_ lands on it; the previous notifier is put back right after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after super.onCreate means the fragment fields are already filled by
    // FileInfoActivity.onCreate when the view-change callback runs init.
    setContentView(R.layout.activity_requestfunds_file);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked: the caller's expected type decides T, and a wrong type fails only
    // where the result is used.
    return (T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every layout change re-runs onViewChanged, so each setContentView call looks up ivBack and
    // runs init again.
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

  public static FileInfoActivity_.IntentBuilder_ intent(Context context) {
    return new FileInfoActivity_.IntentBuilder_(context);
  }

  public static FileInfoActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new FileInfoActivity_.IntentBuilder_(fragment);
  }

  public static FileInfoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new FileInfoActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    ivBack = (ImageView) hasViews.internalFindViewById(R.id.ivBack);
    init();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<FileInfoActivity_.IntentBuilder_> {

    private android.support.v4.app.Fragment fragmentSupport;

    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, FileInfoActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity becomes the context the intent is built from.
      super(fragment.getActivity(), FileInfoActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), FileInfoActivity_.class);
      fragmentSupport = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport != null) {
        // Unlike the other branches, this call does not pass lastOptions.
        fragmentSupport.startActivityForResult(intent, requestCode);
      } else if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent, lastOptions);
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
