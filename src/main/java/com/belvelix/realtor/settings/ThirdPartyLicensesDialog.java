/*
 * Builds a list of third-party license notices inside a dialog when the dialog is created.
 * onCreate inflates the layout, caches the resources and finds the parent LinearLayout, then
 * appends blocks in a fixed order: the Apache 2.0 group first, then the Facebook SDK, Glide, JSON
 * and device-year-class licenses. Each block's text comes from
 * ThirdPartyLicenses.readLicenseTextFromResources. addLicenseText adds the optional header, the
 * text and a separator only when that text is non-empty. One DialogLifecycleHandler, shared with
 * the toolbar, is told about onCreate and onStop.
 */
package com.belvelix.realtor.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.realtor.R;
import com.belvelix.realtor.settings.ThirdPartyLicenses.LicenseType;
import com.belvelix.realtor.util.DialogLifecycleHandler;
import com.belvelix.realtor.view.CustomToolbar;

import static com.belvelix.realtor.settings.ThirdPartyLicenses.LicenseType.APACHE_SOFTWARE_20;
import static com.belvelix.realtor.settings.ThirdPartyLicenses.LicenseType.FACEBOOK_SDK;
import static com.belvelix.realtor.settings.ThirdPartyLicenses.LicenseType.GLIDE;
import static com.belvelix.realtor.settings.ThirdPartyLicenses.LicenseType.JSON;
import static com.belvelix.realtor_core.utils.Strings.isEmpty;

public class ThirdPartyLicensesDialog extends Dialog {
	private LinearLayout mLicenseParentLayout;
	private static final int LIBRARY_ITEM_SPACING_IN_DP = 2;
	private static final int LICENSE_SPACING_IN_DP = 5;
	private Resources mResources;
	/**
	 * Built during field initialization with this dialog. onCreate hands the same instance to the
	 * toolbar, so both report to one handler.
	 */
	private DialogLifecycleHandler mLifeCycleHandler = new
			DialogLifecycleHandler(this);

	public ThirdPartyLicensesDialog(Context context) {
		super(context, R.style.AccountDialogTheme);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLifeCycleHandler.onCreate();
		setContentView(R.layout.third_party_licenses_dialog);

		// Cached here because every add method below reads padding sizes and strings from it, so
		// it must be set before those calls.
		mResources = getContext().getResources();

		CustomToolbar toolbar = (CustomToolbar) findViewById(R.id.top_toolbar);
		toolbar.setTitle(R.string.third_party_licenses);
		toolbar.setDialogLifecycleHandler(mLifeCycleHandler);

		mLicenseParentLayout = (LinearLayout) findViewById(R.id.license_layout);
		// Call order is display order, because each call appends to the end of
		// mLicenseParentLayout.
		addApacheLicense20Libraries();
		addLicense(R.string.facebook_sdk_license_header,
				FACEBOOK_SDK);
		addLicense(R.string.glide_license_header, GLIDE);
		addLicense(R.string.json_license_header, JSON);
		addLicense(R.string.device_year_class_license_header,
				LicenseType.DEVICE_YEAR_CLASS);
	}

	/**
	 * Adds one header, one line per library name from the string array, then the shared Apache 2.0
	 * text and a separator. Nothing at all is added if the array is null or empty or the text is
	 * empty.
	 */
	private void addApacheLicense20Libraries() {
		String[] libraryNames = mResources.getStringArray(R.array
				.apache_license_20_libraries);
		if (libraryNames == null || libraryNames.length == 0) {
			return;
		}

		String licenseText = new ThirdPartyLicenses(getContext())
				.readLicenseTextFromResources(APACHE_SOFTWARE_20);
		if (isEmpty(licenseText)) {
			return;
		}

		TextView header = new TextView(getContext());
		// Only bottom padding is set, so the header sits directly above the library list.
		header.setPadding(0, 0, 0, ViewUtil.convertDipToPx(mResources,
				LICENSE_SPACING_IN_DP));
		header.setText(mResources.getString(R.string.apache_license20_header));
		mLicenseParentLayout.addView(header);

		for (String library : libraryNames) {
			TextView libraryName = new TextView(getContext());
			libraryName.setText(library);
			libraryName.setPadding(0, 0, 0, ViewUtil.convertDipToPx
					(mResources, LIBRARY_ITEM_SPACING_IN_DP));
			mLicenseParentLayout.addView(libraryName);
		}

		// The header argument is null because this block's header was already added above the
		// library names.
		addLicenseText(licenseText, null);
	}

	/**
	 * The header view is built first but only attached inside addLicenseText, so a license whose
	 * text is empty leaves no header behind.
	 */
	private void addLicense(int header, LicenseType licenseType) {
		TextView headerTextView = new TextView(getContext());
		headerTextView.setPadding(0, ViewUtil.convertDipToPx(mResources,
				LICENSE_SPACING_IN_DP), 0,
				ViewUtil.convertDipToPx(mResources, LICENSE_SPACING_IN_DP));
		headerTextView.setText(mResources.getString(header));

		ThirdPartyLicenses thirdPartyLicenses = new ThirdPartyLicenses
				(getContext());
		String licenseText = thirdPartyLicenses
				.readLicenseTextFromResources(licenseType);
		addLicenseText(licenseText, headerTextView);
	}

	/**
	 * Text that isEmpty accepts adds nothing. Otherwise the header (if given), the text and a
	 * separator are appended in that order.
	 */
	private void addLicenseText(String licenseText, View
			headerTextView) {
		if (!isEmpty(licenseText)) {
			TextView licenseTextView = new TextView(getContext());
			licenseTextView.setText(licenseText);
			licenseTextView.setPadding(0, ViewUtil.convertDipToPx
							(mResources, LICENSE_SPACING_IN_DP), 0,
					ViewUtil.convertDipToPx(mResources,
							LICENSE_SPACING_IN_DP));

			if (headerTextView != null) {
				mLicenseParentLayout.addView(headerTextView);
			}
			mLicenseParentLayout.addView(licenseTextView);
			addSeparator();
		}
	}

	private void addSeparator() {
		View separatorView = new View(getContext());

		// Full width and 1 dp tall; its background colour is what draws the divider line.
		separatorView.setLayoutParams(new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil
						.convertDipToPx(mResources, 1)));

		separatorView.setPadding(0, ViewUtil.convertDipToPx(mResources,
				LICENSE_SPACING_IN_DP), 0,
				ViewUtil.convertDipToPx(mResources, LICENSE_SPACING_IN_DP));

		separatorView.setBackgroundColor(mResources.getColor(R.color
				.separator));
		mLicenseParentLayout.addView(separatorView);
	}

	@Override
	public void onStop() {
		super.onStop();
		// The handler is notified after the superclass has stopped.
		mLifeCycleHandler.onStop();
	}
}
