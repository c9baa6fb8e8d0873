/*
 * Full-screen viewer for floor plan photos, launched through createIntent with a Serializable
 * IntentData stored under the "intentdata" extra. onCreate injects the activity's dependencies,
 * reads the IntentData back, puts its title in the toolbar and pages through its photos with a
 * GalleryPagerAdapter. It shows the price and details lines only when they are non-empty.
 * IntentData is a fluent builder whose setters return the same instance, so calls can be chained
 * as FloorPlanRow does.
 */
package com.belvelix.ldplib.card.floorplans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.belvelix.googleads.IGoogleAds;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.gallery.GalleryPagerAdapter;
import com.belvelix.realtor_core.javalib.model.domain.Photo;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.rximageloader.util.ImageUtils;

import dagger.android.AndroidInjection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FloorPlanViewerActivity extends AppCompatActivity {

    /**
     * Filled by FloorPlanViewerActivity_MembersInjector during AndroidInjection.inject;
     * package-private so that injector, in the same package, can assign it.
     */
    @Inject
    IUserStore userStore;

    @Inject
    ISettings settings;

    @Inject
    IGoogleAds googleAds;
    /**
     * Read from the launching intent in onCreate and dereferenced for the title, photos, price and
     * details.
     */
    private IntentData intentData;

    private void onNavigationClick(View view) {
        finish();
    }

    /**
     * Names this activity by class within the caller's own package, so the intent is explicit. The
     * "intentdata" key must match the one onCreate reads.
     */
    public static Intent createIntent(Context context, IntentData intentData) {
        Intent intent = new Intent();
        String packageName = context.getPackageName();
        intent.setClassName(packageName, FloorPlanViewerActivity.class.getName());
        intent.putExtra("intentdata", intentData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Injection runs before super.onCreate, the order dagger.android expects, so the injected
        // fields are set before anything in the base class runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_floor_plan_viewer);

        // The activity expects to be launched through createIntent; the extra is cast and then
        // used below without a null check.
        intentData = (IntentData) getIntent().getSerializableExtra("intentdata");

        Toolbar myToolbar = findViewById(R.id.floor_plan_viewer_toolbar);

        setSupportActionBar(myToolbar);

        myToolbar.setNavigationIcon(R.drawable.ic_floor_plan_viewer_navigation);


        myToolbar.setNavigationOnClickListener(this::onNavigationClick);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>" + intentData.title + "</font>"));

        ViewPager viewPager = findViewById(R.id.floor_plan_viewer_pager);
        // The photos come from IntentData, and the injected ads, user store and settings are
        // passed along. The positional flags and nulls set GalleryPagerAdapter options whose
        // meaning is defined in that class.
        viewPager.setAdapter(
                new GalleryPagerAdapter(
                        googleAds,
                        ImageUtils.getImageLoader(this),
                        true,
                        intentData.photos,
                        ImageView.ScaleType.FIT_CENTER,
                        null,
                        false,
                        false,
                        false,
                        false,
                        true,
                        false,
                        false,
                        R.layout.gallery_photo_page,
                        getLifecycle(),
                        false,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        userStore,
                        settings
                ));

        final TextView priceView = findViewById(R.id.floor_plan_viewer_price);
        // Price and details each collapse with GONE when Strings.isEmpty reports them empty, so
        // the layout has no blank lines.
        if (!Strings.isEmpty(intentData.price)) {
            priceView.setText(intentData.price);
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
        }

        final TextView detailsView = findViewById(R.id.floor_plan_viewer_details);
        if (!Strings.isEmpty(intentData.details)) {
            detailsView.setText(intentData.details);
            detailsView.setVisibility(View.VISIBLE);
        } else {
            detailsView.setVisibility(View.GONE);
        }
    }

    /**
     * Serializable so the whole object can travel as one intent extra; under Java serialization
     * every field, including each Photo in photos, must also be serializable.
     */
    public static class IntentData implements Serializable {
        String title;
        String price;
        String details;
        // Set by CommunityOverviewCard; onCreate does not show them.
        String header;
        String subtitle;
        List<Photo> photos;

        /**
         * Each call appends the photo to the photos already added.
         */
        public IntentData addPhoto(Photo photo) {
            // Copying into a fresh ArrayList on each call leaves a list passed to setPhotos
            // unmodified and lets the add succeed even if that list was fixed-size or
            // unmodifiable.
            photos = photos == null ? new ArrayList<>() : new ArrayList<>(photos);

            photos.add(photo);
            return this;
        }

        public IntentData setPrice(String price) {
            this.price = price;
            return this;
        }

        public IntentData setDetails(String details) {
            this.details = details;
            return this;
        }

        public IntentData setTitle(String title) {
            this.title = title;
            return this;
        }

        public IntentData setHeader(String header) {
            this.header = header;
            return this;
        }

        public IntentData setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        /**
         * Stores the caller's list as given; a later addPhoto replaces it with a copy instead of
         * changing it.
         */
        public IntentData setPhotos(List<Photo> photos) {
            this.photos = photos;
            return this;
        }

        public IntentData setName(String name) {
            return this;
        }
    }
}
