/*
 * Header view that inflates co_buyer_header into itself and starts GONE, so a caller must make it
 * visible. Its only behaviour is toggling the dismiss button.
 */
package com.belvelix.androidlib.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.obdato.android.lib.R

class CoBuyerHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    /**
     * Looked up on first access to dismissButton, which is after init has inflated the layout.
     */
    private val dismissButtonLazy: Lazy<ImageView?> = lazy { findViewById<ImageView>(R.id.co_buyer_dismiss_button) }

    init {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.co_buyer_header, this, true)
        visibility = View.GONE
    }

    fun setIsDismissButtonRequired(isDismissButtonRequired: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space, so the rest of the header does not
        // shift.
        dismissButton?.visibility =
                if (isDismissButtonRequired) View.VISIBLE else View.INVISIBLE
    }

    private val dismissButton: ImageView? by dismissButtonLazy
}
