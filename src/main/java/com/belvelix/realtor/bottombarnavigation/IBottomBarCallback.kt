/*
 * A single-method callback that lets a caller ask its implementer to close a fragment.
 */
package com.belvelix.realtor.bottombarnavigation

interface IBottomBarCallback {
    fun closeFragment()
}
