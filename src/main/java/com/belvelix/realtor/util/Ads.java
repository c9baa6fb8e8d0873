/*
 * Builds Google Ad Manager banner views for property search result lists, with targeting extras
 * taken from the user's search. getHandler picks a rental, sold or for-sale Handler from the
 * search criteria. makeCriteria copies the location, price, bed, bath and lot filters into a
 * Criteria. bindAdView turns that Criteria into a Bundle of key/value extras, creates the ad view
 * and starts the load. Each subclass adds its own price bucket keys and names its ad unit through
 * getUnitId, which reads the Criteria position, so mCriteria must be set before the view is built.
 */
package com.belvelix.realtor.util;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.util.Phone;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.realtor.R;
import com.belvelix.realtor.config.ServerConfig;
import com.belvelix.realtor.location.RealtorLocationManager;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.BuySearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotSize;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.utils.Strings;

import java.text.DecimalFormat;

/**
 * Responsible for generating ads.
 *
 */
public class Ads {
    /**
     * Package-visible so AdsListener logs under the same tag.
     */
    static final String LOG_TAG = "Ads";

    private static final String ANDROID = "android_";
    private static final String PLATFORM_PHONE = "APP_PH";
    private static final String PLATFORM_TABLET = "APP_TAB";
    private static final String DEVICE_PHONE = "PH";
    private static final String DEVICE_TABLET = "TAB";
    private static final String APP_VERSION = "APP_VER";

    private static final String AD_JY_VALUE = "YOUR_JY_VALUE";
    private static final String SECTION = "SRPLIST";

    private static final int AMAZON_AD_HEIGHT = 50;
    private static final int AMAZON_AD_WIDTH = 320;
    private static final String AMAZON_SLOT_UUID_320_50 = "YOUR_AMAZON_SLOT_UUID";

    /**
     * Formats coordinates to four decimals with no forced integer digit: 37.77493 becomes
     * "37.7749" and 0.5 becomes ".5000".
     */
    private static final DecimalFormat df = new DecimalFormat("#.0000");
    private static final String cityEscapedTo = "_";
    /**
     * Each run of punctuation and each run of whitespace becomes one underscore, so "New York"
     * becomes "New_York" and "St. Louis" becomes "St__Louis", because the period and the space are
     * separate runs.
     */
    private static final String cityEscapePattern1 = "\\p{Punct}+|\\s+";

    /**
     * Public interface for handling ad view events.
     */
    public interface ViewListener {
        /** Called when an ad is received */
        void onReceiveAd(View adView);
        /** Called when there was an error receiving an ad */
        void onReceiveAdFailed(View adView);
        /** Called when an ad is clicked */
        void onAdClick(View view);
    }

    /**
     * Abstract ad handler
     */
    public abstract static class Handler {
        protected Context mContext;
        protected ISettings mSettings;
        final ServerConfig serverConfig = ServerConfig.getInstance();
        /**
         * Set only by the search constructor; the listing constructor leaves it null.
         */
        FormSearchCriteria searchCriteria;
        ListingDetail mListingDetail;
        /**
         * Criteria of the ad being built; makeCriteria and bindAdView set it, and the subclasses'
         * getUnitId reads its position.
         */
        Criteria mCriteria;

        public Handler(final FormSearchCriteria inSearchCriteria, final Context context, final ISettings inSettings) {
            searchCriteria = inSearchCriteria;
            mContext = context;
            mSettings = inSettings;
        }

        /**
         * With this constructor searchCriteria stays null, so makeCriteria and getLocationCriteria
         * need the search constructor instead.
         */
        public Handler(final ListingDetail inListingDetail, final Context context, final ISettings inSettings) {
            mListingDetail = inListingDetail;
            mContext = context;
            mSettings = inSettings;
        }

        /* Protected Methods */

        protected static void addExtra(final Bundle inBundle, final String key, final String value) {
            // Empty values are still sent, as the literal text "null", so every key passed through
            // here is present in the request.
            if (Strings.isEmpty(value)) {
                inBundle.putString(key, "null");
            } else {
                inBundle.putString(key, value);
            }
        }

