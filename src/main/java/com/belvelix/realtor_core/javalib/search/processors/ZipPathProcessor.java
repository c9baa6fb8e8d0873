package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

/**
 * Reads a five-digit zip code segment, such as "95125", as the search's postal code.
 */
public class ZipPathProcessor implements ISrpPathProcessor {

    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        searchFilterBuilder.setPostalCode(path);
    }

    @Override
    public int getScore(String path, int position) {
        // Like the city, the location comes right after the root segment.
        if (position != 1 && position != 2) {
            return 0;
        }
        return path.matches("^[0-9]{5}$") ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
