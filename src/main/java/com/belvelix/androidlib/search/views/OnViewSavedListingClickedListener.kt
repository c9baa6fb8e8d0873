/*
 * Callback fired when the user taps the view button in the saved-listing toast.
 */
package com.belvelix.androidlib.search.views

interface OnViewSavedListingClickedListener {
    fun onViewSavedListingClicked()
}
