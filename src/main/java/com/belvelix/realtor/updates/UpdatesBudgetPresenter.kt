/*
 * Presenter that turns a monthly budget into the highest home price the repository reports for it,
 * shown on a slider. Start loads the stored or default payment, then looks up recent searches. The
 * first recent search, or the geocoded user location when onLocationRetrieved finds none, sets the
 * state code and reloads with the stored or an area-based payment. Every assignment to dataStatus
 * is pushed to the view together with hasLocation. Dragging only previews amounts; releasing
 * persists the amount and fetches a price, and the button then opens results capped by that price.
 */
package com.belvelix.realtor.updates

import android.location.Location
import com.belvelix.androidlib.util.BayAreaChecker
import com.belvelix.androidlib.util.DataStatus
import com.belvelix.androidlib.util.ListingFormatters
import com.belvelix.androidlib.util.sqrt
import com.belvelix.androidlib.util.squared
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor.updates.callback.UpdatesSearchesCallback
import com.belvelix.realtor.updates.data.UpdatesRepository
import com.belvelix.realtor_core.javalib.location.NYCLocationChecker
import com.belvelix.realtor_core.javalib.model.domain.property.MaxPriceByMonthlyPayment
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search
import com.belvelix.realtor_core.javalib.model.responses.LocationGeoResponse
import com.belvelix.realtor_core.javalib.mvp.AbstractPresenter
import com.belvelix.realtor_core.network.mapitracking.enums.Action

