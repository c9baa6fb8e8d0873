package com.belvelix.realtor_core.javalib.model.domain.cobuyer

/**
 * State of a co-buyer connection: invited and not yet answered, or accepted.
 */
enum class UserConnectionStatus {
    pending,
    connected
}
