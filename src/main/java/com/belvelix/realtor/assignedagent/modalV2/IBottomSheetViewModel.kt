/*
 * Declares one setter that gives a view model the listing photo file, which may be null.
 */
package com.belvelix.realtor.assignedagent.modalV2

import java.io.File

interface IBottomSheetViewModel {
    fun setListingPhotoFile(listingPhotoFile: File?)
}
