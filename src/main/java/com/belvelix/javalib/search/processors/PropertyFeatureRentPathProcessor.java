/*
 * Turns one path segment into PropertyFeatureRent features on a SearchFilterBuilder, but only for
 * rental searches. apply first adds each feature whose long name appears anywhere in the segment.
 * It then decodes two-character codes from after the first hyphen and matches them against short
 * names. Both passes read the static list filled once at class load, and getScore passes that list
 * to the shared feature scoring helper.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.model.domain.enums.PropertyFeatureRent;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.enums.WebFilter;
import com.belvelix.javalib.search.ISrpPathProcessor;
import com.belvelix.javalib.search.SrpPathProcessors;
import com.belvelix.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PropertyFeatureRentPathProcessor implements ISrpPathProcessor {

    private static final List<WebFilter> FEATURES = new ArrayList<>();

    static {
        FEATURES.addAll(Arrays.asList(PropertyFeatureRent.values()));
    }

    private void addAbbreviatedFeatures(String path, SearchFilterBuilder builder) {
        if (!path.contains("-")) {
            return;
        }

        // Only the piece between the first and second hyphen is decoded; for "x-abcd-y" that is
        // "abcd".
        String abbreviatedCodes = path.split("-")[1];
        // Codes are read in pairs and a trailing odd character is ignored, so "abc" yields only
        // "ab".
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
     * rejects are skipped.
     */
    private void addFeature(String feature, SearchFilterBuilder builder) {
        for (WebFilter webFilter : FEATURES) {
            String shortName = webFilter.getShortName();
            if (Strings.isNonEmpty(shortName) && shortName.equals(feature)) {
                builder.addPropertyFeature((PropertyFeatureRent) webFilter);
            }
        }
    }

    /**
     * Substring test: a long name embedded in a longer word matches too, and a feature may be
     * added by both this pass and the abbreviated one.
     */
    private void addSingleFeatures(String path, SearchFilterBuilder builder) {
        for (WebFilter webFilter : FEATURES) {
            String longName = webFilter.getLongName();
            if (Strings.isNonEmpty(longName) && path.contains(longName)) {
                builder.addPropertyFeature((PropertyFeatureRent) webFilter);
            }
        }
    }

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        // The property status must be set before this runs; a null status is not for_rent, so
        // nothing is added.
        if (builder.getPropertyStatus() != PropertyStatus.for_rent) {
            return;
        }
        addSingleFeatures(path, builder);
        addAbbreviatedFeatures(path, builder);
    }

    @Override
    public int getScore(String path, int currentPathIndex) {
        return SrpPathProcessors.getFeaturePathProcessingScore(path, FEATURES);
    }
}
