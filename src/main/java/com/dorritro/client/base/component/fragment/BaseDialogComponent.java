/*
 * Base of dialog components: onCreate builds the presenter and attaches this fragment as its view,
 * onCreateView delegates to onCreateContentView, and onViewCreated binds ButterKnife fields before
 * the subclass hook. The binding is undone in onDestroyView and the presenter detached in
 * onDestroy. Subclasses must implement MvpView, because onCreate casts this to it.
 */
package com.dorritro.client.base.component.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorritro.client.base.component.ComponentHost;
import com.dorritro.client.base.mvp.MvpPresenter;
import com.dorritro.client.base.mvp.MvpView;

/**
 * Dialog component: its presenter comes from createPresenter, its views are bound with
 * ButterKnife before onContentViewCreated runs.
 */
public abstract class BaseDialogComponent extends DialogFragment {

	/**
	 * Set in onCreate and kept, detached, after onDestroy; getPresenter returns null before
	 * onCreate.
	 */
	private MvpPresenter presenter;
	private Unbinder unbinder;

	protected abstract MvpPresenter createPresenter();

	public abstract View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

	public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
	}

	public MvpPresenter getPresenter() {
		return presenter;
	}

	/**
	 * Null when the fragment is not attached or its activity does not implement ComponentHost.
	 */
	public ComponentHost getComponentHost() {
		return getActivity() instanceof ComponentHost ? (ComponentHost) getActivity() : null;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = createPresenter();
		presenter.attachView((MvpView) this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return onCreateContentView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		onContentViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The binding ends with each view, while the presenter lives until onDestroy, so a dialog
		// whose view is recreated keeps the same presenter and is bound again in onViewCreated.
		unbinder.unbind();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.detachView();
	}
}
