/*
 * Declares a one-method callback interface whose onItemClicked takes no arguments.
 */
package com.belvelix.realtor.main.menu

interface SearchCriteriaClickedListener {
    fun onItemClicked()
}
