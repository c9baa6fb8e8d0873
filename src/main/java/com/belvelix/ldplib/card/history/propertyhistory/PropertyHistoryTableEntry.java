/*
 * One row of the property history table: it formats an entry's date, event name and price into
 * three text views. It also wires the info button that the base class exposes. The row is visible
 * only while it has a model.
 */
package com.belvelix.ldplib.card.history.propertyhistory;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.history.AbstractHistoryTableEntry;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyHistory;
import com.belvelix.realtor_core.utils.DateUtils;

public class PropertyHistoryTableEntry extends AbstractHistoryTableEntry<PropertyHistory> {

    private TextView dateView;
    private TextView eventView;
    private TextView priceView;

    public PropertyHistoryTableEntry(Context context) {
        super(context);
    }

    @Override
    protected void bindDataToViews() {
        // Undoes the GONE set by bindNullDataToViews when a row that was bound to null gets a real
        // entry.
        setVisibility(View.VISIBLE);

        final PropertyHistory item = getModel();

        // Without a date and a non-empty event name, all three text views keep whatever text they
        // already held.
        if (item.date != null && item.event_name != null && !item.event_name.isEmpty()) {
            dateView.setText(DateUtils.DateToString.getLocalTimeZoneMonthDayYearSlashesStr(item.date));
            eventView.setText(item.event_name);

            /* If price is null or is zero display as a double dash */
            priceView.setText((item.price == null || item.price == 0 ?
                    getResources().getString(com.obdato.android.lib.R.string.double_dash)
                    : ListingFormatters.formatPrice(item.price)));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_history_table_entry;
    }

    @Override
    protected void initializeViews() {
        dateView = (TextView) findViewById(R.id.property_history_entry_date);
        priceView = (TextView) findViewById(R.id.property_history_entry_price);
        eventView = (TextView) findViewById(R.id.property_history_entry_event);
        infoButton = findViewById(R.id.property_history_entry_info_button);

        ViewCompat.setElevation(infoButton, 64f);
    }

}
