/*
 * Routes an incoming intent to the matching app screen, then finishes itself. onCreate handles two
 * cases. The search-properties action builds search criteria from its extras and dispatches a
 * results task. Any other intent carries a URI extra: app-domain URIs go to goForWebLink, hosts in
 * VALID_REDIRECT_HOSTS are resolved through up to two non-following HTTP requests first, and
 * anything else just starts the app. goForWebLink picks by path: sticky EventBus messages, listing
 * details, or a results search through startSrpSearch, LocationParser, LocationParserCallbacks and
 * continueSrpSearch. The mode flags and the query fields must be set before the parser calls back.
 */
package com.belvelix.realtor.main.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.ActivityCompat;
import androidx.core.app.TaskStackBuilder;

import com.belvelix.androidlib.delegation.SavedListingsLoadedCallback;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.messages.SaveListingMessage;
import com.belvelix.realtor_core.javalib.messages.ShowLeadFormMessage;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeSale;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.network.gateways.IRedirectGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.mapitracking.enums.Source;
import com.belvelix.realtor.account.SavedListings;
import com.belvelix.realtor.listingdetail.ListingDetailActivityIntent;
import com.belvelix.realtor.main.Dispatcher;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.menu.AbstractMenuDrawerController;
import com.belvelix.realtor.notification.manager.NotificationsManager;
import com.belvelix.realtor.prefs.SettingStore;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.BuySearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.IdSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.criteria.RentSearchCriteria;
import com.belvelix.realtor.search.results.AbstractSearchIntents;
import com.belvelix.realtor.signsnapstreetpeek.RealtorSignSnapStreetPeekActivity;
import com.belvelix.realtor.util.ListingDetailsPageLauncher;
import com.belvelix.realtor.util.LocationParser;
import com.belvelix.realtor.util.RdcWebUrlUtils;
import com.belvelix.realtor_core.settings.DisplayType;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Strings;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements SavedListingsLoadedCallback so a favorites deep link can wait for the saved listings
 * to refresh before it opens the list.
 */
public class BringAppForegroundActivity extends Activity implements SavedListingsLoadedCallback
{

    /**
     * Referral suffix passed with the results task that the search-properties action starts.
     */
    public static final String OMNITURE_REFERRAL_GOOGLE_NOW = "?ref=google_now_action";
    private static final String LOG_TAG = BringAppForegroundActivity.class.getSimpleName();

    /**
     * Hosts whose links are resolved over the network before routing. Qualifying the names lets
     * this array use constants declared further down.
     */
    private static final String[] VALID_REDIRECT_HOSTS = new String[]
            {BringAppForegroundActivity.HOST_SENDGRID_SEND_A_FRIEND, BringAppForegroundActivity.HOST_SENDGRID_HOME_ALERT,
                    BringAppForegroundActivity.HOST_RESPONSYS_MARKETING_ALERT};
    /**
     * Exactly five digits, an optional hyphen, then five more digits after "/prop/". The group
     * captures the id with any hyphen.
     */
    private static final Pattern LDP_EX_QUERY_MPR_ID_IN_EMAIL = Pattern.compile("/prop/(\\d{5,5}-?\\d{5,5})");

    /**
     * Intent action that onCreate sends to goForGoogleNow instead of reading a URI extra.
     */
    private static final String INTENT_SEARCH_PROPERTIES = "com.belvelix.realtor.actions.SEARCH_PROPERTIES";

    private static final String HOST_SENDGRID_HOME_ALERT = "link.obdato.com";

    /**
     * Extra key shared by intentForUri, which writes the URI, and onCreate, which reads it.
     */
    private static final String REALTOR_DOT_COM_URI = "REALTOR_DOT_COM_URI";

    private static final String HOST_SENDGRID_SEND_A_FRIEND = "saflink.obdato.com";

    private static final String HOST_RESPONSYS_MARKETING_ALERT = "consumer.obdato.com";
    /**
     * Extra key for the referrer string. It is copied into mOriginalReferrer and added to every
     * launch analytics event when non-empty.
     */
    private static final String ORIGINAL_REFERRER = "original_referrer";
    /**
     * First path segment of a listing shared by email. It is matched case-insensitively in
     * goForWebLink.
     */
    private static final String RDC_LDP_URL_PATH_4_SHARED_EMAIL = "prop";
    /**
     * Built lazily by getRedirectGateway and reused for every later call on this activity
     * instance.
     */
    private IRedirectGateway sRedirectGateway;

    /**
     * Empty marker posted as a sticky EventBus event by handleSaveSearchDeepLink. Its type alone
     * carries the request.
     */
    public static class SaveSearchMessage
    {
    }

    /**
     * Flags applied to the launched results intent. Zero means the intent keeps its own flags;
     * startSrpSearch sets a non-zero value.
     */
    private int mIntentFlags;

    /**
     * Referrer of the launch, either from the intent extra or from the calling app. Tracking
     * methods add it to events only when non-empty.
     */
    private String mOriginalReferrer;

    /**
     * Full URI string of the pending search, set by startSrpSearch and passed on as the
     * "originator" extra once the location is parsed.
     */
    private String mQueryUrl;

    /**
     * Criteria prepared by startSrpSearch. continueSrpSearch fills in the parsed location and
     * description.
     */
    private FormSearchCriteria mSearchCriteria;

