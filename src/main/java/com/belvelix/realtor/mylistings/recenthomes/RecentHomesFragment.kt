/*
 * Page fragment for recently viewed homes, built like the hidden-homes page but with
 * MyListingsType.RecentlyViewed passed to MyListingsViewModel through the same saved-state factory
 * wrapper. Each of its three no-results overrides returns 0 instead of a resource reference.
 */
package com.belvelix.realtor.mylistings.recenthomes

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.androidlib.vm.GenericSavedStateViewModelFactory
import com.belvelix.realtor.mylistings.BaseMyListingsPageFragment
import com.belvelix.realtor.mylistings.vm.MyListingsViewModel
import com.belvelix.realtor.mylistings.vm.MyListingsViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class RecentHomesFragment : BaseMyListingsPageFragment() {

    @Inject
    lateinit var viewModelFactory: MyListingsViewModelFactory

    override val viewModel by viewModels<MyListingsViewModel> {
        val args = Bundle().apply {
            putSerializable("MY_LISTINGS_TYPE", MyListingsType.RecentlyViewed)
        }
        GenericSavedStateViewModelFactory(viewModelFactory, this, args)
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        // Dagger fills viewModelFactory here, before super.onAttach, so the lazy viewModel
        // delegate finds it set.
        super.onAttach(context)
    }

    override fun noResultsTitleId(): Int = 0

    override fun noResultsDescriptionId(): Int = 0

    override fun noResultsImageResource(): Int = 0

}
