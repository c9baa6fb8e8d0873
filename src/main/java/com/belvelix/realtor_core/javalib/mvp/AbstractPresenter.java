/*
 * Base presenter that keeps its view through a weak reference and registers itself as that view's
 * presenter when constructed. Subclasses reach the view through withView, which runs the action
 * only while the view is still reachable. start and resume do nothing unless overridden.
 */
package com.belvelix.realtor_core.javalib.mvp;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * Contains abstract and generic concepts to be re-used by all Presenters
 */
public abstract class AbstractPresenter<V extends BaseView> implements BasePresenter {
    /**
     * Weak, so the presenter does not by itself keep the view reachable.
     */
    private final WeakReference<V> mView;

    public AbstractPresenter(final V view) {
        if (view == null) {
            throw new RuntimeException("View for Presenter cannot be null!");
        }

        this.mView = new WeakReference<>(view);
        view.setPresenter(this);
    }

    @Deprecated()
    protected V getView() {
        return mView != null ? mView.get() : null;
    }

    @Deprecated()
    protected boolean isValidView() {
        return mView != null && mView.get() != null;
    }

    public final void withView(Action1<V> action) {
        if (isValidView()) {
            action.call(getView());
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }
}
