/*
 * Subclass that carries out the view binding and click wiring for ContractFragment. onCreate
 * registers this object with its own notifier. onCreateView inflates fragment_contract when the
 * superclass returns no view. onViewCreated fires the notifier, and onViewChanged then looks up
 * each view, attaches click listeners that forward to onClick, and finally calls init.
 * onDestroyView drops every view reference, so a later view creation binds fresh views and runs
 * init again.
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

public final class ContractFragment_ extends ContractFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per instance; onViewCreated fires it once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in around init_ so that the registration lands here.
        // The previous notifier is then restored, so objects created later are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made outside that
        // span find nothing.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_contract, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references means the destroyed view tree is not held; onViewChanged sets
        // them again for the next view.
        contentView_ = null;
        tvStartTime = null;
        tvEndTime = null;
        llType = null;
        tvTypeName = null;
        lvList = null;
        tvArea = null;
        tvContract = null;
        ilHead = null;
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

    /**
     * Unlike getInstance, each build makes a new instance that is not cached, and it carries the
     * builder's arguments.
     */
    public static ContractFragment_.FragmentBuilder_ builder() {
        return new ContractFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, and click listeners below are attached only to views
        // that were found.
        tvStartTime = ((TextView) hasViews.internalFindViewById(R.id.sales_search_TextView_startTime));
        tvEndTime = ((TextView) hasViews.internalFindViewById(R.id.sales_search_TextView_endTime));
        llType = ((LinearLayout) hasViews.internalFindViewById(R.id.sales_search_LinearLayout_type));
        tvTypeName = ((TextView) hasViews.internalFindViewById(R.id.sales_search_TextView_typeName));
        lvList = ((ListView) hasViews.internalFindViewById(R.id.lvList));
        tvArea = ((TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_one));
        tvContract = ((TextView) hasViews.internalFindViewById(R.id.sales_search_Table_TextView_two));
        ilHead = ((LinearLayout) hasViews.internalFindViewById(R.id.ilHead));
        cbGender = ((CheckBox) hasViews.internalFindViewById(R.id.cbGender));
        if (llType!= null) {
            llType.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContractFragment_.this.onClick(view);
                }
            }
);
        }
        if (tvStartTime!= null) {
            tvStartTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContractFragment_.this.onClick(view);
                }
            }
);
        }
        if (tvEndTime!= null) {
            tvEndTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContractFragment_.this.onClick(view);
                }
            }
);
            tvEndTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ContractFragment_.this.onClick(view);
                }
            }
);
        }
        // init runs last, so every view and click listener is in place before it starts the first
        // request.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ContractFragment_.FragmentBuilder_, ContractFragment>
    {


        @Override
        public ContractFragment build() {
            ContractFragment_ fragment_ = new ContractFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
