/*
 * Shows similar homes as an expandable card with a capped count, and sends analytics when it
 * expands or collapses. The status used for tracking comes from setPropertyStatus, which copies it
 * from a listing detail; until that call, both events carry a null status. getPropertyStatus
 * returns null, unlike the building unit cards, which return a fixed status. The static checks
 * decide whether a listing gets this card and whether a model has homes to show.
 */
package com.belvelix.ldplib.card.browsemodulehomes;

import android.content.Context;
import android.util.AttributeSet;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.obdato.android.lib.R;

public class SimilarHomesCard extends BrowseModuleHomesCard {
    /**
     * Used only for the site section of expand and collapse events; it is null until
     * setPropertyStatus runs.
     */
    private PropertyStatus propertyStatus;

    public SimilarHomesCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    String getTitle() {
        return getResources().getString(R.string.similar_homes);
    }

    @Override
    protected void onCardCollapsed() {
        // Sent with the same position as the expand event and a card-close click action, so the
        // two events pair up in tracking.
        new AnalyticEventBuilder()
                .setAction(Action.SIMILAR_HOMES_COLLAPSED)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(propertyStatus))
                .setPosition(ClickPosition.SIMILAR_HOME.getPosition())
                .setClickAction(ClickAction.CARD_CLOSE.getAction())
                .send();
    }

    @Override
    protected void onCardExpanded() {
        new AnalyticEventBuilder()
                .setAction(Action.SIMILAR_HOMES_EXPANDED)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(propertyStatus))
                .setPosition(ClickPosition.SIMILAR_HOME.getPosition())
                .setClickAction(ClickAction.CARD_OPEN.getAction())
                .send();
    }

    /**
     * The detail must be non-null, since it is dereferenced with no check.
     */
    public void setPropertyStatus(ListingDetail detail) {
        this.propertyStatus = detail.getPropertyStatus();
    }

    @Override
    boolean isCountLimited() {
        return true;
    }

    @Override
    protected String getKeyName() {
        return "similar_homes_card_key";
    }

    @Override
    protected boolean isExpandable() {
        return true;
    }

    @Override
    public PropertyStatus getPropertyStatus() {
        // Returns null, while the tracking status is held separately in propertyStatus.
        return null;
    }

    public static boolean applicable(ListingDetail detail) {
        // Rejects rentals, new plans, new-plan spec homes and buildings, so a building detail gets
        // unit cards instead. The detail must be non-null.
        return !detail.isRental() && !detail.isNewPlan() && !detail.isNewPlanSpecHome() && !detail.isBuilding();
    }

    public static boolean hasDisplayableProperties(BrowseModuleHomeCardViewModel model) {
        // With no model, or a model with no entities yet, this falls through to true. Only a model
        // whose entities report no properties gives false.
        if (model != null && model.realtyEntities != null) {
            return model.realtyEntities.hasProperties();
        }
        return true;
    }
}
