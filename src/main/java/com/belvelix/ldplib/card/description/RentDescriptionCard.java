/*
 * Description card variant for rental listings. It titles community rentals separately from single
 * homes and shows the listing description.
 */
package com.belvelix.ldplib.card.description;

import android.content.Context;
import android.util.AttributeSet;

import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.utils.Strings;

public class RentDescriptionCard extends DescriptionCard {
    /**
     * Applicable only when the listing is a rental with a non-empty description. The listing must
     * be non-null here, since it is dereferenced directly.
     */
    public static boolean applicable(ListingDetail listingDetail) {
        return listingDetail.isRental() && Strings.isNonEmpty(listingDetail.getDescription());
    }

    @Override
    protected String getDescriptionText() {
        return getModel().getDescription();
    }

    public RentDescriptionCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getDescriptionTitle() {
        // A community rental gets the community title; every other rental uses the home title.
        if (getModel().isCommunityRental()) {
            return getContext().getString(R.string.about_this_community);
        } else {
            return getContext().getString(R.string.about_this_home);
        }
    }

}
