/*
 * Applies a newly delivered remote config to a My Listings page. It stores the config on the
 * fragment and sets up pull-to-refresh, the search-state binding and the listings-map observer,
 * but only for a signed-in user on SavedHomes or Contacted; in every other case pull-to-refresh is
 * disabled. It then builds a fresh results adapter and attaches it to the list. getSortStyle is
 * called each time criteria are built, so the sort that is current at that moment is applied.
 */
package com.belvelix.realtor.mylistings

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.realtor.search.criteria.ContactedListingsSearchCriteria
import com.belvelix.realtor.search.criteria.FavoriteListingsSearchCriteria
import com.belvelix.realtor_core.settings.variants.IFirebaseRemoteConfigDelegate
import com.belvelix.realtor_core.utils.Strings
import com.belvelix.searchresults.SearchResultsRecyclerViewAdapter

class RemoteConfigObserver(
    private val fragment: BaseMyListingsPageFragment,
    private val getSortStyle: () -> Int?
) : Observer<IFirebaseRemoteConfigDelegate> {

    override fun onChanged(config: IFirebaseRemoteConfigDelegate) {
        fragment.config = config

        // Signed-in here means a non-empty access token, and page types other than SavedHomes and
        // Contacted go to the else branch.
        if (Strings.isNonEmpty(fragment.accessToken) && fragment.viewModel.getMyListingsType() in arrayOf(
                MyListingsType.SavedHomes, MyListingsType.Contacted
            )
        ) {
            // A pull re-runs the search and also re-fetches property notes.
            fragment.swipeRefreshLayout?.setOnRefreshListener {
                fragment.viewModel.requestNewSearch(fragment.viewModel.createSearchCriteria(getSortStyle()))
                fragment.viewModel.retrievePropertyNotes()
            }

            // While searching is true, pulling is disabled. A false value also clears the spinner,
            // while a null value re-enables pulling and leaves the spinner as it is.
            fragment.viewModel.getSearching().observe(fragment.viewLifecycleOwner, {
                fragment.swipeRefreshLayout?.isEnabled = it != true
                if (it == false) fragment.swipeRefreshLayout?.isRefreshing = false
            })

            when (fragment.viewModel.getMyListingsType()) {
                MyListingsType.SavedHomes -> {
                    // Clearing existing observers first keeps a repeated config emission from
                    // adding a second map observer, which would otherwise handle each map change
                    // twice.
                    fragment.viewModel.getFavoriteListingsMap().removeObservers(fragment.viewLifecycleOwner)
                    fragment.viewModel.getFavoriteListingsMap().observe(fragment.viewLifecycleOwner, {
                        // New criteria are built on each map emission, and if the view model
                        // returns a different criteria type, the cast gives null and the emission
                        // is skipped.
                        val criteria =
                            fragment.viewModel.createSearchCriteria(getSortStyle()) as? FavoriteListingsSearchCriteria
                        criteria?.let { criteria ->
                            // A home saved or contacted since the last fetch has a null entry until
                            // the fetch supplies its listing; only fetched listings are shown.
                            criteria.searchResults.addAll(
                                fragment.sortingListingUtil.performSort(
                                    criteria.selectedSortStyle,
                                    it.values.filterNotNull()
                                )
                            )
                            // The criteria are recorded as the last successful search, then
                            // published to the UI, and only after that is the search state ended.
                            fragment.viewModel.setLastSuccessfulSearchCriteria(criteria)
                            fragment.viewModel.postSearchCriteriaToUi(criteria)
                            fragment.viewModel.stopSearching()
                        }
                    })
                }
                // This branch mirrors SavedHomes, using the contacted listings map and
                // ContactedListingsSearchCriteria.
                MyListingsType.Contacted -> {
                    fragment.viewModel.getContactedListingsMap().removeObservers(fragment.viewLifecycleOwner)
                    fragment.viewModel.getContactedListingsMap().observe(fragment.viewLifecycleOwner, {
                        val criteria =
                            fragment.viewModel.createSearchCriteria(getSortStyle()) as? ContactedListingsSearchCriteria
                        criteria?.let { criteria ->
                            criteria.searchResults.addAll(
                                fragment.sortingListingUtil.performSort(
                                    criteria.selectedSortStyle,
                                    it.values.filterNotNull()
                                )
                            )
                            fragment.viewModel.setLastSuccessfulSearchCriteria(criteria)
                            fragment.viewModel.postSearchCriteriaToUi(criteria)
                            fragment.viewModel.stopSearching()
                        }
                    })
                }
                else -> Unit
            }
        } else {
            // Signed-out users and other page types get no pull-to-refresh.
            fragment.swipeRefreshLayout?.isEnabled = false
        }

        // The fourth argument is the signed-in flag, and the last flag is false only for Hidden
        // and Contacted pages.
        val adapter = SearchResultsRecyclerViewAdapter(
            fragment.context,
            fragment.authenticationSettings,
            fragment.settings,
            Strings.isNonEmpty(fragment.accessToken),
            fragment.viewModel.getMyListingsType() != MyListingsType.Hidden && fragment.viewModel.getMyListingsType() != MyListingsType.Contacted
        )
        adapter.setOnItemClickListener(fragment.onClickListener)
        fragment.mRecyclerViewAdapter = adapter
        // The fragment keeps the adapter, and the list receives it cast to a plain
        // RecyclerView.Adapter.
        fragment.srpListingsListView?.adapter = fragment.mRecyclerViewAdapter as RecyclerView.Adapter<*>
    }
}
