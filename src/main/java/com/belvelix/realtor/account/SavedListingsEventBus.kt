/*
 * Merges saved-property changes into one sticky SavedPropertyChangedMessage: each call removes the
 * pending message and reposts, appending the index to its list.
 */
package com.belvelix.realtor.account

import com.belvelix.androidlib.eventbus.SavedPropertyChangedMessage
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import org.greenrobot.eventbus.EventBus

class SavedListingsEventBus {
    fun sendBusEvent(idx: PropertyIndex?) {
        val oldMessageType: SavedPropertyChangedMessage? =
            EventBus.getDefault().removeStickyEvent(SavedPropertyChangedMessage::class.java)
        when (idx) {
            // A null index posts a message built with no arguments, dropping any indexes already
            // collected.
            null -> EventBus.getDefault().postSticky(SavedPropertyChangedMessage())
            else -> {
                if (oldMessageType == null) {
                    val messageType = SavedPropertyChangedMessage(
                        mutableListOf(idx)
                    )
                    EventBus.getDefault().postSticky(messageType)
                } else if (oldMessageType.propertyIndicies == null) {
                    EventBus.getDefault().postSticky(SavedPropertyChangedMessage())
                } else {
                    // Mutates the old message's list in place; an index already present is added
                    // again.
                    oldMessageType.propertyIndicies.add(idx)
                    EventBus.getDefault().postSticky(
                        SavedPropertyChangedMessage(oldMessageType.propertyIndicies)
                    )
                }
            }
        }
    }
}
