/*
 * Bridges the Flutter cash back screen and native code over the "CashBack" channel. The companion
 * opens the screen with a chosen link. The constructor registers method names whose handlers pass
 * call and analytics actions to a CashBackMethodHandler, which is built from a phone number string
 * resource and the user store and settings.
 */
package com.belvelix.flutterlib.embedded.feature.cashback

import android.content.Context
import com.belvelix.androidlib.delegation.ContextWrapper
import com.belvelix.flutterlib.R
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper
import com.belvelix.flutterlib.embedded.feature.NavigateExtension
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore

class CashBackExtension(applicationContext: Context, val userStore: IUserStore, val settings: ISettings) : RealtorExtension() {

    companion object {
        /**
         * Navigates to the "/CashBack" route, then pushes the same link to the channel's setData,
         * both times as the enum constant's name, so TERMS_APPLY is sent as the string
         * "TERMS_APPLY".
         */
        fun open(context: Context, cashBackLink: CashBackLink) {
            NavigateExtension.navigate(context, "/CashBack", mapOf("link" to cashBackLink.name))
            FlutterEngineHelper.invokeMethod("CashBack", "setData", mapOf("link" to cashBackLink.name))
        }
    }

    override val channelName: String
        get() = "CashBack"

    val context: Context = applicationContext

    /**
     * The phone number string resource is handed to the handler as its title, and trackCallUs
     * later dials that value.
     */
    private val methodHandler = CashBackMethodHandler(applicationContext.getString(R.string.cashback_phone_number)?: "", ContextWrapper(userStore, settings))



    init {
        // The bottom bar variant passes true, which selects the footer event name, and it does not
        // report anything back through result.
        registerMethodCall("BOTTOM_BAR_CALL_US") { _, _ -> methodHandler.trackCallUs(true, context) }

        registerMethodCall("HOW_IT_WORKS_CALL_US") { _, result ->
            val outcome = methodHandler.trackCallUs(false, context)
            result.success(outcome)
        }

        // Reads the post-connection-experience flag from a new ContextWrapper on each call, not
        // from the handler's instance.
        registerMethodCall("IS_USER_PCX") { _, result ->
            result.success(ContextWrapper(userStore, settings).isPostConnectionExperience)
        }

        registerMethodCall("MODAL_IMPRESSION") { _, result ->
            val outcome = methodHandler.trackImpression()
            result.success(outcome)
        }

        registerMethodCall("ON_MODAL_CLOSED") { _, result ->
            val outcome = methodHandler.trackModalClosed()
            result.success(outcome)
        }

        registerMethodCall("ON_TABLE_SEE_MORE") { _, result ->
            val outcome = methodHandler.trackSeeMore()
            result.success(outcome)
        }

        registerMethodCall("ON_TABLE_SEE_LESS") { _, result ->
            val outcome = methodHandler.trackSeeLess()
            result.success(outcome)
        }


    }


}
