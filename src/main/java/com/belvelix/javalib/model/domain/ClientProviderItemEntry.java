/*
 * Extends ItemEntry with display lines and an MLS disclaimer flag, parsed from a JSON array by
 * valuesOf. Each Line pairs a LineType with text and value strings.
 */
package com.belvelix.javalib.model.domain;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belvelix.javalib.model.domain.property.ItemEntry;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * These POJO classes are used for JSON serialization/deserialization between API responses and front-end services
 */
@SuppressWarnings("CanBeFinal")
public class ClientProviderItemEntry  extends ItemEntry implements Serializable {
    public List<Line> lines;
    @SerializedName("show_mls_disclaimer")
    public Boolean showMlsDisclaimer;

    /**
     * Null or empty input returns null; otherwise Gson parses an array and Arrays.asList wraps it
     * in a fixed-size list, so add or remove on the result throws UnsupportedOperationException.
     */
    public static List<ClientProviderItemEntry> valuesOf(String json){
        List<ClientProviderItemEntry> clientProviderItemEntries = null;
        if (json != null && !json.isEmpty()) {
            clientProviderItemEntries = Arrays.asList(new Gson().fromJson(json,
                    ClientProviderItemEntry[].class));
        }
        return clientProviderItemEntries;
    }

    /**
     * Each SerializedName pins a constant to its exact upper-case JSON string.
     */
    public static enum LineType {
        @SerializedName("PHONE") PHONE,
        @SerializedName("EMAIL") EMAIL,
        @SerializedName("URI") URI
    }

    public static class Line implements Serializable {
        public LineType type;
        public String text;
        public String value;
    }
}
