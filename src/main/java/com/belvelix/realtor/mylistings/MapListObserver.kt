/*
 * Updates a BaseMyListingsPageFragment from each emitted triple of search criteria, target view
 * type and a no-results flag. The update runs only when the criteria class matches the fragment's
 * listings type, so results for another tab are ignored. It toggles the no-listings view and flips
 * the map/list button. When the criteria deep-equal the last successful search, it redraws the map
 * or rebuilds the list and keeps the list's scroll position. Finally it refreshes the button's
 * accessibility label and passes hidden results to the view model.
 */
package com.belvelix.realtor.mylistings

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.realtor.R
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria
import com.belvelix.realtor.search.criteria.ContactedListingsSearchCriteria
import com.belvelix.realtor.search.criteria.FavoriteListingsSearchCriteria
import com.belvelix.realtor.search.criteria.HiddenListingsSearchCriteria
import com.belvelix.realtor.search.criteria.RecentlyViewedSearchCriteria
import com.belvelix.realtor.search.results.activity.SearchResultsActivity
import com.belvelix.realtor_core.javalib.model.MyListingsViewType

internal class MapListObserver<T>(private val fragment: BaseMyListingsPageFragment) :
    Observer<Triple<AbstractSearchCriteria?, MyListingsViewType, Boolean?>> {
    override fun onChanged(data: Triple<AbstractSearchCriteria?, MyListingsViewType, Boolean?>) {
        // Distance in pixels from the list's top padding to the first visible row's top, used to
        // restore the scroll position after the rows are replaced.
        var offset = 0
        val newSearch = data.first
        val nextViewType = data.second
        val showNoResults = data.third
        // Null criteria leave the whole view unchanged.
        if (newSearch == null) {
            return
        }

        val newSearchResults = newSearch.searchResults
        // Each listings type accepts only its own criteria class; for example, SavedHomes with a
        // RecentlyViewedSearchCriteria skips every update below.
        if (fragment.viewModel.getMyListingsType() == MyListingsType.SavedHomes && newSearch is FavoriteListingsSearchCriteria
            || fragment.viewModel.getMyListingsType() == MyListingsType.RecentlyViewed && newSearch is RecentlyViewedSearchCriteria
            || fragment.viewModel.getMyListingsType() == MyListingsType.Contacted && newSearch is ContactedListingsSearchCriteria
            || fragment.viewModel.getMyListingsType() == MyListingsType.Hidden && newSearch is HiddenListingsSearchCriteria
        ) {
            // Show or hide the no listings view
            if (newSearchResults.isEmpty() && java.lang.Boolean.FALSE == showNoResults) {
                // The empty state is shown only when the flag is exactly false; a null flag
                // neither shows nor hides it.
                fragment.showNoListings()
            } else if (fragment.noListingsView != null && fragment.noListingsView!!.visibility == View.VISIBLE && true == showNoResults
            ) {
                // The empty state is hidden only while visible and when the flag is exactly true.
                fragment.hideNoListings()
            }

            // Handles when the search is in MAP or LIST view
            when (nextViewType) {
                MyListingsViewType.MAP -> {
                    // In map mode the button offers the list, so it shows the list icon and label;
                    // LIST mode does the reverse.
                    fragment.mapListButton?.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_icon_list, 0, 0, 0
                    )
                    fragment.mapListButton?.text = fragment.getString(R.string.list)
                    if (newSearch.deepEquals(fragment.viewModel.getLastSuccessfulSearchCriteria())) {
                        // only updates the UI when the search is returned.
                        if (!newSearchResults.isEmpty() && showNoResults == false) {
                            fragment.updateMap(newSearch)
                            fragment.hideNoListings(nextViewType)
                        } else if (showNoResults == false) {
                            // With no results and a false flag, the map is hidden so the empty
                            // state takes its place.
                            fragment.hideMap()
                            fragment.showNoListings()
                        }
                    }

                    // Unhide the bottom nav bar
                    (fragment.activity as? SearchResultsActivity)?.unhideBottomNavBar()
                }
                MyListingsViewType.LIST -> {
                    fragment.mapListButton?.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_map_icon_black, 0, 0, 0
                    )
                    fragment.mapListButton?.text = fragment.getString(R.string.map)
                    if (newSearch.deepEquals(fragment.viewModel.getLastSuccessfulSearchCriteria())) {
                        if (!newSearchResults.isEmpty() && showNoResults == false) {
                            // Position and offset are read before updateList replaces the rows.
                            // For example, a first row at top 40 with paddingTop 16 gives offset
                            // 24, and the list returns to the same row 24 pixels down.
                            val firstVisiblePosition =
                                (fragment.mLayoutManager?.findFirstVisibleItemPosition() ?: 0)
                            val firstView = fragment.srpListingsListView?.getChildAt(0)
                            // With no laid-out child the offset stays 0, and the row is restored
                            // flush with the top.
                            if (firstView != null) {
                                offset =
                                    firstView.top - (fragment.srpListingsListView?.paddingTop ?: 0)
                            }
                            fragment.hideMap()
                            fragment.updateList(nextViewType, newSearch)
                            // replaced again before it was laid out, the list has no first row: the place restored before stands, not the top
                            if (firstVisiblePosition != RecyclerView.NO_POSITION) {
                                fragment.mLayoutManager?.scrollToPositionWithOffset(
                                    firstVisiblePosition,
                                    offset
                                )
                            }
                        } else if (showNoResults == false) {
                            fragment.showNoListings()
                        }
                    }
                }
                else -> {
                }
            }

            // A new delegate is set on each emission. It reads the button text when accessibility
            // info is built, so text equal to the map string announces showing the map and any
            // other text announces showing the list.
            fragment.mapListButton?.accessibilityDelegate = (object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)

                    val label = if (fragment.mapListButton?.text == fragment.getString(R.string.map)) {
                        fragment.context?.getString(R.string.accessibility_show_in_map)
                    } else {
                        fragment.context?.getString(R.string.accessibility_show_in_list)
                    }

                    info.addAction(
                        AccessibilityNodeInfo.AccessibilityAction(
                            AccessibilityNodeInfo.ACTION_CLICK, label
                        )
                    )
                }
            })

            // Pass the hidden listings' results to the view model
            val myListingsType = fragment.viewModel.getMyListingsType()
            // Only the Hidden tab forwards its results to the view model.
            if (myListingsType == MyListingsType.Hidden && newSearch is HiddenListingsSearchCriteria) {
                fragment.viewModel.setHiddenPropertySummaries(newSearch.searchResults)
            }
        }
    }
}
