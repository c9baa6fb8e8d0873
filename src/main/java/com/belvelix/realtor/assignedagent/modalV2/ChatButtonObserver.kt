/*
 * Keeps the sheet's text button in step with the chat flag. The label switches between the message
 * and text strings, and the click listener is rebound with the same decision.
 */
package com.belvelix.realtor.assignedagent.modalV2

import android.content.Context
import androidx.lifecycle.Observer
import com.belvelix.realtor.assignedagent.R
import com.belvelix.realtor.authenticator.AuthenticationSettings

internal class ChatButtonObserver(
    val sheet: PostConnectionBottomSheetV2,
    private val authenticationSettings: AuthenticationSettings,
    val context: Context
) : Observer<Boolean> {
    override fun onChanged(chatEnabled: Boolean?) {
        // Elvis binds tighter than &&, so a null flag counts as false. Chat shows only when
        // settings allow it and the flag is true.
        val showChatButton = authenticationSettings.shouldShowChat() && chatEnabled ?: false
        sheet.bottomSheetTextButton.setText(if (showChatButton) {
            R.string.assigned_agent_message
        } else {
            R.string.assigned_agent_text
        })
        sheet.bottomSheetTextButton.setOnClickListener(
            ChatButtonClickListener(this, showChatButton)
        )
    }
}
