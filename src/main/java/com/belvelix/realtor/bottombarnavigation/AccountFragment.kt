/*
 * Builds and runs the account tab of the bottom navigation. It shows a sign-in header inflated
 * from a ViewStub, a list of tool and settings rows, an assigned-agent card and a co-buyer header
 * that reflects the user's connection on the server. onAttach injects the dependencies,
 * onCreateView inflates the layout, and onViewCreated binds the views and click listeners.
 * onResume registers with EventBus, refreshes the header and asks the server for the co-buyer
 * connection; onPause unregisters. Most rows open a web page or a dialog and send an analytics
 * event. The agent card opens an overlay fragment that openMenuFragment adds and closeFragment
 * removes.
 */
package com.belvelix.realtor.bottombarnavigation

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.belvelix.androidlib.config.AppConfig
import com.belvelix.androidlib.delegation.ILeadSubmittedCallback
import com.belvelix.androidlib.delegation.SavedListingsManager
import com.belvelix.androidlib.eventbus.LoginSuccessMessage
import com.belvelix.androidlib.util.Dialogs
import com.belvelix.androidlib.util.DpPxConverterUtil
import com.belvelix.androidlib.util.Phone
import com.belvelix.androidlib.util.Toast
import com.belvelix.androidlib.util.canOpenFlutterAgentProfile
import com.belvelix.androidlib.view.AddedCoBuyerHeaderView
import com.belvelix.androidlib.view.CoBuyerHeaderView
import com.belvelix.database.INotificationDatabase
import com.belvelix.flutterlib.embedded.feature.CoBuyerExtension
import com.belvelix.flutterlib.embedded.feature.IOnGetConnection
import com.belvelix.flutterlib.embedded.feature.IOnInviteCollaborator
import com.belvelix.flutterlib.embedded.feature.IOnUpdateConnection
import com.belvelix.flutterlib.embedded.feature.InviteCollaboratorTriggerScreen
import com.belvelix.flutterlib.embedded.feature.MortgageExtension
import com.belvelix.flutterlib.embedded.feature.feedback.UserFeedbackExtension
import com.belvelix.flutterlib.embedded.feature.pcx.enums.AssignedAgentPromptSource
import com.belvelix.flutterlib.embedded.feature.pcx.util.AssignedAgentAnalyticUtil
import com.belvelix.flutterlib.infrastructure.checkFlutterArchitectureSupported
import com.belvelix.graphql.IGraphQLManager
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.hammerlytics.Edw
import com.belvelix.hiddensettings.HiddenSettingsUtils
import com.belvelix.ldplib.utils.WebLink
import com.belvelix.realtor.R
import com.belvelix.realtor.accessibility.AccessibilityActivity
import com.belvelix.realtor.account.IUserManagement
import com.belvelix.realtor.account.loginsignup.GoogleSignInHelper
import com.belvelix.realtor.account.loginsignup.LoginActivity
import com.belvelix.realtor.authenticator.AuthenticationSettings
import com.belvelix.realtor.menu.fragment.AbstractMenuFragment
import com.belvelix.realtor.notification.Jobs.NotificationUpdateJob
import com.belvelix.realtor.pcx.PostConnectionBottomSheetFragmentV2
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria
import com.belvelix.realtor.search.criteria.BuySearchCriteria
import com.belvelix.realtor.search.criteria.RentSearchCriteria
import com.belvelix.realtor.search.manager.RecentSearchManager
import com.belvelix.realtor.search.manager.SavedSearchManager
import com.belvelix.realtor.search.results.activity.PostConnectionCallback
import com.belvelix.realtor.search.results.activity.SearchResultsActivity
import com.belvelix.realtor.settings.BuyRentHiddenSettingsDialog
import com.belvelix.realtor.settings.EmailNotificationOptionsDialog
import com.belvelix.realtor.settings.PhotoResolutionSettingsDialog
import com.belvelix.realtor.settings.PrivacyAndDataActivity
import com.belvelix.realtor.settings.ThirdPartyLicensesDialog
import com.belvelix.realtor.signsnapstreetpeek.RealtorSignSnapStreetPeekActivity
import com.belvelix.realtor.updates.UpdatesActivity
import com.belvelix.realtor.util.getZip
import com.belvelix.realtor.view.AccountsRowView
import com.belvelix.realtor_core.javalib.messages.AgentInformationUpdated
import com.belvelix.realtor_core.javalib.messages.PostUserPreferenceFetchAndUpdate
import com.belvelix.realtor_core.javalib.messages.UserSignInMessage
import com.belvelix.realtor_core.javalib.messages.UserSignOutMessage
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum
import com.belvelix.realtor_core.javalib.model.domain.cobuyer.CoBuyerError
import com.belvelix.realtor_core.javalib.model.domain.cobuyer.UserConnection
import com.belvelix.realtor_core.javalib.model.domain.cobuyer.UserConnectionRole
import com.belvelix.realtor_core.javalib.model.domain.cobuyer.UserConnectionStatus
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition
import com.belvelix.realtor_core.network.moveanalytictracking.MenuItem
import com.belvelix.realtor_core.network.moveanalytictracking.SiteSection
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.RemoteConfig
import com.belvelix.realtor_core.utils.DateUtils
import com.belvelix.realtor_core.utils.Strings
import com.belvelix.rximageloader.RxImageLoader
import com.belvelix.rximageloader.RxImageLoaderRequest

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements the notification dialog's listener so that closing that dialog sends the page-load
 * event again. It is open so that a subclass can override openWebLink.
 */
open class AccountFragment : Fragment(), EmailNotificationOptionsDialog.INotificationSettingsListener {
    /**
     * The host activity implements this interface, and onPause calls disableTracking each time the
     * screen leaves the foreground.
     */
    interface IAccountsTracking {
        fun disableTracking()
    }

    @Inject
    lateinit var userManagement: IUserManagement

    /**
     * The source of sign-in state, access token, profile names and assigned-agent data read
     * throughout this class.
     */
    @Inject
    lateinit var authenticationSettings: AuthenticationSettings

    /**
     * In this class it is only handed to the hidden settings dialog.
     */
    @Inject
    lateinit var gateway: IAwsMapiGateway

    /**
     * In this class it is only handed to the hidden settings dialog.
     */
    @Inject
    lateinit var graphQLManager: IGraphQLManager

    /**
     * Holds the co-buyer invitation tokens and the has-connection flag that initCoBuyerHeader
     * reads and writes, and that changeConnection reads.
     */
    @Inject
    lateinit var settings: ISettings

    /**
     * In this class it is only used to derive the zip code passed to the monthly cost calculator.
     */
    @Inject
    lateinit var recentSearchManager: RecentSearchManager

    /**
     * Shared with PostConnectionCallback and the hidden settings dialog.
     */
    @Inject
    lateinit var savedListingsManager: SavedListingsManager

