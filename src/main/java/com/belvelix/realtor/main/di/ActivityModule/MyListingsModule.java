/*
 * Supplies the three view model factories used by the My Listings screens, each built new on every
 * request. The parent and list factories both take the MutableLiveData qualified by
 * LOADING_LIVE_DATA, so when the graph binds that name to one instance they share one map of
 * loading flags. The searches factory needs only the event repository. The graph must hold a
 * binding for that qualified LiveData, or the component cannot be built.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.account.PropertyNotesRepository;
import com.belvelix.realtor.mylistings.vm.MyListingsParentViewModelFactory;
import com.belvelix.realtor.mylistings.vm.MyListingsViewModelFactory;
import com.belvelix.realtor.mylistings.vm.MySearchesViewModelFactory;
import com.belvelix.realtor.search.service.SearchService;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.repositories.hidelisting.HideListingRepository;

import java.util.Map;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module providing the My Listings view model factories
 */
@Module
public class MyListingsModule {

    /**
     * Qualifier string that picks which MutableLiveData of loading flags is injected; the binding
     * and every consumer must use this same value, or the qualified dependency won't resolve.
     */
    public static final String LOADING_LIVE_DATA = "loadingLiveData";

    @Provides
    MyListingsParentViewModelFactory provideMyListingsParentViewModelFactory(IFirebaseSettingsRepository settingsRepository,
                                                                             IEventRepository eventRepository,
                                                                             PropertyNotesRepository propertyNotesRepository,
                                                                             @Named(LOADING_LIVE_DATA) MutableLiveData<Map<Object, Boolean>> loadingLiveData) {
        // Settings, event repository, property notes and the loading LiveData go to the parent
        // factory in that order, matching its constructor.
        return new MyListingsParentViewModelFactory(settingsRepository,
                eventRepository,
                propertyNotesRepository,
                loadingLiveData
        );
    }

    @Provides
    MyListingsViewModelFactory provideMyListingsViewModelFactory(Context context,
                                                                 IEventRepository eventRepository,
                                                                 HideListingRepository hideListingRepository,
                                                                 SearchService searchService,
                                                                 SavedListingsManager savedListingsManager,
                                                                 IRecentListingsStore recentListingsStore,
                                                                 @Named(LOADING_LIVE_DATA) MutableLiveData<Map<Object, Boolean>> loadingLiveData,
                                                                 MutableLiveData<AnalyticEventBuilder> analyticEventBuilderLiveData,
                                                                 PropertyNotesRepository propertyNotesRepository) {
        // The loading LiveData is matched by its qualifier and the analytics LiveData by its type
        // alone; both are passed through unchanged with the store, search and repository
        // dependencies.
        return new MyListingsViewModelFactory(context,
                eventRepository,
                hideListingRepository,
                searchService,
                savedListingsManager,
                recentListingsStore,
                loadingLiveData,
                analyticEventBuilderLiveData,
                propertyNotesRepository
        );
    }

    @Provides
    MySearchesViewModelFactory provideMySearchesViewModelFactory(IEventRepository eventRepository) {
        // Needs only the event repository, so this factory can be built without any of the listing
        // or loading dependencies.
        return new MySearchesViewModelFactory(eventRepository);
    }


}