    /**
     * Set by startLoginDeepLink. continueSrpSearch then opens recent or nearby for-sale results
     * with the skipGoLogin extra instead of the criteria search.
     */
    private boolean mLoginLink = false;
    /**
     * Set for favorites links. continueSrpSearch then waits for SavedListings instead of opening a
     * search.
     */
    private boolean mSavedListings = false;

    /**
     * Query URL kept until onSavedListingsLoaded reads its ids, expiry and title parameters.
     */
    private String mSavedListingsUri;

    /**
     * Receives the result of the location parse that startSrpSearch starts. Only a success, or an
     * unknown text that names favorites or login, goes on to continueSrpSearch; every other
     * outcome finishes the activity.
     */
    private class LocationParserCallbacks implements LocationParser.LocationParserListener
    {

        @Override
        public void onCancel(String location)
        {
            finish();
        }

        @Override
        public void onFailure(String location)
        {
            finish();
        }

        @Override
        public void onOption(String location)
        {
            finish();
        }

        /**
         * Gets parsed location criteria and carries them into the pending search held in mQueryUrl
         * and mSearchCriteria.
         */
        @Override
        public void onSuccess(String location, LocationSearchCriteria criteria)
        {
            // Address, city and zip searches get a radius of zero so results stay inside that area
            // rather than a circle around it.
            if (criteria.getSearchMethod() == SearchMethod.ADDRESS ||
                criteria.getSearchMethod() == SearchMethod.CITY ||
                criteria.getSearchMethod() == SearchMethod.ZIPCODE)
            {
                criteria.setRadius(0.0f);
            }

            // Uses the parser's formatted address as the description. Falls back to the raw text
            // when that address is empty.
            String description = criteria.getFormattedAddress();
            if (Strings.isEmpty(description))
            {
                description = location;
            }
            continueSrpSearch(BringAppForegroundActivity.this, criteria, description, mQueryUrl, mSearchCriteria);
        }

        /**
         * getLocationalSearchTextFromUri returns "myfavorites" or "login" for those paths. The
         * parser cannot resolve either, so they arrive here and still go on to continueSrpSearch,
         * without location or description.
         */
        @Override
        public void onUnknown(String location)
        {
            if (RdcWebUrlUtils.isFavoriteListingsPath(location) || location.equalsIgnoreCase("login"))
            {
                continueSrpSearch(BringAppForegroundActivity.this, null, null, mQueryUrl, mSearchCriteria);
            }
            else
            {
                finish();
            }
        }
    }

    /**
     * Posts finish to the handler of the current thread's looper, so it runs only after the
     * current callback, such as onCreate, has returned.
     */
    private void doFinish()
    {
        new Handler().post(new Runnable()
        {
            @Override
            public void run()
            {
                finish();
            }
        });
    }

    /**
     * Maps the stored display type to the tracking view. MAP gives MAPVIEW, LIST gives LISTVIEW,
     * and any other type keeps MAPLISTVIEW.
     */
    public static CurrentView getCurrentView()
    {
        CurrentView currentView = CurrentView.MAPLISTVIEW;
        DisplayType displayType = SettingStore.getInstance().getDisplayType();
        switch (displayType)
        {
            case MAP:
                currentView = CurrentView.MAPVIEW;
                break;
            case LIST:
                currentView = CurrentView.LISTVIEW;
                break;
        }
        return currentView;
    }

    /**
     * Parses the whole URL with unregistered parameters allowed and returns the "gclid" query
     * value, or null when it is absent.
     */
    public static String getGoogleClickId(String urlString)
    {
        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer();
        urlQuerySanitizer.setAllowUnregisteredParamaters(true);
        urlQuerySanitizer.parseUrl(urlString);
        return urlQuerySanitizer.getValue("gclid");
    }

    /**
     * Gets the text for LocationParser from the path. "/myfavorites" gives "myfavorites", a login
     * or sign-up path gives "login", and otherwise the second segment is used with dashes and
     * underscores turned into spaces. For example "/x/Austin_TX" gives "Austin TX". A single other
     * segment or an empty path gives null.
     */
    private static String getLocationalSearchTextFromUri(Uri uri)
    {
        List<String> segments = uri.getPathSegments();
        /**
         * Ex. /myfavorites
         */
        if (segments.size() == 1 && segments.get(0).equalsIgnoreCase("myfavorites"))
            return "myfavorites";

        if (RdcWebUrlUtils.isLoginOrSignUpPath(segments))
        {
            return "login";
        }

        if (segments.size() > 1)
        {
            // The second segment holds the location
            String searchLocation = segments.get(1);
            return searchLocation.replace('-', ' ').replace('_', ' ');
        }

        return null;
    }

    /**
     * Returns the listing id from a "/prop/" path with the hyphen removed, or null when no match
     * is found. For example "/prop/12345-67890" gives "1234567890". Only the first match is used.
     */
    private static String getMprIdFromEmailRedirectedLink(Uri uri)
    {
        String mprId = null;
        String path = uri.getPath();
        Matcher m = LDP_EX_QUERY_MPR_ID_IN_EMAIL.matcher(path);
        if (m.find())
        {
            mprId = m.group(1);
            mprId = mprId.replace("-", "");
        }
        return mprId;
    }

