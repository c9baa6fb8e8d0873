/*
 * Supplies the contacted-homes page of the my-listings screen by reusing the base page fragment
 * and fixing only the listings type its view model loads and the empty-state image and strings.
 * Dagger fills the injected fields in onAttach, and they must be set before viewModel is first
 * read.
 */
package com.belvelix.realtor.mylistings.contactedhomes

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.belvelix.androidlib.delegation.ILegacySavedListingsStore
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.androidlib.vm.GenericSavedStateViewModelFactory
import com.belvelix.realtor.R
import com.belvelix.realtor.mylistings.BaseMyListingsPageFragment
import com.belvelix.realtor.mylistings.vm.MyListingsViewModel
import com.belvelix.realtor.mylistings.vm.MyListingsViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ContactedHomesFragment : BaseMyListingsPageFragment() {

    @Inject lateinit var viewModelFactory: MyListingsViewModelFactory

    @Inject lateinit var savedListings: ILegacySavedListingsStore

    /**
     * The bundle carries MY_LISTINGS_TYPE set to Contacted into the factory. The lambda runs only
     * on the first access of viewModel, so viewModelFactory must already be injected by then.
     */
    override val viewModel by viewModels<MyListingsViewModel> {
        GenericSavedStateViewModelFactory(
            viewModelFactory,
            this,
            Bundle().apply { putSerializable("MY_LISTINGS_TYPE", MyListingsType.Contacted) }
        )
    }

    override fun noResultsImageResource() = R.drawable.ic_empty_contacted

    override fun noResultsTitleId() = R.string.my_listings_no_properties_contacted_home_title

    override fun noResultsDescriptionId() = R.string.my_listings_no_properties_contacted_home_description

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit fields are set before any
        // base-class attach code or later lifecycle step can touch them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
