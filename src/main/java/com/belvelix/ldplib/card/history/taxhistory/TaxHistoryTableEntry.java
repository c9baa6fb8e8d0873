/*
 * One row of the tax history table, showing an entry's year, tax and total assessed value, with a
 * long dash where a value is absent or not positive. initializeViews also wires the info button
 * fields the base row uses.
 */
package com.belvelix.ldplib.card.history.taxhistory;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.history.AbstractHistoryTableEntry;
import com.belvelix.realtor_core.javalib.model.domain.property.TaxHistory;

public class TaxHistoryTableEntry extends AbstractHistoryTableEntry<TaxHistory> {
    private TextView yearView;
    private TextView taxView;
    private TextView assessedTotalView;

    public TaxHistoryTableEntry(Context context) {
        super(context);
    }

    @Override
    protected void bindDataToViews() {
        setVisibility(VISIBLE);

        yearView.setText(getModel().year);

        // A tax of zero or below shows the dash rather than a formatted price.
        taxView.setText(getModel().tax > 0 ? ListingFormatters.formatPrice(getModel().tax) :
                getResources().getString(com.obdato.android.lib.R.string.single_long_dash));

        // The total is read with longValue, so any fractional part is dropped before formatting; a
        // null assessment, null total or total of zero or below shows the dash.
        assessedTotalView.setText(getModel().assessment != null && getModel().assessment.total != null
                && getModel().assessment.total.longValue() > 0 ?
                ListingFormatters.formatPrice(getModel().assessment.total.longValue()) :
                getResources().getString(com.obdato.android.lib.R.string.single_long_dash));


    }

    @Override
    protected int getLayoutId() {
        return R.layout.tax_history_table_entry;
    }

    @Override
    protected void initializeViews() {
        yearView = findViewById(R.id.tax_history_entry_year);
        taxView = findViewById(R.id.tax_history_entry_tax);
        assessedTotalView = findViewById(R.id.tax_history_entry_assessed_total);
        // infoButton and infoButtonIcon are inherited fields, filled here from this row's layout.
        infoButton = findViewById(R.id.tax_history_entry_info_button);
        infoButtonIcon = (ImageView) findViewById(R.id.tax_history_entry_info_icon);
    }
}
