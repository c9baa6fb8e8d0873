/*
 * Relays Ad Manager load, failure and click events for one ad view to an optional
 * Ads.ViewListener, passing the view itself so the caller can tell which ad fired. The view and
 * listener are fixed at construction.
 */
package com.belvelix.realtor.util;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;

class AdsListener extends AdListener {

    private final AdManagerAdView mAdView;
    private final Ads.ViewListener mListener;

    AdsListener(AdManagerAdView adView, Ads.ViewListener listener) {
        mAdView = adView;
        mListener = listener;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Clears the 50dp minimum height set while loading, so a failed slot takes no space.
        mAdView.setMinimumHeight(0);
        String msg = "onFailedToReceiveAd (" + error.getMessage() + ")";
        RealtorLog.logDebug(Ads.LOG_TAG, msg);
        if (mListener != null) {
            mListener.onReceiveAdFailed(mAdView);
        }
    }

    @Override
    public void onAdClicked() {
        if (mListener != null) {
            mListener.onAdClick(mAdView);
        }
    }

    @Override
    public void onAdLoaded() {
        if (mListener != null) {
            mListener.onReceiveAd(mAdView);
        }
    }

}
