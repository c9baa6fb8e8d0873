/*
 * Shows the categorized features of one listing and, when it has photos, a link to its gallery.
 * startActivityForResult puts the listing's property index and the lead and tracking values into
 * the Intent. onCreate injects the dependencies, copies those values into protected fields for
 * subclasses, and asks ListingManager for the details on an io thread. The result comes back on
 * the main thread to showKeyFacts, which rebuilds the container's views. onDestroy drops the
 * subscription so no result arrives after the screen is gone.
 */
package com.belvelix.ldplib.card.keyfacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.javalib.model.domain.property.CategorizedFeatures;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The "more details" screen of a listing: its features by category, and a link to its photos.
 * The listing is loaded again by its property index; the lead form values of the detail screen
 * travel along so that a lead sent from here is prefilled.
 */
public class KeyFactsActivity extends AppCompatActivity implements HasSupportFragmentInjector {
    private static final String TAG = "KeyFactsActivity";

    /**
     * Extra keys shared by the launcher and onCreate; both sides must use the same constant for a
     * value to come through.
     */
    public static final String EXTRA_TITLE = "KEY_FACTS_TITLE";
    public static final String EXTRA_ADDRESS = "KEY_FACTS_ADDRESS";
    public static final String EXTRA_PROPERTY_INDEX = "KEY_FACTS_PROPERTY_INDEX";
    public static final String EXTRA_LEAD_FORM_VALUES = "KEY_FACTS_LEAD_FORM_VALUES";
    public static final String EXTRA_LEX_PARAMS = "KEY_FACTS_LEX_PARAMS";
    public static final String EXTRA_AE_PARAMS = "KEY_FACTS_AE_PARAMS";
    public static final String EXTRA_LIMIT_PHOTOS = "KEY_FACTS_LIMIT_PHOTOS";
    public static final String EXTRA_SEARCH_GUID = "KEY_FACTS_SEARCH_GUID";
    public static final String EXTRA_AD_KEY_VALUES = "KEY_FACTS_AD_KEY_VALUES";

    /**
     * Field injection fills these in AndroidInjection.inject; they are null until onCreate has
     * made that call.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> mFragmentInjector;

    @Inject
    ListingManager listingManager;

    @Inject
    IUserStore mUserStore;

    @Inject
    ISettings mSettings;

    /**
     * Read from the Intent in onCreate and kept protected so a subclass can use them, for instance
     * mSearchGuid, which the gallery link passes on.
     */
    protected LexParams mLexParams;
    protected AeParams mAeParams;
    protected SearchFilterAdKeyValues mSearchFilterAdKeyValues;
    protected Map<String, String> mLeadFormValues;
    protected boolean mLimitPhotos;
    protected String mSearchGuid;

    /**
     * Kept only so onDestroy can unsubscribe.
     */
    private Subscription listingSubscription;

    /**
     * Takes the class to start, so a subclass screen is launched with the same extras. The result
     * comes back to the caller's onActivityResult under requestCode.
     */
    public static void startActivityForResult(Class<? extends KeyFactsActivity> activityClass, Activity activity,
                                              String title, String address, PropertyIndex propertyIndex,
                                              Map<String, String> leadFormValues, int requestCode,
                                              LexParams lexParams, AeParams aeParams, boolean limitPhotos,
                                              String searchGuid, SearchFilterAdKeyValues searchFilterAdKeyValues) {
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_PROPERTY_INDEX, propertyIndex);
        // Copied into a HashMap because that type is Serializable, which putExtra needs for a Map.
        // A null map adds no extra, and onCreate then reads null.
        if (leadFormValues != null) {
            intent.putExtra(EXTRA_LEAD_FORM_VALUES, new HashMap<>(leadFormValues));
        }
        intent.putExtra(EXTRA_LEX_PARAMS, lexParams);
        intent.putExtra(EXTRA_AE_PARAMS, aeParams);
        intent.putExtra(EXTRA_LIMIT_PHOTOS, limitPhotos);
        intent.putExtra(EXTRA_SEARCH_GUID, searchGuid);
        intent.putExtra(EXTRA_AD_KEY_VALUES, searchFilterAdKeyValues);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so fragments restored there already find
        // mFragmentInjector set.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_facts);

