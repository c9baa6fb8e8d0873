/*
 * Parses a home-age segment such as "age-5+20" into a minimum HomeAge and an optional maximum,
 * each found by its number. Segments starting with "age-" score 200.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.model.domain.enums.HomeAge;
import com.belvelix.javalib.search.ISrpPathProcessor;
import com.belvelix.utils.Strings;

public class HomeAgePathProcessor implements ISrpPathProcessor {

    private static final String HOME_AGE_PATH_IDENTIFIER = "age-";

    @Override
    public void apply(final String path, final SearchFilterBuilder builder) {
        if (Strings.isEmpty(path)) {
            return;
        }

        try {
            // Skipping 4 characters drops the "age-" prefix and leaves "5+20". The plus sign is
            // escaped because split takes a regular expression.
            String homeSizeString = path.substring(4);
            final String[] splitString = homeSizeString.split("\\+");

            if (splitString.length <= 0) {
                return;
            }

            // "5+20" sets the maximum from 20, then the minimum from 5, while "5" alone sets only
            // the minimum. A non-numeric maximum throws before the minimum is reached, so neither
            // bound is set, and the failure is printed.
            if (splitString.length > 1) {
                builder.setMaximumHomeAge(HomeAge.findByValue(Integer.parseInt(splitString[1])));
            }

            builder.setMinimumHomeAge(HomeAge.findByValue(Integer.parseInt(splitString[0])));

        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public int getScore(final String path, final int segmentNumber) {
        return (Strings.isNonEmpty(path) && path.startsWith(HOME_AGE_PATH_IDENTIFIER)) ? 200 : 0;
    }
}
