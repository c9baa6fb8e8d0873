package com.belvelix.androidlib.repository

interface EventConsumer {

    /**
     * Returns true when the event was consumed.
     */
    fun consumeEvent(event: Event) : Boolean //true = event consumed

}
