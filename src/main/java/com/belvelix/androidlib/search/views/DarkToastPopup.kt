/*
 * Defines a PopupWindow subclass for dark toasts, plus an extension that shows any popup at the
 * bottom centre of the anchor view's window.
 */
package com.belvelix.androidlib.search.views

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

class DarkToastPopup(
    view: View,
    width: Int,
    height: Int,
    focusable: Boolean
) : PopupWindow(view, width, height, focusable)

/**
 * Does nothing when the anchor view is null.
 */
fun PopupWindow.showAtBottomOfView(view: View?) {
    view?.let { this.showAtLocation(it, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0) }
}
