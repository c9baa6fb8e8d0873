/*
 * View names for tracking; toString returns the label rather than the constant name, so
 * MAPLISTVIEW prints MapListView.
 */
package com.belvelix.realtor_core.network.mapitracking.enums;

public enum CurrentView implements TrackingEnum {
    MAPVIEW("MapView"),
    LISTVIEW("ListView"),
    MAPLISTVIEW("MapListView"),
    LDP("LDP");
    private final String mCurrentView;
    CurrentView(String currentView){
        mCurrentView = currentView;
    }
    @Override
    public String toString(){
         return mCurrentView;
    }
}
