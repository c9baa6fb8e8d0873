/*
 * Base class for clickable text spans that sets how the linked text is drawn: an optional colour,
 * an optional bold typeface and an explicit underline flag; subclasses still supply onClick.
 */
package com.belvelix.androidlib.view.text

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class RealtorClickableSpan(
    private val color: Int? = null,
    private val underlineText: Boolean,
    private val boldText: Boolean = false
) :
    ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // When color is null the paint's current colour is left as it is.
        color?.let {
            ds.color = color
        }
        if (boldText) {
            ds.typeface = Typeface.DEFAULT_BOLD
        }
        ds.isUnderlineText = underlineText
    }
}
