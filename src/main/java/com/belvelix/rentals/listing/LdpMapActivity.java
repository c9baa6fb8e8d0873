/*
 * Shows a property's location as a marker on a full-screen map and hands off to a maps app for
 * driving directions. Callers launch it through the static startActivity, which serializes
 * latitude, longitude and address into a JSON extra. onCreate reads that same extra back, so
 * launching without it fails. The done button and back both leave through finishActivity, so every
 * exit uses the same slide animation.
 */
package com.belvelix.rentals.listing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.belvelix.rentals.R;
import com.belvelix.rentals.main.RentalsActivity;
import com.belvelix.rentals.util.Animations;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.Locale;

/**
 * Activity
 * 
 * This activity shows the location of the property on a full screen map and offers driving directions.
 * 
 */
public class LdpMapActivity extends RentalsActivity {

	GoogleMap mMap;

	private MapParams mMapParams;

    private static final float ZOOM_LEVEL = 14;

    static String TAG = LdpMapActivity.class.getSimpleName();

	// ====================================================================================================
	// Methods
	// 

	/**
	 * Starts the map activity for the property.
	 */
	public static void startActivity(Activity activity, double lat, double lon, String address) {
		// addToIntent stores the params as JSON under "params", the key that getFromIntent reads.
		Intent intent = new Intent(activity, LdpMapActivity.class);

		MapParams params = new MapParams();
		params.lat = lat;
		params.lon = lon;
		params.address = address;

		params.addToIntent(intent);
		activity.startActivity(intent);

		Animations.enterActivityVertically(activity);
	}

	// ====================================================================================================
	// Lifecycle
	// 

	/**
	 * Called right before the activity is displayed to the user.  Sets all the various views that
	 * should be displayed when the page loads and populates them with their appropriate values. 
	 */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ldp_map);

		mMapParams = MapParams.getFromIntent(getIntent());

        LatLng latLong = new LatLng(mMapParams.lat, mMapParams.lon);
		// The map is checked for null below. Without a map, the camera move and marker are skipped
		// while the buttons are still wired.
		mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.ldp_large_map)).getMap();

        if (mMap != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLong, ZOOM_LEVEL));
        }

        Bitmap pin = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_map_house);

        if (mMap != null) {
            mMap.addMarker(new MarkerOptions().position(latLong).icon(BitmapDescriptorFactory.fromBitmap(pin)));
        }

		findViewById(R.id.photo_viewer_btn_done).setOnClickListener(this);
		findViewById(R.id.photo_viewer_btn_driving_directions).setOnClickListener(this);
	}


	// ====================================================================================================
	// OnClickListener methods
	// 

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.photo_viewer_btn_done:
				finishActivity();
				break;
			case R.id.photo_viewer_btn_driving_directions:
				// Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale. %f
				// gives six decimals, so lat 47.6 and lon -122.3 become
				// daddr=47.600000,-122.300000, followed by the address in parentheses.
				String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", mMapParams.lat, mMapParams.lon, mMapParams.address);
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                // The intent is first pinned to the Maps app's activity. If that activity is not
                // installed, the catch retries with a plain ACTION_VIEW intent that any app
                // handling the URL can open.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                try {
                   startActivity(intent);
                } catch(ActivityNotFoundException ex) {
                   Intent unrestrictedIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                   startActivity(unrestrictedIntent);
                }
				break;
		}
	}

	@Override
	public void onBackPressed() {
		finishActivity();
	}

	private void finishActivity() {
		finish();
		// No enter animation is used for the activity being revealed, and this one slides from top
		// to bottom as it exits.
		overridePendingTransition(0, R.anim.slide_top_to_bottom);
	}

	public static class MapParams {

		public double lat;
		public double lon;
		public String address;

		/**
		 * Reverses addToIntent: reads the "params" JSON string from the extras and maps its lat,
		 * lon and address fields back into a new MapParams.
		 */
		public static MapParams getFromIntent(Intent intent) {
			Bundle extras = intent.getExtras();
			Gson gson = new Gson();
			String paramsJson = extras.getString("params");
			return gson instanceof Gson ? GsonInstrumentation.fromJson(gson, paramsJson, MapParams.class) : gson.fromJson(paramsJson, MapParams.class);
		}

		public void addToIntent(Intent intent) {
			Gson gson = new Gson();
			String json = gson instanceof Gson ? GsonInstrumentation.toJson(gson, MapParams.this) : gson.toJson(MapParams.this);
			intent.putExtra("params", json);
		}

	}

}
