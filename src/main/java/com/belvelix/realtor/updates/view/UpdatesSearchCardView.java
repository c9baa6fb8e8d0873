/*
 * Shows one saved search as a card: its address, a count of new listings, filter labels for price,
 * beds, baths, HOA and property types, a heart that saves or unsaves it, and a small static map
 * centered on its location. Binding a Search calls invalidate, which runs updateViews to fill
 * every section from the search's query. Each section hides itself when it has no value, and then
 * refreshes the shared filters background. The map arrives asynchronously, so a geocoded location
 * is held in requestedLocation until both the map and the location exist. The saving flag blocks a
 * second save or unsave until a callback clears it.
 */
package com.belvelix.realtor.updates.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.belvelix.androidlib.delegation.ISavedSearchManager;
import com.belvelix.androidlib.rx.RxTransformer;
import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.view.IModelView;
import com.belvelix.database.room.datasource.UpdatesDataSource;
import com.belvelix.realtor.geocoder.RxGeoCoder;
import com.belvelix.realtor.updates.R;
import com.belvelix.realtor.updates.listings.adapter.UpdatesListingsAdapter;
import com.belvelix.realtor.updates.util.UpdatesUtil;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;
import com.belvelix.realtor_core.javalib.model.responses.SaveSearchResponse;
import com.belvelix.realtor_core.utils.Strings;

import java.util.Locale;

import rx.Subscriber;
import rx.Subscription;

/**
 * The only constructor also needs a SavedSearchAdapter, so the view lacks the standard
 * Context/AttributeSet constructors and can only be built in code.
 */
@SuppressLint("ViewConstructor")
public class UpdatesSearchCardView extends UpdatesBaseCardView implements IModelView<Search>, OnMapReadyCallback {
    /**
     * The heart icon ids double as the tag on savedImageView, so the current saved state can be
     * read back from the view.
     */
    private static final int FILLED_FAVORITE_ICON = com.obdato.android.lib.R.drawable.ic_favorite_with_shadow_filled;
    private static final int OUTLINE_FAVORITE_ICON = com.obdato.android.lib.R.drawable.ic_favorite_with_shadow_outline;
    private static final String TAG = UpdatesSearchCardView.class.getSimpleName();
    private TextView addressTextView;
    private TextView bathsCountTextView;
    private TextView bedsCountTextView;
    private View filtersAddedTextView;
    private View filtersBackgroundView;
    private Geocoder geocoder;
    /**
     * Holds at most one geocoding request. requestLocation replaces it and unsubscribe releases
     * it.
     */
    private Subscription geocodingSubscription;
    /**
     * Stays null until onMapReady. Until then setMapLocation does nothing and the pending location
     * waits.
     */
    private GoogleMap googleMap;
    private TextView hoaTextView;
    private int mNewCount;
    private SavedSearchAdapter mSavedSearchAdapter;
    private Search mSearch;
    private boolean mShowFullBedsAndBaths;
    private boolean mShowShortNewText;
    private int mTotalCount;
    private TextView newListingsCountTextView;
    private TextView priceTextView;
    private TextView propertyTypesTextView;
    /**
     * The camera target still to apply. setMapLocation sets it back to null once the camera has
     * moved, so a later populateSearchImage geocodes again unless a caller supplies a location
     * first.
     */
    private LatLng requestedLocation;
    /**
     * True while a save or unsave request is in flight. onSaveHeartClick ignores taps while it is
     * set.
     */
    private boolean saving = false;
    private ImageView savedImageView;
    private MapView searchImageMapView;
    private UpdatesListingsAdapter.UpdatesLatLngRetrievedCallback updatesLatLngRetrievedCallback;

    public UpdatesSearchCardView(Context context, int layoutId, SavedSearchAdapter savedSearchAdapter) {
        super(context, layoutId);
        mSavedSearchAdapter = savedSearchAdapter;
        // Runs after the adapter is stored, so the views and map setup are in place before any
        // model is bound.
        inflate();
    }

    private void onSaveIconClicked(View v) {
        onSaveHeartClick();
    }

    /**
     * Whole values print without a fraction and others print as a double. For example 2.0 gives
     * "2" and 2.5 gives "2.5".
     */
    private String getBaths(double bathsDouble) {
        int bathsInt = (int) bathsDouble;
        if (bathsDouble == bathsInt) {
            return String.format(Locale.getDefault(), "%d", bathsInt);
        } else {
            return String.format("%s", bathsDouble);
        }
    }

