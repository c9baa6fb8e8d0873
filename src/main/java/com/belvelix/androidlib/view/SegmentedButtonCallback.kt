/*
 * Listener that receives an integer identifying the selected segment.
 */
package com.belvelix.androidlib.view

interface SegmentedButtonCallback {
    fun onSegmentSelected(segment: Int)
}
