/*
 * Supplies the pages of a ViewPager2 with one fragment per listings type, mapping each page
 * position to a type through MyListingsType. The saved and recent searches pages have creation
 * tracking turned off. They also get a listener that, on an item click, posts an event asking to
 * navigate to searches, tagged with the SRP location. The other pages are created as plain new
 * fragments.
 */
package com.belvelix.realtor.mylistings

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.androidlib.repository.Event
import com.belvelix.androidlib.repository.NavigateToSearches
import com.belvelix.androidlib.repository.ObservationLocation
import com.belvelix.realtor.main.menu.SearchCriteriaClickedListener
import com.belvelix.realtor.mylistings.contactedhomes.ContactedHomesFragment
import com.belvelix.realtor.mylistings.hiddenhomes.HiddenHomesFragment
import com.belvelix.realtor.mylistings.recenthomes.RecentHomesFragment
import com.belvelix.realtor.mylistings.recentsearches.RecentSearchesFragment
import com.belvelix.realtor.mylistings.savedhomes.SavedHomesFragment
import com.belvelix.realtor.mylistings.savedsearches.SavedSearchesFragment

class MyListingsFragmentStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * The page count comes from MyListingsType, so it must match the positions that getByPosition
     * can resolve.
     */
    override fun getItemCount() = MyListingsType.count

    override fun createFragment(position: Int): Fragment {
        // The when has no else branch, so as an expression it must cover every MyListingsType
        // value. Adding a type needs a new branch here.
        return when (MyListingsType.getByPosition(position)) {
            MyListingsType.SavedHomes -> SavedHomesFragment()
            MyListingsType.SavedSearches -> SavedSearchesFragment().apply {
                setShouldTrackFragmentCreation(false)
                setSearchCriteriaClickedListener(object : SearchCriteriaClickedListener {
                    override fun onItemClicked() {
                        eventRepository.postEvent(Event(NavigateToSearches(false), ObservationLocation.SRP))
                    }
                })
            }
            MyListingsType.RecentSearches -> RecentSearchesFragment().apply {
                setShouldTrackFragmentCreation(false)
                setSearchCriteriaClickedListener(object : SearchCriteriaClickedListener {
                    override fun onItemClicked() {
                        eventRepository.postEvent(Event(NavigateToSearches(false), ObservationLocation.SRP))
                    }
                })
            }
            MyListingsType.RecentlyViewed -> RecentHomesFragment()
            MyListingsType.Contacted -> ContactedHomesFragment()
            MyListingsType.Hidden -> HiddenHomesFragment()
        }
    }
}
