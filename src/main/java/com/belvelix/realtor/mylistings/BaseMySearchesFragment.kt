/*
 * Shows the saved-searches list inherited from ListMenuFragment and swaps it for an empty-state
 * view when the adapter has no real entries. onCreateView looks up the list, hint and stub views,
 * runs the check once, then registers a data set observer so every adapter change runs it again.
 * The empty-state view is inflated from the stub the first time it is needed and reused after
 * that. A null stub parent is how the code tells that inflation already happened. onResume reports
 * this fragment to a parent MyListingsFragment, and subclasses supply the view model.
 */
package com.belvelix.realtor.mylistings

import android.content.Context
import android.database.DataSetObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.belvelix.androidlib.repository.IEventRepository
import com.belvelix.androidlib.view.swipemenulistview.SwipeMenuListView
import com.belvelix.realtor.R
import com.belvelix.realtor.main.menu.SectionArrayAdapter
import com.belvelix.realtor.menu.fragment.ListMenuFragment
import com.belvelix.realtor.mylistings.vm.MySearchesViewModel
import dagger.android.support.AndroidSupportInjection
import java.lang.ref.WeakReference

abstract class BaseMySearchesFragment : ListMenuFragment(), CanHaveNoResults {
    // Components
    lateinit var eventRepository: IEventRepository

    // Views
    private lateinit var noSearchesView: View
    /**
     * Its parent becomes null once inflated, which is the only signal used to know whether
     * noSearchesView has been assigned.
     */
    private lateinit var noListingsViewStub: ViewStub
    private lateinit var swipeMenuList: SwipeMenuListView
    private lateinit var searchHintList: TextView
    abstract val viewModel: MySearchesViewModel

    /**
     * An adapter with zero items, or whose first item is an EmptyItem placeholder, counts as
     * empty.
     */
    private fun checkToShowOrHideNoSearchesView() {
        // If no real estate searches is show, then display no real estate searches view
        if (arrayAdapter.count == 0 || arrayAdapter.getItem(0) is SectionArrayAdapter.EmptyItem) { // empty message
            // A ViewStub can be inflated only while it still sits in its parent, so later calls
            // reuse the view inflated the first time.
            if (noListingsViewStub.parent != null) {
                noSearchesView = noListingsViewStub.inflate()
            }
            noSearchesView.visibility = View.VISIBLE
            swipeMenuList.visibility = View.GONE
            searchHintList.visibility = View.GONE
            // The listener is rebuilt and passed to setupNoListingsSearchesView each time the
            // empty state is shown; a tap records tracking before navigating to search results.
            setupNoListingsSearchesView(noSearchesView, object : View.OnClickListener {
                override fun onClick(v: View) {
                    viewModel.trackGoToSearches()
                    viewModel.navigateToSrp()
                }
            })
        } else {
            // If the stub was never inflated, noSearchesView is still uninitialized and reading it
            // would throw, so it is touched only after inflation.
            if (noListingsViewStub.parent == null) {
                noSearchesView.visibility = View.GONE
            }
            swipeMenuList.visibility = View.VISIBLE
            searchHintList.visibility = View.VISIBLE
        }
    }

    /*
     * Life Cycle
     */
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are populated before any
        // superclass attach work.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Looks up the list views and shows the no searches view when the list is empty
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the layout from getLayoutId; a null view ends setup early and
        // leaves the lateinit views unset.
        val v = super.onCreateView(inflater, container, savedInstanceState) ?: return null

        searchHintList = v.findViewById<View>(R.id.remove_search_hint_text) as TextView
        swipeMenuList = v.findViewById<View>(R.id.my_real_estate_list) as SwipeMenuListView
        noListingsViewStub = v.findViewById<View>(R.id.no_listings_view_stub) as ViewStub
        // Runs once here because the observer registered below fires only on later data changes.
        checkToShowOrHideNoSearchesView()

        // If the list data changes, re-evaluate
        registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                super.onChanged()
                checkToShowOrHideNoSearchesView()
            }
        })
        return v
    }

    override fun onResume() {
        super.onResume()
        // A null listings type skips reporting to the parent.
        val myListingsType = viewModel.myListingsType
        if (myListingsType != null) {
            val myListingsFragment = parentFragment
            // The parent receives only a WeakReference, so it does not keep this fragment alive
            // after it is destroyed.
            if (myListingsFragment is MyListingsFragment) {
                (myListingsFragment as MyListingsFragment?)?.setCurrentFragment(
                    myListingsType,
                    WeakReference(
                        this
                    )
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
