/*
 * Loads each new avatar URL into the sheet's profile photo view. If the load fails,
 * AgentProfilePhotoFailure puts the placeholder image there instead.
 */
package com.belvelix.realtor.assignedagent.modalV2

import android.content.Context
import androidx.lifecycle.Observer
import com.belvelix.rximageloader.RxImageLoader

internal class AgentProfilePhotoObserver(
    val sheet: PostConnectionBottomSheetV2,
    val context: Context
) : Observer<String> {
    override fun onChanged(avatarUrl: String?) {
        RxImageLoader.load(avatarUrl)
            .with(context)
            .onFailure(AgentProfilePhotoFailure(this))
            .into(sheet.bottomSheetAgentProfilePhoto)
    }
}
