/*
 * Turns on the price-reduced filter when the segment is exactly "shw-pr" or contains
 * "show-price-reduced".
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class PriceReducedPathProcessor implements ISrpPathProcessor {
    private static final String PATH_IDENTIFIER_PRICE_REDUCED = "shw-pr";
    private static final String PATH_IDENTIFIER_SHOW_PRICE_REDUCED = "show-price-reduced";

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        if (path.equals(PATH_IDENTIFIER_PRICE_REDUCED) || path.contains(PATH_IDENTIFIER_SHOW_PRICE_REDUCED)) {
            builder.setPriceReduced(true);
        }
    }

    @Override
    public int getScore(String path, int currentPathIndex) {
        // The short form is tested with contains here but with equals in apply, so "shw-pr2"
        // scores 200 yet changes nothing.
        return (path.contains(PATH_IDENTIFIER_PRICE_REDUCED) || path.contains(PATH_IDENTIFIER_SHOW_PRICE_REDUCED)) ? 200 : 0;
    }
}
