package com.belvelix.androidlib.repository

/**
 * Screens that can receive an Event.
 */
enum class ObservationLocation {
    SRP, LDP, USER_UPDATES_SRP, PHOTO_GALLERY, MY_LISTINGS
}
