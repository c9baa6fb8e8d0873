/*
 * Builds, loads and tears down the medium-rectangle ad views shown in the listing gallery.
 * createAdView derives an ad unit path from the environment's ad service setting, the photo slot,
 * the property type and the device class, then attaches a targeting Bundle from buildAdParams and
 * starts loading; destroyAd releases the view. Every targeting value passes through putParam,
 * which replaces empty values with the literal text "null". The only listener callback with
 * behaviour is the leave-application one, which sends a carousel ad click analytics event.
 */
package com.belvelix.ldplib.gallery;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.util.Phone;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.googleads.R;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyResourceType;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.location.RealtorLocationManager;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.utils.Strings;

import java.text.DecimalFormat;

public class GalleryInterstitialAd implements IGoogleAds {

    // decimal format for latitude and longitude
    private static final DecimalFormat decimalFormat = new DecimalFormat("#.0000");

    @Override
    public View createAdView(Context context, String postalCode, String state,
                             String city, int priceRange, PropertyResourceType propertyResourceType,
                             boolean largePhoto) {
        // Example: largePhoto true on a phone gives "/<ad
        // service>/PHOTOMRECT2/APP/LDP/<upper-cased short name>/PH".
        String contentUrl = buildAdUnitPath(context, propertyResourceType.getShortName(), largePhoto);

        PublisherAdView adView = new PublisherAdView(context);
        adView.setAdUnitId(contentUrl);
        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        adView.setLongClickable(false);
        adView.setAdListener(new AdsListener());
        // The id comes from the googleads resources, so every view made here carries the same id.
        adView.setId(R.id.ad_view);

        Bundle adExtraData = buildAdParams(context, postalCode, state, city, priceRange, propertyResourceType, largePhoto);

        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .addNetworkExtras(new AdMobExtras(adExtraData))
                .build();

        // Loading starts before the view is returned; the AdsListener set above receives the
        // outcome.
        adView.loadAd(adRequest);

        return adView;
    }

    @Override
    public void destroyAd(View adView) {
        // Null and any view that is not a PublisherAdView are ignored, so passing other views has
        // no effect.
        if (adView == null) {
            return;
        }

        if (!(adView instanceof PublisherAdView)) {
            return;
        }

        ((PublisherAdView) adView).destroy();
    }

    private Bundle buildAdParams(Context context, String postalCode, String state, String city, int priceRange, PropertyResourceType propertyResourceType, boolean largePhoto) {
        Bundle params = new Bundle();

        putParam(params, "ZIPSRCH", postalCode);
        putParam(params, "ZIPLDP", postalCode);
        putParam(params, "ST", state);

        String cityEscaped = ListingFormatters.getCityEscaped(city);
        // Example: an empty escaped city with state "CA" gives "_CA"; if both are empty the value
        // is "_", which is not empty and so is sent as is rather than as "null".
        putParam(params, "CITYSTSRCH", (Strings.isEmpty(cityEscaped) ? "" : cityEscaped) + "_" + (Strings.isEmpty(state) ? "" : state));
        putParam(params, "CITYSTLDP", (Strings.isEmpty(cityEscaped) ? "" : cityEscaped) + "_" + (Strings.isEmpty(state) ? "" : state));

        putParam(params, "pos", getPhotoPosition(largePhoto));

        Location location = RealtorLocationManager.getCurrentLocation(context);
        double lat = 0d, lon = 0d;
        // The unknown case is detected by reference against the constant; then lat and lon stay 0
        // and "#.0000" formats them as ".0000", since the pattern requires no integer digit. A
        // latitude of 37.12345678 becomes "37.1235".
        if (location != RealtorLocationManager.UNKNOWN_LOCATION) {
            lat = location.getLatitude();
            lon = location.getLongitude();
        }
        putParam(params, "lat", decimalFormat.format(lat));
        putParam(params, "lon", decimalFormat.format(lon));

        // Only these three types add price keys: rentals use the rental range formatter, while
        // for_sale and not_for_sale both use the sale one; any other type sends no price key at
        // all.
        switch (propertyResourceType) {
            case for_rent: {
                String priceRangeAsStringRange = ListingFormatters.getRentalPriceRangeAsStringRange(priceRange);
                putParam(params, "RSRCH", priceRangeAsStringRange);
                putParam(params, "RLDP", priceRangeAsStringRange);
                break;
            }

            case for_sale: {
                String priceRangeAsStringRange = ListingFormatters.getSalePriceRangeAsStringRange(priceRange);
                putParam(params, "PSRCH", priceRangeAsStringRange);
                putParam(params, "PLDP", priceRangeAsStringRange);
                break;
            }

            case not_for_sale: {
                String priceRangeAsStringRange = ListingFormatters.getSalePriceRangeAsStringRange(priceRange);
                putParam(params, "SOLDSRCH", priceRangeAsStringRange);
                putParam(params, "SOLDLDP", priceRangeAsStringRange);
                break;
            }

            default: {
                break;
            }
        }

        //fixed
        putParam(params, "JY", "YOUR_JY_TARGETING_ID");

        // Derived from getDeviceType, so "PH" maps to "APP_PH" and "TAB" to "APP_TAB".
        putParam(params, "PLATFORM", getPlatformName(context));

        return params;
    }

    private void putParam(Bundle bundle, String key, String value) {
        // Values Strings.isEmpty reports as empty are stored as the text "null", so every key
        // passed here ends up present in the Bundle.
        if (Strings.isEmpty(value)) {
            bundle.putString(key, "null");
        } else {
            bundle.putString(key, value);
        }
    }

    private String buildAdUnitPath(Context context, String propertyTypeShortName,
                                   boolean largePhoto) {

        return String.format("/%s/%s/APP/LDP/%s/%s",
                EnvironmentStore.getEnvironmentSettingString(context, R.array.ad_service),
                getPhotoPosition(largePhoto),
                propertyTypeShortName.toUpperCase(), getDeviceType(context));
    }

    private String getPhotoPosition(boolean largePhoto) {
        // Slot "2" for the large photo and "1" otherwise; both the ad unit path and the "pos" key
        // use this, so they always agree.
        return "PHOTOMRECT" + (largePhoto ? "2" : "1");
    }

    private String getDeviceType(Context context) {
        return Phone.isTablet(context) ? "TAB" : "PH";
    }

    private String getPlatformName(Context context) {
        return getDeviceType(context).equalsIgnoreCase("PH") ? "APP_PH" : "APP_TAB";
    }

    /**
     * Load success and failure are ignored, so a failed ad leaves the view in place with no retry;
     * only leaving the application is reported.
     */
    private static class AdsListener extends AdListener {

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

        @Override
        public void onAdLeftApplication() {
            new AnalyticEventBuilder().setAction(Action.CAROUSEL_AD_CLICK).send();
        }

    }

}
