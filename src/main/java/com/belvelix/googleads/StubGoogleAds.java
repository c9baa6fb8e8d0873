package com.belvelix.googleads;

import android.content.Context;
import android.view.View;

import com.belvelix.javalib.model.domain.enums.PropertyResourceType;

/**
 * Stub GoogleAds service that creates no ad views
 */
public class StubGoogleAds implements IGoogleAds {

   @Override
    public View createAdView(Context context, String adUnitId, String adName, String adTarget, int width, PropertyResourceType propertyResourceType, boolean mediationAdsEnabled) {
        // Returns null instead of a view, so callers must handle a null ad view.
        return null;
    }

    @Override
    public void destroyAdView(View view) {

    }
}
