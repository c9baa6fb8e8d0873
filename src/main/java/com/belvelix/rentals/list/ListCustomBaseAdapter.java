/*
 * Adapts a list of search-result listings to rows in one of two layouts: photo rows or mini rows.
 * The constructor measures the display once and stores row sizes in static fields that every
 * instance shares. getView inflates a row or reuses one, caching its child views in a
 * ListViewHolder kept as the row's tag, and wires the save icon's click. It then hands off to
 * populateTheList, which fills the texts, pet policy and saved, viewed or contacted flags.
 * populateTheList reloads the first photo only when the row now shows another listing or its photo
 * URLs changed. Listeners and new results arrive through setters, which the owner calls after
 * construction.
 */
package com.belvelix.rentals.list;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvelix.core.network.mapi.response.RentalsSearchServiceResponse;
import com.belvelix.rentals.R;
import com.belvelix.rentals.image.ImageLoader;
import com.belvelix.rentals.image.ImageSizeUrl;
import com.belvelix.rentals.image.ViewHideRequestListener;
import com.belvelix.rentals.prefs.SavedData;
import com.belvelix.rentals.search.SearchData;
import com.belvelix.rentals.util.FormatData;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for search result listings, shown either as photo rows or as mini rows.
 */
public class ListCustomBaseAdapter extends BaseAdapter {

    /**
     * Receives the row position when the save icon is tapped in photo mode; mini mode routes that
     * tap to mClickListener instead.
     */
    OnSaveIconStateChangeListener mnSaveIconStateChangeListener;
    LayoutInflater mInflater;
    Context mContext;
    /**
     * Overwritten on every bind with the row size for the current mode.
     */
    int height;
    int width;
    private View.OnClickListener mClickListener;
    private EmptySuccessfulSearchListener mEmptySuccessfulSearchListener;
    private static int sMiniRowHeight; // row height in mini list mode
    /**
     * Static, so every adapter instance shares the size last measured by any of them.
     */
    static int mRowWidth;
    static int mRowHeight;
    private SearchData.SearchResults mSearchResults = null; // This is our "backing store"

    /**
     * One of PHOTO_LIST or MINI_LIST, fixed at construction; it picks the row layout, the row
     * height and how clicks are wired.
     */
    int mListMode = PHOTO_LIST;
    public final static int PHOTO_LIST = 0;
    public final static int MINI_LIST = 1;

    /**
     * With a null context, no inflater is created and the row sizes are not measured.
     */
    public ListCustomBaseAdapter(Context context, int listMode, SearchData.SearchResults searchResults) {
        mContext = context;
        mListMode = listMode;
        mSearchResults = searchResults;
        if (mContext != null) {
            mInflater = LayoutInflater.from(mContext);
            getRowWidthHeight();
        }
    }

