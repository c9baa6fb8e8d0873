/*
 * Backs the my-searches screens. It reads the listings type from saved state, posts a navigation
 * event to the search results page, and sends analytics. Tracking events are appended by
 * queueTrackingEvent and handled by the observer registered in init, which sends each unqueued
 * event and then clears the list. The observer and setValue must run on the main thread.
 */
package com.belvelix.realtor.mylistings.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.androidlib.repository.Event
import com.belvelix.androidlib.repository.IEventRepository
import com.belvelix.androidlib.repository.NavigateToSearches
import com.belvelix.androidlib.repository.ObservationLocation
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor.mylistings.tracking.getGoToSearchesEvent

open class MySearchesViewModel(
    private val handle: SavedStateHandle,
    val eventRepository: IEventRepository,
) : ViewModel() {

    /**
     * This is read once at construction, with the key set by the fragment's saved-state bundle. It
     * is null when the key is absent, and later changes to the handle are not seen.
     */
    val myListingsType: MyListingsType? =
        handle.get<MyListingsType>("MY_LISTINGS_TYPE")

    private val trackingEvents: MutableLiveData<List<AnalyticEventBuilder>> by lazy {
        MutableLiveData<List<AnalyticEventBuilder>>()
    }

    init {
        // The observer runs synchronously on every write. Clearing the list writes an empty list,
        // which re-enters the observer once and then stops, because newList is empty.
        trackingEvents.observeForever { list ->
            // Send all the events in the list
            for (event in list) {
                if (!event.isQueued()) {
                    event.send()
                }
            }
            // Remove the events from the list only after they send them.
            val newList = ArrayList(trackingEvents.value ?: listOf<AnalyticEventBuilder>())
            if (newList.isNotEmpty()) {
                newList.clear()
                trackingEvents.value = newList
            }
        }
    }

    fun navigateToSrp() {
        // The event is posted to the shared repository tagged with ObservationLocation.SRP, so
        // only observers at that location act on it.
        eventRepository.postEvent(Event(NavigateToSearches(), ObservationLocation.SRP))
    }

    fun trackGoToSearches() {
        // Nothing is tracked when myListingsType is null or getGoToSearchesEvent has no event for
        // the type.
        myListingsType?.let {
            val event = getGoToSearchesEvent(it)
            if (event != null) {
                queueTrackingEvent(event)
            }
        }
    }

    fun queueTrackingEvent(
        analyticEventBuilder: AnalyticEventBuilder,
    ) {
        // A fresh list is built so the LiveData gets a new instance, and the observer sends the
        // event before this call returns.
        val newList = ArrayList(trackingEvents.value ?: listOf())
        newList.add(analyticEventBuilder)
        trackingEvents.value = newList
    }
}
