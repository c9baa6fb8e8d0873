/*
 * Extends ItemEntry with a list of typed contact lines and an MLS disclaimer flag, and parses a
 * JSON array of such entries.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.domain.property.ItemEntry;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ClientProviderItemEntry extends ItemEntry implements Serializable {

    public List<Line> lines;
    /**
     * This is boxed, so when the JSON omits show_mls_disclaimer the field stays null rather than
     * false.
     */
    @SerializedName("show_mls_disclaimer") public Boolean showMlsDisclaimer;

    public ClientProviderItemEntry() {

    }

    /**
     * Null or empty input gives null. Otherwise the result is an Arrays.asList view with a fixed
     * size, so adding or removing elements throws UnsupportedOperationException.
     */
    public static List<ClientProviderItemEntry> valuesOf(String value) {
        if (value != null && !value.isEmpty()) {
            Gson gson = new Gson();
            return Arrays.asList(gson.fromJson(value, ClientProviderItemEntry[].class));
        }
        return null;
    }


    public static class Line implements Serializable {

        public LineType type;
        public String text;
        public String value;

    }

    public enum LineType {
        @SerializedName("PHONE") PHONE,
        @SerializedName("EMAIL") EMAIL,
        @SerializedName("URI") URI

    }

}
