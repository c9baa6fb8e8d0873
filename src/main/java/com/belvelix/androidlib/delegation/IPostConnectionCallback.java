/*
 * Callback asking the implementer to show a post-connection bottom sheet for a RealtyEntity, with
 * a thanks flag and analytic data.
 */
package com.belvelix.androidlib.delegation;

import com.belvelix.realtor_core.javalib.model.SimpleAnalyticData;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

public interface IPostConnectionCallback {
    void showPostConnectionBottomSheet(RealtyEntity realtyEntity, boolean showThanks, SimpleAnalyticData simpleAnalyticData);
}
