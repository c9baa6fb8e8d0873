/*
 * Serializable data class of nullable, mutable person fields; equality and copy cover all five,
 * each starting null.
 */
package com.belvelix.realtor_core.javalib.model.domain.property

import java.io.Serializable

data class CobuyerProperty(
    var firstName: String? = null,
    var lastName: String? = null,
    var role: String? = null,
    var isFavorite: Boolean? = null,
    var email: String? = null
) : Serializable