    /**
     * Updates the icon optimistically. The icon for the target state is set at the end of the
     * method right after the request starts, and the callbacks later set the final icon and clear
     * saving.
     */
    private void onSaveHeartClick() {
        if (mSearch == null || saving) {
            return;
        }
        saving = true;
        int icon;
        // icon holds the state the user asked for: outline when unsaving, filled when saving.
        if (mSavedSearchAdapter.isSaved(mSearch)) {
            icon = OUTLINE_FAVORITE_ICON;
            mSavedSearchAdapter.unsave(mSearch, new ISavedSearchManager.ActionListener() {
                @Override public void onSuccess(String... args) {
                    setSavedImageView(OUTLINE_FAVORITE_ICON);
                    saving = false;
                }

                @Override public void onFailure(SaveSearchResponse.SavedSearchErrorType errorType) {
                    // NOT_FOUND means the server has no such saved search. The id is cleared and
                    // the card shows it as unsaved. Any other error reverts the icon to filled.
                    if (errorType == SaveSearchResponse.SavedSearchErrorType.NOT_FOUND) {
                        mSearch.setId(null);
                        setSavedImageView(OUTLINE_FAVORITE_ICON);
                    } else {
                        setSavedImageView(FILLED_FAVORITE_ICON);
                    }
                    saving = false;
                }
            });
        } else {
            icon = FILLED_FAVORITE_ICON;
            // The clicked search is captured so the callback changes that object even if the card
            // has since been rebound to another search.
            final Search search = mSearch;
            mSavedSearchAdapter.save(search, new ISavedSearchManager.ActionListener() {
                @Override public void onSuccess(String... args) {
                    // The server returns the new id in args[0]. The local entry stored under the
                    // old id is removed before the saved search takes the new id, because after
                    // that point the old id is no longer reachable.
                    UpdatesDataSource.getInstance().removeSearch(search.getId(), args[0]);
                    search.setId(args[0]);
                    // After a rebind, setSearch has already reset saving for the new search, so
                    // the icon and flag are only touched when this card still shows the same
                    // search.
                    if (mSearch == search) {
                        setSavedImageView(FILLED_FAVORITE_ICON);
                        saving = false;
                    }
                }

                @Override public void onFailure(SaveSearchResponse.SavedSearchErrorType errorType) {
                    if (mSearch == search) {
                        setSavedImageView(OUTLINE_FAVORITE_ICON);
                        saving = false;
                    }
                }
            });
        }
        setSavedImageView(icon);
    }

    private void populateAddress() {
        if (addressTextView == null) {
            return;
        }
        String address = UpdatesUtil.getAddressString(getContext(), mSearch);
        if (!TextUtils.isEmpty(address)) {
            addressTextView.setText(address);
            addressTextView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the address line's space in the layout.
            addressTextView.setVisibility(INVISIBLE);
        }
    }

    private void populateBathroomSection() {
        if (bathsCountTextView == null) {
            return;
        }
        // Any failure leaves a bound null: a null query, a null string or non-numeric text.
        Double bathsMin = null;
        Double bathsMax = null;
        try {
            bathsMin = Double.valueOf(mSearch.getQuery().baths_min);
        } catch (Exception ignored) {
        }
        try {
            bathsMax = Double.valueOf(mSearch.getQuery().baths_max);
        } catch (Exception ignored) {
        }
        String bathsString = "";
        if (mSearch.getQuery() != null) {
            // Chooses the label by which bounds exist. min 1 and max 3 give the min/max string.
            // Equal bounds such as 2 and 2 fall to the next branch and give "2+". Only a max of 3
            // gives "3".
            if (bathsMin != null && bathsMax != null && !bathsMin.equals(bathsMax)) {
                bathsString = getResources()
                        .getString(R.string.updates_min_max, getBaths(bathsMin), getBaths(bathsMax));
            } else if (bathsMin != null) {
                bathsString = getBaths(bathsMin) + "+";
            } else if (bathsMax != null) {
                bathsString += getBaths(bathsMax);
            }
        }
        if (!TextUtils.isEmpty(bathsString)) {
            // The suffix is added only when a number exists, so a search without bath filters
            // hides the view.
            bathsString += mShowFullBedsAndBaths ? "  Baths" : "  ba";
            bathsCountTextView.setText(bathsString);
            bathsCountTextView.setVisibility(VISIBLE);
        } else {
            bathsCountTextView.setVisibility(View.GONE);
        }
        // Called after each visibility change so the shared background reflects the current set of
        // visible filter labels.
        setFiltersBackgroundVisibility();
    }

