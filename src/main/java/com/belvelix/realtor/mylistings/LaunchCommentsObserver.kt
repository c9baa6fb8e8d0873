/*
 * Reacts to each note-retrieval status by opening the notes of the deep-linked property. It runs
 * only once a note list exists for that property and the favorite listings map holds a value. It
 * then asks the view model to resolve the entity for the deep-linked note id and observes the view
 * model's realty entity. When that entity matches the deep-linked property id, it posts a
 * LaunchPropertyNotes event. The entityObserver field carries the previous observer across calls
 * so that only one entity observer stays registered.
 */
package com.belvelix.realtor.mylistings

import androidx.lifecycle.Observer
import com.belvelix.androidlib.mylistings.RetrievedStatus
import com.belvelix.androidlib.repository.Event
import com.belvelix.androidlib.repository.LaunchPropertyNotes
import com.belvelix.androidlib.repository.ObservationLocation
import com.belvelix.realtor.mylistings.vm.MyListingsParentViewModel
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity

/**
 * Observes property note retrieval and launches the notes of the deep-linked property.
 */
class LaunchCommentsObserver(
    private val model: MyListingsParentViewModel,
    private val fragment: BaseMyListingsPageFragment
) : Observer<RetrievedStatus> {
    /**
     * This is null until the first qualifying status change, and it is replaced on each one after
     * that.
     */
    private var entityObserver: Observer<RealtyEntity>? = null

    override fun onChanged(status: RetrievedStatus) {
        // after notes have been updated, find the entity in the property list and show comments for it
        fragment.settings.deepLinkedPropertyId.apply {
            // Nothing happens when that id has no note list or the favorites map has not emitted
            // yet.
            model.getPropertyNoteList(this)?.let {
                fragment.savedListingsManager.getFavoriteListingsMap().value?.let {
                    // The returned value is not used here, and the entity is picked up through
                    // getRealtyEntity, which is observed below.
                    fragment.viewModel.getEntityFromId(it, fragment.settings.deepLinkedCommentNoteId)
                    // Each status change replaces the previous observer on realtyEntity, so one
                    // entity posts the notes event once.
                    entityObserver?.let { fragment.viewModel.getRealtyEntity().removeObserver(it) }
                    // The observer is bound to viewLifecycleOwner, so it stops receiving entities
                    // once the fragment's view is destroyed.
                    fragment.viewModel.getRealtyEntity().observe(fragment.viewLifecycleOwner, object : Observer<RealtyEntity> {
                        override fun onChanged(entity: RealtyEntity) {
                            // Entities for other properties are ignored. For example, if the
                            // deep-linked id is "A" and an entity for "B" arrives, no event is
                            // posted.
                            if (this@apply == entity.property_id) {
                                // A null listing_id is sent as an empty string, and the event is
                                // tagged with the MY_LISTINGS location.
                                fragment.mEventRepository.postEvent(
                                    Event(
                                        LaunchPropertyNotes(
                                            this@apply,
                                            entity.listing_id ?: "",
                                            entity.prop_status.name,
                                            entity.address,
                                            entity.price,
                                            entity.photoUrl
                                        ),
                                        ObservationLocation.MY_LISTINGS
                                    )
                                )
                            }
                        }
                    }.also { entityObserver = it })
                }
            }
        }
    }
}
