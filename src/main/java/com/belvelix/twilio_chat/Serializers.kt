/*
 * Flattens chat channels, members and messages into plain string-keyed maps, and some maps nest
 * the channel map beside a member or message map. A null input gives an empty map, and a null enum
 * gives -1. Because of this the composite maps always carry all of their keys. Message attributes
 * are converted through jsonToMap from the helpers.
 */
package com.belvelix.twilio_chat

import com.twilio.chat.Channel
import com.twilio.chat.Member
import com.twilio.chat.Message

fun channelToMap(channel: Channel?): Map<String, Any?> {
    if (channel == null) {
        return emptyMap()
    }

    // Only sid, uniqueName and friendlyName are copied from the channel.
    return mapOf("sid" to channel.sid, "uniqueName" to channel.uniqueName, "friendlyName" to channel.friendlyName)
}

fun channelMemberToMap(channel: Channel?, member: Member?): Map<String, Any?> {
    return mapOf("channel" to channelToMap(channel), "member" to memberToMap(member))
}

fun channelMessageToMap(channel: Channel?, message: Message?): Map<String, Any?> {
    return mapOf("channel" to channelToMap(channel), "message" to messageToMap(message))
}

/**
 * The update key holds the reason's int value, or -1 when the reason is null.
 */
fun messageUpdateToMap(channel: Channel?, message: Message?, reason: Message.UpdateReason?): Map<String, Any?> {
    return mapOf("channel" to channelToMap(channel), "message" to messageToMap(message),
            "update" to updateReasonValue(reason))
}

/**
 * Channel and status are non-null here, although channelToMap and syncStatusValue would also
 * accept null.
 */
fun channelStatusToMap(channel: Channel, status: Channel.SynchronizationStatus): Map<String, Any?> {
    return mapOf("channel" to channelToMap(channel), "status" to syncStatusValue(status))
}

fun memberToMap(member: Member?): Map<String, Any?> {
    if (member == null) {
        return emptyMap()
    }

    return mapOf("sid" to member.sid,
            "identity" to member.identity,
            "lastConsumedMessageIndex" to member.lastConsumedMessageIndex,
            "lastConsumptionTimestamp" to member.lastConsumptionTimestamp)
}

fun messageToMap(message: Message?): Map<String, Any?> {
    if (message == null) {
        return emptyMap()
    }

    // Unlike the other fields, dateCreatedAsDate is dereferenced for its time value, so a null
    // date would throw here instead of yielding a null entry.
    val dateCreatedAsDate = message.dateCreatedAsDate
    val attributes = message.attributes
    // Attributes that hold no JSON object are reported as an empty map.
    val jsonObject = attributes.jsonObject

    return mapOf("sid" to message.sid,
            "author" to message.author,
            "body" to message.messageBody,
            "dateCreatedMillis" to dateCreatedAsDate.time,
            "channelSid" to message.channelSid,
            "attributes" to (if (jsonObject != null) jsonToMap(jsonObject) else emptyMap<String, Any?>()),
            "index" to message.messageIndex)
}

/**
 * Returns -1 for a null reason, otherwise the enum's own value.
 */
fun updateReasonValue(reason: Message.UpdateReason?): Int {
    if (reason == null) {
        return -1
    }

    return reason.value
}

/**
 * Uses the same convention as updateReasonValue: -1 for null, otherwise the status's own value.
 */
fun syncStatusValue(status: Channel.SynchronizationStatus?): Int {
    if (status == null) {
        return -1
    }

    return status.value
}