    private void populateBedroomSection() {
        if (bedsCountTextView == null) {
            return;
        }
        Integer bedsMin = null;
        Integer bedsMax = null;
        try {
            // Integer.valueOf rejects fractions, so a bound like "2.5" becomes null and is treated
            // as absent.
            bedsMin = Integer.valueOf(mSearch.getQuery().beds_min);
        } catch (Exception ignored) {
        }
        try {
            bedsMax = Integer.valueOf(mSearch.getQuery().beds_max);
        } catch (Exception ignored) {
        }
        String bedsString = "";
        if (mSearch.getQuery() != null) {
            // Same precedence as the baths section. Equal min and max give "n+", and only a max
            // gives the bare number.
            if (bedsMin != null && bedsMax != null && !bedsMin.equals(bedsMax)) {
                bedsString = getResources().getString(R.string.updates_min_max, bedsMin + "", bedsMax + "");
            } else if (bedsMin != null) {
                bedsString = bedsMin + "+";
            } else if (bedsMax != null) {
                bedsString += bedsMax;
            }
        }
        if (!TextUtils.isEmpty(bedsString)) {
            bedsString += mShowFullBedsAndBaths ? "  Beds" : "  bd";
            bedsCountTextView.setText(bedsString);
            bedsCountTextView.setVisibility(VISIBLE);
        } else {
            bedsCountTextView.setVisibility(View.GONE);
        }
        setFiltersBackgroundVisibility();
    }

    private void populateCardTitle() {
        if (cardTitleTextView == null) {
            return;
        }
        // The title is the same fixed string whatever the search holds.
        String newLabel = getResources().getString(R.string.updates_for_you);
        cardTitleTextView.setText(newLabel);
        cardTitleTextView.setVisibility(VISIBLE);
    }

    private void populateHoaSection() {
        if (hoaTextView == null) {
            return;
        }
        Boolean mNoHOAFees = null;
        Double mHoaMaxFees = null;
        Double mHoaOptionalFees = null;
        try {
            String no_hoa_fee = mSearch.getQuery().no_hoa_fee;
            // A literal "null" string is treated the same as a missing value.
            if (no_hoa_fee != null && !no_hoa_fee.equals("null")) {
                // Boolean.valueOf yields true only for "true" in any letter case, so any other
                // text means the no-HOA label is not shown.
                mNoHOAFees = Boolean.valueOf(no_hoa_fee);
            }
        } catch (Exception ex) {
            Log.e(TAG, "populateHoaSection: Check value for mNoHOAFees " + ex);
        }

        try {
            String hoa_fee_max = mSearch.getQuery().hoa_fee_max;
            if (hoa_fee_max != null && !hoa_fee_max.equals("null")) {
                mHoaMaxFees = Double.valueOf(hoa_fee_max);
            }
        } catch (Exception ex) {
            Log.e(TAG, "populateHoaSection: Check value for mHoaMaxFees " + ex);
        }

        try {
            String hoa_fee_optional = mSearch.getQuery().hoa_fee_optional;
            if (hoa_fee_optional != null && !hoa_fee_optional.equals("null")) {
                mHoaOptionalFees = Double.valueOf(hoa_fee_optional);
            }
        } catch (Exception ex) {
            Log.e(TAG, "populateHoaSection: Check value for mHoaMaxFees " + ex);
        }

        String hoaString = "";
        if (mSearch.getQuery() != null) {
            // Precedence is max fee, then an explicit no-HOA flag that is true, then the optional
            // fee. Only the first present value is shown. intValue truncates, so 150.75 shows as
            // 150.
            if (mHoaMaxFees != null) {
                hoaString =
                        getResources().getString(R.string.max_hoa_descriptor) + mHoaMaxFees.intValue() + getResources()
                                .getString(R.string.per_month);
            } else if (mNoHOAFees != null && mNoHOAFees) {
                hoaString += getResources().getString(R.string.no_hoa);
            } else if (mHoaOptionalFees != null) {
                hoaString =
                        getResources().getString(R.string.max_hoa_descriptor) + mHoaOptionalFees.intValue() + getResources()
                                .getString(R.string.per_month);
            }
        }
        if (!TextUtils.isEmpty(hoaString)) {
            hoaTextView.setText(hoaString);
            hoaTextView.setVisibility(VISIBLE);
        } else {
            // This section does not refresh the filters background itself. The later
            // populatePropertyTypes call in updateViews recomputes it, and that check includes the
            // HOA view.
            hoaTextView.setVisibility(View.GONE);
        }
    }

