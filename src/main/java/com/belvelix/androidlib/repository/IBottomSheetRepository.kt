/*
 * Contract for sharing a bottom sheet's drag flag, velocity pair and previous state as read-only
 * LiveData.
 */
package com.belvelix.androidlib.repository

import androidx.lifecycle.LiveData

interface IBottomSheetRepository {

    val isDragging : LiveData<Boolean>

    fun setDragging(isDragging: Boolean)
    fun resetDragging()
    val velocity : LiveData<Pair<Float, Float>>
    fun setVelocity(x: Float, y: Float)
    fun resetVelocity()
    val prevState: LiveData<Int>
    fun setPrevState(prevState: Int)

}
