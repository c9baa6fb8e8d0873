/*
 * Contract for registering observers per lifecycle owner and location and dispatching Events to
 * them.
 */
package com.belvelix.androidlib.repository

import androidx.lifecycle.LifecycleOwner

interface IEventRepository {

    fun observe(
        lifecycleOwner: LifecycleOwner,
        observationLocation: ObservationLocation
    )

    /**
     * Default dispatch passes immediate = false.
     */
    fun postEvent( event : Event ) {
        dispatchEvent(event, false)
    }

    fun dispatchEvent( event : Event, immediate : Boolean )
}
