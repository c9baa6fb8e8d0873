/*
 * Reads a numeric property id from a segment starting with 'property_id' and sets it on the
 * builder.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

import static com.belvelix.realtor_core.javalib.search.processors.PathProcessorConstants.HYPEN;
import static com.belvelix.realtor_core.javalib.search.processors.PathProcessorConstants.PROPERTY_ID;

public class PropertyIdPathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(final String path, final SearchFilterBuilder builder) {

        // 'property_id-12345' splits into 'property_id' and '12345', and any later parts are
        // ignored. A segment with no hyphen gives one part and sets nothing.
        final String[] lineAndLongitude = path.split(HYPEN);
        if (lineAndLongitude.length <= 1) {
            return;
        }

        try {
            // A non-numeric id, or one outside the long range, throws NumberFormatException and
            // leaves the property id unset.
            builder.setPropertyId(Long.parseLong(lineAndLongitude[1]));
        } catch (final NumberFormatException e) {
            //Swallow the exception
        }
    }

    @Override
    public int getScore(final String path, final int attemptsSoFar) {
        return (path.startsWith(PROPERTY_ID)) ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
