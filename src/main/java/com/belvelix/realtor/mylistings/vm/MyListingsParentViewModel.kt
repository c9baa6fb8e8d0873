/*
 * Holds state shared by the my-listings screens. Note lookups and launches read the map held in
 * PropertyNotesRepository, and loadComments publishes the entity chosen for comments. searching
 * and retrievedStatus only pass through LiveData owned elsewhere. Tracking works as a small queue:
 * trackScreenImpression and trackPropertyNoteLaunch build events, and queueTrackingEvent appends
 * them to _trackingEvents. The observer added in init then sends them and empties the list.
 * Because LiveData.setValue and observeForever assert the main thread, construction and every
 * queueing call must happen on it.
 */
package com.belvelix.realtor.mylistings.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.androidlib.mylistings.RetrievedStatus
import com.belvelix.androidlib.repository.IEventRepository
import com.belvelix.flutterlib.embedded.feature.PropertyNotesExtension.PropertyNotesLauncher
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor.account.PropertyNotesRepository
import com.belvelix.realtor.mylistings.tracking.getListingsSearchScreenImpressionTrackingEvent
import com.belvelix.realtor.mylistings.tracking.getMapScreenImpressionTrackingEvent
import com.belvelix.realtor.mylistings.tracking.getPropertyNoteEvent
import com.belvelix.realtor_core.javalib.model.MyListingsViewType
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyNote
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository

/**
 * handle is stored but not read anywhere in this class.
 */
open class MyListingsParentViewModel(
    private val handle: SavedStateHandle,
    val firebaseRepository: IFirebaseSettingsRepository,
    val eventRepository: IEventRepository,
    val propertyNotesRepository: PropertyNotesRepository,
    private val _searching: MutableLiveData<Map<Any, Boolean>>,

    ) : ViewModel() {
    /**
     * Stays empty until loadComments finds a matching property; observers get no value before
     * then.
     */
    val realEntityForComment: MutableLiveData<RealtyEntity> by lazy { MutableLiveData<RealtyEntity>() }

    val searching: LiveData<Map<Any, Boolean>>
        get() = _searching

    val retrievedStatus: LiveData<RetrievedStatus>
        get() = propertyNotesRepository.retrieved


    var prevPosition: Int = -1

    /**
     * The unchecked cast assumes the repository's map is keyed by property id. This returns null
     * both when the map has no value yet and when the id has no notes.
     */
    fun getPropertyNoteList(propertyId: String): List<PropertyNote>? {
        val propertyNotesMap =
            propertyNotesRepository.propertyNotesMap.value as Map<String, List<PropertyNote>>?
        return propertyNotesMap?.get(propertyId)
    }

    fun launchPropertyNotes(
        propertyId: String,
        listingId: String,
        propertyStatus: String,
        address: String,
        price: String,
        imageUrl: String,
        pageId: String,
        launch: (PropertyNotesLauncher) -> Unit,
    ) {
        // Same lookup as getPropertyNoteList, so the launcher gets null for list when no notes are
        // loaded for this property.
        val propertyNotesMap =
            propertyNotesRepository.propertyNotesMap.value as Map<String, List<PropertyNote>>?
        val notes = propertyNotesMap?.get(propertyId)

        // The caller's launch callback decides how the launcher is used; this method only
        // assembles its arguments.
        launch(
            PropertyNotesLauncher(
                propertyId = propertyId,
                listingId = listingId,
                propertyStatus = propertyStatus,
                address = address,
                price = price,
                imageUrl = imageUrl,
                list = notes,
                pageId = pageId
            )
        )
    }

    /**
     * This scans every key instead of doing a direct lookup, because matching is by
     * getPropertyId(). If several keys match, the last one in iteration order wins. If none match,
     * the previous value is kept.
     */
    fun loadComments(item: Map<PropertyIndex, RealtyEntity>, propertyId: String) {
        item.keys.forEach { propertyIndex: PropertyIndex ->
            if (propertyIndex.getPropertyId() == propertyId) {
                realEntityForComment.value = item[propertyIndex]
            }
        }
    }

    private val _trackingEvents: MutableLiveData<List<AnalyticEventBuilder>> by lazy {
        MutableLiveData()
    }
    val trackingEvents: LiveData<List<AnalyticEventBuilder>>
        get() = _trackingEvents


    init {
        // Each write to _trackingEvents runs this observer synchronously, so a queued event is
        // handled inside queueTrackingEvent itself.
        _trackingEvents.observeForever { list ->
            // Send all the events in the list
            for (event in list) {
                // Events whose isQueued() is true are not sent here, but they are still removed by
                // the clearing step below.
                if (!event.isQueued()) {
                    event.send()
                }
            }
            // Remove the events from the list only after they send them.
            val newList = ArrayList(_trackingEvents.value ?: listOf<AnalyticEventBuilder>())
            // Writing an empty list re-enters this observer. The loop then has nothing to send and
            // newList is empty, so the guard stops the recursion after one extra pass.
            if (newList.isNotEmpty()) {
                newList.clear()
                _trackingEvents.value = newList
            }
        }
    }

    fun queueTrackingEvent(
        analyticEventBuilder: AnalyticEventBuilder
    ) {
        // This copies into a fresh list instead of mutating the current one. For example, with the
        // value [a], queueing b sets the value to [a, b], and the observer then sends both and
        // resets it to [].
        val newList = ArrayList(_trackingEvents.value ?: listOf())
        newList.add(analyticEventBuilder)
        _trackingEvents.value = newList
    }

    fun trackScreenImpression(myListingsType: MyListingsType, viewType: MyListingsViewType) {

        // The when is exhaustive over LIST and MAP, so any new view type must get a branch here.
        val event = when (viewType) {
            MyListingsViewType.LIST -> getListingsSearchScreenImpressionTrackingEvent(
                myListingsType
            )
            MyListingsViewType.MAP -> getMapScreenImpressionTrackingEvent(myListingsType)
        }
        queueTrackingEvent(event)
    }

    fun trackPropertyNoteLaunch(myListingsType: MyListingsType) {
        val propertyNoteEvent = getPropertyNoteEvent(myListingsType)
        // A null result means this listings type has no note event, so nothing is queued.
        if (propertyNoteEvent != null) {
            queueTrackingEvent(propertyNoteEvent)
        }
    }

}
