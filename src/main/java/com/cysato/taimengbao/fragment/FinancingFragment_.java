/*
 * Binds the layout's views and click handlers to FinancingFragment and then calls its init.
 * onCreate registers this fragment as a listener on its own notifier. onCreateView falls back to
 * inflating fragment_contract when the superclass returns no view. onViewCreated fires the
 * notifier, which runs onViewChanged to look up each view, hook clicks to onClick and then call
 * init. onDestroyView drops every view reference.
 */
package com.cysato.taimengbao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FinancingFragment_ extends FinancingFragment
    implements HasViews, OnViewChangedListener {

  private View contentView_;

  /**
   * Holds the listener registered in init_; it is fired from onViewCreated.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ =
      new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This notifier is swapped in only around init_, so the registration lands on this fragment's
    // own notifier, and the previous one is restored afterwards.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView or after onDestroyView, so any lookup made then yields
    // null.
    return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_contract, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the view fields after teardown stops the fragment, which can live on as the shared
    // instance, from holding views that are gone.
    contentView_ = null;
    tvStartTime = null;
    tvEndTime = null;
    tvTypeName = null;
    lvList = null;
    tvArea = null;
    tvContract = null;
    llHead = null;
    cbGender = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tvStartTime = (TextView) hasViews.internalFindViewById(R.id.sales_search_TextView_startTime);
    tvEndTime = (TextView) hasViews.internalFindViewById(R.id.sales_search_TextView_endTime);
    tvTypeName = (TextView) hasViews.internalFindViewById(R.id.sales_search_TextView_typeName);
    lvList = (ListView) hasViews.internalFindViewById(R.id.lvList);
    tvArea = (TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_one);
    tvContract = (TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_two);
    llHead = (LinearLayout) hasViews.internalFindViewById(R.id.ilHead);
    cbGender = (CheckBox) hasViews.internalFindViewById(R.id.cbGender);
    View view_sales_search_LinearLayout_type = hasViews.internalFindViewById(R.id.sales_search_LinearLayout_type);
    // A click hook is set only on views the layout actually has. Each hook forwards to onClick,
    // which branches on the view id.
    if (view_sales_search_LinearLayout_type != null) {
      view_sales_search_LinearLayout_type.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FinancingFragment_.this.onClick(view);
        }
      });
    }
    if (tvStartTime != null) {
      tvStartTime.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FinancingFragment_.this.onClick(view);
        }
      });
    }
    if (tvEndTime != null) {
      tvEndTime.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FinancingFragment_.this.onClick(view);
        }
      });
    }
    // init runs last, after every view field has been assigned.
    init();
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FinancingFragment> {

    @Override
    public FinancingFragment build() {
      // build returns a new fragment carrying the builder's arguments, separate from the shared
      // instance given out by getInstance.
      FinancingFragment_ fragment_ = new FinancingFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
