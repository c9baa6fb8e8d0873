package com.belvelix.realtor_core.javalib.model.domain.cobuyer

import com.belvelix.realtor_core.utils.DateUtils
import java.util.Date

/**
 * A co-buyer connection between the user and the person invited, as the Flutter side reports it.
 * role holds a UserConnectionRole name.
 */
data class UserConnection(
    val connectionStatus: UserConnectionStatus?,
    val invitationToken: String?,
    val role: String?,
    val inviteSentTo: String,
    val connectedUserEmail: String,
    val createdDate: Date?
) {
    companion object {
        /**
         * An unknown status gives a null connectionStatus; missing emails give empty strings.
         */
        @JvmStatic
        fun fromMap(map: Map<String, String?>): UserConnection = UserConnection(
            UserConnectionStatus.values().firstOrNull { it.name == map["connectionStatus"] },
            map["invitationToken"],
            map["role"],
            map["inviteSentTo"] ?: "",
            map["connectedUserEmail"] ?: "",
            DateUtils.StringToDate.parseUtcTimeZoneDateStr(map["createdDate"])
        )

        /**
         * The connections of a known status; none for a null list.
         */
        @JvmStatic
        fun fromListMapFiltered(maps: List<Map<String, String?>>?): List<UserConnection> =
            maps.orEmpty().map { fromMap(it) }.filter { it.connectionStatus != null }
    }
}
