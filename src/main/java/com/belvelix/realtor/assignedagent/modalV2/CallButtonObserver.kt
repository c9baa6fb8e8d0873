/*
 * On each phone value, rebinds the call and schedule-tour buttons to new listeners that carry that
 * number. A null number becomes an empty string, and the listeners replace any set before.
 */
package com.belvelix.realtor.assignedagent.modalV2

import android.content.Context
import androidx.lifecycle.Observer

internal class CallButtonObserver(
    val sheet: PostConnectionBottomSheetV2,
    val context: Context
) : Observer<String> {
    override fun onChanged(phone: String?) {
        sheet.bottomSheetCallButton.setOnClickListener(
            CallClickListener(this, phone ?: "")
        )
        sheet.bottomSheetScheduleTourButton.setOnClickListener(
            ScheduleTourClickListener(this, phone ?: "")
        )
    }
}
