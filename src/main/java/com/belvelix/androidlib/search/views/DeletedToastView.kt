/*
 * Builds the dark toast shown after a saved listing is removed. The view inflates the shared
 * dark-toast layout, hides its description, sets the title from messageResId and can wire an undo
 * link. createPopup first announces the removal when accessibility is on, then wraps the view in a
 * non-focusable, full-width DarkToastPopup with a fade animation. The undo callback can be passed
 * to a constructor or set later through setOnUndoCallback; both paths reach bindUndoClick.
 */
package com.belvelix.androidlib.search.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.obdato.android.lib.R

/**
 * Saved listing delete undo dialog
 */
class DeletedToastView : CoordinatorLayout {
    private lateinit var undoTextView: TextView

    /**
     * Message-only constructor; it passes a null callback, so no undo click is bound.
     */
    constructor(context: Context, @StringRes messageResId: Int = R.string.removed): this(
        context,
        onUndoClick = null,
        messageResId
    )

    constructor(
        context: Context,
        onUndoClick: (() -> Unit)? = null,
        @StringRes messageResId: Int = R.string.removed
    ): super(context) {
        initView(context, onUndoClick, messageResId)
    }

    private fun initView(context: Context, onUndoClick: (() -> Unit)?, @StringRes messageResId: Int) {
        // With attachToRoot set to true, inflate returns the root, so view is this layout itself.
        val view = LayoutInflater.from(context).inflate(R.layout.my_listings_dark_toast, this, true)
        undoTextView = view.findViewById(R.id.my_listings_dark_toast_undo_text)
        view.findViewById<TextView>(R.id.my_listings_dark_toast_description).visibility =
            View.GONE
        view.findViewById<TextView>(R.id.my_listings_dark_toast_title).let {
            it.setText(messageResId)
        }

        setOnUndoCallback(onUndoClick)
    }

    fun hideUndoText() {
        undoTextView.visibility = View.GONE
    }

    fun setOnUndoCallback(onUndoClick: (() -> Unit)?) {
        // A null callback leaves any listener bound earlier in place instead of clearing it.
        if (onUndoClick != null) {
            bindUndoClick(onUndoClick)
        }
    }

    private fun bindUndoClick(onUndoClick: () -> Unit) {
        undoTextView.setOnClickListener{
            onUndoClick.invoke()
            // A disabled view performs no clicks, so the callback runs once at most.
            undoTextView.isEnabled = false
        }
    }
}

/**
 * Create saved listing deleted popup
 */
fun DeletedToastView.createPopup(): DarkToastPopup {
    /*
     * announce messages by sending accessibility events directly
     */
    val context = context
    val accessManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    if (accessManager.isEnabled) {
        val event = AccessibilityEvent.obtain()
        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        event.className = this::class.java.name
        event.packageName = context.packageName
        // The announced text is a fixed removal string, whatever messageResId the title shows.
        event.text.add(resources.getString(R.string.saved_listing_removed_from_saved_homes))

        accessManager.sendAccessibilityEvent(event)
    }
    // Non-focusable, so the popup does not take input focus from the screen beneath it.
    return DarkToastPopup(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
        animationStyle = R.style.dark_toast_fade
    }
}
