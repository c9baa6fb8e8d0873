/*
 * Names the sheet's three display modes, each with a string label, and maps bottom sheet states
 * onto them.
 */
package com.belvelix.realtor.assignedagent.modalV2

import com.google.android.material.bottomsheet.BottomSheetBehavior

enum class ModalBehavior(val nameString: String) {
    PERSISTENT("persistent"),
    HALF("connect_agent_half_profile"),
    FULL("connect_agent_full_profile");

    companion object {
        @JvmStatic
        fun from(sheetState: Int): ModalBehavior = when(sheetState) {
            BottomSheetBehavior.STATE_EXPANDED ->
                FULL
            BottomSheetBehavior.STATE_HALF_EXPANDED ->
                HALF
            else -> PERSISTENT
        }
    }
}
