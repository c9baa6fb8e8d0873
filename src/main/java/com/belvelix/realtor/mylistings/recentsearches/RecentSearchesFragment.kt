/*
 * Shows the recent-searches page of the my-listings screens. It fixes the list type at
 * construction and builds its view model through a saved-state factory whose arguments carry
 * MyListingsType.RecentSearches.
 */
package com.belvelix.realtor.mylistings.recentsearches

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.androidlib.vm.GenericSavedStateViewModelFactory
import com.belvelix.realtor.main.menu.MenuListArrayAdapter
import com.belvelix.realtor.mylistings.BaseMySearchesFragment
import com.belvelix.realtor.mylistings.vm.MySearchesViewModel
import com.belvelix.realtor.mylistings.vm.MySearchesViewModelFactory
import javax.inject.Inject

class RecentSearchesFragment : BaseMySearchesFragment() {

    @Inject
    lateinit var viewModelFactory: MySearchesViewModelFactory

    init {
        setListType(MenuListArrayAdapter.DisplayOption.RECENT_SEARCHES)
    }

    /**
     * Zero is returned here and for both text ids, so this page gives no empty-state image or text
     * resource.
     */
    override fun noResultsImageResource(): Int {
        return 0
    }

    override fun noResultsTitleId(): Int {
        return 0
    }

    override fun noResultsDescriptionId(): Int {
        return 0
    }

    /**
     * The factory lambda runs on first access and reads viewModelFactory, so that field must be
     * injected before then.
     */
    override val viewModel: MySearchesViewModel  by viewModels {
        val bundle = Bundle().apply {
            putSerializable("MY_LISTINGS_TYPE", MyListingsType.RecentSearches)
        }
        GenericSavedStateViewModelFactory(viewModelFactory, this, bundle)
    }

}
