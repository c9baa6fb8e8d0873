/*
 * Shows the details of one listing out of a list of listings that the launching intent supplies,
 * or of one listing parsed from a link URI when no list is passed. onCreate either hands that list
 * to the embedded Flutter screen and finishes at once, or builds an LdpView and an LdpPresenter
 * that drive the native screen. In the native case the activity serves as the presenter's
 * container. It forwards lifecycle, activity-result and permission callbacks to the presenter, and
 * it opens follow-on screens when the presenter asks. Sticky EventBus messages reach it only
 * between onResume and onPause, so other screens can request saves, tours, lead forms or login.
 * mLdpView and mLdpPresenter are null on the Flutter path and after onDestroy.
 */
package com.belvelix.ldplib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.eventbus.FlutterSchoolNavigationMessage;
import com.belvelix.androidlib.eventbus.LoginSuccessMessage;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.repository.Event;
import com.belvelix.androidlib.repository.EventConsumer;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.repository.ObservationLocation;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.androidlib.share.ShareHelper;
import com.belvelix.androidlib.util.FlutterHelperKt;
import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.util.NetUtil;
import com.belvelix.androidlib.util.NoNetworkSnackBar;
import com.belvelix.androidlib.util.Phone;
import com.belvelix.androidlib.util.ReferrerUtil;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.database.room.datasource.PropertyRoomDataSource;
import com.belvelix.flutterlib.embedded.feature.LdpExtension;
import com.belvelix.flutterlib.embedded.feature.SurroundingsExtension;
import com.belvelix.flutterlib.embedded.feature.cashback.CashBackExtension;
import com.belvelix.flutterlib.embedded.feature.cashback.CashBackLink;
import com.belvelix.flutterlib.embedded.feature.feedback.ProblemReporterExtension;
import com.belvelix.flutterlib.embedded.feature.feedback.UserFeedbackExtension;
import com.belvelix.flutterlib.embedded.feature.pcx.PcxExtension;
import com.belvelix.flutterlib.embedded.feature.pcx.PostConnectionLaunchArgs;
import com.belvelix.flutterlib.embedded.feature.pcx.PreConnectedLaunchArgs;
import com.belvelix.flutterlib.embedded.feature.pcx.enums.AssignedAgentPromptSource;
import com.belvelix.flutterlib.embedded.feature.pcx.util.AssignedAgentAnalyticUtil;
import com.belvelix.flutterlib.embedded.feature.pcx.util.PostConnectionKt;
import com.belvelix.flutterlib.infrastructure.FlutterUtilKt;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.hammerlytics.Edw;
import com.belvelix.hammerlytics.consumers.firebase.FirebaseManager;
import com.belvelix.ldplib.card.keyfacts.KeyFactsActivity;
import com.belvelix.ldplib.card.map.FullScreenMapActivity;
import com.belvelix.ldplib.card.map.MapCard;
import com.belvelix.ldplib.card.school.SchoolDetailsActivity;
import com.belvelix.ldplib.cast.ListingChromecastManager;
import com.belvelix.ldplib.helpers.KeyboardLayoutAdjustHelper;
import com.belvelix.ldplib.tracking.CashbackAnalyticsManager;
import com.belvelix.ldplib.tracking.NextGenLdpTracking;
import com.belvelix.ldplib.utils.LeadFormUtil;
import com.belvelix.ldplib.utils.WebLink;
import com.belvelix.leadform.ILeadFormCallback;
import com.belvelix.leadform.dialog.TextLeadFormDialogFragment;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.location.LocationManager;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.account.loginsignup.LoginActivity;
import com.belvelix.realtor.assignedagent.AssignedAgentUtilKt;
import com.belvelix.realtor.assignedagent.PostConnectionAgentHelper;
import com.belvelix.realtor.assignedagent.PostConnectionBottomSheetContract;
import com.belvelix.realtor.assignedagent.R;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.messages.EnhancedShareNotSupportedMessage;
import com.belvelix.realtor_core.javalib.messages.SaveContactedMessage;
import com.belvelix.realtor_core.javalib.messages.SaveListingMessage;
import com.belvelix.realtor_core.javalib.messages.ShowLeadFormMessage;
import com.belvelix.realtor_core.javalib.messages.ShowScheduleTourMessage;
import com.belvelix.realtor_core.javalib.messages.SurroundingsMessage;
import com.belvelix.realtor_core.javalib.messages.UserFeedbackMessage;
import com.belvelix.realtor_core.javalib.messages.UserLoginSignUpMessage;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.javalib.model.SimpleAnalyticData;
import com.belvelix.realtor_core.javalib.model.TrackingPropertyIndex;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.Address;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.schools.SchoolSearchResults;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.javalib.timer.TimerManager;
import com.belvelix.realtor_core.javalib.utils.AddressUtilKt;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.settings.Settings;
import com.belvelix.realtor_core.settings.variants.IFirebaseRemoteConfigDelegate;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import com.belvelix.repositories.hidelisting.HideListingViewModel;
import com.belvelix.repositories.pcx.BottomSheetRepository;
import com.belvelix.rximageloader.util.ImageUtils;

