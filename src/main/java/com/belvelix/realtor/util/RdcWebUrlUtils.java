/*
 * Static helpers for the listing site's web links. They build a search page URL and title from
 * search criteria, and pull values out of incoming links: query parameters, a location phrase, or
 * an id inside an emailed link. They also classify a link by its host or by its path segments.
 * Most path checks take a Uri's segments and compare one to three fixed names without regard to
 * case. The single-string overloads at the end test one segment. Host checks compare the whole
 * host with fixed lists, so a host with an extra subdomain does not match.
 */
package com.belvelix.realtor.util;

import android.net.Uri;
import android.net.UrlQuerySanitizer;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.BuySearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.criteria.RentSearchCriteria;
import com.belvelix.realtor_core.utils.Strings;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RdcWebUrlUtils {
    public static final String COLLABORATORS = "collaborators";
    public static final String CRIME_LAYER_VALUE = "crime";
    public static final String DISTRICT_SCHOOL_LAYER_VALUE = "district";
    public static final String ELEMENTARY_SCHOOL_LAYER_VALUE = "elementary";
    public static final String FAVORITE_EXPIRY_KEY = "expiry";
    public static final String FAVORITE_IDS_KEY = "ids";
    public static final String FAVORITE_TITLE_KEY = "title";
    public static final String FLOOD_LAYER_VALUE = "flood";
    public static final String HIGH_SCHOOL_LAYER_VALUE = "high";
    public static final String LAYER_KEY = "layer";
    public static final String LAYER_OPTIONS = "layer_options";
    public static final String MIDDLE_SCHOOL_LAYER_VALUE = "middle";
    public static final String MY_ACCOUNT = "myaccount";
    public static final String NOISE_LAYER_VALUE = "noise";
    public static final String ONLINE_FRAUD_ALERT_PATH = "onlinefraudalert";
    public static final String PRIVATE_SCHOOL_LAYER_VALUE = "private";
    public static final String PROFILE = "profile";
    public static final String SCHOOL_LAYER_VALUE = "schools";
    public static final String VIEW_KEY = "view";
    public static final String VIEW_VALUE = "map";

    private static final String FAVORITE_LISTINGS_PATH = "myfavorites";
    private static final String FOR_RENTAL_SEARCH_URL_PATH = "homesforrent";
    private static final String HOMES = "homes";
    private static final String HOST_DEBUG_SHORTENED_URL = "d.short.example";
    private static final String HOST_PROD_SHORTENED_URL = "n.short.example";
    private static final String HOST_QA_SHORTENED_URL = "q.short.example";
    private static final String HOST_RESPONSYS_MARKETING_ALERT = "consumer.homesite.example";
    private static final String HOST_SENDGRID_HOME_ALERT = "link.homesite.example";
    private static final String HOST_SENDGRID_SEND_A_FRIEND = "saflink.homesite.example";
    private static final String LOGIN_PATH = "login";
    private static final String MORTGAGE_CALC_PATH = "mortgagecalc";
    private static final String NOISE_PATH = "noise";
    private static final String NOTIFICATION_SETTINGS_PATH = "notificationsettings";
    private static final String OVERRIDE_CONFIG = "override_config";
    private static final String QA_RDC_WEB_HOST = "qam.www.homesite.example";
    private static final String RDC_QAM_WEB_HOST = "qa.homesite.example";
    private static final String RDC_WEB_HOST = "www.obdato.com";
    private static final String SAVED = "saved";
    private static final String SAVE_LISTING_PATH = "savelisting";
    private static final String SAVE_SEARCH_PATH = "savesearch";
    private static final String SCHEDULE_TOUR_PATH = "schedule_tour";
    private static final String SHOW_COMMUTE_SEARCH_PANEL_PATH = "commutesearch";
    private static final String SHOW_LEADFORM_PATH = "showleadform";
    private static final String SIGNUP_PATH = "signup";
    private static final String STREET_PEEK_PATH = "streetpeek";
    private static final String USER_FEEDBACK_PATH = "userFeedback";
    /**
     * The last three entries are literals equal to the three HOST_*_SHORTENED_URL constants, so
     * changing one of those constants does not change this list.
     */
    private static final String[] VALID_REDIRECT_HOSTS = {HOST_SENDGRID_SEND_A_FRIEND,
            HOST_SENDGRID_HOME_ALERT, HOST_RESPONSYS_MARKETING_ALERT, "d.short.example", "q.short.example",
            "n.short.example"};
    /**
     * Matches "/prop/" followed by five digits, an optional hyphen and five more digits anywhere
     * in a path. For example, "/prop/12345-67890" captures "12345-67890".
     */
    private static final Pattern LDP_EX_QUERY_MPR_ID_IN_EMAIL =
            Pattern.compile("/prop/(\\d{5,5}-?\\d{5,5})");
    /**
     * Despite the name, isOverride compares these entries with the Uri host, so "override_config"
     * matches only as a whole host name.
     */
    private static final String[] OVERRIDE_PATHS = {"d.short.example", OVERRIDE_CONFIG};

    /**
     * Throwing here means even reflective instantiation fails; every member is static.
     */
    private RdcWebUrlUtils() {
        throw new IllegalStateException("Static helper class, do not instantiate this class!");
    }

    /**
     * Appends at most one location segment, chosen by the search method. A zip code is appended as
     * is. A city or county has its spaces turned into hyphens and is joined to the state with an
     * underscore, so "San Jose" with "CA" gives "/San-Jose_CA". A missing part, or any other
     * search method, appends nothing, which leaves the URL at the search root.
     */
    private static void appendLocationPath(final StringBuilder pStringBuilder,
            final LocationSearchCriteria pLocationCriteria) {

        final SearchMethod searchMethod = pLocationCriteria.getSearchMethod();
        if (searchMethod == SearchMethod.ZIPCODE) {
            pStringBuilder.append("/");
            pStringBuilder.append(pLocationCriteria.getPostalCode());
        } else if (searchMethod == SearchMethod.CITY) {
            final String city = pLocationCriteria.getCity();
            final String state = pLocationCriteria.getState();
            if (city != null && state != null) {
                pStringBuilder.append(
                        String.format("/%1$s_%2$s", city.replace(" ", "-"), state));
            }
        } else if (searchMethod == SearchMethod.COUNTY) {
            final String county = pLocationCriteria.getCounty();
            final String state = pLocationCriteria.getState();
            if (county != null && state != null) {
                pStringBuilder.append(
                        String.format("/%1$s_%2$s", county.replace(" ", "-"), state));
            }
        } else if (searchMethod == SearchMethod.STATE) {
            final String state = pLocationCriteria.getState();
            if (state != null) {
                pStringBuilder.append(String.format("/%1$s", state));
            }
        }
    }

    /**
     * Unregistered parameters must be allowed, or the sanitizer would drop gclid. getValue returns
     * null when the parameter is absent.
     */
    public static String getGoogleClickId(String urlRequestString) {
        final UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        sanitizer.setAllowUnregisteredParamaters(true);
        sanitizer.parseUrl(urlRequestString);
        return sanitizer.getValue("gclid");
    }

    /**
     * Order matters: the single-segment favorites and login or signup checks come before the
     * general case. The signup page also returns LOGIN_PATH. For two or more segments, the second
     * one is returned with hyphens and underscores turned into spaces, so
     * "/realestateandhomes-search/San-Jose_CA" gives "San Jose CA". An empty path, or any other
     * single segment, gives null.
     */
    public static String getLocationalSearchTextFromUri(final Uri pRequestedPageUrl) {
        final List<String> indexSegmentPathSegment = pRequestedPageUrl.getPathSegments();
        if (indexSegmentPathSegment.size() == 1 && indexSegmentPathSegment.get(0)
                .equalsIgnoreCase(FAVORITE_LISTINGS_PATH)) {
            return FAVORITE_LISTINGS_PATH;
        } else if (isLoginOrSignUpPath(indexSegmentPathSegment)) {
            return LOGIN_PATH;
        } else if (indexSegmentPathSegment.size() > 1) {
            return indexSegmentPathSegment.get(1).replace('-', ' ').replace('_', ' ');
        }
        return null;
    }

    /**
     * find searches the whole path rather than requiring a full match. The hyphen is removed from
     * the capture, so "/prop/12345-67890" yields "1234567890". A path without the pattern yields
     * null.
     */
    public static String getMprIdFromEmailRedirectedLink(final Uri pUrl) {
        final String path = pUrl.getPath();
        final Matcher m = LDP_EX_QUERY_MPR_ID_IN_EMAIL.matcher(path);
        String mprId = null;
        if (m.find()) {
            mprId = m.group(1).replace("-", "");
        }

        return mprId;
    }

    /**
     * Builds a localized heading plus " - " and the formatted address. The result is an empty
     * string for null or unsupported criteria, and for supported criteria that are neither buy nor
     * rent.
     */
    public static String getRDCWebPageTitleForSearchCriteria(
            final AbstractSearchCriteria pSearchCriteria) {
        String webPageTitle = "";
        if (pSearchCriteria != null && pSearchCriteria.isAppIndexSupportedSearch()) {
            if (pSearchCriteria instanceof BuySearchCriteria) {
                webPageTitle = MainApplication.getInstance()
                        .getApplicationContext()
                        .getString(
                                R.string.homes_for_sale) + " - " + ((FormSearchCriteria) pSearchCriteria).getLocationCriteria()
                        .getFormattedAddress();
            } else if (pSearchCriteria instanceof RentSearchCriteria) {
                webPageTitle = MainApplication.getInstance()
                        .getApplicationContext()
                        .getString(
                                R.string.rentals) + " - " + ((FormSearchCriteria) pSearchCriteria).getLocationCriteria()
                        .getFormattedAddress();
            }
        }
        return webPageTitle;
    }

    public static Uri getRDCWebUrlForSearchCriteria(final AbstractSearchCriteria pSearchCriteria) {
        final StringBuilder fullUrlStringBuilder;
        if (pSearchCriteria != null && pSearchCriteria.isAppIndexSupportedSearch()) {
            fullUrlStringBuilder = new StringBuilder("http://");
            fullUrlStringBuilder.append(RDC_WEB_HOST);
            fullUrlStringBuilder.append("/");
            if (pSearchCriteria instanceof BuySearchCriteria) {
                fullUrlStringBuilder.append("realestateandhomes-search");
                appendLocationPath(fullUrlStringBuilder, ((BuySearchCriteria) pSearchCriteria).getLocationCriteria());
            } else if (pSearchCriteria instanceof RentSearchCriteria) {
                fullUrlStringBuilder.append(FOR_RENTAL_SEARCH_URL_PATH);
                appendLocationPath(fullUrlStringBuilder, ((RentSearchCriteria) pSearchCriteria).getLocationCriteria());
            }
        } else {
            fullUrlStringBuilder = null;
        }
        return fullUrlStringBuilder != null ? Uri.parse(fullUrlStringBuilder.toString()) : null;
    }

    /**
     * Same parsing as getGoogleClickId, but reads the cid parameter; null when it is absent.
     */
    public static String getReferrerId(String urlRequestString) {
        final UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        sanitizer.setAllowUnregisteredParamaters(true);
        sanitizer.parseUrl(urlRequestString);
        return sanitizer.getValue("cid");
    }

    /**
     * True only for exactly the three segments myaccount/profile/collaborators, compared without
     * regard to case.
     */
    public static boolean isCoBuyerInvitationPath(final List<String> pPathSegments) {
        return pPathSegments.size() == 3 && MY_ACCOUNT.equalsIgnoreCase(pPathSegments.get(0)) && PROFILE.equalsIgnoreCase(
                pPathSegments.get(1)) && COLLABORATORS.equalsIgnoreCase(pPathSegments.get(2));
    }

    /**
     * Anything after a '?' inside the single segment is ignored before comparing, so
     * "myfavorites?x" still matches. The String overload below does not strip it.
     */
    public static boolean isFavoriteListingsPath(final List<String> pPathSegments) {
        return pPathSegments.size() == 1 && FAVORITE_LISTINGS_PATH.equalsIgnoreCase(
                pPathSegments.get(0).split("\\?")[0]);

    }

    /**
     * Takes a page-type string rather than a segment list, and matches "realestateandhomes-detail"
     * without regard to case.
     */
    public static boolean isLdpPath(final String pRdcPageType) {
        return "realestateandhomes-detail".equalsIgnoreCase(pRdcPageType);
    }

    /**
     * Page types of the search roots, named as the search url processors know them: for sale
     * "realestateandhomes-search", rentals "homesforrent", apartments "apartments".
     */
    public static boolean isForSaleSearchPath(final String pRdcPageType) {
        return "realestateandhomes-search".equalsIgnoreCase(pRdcPageType);
    }

    public static boolean isHomesForRentalSearchPath(final String pRdcPageType) {
        return FOR_RENTAL_SEARCH_URL_PATH.equalsIgnoreCase(pRdcPageType);
    }

    public static boolean isApartmentForRentalSearchPath(final String pRdcPageType) {
        return "apartments".equalsIgnoreCase(pRdcPageType);
    }

    /**
     * Also used by getLocationalSearchTextFromUri; requires exactly one segment equal to login or
     * signup.
     */
    public static boolean isLoginOrSignUpPath(final List<String> pPathSegments) {
        return pPathSegments.size() == 1 && (LOGIN_PATH.equalsIgnoreCase(
                pPathSegments.get(0)) || SIGNUP_PATH.equalsIgnoreCase(pPathSegments.get(0)));

    }

    public static boolean isMortgageCalcPath(final List<String> pPathSegments) {
        return pPathSegments.size() == 1 && MORTGAGE_CALC_PATH.equalsIgnoreCase(pPathSegments.get(0));

    }

    public static boolean isNoisePath(final List<String> pPathSegments) {
        return pPathSegments.size() == 1 && NOISE_PATH.equalsIgnoreCase(pPathSegments.get(0));

    }

    public static boolean isNotificationSettings(final List<String> pPathSegments) {
        return pPathSegments.size() == 1 && NOTIFICATION_SETTINGS_PATH.equalsIgnoreCase(
                pPathSegments.get(0));

    }

    /**
     * Unlike the other checks, this looks at every segment and matches a substring with
     * case-sensitive contains. Any segment that contains "onlinefraudalert" counts, wherever it
     * appears.
     */
    public static boolean isOnlineFraudAlertPath(final List<String> pPathSegments) {
        boolean isPath = false;
        for (String path : pPathSegments) {
            if (path.contains(ONLINE_FRAUD_ALERT_PATH)) {
                isPath = true;
                break;
            }
        }
        return isPath;
    }

    /**
     * A null Uri or an empty host gives false; otherwise the host must equal one entry of
     * OVERRIDE_PATHS, ignoring case.
     */
    public static boolean isOverride(final Uri pUri) {
        if (pUri == null) {
            return false;
        }
        String host = pUri.getHost();
        if (Strings.isEmpty(host)) {
            return false;
        }
        for (String text : OVERRIDE_PATHS) {
            if (text.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whole-host match against the three web host constants, so a different subdomain of the same
     * site gives false. A null host also gives false.
     */
    public static boolean isRDCDomain(final String pHost) {
        return pHost != null && (pHost.equalsIgnoreCase(RDC_WEB_HOST) || pHost.equalsIgnoreCase(
                QA_RDC_WEB_HOST) || pHost.equalsIgnoreCase(RDC_QAM_WEB_HOST));
    }

    /**
     * True only when the host equals one entry of VALID_REDIRECT_HOSTS, ignoring case. A null Uri
     * or an empty host gives false.
     */
    public static boolean isRedirectionRequired(final Uri pUri) {
        if (pUri == null) {
            return false;
        }
        String host = pUri.getHost();
        if (Strings.isEmpty(host)) {
            return false;
        }
        for (String text : VALID_REDIRECT_HOSTS) {
            if (text.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSaveListingPath(final List<String> pPathSegments) {
        return pPathSegments.size() == 1 && SAVE_LISTING_PATH.equalsIgnoreCase(pPathSegments.get(0));

    }

    public static boolean isSaveSearchPath(final List<String> pPathSegments) {
        return pPathSegments.size() == 1 && SAVE_SEARCH_PATH.equalsIgnoreCase(pPathSegments.get(0));

    }

    /**
     * True only for exactly the three segments myaccount/saved/homes, compared without regard to
     * case.
     */
    public static boolean isSavedHomesPath(final List<String> pPathSegments) {
        return pPathSegments.size() == 3 && MY_ACCOUNT.equalsIgnoreCase(pPathSegments.get(0)) && SAVED.equalsIgnoreCase(
                pPathSegments.get(1)) && HOMES.equalsIgnoreCase(pPathSegments.get(2));
    }

    public static boolean isScheduleTour(final List<String> pPathSegments) {
        return pPathSegments.size() == 1 && SCHEDULE_TOUR_PATH.equalsIgnoreCase(pPathSegments.get(0));
    }

    public static boolean isShowCommuteSearchPanelPath(final List<String> pPathSegments) {
        return pPathSegments.size() == 1 && SHOW_COMMUTE_SEARCH_PANEL_PATH.equalsIgnoreCase(
                pPathSegments.get(0));

    }

    public static boolean isShowLeadFormPath(final List<String> pPathSegments) {
        return pPathSegments.size() == 1 && SHOW_LEADFORM_PATH.equalsIgnoreCase(pPathSegments.get(0));

    }

    public static boolean isStreetPeekPath(final List<String> pPathSegments) {
        return pPathSegments.size() == 1 && STREET_PEEK_PATH.equalsIgnoreCase(pPathSegments.get(0));

    }

    public static boolean isUserFeedback(final List<String> pPathSegments) {
        return pPathSegments.size() == 1 && USER_FEEDBACK_PATH.equalsIgnoreCase(pPathSegments.get(0));

    }

    /**
     * Compares one segment as is, without stripping a '?' suffix the way the list overload does.
     */
    public static boolean isFavoriteListingsPath(final String pPathSegment) {
        return FAVORITE_LISTINGS_PATH.equalsIgnoreCase(pPathSegment);

    }

    /**
     * Single-segment form of the check above; true for login or signup, ignoring case.
     */
    public static boolean isLoginOrSignUpPath(final String pPathSegment) {
        return LOGIN_PATH.equalsIgnoreCase(pPathSegment) || SIGNUP_PATH.equalsIgnoreCase(pPathSegment);

    }
}
