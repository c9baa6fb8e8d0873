// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): the members
// the app calls. No ad is requested or shown; every load ends in a "no fill" failure.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