import dagger.Lazy;
import dagger.android.AndroidInjection;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class NextGenLdpActivity extends AppCompatActivity implements LdpContract.Container, TextLeadFormDialogFragment.TextLeadFormSubmissionResultListener, PostConnectionBottomSheetContract.Container, EventConsumer {

    public static final String CORE_APP_PACKAGE_NAME = "com.belvelix.realtor";
    /**
     * Target package of startSrpActivity, which launches the search results screen there by
     * explicit package and class name.
     */
    public static final String RENT_APP_PACKAGE_NAME = "com.belvelix.rentals";
    public static final String TAG = NextGenLdpActivity.class.getSimpleName();
    /**
     * Name of the load-time trace: the Flutter path stops it just before leaving onCreate, and
     * onPause cancels it.
     */
    public static final String LDP_LOAD_TIME = "LDP_LOAD_TIME";
    /**
     * Fragment tag that showLeadFormFragment checks to avoid stacking a second lead form dialog,
     * and that LeadFormCallbackListener uses to find and dismiss it after submission.
     */
    public static final String MODULAR_LEAD_FRAGMENT_TAG = "SrpLeadDialogFragment";
    /**
     * Tag checked by showProblemReporterFragment so repeated requests do not add a second problem
     * reporter dialog.
     */
    public static final String PROBLEM_REPORTER_FRAGMENT_TAG = "ProblemReportDialogFragment";
    public static final int NUM_CONCURRENT_LOADING_TASKS = 2;
    /**
     * Saved-state key that onCreate reads back as the current position; when present it wins over
     * the position taken from the intent.
     */
    public static final String KEY_CURRENT_PAGE = "CURRENT_PAGE";
    public static final int LOCATION_UPDATE_TIMEOUT_S = 10;
    public static final float MIN_LOCATION_ACCURACY_METERS = 100.0f;

    @Inject
    ISettings mSettings;
    @Inject
    AuthenticationSettings mAuthenticationSettings;
    @Inject
    Lazy<ListingManager> mListingManager;
    @Inject
    Lazy<SearchManager> mSearchManager;
    @Inject
    Lazy<LeadManager> mLeadManager;
    @Inject
    Lazy<MAPISchoolsManager> mSchoolsManager;
    @Inject
    IAwsMapiGateway mGateway;
    @Inject
    Lazy<RealEstateListingView.SavedListingAdapter> mSavedListingAdapter;
    @Inject
    Lazy<IconFactory> mIconFactory;
    @Inject
    Gson mGson;
    @Inject
    IPostConnectionRepository mPostConnectionRepository;
    /**
     * Created in onCreate only on the native path and handed to both the view and
     * HideListingViewModel users; it stays null when the Flutter screen is launched instead.
     */
    protected HideListingViewModel mHideListingViewModel;
    @Inject
    Lazy<ISmarterLeadUserHistory> mLeadUserHistory;
    @Inject
    IGoogleAds mGoogleAds;
    @Inject
    IRecentListingsStore mRecentListingsStore;
    @Inject
    BottomSheetRepository mBottomSheetRepository;
    @Inject
    IEventRepository mEventRepository;
    /**
     * View and presenter of the native screen. Both are set near the end of onCreate and cleared
     * in onDestroy, which is why several callbacks check them for null before use.
     */
    protected LdpContract.View mLdpView;
    protected LdpContract.Presenter mLdpPresenter;
    @Inject
    SavedListingsManager mSavedListingsManager;
    @Inject
    Lazy<MonthlyCostManager> mMonthlyCostManager;
    @Inject
    IFirebaseSettingsRepository mFirebaseSettingsRepository;
    @Inject
    HideListingRepository mHideListingRepository;
    @Inject
    IGraphQLManager mGraphQLManager;

    /**
     * Follows the activity lifecycle through its onResume and onPause calls made from this class's
     * own onResume and onPause.
     */
    private final NoNetworkSnackBar mNoNetworkSnackBar = new NoNetworkSnackBar(this);
    protected NextGenLdpTracking mTracking = new NextGenLdpTracking();
    protected CashbackAnalyticsManager mCashbackAnalyticsManager = new CashbackAnalyticsManager();
    /**
     * Launch source for the current screen. It is read from the intent on a fresh launch, forced
     * to DEEPLINK for open-house links, and read back from saved state on recreation. It stays
     * null when the intent has no extras, and it decides whether back navigation rebuilds the
     * parent task.
     */
    LdpLaunchSource ldpLaunchSource = null;
    /**
     * Built in onCreate with the location API, connected in onStart and disconnected in onStop,
     * and shared with the presenter for location requests.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Computed once in onCreate from the intent, settings and launch entity, and then passed to
     * both the view and the presenter and reused when the keyboard state changes.
     */
    private boolean mIsCrabwalkScrollEnabled;
    private boolean mDisableFlutter;
    /**
     * Wraps the content view. It is attached in onResume, detached in onPause and released in
     * onDestroy, so attach and detach calls always pair with the visible lifecycle.
     */
    private KeyboardLayoutAdjustHelper mLdpKeyboardLayoutAdjustHelper;
    /**
     * Supplies the common app-info parameters that showProblemReporterFragment sends along with a
     * problem report.
     */
    private AppConfig mAppConfig;

    /**
     * Rentals use the long address already prepared in the listing's client display text, while
     * other listings have the address line, city, state, postal code and neighborhood joined by
     * ListingFormatters. The current listing detail must be present when this is called.
     */
    private String getFormattedAddress() {
        ListingDetail listingDetail = getCurrentListingDetail();

        if (listingDetail.isRental()) {
            return listingDetail.getClientDisplayText().getAddressLong();
        } else {
            return ListingFormatters.formatListingDisplayAddressLine(
                    this,
                    listingDetail.getAddressLine(),
                    listingDetail.getCity(),
                    listingDetail.getStateCode(),
                    listingDetail.getPostalCode(),
                    listingDetail.getNeighborhood());
        }
    }

    /**
     * Builds an intent that relaunches this same activity class, or a subclass, since getClass()
     * is used, with a new list of listings. Items are copied into an ArrayList so the list can
     * travel as a Serializable extra. The title extra is always the similar-homes string, whatever
     * list is passed.
     */
    private Intent getLaunchIntent(List<PropertyIndex> items, int currentPosition, RealtyEntity realtyEntity, LdpLaunchSource ldpLaunchSource, String mLastViaSearchGuid, boolean disableFlutter) {
        Intent result = new Intent();
        result.setClassName(getPackageName(), getClass().getName());
        result.putExtra("ITEMS", new ArrayList<>(items));
        result.putExtra("CURRENT_POSITION", currentPosition);
        result.putExtra("LDP_LAUNCH_SOURCE", ldpLaunchSource);
        result.putExtra("SEARCH_GUID", mLastViaSearchGuid);
        result.putExtra("SEARCH_TITLE", getString(com.obdato.android.lib.R.string.similar_homes));
        result.putExtra("LDP_PROPERTY_SUMMARY_OBJECT", realtyEntity);
        result.putExtra("DISABLE_FLUTTER", disableFlutter);
        return result;
    }

    /**
     * Uses the plan id when it is non-empty and otherwise the property id, asks the gateway call
     * built for that listing for its request, and returns the request URL as a string. Returns
     * null when there is no current detail or no property index.
     */
    private String getMapiRequestUrl() {
        if (getCurrentListingDetail() != null && getCurrentListingDetail().getPropertyIndex() != null) {
            PropertyIndex propertyIndex = getCurrentListingDetail().getPropertyIndex();
            String id = Strings.isNonEmpty(propertyIndex.getPlanId()) ? propertyIndex.getPlanId() : propertyIndex.getPropertyId();
            return mGateway.retrieveListing(id, propertyIndex.getListingId(),
                    propertyIndex.getMapiResourceType().toString(), null, "legacy", "v2").request().url().toString();
        }
        return null;
    }

    /**
     * Enables the favorite icon first, then resets the sticky header so it redraws with the
     * enabled state; both steps do nothing when the view is gone.
     */
    protected void updateAndEnableFavoriteIconLdp() {
        enableFavoriteIconLdp();
        updateFavoriteIconLdp();
    }

    protected void updateFavoriteIconLdp() {
        if (mLdpView != null) {
            mLdpView.resetStickyHeader();
        }
    }

    protected void enableFavoriteIconLdp() {
        if (mLdpView != null) {
            mLdpView.setFavoriteIconEnabled(true);
        }
    }

    /**
     * When the launch intent carries a property-source extra, that extra is returned to the caller
     * under a fixed result code before finishing. setShouldGoToSavedListings removes the extra, so
     * its own result code of 3 is the one that stands.
     */
    @Override
    public void finish() {

        if (getIntent().hasExtra("LDP_LAUNCH_PROPERTY_SOURCE")) {
            final Intent dataIntent = new Intent();
            dataIntent.putExtra(
                    "LDP_LAUNCH_PROPERTY_SOURCE",
                    getIntent().getSerializableExtra("LDP_LAUNCH_PROPERTY_SOURCE"));
            setResult(34578912, dataIntent);
        }

        super.finish();
    }

    protected IFirebaseRemoteConfigDelegate getConfig() {
        return mFirebaseSettingsRepository.getFirebaseRemoteConfigDelegate();
    }


    /**
     * Reads the detail from the concrete LdpPresenter; returns null on the Flutter path or after
     * onDestroy, when no presenter exists.
     */
    public ListingDetail getCurrentListingDetail() {
        return mLdpPresenter == null ? null : ((LdpPresenter) mLdpPresenter).getCurrentDetail();
    }

    public String getDynamicLinkDomain() {
        return null;
    }


    /**
     * Reports false when the recent listings store was not injected, and otherwise asks the store
     * whether the commute time was already shown for this listing.
     */
    @Override
    public boolean getHasCalculatedCommuteTime(PropertyIndex propertyIndex) {
        return mRecentListingsStore != null && mRecentListingsStore.getShownCommuteTime(propertyIndex);
    }

    /**
     * Returns null when the native view does not exist, so callers must accept a missing map.
     */
    protected Map<String, String> getLeadFormValues() {
        Map<String, String> values = null;
        if (mLdpView != null) {
            values = mLdpView.getLeadFormValues();
        }

        return values;
    }

    @Override
    public long getHotViewedCount(PropertyIndex propertyIndex) {
        return 0;
    }

    /**
     * Assumes the native view exists; it is only valid between the end of onCreate and onDestroy.
     */
    @Override
    public int getStickyToolbarHeight() {
        return mLdpView.getStickyToolbarHeight();
    }

    @Override
    public long getRecentlyViewedCount(PropertyIndex propertyIndex) {
        return 0;
    }

    /**
     * The launch source argument is not forwarded. The decision comes from authentication,
     * settings, the items, the position and mDisableFlutter, so mDisableFlutter must be set before
     * this is called, as onCreate does.
     */
    public boolean isFlutterLDPEnabled(List<PropertyIndex> items, int currentPosition, LdpLaunchSource ldpLaunchSource) {
        return FlutterHelperKt.isFlutterLDPEnabled(this, mAuthenticationSettings, mSettings, items, currentPosition, mDisableFlutter, false);
    }


    /**
     * Objects.equal accepts null, so a missing status counts as neither connected nor disconnected
     * and yields true; for example, null or any other string returns true, while "connected"
     * returns false.
     */
    @Override
    public boolean isNotInAConnectedOrDisconnectedState() {
        String agentConnectionStatus = mAuthenticationSettings.getAgentConnectionStatus();
        return (!Objects.equal("connected", agentConnectionStatus)
                && !Objects.equal("disconnected", agentConnectionStatus));
    }

    /**
     * Both the account-level setting and the current listing's eligibility must hold; the current
     * detail must be non-null here.
     */
    @Override
    public boolean isPostConnectionExperience() {
        ListingDetail currentListingDetail = getCurrentListingDetail();
        return mSettings.isPostConnectionExperience(mAuthenticationSettings)
                && currentListingDetail.isPostConnectionExperienceEligible();
    }

    /**
     * True only for the DEEPLINK and NOTIFICATIONS sources; a null or UNKNOWN source leaves normal
     * back handling in place.
     */
    private boolean isActivityStartedFromDeepLinkOrNotification() {
        return ldpLaunchSource != null && (ldpLaunchSource.equals(LdpLaunchSource.DEEPLINK) || ldpLaunchSource
                .equals(LdpLaunchSource.NOTIFICATIONS));
    }

    @Override
    public boolean isPreconnectedExperience() {
        return mSettings.isPreConnectedExperienceEnabled();
    }

    /**
     * Cancels the pending detail subscription before binding, so a load still in flight cannot
     * overwrite the detail passed here. Requires the native presenter.
     */
    public void loadListingDetail(ListingDetail detail) {
        ((LdpPresenter) mLdpPresenter).cancelDetailSubscription();
        ((LdpPresenter) mLdpPresenter).bindListingDetail(detail, null);
    }

    /**
     * Delivered by EventBus only while registered, between onResume and onPause. The flood flag is
     * read from remote config on each message.
     */
    @Subscribe
    public void loadSurroundingsCard(SurroundingsMessage message) {
        mLdpPresenter.loadSurroundings(message.getPropertyIndex(), message.isRental(), RemoteConfig.isFloodEnabled(this));
    }

    /**
     * An empty phone number is ignored; otherwise the number is reformatted for dialing before the
     * dialer is opened.
     */
    @Override
    public void makePhoneCall(String phone) {
        if (Strings.isEmpty(phone)) {
            return;
        }
        Phone.dial(this, Strings.getFormattedPhoneBeforeDialing(phone));
    }

    /**
     * Maps the request code to its enum and routes each known screen's result to the matching
     * presenter method. Codes without a case, such as the key facts screen, fall to the default
     * branch and are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final ActivityRequestEnum requestEnum = ActivityRequestEnum.getEnum(requestCode);
        switch (requestEnum) {
            case LOGIN_ACTIVITY:
                mLdpPresenter.onLoginResult(resultCode, data);
                break;
            case CHECK_SETTINGS:
                mLdpPresenter.onLocationPermissionResult(resultCode);
                break;
            case FULL_SCREEN_GALLERY_ACTIVITY:
                mLdpPresenter.onActivityResultEnum(resultCode);
                break;
            case MIGHT_ALSO_LIKE_ACTIVITY:
                mLdpPresenter.onActivityResultReceived(resultCode, data);
                break;
            case RENTAL_FLOOR_PLANS_ACTIVITY:
                mLdpPresenter.onFloorplanAvailabilityClick(resultCode);
                break;
            case INTENT_CHOOSER_ACTIVITY:
                // The chooser result code is not used here; returning from the share chooser only
                // deletes the image that was prepared for sharing.
                mLdpPresenter.deleteShareImage(this);
                break;
            case MONTHLY_COST_CALCULATOR_ACTIVITY:
                mLdpPresenter.onAppIntentResult(data);
                break;
            case SRP_SEE_ALL_UNITS:
                mLdpPresenter.trackPhotoCarouselView(resultCode);
                break;
            case LDP_UNIT_FROM_BDP:
                mLdpPresenter.trackPhotoView(resultCode);
                break;
            default:
                break;
        }
    }

    /**
     * Steps run in order: an open highlight overlay swallows the press; next, a deep-link or
     * notification launch may rebuild the parent task; only otherwise does the activity finish,
     * with its return transition.
     */
    @Override
    public void onBackPressed() {

        if (mLdpView.dismissHighlightOverlay()) {
            return;
        }

        if (handleBackBehaviorDeepLinkOrNotification()) {
            return;
        }

        supportFinishAfterTransition();
    }

    /**
     * Marks the commute time as shown, so later getHasCalculatedCommuteTime calls for this listing
     * return true; nothing is stored when the store is missing.
     */
    @Override
    public void onCalculatedCommuteTime(PropertyIndex propertyIndex) {
        if (mRecentListingsStore != null) {
            mRecentListingsStore.setShownCommuteTime(propertyIndex, true);
        }
    }

    @Override
    public void onCallAboutThisPropertyClick(Context context, String phoneNumber) {
        // Missing context or an empty number does nothing; unlike makePhoneCall, the number is
        // dialed without reformatting.
        if (context != null && !TextUtils.isEmpty(phoneNumber)) {
            Phone.dial(context, phoneNumber);
        }
    }

    @Override
    public void onCashbackCallUsClick(Context context, ListingDetail listingDetail) {
        // Both the context and the listing must be present, although only the context is used to
        // dial the fixed cashback number from resources.
        if (context == null || listingDetail == null) {
            return;
        }

        Phone.dial(context, context.getString(com.belvelix.realtor.assignedagent.R.string.cashback_phone_number));
    }

    @Override
    public void onCashbackLearnMoreClick(Context context) {
        // Both cashback link handlers return early on a null context and otherwise open the
        // cashback extension at their own link.
        if (context == null) {
            return;
        }

        CashBackExtension.Companion.open(context, CashBackLink.LEARN_MORE);
    }

    @Override
    public void onCashbackTermsApplyClick(Context context) {
        if (context == null) {
            return;
        }

        CashBackExtension.Companion.open(context, CashBackLink.TERMS_APPLY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come first so the settings and repositories read below are available.
        AndroidInjection.inject(this);
        // Enable activity transitions and draw behind a transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window features have to be requested before super.onCreate and setContentView, or
            // the request throws; enter and exit transitions are cleared while the feature stays
            // enabled.
            final Window window = getWindow();
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setEnterTransition(null);
            window.setExitTransition(null);
            window.setAllowEnterTransitionOverlap(false);
            window.setAllowReturnTransitionOverlap(false);
        }

        super.onCreate(savedInstanceState);

        mAppConfig = new AppConfig(this);
        Intent intent = getIntent();
        // Extras are read here even though the Flutter path later uses only some of them; the
        // timer manager, title and detail-related extras matter only to the native presenter.
        TimerManager trackingTimerManager = (TimerManager) intent.getSerializableExtra("TIMER_MANAGER");
        List<PropertyIndex> items = (List<PropertyIndex>) intent.getSerializableExtra("ITEMS");
        String mLastViaSearchGuid = intent.getStringExtra("SEARCH_GUID");
        // A missing search guid becomes an empty string, so both launch paths always receive a
        // non-null value.
        if (mLastViaSearchGuid == null) {
            mLastViaSearchGuid = "";
        }
        String title = intent.getStringExtra("SEARCH_TITLE");
        SearchFilterAdKeyValues searchFilterAdKeyValues = (SearchFilterAdKeyValues) intent
                .getSerializableExtra("SEARCH_CRITERIA_AD_PARAMS");
        final RealtyEntity realtyEntity = (RealtyEntity) intent.getSerializableExtra("LDP_PROPERTY_SUMMARY_OBJECT");

        // Observed with this activity as lifecycle owner. Until the presenter exists,
        // applyFirebaseConfig ignores updates, so config that arrives before the native setup
        // finishes is not applied by this observer.
        mFirebaseSettingsRepository.getLiveData().observe(this, firebaseRemoteConfigDelegate -> applyFirebaseConfig(firebaseRemoteConfigDelegate));

        // Registers this activity with the event repository for the LDP location; consumeEvent
        // then answers each delivered event.
        mEventRepository.observe(this, ObservationLocation.LDP);

        boolean disableCrabwalk = intent.getBooleanExtra("DISABLE_CRABWALK", false);
        // Crabwalk scrolling needs the extra not set and the setting on, and then either no
        // post-connection experience or an entity that is missing or not eligible. For example,
        // with the setting on, post-connection on and an eligible entity, the result is false.
        mIsCrabwalkScrollEnabled = !disableCrabwalk && mSettings.isCrabwalkScrollEnabled() &&
                (!mSettings.isPostConnectionExperience(mAuthenticationSettings) ||
                        realtyEntity == null || !realtyEntity.isPostConnectionExperienceEligible());

        Uri ldpLaunchUri = null;
        int currentPosition = 0;
        // Only a fresh launch reads the URI, position and source from the intent; on recreation
        // these come from savedInstanceState further down.
        if (savedInstanceState == null) {
            ldpLaunchUri = intent.getData();
            Bundle extras = intent.getExtras();
            // With no extras at all, the position stays 0 and the launch source stays null rather
            // than UNKNOWN.
            if (null != intent.getExtras()) {
                if (intent.getExtras().containsKey("CURRENT_POSITION")) {
                    currentPosition = extras.getInt("CURRENT_POSITION", 0);
                } else {
                    currentPosition = 0;
                }
                if (intent.getExtras().containsKey("LDP_LAUNCH_SOURCE")) {
                    ldpLaunchSource = (LdpLaunchSource) extras.get("LDP_LAUNCH_SOURCE");
                } else {
                    ldpLaunchSource = LdpLaunchSource.UNKNOWN;
                }
            }
        }

        //get mpr or raw id from ldp deeplink
        if ((items == null || items.isEmpty()) &&
                ldpLaunchUri != null) {

            // A link is parsed only when the intent brought no listings, so explicit items always
            // win over the URI.
            String mprOrRawId = ListingManager.getMprIdFromRDCLdpUri(ldpLaunchUri.toString());

            if (Strings.isNonEmpty(mprOrRawId)) {

                // Open-house links become a single for-sale listing and mark the launch as
                // DEEPLINK. Otherwise a listing with no status is built, and only when Flutter
                // deep links are enabled and allowed; in that case the launch source is left as
                // read.
                if (ldpLaunchUri.getQueryParameterNames() != null && ldpLaunchUri.getQueryParameterNames().contains("open_house_live")) {
                    PropertyIndex propertyIndex = new PropertyIndex(
                            PropertyStatus.for_sale, mprOrRawId, null, null, null, null);
                    items = new ArrayList<>();
                    items.add(propertyIndex);
                    ldpLaunchSource = LdpLaunchSource.DEEPLINK;
                } else if (RemoteConfig.isFlutterLdpDeeplinksEnabled(this) && FlutterHelperKt.canOpenFlutterDeeplink(this, mAuthenticationSettings, mSettings)) {
                    PropertyIndex propertyIndex = new PropertyIndex(
                            null, mprOrRawId, null, null, null, null);
                    items = new ArrayList<>();
                    items.add(propertyIndex);
                }
            }
        }

        mDisableFlutter = intent.getBooleanExtra("DISABLE_FLUTTER", false);

        // Launch the Flutter LDP if eligible, otherwise continue with the Android LDP flow
        if (isFlutterLDPEnabled(items, currentPosition, ldpLaunchSource) && items != null && !items.isEmpty()) {

            // Converts each listing into a string map for the Flutter screen, keeping list order
            // so currentPosition still points at the same listing.
            List<Map<String, String>> propertyIndexMaps = new ArrayList<>();
            for (PropertyIndex propertyIndex : items) {
                Map<String, String> map = new HashMap<>();
                String id = propertyIndex.getPropertyId();
                // Id fallback order is property id, then a non-empty plan id, then spec id; for
                // example, an empty property id with plan id "p1" sends "p1".
                if (id == null || id.isEmpty()) {
                    id = (propertyIndex.getPlanId() != null && !propertyIndex.getPlanId().isEmpty()) ? propertyIndex.getPlanId() : propertyIndex.getSpecId();
                }
                map.put("PropertyID", id);
                map.put("ListingID", propertyIndex.getListingId());

                // Only tracking listings carry a search-results rank, so other listings send no
                // RankOnSrp key.
                if (propertyIndex instanceof TrackingPropertyIndex) {
                    TrackingPropertyIndex trackingPropertyIndex = (TrackingPropertyIndex) propertyIndex;
                    map.put("RankOnSrp", trackingPropertyIndex.getSrpListingRank().toString());
                }
                propertyIndexMaps.add(map);
            }

            String launchSource = ldpLaunchSource != null ? ldpLaunchSource.name() : "";
            // The back button is shown when crabwalk was disabled by the intent, or for
            // NOTIFICATIONS, DEEPLINK or UNKNOWN launches; a null source does not enable it by
            // itself.
            boolean isBackButtonEnabled = disableCrabwalk;
            if (ldpLaunchSource == LdpLaunchSource.NOTIFICATIONS || ldpLaunchSource == LdpLaunchSource.DEEPLINK || ldpLaunchSource == LdpLaunchSource.UNKNOWN) {
                isBackButtonEnabled = true;
            }

            //Fill the search filter
            SearchFilterBuilder searchFilterBuilder = new SearchFilterBuilder();
            // Missing price and size extras default to 0 and missing bed extras to -1. Size values
            // are supplied through lambdas that read the intent when the builder asks for them.
            searchFilterBuilder.setPriceMin(intent.getIntExtra("FILTER_MIN_PRICE", 0));
            searchFilterBuilder.setPriceMax(intent.getIntExtra("FILTER_MAX_PRICE", 0));
            searchFilterBuilder.setMinimumHomeSize(() -> intent.getIntExtra("FILTER_MIN_SQFT", 0));
            searchFilterBuilder.setMaximumHomeSize(() -> intent.getIntExtra("FILTER_MAX_SQFT", 0));
            searchFilterBuilder.setBedsMin(intent.getIntExtra("FILTER_MIN_BEDS", -1));
            searchFilterBuilder.setBedsMax(intent.getIntExtra("FILTER_MAX_BEDS", -1));
            // Baths arrive as a float and are truncated by the int cast, so 2.5 becomes 2.
            searchFilterBuilder.setBathsMin((int) intent.getFloatExtra("FILTER_MIN_BATHS", 0f));
            SearchFilter searchFilter = searchFilterBuilder.build();

            // currentPosition must index into items, because the contacted flag is read from
            // items.get(currentPosition).
            LdpExtension.Companion.sendLdpData(this, mAuthenticationSettings, mSettings, propertyIndexMaps, mLastViaSearchGuid,
                    launchSource, mLeadUserHistory.get(), currentPosition, isBackButtonEnabled, searchFilterAdKeyValues,
                    mFirebaseSettingsRepository.getFirebaseRemoteConfigDelegate(), mPostConnectionRepository,
                    realtyEntity, searchFilter, true, mSavedListingsManager.isContacted(items.get(currentPosition)));

            // Finishing inside onCreate skips onStart through onStop and goes straight to
            // onDestroy, so the native-only callbacks that use the presenter without null checks
            // never run on this path. The return keeps the native view from being built.
            finish();
            FirebaseManager.stopTrace(LDP_LOAD_TIME);
            return;
        }

        // Native path: the view is created and set as content before anything else touches
        // mLdpView.
        mLdpView = new LdpView(this);
        setContentView((View) mLdpView);

        mHideListingViewModel = new HideListingViewModel(mHideListingRepository, this);

        final FragmentManager fragmentManager = getSupportFragmentManager();

        // The view is initialized before the presenter is built, because the presenter receives
        // this view and starts driving it immediately.
        mLdpView.initialize(getBaseContext(), fragmentManager, NextGenLdpActivity.this, savedInstanceState, mHideListingViewModel, mMonthlyCostManager, mGateway, mIconFactory, mSchoolsManager, mLeadUserHistory, mLeadManager, mSearchManager, mSavedListingAdapter, mIsCrabwalkScrollEnabled, mPostConnectionRepository, mBottomSheetRepository, mEventRepository, mFirebaseSettingsRepository, mAuthenticationSettings, mSettings);

        ListingDetail initialPropertyDetail = null;

        // Restored values override whatever the intent supplied: the last shown detail, the page,
        // the launch source and the launch URI.
        if (null != savedInstanceState) {
            if (savedInstanceState.containsKey("LDP_PROPERTY_DETAIL_OBJECT")) {
                initialPropertyDetail = (ListingDetail) savedInstanceState.get("LDP_PROPERTY_DETAIL_OBJECT");
            }
            if (savedInstanceState.containsKey(KEY_CURRENT_PAGE)) {
                currentPosition = savedInstanceState.getInt(KEY_CURRENT_PAGE);
            }
            if (savedInstanceState.containsKey("LDP_LAUNCH_SOURCE")) {
                ldpLaunchSource = (LdpLaunchSource) savedInstanceState.get("LDP_LAUNCH_SOURCE");
            }
            if (savedInstanceState.containsKey("LDP_LAUNCH_URI_STRING")) {
                String launchUriString = savedInstanceState.getString("LDP_LAUNCH_URI_STRING");
                if (Strings.isNonEmpty(launchUriString)) {
                    ldpLaunchUri = Uri.parse(launchUriString);
                }
            }

            // A lead form dialog recreated by the fragment manager gets a fresh callback here,
            // since the listener from before recreation belonged to the old activity instance.
            LeadFormUtil.attachLeadFormCallback(fragmentManager, new LeadFormCallbackListener());
        }

        LocationManager locationManager = new LocationManager(true);

        mGoogleApiClient =
                new GoogleApiClient.Builder(this)
                        .addOnConnectionFailedListener(connectionResult -> {
                        })
                        .addApi(LocationServices.API)
                        .build();

        // The original referrer is handed to the presenter as-is for its use.
        final String referrer = ReferrerUtil.getOriginalReferrer(this);

        mDisableFlutter = intent.getBooleanExtra("DISABLE_FLUTTER", false);

        // The presenter receives the view, this activity as container, and all launch state
        // resolved above; the order of these arguments must match the LdpPresenter constructor
        // exactly.
        mLdpPresenter = new LdpPresenter(
                mLdpView,
                this,
                mSearchManager,
                mListingManager,
                locationManager,
                mGoogleAds,
                mGoogleApiClient,
                mTracking,
                mCashbackAnalyticsManager,
                referrer,
                false,
                trackingTimerManager,
                items,
                realtyEntity,
                mLastViaSearchGuid,
                title,
                initialPropertyDetail,
                ldpLaunchUri,
                currentPosition,
                ldpLaunchSource,
                mAuthenticationSettings.getMemberId(),
                PropertyRoomDataSource.getInstance(this, mGson),
                new ListingChromecastManager(this),
                ImageUtils.shouldLoadLargeImages(this),
                mLeadManager,
                mLeadUserHistory,
                disableCrabwalk,
                mIsCrabwalkScrollEnabled,
                new Handler(),
                mDisableFlutter,
                searchFilterAdKeyValues,
                mEventRepository,
                mGraphQLManager,
                mAuthenticationSettings,
                mSettings);
        // The location callback can only be set now, because the presenter did not exist when the
        // LocationManager was created.
        locationManager.setCallback(mLdpPresenter);

        // start runs before restoreState, so restored state is applied to an already started
        // presenter; on a fresh launch the bundle passed is null.
        mLdpPresenter.start();
        mLdpPresenter.restoreState(savedInstanceState);

        // Advance the expandable card experiment from its first to its second stage
        if (Settings.getExpandableCardExperimentActivated(this) == 1) {
            // Only stage 1 advances; other values, including 2 already set, are left unchanged.
            Settings.setExpandableCardExperimentActivated(getApplicationContext(), 2);
        }

        EnvironmentStore.environmentAlert(this);
        // Bound to the content view, and attached and detached later by onResume and onPause.
        mLdpKeyboardLayoutAdjustHelper = new KeyboardLayoutAdjustHelper((ViewGroup) findViewById(android.R.id.content));
    }

    @Override
    protected void onDestroy() {
        // The presenter may be null here after the Flutter path finished inside onCreate, hence
        // the check; both references are cleared so later callbacks see no presenter.
        super.onDestroy();
        if (mLdpPresenter != null) {
            mLdpPresenter.destroy();
        }
        mLdpView = null;
        mLdpPresenter = null;
        if (mLdpKeyboardLayoutAdjustHelper != null) {
            mLdpKeyboardLayoutAdjustHelper.release();
        }
    }

    @Override
    public void onEditTextInlineLeadFormFocus(boolean isInlineLeadForm) {
        // Passes the crabwalk flag so the view can adjust for the keyboard differently when
        // crabwalk scrolling is on.
        mLdpView.updateKeyboardState(isInlineLeadForm, mIsCrabwalkScrollEnabled);
    }

    @Override
    public void onFloodCardLearnMoreClick() {

        // Uses the same id fallback as the Flutter launch: property id, then a non-empty plan id,
        // then spec id.
        PropertyIndex propertyIndex = this.getCurrentListingDetail().getPropertyIndex();
        String propertyId = propertyIndex.getPropertyId();
        String listingId = propertyIndex.getListingId();

        if (propertyId == null || propertyId.isEmpty()) {
            propertyId = (propertyIndex.getPlanId() != null && !propertyIndex.getPlanId().isEmpty()) ? propertyIndex.getPlanId() : propertyIndex.getSpecId();
        }

        SurroundingsExtension.Companion.navigateToFloodScreen(this, mAuthenticationSettings, propertyId, listingId);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mLdpView != null) {
            mLdpView.onLowMemory();
        }
    }

    /**
     * This sticky handler does not remove its event, so EventBus delivers it again each time
     * onResume registers this activity.
     */
    @Subscribe(sticky = true)
    public void onMessage(SaveContactedMessage message) {
        saveContacted(message.getPropertyIndex());
    }

    /**
     * Unlike onBackPressed, this skips the highlight overlay check and finishes without a return
     * transition when no task rebuild happens.
     */
    @Override
    public void onNavigationBackClick() {
        if (handleBackBehaviorDeepLinkOrNotification()) {
            return;
        }

        finish();
    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause stops bus messages from reaching the activity once it
        // is no longer in the foreground.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onPause();

        FirebaseManager.cancelTrace(LDP_LOAD_TIME);

        // Presenter and helper calls assume the native path, which is the only path that reaches
        // onPause.
        mLdpPresenter.pause();
        mLdpKeyboardLayoutAdjustHelper.detach();
        mNoNetworkSnackBar.onPause();
    }

    @Override
    public void onPcxShareClick(ListingDetail currentDetail, String searchId) {
        final String phoneNumber = mAuthenticationSettings.getAssignedAgentPhoneNumber();

        // Three outcomes: chat opens the post-connection screen, a known agent phone number shares
        // the listing directly, and otherwise a non-fatal error is recorded and a toast is shown.
        // Only the phone branch marks the listing as contacted.
        if (mAuthenticationSettings.shouldShowChat()) {
            final String addressTitle = AddressUtilKt.getDisplayAddress(currentDetail);
            final String addressUrl = AssignedAgentUtilKt.getWebUrl(currentDetail);
            final String propertyID = PostConnectionAgentHelper.getPropertyId(currentDetail);
            final SimpleAnalyticData analyticData = AssignedAgentAnalyticUtil.Companion.buildAnalyticData(
                    Action.PCX_FOR_SALE_CONVERSION_EVENT,
                    mAuthenticationSettings.getAgentAssignmentFulfillmentId(),
                    mAuthenticationSettings.getAgentAssignmentId(),
                    AssignedAgentPromptSource.LDP,
                    currentDetail,
                    currentDetail.getPropertyIndex(),
                    null,
                    "share", "agent"
            );
            final String gid = mAuthenticationSettings.getMemberId();
            PcxExtension.startPostConnectionWithDefaults(this, mAuthenticationSettings, propertyID, addressUrl, addressTitle, analyticData, true, searchId, gid, RemoteConfig.isPcxChatInAppNudgeEnabled(this), null, currentDetail);
        } else if (Strings.isNonEmpty(mAuthenticationSettings.getAssignedAgentPhoneNumber())) {
            final String defaultText = getResources().getString(R.string.question_about_this_home);
            final ListingImageInfo listingImageInfo = new ListingImageInfo(currentDetail.getPhoto());
            // The first callback gets the loaded bitmap, caches it under the address line and
            // shares with that image; the second shares the same text without an image.
            AssignedAgentUtilKt.cacheListingPhotoToShare(
                    this,
                    listingImageInfo,
                    bitmap -> {
                        PostConnectionKt.shareListing(this, currentDetail, null, null, phoneNumber, defaultText,
                                AssignedAgentUtilKt.cacheImage(this, currentDetail.getAddressLine(), bitmap));
                        return bitmap;
                    },
                    data -> PostConnectionKt.shareListing(this, currentDetail, null, null, phoneNumber, defaultText));
            saveContacted(currentDetail.getPropertyIndex());
        } else {
            FirebaseNonFatalErrorHandler.onError.call(new NullPointerException("Agent has no phone number when sharing PCX listing from the LDP"));
            Toast.makeText(this, com.belvelix.realtor.assignedagent.R.string.pcx_share_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPostConnectionOverlayDisplay() {
        // Records that the assigned agent help message was shown on this screen so settings can
        // remember it.
        mSettings.setAssignedAgentHelpMessageShownLdp(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // All permission results go to the presenter, which knows which request it made.
        mLdpPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering delivers any pending sticky messages immediately, so their handlers may run
        // during onResume.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mLdpPresenter.resume();

        // Chromecast availability is refreshed on each resume, since Wi-Fi may have changed while
        // paused.
        updateChromeCastState();

        mLdpKeyboardLayoutAdjustHelper.attach();
        mNoNetworkSnackBar.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Presenter and view write their state before super saves the rest; onCreate reads the
        // detail, page, launch source and URI keys back.
        mLdpPresenter.onSaveState(outState);
        if (mLdpView != null) {
            mLdpView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSchoolsDetailsLinkClick(Context context, ListingDetail listingDetail, SchoolSearchResults.SchoolCollection schoolCollection, LexParams lexParams, AeParams aeParams) {
        // The context must be an Activity because the schools screen is started from it.
        SchoolDetailsActivity.startActivity((Activity) context, context.getString(com.belvelix.realtor.assignedagent.R.string.schools_title), listingDetail, mLdpView.getLeadFormValues(), lexParams, aeParams);
    }

    @Override
    public void onSeeMoreClick() {
        this.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connect and disconnect pair with onStart and onStop, so location calls work only while
        // the activity is visible.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        // The presenter stops before super.onStop and before the client disconnects, so it can
        // still use the connection while stopping.
        mLdpPresenter.stop();
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onTextLeadSubmitFailure(String formSource) {
        // A failed text lead shows a connection error and records a non-fatal error tagged with
        // the form source.
        makeAndShowSnackbar(getString(com.belvelix.leadform.R.string.connection_error_message));
        FirebaseNonFatalErrorHandler.onError.call(new RuntimeException("Text leads submit failure error : " + formSource));
    }

    @Override
    public void onTextLeadSubmitSuccess() {
        makeAndShowSnackbar(getString(com.belvelix.leadform.R.string.look_for_a_text_from_us));
    }

    @Override
    public void onTopSectionMoreDetailsClick(ListingDetail listingDetail, LexParams lexParams, AeParams aeParams, boolean limitPhotos, String searchGuid, SearchFilterAdKeyValues searchFilterAdKeyValues) {
        startKeyFactsActivity(listingDetail, lexParams, aeParams, limitPhotos, searchGuid, searchFilterAdKeyValues);
    }

    @Override
    public void openFullScreenMapActivity(MapCard mapCard, LatLong position) {
        // Passes the current listing detail to the full screen map.
        Intent mapIntent = new Intent(this, FullScreenMapActivity.class);
        mapIntent.putExtra("FULL_SCREEN_MAP_LISTING_DETAIL", getCurrentListingDetail());
        ActivityOptionsCompat activityOptions = null;
        // A shared element transition from the map card is used only when the setting allows it;
        // otherwise the map opens with no options bundle.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP &&
                mSettings.isLdpMapAnimationEnabled()) {
            mapCard.setTransitionName("MAP_VIEW_TRANSITION");
            activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, mapCard, "MAP_VIEW_TRANSITION");
        }
        ContextCompat.startActivity(this, mapIntent, activityOptions != null ? activityOptions.toBundle() : null);
    }

    @Subscribe
    public void refreshMapLayer(String mapLayerName) {
        // Any String posted on the bus reaches this subscriber; only the refresh-map-layer string
        // reinitializes the map card, and the card must be in the current layout.
        if (getString(com.belvelix.realtor.assignedagent.R.string.refresh_map_layer).equals(mapLayerName)) {
            MapCard mapCard = findViewById(com.belvelix.realtor.assignedagent.R.id.map_card);
            mapCard.initializeViews();
        }
    }

    @Override
    public void requestLocationPermission() {
        mLdpPresenter.requestLocationWithActivity(this);
    }

    @Override
    public boolean saveContacted(PropertyIndex propertyIndex) {
        return false;
    }

    @Override
    public void saveRecentHotLdp(PropertyIndex propertyIndex) {
    }

    @Override
    public boolean saveListing(ListingDetail listingDetail) {
        enableFavoriteIconLdp();
        return false;
    }

    @Override
    public void scrollToMonthlyCostCard() {
        // Scrolling to the monthly cost card is done by resetting view focus in the presenter.
        mLdpPresenter.resetViewFocus();
    }

    @Override
    public void setShouldGoToSavedListings() {
        // Removing the extra keeps finish from replacing result 3 with the property-source result.
        getIntent().removeExtra("LDP_LAUNCH_PROPERTY_SOURCE");
        setResult(3);
    }

    @Override
    public void setUserPropertyForPreconnectedExperience(ListingDetail currentDetail) {
        // Tags the analytics user as preconnected; the listing detail is not used.
        FirebaseManager.setUserProperty(this, "agent_assigned_status", "preconnected");
    }

    @Override
    public void showAppInviteDialog(ListingDetail currentDetail) {
        ShareHelper.shareViaAppInvite(this, currentDetail);
    }

    @Override
    public void showBuildingUnits(PropertyStatus propertyStatus, Address address, String title) {

        // Street, city and state come from the building address. Recently sold becomes
        // not_for_sale with the recently sold flag set, off_market becomes not_for_sale with the
        // flag cleared, and any other status passes through unchanged.
        SearchFilterBuilder searchFilterBuilder = new SearchFilterBuilder().setStreet(address.line).setCity(address.city).setState(address.state_code);
        //if property status is recently sold for BDP, set property status as not for sale and setIsRecentlySold flag on filter
        //if property status is off_market for BDP, set property status as not for sale and setIsRecentlySold(false) flag on filter
        //else default propertyStatus
        if (propertyStatus == PropertyStatus.recently_sold) {
            searchFilterBuilder.setPropertyStatus(PropertyStatus.not_for_sale).setIsRecentlySold(true);
        } else if (propertyStatus == PropertyStatus.off_market) {
            searchFilterBuilder.setPropertyStatus(PropertyStatus.not_for_sale).setIsRecentlySold(false);
        } else {
            searchFilterBuilder.setPropertyStatus(propertyStatus);
        }

        // Without a title, the building's address line names the search.
        if(title == null) {
            title = address.getLine();
        }

        String encodedTitle = null;
        try {
            // If encoding throws, the stack trace is printed and the building name is left off the
            // URL.
            encodedTitle = URLEncoder.encode(title, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The URL joins a fixed host, the filter's search path and the building flag; the building
        // name, when present, is appended last.
        String uriString = "https://www.homes.example" + searchFilterBuilder.build().toSearchPath() +
                "&is_building=true";
        if(encodedTitle != null) {
            uriString += "&building_name=" + encodedTitle;
        }

        startSrpActivity(Uri.parse(uriString), ActivityRequestEnum.SRP_SEE_ALL_UNITS);
    }

    @Override
    public void showModularLeadForm(String pageSource, LexParams lexParams, AeParams aeParams) {

        // Posting defers showing the dialog to a later main-thread pass instead of adding the
        // fragment while the caller is still running.
        new Handler()
                .post(() -> showLeadFormFragment(pageSource, lexParams, aeParams));
    }

    @Override
    public void showPostConnectedExperienceFromOpenHouseCTA(ListingDetail listingDetail, String searchGuid) {
        final String assignedAgentBroker = mAuthenticationSettings.getAssignedAgentBroker();
        final String assignedAgentFullName = mAuthenticationSettings.getAssignedAgentFullName();
        final String assignedAgentPhoto = mAuthenticationSettings.getAssignedAgentPhoto();
        final String assignedAgentPhoneNumber = mAuthenticationSettings.getAssignedAgentPhoneNumber();
        final String agentAssignmentFulfillmentId = mAuthenticationSettings.getAgentAssignmentFulfillmentId();
        final String agentAssignmentId = mAuthenticationSettings.getAgentAssignmentId();
        // Analytics use the assignment ids stored for the assigned agent, with the LDP as prompt
        // source.
        final SimpleAnalyticData analyticData = AssignedAgentAnalyticUtil.Companion.buildAnalyticData(
                Action.PCX_FOR_SALE_CONVERSION_EVENT,
                agentAssignmentFulfillmentId,
                agentAssignmentId,
                AssignedAgentPromptSource.LDP,
                listingDetail,
                listingDetail.getPropertyIndex(),
                null);

        final ListingImageInfo photo = new ListingImageInfo(listingDetail.getPhoto());
        // The hero image size follows the same large-image rule the presenter receives.
        final String heroImgUrl = ImageUtils.shouldLoadLargeImages(this) ? photo.getLargeUrl() : photo.getMediumUrl();

        PostConnectionLaunchArgs args = new PostConnectionLaunchArgs(
                this,
                assignedAgentFullName,
                assignedAgentBroker,
                heroImgUrl,
                assignedAgentPhoneNumber,
                listingDetail.getCanonicalWebUrl(),
                AddressUtilKt.getDisplayAddress(listingDetail),
                assignedAgentPhoto,
                analyticData,
                listingDetail.getPropertyId(),
                Boolean.TRUE,
                false,
                mAuthenticationSettings.shouldShowChat(),
                searchGuid,
                null,
                false,
                null,
                listingDetail);

        // The launch arguments are built in full before the post-connection screen starts.
        PcxExtension.Companion.launchPostConnection(args, mAuthenticationSettings, mSettings);
    }

    @Override
    public void showPreConnectedExperience(ListingDetail listingDetail, String searchGuid, LexParams lexParams, AeParams aeParams) {
        // No assignment ids are passed, since the user has no assigned agent yet in this flow.
        final SimpleAnalyticData analyticData = AssignedAgentAnalyticUtil.Companion.buildAnalyticData(
                Action.PCX_FOR_SALE_CONVERSION_EVENT,
                null,
                null,
                AssignedAgentPromptSource.LDP,
                listingDetail,
                listingDetail.getPropertyIndex(),
                null);

        // The phone number from the inline lead form wins; the text lead form number is used only
        // when the first is null.
        final String inlineLeadFormPhoneNumber = mAuthenticationSettings.getPhoneNumberFromLeadForm();
        final String textLeadFormPhoneNumber = mAuthenticationSettings.getPhoneNumberFromTextLeadForm();

        // saveContacted is passed as a method reference, so the preconnected screen marks the
        // listing as contacted through this activity.
        final PreConnectedLaunchArgs args = new PreConnectedLaunchArgs(
                this,
                listingDetail,
                AddressUtilKt.getDisplayAddress(listingDetail),
                analyticData,
                inlineLeadFormPhoneNumber != null ? inlineLeadFormPhoneNumber : textLeadFormPhoneNumber,
                searchGuid,
                PageName.LDP,
                lexParams,
                aeParams,
                mLeadManager.get(),
                mLeadUserHistory.get(),
                RemoteConfig.isPureMarketTourTypeEnabled(this),
                this::saveContacted);

        PcxExtension.Companion.launchPreConnected(args);
    }

    @Override
    public void showProblemReporterDialog(boolean isFromLdpFlow) {

        // Nothing is shown without a current listing and property index; the index is captured
        // now, before the posted task runs.
        if (getCurrentListingDetail() != null && getCurrentListingDetail().getPropertyIndex() != null) {
            PropertyIndex propertyIndex = getCurrentListingDetail().getPropertyIndex();
            new Handler()
                    .post(() -> showProblemReporterFragment(propertyIndex, isFromLdpFlow));
        }
    }

    @Override
    public void showScamWarningLink() {
        // Opens the scam warning URL from resources in whatever app handles the VIEW intent.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(com.belvelix.realtor.assignedagent.R.string.scam_warning_url))));
    }

    @Override
    public void showSimilarHomeListingDetails(List<PropertyIndex> items, int currentPosition, RealtyEntity realtyEntity, ListingDetail detail, LdpLaunchSource ldpLaunchSource, int launchMode, String mLastViaSearchGuid, ActivityRequestEnum activityRequestEnum, boolean disableFlutter) {
        // Starts this activity class again with the similar-homes list.
        Intent intent = getLaunchIntent(items,
                currentPosition,
                realtyEntity,
                ldpLaunchSource,
                mLastViaSearchGuid,
                disableFlutter);

        // setFlags replaces all intent flags with launchMode, and a request enum turns the launch
        // into one whose result returns to onActivityResult.
        intent.setFlags(launchMode);
        if (activityRequestEnum != null) {
            startActivityForResult(intent, activityRequestEnum.getCode());
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void show3DTour(ListingDetail currentDetail) {

    }

    @Override
    public void showVirtualTour(ListingDetail detail) {
    }

    @Override
    public void showFullScreenGallery(ListingDetail detail, int position, int skyDotTabPosition, LexParams lexParams, AeParams aeParams, SearchFilterAdKeyValues searchFilterAdKeyValues, boolean isFromVirtualTourCTA) {
    }

    protected void startKeyFactsActivity(ListingDetail listingDetail, LexParams lexParams, AeParams aeParams, boolean limitPhotos, String searchGuid, SearchFilterAdKeyValues searchFilterAdKeyValues) {
        // Starts the key facts screen for a result under the KEY_FACTS_ACTIVITY code, carrying the
        // view's lead form values; the native view must exist.
        KeyFactsActivity.startActivityForResult(KeyFactsActivity.class, this, getResources().getString(com.belvelix.realtor.assignedagent.R.string.key_facts_title), listingDetail.getAddressLine(), listingDetail.getPropertyIndex(), mLdpView.getLeadFormValues(), ActivityRequestEnum.KEY_FACTS_ACTIVITY.getCode(), lexParams, aeParams, limitPhotos, searchGuid, searchFilterAdKeyValues);
    }

    @Override
    public boolean unsaveListing(ListingDetail listingDetail) {
        enableFavoriteIconLdp();
        return false;
    }

    @Subscribe(sticky = true)
    public void onMessage(LoginSuccessMessage message) {
        // The sticky toolbar is shown only when the message carries a listing and hideListing
        // reports success for it.
        PropertyIndex propertyIndex = message.getPropertyIndex();
        if (propertyIndex != null && hideListing(propertyIndex)) {
            mLdpView.setStickyToolbarVisible(true);
        }
    }

    @Override
    public boolean saveListing(PropertyIndex listingDetail) {
        enableFavoriteIconLdp();
        return false;
    }

    @Override
    public boolean unHideListing(PropertyIndex propertyIndex) {
        return false;
    }

    @Override
    public boolean hideListing(PropertyIndex propertyIndex) {
        return false;
    }

    @Override
    public boolean isFavoriteListing(PropertyIndex propertyIndex) {
        return false;
    }

    @Override
    public boolean isHiddenListing(PropertyIndex propertyIndex) {
        return false;
    }

    @Override
    public boolean isContacted(PropertyIndex propertyIndex) {
        return false;
    }

    @Override
    public boolean isRecentlyViewed(PropertyIndex propertyIndex) {
        return false;
    }

    @Override
    public void saveRecentlyViewed(PropertyIndex propertyIndex, boolean isHot, String searchGuid) {

    }

    @Override
    public boolean consumeEvent(Event event) {
        // Returns true for every event delivered by the repository.
        return true;
    }

    @Override
    public FragmentActivity getContanerActivity() {
        return this;
    }

    public void loadListingDetail(final List<Observable<ListingDetail>> detailObservables) {
        ((LdpPresenter) mLdpPresenter).setDetailObservables(detailObservables);
        ((LdpPresenter) mLdpPresenter).cancelDetailSubscription();
        ((LdpPresenter) mLdpPresenter).refreshCurrentPage();
    }

    @Subscribe(sticky = true)
    public void onMessage(SaveListingMessage message) {

        // Without a presenter the save is skipped, but the sticky message is still removed so it
        // is not delivered again.
        if (mLdpPresenter != null) {
            mLdpPresenter.saveListing(getCurrentListingDetail());
            mLdpView.resetStickyHeader();
        }

        EventBus.getDefault().removeStickyEvent(message);
    }

    @Subscribe(sticky = true)
    public void onMessage(ShowScheduleTourMessage message) {
        // Same pattern as saving: act only when the presenter exists, and always clear the sticky
        // message.
        if (mLdpPresenter != null) {
            mLdpPresenter.onScheduleTourClick();
        }

        EventBus.getDefault().removeStickyEvent(message);
    }

    @Subscribe(sticky = true)
    public void onMessage(UserFeedbackMessage message) {
        // A null message falls back to an empty device info map.
        final Map<String, String> deviceInfo = message != null ? message.getDeviceInfo() : Collections.emptyMap();
        UserFeedbackExtension.Companion.open(this, mAuthenticationSettings, deviceInfo);
        EventBus.getDefault().removeStickyEvent(message);
    }

    @Subscribe(sticky = true)
    public void onMessage(UserLoginSignUpMessage message) {
        // An active user sees a white snackbar instead of the login screen; everyone else is sent
        // to login.
        if (mAuthenticationSettings.isActiveUser()) {
            final View coordinatorLayout = findViewById(android.R.id.content);
            final Resources resources = getResources();
            final Snackbar snackbar = Snackbar.make(coordinatorLayout, resources.getString(com.belvelix.realtor.assignedagent.R.string.already_signed_in), Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(Color.WHITE);
            snackbar.show();
        } else {
            LoginActivity.create(this);
        }

        EventBus.getDefault().removeStickyEvent(message);
    }

    @Subscribe(sticky = true)
    public void onMessage(ShowLeadFormMessage message) {
        try {
            // The contact form is skipped during the post-connection experience, and any exception
            // is logged rather than thrown.
            if (mLdpPresenter != null && !mLdpPresenter.isPostConnectionExperience()) {
                mLdpPresenter.onContactFormRequested();
            }
        } catch (Exception e) {
            RealtorLog.logErrorWithThrowable(TAG, e.getMessage(), e);
        } finally {
            // Runs whether or not the request succeeded, so a failing message is not redelivered.
            EventBus.getDefault().removeStickyEvent(message);
        }
    }

    @Subscribe
    public void onEnhancedShareNotSupported(EnhancedShareNotSupportedMessage message) {
    }

    @Subscribe(sticky = true)
    public void onMessage(FlutterSchoolNavigationMessage message) {
        // Leaves this screen when a school navigation message arrives; the message stays sticky.
        finish();
    }

    private void makeAndShowSnackbar(CharSequence message) {
        // Snackbars go through the presenter, so this requires the native path.
        mLdpPresenter.showSnackbar(message);
    }

    private boolean handleBackBehaviorDeepLinkOrNotification() {
        // Only deep-link and notification launches are handled, and only when a parent is
        // declared. If this activity is the task root or the parent needs a new task, the parent
        // starts in a fresh cleared task and true is returned. For example, a notification launch
        // as task root rebuilds the parent; a launch from search returns false.
        if (isActivityStartedFromDeepLinkOrNotification()) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent != null) {
                boolean shouldRecreateTask = NavUtils.shouldUpRecreateTask(this, upIntent);
                if (isTaskRoot() || shouldRecreateTask) {
                    // Start the parent activity in a new, cleared task
                    upIntent.putExtra("FORCE_LAST_SEARCH_OR_NEARBY_SEARCH", true);
                    upIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The whole task is removed before the parent starts, so back from the
                        // parent does not return here.
                        finishAndRemoveTask();
                    } else {
                        finish();
                    }
                    startActivity(upIntent);
                    return true;
                }
            }
        }
        return false;
    }

    private void applyFirebaseConfig(IFirebaseRemoteConfigDelegate firebaseConfig) {
        // Config that arrives before the presenter exists or after onDestroy is dropped.
        if (mLdpPresenter != null) {
            mLdpPresenter.setFirebaseConfig(firebaseConfig);
        }
    }

    private void showLeadFormFragment(String pageSource, LexParams lexParams, AeParams aeParams) {
        FragmentManager manager = getSupportFragmentManager();
        // Does nothing when a lead form is already showing or when the presenter is gone, which
        // can happen because this runs from a posted task.
        if (manager.findFragmentByTag(MODULAR_LEAD_FRAGMENT_TAG) != null || mLdpPresenter == null) {
            return;
        }

        ILeadFormCallback leadFormCallback = new LeadFormCallbackListener();
        ModularLeadFormDialogFragment leadFormDialogFragment = new ModularLeadFormDialogFragment();
        leadFormDialogFragment.setListingExtraInfo(getCurrentListingDetail(), leadFormCallback, pageSource, PageName.LDP, "secondary", lexParams, aeParams);
        // Fields already entered in the inline form are copied in, so the user does not retype
        // them.
        if (mLdpView.getLeadFormValues() != null) {
            leadFormDialogFragment.setTextFieldValues(mLdpView.getLeadFormValues());
        }
        leadFormDialogFragment.show(manager);
    }

    private void startSrpActivity(Uri launchUri, ActivityRequestEnum activityRequestEnum) {
        // An IllegalStateException or a missing target activity while launching the search screen
        // falls back to normal back handling.
        try {
            // The intent names the package and class explicitly, so only that app's search results
            // activity can receive it.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            //Launch the installed rentals package
            intent.setPackage(RENT_APP_PACKAGE_NAME);
            intent.setClassName(RENT_APP_PACKAGE_NAME, "com.belvelix.srplib.SrpActivity");
            intent.setData(launchUri);
            if (activityRequestEnum != null) {
                startActivityForResult(intent, activityRequestEnum.getCode());
            } else {
                startActivity(intent);
            }
        } catch (IllegalStateException | ActivityNotFoundException e) {
            onBackPressed();
        }

    }

    private void showProblemReporterFragment(PropertyIndex propertyIndex, boolean shouldShowLdpForm) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Guards against a second dialog when the posted task runs twice.
        if (fragmentManager.findFragmentByTag(PROBLEM_REPORTER_FRAGMENT_TAG) != null) {
            return;
        }

        Map<String, String> commonParameters = mAppConfig.getAppInfo(Edw
                .getSessionId(this, mSettings), mAuthenticationSettings, mSettings);

        // initialize problem reporter in flutter
        if (FlutterUtilKt.checkFlutterArchitectureSupported(this)) {
            final String address = getFormattedAddress();
            // Missing ids are sent as "N/A" instead of null.
            final String listingId =
                    propertyIndex.getListingId() != null ? propertyIndex.getListingId() : "N/A";
            final String propertyId =
                    propertyIndex.getPropertyId() != null ? propertyIndex.getPropertyId() : "N/A";
            final String planId =
                    propertyIndex.getPlanId() != null ? propertyIndex.getPlanId() : "N/A";
            ProblemReporterExtension.Companion.reportProblem(this, mAuthenticationSettings,
                    address, listingId, propertyId, planId, commonParameters, false);
        }
    }

    private void updateChromeCastState() {
        // Media controls are offered only while Wi-Fi is connected.
        boolean isWifiConnected = NetUtil.isWifiConnected(getApplicationContext());
        mLdpPresenter.onMediaButtonAvailabilityChanged(isWifiConnected);
    }

    @Override
    public void closeKeyboard() {
        // Without a focused view there is no window token, so the keyboard is left as it is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Inner class, so each instance reaches this activity's fragment manager and settings; a new
     * instance is made per dialog and after recreation.
     */
    private class LeadFormCallbackListener implements ILeadFormCallback {
        @Override
        public void onLeadSubmit() {
            // Finds the lead form dialog by its tag and dismisses it after a submission.
            DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(MODULAR_LEAD_FRAGMENT_TAG);
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        }

        @Override
        public void onMovingQuoteDismiss() {
            // Nothing to do
        }

        @Override
        public void onPrivacyPolicyLinkClick(Context context, String url) {
            WebLink.openWebLink(context, url, null);
        }

        @Override
        public void saveContactedListing(PropertyIndex propertyIndex) {
            // Only guest or active users have the listing marked as contacted.
            if(mAuthenticationSettings.isGuestOrActiveUser()){
                NextGenLdpActivity.this.saveContacted(propertyIndex);
            }
        }
    }
}
