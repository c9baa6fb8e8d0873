/*
 * Hosts the listing detail screen by filling in the base NextGen LDP activity's hooks with app
 * behaviour. Saved, contacted and hidden state comes from SavedListingsManager and the inherited
 * hide view model, and view counts come from RecentListingsStore. Save and unsave results arrive
 * later through ISavedActionListener callbacks that refresh the favorite icon. Recording a listing
 * view runs through an Rx subscription that is replaced on each call and cancelled in onDestroy.
 * EventBus registration follows onResume and onPause, so the sticky notification-settings message
 * opens its dialog only while the screen is in the foreground.
 */
package com.belvelix.realtor.listingdetailnextgen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.repository.EventConsumer;
import com.belvelix.androidlib.rx.RxTransformer;
import com.belvelix.androidlib.rx.RxUtil;
import com.belvelix.androidlib.util.ActivityAware;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.NextGenLdpActivity;
import com.belvelix.ldplib.activity.WebViewActivity;
import com.belvelix.ldplib.card.keyfacts.KeyFactsActivity;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.ISavedActionListener;
import com.belvelix.realtor.account.loginsignup.LoginActivity;
import com.belvelix.realtor.main.InitFlutterOnLaunch;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.prefs.RecentListingsStore;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.settings.EmailNotificationOptionsDialog;
import com.belvelix.realtor.view.BuyRentSchoolDetailsActivity;
import com.belvelix.realtor.view.SignInSignUpPromptBottomSheet;
import com.belvelix.realtor_core.javalib.messages.OpenNotificationSettingsMessage;
import com.belvelix.realtor_core.javalib.model.AuthLaunchSource;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.SignUpPointOfEntry;
import com.belvelix.realtor_core.javalib.model.activity.ActivityActionEnum;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.javalib.schools.SchoolSearchResults;
import com.belvelix.realtor_core.network.exceptions.ZeroIdException;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.Strings;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;