        /* Private Methods */

        private AdManagerAdView getPublisherAdView(final Context context, final Ads.ViewListener listener, Bundle adRequestExtras) {
            // Creates the view, adds platform and zip targeting to the extras, starts the load,
            // then reserves space for the banner while it arrives.
            final AdManagerAdView publisherAdView = new AdManagerAdView(context);

            // getUnitId reads mCriteria, which bindAdView stores before calling here.
            publisherAdView.setAdUnitId(getUnitId());
            // replace with non fluid ad if fluid ads are disabled
            if (mSettings.isFluidAdEnabled()) publisherAdView.setAdSizes(com.google.android.gms.ads.AdSize.FLUID, com.google.android.gms.ads.AdSize.BANNER);
            else publisherAdView.setAdSize(AdSize.BANNER);
            publisherAdView.setLongClickable(false);
            // AdsListener forwards load, failure and click events to the caller's listener, which
            // may be null.
            publisherAdView.setAdListener(new AdsListener(publisherAdView, listener));
            publisherAdView.setId(R.id.ad_view);
            // PLATFORM is APP_PH on phones and APP_TAB on tablets, through getDeviceCode.
            addExtra(adRequestExtras, "PLATFORM",
                    getDeviceCode(context).equalsIgnoreCase(DEVICE_PHONE) ?
                            PLATFORM_PHONE : PLATFORM_TABLET);

            // SRPZIP1 comes from the first search result's address: the text after its last comma,
            // trimmed, and kept only if it parses as an int, so a trailing " 12345" gives "12345".
            // No results, a null address or a non-numeric last part throws into the empty catch,
            // and the key is then left out.
            String zip = "";
            try {
                RealtyEntity entity = searchCriteria.getSearchResults().get(0);
                String[] parts = entity.address.split(",");
                if (parts.length > 0) {
                    zip = parts[parts.length - 1].trim();

                    // assert for right type
                    Integer.parseInt(zip);
                    addExtra(adRequestExtras, "SRPZIP1", zip);
                }
            } catch (Exception ignore) {}

            RealtorLog.logDebug(LOG_TAG, "Amazon ads disabled in remote config");
            // Starts the ad load with all extras added so far; the result arrives later through
            // AdsListener.
            loadAdFromExtras(adRequestExtras, publisherAdView, new AdManagerAdRequest.Builder());

            // Minimum height so we don't end up with a 0px high ad view until the ad is
            // received.
            int minHeightInDp = 50;
            // The 50dp minimum keeps room for a banner while it loads; AdsListener sets it back to
            // 0 if the load fails, so an empty slot collapses.
            int minHeight = ViewUtil.convertDipToPx(context.getResources(), minHeightInDp);
            publisherAdView.setMinimumHeight(minHeight);

            // Passes the unit id, the current ad size and the same extras bundle to
            // ThirdPartyAPICallRecorder.
            ThirdPartyAPICallRecorder.onCall(
                "PublisherAdView",
                "loadAd",
                publisherAdView.getAdUnitId(),
                publisherAdView.getAdSize(),
                adRequestExtras);
            return publisherAdView;
        }

        private void loadAdFromExtras(Bundle adRequestExtras, AdManagerAdView publisherAdView, AdManagerAdRequest.Builder builder) {
            Bundle mediationAdapterBundle = adRequestExtras;
            // Extras attached as AdMobAdapter network extras travel with the request to the ad
            // server.
            builder.addNetworkExtrasBundle(AdMobAdapter.class, mediationAdapterBundle);
            final AdManagerAdRequest adRequest = builder.build();

            publisherAdView.loadAd(adRequest);
        }

        /* Package scoped Methods */

