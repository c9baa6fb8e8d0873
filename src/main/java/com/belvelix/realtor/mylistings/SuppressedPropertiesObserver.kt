/*
 * Passes each change in the hidden-properties state to the view model's UI update, along with a
 * callback that requests a new search built from the current sort style.
 */
package com.belvelix.realtor.mylistings

import androidx.lifecycle.Observer
import com.belvelix.realtor_core.javalib.model.requests.HiddenListings
import com.belvelix.repositories.StatefulData

class SuppressedPropertiesObserver(
    private val fragment: BaseMyListingsPageFragment,
    private val getSortStyle: () -> Int?
) : Observer<StatefulData<List<HiddenListings.HiddenProperty>>> {
    override fun onChanged(data: StatefulData<List<HiddenListings.HiddenProperty>>) {
        fragment.viewModel.postSuppressedPropertyChangeToUi(data) {
            // getSortStyle is read when the callback runs, not when the observer is created.
            fragment.viewModel.requestNewSearch(fragment.viewModel.createSearchCriteria(getSortStyle()))
        }
    }

}
