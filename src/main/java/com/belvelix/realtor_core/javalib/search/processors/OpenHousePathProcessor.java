/*
 * Limits results to open houses within a fixed window when the path asks for them, in either the
 * short or the long form.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.utils.DateUtils;

import java.util.Date;

import static com.belvelix.realtor_core.javalib.search.processors.PathProcessorConstants.PATH_IDENTIFIER_OPEN_HOUSE;
import static com.belvelix.realtor_core.javalib.search.processors.PathProcessorConstants.PATH_IDENTIFIER_SHOW_OPEN_HOUSE;
import static com.belvelix.realtor_core.javalib.search.processors.PathProcessorConstants.SHOW_OPEN_HOUSES_FOR_NEXT_X_DAYS;

public class OpenHousePathProcessor implements ISrpPathProcessor {

    @Override
    public void apply(final String path, final SearchFilterBuilder builder) {
        // Here the short identifier must be the whole path, although getScore accepts it anywhere
        // in the path.
        if (path.equals(PATH_IDENTIFIER_OPEN_HOUSE) || path.contains(PATH_IDENTIFIER_SHOW_OPEN_HOUSE)) {
            final Date currentDate = DateUtils.CreateDate.getMidnightMorningLocalTimeZone();
            builder.setOpenHouseDateMin(currentDate);
            // The window ends SHOW_OPEN_HOUSES_FOR_NEXT_X_DAYS after local midnight today; 14 days
            // is 1,209,600,000 ms, and the L keeps the last multiplication in long arithmetic.
            builder.setOpenHouseDateMax(new Date(currentDate.getTime() + (SHOW_OPEN_HOUSES_FOR_NEXT_X_DAYS * 24 * 60 * 60 * 1000L)));
        }
    }

    @Override
    public int getScore(final String path, final int attemptsSoFar) {
        return (path.contains(PATH_IDENTIFIER_OPEN_HOUSE) || path.contains(PATH_IDENTIFIER_SHOW_OPEN_HOUSE)) ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
