/*
 * Renders one tax-history row with the year, the tax, a signed change text and the total
 * assessment. The change text comes from the difference field and appears only when the tax is
 * positive and the difference is nonzero; otherwise it is empty. The layout ids are looked up once
 * in initializeViews, and bindDataToViews fills them from the model.
 */
package com.belvelix.ldplib.card.history.propertyhistoryandtax

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belvelix.androidlib.util.ListingFormatters
import com.belvelix.ldplib.R
import com.belvelix.ldplib.card.history.AbstractHistoryTableEntry
import com.belvelix.realtor_core.javalib.model.domain.property.TaxHistory
import kotlin.math.abs

class TaxHistoryTableEntryV2 @JvmOverloads constructor(context: Context) :
    AbstractHistoryTableEntry<TaxHistory>(context) {

    override fun getLayoutId(): Int {
        return R.layout.tax_history_table_entry_v2
    }

    override fun bindDataToViews() {
        visibility = View.VISIBLE
        val taxHistory = getModel()

        yearView?.text = taxHistory.year

        val taxText: String
        var assmntChangeText = ""
        // A zero or negative tax shows a dash and leaves the change text empty, even when
        // difference is set.
        if (taxHistory.tax > 0) {
            taxText = ListingFormatters.formatPrice(taxHistory.tax)
            // A difference of 120 fills the up format with the formatted 120, and -120 fills the
            // down format with the formatted absolute value.
            difference?.let { diff ->
                if (diff > 0) {
                    assmntChangeText =
                        resources.getString(R.string.tax_change_up_format, ListingFormatters.formatPrice(diff))
                } else if (diff < 0) {
                    assmntChangeText =
                        resources.getString(R.string.tax_change_down_format, ListingFormatters.formatPrice(abs(diff)))
                }
            }
        } else {
            taxText = resources.getString(com.obdato.android.lib.R.string.single_long_dash)
        }

        taxView?.text = taxText
        differenceView?.text = assmntChangeText

        // The total must be present and positive to be formatted; otherwise a dash is shown.
        totalView?.text = if (taxHistory.assessment?.total != null &&
            taxHistory.assessment?.total!! > 0
        ) ListingFormatters.formatPrice(
            taxHistory.assessment?.total!!
        ) else resources.getString(com.obdato.android.lib.R.string.single_long_dash)
    }

    override fun initializeViews() {
        yearView = findViewById(R.id.tax_table_entry_year)
        taxView = findViewById(R.id.tax_table_entry_tax)
        differenceView = findViewById(R.id.tax_table_entry_assmnt)
        totalView = findViewById(R.id.tax_table_entry_total)
        infoButton = findViewById(R.id.view_info_button)
        infoButtonIcon = findViewById<ImageView>(R.id.tax_infobutton_icon)
    }

    private var yearView: TextView? = null
    private var taxView: TextView? = null
    private var differenceView: TextView? = null
    private var totalView: TextView? = null
    /**
     * This is the signed change shown in the change column; null or zero shows no change text.
     */
    internal var difference: Long? = null
}
