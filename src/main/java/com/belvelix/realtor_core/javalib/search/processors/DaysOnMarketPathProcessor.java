/*
 * Sets a days-on-market filter from a "dom-N" segment, looking up the feature by the text after
 * the prefix. Segments containing "dom-" score SrpPathProcessors.SUCCESS_NORMAL.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.DaysSinceListingOnMarketFeature;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.utils.Strings;

public class DaysOnMarketPathProcessor implements ISrpPathProcessor {

    private static final String PATH_IDENTIFIER_DAYS_ON_MARKET = "dom-";

    @Override
    public void apply(final String path, final SearchFilterBuilder builder) {
        if (Strings.isEmpty(path)) {
            return;
        }

        try {
            // Skipping 4 characters removes "dom-", so "dom-7" gives "7". The number is parsed
            // only to check that it is positive, and the lookup receives the original text, so
            // "dom-07" passes "07".
            String days = path.substring(4);
            int daysInt = Integer.parseInt(days);

            // Zero or negative values such as "dom-0" leave the filter unset. Non-numeric text, or
            // a path shorter than four characters, throws and is swallowed below.
            if (daysInt > 0) {
                builder.setDaysSinceListingOnMarket(DaysSinceListingOnMarketFeature.findByValue(days));
            }

        } catch (Exception exc) {
            // eat exception
        }
    }

    @Override
    public int getScore(final String path, final int segmentNumber) {
        return path.contains(PATH_IDENTIFIER_DAYS_ON_MARKET) ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }

}
