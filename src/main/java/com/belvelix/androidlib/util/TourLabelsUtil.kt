/*
 * Decides, for a fragment showing listings, whether the new tour labels or the three-second view
 * apply. Both methods share one gate: the fragment must be added and its activity must have an
 * intent, else the result is false. Past the gate, the listings become a PropertyIndex, and that
 * index, the DISABLE_FLUTTER extra and allowFlutter go to isFlutterLDPEnabled. Its result is then
 * combined with remote-config flags.
 */
package com.belvelix.androidlib.util

import androidx.fragment.app.Fragment

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore
import com.belvelix.realtor_core.settings.RemoteConfig

class TourLabelsUtil {
    companion object {
        @JvmStatic
        fun shouldUseNewTourLabels(fragment: Fragment,
                                   userStore: IUserStore,
                                   settings: ISettings,
                                   listing: List<RealtyEntity>,
                                   allowFlutter: Boolean): Boolean {
            val intent = fragment.activity?.intent
            // Checking isAdded first means fragment.context is read only while the fragment is
            // attached; a detached fragment or a missing intent returns false without reading
            // remote config.
            return if (fragment.isAdded && intent != null) {
                val listingIndex = PropertyIndex.fromRealtyEntityList(listing)
                // A missing extra counts as false, so Flutter is not disabled by default.
                val disableFlutter = intent.getBooleanExtra("DISABLE_FLUTTER", false)
                val shouldFlutterLDPBeEnabled = isFlutterLDPEnabled(fragment.context, userStore, settings, listingIndex, 0, disableFlutter, allowFlutter)
                // Either remote flag is enough here, so for the same inputs and flag values,
                // whenever shouldApplyThreeSecondView is true this method is true as well.
                val isNewDesignOrThreeSecondViewEnabled = RemoteConfig.isFlutterLdpNewDesignEnabled(fragment.context) ||
                        RemoteConfig.isFlutterLdpThreeSecondViewEnabled(fragment.context)

                shouldFlutterLDPBeEnabled && isNewDesignOrThreeSecondViewEnabled
            } else false
        }

        @JvmStatic
        fun shouldApplyThreeSecondView(fragment: Fragment,
                                   userStore: IUserStore,
                                   settings: ISettings,
                                   listing: List<RealtyEntity>,
                                   allowFlutter: Boolean): Boolean {
            val intent = fragment.activity?.intent
            return if (fragment.isAdded && intent != null) {
                val listingIndex = PropertyIndex.fromRealtyEntityList(listing)
                val disableFlutter = intent.getBooleanExtra("DISABLE_FLUTTER", false)
                val shouldFlutterLDPBeEnabled = isFlutterLDPEnabled(fragment.context, userStore, settings, listingIndex, 0, disableFlutter, allowFlutter)
                // Only the three-second flag counts here, unlike shouldUseNewTourLabels, which
                // also accepts the new-design flag.
                val isFlutterLdpThreeSecondViewEnabled = RemoteConfig.isFlutterLdpThreeSecondViewEnabled(fragment.context)

                shouldFlutterLDPBeEnabled && isFlutterLdpThreeSecondViewEnabled
            } else false
        }
    }
}
