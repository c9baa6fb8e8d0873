/*
 * Handles the two buttons on the monthly cost card. Each click opens the given URL through WebLink
 * and then sends one analytics event. The two handlers differ only in their action and
 * click-action constants. Both report the MONTHLY_COST position and take the site section from the
 * listing's property status.
 */
package com.belvelix.ldplib.card.costofownership;

import android.content.Context;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.utils.WebLink;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;

public class CostOfOwnershipCardCallback implements ICostOfOwnershipCardCallback {
    @Override
    public void onGetPreApprovedClick(Context context, String url, PropertyStatus propertyStatus) {
        // The link is opened before the event is built, so an exception thrown by the tracking
        // code cannot stop navigation.
        WebLink.openWebLink(context, url, null);

        new AnalyticEventBuilder()
                .setAction(Action.GET_PREAPPROVED_BUTTON_CLICK)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(propertyStatus))
                .setPosition(ClickPosition.MONTHLY_COST.getPosition())
                .setClickAction(ClickAction.GET_PRE_APPROVED.getAction())
                .send();
    }

    @Override
    public void onCheckRatesClick(Context context, String url, PropertyStatus propertyStatus) {
        // Same order as the pre-approval handler: navigation first, then tracking.
        WebLink.openWebLink(context, url, null);

        new AnalyticEventBuilder()
                .setAction(Action.CHECK_RATES_BUTTON_CLICK)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(propertyStatus))
                .setPosition(ClickPosition.MONTHLY_COST.getPosition())
                .setClickAction(ClickAction.CHECK_RATES.getAction())
                .send();
    }
}
