package com.belvelix.androidlib.mylistings

import androidx.lifecycle.MutableLiveData

/**
 * Reads the map in a LiveData, falling back to an empty HashMap when either is null.
 */
fun getLoadableMap(loadColls: MutableLiveData<Map<Any, Boolean>>?): Map<Any, Boolean> {
    return loadColls?.value?: hashMapOf()
}
