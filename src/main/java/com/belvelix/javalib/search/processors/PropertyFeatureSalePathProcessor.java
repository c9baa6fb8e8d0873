package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.model.domain.enums.PropertyFeatureSale;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.enums.WebFilter;
import com.belvelix.javalib.search.ISrpPathProcessor;
import com.belvelix.javalib.search.SrpPathProcessors;
import com.belvelix.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns one path segment into PropertyFeatureSale features on a SearchFilterBuilder, and does
 * nothing for rental searches. apply adds each feature whose long name occurs anywhere in the
 * segment. It then matches two-character codes from after the first hyphen against short names.
 * Both passes share a static list built once at class load, and getScore hands that list to the
 * shared feature scoring helper.
 */
public class PropertyFeatureSalePathProcessor implements ISrpPathProcessor {

    private static final List<WebFilter> FEATURES = new ArrayList<>();

    static {
        FEATURES.addAll(Arrays.asList(PropertyFeatureSale.values()));
    }

    private void addAbbreviatedFeatures(String path, SearchFilterBuilder builder) {
        if (!path.contains("-")) {
            return;
        }

        // Only the text between the first and second hyphen is used as codes; for "x-abcd-y" that
        // is "abcd".
        String abbreviatedCodes = path.split("-")[1];
        // Pairs are taken from the start and an odd last character is dropped, so "abcde" gives
        // "ab" and "cd".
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
     * Codes must equal a short name exactly, case included; empty short names never match.
     */
    private void addFeature(String feature, SearchFilterBuilder builder) {
        for (WebFilter webFilter : FEATURES) {
            String shortName = webFilter.getShortName();
            if (Strings.isNonEmpty(shortName) && shortName.equals(feature)) {
                builder.addPropertyFeature((PropertyFeatureSale) webFilter);
            }
        }
    }

    /**
     * Matching is by substring, so a long name inside longer text matches, and the same feature
     * may reach the builder from both passes.
     */
    private void addSingleFeatures(String path, SearchFilterBuilder builder) {
        for (WebFilter webFilter : FEATURES) {
            String longName = webFilter.getLongName();
            if (Strings.isNonEmpty(longName) && path.contains(longName)) {
                builder.addPropertyFeature((PropertyFeatureSale) webFilter);
            }
        }
    }

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        // A null status is treated as a sale search, so features are still added when no status
        // has been set yet.
        if (builder.getPropertyStatus() == PropertyStatus.for_rent) {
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
