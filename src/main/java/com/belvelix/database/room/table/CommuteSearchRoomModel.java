/*
 * Search row for a commute search, adding a place, a travel time and a current-location flag to
 * SearchRoomModel. The place is kept only as a JSON string, and getGooglePlace and setGooglePlace
 * convert through a new Gson on each call.
 */
package com.belvelix.database.room.table;

import com.google.gson.Gson;
import com.belvelix.realtor_core.javalib.model.responses.GooglePlace;

public class CommuteSearchRoomModel extends SearchRoomModel {
    private String googlePlaceJson;
    private int travelTime;
    private boolean useCurrentLocation;

    public String getGooglePlaceJson() {
        return googlePlaceJson;
    }

    /**
     * Each call parses the JSON again and returns a new object, so changes to it are kept only if
     * passed back to setGooglePlace; a null JSON string gives null.
     */
    public GooglePlace getGooglePlace() {
        return new Gson().fromJson(googlePlaceJson, GooglePlace.class);
    }

    public int getTravelTime() {
        return travelTime;
    }

    public boolean isUseCurrentLocation() {
        return useCurrentLocation;
    }

    public void setGooglePlaceJson(String googlePlaceJson) {
        this.googlePlaceJson = googlePlaceJson;
    }

    public void setGooglePlace(GooglePlace googlePlace) {
        this.googlePlaceJson = new Gson().toJson(googlePlace, GooglePlace.class);
    }

    public void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

    public void setUseCurrentLocation(boolean useCurrentLocation) {
        this.useCurrentLocation = useCurrentLocation;
    }
}