    /**
     * Checks whether prevData equals the saved URLs followed by the regular photo hrefs, comparing
     * case-insensitively. For example, prev [a, b, c] with saved [a] and regular hrefs [b, c]
     * gives true; prev [a, b] gives false on the count check.
     */
    static boolean areUrlsSame(List<String> prevData, List<String> savedList, List<RentalsSearchServiceResponse.ListingPhoto> regularList) {
        // A null prevData matches only when both other lists are null too.
        if (prevData == null && (savedList != null || regularList != null)) {
            return false;
        }

        if (prevData == null && savedList == null && regularList == null) {
            return true;
        }

        int saved_counter = savedList != null ? savedList.size() : 0;
        int reg_counter = regularList != null ? regularList.size() : 0;
        int prev_counter = prevData != null ? prevData.size() : 0;

        if (prev_counter != saved_counter + reg_counter) {
            return false;
        }

        // Are both equal ?
        for (int i = 0; i < saved_counter; ++i) {
            if (! prevData.get(i).equalsIgnoreCase(savedList.get(i))) {
                return false;
            }
        }

        // We know that prevData.size == saved + regular, so just add saved from above to get to the right starting point
        for (int i = saved_counter, j = 0; j < reg_counter; ++j, ++i) {
            if (! prevData.get(i).equalsIgnoreCase(regularList.get(j).href)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int getCount() {
        // The count comes from returnedCount, not from the size of availableListings, so the two
        // must agree or getItem and populateTheList can index past the list.
        // An answered search with no listings reports the empty result here, since getView is
        // never called for a count of 0. Null results mean no search has answered yet.
        if (mListMode == PHOTO_LIST && mEmptySuccessfulSearchListener != null
                && mSearchResults != null && mSearchResults.returnedCount <= 0) {
            mEmptySuccessfulSearchListener.emptySearchResult();
        }
        return mSearchResults != null ? mSearchResults.returnedCount : 0;
    }

    @Override
    public Object getItem(int position) {
        return (mSearchResults != null && mSearchResults.availableListings != null) ? mSearchResults.availableListings.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Unlike getCount, this also reports an empty result when no results are set at all.
        if (mListMode == PHOTO_LIST && mEmptySuccessfulSearchListener != null && (
                mSearchResults == null || (mSearchResults != null && mSearchResults.returnedCount <= 0))) {
            mEmptySuccessfulSearchListener.emptySearchResult();
        }

        ListViewHolder holder;
        if (convertView == null) {
            if (mListMode == ListCustomBaseAdapter.MINI_LIST) {
                convertView = mInflater.inflate(R.layout.mini_list_row, null);
            } else {
                convertView = mInflater.inflate(R.layout.list_row, null);
            }
            if (convertView == null) return null; // No point in continuing

            holder = new ListViewHolder();
            holder.cardLayout = (LinearLayout) convertView.findViewById(R.id.card);
            holder.photo_extra = (ImageView) convertView.findViewById(R.id.list_row_photo_extra);
            holder.photo_cached = (ImageView) convertView.findViewById(R.id.list_row_photo_cached);
            holder.photo = (ImageView) convertView.findViewById(R.id.list_row_photo);
            holder.loadingProgressbar = (ProgressBar) convertView.findViewById(R.id.loading_progressbar);

            holder.txtCommunity = (TextView) convertView.findViewById(R.id.list_row_community);
            holder.txtAddress = (TextView) convertView.findViewById(R.id.list_row_address);
            holder.txtPrice = (TextView) convertView.findViewById(R.id.list_row_price);
            holder.txtPriceSuffix = (TextView) convertView.findViewById(R.id.list_row_price_suffix);
            holder.txtBaths = (TextView) convertView.findViewById(R.id.list_row_baths);
            holder.txtBeds = (TextView) convertView.findViewById(R.id.list_row_beds);
            holder.txtSqFt = (TextView) convertView.findViewById(R.id.list_row_sq_ft);
            holder.petsText = (TextView) convertView.findViewById(R.id.list_row_pets);

            // Binding always starts from the first photo, on a fresh row and on a recycled one
            // alike.
            holder.photoIndex = 0; // the index for which the regularPhoto url is being shown

            // Add animation to make it look nice
            final Animation animationFadeIn = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
            // The fade-in runs only when a row is first inflated, not when a row is recycled.
            holder.photo.startAnimation(animationFadeIn);

            holder.leftFlagText = (TextView) convertView.findViewById(R.id.list_row_left_flag_text);
            holder.rightFlagSave = (ImageView) convertView.findViewById(R.id.list_row_right_flag_save);

            holder.listingTypeDescription = (TextView) convertView.findViewById(R.id.list_row_listing_type_description);
            holder.listingStatusDescription = (TextView) convertView.findViewById(R.id.list_row_listing_status_description);

            holder.listingPhotoCount = (TextView) convertView.findViewById(R.id.list_row_photo_count);

            holder.info = (LinearLayout) convertView.findViewById(R.id.list_row_info);
            holder.listRowNo = (TextView) convertView.findViewById(R.id.list_row_no);
            holder.listingNotShown = (TextView) convertView.findViewById(R.id.mini_list_row_listing_not_shown);

            // Attached only at inflation, so setClickListener must be called before rows are
            // created for mini rows to get it.
            if (mListMode == ListCustomBaseAdapter.MINI_LIST && mClickListener != null) {
                // Use old-skool onClicks
                convertView.setOnClickListener(mClickListener);
            }
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
            holder.photoIndex = 0; // reset to show user the 1st image
        }

        // Add click listeners for listings
        holder.rightFlagSave.setTag(R.id.list_row_right_flag_save, position);
        if (mListMode == ListCustomBaseAdapter.MINI_LIST) {
            // use old-skool onClicks
            holder.rightFlagSave.setOnClickListener(mClickListener);
        } else {
            // Photo mode creates a new listener on each bind; it reads the position from the tag
            // at click time rather than capturing it.
            holder.rightFlagSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mnSaveIconStateChangeListener != null) {
                        mnSaveIconStateChangeListener.saveIconStateChange(((Integer) v.getTag(R.id.list_row_right_flag_save)));
                    }
                }
            });
        }

        convertView = populateTheList(convertView, holder, position);

