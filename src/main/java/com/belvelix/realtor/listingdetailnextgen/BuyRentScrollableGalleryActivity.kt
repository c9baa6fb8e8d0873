/*
 * Shows a listing's photo gallery and adds saving, unsaving and sign-in routing on top of the
 * shared gallery screen. Save and unsave requests go to savedListingsManager, and their callbacks
 * set the favorite icon and post toast or error events to eventRepository for several observation
 * locations. Because onCreate registers this screen for PHOTO_GALLERY, the same events come back
 * through consumeEvent, which builds a popup and shows it through showPopup. showPopup dismisses
 * each popup after three seconds, and onDestroy cancels any timers still pending. The injected
 * lateinit fields are read from onCreate on, so they must be set by then or access throws.
 */
package com.belvelix.realtor.listingdetailnextgen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import com.belvelix.androidlib.config.FirebaseRemoteConfigDelegate
import com.belvelix.androidlib.delegation.SavedListingsManager
import com.belvelix.androidlib.repository.Event
import com.belvelix.androidlib.repository.EventConsumer
import com.belvelix.androidlib.repository.IEventRepository
import com.belvelix.androidlib.repository.NavigateToSavedListings
import com.belvelix.androidlib.repository.ObservationLocation
import com.belvelix.androidlib.repository.ShowDeletedListingsToast
import com.belvelix.androidlib.repository.ShowErrorSomethingWentWrongDialog
import com.belvelix.androidlib.repository.ShowSavedListingsToast
import com.belvelix.androidlib.search.views.DeletedToastView
import com.belvelix.androidlib.search.views.ErrorToastView
import com.belvelix.androidlib.search.views.OnViewSavedListingClickedListener
import com.belvelix.androidlib.search.views.SavedListingsPopup
import com.belvelix.androidlib.search.views.createPopup
import com.belvelix.androidlib.util.errorDescription
import com.belvelix.androidlib.util.errorTitle
import com.belvelix.ldplib.gallery.ScrollableGalleryActivity
import com.belvelix.realtor.account.ISavedActionListener
import com.belvelix.realtor.account.loginsignup.LoginActivity
import com.belvelix.realtor.view.SignInSignUpPromptBottomSheet
import com.belvelix.realtor_core.androidlib.util.RealtorLog
import com.belvelix.realtor_core.javalib.model.AuthLaunchSource
import com.belvelix.realtor_core.javalib.model.SignUpPointOfEntry
import com.belvelix.realtor_core.javalib.model.activity.ActivityActionEnum
import com.belvelix.realtor_core.javalib.model.activity.ActivityResultEnum
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams
import com.belvelix.realtor_core.settings.RemoteConfig
import com.belvelix.realtor_core.settings.variants.IFirebaseRemoteConfigDelegate
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository
import com.belvelix.realtor_core.utils.Strings
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Implements FragmentInteractionListener to answer the sign-in prompt sheet and EventConsumer so
 * the event repository can deliver events to consumeEvent.
 */
