/*
 * Wraps a mutable string-keyed map of remote config values, delegating every map operation to it,
 * and reads one boolean flag from it.
 */
package com.belvelix.androidlib.config

import com.belvelix.realtor_core.settings.variants.IFirebaseRemoteConfigMapDelegate

class FirebaseRemoteConfigDelegate(override val configMap: MutableMap<String, Any> = HashMap()) :
    IFirebaseRemoteConfigMapDelegate, MutableMap<String, Any> by configMap {
    /**
     * A missing key or a non-Boolean value under it yields false.
     */
    override val isBxMyListingsHamburgerMenu: Boolean
        get() = configMap["bx_my_listings_side"] as? Boolean ?: false
}
