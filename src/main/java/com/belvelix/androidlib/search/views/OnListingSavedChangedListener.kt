/*
 * Callback receiving a saving status and the affected entity, which may be null.
 */
package com.belvelix.androidlib.search.views

import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity

interface OnListingSavedChangedListener {
    fun trigger(savingStatus: SavingStatus, realtyEntity: RealtyEntity?)
}
