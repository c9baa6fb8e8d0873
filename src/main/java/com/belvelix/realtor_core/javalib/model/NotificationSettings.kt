/*
 * Immutable data class holding a device token, push and email opt-in flags, and frequency strings,
 * compared by all six fields.
 */
package com.belvelix.realtor_core.javalib.model

data class NotificationSettings(
    val deviceToken: String?,
    val pushNotificationOptin: Boolean,
    val pushNotificationFrequency: String,
    val homeAlertEmailOptin: Boolean,
    val homeAlertEmailFrequency: String,
    val messagingPushNotificationOptIn: Boolean
)
