/*
 * Plain holder for one view reference; getView returns null before attachView and after
 * detachView, so callers outside that span must check.
 */
package com.dorritro.client.base.mvp;

/**
 * Holds the view that the presenter reports to, from attachView until detachView.
 */
public class MvpPresenter<V extends MvpView> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
