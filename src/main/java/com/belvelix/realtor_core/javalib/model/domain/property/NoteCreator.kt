package com.belvelix.realtor_core.javalib.model.domain.property

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * This class contains information about note creator.
 */
class NoteCreator(
    @SerializedName("first_name")
    var firstName: String? = null,
    @SerializedName("last_name")
    var lastName: String? = null,
    var role: String? = null
) : Serializable
