/*
 * Wraps the sheet's half-expanded ratio calculation as a function object, recomputed on every
 * call.
 */
package com.belvelix.realtor.assignedagent.modalV2

internal class BottomSheetHalfExpandedRatioLambda(
    private val sheet: PostConnectionBottomSheetV2
) : () -> Float {
    override fun invoke(): Float = sheet.calculateHalfExpandedRatio()
}
