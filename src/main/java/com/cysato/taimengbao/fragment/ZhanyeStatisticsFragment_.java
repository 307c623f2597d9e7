/*
 * Concrete subclass that getInstance and builder create, adding the view plumbing for
 * ZhanyeStatisticsFragment. onCreate registers the instance with its own notifier, and
 * onViewCreated fires that notifier. onViewChanged then looks up every bound field by id, routes
 * clicks on the two date fields and the type row to the parent's onClick, and calls init last, so
 * init always sees bound fields. onDestroyView sets those fields back to null.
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

public final class ZhanyeStatisticsFragment_
        extends ZhanyeStatisticsFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the registration in init_ lands on it, then
        // restores the previous notifier once creation is done.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so any lookup made then yields
        // null fields.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Uses the parent's view if it returns one; otherwise it inflates the layout without
        // attaching it, because the fragment manager adds the returned view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_zhanye_statistics, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references lets the old view hierarchy be released; the fields stay null
        // until the next onViewChanged.
        contentView_ = null;
        sales_search_TextView_startTime = null;
        sales_search_TextView_endTime = null;
        sales_search_LinearLayout_type = null;
        sales_search_TextView_typeName = null;
        sales_search_Table_TextView_one = null;
        sales_search_Table_TextView_two = null;
        sales_search_Table_TextView_three = null;
        sales_search_Table_TextView_four = null;
        sales_search_Table_TextView_five = null;
        sales_person_head = null;
        sales_person_ListView_datas = null;
        cbGender = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This call starts onViewChanged, where the fields are bound and init runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each call makes a new instance, separate from the one getInstance caches.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        sales_search_TextView_startTime = (TextView) hasViews.internalFindViewById(R.id.sales_search_TextView_startTime);
        sales_search_TextView_endTime = (TextView) hasViews.internalFindViewById(R.id.sales_search_TextView_endTime);
        sales_search_LinearLayout_type = (LinearLayout) hasViews.internalFindViewById(R.id.sales_search_LinearLayout_type);
        sales_search_TextView_typeName = (TextView) hasViews.internalFindViewById(R.id.sales_search_TextView_typeName);
        sales_search_Table_TextView_one = (TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_one);
        sales_search_Table_TextView_two = (TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_two);
        sales_search_Table_TextView_three = (TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_three);
        sales_search_Table_TextView_four = (TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_four);
        sales_search_Table_TextView_five = (TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_five);
        sales_person_head = (LinearLayout) hasViews.internalFindViewById(R.id.sales_person_head);
        sales_person_ListView_datas = (ListView) hasViews.internalFindViewById(R.id.lv_data);
        cbGender = (CheckBox) hasViews.internalFindViewById(R.id.cbGender);
        // The null checks skip listeners for ids that the layout lacks. cbGender gets its listener
        // later, in initView.
        if (sales_search_LinearLayout_type != null) {
            sales_search_LinearLayout_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ZhanyeStatisticsFragment_.this.onClick(view);
                }
            });
        }
        if (sales_search_TextView_startTime != null) {
            sales_search_TextView_startTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ZhanyeStatisticsFragment_.this.onClick(view);
                }
            });
        }
        if (sales_search_TextView_endTime != null) {
            sales_search_TextView_endTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ZhanyeStatisticsFragment_.this.onClick(view);
                }
            });
        }
        // Runs last so that every field and click route is in place before the first query.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, ZhanyeStatisticsFragment> {

        @Override
        public ZhanyeStatisticsFragment build() {
            ZhanyeStatisticsFragment_ fragment_ = new ZhanyeStatisticsFragment_();
            // Passes on the arguments collected through FragmentBuilder.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
