/*
 * Merges two LiveData sources into one that emits a Pair of their latest values whenever either
 * source changes.
 */
package com.belvelix.realtor.util.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class PairLiveData<A, B> : MediatorLiveData<Pair<A?, B?>> {
    /**
     * These cache the latest value from each source, and a side that has not emitted yet stays
     * null in the pair.
     */
    var a: A? = null
    var b: B? = null
    constructor(aLiveData: LiveData<A>,
                bLiveData: LiveData<B>) {
        addSource(aLiveData, object : Observer<A> {
            override fun onChanged(output: A) {
                a = output
                value = Pair(output, b)
            }
        })

        addSource(bLiveData, object : Observer<B> {
            override fun onChanged(output: B) {
                b = output
                value = Pair(a, output)
            }
        })
    }
}
