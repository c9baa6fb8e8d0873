/*
 * Popup that owns a SavedListingView and forwards the detail setters to it, so callers configure
 * the content through the popup. create builds a full-width, wrap-height, non-focusable popup with
 * the dark fade animation around a new view. Call a setter before showing so the thumbnail, button
 * and announcement are set up.
 */
package com.belvelix.androidlib.search.views

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupWindow
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.obdato.android.lib.R

/**
 * Popup shown when saving a listing.
 */
class SavedListingsPopup(private val savedListingView: SavedListingView, width: Int, height: Int, focusable: Boolean) :
    PopupWindow(savedListingView, width, height, focusable) {

    companion object {

        /**
         * JvmStatic lets Java code call create on the class without going through Companion.
         */
        @JvmStatic
        fun create(context: Context) =
            SavedListingsPopup(
                SavedListingView(context),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false
            ).apply {
                animationStyle = R.style.dark_toast_fade
            }
    }

    fun setDetails(listingDetail: ListingDetail, listener: OnViewSavedListingClickedListener) =
        savedListingView.setDetails(listingDetail, listener)

    fun setDetailsFromEntity(realtyEntity: RealtyEntity, listener: OnViewSavedListingClickedListener) =
        savedListingView.setDetailsFromEntity(realtyEntity, listener)
}
