package com.belvelix.realtor.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import com.belvelix.realtor.R

/**
 * Custom Button that centers its label regardless of the size of the drawableLeft
 */
class CentredIconButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.buttonStyle) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * A single line keeps the measured text width equal to the drawn label width, which the
     * centring in onDraw depends on.
     */
    init {
        maxLines = 1
    }

    override fun onDraw(canvas: Canvas) {
        val availableWidth = width - paddingLeft - paddingRight
        val textWidth = paint.measureText(text.toString())
        val drawable = compoundDrawables?.get(0) ?: compoundDrawables?.get(2)
        val drawableWidth = (drawable?.intrinsicWidth ?: 0)
        val compoundPadding = if(textWidth > 0 && drawable != null) compoundDrawablePadding else 0
        val labelAndDrawableWidth =  textWidth + drawableWidth +  compoundPadding

        // The save and restore pair brackets the super draw so canvas state set there does not
        // leak out.
        canvas.save()
        // Example: 300 px available, 100 px text, 24 px icon, 8 px padding gives (300 - 132) / 2 =
        // 84 px of shift.
        val horizontalOffset = ((availableWidth - labelAndDrawableWidth) / 2).toInt()
        //Shift the text accordingly. If we are left-to-right, the text is shifted to the left so
        //we need to move it to the right, and vice-versa if the drawable is on the right side.
        //If we have drawables on both sides, nothing we can do, it will be centred relative to
        //the whole label...
        val direction =  if(compoundDrawables[0] != null) 1 else -1
        // Padding is replaced on every draw and top and bottom are forced to 0, so padding set
        // elsewhere does not survive.
        setPadding( direction * horizontalOffset, 0,  -direction * horizontalOffset, 0)
        super.onDraw(canvas)
        canvas.restore()
    }
}
