/*
 * Returns the half-sheet height dimension, in pixels, read from the sheet's resources on each
 * call.
 */
package com.belvelix.realtor.assignedagent.modalV2

import com.belvelix.realtor.assignedagent.R

internal class BottomSheetHalfHeightLambda(
    private val sheet: PostConnectionBottomSheetV2
) : () -> Float {
    override fun invoke(): Float = sheet.resources.getDimension(R.dimen.post_connection_half_sheet_height)
}