class UpdatesBudgetPresenter(view: UpdatesBudgetContract.View, private val container: UpdatesContract.Container, private val repository: UpdatesRepository)
    : AbstractPresenter<UpdatesBudgetContract.View>(view), UpdatesBudgetContract.Presenter
{
    // First item of the latest recent-search lookup; the see-homes action does nothing until it is
    // set.
    var lastSearch: Search? = null
    // State code of the chosen search or geocoded location; price requests send "US" while it is
    // null.
    private var stateCode: String? = null
    private var hasLocation = false
    // Last progress reported by the slider, kept so that release and retry recompute the same
    // payment.
    private var sliderProgress = 0

    // Truncated home price from the last successful response; it stays 0 until then, which also
    // blocks the see-homes action.
    private var maxPrice = 0
    // Assigned once by onLocationRetrieved; its initialized state is what makes later location
    // callbacks return early.
    private lateinit var userLocation: Location
    var dataStatus: DataStatus = DataStatus.LOADING
        set(dataStatus) {
            // Each assignment also pushes the status to the view, together with the current
            // hasLocation flag.
            field = dataStatus
            withView { view -> view.setDataStatus(dataStatus, hasLocation) }
        }

    // Shared listener for every price request, whether it comes from start, a location, a slider
    // release or a retry.
    private val callback = object : UpdatesRepository.GetPriceFromMonthlyPaymentListener {
        override fun onError(e: Throwable?) {
            dataStatus = DataStatus.ERROR
            e?.printStackTrace()
        }

        override fun onRetrieve(payment: MaxPriceByMonthlyPayment?) {
            // A null body or a null home_price counts as an error. Otherwise the price is
            // truncated with toInt, stored, formatted and shown with its loan figures before the
            // status becomes SUCCESS.
            withView { view ->
                if (payment == null || payment.home_price == null) {
                    dataStatus = DataStatus.ERROR
                } else {
                    maxPrice = payment.home_price.toInt()
                    view.setHomePrice(ListingFormatters.formatPriceShort(payment.home_price.toInt()))
                    view.setCalculationMetadata(payment.loan_type, payment.loan_rate, payment.property_tax_rate, payment.insurance_rate)
                    dataStatus = DataStatus.SUCCESS
                }
            }
        }
    }

    override fun start() {
        val storedAmount = repository.budgetPayment
        // A stored payment of 0 means none has been saved, so the card opens at 1500.
        val initializeWith = (if (storedAmount == 0) 1500 else storedAmount)
        initializeViewAndLoad(initializeWith)
        // The search lookup may later reload the card with the payment for the search's area.
        retrieveUserSearches()
    }

    private fun initializeViewAndLoad(amount: Int) {
        withView { view ->
            dataStatus = DataStatus.LOADING
            // Status goes to LOADING before the price request, and the slider is placed from the
            // amount: 1500 puts it at the root of 1300, about 36.
            view.setMonthlyPayment(amount, scaleMonthlyPaymentToSliderProgress(amount))
        }
        retrieveMaxPriceFromMapi(amount)
    }

    private fun retrieveMaxPriceFromMapi(payment: Int) {
        repository.getMaxPriceByMonthlyPayment(stateCode ?: "US", payment, callback)
    }

    /**
     * Maps a monthly payment back to a slider position (inverse of the squared scale)
     */
    private fun scaleMonthlyPaymentToSliderProgress(amount: Int): Int {
        // Undoes the +200 offset of the forward scale, so amounts are expected to be at least 200,
        // the payment at progress 0.
        return sqrt(amount - 200)
    }

    /**
     * Squares the slider position and rounds up to a step that grows with the amount
     */
    private fun scaleSliderProgressToMonthlyPayment(progress: Int): Int {
        // Progress 31 gives 961 + 200 = 1161, which falls in the under-2500 band and rounds up to
        // 1200.
        val continuous = squared(progress) + 200
        // Integer division followed by multiplication rounds up to the band's step and leaves
        // exact multiples unchanged: progress 50 gives 2700, rounded to 2750; progress 80 gives
        // 6600, rounded to 7000.
        return when {
            continuous < 1000 -> (continuous + 49) / 50 * 50
            continuous < 2500 -> (continuous + 99) / 100 * 100
            continuous < 6000 -> (continuous + 249) / 250 * 250
            else -> (continuous + 499) / 500 * 500
        }
    }

    override fun onLocationRetrieved(location: Location) {
        // Only the first delivered location is processed; any later one returns here.
        if (::userLocation.isInitialized) return
        dataStatus = DataStatus.LOADING
        userLocation = location

        repository.getLastRecentSearches(object : UpdatesSearchesCallback {
            override fun onCallback(data: List<Search>?) {
                // A non-null list takes its first entry, if any, and tries the search location,
                // which falls back to the user location when lastSearch is still null. A null list
                // goes straight to the user location.
                data?.run {
                    if (isNotEmpty()) lastSearch = data.first()
                    parseSearchLocation()
                } ?: parseUserLocation()
            }
            override fun onError(e: Throwable?) {
                parseUserLocation()
            }
        }, 1)
    }

    /**
     * If there's a recent search, use its location; otherwise fall back to the user's location
     */
    private fun parseSearchLocation() {
        // With a search, its state code (or "US") is stored, hasLocation turns on, and the card
        // reloads with getInitialPayment for the search's city, county and state.
        lastSearch?.run {
            // The qualified this is needed because Search has its own stateCode, which the
            // right-hand side reads.
            this@UpdatesBudgetPresenter.stateCode = this.stateCode ?: "US"
            setHasLocation(true)
            initializeViewAndLoad(getInitialPayment(city, county, this.stateCode ?: "US"))
        } ?: parseUserLocation()
    }

    /**
     * We'll use LocationGeoResponse as the source of truth for what area we should present
     */
    private fun parseUserLocation() {
        // Ends loading without touching hasLocation or the shown price.
        val continueWithoutLocation = {
            dataStatus = DataStatus.SUCCESS
        }

        if (!::userLocation.isInitialized) {
            continueWithoutLocation()
        }

        repository.parseUserLocation(userLocation, object : UpdatesRepository.GetLocationGeoResponseListener {
            override fun onError(e: Throwable?) {
                continueWithoutLocation()                 // Can't get into the API, don't pass go
            }

            override fun onRetrieve(response: LocationGeoResponse?) {
                // A missing geocode or an empty state code ends loading without a location; a
                // usable geocode is handled just like a recent search.
                response?.geocode?.let { geocode ->
                    if (geocode.stateCode.isNullOrEmpty()) {
                        continueWithoutLocation()         // Incomplete data from the API call
                    } else {
                        stateCode = geocode.stateCode
                        setHasLocation(true)
                        initializeViewAndLoad(getInitialPayment(geocode.city, geocode.county, geocode.stateCode))
                    }
                } ?: continueWithoutLocation()            // Nothing in the API call
            }
        })
    }

    private fun getInitialPayment(city: String?, county: String?, state: String): Int {
        // A saved payment always wins; otherwise New York or Bay Area locations start at 3000 and
        // all others at 1500.
        return if (repository.budgetPayment > 0) repository.budgetPayment
        else if (isExpensiveArea(city, county, state)) 3000 else 1500
    }

    private fun isExpensiveArea(city: String?, county: String?, state: String): Boolean {
        return NYCLocationChecker.isNewYorkExperience(city, county, state, null)
                || BayAreaChecker.isInBayArea(city, county, state)
    }

    // Dragging only updates the displayed amount; no request is made until the touch ends.
    override fun onSliderProgressChanged(progress: Int) {
        sliderProgress = progress
        withView { view -> view.setMonthlyPayment(scaleSliderProgressToMonthlyPayment(progress), progress) }
    }

    override fun onSliderStopTrackingTouch() {
        // Releasing persists the rounded amount, so the next start and getInitialPayment reuse it.
        dataStatus = DataStatus.LOADING
        val newAmount = scaleSliderProgressToMonthlyPayment(sliderProgress)
        repository.budgetPayment = newAmount
        retrieveMaxPriceFromMapi(newAmount)
    }

    override fun onBudgetButtonClicked() {
        // In the error state the button retries with the slider's amount; while sliderProgress is
        // still 0, that amount is 200.
        if (dataStatus == DataStatus.ERROR) {
            retrieveMaxPriceFromMapi(scaleSliderProgressToMonthlyPayment(sliderProgress))
        } else if (lastSearch != null && maxPrice != 0) {
            AnalyticEventBuilder()
                    .setAction(Action.FEED_BUDGET_SEARCH_CLICK)
                    .send()
            // The price is floored to whole thousands, so 412345 is passed as 412000.
            container.onBudgetSeeHomesClicked((maxPrice / 1000) * 1000, lastSearch)
        }
    }

    // Unlike onLocationRetrieved, an empty, null or failed lookup here just ends loading, with no
    // fallback to the user location.
    override fun retrieveUserSearches() {
        val ignoreLocation = {
            dataStatus = DataStatus.SUCCESS
        }
        dataStatus = DataStatus.LOADING
        repository.getLastRecentSearches(object : UpdatesSearchesCallback {
            override fun onCallback(data: List<Search>?) {
                data?.let {
                    if (data.isNotEmpty()) {
                        lastSearch = data.first()
                        parseSearchLocation()
                    } else {
                        ignoreLocation()
                    }
                } ?: ignoreLocation()
            }

            override fun onError(e: Throwable?) {
                ignoreLocation()
            }
        }, null)
    }

    // Pushes the flag at once along with the current status, because changing hasLocation does not
    // go through the dataStatus setter.
    private fun setHasLocation(hasLocation: Boolean) {
        this.hasLocation = hasLocation
        withView { view -> view.setDataStatus(dataStatus, hasLocation) }
    }
}