        public View bindAdView(final Context context, final Criteria c, Ads.ViewListener l, final String county) {
            // Must be stored before getPublisherAdView, because getUnitId builds the unit path
            // from this Criteria's position.
            mCriteria = c;
            // getExtras is overridden per handler, so the subclass version adds its price bucket
            // keys on top of the base keys.
            final Bundle extras = getExtras(c, county);
            final AdManagerAdView ad = getPublisherAdView(context, l, extras);
            RealtorLog.logDebug(LOG_TAG, extras.toString());
            return ad;
        }

        /** Subclasses should override this method and add their ad-specific extras. */
        protected Bundle getExtras(Criteria c, String county) {
            // Adds the keys common to every search type; absent location values still go out, as
            // "null", through addExtra.
            final Bundle extras = new Bundle();
            addExtra(extras, "uid", mSettings.getDeviceId());
            addExtra(extras, "ZIPSRCH", c.zip);
            addExtra(extras, "st", c.state);
            // A null county is replaced by an empty string before it reaches addExtra.
            if (county == null) county = "";
            addExtra(extras, "COUNTYSRCH", county);
            final String cityEscaped = c.getCityEscaped();
            addExtra(extras, "CITYSRCH", cityEscaped);
            String cityTemp = cityEscaped == null ? "" : cityEscaped;
            String stateTemp = c.state;
            if (stateTemp == null) stateTemp = "";
            // Joins the escaped city and the state with an underscore, and missing parts become
            // empty. City "New York" with state "NY" gives "New_York_NY"; no city gives "_NY".
            addExtra(extras, "CITYSTSRCH", cityTemp + cityEscapedTo + stateTemp);
            // Sends a tile tag such as TILE1; lat and lon come back null when unknown or exactly
            // 0, so they are sent as "null".
            addExtra(extras, "pos", c.getPosValue());
            addExtra(extras, "lat", c.getLatValue());
            addExtra(extras, "lon", c.getLonValue());

            final String beds = c.getBedsValue();
            // Bed, bath and lot keys are added only when a value exists, unlike the keys above.
            if (Strings.isNonEmpty(beds)) addExtra(extras, "bedsrch", beds);

            final String baths = c.getBathValue();
            if (Strings.isNonEmpty(baths)) addExtra(extras, "bathsrch", baths);

            // enable lot size
            final String lotSize = c.getLotSizeMinValue();
            if (Strings.isNonEmpty(lotSize)) addExtra(extras, "lotsrch", lotSize);

            // Prices of zero or below mean no bound and are left out.
            if (c.minPrice > 0) addExtra(extras, "min", String.valueOf(c.minPrice));
            if (c.maxPrice > 0) addExtra(extras, "max", String.valueOf(c.maxPrice));

            addExtra(extras, "JY", AD_JY_VALUE);
            // Sent as "android_" followed by the app version.
            addExtra(extras, APP_VERSION, ANDROID + new AppConfig(mContext).getAppVersion());

            return extras;
        }

        /* Protected Abstract Methods */

        protected abstract String getUnitId();

        /* Package scoped Methods */

        public LocationSearchCriteria getLocationCriteria() {
            // Needs searchCriteria, so this works only on handlers built from a search.
            return searchCriteria.getLocationCriteria();
        }

