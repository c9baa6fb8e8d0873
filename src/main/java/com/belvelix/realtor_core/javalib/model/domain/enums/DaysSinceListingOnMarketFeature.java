/*
 * Buckets for how long a listing has been on the market, in days from 0 to 30. bestGuess rounds an
 * on-market date up to the nearest bucket. findByValue parses a stored day count back to its
 * constant. getUtcTimezoneListingMinDateString turns a bucket into the earliest listing date
 * string that a search would accept.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

import com.belvelix.realtor_core.javalib.exceptions.UnknownDataException;
import com.belvelix.realtor_core.utils.DateUtils;

import java.util.Date;

public enum DaysSinceListingOnMarketFeature implements SelectorEnum {
    day_0(0),
    day_1(1),
    days_2(2),
    days_7(7),
    days_14(14),
    days_21(21),
    days_30(30);

    private final int mDays;

    DaysSinceListingOnMarketFeature(int days) {
        mDays = days;
    }

    /**
     * Returns null for a null date and for any age over 30 days, so callers must handle null in
     * both cases.
     */
    public static DaysSinceListingOnMarketFeature bestGuess(final Date onMarketDate) {
        if (onMarketDate == null) {
            // fail
            return null;
        }

        DaysSinceListingOnMarketFeature ret = null;

        Date now = new Date();
        long diff = now.getTime() - onMarketDate.getTime();
        // Integer division truncates, so 36 hours counts as 1 day and 10 days 23 hours counts as
        // 10 days.
        long diffDays = diff / 1000 / 60 / 60 / 24;

        if (diffDays == 0) {
            ret = day_0;
        } else if (diffDays <= 1) {
            ret = day_1;
        } else if (diffDays <= 2) {
            ret = days_2;
        } else if (diffDays <= 7) {
            ret = days_7;
        } else if (diffDays <= 14) {
            ret = days_14;
        } else if (diffDays <= 21) {
            ret = days_21;
        } else if (diffDays <= 30) {
            ret = days_30;
        }

        return ret;
    }

    public static DaysSinceListingOnMarketFeature findByValue(final String value) throws UnknownDataException {
        if (value == null) {
            return null;
        }

        Integer days = null;
        try {
            days = Integer.valueOf(value);
        } catch (NumberFormatException e) {
            // Any unparsable text such as "abc" becomes 0. An empty string fails the parse too but
            // leaves days null, so both cases end at day_0.
            if (value.length() > 0) {
                // We received some string value for some reason, lets treat this as the default
                days = 0;
            }
        }

        if (days == null) {
            return day_0;
        }

        DaysSinceListingOnMarketFeature[] features = DaysSinceListingOnMarketFeature.values();
        for (DaysSinceListingOnMarketFeature feature : features) {
            // Only exact bucket values match, so "5" or "-1" falls through to the exception.
            if (feature.getDays() == days) {
                return feature;
            }
        }
        throw new UnknownDataException("Unknown days since listing changed value: [" + value + "]");
    }

    public int getDays() {
        return mDays;
    }

    public String getUtcTimezoneListingMinDateString() {
        Date midnight = DateUtils.CreateDate.getMidnightMorningLocalTimeZone();
        // The 24L forces long arithmetic, so the product cannot overflow int. For days_7 this
        // subtracts 604,800,000 ms from the midnight value that DateUtils supplies.
        long minListing = midnight.getTime() - this.getDays() * 24L * 60 * 60 * 1000;
        Date listingDate = new Date(minListing);

        return DateUtils.DateToString.getIso8601UtcTimezoneDateStr(listingDate);
    }
}
