/*
 * Contract for the monthly cost card's two button clicks; each handler receives the context, the
 * target URL and the listing's property status for tracking.
 */
package com.belvelix.ldplib.card.costofownership;

import android.content.Context;

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;

public interface ICostOfOwnershipCardCallback {

    void onGetPreApprovedClick(Context context, String url, PropertyStatus propertyStatus);

    void onCheckRatesClick(Context context, String url, PropertyStatus propertyStatus);
}
