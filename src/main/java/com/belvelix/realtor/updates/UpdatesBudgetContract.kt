/*
 * MVP contract for the budget card. The presenter takes slider, button and location events. The
 * view receives the loading state, the affordable home price, the payment with its slider
 * position, and the loan figures behind that price.
 */
package com.belvelix.realtor.updates

import android.location.Location
import com.belvelix.androidlib.util.DataStatus
import com.belvelix.realtor_core.javalib.mvp.BasePresenter
import com.belvelix.realtor_core.javalib.mvp.BaseView

interface UpdatesBudgetContract {
    interface View : BaseView<Presenter> {
        fun setDataStatus(dataStatus: DataStatus, hasLocation: Boolean)
        fun setHomePrice(homePrice: String)
        /**
         * Payment and slider progress arrive together, so a stored amount can also position the
         * slider.
         */
        fun setMonthlyPayment(monthly_payment: Int, sliderProgress: Int)
        fun setButtonVisibility(visible: Boolean)
        fun setCalculationMetadata(loanType: String?, loanRate: Double?, propertyTaxRate: Double?, insuranceRate: Double?)
    }

    interface Presenter : BasePresenter {
        fun onBudgetButtonClicked()
        fun onSliderProgressChanged(progress: Int)
        fun onSliderStopTrackingTouch()
        fun onLocationRetrieved(location: Location)
        fun retrieveUserSearches()
    }
}