        Intent intent = getIntent();
        mLexParams = (LexParams) intent.getSerializableExtra(EXTRA_LEX_PARAMS);
        mAeParams = (AeParams) intent.getSerializableExtra(EXTRA_AE_PARAMS);
        mSearchFilterAdKeyValues = (SearchFilterAdKeyValues) intent.getSerializableExtra(EXTRA_AD_KEY_VALUES);
        // Unchecked cast: the extra holds the HashMap written by the launcher, or is absent and
        // gives null.
        mLeadFormValues = (Map<String, String>) intent.getSerializableExtra(EXTRA_LEAD_FORM_VALUES);
        mLimitPhotos = intent.getBooleanExtra(EXTRA_LIMIT_PHOTOS, false);
        mSearchGuid = intent.getStringExtra(EXTRA_SEARCH_GUID);

        Toolbar toolbar = findViewById(R.id.key_facts_toolbar);
        toolbar.setTitle(intent.getStringExtra(EXTRA_TITLE));
        toolbar.setSubtitle(intent.getStringExtra(EXTRA_ADDRESS));
        toolbar.setNavigationOnClickListener(view -> finish());

        PropertyIndex propertyIndex = (PropertyIndex) intent.getSerializableExtra(EXTRA_PROPERTY_INDEX);
        // Without a property index nothing can be loaded, so the screen closes; the toolbar has
        // already been set up by then.
        if (propertyIndex == null) {
            finish();
            return;
        }
        // Loaded off the main thread and delivered on it. An error is only logged, which leaves
        // the container empty and the gallery link as the layout set it.
        listingSubscription = listingManager.getDetails(propertyIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showKeyFacts,
                        error -> RealtorLog.logError(TAG, "Could not load the listing: " + error.getMessage()));
    }

    /**
     * One header a feature category, one line a feature; then, for a listing with photos, a link
     * to its gallery.
     */
    protected void showKeyFacts(ListingDetail listingDetail) {
        LinearLayout container = findViewById(R.id.key_facts_container);
        // Clears earlier rows so that a second emission of details replaces the list instead of
        // adding to it.
        container.removeAllViews();
        List<CategorizedFeatures> features = listingDetail.getFeatures();
        // A listing with null features shows no rows but can still show the gallery link.
        if (features != null) {
            for (CategorizedFeatures category : features) {
                container.addView(createText(category.category, true));
                for (String feature : category.features) {
                    container.addView(createText(feature, false));
                }
            }
        }

        TextView galleryLink = findViewById(R.id.key_facts_gallery_link);
        int photoCount = listingDetail.getPhotoCount();
        if (photoCount > 0) {
            // Plural text with the count as its argument: for 3 photos, the plural form for 3 is
            // chosen and formatted with 3.
            galleryLink.setText(getResources().getQuantityString(R.plurals.key_facts_see_photos, photoCount, photoCount));
            galleryLink.setVisibility(View.VISIBLE);
            // Opens the gallery at its first photo (position 0), in the "All" category, not
            // expanded, with the search guid from the Intent.
            galleryLink.setOnClickListener(view -> onGalleryLinkClick(listingDetail, 0, "All", false, mSearchGuid));
        } else {
            galleryLink.setVisibility(View.GONE);
        }
    }

    private TextView createText(String text, boolean isHeader) {
        TextView textView = new TextView(this);
        textView.setText(text);
        if (isHeader) {
            // Headers get the category style; feature lines keep the default TextView look.
            textView.setTextAppearance(R.style.key_facts_category);
        }
        return textView;
    }

    /**
     * A tap on the photo link; the screens built on this one open their gallery here.
     */
    protected void onGalleryLinkClick(ListingDetail listingDetail, int position, String category,
                                      boolean isExpanded, String searchGuid) {
        // This version only logs the category and position; opening a gallery is left to an
        // override.
        RealtorLog.logDebug(TAG, "Gallery link: category " + category + ", position " + position);
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate finished early because of a missing property index.
        if (listingSubscription != null) {
            listingSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Hands the injected dispatcher to fragments of this activity that ask for injection.
        return mFragmentInjector;
    }
}
