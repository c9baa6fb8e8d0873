/*
 * Supplies the objects the Flutter entry screen depends on, almost all built around the hosting
 * FlutterFragmentInjectingActivity: listing adapters for hidden, recently viewed and saved
 * listings, a location parser, a search container, search results, two view model factories and
 * the lifecycle owner. Factory classes such as FlutterEntryPointModule_ProvideSearchResultsFactory
 * call these methods and fail on a null return. Apart from the lifecycle owner, which is the
 * activity itself, each method builds a new object per call. The module has no fields, so the
 * activity is passed in on every call and never stored here.
 */
package com.belvelix.realtor.main.flutter;

import android.location.Address;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLngBounds;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.androidlib.view.CustomProgressBar;
import com.belvelix.realtor.adapter.DefaultHiddenListingAdapter;
import com.belvelix.realtor.adapter.DefaultRecentlyViewedAdapter;
import com.belvelix.realtor.adapter.DefaultSavedListingAdapter;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.results.SearchContainer;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.util.LocationParser;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo;
import com.belvelix.realtor_core.settings.UserStore;
import com.belvelix.repositories.hidelisting.HideListingCountViewModel;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import com.belvelix.repositories.hidelisting.HideListingViewModel;
import com.belvelix.repositories.hidelisting.ViewModelProviderFactory;

public class FlutterEntryPointModule {

    /**
     * The activity serves twice: as the adapter's host and, through getLifecycle(), as the
     * lifecycle the adapter is given.
     */
    RealEstateListingView.HiddenListingAdapter provideHiddenListingAdapter(
            FlutterFragmentInjectingActivity srp,
            HideListingRepository hideListingRepository) {
        return new DefaultHiddenListingAdapter(srp, srp.getLifecycle(), hideListingRepository);
    }

    LocationParser provideLocationParser(FlutterFragmentInjectingActivity srp) {
        return new LocationParser(srp);
    }

    RealEstateListingView.RecentlyViewedListingAdapter provideRecentlyViewedListingAdapter() {
        return new DefaultRecentlyViewedAdapter();
    }

    RealEstateListingView.SavedListingAdapter provideSavedListingAdapter(FlutterFragmentInjectingActivity srp, SavedListingsManager savedListingsManager, UserStore userStore) {
        return new DefaultSavedListingAdapter(null, srp, savedListingsManager, userStore);
    }

    SearchContainer provideSearchContainer(FlutterFragmentInjectingActivity srp) {
        // Every callback is a no-op here
        return new SearchContainer() {
            @Override
            public void onPolygonSearch(LocationSearchCriteria polygonSearchCriteria, Address address, String drawSearchTypeString, String slug) {

            }

            @Override
            public void onPointSearch(LocationSearchCriteria pointSearchCriteria, float speechRecognitionConfidence, Address address, String drawSearchTypeString, String slug) {

            }

            @Override
            public void onSortOrderChange(SortStyle sortStyle) {

            }

            @Override
            public CustomProgressBar getCustomProgressBar() {
                // This container has no progress bar, so any caller of getCustomProgressBar must
                // handle a null return.
                return null;
            }

            @Override
            public void onUserMapPanSearch(LatLngBounds latLngBounds) {

            }

            @Override
            public void onLocationNeededFromUser() {

            }

            @Override
            public void onSchoolSearch(ISchoolInfo schoolInfo) {

            }
        };
    }

    SearchResults provideSearchResults() {
        return new SearchResults();
    }

    /**
     * The view model is created eagerly with the repository and the activity, and only then
     * wrapped, so each call produces a new HideListingCountViewModel rather than reusing an
     * earlier one.
     */
    ViewModelProvider.Factory provideSuppressedListingCountViewModelProviderFactory(
            FlutterFragmentInjectingActivity srp,
            HideListingRepository hideListingRepository) {

        HideListingCountViewModel hideListingCountViewModel = new HideListingCountViewModel(hideListingRepository, srp);
        return new ViewModelProviderFactory<>(hideListingCountViewModel);
    }

    /**
     * Follows the same pattern as the count factory above but wraps a HideListingViewModel built
     * over the same repository type.
     */
    ViewModelProvider.Factory provideSuppressedListingViewModelProviderFactory(
            FlutterFragmentInjectingActivity srp,
            HideListingRepository hideListingRepository) {

        HideListingViewModel hideListingViewModel = new HideListingViewModel(hideListingRepository, srp);
        return new ViewModelProviderFactory<>(hideListingViewModel);
    }

    /**
     * Returns the activity itself, which compiles only because FlutterFragmentInjectingActivity is
     * a LifecycleOwner; consumers therefore observe the activity's own lifecycle.
     */
    LifecycleOwner provideLifeCycleOwner(FlutterFragmentInjectingActivity srp) {
        return srp;
    }
}
