/*
 * Searches listings for a fixed city and state on every resume and sends the results to a list
 * fragment and a map fragment. Both fragments are looked up by route tag in the host activity's
 * fragment manager. Clicking a list item sends that item's property and listing IDs over the
 * Flutter "ldp" channel and then navigates to "/details2". The search subscription lives from
 * onResume to onPause. Injection in onCreate supplies searchManager, which onResume needs.
 */
package com.belvelix.realtor.main.flutter

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belvelix.androidlib.util.Toast
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper
import com.belvelix.flutterlib.embedded.feature.NavigateExtension
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder
import com.belvelix.realtor_core.javalib.search.SearchManager
import com.belvelix.searchresults.SearchResultsListFragment
import com.belvelix.searchresults.SearchResultsMap
import dagger.android.support.AndroidSupportInjection
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FlutterEntryPointSearchFragment : Fragment() {
    lateinit var searchManager: SearchManager

    private var searchSubscription: Subscription? = null

    /**
     * The cast throws if this fragment is hosted by any activity other than
     * FlutterFragmentInjectingActivity.
     */
    fun findRouteFragment(route: String): Fragment? {
        val activity = context as FlutterFragmentInjectingActivity
        val fragmentManager = activity.supportFragmentManager
        return fragmentManager.findFragmentByTag(route)
    }

    /**
     * The lookup runs on every access, and the cast throws if no fragment has that tag or if it
     * has another type.
     */
    val listFragment: SearchResultsListFragment
        get() = findRouteFragment("/my_listings") as SearchResultsListFragment

    val mapFragment: SearchResultsMap
        get() = findRouteFragment("/native_map") as SearchResultsMap


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toast.makeText(context, "The Entry Point Backend Fragment Initialized", Toast.LENGTH_LONG).show()

        // This fills searchManager, which must be set before onResume reads it.
        AndroidSupportInjection.inject(this)
    }

    override fun onResume() {
        super.onResume()
        val filter = SearchFilterBuilder().setCity("Seattle").setState("WA").build()
        // Cancelling any earlier search keeps two searches from delivering results after repeated
        // resumes.
        searchSubscription?.unsubscribe()
        // toList gathers every emitted entity into one list, delivered once when the search
        // completes. Work runs on the io scheduler, and results arrive on the main thread so the
        // fragments can be updated. The error callback does nothing, so a failed search leaves
        // both fragments as they were.
        searchSubscription = searchManager.performSearch(filter)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .toList()
            .subscribe({ realtyEntities ->
                listFragment.setListings(realtyEntities, false)
                mapFragment.setPropertyList(realtyEntities, true)
            }, { _ -> })
        listFragment.setOnItemClickListener { item ->
            FlutterEngineHelper.invokeMethod("ldp", "SetPropertyID", mapOf(Pair("PropertyID", item.property_id), Pair("ListingID", item.listing_id)))
            NavigateExtension.navigate(context, "/details2")
        }
    }

    override fun onPause() {
        // Setting the field to null lets the next onResume start with no subscription to cancel.
        searchSubscription?.unsubscribe()
        searchSubscription = null
        super.onPause()
    }
}
