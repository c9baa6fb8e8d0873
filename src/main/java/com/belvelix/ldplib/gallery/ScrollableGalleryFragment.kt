package com.belvelix.ldplib.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belvelix.ldplib.R

/**
 * One photo category of the scrollable gallery. Its "span count" is the index of its category in
 * the gallery's categorized photos; the grid's column count comes from setupGrid/updateLayout.
 * The hosting ScrollableGalleryActivity builds the adapter for it.
 */
class ScrollableGalleryFragment : Fragment() {

    private var categoryIndex = 0
    private var adapter: ScrollableGalleryAdapter? = null
    private var recyclerView: RecyclerView? = null
    private val scrollListeners = mutableListOf<RecyclerView.OnScrollListener>()

    fun setSpanCount(spanCount: Int) {
        categoryIndex = spanCount
    }

    fun getSpanCount(): Int = categoryIndex

    fun setAdapter(adapter: ScrollableGalleryAdapter) {
        this.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_scrollable_gallery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val grid = view.findViewById<RecyclerView>(R.id.scrollable_gallery_fragment_recycler_view)
        recyclerView = grid
        scrollListeners.forEach { grid.addOnScrollListener(it) }
        val galleryActivity = activity as? ScrollableGalleryActivity ?: return
        val listing = galleryActivity.mGalleryViewModel.listingModel.value ?: return
        galleryActivity.setupRecyclerView(listing, grid, this)
    }

    override fun onDestroyView() {
        recyclerView = null
        super.onDestroyView()
    }

    /**
     * Lays the grid out with spanSize columns (1 gives the single wide column) and scrolls to
     * position.
     */
    fun setupGrid(spanSize: Int, position: Int) {
        val grid = recyclerView ?: return
        grid.layoutManager = StaggeredGridLayoutManager(spanSize, StaggeredGridLayoutManager.VERTICAL)
        adapter?.let {
            it.setMultiColumn(spanSize == 1)
            grid.adapter = it
        }
        (grid.layoutManager as StaggeredGridLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    /** Listens to the grid's scrolling, now or once its view is created. */
    fun addScrollListener(scrollListener: RecyclerView.OnScrollListener) {
        scrollListeners.add(scrollListener)
        recyclerView?.addOnScrollListener(scrollListener)
    }

    fun updateLayout(spanCount: Int) {
        setupGrid(spanCount, 0)
    }
}
