/*
 * Action that carries the six string fields needed to open a listing's property notes. It has
 * value equality over all six fields, so two separately built instances with the same strings
 * compare equal and hash alike.
 */
package com.belvelix.androidlib.repository

class LaunchPropertyNotes(
    val propertyId: String,
    val listingId: String,
    val propertyStatus: String,
    val address : String,
    val price : String,
    val imageUrl : String
): EventAction() {

    override fun equals(other: Any?): Boolean {

        if( this === other ) return true

        if ( other is LaunchPropertyNotes) {
            // Inside with, plain this is the other object and this@LaunchPropertyNotes is the
            // receiver, so each line compares the receiver's field with the other's.
            with( other) {
                return this@LaunchPropertyNotes.propertyId == this.propertyId &&
                        this@LaunchPropertyNotes.listingId == this.listingId &&
                        this@LaunchPropertyNotes.propertyStatus == this.propertyStatus &&
                        this@LaunchPropertyNotes.address == this.address &&
                        this@LaunchPropertyNotes.price == this.price &&
                        this@LaunchPropertyNotes.imageUrl == this.imageUrl

            }
        }
        return false
    }

    /**
     * Computes h = 31*h + field hash over the six fields in declaration order, starting from
     * propertyId. Equal objects therefore get equal hashes.
     */
    override fun hashCode(): Int {
        var result = propertyId.hashCode()
        result = 31 * result + listingId.hashCode()
        result = 31 * result + propertyStatus.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    /**
     * Prints every field by name, in declaration order.
     */
    override fun toString(): String {
        return "LaunchPropertyNotes(" +
                "propertyId=$propertyId, " +
                "listingId=$listingId, " +
                "propertyStatus=$propertyStatus, " +
                "address=$address, " +
                "price=$price, " +
                "imageUrl=$imageUrl)"
    }


}
