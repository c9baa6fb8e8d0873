/*
 * Backs a tabbed pager of gallery fragments. addTab appends a fragment with its span count, a
 * title and a name at the same index of three parallel lists, which page lookups read by position.
 */
package com.belvelix.ldplib.gallery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CategoryTabAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    private val fragments = ArrayList<ScrollableGalleryFragment>()
    private val titles = ArrayList<String>()
    private val names = ArrayList<String>()

    fun addTab(spanCount:Int, title: String, name: String) {
        ScrollableGalleryFragment().apply {
            val fragment = this
            setSpanCount(spanCount)
            fragments.add(fragment)
            titles.add(title)
            names.add(name)
        }
    }

    fun getTabName(position: Int) = names[position]

    fun updateFragments(spanCount: Int) {
        fragments.forEach {
            it.updateLayout(spanCount)
        }
    }
    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]

    override fun getPageTitle(position: Int) = titles[position]

    /**
     * POSITION_NONE marks every page as changed, so a data-set change rebuilds all pages.
     */
    override fun getItemPosition(`object`: Any) = POSITION_NONE
}
