/*
 * Adds lot and community feature filters found in a segment, matching full feature names anywhere
 * in it and two-letter codes packed into its second hyphen fragment. Both enums are merged into
 * one list at class load, and a private overload sends each match to the builder method for its
 * enum type. Scoring returns 200 on the first full-name match, or on a short-name match when the
 * segment contains "features-".
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.model.domain.enums.CommunityFeature;
import com.belvelix.javalib.model.domain.enums.LotFeature;
import com.belvelix.javalib.model.domain.enums.WebFilter;
import com.belvelix.javalib.search.ISrpPathProcessor;
import com.belvelix.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommunityLotFeaturesPathProcessor implements ISrpPathProcessor {
    /**
     * Lot features come before community features, and both add paths walk the list in this order,
     * so matches are added in it.
     */
    private static final List<WebFilter> FEATURES = new ArrayList<WebFilter>();

    static {
        FEATURES.addAll(Arrays.asList(LotFeature.values()));
        FEATURES.addAll(Arrays.asList(CommunityFeature.values()));
    }

    private static final String FEATURE_PREFIX = "features-";
    private static final String SPLIT = "-";

    private static final int POSITION_ABBREVIATIONS = 1;
    private static final int ABBR_LENGTH = 2;

    /**
     * For "features-abcd" the codes "ab" and "cd" are looked up in turn. Integer division drops an
     * odd last character.
     */
    private void addAbbreviatedFeatures(String path, SearchFilterBuilder builder) {
        if (!path.contains(SPLIT)) {
            return;
        }

        String[] params = path.split(SPLIT);
        String keyWords = params[POSITION_ABBREVIATIONS];

        for (int i = 0; i < (keyWords.length() / ABBR_LENGTH); i++) {
            int startAbbrIndex = i * ABBR_LENGTH;
            int endAbbrIndex = startAbbrIndex + ABBR_LENGTH;

            try {
                addFeature(keyWords.substring(startAbbrIndex, endAbbrIndex), builder);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * One code can match several features, even one of each enum type, and each match is added.
     */
    private void addFeature(String abbreviation, SearchFilterBuilder builder) {
        for (WebFilter feature : FEATURES) {
            String shortName = feature.getShortName();

            if (Strings.isNonEmpty(shortName) && shortName.equals(abbreviation)) {
                addFeature(feature, builder);
            }
        }
    }

    private void addSingleFeatures(String path, SearchFilterBuilder builder) {
        for (WebFilter feature : FEATURES) {
            String longName = feature.getLongName();

            // Containment rather than equality lets a long name be found even when other text
            // surrounds it.
            if (Strings.isNonEmpty(longName) && path.contains(longName)) {
                addFeature(feature, builder);
            }

        }
    }

    @Override
    public void apply(final String path, final SearchFilterBuilder builder) {
        addSingleFeatures(path, builder);
        // Full names are added before codes, so a feature found both ways reaches the builder
        // twice.
        addAbbreviatedFeatures(path, builder);
    }

    @Override
    public int getScore(final String path, final int segmentNumber) {
        for (WebFilter feature : FEATURES) {
            String longName = feature.getLongName();
            String shortName = feature.getShortName();
            if ((Strings.isNonEmpty(longName) && path.contains(longName))
                    || (path.contains(FEATURE_PREFIX) && Strings.isNonEmpty(shortName) && path.contains(shortName))) {
                return 200;
            }
        }

        return 0;
    }

    /**
     * A WebFilter of neither enum type is ignored, and the list holds only these two types.
     */
    private void addFeature(WebFilter feature, SearchFilterBuilder builder) {
        if (feature instanceof LotFeature) {
            builder.addLotFeature((LotFeature) feature);
        } else if (feature instanceof CommunityFeature) {
            builder.addCommunityFeature((CommunityFeature) feature);
        }
    }

}
