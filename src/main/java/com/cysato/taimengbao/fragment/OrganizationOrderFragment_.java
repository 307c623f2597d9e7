/*
 * Subclass of OrganizationOrderFragment that binds its two views and then starts setup. onCreate
 * registers this object with its own OnViewChangedNotifier, and onCreateView keeps or inflates the
 * root. onViewCreated fires the notifier, and onViewChanged finds rvOrganization and hsView by id
 * before calling init(). onDestroyView drops the root and view references, and builder() creates
 * instances with the given arguments.
 */
package com.cysato.taimengbao.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysato.taimengbao.R;
import com.cysato.ui.MyHorizontalScrollView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrganizationOrderFragment_
    extends OrganizationOrderFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to this fragment's notifier only while init_ and the parent's onCreate
        // run; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No root means no lookup: null is returned before the view exists and after it is
        // destroyed.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout, not attached to the container, when the parent
        // supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_organization_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears references so nothing keeps the destroyed view alive.
        contentView_ = null;
        rvOrganization = null;
        hsView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, so binding happens once the root view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrganizationOrderFragment_.FragmentBuilder_ builder() {
        return new OrganizationOrderFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rvOrganization = ((RecyclerView) hasViews.internalFindViewById(R.id.rvOrganization));
        hsView = ((MyHorizontalScrollView) hasViews.internalFindViewById(R.id.hsView));
        // Both views are bound before init, which uses them directly in initView.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OrganizationOrderFragment_.FragmentBuilder_, OrganizationOrderFragment>
    {


        @Override
        public OrganizationOrderFragment build() {
            // Returns this subclass so view binding applies, with the builder's args as its
            // arguments.
            OrganizationOrderFragment_ fragment_ = new OrganizationOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
