/*
 * Collects New York rental amenity filters from a segment, by full feature names found anywhere in
 * it or by two-letter codes packed into its second hyphen fragment. It acts only when the
 * builder's status is already for rent, so a status processor must run first. It also sets the New
 * York experience flag from the builder's current state, and scoring goes to the shared
 * SrpPathProcessors helper with this feature list.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.model.domain.enums.NewYorkAmenityFeatureRent;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.enums.WebFilter;
import com.belvelix.javalib.search.ISrpPathProcessor;
import com.belvelix.javalib.search.SrpPathProcessors;
import com.belvelix.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewYorkAmenityFeatureRentPathProcessor implements ISrpPathProcessor {

    /**
     * Filled once in the static block with every NewYorkAmenityFeatureRent constant, and typed as
     * WebFilter, the element type the shared scoring helper receives.
     */
    private static final List<WebFilter> NEW_YORK_AMENITY_FEATURES = new ArrayList<WebFilter>();

    static {
        NEW_YORK_AMENITY_FEATURES.addAll(Arrays.asList(NewYorkAmenityFeatureRent.values()));
    }

    private void addAbbreviatedFeatures(final String path, final SearchFilterBuilder builder) {
        if (!path.contains("-")) {
            return;
        }

        final String[] params = path.split("-");
        final String keyWords = params[1];

        // The second fragment is read in pairs, so "amenities-abcd" checks "ab" and then "cd".
        // Integer division drops an odd last character.
        for (int i = 0; i < (keyWords.length() / 2); i++) {
            final int startAbbrIndex = i * 2;
            final int endAbbrIndex = startAbbrIndex + 2;
            try {
                addFeature(keyWords.substring(startAbbrIndex, endAbbrIndex), builder);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Every constant whose short name equals the code is added, and an unknown code adds nothing.
     */
    private void addFeature(final String abbreviation, final SearchFilterBuilder builder) {
        for (final WebFilter feature : NEW_YORK_AMENITY_FEATURES) {
            final String shortName = feature.getShortName();
            if (Strings.isNonEmpty(shortName) && shortName.equals(abbreviation)) {
                builder.addNewYorkAmenityRentFeature((NewYorkAmenityFeatureRent) feature);
            }
        }
    }

    private void addSingleFeatures(final String path, final SearchFilterBuilder builder) {
        for (final WebFilter feature : NEW_YORK_AMENITY_FEATURES) {
            String longName = feature.getLongName();
            // Names are matched as substrings, so a long name counts even when other text
            // surrounds it in the segment.
            if (Strings.isNonEmpty(longName) && path.contains(longName)) {
                builder.addNewYorkAmenityRentFeature((NewYorkAmenityFeatureRent) feature);
            }

        }
    }

    @Override
    public void apply(final String path, final SearchFilterBuilder builder) {
        // For any other status the method returns early, leaving the New York flag and the
        // features as they were.
        if (builder.getPropertyStatus() != PropertyStatus.for_rent) {
            return;
        }

        builder.setNewYorkExperience(SrpPathProcessors.isNewYorkSearch(builder));

        addSingleFeatures(path, builder);
        addAbbreviatedFeatures(path, builder);
    }

    @Override
    public int getScore(final String path, final int segmentNumber) {
        return SrpPathProcessors.getFeaturePathProcessingScore(path, NEW_YORK_AMENITY_FEATURES);
    }

}
