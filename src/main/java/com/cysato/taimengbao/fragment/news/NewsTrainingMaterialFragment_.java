/*
 * Concrete fragment that inflates the training material layout, binds lvTrainingMaterial and tvMsg
 * once the view exists, and then calls init. onCreate installs this instance's notifier while
 * init_ registers the fragment as listener; onViewCreated fires it, and onViewChanged looks up
 * views through internalFindViewById on contentView_. onDestroyView clears the view fields, which
 * the parent's network callbacks check for null.
 */
package com.cysato.taimengbao.fragment.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.taimengbao.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsTrainingMaterialFragment_
		extends NewsTrainingMaterialFragment
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private View contentView_;

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped in only around init_, so the registration lands on this
		// instance's notifier, and the previous one is then restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns null before the view is created or after it is destroyed.
		if (contentView_ == null) {
			return null;
		}
		@SuppressWarnings({"UnnecessaryLocalVariable", "unchecked"})
		T view = (T) contentView_.findViewById(id);
		return view;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Uses a view from the superclass when it supplies one, otherwise inflates the layout
		// without attaching it to the container.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_news_training_material_layout, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView_ = null;
		lvTrainingMaterial = null;
		tvMsg = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		lvTrainingMaterial = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.lvTrainingMaterial));
		tvMsg = ((TextView) hasViews.internalFindViewById(R.id.tvMsg));
		init();
	}

	public static class FragmentBuilder_
			extends FragmentBuilder<FragmentBuilder_, NewsTrainingMaterialFragment> {

		@Override
		public NewsTrainingMaterialFragment build() {
			// Builds the concrete subclass and passes along the builder's arguments bundle.
			NewsTrainingMaterialFragment_ fragment_ = new NewsTrainingMaterialFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
