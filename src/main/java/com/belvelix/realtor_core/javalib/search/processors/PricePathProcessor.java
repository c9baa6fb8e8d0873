/*
 * Reads a minimum and a maximum price from a hyphen-separated segment such as
 * 'price-100000-250000', setting each bound only when its part is numeric.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

import static com.belvelix.realtor_core.javalib.search.processors.PathProcessorConstants.HYPEN;
import static com.belvelix.realtor_core.javalib.search.processors.PathProcessorConstants.PATH_IDENTIFIER_PRICE;

public class PricePathProcessor implements ISrpPathProcessor {

    @Override
    public void apply(final String path, final SearchFilterBuilder builder) {

        final String[] priceSplitup = path.split(HYPEN);

        final int length = priceSplitup.length;

        // Only a path made entirely of hyphens splits into zero parts; an empty path gives one
        // empty part.
        if (length == 0) {
            return;
        }

        // Set min price.
        if (length > 1 && SrpPathProcessors.isNumeric(priceSplitup[1])) {
            try {
                // 'price-100000' sets only the minimum. A value above Integer.MAX_VALUE throws
                // NumberFormatException and leaves that bound unset, with no output for the
                // minimum.
                builder.setPriceMin(Integer.valueOf(priceSplitup[1]));
            } catch (NumberFormatException e) { }
        }

        // Set max price.
        if (length > 2 && SrpPathProcessors.isNumeric(priceSplitup[2])) {
            try {
                builder.setPriceMax(Integer.valueOf(priceSplitup[2]));
            } catch (final NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getScore(final String path, final int attemptsSoFar) {
        return (path.contains(PATH_IDENTIFIER_PRICE)) ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
