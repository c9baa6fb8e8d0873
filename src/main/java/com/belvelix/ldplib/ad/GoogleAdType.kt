/*
 * Fixed ad placements, each pairing an ad unit code and platform with a phone size and a tablet
 * size. MonthlyCost and Tier1Card share the same code and sizes.
 */
package com.belvelix.ldplib.ad

import com.google.android.gms.ads.AdSize

sealed class GoogleAdType(val adUnitCode: String, val platform: String, val phoneSize: AdSize,
                            val tabletSize: AdSize) {

    class Description : GoogleAdType("TXTLDP3", "APP", AdSize(300, 35), AdSize(550, 35))

    class TopSection : GoogleAdType("TXTLDP1", "APP", AdSize(300, 17), AdSize(300, 17))

    class MonthlyCost : GoogleAdType("TXTMORT1", "APP", AdSize(300, 30), AdSize(380, 30))

    class Tier1Card : GoogleAdType("TXTMORT1", "APP", AdSize(300, 30), AdSize(380, 30))
}
