/*
 * Reads two shown flags, for the PcxV2 bottom sheet and its tooltip; the setters take no value, so
 * they can only mark a flag set.
 */
package com.belvelix.androidlib.delegation

interface IAssignedAgentSettingsCallback {
    fun isPcxV2BottomSheetShown(): Boolean
    fun setPcxV2BottomSheetShown()
    fun isPcxV2BottomSheetTooltipShown(): Boolean
    fun setPcxV2BottomSheetTooltipShown()
}