        /**
         * Copies the current search into a fresh Criteria, stores it as mCriteria and returns it;
         * cm and pos come from the caller.
         */
        public Criteria makeCriteria(Context ctx, String cm, int pos) {
            final Criteria criteria = new Criteria();

            final LocationSearchCriteria locationSearchCriteria = getLocationCriteria();

            // Without location criteria, city, state, zip, cm, lat and lon stay unset, but the
            // price, bed and bath filters are still copied.
            if (locationSearchCriteria != null) {
                criteria.city = locationSearchCriteria.getCity();
                criteria.state = Locations.stateToAbbreviation(locationSearchCriteria.getState());
                criteria.zip = locationSearchCriteria.getPostalCode();
                criteria.cm = cm;

                Location l = RealtorLocationManager.getCurrentLocation(ctx);
                // Compared by reference with the unknown-location sentinel; when the location is
                // unknown, lat and lon stay null.
                if (l != RealtorLocationManager.UNKNOWN_LOCATION) {
                    criteria.lat = l.getLatitude();
                    criteria.lon = l.getLongitude();
                }
            }

            criteria.minPrice = searchCriteria.getMinPrice();
            criteria.maxPrice = searchCriteria.getMaxPrice();
            criteria.minBed = searchCriteria.getMinBeds();
            criteria.maxBed = searchCriteria.getMaxBeds();
            criteria.minBath = searchCriteria.getMinBaths();
            criteria.maxBath = searchCriteria.getMaxBaths();

            // Lot size and open-house filters exist only on buy searches; other searches leave
            // them null and false, so those keys are skipped later.
            if (searchCriteria instanceof BuySearchCriteria) {
                final BuySearchCriteria buySearchCriteria = (BuySearchCriteria) searchCriteria;
                criteria.lotSizeMin = buySearchCriteria.getLotSizeMin();
                criteria.lotSizeMax = buySearchCriteria.getLotSizeMax();
                criteria.isOpenHouseSearch = buySearchCriteria.isOpenHouseSearch();
            }

            criteria.pos = pos;
            mCriteria = criteria;
            return criteria;
        }
    }

    /**
     * Public data object to hold and validate criteria.
     */
    public static class Criteria {
        public String state;
        public String city;
        public String zip;
        public float maxBath;
        public int maxBed;
        public LotSize lotSizeMin;
        public LotSize lotSizeMax;
        public int maxPrice;
        public int pos;
        /**
         * Boxed so that null means no known position.
         */
        public Double lon;
        public Double lat;
        public int minPrice;
        public float minBath;
        public int minBed;
        public String cm;
        public boolean isOpenHouseSearch;

        public String getBathValue() {
            // Prefers the upper bound and falls back to the lower one, so max 0 with min 1.5 gives
            // "1.5". A whole number loses its ".0", so 2.0 gives "2"; with no positive value the
            // result is null.
            float bath = maxBath > 0 ? maxBath : minBath;
            if (bath > 0) {
                return Float.toString(bath).replace(".0", "");
            } else {
                return null;
            }
        }

        public String getBedsValue() {
            // Same fallback as baths: max 0 with min 3 gives "3", and no positive value gives
            // null.
            int beds = maxBed > 0 ? maxBed : minBed;
            if (beds > 0) {
                return Integer.toString(beds);
            } else {
                return null;
            }
        }

        private String getOpenHouseValue() {
            // Returns null rather than "false", so the handlers skip the open key for other
            // searches.
            if (isOpenHouseSearch) {
                return "true";
            } else {
                return null;
            }
        }

        public String getCityEscaped() {
            if (city != null) {
                return city.replaceAll(Ads.cityEscapePattern1, Ads.cityEscapedTo);
            } else {
                return null;
            }
        }

        public String getLatValue() {
            // An exact 0 is treated like null, so a coordinate of 0 is never sent.
            if (lat != null && lat != 0) {
                return Ads.df.format(lat.doubleValue());
            } else {
                return null;
            }
        }

        public String getLonValue() {
            if (lon != null && lon != 0) {
                return Ads.df.format(lon.doubleValue());
            } else {
                return null;
            }
        }

        public String getLotSizeMaxValue() {
            return lotSizeMax != null ? lotSizeMax.getAdString() : null;
        }

        public String getLotSizeMinValue() {
            return lotSizeMin != null ? lotSizeMin.getAdString() : null;
        }

        public String getPosValue() {
            // pos 0 gives "TILE1" and 1 gives "TILE2"; every pos of 2 or more shares "TILE3-n".
            return "TILE" + (pos < 2 ? pos + 1 : "3-n");
        }


    }

