package com.belvelix.realtor_core.javalib.model.domain.cobuyer

/**
 * The user's side of a co-buyer connection: the buyer who sent the invitation, or the co-buyer
 * who received it.
 */
enum class UserConnectionRole {
    buyer,
    cobuyer
}
