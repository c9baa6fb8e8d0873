/*
 * Adds New York rental amenity features to the filter builder from a path segment, matching long
 * names anywhere in it or two-character short names packed into the token after the first dash. It
 * works only on rent searches, so the property status must already be on the builder, and before
 * adding features it stores whether SrpPathProcessors.isNewYorkSearch judges the builder, as it
 * stands at that point, a New York search. getScore passes the feature list to
 * SrpPathProcessors.getFeaturePathProcessingScore.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.NewYorkAmenityFeatureRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.WebFilter;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewYorkAmenityFeatureRentPathProcessor implements ISrpPathProcessor {

    /**
     * Filled once at class load with only NewYorkAmenityFeatureRent values, which lets the lookups
     * cast each entry back to that type.
     */
    private static final List<WebFilter> NEW_YORK_AMENITY_FEATURES = new ArrayList<>();

    static {
        NEW_YORK_AMENITY_FEATURES.addAll(Arrays.asList(NewYorkAmenityFeatureRent.values()));
    }

    private void addAbbreviatedFeatures(String path, SearchFilterBuilder builder) {
        // the token after the first dash is a run of two-character short names
        if (!path.contains("-")) {
            return;
        }
        String[] tokens = path.split("-");
        String abbrs = tokens[1];

        // A run of five characters gives two chunks; the last character is dropped.
        int count = abbrs.length() / 2;

        for (int i = 0; i < count; i++) {
            int startIndex = i * 2;
            try {
                String abbr = abbrs.substring(startIndex, startIndex + 2);
                addFeature(abbr, builder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void addFeature(String featureAbbr, SearchFilterBuilder builder) {
        for (WebFilter f : NEW_YORK_AMENITY_FEATURES) {
            String abbr = f.getShortName();

            if (!Strings.isNonEmpty(abbr)) {
                continue;
            }

            // Every feature with this short name is added, not only the first.
            if (abbr.equals(featureAbbr)) {
                builder.addNewYorkAmenityRentFeature((NewYorkAmenityFeatureRent) f);
            }
        }
    }

    private void addSingleFeatures(String path, SearchFilterBuilder builder) {
        // any feature whose long name appears in the path
        for (WebFilter feature : NEW_YORK_AMENITY_FEATURES) {
            String longName = feature.getLongName();
            if (!Strings.isNonEmpty(longName)) {
                continue;
            }
            // Substring test, so a long name within a longer word also matches.
            if (path.contains(longName)) {
                builder.addNewYorkAmenityRentFeature((NewYorkAmenityFeatureRent) feature);
            }
        }
    }

    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        // Features are valid for for_rent listings only
        if (searchFilterBuilder.getPropertyStatus() != PropertyStatus.for_rent) {
            return;
        }

        // Set before the features, and only on rent searches; other searches leave the flag as it
        // was.
        searchFilterBuilder.setNewYorkExperience(SrpPathProcessors.isNewYorkSearch(searchFilterBuilder));

        addSingleFeatures(path, searchFilterBuilder);
        addAbbreviatedFeatures(path, searchFilterBuilder);
    }

    @Override
    public int getScore(String path, int position) {
        return SrpPathProcessors.getFeaturePathProcessingScore(path, NEW_YORK_AMENITY_FEATURES);
    }
}
