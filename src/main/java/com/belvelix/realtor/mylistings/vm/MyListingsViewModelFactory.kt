/*
 * Builds MyListingsViewModel from a SavedStateHandle supplied at creation time, combined with the
 * context, repositories, search service, listing stores and shared LiveData that were given to the
 * factory once. Each call to create passes the same dependency instances, so view models made by
 * one factory share the searching and analyticEventBuilderMutableLiveData objects.
 */
package com.belvelix.realtor.mylistings.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.belvelix.androidlib.delegation.IRecentListingsStore
import com.belvelix.androidlib.delegation.SavedListingsManager
import com.belvelix.androidlib.repository.IEventRepository
import com.belvelix.androidlib.vm.ViewModelAssistedFactory
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor.account.PropertyNotesRepository
import com.belvelix.realtor.search.service.SearchService
import com.belvelix.repositories.hidelisting.HideListingRepository

/**
 * The factory keeps the Context for as long as it lives, and hands it to every view model it
 * creates.
 */
class MyListingsViewModelFactory(private val context: Context,
                                 private val eventRepository: IEventRepository,
                                 private val hideListingRepository: HideListingRepository,
                                 private val searchService: SearchService,
                                 private val savedListingsManager: SavedListingsManager,
                                 private val recentListings: IRecentListingsStore,
                                 private val searching: MutableLiveData<Map<Any, Boolean>>,
                                 private val analyticEventBuilderMutableLiveData: MutableLiveData<AnalyticEventBuilder>,
                                 private val propertyNotesRepository: PropertyNotesRepository)
    :
    ViewModelAssistedFactory<MyListingsViewModel> {
    override fun create(handle: SavedStateHandle): MyListingsViewModel {
        // The argument order follows MyListingsViewModel's constructor, not this class's parameter
        // order. The handle comes second, and hideListingRepository comes before eventRepository.
        return MyListingsViewModel(
                context,
                handle,
                hideListingRepository,
                eventRepository,
                searchService,
                savedListingsManager,
                recentListings,
                searching,
                analyticEventBuilderMutableLiveData,
                propertyNotesRepository
        )
    }
}
