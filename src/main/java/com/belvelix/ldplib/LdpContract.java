/*
 * Declares the contracts of a listing-detail screen as four interfaces with no code of their own.
 * Container exposes the hosting FragmentActivity and its FragmentManager, navigation, and
 * per-listing state keyed by PropertyIndex such as saved, hidden, contacted and recently viewed.
 * View is bound to Presenter through BaseView and takes rendering, toast, popup and save/restore
 * calls. Presenter extends BasePresenter, ViewChildren and
 * LocationManager.ILocationManagerCallback. So one presenter object must answer lifecycle and
 * activity-result calls, location callbacks, and every callback ViewChildren declares, including
 * the map, cashback and scam-warning card listeners.
 */
package com.belvelix.ldplib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.repository.IBottomSheetRepository;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.ldplib.card.cashback.ICashbackCardListener;
import com.belvelix.ldplib.card.map.MapCard;
import com.belvelix.ldplib.card.scamwarning.IScamWarningCardListener;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.location.LocationManager;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.SurroundingsCardData;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.Address;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.CalculationResponse;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.javalib.mvp.BasePresenter;
import com.belvelix.realtor_core.javalib.mvp.BaseView;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.schools.SchoolSearchResults;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.variants.IFirebaseRemoteConfigDelegate;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.repositories.hidelisting.HideListingViewModel;

