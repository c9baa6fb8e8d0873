/*
 * Implements IGoogleAds with methods that build nothing. Both ad-view factories return null and
 * destroyAdView ignores its argument, so callers must cope with a null view.
 */
package com.belvelix.googleads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.belvelix.ldplib.ad.GalleryInterstitialAd;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyResourceType;
import com.belvelix.realtor_core.settings.ISettings;

/**
 * Stub GoogleAds service that creates no ad views
 */
public class StubGoogleAds implements IGoogleAds {

    @Override
    public AdManagerAdView buildAdView(Context context, ISettings settings, ListingDetail listingDetails, boolean isADdsTestEnabled, boolean shouldRefresh, String screenName, GalleryInterstitialAd.AdsListener adsListener, SearchFilterAdKeyValues keyValues) {
        // Returns null whatever the arguments, so the listener passed in is never called.
        return null;
    }

    public View createAdView(Context context, String adUnitId, String adName, String adTarget, int width, PropertyResourceType propertyResourceType, boolean mediationAdsEnabled) {
        return null;
    }

    /**
     * Nothing to release, since this class never creates a view.
     */
    public void destroyAdView(View view) {

    }
}
