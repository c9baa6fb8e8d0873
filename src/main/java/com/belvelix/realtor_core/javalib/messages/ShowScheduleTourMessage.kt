/*
 * Message wrapping a nullable property id, exposed through a getter.
 */
package com.belvelix.realtor_core.javalib.messages

class ShowScheduleTourMessage(mPropertyId: String?) {
    private var mPropertyId: String? = mPropertyId

    fun getPropertyId(): String ? {
        return mPropertyId
    }
}
