/*
 * A screen that creates test notifications for one listing. An intent flag picks new-listing mode,
 * which searches a chosen saved search, or price-reduced mode, which searches the favourite
 * listings. Results fill a listing spinner, and the generate button loads that listing's detail
 * from cache or network. It then posts an InsertTestNotificationEvent through the gateway on a
 * single background executor. mSearchResults is shared: the search service fills it and the
 * listing spinner reads it by position. A second button pulls notifications from the server on a
 * fresh thread, and background results reach the user through runOnUiThread toasts.
 */
package com.belvelix.realtor.notification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.realtor.R;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.search.service.SearchService;
import com.belvelix.realtor.util.RealtorActivity;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.notification.InsertTestNotificationEvent;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.gateways.IInsertTestNotificationsGateway;

import dagger.android.AndroidInjection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GenerateNotificationActivity extends RealtorActivity {
    private static final String TAG = GenerateNotificationActivity.class.getSimpleName();
    /**
     * Intent extra written by getActivityIntent and read in onCreate; when absent, onCreate falls
     * back to new-listing mode.
     */
    private static final String IS_NEW_LISTING_KEY = "for_new_listing_alert";

    Spinner mSavedSearchSpinner;
    Spinner mListingSpinner;
    Button mGenerateAnAlertButton;
    TextView mSelectSearchTextView;

    ArrayAdapter<String> mSavedSearchAdapter;
    /**
     * Filled in the same order as the saved-search spinner titles, so a spinner position indexes
     * straight into this list.
     */
    List<FormSearchCriteria> mSavedSearches = new ArrayList<>();
    int mSelectedSavedSearchIndex = -1;
    ArrayAdapter<String> mListingAdapter;
    /**
     * Set only when the listing spinner reports a selection; while null the generate click does
     * nothing.
     */
    RealtyEntity mCurrentRealtyEntity;

    /**
     * One instance reused by every search: runSearch writes into it, and the listing spinner maps
     * positions back into it.
     */
    SearchResults mSearchResults = new SearchResults();
    AbstractSearchCriteria mSearchCriteria;
    boolean mIsNewListing = true;


    @Inject
    ListingManager mListingManager;

    @Inject
    IInsertTestNotificationsGateway mNotificationInsertGateway;

    @Inject
    SavedListingsManager mSavedListingsManager;

    @Inject
    INotificationsManager mNotificationsManager;

    @Inject
    SearchService mSearchService;

    @Inject
    SavedSearchManager mSavedSearchManager;

    /**
     * Single thread, so notification sends run one at a time in submission order and never on the
     * UI thread.
     */
    Executor mExecutor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills the @Inject fields before super.onCreate, so they are set before anything in the
        // activity lifecycle can use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_an_alert);

        mSavedSearchSpinner = (Spinner) findViewById(R.id.spinner_select_a_saved_search);
        mListingSpinner = (Spinner) findViewById(R.id.spinner_pick_a_listing);
        mGenerateAnAlertButton = (Button) findViewById(R.id.generate_price_reduced_notification_btn);
        mSelectSearchTextView = (TextView) findViewById(R.id.select_a_saved_search_text);
        mIsNewListing = getIntent().getBooleanExtra(IS_NEW_LISTING_KEY, true);
        mExecutor = Executors.newSingleThreadExecutor();

        if (mIsNewListing) {
            setTitle("New Listing Notification");
        } else {
            setTitle("Price Reduced Notification");
        }

        mGenerateAnAlertButton.setOnClickListener(v -> onGenerateAlertClicked(v));
        // Stays disabled until a listing is picked in the listing spinner, which only exists after
        // a search returns.
        mGenerateAnAlertButton.setEnabled(false);

        findViewById(R.id.force_alert_updates).setOnClickListener(v -> onForceUpdateClicked(v));

        // Setup saved search
        List<String> savedSearchTitles = new ArrayList<>();

        // Builds criteria and titles in parallel so both lists share indexes; no saved searches
        // leaves both spinner and list empty.
        for (ISearch savedSearch : mSavedSearchManager.getSavedSearches()) {
            FormSearchCriteria criteria = mSavedSearchManager.getSearchCriteria(savedSearch);
            mSavedSearches.add(criteria);
            savedSearchTitles.add(criteria.getFormattedDescription());
        }

        mSavedSearchAdapter = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.generate_notification_spinner, savedSearchTitles);
        mSavedSearchSpinner.setAdapter(mSavedSearchAdapter);
        mSavedSearchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedSavedSearchIndex = position;
                // A new saved search invalidates the previous listing choice, so the button waits
                // for the new results and a new pick.
                mGenerateAnAlertButton.setEnabled(false);
                runSavedSearch(mSavedSearches.get(mSelectedSavedSearchIndex));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (mIsNewListing) {
            mSavedSearchSpinner.setVisibility(View.VISIBLE);
            mSelectSearchTextView.setVisibility(View.VISIBLE);
            mGenerateAnAlertButton.setText(R.string.generate_new_listing_notif);
        } else {

            mSavedSearchSpinner.setVisibility(View.GONE);
            mSelectSearchTextView.setVisibility(View.GONE);
            mGenerateAnAlertButton.setText(R.string.generate_price_reduced_notif);
            // Price-reduced mode hides the saved-search picker and searches the favourites
            // immediately.
            initForPriceReduced();
        }

    }

    private void showPropertyDetailError(Throwable e) {
        Toast.makeText(this, "Failed to load property detail!", Toast.LENGTH_LONG)
                .show();
    }


    /**
     * Explicit intent built from the application package and this class name; the flag selects the
     * mode read back in onCreate.
     */
    public static Intent getActivityIntent(boolean forNewListingAlert) {
        Intent intent = new Intent();
        intent.setClassName(MainApplication.getInstance().getPackageName(), GenerateNotificationActivity.class
                .getName());
        intent.putExtra(IS_NEW_LISTING_KEY, forNewListingAlert);
        return intent;
    }

    /**
     * A cache hit is handled synchronously on the calling thread. A miss fetches on the io
     * scheduler and delivers on the main thread, where failures only show a toast.
     */
    private void getPropertyDetail(PropertyIndex propertyIndex) {
        if (mListingManager.isInCache(propertyIndex)) {
            final ListingDetail detail = mListingManager.getCachedResponse(propertyIndex);
            insertIntoNotificationServer(detail);
        } else {
            mListingManager.getDetailsByPropertyIndex(propertyIndex)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            this::onListingDetailReceived,
                            this::showPropertyDetailError
                    );
        }
    }

    private void initForPriceReduced() {
        runSavedSearch(AbstractSearchCriteria.forFavoriteListings(mSavedListingsManager.getFavoritePropertyIndexes()));
    }

    private void insertIntoNotificationServer(ListingDetail detail) {

        // A missing detail is ignored silently, so nothing is sent.
        if (detail == null) return;
        // The source is included only for rentals; for sales the event gets null.
        String source = detail.isRental() ? detail.getSource().toString() : null;

        InsertTestNotificationEvent event = new InsertTestNotificationEvent(detail.getListingId(),
                detail.getPropertyId(),
                detail.getUdbListingId(),
                detail.getAddress(),
                detail.getRawPropertyType(),
                source);

        // Community rentals are described by community and floor plans; every other listing is
        // described by price, beds, baths and square footage.
        if (detail.isCommunityRental()) {
            event.setCommunitySearchCriteria(detail.getCommunity());
            event.setRentalFloorPlans(detail.getFloorPlans());
        } else {
            event.setSearchCriteria(detail.getPrice(), detail.getBeds(), detail.getBaths(), detail
                    .getListingSquareFeet(), detail.getLotSquareFeet());
        }

        if (mIsNewListing) {
            event.setNotificationType(PropertyNotifications.Notification.Type.NEW_LISTING);
            event.changeAttribute(1, InsertTestNotificationEvent.Attribute.STATUS, null,
                    InsertTestNotificationEvent.RawStatus.ACTIVE.toString());

        } else {
            event.setNotificationType(PropertyNotifications.Notification.Type.PRICE_DECREASE);
            Random random = new Random();

            // Example with price 450000: lowerBound = 450000 - 45000 = 405000. nextInt(45001)
            // yields 0..45000, giving 405000..450000 inclusive. Integer division then truncates to
            // whole thousands, so 432567 becomes 432000. A price of 0 gives nextInt(1), so the new
            // price is 0.
            int upperBound = detail.getPrice();
            int lowerBound = detail.getPrice() - detail.getPrice() / 10;

            // get a random price that is between the current price and 10% below current price
            int randomPrice = (random.nextInt(upperBound - lowerBound + 1) + lowerBound) / 1000 * 1000;
            String strOldPrice = Integer.toString(detail.getPrice());
            String strNewPrice = Integer.toString(randomPrice);
            event.changeAttribute(1, InsertTestNotificationEvent.Attribute.PRICE, strOldPrice,
                    strNewPrice);

        }

        if (detail.isRental()) {
            event.setResourceType(InsertTestNotificationEvent.ResourceType.RENT);
        } else {
            event.setResourceType(InsertTestNotificationEvent.ResourceType.BUY);
        }

        // The gateway call blocks, so it is handed to the executor; the event is fully built
        // before the hand-off and not touched again here.
        mExecutor.execute(() -> sendNotificationEvent(event));
    }

    private void onListingDetailReceived(ListingDetail detail) {
        insertIntoNotificationServer(detail);
    }

    /**
     * Blocking request run on the executor thread. A null body shows a failure toast, otherwise
     * the toast shows success or the response's own text. IOException shows its message, and other
     * exceptions are not caught here.
     */
    private void sendNotificationEvent(InsertTestNotificationEvent event) {
        try {
            InsertTestNotificationEvent.Response response = mNotificationInsertGateway
                    .sendNotificationDeliveryEvent(event)
                    .execute()
                    .body();
            if (response == null) {
                showToastOnUiThread("Failed to create notification");
                return;
            }
            showToastOnUiThread(response.isSuccessful() ? "Notification created" : response.toString());
        } catch (IOException e) {
            showToastOnUiThread(e.getMessage());
        }
    }

    /**
     * Rebuilds the listing adapter from the addresses in mSearchResults iteration order, so a
     * spinner position corresponds to mSearchResults.get(position).
     */
    private void onSearchResultReceived() {

        List<String> listingAddresses = new ArrayList<>();
        for (RealtyEntity entity : mSearchResults) {
            listingAddresses.add(entity.address);
        }

        mListingAdapter = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.generate_notification_spinner, listingAddresses);
        mListingSpinner.setAdapter(mListingAdapter);

        mListingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the shared results by position; a later search that refills mSearchResults
                // changes what a given position refers to.
                mCurrentRealtyEntity = mSearchResults.get(position);
                mGenerateAnAlertButton.setEnabled(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    /**
     * Blocking fetch, so callers must be off the main thread. Any exception is only printed, and
     * the user gets no error toast.
     */
    private void fetchNotificationsFromServer() {
        try {
            mNotificationsManager.getNotificationsFromServerBlocking(getApplicationContext(), false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the criteria, then replaces it with the criteria the service reports back. The
     * listener only reacts to results (refresh the listing spinner) and failures (toast), and
     * declines saving the search as recent.
     */
    private void runSavedSearch(AbstractSearchCriteria searchCriteria) {
        mSearchCriteria = searchCriteria;
        AbstractSearchCriteria.SearchListener searchListener = new AbstractSearchCriteria.SearchListener() {

            @Override
            public void beforeSearch(String tag, boolean isLoadMore) {
            }

            @Override
            public void afterSearch(String tag, boolean isLoadMore) {
            }

            @Override
            public void onAboutToRunAnotherSearch(String tag, AbstractSearchCriteria searchCriteria) {
            }

            @Override
            public void onSearchResults(String tag, boolean isLoadMore, AbstractSearchCriteria searchCriteria,
                                        SearchResults searchResults) {

                mSearchCriteria = searchCriteria;
                onSearchResultReceived();
            }

            @Override
            public void onFailure(String tag, SearchResults.SearchErrorCode error) {
                Toast.makeText(GenerateNotificationActivity.this, "Failed to run a search to fetch listing list",
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public boolean shouldSaveAsRecent(String tag) {
                return false;
            }

            @Override
            public void afterReverseGeocode(String tag) {

            }

            @Override
            public void onExpiredFavoriteListingsFound(List<RealtyEntity> expiredListings) {
            }

        };

        // Results are written into the shared mSearchResults rather than a fresh list, and
        // onSearchResults then rereads it.
        mSearchService.runSearch(getApplicationContext(), mSearchCriteria, mSearchResults, searchListener);

    }

    private void onGenerateAlertClicked(View view) {
        // Guards the click made before any listing has been selected.
        if (mCurrentRealtyEntity != null) {
            getPropertyDetail(mCurrentRealtyEntity.getPropertyIndex());
        }
    }

    /**
     * Pairs each constant with its count as a string, "1" or "10", exposed through
     * getNotificationCount.
     */
    public enum NotificationCount {
        NUM_1("1"),
        NUM_10("10");

        private String mNotificationCount;

        NotificationCount(String notificationCount) {
            mNotificationCount = notificationCount;
        }

        public String getNotificationCount() {
            return mNotificationCount;
        }
    }

    /**
     * Callers run on the executor thread, and toasts must be shown from the UI thread.
     */
    private void showToastOnUiThread(String msg) {
        runOnUiThread(() -> showToast(msg));
    }

    private void onForceUpdateClicked(View v) {
        // A new thread per click because the fetch blocks. The toast appears right away, before
        // and regardless of the fetch's outcome.
        new Thread(() -> fetchNotificationsFromServer()).start();
        Toast.makeText(this, "New notifications requested", Toast.LENGTH_SHORT).show();
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