import dagger.Lazy;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface LdpContract {
    // Container contract
    interface Container {
        void closeKeyboard();

        void finish();

        /**
         * Returns the host FragmentActivity. Together with getSupportFragmentManager, a caller can
         * reach both the activity and its fragment manager through the container alone.
         */
        FragmentActivity getContanerActivity();

        boolean getHasCalculatedCommuteTime(PropertyIndex propertyIndex);

        long getHotViewedCount(PropertyIndex propertyIndex);

        long getRecentlyViewedCount(PropertyIndex propertyIndex);

        int getStickyToolbarHeight();

        FragmentManager getSupportFragmentManager();

        /**
         * Pairs with unHideListing below. ViewChildren spells its counterpart unhideListing, and
         * Java names are case-sensitive, so these are two different methods and a class
         * implementing both interfaces needs both spellings.
         */
        boolean hideListing(PropertyIndex propertyIndex);

        boolean isContacted(PropertyIndex propertyIndex);

        boolean isFavoriteListing(PropertyIndex propertyIndex);

        boolean isHiddenListing(PropertyIndex propertyIndex);

        boolean isNotInAConnectedOrDisconnectedState();

        boolean isPostConnectionExperience();

        boolean isPreconnectedExperience();

        boolean isRecentlyViewed(PropertyIndex propertyIndex);

        void makePhoneCall(String phone);

        void onCalculatedCommuteTime(PropertyIndex propertyIndex);

        void onCallAboutThisPropertyClick(Context context, String phoneNumber);

        void onCashbackCallUsClick(Context context, ListingDetail listingDetail);

        void onCashbackLearnMoreClick(Context context);

        void onCashbackTermsApplyClick(Context context);

        void onEditTextInlineLeadFormFocus(boolean isInlineLeadForm);

        void onFloodCardLearnMoreClick();

        void onNavigationBackClick();

        void onPcxShareClick(ListingDetail currentDetail, String searchId);

        void onPostConnectionOverlayDisplay();

        /**
         * Unlike ViewChildren.onSchoolsLinkClick, this also takes LexParams and AeParams. Code
         * forwarding one call to the other must supply those two arguments itself.
         */
        void onSchoolsDetailsLinkClick(Context context, ListingDetail listingDetail, SchoolSearchResults.SchoolCollection schoolCollection, LexParams lexParams, AeParams aeParams);

        void onSeeMoreClick();

        void onTopSectionMoreDetailsClick(ListingDetail listingDetail, LexParams lexParams, AeParams aeParams, boolean limitPhotos, String searchGuid, SearchFilterAdKeyValues searchFilterAdKeyValues);

        void openFullScreenMapActivity(MapCard mapCard, LatLong position);

        void requestLocationPermission();

        /**
         * Returns boolean here, while ViewChildren declares saveContacted(PropertyIndex) returning
         * void. The parameter lists match and only the return types differ, so no single class can
         * implement both Container and ViewChildren.
         */
        boolean saveContacted(PropertyIndex propertyIndex);

        /**
         * saveListing is overloaded on ListingDetail and PropertyIndex, so a bare null argument is
         * ambiguous and will not compile without a cast. A typed variable picks the overload by
         * its declared type, even when it holds null.
         */
        boolean saveListing(ListingDetail listingDetail);

        boolean saveListing(PropertyIndex listingDetail);

        void saveRecentHotLdp(PropertyIndex propertyIndex);

        void saveRecentlyViewed(PropertyIndex propertyIndex, boolean isHot, String searchGuid);

        void scrollToMonthlyCostCard();

        void setShouldGoToSavedListings();

        void setUserPropertyForPreconnectedExperience(ListingDetail currentDetail);

        void show3DTour(ListingDetail currentDetail);

        void showAppInviteDialog(ListingDetail currentDetail);

        void showBuildingUnits(PropertyStatus propertyStatus, Address address, String title);

        /**
         * position and skyDotTabPosition are adjacent ints, so the compiler cannot catch them
         * being swapped at a call site. The same holds for the trailing boolean against any other
         * boolean.
         */
        void showFullScreenGallery(ListingDetail detail, int position, int skyDotTabPosition, LexParams lexParams, AeParams aeParams, SearchFilterAdKeyValues searchFilterAdKeyValues, boolean isFromVirtualTourCTA);

        void showModularLeadForm(String pageSource, LexParams lexParams, AeParams aeParams);

        void showPostConnectedExperienceFromOpenHouseCTA(ListingDetail listingDetail, String searchGuid);

        void showPreConnectedExperience(ListingDetail listingDetail, String searchGuid, LexParams lexParams, AeParams aeParams);

        void showProblemReporterDialog(boolean isFromLdpFlow);

        void showScamWarningLink();

        /**
         * Nine parameters with two ints (currentPosition, launchMode) in different slots. Callers
         * must match positions by name, since swapping same-typed arguments still compiles.
         */
        void showSimilarHomeListingDetails(List<PropertyIndex> items, int currentPosition, RealtyEntity realtyEntity, ListingDetail detail, LdpLaunchSource ldpLaunchSource, int launchMode, String mLastViaSearchGuid, ActivityRequestEnum activityRequestEnum, boolean disableFlutter);

        void showVirtualTour(ListingDetail detail);

        boolean unHideListing(PropertyIndex propertyIndex);

        /**
         * Only a ListingDetail form exists for unsaving, whereas saveListing also accepts a
         * PropertyIndex.
         */
        boolean unsaveListing(ListingDetail listingDetail);
    }

    // View contract
    interface View extends BaseView<Presenter> {
        List<String> getOpenCards();

        Map<String, String> getLeadFormValues();

        boolean dismissHighlightOverlay();

        int getCurrentPhotoPosition();

        int getGalleryPosition();

        int getNavButtonWidth();

        int getStickyToolbarHeight();

        void collapseBottomSheet();

        void collapseCrabwalkSheet();

        void clearFocus();

        void dismissHiddenSettings();

        void dismissPopup(int requestId);

        void dismissToast();

        /**
         * Every dependency arrives in this one call. Each dagger.Lazy argument defers creating its
         * object until get() is first called and then returns that same instance. The plain
         * arguments and the isCrabwalkView flag are fixed for the view from the start.
         */
        void initialize( Context context, FragmentManager fragmentManager, LifecycleOwner lifecycleOwner, Bundle savedInstanceBundle, HideListingViewModel hideListingViewModel, Lazy<MonthlyCostManager> monthlyCostManager, IAwsMapiGateway awsMapiGateway, Lazy<IconFactory> iconFactory, Lazy<MAPISchoolsManager> schoolsManagerLazy, Lazy<ISmarterLeadUserHistory> smarterLeadHistoryLazy, Lazy<LeadManager> leadManagerLazy, Lazy<SearchManager> searchManagerLazy, Lazy<RealEstateListingView.SavedListingAdapter> savedListingAdapterLazy, boolean isCrabwalkView, IPostConnectionRepository postConnectionRepository, IBottomSheetRepository bottomSheetRepository, IEventRepository eventRepository, IFirebaseSettingsRepository firebaseSettingsRepository, AuthenticationSettings authenticationSettings, ISettings appSettings);

        void invalidateCards();

        void onCostCalculationResult( Intent intent);

        void onLowMemory();

        void onMightAlsoLikeResult(int resultCode, Intent intent);

        /**
         * Writes state into outState. restoreState and restoreCardStates read a Bundle back, and
         * restoreCardStates also needs the ListingDetail, so card state can be restored only once
         * the caller has a listing.
         */
        void onSaveInstanceState(Bundle outState);

        void refreshCardsAdapter();

        void resetStickyHeader();

        void restoreCardStates( Bundle state, ListingDetail listingDetail);

        void restoreState( Bundle state);

        void scrollCrabwalkToPage(int pageIndex, boolean shouldScroll);

        void setContacted(boolean contacted);

        void setEstimatedMonthlyCostInToolbar(long monthlyCost);

        void setFavoriteIconEnabled(boolean enabled);

        void setLexTrackingData( LexParams lexParams, AeParams aeParams);

        void setLocation( Location location);

        void setOriginId( String originId);

        void setStickyToolbarVisible(boolean isVisible);

        void setViewState( LdpView.ViewState viewState);

        void showCrabwalkSheet(String name, List<PropertyIndex> crabwalkItems, int pageIndex, int listingSize);

        /**
         * onUndoClick is a Kotlin no-argument function type. A Java lambda passed here must return
         * Unit.INSTANCE.
         */
        void showDeletedToast(int requestId, Function0<Unit> onUndoClick);

        void showError( ListingDetail listingDetail, Throwable error, boolean isPostConnectionExperience, boolean isCrabwalk);

        void showFavoriteErrorToast(int requestId, FavoriteListingResponse.FavoriteListingErrorType errorType);

        /**
         * serpId and itemRank are boxed Integers, so unlike the primitive ints elsewhere the type
         * admits null. The four booleans, isPostConnectionExperience, isCrabwalkView and
         * isCrabwalkedPage among them, are easy to transpose without a compile error.
         */
        void showListingDetail( ListingDetail listingDetail, String originId, Integer serpId, Integer itemRank, LdpLaunchSource launchSource, boolean isPostConnectionExperience, boolean isCrabwalkView, SearchFilterAdKeyValues adData, boolean isCrabwalkedPage);

        void showListingSummary( RealtyEntity realtyEntity);

        void showLocationError(Location lastLocation);

        void showLocationFailure();

        void showLocationPermanentlyDisabled();

        void showLocationRationale();

        void showSavedListingPopup(int requestId, ListingDetail listingDetail);

        void showTextLeadFormDialog( String callToAction, LexParams lexParams, AeParams aeParams);

        void showTooltip(CharSequence message);

        void updateCostOfOwnership(CalculationResponse calculationResponse);

        void updateKeyboardState(boolean forceUpdate, boolean isCrabwalk);

        void updateLeadButtonVisibility( ListingDetail listingDetail, boolean animateOut, boolean isCrabwalkView);

        void updateLeadButtons( ListingDetail listingDetail, LdpView.ViewState viewState);

        /**
         * Two ints, then two booleans, in a fixed order that the compiler cannot check against
         * swaps.
         */
        void updatePageIndicator(int pageIndex, int pageCount, boolean isPostConnectionExperience, boolean isCrabwalkView);

        void updateStickyToolbar();

        void updateSurroundings( SurroundingsCardData data);

        void updateToolbarAlpha(float percent);
    }

    // Presenter contract
    interface Presenter extends BasePresenter, ViewChildren, LocationManager.ILocationManagerCallback {
        String getPageSource();

        /**
         * disableFlutter and isFlutterEnabled are separate queries.
         * Container.showSimilarHomeListingDetails takes a boolean with the same name as
         * disableFlutter.
         */
        boolean disableFlutter();

        boolean getHasCalculatedCommuteTime(PropertyIndex propertyIndex);

        boolean isFlutterEnabled();

        boolean isPostConnectionExperience();

        boolean isPreconnectedExperience();

        void deleteShareImage(Context context);

        void destroy();

        void goToSavedListings();

        void loadSurroundings(PropertyIndex propertyIndex, boolean visible, boolean isPull);

        void onActiveUserCtaClick();

        void onActivityResultEnum(int resultCode);

        void onActivityResultReceived(int requestCode, Intent data);

        void onAppIntentResult(Intent data);

        /**
         * Same signature as Container.onCalculatedCommuteTime. getHasCalculatedCommuteTime and
         * onNavigationBackClick here likewise mirror Container's.
         */
        void onCalculatedCommuteTime(PropertyIndex propertyIndex);

        void onCallButtonClick();

        void onCarouselPageSelected(int newPosition);

        void onCashbackCallUsClick(Context context, ListingDetail detail);

        void onContactFormRequested();

        void onFloorplanAvailabilityClick(int code);

        void onLeadCtaEmailClick();

        void onLeadCtaTextClick();

        void onListingSaved(ListingDetail listingDetail);

        void onListingUnsaved(ListingDetail listingDetail);

        void onLocationPermissionResult(int resultCode);

        void onLoginResult(int resultCode, Intent data);

        void onMediaButtonAvailabilityChanged(boolean available);

        void onNavigationBackClick();

        void onNextPage();

        void onOpenHouseInfoLeadClick();

        void onPostConnectionOverlayDisplay();

        void onPreviousPage();

        /**
         * Follows Android's permission-result callback shape: permissions and grantResults are
         * parallel arrays, index i of one matching index i of the other.
         * onLocationPermissionResult, by contrast, takes only a result code.
         */
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

        void onSaveState(Bundle outState);

        void onSeeMore();

        void pause();

        void reloadCurrentPage();

        void requestLocationPermission();

        /**
         * The parameter is an AppCompatActivity, so any caller must pass an activity of that type.
         */
        void requestLocationWithActivity(AppCompatActivity ldpView);

        void resetViewFocus();

        void restoreState(Bundle savedInstanceState);

        void setFirebaseConfig(IFirebaseRemoteConfigDelegate delegate);

        void setProblemReporterVisible(boolean visible);

        void showErrorSomethingWentWrongToast(FavoriteListingResponse.FavoriteListingErrorType errorType);

        void showPendingSave(ListingDetail listingDetail);

        void showPendingSaveWithLogin(ListingDetail listingDetail);

        void showSnackbar(CharSequence content);

        void stop();

        void stopLocationUpdates();

        void trackPhotoCarouselView(int position);

        void trackPhotoView(int position);

        void updateViewState(LdpView.ViewState viewState);
    }

    /**
     * Extends MapCard.MapCardListener, ICashbackCardListener and IScamWarningCardListener, so any
     * implementer, every Presenter included, must implement those too. Code holding only a
     * ViewChildren reference sees these callbacks and not the rest of Presenter.
     */
    interface ViewChildren extends MapCard.MapCardListener, ICashbackCardListener, IScamWarningCardListener {
        IGoogleAds getGoogleAds();

        ListingDetail getListingDetail();

        boolean hideListing(PropertyIndex propertyIndex);

        boolean isContacted(PropertyIndex propertyIndex);

        boolean isFavoriteListing(PropertyIndex propertyIndex);

        boolean isHiddenListing(PropertyIndex propertyIndex);

        boolean isRecentlyViewed(PropertyIndex propertyIndex);

        /**
         * Only the ListingDetail form of saveListing is declared here; Container also has a
         * PropertyIndex overload.
         */
        boolean saveListing(ListingDetail listingDetail);

        boolean unhideListing(PropertyIndex propertyIndex);

        boolean unsaveListing(ListingDetail listingDetail);

        int getNavButtonWidth();

        int getStickyToolbarHeight();

        void onCallAboutThisPropertyClick(Context context, String phoneNumber);

        void onCalculationResult(CalculationResponse calculationResponse);

        void onEditTextInlineLeadFormFocus(boolean editText);

        void onFirstImageLoaded();

        void onFloodCardLearnMoreClick();

        void onGalleryClick();

        void onSchoolsLinkClick(Context context, ListingDetail detail, SchoolSearchResults.SchoolCollection collection);

        void onTopSectionCtaClick();

        void onVirtualTourClick();

        void on3DTourClick();

        void onCrabWalkScrollButtonClick(boolean showModal);

        void showGalleryAt(int position);

        /**
         * Returns an androidx FragmentManager, as Container.getSupportFragmentManager does, under
         * a different name.
         */
        FragmentManager getFragmentManager();

        void onAppInviteClick();

        void onCastDeviceConnected(ComponentName activityName);

        void onMonthlyCostClick();

        void onPageEntered();

        void onPcxShareClick();

        void onPhoneCarouselClick();

        void onPhotoCarouselEmailClick();

        void onScrollProgress(float percent);

        void onCardsScrolled();

        void onShareSheetCancelled();

        void onLeadFormVisibilityChanged(boolean show);

        void onNeighborhoodLeadClick();

        void onTopSectionLeadClick();

        void onMoreDetailsClick(ListingDetail listingDetail);

        void onSummaryLeadClick();

        void refreshLeadParams();

        /**
         * Same signature as Container.openFullScreenMapActivity, so a presenter can hand the call
         * straight through.
         */
        void openFullScreenMapActivity(MapCard mapCard, LatLong latLong);

        void onCardsRendered();

        void onOpenHouseLeadClick();

        void onOfficeHoursEmailClick();

        void onScheduleTourClick();

        void onFloorplanLeadClick();

        /**
         * Returns nothing, so callers through this interface get no result, unlike
         * Container.saveContacted.
         */
        void saveContacted(PropertyIndex propertyIndex);

        void setEstimatedMonthlyCostInToolbar(long cost);

        /**
         * Same parameter types as Container.showBuildingUnits, but the third String is named
         * tracking here and title there.
         */
        void showBuildingUnits(PropertyStatus status, Address address, String tracking);

        /**
         * Shares the list, RealtyEntity, LdpLaunchSource and ActivityRequestEnum types with
         * Container.showSimilarHomeListingDetails, but not the rest. Its ints are requestCode and
         * scrollPosition and its boolean is pickerCriteriaApplied, so forwarding between the two
         * must map each argument explicitly rather than by position.
         */
        void showSimilarHomes(List<PropertyIndex> propertyIndices, int requestCode, RealtyEntity realtyEntity, LdpLaunchSource launchSource, int scrollPosition, ActivityRequestEnum requestEnum, boolean pickerCriteriaApplied);
    }
}
