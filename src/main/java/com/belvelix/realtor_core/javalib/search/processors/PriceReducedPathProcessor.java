/*
 * Marks the search as price-reduced when the path is exactly the short token or contains the long
 * one.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

import static com.belvelix.realtor_core.javalib.search.processors.PathProcessorConstants.PATH_IDENTIFIER_PRICE_REDUCED;
import static com.belvelix.realtor_core.javalib.search.processors.PathProcessorConstants.PATH_IDENTIFIER_SHOW_PRICE_REDUCED;

public class PriceReducedPathProcessor implements ISrpPathProcessor {

    @Override
    public void apply(final String path, final SearchFilterBuilder builder) {

        // apply needs the short token to be the whole path, while getScore accepts it anywhere. A
        // longer path that holds only 'shw-pr' therefore scores but sets nothing.
        if (path.equals(PATH_IDENTIFIER_PRICE_REDUCED) || path.contains(PATH_IDENTIFIER_SHOW_PRICE_REDUCED)) {
            builder.setPriceReduced(true);
        }

    }

    @Override
    public int getScore(final String path, final int attemptsSoFar) {
        return (path.contains(PATH_IDENTIFIER_PRICE_REDUCED) || path.contains(PATH_IDENTIFIER_SHOW_PRICE_REDUCED)) ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