    /**
     * The base URL is the scheme and host of the first URI passed in. Later calls reuse the same
     * gateway whatever URI they pass.
     */
    private IRedirectGateway getRedirectGateway(Uri redirectUri)
    {
        if (sRedirectGateway == null)
        {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            // With both redirect kinds off, a 3xx reply comes back as the response itself, so its
            // Location header can be read and checked before any hop is followed.
            httpClientBuilder.followSslRedirects(false);//for disable redirects
            httpClientBuilder.followRedirects(false);
            Retrofit.Builder builder = new Retrofit.Builder();
            String baseUrl = redirectUri.getScheme() + "://" + redirectUri.getHost();
            sRedirectGateway = builder
                    .baseUrl(baseUrl)
                    .client(httpClientBuilder.build())
                    .build()
                    .create(IRedirectGateway.class);

        }
        return sRedirectGateway;
    }

    /**
     * Same parsing as getGoogleClickId, but returns the "cid" query value, or null when absent.
     */
    public static String getReferrerId(String urlString)
    {
        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer();
        urlQuerySanitizer.setAllowUnregisteredParamaters(true);
        urlQuerySanitizer.parseUrl(urlString);
        return urlQuerySanitizer.getValue("cid");

    }

    /**
     * Reads Location from the network response, the reply received without following redirects.
     * Returns null when the response, raw response or network response is missing.
     */
    private String getResponseHeaderLocation(Response<Void> response)
    {
        if (response != null && response.raw() != null && response.raw().networkResponse() != null)
        {
            return response.raw().networkResponse().header("Location");
        }
        return null;
    }

    /**
     * Returns {min, max} parsed from the third path segment. Values that are missing or unparsable
     * stay 0. For example "price-135000-145000" gives {135000, 145000}, "price-na-500000" gives
     * {0, 500000}, and a path with two or fewer segments gives {0, 0}.
     */
    @SuppressLint("DefaultLocale")
    private static int[] getSearchPriceRange(final Uri uri)
    {
        int[] priceRange = new int[]{0, 0};

        List<String> segments = uri.getPathSegments();

        if (segments.size() <= 2)
        {
            return priceRange;
        }

        String priceRangeString = segments.get(2).toLowerCase(); // price-135000-145000

        // The minimum stops at the first dash and the maximum takes the rest. "price-100-200-300"
        // gives a maximum text of "200-300", which fails to parse and leaves 0.
        Pattern pattern = Pattern.compile("price-([^-]+)-(.+)");
        Matcher matcher = pattern.matcher(priceRangeString);
        if (matcher.find())
        {
            String minPriceVal = matcher.group(1);
            String maxPriceVal = matcher.group(2);

            if (minPriceVal != null)
            {
                try
                {
                    // parseInt throws on non-digits and on values beyond the int range, such as
                    // "3000000000"; the catch then keeps the value at 0.
                    priceRange[0] = Integer.parseInt(minPriceVal);
                }
                catch (Exception ignored)
                {
                    priceRange[0] = 0;
                }
            }

            if (maxPriceVal != null)
            {
                try
                {
                    priceRange[1] = Integer.parseInt(maxPriceVal);
                }
                catch (Exception ignored)
                {
                    priceRange[1] = 0;
                }
            }
        }

        return priceRange;
    }

    /**
     * Send User to App as we launch app via email link
     */
    private void goForEmailLink()
    {
        // A failure is only logged, and doFinish in onCreate still finishes the activity
        // afterwards.
        try
        {
            Dispatcher.getInstance().startApp(this);
            finish();
        }
        catch (Exception ex)
        {
            RealtorLog.logErrorWithThrowable(LOG_TAG, "Exception encountered while opening via email deep link", ex);
        }
    }

