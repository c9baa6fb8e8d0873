/*
 * Toolbar whose back-arrow navigation icon does not navigate: a tap only hides the soft keyboard
 * of the host Activity's focused view. Menu contents are swapped by showSrpListMenu and
 * showSrpMapMenu, and both clear the current menu first, so repeated calls never stack items.
 */
package com.belvelix.realtor.updates.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.Iconify
import com.joanzapata.iconify.fonts.MaterialIcons
import com.joanzapata.iconify.fonts.MaterialModule
import com.belvelix.realtor.updates.R

class UpdatesToolbar(private val mContext: Context, attrs: AttributeSet) : Toolbar(mContext, attrs) {

    init {
        // The Material icon module is registered before IconDrawable looks up md_arrow_back.
        Iconify.with(MaterialModule())

        this.navigationIcon = IconDrawable(mContext, MaterialIcons.md_arrow_back)
            .colorRes(R.color.icon)
            .actionBarSize()
        this.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A context that is not an Activity skips this step, and with no focused view
                // hideSoftKeyboard does nothing.
                if (mContext is Activity) {
                    hideSoftKeyboard(mContext, mContext.currentFocus)
                }
            }
        })
    }

    private fun hideSoftKeyboard(context: Context, view: View?) {
        view?.let {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun showSrpListMenu() {
        // Clearing first keeps repeated calls from inflating duplicate items.
        menu.clear()
        inflateMenu(R.menu.updates_srp_list_menu)
        // Recolours the text of the view_map action item to grey_900 after inflation.
        val mapView = findViewById<ActionMenuItemView>(R.id.view_map)
        mapView.setTextColor(ContextCompat.getColor(context, R.color.grey_900))
    }

    fun showSrpMapMenu() {
        // Leaves the toolbar with no menu items at all.
        menu.clear()
    }
}
