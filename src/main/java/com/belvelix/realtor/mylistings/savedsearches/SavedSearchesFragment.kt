/*
 * Sets up the my-searches screen for saved searches. The init block picks the SAVED_SEARCHES list
 * type, and the three overrides supply the empty-state image, title and description. The view
 * model is built lazily by the injected factory, with a saved-state bundle that tags it as
 * SavedSearches.
 */
package com.belvelix.realtor.mylistings.savedsearches

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.androidlib.vm.GenericSavedStateViewModelFactory
import com.belvelix.realtor.R
import com.belvelix.realtor.main.menu.MenuListArrayAdapter
import com.belvelix.realtor.mylistings.BaseMySearchesFragment
import com.belvelix.realtor.mylistings.vm.MySearchesViewModel
import com.belvelix.realtor.mylistings.vm.MySearchesViewModelFactory
import javax.inject.Inject

class SavedSearchesFragment : BaseMySearchesFragment() {

    init {
        setListType(MenuListArrayAdapter.DisplayOption.SAVED_SEARCHES)
    }

    override fun noResultsImageResource(): Int {
        return R.drawable.ic_empty_searches
    }

    override fun noResultsTitleId(): Int {
        return R.string.my_listings_no_properties_saved_searches_title
    }

    override fun noResultsDescriptionId(): Int {
        return R.string.my_listings_no_properties_saved_searches_description
    }

    /**
     * This must be injected before viewModel is first read, because the lazy block below touches
     * it; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: MySearchesViewModelFactory

    override val viewModel: MySearchesViewModel by viewModels {
        // The "MY_LISTINGS_TYPE" key has to match the key MySearchesViewModel reads from its
        // SavedStateHandle. On a mismatch, myListingsType is null there and trackGoToSearches
        // queues nothing.
        val savedStateArguments = bundleOf(
            "MY_LISTINGS_TYPE" to MyListingsType.SavedSearches
        )
        GenericSavedStateViewModelFactory(viewModelFactory, this, savedStateArguments)
    }
}
