/*
 * Defines the updates screen as nested interfaces. A Presenter loads and tracks update sections,
 * and a View renders them and shows toasts and dialogs. A Container lets the hosting screen handle
 * navigation such as listing, city, budget and map clicks, and a one-method lifecycle hook
 * completes the set. The View is typed on its Presenter through BaseView, and the Presenter pushes
 * section data back into the View together with the adapters and listeners the View should attach.
 */
package com.belvelix.realtor.updates;

import android.location.Location;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.search.views.OnViewSavedListingClickedListener;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor.updates.enums.City;
import com.belvelix.realtor.updates.enums.SectionType;
import com.belvelix.realtor.updates.listings.adapter.UpdatesListingsAdapter;
import com.belvelix.realtor.updates.listings.adapter.UpdatesPopularCityAdapter;
import com.belvelix.realtor.updates.view.UpdatesSearchCardView;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse;
import com.belvelix.realtor_core.javalib.mvp.BasePresenter;
import com.belvelix.realtor_core.javalib.mvp.BaseView;
import com.belvelix.realtor_core.settings.variants.IFirebaseRemoteConfigDelegate;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface UpdatesContract {

    interface Presenter extends BasePresenter {

        void loadUpdates();

        /**
         * Accepts the same Serializable type that getUpdatesOutState returns, so a previously
         * captured value can be handed back.
         */
        void loadUpdates(Serializable outState);

        void loadListingUpdates();

        /**
         * Unlike the other load methods, this one is parameterised by an int position.
         */
        void loadSearchesUpdates(int position);

        Serializable getUpdatesOutState();

        void loadHomesAroundYou(Location location);

        void populateHomesInCities();

        void setFirebaseConfig(IFirebaseRemoteConfigDelegate delegate);

        void trackUpdateScreenView();

        void onScrollEnd();

        void onSearchBarClick();

        void onSearchBarFilterClick();

        void onDestroy();

        void onLocationRetrieved(Location location);

        void onBackClick();

    }

    interface View extends BaseView<Presenter> {

        void setupToolbar();

        void addSearchBar();

        /**
         * The three setUpdates overloads differ by element type. SearchUpdate lists also carry a
         * SavedSearchAdapter, City lists take only a city listener, and Property lists add a Date.
         * Each is tagged with the SectionType it fills.
         */
        void setUpdates(SectionType sectionType, List<SearchUpdate> searchUpdates, UpdatesListingsAdapter.UpdatesListingsListener adapterListener, RealEstateListingView.SavedListingAdapter savedListingAdapter, UpdatesSearchCardView.SavedSearchAdapter savedSearchAdapter, RecyclerView.OnScrollListener scrollListener);

        void setUpdates(SectionType sectionType, List<City> updates, UpdatesPopularCityAdapter.UpdatesPopularCityListener adapterListener);

        void setUpdates(SectionType sectionType, List<Property> updates, Date date, UpdatesListingsAdapter.UpdatesListingsListener adapterListener, RealEstateListingView.SavedListingAdapter savedListingAdapter, RecyclerView.OnScrollListener scrollListener);

        void showBudgetModule(UpdatesBudgetContract.View budgetView);

        void setProgressBarVisibility(boolean visibility);

        void setUpdatesCallbacks(UpdatesActionCallbacks callbacks);

        /**
         * This overload takes a single Property; the next one receives both the previous and the
         * replacement SearchUpdate.
         */
        void onSavedSearchChanged(Property property);

        void onSavedSearchChanged(SearchUpdate oldSearchUpdate, SearchUpdate newSearchUpdate);

        void showError(Throwable error);

        void showLocationRationale();

        void setHomesAroundYouUpdates(List<Property> updates, String updateRadius, UpdatesListingsAdapter.UpdatesListingsListener adapterListener, RealEstateListingView.SavedListingAdapter savedListingAdapter, RecyclerView.OnScrollListener scrollListener);

        void onDestroy();

        int getCurrentSectionsCount();

        List<SectionType> getVisibleSections();

        void showSavedPropertyToast(int resId, Property property, OnViewSavedListingClickedListener viewSavedListingClickedListener);

        void dismissToast(int resId);

        android.view.View getRootView();

        /**
         * The undo action is a Kotlin Function0 returning Unit, so Java implementations of it must
         * return Unit.INSTANCE from invoke().
         */
        void showDeletedSavedPropertyToast(int resId, Property property, Function0<Unit> undoFunction);

        void showErrorSomethingWentWrongDialog(int errorFormatStringId, FavoriteListingResponse.FavoriteListingErrorType errorType);
    }

    /**
     * Implemented by whatever hosts the updates screen. onSeeMoreListingsClick is overloaded to
     * accept either a SearchUpdate or a bare Search.
     */
    interface Container {

        void onListingClick(List<RealtyEntity> realtyEntities, Property property, String neighborhood);

        void onSearchBarClick();

        void onSearchBarFilterClick();

        void onSeeMoreListingsClick(SearchUpdate searchUpdate);

        void onSeeMoreListingsClick(Search search);

        void onPopularCityClick(City city);

        void onBudgetSeeHomesClicked(int budget, Search search);

        void requestLocationPermission();

        void onBackClick();

        void onMapViewClick(SearchUpdate search);

    }

    /**
     * A hook that exposes only onDestroy, separate from the onDestroy methods that Presenter and
     * View each declare.
     */
    interface RxAndroidLifecycle {
        void onDestroy();
    }
}
