/*
 * Screens a tracked action happens on; toString returns the camel-case label, so MAPLISTVIEW gives
 * MapListView.
 */
package com.belvelix.network.mapitracking.enums;

public enum CurrentView implements TrackingEnum {
    MAPVIEW("MapView"),
    LISTVIEW("ListView"),
    MAPLISTVIEW("MapListView"),
    LDP("LDP");

    private final String mCurrentView;

    CurrentView(String currentView) {
        mCurrentView = currentView;
    }

    @Override
    public String toString() {
        return mCurrentView;
    }
}
