/*
 * Popup anchored to a table row that shows one tax history entry's land and building assessed
 * values, with a long dash for any value that is missing or zero.
 */
package com.belvelix.ldplib.card.history.taxhistory;

import android.view.View;
import android.widget.TextView;

import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.history.AbstractHistoryPopup;
import com.belvelix.realtor_core.javalib.model.domain.property.TaxHistory;

public class TaxHistoryPopup extends AbstractHistoryPopup<TaxHistory> {
    TaxHistoryPopup(View anchor, final TaxHistory taxHistory) {
        super(anchor, taxHistory);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tax_history_popup;
    }

    @Override
    protected void bindData(TaxHistory data) {
        TextView landValueView = contentView.findViewById(R.id.tax_history_popup_land_value);
        String ret;
        // A null assessment, a null land value or a land value of zero all show the dash instead
        // of a price.
        if (data.assessment != null && data.assessment.land != null && data.assessment.land != 0) {
            ret = ListingFormatters.formatPrice(data.assessment.land);
        } else {
            ret = contentView.getContext().getResources().getString(com.obdato.android.lib.R.string.single_long_dash);
        }

        landValueView.setText(ret);


        TextView buildValueView = contentView.findViewById(R.id.tax_history_popup_building_value);
        String bRet;
        // Same rule as the land value, applied to the building value.
        if (data.assessment != null && data.assessment.building != null && data.assessment.building != 0) {
            bRet = ListingFormatters.formatPrice(data.assessment.building);
        } else {
            bRet = contentView.getContext().getResources().getString(com.obdato.android.lib.R.string.single_long_dash);
        }

        buildValueView.setText(bRet);
    }
}
