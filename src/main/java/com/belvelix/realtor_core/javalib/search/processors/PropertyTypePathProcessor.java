/*
 * Turns a path segment that names property types into property-type and sub-type filters on a
 * SearchFilterBuilder, and scores whether a segment looks like such a segment. A static block
 * fills three lists once, when the class loads: the general sale and rent type enums, their New
 * York counterparts, and the sub-type enum. Matching is a substring test of each entry's short
 * name against the path. apply reads the builder's property status and New York state to choose
 * the list and the enum groups that count, so whatever sets those must run before it; getScore
 * checks all three lists no matter the location.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertySubType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeNYRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeNYSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.WebFilter;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PropertyTypePathProcessor implements ISrpPathProcessor {
    /**
     * Each list holds WebFilter values from several enums, and the code below tells them apart
     * with instanceof checks.
     */
    private static final List<WebFilter> NEW_YORK_PROPERTY_TYPES = new ArrayList();
    private static final List<WebFilter> NON_NEW_YORK_PROPERTY_TYPES = new ArrayList();
    private static final List<WebFilter> PROPERTY_SUB_TYPES = new ArrayList();

    static {
        NON_NEW_YORK_PROPERTY_TYPES.addAll(Arrays.asList(PropertyTypeSale.values()));
        NON_NEW_YORK_PROPERTY_TYPES.addAll(Arrays.asList(PropertyTypeRent.values()));
        NEW_YORK_PROPERTY_TYPES.addAll(Arrays.asList(PropertyTypeNYSale.values()));
        NEW_YORK_PROPERTY_TYPES.addAll(Arrays.asList(PropertyTypeNYRent.values()));
        PROPERTY_SUB_TYPES.addAll(Arrays.asList(PropertySubType.values()));
    }

    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        // A segment without "type-" is left untouched, even if getScore accepted it through a
        // short-name match.
        if (path.contains("type-")) {
            boolean isNewYorkSearch = SrpPathProcessors.isNewYorkSearch(searchFilterBuilder);
            // Records the New York flag on the builder as a side effect whenever a type segment is
            // seen.
            searchFilterBuilder.setNewYorkExperience(isNewYorkSearch);
            List<WebFilter> list = isNewYorkSearch ? NEW_YORK_PROPERTY_TYPES : NON_NEW_YORK_PROPERTY_TYPES;
            // non-null when the search is for rentals
            Object rentSearch = (searchFilterBuilder.getPropertyStatus() == null || searchFilterBuilder.getPropertyStatus() != PropertyStatus.for_rent) ? null : 1;
            // A null status or any status other than for_rent counts as a sale search. Every entry
            // of the chosen list is tested, so one path can add several property types, and
            // substring matching also hits a short name that sits inside a longer one.
            for (WebFilter webFilter : list) {
                String shortName = webFilter.getShortName();
                // The isNonEmpty check stops entries without a short name from matching, since an
                // empty string is contained in every path.
                if (Strings.isNonEmpty(shortName) && path.contains(shortName)) {
                    // Each enum group counts only for its own status: sale groups when rentSearch
                    // is null, rent groups otherwise. PropertyType.valueOf maps the entry by name,
                    // so each name needs a PropertyType constant of the same name, or
                    // IllegalArgumentException escapes apply.
                    if ((webFilter instanceof PropertyTypeSale) && rentSearch == null) {
                        searchFilterBuilder.addPropertyType(PropertyType.valueOf(webFilter.getName()));
                    } else if ((webFilter instanceof PropertyTypeRent) && rentSearch != null) {
                        searchFilterBuilder.addPropertyType(PropertyType.valueOf(webFilter.getName()));
                    } else if ((webFilter instanceof PropertyTypeNYRent) && rentSearch != null) {
                        searchFilterBuilder.addPropertyType(PropertyType.valueOf(webFilter.getName()));
                    } else if ((webFilter instanceof PropertyTypeNYSale) && rentSearch == null) {
                        // A New York sale name that is also a PropertySubType is not added as a
                        // property type; the sub-type loop below handles it. The name becomes a
                        // PropertyType only when PropertySubType.valueOf throws.
                        try {
                            PropertySubType.valueOf(webFilter.getName());
                        } catch (IllegalArgumentException e) {
                            searchFilterBuilder.addPropertyType(PropertyType.valueOf(webFilter.getName()));
                        }
                    }
                }
            }
            // Sub-types apply only to New York sale searches.
            if (isNewYorkSearch) {
                for (WebFilter subTypeFilter : PROPERTY_SUB_TYPES) {
                    String subTypeShortName = subTypeFilter.getShortName();
                    if (Strings.isNonEmpty(subTypeShortName) && path.contains(subTypeShortName) && rentSearch == null) {
                        // The cast holds because PROPERTY_SUB_TYPES is filled only from
                        // PropertySubType values.
                        searchFilterBuilder.addPropertySubType((PropertySubType) subTypeFilter);
                    }
                }
            }
        }
    }

    @Override
    public int getScore(String path, int position) {
        // Checks sub-types, then general types, then New York types, then the bare "type-" marker,
        // and returns SUCCESS_NORMAL at the first hit, otherwise 0. Unlike apply, a short-name
        // match scores even without "type-". Exceptions, such as from a null path, are printed and
        // give 0.
        try {
            for (WebFilter webFilter : PROPERTY_SUB_TYPES) {
                String shortName = webFilter.getShortName();
                if (Strings.isNonEmpty(shortName) && path.contains(shortName)) {
                    return SrpPathProcessors.SUCCESS_NORMAL;
                }
            }
            for (WebFilter webFilter : NON_NEW_YORK_PROPERTY_TYPES) {
                String shortName = webFilter.getShortName();
                if (Strings.isNonEmpty(shortName) && path.contains(shortName)) {
                    return SrpPathProcessors.SUCCESS_NORMAL;
                }
            }
            for (WebFilter webFilter : NEW_YORK_PROPERTY_TYPES) {
                String shortName = webFilter.getShortName();
                if (Strings.isNonEmpty(shortName) && path.contains(shortName)) {
                    return SrpPathProcessors.SUCCESS_NORMAL;
                }
            }
            if (path.contains("type-")) {
                return SrpPathProcessors.SUCCESS_NORMAL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
