/*
 * A text view that labels a listing with a colored status badge. Callers pass a ListingDetail or a
 * RealtyEntity to setListingDetail or setRealtyEntity. Each setter tries listing flags in a fixed
 * priority order and calls applyState for each match. applyState sets propertyStatus, the text,
 * the text color, fillColor and visibility, and it returns false when it shows nothing, so the
 * setter moves on to the next flag. onDraw paints fillColor as an inset rectangle behind the text.
 * The companion works without a view: it resolves a state and a BadgeModel of color resource ids,
 * using its own order and its own color set.
 */
package com.belvelix.androidlib.view

import java.util.Locale
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.domain.browsemodule.BrowseModuleRealtyEntity
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.utils.DateUtils
import com.belvelix.realtor_core.utils.Strings
import com.obdato.android.lib.R

import java.util.Date

class PropertyStatusBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * resolveState never yields NEW, REDUCED or SPECIALS; only the setters produce those.
     * FOR_SALE, FOR_RENT and READY_TO_BUILD come only from resolveState, and passing them to
     * applyState hides the view.
     */
    enum class PropertyStatusBadgeState {
        NEW, PENDING, CONTINGENT, REDUCED, FORECLOSURE, SPECIALS, SOLD, OFF_MARKET, COMING_SOON, READY_TO_BUILD, FOR_SALE, FOR_RENT, UNKNOWN
    }

    /**
     * Holds the last state given to applyState, even when that call hid the view; onDraw reads it
     * to decide whether to paint.
     */
    var propertyStatus: PropertyStatusBadgeState? = null
        private set
    /**
     * A resolved color value, not a resource id. It is written only when applyState shows text,
     * and it starts as 0.
     */
    private var fillColor: Int = 0
    /**
     * Inset in pixels from each edge of the filled rectangle; it is set once in init.
     */
    private var strokeWidth: Int = 0

    /**
     * These are reused on every draw rather than created inside onDraw.
     */
    private val paint = Paint()
    private val rect = RectF()

    companion object {
        // Converted to pixels by dpToPx in init whenever the layout gives no usable width.
        private val defaultStrokeWidthDp = 2f

        // The first matching flag wins, so the order of checks is the priority. For example, a
        // listing that is both pending and for sale yields PENDING, because isPending is checked
        // before isForSale. Sold or just taken off market outranks every other flag.
        fun resolveState(listing: RealtyEntity): PropertyStatusBadgeState {
            if (listing.isSold || listing.isJustTakenOffMarket) {
                return PropertyStatusBadgeState.SOLD
            } else if (listing.isNotForSale || listing.isOffMarket) {
                return PropertyStatusBadgeState.OFF_MARKET
            } else if (listing.isForRent){
                return PropertyStatusBadgeState.FOR_RENT
            } else if (listing.isForeclosure) {
                return PropertyStatusBadgeState.FORECLOSURE
            } else if (listing.isComingSoon) {
                return PropertyStatusBadgeState.COMING_SOON
            } else if (listing.isPending) {
                return PropertyStatusBadgeState.PENDING
            } else if (listing.isContingent){
                return PropertyStatusBadgeState.CONTINGENT
            } else if (listing.isNewPlan){
                return PropertyStatusBadgeState.READY_TO_BUILD
            } else if (listing.isForSale) {
                return PropertyStatusBadgeState.FOR_SALE
            }
            return PropertyStatusBadgeState.UNKNOWN
        }

        // Maps the resolved state to a string and two color resource ids, which the caller must
        // resolve. States with no mapping produce empty text, and the takeIf at the end turns that
        // result into null.
        fun createBadgeModel(listing: RealtyEntity, context: Context): BadgeModel? {
            val resources = context.resources
            val propertyStatusBadgeState = resolveState(listing)
            return when (propertyStatusBadgeState) {
                PropertyStatusBadgeState.SOLD -> {
                    var statusString = resources.getString(R.string.badge_string_sold)
                    // The raw sold_date string is appended as it stands, giving "<sold string> -
                    // <sold_date>"; a null or empty date leaves just the sold string.
                    if (listing.sold_date != null && listing.sold_date.isNotEmpty()) {
                        statusString += " - ${listing.sold_date}"
                    }
                    BadgeModel(statusString, R.color.three_second_view_badge_color_sold, R.color.three_second_view_badge_text_color)
                }
                PropertyStatusBadgeState.OFF_MARKET -> BadgeModel(
                    resources.getString(R.string.badge_string_off_market),
                    R.color.three_second_view_badge_color_off_market,
                    R.color.three_second_view_badge_text_color
                )
                PropertyStatusBadgeState.PENDING -> BadgeModel(
                    resources.getString(R.string.badge_string_pending),
                    R.color.three_second_view_badge_color_pending,
                    R.color.three_second_view_badge_text_color
                )
                PropertyStatusBadgeState.CONTINGENT -> BadgeModel(
                    resources.getString(R.string.badge_string_contingent),
                    R.color.three_second_view_badge_color_contingent,
                    R.color.three_second_view_badge_text_color
                )
                PropertyStatusBadgeState.READY_TO_BUILD -> BadgeModel(
                    resources.getString(R.string.badge_string_ready_to_build),
                    R.color.three_second_view_badge_color_ready_to_build,
                    R.color.three_second_view_badge_text_color
                )
                PropertyStatusBadgeState.FOR_SALE -> BadgeModel(
                    resources.getString(R.string.badge_string_for_sale),
                    R.color.three_second_view_badge_color_for_sale,
                    R.color.three_second_view_badge_text_color
                )
                PropertyStatusBadgeState.FORECLOSURE -> BadgeModel(
                    resources.getString(R.string.badge_string_foreclosure),
                    R.color.three_second_view_badge_color_foreclosure,
                    R.color.three_second_view_badge_text_color
                )
                PropertyStatusBadgeState.COMING_SOON -> BadgeModel(
                    resources.getString(R.string.badge_string_coming_soon),
                    R.color.three_second_view_badge_color_coming_soon,
                    R.color.three_second_view_badge_text_color
                )
                PropertyStatusBadgeState.FOR_RENT -> BadgeModel(
                    resources.getString(R.string.badge_string_for_rent),
                    R.color.three_second_view_badge_color_for_rent,
                    R.color.three_second_view_badge_text_color
                )
                // Empty text here makes the final takeIf return null, so a caller can treat null
                // as "no badge".
                PropertyStatusBadgeState.NEW, PropertyStatusBadgeState.REDUCED, PropertyStatusBadgeState.SPECIALS, PropertyStatusBadgeState.UNKNOWN, null -> BadgeModel(
                    "",
                    0,
                    0
                )
            }.takeIf { !Strings.isEmpty(it.text) }
        }
    }

    /**
     * Scales by the logical display density (the density bucket against 160), so 2dp at density
     * 2.0 gives 4px.
     */
    private fun dpToPx(dp: Float): Float {
        return dp * resources.displayMetrics.density
    }

    /**
     * Only the stroke inset is configured here; text and colors stay unset until a setter runs.
     */
    init {
            if (attrs == null) {
                strokeWidth = dpToPx(defaultStrokeWidthDp).toInt()
            } else {
                val styledAttrs = context.theme
                    .obtainStyledAttributes(attrs, R.styleable.PropertyStatusBadge, 0, 0)

                try {
                    val strokeWidthDP = styledAttrs
                        .getDimension(R.styleable.PropertyStatusBadge_border_stroke_width_dp, -1f)
                    // The -1 sentinel marks the attribute as absent. A declared 0 passes this
                    // check and gives no inset.
                    if (strokeWidthDP >= 0) {
                        // getDimension already returns pixels, so the value is used as is.
                        strokeWidth = strokeWidthDP.toInt()
                    } else {
                        strokeWidth = dpToPx(defaultStrokeWidthDp).toInt()
                    }
                } finally {
                    // Recycling in finally returns the TypedArray even if reading it throws.
                    styledAttrs.recycle()
                }
            }
            // show a sample badge in the layout editor preview
            if (isInEditMode) {
                applyState(PropertyStatusBadgeState.NEW)
            }
    }

    /**
     * Returns true only when non-empty text is shown. The date argument is used only for NEW.
     */
    private fun applyState(state: PropertyStatusBadgeState?, date: Date? = null): Boolean{
        propertyStatus = state
        var text = ""
        val color: Int
        val textColor: Int
        when (state) {
            PropertyStatusBadgeState.NEW -> {
                text = resources.getString(R.string.badge_string_new)
                date?.let {
                    // If getElapsedTimeStr returns null, the text stays as the plain new string
                    // without a suffix.
                    DateUtils.TimeCalc.getElapsedTimeStr(it, DateUtils.UnitSize.SHORT)?.also {  elapsedStr ->
                        text += " - $elapsedStr"
                    }
                }
                textColor = R.color.badge_text_color_new
                color = R.color.badge_color_new
            }
            PropertyStatusBadgeState.PENDING -> {
                // Uppercased with the default locale; NEW and REDUCED keep the casing of their
                // resources.
                text = resources.getString(R.string.badge_string_pending).uppercase(Locale.getDefault())
                textColor = R.color.badge_text_color_pending
                color = R.color.badge_color_pending
            }
            PropertyStatusBadgeState.CONTINGENT -> {
                text = resources.getString(R.string.badge_string_contingent).uppercase(Locale.getDefault())
                textColor = R.color.badge_text_color_contingent
                color = R.color.badge_color_contingent
            }
            PropertyStatusBadgeState.REDUCED -> {
                text = resources.getString(R.string.price_reduced)
                textColor = R.color.badge_text_color_reduced
                color = R.color.badge_color_reduced
            }
            PropertyStatusBadgeState.FORECLOSURE -> {
                text = resources.getString(R.string.badge_string_foreclosure).uppercase(Locale.getDefault())
                textColor = R.color.badge_text_color_foreclosure
                color = R.color.badge_color_foreclosure
            }
            PropertyStatusBadgeState.SPECIALS -> {
                text = resources.getString(R.string.badge_string_specials).uppercase(Locale.getDefault())
                textColor = R.color.badge_text_color_specials
                color = R.color.badge_color_specials
            }
            PropertyStatusBadgeState.SOLD -> {
                text = resources.getString(R.string.badge_string_sold).uppercase(Locale.getDefault())
                textColor = R.color.badge_text_color_sold
                color = R.color.badge_color_sold
            }
            PropertyStatusBadgeState.OFF_MARKET -> {
                text = resources.getString(R.string.badge_string_off_market).uppercase(Locale.getDefault())
                textColor = R.color.badge_text_color_off_market
                color = R.color.badge_color_off_market
            }
            PropertyStatusBadgeState.COMING_SOON -> {
                text = resources.getString(R.string.badge_string_coming_soon).uppercase(Locale.getDefault())
                textColor = R.color.badge_text_color_coming_soon
                color = R.color.badge_color_coming_soon
            }
            // Clears the text and hides the view, returning before any color is resolved.
            PropertyStatusBadgeState.UNKNOWN, null -> {
                this.text = ""
                this.visibility = View.GONE
                return false
            }
            else -> {
                // FOR_SALE, FOR_RENT and READY_TO_BUILD land here. Their text stays empty, so the
                // check below hides the view and these zero ids never reach getColor.
                textColor = 0
                color = 0
            }
        }

        // An empty string resource also hides the view and leaves the previous colors untouched.
        if (Strings.isEmpty(text)) {
            visibility = View.GONE
            return false
        } else {
            this.text = text
            // The color variables hold resource ids and are resolved to actual colors here.
            setTextColor(ContextCompat.getColor(context, textColor))
            fillColor = ContextCompat.getColor(context, color)
            // Restores visibility, because an earlier call may have set the view to GONE.
            this.visibility = View.VISIBLE
            return true
        }
    }

    /**
     * The fill is drawn before super.onDraw so that the text lands on top of it.
     */
    override fun onDraw(canvas: Canvas) {
        if (propertyStatus == null || propertyStatus == PropertyStatusBadgeState.UNKNOWN) {
            return
        }
        // Example: a 100x40 view with strokeWidth 4 gives the rectangle (4, 4, 96, 36).
        rect.set(
            strokeWidth.toFloat(),
            strokeWidth.toFloat(),
            (width - strokeWidth).toFloat(),
            (height - strokeWidth).toFloat()
        )
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f
        paint.color = fillColor
        canvas.drawRect(rect, paint)
        super.onDraw(canvas)
    }

    /**
     * Priority order is sold, not for sale, contingent, pending, coming soon, new, specials, then
     * foreclosure. Contingent comes before pending here, unlike resolveState. A false return from
     * applyState falls through to the next check, and the final UNKNOWN hides the badge. NEW is
     * applied without a date.
     */
    fun setListingDetail(listingDetail: ListingDetail?) {
        if (listingDetail == null) {
            applyState(PropertyStatusBadgeState.UNKNOWN)
            return
        }
        if (listingDetail.isSold || listingDetail.isJustTakenOffMarket) {
            if (!applyState(PropertyStatusBadgeState.SOLD)) {
            } else {
                return
            }
        }
        if (listingDetail.isNotForSale) {
            if (!applyState(PropertyStatusBadgeState.OFF_MARKET)) {
            } else {
                return
            }
        }
        if (listingDetail.isContingent) {
            if (!applyState(PropertyStatusBadgeState.CONTINGENT)) {
            } else {
                return
            }
        }
        if (listingDetail.isPending) {
            if (!applyState(PropertyStatusBadgeState.PENDING)) {
            } else {
                return
            }
        }

        if (listingDetail.isComingSoon) {
            if (!applyState(PropertyStatusBadgeState.COMING_SOON)) {
            } else {
                return
            }
        }
        if (listingDetail.isNewListing) {
            if (!applyState(PropertyStatusBadgeState.NEW)) {
            } else {
                return
            }
        }
        if (listingDetail.hasSpecials()) {
            if (!applyState(PropertyStatusBadgeState.SPECIALS)) {
            } else {
                return
            }
        }
        if (listingDetail.isForeclosure) {
            if (!applyState(PropertyStatusBadgeState.FORECLOSURE)) {
            } else {
                return
            }
        }
        applyState(PropertyStatusBadgeState.UNKNOWN)

    }

    /**
     * Follows the same order as setListingDetail, with three differences: it also checks
     * isOffMarket, it adds REDUCED for BrowseModuleRealtyEntity, and it passes list_date for NEW.
     */
    fun setRealtyEntity(listing: RealtyEntity) {
        if (listing.isSold || listing.isJustTakenOffMarket) {
            // A sold listing that is not recently sold gets no SOLD badge and continues to the
            // off-market check.
            if (!listing.isRecentlySoldProperty) {
            } else {
                if (!applyState(PropertyStatusBadgeState.SOLD)) {
                } else {
                    return
                }
            }
        }
        if (listing.isNotForSale || listing.isOffMarket) {
            // Recently sold listings skip OFF_MARKET. For example, a recently sold listing whose
            // SOLD text came out empty goes on to the contingent check instead.
            if (listing.isRecentlySoldProperty) {
            } else if (!applyState(PropertyStatusBadgeState.OFF_MARKET)) {
            } else {
                return
            }
        }

        if (listing.isContingent) {
            if (!applyState(PropertyStatusBadgeState.CONTINGENT)) {
            } else {
                return
            }
        }
        if (listing.isPending) {
            if (!applyState(PropertyStatusBadgeState.PENDING)) {
            } else {
                return
            }
        }
        if (listing.isComingSoon) {
            if (!applyState(PropertyStatusBadgeState.COMING_SOON)) {
            } else {
                return
            }
        }
        if (listing.isNewListing) {
            // list_date lets the NEW badge append an elapsed-time suffix.
            if (!applyState(PropertyStatusBadgeState.NEW, listing.list_date)) {
            } else {
                return
            }
        }
        // The smart cast is needed because only this subtype exposes isPriceReduced.
        if (listing is BrowseModuleRealtyEntity && listing.isPriceReduced) {
            if (!applyState(PropertyStatusBadgeState.REDUCED)) {
            } else {
                return
            }
        }
        if (listing.hasSpecials()) {
            if (!applyState(PropertyStatusBadgeState.SPECIALS)) {
            } else {
                return
            }
        }
        if (listing.isForeclosure) {
            if (!applyState(PropertyStatusBadgeState.FORECLOSURE)) {
            } else {
                return
            }
        }
        // Reached only when no earlier state showed text; it hides the badge.
        applyState(PropertyStatusBadgeState.UNKNOWN)
    }

    /**
     * Holds the text plus two unresolved color resource ids.
     */
    class BadgeModel(val text: String, val backgroundColor: Int, val textColor: Int)
}