    /**
     * Rental is checked before sold and for-sale, so the first flag that is set wins. Returns null
     * for criteria that are not form criteria, or when none of the three flags is set.
     */
    public static Handler getHandler(final AbstractSearchCriteria searchCriteria, final Context context, final ISettings inSettings) {

        if (searchCriteria instanceof FormSearchCriteria) {

            FormSearchCriteria formSearchCriteria = (FormSearchCriteria) searchCriteria;
            if (formSearchCriteria.isRentalSearch()) {
                return new RentalHandler(formSearchCriteria, context, inSettings);
            } else if (formSearchCriteria.isSoldSearch()) {
                return new SoldHandler(formSearchCriteria, context, inSettings);
            } else if (formSearchCriteria.isForSaleSearch()) {
                return new ForSaleHandler(formSearchCriteria, context, inSettings);
            }
        }
        return null;
    }

    private static String getDeviceCode(Context ctx) {
        // The same PH or TAB code feeds both the PLATFORM extra and the unit id suffix.
        return Phone.isTablet(ctx) ? DEVICE_TABLET : DEVICE_PHONE;
    }

    // Format the unitId based on  POS- ADAPPID/<POS>/APP/SRPLIST/ADTYPE/<Platform Type 'PH' or 'TAB'>_a_<TN Version>
    private static String getUnitId(Context context, Criteria mCriteria, String adType, String section) {
        // The result looks like "/appId/TILE1/APP/SRPLIST/RENT/PH_a_version", where appId comes
        // from the ad_service environment setting and version from AppConfig.
        final String appId = EnvironmentStore.getEnvironmentSettingString(context, R.array.ad_service);
        final String version = new AppConfig(context).getAppVersion();

        String unitId = String.format(
            "/%s/%s/APP/%s/%s/%s_a_%s",
            appId,
            mCriteria.getPosValue(),
            section,
            adType,
            getDeviceCode(context),
            version);

        RealtorLog.logDebug(LOG_TAG, unitId);
        return unitId;
    }

    /** For rentals, bucket the criteria rent price range */
    private static String getRentalPriceRange(int maxPrice) {
        // Buckets by one price: 2500 gives "2000_2999" and 10000 or more gives "10000_up". A value
        // of 0 or below gives null, so no rent keys are added.
        String rprice = null;
        if (maxPrice >= 10000) rprice = "10000_up";
        else if (maxPrice >= 7000  && maxPrice < 10000) rprice = "7000_9999";
        else if (maxPrice >= 5000  && maxPrice < 7000) rprice = "5000_6999";
        else if (maxPrice >= 4000  && maxPrice < 5000) rprice = "4000_4999";
        else if (maxPrice >= 3000  && maxPrice < 4000) rprice = "3000_3999";
        else if (maxPrice >= 2000  && maxPrice < 3000) rprice = "2000_2999";
        else if (maxPrice >= 1500  && maxPrice < 2000) rprice = "1500_1999";
        else if (maxPrice >= 1000 && maxPrice < 1500) rprice = "1000_1499";
        else if (maxPrice > 0) rprice = "0_999";
        return rprice;
    }

    /** For sale, bucket the criteria price range */
    private static String getSalePriceRange(int maxPrice) {
        // 750000 gives "750k_1mm", 1000000 or more gives "1mm", and any positive value under 75000
        // gives "75k"; 0 or below gives null.
        String pprice = null;
        if (maxPrice >= 1000000) pprice = "1mm";
        else if (maxPrice >= 750000 && maxPrice < 1000000) pprice = "750k_1mm";
        else if (maxPrice >= 500000 && maxPrice < 750000) pprice = "500k_750k";
        else if (maxPrice >= 250000 && maxPrice < 500000) pprice = "250k_500k";
        else if (maxPrice >= 150000 && maxPrice < 250000) pprice = "150k_250k";
        else if (maxPrice >= 75000 && maxPrice < 150000) pprice = "75k_150k";
        else if (maxPrice > 0) pprice = "75k";
        return pprice;
    }

    /**
     * Adds the rent bucket keys r and RSRCH and uses RENT as the ad type in the unit id.
     */
    static class RentalHandler extends Handler {
        private final Context mContext;

