package com.belvelix.ldplib;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.Address;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.mvp.BasePresenter;
import com.belvelix.realtor_core.javalib.mvp.BaseView;
import com.belvelix.realtor_core.javalib.schools.SchoolSearchResults;
import com.belvelix.location.LocationManager;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.network.mapitracking.enums.SwipeDirection;

import java.util.List;

/**
 * The contract groups the container, the view and the presenter roles of the listing detail
 * screen.
 */
public interface LdpContract {
    // Container contract
    interface Container {
        /**
         * The container is the hosting screen. It owns persistence of favorite, contacted and
         * recently viewed state, as well as navigation.
         */
        FragmentManager getSupportFragmentManager();

        boolean isFavoriteListing(PropertyIndex propertyIndex);

        boolean isContacted(PropertyIndex propertyIndex);

        boolean isRecentlyViewed(PropertyIndex propertyIndex);

        void requestLocationPermission();

        void closeKeyboard();

        void onNavigationBackClick();

        void onSchoolsDetailsLinkClick(Context context, ListingDetail listingDetail, SchoolSearchResults.SchoolCollection schoolCollection);

        /**
         * The boolean reports the outcome of the save, which callers can branch on.
         */
        boolean saveListing(PropertyIndex propertyIndex);

        boolean saveContacted(PropertyIndex propertyIndex);

        boolean unsaveListing(PropertyIndex propertyIndex);

        void saveRecentlyViewed(PropertyIndex propertyIndex);

        void show3DTour(ListingDetail listingDetail);

        void registerInHistory(ListingDetail listingDetail);

        void onSeeMoreClick();

        /**
         * The request code is carried through so the result of the launched screen can be routed
         * back.
         */
        void showSimilarHomeListingDetails(List<PropertyIndex> listIndex, int position, ListingDetail listingDetail, LdpLaunchSource launchSource, int requestCode);

        void showBuildingUnits(PropertyStatus status, Address address, String propertyId);

        void installApp(PropertyIndex propertyIndex);

        void showAppInviteDialog(ListingDetail listingDetail);

        void showModularLeadForm(String leadFormType);

        /**
         * i is the gallery position to open at.
         */
        void showFullScreenGallery(ListingDetail listingDetail, int i);
    }

    // View contract
    interface View extends BaseView<Presenter> {
        void startIntent(Intent intent);

        /**
         * The view needs a child fragment manager and a lifecycle before it can host cards, so
         * this runs before any listing is shown.
         */
        void initialize(Context context, FragmentManager childFragmentManager, Lifecycle lifecycle);

        void setSize(int width, int height);

        void showLocation(Location location);

        void restoreViewState(Bundle state);

        void setContacted(boolean contacted);

        void setLocation(Location locationData);

        void restoreListing(Bundle state, ListingDetail listingData);

        /**
         * The view state decides how the listing is laid out. applyViewState changes it without
         * rebinding the data.
         */
        void showListing(ListingDetail listingData, LdpView.ViewState viewState);

        /**
         * photoIndex and openCard are boxed, so either one may be null.
         */
        void showListingPhotos(ListingDetail listingData, String listingKey, Integer photoIndex, Integer openCard, LdpLaunchSource launchSource);

        void showListingError(ListingDetail listingData, Throwable error);

        void applyViewState(LdpView.ViewState viewState);

        void showText(String statusText);

        void setLoading(boolean loading);

        /**
         * raised selects a second visual mode of the loading indicator.
         */
        void setLoadingState(boolean loading, boolean raised);

        void onCreateView();

        void handleActivityResult(int resultCode, Intent intent);

        void setViewAlpha(float alpha);

        void showEmptyState();

        void showContent();

        void showProgress();

        void hideProgress();

        void showError();

        void hideError();

        /**
         * These getters expose current view state so the presenter can save it.
         */
        int getGalleryPosition();

        int getNavButtonWidth();

        List<String> getOpenCards();

        void showNavigation();

        void hideNavigation();

        boolean isNavigationVisible();

    }

    // Presenter contract
    interface Presenter extends BasePresenter, ViewChildren, LocationManager.ILocationManagerCallback {

        void onVisibilityChanged(boolean visible);

        void onAttachContext(Context context);

        void onAttachActivity(AppCompatActivity activity);

        void onRefresh();

        void loadListing();

        /**
         * onActivityResult and onSubActivityResult take the request code, while
         * handleActivityResult on the view takes the result code.
         */
        void onActivityResult(int requestCode, Intent intent);

        void onSubActivityResult(int requestCode, Intent intent);

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

        void onBackPressed();

        void onTabSelected(int position);

        void onNewIntent(Intent intent);

        void onViewStateChanged(LdpView.ViewState viewState);

        void restoreState(Bundle savedInstanceState);

        /**
         * These lifecycle hooks mirror the host's lifecycle. The presenter relies on the host
         * calling them in order from create to detach.
         */
        void onCreatePresenter();

        void onResumePresenter();

        void onPausePresenter();

        void onStopPresenter();

        void onDestroyPresenter();

        void onDetachPresenter();

        void resetPresenter();

        void onCardSelected(int anInt);

        /**
         * saveState writes what restoreState later reads from the same Bundle.
         */
        void saveState(Bundle outState);

        void onPageSelected(int i);
    }

    /**
     * These are callbacks that card views use to reach the presenter without holding the
     * container.
     */
    interface ViewChildren {
        void setScrollOffset(float offset);

        void showSchoolsDetail(Context context, ListingDetail listingData, SchoolSearchResults.SchoolCollection schools);

        void showUnitsForStatus(PropertyStatus status, Address address, String propertyId);

        void showMessage(String originalEmail);

        void showSimilarHomes(List<PropertyIndex> listIndex, int position, LdpLaunchSource launchSource, int requestCode);

        void showGallery();

        int getListingIndex();

        ListingDetail getListingDetail();

        /**
         * The 2 suffix keeps these distinct from Container's isContacted and isRecentlyViewed,
         * because the presenter type reaches both sets of names.
         */
        boolean isContacted2(PropertyIndex propertyIndex);

        boolean isRecentlyViewed2(PropertyIndex propertyIndex);

        boolean isFavorite(PropertyIndex propertyIndex);

        void markFavorite(PropertyIndex propertyIndex);

        void markContacted(PropertyIndex propertyIndex);

        void markRecentlyViewed(PropertyIndex propertyIndex);

        FragmentManager getChildFragmentManager();

        void setNavVisible(boolean visible);

        /**
         * actionName is an int identifier, not a string name.
         */
        void onSwipe(SwipeDirection direction, int actionName);

        void showHeader();

        void showFeatures();

        void showPhotos();

        void showMap();

        void showPriceHistory();

        void showTaxInfo();

        void showAgentInfo();

        void showDescription();

        void showSchools();

        void showSimilar();

        void showHistory();

        void showLeadForm();

        void showTour();

        void showFooter();

    }
}
