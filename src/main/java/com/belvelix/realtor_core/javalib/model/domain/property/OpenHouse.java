/*
 * Holds one open house's start and end dates, time zone, dst string, comments and contact phone,
 * built through constructors and setters or parsed from JSON by Gson in valueOf. The static
 * helpers give a search window that starts at the date DateUtils returns and runs for a fixed
 * number of days. equals and hashCode both use all six instance fields, so equal objects hash
 * alike, while toString prints only the dates.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Strings;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Data model for Open House details
 */
public class OpenHouse implements Serializable {

    /**
     * Length of the search window in days; getSearchEndDate turns it into 14 * 24 * 60 * 60 * 1000
     * = 1,209,600,000 milliseconds.
     */
    private static final int SHOW_OPEN_HOUSES_FOR_NEXT_X_DAYS = 14;
    /**
     * Only dst has an explicit JSON key, so the other fields are matched by Gson under their own
     * field names, such as start_date.
     */
    @SerializedName("dst")
    private String dst;
    @SuppressWarnings("unused")
    private Date start_date;
    @SuppressWarnings("unused")
    private Date end_date;
    @SuppressWarnings("unused")
    private TimeZone time_zone;
    @SuppressWarnings("unused")
    private String comments;
    @SuppressWarnings("unused")
    private String contact_phone;


    /**
     * Adds a fixed count of milliseconds rather than calendar days, and calls getSearchStartDate
     * again instead of taking a start value from the caller.
     */
    public static Date getSearchEndDate() {
        return new Date(getSearchStartDate().getTime() + (SHOW_OPEN_HOUSES_FOR_NEXT_X_DAYS * 24L * 60 * 60 * 1000));
    }

    public static Date getSearchStartDate() {
        return DateUtils.CreateDate.getMidnightMorningLocalTimeZone();
    }

    /**
     * Null or empty text yields null rather than an empty object; any other text is handed to Gson
     * unchecked.
     */
    public static OpenHouse valueOf(String json) {
        if (json != null && !json.isEmpty()) {
            Gson gson = new Gson();
            return gson.fromJson(json, OpenHouse.class);
        }
        return null;
    }

    public OpenHouse() {
    }

    /**
     * Leaves contact_phone null.
     */
    public OpenHouse(Date start_date, Date end_date, TimeZone time_zone,
                     String comments) {
        this.start_date = start_date;
        this.end_date = end_date;
        this.time_zone = time_zone;
        this.comments = comments;
    }

    /**
     * The only path that passes the phone through Strings.formatPhoneNumber; setContact_phone
     * stores its argument as given.
     */
    public OpenHouse(Date start_date, Date end_date, TimeZone timeZone,
                     String comments, String contact_phone) {
        this.start_date = start_date;
        this.end_date = end_date;
        this.time_zone = timeZone;
        this.comments = comments;
        this.contact_phone = Strings.formatPhoneNumber(contact_phone);
    }

    /**
     * Leaves the time zone null, so isValid returns false until setTimeZone is called.
     */
    public OpenHouse(Date start_date, Date end_date) {
        super();
        this.start_date = start_date;
        this.end_date = end_date;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        OpenHouse openHouse = (OpenHouse) other;

        // Uses the non-short-circuit & so every comparison runs; the result is the same as with
        // &&, and it reads the other object's fields through its getters.
        return Objects.equals(start_date, openHouse.getStartDate())
                &
                Objects.equals(end_date, openHouse.getEndDate())
                &
                Objects.equals(time_zone, openHouse.getTimeZone())
                &
                Objects.equals(dst, openHouse.getDst())
                &
                Objects.equals(comments, openHouse.getComments())
                &
                Objects.equals(contact_phone, openHouse.getContact_phone());
    }

    public String getComments() {
        return comments;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getDst() {
        return dst;
    }

    public Date getEndDate() {
        return end_date;
    }

    public Date getStartDate() {
        return start_date;
    }

    public TimeZone getTimeZone() {
        return time_zone;
    }

    @Override
    public int hashCode() {
        // Mixes in the same six fields that equals compares, with 0 for a null field, keeping
        // equal objects on equal hashes.
        int hash = 17;

        hash = 31 * hash + ((start_date == null) ? 0 : start_date.hashCode());
        hash = 31 * hash + ((end_date == null) ? 0 : end_date.hashCode());
        hash = 31 * hash + ((time_zone == null) ? 0 : time_zone.hashCode());
        hash = 31 * hash + ((dst == null) ? 0 : dst.hashCode());
        hash = 31 * hash + ((comments == null) ? 0 : comments.hashCode());
        hash = 31 * hash + ((contact_phone == null) ? 0 : contact_phone.hashCode());
        
        return hash;
    }

    /**
     * End date, dst, comments and phone are not required.
     */
    public boolean isValid() {
        return time_zone != null && start_date != null;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public void setEndDate(Date end_date) {
        this.end_date = end_date;
    }

    public void setStartDate(Date start_date) {
        this.start_date = start_date;
    }

    public void setTimeZone(TimeZone time_zone) {
        this.time_zone = time_zone;
    }

    @Override
    public String toString() {
        // Omits time zone, dst, comments and phone.
        return "OpenHouse{" +
                "start_date=" + start_date +
                ", end_date=" + end_date +
                '}';
    }
}
