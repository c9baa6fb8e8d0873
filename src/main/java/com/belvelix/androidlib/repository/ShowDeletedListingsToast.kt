/*
 * Action that carries the data for a deleted-listing toast with an undo callback. Holding the
 * callback weakly means this event does not keep it alive.
 */
package com.belvelix.androidlib.repository

import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import java.lang.ref.WeakReference

/**
 * [realtyEntity] may be null; [onUndoClicked] is held through a weak reference.
 */
class ShowDeletedListingsToast(
  val realtyEntity: RealtyEntity?,
  val onUndoClicked: WeakReference<((Boolean)-> Unit)?>
): EventAction() {

    override fun equals(other: Any?): Boolean {

        if( this === other ) return true

        if ( other is ShowDeletedListingsToast) {
            with( other) {
                // WeakReference does not override equals, so this is reference identity. The same
                // lambda wrapped in two references therefore compares unequal.
                return this@ShowDeletedListingsToast.realtyEntity == this.realtyEntity &&
                        this@ShowDeletedListingsToast.onUndoClicked == this.onUndoClicked
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // The hashCode extension on a nullable receiver returns 0 for a null entity.
        var result = realtyEntity.hashCode()
        result = 31 * result + onUndoClicked.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the WeakReference object itself, not the lambda it holds.
        return "ShowDeletedListingsToast(" +
                "realtyEntity=$realtyEntity, " +
                "onUndoClicked=$onUndoClicked)"
    }


}
