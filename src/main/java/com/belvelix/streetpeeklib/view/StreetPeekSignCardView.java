/*
 * Inflates a sign card that shows one or several real-estate listings in the street-level camera
 * view, and positions it on screen. setProperties fills the price, beds/baths, status badge, count
 * and address views from the list, picks a marker drawable by the first listing's status, stores
 * the list as the view's tag and gives the first listing's coordinates to the placement helper as
 * its target. setLocation supplies the helper's origin, updatePlacement projects onto the screen,
 * and the placement getters read the projected values back, shifting X by the scaled width. A tap
 * reads the list back from the tag, sends an analytics event, and opens either the one listing or
 * a search-result list.
 */
package com.belvelix.streetpeeklib.view;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.view.PropertyStatusBadge;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.SrpSearchSource;
import com.belvelix.streetpeeklib.IStreetPeekCallback;
import com.belvelix.streetpeeklib.R;
import com.belvelix.streetpeeklib.model.CameraModel;
import com.belvelix.streetpeeklib.model.Matrix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StreetPeekSignCardView extends RelativeLayout implements
        IStreetPeekSignCardPlacement {

    /**
     * Unscaled card width in pixels, multiplied by the horizontal scale in getScaledWidth; it
     * stays 0 until setBaseWidth is called, and then the placement X gets no offset.
     */
    private int baseWidth;
    /**
     * Only stored by setDistance and returned by getDistance; nothing in this class computes it.
     */
    private float distance;
    private TextView addressText;
    private PropertyStatusBadge statusBadge;
    private ImageView markerImage;
    private Context context;
    private TextView priceText;
    private TextView priceTagText;
    private View contentView;
    private TextView bedsBathsText;
    private View multiCountView;
    private TextView countText;

    /**
     * The listings shown on this card; null until setProperties runs, so hasSingleProperty and
     * updatePadding may only be used after it.
     */
    private List<RealtyEntity> properties;
    private IStreetPeekCallback callback;

    /**
     * Receives the origin from setLocation and the first listing's location from setProperties, is
     * projected by updatePlacement, and backs isPlaceable and the rotation and position getters.
     */
    private StreetPeekSignCardPlacementHelper placementHelper = new StreetPeekSignCardPlacementHelper();

    /**
     * Inflating with this view as the root makes the layout's views children of the card, so the
     * findViewById lookups below search this card's own tree.
     */
    StreetPeekSignCardView(Context context, IStreetPeekCallback callback) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.street_peek_sign_card, this);
        setOnClickListener(this::onCardClick);

        contentView = findViewById(R.id.card_content);
        contentView = findViewById(R.id.card_content);
        priceText = (TextView) findViewById(R.id.price_text);
        priceTagText = (TextView) findViewById(R.id.price_tag_text);
        bedsBathsText = (TextView) findViewById(R.id.beds_baths_text);
        addressText = (TextView) findViewById(R.id.address_text);
        statusBadge = (PropertyStatusBadge) findViewById(R.id.status_badge);
        markerImage = (ImageView) findViewById(R.id.marker_image);
        multiCountView = findViewById(R.id.multi_count_view);
        countText = (TextView) findViewById(R.id.count_text);

        this.context = context;
        this.callback = callback;

        // Moves the badge to the end of its parent's child list so it is drawn after, and
        // therefore over, its overlapping siblings.
        statusBadge.bringToFront();
    }

    /**
     * Calculate and set the top padding on the inner contentView.
     *
     * If the card is showing a single property then extra top padding is added.
     */
    private void updatePadding() {
        // Left, right and bottom padding are kept; only the top becomes the base padding, plus the
        // single-property extra when exactly one listing is shown.
        int padding = getResources().getDimensionPixelSize(R.dimen.card_padding_top);

        if (hasSingleProperty()) {
            padding += getResources().getDimensionPixelSize(R.dimen.single_property_padding_top);
        }
        contentView.setPadding(contentView.getPaddingLeft(),
                padding,
                contentView.getPaddingRight(),
                contentView.getPaddingBottom());
    }

    private int getScaledWidth() {
        // Truncates toward zero, e.g. scale 0.5 and base width 300 give 150.
        return (int) (getScaleX() * baseWidth);
    }

    /**
     * Writes the lowest listing's short_price to prices[0] and the highest to prices[1], comparing
     * price_raw. A price of 0 never wins a comparison but reseeds both values from the next
     * listing: for prices 0, 300000 and 200000 the result is 200000 low and 300000 high. An empty
     * list leaves both null, and if every price is 0, both take the last listing's short_price.
     */
    private void computePriceRange(List<RealtyEntity> realtyEntities,
            String[] prices) {
        String lowest = null;
        int lowestRaw = 0;
        String highest = null;
        int highestRaw = 0;

        for (RealtyEntity realtyEntity : realtyEntities) {
            if (lowestRaw != 0) {
                if (realtyEntity.price_raw > 0 && realtyEntity.price_raw < lowestRaw) {
                    lowestRaw = realtyEntity.price_raw;
                    lowest = realtyEntity.short_price;
                }
            } else {
                lowestRaw = realtyEntity.price_raw;
                lowest = realtyEntity.short_price;
            }

            if (highestRaw != 0) {
                if (realtyEntity.price_raw > 0 && realtyEntity.price_raw > highestRaw) {
                    highestRaw = realtyEntity.price_raw;
                    highest = realtyEntity.short_price;
                }
            } else {
                highestRaw = realtyEntity.price_raw;
                highest = realtyEntity.short_price;
            }
        }

        prices[0] = lowest;
        prices[1] = highest;
    }

    /**
     * The caller must pass a non-empty list and a position below the length of every builder,
     * which getAddressLine keeps by bounding the position with the shortest address.
     */
    private boolean allMatchAt(List<StringBuilder> strings, int position) {
        char reference = strings.get(0).charAt(position);
        for (int i = 1; i < strings.size(); i++) {
            if (reference != strings.get(i).charAt(position)) {
                return false;
            }
        }

        return true;
    }

    /**
     * @return True if we are setup to display only a single property.
     */
    private boolean hasSingleProperty() {
        return properties.size() == 1;
    }

    /**
     * Builds a range from the differing leading parts plus the shared ending. For example, "12 Oak
     * St" and "40 Oak St" reversed share "tS kaO ", so bestPosition is 6, the suffix is " Oak St"
     * and the result is "12 - 40 Oak St". Returns null when there are no listings or every address
     * is null.
     */
    private String getAddressLine() {
        if (properties == null || properties.size() == 0) {
            return null;
        }

        // A single property shows its own address.
        if (properties.size() == 1) {
            return properties.get(0).address;
        }

        // Reverse every address so the shared trailing part (the street) lines up at the
        // start, leaving the differing street numbers at the end.

        // Compute the shortest string so we can bound our search.
        int longest = 0;
        int shortest = Integer.MAX_VALUE;
        List<StringBuilder> addresses = new ArrayList<>();

        for (RealtyEntity listingInfo : properties) {
            // Null addresses are skipped, so they affect neither the length bounds nor the range.
            if (listingInfo.address == null) {
                continue;
            }
            if (listingInfo.address.length() > longest) {
                longest = listingInfo.address.length();
            }
            if (listingInfo.address.length() < shortest) {
                shortest = listingInfo.address.length();
            }
            StringBuilder current = new StringBuilder(listingInfo.address);
            addresses.add(current.reverse());
        }

        if (addresses.isEmpty()) {
            return null;
        }

        // Walk the string to find the longest shared suffix.
        int bestPosition = -1;
        // Stops at the first position where any address differs; bestPosition ends as the last
        // index all of them share, or -1 if even the last characters differ.
        for (int pos = 0; pos < shortest; pos++) {
            if (!allMatchAt(addresses, pos)) {
                break;
            }
            bestPosition = pos;
        }

        String trailingSuffix;
        // With nothing shared, the suffix is empty and the reversed addresses are left whole.
        if (bestPosition < 0) {
            trailingSuffix = "";
        } else {
            // Take the shared part and turn it back into normal order.
            trailingSuffix = new StringBuilder(addresses.get(0).substring(0,
                            bestPosition + 1))
                    .reverse().toString();
        }

        if (bestPosition >= 0) {
            for (StringBuilder address : addresses) {
                // Removes the shared part from each reversed builder in place, leaving only the
                // reversed differing prefixes.
                address.delete(0, bestPosition + 1);
            }
        }

        // Reverse the rest back to get the street numbers. Construct a
        // collection we can sort.
        List<String> streetNumbers = new ArrayList<>();
        for (StringBuilder address : addresses) {
            // StringBuilder.reverse mutates the builder and returns it, so this restores normal
            // order before converting.
            streetNumbers.add(address.reverse().toString());
        }

        // Grab the min and max values from the street numbers.
        String start = Collections.min(streetNumbers);
        // Min and max use String order, not numeric order, so "8" sorts after "12".
        String end = Collections.max(streetNumbers);

        // Join the range with the shared suffix.
        return start + " - " + end + trailingSuffix;
    }

    /**
     * @return The {@link Location} to use when placing this card on the map.
     */
    private Location getLocation() {
        if (properties == null || properties.size() == 0) {
            return null;
        }

        // Uses only the first listing's coordinates, so a card for several listings is placed at
        // the first one, with a fixed altitude of 3.
        Location location = new Location("");

        location.setLatitude(properties.get(0).lat);
        location.setLongitude(properties.get(0).lon);
        location.setAltitude(3);
        return location;
    }

    private void onCardClick(View view) {
        // The tag holds the list set by setProperties; the analytics event is sent before the
        // empty check, so every tap is counted even when there is nothing to open.
        List<RealtyEntity> propertyList = (List<RealtyEntity>) view.getTag();
        AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder();
        analyticEventBuilder.setAction(Action.STREET_PEEK_BUBBLE_TAP).send();

        if (propertyList == null || propertyList.size() == 0) {
            return;
        }

        // If we have a list size of one, just launch that property.
        if (propertyList.size() == 1) {
            callback.openListingDetail(propertyList.get(0), null,
                    LdpLaunchSource.STREETPEEK);
        } else {
            // Several listings are converted to PropertyIndex entries and opened together as a
            // search-result list.
            List<PropertyIndex> propertyIndex = PropertyIndex
                    .fromRealtyEntityList(propertyList);

            callback.openSearchResult(propertyIndex, null,
                    SrpSearchSource.STREETPEEK);
        }
    }

    @Override
    public boolean isPlaceable() {
        return !placementHelper.isBehindCamera();
    }

    @Override
    public int getChildCardCount() {
        // Always 0 for this card type.
        return 0;
    }

    @Override
    public float getDistance() {
        return distance;
    }

    @Override
    public float getPlacementRotation() {
        return placementHelper.getRotation();
    }

    @Override
    public float getPlacementX() {
        // Shifts left by the scaled width, e.g. projected x 500, base width 300 and scale 0.5 give
        // 350.
        return placementHelper.getScreenX() - getScaledWidth();
    }

    @Override
    public float getPlacementY() {
        return placementHelper.getScreenY();
    }

    @Override
    public List<RealtyEntity> getProperties() {
        return properties;
    }

    @Override
    public void updatePlacement(CameraModel cameraModel, Matrix worldToModel, int screenHeight) {
        // Must run before the placement getters for them to reflect the current camera.
        placementHelper.projectToScreen(cameraModel, worldToModel, screenHeight);
    }

    /**
     * Each setter returns this so the calls can be chained while the card is built.
     */
    public StreetPeekSignCardView setLocation(Location location) {
        placementHelper.setOrigin(location);
        return this;
    }

    public StreetPeekSignCardView setDistance(float distance) {
        this.distance = distance;
        return this;
    }

    public StreetPeekSignCardView setBaseWidth(int baseWidth) {
        this.baseWidth = baseWidth;
        return this;
    }

    /**
     * The list must be non-empty, because get(0) drives the marker, price tag and single-listing
     * fields. Statuses other than the three below keep the default marker.
     */
    public StreetPeekSignCardView setProperties(List<RealtyEntity> properties) {
        this.properties = properties;

        final RealtyEntity listingInfo = properties.get(0);
        Resources resources = context.getResources();
        int markerResource = R.drawable.marker_default;

        PropertyStatus mapStatus = listingInfo.prop_status;

        if (mapStatus == PropertyStatus.for_rent) {
            markerResource = R.drawable.marker_for_rent;
        } else if (mapStatus == PropertyStatus.recently_sold) {
            markerResource = R.drawable.marker_recently_sold;
        } else if (mapStatus == PropertyStatus.not_for_sale) {
            markerResource = R.drawable.marker_not_for_sale;
        }

        // The extra price tag appears only for a not-for-sale listing that has a positive price.
        boolean isPriceTagVisible = mapStatus == PropertyStatus.not_for_sale && listingInfo.price_raw > 0;
        priceTagText.setVisibility(isPriceTagVisible ? View.VISIBLE : View.GONE);

        String priceRange;

        if (properties.size() == 1) {
            // A non-positive price falls back to the formatter's text for a price of 0.
            if (listingInfo.price_raw > 0) {
                priceRange = listingInfo.short_price;
            } else {
                priceRange = ListingFormatters
                        .formatListingPrice(context, 0L);
            }

            String beds_baths = resources
                    .getString(R.string.beds_baths_format, listingInfo.getBeds(),
                            listingInfo.getBaths());
            bedsBathsText.setText(beds_baths);
            bedsBathsText.setVisibility(VISIBLE);

            statusBadge.setVisibility(VISIBLE);
            statusBadge.setRealtyEntity(listingInfo);

            countText.setVisibility(GONE);
            multiCountView.setVisibility(GONE);
        } else {
            // Compute price range.
            String[] priceRanges = new String[2];
            computePriceRange(properties, priceRanges);
            // Several listings show a low-to-high range built from computePriceRange, plus a count
            // in place of beds/baths and the badge.
            priceRange = ListingFormatters.formatPriceRangeShort(context, priceRanges[0], priceRanges[1]);

            bedsBathsText.setVisibility(GONE);
            statusBadge.setVisibility(GONE);

            countText.setText(resources.getString(
                        R.string.property_count_format, properties.size()));
            countText.setVisibility(VISIBLE);
            multiCountView.setVisibility(VISIBLE);
        }

        priceText.setText(priceRange);

        String addressLine = getAddressLine();
        if (addressLine != null) {
            addressText.setText(addressLine);
            addressText.setVisibility(VISIBLE);
        } else {
            addressText.setVisibility(GONE);
        }

        markerImage.setImageResource(markerResource);
        // Runs after properties is assigned because the extra top padding depends on the listing
        // count.
        updatePadding();

        // Store off the property list in the tag for quick retrieval.
        setTag(properties);

        // Set the location now that we have the property data.
        placementHelper.setTarget(getLocation());
        return this;
    }

    public StreetPeekSignCardView setScale(float scaleFactor) {
        // Both axes use the same factor; getScaledWidth reads only the X scale.
        setScaleX(scaleFactor);
        setScaleY(scaleFactor);
        return this;
    }
}
