/*
 * Runs the onboarding screen, where the user picks a sale or rent tab and then starts a search by
 * typing a location, by current location, or by commute, each launching an activity built by the
 * injected SearchIntents. The selected tab is kept in mTabSaleSelected and decides which default
 * criteria or nearby intent is used. A Google API client is connected in onStart, disconnected in
 * onStop and onDestroy, and given to a LocationManager on the nearby path. While resumed, the
 * activity listens on the default EventBus so that a sticky preference message refreshes the login
 * button.
 */
package com.belvelix.realtor.onboarding

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.location.LocationManager
import com.belvelix.realtor.R
import com.belvelix.realtor.account.loginsignup.LoginActivity
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria
import com.belvelix.realtor.search.results.SearchIntents
import com.belvelix.realtor.util.ProgressIndicator
import com.belvelix.realtor_core.javalib.messages.PostUserPreferenceFetchAndUpdate
import com.belvelix.realtor_core.javalib.model.SignUpPointOfEntry
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.UserStore
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Sent as the position of every click event built in sendClickEvent.
 */
const val TRACKING_POSITION_SEARCH_BOX = "search_box"

/**
 * Builds an explicit intent from the class name inside the caller's own package, with no flags or
 * extras.
 */
fun getLaunchIntent(context: Context): Intent {
    val intent = Intent()
    intent.setClassName(context.packageName, OnBoardingActivity::class.java.name)
    return intent
}

class OnBoardingActivity : AppCompatActivity() {

    @Inject
    lateinit var searchIntents: SearchIntents

    @Inject
    lateinit var settings: ISettings

    @Inject
    lateinit var userStore: UserStore

    private lateinit var mCommuteButton: View
    private lateinit var mLogingOrSignUpButton: Button
    private lateinit var mNearbyButton: View
    private lateinit var mNearbyButtonRental: View
    private lateinit var mProgressIndicator: ProgressIndicator
    /**
     * Starts as sale; only selectTab changes it, and the three search launchers read it.
     */
    private var mTabSaleSelected = true

