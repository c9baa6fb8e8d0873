/*
 * Opens a full-screen map for one listing passed in the intent and forwards the activity's
 * lifecycle to the LdpMapView. onCreate reads the listing, titles the toolbar and wires a
 * FullScreenMapViewModel whose intent LiveData drives startMapsApp. It then configures the map.
 * Both the marker click and the directions button go through viewModel.launchMap. mapView is
 * assigned only after the listing check, so every lifecycle forwarder below guards against null.
 */
package com.belvelix.ldplib.card.map;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLng;
import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;

import javax.inject.Inject;

import dagger.Lazy;
import dagger.android.AndroidInjection;

/**
 * Shows the listing of the "FULL_SCREEN_MAP_LISTING_DETAIL" extra on a full-screen map, with the
 * noise and flood layers the settings keep on, and a button that opens the listing in the maps
 * app.
 */
public class FullScreenMapActivity extends AppCompatActivity {
    public static final String EXTRA_LISTING_DETAIL = "FULL_SCREEN_MAP_LISTING_DETAIL";
    private static final String TAG = "FullScreenMapActivity";

    @Inject
    ISettings settings;

    @Inject
    IGraphQLManager graphQLManager;

    @Inject
    IAwsMapiGateway awsMapiGateway;

    @Inject
    Lazy<MAPISchoolsManager> schoolsManager;

    @Inject
    IRecentListingsStore recentListingsStore;

    private LdpMapView mapView;
    private FullScreenMapViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected fields are already set when later
        // steps read them, such as settings when the map is configured.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_map);

        ListingDetail listingDetail = (ListingDetail) getIntent().getSerializableExtra(EXTRA_LISTING_DETAIL);
        // Without the serialized listing there is nothing to show, so the activity closes at once
        // and mapView is left null.
        if (listingDetail == null) {
            finish();
            return;
        }

        Toolbar toolbar = findViewById(R.id.full_screen_map_toolbar);
        toolbar.setTitle(listingDetail.getAddressLine());
        toolbar.setNavigationOnClickListener(view -> finish());

        // The factory gets the application context, which outlives this activity, so the retained
        // view model does not hold a destroyed activity across rotation.
        viewModel = new ViewModelProvider(this, new FullScreenMapViewModelFactory(getApplicationContext()))
                .get(FullScreenMapViewModel.class);
        viewModel.setListing(listingDetail);
        // With this activity as lifecycle owner, the maps intent is delivered only while the
        // activity is active.
        viewModel.getIntent().observe(this, this::startMapsApp);

        mapView = findViewById(R.id.full_screen_map_view);
        // MapView needs its lifecycle calls forwarded; onCreate gets the saved state so the map
        // can restore itself.
        mapView.onCreate(savedInstanceState);
        mapView.init(settings);
        mapView.setPropertyStatus(listingDetail.getPropertyStatus());
        LatLong latLong = listingDetail.getLatLong();
        // With no coordinates, setLatLng is skipped entirely.
        if (latLong != null) {
            mapView.setLatLng(new LatLng(latLong.getLatitude(), latLong.getLongitude()));
        }
        mapView.setNoiseHeatMapEnabled(settings.isNoiseLayerVisibleOnLDP());
        mapView.setFloodHeatMapEnabled(settings.isFloodLayerVisibleOnLDP());
        mapView.setCallback(new ILdpMapViewCallback() {
            @Override
            public void onMapMarkerClick() {
                viewModel.launchMap();
            }

            @Override
            public void onMapLoaded() {
                // Full interaction is turned on only once the map reports it has loaded.
                mapView.enableFullInteraction();
                mapView.showLocation(false);
            }
        });

        findViewById(R.id.full_screen_map_directions).setOnClickListener(view -> viewModel.launchMap());

        // A null saved state means a first creation, so the impression is tracked once and not
        // again after rotation or restore.
        if (savedInstanceState == null) {
            viewModel.trackImpression();
        }
    }

    private void startMapsApp(Intent intent) {
        // When no installed app can handle the intent, startActivity throws; the error is logged
        // and this screen stays open.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            RealtorLog.logError(TAG, "No maps app to show the listing");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The map is paused before super.onPause and destroyed before super.onDestroy, the reverse
        // of onResume, which resumes it after super.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }
}
