/*
 * Shows one rental floor plan as a row with its name, beds, baths, square footage, price, an
 * optional availability line, and buttons for checking availability and viewing photos. A host
 * gives the row its settings and a check-availability callback, then sets a model.
 * bindDataToViews, an override of AbstractModelView, then fills the views, and bindNullDataToViews
 * hides the row. The bedsText, bathsText, sqftText and priceText helpers turn raw values into a
 * bold value over a small label, with placeholders for missing data. A check-availability tap
 * stores the plan name in the shared settings before it notifies the callback, and a view-photos
 * tap opens FloorPlanViewerActivity.
 */
package com.belvelix.ldplib.card.floorplans;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.view.AbstractModelView;
import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.domain.RentalFloorPlan;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.utils.Strings;

public class FloorPlanRow extends AbstractModelView<RentalFloorPlan> {

    private TextView nameView;
    private TextView bedsView;
    private TextView bathsView;
    private TextView sqftView;
    private TextView priceView;
    private View viewPhotosButton;
    private TextView checkAvailabilityButton;
    private View photoIndicator;
    /**
     * Read only while binding: if it is still null when bindDataToViews runs, that bind attaches
     * no click listener to the check-availability button.
     */
    private IFloorPlanRowCallback callback;
    private TextView availabilityText;
    /**
     * Label captured from the layout in initializeViews and restored on every bind, so a row
     * rebound to a plan without availability text loses a contact-property label set by an earlier
     * bind.
     */
    private CharSequence defaultCheckAvailabilityText;
    /**
     * Dereferenced when check availability is tapped, so setSettings must have been called before
     * any tap.
     */
    private ISettings settings;

    public FloorPlanRow(Context context) {
        super(context);
    }

    /**
     * Zero or negative baths show "--"; any positive float is passed unchanged to
     * ListingFormatters.formatBedBaths.
     */
    private Spanned bathsText(float baths) {
        String value;
        if (baths <= 0) {
            value = "--";
        } else {
            value = ListingFormatters.formatBedBaths(baths);
        }
        return labeledValue(value, "Baths");
    }

    /**
     * Beds are read three ways: below zero shows "--", exactly zero shows the R.string.beds_studio text,
     * and anything above shows the number itself.
     */
    private Spanned bedsText(int beds) {
        String value;
        if (beds < 0) {
            value = "--";
        } else if (beds == 0) {
            value = getContext().getString(R.string.beds_studio);
        } else {
            value = String.valueOf(beds);
        }
        return labeledValue(value, "Beds");
    }

    /**
     * A null price shows "N/A"; an empty string is not replaced and produces an empty bold line.
     */
    private Spanned priceText(String price) {
        String ret;
        if (price == null) {
            ret = "N/A";
        } else {
            ret = price;
        }
        return labeledValue(ret, "Price");
    }

    /**
     * Zero or negative square footage shows "N/A" when showNotApplicable is true and "--"
     * otherwise, and bindDataToViews always passes true; positive values go through
     * ListingFormatters.formatInteger.
     */
    private Spanned sqftText(int sqft, boolean showNotApplicable) {
        String value;
        if (sqft <= 0) {
            value = showNotApplicable ? "N/A" : "--";
        } else {
            value = ListingFormatters.formatInteger(sqft);
        }
        return labeledValue(value, "Sq Ft");
    }

    /**
     * Builds an HTML fragment with the value in bold, a line break, then the label, so value "2"
     * with label "Beds" renders a bold 2 above the word Beds.
     */
    private Spanned labeledValue(String value, String label) {
        return Html.fromHtml("<strong>" + value + "</strong>" + "<br/>" + label);
    }


    /**
     * The plan name is written to settings before the callback runs, so anything the callback
     * triggers can read which plan was chosen.
     */
    private void onCheckAvailabilityClick(RentalFloorPlan floorPlan, View view) {
        settings.setFloorPlanName(floorPlan.name);
        callback.onCheckAvailabilityClicked();
    }

    private void onViewPhotosClick(RentalFloorPlan floorPlan, View view) {
        openFloorPlanViewer(floorPlan);
    }

