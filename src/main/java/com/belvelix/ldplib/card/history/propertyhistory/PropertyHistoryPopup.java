/*
 * Popup that shows where one price-history entry came from. Constructing it inflates the layout,
 * binds the entry and shows it beside the anchor at once, with a null status. The source text
 * prefers datasource_name, then source, then a not-available string.
 */
package com.belvelix.ldplib.card.history.propertyhistory;

import android.view.View;
import android.widget.TextView;

import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.history.AbstractHistoryPopup;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyHistory;

public class PropertyHistoryPopup extends AbstractHistoryPopup<PropertyHistory> {
    PropertyHistoryPopup(View anchor, PropertyHistory data) {
        super(anchor, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_history_popup;
    }

    @Override
    protected void bindData(PropertyHistory data) {
        final TextView multipleSources = (TextView) contentView.findViewById(R.id.property_history_popup_multiple_sources);
        // Null and empty strings both count as missing, so an empty datasource_name falls through
        // to source.
        if (data.datasource_name != null && !data.datasource_name.isEmpty()) {
            multipleSources.setText(data.datasource_name);
        } else if (data.source != null && !data.source.isEmpty()) {
            multipleSources.setText(data.source);
        } else {
            multipleSources.setText(com.obdato.android.lib.R.string.not_available_abbr);
        }
    }

}
