/*
 * Action that carries a deleted property note with its listing id and status for an undo-style
 * toast.
 */
package com.belvelix.androidlib.repository

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyNote

class ShowDeletedPropertyNoteToast(
    val deletedNote: PropertyNote,
    val listingId: String,
    val propertyStatus: String
): EventAction() {

  override fun equals(other: Any?): Boolean {

    if( this === other ) return true

    if ( other is ShowDeletedPropertyNoteToast) {
      with( other) {
        // All three fields must match; the note comparison uses PropertyNote.equals.
        return this@ShowDeletedPropertyNoteToast.deletedNote == this.deletedNote &&
                this@ShowDeletedPropertyNoteToast.listingId == this.listingId &&
                this@ShowDeletedPropertyNoteToast.propertyStatus == this.propertyStatus
      }
    }
    return false
  }

  /**
   * Folds the three hashes as h = 31*h + next, matching the fields that equals checks.
   */
  override fun hashCode(): Int {
    var result = deletedNote.hashCode()
    result = 31 * result + listingId.hashCode()
    result = 31 * result + propertyStatus.hashCode()
    return result
  }

  /**
   * Prints the fields in declaration order, using PropertyNote's own toString.
   */
  override fun toString(): String {
    return "ShowDeletedPropertyNoteToast(" +
            "deletedNote=$deletedNote, " +
            "listingId=$listingId, " +
            "propertyStatus=$propertyStatus)"
  }


}
