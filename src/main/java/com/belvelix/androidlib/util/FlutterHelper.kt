/*
 * Decides whether a listing, deeplink or agent profile can be shown in a Flutter view by joining
 * an API-level gate, remote config flags, settings flags, a non-empty access token and a CPU
 * architecture check. canOpenFlutterAgentProfile and canOpenFlutterDeeplink each AND their
 * conditions together. isFlutterLDPEnabled calls canOpenFlutterDeeplink and widens its result with
 * the caller's flutterDeeplinkEnabled flag and the status of the selected property. All three end
 * with isFlutterSupportedArchitecture, which returns true whenever UNDER_TEST is set.
 */
package com.belvelix.androidlib.util

import java.util.Locale
import android.content.Context
import android.os.Build
import com.google.android.gms.common.internal.Objects
import com.belvelix.androidtest.UNDER_TEST
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore
import com.belvelix.realtor_core.settings.RemoteConfig
import com.belvelix.realtor_core.utils.Strings

fun canOpenFlutterAgentProfile(
    context: Context?,
    userStore: IUserStore,
    settings: ISettings,
): Boolean {
    // Below API 23 (M) the result is false before any flag or token is read.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return false
    }
    return RemoteConfig.isFlutterLdpPcxEnabled(context) &&
            settings.isFlutterPDPEnabled &&
            settings.isFlutterLDPEnabled(userStore) &&
            Strings.isNonEmpty(userStore.accessToken) &&
            isFlutterSupportedArchitecture()
}

fun canOpenFlutterDeeplink(
    context: Context?,
    userStore: IUserStore,
    settings: ISettings
): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return false
    }

    // In the rentals app the settings flags are skipped, so only the two remote config flags, the
    // token and the architecture count; a null context always takes the general path below.
    if (context != null && RentalsAppUtil.isRentalsApp(context)) {
        return RemoteConfig.isFlutterLdpDeeplinksEnabled(context) &&
                RemoteConfig.isFlutterLdpForRentEnabled(context) &&
                Strings.isNonEmpty(userStore.getAccessToken()) &&
                isFlutterSupportedArchitecture()
    }


    return RemoteConfig.isFlutterLdpDeeplinksEnabled(context) &&
            settings.isFlutterPDPEnabled &&
            settings.isFlutterLDPEnabled(userStore) &&
            RemoteConfig.isFlutterLdpForRentEnabled(context) &&
            Strings.isNonEmpty(userStore.getAccessToken()) &&
            isFlutterSupportedArchitecture()
}

fun isFlutterLDPEnabled(
    context: Context?,
    userStore: IUserStore,
    settings: ISettings,
    propertyIndexList: List<PropertyIndex>?,
    currentIndex: Int,
    isHidden: Boolean,
    flutterDeeplinkEnabled: Boolean
): Boolean {
    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
        return false
    }

    // When the list is non-empty, currentIndex must be inside its bounds or the lookup throws; a
    // null or empty list leaves propertyIndex null and all three status flags false.
    val propertyIndex: PropertyIndex? = if (propertyIndexList?.isNotEmpty() == true) {
        propertyIndexList[currentIndex]
    } else {
        null
    }

    var isNFS = false
    var isSFS = false
    var isRent = false
    // The three flags compare one tracking string against three different values, so at most one
    // of them becomes true.
    propertyIndex?.let {
        isNFS =
            Objects.equal(PropertyStatus.getPropertyStatusForTracking(it.propertyStatus), "not_for_sale")
        isSFS =
            Objects.equal(PropertyStatus.getPropertyStatusForTracking(it.propertyStatus), "for_sale")
        isRent =
            Objects.equal(PropertyStatus.getPropertyStatusForTracking(it.propertyStatus), "for_rent")
    }

    val canOpenFlutterDeeplink =
        canOpenFlutterDeeplink(context = context, userStore = userStore, settings = settings) || flutterDeeplinkEnabled
    // A screen type qualifies through deeplink permission or its matching status, but still needs
    // its own flag; for example, a not_for_sale property with deeplinks off qualifies only if
    // isFlutterPDPEnabled is set.
    val canOpenPDPFlutterDeeplink = ((canOpenFlutterDeeplink || isNFS) && settings.isFlutterPDPEnabled)
    val canOpenLDPFlutterDeeplink = ((canOpenFlutterDeeplink || isSFS) && settings.isFlutterLDPEnabled(userStore))
    val canOpenFlutterForRentEnabled = ((canOpenFlutterDeeplink || isRent) && RemoteConfig.isFlutterLdpForRentEnabled(context))
    // isHidden overrides every other condition, and the token and architecture checks apply to all
    // three screen types.
    return !isHidden &&
            (canOpenPDPFlutterDeeplink || canOpenLDPFlutterDeeplink || canOpenFlutterForRentEnabled) &&
            Strings.isNonEmpty(userStore.getAccessToken()) &&
            isFlutterSupportedArchitecture()
}

fun isFlutterSupportedArchitecture(): Boolean {
    if (UNDER_TEST) {
        return true
    }

    // A missing os.arch property becomes an empty string, which matches no pattern and yields
    // false; "aarch64" matches "aarch", while plain "x86" or "i686" match nothing.
    val arch = System.getProperty("os.arch")?.lowercase(Locale.getDefault()).orEmpty()

    return arch.contains("arm") || arch.contains("aarch") || arch.contains("x86_64")
}
