/*
 * Declares one factory method that builds an AdManagerAdView for a screen from a context,
 * settings, listing detail, test and refresh flags, screen name, ads listener and search-filter ad
 * key values.
 */
package com.belvelix.googleads;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.belvelix.ldplib.ad.GalleryInterstitialAd;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.settings.ISettings;

public interface IGoogleAds {
    AdManagerAdView buildAdView(Context context, ISettings settings, ListingDetail listingDetails, boolean isADdsTestEnabled, boolean shouldRefresh, String screenName, GalleryInterstitialAd.AdsListener adsListener, SearchFilterAdKeyValues keyValues);
}