    /**
     * In this class it is only handed to the hidden settings dialog.
     */
    @Inject
    lateinit var savedSearchManager: SavedSearchManager
    /**
     * Set from the host in onViewCreated. It is nullable so that an onPause with no tracker set
     * does nothing.
     */
    private var iAccountsTracking: IAccountsTracking? = null
    private lateinit var mRootView: View
    private lateinit var mAccountToolbar: Toolbar
    private lateinit var mAccountScrollView: ScrollView
    /**
     * Stays null until updateSignInContext inflates the ViewStub. A non-null value is the guard
     * that keeps the stub from being inflated twice.
     */
    private var mHeaderView: ViewGroup? = null
    private var mHeaderViewStub: ViewStub? = null
    /**
     * Both header children come from the inflated stub, so they stay null until
     * updateSignInContext has run.
     */
    private var mAccountPreSignInButton: Button? = null
    private var mAccountPostSignInTextView: TextView? = null
    private lateinit var mAgentContainer: LinearLayout
    private lateinit var mLogOutButton: Button
    private lateinit var mLogOutButtonLayout: LinearLayout
    private lateinit var mMonthlyCostCalculator: AccountsRowView
    private lateinit var mAffordabilityCalculator: AccountsRowView
    private lateinit var mGetPreApproved: AccountsRowView
    private lateinit var mCheckMortgageRates: AccountsRowView
    private lateinit var mCheckVeteranBenefits: AccountsRowView
    private lateinit var mCheckHomeEquityRates: AccountsRowView
    private lateinit var mNotificationsSettings: AccountsRowView
    private lateinit var mPhotoResolutionSettings: AccountsRowView
    private lateinit var mListRental: AccountsRowView
    private lateinit var mManageRentals: AccountsRowView
    private lateinit var mSignSnap: AccountsRowView
    private lateinit var mAboutRealtor: AccountsRowView
    private lateinit var mTerms: AccountsRowView
    private lateinit var mThirdParty: AccountsRowView
    private lateinit var mSendFeedback: AccountsRowView
    private lateinit var mPrivacyData: AccountsRowView
    private lateinit var mRateApp: AccountsRowView
    private lateinit var mAccessibility: AccountsRowView
    private lateinit var mHiddenSettingsBtn: Button
    /**
     * Re-fetched by tag after recreation, because the FragmentManager restores the dialog itself
     * and this field would otherwise stay null.
     */
    private var mEmailNotificationOptionsDialog: EmailNotificationOptionsDialog? = null
    private var mPhotoResolutionSettingsDialog: PhotoResolutionSettingsDialog? = null
    private var mThirdPartyLicensesDialog: ThirdPartyLicensesDialog? = null
    private lateinit var mUpdates: AccountsRowView
    private lateinit var mSellMyHome: AccountsRowView
    private lateinit var mEstimateMyHomeValue: AccountsRowView
    /**
     * The co-buyer views are looked up in createToolsAndResources and stay null if the layout
     * lacks them. Every use goes through a safe call.
     */
    var mCoBuyerHeaderView: CoBuyerHeaderView? = null
    var mAddedCoBuyerHeaderView: AddedCoBuyerHeaderView? = null
    private lateinit var mPostConnectionCallback: PostConnectionCallback
    private var mCoBuyerHeaderAddButtonTextView: TextView? = null
    private var mAddedCoBuyerHeaderLeftActionTextView: TextView? = null
    var mAddedCoBuyerHeaderRightActionTextView: TextView? = null
    private var mHiddenSettingsDialog: BuyRentHiddenSettingsDialog? = null

    /**
     * Set by onActivityResult after a successful login, then read and reset once in onResume,
     * which runs after the result is delivered.
     */
    private var mReturningFromSuccessfulLogin = false
    /**
     * Handed to each overlay fragment so that it can ask this fragment to remove it.
     */
    private val mBottomBarCallback = BottomBarCallback()
    /**
     * Assigned by openMenuFragment. onBackPressed checks isInitialized because no overlay may have
     * been opened yet.
     */
    internal lateinit var abstractMenuFragment: AbstractMenuFragment
    /**
     * Filled when the current user is the invited co-buyer. It is used in the decline message and
     * as the fallback in the disconnect message.
     */
    private var buyerEmail: String? = null
    /**
     * Filled when the current user is the inviting buyer, with the address the invitation went to.
     */
    var coBuyerEmail: String? = null
    /**
     * These labels are written into the header action views by initCoBuyerHeader, and the click
     * listeners route on the displayed text. The two must therefore match exactly.
     */
    private val withdraw: String = "Withdraw"
    private val disconnect: String = "Disconnect"
    private val accept: String = "Accept"
    private val decline: String = "Decline"
    private val addCollaboratorPageState: String = "colaborators:0"
    /**
     * Link names sent through trackCoBuyerClickAction for each connection change.
     */
    private val acceptConnectionLinkName: String = "invite_co_buyer:accept_connection"
    private val declineConnectionLinkName: String = "invite_co_buyer:decline_connection"
    private val withdrawConnectionLinkName: String = "invite_co_buyer:withdraw_connection"
    private val disconnectConnectionLinkName: String = "invite_co_buyer:disconnect_connection"
    private val nullString = "null"
    /**
     * Page type sent with every settings page-load event.
     */
    private val pageType = "landing"
    /**
     * True only while a second lookup by the deep-link invitation token is running. Both the
     * success and error paths use and clear it.
     */
    private var isGetConnectionUsingInvitationToken: Boolean = false

    /**
     * An inner class, so the overlay can call back into this fragment's closeFragment without
     * holding a direct reference to the fragment.
     */
    private inner class BottomBarCallback : IBottomBarCallback {
        override fun closeFragment() {
            this@AccountFragment.closeFragment()
        }
    }

    /**
     * The order matters here. mRootView must be stored before updateSignInContext and
     * createToolsAndResources look views up through it. The log-out layout and agent container
     * must be bound before updateSignInContext, because the UI refresh it triggers touches both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRootView = view
        // The hard cast means this fragment must be hosted by SearchResultsActivity; any other
        // host fails here.
        iAccountsTracking = activity as SearchResultsActivity
        trackPageLoad()
        mAccountToolbar = view.findViewById(R.id.account_toolbar)
        mAccountToolbar.title = context?.getString(R.string.account)
        // Clears the navigation icon so that the toolbar shows only the title.
        mAccountToolbar.navigationIcon = null
        // Supplies the version name and version code shown at the bottom of the list.
        val version = AppConfig(view.context)

        mAccountScrollView = view.findViewById(R.id.accounts_scroll_view)

        // View.setOnScrollChangeListener exists only from API 23. On older devices, scrolling does
        // not bring the bottom navigation bar back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAccountScrollView.setOnScrollChangeListener { _: View?, _: Int, _: Int, _: Int, _: Int ->
                (activity as? SearchResultsActivity)?.unhideBottomNavBar()
            }
        }

        val version_text = view.findViewById<TextView>(R.id.version)
        val versionText = getString(R.string.account_version_text, version.appVersion)
        version_text.text = versionText

        val version_code = view.findViewById<TextView>(R.id.version_code)
        // For example, a version code of 123 is shown as "Version Code:123".
        val versionCode = String.format("Version Code:%s", version.appVersionCode)
        version_code.text = versionCode

        mLogOutButtonLayout = view.findViewById(R.id.account_log_out_layout)
        mLogOutButton = view.findViewById(R.id.account_log_out_button)
        mAgentContainer = view.findViewById(R.id.account_agent)
        mHiddenSettingsBtn = view.findViewById(R.id.account_hidden_settings_btn)
        // Inflates the header here. The later call in onResume then returns at once because
        // mHeaderView is set.
        updateSignInContext()
        // Ends every session first, then redraws the header for the signed-out state. It then
        // posts NotificationCountChangedMessage so that subscribers can recount.
        mLogOutButton.setOnClickListener {
            signOut()
            updateSignInSignOutUI()
            EventBus.getDefault().post(INotificationDatabase.NotificationCountChangedMessage())
        }
        createToolsAndResources()
        // Only after recreation can a dialog already exist under the tag; a fresh view has none.
        if (savedInstanceState != null) {
            mEmailNotificationOptionsDialog =
                childFragmentManager.findFragmentByTag(NOTIFICATION_SETTINGS_DIALOG_TAG) as? EmailNotificationOptionsDialog
        }
        // Needs requireActivity, which is valid here because a created view implies an attached
        // fragment. Only click handlers use it later, so building it last is enough.
        mPostConnectionCallback = PostConnectionCallback(
            requireActivity(), savedListingsManager, authenticationSettings, settings
        )
    }

    /**
     * Sends the sign-out event, logs out of Facebook, logs out of Google only if a Google account
     * is cached, then signs out of the app's own account. It finally clears the sticky login
     * message and the notification.
     */
    private fun signOut() {
        AnalyticEventBuilder()
            .setAction(Action.SIGN_OUT)
            .setSourceLocation("settings")
            .setClickAction("signOut")
            .send()
        LoginManager.getInstance().logOut()

        // GoogleSignIn.getLastSignedInAccount returns null when no Google account is signed in, so
        // the helper runs only for Google users.
        val account = GoogleSignIn.getLastSignedInAccount(requireActivity())
        if (account != null) {
            GoogleSignInHelper(requireActivity()).signOut()
        }
        userManagement.signOut()
        // EventBus hands sticky events to every new subscriber. Removing this one keeps a later
        // subscriber from seeing a login that has already ended.
        EventBus.getDefault().removeStickyEvent(LoginSuccessMessage::class.java)
        NotificationUpdateJob.dismissNotification()
    }

