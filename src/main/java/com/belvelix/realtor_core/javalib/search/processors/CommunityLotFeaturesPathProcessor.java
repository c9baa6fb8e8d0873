/*
 * Adds lot and community features to the filter builder from a path segment, recognising each
 * feature either by its long name anywhere in the segment or by its two-character short name
 * packed into the token after the first dash. FEATURES merges both enums into one static list that
 * every lookup walks, and addFeature(WebFilter) routes a match to the builder method for its type.
 * getScore claims the segment on the first long-name match, or on a short-name match once the
 * segment contains "features-".
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.CommunityFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.WebFilter;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommunityLotFeaturesPathProcessor implements ISrpPathProcessor {

    private static final int ABBR_LENGTH = 2;
    private static final int POSITION_ABBREVIATIONS = 1;

    /**
     * Filled once at class load with every LotFeature followed by every CommunityFeature, and only
     * read afterwards.
     */
    private static final List<WebFilter> FEATURES = new ArrayList<>();
    static {
        FEATURES.addAll(Arrays.asList(LotFeature.values()));
        FEATURES.addAll(Arrays.asList(CommunityFeature.values()));
    }

    private void addAbbreviatedFeatures(String path, SearchFilterBuilder builder) {
        // the token after the first dash is a run of two-character short names
        if (!path.contains("-")) {
            return;
        }
        String[] tokens = path.split("-");
        String abbrs = tokens[POSITION_ABBREVIATIONS];
        // Integer division drops an odd trailing character, so a five-character run yields two
        // short names; only tokens[1] is read and later dash segments are ignored.
        int count = abbrs.length() / ABBR_LENGTH;
        for (int i = 0; i < count; i++) {
            int startIndex = i * ABBR_LENGTH;
            try {
                String abbrevation = abbrs.substring(startIndex, startIndex + ABBR_LENGTH);
                addFeature(abbrevation, builder);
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
            // Every feature whose short name equals the chunk is added, not just the first.
            if (abbr.equals(featureAbbr)) {
                addFeature(f, builder);
            }
        }
    }

    private void addFeature(WebFilter feature, SearchFilterBuilder builder) {
        if (feature instanceof LotFeature) {
            builder.addLotFeature((LotFeature) feature);
        } else if (feature instanceof CommunityFeature) {
            builder.addCommunityFeature((CommunityFeature) feature);
        }
    }

    private void addSingleFeatures(String path, SearchFilterBuilder builder) {
        // any feature whose long name appears in the path
        for (WebFilter feature : FEATURES) {
            String longName = feature.getLongName();
            // A feature without a long name can match only through its short name.
            if (!Strings.isNonEmpty(longName)) {
                continue;
            }
            // This is a substring test, so a long name embedded in a longer word also matches.
            if (path.contains(longName)) {
                addFeature(feature, builder);
            }
        }
    }

    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        addSingleFeatures(path, searchFilterBuilder);
        addAbbreviatedFeatures(path, searchFilterBuilder);
    }

    @Override
    public int getScore(String path, int position) {
        for (WebFilter f : FEATURES) {
            String fn = f.getShortName();
            String ln = f.getLongName();
            if (Strings.isNonEmpty(ln) && path.contains(ln)) {
                return SrpPathProcessors.SUCCESS_NORMAL;
            } else if (path.contains("features-") && Strings.isNonEmpty(fn) && path.contains(fn)) {
                return SrpPathProcessors.SUCCESS_NORMAL;
            }
        }
        return 0;
    }
}