public class FullListingDetailActivity extends NextGenLdpActivity implements
        SignInSignUpPromptBottomSheet.FragmentInteractionListener,
        HasSupportFragmentInjector,
        EventConsumer {
    /**
     * Fragment manager tag for the email notification dialog shown in onMessage.
     */
    private static final String NOTIFICATION_SETTINGS_DIALOG_TAG = "email_notification_settings_tag";

    /**
     * Holds only the latest view-recording subscription; saveRecentlyViewed cancels the previous
     * one before replacing it, and onDestroy cancels whatever is left.
     */
    private Subscription saveRecentlyViewedSubscription;

    /**
     * These three collaborators are dereferenced without null checks in the save, hide and
     * recording paths, so they must be set before those callbacks run.
     */
    RecentSearchManager mRecentSearchManager;
    IUserStore mUserStore;
    SavedListingsManager savedListingsManager;

    /**
     * Created lazily and then reused, so its isAdded check in onMessage can stop the same dialog
     * from being shown twice.
     */
    private EmailNotificationOptionsDialog mEmailNotificationOptionsDialog;
    /**
     * Handed out by supportFragmentInjector for fragments hosted by this activity.
     */
    DispatchingAndroidInjector<Fragment> mFragmentInjector;

    /**
     * The presenter is inherited and may be null, in which case the error toast is silently
     * skipped.
     */
    private void showErrorSomethingWentWrongToast(FavoriteListingResponse.FavoriteListingErrorType favoriteListingErrorType) {
        if (mLdpPresenter != null) {
            mLdpPresenter.showErrorSomethingWentWrongToast(favoriteListingErrorType);
        }
    }

    /**
     * Returns Void so it can serve as the Rx map step in saveRecentlyViewed, which means it runs
     * on the thread chosen by singleThreadTransformer. It stores the listing with its search guid
     * and adds a hot view only for FX-view-priced listings. It also bumps the current search's
     * viewed count when that search qualifies as recent.
     */
    private Void recordListingView(PropertyIndex propertyIndex, String ldpSearchGuid,
                                   boolean isFXViewPriced, PropertyIndex mapped) {
        RecentListingsStore.getInstance().store(propertyIndex, ldpSearchGuid, false);
        if (isFXViewPriced) {
            RecentListingsStore.getInstance().incrementHotViewCount(propertyIndex, false);
        }

        AbstractSearchCriteria searchCriteria = MainApplication.getCurrentSearchCriteria();
        // No current criteria, or criteria that should not be saved as recent, leave the recent
        // search counts untouched.
        if (searchCriteria != null &&
                searchCriteria.shouldSaveAsRecent()) {
            mRecentSearchManager.incrementRecentViewedCount(searchCriteria);
        }
        // The map step needs a value, and null is the only value of type Void.
        return null;
    }

    @Override
    public String getDynamicLinkDomain() {
        // The domain is read from an environment-specific string array resource, so it changes
        // with the configured environment.
        return EnvironmentStore.getEnvironmentSettingString(this, R.array.google_dynamic_link_domain);
    }

    @Override
    public long getHotViewedCount(PropertyIndex forSaleRef) {
        // Reads with the same false flag that recordListingView writes with, so the count shown
        // matches the one incremented.
        return RecentListingsStore.getInstance().getHotViewCount(forSaleRef, false);
    }

    @Override
    public long getRecentlyViewedCount(PropertyIndex forSaleRef) {
        // Same false flag as the store call in recordListingView, keeping reads and writes on the
        // same counter.
        return RecentListingsStore.getInstance().getViewCount(forSaleRef, false);
    }

    @Override
    public boolean hideListing(PropertyIndex propertyIndex) {
        // Only active users can hide listings. Anyone else gets a sign-in prompt and the method
        // returns false.
        if (mUserStore.isActiveUser()) {
            try {
                // An already hidden listing returns false and changes nothing, including its hot
                // view count.
                if (!isHiddenListing(propertyIndex)) {
                    // An IndexOutOfBoundsException from this call or the reset below is treated as
                    // hitting the hidden-listings maximum.
                    mHideListingViewModel.hideListing(propertyIndex);
                    //reset the hot property view count
                    RecentListingsStore.getInstance().resetHotViewCount(propertyIndex, false);
                    return true;
                }
                return false;
            } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                // Non-cancelable error dialog with a single OK button that only dismisses it,
                // followed by an analytics event for the limit being reached.
                AlertDialog.Builder hiddenLimitExceededDialog = new AlertDialog.Builder(this, R.style.RealtorDialog);
                hiddenLimitExceededDialog.setTitle(R.string.error);
                hiddenLimitExceededDialog.setMessage(R.string.failed_max_exceed_hidden);
                hiddenLimitExceededDialog.setPositiveButton(getString(R.string.ok),
                        null);
                hiddenLimitExceededDialog.setCancelable(false);
                hiddenLimitExceededDialog.show();
                new AnalyticEventBuilder().setAction(Action.HIDDEN_LISTINGS_MAXIMUM_COUNT_REACHED).send();
                return false;
            }
        } else {
            // The prompt carries the property index so the continue-with handlers below can pass
            // it on to LoginActivity.
            SignInSignUpPromptBottomSheet signInSignUpPromptFragment =
                    SignInSignUpPromptBottomSheet.newInstance(getResources().getString(
                            R.string.hide_listings_title_sign_up),
                            getResources().getString(R.string.login_subtitle), propertyIndex);
            signInSignUpPromptFragment
                    .show(getSupportFragmentManager(), "signInSignUpPromptFragment");
        }
        // Reached only on the non-active-user path after the prompt is shown.
        return false;
    }

    @Override
    public boolean isContacted(PropertyIndex mPropertyIndex) {
        return savedListingsManager.isContacted(mPropertyIndex);
    }

    @Override
    public boolean isFavoriteListing(PropertyIndex mPropertyIndex) {
        return savedListingsManager.isFavorite(mPropertyIndex);
    }

    @Override
    public boolean isFlutterLDPEnabled(List<PropertyIndex> mListing, int mCurrentImagePosition, LdpLaunchSource ldpLaunchSource) {
        // When the Flutter engine is not ready the method returns false before the base class
        // check runs.
        boolean isFlutterEngineInitialised = InitFlutterOnLaunch.isFlutterEngineInitialised();
        if (!isFlutterEngineInitialised) {
            return false;
        } else {
            boolean isFlutterEnabled = super.isFlutterLDPEnabled(mListing, mCurrentImagePosition, ldpLaunchSource);
            // For a notification launch, any existing Flutter activity is finished, and Flutter
            // stays enabled only if remote config allows Flutter LDP deeplinks. Example: engine
            // ready, base returns true, launch is NOTIFICATIONS, a Flutter activity exists and
            // deeplinks are off, so that activity is finished and false is returned. With no
            // Flutter activity present, the base result stands.
            if (ActivityAware.getFlutterActivity(MainApplication.getInstance()) != null &&
                    ldpLaunchSource == LdpLaunchSource.NOTIFICATIONS) {
                ActivityAware.getFlutterActivity(MainApplication.getInstance()).finish();
                if (!RemoteConfig.isFlutterLdpDeeplinksEnabled(this)) {
                    isFlutterEnabled = false;
                }
            }
            return isFlutterEnabled;
        }
    }

    @Override
    public boolean isHiddenListing(PropertyIndex propertyIndex) {
        // A null view model counts as not hidden.
        if (mHideListingViewModel != null) {
            return mHideListingViewModel.isListingHidden(propertyIndex);
        }
        return false;
    }

    @Override
    public boolean isRecentlyViewed(PropertyIndex forSaleRef) {
        return RecentListingsStore.getInstance().isRecentlyViewed(forSaleRef);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onContinueWithEmailClick(PropertyIndex propertyIndex) {
        // Each continue-with handler starts login with its own action constant, plus the property
        // index and the hide-listing entry point from the prompt.
        LoginActivity.create(this, ActivityActionEnum.LDP_HIDE_LISTING_CONTINUE_WITH_EMAIL,
                propertyIndex, SignUpPointOfEntry.HIDE_LISTING);
    }

    @Override
    public void onContinueWithFacebookClick(PropertyIndex propertyIndex) {
        LoginActivity.create(this, ActivityActionEnum.LDP_HIDE_LISTING_CONTINUE_WITH_FACEBOOK,
                propertyIndex, SignUpPointOfEntry.HIDE_LISTING);
    }

    @Override
    public void onContinueWithGoogleClick(PropertyIndex propertyIndex) {
        LoginActivity.create(this, ActivityActionEnum.LDP_HIDE_LISTING_CONTINUE_WITH_GOOGLE,
                propertyIndex, SignUpPointOfEntry.HIDE_LISTING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected members and the fragment injector
        // already exist when the base class creates the screen and restores fragments.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending view recording from outliving the activity.
        RxUtil.unsubscribeQuietly(this.saveRecentlyViewedSubscription);

    }

    /**
     * Sticky delivery means a message posted while the activity was unregistered is delivered once
     * onResume registers it.
     */
    @Subscribe(sticky = true)
    public void onMessage(OpenNotificationSettingsMessage message) {

        if (mEmailNotificationOptionsDialog == null) {
            mEmailNotificationOptionsDialog = new EmailNotificationOptionsDialog();
        }

        // If the dialog is already added this returns early and leaves the sticky event in place.
        if (mEmailNotificationOptionsDialog.isAdded()) {
            return;
        }
        mEmailNotificationOptionsDialog.show(getSupportFragmentManager(), NOTIFICATION_SETTINGS_DIALOG_TAG);
        // The sticky event is removed only after showing, so a later resume does not open the
        // dialog again.
        EventBus.getDefault().removeStickyEvent(message);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The isRegistered checks here and in onResume keep register and unregister from being
        // called twice when lifecycle calls repeat.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onSchoolsDetailsLinkClick(Context context,
                                          ListingDetail listingDetail,
                                          SchoolSearchResults.SchoolCollection mSchoolSearchOption,
                                          LexParams mLexParams,
                                          AeParams mAeParams) {
        // The context is cast to Activity, so passing a non-Activity context throws
        // ClassCastException. Lead form values come from the inherited getLeadFormValues.
        BuyRentSchoolDetailsActivity.startActivity((Activity) context,
                context.getString(R.string.school_details),
                listingDetail,
                getLeadFormValues(),
                mLexParams,
                mAeParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean saveContacted(PropertyIndex mPropertyIndex) {
        // A ZeroIdException from the manager is reported as false. Any other exception propagates.
        try {
            savedListingsManager.saveContactedListing(mPropertyIndex);
        } catch (ZeroIdException e) {
            return false;
        }
        return true;
    }

    @Override
    public boolean saveListing(PropertyIndex mPropertyIndex) {
        // Goes through the private overload with no ListingDetail, so a successful save only
        // refreshes the icon and never calls the presenter's onListingSaved.
        return saveListing(null, mPropertyIndex);
    }

    @Override
    public void saveRecentHotLdp(PropertyIndex propertyIndex) {
        // Delegates to the same singleton store that holds the view counts.
        RecentListingsStore.getInstance().saveRecentHotLdp(propertyIndex);
    }

    @Override
    public void saveRecentlyViewed(PropertyIndex propertyIndex, boolean isFXViewPriced,
                                   String mLdpSearchGuid) {
        // Cancelling first means only the most recent call's recording stays subscribed.
        RxUtil.unsubscribeQuietly(saveRecentlyViewedSubscription);
        // just emits the index once, map records the view, the transformer moves the work onto its
        // single thread, and errors are logged as non-fatal rather than crashing.
        saveRecentlyViewedSubscription = Observable.just(propertyIndex)
                .map(mapped -> recordListingView(propertyIndex, mLdpSearchGuid,
                        isFXViewPriced, mapped))
                .compose(RxTransformer.singleThreadTransformer())
                .subscribe(ignored -> {

                }, FirebaseNonFatalErrorHandler::logException);
    }

    @Override
    public void show3DTour(ListingDetail listingDetail) {
        // A null detail is ignored. This method passes true as the last launch argument, where
        // showVirtualTour passes false.
        if (listingDetail == null) {
            return;
        }
        WebViewActivity.launchWebViewActivity(this, listingDetail.get3dTourUrl(),
                null, true);
    }

    @Override
    public void showFullScreenGallery(ListingDetail listingDetail,
                                      int imagePosition,
                                      int totalImages,
                                      LexParams lexParams,
                                      AeParams aeParams,
                                      SearchFilterAdKeyValues mAdKeyValues,
                                      boolean isFXPriceViewed) {

        // A missing SEARCH_GUID extra becomes an empty string before it is passed to the gallery.
        String mSearchGuid = getIntent().getStringExtra("SEARCH_GUID");
        // listingDetail is used without a null check. The position is shifted down by one and the
        // total up by one, so imagePosition 1 with totalImages 10 launches with 0 and 11.
        // DISABLE_FLUTTER defaults to false.
        Intent fullScreenGalleryIntent = BuyRentScrollableGalleryActivity.getLaunchIntent(this,
                listingDetail.getPropertyIndex(),
                imagePosition - 1,
                totalImages + 1,
                lexParams,
                aeParams,
                getIntent().getBooleanExtra("DISABLE_FLUTTER", false),
                mSearchGuid == null ? "" : mSearchGuid,
                mAdKeyValues
        );
        // The FULL_SCREEN_GALLERY_ACTIVITY request code identifies this launch when its result
        // returns.
        startActivityForResult(fullScreenGalleryIntent,
                ActivityRequestEnum.FULL_SCREEN_GALLERY_ACTIVITY.getCode());

        String siteSection = PropertyStatus.getPropertyStatusForTracking(listingDetail.getPropertyStatus());

        // The gallery launch event is sent only when the FX price was viewed, tagged with the site
        // section derived from the property status.
        if (isFXPriceViewed) {
            AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder();
            analyticEventBuilder
                    .setAction(Action.PHOTO_GALLERY_LAUNCH)
                    .setLinkName("ldp:photo_gallery:enter_list_view")
                    .setSiteSection(siteSection)
                    .send();
        }
    }

    @Override
    public void showVirtualTour(ListingDetail listingDetail) {
        // Same null guard as show3DTour, but this opens the virtual tour URL with false as the
        // last argument.
        if (listingDetail == null) {
            return;
        }
        WebViewActivity.launchWebViewActivity(this, listingDetail.getVirtualTourUrl(),
                null, false);
    }

    @Override
    protected void startKeyFactsActivity(ListingDetail listingDetail,
                                         LexParams lexParams,
                                         AeParams aeParams,
                                         boolean mIsFXPriceViewed,
                                         String mLdpSearchGuid,
                                         SearchFilterAdKeyValues mAdKeyValues) {
        // Lead form values come from the inherited mLdpView, and the KEY_FACTS_ACTIVITY request
        // code identifies the returned result.
        KeyFactsActivity.startActivityForResult(BuyRentKeyFactsActivity.class, this,
                getResources().getString(R.string.more_details),
                listingDetail.getAddressLine(),
                listingDetail.getPropertyIndex(),
                mLdpView.getLeadFormValues(),
                ActivityRequestEnum.KEY_FACTS_ACTIVITY.getCode(),
                lexParams,
                aeParams,
                mIsFXPriceViewed,
                mLdpSearchGuid,
                mAdKeyValues);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return mFragmentInjector;
    }

    @Override
    public boolean unHideListing(PropertyIndex propertyIndex) {
        // Unhiding happens only for guest or active users, but true is returned either way.
        if (mUserStore.isGuestOrActiveUser()) {
            mHideListingViewModel.unhideListing(propertyIndex);
        }
        return true;
    }

    @Override
    public boolean unsaveListing(ListingDetail listingDetail) {
        // Both callbacks end by refreshing the favorite icon. onFailure returns early if the
        // activity is finishing, so no dialog is built on a closing screen.
        ISavedActionListener listener = new ISavedActionListener() {
            @Override
            public void onFailure(FavoriteListingResponse.FavoriteListingErrorType favoriteListingErrorType) {
                if (isFinishing()) {
                    return;
                }
                // Users with a non-empty access token get the presenter's error toast. Users
                // without one get a non-cancelable dialog.
                if (Strings.isNonEmpty(mUserStore.getAccessToken())) {
                    showErrorSomethingWentWrongToast(favoriteListingErrorType);
                } else {
                    AlertDialog.Builder saveFailureDialogBuilder =
                            new AlertDialog.Builder(FullListingDetailActivity.this, R.style.RealtorDialog);
                    saveFailureDialogBuilder.setTitle(R.string.error);
                    saveFailureDialogBuilder.setMessage(R.string.listing_cannot_be_unsaved);
                    saveFailureDialogBuilder.setPositiveButton(getString(R.string.ok),
                            null);
                    saveFailureDialogBuilder.setCancelable(false);
                    saveFailureDialogBuilder.show();

                }
                updateAndEnableFavoriteIconLdp();
            }

            @Override
            public void onSuccess() {
                // The presenter is told about the unsave only when an access token is present and
                // a presenter exists.
                if (Strings.isNonEmpty(mUserStore.getAccessToken())) {
                    if (mLdpPresenter != null) {
                        mLdpPresenter.onListingUnsaved(listingDetail);
                    }
                }
                updateAndEnableFavoriteIconLdp();
            }
        };
        savedListingsManager.unSaveFavoriteListing(listingDetail.getPropertyIndex(),
                listener);
        // True means the request was handed to the manager, not that the unsave succeeded; the
        // outcome arrives through the listener.
        return true;
    }
    @Override
    public boolean saveListing(ListingDetail listingDetail) {
        return saveListing(listingDetail, null);
    }

    private boolean saveListing(ListingDetail listingDetail, PropertyIndex propertyIndex) {
        // A non-null detail takes precedence, and the explicit index is used only when no detail
        // is given.
        PropertyIndex _propertyIndex = (listingDetail != null) ? listingDetail.getPropertyIndex() : propertyIndex;
        boolean ableToSaveListing = false;
        // With the saved-homes gate on, only active users may save. Otherwise guests also qualify.
        // Example: a guest with the gate on gets the login screen instead of a save.
        if (RemoteConfig.isGateSavedHomes(this)) {
            ableToSaveListing = mUserStore.isActiveUser();
        } else {
            ableToSaveListing = mUserStore.isGuestOrActiveUser(this);
        }

        if (ableToSaveListing) {
            ISavedActionListener saveListingResponseListener = new ISavedActionListener() {
                @Override
                public void onFailure(FavoriteListingResponse.FavoriteListingErrorType favoriteListingErrorType) {
                    if (isFinishing()) {
                        return;
                    }
                    // Failure handling mirrors unsaveListing, except the tokenless dialog shows
                    // the maximum-saved message.
                    if (Strings.isNonEmpty(mUserStore.getAccessToken())) {
                        showErrorSomethingWentWrongToast(favoriteListingErrorType);
                    } else {
                        AlertDialog.Builder saveFailureDialogBuilder =
                                new AlertDialog.Builder(FullListingDetailActivity.this, R.style.RealtorDialog);
                        saveFailureDialogBuilder.setTitle(R.string.error);
                        saveFailureDialogBuilder.setMessage(R.string.failed_max_exceed_save);
                        saveFailureDialogBuilder.setPositiveButton(getString(R.string.ok),
                                null);
                        saveFailureDialogBuilder.setCancelable(false);
                        saveFailureDialogBuilder.show();

                    }
                    updateAndEnableFavoriteIconLdp();
                }

                @Override
                public void onSuccess() {
                    // Only the ListingDetail overload notifies the presenter. Saves that start
                    // from a PropertyIndex pass a null detail and just refresh the icon.
                    if (mLdpPresenter != null && listingDetail != null) {
                        mLdpPresenter.onListingSaved(listingDetail);
                    }
                    updateAndEnableFavoriteIconLdp();
                }
            };
            // Any exception thrown synchronously by the manager shows a cannot-be-saved dialog and
            // calls enableFavoriteIconLdp, not the update-and-enable variant the callbacks use.
            try {
                savedListingsManager.saveFavoriteListing(_propertyIndex,
                        null,
                        saveListingResponseListener);
            } catch (Exception e) {
                AlertDialog.Builder saveFailureDialogBuilder = new AlertDialog.Builder(this, R.style.RealtorDialog);
                saveFailureDialogBuilder.setTitle(R.string.error);
                saveFailureDialogBuilder.setMessage(R.string.listing_cannot_be_saved);
                saveFailureDialogBuilder.setPositiveButton(getString(R.string.ok), null);
                saveFailureDialogBuilder.setCancelable(false);
                saveFailureDialogBuilder.show();
                enableFavoriteIconLdp();
            }
        } else {
            // Users not allowed to save are sent to login with the save action and index, and the
            // favorite icon is re-enabled right away.
            LoginActivity.create(this, ActivityActionEnum.LDP_SAVE_LISTING, _propertyIndex,
                    SignUpPointOfEntry.SAVE_HOME, AuthLaunchSource.LDP_TOP_SECTION, false);
            enableFavoriteIconLdp();
        }
        // Returns true on every path, including the login redirect and the caught exception.
        return true;
    }
}
