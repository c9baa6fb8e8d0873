/*
 * Holds a list row's child views, found once at inflation and kept as the row's tag so a recycled
 * row needs no new lookups. It also carries per-row state that the adapter checks to decide
 * whether to reload the photo.
 */
package com.belvelix.rentals.list;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

public class ListViewHolder {
    public LinearLayout cardLayout;
    public ImageView photo_extra;
    public ImageView photo_cached;
    public ImageView photo;
    public ProgressBar loadingProgressbar;

    public TextView txtCommunity;
    public TextView txtAddress;
    public TextView txtPrice;
    public TextView txtPriceSuffix;
    public TextView txtBaths;
    public TextView txtBeds;
    public TextView txtSqFt;

    /**
     * Null until the row is first bound; compared with the listing being bound to detect a change.
     */
    public Long listingId;
    /**
     * Saved URLs first, then the listing's photo hrefs, as built on the previous bind.
     */
    public List<String> photoUrls;
    public int photoIndex;

    public TextView leftFlagText;
    public ImageView rightFlagSave;

    public TextView listingTypeDescription;
    public TextView listingStatusDescription;

    public TextView listingPhotoCount;

    public ImageView pets;
    public TextView petsText;

    public LinearLayout info;
    public TextView listRowNo;
    public TextView listingNotShown;
}