        return convertView;
    }

    /**
     * Returns null when there is no listing at this position or no holder; otherwise returns
     * convertView.
     */
    View populateTheList(View convertView, final ListViewHolder holder, int position) {

        // Populate the listview before returning
        RentalsSearchServiceResponse.Listing item = (mSearchResults != null && mSearchResults.availableListings != null) ? mSearchResults.availableListings.get(position) : null;
        if (item != null && holder != null) {

            RentalsSearchServiceResponse.ClientDisplayText clientDisplayText = item.clientDisplayText;
            if (clientDisplayText == null) {
                // A listing without display text leaves the row's views as they are (a recycled row
                // keeps its earlier texts) instead of filling them partially.
                return convertView;  // abort, this returned list is useless!
            }

            holder.txtAddress.setText(clientDisplayText.addressLong != null ? clientDisplayText.addressLong : "");

            // A price whose text contains "call" in any case gets no "/mo" suffix; any other
            // non-empty price gets one, and an empty or null price clears both views.
            Spanned priceFormatted = FormatData.getFormattedPriceWithoutSuffix(clientDisplayText.priceShort);
            if (priceFormatted != null && !priceFormatted.toString().isEmpty()) {
                if (priceFormatted.toString().toLowerCase().contains("call")) {
                    holder.txtPrice.setText(priceFormatted);
                    holder.txtPriceSuffix.setText("");
                } else {
                    holder.txtPrice.setText(priceFormatted);
                    holder.txtPriceSuffix.setText("/mo");
                }

            } else {
                holder.txtPrice.setText("");
                holder.txtPriceSuffix.setText("");
            }

            holder.txtBeds.setText(clientDisplayText.bedsShort != null ? clientDisplayText.bedsShort : "");
            holder.txtBaths.setText(clientDisplayText.baths != null ? clientDisplayText.baths : "");
            // A non-empty community name is shown with "  - " appended so it reads ahead of the
            // address.
            holder.txtCommunity.setText(item.clientDisplayText.communityName != null && ! item.clientDisplayText.communityName.isEmpty() ? item.clientDisplayText.communityName + "  - " : "");

            // Pick the row height for the current list mode
            if (mListMode == ListCustomBaseAdapter.PHOTO_LIST) {
                height = mRowHeight;
            } else {
                height = sMiniRowHeight;
            }
            width = mRowWidth;

            // Saved photo URLs are placed before the listing's own photos, so the first URL shown
            // comes from the saved set when there is one.
            List<String> urls = SavedData.getInstance().getSavedPhotoUrls(item.listingId, item.propertyId);

            boolean needsRefresh = false;
            // By precedence this is (same listing already bound, but with a URL count other than
            // photoCount plus saved URLs) OR (the URL list differs from the one last bound). The
            // comparison uses the previous bind's photoUrls, so it must run before the list is
            // rebuilt below.
            if (holder.photoUrls != null && holder.photoUrls.size() != item.photoCount + urls.size() && holder.listingId == item.listingId || !areUrlsSame(holder.photoUrls, urls, item.photos)) {
                        needsRefresh = true;
                    }

            // Rebuilt on every bind; null photo entries are skipped.
            holder.photoUrls = new ArrayList<>();
            for (String url: urls) {
                holder.photoUrls.add(url);
            }

            if (item.photos != null) {
                for (int i = 0; i < item.photos.size(); i++) {
                    if (item.photos.get(i) != null) {
                        holder.photoUrls.add(item.photos.get(i).href);
                    }
                }
            }

            String tmpPhotoUrl = null;
            holder.listRowNo.setText(String.valueOf(position));


            holder.txtSqFt.setText(clientDisplayText.sqftShort != null ? FormatData.getFormattedSqFt(clientDisplayText.sqftShort) : "");
            holder.listingTypeDescription.setText(clientDisplayText.listingTypeDescription != null ? clientDisplayText.listingTypeDescription : "");
            holder.listingStatusDescription.setText(clientDisplayText.listingStatusDescription != null ? clientDisplayText.listingStatusDescription : "");
            // The server colour comes without a leading '#'. For example, "1A9E8C" becomes
            // "#1A9E8C" before parsing.
            if (clientDisplayText.displaycolors != null && clientDisplayText.displaycolors.listingStatusDescription != null && !clientDisplayText.displaycolors.listingStatusDescription.isEmpty()) {
                holder.listingStatusDescription.setTextColor(Color.parseColor("#" + clientDisplayText.displaycolors.listingStatusDescription));
            }


            // Hidden first, so the flag shows only if one of the checks below applies; when both
            // apply, contacted wins because it is set last.
            holder.leftFlagText.setVisibility(View.INVISIBLE);

            SavedData savedData = SavedData.getInstance();
            if (savedData.isSavedListing(item.listingId)) {
                holder.rightFlagSave.setImageResource(R.drawable.icon_saved_teal);
            } else {
                holder.rightFlagSave.setImageResource(R.drawable.icon_unsaved_teal);
            }

            if (savedData.isRecentlyViewedListing(item.listingId)) {
                holder.leftFlagText.setText(R.string.listing_viewed);
                holder.leftFlagText.setVisibility(View.VISIBLE);
                holder.leftFlagText.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icn_viewed_white), null, null, null);
            }
            if (savedData.isContactedListing(item.listingId)) {
                holder.leftFlagText.setText(R.string.listing_contacted);
                holder.leftFlagText.setVisibility(View.VISIBLE);
                holder.leftFlagText.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icn_contact_white), null, null, null);
            }

            // The count covers saved plus regular URLs; for example, 2 saved and 5 regular shows
            // 7.
            if (holder.photoIndex >= 0 && holder.photoUrls != null && holder.photoUrls.size() > 0) {
                holder.listingPhotoCount.setText(String.valueOf(holder.photoUrls.size()));
                holder.listingPhotoCount.setVisibility(View.VISIBLE);
            } else {
                holder.listingPhotoCount.setVisibility(View.INVISIBLE);
            }

            // pets null, or no flags object, shows no_policy and pets false shows no_pets. When
            // pets is true, cats and dogs both true show pets_ok, only cats shows cats_ok, only
            // dogs shows dogs_ok, and neither flagged falls back to pets_ok.
            if (item.clientDisplayFlags != null && item.clientDisplayFlags.pets != null) {
                if (item.clientDisplayFlags.pets) {
                    if (item.clientDisplayFlags.cats != null && item.clientDisplayFlags.dogs != null && item.clientDisplayFlags.cats == true && item.clientDisplayFlags.dogs == true ) {
                        holder.petsText.setText(R.string.pets_ok);
                    } else if (item.clientDisplayFlags.cats != null && item.clientDisplayFlags.cats == true) {
                        holder.petsText.setText(R.string.cats_ok);
                    } else if (item.clientDisplayFlags.dogs != null && item.clientDisplayFlags.dogs == true) {
                        holder.petsText.setText(R.string.dogs_ok);
                    } else {
                        holder.petsText.setText(R.string.pets_ok);
                    }
                } else {
                    holder.petsText.setText(R.string.no_pets);
                }
            } else {
                holder.petsText.setText(R.string.no_policy);
            }
            if (!holder.photoUrls.isEmpty()) {
                tmpPhotoUrl = holder.photoUrls.get(0);
            }
            // The image is requested only when the row changes listing or its URLs changed, so
            // rebinding the same listing keeps the photo already shown. The spinner is shown
            // before the request, and img_nophoto is passed as the fallback drawable.
            if (holder.listingId != item.listingId || needsRefresh) {
                holder.photo_extra.setVisibility(View.GONE);
                holder.photo.setVisibility(View.VISIBLE);
                holder.loadingProgressbar.setVisibility(View.VISIBLE);

                // Recording the listing here makes the next bind of this row skip the reload
                // unless the URLs change.
                holder.listingId = item.listingId;

                String imgUrl = ImageSizeUrl.makeMediumUrl(tmpPhotoUrl);
                ImageLoader.loadImage(mContext, imgUrl, 0, 0, R.drawable.img_nophoto, new ViewHideRequestListener(holder.loadingProgressbar), holder.photo, ImageView.ScaleType.CENTER_CROP, true);
            }
            return convertView;
        }
        return null;
    }

    /**
     * Divides the display height by 5 for mini rows and by 2.5 for photo rows. For example, a
     * 1920-pixel-tall display gives 384 and 768, and rows take the full display width.
     */
    void getRowWidthHeight() {
        // Calculate bitmap height
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display dis = wm.getDefaultDisplay();
            if (dis != null) {
                sMiniRowHeight = dis.getHeight() / 5;
                mRowHeight = (int)(dis.getHeight() / 2.5f); // 2.5 is the number of pictures showing at the same time
                mRowWidth = dis.getWidth();
            }
        }
    }

    // Our own listener to listen to a list being empty.
    public interface EmptySuccessfulSearchListener {
        public void emptySearchResult();
    }

    // Notified with the row position when the save icon of a row is tapped.
    public interface OnSaveIconStateChangeListener {
        public void saveIconStateChange(int position);
    }

    /**
     * The list shows the new results only after notifyDataSetChanged is called on this adapter.
     */
    public void updateSearchResults(SearchData.SearchResults searchResults) {
        mSearchResults = searchResults;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void SetOnSaveIconStateChangeListener(OnSaveIconStateChangeListener lvActivity) {
        mnSaveIconStateChangeListener = lvActivity;
    }

    public void SetOnEmptySuccessfulSearchListener(EmptySuccessfulSearchListener lvActivity){
        mEmptySuccessfulSearchListener = lvActivity;
    }
}
