/*
 * Fills one school row from a School model. bindSchool writes the name, distance and district text
 * and wires the tap target to open a details page. It then calls updateRating to draw the rating
 * badge. Child views are looked up lazily from the layout inflated in init, and each one is
 * nullable, so a missing id simply leaves that field unset.
 */
package com.belvelix.ldplib.card.school.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvelix.ldplib.R
import com.belvelix.ldplib.utils.WebLink
import com.belvelix.pinrenderer.IconFactory
import com.belvelix.realtor_core.javalib.model.domain.schools.SchoolType
import com.belvelix.realtor_core.javalib.model.responses.School
import java.util.Locale

class SchoolCardRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated here so that it is already attached when bindSchool first touches a
     * lazy view below; each lookup runs once, on first access.
     */
    init { LayoutInflater.from(context).inflate(R.layout.school_card_row_view, this) }

    private val ratingView: ImageView? by lazy { findViewById<ImageView>(R.id.school_row_rating) }
    private val nameView: TextView? by lazy { findViewById<TextView>(R.id.school_row_name) }
    private val districtView: TextView? by lazy { findViewById<TextView>(R.id.school_row_district) }
    private val distanceView: TextView? by lazy { findViewById<TextView>(R.id.school_row_distance) }
    private val tapTargetView: View? by lazy { findViewById<View>(R.id.school_row_tap_target) }

    private fun updateRating(
        school: School, isPrivate: Boolean,
        pinRendererFactory: IconFactory
    ) {
        val schoolRating = school.greatRating
        // A rating counts only for a non-private school with a value above zero. For example, 7
        // shows as "7", while a private school, a null rating or 0 shows the not-rated string.
        val isSchoolRatingValid = !isPrivate && schoolRating != null && schoolRating > 0

        val ratingTextDrawable = pinRendererFactory.schoolPinTemplate.createGreatRatingTextDrawable(
            if (isSchoolRatingValid) schoolRating.toString()
            else resources.getString(R.string.school_card_row_not_rated),
            false
        )

        ratingView?.apply {
            setImageDrawable(ratingTextDrawable)
            invalidateDrawable(ratingTextDrawable)
        }
    }

    fun bindSchool(school: School, iconFactory: IconFactory) {
        val isPrivate = school.schoolType == SchoolType.PRIVATE

        nameView?.text = school.name

        // Locale.US keeps a dot as the decimal separator, so 2.46 miles shows as "2.5"; a null
        // distance shows the not-available string.
        distanceView?.text = school.distanceInMiles?.let { String.format(Locale.US, "%.1f",
            it) } ?: resources.getString(R.string.not_available)

        districtView?.text =
            if (isPrivate) context.getString(R.string.private_school)
            else school.districtSummary?.name ?: ""

        // The URL is built by formatting school.id into the details format string, and the school
        // name is passed along with it.
        tapTargetView?.setOnClickListener {
            WebLink.openWebLink(
                context,
                resources.getString(R.string.school_details_url_format, school.id),
                school.name)
        }

        updateRating(school, isPrivate, iconFactory)
    }
}
