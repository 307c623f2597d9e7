/*
 * Binds fifteen views from the MainActivity_ layout into that activity's fields, and clears them
 * again. The constructor looks up each id under a root view and stores the result in the target's
 * field. unbind() then sets every field to null. The binding has to be created after the layout is
 * inflated, and unbind may run only once.
 */
package com.cysato.taimengbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.cysato.taimengbao.R;

public class MainActivity__ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards, which is how a second unbind() is
   * detected.
   */
  private MainActivity_ target;

  @UiThread
  public MainActivity__ViewBinding(MainActivity_ target) {
    // With no root given, lookups search the whole window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity__ViewBinding(MainActivity_ target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup fail with an exception; the
    // quoted string names the field in that failure.
    target.main_ImageView_personal = Utils.findRequiredViewAsType(source, R.id.main_ImageView_personal, "field 'main_ImageView_personal'", ImageView.class);
    target.rollPageViewTop = Utils.findRequiredViewAsType(source, R.id.rollPageViewTop, "field 'rollPageViewTop'", RollPagerView.class);
    target.tvMoreBroadcast = Utils.findRequiredViewAsType(source, R.id.tvMoreBroadcast, "field 'tvMoreBroadcast'", TextView.class);
    target.tvMoreNews = Utils.findRequiredViewAsType(source, R.id.tvMoreNews, "field 'tvMoreNews'", TextView.class);
    // Looked up with no class, so this field receives a plain View.
    target.llSearch = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch'");
    target.recycleBroadcast = Utils.findRequiredViewAsType(source, R.id.recycleBroadcast, "field 'recycleBroadcast'", RecyclerView.class);
    target.recycleNews = Utils.findRequiredViewAsType(source, R.id.recycleNews, "field 'recycleNews'", RecyclerView.class);
    target.ivMainTitle = Utils.findRequiredViewAsType(source, R.id.ivMainTitle, "field 'ivMainTitle'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Field names do not follow the ids here: ll_questions binds to llQuestions and ll_query_apply
    // binds to llApplyCount.
    target.llQuestions = Utils.findRequiredViewAsType(source, R.id.ll_questions, "field 'llQuestions'", LinearLayout.class);
    target.llApplyCount = Utils.findRequiredViewAsType(source, R.id.ll_query_apply, "field 'llApplyCount'", LinearLayout.class);
    target.rbOne = Utils.findRequiredViewAsType(source, R.id.rbOne, "field 'rbOne'", RadioButton.class);
    target.rbTwo = Utils.findRequiredViewAsType(source, R.id.rbTwo, "field 'rbTwo'", RadioButton.class);
    target.ivScanList = Utils.findRequiredViewAsType(source, R.id.ivScanList, "field 'ivScanList'", ImageView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.ivQrcode, "field 'ivQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity_ target = this.target;
    // A second call reaches this line with target already null, so it throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields, so the binding object stops pointing at the
    // activity even though it keeps existing.
    this.target = null;

    // Nulling the fields stops the activity holding on to views it no longer shows.
    target.main_ImageView_personal = null;
    target.rollPageViewTop = null;
    target.tvMoreBroadcast = null;
    target.tvMoreNews = null;
    target.llSearch = null;
    target.recycleBroadcast = null;
    target.recycleNews = null;
    target.ivMainTitle = null;
    target.viewPager = null;
    target.llQuestions = null;
    target.llApplyCount = null;
    target.rbOne = null;
    target.rbTwo = null;
    target.ivScanList = null;
    target.ivQrcode = null;
  }
}
