/*
 * Produces the monthly cost text for a listing card by concatenating the estimate label resource,
 * the literal digits 0000 and the short per-month resource.
 */
package com.belvelix.realtor.adapter;

import android.content.Context;

import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor.R;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.lang.ref.WeakReference;

public class DefaultEstimateMortgageAdapter implements RealEstateListingView.EstimateMortgageAdapter {

    WeakReference<MonthlyCostManager> mMonthlyCostManager;

    private Context mContext;

    public DefaultEstimateMortgageAdapter(MonthlyCostManager monthlyCostManager, Context context) {
        // Kept as a weak reference, so holding this adapter does not keep the cost manager from
        // being collected.
        mMonthlyCostManager = new WeakReference<>(monthlyCostManager);
        mContext = context;
    }

    @Override
    public String getMortgageEstimate(RealtyEntity realtyEntity) {
        return mContext.getResources().getString(R.string.srp_uplift_est_label) +
              "0000" +
              mContext.getResources().getString(R.string.per_month_short);
    }
}
