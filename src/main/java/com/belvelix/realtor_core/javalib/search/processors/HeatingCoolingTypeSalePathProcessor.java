/*
 * Adds heating and cooling types to the filter builder from a path segment, matching either a long
 * name anywhere in the segment or two-character short names packed into the token after the first
 * dash. apply skips rent searches, so it depends on the property status already set on the builder
 * by earlier processing. FEATURES holds only HeatingCoolingTypeSale values, and getScore passes
 * that list to SrpPathProcessors.getFeaturePathProcessingScore.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.HeatingCoolingTypeSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.WebFilter;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HeatingCoolingTypeSalePathProcessor implements ISrpPathProcessor {

    /**
     * Filled once at class load; the casts below hold because nothing but HeatingCoolingTypeSale
     * values is ever added.
     */
    private static final List<WebFilter> FEATURES = new ArrayList<>();

    static {
        FEATURES.addAll(Arrays.asList(HeatingCoolingTypeSale.values()));
    }

    private void addAbbreviatedFeatures(String path, SearchFilterBuilder builder) {
        // the token after the first dash is a run of two-character short names
        if (!path.contains("-")) {
            return;
        }

        String[] tokens = path.split("-");
        String abbrs = tokens[1];

        // With "x-aabbc", the run "aabbc" gives count 2 and chunks "aa" and "bb"; the odd last
        // character is dropped.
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
        for (WebFilter f : FEATURES) {
            String abbr = f.getShortName();

            if (!Strings.isNonEmpty(abbr)) {
                continue;
            }

            // Each feature sharing the chunk as its short name is added.
            if (abbr.equals(featureAbbr)) {
                builder.addHeatingCoolingTypeSale(((HeatingCoolingTypeSale) f));
            }
        }
    }

    private void addSingleFeatures(String path, SearchFilterBuilder builder) {
        // any feature whose long name appears in the path
        for (WebFilter feature : FEATURES) {
            String longName = feature.getLongName();

            if (!Strings.isNonEmpty(longName)) {
                continue;
            }

            // Substring test, so a long name inside a longer word still matches.
            if (path.contains(longName)) {
                builder.addHeatingCoolingTypeSale(((HeatingCoolingTypeSale) feature));
            }
        }
    }

    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        // Heating / Cooling type is for sale listings only
        if (searchFilterBuilder.getPropertyStatus() == PropertyStatus.for_rent) {
            return;
        }

        addSingleFeatures(path, searchFilterBuilder);
        addAbbreviatedFeatures(path, searchFilterBuilder);
    }

    @Override
    public int getScore(String path, int position) {
        return SrpPathProcessors.getFeaturePathProcessingScore(path, FEATURES);
    }
}
