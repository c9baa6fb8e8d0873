package com.belvelix.javalib.mvp;

/**
 * Simple base interface for Presenters from which all Presenters are extended.<br/>
 *
 * <br/>
 * Clients will probably extend AbstractPresenter instead of implementing this interface.
 *
 */

public interface BasePresenter {
    /**
     * Method that control the lifecycle of the view.
     * <br/>
     * It should be called when the view is first displayed.
     */
    void start();

    /**
     * Counterpart of start(), called when a previously shown view comes back.
     */
    void resume();

}
