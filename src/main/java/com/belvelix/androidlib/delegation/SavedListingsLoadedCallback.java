/*
 * Reports success or failure of loading saved listings.
 */
package com.belvelix.androidlib.delegation;

public interface SavedListingsLoadedCallback {
    void onSavedListingsLoaded();
    void onSavedListingsLoadFailed();
}
