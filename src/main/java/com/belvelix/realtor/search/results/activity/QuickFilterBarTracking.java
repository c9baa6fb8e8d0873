/*
 * Sends the analytics event for a quick filter tap, tagged with the button's action name, the page
 * type and a site section taken from the current search criteria.
 */
package com.belvelix.realtor.search.results.activity;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.PageType;

/* A helper for QuickFilterBar that deals with event tracking.
 */
public class QuickFilterBarTracking {
    private static final String TRACKING_POSITION = "quick_filters";
    /**
     * Indexed by button position 0 to 3, in the same order as QuickFilterBar's BUTTON_ constants;
     * any other index throws ArrayIndexOutOfBoundsException while the event is being built.
     */
    private static final String[] TRACKING_CLICK_ACTION = {"all_filter", "price", "property_type", "bed_bath"};

    private static String getSiteSection() {
        AbstractSearchCriteria abstractSearchCriteria = MainApplication
                .getCurrentSearchCriteria();

        // With no current criteria, the section defaults to "for_sale" instead of being derived
        // from a property status.
        if (abstractSearchCriteria == null) {
            return "for_sale";
        }

        return PropertyStatus.getPropertyStatusForTracking(abstractSearchCriteria.getPropertyStatus());
    }

    static void sendTrackingClickEvent(int buttonIndex, PageType pageType) {
        new AnalyticEventBuilder()
                .setAction(Action.TAP_QUICK_FILTER)
                .setSiteSection(getSiteSection())
                .setPageType(pageType.getPageType())
                .setPosition(TRACKING_POSITION)
                .setClickAction(TRACKING_CLICK_ACTION[buttonIndex])
                .send();
    }
}