    /**
     * Builds criteria from the action's extras. The status clue picks sold, rental or sale
     * criteria, each in a nearby variant when a nearby description exists. The intent is launched
     * as a results task in a fresh task.
     */
    private void goForGoogleNow(Intent intent)
    {
        String propNow = intent.getStringExtra("propertyType");
        String statusClue = intent.getStringExtra("prop_status");
        String description = intent.getStringExtra("location");
        String zipCode = intent.getStringExtra("zipcode");
        String nearbyDescription = intent.getStringExtra("nearbyDesc");

        // A zip code stands in for the description only when no location text was given.
        if (Strings.isNonEmpty(zipCode) && Strings.isEmpty(description))
        {
            description = zipCode;
        }
        // The phrase "my location" is compared case-insensitively, so "My Location" also switches
        // to a nearby search.
        if ("my location".equalsIgnoreCase(description))
        {
            // Current location: search nearby instead of by a named location
            nearbyDescription = description;
            description = null;
        }
        // With neither a location nor a nearby description there is nothing to search, so no
        // screen is opened here and doFinish closes the activity.
        if (Strings.isEmpty(description) && Strings.isEmpty(nearbyDescription))
        {
            return;
        }

        FormSearchCriteria searchCriteria;

        // Any status clue that matches neither the sold nor the rental phrases, including null,
        // falls through to a sale search.
        if ("recently sold".equalsIgnoreCase(statusClue) || "sold".equalsIgnoreCase(statusClue))
        {
            if (Strings.isNonEmpty(nearbyDescription))
            {
                searchCriteria = AbstractSearchCriteria.forNearbySoldHomes();
            }
            else
            {
                searchCriteria = AbstractSearchCriteria.forNewSoldSearch();
            }
        }
        else if ("for rent".equalsIgnoreCase(statusClue) || "rentals".equalsIgnoreCase(statusClue) || "a rental".equalsIgnoreCase(statusClue) || "rental".equalsIgnoreCase(statusClue))
        {
            if (Strings.isNonEmpty(nearbyDescription))
            {
                searchCriteria = AbstractSearchCriteria.forNearbyRentals();
            }
            else
            {
                searchCriteria = AbstractSearchCriteria.forNewRentalSearch();
            }
        }
        else
        {
            if (Strings.isNonEmpty(nearbyDescription))
            {
                searchCriteria = AbstractSearchCriteria.forNearbyHomesMapView();
            }
            else
            {
                searchCriteria = AbstractSearchCriteria.forNewSaleSearch();
            }
        }


        // Property types are mapped by enum name from the sale or rental type lists for the action
        // string. Types are added only when propertyType extra is non-null; otherwise, or for
        // criteria of any other class, the empty list is still set.
        List<PropertyType> types = new ArrayList<>();

        if (searchCriteria instanceof BuySearchCriteria)
        {
            for (PropertyTypeSale propertyTypeSale : PropertyTypeSale.getPropertyTypesForActionString(propNow))
            {
                PropertyType propertyType = PropertyType.valueOf(propertyTypeSale.name());
                if (propNow != null)
                {
                    types.add(propertyType);
                }
            }
        }
        else if (searchCriteria instanceof RentSearchCriteria)
        {
            for (PropertyTypeRent propertyTypeRental : PropertyTypeRent.getPropertyTypesForActionString(propNow))
            {
                PropertyType propertyType = PropertyType.valueOf(propertyTypeRental.name());
                if (propNow != null)
                {
                    types.add(propertyType);
                }
            }
        }

        searchCriteria.setPropertyTypes(types);

        RealtorLog.logDebug(LOG_TAG, "goForGoogleNow:" + searchCriteria.toString());

        // SINGLE_TOP, NEW_TASK and CLEAR_TASK make the results screen start in a fresh task,
        // replacing whatever task the app had.
        Dispatcher.Task task = new Dispatcher.SearchResultsPageTask(description,
                searchCriteria, OMNITURE_REFERRAL_GOOGLE_NOW);

        ((Dispatcher.IntentFlagsSupplier) task).setIntentFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        task.go(this);
    }

    /**
     * Finishes right after posting, and doFinish in onCreate also finishes.
     */
    private void handleSaveListingDeepLink()
    {
        // A sticky SaveListingMessage without a property id (the link names none), so the receiver
        // gets it after this activity has finished and saves the listing it shows.
        EventBus.getDefault().postSticky(new SaveListingMessage(null));
        finish();
    }

    /**
     * Sticky, so a subscriber that registers after this activity has finished still gets the
     * save-search request.
     */
    private void handleSaveSearchDeepLink()
    {
        EventBus.getDefault().postSticky(new SaveSearchMessage());
        finish();
    }

    /**
     * Posts an anonymous subclass whose equals and hashCode only delegate to the parent, sticky so
     * a later subscriber still receives it.
     */
    private void handleShowLeadFormDeepLink()
    {
        EventBus.getDefault().postSticky(new ShowLeadFormMessage()
        {
            @Override
            public boolean equals(Object o)
            {
                return super.equals(o);
            }

            @Override
            public int hashCode()
            {
                return super.hashCode();
            }
        });

        finish();
    }

