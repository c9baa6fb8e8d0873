/*
 * Builds a medium-rectangle ad view for the listing photo gallery with the Google Mobile Ads Ad
 * Manager API and starts loading it. buildAdView first copies the photo-gallery setting into a
 * field, and the position, page-suffix and path helpers all read that field, so they give correct
 * results only after that assignment. The ad unit path is made from an environment setting, a
 * position code, the listing's resource type, an optional language suffix, the device type and the
 * app version. Targeting extras from LdpAdHelper, plus a POS key, are attached as AdMob network
 * extras with a content URL before the load starts.
 */
package com.belvelix.ldplib.ad;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.googleads.R;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyResourceType;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.utils.Strings;

public class GalleryInterstitialAd implements IGoogleAds {
    private static final String TAG = "GalleryInterstitialAd";

    /**
     * Overwritten at the start of every buildAdView call. When true, the position code is "2V" and
     * the language page suffix is turned on.
     */
    private boolean photoGalleryAdEnabled;

    /**
     * Listener used when the caller passes none. Of its callbacks, only a click does anything:
     * each click sends a carousel ad click analytics event.
     */
    public static class AdsListener extends AdListener {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdClicked() {
            AnalyticEventBuilder analyticEvent = new AnalyticEventBuilder()
                    .setAction(Action.CAROUSEL_AD_CLICK);
            analyticEvent.send();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
        }
    }

    /**
     * A null or empty value is stored as the literal text "null", so the key is always present in
     * the targeting bundle.
     */
    private void putNonEmptyString(Bundle adTargeting, String key, String value) {
        if (Strings.isEmpty(value)) {
            adTargeting.putString(key, "null");
            return;
        }
        adTargeting.putString(key, value);
    }

    /**
     * Returns "-" plus the language only when a language is given and the gallery flag is on. For
     * example, "es" gives "-es"; a null language, or the flag off, gives "".
     */
    private String getPageSuffix(String language) {
        if (language == null || !photoGalleryAdEnabled) {
            return "";
        }
        return "-" + language;
    }

    /**
     * Example trace: environment E, gallery off, secondAd true, resource short name "sale", no
     * language, device type D and version V give "/E/PHOTOMRECT2/APP/LDP/SALE/D_a_V". The resource
     * name is upper-cased.
     */
    private String buildAdUnitPath(Context context, String context_, boolean secondAd, String language) {
        String envelope = EnvironmentStore.getEnvironmentSettingString(context, R.array.arrayResourceId);
        AppConfig appConfig = new AppConfig(context);
        String version = appConfig.getAppVersion();

        return String.format("/%s/%s/APP/LDP/%s%s/%s_a_%s",
                             envelope,
                             buildPositionCode(secondAd),
                             context_.toUpperCase(),
                             getPageSuffix(language),
                             LdpAdHelper.getDeviceType(context),
                             version);
    }

    /**
     * With the gallery flag on, the result is PHOTOMRECT2V whatever secondAd is. Otherwise it is
     * PHOTOMRECT1 for the first ad and PHOTOMRECT2 for the second. The same value goes into both
     * the unit path and the POS key.
     */
    private String buildPositionCode(boolean secondAd) {
        String pos = "PHOTOMRECT";
        if (photoGalleryAdEnabled) {
            pos += "2V";
        }
        else {
            pos += secondAd ? "2" : "1";
        }
        return pos;
    }

    /**
     * Logs the extras, attaches them for the AdMob adapter, then builds the request and starts
     * loading. Load results reach the view's listener later.
     */
    private void loadAdWithExtras(Bundle extras, AdManagerAdView adView, AdManagerAdRequest.Builder builder) {
        RealtorLog.logDebug(TAG, "Carousel Ad extras: " + extras.toString());
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        adView.loadAd(builder.build());
    }

    @Override
    public AdManagerAdView buildAdView(Context context,
                                       ISettings settings,
                                       @Nullable ListingDetail listingDetail,
                                       boolean secondAd,
                                       boolean isAgentViewAsyncFlowEnabled,
                                       String language,
                                       @Nullable AdsListener adsListener,
                                       SearchFilterAdKeyValues searchFilterAdKeyValues) {
        // Must come before the helper calls below, because each of them reads this field.
        photoGalleryAdEnabled = settings.isPhotoGalleryAdEnabled();

        // With no listing, the unit path falls back to the for-sale resource type.
        PropertyResourceType resType = PropertyResourceType.for_sale;
        if (listingDetail != null) {
            resType = listingDetail.getPropertyResourceType();
        }
        String adUnitPath = buildAdUnitPath(context, resType.getShortName(), secondAd, language);
        AdManagerAdView adView = new AdManagerAdView(context);

        adView.setAdUnitId(adUnitPath);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        adView.setLongClickable(false);
        // A caller-supplied listener replaces the default one, so the click analytics event is
        // sent only when no listener is passed.
        adView.setAdListener(adsListener != null ? adsListener : new AdsListener());

        adView.setId(R.id.idResourceId);

        // The position code is added to the targeting extras as well, so it matches the unit path
        // built above.
        Bundle extras = LdpAdHelper.createAdParams(context, settings, listingDetail, searchFilterAdKeyValues);
        putNonEmptyString(extras, "POS", buildPositionCode(secondAd));

        // This default content URL stays in use when there is no listing or its canonical URL is
        // empty.
        String url = "https://www.homes.example/";
        if (listingDetail != null) {
            String canonicalUrl = listingDetail.getCanonicalWebUrl();
            if (!canonicalUrl.isEmpty()) {
                url = canonicalUrl;
            }
        }
        AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder().setContentUrl(
                url);
        loadAdWithExtras(extras, adView, requestBuilder);

        return adView;
    }
}
