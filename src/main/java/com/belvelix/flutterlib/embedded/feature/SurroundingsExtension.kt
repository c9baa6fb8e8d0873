package com.belvelix.flutterlib.embedded.feature

import android.content.Context
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.realtor_core.settings.IUserStore
import com.belvelix.realtor_core.utils.Strings

// Acts as a gateway rather than an extension: it registers no method calls on its channel
class SurroundingsExtension : RealtorExtension() {
    override val channelName: String
        get() = "SurroundingCard"

    companion object {
        fun navigateToFloodScreen(context: Context, userStore: IUserStore, propertyId: String, listingId: String?) {
            // Navigation only happens when an access token is present; otherwise the call does
            // nothing.
            if (Strings.isNonEmpty(userStore.accessToken)) {
                val params = mapOf("propertyId" to propertyId, "listingId" to listingId)
                NavigateExtension.navigate(context, "/flood_screen", params)
            }
        }
    }
}
