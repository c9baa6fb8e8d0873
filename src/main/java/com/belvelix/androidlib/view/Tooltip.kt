/*
 * Popup window with a single builder, which inflates the my-listings filter tooltip layout, sizes
 * the popup to its content and dismisses it when the layout's close icon is tapped.
 */
package com.belvelix.androidlib.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.obdato.android.lib.R

/**
 * anchorView is passed to PopupWindow as its content view, so it is what the popup displays.
 */
class Tooltip private constructor(
    private val anchorView: View,
    width: Int,
    height: Int
) : PopupWindow(anchorView, width, height) {

    companion object {
        fun newMyListingsFilterTooltip(layoutInflater: LayoutInflater): Tooltip {
            val tooltipView = layoutInflater.inflate(R.layout.my_listings_filter_tooltip, null)
            val tooltipClose: ImageView = tooltipView.findViewById(R.id.tooltip_close)

            return Tooltip(tooltipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                tooltipClose.setOnClickListener {
                    dismiss()
                }
            }
        }
    }
}
