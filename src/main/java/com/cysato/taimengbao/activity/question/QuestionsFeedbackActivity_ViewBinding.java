/*
 * Wires the feedback activity's views for ButterKnife. It looks up the back button and the image
 * grid in a root view and stores them in the activity's fields. Clicks on the back and submit
 * views are sent to onViewClicked. unbind clears the fields and detaches both listeners.
 */
package com.cysato.taimengbao.activity.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class QuestionsFeedbackActivity_ViewBinding implements Unbinder {
  private QuestionsFeedbackActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131297041;

  /**
   * Holds the submit view, which has no activity field but still needs its listener removed on
   * unbind.
   */
  private View view2131298215;

  @UiThread
  public QuestionsFeedbackActivity_ViewBinding(QuestionsFeedbackActivity target) {
    // Uses the window's decor view as the root, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsFeedbackActivity_ViewBinding(final QuestionsFeedbackActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text only names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131297041 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvQuestions = Utils.findRequiredViewAsType(source, R.id.rv_questions, "field 'rvQuestions'", RecyclerView.class);
    // Submit is bound only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view2131298215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsFeedbackActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvQuestions = null;

    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131298215.setOnClickListener(null);
    view2131298215 = null;
  }
}
