package com.belvelix.androidlib.search.views

/**
 * Source of saved listing request
 */
enum class SavingSource {
    /**
     * UNKNOWN covers requests whose origin is not one of the listed sources.
     */
    UPDATES, FAVORITE, CONTACTED, UNKNOWN
}
