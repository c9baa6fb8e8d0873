/*
 * Card view with a monthly budget slider that passes slider moves and button taps to a presenter,
 * which sends back the formatted payment, home price, loan metadata and load status through the
 * contract's View methods. The view never turns slider progress into dollars: it passes the raw
 * progress on, and the presenter returns both the payment and the slider position in
 * setMonthlyPayment. The see-homes button starts hidden and only appears through
 * setButtonVisibility, which setDataStatus calls when all inputs are set or an error is reported.
 * Every callback uses a safe call on the nullable presenter, so events before setPresenter are
 * dropped.
 */
package com.belvelix.realtor.updates.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.widget.ContentLoadingProgressBar
import com.belvelix.androidlib.util.DataStatus
import com.belvelix.androidlib.util.ListingFormatters
import com.belvelix.androidlib.util.executeIfNoneNull
import com.belvelix.androidlib.util.getSystemAddedSidePadding
import com.belvelix.realtor.updates.R
import com.belvelix.realtor.updates.UpdatesBudgetContract
import com.belvelix.realtor.updates.util.BUDGET_MAX_MONTHLY
import com.belvelix.realtor.updates.util.BUDGET_MIN_MONTHLY
import com.belvelix.realtor.updates.util.BUDGET_SLIDER_MAX
import java.util.Locale

class UpdatesBudgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), UpdatesBudgetContract.View {

