/*
 * Shows the saved-homes page of the my-listings screens and keeps its results in step when a home
 * is saved or unsaved. Injection in onAttach fills viewModelFactory, which the lazily built view
 * model reads through a saved-state factory tagged with MyListingsType.SavedHomes.
 * invalidateSavedHomes edits the view model's last successful favorite criteria in place, then
 * posts them back to the UI.
 */
package com.belvelix.realtor.mylistings.savedhomes

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.androidlib.search.views.SavingStatus
import com.belvelix.androidlib.vm.GenericSavedStateViewModelFactory
import com.belvelix.realtor.R
import com.belvelix.realtor.mylistings.BaseMyListingsPageFragment
import com.belvelix.realtor.mylistings.vm.MyListingsViewModel
import com.belvelix.realtor.mylistings.vm.MyListingsViewModelFactory
import com.belvelix.realtor.search.criteria.FavoriteListingsSearchCriteria
import com.belvelix.realtor.search.results.SearchResults
import com.belvelix.realtor.type.CollaboratorRoleType
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Fragment for saved homes.
 */
class SavedHomesFragment : BaseMyListingsPageFragment() {


    @Inject
    lateinit var viewModelFactory: MyListingsViewModelFactory

    override val viewModel: MyListingsViewModel  by viewModels {
        val bundle = Bundle().apply {
            putSerializable("MY_LISTINGS_TYPE", MyListingsType.SavedHomes)
        }
        GenericSavedStateViewModelFactory(viewModelFactory, this, bundle)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before any lifecycle
        // step can read viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

    }

    override fun noResultsImageResource() = R.drawable.ic_empty_saved

    override fun noResultsTitleId() = R.string.my_listings_no_properties_saved_home_title

    override fun noResultsDescriptionId() = R.string.my_listings_no_properties_saved_home_description

    // Updates the favorite flag of the given property and keeps only cobuyer or favorite results.
    fun invalidateSavedHomes(property: RealtyEntity?, savingStatus: SavingStatus) {
        viewModel.getLastSuccessfulSearchCriteria()?.also { searchCriteria ->
            if (searchCriteria !is FavoriteListingsSearchCriteria) {
                return
            }
            val searchCriteriaSavedProperties = searchCriteria
            val searchResults = SearchResults()
            for (searchProperty in searchCriteriaSavedProperties.searchResults) {
                // Matching uses ==; a status other than Saved or UnSaved, or a null
                // cobuyerProperty, leaves the flag as it is.
                if (searchProperty == property) {
                    if (savingStatus is SavingStatus.Saved) {
                        searchProperty.cobuyerProperty?.isFavorite = true
                    } else if (savingStatus is SavingStatus.UnSaved) {
                        searchProperty.cobuyerProperty?.isFavorite = false
                    }

                }
                // A result is kept if it is a cobuyer's or still a favorite; e.g. after unsaving
                // one of three non-cobuyer favorites, two remain. Results with no cobuyerProperty
                // are dropped.
                if (searchProperty.cobuyerProperty?.role == CollaboratorRoleType.COBUYER.rawValue() || searchProperty.cobuyerProperty?.isFavorite == true) {
                    searchResults.add(searchProperty)
                }
            }
            searchCriteriaSavedProperties.searchResults.retainAll(searchResults)
            // When no favorite indexes are available, the empty fallback list clears itemList.
            searchCriteriaSavedProperties.itemList.retainAll(savedListingsManager.getFavoritePropertyIndexes()?.toList() ?: listOf())
            viewModel.postSearchCriteriaToUi(searchCriteria)
            // With no results left, the list is redrawn from the view model's map-list value.
            if (searchResults.size == 0) {
                updateList(viewModel.getMapListValue(), searchCriteria)
            }
        }
    }
}
