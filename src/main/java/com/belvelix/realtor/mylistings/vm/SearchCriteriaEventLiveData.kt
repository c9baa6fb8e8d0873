package com.belvelix.realtor.mylistings.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria
import com.belvelix.realtor_core.javalib.model.MyListingsViewType

/**
 * Emits a (criteria, view type, searching) triple. View type and searching changes only emit once
 * criteria is non-null, so observers never see a triple built before criteria first arrives; a
 * null criteria from its own source still emits.
 */
class SearchCriteriaEventLiveData(
        searchCriteriaLiveData: LiveData<out AbstractSearchCriteria?>,
        viewTypeLiveData: LiveData<MyListingsViewType>,
        searchingLiveData: LiveData<Boolean?>
) : MediatorLiveData<Triple<AbstractSearchCriteria?, MyListingsViewType, Boolean?>>() {

    var abstractSearchCriteria: AbstractSearchCriteria? = null
    /**
     * Stays null until the searching source delivers; the triple's third slot is nullable for that
     * reason.
     */
    var searching: Boolean? = null
    /**
     * Defaults to LIST until the view type source delivers, so early triples carry LIST rather
     * than null.
     */
    var viewType: MyListingsViewType = MyListingsViewType.LIST

    init {

        // add source to respond to changes to search criteria
        addSource(searchCriteriaLiveData) {
            // update the search criteria
            abstractSearchCriteria = it
            // update the value for mediator observer
            value = Triple(abstractSearchCriteria, viewType, searching)
        }

        // add source to respond to view type changes
        addSource(viewTypeLiveData) {
            // update view type
            viewType = it
            // null check of search criteria
            abstractSearchCriteria?.let {
                // update value for mediator observer
                value = Triple(abstractSearchCriteria, viewType, searching)
            }
        }

        // add source to respond to search property state change
        addSource(searchingLiveData) {
            // update if currently loading properties
            searching = it
            // null check of search criteria
            abstractSearchCriteria?.let {
                // update value for mediator observer
                value = Triple(abstractSearchCriteria, viewType, searching)
            }
        }
    }
}