    /**
     * Stays null until setPresenter runs, and while it is null every slider and click event is
     * ignored.
     */
    private var presenter: UpdatesBudgetContract.Presenter? = null
    /**
     * inflate with attachToRoot true returns this FrameLayout itself, so lookups through view
     * search the inflated card.
     */
    private val view: View

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.updates_card_budget, this, true)

        val cardView = view.findViewById<CardView>(R.id.budget_cardview)
        // The margin is the base_line_grid_size_double dimension minus the card's own
        // getSystemAddedSidePadding(). For example, 32px minus 8px gives 24px on each side.
        val systemPadding = cardView.resources
            .getDimensionPixelSize(R.dimen.base_line_grid_size_double) - cardView.getSystemAddedSidePadding()
        val layoutParams = cardView.layoutParams as ViewGroup.MarginLayoutParams
        MarginLayoutParamsCompat.setMarginStart(layoutParams, systemPadding)
        MarginLayoutParamsCompat.setMarginEnd(layoutParams, systemPadding)
        // Assigning layoutParams again requests a new layout, so the changed margins take effect.
        cardView.layoutParams = layoutParams

        val slider = view.findViewById<AppCompatSeekBar>(R.id.budget_slider)
        // Progress runs from 0 to BUDGET_SLIDER_MAX, which is the square root of the budget span
        // and not the dollar range, so the presenter does the mapping to a payment.
        slider.max = BUDGET_SLIDER_MAX
        // thumb can be null, so the tint is skipped then. SRC_ATOP colours only the thumb's drawn
        // pixels green.
        slider.thumb?.apply {
            setColorFilter(
                ResourcesCompat.getColor(
                    slider.resources,
                    R.color.budget_green,
                    null
                ), PorterDuff.Mode.SRC_ATOP
            )
        }

        slider.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                // fromUser is not checked, so changes set by setMonthlyPayment reach the presenter
                // just as drags do.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    presenter?.onSliderProgressChanged(progress)
                }

                // Releasing the thumb is reported apart from the per-step progress calls, which
                // gives the presenter a single end-of-drag event.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    presenter?.onSliderStopTrackingTouch()
                }
            }
        )

        val seeHomesButton = view.findViewById<TextView>(R.id.budget_see_homes_button)
        // The button stays hidden until setButtonVisibility or setDataStatus shows it.
        seeHomesButton.visibility = View.GONE
        seeHomesButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                presenter?.onBudgetButtonClicked()
            }
        })
        val budgetSliderLower = view.findViewById<TextView>(R.id.budget_slider_lower_limit)
        // The end labels show the constant minimum and maximum and do not change as the slider
        // moves.
        budgetSliderLower.text = ListingFormatters.formatPrice(BUDGET_MIN_MONTHLY.toLong())

        val budgetSliderUpper = view.findViewById<TextView>(R.id.budget_slider_upper_limit)
        budgetSliderUpper.text = ListingFormatters.formatPrice(BUDGET_MAX_MONTHLY.toLong())
    }

    /**
     * GONE, not INVISIBLE, so the hidden button gives up its layout space.
     */
    override fun setButtonVisibility(visible: Boolean) {
        findViewById<TextView>(R.id.budget_see_homes_button).visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun setCalculationMetadata(
        loanType: String?,
        loanRate: Double?,
        propertyTaxRate: Double?,
        insuranceRate: Double?
    ) {
        // The !! operators depend on the helper having checked all four values. The rates are
        // multiplied by 100, so 0.045 shows as 4.5. The loan type is lowercased in the default
        // locale. When the call yields null, the elvis branch clears the text.
        listOf(loanType, loanRate, propertyTaxRate, insuranceRate).executeIfNoneNull {
            view.findViewById<TextView>(R.id.budget_homes_based_on_text)?.text = view.resources.getString(
                R.string.budget_based_on, loanType!!.lowercase(Locale.getDefault()),
                loanRate!! * 100,
                propertyTaxRate!! * 100,
                insuranceRate!! * 100
            )
        } ?: view.findViewById<TextView>(R.id.budget_homes_based_on_text)?.apply {
            text = ""
        }
    }

    override fun setDataStatus(status: DataStatus, allSet: Boolean) {
        view.findViewById<TextView>(R.id.budget_see_homes_button)?.apply {
            // While loading, the button stays visible but cannot be clicked, which blocks repeat
            // taps.
            isClickable = status != DataStatus.LOADING
        }
        val progressBar = view.findViewById<ContentLoadingProgressBar>(R.id.budget_progressbar)

        if (status == DataStatus.LOADING) {
            // ContentLoadingProgressBar may hold back show or hide briefly, so very short loads
            // may not flash the spinner.
            progressBar.show()
        } else {
            progressBar.hide()
        }

        if (status == DataStatus.ERROR) {
            view.findViewById<TextView>(R.id.budget_homes_up_to_text)?.apply {
                // INVISIBLE keeps the layout space of the hidden texts while the error text is
                // shown.
                visibility = View.INVISIBLE
            }
            view.findViewById<TextView>(R.id.budget_homes_based_on_text)?.apply {
                visibility = View.INVISIBLE
            }
            view.findViewById<TextView>(R.id.budget_error_text)?.apply {
                visibility = View.VISIBLE
            }
            view.findViewById<TextView>(R.id.budget_see_homes_button)?.apply {
                // Retry uses the same onBudgetButtonClicked callback. The else branch does not
                // restore the label; setHomePrice rewrites it.
                text = view.resources.getString(R.string.retry)
            }
        } else {
            view.findViewById<TextView>(R.id.budget_homes_up_to_text)?.apply {
                visibility = View.VISIBLE
            }
            view.findViewById<TextView>(R.id.budget_homes_based_on_text)?.apply {
                visibility = View.VISIBLE
            }
            view.findViewById<TextView>(R.id.budget_error_text)?.apply {
                visibility = View.GONE
            }
        }
        // For example, ERROR with allSet false still shows the button so Retry can be tapped,
        // while LOADING with allSet false hides it.
        setButtonVisibility(allSet || status == DataStatus.ERROR)
    }

    /**
     * The same formatted price fills both the headline and the button label.
     */
    override fun setHomePrice(formattedPrice: String) {
        view.findViewById<TextView>(R.id.budget_homes_up_to_text)?.apply {
            text = view.resources.getString(R.string.homes_up_to, formattedPrice)
        }
        view.findViewById<TextView>(R.id.budget_see_homes_button)?.apply {
            text = view.resources.getString(R.string.see_homes_up_to, formattedPrice)
        }
    }

    override fun setMonthlyPayment(monthlyPayment: Int, sliderPosition: Int) {
        view.findViewById<TextView>(R.id.budget_slider_value)?.text =
            ListingFormatters.formatPrice(monthlyPayment.toLong())
        // When the position actually changes, setting progress triggers onProgressChanged and
        // calls the presenter again, so the presenter receives its own update back.
        view.findViewById<AppCompatSeekBar>(R.id.budget_slider)?.progress = sliderPosition
    }

    override fun setPresenter(presenter: UpdatesBudgetContract.Presenter?) {
        this.presenter = presenter
    }
}
