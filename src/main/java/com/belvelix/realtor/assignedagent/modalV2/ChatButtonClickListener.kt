/*
 * Sends a click to the view model's message action when chat was enabled at bind time, and
 * otherwise to its text action. It does nothing when the view model is null.
 */
package com.belvelix.realtor.assignedagent.modalV2

import android.view.View

internal class ChatButtonClickListener(
    private val observer: ChatButtonObserver,
    private val chatEnabled: Boolean
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (chatEnabled) {
            observer.sheet.bottomSheetViewModel?.onMessageClick(observer.context)
        } else {
            observer.sheet.bottomSheetViewModel?.onTextClick(observer.context)
        }
    }
}
