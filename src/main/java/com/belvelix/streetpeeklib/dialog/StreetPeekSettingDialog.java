/*
 * Shows a settings dialog that the user cannot cancel with the back key or an outside tap. In it
 * they pick listing types, map type, marker anchor, search radius and a coordinate location, and
 * changes come back through DialogCallback. newInstance packs the starting location and filter
 * into the fragment arguments. onCreateDialog unpacks them, binds every view, fills the controls
 * from that state and builds the AlertDialog. On Apply, the positive listener parses the
 * coordinates and rebuilds a filter from the controls, then calls back only for values that differ
 * from the starting ones. Tapping the hidden unlock view more than four times flips a stored
 * setting that shows or hides the coordinate field, both dev panels and the view-mode and radius
 * controls.
 */
package com.belvelix.streetpeeklib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belvelix.androidlib.util.RentalsAppUtil;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.streetpeeklib.R;
import com.belvelix.streetpeeklib.model.ListingTypeFilter;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

public class StreetPeekSettingDialog extends DialogFragment {

    /**
     * Injected in onAttach; onCreateDialog and onSecretTap read and write the dev-feature flag
     * through it, so it must be set before the dialog is created.
     */
    @Inject ISettings settings;

    /**
     * Counts taps on the unlock view for this dialog instance and is never reset, so after the
     * fifth tap every further tap toggles the dev flag again.
     */
    private int secretTapCount = 0;

    private ViewGroup contentView;
    private CheckedTextView forSaleCheckBox;
    private CheckedTextView forRentCheckBox;
    private CheckedTextView recentlySoldCheckBox;
    private CheckedTextView notForSaleCheckBox;
    private EditText coordinatesInput;
    private RadioButton firstPresetRadio;
    private RadioButton secondPresetRadio;
    private RadioButton thirdPresetRadio;
    private RadioButton fourthPresetRadio;
    private Switch satelliteSwitch;
    private RadioButton centerAnchorRadio;
    private RadioButton bottomAnchorRadio;
    private EditText radiusInput;
    private View devPanelTop;
    private View devPanelBottom;
    private View secretUnlockView;
    private View viewModeLabel;
    private View viewModeRow;
    private View radiusLabel;

    /**
     * Starting state read from the arguments; the positive listener compares the edited values
     * against these to decide which callbacks fire.
     */
    private Location location;
    private ListingTypeFilter filter;

    /**
     * May be null; every use checks for that, so without a callback Apply only validates the input
     * and shows toasts.
     */
    private DialogCallback callback;

    private View.OnClickListener typeCheckClickListener;
    private View.OnClickListener presetClickListener;
    /**
     * Created when the field is initialized, while the type and preset listeners are created in
     * onCreateDialog.
     */
    private View.OnClickListener unlockClickListener = view -> onSecretTap(view);

    /**
     * onLocationSelected is called from the neutral button, while onLocationChanged and
     * onFilterChanged are called from Apply.
     */
    public interface DialogCallback {
        void onLocationSelected(Location location);

        void onFilterChanged(ListingTypeFilter filter);

        void onLocationChanged(Location location);
    }

