/*
 * Shows the given popup menu each time the view it is attached to is clicked.
 */
package com.belvelix.ldplib.gallery

import android.view.View
import android.widget.PopupMenu

class OverflowMenuClickListener(private val menu: PopupMenu) : View.OnClickListener {

    override fun onClick(v: View?) {
        menu.show()
    }
}
