/*
 * Names two resource kinds, saved contacted listings and saved listings.
 */
package com.belvelix.androidlib.mylistings

enum class ResourceType() {
  SAVED_CONTACTED_LISTINGS,
  SAVED_LISTINGS
}
