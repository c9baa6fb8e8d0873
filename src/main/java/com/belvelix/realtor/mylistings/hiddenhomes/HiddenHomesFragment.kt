/*
 * Page fragment that lists hidden homes. It builds its MyListingsViewModel through the injected
 * factory, wrapped in GenericSavedStateViewModelFactory, with MyListingsType.Hidden passed in the
 * arguments bundle. It also supplies the title, description and image shown when that list is
 * empty.
 */
package com.belvelix.realtor.mylistings.hiddenhomes

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.androidlib.vm.GenericSavedStateViewModelFactory
import com.belvelix.realtor.R
import com.belvelix.realtor.mylistings.BaseMyListingsPageFragment
import com.belvelix.realtor.mylistings.vm.MyListingsViewModel
import com.belvelix.realtor.mylistings.vm.MyListingsViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class HiddenHomesFragment : BaseMyListingsPageFragment() {

    @Inject
    lateinit var viewModelFactory: MyListingsViewModelFactory

    /**
     * The factory lambda runs lazily on the first access to viewModel, so viewModelFactory must
     * already be injected by then, which onAttach ensures.
     */
    override val viewModel by viewModels<MyListingsViewModel> {
        val args = Bundle().apply {
            putSerializable("MY_LISTINGS_TYPE", MyListingsType.Hidden)
        }
        GenericSavedStateViewModelFactory(viewModelFactory, this, args)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected factory is set before any later
        // lifecycle code reads the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun noResultsTitleId() = R.string.my_listings_no_properties_hidden_home_title

    override fun noResultsDescriptionId() =
        R.string.my_listings_no_properties_hidden_home_description

    override fun noResultsImageResource(): Int = R.drawable.ic_empty_hidden

}
