/*
 * Holds the user's property notes, keyed by property ID, in LiveData along with a retrieval
 * status. retrievePropertyNotes loads the whole map through the GraphQL manager, while
 * setPropertyNote and removePropertyNote edit copies of the current map and post them back. Every
 * write goes through LiveData.setValue, so callers must be on the main thread, which is also where
 * the Rx results are delivered.
 */
package com.belvelix.realtor.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.api.Response
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler
import com.belvelix.androidlib.mylistings.RetrievedStatus
import com.belvelix.androidlib.repository.IPropertyNotesRepository
import com.belvelix.graphql.HestiaSocketTimeoutException
import com.belvelix.graphql.IGraphQLManager
import com.belvelix.graphql.toPropertyNotesMap
import com.belvelix.realtor.queries.GetPropertyNotesQuery
import com.belvelix.realtor.type.CollaboratorRoleType
import com.belvelix.realtor.util.hasAnyErrors
import com.belvelix.realtor.util.hestiaLinearRetryWith
import com.belvelix.realtor_core.androidlib.util.RealtorLog
import com.belvelix.realtor_core.javalib.model.domain.property.NoteCreator
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyNote
import java.util.Date
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 *
 * This repository is intended to:
 * #1 retrieve notes for the user
 * #2 provide latest (live) access to those notes and status of retrieval
 *
 */

class PropertyNotesRepository(private val graphQLManager: IGraphQLManager) :
    IPropertyNotesRepository {

    private val _propertyNotesMap = MutableLiveData<Map<String, List<PropertyNote>?>?>()
    val propertyNotesMap: LiveData<Map<String, List<PropertyNote>?>?> = _propertyNotesMap

    /**
     * Starts at NOT_STARTED_YET, so loadingNotComplete is true before any retrieval.
     */
    private val _retrieved = MutableLiveData<RetrievedStatus>(RetrievedStatus.NOT_STARTED_YET)
    val retrieved: LiveData<RetrievedStatus> = _retrieved

    private fun localSetPropertyNotes(map: Map<String, List<PropertyNote>?>?){
        // A null map is ignored, and an equal map is not posted again, which spares observers a
        // redundant update.
        map?.let {
            if(map != _propertyNotesMap.value){
                _propertyNotesMap.value = map
            }
        }
    }

    /**
     * Clears stored property notes
     */
    fun clearPropertyNotes() {
        // Sets the empty map directly, so observers are notified even if the map was already
        // empty.
        _propertyNotesMap.value = mutableMapOf()
    }

    override fun hasNote(propertyId: String): Boolean {
        val ids = propertyNotesMap.value
        // False when the map is not loaded, the property is absent, or its list is null or empty.
        return ids?.get(propertyId)?.isNotEmpty() ?: false
    }

    /**
     * Retrieval status for the repository (notes)
     */
    fun loadingFailed() = retrieved.value == RetrievedStatus.FAILED

    /**
     * Retrieval status for the repository (notes)
     */
    fun loadingNotComplete() = retrieved.value == RetrievedStatus.RETRIEVING ||
        retrieved.value == RetrievedStatus.NOT_STARTED_YET

    /**
     * On success the note that was removed is returned
     */
    override fun removePropertyNote(propertyId: String, noteId: String): PropertyNote? {
        // Works on copies of the map and list so the value observers already hold is not mutated
        // in place.
        val noteMap = propertyNotesMap.value?.toMutableMap() ?: mutableMapOf()
        val list = noteMap[propertyId]?.toMutableList() ?: emptyList<PropertyNote>().toMutableList()
        val note = list.firstOrNull { it.id == noteId }
        // If no note has this ID, including when the property has no list, nothing is posted and
        // null is returned; otherwise every note with the ID is dropped and the first one is
        // returned.
        return if(note != null) {
            list.removeAll { it.id == noteId }
            noteMap[propertyId] = list
            localSetPropertyNotes(noteMap)
            note
        } else {
            null
        }

    }

    /**
     * The caller owns the returned Subscription and can unsubscribe to stop retries and updates.
     */
    fun retrievePropertyNotes(): Subscription {
        _retrieved.value = RetrievedStatus.RETRIEVING
        return graphQLManager
            .getPropertyNotes()
            .flatMap {
                // GraphQL errors arrive inside a successful response, so they are rethrown as an
                // exception for retryWhen to act on.
                if (it.hasAnyErrors()) {
                    throw HestiaSocketTimeoutException(it.errors().toString())
                }
                Observable.just(it)
            }
            .retryWhen {
                it.hestiaLinearRetryWith(maxTimes = 15)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Action1 { response: Response<GetPropertyNotesQuery.Data> ->
                    localSetPropertyNotes(response.data()?.toPropertyNotesMap())
                    // A response with null data leaves the map unchanged but still marks retrieval
                    // as done.
                    _retrieved.value = RetrievedStatus.RETRIEVED
                },
                Action1 { t: Throwable ->
                    RealtorLog.logThrowable(t)
                    FirebaseNonFatalErrorHandler.logException(t)
                    _retrieved.value = RetrievedStatus.FAILED
                })

    }

    /**
     * Acts as an upsert: an existing note with the same ID is removed first and the new one
     * appended, so an edited note moves to the end of its property's list.
     */
    override fun setPropertyNote(
        propertyId: String,
        noteId: String,
        text: String,
        createdAt: Date?,
        updatedAt: Date?,
        creator: HashMap<String, String?>?,
        categoryRank: Int?,
        category: String?,
        tag: String?
    ){
        val noteMap = propertyNotesMap.value?.toMutableMap() ?: mutableMapOf()
        val list = noteMap[propertyId]?.toMutableList() ?: emptyList<PropertyNote>().toMutableList()
        // since it might already exist
        list.removeAll { it.id == noteId }

        val creatorFirstName = creator?.get("first_name") ?: ""
        val creatorLastName = creator?.get("last_name") ?: ""
        // Missing name entries become empty strings, and a missing role falls back to the SELF
        // role's raw value.
        val creatorRole = creator?.get(ROLE) ?: CollaboratorRoleType.SELF.rawValue()
        val noteCreator = NoteCreator(creatorFirstName, creatorLastName, creatorRole)
        val note = PropertyNote(
            noteId,
            text,
            createdAt,
            updatedAt,
            propertyId,
            noteCreator,
            categoryRank,
            category,
            tag
        )

        list.add(note)
        noteMap[propertyId] = list
        localSetPropertyNotes(noteMap)
    }
    private val ROLE = "role"

}
