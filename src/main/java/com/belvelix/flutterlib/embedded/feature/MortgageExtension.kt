package com.belvelix.flutterlib.embedded.feature

import android.content.Context
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper
import com.belvelix.flutterlib.infrastructure.RealtorExtension

/**
 * Talk to the mortgage feature inside the flutter compound view
 */
class MortgageExtension : RealtorExtension() {

    override val channelName: String
        get() = "mortgage"

    /**
     * Open the mortgage screen with zipcode
     */
    companion object {
        /**
         * Open mortgage screen
         */
        fun openMortgage(context: Context, zipCode: String?) {
            // The zip code is set before navigating so the mortgage screen has it when it opens. A
            // null zip code is sent as an empty string.
            FlutterEngineHelper.invokeMethod("mortgage", "setZipCode", zipCode ?: "")
            NavigateExtension.navigate(context, "/mortgage")
        }
    }
}
