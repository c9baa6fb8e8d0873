/*
 * Declares a single no-argument callback, openNotificationSettingsOnFlutterLdp, for implementers.
 */
package com.belvelix.realtor_core.javalib.messages

interface OpenNotificationSettingsMessage {
  fun openNotificationSettingsOnFlutterLdp()
}
