/*
 * Shows the Google Play services open source license text in the screen's text view, and keeps the
 * layout's own text when the library returns null. The back button and the system back key both go
 * through doFinish, which finishes the activity and then plays the horizontal leave transition.
 */
package com.belvelix.rentals.prefs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.belvelix.rentals.R;
import com.belvelix.rentals.main.RentalsActivity;
import com.belvelix.rentals.util.Animations;

public class AboutMapsActivity extends RentalsActivity {

	TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about_maps);
		textView = ((TextView) findViewById(R.id.about_maps_text));

		String openSourceLicenseInfo = GooglePlayServicesUtil.getOpenSourceSoftwareLicenseInfo(this);
		if (openSourceLicenseInfo != null) {
			textView.setText(openSourceLicenseInfo);
		}

		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				doFinish();
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onBackPressed() {
		doFinish();
	}

	void doFinish(){
		finish();
		Animations.leaveActivityHorizontally(this);
	}
}