    /**
     * Stores both values in the fragment arguments under the keys onCreateDialog reads back, so
     * they survive the system recreating the fragment.
     */
    public static StreetPeekSettingDialog newInstance(Location location, ListingTypeFilter filter) {
        StreetPeekSettingDialog dialog = new StreetPeekSettingDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("location", location);
        bundle.putSerializable("filter", filter);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Used by onTypeCheckClicked to tell whether the tapped box is the last checked one; the
     * result ranges from 0 to 4.
     */
    private int countCheckedTypes() {
        int count = 0;

        if (forSaleCheckBox.isChecked()) {
            count += 1;
        }

        if (forRentCheckBox.isChecked()) {
            count += 1;
        }

        if (recentlySoldCheckBox.isChecked()) {
            count += 1;
        }

        if (notForSaleCheckBox.isChecked()) {
            count += 1;
        }

        return count;
    }

    /**
     * Keeps the current filter radius when the radius field is empty or not a whole number, for
     * example "1.5".
     */
    private ListingTypeFilter buildFilter() {
        // Maps the switch and radio state to the strings populateFields reads; anything but the
        // center radio counts as bottom.
        String mapType = satelliteSwitch.isChecked() ? "satellite" : "road";
        String markerAnchor = centerAnchorRadio.isChecked() ? "center" : "bottom";
        int radius;
        try {
            // Integer.parseInt accepts a leading sign, so "-5" is taken as -5 rather than falling
            // back.
            radius = Integer.parseInt(radiusInput.getText().toString());
        } catch (NumberFormatException e) {
            radius = filter.radius;
        }

        return new ListingTypeFilter(forSaleCheckBox.isChecked(),
                forRentCheckBox.isChecked(),
                recentlySoldCheckBox.isChecked(),
                notForSaleCheckBox.isChecked(),
                mapType,
                markerAnchor, radius);
    }

    private void fillLocationFromPreset(RadioButton radioButton) {
        // The preset's tag holds the coordinate text; it replaces the field so parseLocation reads
        // it on Apply.
        coordinatesInput.setText(radioButton.getTag().toString());
    }

    /**
     * Returns null and shows a toast when the text does not split into exactly two parts or falls
     * outside ±90 latitude and ±180 longitude. Text such as "a,b" splits cleanly but does not parse
     * as numbers, so it also returns null with the toast.
     */
    private Location parseLocation() {
        String coordinates = coordinatesInput.getText().toString();
        // split drops trailing empty strings, so "40.5,-74.2," still gives two parts, while "40.5"
        // or "1,2,3" do not.
        String[] parts = coordinates.split(",");
        if (parts.length != 2) {
            Toast.makeText(coordinatesInput.getContext(), R.string.street_peek_invalid_coordinates, 1).show();
            return null;
        }

        double lat;
        double lng;
        try {
            // Double.parseDouble ignores surrounding whitespace, so "40.5, -74.2" parses.
            lat = Double.parseDouble(parts[0]);
            lng = Double.parseDouble(parts[1]);
        } catch (NumberFormatException e) {
            Toast.makeText(coordinatesInput.getContext(), R.string.street_peek_invalid_coordinates, 1).show();
            return null;
        }
        // The bounds are inclusive: "90,180" passes, while "90.1,0" is rejected.
        if (lat < -90 || lat > 90 || lng < -180 || lng > 180) {
            Toast.makeText(coordinatesInput.getContext(), R.string.street_peek_invalid_coordinates, 1).show();
            return null;
        }

        // Only latitude, longitude and altitude are set, and the altitude is the same fixed value
        // for every parsed location.
        Location result = new Location("setting_dialog");
        result.setLatitude(lat);
        result.setLongitude(lng);
        result.setAltitude(3.0);

        return result;

    }

    private void populateFields() {
        if (location != null) {
            // Concatenating the doubles gives text such as "40.5,-74.25", which parseLocation
            // reads back to the same doubles, so an untouched field does not count as a location
            // change.
            coordinatesInput.setText(location.getLatitude() + "," + location.getLongitude());
        } else {
            coordinatesInput.setText(null);
        }

        // Only the first two presets are matched, by exact text, so a tag must equal the formatted
        // coordinates character for character to be preselected.
        if (coordinatesInput.getText().toString().equals(firstPresetRadio.getTag().toString())) {
            firstPresetRadio.setChecked(true);
        }

        if (coordinatesInput.getText().toString().equals(secondPresetRadio.getTag().toString())) {
            secondPresetRadio.setChecked(true);
        }

        forSaleCheckBox.setChecked(filter.forSale);
        forRentCheckBox.setChecked(filter.forRent);
        recentlySoldCheckBox.setChecked(filter.recentlySold);
        notForSaleCheckBox.setChecked(filter.notForSale);

        // Any map type other than "satellite", for example "hybrid", leaves the switch off, so
        // buildFilter writes "road" back for it.
        satelliteSwitch.setChecked(filter.mapType.equals("satellite"));

        // A null or unknown anchor selects the bottom radio.
        if ("center".equals(filter.markerAnchor)) {
            centerAnchorRadio.setChecked(true);
        } else {
            bottomAnchorRadio.setChecked(true);
        }

        radiusInput.setText(Integer.toString(filter.radius));
    }

    private void onPresetClicked(View view) {
        fillLocationFromPreset((RadioButton) view);
    }

    /**
     * A tapped box toggles unless it is the only one checked. With just forSaleCheckBox checked,
     * the count is 1 and the box is checked, so the tap is ignored. With two checked, the count is
     * 2 and it unchecks.
     */
    private void onTypeCheckClicked(View view) {

        // Prevent deselecting them all!

        if (countCheckedTypes() > 1 || ((CheckedTextView) view).isChecked() == false) {
            ((CheckedTextView) view).toggle();
        }

    }

    /**
     * The fifth tap and every later one flip the stored flag and show or hide the dev controls to
     * match; the neutral button is not added or removed until the dialog is created again.
     */
    private void onSecretTap(View view) {
        secretTapCount += 1;
        if (secretTapCount > 4) {
            boolean opposite = !settings.isStreetPeekDevFeatureEnabled();
            settings.setStreetPeekDevFeatureEnabled(opposite);
            if (opposite) {
                setDevControlsVisibility(View.VISIBLE);
            } else {
                setDevControlsVisibility(View.GONE);
            }
        }
    }

    /**
     * One visibility value goes to all seven views, so the dev controls are always shown or hidden
     * together.
     */
    private void setDevControlsVisibility(int visibility) {
        devPanelTop.setVisibility(visibility);
        coordinatesInput.setVisibility(visibility);
        devPanelBottom.setVisibility(visibility);
        viewModeLabel.setVisibility(visibility);
        viewModeRow.setVisibility(visibility);
        radiusLabel.setVisibility(visibility);
        radiusInput.setVisibility(visibility);
    }

    /**
     * In the rentals app the listing type controls are hidden, but their checked state from
     * populateFields still goes into buildFilter.
     */
    private void applyRentalsVisibility(Context context, View contentView) {
        if (RentalsAppUtil.isRentalsApp(context)) {
            forSaleCheckBox.setVisibility(View.GONE);
            recentlySoldCheckBox.setVisibility(View.GONE);
            notForSaleCheckBox.setVisibility(View.GONE);
            forRentCheckBox.setVisibility(View.GONE);

            contentView.findViewById(R.id.street_peek_listing_types_label).setVisibility(View.GONE);
            contentView.findViewById(R.id.street_peek_listing_types_row).setVisibility(View.GONE);
        }
    }

    /**
     * Exact double comparison of latitude and longitude only; altitude and other fields are
     * ignored.
     */
    private static boolean isSameLocation(Location left, Location right) {
        return left.getLatitude() == right.getLatitude() && left.getLongitude() == right.getLongitude();
    }

    /**
     * Passes parseLocation's result even when it is null after an invalid entry, so
     * onLocationSelected can receive null.
     */
    private void notifyLocationSelected(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onLocationSelected(parseLocation());
        }
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Applies the edits: it validates the coordinates first and then reports only what differs
     * from the starting location and filter.
     */
    private class PositiveDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // A dialog opened without a location and left with an empty field applies only the
            // filter; otherwise the text must parse, or Apply stops after parseLocation's toast
            // with no callback.
            boolean noLocation = location == null && coordinatesInput.getText().length() == 0;
            Location newLocation = noLocation ? null : parseLocation();
            if (newLocation == null && !noLocation) {
                return;
            }

            ListingTypeFilter newFilter = buildFilter();
            if (callback != null) {
                // Fires when a location is set for the first time or its coordinates moved.
                if (newLocation != null && (location == null || !isSameLocation(newLocation, location))) {
                    callback.onLocationChanged(newLocation);
                }
                // The marker anchor is not compared here, so changing only the anchor reports no
                // filter change.
                boolean differentVisibilities = !newFilter.hasSameTypes(filter);
                boolean differentRadius = newFilter.radius != filter.radius;
                boolean differentMapType = !newFilter.mapType.equals(filter.mapType);
                if (differentVisibilities || differentRadius || differentMapType) {
                    callback.onFilterChanged(newFilter);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so settings is set before onCreateDialog reads it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside touches do not close the dialog; only its buttons do.
        setCancelable(false);

        if (getArguments() != null) {
            location = getArguments().getParcelable("location");
            filter = (ListingTypeFilter) getArguments().getSerializable("filter");
        }

        // Inflated with no parent because AlertDialog.Builder.setView attaches it.
        contentView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.street_peek_setting_dialog, null);

        forSaleCheckBox = (CheckedTextView) contentView.findViewById(R.id.street_peek_for_sale);
        forRentCheckBox = (CheckedTextView) contentView.findViewById(R.id.street_peek_for_rent);
        recentlySoldCheckBox = (CheckedTextView) contentView.findViewById(R.id.street_peek_recently_sold);
        notForSaleCheckBox = (CheckedTextView) contentView.findViewById(R.id.street_peek_not_for_sale);

        typeCheckClickListener = view -> onTypeCheckClicked(view);

        forSaleCheckBox.setOnClickListener(typeCheckClickListener);
        forRentCheckBox.setOnClickListener(typeCheckClickListener);
        recentlySoldCheckBox.setOnClickListener(typeCheckClickListener);
        notForSaleCheckBox.setOnClickListener(typeCheckClickListener);

        devPanelTop = contentView.findViewById(R.id.street_peek_dev_panel_top);

        coordinatesInput = (EditText) contentView.findViewById(R.id.street_peek_coordinates);

        secretUnlockView = contentView.findViewById(R.id.street_peek_secret_unlock);
        secretUnlockView.setOnClickListener(unlockClickListener);

        devPanelBottom = contentView.findViewById(R.id.street_peek_dev_panel_bottom);

        firstPresetRadio = (RadioButton) contentView.findViewById(R.id.street_peek_preset_1);
        secondPresetRadio = (RadioButton) contentView.findViewById(R.id.street_peek_preset_2);
        thirdPresetRadio = (RadioButton) contentView.findViewById(R.id.street_peek_preset_3);
        fourthPresetRadio = (RadioButton) contentView.findViewById(R.id.street_peek_preset_4);

        presetClickListener = view -> onPresetClicked(view);

        firstPresetRadio.setOnClickListener(presetClickListener);
        secondPresetRadio.setOnClickListener(presetClickListener);
        thirdPresetRadio.setOnClickListener(presetClickListener);
        fourthPresetRadio.setOnClickListener(presetClickListener);

        satelliteSwitch = (Switch) contentView.findViewById(R.id.street_peek_satellite);

        viewModeLabel = contentView.findViewById(R.id.street_peek_view_mode_label);
        viewModeRow = contentView.findViewById(R.id.street_peek_view_mode_row);

        centerAnchorRadio = (RadioButton) contentView.findViewById(R.id.street_peek_anchor_center);
        bottomAnchorRadio = (RadioButton) contentView.findViewById(R.id.street_peek_anchor_bottom);

        radiusLabel = contentView.findViewById(R.id.street_peek_radius_label);
        radiusInput = (EditText) contentView.findViewById(R.id.street_peek_radius);

        // Must run after every view is bound and the arguments are read, since it writes location
        // and filter into the controls.
        populateFields();

        boolean secretFeatureEnabled = settings.isStreetPeekDevFeatureEnabled();

        // Uses the stored flag so the dev controls keep their state from one dialog to the next.
        setDevControlsVisibility(secretFeatureEnabled ? View.VISIBLE : View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(contentView);

        builder.setPositiveButton(R.string.street_peek_apply, new PositiveDialogClickListener());

        // A null listener means Cancel just dismisses, with no callback.
        builder.setNegativeButton(R.string.street_peek_cancel, null);

        // requireContext throws if the fragment is not attached.
        applyRentalsVisibility(requireContext(), contentView);

        // Note: Enable test location feature

        if (secretFeatureEnabled) {
            // The neutral button exists only when the dev flag was on when the dialog was created.
            builder.setNeutralButton(R.string.street_peek_use_location, (dialog, which) -> notifyLocationSelected(dialog, which));
        }

        return builder.create();
    }
}
