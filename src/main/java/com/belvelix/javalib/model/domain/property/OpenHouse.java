package com.belvelix.javalib.model.domain.property;

import com.google.gson.Gson;
import com.belvelix.utils.DateUtils;
import com.belvelix.utils.Strings;

import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;

/**
 * Contains open house information.
 */
public class OpenHouse implements Serializable {

    /**
     * Length of the search window in days, used by getSearchEndDate.
     */
    private static final int SHOW_OPEN_HOUSES_FOR_NEXT_X_DAYS = 14;

    private String comments;
    private String contact_phone;
    private Date end_date;
    private Date start_date;
    private TimeZone time_zone;

    public OpenHouse(Date start_date, Date end_date, TimeZone time_zone, String comments,
        String contact_phone) {
        this.start_date = start_date;
        this.end_date = end_date;
        this.time_zone = time_zone;
        this.comments = comments;
        // Only this constructor formats the phone number. Instances built by Gson in valueOf keep
        // the raw value.
        this.contact_phone = Strings.formatPhoneNumber(contact_phone);
    }

    /**
     * The window is a fixed count of 86,400,000 ms days from local midnight. For example, 14 days
     * adds 1,209,600,000 ms. Across a daylight-saving change the end lands an hour off midnight.
     */
    public static Date getSearchEndDate() {
        // 86400000 ms per day
        return new Date(getSearchStartDate().getTime()
                        + (long) SHOW_OPEN_HOUSES_FOR_NEXT_X_DAYS * 86400000L);
    }

    public static Date getSearchStartDate() {
        return DateUtils.CreateDate.getMidnightMorningLocalTimeZone();
    }

    /**
     * Create an OpenHouse object from a JSON string.
     *
     * @param json
     * @return OpenHouse constructed from JSON, or null for a null or empty string
     */
    public static OpenHouse valueOf(String json) {
        // Null or empty input gives null rather than an exception. Malformed non-empty JSON is
        // left to Gson.
        if (json == null || json.isEmpty()) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, OpenHouse.class);
    }

    /**
     * Leaves time_zone null, so isValid is false for objects built this way.
     */
    public OpenHouse(Date start_date, Date end_date) {
        this.start_date = start_date;
        this.end_date = end_date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OpenHouse openHouse = (OpenHouse) o;

        if (end_date != null ? !end_date.equals(openHouse.end_date) : openHouse.end_date != null) {
            return false;
        }

        return start_date != null ? start_date.equals(openHouse.start_date) : openHouse.start_date == null;
    }

    /**
     * Get comments made about the open house
     *
     * @return String comments
     */
    public String getComments() {
        return comments;
    }

    /**
     * Obtain the contact phone for the open house event
     *
     * @return String contact phone
     */
    public String getContact_phone() {
        return contact_phone;
    }

    /**
     * Get the date and time the open house ends.
     *
     * @return Date when open house ends
     */
    public Date getEndDate() {
        return end_date;
    }

    /**
     * Obtain the start date/time of the open house
     *
     * @return Date open house start
     */
    public Date getStartDate() {
        return start_date;
    }

    public TimeZone getTimeZone() {
        return time_zone;
    }

    @Override
    public int hashCode() {
        int result = start_date != null ? start_date.hashCode() : 0;
        result = 31 * result + (end_date != null ? end_date.hashCode() : 0);
        return result;
    }

    /**
     * Determine whether the object is in a valid state
     *
     * @return true if valid; false otherwise
     */
    public boolean isValid() {
        // end_date is not required, so a valid open house may have no end.
        return (time_zone != null && start_date != null);
    }

    /**
     * Create a text representation of the open house information.
     *
     * @return String representation of open house details.
     */
    public String toString() {
        return "OpenHouse{" + "start_date=" + start_date + ", end_date=" + end_date + '}';
    }
}