    /**
     * Binds every row of the tools and settings list and wires its click behavior. Most web rows
     * go through onAccountItemClicked, which opens the page and then sends a menu event tagged
     * with the account-menu position.
     */
    private fun createToolsAndResources() {
        mMonthlyCostCalculator = mRootView.findViewById(R.id.account_monthly_cost_calc)
        mAffordabilityCalculator = mRootView.findViewById(R.id.account_affordability_calc)
        mListRental = mRootView.findViewById(R.id.account_list_a_rental)
        mManageRentals = mRootView.findViewById(R.id.account_manage_rentals)
        mSignSnap = mRootView.findViewById(R.id.account_sign_snap)
        mGetPreApproved = mRootView.findViewById(R.id.account_get_pre_approved)
        mCheckMortgageRates = mRootView.findViewById(R.id.account_mortgage_rates)
        mCheckVeteranBenefits = mRootView.findViewById(R.id.account_veteran_benefits)
        mCheckHomeEquityRates = mRootView.findViewById(R.id.account_home_equity_rates)
        mAccessibility = mRootView.findViewById(R.id.account_accessibility)
        mAboutRealtor = mRootView.findViewById(R.id.account_about_realtor)
        mTerms = mRootView.findViewById(R.id.account_terms_of_use)
        mThirdParty = mRootView.findViewById(R.id.account_third_party_licenses)
        mSendFeedback = mRootView.findViewById(R.id.account_feedback)
        mPrivacyData = mRootView.findViewById(R.id.account_privacy_data)
        mRateApp = mRootView.findViewById(R.id.account_rate_this_app)
        mNotificationsSettings = mRootView.findViewById(R.id.account_notification_settings)
        mPhotoResolutionSettings = mRootView.findViewById(R.id.account_photo_resolution_settings)
        mUpdates = mRootView.findViewById(R.id.account_updates)
        mSellMyHome = mRootView.findViewById(R.id.sell_my_home)
        mEstimateMyHomeValue = mRootView.findViewById(R.id.estimate_my_home_value)
        mCoBuyerHeaderView = mRootView.findViewById(R.id.co_buyer_header)
        mAddedCoBuyerHeaderView = mRootView.findViewById(R.id.added_co_buyer_header)
        mCoBuyerHeaderAddButtonTextView = mRootView.findViewById(R.id.co_buyer_header_add_button)
        mAddedCoBuyerHeaderLeftActionTextView =
            mRootView.findViewById(R.id.added_co_buyer_header_left_action_textview)
        mAddedCoBuyerHeaderRightActionTextView =
            mRootView.findViewById(R.id.added_co_buyer_header_right_action_textview)
        mAffordabilityCalculator.setIcon(resources.getDrawable(R.drawable.ic_affordability))
        mAffordabilityCalculator.setOnClickListener {
            onAccountItemClicked(context,
                AFFORDABILITY_CALC_URL,
                Action.ACCOUNT_MENU_HOW_MUCH_CAN_I_AFFORD,
                MenuItem.HOW_MUCH_CAN_I_AFFORD,
                resources.getString(R.string.how_much_house_can_i_afford))
        }
        mGetPreApproved.setIcon(resources.getDrawable(R.drawable.ic_approved))
        mGetPreApproved.setOnClickListener {
            onAccountItemClicked(context,
                GET_PRE_APPROVED_URL,
                Action.ACCOUNT_MENU_GET_PRE_APPROVED,
                MenuItem.GET_PRE_APPROVED,
                resources.getString(R.string.get_pre_approved))
        }
        mCheckMortgageRates.setIcon(resources.getDrawable(R.drawable.ic_rates))
        mCheckMortgageRates.setOnClickListener {
            onAccountItemClicked(context,
                CHECK_MORTGAGE_RATES,
                Action.ACCOUNT_MENU_CHECK_MORTGAGE_RATES,
                MenuItem.CHECK_MORTGAGE_RATES,
                resources.getString(R.string.check_mortgage_rates))
        }
        mCheckVeteranBenefits.setIcon(resources.getDrawable(R.drawable.ic_veteran))
        mCheckVeteranBenefits.setOnClickListener {
            onAccountItemClicked(context,
                CHECK_VETERAN_BENEFITS,
                Action.ACCOUNT_MENU_CHECK_VETERANS_BENEFITS,
                MenuItem.CHECK_VETERANS_BENEFITS,
                resources.getString(R.string.check_veterans_benefits))
        }
        mCheckHomeEquityRates.setIcon(resources.getDrawable(R.drawable.ic_equity))
        mCheckHomeEquityRates.setOnClickListener {
            onAccountItemClicked(context,
                CHECK_HOME_EQUITY_RATES,
                Action.ACCOUNT_MENU_CHECK_HOME_EQUITY_RATES,
                MenuItem.CHECK_HOME_EQUITY_RATES,
                resources.getString(R.string.check_home_equity_rates))
        }
        mMonthlyCostCalculator.setIcon(resources.getDrawable(R.drawable.ic_calculator))
        mMonthlyCostCalculator.setOnClickListener {
            // The event is sent on every tap. The calculator opens only when the Flutter
            // architecture is supported and an access token exists, so a signed-out tap shows
            // nothing.
            sendAnalyticEvent(Action.ACCOUNT_MENU_MONTHLY_COST_CALCULATOR,
                MenuItem.MONTHLY_COST_CALCULATOR)
            if (checkFlutterArchitectureSupported(requireContext()) &&
                Strings.isNonEmpty(authenticationSettings.accessToken)
            ) {
                // The zip code is derived from recent searches and may be null; it is passed
                // through as-is.
                val zip: String? = getZip(recentSearchManager)
                MortgageExtension.openMortgage(requireContext(), zip)
            }
        }
        mUpdates.setIcon(resources.getDrawable(R.drawable.ic_updates_account))
        mUpdates.setOnClickListener {
            // Records the last-opened time before launching. The launch itself happens only when
            // the host is SearchResultsActivity, using the GUID of its current search.
            authenticationSettings.updateUpdatesLastOpened()
            sendAnalyticEvent(Action.ACCOUNT_MENU_UPDATES, MenuItem.UPDATES)
            val appContext = activity?.applicationContext
            if (activity is SearchResultsActivity) {
                val activity = activity as SearchResultsActivity
                val buySearchCriteria = activity.searchCriteria
                // Started from the activity rather than the fragment, so the UPDATES_ACTIVITY
                // result goes to the activity's onActivityResult.
                activity.startActivityForResult(UpdatesActivity.getActivityLaunchIntent(
                    appContext,
                    buySearchCriteria.searchGuid), ActivityRequestEnum.UPDATES_ACTIVITY.code)
            }
        }

        mNotificationsSettings.setOnClickListener {
            mEmailNotificationOptionsDialog = EmailNotificationOptionsDialog()
            // The fragment is passed as the close listener, so dismissal reaches
            // onEmailNotificationOptionsDialogDismiss.
            mEmailNotificationOptionsDialog?.setSettingsCloseListener(this)
            if (mEmailNotificationOptionsDialog?.isAdded == true) return@setOnClickListener
            mEmailNotificationOptionsDialog?.setToolbarTitle(resources.getString(R.string.notifications))
            // Shown in childFragmentManager under the tag that onViewCreated uses to find the
            // dialog after recreation.
            mEmailNotificationOptionsDialog?.show(childFragmentManager,
                NOTIFICATION_SETTINGS_DIALOG_TAG)
            sendAnalyticEvent(Action.ACCOUNT_MENU_NOTIFICATIONS, MenuItem.NOTIFICATIONS)
        }

        mPhotoResolutionSettings.setOnClickListener {
            mPhotoResolutionSettingsDialog = PhotoResolutionSettingsDialog()
            if (mPhotoResolutionSettingsDialog?.isAdded == true) return@setOnClickListener
            // Shown under its own tag, with no listener attached.
            mPhotoResolutionSettingsDialog?.show(childFragmentManager, PHOTO_RESOLUTION_DIALOG_TAG)
            sendAnalyticEvent(Action.ACCOUNT_MENU_PHOTO_RESOLUTION, MenuItem.PHOTO_RESOLUTION)
        }
        // The photo resolution row appears only on hdpi or denser screens.
        mPhotoResolutionSettings.visibility = if (Phone.isHdpiOrHigherDevice(context)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mListRental.setIcon(resources.getDrawable(R.drawable.ic_rental))
        mListRental.setOnClickListener {
            onAccountItemClicked(context,
                LIST_RENTAL_PROPERTY,
                Action.ACCOUNT_MENU_LIST_A_RENTAL,
                MenuItem.LIST_A_RENTAL,
                resources.getString(R.string.menu_list_a_rental))
        }
        mManageRentals.setIcon(resources.getDrawable(R.drawable.ic_manage_rentals))
        mManageRentals.setOnClickListener {
            onAccountItemClicked(context,
                MANAGE_RENTALS_URL,
                Action.ACCOUNT_MENU_MANAGE_RENTALS,
                MenuItem.MANAGE_RENTALS,
                resources.getString(R.string.menu_manage_rentals))
        }
        mSignSnap.setIcon(resources.getDrawable(R.drawable.ic_camera))
        mSignSnap.setOnClickListener {
            val appContext = activity?.applicationContext
            // Built with the application context and started from the fragment.
            startActivity(RealtorSignSnapStreetPeekActivity.getActivityLaunchIntent(appContext))
            sendAnalyticEvent(Action.ACCOUNT_MENU_SIGN_SNAP, MenuItem.SIGN_SNAP)
        }
        mAboutRealtor.setOnClickListener {
            onAccountItemClicked(context,
                CORPORATE_INFO_URL,
                Action.ACCOUNT_MENU_ABOUT,
                MenuItem.ABOUT,
                resources.getString(R.string.about_realtor))
        }
        mRateApp.setOnClickListener {
            // Forms the store link by appending the package name to GOOGLE_PLAY_URI.
            val uri: Uri = Uri.parse(GOOGLE_PLAY_URI + activity?.packageName)
            val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
            val pm: PackageManager = activity!!.packageManager
            // resolveActivity returns null when no installed app handles the intent. The tap then
            // opens nothing, but the event below is still sent.
            if (intent.resolveActivity(pm) != null) {
                startActivity(intent)
            }
            sendAnalyticEvent(Action.ACCOUNT_MENU_RATE_THIS_APP, MenuItem.RATE_THIS_APP)
        }
        mSendFeedback.setOnClickListener { view: View ->
            val sessionId = Edw.getSessionId(view.context, settings)
            val info = AppConfig(view.context).getAppInfo(sessionId, authenticationSettings, settings)
            UserFeedbackExtension.open(view.context, authenticationSettings, info)
            sendAnalyticEvent(Action.ACCOUNT_MENU_GIVE_US_FEEDBACK, MenuItem.GIVE_US_FEEDBACK)
        }
        mAccessibility.setOnClickListener { view: View ->
            val intent = Intent(view.context, AccessibilityActivity::class.java)
            view.context.startActivity(intent)
            sendAnalyticEvent(Action.ACCOUNT_MENU_ACCESSIBILITY, MenuItem.ACCESSIBILITY)
        }
        mPrivacyData.setOnClickListener {
            // An explicit intent naming PrivacyAndDataActivity inside this app's own package.
            val intent = Intent()
            intent.setClassName(context?.packageName ?: "",
                PrivacyAndDataActivity::class.java.name)
            startActivity(intent)
            sendAnalyticEvent(Action.ACCOUNT_MENU_PRIVACY_AND_DATA, MenuItem.PRIVACY_AND_DATA)
        }
        mTerms.setOnClickListener {
            onAccountItemClicked(context,
                TERMS_OF_USE_URL,
                Action.ACCOUNT_MENU_TERMS_OF_USE,
                MenuItem.TERMS_OF_USE,
                resources.getString(R.string.terms_of_use))
        }
        mEstimateMyHomeValue.setOnClickListener {
            onAccountItemClicked(context,
                ESTIMATE_MY_HOME_VALUE_URL,
                Action.ESTIMATE_MY_HOME_VALUE,
                MenuItem.ESTIMATE_MY_HOME_VALUE,
                resources.getString(R.string.estimate_my_home_value))
        }
        mSellMyHome.setOnClickListener {
            onAccountItemClicked(context,
                SELL_MY_HOME_URL,
                Action.SELL_MY_HOME,
                MenuItem.SELL_MY_HOME,
                resources.getString(R.string.sell_my_home))
        }
        mThirdParty.setOnClickListener {
            // A plain dialog rather than a DialogFragment. It is registered with Dialogs before it
            // is shown.
            mThirdPartyLicensesDialog = ThirdPartyLicensesDialog(context)
            Dialogs.registerDialog(mThirdPartyLicensesDialog)
            mThirdPartyLicensesDialog?.show()
            sendAnalyticEvent(Action.ACCOUNT_MENU_THIRD_PARTY_LICENSES,
                MenuItem.THIRD_PARTY_LICENSES)
        }
        mHiddenSettingsBtn.setOnClickListener {
            // Every tap is reported to HiddenSettingsUtils, and the dialog is built only on a tap
            // for which it returns true.
            val isActivated = HiddenSettingsUtils.onHiddenSettingsBtnTap()
            if (isActivated) {
                mHiddenSettingsDialog = BuyRentHiddenSettingsDialog()
                // The dialog's dependencies are passed in through setters before show, and it uses
                // a full-screen style with no tag.
                mHiddenSettingsDialog!!.setUserStore(authenticationSettings)
                mHiddenSettingsDialog!!.setSettings(settings)
                mHiddenSettingsDialog!!.setAwsMapiGateway(gateway)
                mHiddenSettingsDialog!!.setGraphQLManager(graphQLManager)
                mHiddenSettingsDialog!!.setUserManagement(userManagement)
                mHiddenSettingsDialog!!.setSavedListingsManager(savedListingsManager)
                mHiddenSettingsDialog!!.setSavedSearchManager(savedSearchManager)
                mHiddenSettingsDialog!!.setStyle(0, Dialogs.FULL_SCREEN)
                mHiddenSettingsDialog!!.show(childFragmentManager, null)
            }
        }
        // The left and right action views route on their current text, which initCoBuyerHeader
        // sets for the connection's role and status.
        mCoBuyerHeaderView?.setOnClickListener(coBuyerHeaderClickListener(this))
        mAddedCoBuyerHeaderRightActionTextView?.setOnClickListener(addedCoBuyerHeaderRightActionClickListener(
            this))
        mAddedCoBuyerHeaderLeftActionTextView?.setOnClickListener(addedCoBuyerHeaderLeftActionClickListener(
            this))
    }

    /** Starts the invite flow; either outcome refreshes the headers from the server. */
    private fun coBuyerHeaderClickListener(fragment: AccountFragment) = View.OnClickListener {
        // The event is sent before the context check, so it is recorded even when the invite
        // cannot start.
        fragment.trackCoBuyerClickAction(Action.CO_BUYER_ADD_COLLABORATOR_ACCOUNT,
            InviteCollaboratorTriggerScreen.ACCOUNTS.triggerValue)
        val listener = object : IOnInviteCollaborator {
            override fun success(userConnection: UserConnection) = fragment.initCoBuyerHeader()
            override fun error(error: CoBuyerError?) = fragment.initCoBuyerHeader()
        }
        // When the fragment is detached, context is null and the invite flow is skipped.
        fragment.context?.let {
            CoBuyerExtension.inviteCollaborator(listener, it, fragment.authenticationSettings,
                InviteCollaboratorTriggerScreen.ACCOUNTS)
        }
    }

    /** The right action reads Accept, Withdraw or Disconnect; the last two ask first. */
    private fun addedCoBuyerHeaderRightActionClickListener(fragment: AccountFragment) =
        View.OnClickListener { view ->
            when ((view as TextView).text.toString()) {
                // Accept applies at once with no confirmation; withdraw and disconnect go through
                // a yes/no dialog. Text matching no label does nothing.
                accept -> fragment.changeConnection(UserConnectionStatus.connected,
                    Action.CO_BUYER_ACCEPT_CONNECTION, acceptConnectionLinkName)
                withdraw -> fragment.confirmConnectionChange("Withdraw the invitation to $coBuyerEmail?",
                    UserConnectionStatus.withdrawn, Action.CO_BUYER_WITHDRAW_CONNECTION,
                    withdrawConnectionLinkName)
                // When the user is the co-buyer, coBuyerEmail is not set by that branch of
                // initCoBuyerHeader, so the message falls back to the buyer's address.
                disconnect -> fragment.confirmConnectionChange(
                    "Disconnect from ${coBuyerEmail ?: buyerEmail}?",
                    UserConnectionStatus.disconnected, Action.CO_BUYER_DISCONNECT_CONNECTION,
                    disconnectConnectionLinkName)
            }
        }

    /** The left action reads Decline (for an invited co-buyer) or is empty. */
    private fun addedCoBuyerHeaderLeftActionClickListener(fragment: AccountFragment) =
        View.OnClickListener { view ->
            if ((view as TextView).text.toString() == decline) {
                // Only the Decline label reacts. The empty left action that buyers and connected
                // co-buyers see does nothing.
                fragment.confirmConnectionChange("Decline the invitation from $buyerEmail?",
                    UserConnectionStatus.declined, Action.CO_BUYER_DECLINE_CONNECTION,
                    declineConnectionLinkName)
            }
        }

    private fun confirmConnectionChange(message: String, status: UserConnectionStatus,
                                        action: Action, linkName: String) {
        // Yes runs the change. No passes a null callback, so it only closes the dialog.
        showAlertDialog(null, message, Runnable { changeConnection(status, action, linkName) }, null)
    }

    /** Sends the new status for the stored invitation token, then refreshes the headers. */
    private fun changeConnection(status: UserConnectionStatus, action: Action, linkName: String) {
        // The event is sent before the request, so it records the attempt whatever the outcome.
        trackCoBuyerClickAction(action, linkName)
        // Uses the token that initCoBuyerHeader stored from the last fetched connection; a missing
        // token is sent as an empty string. On success the headers are refetched, and on error the
        // server message is shown as a toast.
        CoBuyerExtension.updateConnection(status, settings.coBuyerInvitationToken ?: "",
            object : IOnUpdateConnection {
                override fun success(connection: UserConnection) = initCoBuyerHeader()
                override fun error(error: CoBuyerError?) = showMessage(error?.errorMessage)
            })
    }

    /**
     * Opens the page first, then sends the menu event with the given action and item.
     */
    private fun onAccountItemClicked(context: Context?,
                                     url: String,
                                     action: Action,
                                     item: MenuItem,
                                     title: String) {
        openWebLink(context, url, title)
        sendAnalyticEvent(action, item)
    }

    private fun sendAnalyticEvent(action: Action, item: MenuItem) {
        AnalyticEventBuilder()
            .setAction(action)
            .setPosition(ClickPosition.ACCOUNT_MENU.position)
            .setMenuItem(item.menuItem)
            .send()
    }

    /**
     * Takes one of two paths. If the Flutter agent profile can open, it builds impression
     * analytics from the assignment ids and shows the post-connection sheet through
     * PostConnectionCallback. Otherwise it opens the native V2 sheet as an overlay. In the native
     * path, both the lead-submitted callback and the dismiss lambda close the overlay.
     */
    private fun showAgentScreen(searchId: String, propertyStatus: PropertyStatus?) {
        val activity = activity
        if (canOpenFlutterAgentProfile(activity, authenticationSettings, settings)) {
            val action = Action.MENU_PCX_MODAL_IMPRESSION
            val simpleAnalyticData = AssignedAgentAnalyticUtil.buildAnalyticData(
                action,
                authenticationSettings.agentAssignmentFulfillmentId,
                authenticationSettings.agentAssignmentId,
                AssignedAgentPromptSource.MENU,
                null,
                null,
                null
            )
            mPostConnectionCallback.showPostConnectionBottomSheet(
                null,
                authenticationSettings.shouldShowChat(),
                simpleAnalyticData)
        } else {
            val postConnectionBottomSheetFragmentV2 = PostConnectionBottomSheetFragmentV2(
                propertyStatus ?: PropertyStatus.for_sale,
                searchId,
                ILeadSubmittedCallback {
                    closeFragment()
                    true
                },
                { closeFragment() }
            )
            postConnectionBottomSheetFragmentV2.setiBottomBarCallback(mBottomBarCallback)
            postConnectionBottomSheetFragmentV2.setFromBottomBarNav(true)
            postConnectionBottomSheetFragmentV2.promptSource = AssignedAgentPromptSource.MENU
            openMenuFragment(postConnectionBottomSheetFragmentV2)
        }
    }

    /**
     * The agent card is shown only when settings reports the post-connection experience for this
     * user.
     */
    private fun showAssignedAgent(): Boolean {
        return settings.isPostConnectionExperience(authenticationSettings)
    }

    /**
     * Hides the card when the feature is off, or when the agent name is null or empty. Otherwise
     * it sets the name, loads the photo asynchronously with a placeholder on failure, wires the
     * click, and only then makes the card visible.
     */
    private fun updateAssignedAgentAvailability() {
        if (showAssignedAgent()) {
            val mAssignedAgentName = mRootView.findViewById<TextView>(R.id.account_agent_name)
            val mAssignedAgentPhoto = mRootView.findViewById<ImageView>(R.id.account_agent_photo)
            val assignedAgentName = authenticationSettings.assignedAgentFullName

            if (assignedAgentName == null || assignedAgentName.isEmpty()) {
                mAgentContainer.visibility = View.GONE
                return
            }

            mAssignedAgentName.text = assignedAgentName
            RxImageLoader.load(authenticationSettings.assignedAgentPhoto).with(context)
                .onBitmapCreated(AccountFragmentAgentAvailabilityCallback)
                .onFailure(object : RxImageLoaderRequest.IFailure {
                    override fun failure(throwable: Throwable) {
                        mAssignedAgentPhoto.setImageDrawable(resources.getDrawable(R.drawable.assigned_agent_placeholder_image))
                    }
                })
                .into(mAssignedAgentPhoto, false, true)
            // Derives the search id and property status from the host's current criteria. For
            // example, a BuySearchCriteria with isSoldSearch true gives recently_sold, and false
            // gives for_sale. RentSearchCriteria gives for_rent, and anything else gives null. A
            // host other than SearchResultsActivity leaves an empty id and a null status.
            mAgentContainer.setOnClickListener(View.OnClickListener {
                val isResultsActivity = activity is SearchResultsActivity
                var searchId = ""
                var abstractSearchCriteria: AbstractSearchCriteria? = null
                var propertyStatus: PropertyStatus? = null
                if (isResultsActivity) {
                    val srActivity = activity as SearchResultsActivity?
                    abstractSearchCriteria = srActivity!!.searchCriteria!!
                    searchId = abstractSearchCriteria.searchGuid ?: ""
                    // The criteria are handed to the callback before showAgentScreen, so the
                    // Flutter path has them when the sheet opens.
                    mPostConnectionCallback.setAbstractSearchCriteria(abstractSearchCriteria)
                }
                if (activity is SearchResultsActivity) {
                    propertyStatus = when {
                        abstractSearchCriteria is BuySearchCriteria && abstractSearchCriteria.isSoldSearch -> {
                            PropertyStatus.recently_sold
                        }
                        abstractSearchCriteria is BuySearchCriteria && !abstractSearchCriteria.isSoldSearch -> {
                            PropertyStatus.for_sale
                        }
                        abstractSearchCriteria is RentSearchCriteria -> {
                            PropertyStatus.for_rent
                        }
                        else -> null
                    }
                }
                showAgentScreen(searchId, propertyStatus)
            })
            mAgentContainer.visibility = View.VISIBLE
        } else {
            mAgentContainer.visibility = View.GONE
        }
    }

    /**
     * Decides which co-buyer header, if any, is shown. The kill switch and a signed-out user both
     * hide both headers. A signed-in user triggers a connection fetch whose listener may run a
     * second fetch by the deep-link invitation token. Only the first connection returned is used.
     */
    fun initCoBuyerHeader() {
        val getConnectionListener = object : IOnGetConnection {
            // On any failure, both headers are hidden and the flag, lookup state and deep-link
            // token are cleared, so a failing token is not tried again.
            override fun error(error: CoBuyerError?) {
                mCoBuyerHeaderView?.visibility = View.GONE
                mAddedCoBuyerHeaderView?.visibility = View.GONE
                settings.setHasCobuyerConnection(false)
                isGetConnectionUsingInvitationToken = false
                settings.deepLinkCoBuyerInvitationToken = ""
            }

            override fun success(userConnections: List<UserConnection>) {
                // An empty result during the token lookup means the token matched no invitation,
                // so the invalid-invitation dialog is shown.
                if (userConnections.isEmpty()) {
                    if (isGetConnectionUsingInvitationToken) {
                        // Show error
                        isGetConnectionUsingInvitationToken = false
                        showNeutralAlertDialog(getString(R.string.invalid_invitation))
                    }
                    // Passing this listener again makes the result re-enter success. Clearing the
                    // token right after the call means that re-entry takes the else branch instead
                    // of looping. For example, token T with no connections gives a lookup by T; if
                    // that is empty too, the dialog appears and then the add header is shown.
                    if (Strings.isNonEmpty(settings.deepLinkCoBuyerInvitationToken)) {
                        // Check user connection using invite token
                        isGetConnectionUsingInvitationToken = true
                        CoBuyerExtension.getConnection(
                            null,
                            settings.deepLinkCoBuyerInvitationToken,
                            this
                        )
                        settings.deepLinkCoBuyerInvitationToken = ""
                    } else {
                        settings.setHasCobuyerConnection(false)
                        mAddedCoBuyerHeaderView?.visibility = View.GONE
                        mCoBuyerHeaderView?.setIsDismissButtonRequired(false)
                        // The add header is shown only when remote config enables invites and the
                        // Flutter architecture is supported. The same check repeats for the other
                        // fallback cases below.
                        if (RemoteConfig.isCoBuyerInviteEnabled(context) &&
                            checkFlutterArchitectureSupported(requireContext())
                        ) {
                            mCoBuyerHeaderView?.visibility = View.VISIBLE
                        } else {
                            mCoBuyerHeaderView?.visibility = View.GONE
                        }
                        return
                    }
                } else {
                    val userConnection = userConnections.get(0)
                    val deepLinkCoBuyerInvitationToken =
                        settings.deepLinkCoBuyerInvitationToken
                    // A token lookup that finds a connection that is not pending is reported as
                    // invalid. Otherwise, a waiting deep-link token that differs from the existing
                    // connection's token asks the user to disconnect first.
                    if (isGetConnectionUsingInvitationToken &&
                        userConnection?.connectionStatus != UserConnectionStatus.pending
                    ) {
                        // Show error if user connect using invite.
                        showNeutralAlertDialog(getString(R.string.invalid_invitation))
                    } else if (Strings.isNonEmpty(deepLinkCoBuyerInvitationToken) &&
                        userConnection?.invitationToken != deepLinkCoBuyerInvitationToken
                    ) {
                        // Show error if the existing connection has another invitation token.
                        showNeutralAlertDialog(getString(R.string.disconnect_existing_connection))
                    }
                    // Clears the lookup state in every non-empty case. The stored invitation token
                    // is what changeConnection later sends.
                    settings.deepLinkCoBuyerInvitationToken = ""
                    isGetConnectionUsingInvitationToken = false
                    settings.setHasCobuyerConnection(true)
                    // Save user connection invitation token
                    settings.setCoBuyerInvitationToken(userConnection?.invitationToken)

                    // A pending or connected user shows the added co-buyer header,
                    // any other status shows the add co-buyer header.
                    if (userConnection != null &&
                        userConnection.role == UserConnectionRole.buyer.name
                    ) {
                        coBuyerEmail = userConnection.inviteSentTo
                        if (userConnection.connectionStatus == UserConnectionStatus.pending ||
                            userConnection.connectionStatus == UserConnectionStatus.connected
                        ) {

                            mCoBuyerHeaderView?.visibility = View.GONE
                            // The header shows the first character of the invited address in upper
                            // case, so an address starting with "m" shows "M".
                            val initial = userConnection.inviteSentTo.substring(0, 1).uppercase()
                            val invitationSentDate =
                                DateUtils.TimeCalc.getElapsedTimeStr(userConnection.createdDate)
                            // The buyer gets no left action. The right action is Withdraw while
                            // pending and Disconnect once connected.
                            initAddedCoBuyerHeader(
                                initial,
                                "",
                                userConnection.connectionStatus!!.name,
                                userConnection.inviteSentTo,
                                invitationSentDate,
                                "",
                                if (userConnection.connectionStatus == UserConnectionStatus.pending) withdraw else disconnect,
                            )
                        } else {
                            mAddedCoBuyerHeaderView?.visibility = View.GONE
                            mCoBuyerHeaderView?.setIsDismissButtonRequired(false)
                            if (RemoteConfig.isCoBuyerInviteEnabled(context) &&
                                checkFlutterArchitectureSupported(requireContext())
                            ) {
                                mCoBuyerHeaderView?.visibility = View.VISIBLE
                            } else {
                                mCoBuyerHeaderView?.visibility = View.GONE
                            }
                        }
                    } else if (userConnection != null &&
                        userConnection.role == UserConnectionRole.cobuyer.name
                    ) {
                        // A co-buyer sees the buyer's address instead.
                        buyerEmail = userConnection.connectedUserEmail
                        if (userConnection.connectionStatus == UserConnectionStatus.pending ||
                            userConnection.connectionStatus == UserConnectionStatus.connected
                        ) {
                            mCoBuyerHeaderView?.visibility = View.GONE
                            val initials =
                                userConnection.connectedUserEmail.substring(0, 1).uppercase()
                            val invitationSentDate =
                                DateUtils.TimeCalc.getElapsedTimeStr(userConnection.createdDate)
                            // A pending co-buyer gets Decline on the left and Accept on the right.
                            // A connected one gets only Disconnect.
                            if (userConnection.connectionStatus == UserConnectionStatus.pending) {
                                initAddedCoBuyerHeader(
                                    initials,
                                    "",
                                    userConnection.connectionStatus!!.name,
                                    userConnection.connectedUserEmail,
                                    invitationSentDate,
                                    decline,
                                    accept,
                                )
                            } else {
                                initAddedCoBuyerHeader(
                                    initials,
                                    "",
                                    userConnection.connectionStatus!!.name,
                                    userConnection.connectedUserEmail,
                                    invitationSentDate,
                                    "",
                                    disconnect,
                                )
                            }
                        } else {
                            mAddedCoBuyerHeaderView?.visibility = View.GONE
                            mCoBuyerHeaderView?.setIsDismissButtonRequired(false)
                            if (RemoteConfig.isCoBuyerInviteEnabled(context) &&
                                checkFlutterArchitectureSupported(requireContext())
                            ) {
                                mCoBuyerHeaderView?.visibility = View.VISIBLE
                            } else {
                                mCoBuyerHeaderView?.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

        // The kill switch wins over sign-in state, and no request is made while it is on.
        if (RemoteConfig.isCoBuyerKillSwitchEnabled(context)) {
            mCoBuyerHeaderView?.visibility = View.GONE
            mAddedCoBuyerHeaderView?.visibility = View.GONE
        } else if (authenticationSettings.isActiveUser) {
            CoBuyerExtension.getConnection(null, null, getConnectionListener)
        } else {
            mCoBuyerHeaderView?.visibility = View.GONE
            mAddedCoBuyerHeaderView?.visibility = View.GONE
        }
    }

    /**
     * Fills the added co-buyer header and makes it visible. Each call in this class passes an
     * empty string for the second argument.
     */
    internal fun initAddedCoBuyerHeader(initial: String,
                                        addedCopiedTextString: String,
                                        coBuyerStatus: String,
                                        coBuyerEmail: String,
                                        coBuyerLastUpdated: String,
                                        leftAction: String,
                                        rightAction: String) {
        mAddedCoBuyerHeaderView?.populate(initial,
            addedCopiedTextString,
            coBuyerStatus,
            coBuyerEmail,
            coBuyerLastUpdated,
            leftAction,
            rightAction)
        mAddedCoBuyerHeaderView?.visibility = View.VISIBLE
    }

    /**
     * Sends a click event carrying only the action and link name.
     */
    internal fun trackCoBuyerClickAction(action: Action, linkName: String) {
        AnalyticEventBuilder()
            .setAction(action)
            .setLinkName(linkName)
            .send()
    }

    /**
     * Closing the notification dialog counts as landing on this screen again, so the page-load
     * event is resent.
     */
    override fun onEmailNotificationOptionsDialogDismiss() {
        trackPageLoad()
    }

    /**
     * Opens the page through WebLink; it is open so that a subclass can redirect it.
     */
    open fun openWebLink(context: Context?, url: String, title: String) {
        WebLink.openWebLink(context, url, title)
    }

    /**
     * Called from onViewCreated and after the notification dialog closes.
     */
    fun trackPageLoad() {
        AnalyticEventBuilder()
            .setAction(Action.SETTINGS_PAGE_LOAD)
            .setSiteSection(SiteSection.SETTINGS.siteSection)
            .setPageType(pageType)
            .send()
    }

    /**
     * Inflates the header stub once. Later calls return at once because mHeaderView is set, and
     * they also skip the UI refresh below.
     */
    private fun updateSignInContext() {
        if (mHeaderView != null) {
            return
        }
        mHeaderViewStub = mRootView.findViewById(R.id.account_header_view_stub)
        mHeaderView = mHeaderViewStub?.inflate() as ViewGroup
        mAccountPreSignInButton = mHeaderView?.findViewById(R.id.account_sign_in)
        mAccountPostSignInTextView = mHeaderView?.findViewById(R.id.account_user_email)
        mAccountPreSignInButton?.setOnClickListener {
            // The sign-in button starts the login screen from the activity.
            LoginActivity.create(requireActivity())
        }
        updateSignInSignOutUI()
    }

    /**
     * Switches the header between its signed-in and signed-out layouts and refreshes the agent
     * card in both cases. It needs mHeaderView to be inflated and the log-out layout to be bound.
     */
    fun updateSignInSignOutUI() {
        val signedInSettings = authenticationSettings.isActiveUser()
        if (signedInSettings) {
            // When signed in, the email replaces the sign-in button, which is also made
            // non-clickable.
            mAccountPostSignInTextView?.text = authenticationSettings.signInEmail
            mAccountPostSignInTextView?.visibility = View.VISIBLE
            mAccountPreSignInButton?.visibility = View.GONE
            updateAssignedAgentAvailability()
            val mHeaderTextView = mHeaderView!!.findViewById<TextView>(R.id.account_pre_login_header)
            val firstName = authenticationSettings.firstName
            // With a first name, the name becomes the header with margins of 24dp left and top and
            // 8dp bottom. The email below gets 24dp left and 12dp bottom, converted to pixels for
            // this context. Without a first name, the header line is hidden.
            if (firstName != null && firstName.isNotEmpty()) {
                mHeaderTextView.text = firstName
                mHeaderTextView.visibility = View.VISIBLE
                val headerLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                headerLayoutParams.setMargins(
                    DpPxConverterUtil.dpToPx(24, requireContext()),
                    (DpPxConverterUtil.dpToPx(24, requireContext())),
                    0,
                    (DpPxConverterUtil.dpToPx(8, requireContext())))
                mHeaderTextView.layoutParams = headerLayoutParams
                val emailLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                emailLayoutParams.setMargins(
                    DpPxConverterUtil.dpToPx(24, requireContext()),
                    0,
                    0,
                    (DpPxConverterUtil.dpToPx(12, requireContext())))
                mAccountPostSignInTextView?.layoutParams = emailLayoutParams
            } else {
                mHeaderTextView.visibility = View.GONE
            }

            // The pre-login description is hidden when signed in, and the log-out button is shown.
            val mPreLoginDescTextView =
                (mHeaderView!!.findViewById<TextView>(R.id.account_pre_login_description))
            mPreLoginDescTextView.visibility = View.GONE
            mAccountPreSignInButton?.isClickable = false
            mLogOutButtonLayout.visibility = View.VISIBLE
        } else {
            // When signed out, the pre-login header, description and clickable sign-in button
            // return, and the log-out button is hidden.
            mAccountPostSignInTextView?.visibility = View.GONE
            mAccountPreSignInButton?.visibility = View.VISIBLE
            updateAssignedAgentAvailability()
            mHeaderView!!.findViewById<TextView>(R.id.account_pre_login_header).visibility =
                View.VISIBLE
            mHeaderView!!.findViewById<TextView>(R.id.account_pre_login_description).visibility =
                View.VISIBLE
            mAccountPreSignInButton?.isClickable = true
            mLogOutButtonLayout.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so the @Inject fields are set before any
        // lifecycle code uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Registering delivers any pending sticky events at once, so the onMessage handlers may
        // run before the lines below.
        EventBus.getDefault().register(this)
        updateSignInContext()
        // Redraws the header once after a successful login, then clears the flag.
        if (mReturningFromSuccessfulLogin) {
            mReturningFromSuccessfulLogin = false
            updateSignInSignOutUI()
        }
        // Refetches the connection on every resume, so the co-buyer header follows changes made
        // elsewhere.
        initCoBuyerHeader()
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here, paired with the register in onResume, keeps events from reaching a
        // paused screen.
        iAccountsTracking?.disableTracking()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a LOGIN_ACTIVITY result with RESULT_OK sets the flag; every other result is
        // ignored.
        if (requestCode == ActivityRequestEnum.LOGIN_ACTIVITY.getCode()) {
            if (resultCode == Activity.RESULT_OK) {
                mReturningFromSuccessfulLogin = true
            }
        }
    }

    /**
     * Sticky, so it is delivered again each time onResume() registers with the EventBus;
     * good to keep this method as efficient as possible.
     */
    @Subscribe(sticky = true)
    fun onMessage(message: PostUserPreferenceFetchAndUpdate) {
        // If the header is not inflated yet, inflating it also refreshes the UI; otherwise only
        // the refresh is needed.
        if (mHeaderView == null) {
            updateSignInContext()
        } else {
            updateSignInSignOutUI()
        }
    }

    @Subscribe(sticky = true)
    fun onMessage(message: AgentInformationUpdated) {
        // Sticky, so agent data posted before registration still refreshes the card on resume.
        updateAssignedAgentAvailability()
    }

    @Subscribe
    fun onMessage(userSignOutMessage: UserSignOutMessage) {
        // Not sticky, so only a sign-out posted while this screen is resumed reaches it. The
        // connection refetch hides the co-buyer headers for the signed-out user.
        initCoBuyerHeader()
        updateSignInContext()
        updateAssignedAgentAvailability()
    }

    @Subscribe(sticky = true)
    fun onMessage(userSignInMessage: UserSignInMessage) {
        // respond to either auto sign in or new sign in by updating the account screen items
        updateSignInContext()
        // Besides inflating the header if needed, this refreshes the agent card for the new user.
        updateAssignedAgentAvailability()
    }

    fun onBackPressed(): Boolean {
        // Returns true after closing an open, visible overlay. Otherwise it returns false so that
        // the host handles Back.
        return if (::abstractMenuFragment.isInitialized &&
            abstractMenuFragment.isAdded &&
            abstractMenuFragment.isVisible
        ) {
            closeFragment()
        } else {
            false
        }
    }

    /**
     * Removes the current overlay with the slide-down animation and always returns true. It locks
     * the same monitor as openMenuFragment. commitAllowingStateLoss lets the removal run even
     * after the activity has saved its state.
     */
    fun closeFragment(): Boolean {
        synchronized(this) {
            val fragmentManager = activity?.supportFragmentManager
            val transaction = fragmentManager?.beginTransaction()
            transaction?.setCustomAnimations(R.anim.bottom_up, R.anim.bottom_down)
            transaction?.remove(abstractMenuFragment)
            transaction?.commitAllowingStateLoss()
            return true

        }
    }

    @Synchronized
    fun openMenuFragment(fragment: AbstractMenuFragment) {
        val fragmentManager = activity?.supportFragmentManager
        val transaction = fragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(R.anim.bottom_up, R.anim.fade_out)
        // Gives the overlay the bottom-bar callback so that it can close itself through
        // closeFragment.
        fragment.setiBottomBarCallback(mBottomBarCallback)
        // Adds the overlay into main_content_overlay, always tagged with the V2 sheet's class name
        // whatever the fragment's type.
        transaction?.add(R.id.main_content_overlay,
            fragment,
            PostConnectionBottomSheetFragmentV2::class.java.simpleName)
        transaction?.commit()
        // Remembered so that closeFragment and onBackPressed can find the overlay.
        abstractMenuFragment = fragment
    }

    internal fun showMessage(message: String?) {
        // Shows a long toast through the shared Toast utility.
        Toast.makeText(context, message, android.widget.Toast.LENGTH_LONG).show()
    }

    internal fun showAlertDialog(title: String?,
                                 message: String?,
                                 positiveCallback: Runnable?,
                                 negativeCallback: Runnable?) {
        // The dialog is not cancelable, so the user must answer Yes or No. Yes gets a listener
        // only when a positive callback is given, and No wraps the negative callback even when it
        // is null.
        val alertDialog = AlertDialog.Builder(context, R.style.RealtorDialog).setTitle(title)
            .setMessage(message)
            .setPositiveButton("Yes", positiveCallback?.let { AccountFragmentPositiveClickListener(it) })
            .setNegativeButton("No", AccountFragmentNegativeClickListener(negativeCallback)).setCancelable(false)
            .create()
        alertDialog.show()
    }

    private fun showNeutralAlertDialog(message: String) {
        // A single OK button that only dismisses, on a dialog that cannot be cancelled by tapping
        // outside.
        val alertDialog = AlertDialog.Builder(context,
            R.style.RealtorDialog).setMessage(message)
            .setNeutralButton(R.string.ok, null)
            .setCancelable(false).create()
        alertDialog.show()
    }

    companion object {
        /**
         * The query separator placed before the tracking identifier. The affordability,
         * pre-approval, mortgage rate and veteran benefit URLs append it.
         */
        private const val IID = "&iid="
        const val AFFORDABILITY_CALC_URL =
            "https://www.homesite.example/mortgage/tools/affordability-calculator/" + "?iframe=true" + IID + "android_core_sliding_menu_affordability_calculator"
        const val GET_PRE_APPROVED_URL =
            "https://www.homesite.example/mortgage/home-loan/" + "?from=mobile&src=android_cta2" + IID + "android_core_sliding_menu_get_pre_app"
        const val CHECK_MORTGAGE_RATES =
            "https://www.homesite.example/mortgage/rates/?from=mobile" + IID + "android_core_sliding_menu_view_rates"
        const val CHECK_VETERAN_BENEFITS =
            "https://pubads.g.doubleclick.net/gampad/clk?id=4897682130&iu=/8058/CLICK/MAND-3780_APP_ANDROID" + IID + "android_core_sliding_menu_vu_benefits"
        const val CHECK_HOME_EQUITY_RATES =
            "https://www.homesite.example/mortgage/home-equity-rates?iid=android-core-sliding-menu-view-heloc-rates&reference=android_core_sliding_menu_view_heloc_rates"
        const val ESTIMATE_MY_HOME_VALUE_URL = "https://www.homesite.example/myhome"
        const val SELL_MY_HOME_URL =
            "https://www.homesite.example/sell/sellers-marketplace"
        const val LIST_RENTAL_PROPERTY =
            "https://www.homesite.example/landlords/list-rental-property"
        const val MANAGE_RENTALS_URL = "https://www.homesite.example/landlords"
        const val CORPORATE_INFO_URL = "https://www.homesite.example/about/"
        const val TERMS_OF_USE_URL = "https://www.homesite.example/terms-of-service"
        /**
         * The tag that onViewCreated uses to find the restored notification dialog after
         * recreation.
         */
        const val NOTIFICATION_SETTINGS_DIALOG_TAG =
            "email_notification_settings_tag"
        const val PHOTO_RESOLUTION_DIALOG_TAG =
            "photo_resolution_settings_tag"
        /**
         * The package name is appended to this prefix to open the app's store page.
         */
        const val GOOGLE_PLAY_URI = "market://details?id="
    }
}
