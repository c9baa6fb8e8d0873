package com.belvelix.javalib.mvp;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 *
 * Intended to be extended by concrete Presenters for Views
 *
 * @param <V> - the concrete View instance whose presenter is extending this class
 */

abstract public class AbstractPresenter<V extends BaseView> implements BasePresenter {


    // save a reference to a weak reference for the view to limit leaks
    private final WeakReference<V> mView;

    /**
     * Throws RuntimeException on a null view; otherwise the view is held only weakly, and this
     * presenter is handed to it through setPresenter.
     */
    public AbstractPresenter(V view) {
        if (view == null) throw new RuntimeException("View for Presenter cannot be null!");
        mView = new WeakReference<>(view);
        // Runs after mView is assigned, so a view that calls back into the presenter from
        // setPresenter already finds the reference set.
        view.setPresenter(this);
    }

    @Deprecated
    // prefer withView() over reaching directly to the view
    protected V getView() {
        // Returns null once the view has been garbage collected; callers must check.
        V view = null;
        if (null != mView) {
            view = mView.get();
        }
        return view;
    }

    /**
     * @return true if the view held by the underlying weak reference isn't null
     */
    @Deprecated
    protected boolean isValidView() {
        if (null != mView) {
            V view = mView.get();
            return (view != null);
        }

        return false;
    }

    /**
     * Preferred method to apply an Action1<V> on the underlying View instance if it is not null
     * This will spare clients from the general inconvenience of handling the WeakReference
     * @param block the action to run on the view
     */
    public final void withView(Action1<V> block) {
        // The view is read twice, once to check and once to pass, so it can be collected in
        // between and the block may receive null.
        if (isValidView()) {
            block.call(getView());
        }
    }

    @Override
    public void start() {
        // no-op
    }

    @Override
    public void resume() {
        // no-op
    }
}
