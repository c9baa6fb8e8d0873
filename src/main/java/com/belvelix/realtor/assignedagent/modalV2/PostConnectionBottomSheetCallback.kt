/*
 * Reacts to bottom sheet motion in two ways. During a slide it switches the sheet's views between
 * expanded and peek layouts, and once the sheet settles it tells the view model.
 */
package com.belvelix.realtor.assignedagent.modalV2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Keeps the sheet's views and view model in step with the bottom sheet's
 * slide offset and settled state.
 */
internal class PostConnectionBottomSheetCallback(private val sheet: PostConnectionBottomSheetV2) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Example: with a ratio of 0.5, an offset of 0.6 shows expanded views. An offset of
        // exactly 0.5 still counts as peek.
        if (slideOffset > sheet.halfExpandedRatio) sheet.updateViewsForExpandedState()
        else sheet.updateViewsForPeekState()
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only the expanded and collapsed states reach the view model. In each, the mode is
        // recorded first, then the settled state and the event are reported. Other states, and a
        // null view model, are ignored.
        when(newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                sheet.bottomSheetViewModel?.setModalBehavior(ModalBehavior.FULL)
                sheet.bottomSheetViewModel?.doOnFinishedDragging(newState)
                sheet.bottomSheetViewModel?.onExpanded()
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                sheet.bottomSheetViewModel?.setModalBehavior(ModalBehavior.PERSISTENT)
                sheet.bottomSheetViewModel?.doOnFinishedDragging(newState)
                sheet.bottomSheetViewModel?.onCollapsed()
            }
        }
    }
}
