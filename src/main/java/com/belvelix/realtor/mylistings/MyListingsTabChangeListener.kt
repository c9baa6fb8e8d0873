/*
 * Declares a single callback for a change of listings tab.
 */
package com.belvelix.realtor.mylistings

interface MyListingsTabChangeListener {
    fun onTabChange()
}