    /**
     * Builds an explicit intent to this activity in the app's own package, with CLEAR_TOP and the
     * URI as a parcelable extra. The referrer is added only when non-empty. onCreate reads both
     * back by the same keys.
     */
    public static Intent intentForUri(Uri uri, String originalReferrer)
    {
        Intent intent = new Intent();
        String processId = MainApplication.getInstance().getPackageName();
        intent.setClassName(processId, BringAppForegroundActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(REALTOR_DOT_COM_URI, uri);
        if (Strings.isNonEmpty(originalReferrer))
        {
            intent.putExtra(ORIGINAL_REFERRER, originalReferrer);
        }
        return intent;
    }

    /**
     * Null and unparsable dates count as expired. Otherwise a link is expired when its expiry day
     * is today in the local time zone or any earlier moment, so only an expiry day after today
     * passes.
     */
    private boolean isDeepLinkExpired(String expiryDateString)
    {
        if (expiryDateString == null)
        {
            return true;
        }

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date expiryDate;
        try
        {
            expiryDate = new Date(df.parse(expiryDateString).getTime());
        }
        catch (ParseException e)
        {
            return true;
        }

        Date today = DateUtils.CreateDate.getNow();

        return DateUtils.Compare.isSameDayLocalTimeZone(expiryDate, today) ||
                expiryDate.getTime() < today.getTime();
    }

    /**
     * Decides whether a non-app URI must be resolved over the network. A null URI or empty host
     * gives false.
     */
    private boolean isRedirectRequired(Uri uri)
    {
        if (uri == null)
        {
            return false;
        }

        String rdcUrlHost = uri.getHost();
        if (Strings.isEmpty(rdcUrlHost))
        {
            return false;
        }

        for (String redirectHost : VALID_REDIRECT_HOSTS)
        {
            // The test is reversed: the URI host counts as a match when it is a substring of a
            // listed host. For example, "obdato.com" matches all three hosts.
            if (redirectHost.contains(rdcUrlHost))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Sends the listing-details launch event before opening the page, with CLEAR_TOP, the master
     * property id and plan id. The rental flag is passed through unchanged.
     */
    private void launchListingDetails(final Context cxt, String webUrl, String mprId, String planId, boolean isRental)
    {
        trackLdpLaunch(webUrl);

        ListingDetailsPageLauncher launcher = new ListingDetailsPageLauncher(cxt, webUrl);
        launcher.setIntentFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launcher.setMasterPropertyId(mprId);
        launcher.setPlanId(planId);
        launcher.setRental(isRental);
        launcher.go();
    }

    /**
     * Resolves a redirect link in at most two asynchronous hops. If the first reply points to an
     * app-domain URI, goForWebLink routes it. Otherwise one more request is made, and only its
     * Location header is used. Failures are reported as non-fatal errors, and a missing or
     * unparsable location stops silently.
     */
    private void performRedirect(Uri rdcUri)
    {
        final IRedirectGateway redirectGateway = getRedirectGateway(rdcUri);
        Callback<Void> callback = new Callback<Void>()
        {
            @Override
            public void onFailure(Call<Void> call, Throwable t)
            {
                /**
                 * Report as non fatal errors to firebase analytics
                 */
                FirebaseNonFatalErrorHandler.onError.call(new Exception("Failed to follow redirect", t));
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<Void> call, final Response<Void> response)
            {
                // The first hop takes the Location header, then the network response's request
                // URL, then the final response's request URL, stopping at the first non-empty one.
                if (response == null)
                {
                    return;
                }

                String location = null;
                okhttp3.Response okResponse = response.raw();
                // Prefer the Location header of the network response, then its request URL
                if (okResponse != null && okResponse.networkResponse() != null)
                {
                    location = getResponseHeaderLocation(response);
                    final okhttp3.Response baseResponse = okResponse.networkResponse();
                    if (Strings.isEmpty(location) && baseResponse.request() != null && baseResponse.request().url() != null)
                    {
                        location = baseResponse.request().url().toString();
                    }
                }

                // Fall back to the request URL of the final response
                if (Strings.isEmpty(location) && okResponse != null && okResponse.request() != null && okResponse.request().url() != null)
                {
                    location = okResponse.request().url().toString();
                }

                if (Strings.isEmpty(location))
                {
                    return;
                }

                Uri realtorUri;
                try
                {
                    realtorUri = Uri.parse(location);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    return;
                }
                // A second hop is made only when the first location is outside the app domain. If
                // its Location is also outside, nothing is opened.
                if (RdcWebUrlUtils.isRDCDomain(realtorUri.getHost()))
                {
                    goForWebLink(realtorUri);
                }
                else
                {
                    /**
                     * perform redirect
                     */
                    redirectGateway.getRedirectUrl(location).enqueue(new Callback<Void>()
                    {
                        @Override
                        public void onFailure(Call<Void> call, Throwable t)
                        {
                            FirebaseNonFatalErrorHandler.onError.call(new Exception("Failed to follow redirect", t));
                            t.printStackTrace();
                        }

                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response)
                        {
                            if (response == null)
                            {
                                return;
                            }
                            String location = getResponseHeaderLocation(response);
                            if (Strings.isEmpty(location))
                            {
                                return;
                            }
                            Uri realtorUri;
                            try
                            {
                                realtorUri = Uri.parse(location);
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                                return;
                            }
                            if (RdcWebUrlUtils.isRDCDomain(realtorUri.getHost()))
                            {
                                goForWebLink(realtorUri);
                            }

                        }
                    });
                }
            }

        };
        // Starts the first hop with the full original URI. The base URL comes from the gateway
        // built in getRedirectGateway.
        redirectGateway.getRedirectUrl(rdcUri.toString()).enqueue(callback);

    }

    /**
     * Builds a stack of the app start intent (with its parent activities) followed by the target
     * intent, so pressing back from the target returns to the app start screen.
     */
    public static void startActivityWithSrpActivityInBackStack(Intent activityIntent, Context context)
    {
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntentWithParentStack(AbstractMenuDrawerController.getIntentForAppStart(false));
        taskStackBuilder.addNextIntent(activityIntent);
        taskStackBuilder.startActivities();
    }

    /**
     * Sets mSavedListings and the list display before the search starts, so continueSrpSearch will
     * wait for saved listings and the results open as a list.
     */
    private void startFavoriteListingDeepLink(Uri uri)
    {
        mSavedListings = true;
        BuySearchCriteria searchCriteria = AbstractSearchCriteria.forNearbyHomesMapView();
        SettingStore.getInstance().setSrpDisplayType(DisplayType.LIST);
        startSrpSearch(uri, searchCriteria);
    }

    /**
     * Marks the flow as a login link, then runs a nearby-homes search through the normal parse.
     * continueSrpSearch then opens recent or nearby results with skipGoLogin set.
     */
    private void startLoginDeepLink(Uri uri)
    {
        mLoginLink = true;
        BuySearchCriteria searchCriteria = AbstractSearchCriteria.forNearbyHomesMapView();
        startSrpSearch(uri, searchCriteria);
    }

    /**
     * Sends an app-launch event with the view fixed to listing details, the cid and gclid from the
     * URL, the URL itself, the referrer when known, and the notification opt-in parameter.
     */
    private void trackLdpLaunch(String originalTrackingUrl)
    {

        String referrerId = getReferrerId(originalTrackingUrl);
        String gClickId = getGoogleClickId(originalTrackingUrl);
        String referrerUrl = originalTrackingUrl;

        AnalyticEventBuilder track = new AnalyticEventBuilder().setAction(Action.APP_LAUNCH)
                .setSource(Source.DEEP_LINK)
                .setCurrentView(CurrentView.LDP)
                .setReferrerId(referrerId)
                .setGclId(gClickId)
                .setAppLaunchUrl(referrerUrl);

        if (Strings.isNonEmpty(mOriginalReferrer))
        {
            track.setOriginalReferrer(mOriginalReferrer);
        }
        MainApplication.getInstance().getNotificationsManager().addNotificationOptInTrackingParameter(this, track);
        track.send();

    }

    /**
     * Sends up to two events for the same URL, one for recognized path segments and one for
     * unrecognized ones. Each is sent only when its list is non-empty.
     */
    private void trackSearchUrlPathSegments(String originalTrackingUrl)
    {

        List<String> knownSegments = SrpPathProcessors.getRecognizedOrUnRecognizedSearchUrlPathSegments(originalTrackingUrl, true);
        if (knownSegments != null && !knownSegments.isEmpty())
        {
            AnalyticEventBuilder kseb = new AnalyticEventBuilder().setAction(Action.SEARCH_RECOGNIZED_PATH_SEGMENTS)
                    .setSearchRecognizedPathSegments(knownSegments)
                    .setSource(Source.DEEP_LINK)
                    .setCurrentView(getCurrentView())
                    .setReferrerId(getReferrerId(originalTrackingUrl))
                    .setGclId(getGoogleClickId(originalTrackingUrl))
                    .setAppLaunchUrl(originalTrackingUrl);

            if (Strings.isNonEmpty(mOriginalReferrer))
            {
                kseb.setOriginalReferrer(mOriginalReferrer);
            }
            kseb.send();

        }

        List<String> unrecognizedSegments = SrpPathProcessors.getRecognizedOrUnRecognizedSearchUrlPathSegments(originalTrackingUrl, false);
        if (unrecognizedSegments != null && !unrecognizedSegments.isEmpty())
        {
            AnalyticEventBuilder useb = new AnalyticEventBuilder().setAction(Action.SEARCH_UNRECOGNIZED_PATH_SEGMENTS)
                    .setSearchUnRecognizedPathSegments(unrecognizedSegments)
                    .setSource(Source.DEEP_LINK)
                    .setCurrentView(getCurrentView())
                    .setReferrerId(getReferrerId(originalTrackingUrl))
                    .setGclId(getGoogleClickId(originalTrackingUrl))
                    .setAppLaunchUrl(originalTrackingUrl);

            if (Strings.isNonEmpty(mOriginalReferrer))
            {
                useb.setOriginalReferrer(mOriginalReferrer);
            }
            useb.send();

        }


    }

    /**
     * Same event as trackLdpLaunch except that the view comes from getCurrentView, which follows
     * the stored display type.
     */
    private void trackSrpLaunch(String originalTrackingUrl)
    {

        String referrerId = getReferrerId(originalTrackingUrl);
        String gClickId = getGoogleClickId(originalTrackingUrl);
        String referrerUrl = originalTrackingUrl;

        AnalyticEventBuilder track = new AnalyticEventBuilder().setAction(Action.APP_LAUNCH)
                .setSource(Source.DEEP_LINK)
                .setCurrentView(getCurrentView())
                .setReferrerId(referrerId)
                .setGclId(gClickId)
                .setAppLaunchUrl(referrerUrl);
        if (Strings.isNonEmpty(mOriginalReferrer))
        {
            track.setOriginalReferrer(mOriginalReferrer);
        }
        MainApplication.getInstance().getNotificationsManager().addNotificationOptInTrackingParameter(this, track);
        track.send();
    }

    /**
     * Called from LocationParserCallbacks with the state saved by startSrpSearch. mSavedListings
     * is checked first, then mLoginLink, so a favorites link for a logged-out user, which sets
     * both, waits for saved listings.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    void continueSrpSearch(Context cxt, LocationSearchCriteria locationCriteria, String description, String queryUrlString, FormSearchCriteria searchCriteria)
    {
        // Clearing the id and save date makes the criteria a new search rather than an edit of a
        // saved one.
        if (searchCriteria != null)
        {
            if (locationCriteria != null)
            {
                searchCriteria.setLocationCriteria(locationCriteria);
            }

            if (Strings.isNonEmpty(description))
            {
                searchCriteria.setDescription(description);
            }

            // Clear the saved search id and save date
            searchCriteria.clearIdAndSaveDate();
        }

        // Stores the query URL and asks for a server update. onSavedListingsLoaded then opens the
        // list, and no intent is started here.
        if (mSavedListings)
        {
            SavedListings sl = SavedListings.getInstance();
            if (sl != null)
            {
                sl.setSavedListingsLoadedCallback(this);
                sl.requestServerUpdate(null);
            }
            mSavedListingsUri = queryUrlString;
            return;
        }

        Intent intent;
        if (mLoginLink)
        {
            intent = AbstractSearchIntents.getInstance().intentForRecentOrNearbyForSale();
        }
        else
        {
            intent = AbstractSearchIntents.getInstance().intentFor(searchCriteria);
        }

        // setFlags replaces every flag the intent carried, so the intent's own flags are kept only
        // while mIntentFlags is 0.
        if (mIntentFlags != 0)
        {
            intent.setFlags(mIntentFlags);
        }

        if (Strings.isNonEmpty(queryUrlString))
        {
            intent.putExtra("originator", queryUrlString);
        }

        if (mLoginLink)
        {
            intent.putExtra("skipGoLogin", true);
        }

        cxt.startActivity(intent);
    }

    /**
     * Routes an app-domain URI by its path segments. The special paths are checked first: street
     * peek, login, favorites, save search, save listing, lead form. Then come sale, rental,
     * listing details and shared-email paths with at least two segments. Shorter paths open recent
     * or nearby for-sale results. A two-segment path that matches none of these opens nothing.
     */
    protected void goForWebLink(Uri realtorUri)
    {
        List<String> queryUrlSegments = realtorUri.getPathSegments();
        if (RdcWebUrlUtils.isStreetPeekPath(queryUrlSegments))
        {
            MainApplication.getInstance().getSettings().setLastSelectedSignSnapTab(null);
            // Clears the last selected tab, then opens street peek with the app start screen
            // underneath it in the back stack.
            startActivityWithSrpActivityInBackStack(RealtorSignSnapStreetPeekActivity.getActivityLaunchIntent(this), this);
        }
        else if (RdcWebUrlUtils.isLoginOrSignUpPath(queryUrlSegments))
        {
            startLoginDeepLink(realtorUri);
        }
        else if (RdcWebUrlUtils.isFavoriteListingsPath(queryUrlSegments))
        {

            // Active users go straight to the favorites flow. Others set the same favorites state,
            // so after login the saved listings flow still runs.
            if (MainApplication.getInstance().getUserStore().getUserStatus() == UserStatus.ACTIVE_USER)
            {
                startFavoriteListingDeepLink(realtorUri);
            }
            else
            {

                mSavedListings = true;
                SettingStore.getInstance().setSrpDisplayType(DisplayType.LIST);
                startLoginDeepLink(realtorUri);
            }
        }
        else if (RdcWebUrlUtils.isSaveSearchPath(queryUrlSegments))
        {
            handleSaveSearchDeepLink();

        }
        else if (RdcWebUrlUtils.isSaveListingPath(queryUrlSegments))
        {
            handleSaveListingDeepLink();
        }
        else if (RdcWebUrlUtils.isShowLeadFormPath(queryUrlSegments))
        {
            handleShowLeadFormDeepLink();
        }
        else if (queryUrlSegments.size() >= 2)
        {

            // All four checks use only the first segment, and the order of the branches below
            // decides ties: sale wins over rental, and rental over listing details.
            boolean isRental = RdcWebUrlUtils.isHomesForRentalSearchPath(queryUrlSegments.get(0));
            boolean isApartment = RdcWebUrlUtils.isApartmentForRentalSearchPath(queryUrlSegments.get(0));
            boolean isSale = RdcWebUrlUtils.isForSaleSearchPath(queryUrlSegments.get(0));
            boolean isLdp = RdcWebUrlUtils.isLdpPath(queryUrlSegments.get(0));


            if (isSale)
            {
                FormSearchCriteria formSearchCriteria = AbstractSearchCriteria.forNewSaleSearch();
                /**
                 * Price range support in the url
                 */
                int[] priceRange = getSearchPriceRange(realtorUri);
                // getSearchPriceRange always returns two entries, so both prices are set, with 0
                // where the URL had none.
                if (priceRange != null && priceRange.length == 2)
                {
                    formSearchCriteria.setMinPrice(priceRange[0]);
                    formSearchCriteria.setMaxPrice(priceRange[1]);
                }
                startSrpSearch(realtorUri, formSearchCriteria);
            }
            else if (isRental || isApartment)
            {
                FormSearchCriteria formSearchCriteria = AbstractSearchCriteria.forNewRentalSearch();
                // The list starts with single family, condo or townhome, and other. Apartment
                // links put apartment first, giving four types.
                List<PropertyType> propertyTypes = new ArrayList<>(Arrays.asList(PropertyType.single_family,
                        PropertyType.mapi_condo_townhome,
                        PropertyType.other));
                if (isApartment)
                {
                    propertyTypes.add(0, PropertyType.apartment);
                }
                formSearchCriteria.setPropertyTypes(propertyTypes);
                startSrpSearch(realtorUri, formSearchCriteria);
            }
            else if (isLdp)
            {
                // Adds CLEAR_TOP to whatever flags the launch intent already has.
                Intent ldpIntent = ListingDetailActivityIntent.getLaunchIntent(realtorUri);
                int flags = ldpIntent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP;
                ldpIntent.setFlags(flags);
                startActivity(ldpIntent);
                trackLdpLaunch(realtorUri.toString());
            }
            else
            {
                // An email-shared listing opens by id with no plan id and as a non-rental. A first
                // segment matching none of the checks opens nothing.
                if (queryUrlSegments.get(0).equalsIgnoreCase(RDC_LDP_URL_PATH_4_SHARED_EMAIL))
                {
                    /**
                     * Listing shared by email: /prop/<mpr id>
                     */
                    String emailRedirectedUrlMprId = getMprIdFromEmailRedirectedLink(realtorUri);
                    launchListingDetails(this, realtorUri.toString(), emailRedirectedUrlMprId, null, false);
                }
            }

        }
        else
        {
            // NEW_TASK is set here because no other flags from this path apply. The launch is
            // tracked only when an intent was returned.
            Intent intent = AbstractSearchIntents.getInstance().intentForRecentOrNearbyForSale();
            if (intent != null)
            {
                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                trackSrpLaunch(realtorUri.toString());
            }
        }
    }

    /**
     * Routes the launch intent, then always queues finish with doFinish. Asynchronous work,
     * meaning the redirect hops and the saved-listings load, completes on callbacks that run after
     * this activity has been asked to finish.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String action = intent.getAction();

        if (INTENT_SEARCH_PROPERTIES.equalsIgnoreCase(action))
        {
            goForGoogleNow(intent);
            // The referrer for the search action comes from the calling app, not from an extra.
            Uri originalReferrer = ActivityCompat.getReferrer(this);
            mOriginalReferrer = originalReferrer == null ? null : originalReferrer.toString();
        }
        else
        {
            // Without a URI extra nothing is routed and the activity only finishes.
            Uri realtorUri = intent.getParcelableExtra(REALTOR_DOT_COM_URI);
            mOriginalReferrer = intent.getStringExtra(ORIGINAL_REFERRER);
            if (realtorUri != null)
            {
                // check if we have to follow redirect
                if (RdcWebUrlUtils.isRDCDomain(realtorUri.getHost()))
                {
                    goForWebLink(realtorUri);
                }
                else
                {
                    // A host outside the app domain that is not a redirect host just brings the
                    // app up with no target.
                    if (isRedirectRequired(realtorUri))
                    {
                        performRedirect(realtorUri);
                    }
                    else
                    {
                        goForEmailLink();
                    }
                }
            }
        }
        doFinish();
    }

    /**
     * The saved listings callback now also reports a failed load; this router opens nothing then.
     */
    @Override
    public void onSavedListingsLoadFailed()
    {
    }

    /**
     * Opens favorites after the saved listings refresh. A valid, unexpired ids parameter gives an
     * id search titled from the link; otherwise the full saved list opens. Both sort by
     * OPEN_HOUSE_DESC.
     */
    @Override
    public void onSavedListingsLoaded()
    {
        String uniqueIdsString = null;
        String expiryTime = null;
        String title = null;
        if (mSavedListingsUri != null)
        {
            // Turns encoded ampersands back into separators so the parameters parse. For example
            // "…?ids=a,b%26title=x" becomes "…?ids=a,b&title=x".
            mSavedListingsUri = mSavedListingsUri.replace("%26", "&");
            Uri queryUrl = Uri.parse(mSavedListingsUri);
            uniqueIdsString = queryUrl.getQueryParameter("ids");
            expiryTime = queryUrl.getQueryParameter("expiry");
            title = queryUrl.getQueryParameter("title");
        }

        Intent intent;
        if (uniqueIdsString != null && !uniqueIdsString.isEmpty() && !isDeepLinkExpired(expiryTime))
        {
            // Each comma-separated id becomes a for-sale PropertyIndex. String.split keeps empty
            // middle entries such as in "a,,b" but drops trailing ones.
            String [] pendingSavedIds = uniqueIdsString.split(",");
            Set<PropertyIndex> indexes = new HashSet<>();
            for (String pendingSaveId : pendingSavedIds)
            {
                PropertyIndex pendingSavePropertyIndex = new PropertyIndex(PropertyStatus.for_sale,
                        pendingSaveId, null, null, null, null);
                indexes.add(pendingSavePropertyIndex);

            }

            IdSearchCriteria searchCriteria = AbstractSearchCriteria.forFavoriteListings(indexes, SortStyle.OPEN_HOUSE_DESC);

            intent = AbstractSearchIntents.getInstance().intentFor(searchCriteria);
            intent.putExtra("searchTitleDeepLink", title);
        }
        else
        {
            intent = AbstractSearchIntents.getInstance().intentForFavoriteListings(SavedListings.getInstance(), SortStyle.OPEN_HOUSE_DESC);
        }

        // Both branches mark the intent as a favorites deep link and apply the same flags,
        // originator and skipGoLogin extras as continueSrpSearch.
        intent.putExtra("favoriteListingsDeepLink", true);

        if (mIntentFlags != 0)
        {
            intent.setFlags(mIntentFlags);
        }
        if (Strings.isNonEmpty(mSavedListingsUri))
        {
            intent.putExtra("originator", mSavedListingsUri);
        }

        if (mLoginLink)
        {
            intent.putExtra("skipGoLogin", true);
        }
        startActivity(intent);
    }

    /**
     * Saves the URI and criteria for the callbacks before the parse starts, then sends the segment
     * events and the launch event. The parse result arrives later through LocationParserCallbacks.
     */
    protected void startSrpSearch(Uri realtorUri, FormSearchCriteria formSearchCriteria)
    {
        // Flags for the results screen: reuse it if it is on top, bring it to the front, and clear
        // the task it starts in.
        mIntentFlags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK;

        mQueryUrl = realtorUri.toString();
        mSearchCriteria = formSearchCriteria;

        new LocationParser(this, false).go(getLocationalSearchTextFromUri(realtorUri), new LocationParserCallbacks());

        /**
         * Track recognized and unrecognized search url segments
         */
        trackSearchUrlPathSegments(realtorUri.toString());

        /**
         * Track srp search url
         */
        trackSrpLaunch(realtorUri.toString());

    }

}
