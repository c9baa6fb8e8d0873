/*
 * Custom row view that inflates the account_row layout into itself, hides its icon and gives the
 * title fixed dp margins. Every constructor funnels into initialize, which also reads the optional
 * row_title XML attribute. Calling setIcon later shows the icon and replaces the title's layout
 * params so the title sits at the icon's end.
 */
package com.belvelix.realtor.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.belvelix.androidlib.util.DpPxConverterUtil
import com.belvelix.realtor.R

class AccountsRowView : RelativeLayout {
    private var mTitle: TextView? = null
    private var mIcon: ImageView? = null

    constructor(context: Context) : super(context) {
        initialize(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initialize(attrs)
    }

    private fun initialize(attrs: AttributeSet?) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the inflated children directly to this RelativeLayout,
        // so the findViewById calls below can find them.
        inflater.inflate(R.layout.account_row, this)

        mTitle = findViewById(R.id.account_row_title)

        mIcon = findViewById(R.id.account_row_icon)
        mIcon?.visibility = View.GONE
        val lp = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        // The title gets a 24 dp start margin and 18 dp top and bottom margins, converted to
        // pixels for the current density, with no end margin.
        val leftLabelStrMarginPx = DpPxConverterUtil.dpToPx(24, context)
        val topBottomLabelStrMarginPx = DpPxConverterUtil.dpToPx(18, context)
        lp.setMargins(
            leftLabelStrMarginPx,
            topBottomLabelStrMarginPx,
            0,
            DpPxConverterUtil.dpToPx(18, context)
        )
        mTitle?.layoutParams = lp

        // Only XML inflation supplies attributes, and a missing row_title is set as an empty title
        // rather than left unset.
        if (attrs != null) {
            val ta =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.AccountsRowView
                )

            val title = ta.getString(R.styleable.AccountsRowView_row_title)
            setTitle(if (title != null) title else "")
        }
    }

    fun setIcon(drawable: Drawable) {
        mIcon?.setImageDrawable(drawable)
        mIcon?.visibility = View.VISIBLE
        // The new params drop the 24 dp start margin, because the title is now placed after the
        // icon rather than against the parent edge.
        val lp = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(0, DpPxConverterUtil.dpToPx(18, context), 0, DpPxConverterUtil.dpToPx(18, context))
        lp.addRule(START_OF, R.id.account_row_icon)
        mTitle?.layoutParams = lp
    }

    fun setTitle(titleString: String) {
        mTitle?.text = titleString
    }
}
