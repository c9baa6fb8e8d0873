package com.belvelix.realtor_core.javalib.mvp;

/**
 * Contains abstract and generic concepts to be re-used by all Views
 */
public interface BaseView<T> {
    /**
     * Receives the presenter that constructed around this view.
     */
    void setPresenter(T presenter);
}
