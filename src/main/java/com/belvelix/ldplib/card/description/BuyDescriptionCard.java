/*
 * Description card for sale and rental listings that picks its title by listing kind and reads its
 * text straight from the listing description.
 */
package com.belvelix.ldplib.card.description;

import android.content.Context;
import android.util.AttributeSet;

import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.Photo;
import com.belvelix.realtor_core.utils.Strings;

public class BuyDescriptionCard extends DescriptionCard {

    /**
     * Decides by listing kind. A rental needs client overview data and a description; a new plan
     * or spec home needs a description or a floor plan photo; any other listing needs a
     * description. For example, a new plan with no description but with a floor_plan photo that
     * has an href is applicable.
     */
    public static boolean applicable(ListingDetail listingDetail) {
        if (listingDetail == null) {
            return false;
        }

        if (listingDetail.isRental()) {
            return listingDetail.getClientOverviewData().size() > 0 && Strings.isNonEmpty(listingDetail.getDescription());
        } else if (listingDetail.isNewPlan() || listingDetail.isNewPlanSpecHome()) {
            if (Strings.isNonEmpty(listingDetail.getDescription()) || hasFloorPlan(listingDetail)) {
                return true;
            }
        } else {
            return Strings.isNonEmpty(listingDetail.getDescription());
        }
        return false;
    }

    /**
     * Matches the photo type case-insensitively and also requires a non-empty href, so a floor
     * plan entry without a link does not count.
     */
    private static boolean hasFloorPlan(ListingDetail listingDetail) {
        if (listingDetail.getPhotos() != null) {
            for (Photo photo : listingDetail.getPhotos()) {
                if (photo.type != null && photo.type.equalsIgnoreCase("floor_plan") &&
                        Strings.isNonEmpty(photo.href)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected String getDescriptionText() {
        return getModel().getDescription();
    }

    public BuyDescriptionCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getDescriptionTitle() {
        // Community rental is tested first, so it takes precedence over the new-plan titles.
        if (getModel().isCommunityRental()) {
            return getContext().getString(R.string.about_this_community);
        } else if (getModel().isNewPlan()) {
            return getContext().getString(R.string.about_this_plan);
        } else if (getModel().isNewPlanSpecHome()) {
            return getContext().getString(R.string.about_this_new_home);
        } else {
            return getContext().getString(R.string.about_this_home);
        }
    }
}
