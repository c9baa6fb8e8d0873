/*
 * Decides where the app goes when it is launched. onCreate starts launch timing, sets up comScore
 * and either creates a guest account or refreshes data, then routing begins in one of two ways.
 * startMain is reached from onStart, onNewIntent, the Play Services result, the AppsFlyer
 * callbacks or a fallback timer, while the AppsFlyer callbacks can also call processUri directly;
 * both entry points cancel the pending timer and clear the first-launch flag. Links then go
 * through processUri and goForWebLink to a screen-specific handler, and location links go through
 * LocationParser callbacks into continueSrpSearch. Fields such as mIntentFlags, mLogin,
 * mSavedListings, mQueryUrl and mSearchCriteria carry state across these asynchronous steps.
 */
package com.belvelix.realtor.splash;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.res.ResourcesCompat;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.GsonBuilder;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.delegation.SavedListingsLoadedCallback;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.graphql.ApolloError;
import com.belvelix.androidlib.mylistings.MyListingsType;
import com.belvelix.androidlib.rx.RxTransformer;
import com.belvelix.androidlib.util.NetUtil;
import com.belvelix.database.ISearchDatabase;
import com.belvelix.flutterlib.embedded.feature.MortgageExtension;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.hammerlytics.Edw;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.GuestAccountCreation;
import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor.account.loginsignup.LoginActivity;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.listingdetail.ListingDetailActivityIntent;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.notification.viewmodel.NotificationSettingsMessageAction;
import com.belvelix.realtor.onboarding.OnBoardingActivityKt;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.IdSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.search.service.SearchService;
import com.belvelix.realtor.signsnapstreetpeek.RealtorSignSnapStreetPeekActivity;
import com.belvelix.realtor.test.OverridingManager;
import com.belvelix.realtor.util.ListingDetailsPageLauncher;
import com.belvelix.realtor.util.LocationParser;
import com.belvelix.realtor.util.RdcWebUrlUtils;
import com.belvelix.realtor.util.RealtorActivity;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.messages.SaveListingMessage;
import com.belvelix.realtor_core.javalib.messages.SaveSearchMessage;
import com.belvelix.realtor_core.javalib.messages.ShowCommuteSearchPanelMessage;
import com.belvelix.realtor_core.javalib.messages.ShowLeadFormMessage;
import com.belvelix.realtor_core.javalib.messages.ShowScheduleTourMessage;
import com.belvelix.realtor_core.javalib.messages.UserFeedbackMessage;
import com.belvelix.realtor_core.javalib.messages.UserLoginSignUpMessage;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.notification.BrazeListingAlert;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.javalib.timer.TimerManager;
import com.belvelix.realtor_core.network.gateways.IApiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.Source;
import com.belvelix.realtor_core.settings.DisplayType;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.ArrayHelpers;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.realtor_core.utils.UrlUtils;
import com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SplashActivity extends RealtorActivity implements SavedListingsLoadedCallback {
    public static final String TAG = SplashActivity.class.getSimpleName();
    private static final String RDC_DOMAIN = "obdato.com";
    private static final String RDC_SHORT_DOMAIN = "rltr.cm";
    private static final String BRANDED_APPS_DOMAIN_FOR_APPSFLYER = "apps.obdato.com";
    private static final String BRANDED_ONE_LINK_DOMAIN_FOR_APPSFLYER = "realtor.onelink.me";
    /**
     * routeLaunchIntent sends a launch link to processUri only when its text contains one of these
     * entries as a substring and contains none of BRANDED_DOMAINS.
     */
    private static final String[] RDC_DOMAINS = new String[]{RDC_DOMAIN, RDC_SHORT_DOMAIN};
    /**
     * Hosts of AppsFlyer branded links. isAppsFlyerDeepLink matches them by substring, and onStart
     * and onNewIntent then leave routing to the AppsFlyer callbacks or the fallback timer.
     */
    private static final String[] BRANDED_DOMAINS = new String[]{BRANDED_APPS_DOMAIN_FOR_APPSFLYER, BRANDED_ONE_LINK_DOMAIN_FOR_APPSFLYER};
    /**
     * Delay, in milliseconds, after which onStartMainTimeout forces routing if no other path has
     * called startMain or processUri; each of those cancels the timer first.
     */
    private static final int MAX_LAUNCH_WAIT_TIME_MILLIS = 3000;
    /**
     * Intent extra key. When the extra is present, its boolean value sets popup-free mode, and it
     * defaults to false if the value can't be read as a boolean.
     */
    private static final String SET_POPUPS_SEEN = "setPopupsSeen";
    /**
     * Request code passed to the Play Services error dialog. onActivityResult matches it to decide
     * whether to continue routing or finish.
     */
    private static final int GOOGLE_SERVICES_REQ_CODE = 999;
    /**
     * Query parameter of co-buyer invitation links. A non-empty value is stored in settings before
     * login or the search screen opens.
     */
    private static final String INVITATION_TOKEN = "invitation_token";
    /**
     * Feedback marker. checkForFeedbackLinkInUri accepts either a non-empty query parameter with
     * this name or the text appearing anywhere in the link.
     */
    private static final String PARAM_FEEDBACK_LINK = "feedbacklink";
    /**
     * AppsFlyer attribution key whose value is the deep link URL to route. Any URL containing this
     * text is also treated as an AppsFlyer link.
     */
    private static final String APPSFLYER_CUSTOM_PARAM_AF_SUB2 = "af_sub2";
    /**
     * First path segment of listing-detail links shared by email. goForWebLink opens these through
     * launchListingDetails with an MPR id taken from the link.
     */
    private static final String RDC_LDP_URL_PATH_4_SHARED_EMAIL = "prop";
    /**
     * Links containing this text skip the search-results route in processUri even when
     * SrpPathProcessors accepts them as search URIs.
     */
    private static final String REAL_ESTATE_AND_HOMES_DETAIL = "realestateandhomes-detail";
    /**
     * Name of the persistent comScore label that carries the consent value built in setupComScore.
     */
    private static final String COMSCORE_PRIVACY_CONSENT_LABEL = "cs_ucfr";
    /**
     * Flags applied to the search intent in continueSrpSearch and onSavedListingsLoaded. Zero
     * leaves the intent's flags untouched, and only startSrpSearch sets a non-zero value.
     */
    private int mIntentFlags;
    private TimerManager mTimerManager;
    /**
     * Set in processUri before any handler runs. sendAppLaunchEvent and trackSearchUrlPathSegments
     * read it later.
     */
    private String mOriginalReferrer;
    /**
     * Set by handleFavoriteListingPathSegment when the user isn't active. continueSrpSearch then
     * uses the recent or nearby search instead of the parsed criteria, and both search paths add
     * the skipGoLogin extra.
     */
    private boolean mLogin = false;
    /**
     * Set only by the favorite-listings path. It makes continueSrpSearch load saved listings and
     * leave the screen choice to the SavedListingsLoadedCallback methods.
     */
    private boolean mSavedListings = false;
    @Inject
    IApiGateway mApiGateway;
    @Inject
    IUserStore mUserStore;
    @Inject
    ISettings mSettings;
    @Inject
    IUserManagement mUserManagement;
    @Inject
    IGraphQLManager mGraphQLManager;
    @Inject
    INotificationsManager mNotificationsManager;
    @Inject
    SearchService mSearchService;
    @Inject
    RecentSearchManager mRecentSearchManager;
    @Inject
    SearchIntents mSearchIntents;
    @Inject
    SavedListingsManager savedListingsManager;
    @Inject
    OverridingManager overridingManager;
    /**
     * startSrpSearch stores these two values so that LocationParserCallbacks, which only receive
     * an address and location criteria, can pass them on to continueSrpSearch.
     */
    private String mQueryUrl;
    private FormSearchCriteria mSearchCriteria;
    /**
     * Assigned in continueSrpSearch on the saved-listings path. onSavedListingsLoaded reads the
     * ids, expiry and title query parameters from it.
     */
    private String mSavedListingsUri;

    private SplashScreenHelper mSplashScreenHelper;

    public SplashActivity() {
        // The timer manager is taken once at construction; onCreate uses it to time the initial
        // launch.
        mTimerManager = MainApplication.getDangerousTimerManager();
    }

    /**
     * Set when an AppsFlyer link deep links into the login or sign-up path.
     */
    private volatile boolean isLoginDeepLinkFromAppsFlyerLink = false;

    /**
     * Bound to the main looper so the fallback runnable runs on the UI thread. The same handler
     * posts and removes it, which is what lets removeCallbacks cancel it.
     */
    final Handler mStartMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so that startMain, processUri and onDestroy all remove the exact instance
     * that was posted.
     */
    Runnable mStartMainRunnable = this::onStartMainTimeout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The performance trace covers the whole of onCreate and is stopped on its last line.
        Trace trace = FirebasePerformance.startTrace("onCreateSplashActivityTrace");
        // Injection runs before super.onCreate and before any @Inject field is read below.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        // Assigning the static listener routes AppsFlyer attribution results into this activity's
        // inner callback, replacing any listener set by an earlier instance.
        AppsflyerIntegration.conversionListener = new AppsFlyerConversionCallback();

        // fall back to startMain() if no launch callback arrives in time
        mStartMainHandler.postDelayed(mStartMainRunnable, MAX_LAUNCH_WAIT_TIME_MILLIS);

        // A timer left over from an earlier launch is cleared, so the measurement always starts at
        // this onCreate.
        RealtorLog.logDebug(TAG, "PERFORMANCE_INITIAL_LAUNCH start");
        // starts here
        if (mTimerManager.containsTimer(Action.PERFORMANCE_INITIAL_LAUNCH)) {
            // restart
            mTimerManager.clearTimer(Action.PERFORMANCE_INITIAL_LAUNCH);
        }
        mTimerManager.startTimer(Action.PERFORMANCE_INITIAL_LAUNCH);

        // The helper is created after injection because it needs the injected settings.
        mSplashScreenHelper = new SplashScreenHelper(mSettings);

        Intent intent = getIntent();
        if (intent.hasExtra(SET_POPUPS_SEEN)) {
            mSettings.setPopupFreeMode(intent.getBooleanExtra(SET_POPUPS_SEEN, false));
        }

        // comScore is configured before any routing or analytics work in this method.
        setupComScore();

        // create guest account if user is not logged in
        if (!mUserStore.isGuestOrActiveUser() && Strings.isEmpty(mUserStore.getMemberId())) {
            // The user is neither a guest nor an active user and has no member id, so a guest
            // account is created with the Firebase instance token. refreshDataOnLaunch runs only
            // in the other branch.
            GuestAccountCreation guestAccountCreation = new GuestAccountCreation(this, mApiGateway,
                    mUserManagement, FirebaseInstanceId.getInstance().getToken(), mUserStore, mSettings);
            guestAccountCreation.createGuestAccount();
        } else {
            mSplashScreenHelper.refreshDataOnLaunch();
        }

        // Send install / upgrade event
        Observable.just(this).subscribeOn(Schedulers.newThread())
                .map(splashActivity -> {
                    // Runs on a new thread so the install or upgrade event doesn't hold up
                    // onCreate. The null returned by map is ignored, and any error is reported as
                    // a non-fatal.
                    mSplashScreenHelper.sendAppInstallUpgradeEvent(splashActivity);
                    return null;
                })
                .subscribe(ignored -> {
                }, error -> FirebaseNonFatalErrorHandler.onError.call(error));
        trace.stop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus does nothing. Each time the window gains focus, another APP_OPEN event is
        // sent.
        if (!hasFocus) {
            return;
        }

        AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder();
        // Any orientation other than landscape, including undefined, is reported as Portrait.
        analyticEventBuilder.put(Action.Extras.ORIENTATION, getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "Landscape" : "Portrait");
        analyticEventBuilder.setAction(Action.APP_OPEN);
        analyticEventBuilder.send();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending fallback stops onStartMainTimeout from routing after the activity
        // is gone.
        mStartMainHandler.removeCallbacks(mStartMainRunnable);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Turns off the exit transition on API 23 and above while the splash screen is being left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overridePendingTransition(0, 0);
        }

        super.onPause();
    }

    /**
     * Failure path for loading saved listings: it opens the stored favorites sorted by open house.
     * Unlike onSavedListingsLoaded, it adds no intent flags or extras.
     */
    @Override
    public void onSavedListingsLoadFailed() {
        Intent intent = mSearchIntents.intentForFavoriteListings(savedListingsManager, SortStyle.OPEN_HOUSE_DESC);
        startActivity(intent);
    }

    @Override
    public void onSavedListingsLoaded() {
        String ids = null;
        String expiry = null;
        String searchTitle = null;

        // Without a saved-listings link, ids stays null and the stored favorites are opened below.
        if (mSavedListingsUri != null) {
            // Decode ampersand
            mSavedListingsUri = mSavedListingsUri.replace("%26", "&");

            // Because %26 was turned into & first, an encoded query splits correctly. For example,
            // ?ids=1,2%26expiry=X yields ids "1,2" and expiry "X".
            Uri savedListingsUri = Uri.parse(mSavedListingsUri);
            ids = savedListingsUri.getQueryParameter("ids");
            expiry = savedListingsUri.getQueryParameter("expiry");
            searchTitle = savedListingsUri.getQueryParameter("title");
        }
        Intent intent;
        // Ids from the link are used only when they are non-empty and the helper reports the
        // expiry as not passed. Otherwise the favorites from the manager are shown.
        if (ids != null && !ids.isEmpty() && !mSplashScreenHelper.isDeepLinkExpired(expiry)) {
            //find the saved listings criteria by ids and create an intent based on it
            String[] idArray = ids.split(",");
            Set<PropertyIndex> idSet = new HashSet<>();
            for (String propId : idArray) {
                //default to for_sale since we don't have enough information to the correct
                //status.
                idSet.add(new PropertyIndex(PropertyStatus.for_sale, propId, null, null, null, null));
            }
            // The ids become an id-based favorites criteria sorted by open house, and the SRP
            // intent is built from it.
            IdSearchCriteria criteria = AbstractSearchCriteria.forFavoriteListings(idSet, SortStyle.OPEN_HOUSE_DESC);
            intent = mSearchIntents.intentFor(criteria);
            // The title may be null when the link has no title parameter.
            intent.putExtra("searchTitleDeepLink", searchTitle);
        } else {
            intent = mSearchIntents.intentForFavoriteListings(savedListingsManager, SortStyle.OPEN_HOUSE_DESC);
        }

        // Both branches mark the intent as a favorite-listings deep link.
        intent.putExtra("favoriteListingsDeepLink", true);

        // mIntentFlags was set by startSrpSearch before the saved listings were requested.
        if (mIntentFlags != 0) {
            intent.setFlags(mIntentFlags);
        }
        if (Strings.isNonEmpty(mSavedListingsUri)) {
            intent.putExtra("originator", mSavedListingsUri);
        }
        // A user who was not active when the link arrived skips the login prompt on the next
        // screen.
        if (mLogin) {
            intent.putExtra("skipGoLogin", true);
        }
        startActivity(intent);

    }

    /**
     * Only the Play Services request is handled here. Cancelling the resolution still continues
     * routing, and any other result finishes the splash screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case GOOGLE_SERVICES_REQ_CODE:
                if (resultCode == Activity.RESULT_CANCELED) {
                    startMain();
                } else {
                    finish();
                }
                break;

            default:
                // Do nothing
                break;
        }
    }

    /**
     * The new intent replaces the current one, so routeLaunchIntent and the AppsFlyer callbacks
     * read the new link. When offline, nothing is routed here, unlike in onStart.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // set intent
        setIntent(intent);
        //need to have internet connection to process new app link intent;
        //AppsFlyer links are handled by the conversion callback instead
        if (NetUtil.isInternetConnected(this) &&
                !isAppsFlyerDeepLink(intent != null && intent.getData() != null
                        ? intent.getData().toString() : "")) {
            startMain();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Offline launches route at once, skipping both the Play Services check and the AppsFlyer
        // wait.
        if (!NetUtil.isInternetConnected(this)) {
            startMain();
            return;
        }

        if (getIntent() != null && getIntent().getData() != null) {
            String url = getIntent().getData().toString();
            // AppsFlyer links return here. Routing then comes from onAppOpenAttribution or the
            // fallback timer.
            if (isAppsFlyerDeepLink(url)) {
                return;
            }
            // If Play Services is missing, a dialog is shown and routing waits for
            // onActivityResult or the dialog buttons.
            if (validateGooglePlayServices()) {
                startMain();
            }
        } else if (!mSettings.isFirstLaunch()) {
            // A repeat launch without a link routes here. On a first launch without a link,
            // routing comes from the AppsFlyer conversion callbacks or the timeout instead.
            if (validateGooglePlayServices()) {
                startMain();
            }
        }
    }

    /**
     * Returns false for null. A link counts when the feedback parameter is non-empty or the marker
     * text appears anywhere in it, so an empty feedbacklink= still matches through contains.
     */
    private boolean checkForFeedbackLinkInUri(Uri data) {
        return data != null && (data.getQueryParameter(PARAM_FEEDBACK_LINK) != null
                && !data.getQueryParameter(PARAM_FEEDBACK_LINK).isEmpty()
                || data.toString().contains(PARAM_FEEDBACK_LINK));
    }

    // Opens the feedback link in a browser rather than in this app.
    private void handleFeedbackDeepLink(Uri data) {
        // On API 24 to 30, the handlers of the link are listed and the app's own packages are
        // excluded from a chooser. Below API 24, the link is opened only if some activity resolves
        // it.
        Intent i = new Intent(Intent.ACTION_VIEW, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // In android 12 and above the link is always sent to the default browser.
            launchViewIntentWithBrowser(i);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Filter the applications that can handle the link, then exclude the realtor apps.
            List<ResolveInfo> browserList = getPackageManager().queryIntentActivities(i, 0);

            List<ComponentName> excludedApps = new ArrayList<>();
            // exclude Realtor.com app
            for (ResolveInfo info : browserList) {
                // Matching is by lowercase substring of the package name, so any package
                // containing either prefix is excluded.
                String packageName = info.activityInfo.packageName;
                if (packageName.toLowerCase().contains("com.belvelix.realtor") ||
                        packageName.toLowerCase().contains("com.belvelix.rentals")) {
                    excludedApps.add(new ComponentName(packageName, info.activityInfo.name));
                }
            }
            // For example, three handlers with two excluded leaves one in the chooser. If every
            // handler is excluded, the link goes to the browser instead.
            if (browserList.size() - excludedApps.size() <= 0)  {
                // No other application handles the link, fall back to a browser.
                launchViewIntentWithBrowser(i);
                return;
            }
            Intent chooserIntent = Intent.createChooser(i, "Select Browser");
            // The excluded components are hidden from the chooser, so the app can't pick up its
            // own feedback link again.
            chooserIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludedApps.toArray(new ComponentName[0]));
            startActivity(chooserIntent);
        } else {
            // Open the link only if at least one application can handle it.
            if (i.resolveActivity(getPackageManager()) != null) {
                startActivity(i);
            }
        }
    }

    /**
     * Throws IllegalArgumentException for a null intent or an action other than VIEW. It then
     * points the given intent at a browser component and starts it.
     */
    private void launchViewIntentWithBrowser(Intent intent) {
        if (intent == null || !Objects.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            throw new IllegalArgumentException("Invalid intent action");
        }
        // The bare https intent is used only to find a browser; the original intent keeps its own
        // data.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        ResolveInfo resolveInfo = getPackageManager().resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);

        ResolveInfo info = null;
        boolean breakInfoSearch = false;
        // A resolve result in the android package is the system chooser, shown when no default
        // browser is set. In that case the first activity from the query is used instead.
        if (resolveInfo != null && !resolveInfo.activityInfo.packageName.equalsIgnoreCase("android")) {
            info = resolveInfo;
            breakInfoSearch = true;
        }
        if (!breakInfoSearch) {
            List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(browserIntent, 0);
            if (!resolveInfoList.isEmpty()) {
                info = resolveInfoList.get(0);
                breakInfoSearch = true;
            }
        }
        // If no browser activity is found at all, nothing is started.
        if (breakInfoSearch) {
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            startActivity(intent);
        }
    }

    /**
     * Returns false for null or empty text. Otherwise the link counts as AppsFlyer when it
     * contains a branded domain or the af_sub2 key anywhere.
     */
    private boolean isAppsFlyerDeepLink(String originUrl) {
        if (Strings.isEmpty(originUrl)) {
            return false;
        }
        // coming from AppsFlyer Deep Link Generator pick branded domains
        return (ArrayHelpers.containsPartOf(BRANDED_DOMAINS, originUrl)) || originUrl.contains(APPSFLYER_CUSTOM_PARAM_AF_SUB2);
    }

    /**
     * Reached only when MAX_LAUNCH_WAIT_TIME_MILLIS passes without routing. The delay is recorded
     * before routing.
     */
    private void onStartMainTimeout() {
        new AnalyticEventBuilder()
                .setAction(Action.APP_LAUNCH_DELAY)
                .send();

        startMain();
    }

    /**
     * Clearing the first-launch flag stops the later conversion callbacks that check it from
     * routing a second time. Removing the runnable cancels the fallback.
     */
    private void startMain() {
        mSettings.setIsFirstLaunch(false);
        // Posting puts routing on the main thread, whichever thread called startMain, after the
        // current message has finished.
        mStartMainHandler.removeCallbacks(mStartMainRunnable);
        // route the launch intent from the main thread queue
        new Handler(Looper.getMainLooper()).post(this::routeLaunchIntent);
    }

    /**
     * Braze keys come from the launch intent. Links that aren't web-domain links fall through to
     * Braze listing alerts or the default start screen.
     */
    private void routeLaunchIntent() {
        Intent launchIntent = getIntent();
        BrazeKeys brazeKeys = mSplashScreenHelper.getBrazeKeys(launchIntent);
        Uri link = launchIntent.getData();
        // Only realtor.com or rltr.cm links that are not AppsFlyer branded links go to processUri;
        // containsPartOf matches substrings, so a branded host such as apps.obdato.com would
        // match both lists and needs the second check.
        if (link != null && ArrayHelpers.containsPartOf(RDC_DOMAINS, link.toString())
                && !ArrayHelpers.containsPartOf(BRANDED_DOMAINS, link.toString())) {
            // A Braze link that asks for a web view opens in a custom tab. Any other domain link
            // goes through processUri.
            if (brazeKeys.isBraze && brazeKeys.useWebView) {
                //handle braze web links
                handleBrazeWebLink(link);
            } else {
                processUri(link);
            }
        } else {
            // Braze pushes with listing ids open those listings. Anything else opens onboarding or
            // the search screen.
            if (brazeKeys.isBraze && Strings.isNonEmpty(brazeKeys.pids)) {
                handleBrazeListingAlerts(brazeKeys.pids);
            } else {
                // show onboarding when no SRP search has been done before, no recent search
                // is saved and no viewport search exists
                boolean showOnBoardingScreen = !mSettings.getDidASrpSearch()
                        && mRecentSearchManager.getCount(ISearchDatabase.SearchType.RECENT) <= 0
                        && (mRecentSearchManager.getViewportSearchCriteria() == null);

                // Onboarding is shown only when all three checks hold. A single recent search or
                // viewport search skips it.
                launchSRPOrOnBoardingScreenOnAppStart(showOnBoardingScreen);
            }
        }
    }

    /**
     * Dispatches a web link by its path segments, and the first matching branch wins, so the order
     * of the checks decides which handler runs. Saved-homes links without an action parameter fall
     * through to the later branches.
     */
    protected void goForWebLink(Uri link) {
        List<String> pathSegments = link.getPathSegments();
        if (RdcWebUrlUtils.isStreetPeekPath(pathSegments)) {
            // Goto Sign Snap StreetPeek Screen
            mSettings.setLastSelectedSignSnapTab(null); // Reset last selected Tab to default
            // The launch event takes its view from the helper, and the StreetPeek screen opens
            // with the search screen beneath it.
            sendAppLaunchEvent(true, link.toString(), mSplashScreenHelper.getCurrentView());
            startActivityWithSrpActivityInBackStack(RealtorSignSnapStreetPeekActivity.getActivityLaunchIntent(this), this);
            finish();
        } else if (RdcWebUrlUtils.isNoisePath(pathSegments)) {
            // Open SRP(Map)
            mSettings.setNoiseLayerVisibleOnSRP(true);
            // The noise layers are turned on for both search and detail screens, and the map view
            // is forced. If no default search intent exists, the generic start path is used.
            mSettings.setNoiseLayerVisibleOnLDP(true);
            mSettings.setSrpDisplayType(DisplayType.MAP);
            Intent intent = mSearchIntents.intentForDefaultSearch(true);
            if (intent != null) {
                sendAppLaunchEvent(true, link.toString(), mSplashScreenHelper.getCurrentView());
                startActivity(intent);
            } else {
                launchSRPOrOnBoardingScreenOnAppStart(false);
            }
            finish();
        } else if (RdcWebUrlUtils.isLoginOrSignUpPath(pathSegments)) {
            // AppsFlyer login links launch LoginActivity or SRP based on the login status,
            // other login links post a login/sign-up message
            handleUserLoginSignUpDeepLink();
        } else if (RdcWebUrlUtils.isCoBuyerInvitationPath(pathSegments)) {
            // The invitation handler reads the token from the link itself.
            handleCoBuyerInvitationDeepLink(link);
        } else if (RdcWebUrlUtils.isFavoriteListingsPath(pathSegments)) {
            handleFavoriteListingPathSegment(link);
        } else if (RdcWebUrlUtils.isSavedHomesPath(pathSegments) && UrlUtils.getQueryParametersKV(link.toString()).get("action") != null) {
            // The action parameter was checked as non-null by the condition above, so the handler
            // always gets an action.
            handleSavedHomesDeepLinks(link);
        } else if (RdcWebUrlUtils.isSaveSearchPath(pathSegments)) {
            // The Braze in-app handlers that post a sticky message finish without opening a screen
            // themselves.
            handleSaveSearchBrazeInAppDeepLink();
        } else if (RdcWebUrlUtils.isScheduleTour(pathSegments)) {
            // property_id is null when the parameter is absent, and it is passed on as is.
            handleScheduleTourBrazeInAppDeepLink(link.getQueryParameter("property_id"));
        } else if (RdcWebUrlUtils.isUserFeedback(pathSegments)) {
            handleUserFeedbackBrazeInAppDeepLink();
        } else if (RdcWebUrlUtils.isNotificationSettings(pathSegments)) {
            handleNotificationSettings();
        } else if (RdcWebUrlUtils.isSaveListingPath(pathSegments)) {
            handleSaveListingBrazeInAppDeepLink(link.getQueryParameter("property_id"));
        } else if (RdcWebUrlUtils.isShowCommuteSearchPanelPath(pathSegments)) {
            handleShowCommuteSearchPanelBrazeInAppDeepLink();
        } else if (RdcWebUrlUtils.isShowLeadFormPath(pathSegments)) {
            handleShowLeadFormBrazeInAppDeepLink();
        } else if (RdcWebUrlUtils.isMortgageCalcPath(pathSegments)) {
            // The mortgage calculator opens with the application context and no arguments.
            handleMortgageCalcDeepLink();
        } else if (RdcWebUrlUtils.isOnlineFraudAlertPath(pathSegments)) {
            // The full link is handed to a web view screen.
            handleOnlineFraudAlertDeepLink(link);
        } else if (pathSegments.size() >= 2) {
            // feedback links are sent to mobile web
            if (checkForFeedbackLinkInUri(link)) {
                // show dialog before redirecting the user to mobile web
                runOnUiThread(() -> showFeedbackRedirectDialog(link));
            } else if (RdcWebUrlUtils.isLdpPath(pathSegments.get(0))) {
                //Open LDP page using LDP deep link
                Intent intent = ListingDetailActivityIntent.getLaunchIntent(link);
                // An empty search guid is set because this listing is not opened from a search.
                intent.putExtra("SEARCH_GUID", "");
                sendAppLaunchEvent(true, link.toString(), CurrentView.LDP);
                // The listing opens with the default search screen beneath it in the back stack.
                startActivityWithSrpActivityInBackStack(intent, this);
                finish();
            } else if (pathSegments.get(0).equalsIgnoreCase(RDC_LDP_URL_PATH_4_SHARED_EMAIL)) {
                //Open LDP Page using MPR deep link
                launchListingDetails(this, link.toString(), RdcWebUrlUtils.getMprIdFromEmailRedirectedLink(link), null, null, false);
                // launchListingDetails receives the whole link text as its property id argument,
                // together with the MPR id taken from the link.
                finish();
            } else {
                // Two or more segments that are neither a feedback link, a detail path nor the
                // shared-email path open the default start screen.
                launchSRPOrOnBoardingScreenOnAppStart(false);
            }
        } else {
            // Links with fewer than two segments and no special path open the recent or nearby
            // for-sale search. If that search can't be built, the start screen is used.
            Intent intent = mSearchIntents.intentForRecentOrNearbyForSale();
            if (intent != null) {
                sendAppLaunchEvent(true, link.toString(), mSplashScreenHelper.getCurrentView());
                startActivity(intent);
                finish();
            } else {
                launchSRPOrOnBoardingScreenOnAppStart(false);
            }
        }
    }

    /**
     * The app context is passed to the mortgage extension, and the splash screen finishes straight
     * away.
     */
    private void handleMortgageCalcDeepLink() {
        MortgageExtension.Companion.openMortgage(this.getApplicationContext(), null);
        finish();
    }

    /**
     * postSticky keeps the message for subscribers that register after the post, since this
     * activity finishes right away.
     */
    private void handleSaveSearchBrazeInAppDeepLink() {
        EventBus.getDefault().postSticky(new SaveSearchMessage());
        finish();
    }

    private void handleShowLeadFormBrazeInAppDeepLink() {
        EventBus.getDefault().postSticky(new ShowLeadFormMessage());
        finish();
    }

    private void handleShowCommuteSearchPanelBrazeInAppDeepLink() {
        EventBus.getDefault().postSticky(new ShowCommuteSearchPanelMessage());
        finish();
    }

    private void handleOnlineFraudAlertDeepLink(Uri link) {
        if (link != null) {
            try {
                Context context = getApplicationContext();
                // The web view activity is loaded by class name, and any failure, such as the
                // class not being found, is only logged. NEW_TASK is needed because the start goes
                // through the application context.
                Intent intent = new Intent(context, Class.forName("com.belvelix.ldplib.activity.WebViewActivity"));
                intent.putExtra("url", link.toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                RealtorLog.logError(TAG, "Exception while handling online fraud alert link: " + e.getMessage());
            }
        }
        // The activity finishes whether or not the web view was started.
        finish();
    }

    private void handleNotificationSettings() {
        // The sticky message is built with this activity, then the splash screen finishes.
        NotificationSettingsMessageAction message = new NotificationSettingsMessageAction(this);
        EventBus.getDefault().postSticky(message);
        finish();
    }

    /**
     * The property id may be null when the link has no property_id parameter.
     */
    private void handleSaveListingBrazeInAppDeepLink(String propertyId) {
        EventBus.getDefault().postSticky(new SaveListingMessage(propertyId));
        finish();
    }

    private void handleScheduleTourBrazeInAppDeepLink(String propertyId) {
        EventBus.getDefault().postSticky(new ShowScheduleTourMessage(propertyId));
        finish();
    }

    private void handleUserFeedbackBrazeInAppDeepLink() {
        // App and session details are collected for the feedback message before this activity
        // finishes.
        AppConfig appConfig = new AppConfig(this);
        String userSession = Edw.getSessionId(this, mSettings);
        Map<String, String> appInfo = appConfig.getAppInfo(userSession, mUserStore, mSettings);
        EventBus.getDefault().postSticky(new UserFeedbackMessage(appInfo));
        finish();
    }

    /**
     * Clearing the AppsFlyer flag means a later login link that didn't come from AppsFlyer posts
     * the login message instead.
     */
    private void handleUserLoginSignUpDeepLink() {
        if (isLoginDeepLinkFromAppsFlyerLink) {
            isLoginDeepLinkFromAppsFlyerLink = false;
            if (!mUserStore.isActiveUser()) {
                startActivityWithSrpActivityInBackStack(new Intent(this, LoginActivity.class), this);
            } else {
                launchSRPOrOnBoardingScreenOnAppStart(false);
            }
        } else {
            EventBus.getDefault().postSticky(new UserLoginSignUpMessage());
            finish();
        }
    }

    private void handleCoBuyerInvitationDeepLink(Uri link) {
        // With a token, it is stored and the user goes to login when inactive, or to the start
        // screen when active. Without a token, only the co-buyer flag is set before the start
        // screen opens.
        String invitationToken = link.getQueryParameter(INVITATION_TOKEN);
        if (Strings.isNonEmpty(invitationToken)) {
            mSettings.setDeepLinkCoBuyerInvitationToken(invitationToken);
            if (!mUserStore.isActiveUser()) {
                startActivityWithSrpActivityInBackStack(new Intent(this, LoginActivity.class), this);
            } else {
                launchSRPOrOnBoardingScreenOnAppStart(false);
            }
        } else {
            mSettings.setDeepLinkCoBuyer(true);
            launchSRPOrOnBoardingScreenOnAppStart(false);
        }
    }

    private void handleFavoriteListingPathSegment(Uri link) {
        // Sets the state that continueSrpSearch and onSavedListingsLoaded read. The parsed
        // location then drives the search, which starts from nearby-homes map criteria.
        mSavedListings = true;

        //set to LIST view style
        mSettings.setSrpDisplayType(DisplayType.LIST);

        if (!mUserStore.isActiveUser()) {
            mLogin = true;
        }
        startSrpSearch(link, AbstractSearchCriteria.forNearbyHomesMapView());
    }

    private void handleSavedHomesDeepLinks(Uri link) {
        // The query is parsed three times from the link text. A missing key gives null, and that
        // null is stored as is.
        String action = UrlUtils.getQueryParametersKV(link.toString()).get("action");
        String propertyId = UrlUtils.getQueryParametersKV(link.toString()).get("propertyId");
        String noteId = UrlUtils.getQueryParametersKV(link.toString()).get("noteId");

        mSettings.setDeepLinkedSavedHomesAction(action);
        mSettings.setDeepLinkedCommentPropertyId(propertyId);

        // The note id is stored only for the view_comment action, so other actions leave the
        // stored note id unchanged.
        if ("view_comment".equals(action)) {
            mSettings.setDeepLinkedCommentNoteId(noteId);
        }

        // An inactive user goes to login with the search screen beneath it. An active user goes to
        // the start screen.
        if (!mUserStore.isActiveUser()) {
            startActivityWithSrpActivityInBackStack(new Intent(this, LoginActivity.class), this);
        } else {
            launchSRPOrOnBoardingScreenOnAppStart(false);
        }
    }

    private void handleBrazeWebLink(Uri link) {
        //set up color scheme param
        int colorInt = ResourcesCompat.getColor(getResources(), R.color.white, null);
        CustomTabColorSchemeParams.Builder paramsBuilder = new CustomTabColorSchemeParams.Builder();
        paramsBuilder.setToolbarColor(colorInt);

        CustomTabColorSchemeParams customTabParams = paramsBuilder.build();

        //set up intent
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setDefaultColorSchemeParams(customTabParams);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setData(link);

        // The custom tab opens with the search screen beneath it, so going back from the page
        // lands on search.
        startActivityWithSrpActivityInBackStack(customTabsIntent.intent, this);
    }

    /**
     * Opens the listings of a Braze listing alert: the LDP for a single listing,
     * otherwise the SRP list of all listings.
     *
     * @param gsonBrazeListingAlerts JSON array of listing alerts
     */
    private void handleBrazeListingAlerts(String gsonBrazeListingAlerts) {
        // An empty or null JSON string opens the start screen directly.
        if (Strings.isEmpty(gsonBrazeListingAlerts)) {
            launchSRPOrOnBoardingScreenOnAppStart(false);
            return;
        }
        try {
            // Malformed JSON throws from Gson and is handled by the catch below.
            List<BrazeListingAlert> brazeAlerts = Arrays.asList(new GsonBuilder().create()
                    .fromJson(gsonBrazeListingAlerts,
                            BrazeListingAlert[].class));
            if (brazeAlerts == null || brazeAlerts.isEmpty()) {
                //couldn't find any properties, launch SRP instead
                launchSRPOrOnBoardingScreenOnAppStart(false);
                return;
            }
            ArrayList<PropertyIndex> propertyIndexArrayList = new ArrayList<>();
            for (BrazeListingAlert brazeListingAlert : brazeAlerts) {
                // Alerts missing a property id or listing type produce no index and are skipped.
                // Each skipped alert records an invalid-notification event.
                if (brazeListingAlert != null && getPropertyIndexFromListingAlert(brazeListingAlert) != null) {
                    propertyIndexArrayList.add(getPropertyIndexFromListingAlert(brazeListingAlert));
                }
            }

            if (propertyIndexArrayList.isEmpty()) {
                launchSRPOrOnBoardingScreenOnAppStart(false);
                return;
            }

            // The launch event is sent through the single-thread transformer, and errors are
            // reported as non-fatal.
            Observable.just(this)
                    .map(splashActivity -> {
                        sendAppLaunchEvent(false, null, mSplashScreenHelper.getCurrentView());
                        return null;
                    })
                    .compose(RxTransformer.singleThreadTransformer())
                    .subscribe(ignored -> {
                    }, e -> FirebaseNonFatalErrorHandler.onError.call(e));

            // For example, one valid alert opens its detail page, while three valid alerts open a
            // list of all three on the search screen.
            if (propertyIndexArrayList.size() == 1) {
                //launch ldp
                Intent launchLdpIntent = new Intent(this, FullListingDetailActivity.class);
                launchLdpIntent.putExtra("ITEMS", propertyIndexArrayList);
                launchLdpIntent.putExtra("LDP_LAUNCH_SOURCE", LdpLaunchSource.NOTIFICATIONS);
                startActivityWithSrpActivityInBackStack(launchLdpIntent, this);
            } else {
                mSettings.setSrpDisplayType(DisplayType.LIST);
                Intent launchSrpIntent = mSearchIntents.intentForBrazeNotificationListings(propertyIndexArrayList);
                launchSrpIntent.putExtra("LDP_LAUNCH_SOURCE", LdpLaunchSource.NOTIFICATIONS);
                mSettings.setBrazeNotificationTap(true);
                // The Braze notification tap flag is set before the list opens, and the search
                // screen is started without a back stack.
                startActivity(launchSrpIntent);
            }
        } catch (Exception exception) {
            // Any exception, including bad JSON, is logged together with the raw pid text, and the
            // start screen opens.
            FirebaseNonFatalErrorHandler.onError.call(new Exception("Braze listing alerts error, pids :" + gsonBrazeListingAlerts));
            launchSRPOrOnBoardingScreenOnAppStart(false);
        }

    }

    /**
     * Returns null and records an invalid-notification event when the alert, its property id or
     * its listing type is missing. Otherwise the status comes from the listing type.
     */
    private PropertyIndex getPropertyIndexFromListingAlert(BrazeListingAlert listItem) {
        PropertyIndex propertyIndex = null;
        if (listItem == null || Strings.isEmpty(listItem.getPropertyId()) || Strings.isEmpty(listItem.getListingType())) {
            new AnalyticEventBuilder().setAction(Action.INVALID_BRAZE_NOTIFICATION).send();
        } else {
            propertyIndex = new PropertyIndex(PropertyStatus.getPropertyStatusFromValue(listItem.getListingType()), listItem.getPropertyId(), listItem.getListingId(), null, null, null);
        }
        return propertyIndex;
    }

    private void showFeedbackRedirectDialog(Uri link) {
        showFeedbackRedirectToMobileWebDialog(this, link);
    }

    /**
     * Shown only for an activity context that isn't finishing. If showing it throws, the error is
     * logged and the activity finishes.
     */
    private void showFeedbackRedirectToMobileWebDialog(Context context, Uri link) {
        if (context instanceof Activity) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context,
                    R.style.RealtorDialog);
            alertDialogBuilder.setMessage(R.string.share_feedback_redirect_to_mweb);
            alertDialogBuilder.setPositiveButton(getString(R.string.ok), (dialogInterface, which) -> onFeedbackRedirectConfirmed(link, dialogInterface, which));
            // The dialog can't be cancelled, so the only way out is OK, which opens the link.
            alertDialogBuilder.setCancelable(false);

            Dialog dialog = alertDialogBuilder.create();
            try {
                if (!((Activity) context).isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                RealtorLog.logError(TAG, "Exception while trying to show feedback unavailable feature dialog: " + e.getMessage());
                finish();
            }
        }
    }

    /**
     * The link is opened first, then the dialog is dismissed and the splash screen finishes.
     */
    private void onFeedbackRedirectConfirmed(Uri link, DialogInterface dialogInterface, int which) {
        handleFeedbackDeepLink(link);
        dialogInterface.dismiss();
        finish();
    }

    /**
     * Returns true only when Play Services reports SUCCESS. Otherwise an error dialog is shown, or
     * a generic error when no dialog is available, and false stops the caller from routing.
     */
    private boolean validateGooglePlayServices() {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }

        Dialog googleServicesDialog = GoogleApiAvailability.getInstance().getErrorDialog(this, resultCode, GOOGLE_SERVICES_REQ_CODE, this::onGooglePlayServicesErrorCancelled);
        if (googleServicesDialog != null) {
            googleServicesDialog.show();
        } else {
            showGoogleServicesError();
        }

        return false;
    }

    /**
     * Cancelling the Play Services dialog shows the generic error, whose OK button finishes the
     * activity.
     */
    private void onGooglePlayServicesErrorCancelled(DialogInterface dialog) {
        showGoogleServicesError();

    }

    private void showGoogleServicesError() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,
                R.style.RealtorDialog);
        alertDialogBuilder.setTitle(R.string.error);
        alertDialogBuilder.setMessage(R.string.error_google_play_services);
        alertDialogBuilder.setPositiveButton(getString(R.string.ok), (dialogInterface, which) -> onGoogleServicesErrorDismissed(dialogInterface, which));
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.show();
    }

    private void onGoogleServicesErrorDismissed(DialogInterface dialogInterface, int which) {
        finish();
    }

    /**
     * Merges the parsed location and address into the stored form criteria and clears its id and
     * save date. It then starts either the saved-listings load or the search.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    void continueSrpSearch(Context context,
                           LocationSearchCriteria locationCriteria, String formattedAddress, String uri, FormSearchCriteria formSearchCriteria) {

        if (formSearchCriteria != null) {
            if (locationCriteria != null) {
                formSearchCriteria.setLocationCriteria(locationCriteria);
            }
            if (Strings.isNonEmpty(formattedAddress)) {
                formSearchCriteria.setDescription(formattedAddress);
            }
            formSearchCriteria.clearIdAndSaveDate();
        }

        // With an access token, the saved and contacted listings are queried; without one, a
        // server update is requested. Both end in onSavedListingsLoaded or
        // onSavedListingsLoadFailed.
        if (mSavedListings) {
            //load the saved listings first, the listings are opened from the callbacks
            if (Strings.isNonEmpty(mUserStore.getAccessToken())) {
                savedListingsManager.retrieveQuery(
                        error -> onSavedListingsQueryResult(error),
                        MyListingsType.SavedHomes,
                        MyListingsType.Contacted);
            } else {
                savedListingsManager.requestServerUpdate(result -> onServerUpdateComplete(result));
            }
            mSavedListingsUri = uri;
            return;
        }

        final Intent intent;
        // An inactive user from a favorites link gets the recent or nearby search rather than the
        // parsed criteria.
        if (mLogin) {
            intent = mSearchIntents.intentForRecentOrNearbyForSale();
        } else {
            intent = mSearchIntents.intentFor(formSearchCriteria);
        }
        if (mIntentFlags != 0) {
            intent.setFlags(mIntentFlags);
        }

        if (Strings.isNonEmpty(uri)) {
            intent.putExtra("originator", uri);
        }

        if (mLogin) {
            intent.putExtra("skipGoLogin", true);
        }
        // The activity is started through the context passed in, which the location callbacks set
        // to this activity.
        context.startActivity(intent);
    }

    /**
     * The loaded path is taken only when the update succeeded and at least one favorite exists.
     * For example, success with zero favorites takes the failure path.
     */
    private Unit onServerUpdateComplete(Boolean result) {
        if (result && savedListingsManager.getCountOfFavoriteListings() > 0) {
            onSavedListingsLoaded();
        } else {
            onSavedListingsLoadFailed();
        }
        return Unit.INSTANCE;
    }

    private Unit onSavedListingsQueryResult(ApolloError error) {
        // A successful query for a guest or active user goes to onSavedListingsLoaded, which can
        // open listings by the ids in the link; the failure path lists the stored favorites.
        if (error == null && mUserStore.isGuestOrActiveUser()) {
            onSavedListingsLoaded();
        } else {
            onSavedListingsLoadFailed();
        }
        return null;
    }

    private void setupComScore() {
        // The consent label is "0" when the user has opted out of tracking and "1" otherwise.
        String comscoreOptOutStatus = mUserStore.isUserDataTrackingOptedOut() ? "0" : "1";

        //Set privacy consent label
        Map<String, String> optOutLabel = new HashMap<String, String>();
        optOutLabel.put(COMSCORE_PRIVACY_CONSENT_LABEL, comscoreOptOutStatus);

        // Register a PublisherConfiguration using the Builder
        final PublisherConfiguration publisherConfig = new PublisherConfiguration.Builder()
                .publisherId(getResources().getString(R.string.comscore_publisher_id))
                .persistentLabels(optOutLabel)
                .build();
        // The publisher client and its persistent consent label are registered before
        // Analytics.start runs at the end.
        Analytics.getConfiguration().addClient(publisherConfig);

        Analytics.getConfiguration().setUsagePropertiesAutoUpdateMode(20500);

        // Set collection interval to 60 seconds
        Analytics.getConfiguration().setUsagePropertiesAutoUpdateInterval(60);

        // Enable implementation validation
        if (mSettings.isDebugLogsEnabled()) {
            // Validation mode is turned on only when debug logs are enabled in settings.
            Analytics.getConfiguration().enableImplementationValidationMode();
        }

        // Analytics starts with the application context, after all the configuration above.
        Analytics.start(getApplicationContext());
    }

    /**
     * Receives AppsFlyer results and turns them into routing. A deferred link goes to processUri,
     * and other outcomes call startMain.
     */
    private class AppsFlyerConversionCallback implements AppsflyerIntegration.ExternalAppsFlyerConversionListener {
        @Override
        public void onConversionDataSuccess(Map<String, Object> conversionData) {

            // A deferred link is followed only for a non-organic install that AppsFlyer reports as
            // a first launch while the app's first-launch flag is still set.
            if (conversionData.get("af_status").toString().equals("Non-organic") && conversionData.get("is_first_launch").toString().equals("true") && mSettings.isFirstLaunch()) {
                RealtorLog.logDebug(TAG, "AppsFlyer Conversion: First Launch " + conversionData.toString());
                new AnalyticEventBuilder().setAction(Action.AF_APP_LAUNCH).send();
                if (conversionData.containsKey(APPSFLYER_CUSTOM_PARAM_AF_SUB2)) {
                    Map<String, String> attributionData = new HashMap<>();

                    for (Map.Entry<String, Object> attribute : conversionData.entrySet()) {
                        // Every attribution value is converted with String.valueOf, so all values
                        // can be read as strings.
                        attributionData.put(attribute.getKey(), String.valueOf(attribute.getValue()));
                    }
                    // Check the key holding the deep link value
                    final String afDeepLink = Strings.isNonEmpty(attributionData.get(APPSFLYER_CUSTOM_PARAM_AF_SUB2))
                            ? attributionData.get(APPSFLYER_CUSTOM_PARAM_AF_SUB2)
                            : null;
                    if (!Strings.isEmpty(afDeepLink)) {

                        // Collecting the relevant data from the result
                        RealtorLog.logDebug(TAG, "AppsFlyer Conversion: deferred deep linking into " + conversionData.get(APPSFLYER_CUSTOM_PARAM_AF_SUB2));
                        Uri deepLinkUrl = Uri.parse(attributionData.get(APPSFLYER_CUSTOM_PARAM_AF_SUB2));
                        // The login flag is set before processUri, so goForWebLink's login branch
                        // chooses between login and the search screen.
                        isLoginDeepLinkFromAppsFlyerLink = isLoginDeepLinkFromAppsFlyerOneLink(deepLinkUrl);
                        processUri(deepLinkUrl);
                    } else {
                        startMain();
                    }
                } else {
                    startMain();
                }
            } else {
                // Organic or repeat conversions route only while the first-launch flag is still
                // set, which stops a second routing after startMain or processUri.
                if (mSettings.isFirstLaunch()) {
                    startMain();
                }
            }
        }

        @Override
        public void onConversionDataFail(String errorMessage) {
            // A failure is logged and still routes on first launch, so the app doesn't wait for
            // the timeout.
            RealtorLog.logDebug(TAG, "AppsFlyer onConversionDataFail:" + errorMessage);
            FirebaseNonFatalErrorHandler.log("AppsFlyer onConversionDataFail : " + errorMessage);
            if (mSettings.isFirstLaunch()) {
                startMain();
            }
        }

        @Override
        public void onAppOpenAttribution(Map<String, String> attributionData) {
            // Acts only when the current intent's link is an AppsFlyer link. Otherwise onStart or
            // onNewIntent have already routed it.
            if (getIntent() != null && getIntent().getData() != null) {
                String originUrl = getIntent().getData().toString();
                RealtorLog.logDebug(TAG, "onAppOpenAttribution url :" + originUrl);
                if (isAppsFlyerDeepLink(originUrl)) {
                    if (attributionData.containsKey(APPSFLYER_CUSTOM_PARAM_AF_SUB2)) {
                        // Check the key holding the deep link value
                        final String afDeepLink = Strings.isNonEmpty(attributionData.get(APPSFLYER_CUSTOM_PARAM_AF_SUB2))
                                ? attributionData.get(APPSFLYER_CUSTOM_PARAM_AF_SUB2)
                                : null;
                        if (!Strings.isEmpty(afDeepLink)) {
                            // Collecting the relevant data from the result
                            RealtorLog.logDebug(TAG, "AppsFlyer onAppOpenAttribution: AttributionData " + attributionData.toString());
                            RealtorLog.logDebug(TAG, "AppsFlyer onAppOpenAttribution: Deep linking into  " + attributionData.get(APPSFLYER_CUSTOM_PARAM_AF_SUB2));
                            new AnalyticEventBuilder().setAction(Action.AF_APP_LAUNCH).send();
                            Uri deepLinkUrl = Uri.parse(attributionData.get(APPSFLYER_CUSTOM_PARAM_AF_SUB2));
                            // As in the conversion path, the login flag is computed from the
                            // target link before it is processed.
                            isLoginDeepLinkFromAppsFlyerLink = isLoginDeepLinkFromAppsFlyerOneLink(deepLinkUrl);
                            processUri(deepLinkUrl);
                        } else {
                            startMain();
                        }
                    } else {
                        startMain();
                    }
                }
            }
        }

        @Override
        public void onAttributionFailure(String errorMessage) {
            RealtorLog.logDebug(TAG, "AppsFlyer onAttributionFailure : " + errorMessage);
            FirebaseNonFatalErrorHandler.log("AppsFlyer onAttributionFailure : " + errorMessage);
            // Unlike the conversion callbacks, this always routes, whatever the first-launch flag
            // is.
            startMain();
        }
    }

    /**
     * True only for a non-empty link whose host is one of the app's web domains and whose path is
     * a login or sign-up path. Null gives false.
     */
    private boolean isLoginDeepLinkFromAppsFlyerOneLink(Uri deepLinkUrl) {
        boolean isLoginDeepLinkFromAppsFlyerOneLink = false;
        if (deepLinkUrl != null && !Strings.isEmpty(deepLinkUrl.toString())) {
            List<String> pathSegments = deepLinkUrl.getPathSegments();
            if (RdcWebUrlUtils.isRDCDomain(deepLinkUrl.getHost()) && RdcWebUrlUtils.isLoginOrSignUpPath(pathSegments)) {
                isLoginDeepLinkFromAppsFlyerOneLink = true;
            }
        }
        return isLoginDeepLinkFromAppsFlyerOneLink;
    }

    /**
     * Sends the launch event with the given text as its link, then opens the detail page with
     * CLEAR_TOP. The boolean flag goes to setRental as is, and goForWebLink passes false.
     */
    private void launchListingDetails(Context context, String propertyId, String mprId, String floorplanId, String unitId, boolean isFromDeferredDeepLink) {
        sendAppLaunchEvent(true, propertyId, CurrentView.LDP);
        ListingDetailsPageLauncher launcher = new ListingDetailsPageLauncher(context, propertyId, mSearchService, mSettings);
        launcher.setIntentFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launcher.setMasterPropertyId(mprId);
        launcher.setPlanId(floorplanId);
        launcher.setSpecId(unitId);
        launcher.setRental(isFromDeferredDeepLink);
        launcher.go();
    }

    /**
     * Redirect results: a successful redirect goes back through processUri, which may redirect
     * again, and a failure records an event and opens the start screen.
     */
    private class RedirectionCallback implements RedirectionCallbackInterface {
        @Override
        public void onFailure() {
            new AnalyticEventBuilder().setAction(Action.DEEP_LINK_REDIRECTION_FAILED).send();
            launchSRPOrOnBoardingScreenOnAppStart(false);
        }

        @Override
        public void onSuccessFullRedirection(Uri newDeepLink) {
            processUri(newDeepLink);
        }
    }

    /**
     * Braze launches are tagged as push notifications with Braze source types; otherwise the
     * source is DEEP_LINK or null. Link details are added only when deep linked and the link is
     * non-empty.
     */
    private void sendAppLaunchEvent(boolean isDeepLinked, String link, CurrentView currentView) {
        BrazeKeys brazeKeys = mSplashScreenHelper.getBrazeKeys(getIntent());
        AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder()
                .setAction(Action.APP_LAUNCH)
                .setConnectedAgentFlag(mSettings.isPostConnectionExperience(mUserStore) ? "y" : "n")
                .setAgentAssignmentId(mUserStore.getAgentAssignmentId());
        if (brazeKeys != null && brazeKeys.isBraze) {
            analyticEventBuilder.setSourceType(brazeKeys.sourceType);
            analyticEventBuilder.setSubSourceType(brazeKeys.subSourceType);
            analyticEventBuilder.setSource(Source.PUSH_NOTIFICATION);
        } else {
            analyticEventBuilder.setSource(isDeepLinked ? Source.DEEP_LINK : null);
        }
        if (isDeepLinked && Strings.isNonEmpty(link)) {
            analyticEventBuilder.setCurrentView(currentView);
            analyticEventBuilder.setGclId(RdcWebUrlUtils.getGoogleClickId(link));
            analyticEventBuilder.setOriginalReferrer(mOriginalReferrer);
            analyticEventBuilder.setAppLaunchUrl(link);
            //A "cid" intent extra takes precedence over the referrer id of the link.
            String gBrandedReferralId = getIntent().getStringExtra("cid");
            if (Strings.isNonEmpty(gBrandedReferralId)) {
                analyticEventBuilder.setReferrerId(gBrandedReferralId);
            } else {
                analyticEventBuilder.setReferrerId(RdcWebUrlUtils.getReferrerId(link));
            }
        }

        // The notification opt-in parameter is added before the event is sent.
        mNotificationsManager.addNotificationOptInTrackingParameter(this, analyticEventBuilder);

        analyticEventBuilder.send();
    }

    /**
     * Parses the location text from the link asynchronously; LocationParserCallbacks later
     * continue the search with the stored url and criteria. The flags keep an existing search
     * screen and bring it to the front.
     */
    private void startSrpSearch(Uri uri, FormSearchCriteria formSearchCriteria) {
        mIntentFlags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;

        mQueryUrl = uri.toString();
        mSearchCriteria = formSearchCriteria;
        LocationParser parser = new LocationParser(this, false);
        final String path = RdcWebUrlUtils.getLocationalSearchTextFromUri(uri);
        parser.go(path, new LocationParserCallbacks(), RemoteConfig.isStateSearchEnabled(this), mGraphQLManager);

        // Tracking and the launch event run right after the parse starts, before any parser
        // callback.
        mSplashScreenHelper.trackSearchUrlPathSegments(uri.toString(), mOriginalReferrer);

        sendAppLaunchEvent(true, uri.toString(), mSplashScreenHelper.getCurrentView());
    }

    private void startActivityWithSrpActivityInBackStack(Intent activityIntent, Context originPage) {
        // The default search intent and its parents are stacked beneath the target, so going back
        // from the target lands on search.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(originPage);
        taskStackBuilder.addNextIntentWithParentStack(getIntentForAppStart(false, mSearchIntents));
        taskStackBuilder.addNextIntent(activityIntent);
        taskStackBuilder.startActivities();
    }

    /**
     * The launch event is sent on the single-thread transformer, then onboarding or the search
     * screen opens and the splash screen finishes.
     */
    private void launchSRPOrOnBoardingScreenOnAppStart(boolean showOnBoarding) {
        Observable.just(this)
                .map(splashActivity -> {
                    sendAppLaunchEvent(false, null, mSplashScreenHelper.getCurrentView());
                    return null;
                })
                .compose(RxTransformer.singleThreadTransformer())
                .subscribe(ignored -> {
                }, e -> FirebaseNonFatalErrorHandler.onError.call(e));
        if (showOnBoarding) {
            startActivity(OnBoardingActivityKt.getLaunchIntent(this));
        } else {
            startActivity(getIntentForAppStart(true, mSearchIntents));
        }
        finish();
    }

    /**
     * With didntAsk true, the intent comes from intentForSearch(null); otherwise it is the default
     * search. An address search adds skipGoLdp to the intent.
     */
    public static Intent getIntentForAppStart(boolean didntAsk, SearchIntents searchIntents) {
        Intent intent;
        if (didntAsk) {
            intent = searchIntents.intentForSearch(null);
        } else {
            intent = searchIntents.intentForDefaultSearch(false);
        }

        AbstractSearchCriteria criteria = AbstractSearchCriteria.forRealtorIntent(intent);

        if (criteria instanceof FormSearchCriteria && ((FormSearchCriteria) criteria).getSearchMethod() == SearchMethod.ADDRESS) {
            intent.putExtra("skipGoLdp", true);
        }

        return intent;
    }

    /**
     * Entry point for links. It clears the first-launch flag and the fallback itself because the
     * AppsFlyer callbacks call it without going through startMain.
     */
    private void processUri(Uri uri) {
        mSettings.setIsFirstLaunch(false);
        mStartMainHandler.removeCallbacks(mStartMainRunnable);

        // A null or empty link opens the start screen.
        if (uri == null || Strings.isEmpty(uri.toString())) {
            launchSRPOrOnBoardingScreenOnAppStart(false);
            return;
        }

        String link = uri.toString();
        RealtorLog.logDebug(TAG, "Received schema url: " + link);
        mOriginalReferrer = mSplashScreenHelper.getOriginalReferrer(this);
        // Valid search URIs open the search results directly, unless they contain the detail
        // marker or onlinefraudalert, which go to the web-link handling below.
        if (SrpPathProcessors.isValidSearchUri(link) && !link.contains(REAL_ESTATE_AND_HOMES_DETAIL) &&
                !link.contains("onlinefraudalert")) {
            Intent intent = new Intent(this, SearchResultsActivity.class);
            intent.setData(uri);

            sendAppLaunchEvent(true, link, mSplashScreenHelper.getCurrentView());

            startActivity(intent);
            finish();
        } else {
            // An override link applies its overrides and refetches remote config, then still
            // continues through the domain checks below.
            if (RdcWebUrlUtils.isOverride(uri) && overridingManager != null) {
                overridingManager.performOverride(uri);
                MainApplication.getInstance().fetchFirebaseRemoteConfig();
            }

            // Links on the app's web domains are dispatched by path, other links are redirected
            // when required, and anything else opens the start screen.
            if (RdcWebUrlUtils.isRDCDomain(uri.getHost())) {
                goForWebLink(uri);
            } else if (RdcWebUrlUtils.isRedirectionRequired(uri)) {
                RedirectDeepLink redirectDeepLink = new RedirectDeepLink(uri, new RedirectionCallback());
                redirectDeepLink.performRedirect();
            } else {
                launchSRPOrOnBoardingScreenOnAppStart(false);
            }
        }
    }

    /**
     * Results of the location parse started in startSrpSearch. Only success and the unknown
     * favorites or login path continue the search; every other outcome finishes without opening a
     * screen.
     */
    private class LocationParserCallbacks implements LocationParser.LocationParserListener {
        @Override
        public void onSuccess(String formattedAddress, LocationSearchCriteria searchCriteria) {

            // Address, city, state and zip searches get a radius of zero, and other search methods
            // keep their radius.
            if (searchCriteria.getSearchMethod() == SearchMethod.ADDRESS
                    || searchCriteria.getSearchMethod() == SearchMethod.CITY
                    || searchCriteria.getSearchMethod() == SearchMethod.STATE
                    || searchCriteria.getSearchMethod() == SearchMethod.ZIPCODE) {
                searchCriteria.setRadius(0.0f);
            }
            // The formatted address from the criteria wins, and the parser's address is used only
            // when it is empty.
            String address = searchCriteria.getFormattedAddress();
            if (Strings.isEmpty(address)) {
                address = formattedAddress;
            }

            continueSrpSearch(SplashActivity.this, searchCriteria,
                    address, mQueryUrl, mSearchCriteria);
        }

        @Override
        public void onOption(String address) {
            finish();
        }

        @Override
        public void onCancel(String address) {
            finish();
        }

        @Override
        public void onUnknown(String address) {

            // Favorite-listings and login paths aren't locations, so the search continues without
            // location criteria. Any other unknown text finishes the activity.
            if (RdcWebUrlUtils.isFavoriteListingsPath(address)
                    //favorite listings and login/sign-up paths are not locations,
                    //continue the search without location criteria
                    || RdcWebUrlUtils.isLoginOrSignUpPath(address)) {
                continueSrpSearch(SplashActivity.this, null,
                        null, mQueryUrl, mSearchCriteria);
            } else {
                finish();
            }
        }

        @Override
        public void onFailure(String address) {
            finish();
        }
    }

}
