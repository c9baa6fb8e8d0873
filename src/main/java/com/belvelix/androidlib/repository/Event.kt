/*
 * Pairs an EventAction with the locations it is addressed to, plus a consumed flag that starts
 * false. The flag only ever moves from false to true.
 */
package com.belvelix.androidlib.repository

import java.util.Objects

class Event(val action : EventAction , vararg val receiver : ObservationLocation )  {

    private var consumed = false
    fun markConsumed() {
        consumed = true
    }

    fun isConsumed() = consumed



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Event

        // The vararg receivers form an array, so contentEquals compares the elements; == would
        // compare array identity.
        return this.consumed == other.consumed && receiver.contentEquals(other.receiver)
    }

    override fun hashCode(): Int {
        return Objects.hash(consumed, receiver.contentHashCode())
    }

}
