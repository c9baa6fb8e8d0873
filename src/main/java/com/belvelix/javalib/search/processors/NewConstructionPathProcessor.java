/*
 * Marks the search as new construction and for sale when the segment is exactly "shw-nc" or
 * "newhomesconstruction".
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.search.ISrpPathProcessor;

public class NewConstructionPathProcessor implements ISrpPathProcessor{

    private static final String PATH_IDENTIFIER_NEW_CONSTRUCTIONS = "shw-nc";

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        if (path.equals(PATH_IDENTIFIER_NEW_CONSTRUCTIONS) || path.equals("newhomesconstruction")) {
            builder.setIsNewConstruction(true);
            builder.setPropertyStatus(PropertyStatus.for_sale);
        }
    }

    @Override
    public int getScore(String path, int segmentNumber) {
        // Scoring accepts any segment containing either token, but apply acts only on exact
        // matches, so a segment can score 200 and leave the builder unchanged.
        return (path.contains(PATH_IDENTIFIER_NEW_CONSTRUCTIONS) || path.contains("newhomesconstruction")) ? 200: 0;
    }
}
