/*
 * Shows a compact summary of one listing inside a LinearLayout: its photo, its address and a
 * styled price, all found among the layout's child views. Child lookups wait until the first bind,
 * so bindListing can be called again and again and reuses the same views. A null property blanks
 * the card instead of failing.
 */
package com.belvelix.ldplib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belvelix.ldplib.R;
import com.belvelix.ldplib.utils.ViewUtil;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.rximageloader.RxImageLoader;
import com.belvelix.rximageloader.util.ImageUtils;

public class ListingSummaryView extends LinearLayout {
    private ImageView photoView;
    private TextView priceView;
    private TextView addressView;

    public ListingSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Finds the child views only once, using photoView as the already-initialized flag. If the
     * layout has no photo view, the lookups run again on every bind. The extra view is hidden
     * whenever the lookups run.
     */
    private void initViews() {
        if (photoView != null) return;

        photoView = (ImageView)findViewById(R.id.listing_summary_photo);
        priceView = (TextView)findViewById(R.id.listing_price);
        addressView = (TextView)findViewById(R.id.listing_summary_address);
        findViewById(R.id.listing_summary_extra_view).setVisibility(GONE);
    }

    public void bindListing(FragmentActivity activity, RealtyEntity property) {
        initViews();
        String photoUrl = null;
        if (property != null) {
            photoUrl = property.getPhotoUrl();
        }

        // Only a non-empty URL loads a photo. ImageUtils picks the size: true selects
        // getLargeUrl(), anything else getMediumUrl().
        if (!TextUtils.isEmpty(photoUrl)) {
            ListingImageInfo listingImageInfo = new ListingImageInfo(photoUrl);

            boolean showLargePhotos = ImageUtils.shouldLoadLargeImages(getContext());
            String imageUrl = showLargePhotos ? listingImageInfo.getLargeUrl() : listingImageInfo.getMediumUrl();

            // Postpones the activity's enter transition before the load starts. The activity is
            // optional and is skipped when null.
            if (activity != null) {
                activity.supportPostponeEnterTransition();
            }

            photoView.setVisibility(VISIBLE);
            RxImageLoader.load(imageUrl)
                    .with(getContext())
                    .into(photoView);
        } else {
            // INVISIBLE keeps the photo's space in the layout, whereas a missing price below uses
            // GONE and collapses.
            photoView.setVisibility(INVISIBLE);
        }

        // Falls back to the plain address when the neighborhood form is null or empty.
        if (property != null) {
            addressView.setText(
                TextUtils.isEmpty(property.address_with_neighborhood) ?
                    property.address :
                    property.address_with_neighborhood
            );
        } else {
            addressView.setText(null);
        }

        if (property == null || TextUtils.isEmpty(property.price)) {
            priceView.setVisibility(GONE);
        } else {
            CharSequence styledPrice = ViewUtil.styleListingPrice(getContext(), property.price, null);
            priceView.setText(styledPrice);
            priceView.setVisibility(VISIBLE);
        }
    }
}
