/*
 * Sends two fixed analytics events for the share flow, each built on a new AnalyticEventBuilder
 * and sent at once; no state is kept, so the methods can be called in any order.
 */
package com.belvelix.ldplib.utils;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;

public class TrackingUtil {
    /**
     * Sends share listing impression event
     */
    public static void sendShareListingImpressionEvent() {
        // The modal name and trigger are fixed literals, so every impression reports the same
        // values.
        new AnalyticEventBuilder()
                .setAction(Action.SHARE_LISTING_IMPRESSION)
                .setModalName("quick_feedback_share")
                .setModalTrigger("property_indicators:share")
                .send();
    }

    /**
     * Sends share target cancel event
     */
    public static void sendShareTargetCancelEvent() {
        new AnalyticEventBuilder()
            .setAction(Action.SELECT_SHARE_TARGET_CANCEL)
            .setLinkName("quick_feedback_share:cancel")
            .send();
    }
}