    /**
     * Built on first access with only the location API; onConnected forwards to
     * onGoogleClientConnected, which does nothing.
     */
    private val mGoogleApiClient by lazy {
        GoogleApiClient.Builder(this)
            .addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                override fun onConnected(bundle: Bundle?) {
                    onGoogleClientConnected()
                }

                override fun onConnectionSuspended(cause: Int) {
                }
            })
            .addApi(LocationServices.API)
            .build()
    }

    /**
     * Created on first use, so the stopLocationUpdates call in onDestroy creates it if no nearby
     * search ran.
     */
    private val mLocationManager by lazy { LocationManager(false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit fields are set before anything
        // reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_on_boarding)

        // Only one branch's views are assigned, so the other branch's lateinit fields stay unset
        // and must not be read. With commute enabled the regular nearby and commute buttons are
        // shown; otherwise only the rental nearby button is.
        if (resources.getBoolean(R.bool.search_by_commute_enabled)) {
            mNearbyButton = findViewById(R.id.btn_search_by_location)
            mNearbyButton.visibility = View.VISIBLE
            mNearbyButton.setOnClickListener { onClickNearbyButton() }
            mCommuteButton = findViewById(R.id.btn_search_by_commute)
            mCommuteButton.visibility = View.VISIBLE
            mCommuteButton.setOnClickListener { onClickCommuteButton() }
        } else {
            mNearbyButtonRental = findViewById(R.id.btn_search_by_location_rental)
            mNearbyButtonRental.visibility = View.VISIBLE
            mNearbyButtonRental.setOnClickListener { onClickNearbyButton() }
        }

        mLogingOrSignUpButton = findViewById(R.id.on_boarding_login_button)
        // onResume replaces this listener through updateLoginOrSignUpButton.
        mLogingOrSignUpButton.setOnClickListener { _ ->
            LoginActivity.create(
                this@OnBoardingActivity,
                null,
                null,
                SignUpPointOfEntry.APP_ON_BOARD_REGISTRATION_FORM
            )
        }

        setupTabs()

        // Setting up on boarding search box flow
        findViewById<View>(R.id.on_boarding_location).setOnClickListener { showAutoCompletion() }

        // Must exist before onResume, onStop and onDestroy, which all call hide.
        mProgressIndicator = ProgressIndicator(this)

        sendPageLoadEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        mProgressIndicator.hide()

        mGoogleApiClient.disconnect()
        mLocationManager.stopLocationUpdates()
    }

    /**
     * Because it is sticky, registering in onResume delivers the last posted message at once, even
     * one posted while the screen was paused.
     */
    @Subscribe(sticky = true)
    fun onMessage(msg: PostUserPreferenceFetchAndUpdate) {
        updateLoginOrSignUpButton()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the register call in onResume, so messages are handled only while resumed.
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("DefaultLocale")
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        updateLoginOrSignUpButton()
        // Clears a spinner left showing by a search that was launched before the user came back.
        mProgressIndicator.hide()
    }

    override fun onStart() {
        super.onStart()

        mGoogleApiClient.connect()
    }

    override fun onStop() {
        super.onStop()
        mGoogleApiClient.disconnect()
        mProgressIndicator.hide()
    }

    internal fun onGoogleClientConnected() {
    }

    private fun onClickCommuteButton() {
        sendClickEvent(Action.ON_BOARDING_PAGE_COMMUTE_FAB_CLICK, "commute")
        mProgressIndicator.show()
        // Same steps as showAutoCompletion, except that the commute extra is true.
        val criteria = if (mTabSaleSelected)
            AbstractSearchCriteria.forDefaultSaleSearch()
        else
            AbstractSearchCriteria.forDefaultRentalSearch()
        val intent = searchIntents.intentForSearch(criteria)
        settings.launchFromOnboarding = true
        startActivity(intent.putExtra("commute", true))
    }

    private fun onClickNearbyButton() {
        // Location updates start with the lazily built client before the nearby intent is
        // launched.
        mLocationManager.start(this, mGoogleApiClient)
        sendClickEvent(
            Action.ON_BOARDING_PAGE_CURRENT_LOCATION_FAB_CLICK,
            "current_location"
        )
        startNearbySearch()
    }

    /**
     * The parameter shadows the field, so the assignment at the end needs the this qualifier.
     */
    private fun selectTab(selectedTab: OnBoardingTab, otherTab: OnBoardingTab, mTabSaleSelected: Boolean) {
        selectedTab.setStrike(true)
        selectedTab.setTypeface(selectedTab.getTypeface(), Typeface.BOLD)

        otherTab.setStrike(false)
        // Creating a normal typeface from the other tab's current one removes the bold that an
        // earlier selection set.
        otherTab.setTypeface(
            Typeface.create(
                otherTab.getTypeface(),
                Typeface.NORMAL
            ), Typeface.NORMAL
        )

        this.mTabSaleSelected = mTabSaleSelected
    }

    private fun sendClickEvent(action: Action, tabWindow: String) {
        AnalyticEventBuilder()
            .setAction(action)
            .setPosition(TRACKING_POSITION_SEARCH_BOX)
            .setClickAction(tabWindow)
            .send()
    }

    private fun sendPageLoadEvent() = AnalyticEventBuilder()
        .setAction(Action.ON_BOARDING_PAGE_LOAD)
        .send()

    private fun setupTabs() {

        val tabSale = findViewById<OnBoardingTab>(R.id.on_boarding_tab_sale)
        val tabRent = findViewById<OnBoardingTab>(R.id.on_boarding_tab_rent)

        tabSale.setOnClickListener {
            selectTab(tabSale, tabRent, true)
            sendClickEvent(Action.ON_BOARDING_PAGE_FOR_SALE_TAB_CLICK, "for_sale")
        }

        tabRent.setOnClickListener {
            selectTab(tabRent, tabSale, false)
            sendClickEvent(Action.ON_BOARDING_PAGE_FOR_RENT_TAB_CLICK, "rental")
        }

        // Sale is selected by default. When commute is disabled, rent is then selected and the tab
        // row is hidden, so every search from this screen uses rental criteria or nearby rentals.
        selectTab(tabSale, tabRent, true)
        if (!resources.getBoolean(R.bool.search_by_commute_enabled)) {
            selectTab(tabRent, tabSale, false)
            val view = findViewById<View>(R.id.on_boarding_tabs)
            view.visibility = View.GONE
        }
    }

    private fun showAutoCompletion() {
        mProgressIndicator.show()
        val criteria = if (mTabSaleSelected)
            AbstractSearchCriteria.forDefaultSaleSearch()
        else
            AbstractSearchCriteria.forDefaultRentalSearch()
        val intent = searchIntents.intentForSearch(criteria)
        // Set before the search activity starts, on both the location box path and the commute
        // path.
        settings.launchFromOnboarding = true
        startActivity(intent.putExtra("commute", false))
    }

    private fun startNearbySearch() {
        mProgressIndicator.show()
        // Sale opens nearby homes in map view, and rent opens nearby rentals.
        val intent: Intent = if (mTabSaleSelected)
            searchIntents.intentForNearbyHomesMapView()
        else
            searchIntents.intentForNearbyRentals()
        startActivity(intent)
    }

    private fun updateLoginOrSignUpButton() {
        // An active user sees their trimmed email and the button stops responding. Anyone else
        // sees the sign-up text, and a click opens LoginActivity with the onboarding entry point.
        if (userStore.isActiveUser) {
            mLogingOrSignUpButton.text = userStore.signInEmail.trim()
            mLogingOrSignUpButton.setOnClickListener(null)
        } else {
            mLogingOrSignUpButton.text = getString(R.string.sign_up_button_text)
            mLogingOrSignUpButton.setOnClickListener {
                LoginActivity.create(
                    this@OnBoardingActivity,
                    null, null, SignUpPointOfEntry.APP_ON_BOARD_REGISTRATION_FORM
                )
            }
        }
    }
}
