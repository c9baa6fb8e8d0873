/*
 * Sealed set of four save states; each takes a source, which the base class receives but does not
 * keep as a property.
 */
package com.belvelix.androidlib.search.views

sealed class SavingStatus(source: SavingSource) {
    class Saving(source: SavingSource): SavingStatus(source)
    class Saved(source: SavingSource) : SavingStatus(source)
    class UnSaving(source: SavingSource): SavingStatus(source)
    class UnSaved(source: SavingSource) : SavingStatus(source)
}
