/*
 * Builds a dark error toast from either an event action or a favorite-listing error type. Each
 * source supplies a title id and a description id, which are used as string resources. init
 * inflates the shared dark-toast layout, shows each text only when its id is set and hides the
 * undo link. createPopup wraps the view in a non-focusable, full-width DarkToastPopup with a fade
 * animation.
 */
package com.belvelix.androidlib.search.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.belvelix.androidlib.repository.ShowErrorSomethingWentWrongDialog
import com.belvelix.androidlib.util.errorDescription
import com.belvelix.androidlib.util.errorTitle
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse
import com.obdato.android.lib.R

class ErrorToastView : CoordinatorLayout{
    private lateinit var titleTextView: TextView
    private lateinit var descriptionTextView: TextView
    /**
     * -1 marks an absent text, and both constructors assign these ids before init reads them.
     */
    private var titleResId = -1
    private var descriptionResId = -1

    constructor(context: Context, action: ShowErrorSomethingWentWrongDialog): super(context) {
        titleResId = action.titleId
        descriptionResId = action.descriptionId
        init(context)
    }

    constructor(context: Context, errorType: FavoriteListingResponse.FavoriteListingErrorType): super(context) {
        titleResId = errorType.errorTitle
        descriptionResId = errorType.errorDescription
        init(context)
    }

    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.my_listings_dark_toast, this, true)
        titleTextView = view.findViewById(R.id.my_listings_dark_toast_title)
        descriptionTextView = view.findViewById(R.id.my_listings_dark_toast_description)
        // For example, titleId -1 with a real descriptionId shows only the description line.
        if (titleResId == -1) {
            titleTextView.visibility = View.GONE
        } else {
            titleTextView.visibility = View.VISIBLE
            titleTextView.text = context.getString(titleResId)
        }

        if (descriptionResId == -1) {
            descriptionTextView.visibility = View.GONE
        } else {
            descriptionTextView.visibility = View.VISIBLE
            descriptionTextView.text = context.getString(descriptionResId)
        }

        // The shared layout's undo link has no role in an error toast, so it is always hidden.
        view.findViewById<TextView>(R.id.my_listings_dark_toast_undo_text).visibility = View.GONE
    }
}

fun ErrorToastView.createPopup(): DarkToastPopup = DarkToastPopup(
    this,
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    false
).apply {
    animationStyle = R.style.dark_toast_fade
}
