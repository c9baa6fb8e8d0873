/*
 * Callback that reports a panel drag as an integer progress value.
 */
package com.belvelix.realtor.view;

public interface PanelDraggedListener {
    void onPanelDragged(int progress);
}
