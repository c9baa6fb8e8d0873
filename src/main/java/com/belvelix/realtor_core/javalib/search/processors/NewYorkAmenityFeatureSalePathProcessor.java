/*
 * Turns New York amenity filters in a search results path into sale-search filters on the builder.
 * getScore rates the path against every NewYorkAmenityFeatureSale value. apply does nothing for
 * rental searches; otherwise it first records whether the builder describes a New York search,
 * then adds features whose long name appears anywhere in the path, and finally decodes
 * two-character short codes from the path's second hyphen segment. All three helpers read the same
 * static feature list.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.NewYorkAmenityFeatureSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.WebFilter;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewYorkAmenityFeatureSalePathProcessor implements ISrpPathProcessor {

    /**
     * Filled once in the static block with every enum value, and shared by scoring and both
     * matching passes.
     */
    private static final List<WebFilter> NEW_YORK_AMENITY_FEATURES = new ArrayList<>();

    static {
        NEW_YORK_AMENITY_FEATURES.addAll(Arrays.asList(NewYorkAmenityFeatureSale.values()));
    }

    private void addAbbreviatedFeatures(final String path, final SearchFilterBuilder builder) {
        if (!path.contains("-")) {
            return;
        }

        // Only the text between the first and second hyphens is decoded, so 'a-abcd-x' yields
        // 'abcd' and the rest is ignored.
        final String abbreviatedFeatures = path.split("-")[1];

        // Integer division drops an odd trailing character: 'abcde' tries 'ab' and 'cd', and 'e'
        // is never looked up.
        for (int i = 0; i < abbreviatedFeatures.length() / 2; i++) {
            final int start = i * 2;
            final int end = start + 2;
            try {
                addFeature(abbreviatedFeatures.substring(start, end), builder);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void addFeature(final String codeName, final SearchFilterBuilder builder) {
        for (final WebFilter feature : NEW_YORK_AMENITY_FEATURES) {
            final String shortName = feature.getShortName();
            // A feature with an empty short name never matches, and a code shared by several
            // features adds each of them.
            if (Strings.isNonEmpty(shortName) && shortName.equals(codeName)) {
                builder.addNewYorkAmenitySaleFeature((NewYorkAmenityFeatureSale) feature);
            }
        }
    }

    private void addSingleFeatures(final String path, final SearchFilterBuilder builder) {
        for (final WebFilter feature : NEW_YORK_AMENITY_FEATURES) {
            final String longName = feature.getLongName();
            // This is a plain substring test, so a long name contained in a longer one matches for
            // both features.
            if (Strings.isNonEmpty(longName) && path.contains(longName)) {
                builder.addNewYorkAmenitySaleFeature((NewYorkAmenityFeatureSale) feature);
            }
        }
    }

    @Override
    public void apply(final String path, final SearchFilterBuilder builder) {
        if (builder.getPropertyStatus() == PropertyStatus.for_rent) {
            return;
        }

        builder.setNewYorkExperience(SrpPathProcessors.isNewYorkSearch(builder));

        addSingleFeatures(path, builder);
        addAbbreviatedFeatures(path, builder);
    }

    @Override
    public int getScore(final String path, final int attemptsSoFar) {
        return SrpPathProcessors.getFeaturePathProcessingScore(path, NEW_YORK_AMENITY_FEATURES);
    }
}
