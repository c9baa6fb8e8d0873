/*
 * Extends ISavedListingsStore with a callback that reports whether saved listings finished loading
 * or failed.
 */
package com.belvelix.androidlib.delegation

interface ILegacySavedListingsStore : ISavedListingsStore {
    fun setSavedListingsLoadedCallback(callback: SavedListingsLoadedCallback)
}
