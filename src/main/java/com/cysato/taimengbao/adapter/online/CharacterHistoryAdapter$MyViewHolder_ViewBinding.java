/*
 * Wires the views of one history row into the fields of a CharacterHistoryAdapter.MyViewHolder,
 * and later releases them. The holder's constructor calls ButterKnife.bind, which creates this
 * object. Its constructor looks up each of the 31 views by id in the row and stores it in the
 * matching holder field. unbind reverses that, and works only once per binding, because the first
 * call drops the stored holder.
 */
package com.cysato.taimengbao.adapter.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

/**
 * As an Unbinder it is what ButterKnife.bind returns, so whoever keeps that value can release all
 * of the holder's view references through one unbind call.
 */
public class CharacterHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set once in the constructor and reset to null by unbind, and
   * that null is how a second unbind is detected.
   */
  private CharacterHistoryAdapter.MyViewHolder target;

  /**
   * Must run on the UI thread, like any view lookup. source is the inflated row, and every id
   * below has to exist in it.
   */
  @UiThread
  public CharacterHistoryAdapter$MyViewHolder_ViewBinding(CharacterHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it. It throws IllegalStateException
    // when the id is absent or the view has another type, and the quoted field name goes into that
    // message. So a layout missing any one of these ids fails when the holder is created rather
    // than later during binding.
    target.userphoto = Utils.findRequiredViewAsType(source, R.id.userphoto, "field 'userphoto'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.attachimg01 = Utils.findRequiredViewAsType(source, R.id.attachimg01, "field 'attachimg01'", ImageView.class);
    target.attachtype01 = Utils.findRequiredViewAsType(source, R.id.attachtype01, "field 'attachtype01'", TextView.class);
    target.linear01 = Utils.findRequiredViewAsType(source, R.id.linear01, "field 'linear01'", LinearLayout.class);
    target.attachimg02 = Utils.findRequiredViewAsType(source, R.id.attachimg02, "field 'attachimg02'", ImageView.class);
    target.attachtype02 = Utils.findRequiredViewAsType(source, R.id.attachtype02, "field 'attachtype02'", TextView.class);
    target.linear02 = Utils.findRequiredViewAsType(source, R.id.linear02, "field 'linear02'", LinearLayout.class);
    target.attachimg03 = Utils.findRequiredViewAsType(source, R.id.attachimg03, "field 'attachimg03'", ImageView.class);
    target.attachtype03 = Utils.findRequiredViewAsType(source, R.id.attachtype03, "field 'attachtype03'", TextView.class);
    target.linear03 = Utils.findRequiredViewAsType(source, R.id.linear03, "field 'linear03'", LinearLayout.class);
    target.attachimg04 = Utils.findRequiredViewAsType(source, R.id.attachimg04, "field 'attachimg04'", ImageView.class);
    target.attachtype04 = Utils.findRequiredViewAsType(source, R.id.attachtype04, "field 'attachtype04'", TextView.class);
    target.linear04 = Utils.findRequiredViewAsType(source, R.id.linear04, "field 'linear04'", LinearLayout.class);
    target.attachimg05 = Utils.findRequiredViewAsType(source, R.id.attachimg05, "field 'attachimg05'", ImageView.class);
    target.attachtype05 = Utils.findRequiredViewAsType(source, R.id.attachtype05, "field 'attachtype05'", TextView.class);
    target.linear05 = Utils.findRequiredViewAsType(source, R.id.linear05, "field 'linear05'", LinearLayout.class);
    target.attachimg06 = Utils.findRequiredViewAsType(source, R.id.attachimg06, "field 'attachimg06'", ImageView.class);
    target.attachtype06 = Utils.findRequiredViewAsType(source, R.id.attachtype06, "field 'attachtype06'", TextView.class);
    target.linear06 = Utils.findRequiredViewAsType(source, R.id.linear06, "field 'linear06'", LinearLayout.class);
    target.attachimg07 = Utils.findRequiredViewAsType(source, R.id.attachimg07, "field 'attachimg07'", ImageView.class);
    target.attachtype07 = Utils.findRequiredViewAsType(source, R.id.attachtype07, "field 'attachtype07'", TextView.class);
    target.linear07 = Utils.findRequiredViewAsType(source, R.id.linear07, "field 'linear07'", LinearLayout.class);
    target.attachimg08 = Utils.findRequiredViewAsType(source, R.id.attachimg08, "field 'attachimg08'", ImageView.class);
    target.attachtype08 = Utils.findRequiredViewAsType(source, R.id.attachtype08, "field 'attachtype08'", TextView.class);
    target.linear08 = Utils.findRequiredViewAsType(source, R.id.linear08, "field 'linear08'", LinearLayout.class);
    target.attachimg09 = Utils.findRequiredViewAsType(source, R.id.attachimg09, "field 'attachimg09'", ImageView.class);
    target.attachtype09 = Utils.findRequiredViewAsType(source, R.id.attachtype09, "field 'attachtype09'", TextView.class);
    target.linear09 = Utils.findRequiredViewAsType(source, R.id.linear09, "field 'linear09'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder reference is read and cleared before any field is nulled. A repeated call
    // therefore hits the check below and throws instead of running again.
    CharacterHistoryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be collected even if the holder object itself stays
    // referenced. The holder cannot be used to show a row after this.
    target.userphoto = null;
    target.username = null;
    target.content = null;
    target.time = null;
    target.attachimg01 = null;
    target.attachtype01 = null;
    target.linear01 = null;
    target.attachimg02 = null;
    target.attachtype02 = null;
    target.linear02 = null;
    target.attachimg03 = null;
    target.attachtype03 = null;
    target.linear03 = null;
    target.attachimg04 = null;
    target.attachtype04 = null;
    target.linear04 = null;
    target.attachimg05 = null;
    target.attachtype05 = null;
    target.linear05 = null;
    target.attachimg06 = null;
    target.attachtype06 = null;
    target.linear06 = null;
    target.attachimg07 = null;
    target.attachtype07 = null;
    target.linear07 = null;
    target.attachimg08 = null;
    target.attachtype08 = null;
    target.linear08 = null;
    target.attachimg09 = null;
    target.attachtype09 = null;
    target.linear09 = null;
  }
}
