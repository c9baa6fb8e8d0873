/*
 * Shows public schools, private schools and school districts near one listing, plus an optional
 * ask-a-question lead-form button. Callers start it through startActivity, which packs title,
 * subtitle, property index, tracking params and saved lead-form values into extras. onCreate reads
 * these back and sets up the views. bindModelToView then loads the listing detail by property
 * index, and bindListingDetail uses its lat/long to load schools into the three lists. Both loads
 * run on the io scheduler, deliver on the main thread and are unsubscribed in onDestroy.
 * Subclasses react to school and district taps by overriding the empty protected hooks, which the
 * inner adapters call.
 */
package com.belvelix.ldplib.card.school;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.util.NoNetworkSnackBar;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.androidlib.view.AbstractModelView;
import com.belvelix.androidlib.view.FullHeightListView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.hammerlytics.Edw;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.school.adapter.PrivateSchoolAdapter;
import com.belvelix.ldplib.card.school.adapter.PublicSchoolAdapter;
import com.belvelix.ldplib.card.school.adapter.SchoolDistrictsAdapter;
import com.belvelix.ldplib.card.school.view.SchoolDistrictView;
import com.belvelix.ldplib.utils.LeadFormUtil;
import com.belvelix.ldplib.utils.WebLink;
import com.belvelix.leadform.ILeadFormCallback;
import com.belvelix.leadform.view.LeadFormCard;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.messages.SaveContactedMessage;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.schools.SchoolSearchResults;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.Lazy;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolDetailsActivity extends AppCompatActivity implements HasSupportFragmentInjector {
    /**
     * Extra keys shared by startActivity, which writes them, and onCreate, which reads them.
     * Lead-form values travel under LeadFormCard.TAG instead.
     */
    protected static final String KEY_TITLE = "TITLE";
    protected static final String KEY_SUBTITLE = "SUBTITLE";
    protected static final String KEY_PROPERTY_INDEX = "PROPERTY_INDEX";
    protected static final String KEY_LEX_PARAMS = "KEY_LEX_PARAMS";
    protected static final String KEY_AE_PARAMS = "KEY_AE_PARAMS";

    protected FullHeightListView mPublicSchoolView;
    protected FullHeightListView mSchoolDistrictView;
    protected FullHeightListView mPrivateSchoolView;
    private ILeadFormCallback mLeadFormCallback;

    protected Lazy<IconFactory> mIconFactory;
    /**
     * Package-private so SchoolDetailsActivity_MembersInjector, in the same package, can assign
     * them. They stay null until AndroidInjection.inject runs.
     */
    Lazy<MAPISchoolsManager> schoolManager;
    DispatchingAndroidInjector<Fragment> mFragmentInjector;
    IUserStore mUserStore;
    ISettings mSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so every injected field, including the fragment
        // injector, is set before any fragments are restored.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_details);
        Intent intent = getIntent();
        mPropertyIndex = (PropertyIndex) intent.getSerializableExtra(KEY_PROPERTY_INDEX);
        // Unchecked cast. The value is null when startActivity got a map that is not a HashMap,
        // and the lead form then opens without prefilled values.
        mLeadFormValues = (HashMap<String, String>) intent.getSerializableExtra(LeadFormCard.TAG);
        String title = intent.getStringExtra(KEY_TITLE);
        mLexParams = (LexParams) intent.getSerializableExtra(KEY_LEX_PARAMS);
        mAeParams = (AeParams) intent.getSerializableExtra(KEY_AE_PARAMS);
        // Assumes the activity theme provides an action bar; a null one would make the next line
        // throw.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(title);
        String subTitle = intent.getStringExtra(KEY_SUBTITLE);
        actionBar.setSubtitle(subTitle);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Order matters: initializeViews creates mLeadFormCallback and finds mAskQuestionWrapper
        // and mScrollView, which bindListingDetail and the callback attachment below rely on.
        initializeViews();
        bindModelToView();

        LeadFormUtil.attachLeadFormCallback(getSupportFragmentManager(), mLeadFormCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either subscription is null if its load never started. Unsubscribing stops late results
        // from reaching the views of a destroyed activity.
        if (mListingLoadingSubscription != null) {
            mListingLoadingSubscription.unsubscribe();
        }
        if (mSchoolLoadingSubscription != null) {
            mSchoolLoadingSubscription.unsubscribe();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate acts exactly like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Intent
    ////////////////////////////////////////////////////////////////////////////

    public static void startActivity(Activity activity, String title, ListingDetail listing,
                                     Map<String, String> savedValues, LexParams lexParams,
                                     AeParams aeParams) {
        // listing must be non-null: its address line becomes the subtitle, and its property index
        // is what the activity reloads. Only a HashMap is passed on, because putExtra needs a
        // Serializable; other Map types are dropped.
        Intent intent = new Intent(activity, SchoolDetailsActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_SUBTITLE, listing.getAddressLine());
        intent.putExtra(KEY_PROPERTY_INDEX, listing.getPropertyIndex());
        intent.putExtra(KEY_LEX_PARAMS, lexParams);
        intent.putExtra(KEY_AE_PARAMS, aeParams);
        if (savedValues instanceof HashMap<?, ?>) {
            intent.putExtra(LeadFormCard.TAG, (HashMap<String, String>) savedValues);
        }

        activity.startActivity(intent);
    }


    ////////////////////////////////////////////////////////////////////////////
    // Listing Detail Binding Methods
    ////////////////////////////////////////////////////////////////////////////

    Lazy<ListingManager> listingManager;

    private ListingDetail mListingDetail;
    private PropertyIndex mPropertyIndex;
    private HashMap<String, String> mLeadFormValues;
    private Subscription mListingLoadingSubscription;
    private Subscription mSchoolLoadingSubscription;
    private ViewGroup mAskQuestionWrapper;
    private ScrollView mScrollView;
    private LexParams mLexParams;
    private AeParams mAeParams;

    /**
     * Fetches the full listing on the io scheduler and hands it to bindListingDetail on the main
     * thread. A failure goes only to onError, so the lists stay empty.
     */
    public void bindModelToView() {
        mListingLoadingSubscription = listingManager
            .get()
            .getDetailsByPropertyIndex(mPropertyIndex)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(listingDetail -> bindListingDetail(listingDetail), e -> onError(e));
    }

    private void bindListingDetail(ListingDetail listing) {
        // Stored before the school search starts, because populateSchoolLists reads its lat/long
        // when the results arrive.
        mListingDetail = listing;
        mSchoolLoadingSubscription = schoolManager.get()
            .searchSchoolsByLatLong(mListingDetail.getLatLong())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(schools -> populateSchoolLists(schools), e -> onError(e));

        // Keeps the ask-question bar when the listing shows a lead form and either the
        // post-connection experience is off for this user or the listing is not eligible for it.
        // Otherwise the bar is hidden and the scroll view's margins are zeroed so it fills the
        // freed space. Margins change only for FrameLayout or RelativeLayout params.
        if (mListingDetail.isLeadFormVisible() && (!mSettings.isPostConnectionExperience(mUserStore) || !listing.isPostConnectionExperienceEligible())) {
            resetToolbarHeight();
        } else {
            mAskQuestionWrapper.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = mScrollView.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, 0);
            } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, 0);
            }
            mScrollView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns PropertyStatus.unknown until the listing detail has loaded.
     */
    public PropertyStatus getPropertyStatus() {
        if (mListingDetail != null) {
            return mListingDetail.getPropertyStatus();
        }
        return PropertyStatus.unknown;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Child Methods
    ////////////////////////////////////////////////////////////////////////////

    protected void setupSchoolSearchVisibility(AbstractModelView<School> abstractModelView) {
    }

    /**
     * Empty hook reached through SchoolDetailsDistrictAdapter.applyDistrictSearchVisibility;
     * subclasses override it to adjust each district view.
     */
    protected void setupDistrictSearchVisibility(SchoolDistrictView schoolDistrictView) {
    }

    ////////////////////////////////////////////////////////////////////////////
    // Initialization Methods
    ////////////////////////////////////////////////////////////////////////////

    private void initializeViews() {
        // The casts assume each id points at that view type; a mismatch throws ClassCastException
        // here.
        mAskQuestionWrapper = (ViewGroup) findViewById(R.id.school_details_ask_question_wrapper);
        mScrollView = (ScrollView) findViewById(R.id.school_details_scroll_view);
        mPublicSchoolView = (FullHeightListView) findViewById(R.id.school_details_public_school_list);
        mSchoolDistrictView = (FullHeightListView) findViewById(R.id.school_details_district_list);
        mPrivateSchoolView = (FullHeightListView) findViewById(R.id.school_details_private_school_list);
        this.mLeadFormCallback = new LeadFormCallbackListener(getApplicationContext());
        MaterialButton askQuestionButton = (MaterialButton) findViewById(R.id.school_details_ask_question_button);
        ViewUtil.createRoundedMaterialButton(askQuestionButton);
        // Taps go to showLeadForm, which ignores them until the listing has loaded.
        askQuestionButton.setOnClickListener(v -> showLeadForm(v));

        // Each tap on the data-provider view feeds the debug counter in onDebugInfoTapped.
        findViewById(R.id.school_details_data_provider)
            .setOnClickListener(v -> onDebugInfoTapped(v));
    }

    // This is used in onDebugInfoTapped()
    private int mSchoolDataProviderViewClickedCount = 0;
    /**
     * Every fifth tap opens the identifier dialog and resets the count. Taps 1–4 return early, tap
     * 5 shows the dialog, and tap 10 shows it again.
     */
    private void onDebugInfoTapped(View v) {
        mSchoolDataProviderViewClickedCount++;
        if (mSchoolDataProviderViewClickedCount != 5) {
            return;
        }
        mSchoolDataProviderViewClickedCount = 0;

        // Each part ends with %n, the platform line separator, so the joined message lists one
        // identifier per line.
        String deviceId = String.format("device_id:   %s%n", mSettings.getDeviceId());
        String trackingVisitorId = String.format("tracking_visitor_id:   %s%n", mSettings.getTrueTrackingVisitorId());
        String googleAdvertisingId = String.format("google_advertising_id:   %s%n", mSettings.getGoogleAdvertisingId());
        String clientSessionId = String.format("client_session_id:   %s%n", Edw.getSearchId());
        AppConfig appConfig = new AppConfig(SchoolDetailsActivity.this);
        String clientId = String.format("client_id:   %s%n", appConfig.getClientId());

        new AlertDialog.Builder(SchoolDetailsActivity.this)
            .setMessage(deviceId + trackingVisitorId + googleAdvertisingId + clientSessionId +
                clientId)
            .show();
    }

    /**
     * Only reports the error as non-fatal. Nothing is shown to the user and no retry happens.
     */
    private void onError(Throwable throwable) {
        FirebaseNonFatalErrorHandler.onError.call(throwable);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Child Methods
    ////////////////////////////////////////////////////////////////////////////

    protected void requestSchoolSearch(School school) {
    }

    /**
     * Empty hook the district adapter forwards district requests to; subclasses override it to act
     * on a chosen district.
     */
    protected void requestDistrictSearch(SchoolDistrict schoolDistrict) {
    }

    ////////////////////////////////////////////////////////////////////////////
    // Presentation Control Methods
    ////////////////////////////////////////////////////////////////////////////

    private class LeadFormCallbackListener implements ILeadFormCallback {

        /**
         * Keeps nothing from the context it is given.
         */
        public LeadFormCallbackListener(Context context) {
        }

        @Override
        public void onLeadSubmit() {
            // Looks up the dialog by the same tag that showLeadForm checks, and does nothing if
            // none is found.
            DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("SrpLeadDialogFragment");
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public void onPrivacyPolicyLinkClick(Context context, String url) {
            WebLink.openWebLink(context, url, null);
        }

        @Override
        public void onMovingQuoteDismiss() {

        }

        @Override
        public void saveContactedListing(PropertyIndex propertyIndex) {
            // Only guests or active users get the listing saved as contacted. postSticky keeps the
            // message on the bus, so a subscriber that registers later still receives it.
            if (mUserStore.isGuestOrActiveUser()) {
                EventBus.getDefault().postSticky(new SaveContactedMessage(propertyIndex));
            }
        }
    }

    /**
     * Needs mListingDetail for the tracking call, so a tap before the listing loads is ignored.
     */
    private void showLeadForm(View v) {
        if (mListingDetail == null) {
            return;
        }
        // Both tracking events fire on every tap once the listing has loaded, even when a dialog
        // is already open and no new one is created.
        new AnalyticEventBuilder()
                .setAction(Action.MODULAR_LEAD_FORM_CTA)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(mListingDetail.getPropertyStatus()))
                .setModalTrigger("school-details-view:lead-cta-email")
                .send();
        new AnalyticEventBuilder()
            .setAction(Action.SCHOOL_DETAILS_VIEW_LEAD_CTA_EMAIL)
            .send();

        // Prevents stacking a second dialog while one with this tag is present.
        if (getSupportFragmentManager().findFragmentByTag("SrpLeadDialogFragment") == null) {
            ModularLeadFormDialogFragment dialog = new ModularLeadFormDialogFragment();
            dialog.setListingExtraInfo(mListingDetail, mLeadFormCallback, "school-details-view:lead-cta-email", PageName.LDP, "secondary", mLexParams, mAeParams);
            // Prefills the form with the values carried in the intent, when there were any.
            if (mLeadFormValues != null) {
                dialog.setTextFieldValues(mLeadFormValues);
            }
            dialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Runs on the main thread once schools arrive. mListingDetail is already set, because the
     * school search starts only inside bindListingDetail. Public schools are extracted inside
     * PublicSchoolDetailsAdapter; private schools and catchment districts are extracted here.
     */
    private void populateSchoolLists(SchoolSearchResults.SchoolCollection schools) {
        mPublicSchoolView.setAdapter(new PublicSchoolDetailsAdapter(schools, mListingDetail.getLatLong()));
        mPrivateSchoolView.setAdapter(new PrivateSchoolAdapter(schools.getAllPrivateSchool(), mListingDetail.getLatLong()));
        mSchoolDistrictView.setAdapter(new SchoolDetailsDistrictAdapter(schools.getCatchmentDistricts()));
    }

    /**
     * Routes the base adapter's district hooks to the activity's protected methods and shares the
     * activity's icon factory.
     */
    private class SchoolDetailsDistrictAdapter extends SchoolDistrictsAdapter {
        SchoolDetailsDistrictAdapter(SchoolSearchResults.ResultSet<SchoolDistrict> resultSet) {
            super(resultSet);
        }

        @Override
        protected void requestDistrictSearch(SchoolDistrict schoolDistrict) {
            SchoolDetailsActivity.this.requestDistrictSearch(schoolDistrict);
        }

        @Override
        protected void applyDistrictSearchVisibility(SchoolDistrictView view) {
            setupDistrictSearchVisibility(view);
        }

        @Override
        protected Lazy<IconFactory> getIconFactory() {
            return mIconFactory;
        }
    }

    /**
     * Same routing for public schools. Private schools use the plain PrivateSchoolAdapter, so they
     * reach none of the activity's hooks.
     */
    private class PublicSchoolDetailsAdapter extends PublicSchoolAdapter {
        public PublicSchoolDetailsAdapter(SchoolSearchResults.SchoolCollection schools, LatLong latLong) {
            super(schools.getAllPublicSchools(), latLong);
        }

        @Override
        protected Lazy<IconFactory> getIconFactory() {
            return mIconFactory;
        }

        @Override
        protected void requestSchoolSearch(School school) {
            SchoolDetailsActivity.this.requestSchoolSearch(school);
        }

        @Override
        protected void setupSchoolSearchVisibility(AbstractModelView<School> abstractModelView) {
            SchoolDetailsActivity.this.setupSchoolSearchVisibility(abstractModelView);
        }
    }

    private void resetToolbarHeight() {
        // Returns early if the wrapper view was not found.
        if (mAskQuestionWrapper == null) {
            return;
        }

        // The cast requires the wrapper's params to be RelativeLayout params. The wrapper is then
        // set to wrap its content at full width.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAskQuestionWrapper.getLayoutParams();
        layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        mAskQuestionWrapper.setLayoutParams(layoutParams);
    }

    // Snackbar paused and resumed along with the activity
    private final NoNetworkSnackBar mNoNetworkSnackBar = new NoNetworkSnackBar(this);

    @Override
    protected void onPause() {
        super.onPause();
        mNoNetworkSnackBar.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNoNetworkSnackBar.onResume();
    }

    /**
     * Gives fragments attached to this activity the injector that the members injector assigned.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return mFragmentInjector;
    }
}
