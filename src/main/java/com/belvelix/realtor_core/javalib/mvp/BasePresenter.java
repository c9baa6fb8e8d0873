package com.belvelix.realtor_core.javalib.mvp;

/**
 * Contains abstract and generic concepts to be re-used by all Presenters
 */
public interface BasePresenter
{
    /**
     * Called when the view starts; default implementation is empty.
     */
    void start();

    void resume();
}
