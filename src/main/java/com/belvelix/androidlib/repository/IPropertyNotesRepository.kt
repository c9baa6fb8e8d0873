package com.belvelix.androidlib.repository

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyNote
import java.util.Date

interface IPropertyNotesRepository {

    fun hasNote( listingId:String) : Boolean
    /**
     * Returns the removed note, or null.
     */
    fun removePropertyNote( propertyId : String, listingId : String ) : PropertyNote?
    fun setPropertyNote( listingId : String,
                         propertyId : String,
                         propertyNoteText: String,
                         createdDate: Date,
                         modifiedDate: Date,
                         extras: java.util.HashMap<String, String>,
                         longitude: Int?,
                         propertyBucketType: String,
                         listingType: String)
}