    /**
     * The model must be non-null here; a null model returns early and leaves the views as they
     * were.
     */
    @Override
    protected void bindDataToViews() {

        RentalFloorPlan floorPlan = getModel();

        if (floorPlan == null) {
            return;
        }

        // The name falls back to R.string.floor_plan_default_name whenever Strings.isNonEmpty
        // rejects it.
        if (Strings.isNonEmpty(floorPlan.name)) {
            nameView.setText(floorPlan.name);
        } else {
            nameView.setText(getResources().getString(R.string.floor_plan_default_name));
        }

        bedsView.setText(bedsText(floorPlan.beds));
        bathsView.setText(bathsText(floorPlan.baths));
        sqftView.setText(sqftText(floorPlan.sqft, true));
        // clientDisplayText is dereferenced directly, so every plan bound here needs a non-null
        // clientDisplayText.
        priceView.setText(priceText(floorPlan.clientDisplayText.price));

        if (callback != null) {
            checkAvailabilityButton.setOnClickListener(v -> onCheckAvailabilityClick(floorPlan, v));
        }

        RentalFloorPlan.FloorPlanAvailibility floorPlanAvailibility = floorPlan.floorPlanAvailibility;
        // Hiding the text and restoring the default label before the check means a rebind to a
        // plan with no usable availability does not keep values from a previous plan.
        availabilityText.setVisibility(View.GONE);
        checkAvailabilityButton.setText(defaultCheckAvailabilityText);
        if (floorPlanAvailibility != null) {
            String availabilityTextString = floorPlanAvailibility.text;

            // Availability text is shown only if it is present and does not contain "Not
            // Available". Otherwise the text view stays hidden and the button keeps its layout label.
            if (availabilityTextString != null && !availabilityTextString.contains("Not Available")) {
                availabilityText.setVisibility(View.VISIBLE);
                availabilityText.setText(availabilityTextString);
                checkAvailabilityButton.setText(R.string.floor_plan_contact_property); // replace the button text
            }
        }

        // A positive photoCount shows both the photo indicator and the view-photos button; zero or
        // a negative count hides both.
        if (floorPlan.photoCount > 0) {
            photoIndicator.setVisibility(View.VISIBLE);
            viewPhotosButton.setVisibility(View.VISIBLE);
            viewPhotosButton.setOnClickListener(v -> onViewPhotosClick(floorPlan, v));
        } else {
            viewPhotosButton.setVisibility(View.GONE);
            photoIndicator.setVisibility(View.GONE);
        }
        // Makes the row visible again in case an earlier null model hid it through
        // bindNullDataToViews.
        setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindNullDataToViews() {
        setVisibility(View.GONE);
    }

    /**
     * Does nothing unless photoCount is positive. Otherwise it joins formatted square feet,
     * abbreviated beds and abbreviated baths with spaced bars into one details line, adds
     * floorPlan.photo as the only photo, and starts the viewer from the row's context.
     */
    public void openFloorPlanViewer(RentalFloorPlan floorPlan) {
        if (floorPlan.photoCount > 0) {
            String details = ListingFormatters.formatSquareFeet(getContext(), floorPlan.sqft, true)
                    + "  |  " + ListingFormatters.formatAbbrBed(getContext(), floorPlan.beds)
                    + "  |  " + ListingFormatters.formatAbbrBath(getContext(), floorPlan.baths);
            FloorPlanViewerActivity.IntentData intentData
                    = new FloorPlanViewerActivity.IntentData()
                    .setTitle(floorPlan.name)
                    .setName(floorPlan.name)
                    .setPrice(floorPlan.clientDisplayText.price)
                    .setDetails(details)
                    .addPhoto(floorPlan.photo);
            getContext().startActivity(FloorPlanViewerActivity.createIntent(getContext(), intentData));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.floor_plan_row;
    }

    /**
     * The button label is read here, before any bind can change it, so it can serve as the default
     * that bindDataToViews restores.
     */
    @Override
    protected void initializeViews() {
        nameView = findViewById(R.id.floor_plan_row_name);
        bedsView = findViewById(R.id.listing_beds);
        bathsView = findViewById(R.id.listing_baths);
        sqftView = findViewById(R.id.listing_sqft);
        priceView = findViewById(R.id.listing_price);
        viewPhotosButton = findViewById(R.id.floor_plan_row_view_photos_button);
        photoIndicator = findViewById(R.id.floor_plan_row_photo_indicator);
        checkAvailabilityButton = findViewById(R.id.floor_plan_row_check_availability);
        defaultCheckAvailabilityText = checkAvailabilityButton.getText();
        availabilityText = findViewById(R.id.floor_plan_row_availability);
    }

    @Override
    protected RentalFloorPlan getMockObject() {
        return null;
    }

    /**
     * Must be called before setModel, because the click listener is attached only during binding.
     */
    public void setCheckAvailabilityListener(IFloorPlanRowCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setSettings(ISettings settings) {
        this.settings = settings;
    }

    /**
     * Called after the chosen plan's name has been written to settings.
     */
    public interface IFloorPlanRowCallback {
        void onCheckAvailabilityClicked();
    }
}
