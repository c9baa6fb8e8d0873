/*
 * Forwards a schedule-tour click, with the phone number captured at bind time, to the sheet's view
 * model. It is ignored while the view model is null.
 */
package com.belvelix.realtor.assignedagent.modalV2

import android.view.View

internal class ScheduleTourClickListener(
    private val observer: CallButtonObserver,
    private val phoneNumber: String
) : View.OnClickListener {
    override fun onClick(view: View?) {
        observer.sheet.bottomSheetViewModel?.onScheduleTourClick(
            observer.context,
            phoneNumber
        )
    }
}
