/*
 * Supplies the Cast framework's options: getCastOptions sets the receiver application id, and
 * getAdditionalSessionProviders returns null, so no session providers beyond the framework's own
 * are added.
 */
package com.example.chromecast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class ChromecastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        // Use the default media receiver app
        return CastOptions.Builder()
            .setReceiverApplicationId("CC1AD845")
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context?): List<SessionProvider>? {
        return null
    }
}
