/*
 * Declares two search actions: refresh current results, or request a new search.
 */
package com.belvelix.realtor.mylistings

interface CanRunSearch {
    fun refreshCurrentResults()
    fun requestNewSearch()
}
