package com.belvelix.javalib.mvp;

/**
 *
 * Base interface for all Views.
 * View classes should implement this with the appropriate Presenter type.
 *
 */
public interface BaseView<T> {

    /**
     * Sets the Presenter of this View
     * @param presenter the presenter of this view
     */
    void setPresenter(T presenter);
}
