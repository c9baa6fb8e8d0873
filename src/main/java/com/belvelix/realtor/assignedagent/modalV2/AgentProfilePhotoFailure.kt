/*
 * Handles a failed profile photo load by putting the placeholder drawable into the sheet's agent
 * photo view, reaching the sheet and theme through its observer.
 */
package com.belvelix.realtor.assignedagent.modalV2

import com.belvelix.realtor.assignedagent.R
import com.belvelix.rximageloader.RxImageLoaderRequest

internal class AgentProfilePhotoFailure(private val observer: AgentProfilePhotoObserver): RxImageLoaderRequest.IFailure {
    override fun failure(throwable: Throwable) {
        observer.sheet.bottomSheetAgentProfilePhoto.setImageDrawable(
            observer.sheet.resources.getDrawable(R.drawable.assigned_agent_placeholder_image, observer.context.theme)
        )
    }
}
