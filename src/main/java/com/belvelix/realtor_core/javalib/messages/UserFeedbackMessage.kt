/*
 * Message exposing the given string-to-string map through a read-only property.
 */
package com.belvelix.realtor_core.javalib.messages

class UserFeedbackMessage(deviceInfo: Map<String, String>) {
    private var mDeviceInfo = deviceInfo

    val deviceInfo: Map<String, String> get() = mDeviceInfo
}
