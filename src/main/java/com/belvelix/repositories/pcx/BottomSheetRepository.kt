/*
 * Holds bottom sheet drag state, fling velocity and the previous integer state as LiveData for
 * observers. setDragging and setVelocity post from any thread and land later on the main thread.
 * The reset methods and setPrevState assign directly and must run on the main thread.
 */
package com.belvelix.repositories.pcx

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvelix.androidlib.repository.IBottomSheetRepository

class BottomSheetRepository : IBottomSheetRepository {
    override val velocity: MutableLiveData<Pair<Float, Float>> = MutableLiveData()
    private val dragging: MutableLiveData<Boolean> = MutableLiveData()
    override val prevState: MutableLiveData<Int> = MutableLiveData()

    override fun setPrevState(intState: Int) {
        prevState.value = intState
    }

    override fun setDragging(isDragging: Boolean) {
        dragging.postValue(isDragging)
    }

    override fun resetDragging() {
        dragging.value = false
    }

    override fun setVelocity(x: Float, y: Float) {
        velocity.postValue(Pair(x, y))
    }

    override fun resetVelocity() {
        velocity.value = null
    }

    override val isDragging: LiveData<Boolean>
        get() = dragging
}