@Suppress("HasPlatformType")
class BuyRentScrollableGalleryActivity : ScrollableGalleryActivity(),
    SignInSignUpPromptBottomSheet.FragmentInteractionListener,
    EventConsumer {

    /**
     * Holds every pending delayed-dismiss subscription made by showPopup, so onDestroy can cancel
     * them all at once.
     */
    private val mMyListingPopupWindowToastSubscriptions = CompositeSubscription()

    /**
     * The deleted-listing event holds this callback only through a WeakReference, so this field is
     * the strong reference that keeps it alive while the activity exists. The Boolean argument is
     * ignored, and undo simply runs the favorite button click again.
     */
    private val mUndoUnsaveCallback: (Boolean) -> Unit = {
        favoriteButtonOnClick()
    }

    @Inject
    lateinit var eventRepository: IEventRepository

    @Inject
    lateinit var firebasesettingsRepository: IFirebaseSettingsRepository

    @Inject
    lateinit var savedListingsManager: SavedListingsManager

    /**
     * Reads the flag that getLaunchIntent stores, and falls back to false when the extra is
     * missing.
     */
    override fun disableFlutter(): Boolean = intent.getBooleanExtra("DISABLE_FLUTTER", false)

    override fun onMovingQuoteDismiss() {

    }

    /**
     * Each sign-in choice from the prompt sheet opens login for the hide-listing flow. The three
     * handlers differ only in the action enum that names the provider.
     */
    override fun onContinueWithEmailClick(property: PropertyIndex) {
        LoginActivity.create(
            this,
            ActivityActionEnum.LDP_HIDE_LISTING_CONTINUE_WITH_EMAIL,
            property,
            SignUpPointOfEntry.HIDE_LISTING
        )
    }

    override fun onContinueWithGoogleClick(property: PropertyIndex) {
        LoginActivity.create(
            this,
            ActivityActionEnum.LDP_HIDE_LISTING_CONTINUE_WITH_GOOGLE,
            property,
            SignUpPointOfEntry.HIDE_LISTING
        )
    }

    override fun onContinueWithFacebookClick(property: PropertyIndex) {
        LoginActivity.create(
            this,
            ActivityActionEnum.LDP_HIDE_LISTING_CONTINUE_WITH_FACEBOOK,
            property,
            SignUpPointOfEntry.HIDE_LISTING
        )
    }

    /**
     * Saved state comes from savedListingsManager, not from the gallery's own model.
     */
    override fun isSavedListing(propertyIndex: PropertyIndex): Boolean = savedListingsManager.isFavorite(propertyIndex)

    /**
     * Holds a default delegate until the settings live data observed in onCreate emits, and each
     * later emission replaces it.
     */
    private var config: IFirebaseRemoteConfigDelegate = FirebaseRemoteConfigDelegate()

    override fun saveListing(propertyIndex: PropertyIndex) {
        // When remote config gates saved homes, only an active user may save. Otherwise a guest
        // also counts as signed in.
        val isSignedIn = if (RemoteConfig.isGateSavedHomes(this)) mAuthenticationSettings.isActiveUser else
            mAuthenticationSettings.isGuestOrActiveUser
        if (isSignedIn) {
            savedListingsManager.saveFavoriteListing(
                propertyIndex,
                null,
                object : ISavedActionListener {
                    override fun onSuccess() {
                        // Both callbacks stop early if the activity is finishing, so no icon or
                        // event work is done for a closing screen.
                        if (isFinishing) {
                            return
                        }

                        // Both outcomes re-enable the icon. Success fills it and failure empties
                        // it again.
                        setFavoriteIconEnabled(true)
                        setFavoriteIconFilled()

                        // The saved toast is posted only when an access token exists and the
                        // gallery has a listing model. The event goes to four locations, and this
                        // screen receives it through PHOTO_GALLERY.
                        if (Strings.isNonEmpty(mAuthenticationSettings.accessToken)) {
                            mGalleryViewModel.listingModel.value?.let {
                                eventRepository.postEvent(Event(
                                    ShowSavedListingsToast(it),
                                    ObservationLocation.SRP,
                                    ObservationLocation.USER_UPDATES_SRP,
                                    ObservationLocation.LDP,
                                    ObservationLocation.PHOTO_GALLERY)
                                )
                            }
                        }
                    }

                    override fun onFailure(favoriteListingErrorType: FavoriteListingResponse.FavoriteListingErrorType) {
                        if (isFinishing) {
                            return
                        }

                        setFavoriteIconEnabled(true)
                        setFavoriteIconEmpty()
                        showErrorToast(favoriteListingErrorType)
                    }
                }
            )

            // Tracking runs as soon as the request is sent, before either callback reports a
            // result.
            trackSaveListing()
        } else {
            // A user who does not count as signed in is sent to login with the save action and
            // photo-gallery source. The icon is re-enabled but its fill is left unchanged.
            LoginActivity.create(
                this, ActivityActionEnum.LDP_SAVE_LISTING,
                propertyIndex, SignUpPointOfEntry.SAVE_HOME,
                AuthLaunchSource.LDP_PHOTO_GALLERY, false)
            // Just enable the icon
            setFavoriteIconEnabled(true)
        }
    }

    /**
     * Unsaving mirrors saving but has no sign-in check and no tracking call. On failure the icon
     * goes back to filled.
     */
    override fun unSaveListing(propertyIndex: PropertyIndex) {
        savedListingsManager.unSaveFavoriteListing(
            propertyIndex,
            object : ISavedActionListener {
                override fun onSuccess() {
                    if (isFinishing) {
                        return
                    }

                    setFavoriteIconEnabled(true)
                    setFavoriteIconEmpty()

                    // The deleted toast carries no listing entity, only the weakly held undo
                    // callback.
                    if (Strings.isNonEmpty(mAuthenticationSettings.accessToken) &&
                        mGalleryViewModel.listingModel.value != null) {
                        eventRepository.postEvent(Event(
                            ShowDeletedListingsToast(null, WeakReference<((Boolean) -> Unit)?>(
                                mUndoUnsaveCallback)),
                            ObservationLocation.SRP,
                            ObservationLocation.USER_UPDATES_SRP,
                            ObservationLocation.LDP,
                            ObservationLocation.PHOTO_GALLERY)
                        )
                    }
                }

                override fun onFailure(favoriteListingErrorType: FavoriteListingResponse.FavoriteListingErrorType) {
                    if (isFinishing) {
                        return
                    }

                    setFavoriteIconEnabled(true)
                    setFavoriteIconFilled()
                    showErrorToast(favoriteListingErrorType)
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is tied to this activity's lifecycle, so updates stop when it is destroyed.
        firebasesettingsRepository.getLiveData().observe(this, Observer {
            config = it
        })
        // Registers for PHOTO_GALLERY events, and they are then delivered to consumeEvent.
        eventRepository.observe(this, ObservationLocation.PHOTO_GALLERY)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing unsubscribes pending timers, so none of them fires a dismiss after the activity
        // is gone.
        mMyListingPopupWindowToastSubscriptions.clear()
    }

    private fun showPopup(popupWindow: PopupWindow) {
        // Every popup is anchored at the bottom centre of constraintLayout.
        popupWindow.showAtLocation(constraintLayout, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)

        // Dismiss the popup after a delay
        val delayDismissSubscription = Observable.zip(
            Observable.just(popupWindow),
            Observable.timer(3, TimeUnit.SECONDS),
            { t1, t2 -> Pair<PopupWindow, Long>(t1, t2)
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // zip emits once, when the three-second timer fires, and Observable.timer
                    // emits 0L, so this branch runs on that emission. The popup is dismissed only
                    // if it is still showing, since undo or the view-saved action may already have
                    // closed it.
                    if (it.second == 0L) {
                        if (it.first.isShowing) {
                            it.first.dismiss()
                        }
                    } },
                { error ->
                    RealtorLog.logError("LdpView", error.localizedMessage) }
            )
        // Keeping the subscription lets onDestroy cancel the timer if the screen closes within the
        // three seconds.
        mMyListingPopupWindowToastSubscriptions.add(delayDismissSubscription)
    }

    fun showErrorToast(type: FavoriteListingResponse.FavoriteListingErrorType?) {
        // An error event is posted only when an access token exists. It comes back here as
        // ShowErrorSomethingWentWrongDialog, carrying the title and description from the error
        // type.
        if (Strings.isNonEmpty(mAuthenticationSettings.accessToken)) {
            eventRepository.postEvent(
                Event(
                    ShowErrorSomethingWentWrongDialog(
                        type!!.errorTitle,
                        type.errorDescription),
                    ObservationLocation.SRP,
                    ObservationLocation.USER_UPDATES_SRP,
                    ObservationLocation.LDP,
                    ObservationLocation.PHOTO_GALLERY)
            )
        }
    }

    /**
     * Returns true for every action, including unhandled ones and a saved toast with no details.
     */
    override fun consumeEvent(event: Event): Boolean {
        when (val action = event.action) {
            is ShowSavedListingsToast -> {
                // The popup is created before its details are known. If the action has neither an
                // entity nor a listing detail, it is dropped without being shown.
                val savedListingsToast = SavedListingsPopup.create(this)
                val onViewSavedListingClicked = object : OnViewSavedListingClickedListener {
                    override fun onViewSavedListingClicked() {
                        // Viewing saved listings posts navigation to SRP only, sets the exit-LDP
                        // result, finishes this screen and then closes the popup if it is still
                        // up.
                        eventRepository.postEvent(Event(
                            NavigateToSavedListings,
                            ObservationLocation.SRP))
                        setResult(ActivityResultEnum.EXIT_LDP.code)
                        finish()
                        if (savedListingsToast.isShowing) {
                            savedListingsToast.dismiss()
                        }
                    }
                }
                val realtyEntity = action.realtyEntity
                val listingDetail = action.listingDetail
                // An entity takes priority over a listing detail when both are present.
                if (realtyEntity != null) {
                    savedListingsToast.setDetailsFromEntity(realtyEntity, onViewSavedListingClicked)
                } else if (listingDetail != null) {
                    savedListingsToast.setDetails(listingDetail,
                        onViewSavedListingClicked)
                } else {
                    return true
                }
                showPopup(savedListingsToast)
            }
            is ShowDeletedListingsToast -> {
                val deletedToastView = DeletedToastView(this)
                val deletedListingsToast = deletedToastView.createPopup()
                deletedToastView.setOnUndoCallback {
                    // Undo runs the callback only if the weak reference still resolves, and then
                    // closes the toast either way.
                    action.onUndoClicked.get()?.invoke(false)
                    deletedListingsToast.dismiss()
                }
                showPopup(deletedListingsToast)
            }
            is ShowErrorSomethingWentWrongDialog -> {
                // The error popup takes its text from the action itself.
                val errorToastView = ErrorToastView(this, action)
                val errorSomethingWentWrongController = errorToastView.createPopup()
                showPopup(errorSomethingWentWrongController)
            }
            else -> {/* do nothing */}
        }
        return true
    }

    companion object {
        /**
         * JvmStatic lets Java callers use this as a plain static method. The extra keys must match
         * what the gallery screens read, so "KEY_PROPERT_INDEX" has to stay spelled as it is.
         */
        @JvmStatic
        fun getLaunchIntent(
            context: Context,
            propertyIndex: PropertyIndex,
            position: Int,
            categoryPosition: Int,
            lexParams: LexParams?,
            aeParams: AeParams?,
            disableFlutter: Boolean,
            searchGuid: String,
            srpAdKeyValues: SearchFilterAdKeyValues?
        ): Intent {
            val intent = Intent()
            // setClassName resolves the activity inside the given context's package.
            intent.setClassName(context, BuyRentScrollableGalleryActivity::class.java.name)
            intent.putExtra("KEY_PROPERT_INDEX", propertyIndex)
            intent.putExtra("KEY_POSITION", position)
            intent.putExtra("CATEGORY_POSITION", categoryPosition)
            intent.putExtra("LEX_PARAMS", lexParams)
            intent.putExtra("AE_PARAMS", aeParams)
            intent.putExtra("DISABLE_FLUTTER", disableFlutter)
            intent.putExtra("SEARCH_GUID", searchGuid)
            intent.putExtra("SRP_AD_KEY_VALUES", srpAdKeyValues)
            return intent
        }
    }
}
