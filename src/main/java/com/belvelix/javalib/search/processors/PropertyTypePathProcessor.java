/*
 * Adds property types and New York sub types to the builder from a segment containing "type-".
 * apply first records whether the search is a New York one, and that picks which of two static
 * type lists is scanned. Each short name found as a substring is kept only when its sale or rent
 * kind fits the builder's property status. New York sale names that are also sub types are skipped
 * in the first pass, and a second pass over PropertySubType adds them instead. getScore is broader
 * than apply, because a short-name hit in any of the three lists scores 200 even without "type-".
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.enums.PropertySubType;
import com.belvelix.javalib.model.domain.enums.PropertyType;
import com.belvelix.javalib.model.domain.enums.PropertyTypeNYRent;
import com.belvelix.javalib.model.domain.enums.PropertyTypeNYSale;
import com.belvelix.javalib.model.domain.enums.PropertyTypeRent;
import com.belvelix.javalib.model.domain.enums.PropertyTypeSale;
import com.belvelix.javalib.model.domain.enums.WebFilter;
import com.belvelix.javalib.search.ISrpPathProcessor;
import com.belvelix.javalib.search.SrpPathProcessors;
import com.belvelix.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PropertyTypePathProcessor implements ISrpPathProcessor {
    private static final String PROPERTY_TYPE_PREFIX = "type-";

    /**
     * These lists are filled once in the static block and only read afterwards; each list mixes
     * the sale and rent enums for its region.
     */
    private static final List<WebFilter> NON_NEW_YORK_PROPERTY_TYPES = new ArrayList<>();
    private static final List<WebFilter> NEW_YORK_PROPERTY_TYPES = new ArrayList<>();
    private static final List<WebFilter> PROPERTY_SUB_TYPES = new ArrayList<>();

    static {
        NON_NEW_YORK_PROPERTY_TYPES.addAll(Arrays.asList(PropertyTypeSale.values()));
        NON_NEW_YORK_PROPERTY_TYPES.addAll(Arrays.asList(PropertyTypeRent.values()));

        NEW_YORK_PROPERTY_TYPES.addAll(Arrays.asList(PropertyTypeNYSale.values()));
        NEW_YORK_PROPERTY_TYPES.addAll(Arrays.asList(PropertyTypeNYRent.values()));
        PROPERTY_SUB_TYPES.addAll(Arrays.asList(PropertySubType.values()));
    }

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        if (!path.contains(PROPERTY_TYPE_PREFIX)) {
            return;
        }

        // The New York flag is written before matching, so it changes even when no type matches.
        final boolean newYorkSearch = SrpPathProcessors.isNewYorkSearch(builder);
        builder.setNewYorkExperience(newYorkSearch);
        final List<WebFilter> allPropertyTypes = (newYorkSearch) ? NEW_YORK_PROPERTY_TYPES : NON_NEW_YORK_PROPERTY_TYPES;
        // A null status counts as a sale search.
        boolean isRentalSearch = builder.getPropertyStatus() != null && builder.getPropertyStatus() == PropertyStatus.for_rent;

        for (WebFilter propertyType : allPropertyTypes) {
            String shortName = propertyType.getShortName();
            // Because this is a substring test, a short name inside another short name or inside
            // unrelated text in the segment also matches.
            if (Strings.isNonEmpty(shortName) && path.contains(shortName)) {
                // Conversion goes through PropertyType.valueOf by name, so a matched enum's
                // getName must equal a PropertyType constant or an uncaught
                // IllegalArgumentException escapes apply.
                if ((propertyType instanceof PropertyTypeSale && !isRentalSearch) || (propertyType instanceof PropertyTypeRent && isRentalSearch) || (propertyType instanceof PropertyTypeNYRent && isRentalSearch)) {
                    builder.addPropertyType(PropertyType.valueOf(propertyType.getName()));
                } else if ((propertyType instanceof PropertyTypeNYSale && !isRentalSearch)) {
                    // Here the exception is the normal path: a name that is not a sub type falls
                    // into the catch and is added as a plain type.
                    try {
                        // names that are sub types are handled below, only plain types are added here
                        PropertySubType.valueOf(propertyType.getName());
                    } catch (IllegalArgumentException e) {
                        builder.addPropertyType(PropertyType.valueOf(propertyType.getName()));
                    }
                }
            }
        }

        // property sub types only apply to New York sale searches
        if (newYorkSearch) {
            // The sale test sits inside the loop condition, so for New York rentals the loop runs
            // but adds nothing.
            for (WebFilter propertySubType : PROPERTY_SUB_TYPES) {
                String shortName = propertySubType.getShortName();
                if (Strings.isNonEmpty(shortName) && path.contains(shortName) && !isRentalSearch) {
                    builder.addPropertySubType((PropertySubType) propertySubType);
                }
            }
        }
    }

    @Override
    public int getScore(String path, int currentPathIndex) {
        // Lists are tried in order (sub types, non-New York types, New York types), then the bare
        // prefix. The first hit returns 200, and any exception is printed and scores 0.
        try {
            for (WebFilter propertySubType : PROPERTY_SUB_TYPES) {
                String shortName = propertySubType.getShortName();
                if (Strings.isNonEmpty(shortName) && path.contains(shortName)) {
                    return 200;
                }
            }
            for (WebFilter propertyType : NON_NEW_YORK_PROPERTY_TYPES) {
                String shortName = propertyType.getShortName();
                if (Strings.isNonEmpty(shortName) && path.contains(shortName)) {
                    return 200;
                }
            }
            for (WebFilter propertyType : NEW_YORK_PROPERTY_TYPES) {
                String shortName = propertyType.getShortName();
                if (Strings.isNonEmpty(shortName) && path.contains(shortName)) {
                    return 200;
                }
            }
            if (path.contains(PROPERTY_TYPE_PREFIX)) {
                return 200;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
