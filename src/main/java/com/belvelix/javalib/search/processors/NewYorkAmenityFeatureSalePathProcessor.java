/*
 * Turns one path segment into New York amenity sale features on a SearchFilterBuilder, and does
 * nothing for rental searches. apply first records whether the search is a New York one. It then
 * adds each NewYorkAmenityFeatureSale whose long name appears anywhere in the segment. Last, it
 * decodes two-character codes taken from after the first hyphen and matches them against short
 * names. The static list of enum values built once at class load feeds both passes, and getScore
 * passes that same list to the shared feature scoring helper.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.model.domain.enums.NewYorkAmenityFeatureSale;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.enums.WebFilter;
import com.belvelix.javalib.search.ISrpPathProcessor;
import com.belvelix.javalib.search.SrpPathProcessors;
import com.belvelix.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewYorkAmenityFeatureSalePathProcessor implements ISrpPathProcessor {

    private static final List<WebFilter> NEW_YORK_AMENITY_FEATURES = new ArrayList<>();

    static {
        NEW_YORK_AMENITY_FEATURES.addAll(Arrays.asList(NewYorkAmenityFeatureSale.values()));
    }

    private void addAbbreviatedFeatures(String path, SearchFilterBuilder builder) {
        if (!path.contains("-")) {
            return;
        }

        // Only the piece between the first and second hyphen is decoded; for "x-abcd-y" that is
        // "abcd".
        String abbreviatedCodes = path.split("-")[1];
        // Codes are read in pairs and an odd last character is dropped, so "abcde" yields "ab" and
        // "cd".
        for (int i = 0; i < abbreviatedCodes.length() / 2; i++) {
            int start = i * 2;
            int end = start + 2;
            try {
                String abbreviatedCode = abbreviatedCodes.substring(start, end);
                addFeature(abbreviatedCode, builder);
            } catch (Exception e) {
                e.printStackTrace();
                // abbreviated code was invalid, continue
            }
        }
    }

    /**
     * Exact, case-sensitive match on short name; entries whose short name Strings.isNonEmpty
     * rejects never match.
     */
    private void addFeature(String feature, SearchFilterBuilder builder) {
        for (WebFilter webFilter : NEW_YORK_AMENITY_FEATURES) {
            String shortName = webFilter.getShortName();
            if (Strings.isNonEmpty(shortName) && shortName.equals(feature)) {
                builder.addNewYorkAmenitySaleFeature((NewYorkAmenityFeatureSale) webFilter);
            }
        }
    }

    /**
     * This is a substring test, so a long name inside a longer word still matches, and a feature
     * can reach the builder from both this pass and the abbreviated one.
     */
    private void addSingleFeatures(String path, SearchFilterBuilder builder) {
        for (WebFilter webFilter : NEW_YORK_AMENITY_FEATURES) {
            String longName = webFilter.getLongName();
            if (Strings.isNonEmpty(longName) && path.contains(longName)) {
                builder.addNewYorkAmenitySaleFeature((NewYorkAmenityFeatureSale) webFilter);
            }
        }
    }

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        // The property status must already be set when this runs; a null status counts as a sale
        // search.
        if (builder.getPropertyStatus() == PropertyStatus.for_rent) {
            return;
        }
        // The New York flag is written even when no feature matches.
        builder.setNewYorkExperience(SrpPathProcessors.isNewYorkSearch(builder));
        addSingleFeatures(path, builder);
        addAbbreviatedFeatures(path, builder);
    }

    @Override
    public int getScore(String path, int currentPathIndex) {
        return SrpPathProcessors.getFeaturePathProcessingScore(path, NEW_YORK_AMENITY_FEATURES);
    }
}
