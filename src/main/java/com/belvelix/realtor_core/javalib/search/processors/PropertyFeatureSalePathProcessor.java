/*
 * Turns sale property-feature filters in a search results path into builder filters, and skips
 * only rental searches. getScore rates the path against every PropertyFeatureSale value. apply
 * adds each value whose long name occurs in the path, then decodes two-character short codes from
 * the second hyphen segment. Scoring and both passes share one static list built from the enum.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyFeatureSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.WebFilter;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.belvelix.realtor_core.javalib.search.processors.PathProcessorConstants.HYPEN;

public class PropertyFeatureSalePathProcessor implements ISrpPathProcessor {

    /**
     * Filled once from the enum values in the static block below, and read by scoring and both
     * passes.
     */
    private static final List<WebFilter> FEATURES = new ArrayList<>();

    static {
        FEATURES.addAll(Arrays.asList(PropertyFeatureSale.values()));
    }

    private void addAbbreviatedFeatures(final String path, final SearchFilterBuilder builder) {

        if (!path.contains(HYPEN)) {
            return;
        }

        // Only the text between the first and second hyphens is read.
        final String abbreviatedFeatures = path.split(HYPEN)[1];

        // Pairs are taken from offset 0: 'abcd' gives 'ab' and 'cd', and an odd last character is
        // dropped.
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
        for (final WebFilter feature : FEATURES) {
            final String shortName = feature.getShortName();
            // An empty short name never matches, and each feature carrying the code is added.
            if (Strings.isNonEmpty(shortName) && shortName.equals(codeName)) {
                builder.addPropertyFeature((PropertyFeatureSale) feature);
            }
        }
    }

    private void addSingleFeatures(final String path, final SearchFilterBuilder builder) {
        for (final WebFilter feature : FEATURES) {
            final String longName = feature.getLongName();
            if (Strings.isNonEmpty(longName) && path.contains(longName)) {
                builder.addPropertyFeature((PropertyFeatureSale) feature);
            }
        }
    }

    @Override
    public void apply(final String path, final SearchFilterBuilder builder) {

        // A null status passes this check, so a search with no status yet gets sale features; the
        // rental processor does the opposite.
        if (builder.getPropertyStatus() == PropertyStatus.for_rent) {
            return;
        }

        addSingleFeatures(path, builder);
        addAbbreviatedFeatures(path, builder);
    }

    @Override
    public int getScore(final String path, final int attemptsSoFar) {
        return SrpPathProcessors.getFeaturePathProcessingScore(path, FEATURES);
    }
}
