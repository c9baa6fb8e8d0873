/*
 * Opens the settings screen when asked to open notification settings, marking the intent so that
 * screen can return to the Flutter activity.
 */
package com.belvelix.realtor.notification.viewmodel

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.belvelix.realtor.settings.SettingsActivity
import com.belvelix.realtor_core.javalib.messages.OpenNotificationSettingsMessage

class NotificationSettingsMessageAction(val context: Context) : OpenNotificationSettingsMessage {

    override fun openNotificationSettingsOnFlutterLdp() {
        if (context == null) return
        val intent = Intent(context, SettingsActivity::class.java)
        // The extra is read by SettingsActivity, not by this class.
        intent.putExtra("goBackToFlutterActivity", true)
        ContextCompat.startActivity(context, intent, null)
    }
}
