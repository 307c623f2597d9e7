/*
 * Binds the view fields of CharacterHistoryActivity and its back-button click, and clears them
 * again in unbind. The constructor looks up each view by id under the source view, failing if a
 * view is missing or has the wrong type, and sends back-button clicks to onViewClicked through a
 * debouncing listener.
 */
package com.cysato.taimengbao.activity.newonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class CharacterHistoryActivity_ViewBinding implements Unbinder {
  private CharacterHistoryActivity target;

  /**
   * Keeps the back button so that unbind can remove its click listener.
   */
  private View view2131296392;

  @UiThread
  public CharacterHistoryActivity_ViewBinding(CharacterHistoryActivity target) {
    // Uses the window's decor view as the root for all the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharacterHistoryActivity_ViewBinding(final CharacterHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears in the exception thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharacterHistoryActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.history = null;
    target.swipeTarget = null;

    // Detaching the listener stops a late click from calling onViewClicked on a released activity.
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
