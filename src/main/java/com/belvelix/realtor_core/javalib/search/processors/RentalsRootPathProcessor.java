/*
 * Marks the search as a rental search when the root segment is exactly "apartments", "rentals" or
 * "homesforrent", with case counting.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class RentalsRootPathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        // Sets for_rent without looking at the path, so it relies on being called only for
        // segments that getScore accepted.
        searchFilterBuilder.setPropertyStatus(PropertyStatus.for_rent);
    }

    @Override
    public int getScore(String path, int position) {
        return (path.equals("apartments") || path.equals("rentals") || path.equals("homesforrent")) ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
