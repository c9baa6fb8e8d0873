/*
 * Limits a search to open houses in a fourteen-day window that starts at local midnight this
 * morning. This happens when the segment is exactly "shw-oh" or contains "show-open-house".
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;
import com.belvelix.utils.DateUtils;

import java.util.Date;

public class OpenHousePathProcessor implements ISrpPathProcessor {
    private static final String PATH_IDENTIFIER_OPEN_HOUSE = "shw-oh";
    private static final String PATH_IDENTIFIER_SHOW_OPEN_HOUSE = "show-open-house";

    private static final int SHOW_OPEN_HOUSES_FOR_NEXT_X_DAYS = 14;
    private static final long MILLIS_PER_DAY = 86400000L;

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        // getScore accepts any segment containing "shw-oh", but here the short form must match
        // exactly, so "shw-oh-x" scores 200 yet sets no dates.
        if (path.equals(PATH_IDENTIFIER_OPEN_HOUSE) || path.contains(PATH_IDENTIFIER_SHOW_OPEN_HOUSE)) {
            Date nowDate = DateUtils.CreateDate.getMidnightMorningLocalTimeZone();
            builder.setOpenHouseDateMin(nowDate);
            // 14 × 86,400,000 ms gives 1,209,600,000 ms, which is added to the midnight start to
            // get the max.
            long twoWeeks = (SHOW_OPEN_HOUSES_FOR_NEXT_X_DAYS * MILLIS_PER_DAY);
            Date twoWeeksFromNow = new Date(nowDate.getTime() + twoWeeks);
            builder.setOpenHouseDateMax(twoWeeksFromNow);
        }

    }

    @Override
    public int getScore(String path, int currentPathIndex) {
        return (path.contains(PATH_IDENTIFIER_OPEN_HOUSE) || path.contains(PATH_IDENTIFIER_SHOW_OPEN_HOUSE)) ? 200 : 0;
    }
}
