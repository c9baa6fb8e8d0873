/*
 * Dagger module that supplies the search results screen's collaborators. Most of them are built
 * around the SearchResultsActivity instance in the graph: listing adapters, a location parser, the
 * search container, two hide-listing view model factories and the LifecycleOwner. None of the
 * provider methods has a scope annotation, so Dagger calls the matching method again for every
 * injection request. Each request therefore gets a fresh object, except the LifecycleOwner
 * binding, which hands back the activity itself.
 */
package com.belvelix.realtor.search.results.di;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor.adapter.DefaultHiddenListingAdapter;
import com.belvelix.realtor.adapter.DefaultRecentlyViewedAdapter;
import com.belvelix.realtor.adapter.DefaultSavedListingAdapter;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchContainer;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.search.results.activity.SearchResultsActivitySearchContainer;
import com.belvelix.realtor.util.LocationParser;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.repositories.hidelisting.HideListingCountViewModel;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import com.belvelix.repositories.hidelisting.HideListingViewModel;
import com.belvelix.repositories.hidelisting.ViewModelProviderFactory;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchResultActivityModule {
    /**
     * Qualifier names of the two view model factories below, which share one type; each provider
     * and the activity field it fills carry the same name.
     */
    public static final String SUPPRESSED_LISTING_VIEW_MODEL_FACTORY = "suppressedListingViewModelFactory";
    public static final String SUPPRESSED_LISTING_COUNT_VIEW_MODEL_FACTORY = "suppressedListingCountViewModelFactory";

    /**
     * The adapter receives the activity and also the activity's Lifecycle, read when this method
     * runs. The activity must therefore already be in the graph when the adapter is requested.
     */
    @Provides
    RealEstateListingView.HiddenListingAdapter provideHiddenListingAdapter(SearchResultsActivity activity,
                                                                           HideListingRepository repository) {
        return new DefaultHiddenListingAdapter(activity,
                activity.getLifecycle(), repository);
    }

    @Provides
    LocationParser provideLocationParser(SearchResultsActivity activity) {
        return new LocationParser(activity);
    }

    @Provides
    RealEstateListingView.RecentlyViewedListingAdapter provideRecentlyViewedListingAdapter() {
        return new DefaultRecentlyViewedAdapter();
    }

    /**
     * Builds the saved-listing adapter from the activity, the saved listings manager and the user
     * store; the remaining constructor argument is fixed here rather than injected.
     */
    @Provides
    RealEstateListingView.SavedListingAdapter provideSavedListingAdapter(SearchResultsActivity activity,
                                                                         SavedListingsManager savedListingsManager, IUserStore userStore) {
        return new DefaultSavedListingAdapter(null, activity, savedListingsManager, userStore);
    }

    /**
     * Combines the activity with the intent, recent-search, saved-search and settings
     * collaborators in SearchResultsActivitySearchContainer. The result is exposed only as
     * SearchContainer, so consumers never name the activity-specific class.
     */
    @Provides
    SearchContainer provideSearchContainer(
            SearchResultsActivity srp,
            SearchIntents searchIntents,
            RecentSearchManager recentSearchManager,
            SavedSearchManager savedSearchManager,
            ISettings settings) {
        return new SearchResultsActivitySearchContainer(
                srp,
                searchIntents,
                recentSearchManager,
                savedSearchManager,
                settings);
    }

    /**
     * Has no dependencies and no scope, so two separate injection requests receive two distinct
     * SearchResults objects.
     */
    @Provides
    SearchResults provideSearchResults() {
        return new SearchResults();
    }

    @Provides
    @Named(SUPPRESSED_LISTING_COUNT_VIEW_MODEL_FACTORY)
    ViewModelProvider.Factory provideSuppressedListingCountViewModelProviderFactory(
            SearchResultsActivity activity,
            HideListingRepository repository) {
        HideListingCountViewModel hideListingCountViewModel = new HideListingCountViewModel(repository, activity);
        return new ViewModelProviderFactory<>(hideListingCountViewModel);
    }

    /**
     * Same shape as the count factory above, but it wraps a HideListingViewModel; both view models
     * receive the activity and a HideListingRepository.
     */
    @Provides
    @Named(SUPPRESSED_LISTING_VIEW_MODEL_FACTORY)
    ViewModelProvider.Factory provideSuppressedListingViewModelProviderFactory(
            SearchResultsActivity activity,
            HideListingRepository repository) {
        HideListingViewModel hideListingViewModel = new HideListingViewModel(repository, activity);
        return new ViewModelProviderFactory<>(hideListingViewModel);
    }

    /**
     * No wrapper is made: whatever asks for a LifecycleOwner in this graph receives the very
     * activity object that was injected.
     */
    @Provides
    LifecycleOwner provideLifeCycleOwner(SearchResultsActivity srp) {
        return srp;
    }
}
