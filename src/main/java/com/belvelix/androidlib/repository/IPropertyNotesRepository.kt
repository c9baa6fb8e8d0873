/*
 * Contract for property notes keyed by listing and property ids.
 */
package com.belvelix.androidlib.repository

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyNote
import java.util.Date

interface IPropertyNotesRepository {

    fun hasNote( listingId:String) : Boolean
    /**
     * The return type is nullable, so callers must handle a null result.
     */
    fun removePropertyNote( propertyId : String, listingId : String ) : PropertyNote?
    fun setPropertyNote(
        propertyId: String,
        noteId: String,
        text: String,
        createdAt: Date?,
        updatedAt: Date?,
        creator: HashMap<String, String?>?,
        categoryRank: Int?,
        category: String?,
        tag: String?
    )
}
