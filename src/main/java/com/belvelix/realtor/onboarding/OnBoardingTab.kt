/*
 * A TextView that can draw a full-width line in the primary color along its bottom edge. setStrike
 * sets the flag that onDraw reads and asks for a redraw, and every constructor calls init so the
 * paint exists before the first draw.
 */
package com.belvelix.realtor.onboarding

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import com.belvelix.realtor.R

class OnBoardingTab : TextView {
    private lateinit var paint: Paint
    private var addStrike = false
    private var strokeThickness = 3

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    private fun init() {
        paint = Paint()
        paint.color = resources.getColor(R.color.primary)
        // The thickness is in dp and is converted to pixels here, so 3 at density 2.0 gives a 6 px
        // stroke.
        paint.strokeWidth = strokeThickness * resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (addStrike) {
            // The y position subtracts the unconverted thickness, so on a view 100 px tall the
            // line sits at y = 97.
            canvas.drawLine(
                0f,
                height - strokeThickness.toFloat(),
                width.toFloat(),
                height - strokeThickness.toFloat(),
                paint
            )
        }
    }

    fun setStrike(addStrike: Boolean) {
        this.addStrike = addStrike
        // invalidate schedules onDraw, so the line appears or disappears without any other state
        // changing.
        invalidate()
    }
}
