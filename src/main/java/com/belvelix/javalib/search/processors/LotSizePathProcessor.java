/*
 * Reads a lot-size range from a "lot-sqft-min-max" segment into LotSize values found by number.
 * Segments containing "lot-sqft-" score 200.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.model.domain.enums.LotSize;
import com.belvelix.javalib.search.ISrpPathProcessor;
import com.belvelix.utils.Strings;

public class LotSizePathProcessor implements ISrpPathProcessor {

    private static final String LOT_SIZE_IDENTIFIER = "lot-sqft-";
    private static final String HYPEN = "-";

    @Override
    public void apply(final String path, final SearchFilterBuilder builder) {
        if (Strings.isEmpty(path)) {
            return;
        }

        try {
            // Cutting by the prefix length assumes the segment starts with "lot-sqft-", while
            // scoring only checks that it contains it.
            String homeSizeString = path.substring(LOT_SIZE_IDENTIFIER.length());
            // With a limit of 2, the split happens only at the first hyphen. "2000-5000" gives
            // both bounds and "2000" only a minimum, while "2000-5000-x" leaves "5000-x" as the
            // upper part, whose parse fails after the minimum is set.
            final String[] minMaxLotSizes = homeSizeString.split(HYPEN, 2);

            if (minMaxLotSizes.length == 2) {
                final int lowerBound = Integer.parseInt(minMaxLotSizes[0]);
                builder.setMinimumLotSize(LotSize.getLotSizeByValue(lowerBound));

                final int upperBound = Integer.parseInt(minMaxLotSizes[1]);
                builder.setMaximumLotSize(LotSize.getLotSizeByValue(upperBound));

            } else if (minMaxLotSizes.length == 1) {
                builder.setMinimumLotSize(LotSize.getLotSizeByValue(Integer.parseInt(minMaxLotSizes[0])));
            }

        } catch (Exception exc) {
            // Any failure, including a path too short for substring, is printed, and settings made
            // before it stay in place.
            exc.printStackTrace();
        }
    }

    @Override
    public int getScore(final String path, final int segmentNumber) {
        return path.contains(LOT_SIZE_IDENTIFIER) ? 200 : 0;
    }
}