        RentalHandler(final FormSearchCriteria formSearchCriteria, final Context context, final ISettings inSettings) {
            super(formSearchCriteria, context, inSettings);
            mContext = context;
        }

        @Override
        protected Bundle getExtras(Criteria c, String county) {
            Bundle extras = super.getExtras(c, county);
            // Uses the max price when it is set and the min otherwise, so max 0 with min 1200
            // gives the bucket "1000_1499".
            int maxPrice = c.maxPrice > 0 ? c.maxPrice : c.minPrice;
            String rprice = getRentalPriceRange(maxPrice);
            if (Strings.isNonEmpty(rprice)) {
                addExtra(extras, "r", rprice);
                addExtra(extras, "RSRCH", rprice);
            }
            return extras;
        }

        @Override
        protected String getUnitId() {
            return Ads.getUnitId(mContext, mCriteria, "RENT", SECTION);
        }
    }

    /**
     * Adds the sold price keys p and SOLDSRCH, the lot key and the open-house flag; SOLD is the ad
     * type in the unit id.
     */
    static class SoldHandler extends Handler {
        private final Context mContext;

        SoldHandler(final FormSearchCriteria inFormSearchCriteria, final Context context, final ISettings inSettings) {
            super(inFormSearchCriteria, context, inSettings);
            mContext = context;
        }

        @Override
        protected Bundle getExtras(Criteria c, String county) {
            Bundle extras = super.getExtras(c, county);
            int maxPrice = c.maxPrice > 0 ? c.maxPrice : c.minPrice;
            // The bucket text comes from ListingFormatters; an empty result skips both price keys.
            String rprice = ListingFormatters.getSoldPriceRangeAsStringRange(maxPrice);
            if (Strings.isNonEmpty(rprice)) {
                addExtra(extras, "p", rprice);
                addExtra(extras, "SOLDSRCH", rprice);
            }

            // enable lot size
            final String lotSize = c.getLotSizeMinValue();
            if (Strings.isNonEmpty(lotSize)) addExtra(extras, "lotsrch", lotSize);

            // Open Houses at SRP
            final String openHouse = c.getOpenHouseValue();
            // open is sent as "true" only for open-house buy searches and left out otherwise.
            if (Strings.isNonEmpty(openHouse)) addExtra(extras, "open", openHouse);
            return extras;
        }

        @Override
        protected String getUnitId() {
            return Ads.getUnitId(mContext, mCriteria, "SOLD", SECTION);
        }
    }

    /**
     * Like SoldHandler, but the price goes under p and PSRCH and the ad type is SALE.
     */
    static class ForSaleHandler extends Handler {
        private final Context mContext;

        ForSaleHandler(final FormSearchCriteria formSearchCriteria, final Context context, final ISettings inSettings) {
            super(formSearchCriteria, context, inSettings);
            mContext = context;
        }

        @Override
        protected Bundle getExtras(Criteria c, String county) {
            Bundle extras = super.getExtras(c, county);
            int maxPrice = c.maxPrice > 0 ? c.maxPrice : c.minPrice;
            // Uses the max price, or the min when no max is set, and skips both keys when the
            // bucket is empty.
            String pprice = ListingFormatters.getSalePriceRangeAsStringRange(maxPrice);
            if (Strings.isNonEmpty(pprice)) {
                addExtra(extras, "p", pprice);
                addExtra(extras, "PSRCH", pprice);
            }

            // enable lot size
            final String lotSize = c.getLotSizeMinValue();
            if (Strings.isNonEmpty(lotSize)) addExtra(extras, "lotsrch", lotSize);

            // Open Houses at SRP
            final String openHouse = c.getOpenHouseValue();
            if (Strings.isNonEmpty(openHouse)) addExtra(extras, "open", openHouse);

            return extras;
        }

        @Override
        protected String getUnitId() {
            return Ads.getUnitId(mContext, mCriteria, "SALE", SECTION);
        }
    }

}
