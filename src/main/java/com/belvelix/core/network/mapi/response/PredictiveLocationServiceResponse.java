/*
 * Gson model for location autocomplete: the "autocomplete" array maps to a list whose entries
 * carry only the "formatted" text, stored as name.
 */
package com.belvelix.core.network.mapi.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PredictiveLocationServiceResponse extends ServiceResponseBase {

    @SerializedName("autocomplete")
    public List<PredictiveLocation> predictiveLocations;

    public static class PredictiveLocation {

        @SerializedName("formatted")
        public String name;

    }


}