    private void populateNewListingsCount() {
        if (newListingsCountTextView == null) {
            return;
        }
        // A count of zero or less hides the label. setNewCount maps a null count to zero.
        if (mNewCount > 0) {
            String label;
            if (mShowShortNewText) {
                label = getResources().getString(R.string.updates_n_new, String.valueOf(mNewCount));
            } else {
                String status = mSearch.getPropStatus();
                int resourceId;
                // A null, empty or for_sale status uses the sale plural, for_rent uses the rent
                // plural, and any other status uses the off-market plural.
                if (status == null || status.isEmpty() || status.equals(PropertyStatus.for_sale.toString())) {
                    resourceId = R.plurals.updates_n_more_listings_sale;
                } else if (status.equals(PropertyStatus.for_rent.toString())) {
                    resourceId = R.plurals.updates_n_more_listings_rent;
                } else {
                    resourceId = R.plurals.updates_n_more_listings_offmarket;
                }
                // The count is passed twice: once to pick the plural form and once as the format
                // argument. For example 1 picks the singular form and 5 picks the plural.
                label = getResources().getQuantityString(resourceId, mNewCount, mNewCount);
            }
            newListingsCountTextView.setText(label);
            newListingsCountTextView.setVisibility(VISIBLE);
        } else {
            newListingsCountTextView.setVisibility(View.GONE);
        }
    }

    private void populatePriceSection() {
        // With no query the method returns before any visibility change, so the price view and the
        // filters background keep their previous state.
        if (priceTextView == null || mSearch.getQuery() == null) {
            return;
        }
        String minPriceFormatted = null;
        String maxPriceFormatted = null;
        try {
            // A missing or non-integer bound leaves its formatted value null, and
            // formatPriceRangeShort receives that null.
            minPriceFormatted = ListingFormatters.formatPriceShort(Integer.valueOf(mSearch.getQuery().price_min));
        } catch (Exception ignored) {
        }
        try {
            maxPriceFormatted = ListingFormatters.formatPriceShort(Integer.valueOf(mSearch.getQuery().price_max));
        } catch (Exception ignored) {
        }
        String priceRange = ListingFormatters.formatPriceRangeShort(getContext(), minPriceFormatted, maxPriceFormatted);
        if (!TextUtils.isEmpty(priceRange)) {
            priceTextView.setText(priceRange);
            priceTextView.setVisibility(VISIBLE);
        } else {
            priceTextView.setVisibility(View.GONE);
        }
        setFiltersBackgroundVisibility();
    }

    private void populatePropertyTypes() {
        if (propertyTypesTextView == null) {
            return;
        }
        if (!TextUtils.isEmpty(mSearch.getPropType())) {
            StringBuilder propType = new StringBuilder();
            // Each comma-separated name is turned into a PropertyType display name. A name with no
            // matching constant is logged and left out.
            for (String prop : Strings.splitCommas(mSearch.getPropType(), ",")) {
                try {
                    propType.append(PropertyType.valueOf(prop).getDisplayName()).append(",");
                } catch (Exception ex) {
                    Log.d("No enum constant for", prop);
                }
            }
            // drop the trailing comma
            if (propType.length() > 0) {
                propType.deleteCharAt(propType.length() - 1);
            }
            propertyTypesTextView.setText(propType.toString());
            propertyTypesTextView.setVisibility(VISIBLE);
        } else {
            propertyTypesTextView.setVisibility(View.GONE);
        }
        setFiltersBackgroundVisibility();
    }

    private void populateSavedSearchIcon() {
        // Shows the heart from the adapter's current answer each time the card is repopulated.
        if (mSavedSearchAdapter.isSaved(mSearch)) {
            setSavedImageView(FILLED_FAVORITE_ICON);
        } else {
            setSavedImageView(OUTLINE_FAVORITE_ICON);
        }
    }

    private void populateSearchImage() {
        // A location supplied through setRequestedLocation, or one still pending, is applied
        // directly. Otherwise the search's location text is geocoded.
        if (requestedLocation != null) {
            setMapLocation();
        } else {
            final String formattedLocation = mSearch.getLocationWithNeighbourhood();
            requestLocation(formattedLocation);
        }
    }

