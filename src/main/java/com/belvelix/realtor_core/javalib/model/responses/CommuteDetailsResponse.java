package com.belvelix.realtor_core.javalib.model.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Travel time from one origin to one destination, in the distance-matrix form: a status, rows
 * per origin, elements per destination.
 */
public class CommuteDetailsResponse implements Serializable {

    @SerializedName("status")
    private String status;
    @SerializedName("rows")
    private List<Row> rows;

    public String getStatus() {
        return status;
    }

    /**
     * Null when there are no rows.
     */
    public Row getFirstRow() {
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    public static class Row implements Serializable {
        @SerializedName("elements")
        private List<Element> elements;

        /**
         * Null when there are no elements.
         */
        public Element getFirstElement() {
            return elements == null || elements.isEmpty() ? null : elements.get(0);
        }
    }

    public static class Element implements Serializable {
        @SerializedName("status")
        private String status;
        @SerializedName("duration_in_traffic")
        private TextValue durationInTraffic;

        public String getStatus() {
            return status;
        }

        public TextValue getDurationInTrafficTextValue() {
            return durationInTraffic;
        }
    }

    /**
     * A figure as text for display ("25 mins") and as a number (seconds or metres).
     */
    public static class TextValue implements Serializable {
        @SerializedName("text")
        private String text;
        @SerializedName("value")
        private long value;

        public String getText() {
            return text;
        }
    }
}
