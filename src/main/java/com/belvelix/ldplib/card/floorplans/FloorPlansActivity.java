/*
 * Full-screen list of every floor plan for one property, launched for a result through start.
 * start passes only the title, subtitle and property index, and onCreate loads the listing detail
 * again through the lazily created ListingManager on an IO thread. showFloorPlans then receives it
 * on the main thread. Each plan becomes a FloorPlanRow whose check-availability callback finishes
 * with the CHECK_AVAILABILITY_CLICK result code, while back and up finish with RESULT_OK. The Rx
 * subscription is kept so onDestroy can cancel a load that is still running.
 */
package com.belvelix.ldplib.card.floorplans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.activity.ActivityResultEnum;
import com.belvelix.realtor_core.javalib.model.domain.RentalFloorPlan;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.utils.Preconditions;

import dagger.Lazy;
import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FloorPlansActivity extends AppCompatActivity {

    /**
     * Lazy, so the ListingManager is created only when bindModelToView first calls get();
     * DoubleCheck in the injector hands back that same instance on any later get().
     */
    @Inject
    Lazy<ListingManager> listingManager;
    @Inject
    ISettings settings;

    private ViewGroup floorPlansContainer;
    private PropertyIndex propertyIndex;
    /**
     * Set in bindModelToView and unsubscribed in onDestroy, so a result arriving after destruction
     * is not delivered to views that are gone.
     */
    private Subscription subscription;

    /**
     * Clearing the container first means a second delivery replaces the rows instead of appending
     * to them. Unlike the card, this adds every plan, and it iterates getFloorPlans directly, so
     * that list must be non-null.
     */
    private void showFloorPlans(ListingDetail listingDetail) {
        List<RentalFloorPlan> floorPlans = listingDetail.getFloorPlans();

        floorPlansContainer.removeAllViews();

        for (RentalFloorPlan floorPlan : floorPlans) {
            View row = createRow(floorPlan);
            row.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            floorPlansContainer.addView(row);
        }
    }

    /**
     * The result code, returned against the requestCode given to start, lets the caller tell a
     * check-availability tap apart from RESULT_OK on back or up.
     */
    private void onCheckAvailability() {
        setResult(ActivityResultEnum.CHECK_AVAILABILITY_CLICK.getCode());
        finish();
    }

    private View createRow(RentalFloorPlan floorPlan) {
        FloorPlanRow ret = new FloorPlanRow(this);
        ret.setSettings(settings);

        ret.setCheckAvailabilityListener(this::onCheckAvailability);
        ret.setModel(floorPlan);

        return ret;
    }

    /**
     * Rejects a null listingDetail through Preconditions.checkNotNull before building the intent.
     * Only its property index is sent; the full detail is fetched again in onCreate.
     */
    public static void start(Activity activity, String title, String subTitle, int requestCode, ListingDetail listingDetail) {
        Preconditions.checkNotNull(listingDetail);
        Intent intent = new Intent(activity, FloorPlansActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("SUBTITLE", subTitle);
        intent.putExtra("MODEL", listingDetail.getPropertyIndex());

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * subscribeOn keeps the fetch on the IO scheduler and observeOn delivers to showFloorPlans on
     * the main thread, where views may be touched. Errors go to
     * FirebaseNonFatalErrorHandler.onError, and then no rows are added.
     */
    protected void bindModelToView() {
        subscription = listingManager.get().getDetailsByPropertyIndex(propertyIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        this::showFloorPlans,
                        FirebaseNonFatalErrorHandler.onError
                );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        setContentView(R.layout.activity_floor_plans);
        floorPlansContainer = (ViewGroup) findViewById(R.id.floor_plans_container);
        ActionBar actionBar = getSupportActionBar();

        actionBar.setTitle(intent.getStringExtra("TITLE"));
        actionBar.setSubtitle(getIntent().getStringExtra("SUBTITLE"));
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The "MODEL" key must match the one start writes.
        propertyIndex = (PropertyIndex) intent.getExtras().getSerializable("MODEL");
        bindModelToView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
