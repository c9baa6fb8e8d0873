/*
 * Maps an advertiser's type to a rendering strategy that carries the string resource ID for the
 * advertiser label. Callers get a constant from fromAdvertiser and read its label with
 * getLabelResId.
 */
package com.belvelix.ldplib.model;

import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.domain.agent.Advertiser;

public enum AdvertiserRenderStrategy {

    AGENT(R.string.advertiser_label_agent),
    OFFICE(R.string.advertiser_label_office),
    COMMUNITY(R.string.advertiser_label_community),
    MANAGEMENT(R.string.advertiser_label_management),
    /**
     * Reuses the community label, so community and unit-rental advertisers show the same text
     * while staying separate constants.
     */
    UNIT_RENTAL(R.string.advertiser_label_community),
    BUILDER(R.string.advertiser_label_builder);

    private int labelResId;

    AdvertiserRenderStrategy(int labelResId) {
        this.labelResId = labelResId;
    }

    /**
     * Returns null when the advertiser or its type is null. Otherwise agent, community,
     * management, unit-rental and builder types map to their matching constants, and every other
     * type falls through to OFFICE.
     */
    public static AdvertiserRenderStrategy fromAdvertiser(Advertiser advertiser) {
        AdvertiserRenderStrategy advertiserRenderStrategy = null;
        if (advertiser != null && advertiser.getAdvertiserType() != null) {
            switch (advertiser.getAdvertiserType()) {
                case AGENT:
                    advertiserRenderStrategy = AGENT;
                    break;
                case COMMUNITY:
                    advertiserRenderStrategy = COMMUNITY;
                    break;
                case MANAGEMENT:
                    advertiserRenderStrategy = MANAGEMENT;
                    break;
                case UNIT_RENTAL:
                    advertiserRenderStrategy = UNIT_RENTAL;
                    break;
                case BUILDER:
                    advertiserRenderStrategy = BUILDER;
                    break;
                // Covers the office type and any type not listed above, so a non-null type never
                // yields null.
                default:
                    advertiserRenderStrategy = OFFICE;
                    break;
            }
        }
        return advertiserRenderStrategy;
    }

    public int getLabelResId() {
        return labelResId;
    }
}
