/*
 * Declares one dismiss operation, letting callers close a sheet abstractly.
 */
package com.belvelix.realtor.assignedagent.modalV2

interface BottomSheetController {
    fun dismiss()
}
