/*
 * Handles each new search criteria for a My Listings page. For a signed-in user on SavedHomes or
 * Contacted, it loads through retrieveQuery, unless a deep-linked saved-homes action is pending.
 * Every other case runs a criteria search. The listings passed to that search's callback are
 * unsaved, and their count is shown in a snackbar while the activity is visible.
 */
package com.belvelix.realtor.mylistings

import android.view.View
import androidx.lifecycle.Observer
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.androidlib.util.makeNoLongerAvailableSnackBar
import com.belvelix.realtor.R
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria
import com.belvelix.realtor.util.ActivityLifecycle
import com.belvelix.realtor_core.utils.Strings

class SearchCriteriaObserver(
    private val fragment: BaseMyListingsPageFragment
) : Observer<AbstractSearchCriteria> {
    override fun onChanged(criteria: AbstractSearchCriteria?) {

        val myListingsType = fragment.viewModel.getMyListingsType()

        if (Strings.isNonEmpty(fragment.accessToken) && myListingsType in arrayOf(
                MyListingsType.SavedHomes, MyListingsType.Contacted
            )
        ) {
            // While a deep-linked saved-homes action is pending, no query starts and the searching
            // state is left unchanged.
            if (fragment.settings.deepLinkedSavedHomesAction.isEmpty()) {
                fragment.viewModel.retrieveQuery({
                    // The !! relies on the check above, since a null type fails the
                    // SavedHomes/Contacted membership test and never reaches this line.
                    fragment.viewModel.stopSearching()
                }, myListingsType!!)
            }
        } else {
            // The criteria, which may be null, are passed through unchanged together with the
            // fragment's current results.
            fragment.viewModel.runSearch(criteria, fragment.searchResults) { list ->
                if (fragment.activity != null && !ActivityLifecycle.isHidden(
                        fragment.activity,
                        true
                    )
                ) {
                    // listings returned here are no longer available, so they are unsaved
                    list.forEach {
                        // Each returned listing is unsaved with null as the second argument.
                        fragment.savedListingAdapter.unsaveFavorite(it, null)
                    }
                    // The snackbar appears only when at least one listing was removed. For
                    // example, three listings put "3" into the formatted message.
                    if (list.isNotEmpty()) {

                        // The snackbar is anchored to the activity's root content view, and none
                        // is shown if that view is missing.
                        fragment.activity?.findViewById<View>(android.R.id.content)?.let {
                            makeNoLongerAvailableSnackBar(
                                it, String.format(
                                    fragment.getString(R.string.listings_no_longer_available),
                                    "${list.size}"
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