    private void requestLocation(final String formattedLocation) {
        // Cancels an earlier request so a late result for a previous search cannot move this map.
        if (geocodingSubscription != null && !geocodingSubscription.isUnsubscribed()) {
            geocodingSubscription.unsubscribe();
        }
        // The Geocoder is created on first use and reused for later requests.
        if (geocoder == null) {
            geocoder = new Geocoder(getContext());
        }
        geocodingSubscription = RxGeoCoder.instance()
                .geocode(geocoder, formattedLocation)
                .compose(RxTransformer.<LatLng>ioTransformer())
                .subscribe(new Subscriber<LatLng>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the map keeps its previous camera.
                        RealtorLog.logError(UpdatesSearchCardView.class.getSimpleName(), e.getMessage());
                    }

                    @Override
                    public void onNext(LatLng latLng) {
                        // Stores the result before moving the camera. If the map is not ready yet,
                        // onMapReady applies it later.
                        setRequestedLocation(latLng);
                        if (updatesLatLngRetrievedCallback != null) {
                            // Reports both the location text and its coordinates to the registered
                            // callback, if one is set.
                            updatesLatLngRetrievedCallback.onRetrieved(formattedLocation, latLng);
                        }
                        setMapLocation();
                    }
                });
    }

    /**
     * The background and the filters-added label are shown when any of the price, beds, baths, HOA
     * or property-type views is visible, and are hidden otherwise.
     */
    private void setFiltersBackgroundVisibility() {
        int visibility = GONE;
        if (priceTextView != null && priceTextView.getVisibility() == VISIBLE) {
            visibility = VISIBLE;
        } else if (bedsCountTextView != null && bedsCountTextView.getVisibility() == VISIBLE) {
            visibility = VISIBLE;
        } else if (bathsCountTextView != null && bathsCountTextView.getVisibility() == VISIBLE) {
            visibility = VISIBLE;
        } else if (hoaTextView != null && hoaTextView.getVisibility() == VISIBLE) {
            visibility = VISIBLE;
        } else if (propertyTypesTextView != null && propertyTypesTextView.getVisibility() == VISIBLE) {
            visibility = VISIBLE;
        }
        if (filtersBackgroundView != null) {
            filtersBackgroundView.setVisibility(visibility);
        }
        if (filtersAddedTextView != null) {
            filtersAddedTextView.setVisibility(visibility);
        }
    }

    /**
     * Synchronized together with resetMap, so the two do not interleave. Moves the camera to zoom
     * 13 and restores MAP_TYPE_NORMAL after resetMap chose NONE. Clearing requestedLocation makes
     * the move happen once.
     */
    private synchronized void setMapLocation() {
        if (googleMap != null && requestedLocation != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(requestedLocation, 13));
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            requestedLocation = null;
        }
    }

    /**
     * Called on every bind. It does nothing without the image view or the adapter, and in that
     * case the heart does not respond to taps.
     */
    private void setSaveSearchListener() {
        if (savedImageView == null || mSavedSearchAdapter == null) {
            return;
        }
        savedImageView.setOnClickListener(view -> UpdatesSearchCardView.this.onSaveIconClicked(view));
    }

    private void setSavedImageView(int iconResource) {
        if (savedImageView == null) {
            return;
        }
        savedImageView.setImageDrawable(getResources().getDrawable(iconResource));
        // The tag mirrors the drawable id, so the shown state can be compared against the two icon
        // constants.
        savedImageView.setTag(iconResource);
    }

    /**
     * saving is reset only when a different search is bound, so a pending request for the old
     * search does not block the new card's heart. Rebinding the same instance keeps the flag.
     */
    private void setSearch(Search search) {
        if (search != mSearch) {
            saving = false;
        }
        // The field is set before invalidate so updateViews reads the new search.
        mSearch = search;
        invalidate();
        setSaveSearchListener();
    }

    public Search getModel() {
        return mSearch;
    }

    @Override protected void inflate() {
        super.inflate();
        savedImageView = findViewById(R.id.savedImageView);
        searchImageMapView = findViewById(R.id.searchImageMapView);
        addressTextView = findViewById(R.id.locationTextView);
        newListingsCountTextView = findViewById(R.id.newListingsCountTextView);
        filtersAddedTextView = findViewById(R.id.filtersAddedTextView);
        filtersBackgroundView = findViewById(R.id.filtersBackgroundView);
        priceTextView = findViewById(R.id.priceFilterTextView);
        bedsCountTextView = findViewById(R.id.bedsFilterTextView);
        bathsCountTextView = findViewById(R.id.bathsFilterTextView);
        hoaTextView = findViewById(R.id.hoaFilterTextView);
        propertyTypesTextView = findViewById(R.id.propertyTypesFilterTextView);
        if (searchImageMapView != null) {
            // The MapView lifecycle needs onCreate before getMapAsync. A null bundle means no
            // saved map state is restored. getMapAsync later calls onMapReady on this view.
            searchImageMapView.onCreate(null);
            searchImageMapView.getMapAsync(this);
        }
    }

    /**
     * Each call repopulates every section from mSearch before the normal redraw request. When no
     * location is pending, it also starts a new geocoding request.
     */
    @Override public void invalidate() {
        updateViews();
        super.invalidate();
    }

    @Override public void onMapReady(GoogleMap googleMap) {
        MapsInitializer.initialize(getContext());
        this.googleMap = googleMap;
        // Toolbar and gestures are turned off so the map acts as a static preview.
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        this.googleMap.getUiSettings().setAllGesturesEnabled(false);
        // Bottom padding moves the map's visual center up by the configured dimension.
        this.googleMap.setPadding(0, 0, 0,
                getResources().getDimensionPixelSize(R.dimen.updates_search_card_map_padding));
        // Applies a location that was geocoded before the map became ready.
        setMapLocation();
    }

    public synchronized void resetMap() {
        if (googleMap != null) {
            // Removes map content and hides tiles. The next setMapLocation turns the normal map
            // type back on.
            googleMap.clear();
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
        }
    }

    public void setNewCount(Integer newCount) {
        // A null count is stored as zero, which hides the new-listings label.
        mNewCount = newCount == null ? 0 : newCount;
    }

    public void setOnLatLngRetrieved(UpdatesListingsAdapter.UpdatesLatLngRetrievedCallback updatesLatLngRetrievedCallback) {
        this.updatesLatLngRetrievedCallback = updatesLatLngRetrievedCallback;
    }

    public void setRequestedLocation(LatLng requestedLocation) {
        this.requestedLocation = requestedLocation;
    }

    public void setShowFullBedsAndBaths(boolean showFullAlias) {
        mShowFullBedsAndBaths = showFullAlias;
    }

    public void setShowShortNewText(boolean showShortNewText) {
        mShowShortNewText = showShortNewText;
    }

    /**
     * The counts and display flags must be set before the inner setModel call, because binding
     * triggers updateViews, which reads mNewCount and mShowShortNewText.
     */
    public void setModel(SearchUpdate update, Search search) {
        setShowFullBedsAndBaths(true);
        setShowShortNewText(true);
        setNewCount(update.getNewListings());
        setTotalCount(update.getTotal());
        setModel(search);
    }

    @Override public void setModel(Search search) {
        setSearch(search);
    }

    public void setTotalCount(Integer totalCount) {
        mTotalCount = totalCount == null ? 0 : totalCount;
    }

    /**
     * Cancels any pending geocoding and drops the reference, so no later result updates the map or
     * calls the callback.
     */
    public void unsubscribe() {
        if (geocodingSubscription != null) {
            geocodingSubscription.unsubscribe();
            geocodingSubscription = null;
        }
    }

    @Override protected void updateViews() {
        // Does nothing until a search is bound. The filter sections run before
        // populateSearchImage, and populatePropertyTypes runs after populateHoaSection so its
        // background refresh takes the HOA view into account.
        if (mSearch != null) {
            populateCardTitle();
            populateAddress();
            populateNewListingsCount();
            populatePriceSection();
            populateBedroomSection();
            populateBathroomSection();
            populateHoaSection();
            populatePropertyTypes();
            populateSavedSearchIcon();
            populateSearchImage();
        }
    }

    /**
     * Lets the card check and change a search's saved state. save and unsave report their outcome
     * through the ActionListener, whose onSuccess for a save carries the new id first.
     */
    public interface SavedSearchAdapter {
        boolean isSaved(ISearch search);

        void save(ISearch search, ISavedSearchManager.ActionListener callback);

        void unsave(ISearch search, ISavedSearchManager.ActionListener callback);
    }
}
