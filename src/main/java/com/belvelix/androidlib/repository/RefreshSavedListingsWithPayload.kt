/*
 * Action that carries the RealtyEntity to refresh saved listings with.
 */
package com.belvelix.androidlib.repository

import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity

class RefreshSavedListingsWithPayload( val realtyEntity: RealtyEntity) : EventAction() {

    override fun equals(other: Any?): Boolean {

        if( this === other ) return true

        if ( other is RefreshSavedListingsWithPayload) {
            with( other) {
                // Equality and hashing both delegate to RealtyEntity.
                return this@RefreshSavedListingsWithPayload.realtyEntity == this.realtyEntity
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return realtyEntity.hashCode()
    }

    override fun toString(): String {
        return "RefreshSavedListingsWithPayload(" +
                "realtyEntity=$realtyEntity)"
    }


}
