/*
 * Holds one note on a property: optional text, rating, type, feedback provider and creator. Gson
 * reads the dates and creator from snake_case keys, and the note is Serializable.
 */
package com.belvelix.realtor_core.javalib.model.domain.property

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class PropertyNote(
    val id: String,
    val text: String?,
    @SerializedName("created_date") val createdDate: Date?,
    @SerializedName("updated_date") val updatedDate: Date?,
    val propertyId: String,
    @SerializedName("created_by") val noteCreator: NoteCreator?,
    val rating: Int?,
    val type: String?,
    val feedbackProviderName: String?
) : Serializable
