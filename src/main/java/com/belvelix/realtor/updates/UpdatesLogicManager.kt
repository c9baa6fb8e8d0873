/*
 * Decides which update sections load and show. A true mShowAllUpdates forces every check to true;
 * otherwise each check reflects its real condition.
 */
package com.belvelix.realtor.updates

import com.belvelix.realtor.updates.data.UpdatesRepository

class UpdatesLogicManager(private val mShowAllUpdates: Boolean) {
    fun shouldNotShowAdditionalData(hasLocation: Boolean, hasUpdates: Boolean): Boolean {
        // && binds tighter than ||, so without the override both a location and updates are
        // needed.
        return mShowAllUpdates || hasLocation && hasUpdates
    }

    fun shouldShow(list: List<*>): Boolean {
        return mShowAllUpdates || !list.isEmpty()
    }

    fun shouldLoadAsNewUser(updatesRepository: UpdatesRepository): Boolean {
        return mShowAllUpdates || updatesRepository.isNewUser
    }

    fun shouldLoadAsExistingUser(updatesRepository: UpdatesRepository): Boolean {
        return mShowAllUpdates || !updatesRepository.isNewUser
    }

    fun notEnoughSections(size: Int): Boolean {
        return mShowAllUpdates || size < 3
    }
}
