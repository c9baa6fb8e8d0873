/*
 * Sealed root type for the actions an Event carries, extended by the action classes in this
 * package.
 */
package com.belvelix.androidlib.repository

sealed class EventAction() {

}
