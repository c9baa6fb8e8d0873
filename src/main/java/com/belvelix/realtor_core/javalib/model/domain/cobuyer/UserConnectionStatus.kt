package com.belvelix.realtor_core.javalib.model.domain.cobuyer

/**
 * State of a co-buyer connection: invited and not yet answered, or accepted; the last three are
 * the states the account screen's decline, withdraw and disconnect actions ask for.
 */
enum class UserConnectionStatus {
    pending,
    connected,
    declined,
    withdrawn,
    disconnected
}
