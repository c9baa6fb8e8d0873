/*
 * Runs the search results map as a fragment. It creates a child map fragment and registers map
 * layers for listings, off-market and recently sold homes, schools, districts, a commute
 * destination and a drawn polygon or radius search area, and it shows card pagers when a pin is
 * tapped. Calls that need the map before it is ready are queued in a ReplaySubject and replayed by
 * setMapReady, so the public setters can be called before the map has loaded. Map pans arrive
 * through a sampled subject and drive viewport searches, off-market searches by zoom, and the
 * DEFAULT, DRAWING and DRAWN draw-mode states. Card pagers, map bottom padding and floating
 * buttons are animated together, so the padding follows whichever card is shown.
 */
package com.belvelix.searchresults;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.eventbus.RecentPropertyChangedMessage;
import com.belvelix.androidlib.eventbus.SavedPropertyChangedMessage;
import com.belvelix.androidlib.map.tileprovider.FloodHeatMapUrlTileProvider;
import com.belvelix.androidlib.map.tileprovider.HeatMapUrlTileProvider;
import com.belvelix.androidlib.map.tileprovider.NoiseHeatMapUrlTileProvider;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.androidlib.util.NetworkChangeMessage;
import com.belvelix.androidlib.util.TourLabelsUtil;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.cardpager.ICardPager;
import com.belvelix.cardpager.ICardPagerCallback;
import com.belvelix.cardpager.adapter.CardPagerAdapter;
import com.belvelix.cardpager.adapter.CommuteCardPagerAdapter;
import com.belvelix.cardpager.adapter.PropertyCardPagerAdapter;
import com.belvelix.cardpager.adapter.SchoolCardPagerAdapter;
import com.belvelix.cardpager.view.CardPager;
import com.belvelix.cardpager.view.SchoolView;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.map.ILayerMap;
import com.belvelix.map.LayerMapFragment;
import com.belvelix.map.adapters.SearchCommuteMapLayerAdapter;
import com.belvelix.map.adapters.SearchPolygonMapLayerAdapter;
import com.belvelix.map.adapters.SearchRadiusMapLayerAdapter;
import com.belvelix.map.adapters.property.PropertyMapLayerAdapter;
import com.belvelix.map.adapters.school.SchoolDistrictMapLayerAdapter;
import com.belvelix.map.adapters.school.SchoolMapLayerAdapter;
import com.belvelix.map.layer.MapLayer;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.map.util.LatLongUtils;
import com.belvelix.map.util.PolygonThinner;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.messages.FirebaseMessage;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo;
import com.belvelix.realtor_core.javalib.model.responses.GooglePlace;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.javalib.timer.TimerManager;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.searchresults.animation.HideOnEndAnimatorListener;
import com.belvelix.searchresults.animation.ShowOnStartAnimatorListener;
import com.belvelix.searchresults.layer.CommuteMapLayer;
import com.belvelix.searchresults.layer.PolygonMapLayer;
import com.belvelix.searchresults.layer.PropertyMapLayer;
import com.belvelix.searchresults.layer.RadiusMapLayer;
import com.belvelix.searchresults.layer.SchoolDistrictMapLayer;
import com.belvelix.searchresults.layer.SchoolMapLayer;
import com.belvelix.searchresults.manager.IOffMarketManager;
import com.belvelix.searchresults.manager.IOffMarketManagerCallback;
import com.belvelix.searchresults.view.DrawView;
import com.belvelix.searchresults.view.TouchDetectionView;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

/**
 * Most public setters follow one pattern: when isMapReady() is true they run the do* method
 * directly, otherwise they push a lambda onto mBufferedMapMethodCalls that calls the matching run*
 * wrapper during replay.
 */
public class SearchResultsMap extends Fragment implements ISearchResultsMap {

    /**
     * Each layer key names one map layer and is also the key its map adapter is registered under
     * in doAddMapAdapters, so a layer and its adapter must share the same key.
     */
    public static final String COMMUTE_LAYER_KEY = "COMMUTE_LAYER_KEY";
    private static final String TAG = SearchResultsMap.class.getSimpleName();
    public static final String SCHOOL_LAYER_KEY = "SCHOOL_LAYER_KEY";
    public static final String SCHOOL_DISTRICT_LAYER_KEY = "SCHOOL_DISTRICT_LAYER_KEY";
    public static final String SEARCH_POLYGON_LAYER_KEY = "SEARCH_POLYGON_LAYER_KEY";
    public static final String SEARCH_RADIUS_LAYER_KEY = "SEARCH_RADIUS_LAYER_KEY";
    public static final String PROPERTY_LAYER_KEY = "PROPERTY_LAYER_KEY";
    public static final String OFF_MARKET_PROPERTY_LAYER_KEY = "OFF_MARKET_PROPERTY_LAYER_KEY";
    public static final String RECENTLY_SOLD_PROPERTY_LAYER_KEY = "RECENTLY_SOLD_PROPERTY_LAYER_KEY";

    /**
     * Upper bound on the points optimizeSearchPolygon keeps before closing the ring, so a closed
     * result can hold one point more than this.
     */
    public static final int MAX_SEARCH_POLYGON_SIZE = 130;

    /**
     * Duration, in milliseconds, of each button scale animation built in getMapControlAnimatorSet.
     */
    public static final long GRAB_BAR_ANIMATION_DURATION = 75;

    protected static final String FRAGMENT_TAG = "SearchResultsMapFragment";

    /**
     * Each min, max and detail triple is passed in that order to a PropertyMapLayer constructor in
     * doAddMapAdapters. The radius and polygon layers receive PROPERTY_PIN_MAX_ZOOM as both their
     * max and their detail value.
     */
    public static final float PROPERTY_PIN_MIN_ZOOM = 1;
    public static final float PROPERTY_PIN_MAX_ZOOM = -1;
    public static final float PROPERTY_PIN_DETAIL_ZOOM = 14;

    /**
     * The recently sold and off-market layers both start at zoom 18.
     * performOffMarketPropertySearch uses OFF_MARKET_PIN_MIN_ZOOM as the threshold for requesting
     * both kinds of pins.
     */
    public static final float RECENTLY_SOLD_PIN_MIN_ZOOM = 18;
    public static final float RECENTLY_SOLD_PIN_MAX_ZOOM = -1;
    public static final float RECENTLY_SOLD_PIN_DETAIL_ZOOM = 19;

    public static final float OFF_MARKET_PIN_MIN_ZOOM = 18;
    public static final float OFF_MARKET_PIN_MAX_ZOOM = -1;
    public static final float OFF_MARKET_PIN_DETAIL_ZOOM = 19;

    /**
     * Fraction of the visible map height or width used by getRadius. With 0.20, a view 10 km tall
     * and 8 km wide gives min(10000*0.2/2, 8000*0.2/2) = 800 m.
     */
    private static final float DRAW_POINT_MAP_HEIGHT_PERCENT = .20f;
    /**
     * onViewportSettled enables the draw button only at this zoom or closer, so zoom 8.9 disables
     * it and zoom 9.0 enables it.
     */
    public static final float ENABLE_DRAW_FAB_MIN_ZOOM = 9;

    /**
     * The card pagers are looked up lazily in the root view by the realize* methods and stay null
     * until first needed. For this reason, uses outside those paths check them for null.
     */
    protected ICardPager mPropertyCardPager;

    protected ICardPager mSchoolCardPager;

    protected ICardPager mCommuteCardPager;

    protected FloatingActionButton mCurrentLocationFab;

    /**
     * The padding values are set from dimensions in onCreateView. The bottom value is the base to
     * which applyAnimatedPadding adds the animated card height, and setDefaultPaddingBottom can
     * replace it.
     */
    protected int mDefaultPaddingBottom;

    private int mDefaultPaddingLeft;

    private int mDefaultPaddingTop;

    private int mDefaultPaddingRight;

    private Lazy<SearchManager> mSearchManager;

    IGraphQLManager mGraphQLManager;

    /**
     * The three property card adapters share the single property pager. The marker click handlers
     * put whichever adapter matches the tapped layer into that pager.
     */
    PropertyCardPagerAdapter mPropertyCardPagerAdapter;

    PropertyCardPagerAdapter mOffMarketPropertyCardPagerAdapter;

    PropertyCardPagerAdapter mRecentlySoldPropertyCardPagerAdapter;

    /**
     * The school and district adapters both use the school pager and the same adapter callback.
     * They differ only in the pager callback passed on a tap.
     */
    SchoolCardPagerAdapter mSchoolCardPagerAdapter;

    SchoolCardPagerAdapter mSchoolDistrictCardPagerAdapter;

    CommuteCardPagerAdapter mCommuteCardPagerAdapter;

    /**
     * Card heights in pixels, read in onCreateView. Each height drives both the card slide and the
     * map bottom padding animation, and updateCardPager can re-read the property height.
     */
    private int mPropertyCardPagerHeight;

    private int mSchoolCardPagerHeight;

    private int mCommuteCardPagerHeight;

    /**
     * The layers are created in doAddMapAdapters and stay null until it runs.
     * performOffMarketPropertySearch can also create mRecentlySoldMapLayer earlier.
     */
    MapLayer<SchoolDistrict> mSchoolDistrictMapLayer;

    MapLayer<School> mSchoolMapLayer;

    private MapLayer<SearchRadiusMapLayerAdapter.RadiusData> mSearchRadiusMapLayer;

    private MapLayer<List<LatLong>> mSearchPolygonMapLayer;

    protected PropertyMapLayer mPropertyMapLayer;

    MapLayer<GooglePlace> mCommuteMapLayer;

    PropertyMapLayer mOffMarketMapLayer;

    PropertyMapLayer mRecentlySoldMapLayer;

    /**
     * Supplied by initialize. It is used to restart the PERFORMANCE_SEARCH timer on pans, when
     * leaving DRAWN mode and on current location taps.
     */
    TimerManager mTimerManager;

    private View mCountBar;

    /**
     * Queue of map calls made before the map is ready. It is created in the constructor, then
     * replayed and set to null in setMapReady. Because it is a ReplaySubject, actions pushed
     * before anything subscribes are still delivered to the replaying subscription.
     */
    ReplaySubject<Action0> mBufferedMapMethodCalls;

    /**
     * Set only by setMapReady. Every buffered setter branches on this flag through isMapReady.
     */
    private boolean mIsMapReady = false;

    /**
     * Assigned only here and in setCallbackInterface, which substitutes the blank instance for
     * null. Code can therefore call it without null checks.
     */
    protected ISearchResultsMapCallback mCallbackInterface = BlankSearchResultsMapCallbackInterface.INSTANCE;

    /**
     * The child LayerMapFragment, assigned in initializeMap only when a network connection exists.
     * While it is null, initializeMap can still create the map.
     */
    protected ILayerMap mLayerMapInterface;

    /**
     * Values pushed here are sampled once per second by the subscription made in onResume and
     * delivered to onMapPan on the main thread. The subscription is kept in mapPanSubscription and
     * released in onPause.
     */
    PublishSubject<Boolean> mapPanSubject;

    private Subscription mapPanSubscription;

    /**
     * The first listing of the last tapped property marker or address search.
     * deselectPropertyPinAndHideCardPager keeps the card open only while a new list still contains
     * this listing.
     */
    private RealtyEntity selectedPropertyPin = null;

    /**
     * Compared by reference, not equals, in deselectCommutePinAndHideCardPager.
     */
    private GooglePlace mSelectedCommutePin = null;

    /**
     * Each callback is built once with this fragment and handed to a pager together with its
     * adapter on every tap, so a pager's callback always matches the adapter it was given.
     */
    private SchoolCardPagerAdapter.ISchoolCardPagerAdapter mSchoolCardPagerAdapterCallback = new SchoolCardPagerAdapterCallback(this);

    private ICardPagerCallback mSchoolCardPagerCallback = new SchoolCardPagerCallback(this);

    private ICardPagerCallback mSchoolDistrictCardPagerCallback = new SchoolDistrictCardPagerCallback(this);

    private ICardPagerCallback mPropertyCardPagerCallback = new PropertyCardPagerCallback(this);

    private ICardPagerCallback mOffMarketPropertyCardPagerCallback = new OffMarketPropertyCardPagerCallback(this);

    private ICardPagerCallback mRecentlySoldPropertyCardPagerCallback = new RecentlySoldPropertyCardPagerCallback(this);

    private ICardPagerCallback mCommuteCardPagerCallback = new CommuteCardPagerCallback(this);

    private View mRootView;

    /**
     * Draw state. doGoToDrawMode reads the old value before overwriting it, which lets a change
     * out of DRAWN clear the drawn search area.
     */
    private MapMode mDrawMode = MapMode.DEFAULT;

    protected FloatingActionButton mDrawFab;

    private FloatingActionButton mMapOptions;

    private DrawView mDrawView;

    /**
     * Set to true when doSetPropertyList hands new listings to the property layer.
     */
    boolean mPropertyRenderingInProgress = false;

    /**
     * The one animation set used to show, hide and swap cards. Each new run cancels a running set
     * first, so two sets never animate the same pagers and padding at once.
     */
    private AnimatorSet mCardPagerAnimatorSet;

    private TouchDetectionView mTouchDetectionView;

    /**
     * The school the current search is about. handleSchoolCardSearchHereButtonVisibility never
     * shows the search-here button on this school's own card.
     */
    private ISchoolInfo mSearchedSchoolInfo;

    private View mFloodHeatMapInfoWrapper;

    private View mNoiseHeatMapInfoWrapper;

    private View mNoiseHeatMapLegend;

    private View mFloodHeatMapLegend;

    private TextView mNoiseHeatMapRightDataAttribution;

    private View mNoiseHeatMapZoomOutRangeMessage;

    private ImageButton mNoiseHeatMapLegendCloseButton;

    private ImageButton mFloodHeatMapLegendCloseButton;

    private String mClientId;

    /**
     * Only stored here and read back through ismDisableFloodForRental.
     */
    private boolean mDisableFloodForRental;

    private RealEstateListingView.RecentlyViewedListingAdapter mRecentlyViewedListingAdapter;

    protected RealEstateListingView.SavedListingAdapter mSavedListingAdapter;

    private RealEstateListingView.SrpLeadButtonAdapter mSrpLeadButtonAdapter;

    RealEstateListingView.SrpShareButtonAdapter mSrpShareButtonAdapter;

    private RealEstateListingView.EstimateMortgageAdapter mEstimateMortgageAdapter;

    /**
     * Read only in initializeMap, where it is passed to triggerLoadMap when the map is first
     * created.
     */
    protected boolean mEnableMapLayer;

    private IPostConnectionRepository mPostConnectionRepository;
    private IEventRepository mEventRepository;
    private IFirebaseSettingsRepository mFirebaseSettingsRepository;

    private MaterialButton mSearchHereButton;

    Lazy<IconFactory> mIconFactory;

    private IOffMarketManager mOffMarketManager;

    /**
     * When true, hiding a card neither restores the floating button bar nor plays the hide
     * animation, so the card stays on screen.
     */
    private boolean mKeepMapCardOpen;

    /**
     * These overlay options are built when a heat map is enabled and set to null when it is
     * disabled, so each later enable builds them again.
     */
    private TileOverlayOptions mNoiseHeatTileOverlayOptions;
    private TileOverlayOptions mFloodHeatTileOverlayOptions;

    private IUserStore mUserStore;

    protected ISettings mSettings;

    /**
     * handleSchoolCardSearchHereButtonVisibility compares a school card's formatted grade range
     * against this text. applyAnimatedPadding reloads it from resources on each padding animation
     * frame while the fragment is added.
     */
    private String notAvailable = "";

    /**
     * Called on every frame of a padding ValueAnimator from getLogoAnimatorSet. The new bottom
     * padding is the default plus the animated int, so a default of 48 and a value of 120 give
     * 168. The isAdded check skips frames after the fragment detaches, when getContext would
     * return null.
     */
    private void applyAnimatedPadding(ValueAnimator animation) {

        if (!isAdded()) {
            return;
        }

        notAvailable = getContext().getString(com.obdato.android.lib.R.string.not_available_ui_abbr);

        int newPaddingBottom = mDefaultPaddingBottom +
                Integer.parseInt(animation.getAnimatedValue().toString());

        if (mLayerMapInterface != null) {
            mLayerMapInterface.setPadding(
                    mDefaultPaddingLeft,
                    mDefaultPaddingTop,
                    mDefaultPaddingRight,
                    newPaddingBottom
            );
        }
    }

    /**
     * The realize methods look up a pager only once, and later calls keep the first reference.
     */
    protected void realizeCommuteCardPager() {
        if (mCommuteCardPager == null) {
            this.mCommuteCardPager = (CardPager) mRootView.findViewById(R.id.card_pager_commute);
        }
    }

    protected void realizePropertyCardPager() {
        if (mPropertyCardPager == null) {
            this.mPropertyCardPager = (CardPager) mRootView.findViewById(R.id.card_pager_property);
        }
    }

    protected void realizeSchoolCardPager() {
        if (mSchoolCardPager == null) {
            this.mSchoolCardPager = (CardPager) mRootView.findViewById(R.id.card_pager_school);
        }
    }

    /**
     * The run* methods are the targets of queued lambdas and of the ready branches. They call the
     * map or the do* method directly without checking readiness, because they run only during
     * replay in setMapReady or once the map is ready.
     */
    private void runSetDrawMode(MapMode mode, boolean forceSearchUpdate) {
        doGoToDrawMode(mode, forceSearchUpdate);
    }

    private void runSetSchoolDistrictList(List<SchoolDistrict> schoolDistrictList) {
        doSetetSchoolDistrictList(schoolDistrictList);
    }

    private void runSetSchoolList(List<School> schoolList) {
        doSetSchoolList(schoolList);
    }

    private void runSetFocusedSchool(School school, boolean showCard) {
        doSetFocusedSchool(school, showCard);
    }

    private void runSetFocusedSchoolDistrict(SchoolDistrict schoolDistrict, boolean showCard) {
        doSetFocusedSchoolDistrict(schoolDistrict, showCard);
    }

    private void runSetMyLocationEnabled(final boolean isEnabled) {
        mLayerMapInterface.setMyLocationEnabled(isEnabled);
    }

    private void runSetMapSatelliteModeEnabled(final boolean isEnabled) {
        mLayerMapInterface.setMapSatelliteModeEnabled(isEnabled);
    }

    private void runSetDefaultMapPadding() {
        mLayerMapInterface.setPadding(
                mDefaultPaddingLeft,
                mDefaultPaddingTop,
                mDefaultPaddingRight,
                mDefaultPaddingBottom);
    }

    private void runSetCommuteDestination(final GooglePlace commutePlace) {
        doSetCommuteDestination(commutePlace);
    }

    private void runSetPropertyList(final List<RealtyEntity> listings,
                                    final boolean panToResults) {
        doSetPropertyList(listings, panToResults);
    }

    private void runHandlePropertyChange(final List<PropertyIndex> propertyIndices) {
        doHandlePropertyChange(propertyIndices);
    }

    private void runSetOffMarketPropertyList(
            final List<RealtyEntity> listings,
            final boolean recentlySold) {
        doSetOffMarketPropertyList(listings, recentlySold);
    }

    private void runSetSearchPolygons(final List<List<LatLong>> searchPolygons,
                                      final boolean panToResults) {
        doSetSearchPolygons(searchPolygons, panToResults);
    }

    private void runHideAllLayers() {
        doSetAllLayerVisibilty(false);
    }

    private void runShowAllLayers() {
        doSetAllLayerVisibilty(true);
    }

    private void runSetSearchRadiusBoundaryVisibility(final boolean isVisible) {
        doSetSearchRadiusBoundaryVisibility(isVisible);
    }

    private void runSetSearchRadius(final LatLong point, final float radiusMeters) {
        doSetSearchRadius(point, radiusMeters);
    }

    private void runSetSearchHereButtonVisibility(final boolean visible) {
        doSetSearchHereButtonVisibility(visible);
    }

    private void runSetNoiseHeatMapEnabled(final boolean enabled) {
        doSetNoiseHeatMapEnabled(enabled);
    }

    private void runSetFloodHeatMapEnabled(final boolean enabled) {
        doSetFloodHeatMapEnabled(enabled);
    }

    private void runMoveMapToPolygon(final List<LatLong> searchPolygon) {
        mLayerMapInterface.moveMapToPolygon(searchPolygon);
    }

    private void runPanMapToResults(final boolean updateOptimal) {
        doPanMapToResults(updateOptimal);
    }

    private void runSetBackgroundEnabled(final boolean enabled) {
        mLayerMapInterface.setBackgroundEnabled(enabled);
    }

    private void runEnableInitialSmoothTransition() {
        mLayerMapInterface.enableInitialSmoothTransition();
    }

    private void runHideCardPagerNoAnimation(final boolean showDrawFab) {
        doHideCardPagerNoAnimation(showDrawFab);
    }

    /**
     * Runs as the completion handler of the replay subscription, so the queue is released only
     * after the queued actions have been delivered.
     */
    private void clearBufferedMapMethodCalls() {
        mBufferedMapMethodCalls = null;
    }

    /**
     * Buffered like the public setters because registering adapters needs mLayerMapInterface. It
     * is called at the end of initialize.
     */
    private void addMapAdapters() {
        if (isMapReady()) {
            doAddMapAdapters();
        } else {
            mBufferedMapMethodCalls.onNext(() -> doAddMapAdapters());
        }
    }

    /**
     * Creates the commute and school card adapters and all eight map layers, then registers one
     * map adapter under each layer key. The click overrides read the card adapter fields when a
     * marker is tapped, not when they are built. The recently viewed and saved listing adapters
     * passed below are the ones stored by initialize just before this runs.
     */
    private void doAddMapAdapters() {
        RealtorLog.logCaller();
        final IconFactory iconFactory = mIconFactory.get();

        mCommuteCardPagerAdapter = new CommuteCardPagerAdapter(getContext());
        mSchoolCardPagerAdapter = new SchoolCardPagerAdapter(getContext(), mSchoolCardPagerAdapterCallback, iconFactory);
        mSchoolDistrictCardPagerAdapter = new SchoolCardPagerAdapter(getContext(), mSchoolCardPagerAdapterCallback, iconFactory);

        // Layer arguments follow the key, min, max and detail order used by the PropertyMapLayer
        // calls below.
        mSearchRadiusMapLayer = new RadiusMapLayer(SEARCH_RADIUS_LAYER_KEY, 1, PROPERTY_PIN_MAX_ZOOM, PROPERTY_PIN_MAX_ZOOM);
        mSearchPolygonMapLayer = new PolygonMapLayer(SEARCH_POLYGON_LAYER_KEY, 1, PROPERTY_PIN_MAX_ZOOM, PROPERTY_PIN_MAX_ZOOM);
        mCommuteMapLayer = new CommuteMapLayer(COMMUTE_LAYER_KEY, 1, PROPERTY_PIN_MAX_ZOOM, PROPERTY_PIN_DETAIL_ZOOM);
        mSchoolMapLayer = new SchoolMapLayer(SCHOOL_LAYER_KEY, 1, PROPERTY_PIN_MAX_ZOOM, PROPERTY_PIN_DETAIL_ZOOM);
        mSchoolDistrictMapLayer = new SchoolDistrictMapLayer(SCHOOL_DISTRICT_LAYER_KEY, 1, PROPERTY_PIN_MAX_ZOOM, PROPERTY_PIN_DETAIL_ZOOM);
        mOffMarketMapLayer = new PropertyMapLayer(OFF_MARKET_PROPERTY_LAYER_KEY, OFF_MARKET_PIN_MIN_ZOOM, OFF_MARKET_PIN_MAX_ZOOM, OFF_MARKET_PIN_DETAIL_ZOOM);
        mRecentlySoldMapLayer = new PropertyMapLayer(RECENTLY_SOLD_PROPERTY_LAYER_KEY, RECENTLY_SOLD_PIN_MIN_ZOOM, RECENTLY_SOLD_PIN_MAX_ZOOM, RECENTLY_SOLD_PIN_DETAIL_ZOOM);
        mPropertyMapLayer = new PropertyMapLayer(PROPERTY_LAYER_KEY, PROPERTY_PIN_MIN_ZOOM, PROPERTY_PIN_MAX_ZOOM, PROPERTY_PIN_DETAIL_ZOOM);

        // Colors and dimensions are read from getResources(), which requires the fragment to be
        // attached when this runs.
        mLayerMapInterface.addMapAdapter(SEARCH_RADIUS_LAYER_KEY, new SearchRadiusMapLayerAdapter(getResources().getColor(R.color.radius_circle_fill)));
        mLayerMapInterface.addMapAdapter(SEARCH_POLYGON_LAYER_KEY, new SearchPolygonMapLayerAdapter<>(getResources().getDimension(R.dimen.search_polygon_stroke_width),
                getResources().getColor(R.color.black),
                getResources().getColor(android.R.color.transparent)));
        mLayerMapInterface.addMapAdapter(SCHOOL_LAYER_KEY, new SchoolMapLayerAdapter(iconFactory,
                getResources().getDimension(R.dimen.school_polygon_stroke_width),
                getResources().getColor(R.color.school_polygon_stroke),
                getResources().getColor(R.color.school_polygon_fill)) {
            // School and district taps share the school pager, but each passes its own card
            // adapter and pager callback.
            @Override
            protected void onMarkerPropertiesClick(final MarkerProperties<School> markerProperties) {
                SearchResultsMap.this.onSchoolMarkerPropertiesClick(markerProperties.getData(), mSchoolCardPagerAdapter, mSchoolCardPagerCallback);
            }
        });

        mLayerMapInterface.addMapAdapter(SCHOOL_DISTRICT_LAYER_KEY, new SchoolDistrictMapLayerAdapter(getContext(), iconFactory,
                getResources().getDimension(R.dimen.school_polygon_stroke_width),
                getResources().getColor(R.color.school_polygon_stroke),
                getResources().getColor(R.color.school_polygon_fill)) {
            @Override
            protected void onMarkerPropertiesClick(final MarkerProperties<SchoolDistrict> markerProperties) {
                SearchResultsMap.this.onSchoolMarkerPropertiesClick(markerProperties.getData(),
                        mSchoolDistrictCardPagerAdapter, mSchoolDistrictCardPagerCallback);
            }
        });

        // The three property adapters differ only in which card adapter and callback a tap hands
        // to the shared property pager.
        mLayerMapInterface.addMapAdapter(OFF_MARKET_PROPERTY_LAYER_KEY, new PropertyMapLayerAdapter(iconFactory,
                mRecentlyViewedListingAdapter,
                mSavedListingAdapter
        ) {
            @Override
            protected void onMarkerPropertiesClick(final MarkerProperties<List<RealtyEntity>> markerProperties) {
                onPropertyMarkerPropertiesClick(markerProperties,
                        mOffMarketPropertyCardPagerAdapter,
                        mOffMarketPropertyCardPagerCallback);
            }
        });

        mLayerMapInterface.addMapAdapter(RECENTLY_SOLD_PROPERTY_LAYER_KEY, new PropertyMapLayerAdapter(iconFactory,
                mRecentlyViewedListingAdapter,
                mSavedListingAdapter
        ) {
            @Override
            protected void onMarkerPropertiesClick(final MarkerProperties<List<RealtyEntity>> markerProperties) {
                onPropertyMarkerPropertiesClick(markerProperties,
                        mRecentlySoldPropertyCardPagerAdapter,
                        mRecentlySoldPropertyCardPagerCallback);
            }
        });

        mLayerMapInterface.addMapAdapter(PROPERTY_LAYER_KEY, new PropertyMapLayerAdapter(iconFactory,
                mRecentlyViewedListingAdapter,
                mSavedListingAdapter
        ) {
            @Override
            protected void onMarkerPropertiesClick(final MarkerProperties<List<RealtyEntity>> markerProperties) {
                onPropertyMarkerPropertiesClick(markerProperties,
                        mPropertyCardPagerAdapter,
                        mPropertyCardPagerCallback);
            }
        });

        mLayerMapInterface.addMapAdapter(COMMUTE_LAYER_KEY, new SearchCommuteMapLayerAdapter(iconFactory) {
            @Override
            protected void onMarkerPropertiesClick(MarkerProperties<GooglePlace> markerProperties) {
                onCommuteMarkerClick(markerProperties.getData(), mCommuteCardPagerAdapter, mCommuteCardPagerCallback);
            }
        });
    }

    @Override
    public boolean isMapReady() {
        return mIsMapReady;
    }

    /**
     * Refreshes the marker of each changed property. The status picks the layer, a linear scan of
     * that layer's properties finds the entity with an equal PropertyIndex, and updateMarker
     * redraws that marker. Each early return exits the whole method, so an unknown status, a null
     * layer or an index not on the map also stops the indices after it. For example, [for_rent A,
     * not_for_sale B] updates A on the listing layer and then B on the off-market layer.
     */
    private void doHandlePropertyChange(final List<PropertyIndex> propertyIndices) {
        for (final PropertyIndex propertyIndex : propertyIndices) {
            final PropertyMapLayer propertyMapLayer;

            switch (propertyIndex.getPropertyStatus()) {
                case for_sale:
                case for_rent:
                    propertyMapLayer = mPropertyMapLayer;
                    break;
                case recently_sold:
                    propertyMapLayer = mRecentlySoldMapLayer;
                    break;
                case not_for_sale:
                    propertyMapLayer = mOffMarketMapLayer;
                    break;
                default:
                    return;
            }

            if (propertyMapLayer == null) {
                RealtorLog.logDebug("doHandlePropertyChange", "called too early; layer is null");
                return;
            }

            final List<RealtyEntity> properties = propertyMapLayer.getProperties();
            MarkerProperties<List<RealtyEntity>> markerProperties = null;
            for (RealtyEntity propertyEntity : properties) {
                if (propertyEntity.getPropertyIndex().equals(propertyIndex)) {
                    markerProperties = propertyMapLayer.getMarkerProperties(propertyEntity);
                    break;
                }
            }
            if (markerProperties == null) {
                return;
            }
            mLayerMapInterface.updateMarker(markerProperties);
        }
    }

    /**
     * Entry point for the sticky EventBus property messages. A null list is ignored, and calls
     * made before the map is ready are queued.
     */
    private void handlePropertyChange(final List<PropertyIndex> propertyIndices) {
        RealtorLog.logCaller();

        if (propertyIndices == null) {
            return;
        }

        if (isMapReady()) {
            doHandlePropertyChange(propertyIndices);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runHandlePropertyChange(propertyIndices));
        }
    }

    /**
     * Synchronized on this fragment. The queued lambda captures the list reference, so at replay
     * it sees the list as it is then.
     */
    @Override
    public synchronized void setPropertyList(
            final List<RealtyEntity> listings,
            final boolean panToResults) {
        RealtorLog.logCaller();
        if (isMapReady()) {
            doSetPropertyList(listings, panToResults);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runSetPropertyList(listings, panToResults));
        }
    }

    /**
     * Called from the off-market manager callback set up in setDependencies. The recentlySold flag
     * picks between the recently sold and the off-market layer.
     */
    private synchronized void setOffMarketPropertyList(
            final List<RealtyEntity> listings,
            final boolean recentlySold
    ) {
        RealtorLog.logCaller();
        if (isMapReady()) {
            doSetOffMarketPropertyList(listings, recentlySold);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runSetOffMarketPropertyList(listings, recentlySold));
        }
    }

    @Override
    public void setSearchPolygons(final List<List<LatLong>> searchPolygons, boolean panToResults) {
        RealtorLog.logCaller();
        if (isMapReady()) {
            doSetSearchPolygons(searchPolygons, panToResults);
        } else {
            mBufferedMapMethodCalls.onNext(() ->
                    runSetSearchPolygons(searchPolygons, panToResults));
        }
    }

    /**
     * Queued until ready because doHideCardPagerNoAnimation clears map selection and sets map
     * padding.
     */
    @Override
    public void hideCardPagerNoAnimation(boolean showDrawFab) {
        RealtorLog.logCaller();

        if (isMapReady()) {
            doHideCardPagerNoAnimation(showDrawFab);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runHideCardPagerNoAnimation(showDrawFab));
        }
    }

    /**
     * Uses the animated hide, which honors keepMapCardOpen.
     */
    @Override
    public void closeMapCard() {
        animateHideCardPager();
    }

    private void hideAllLayers() {
        if (isMapReady()) {
            doSetAllLayerVisibilty(false);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runHideAllLayers());
        }
    }

    private void showAllLayers() {
        if (isMapReady()) {
            doSetAllLayerVisibilty(true);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runShowAllLayers());
        }
    }

    /**
     * Hides every card pager at once, clears marker and polygon selection, and resets the map
     * padding without animation. It returns without changes when the property and school pagers
     * are both visible. The floating buttons are restored at full scale only while
     * floatingActionButtonVisibility is VISIBLE. That int field starts at 0, which equals
     * View.VISIBLE, so the buttons are restored until setDrawFloatingActionButtonVisibility stores
     * another value.
     */
    @SuppressLint("RestrictedApi")
    private void doHideCardPagerNoAnimation(final boolean showDrawFab) {
        if (isPropertyCardVisible() && isSchoolCardVisible()) {
            return;
        }

        mLayerMapInterface.deselectMarkersAndPolygons();
        if (mPropertyCardPager != null) {
            mPropertyCardPager.setVisibility(View.GONE);
        }
        if (mCommuteCardPager != null) {
            mCommuteCardPager.setVisibility(View.GONE);
        }

        if (mSchoolCardPager != null) {
            mSchoolCardPager.setVisibility(View.GONE);
        }

        if (floatingActionButtonVisibility == View.VISIBLE) {
            if (showDrawFab) {
                mDrawFab.setVisibility(View.VISIBLE);
                mDrawFab.setScaleX(1.0f);
                mDrawFab.setScaleY(1.0f);
            } else {
                mDrawFab.setVisibility(View.GONE);
            }
            mCurrentLocationFab.setVisibility(View.VISIBLE);
            mCurrentLocationFab.setScaleX(1.0f);
            mCurrentLocationFab.setScaleY(1.0f);
        }

        setDefaultMapPadding();
    }

    /**
     * Applies one visibility to all eight layers. It is used when entering drawing mode, when
     * returning to DEFAULT and before each pan to results.
     */
    private void doSetAllLayerVisibilty(boolean isVisible) {
        RealtorLog.logCaller();
        mLayerMapInterface.setLayerVisible(mSearchRadiusMapLayer, isVisible);
        mLayerMapInterface.setLayerVisible(mSearchPolygonMapLayer, isVisible);
        mLayerMapInterface.setLayerVisible(mCommuteMapLayer, isVisible);
        mLayerMapInterface.setLayerVisible(mSchoolMapLayer, isVisible);
        mLayerMapInterface.setLayerVisible(mSchoolDistrictMapLayer, isVisible);
        mLayerMapInterface.setLayerVisible(mOffMarketMapLayer, isVisible);
        mLayerMapInterface.setLayerVisible(mRecentlySoldMapLayer, isVisible);
        mLayerMapInterface.setLayerVisible(mPropertyMapLayer, isVisible);
    }

    /**
     * Changes visibility on the layer object itself instead of going through mLayerMapInterface,
     * and it does nothing before the layer exists.
     */
    private void doSetSearchRadiusBoundaryVisibility(final boolean isVisible) {
        if (mSearchRadiusMapLayer != null) {
            mSearchRadiusMapLayer.setVisible(isVisible);
        }
    }

    /**
     * A null center removes the radius layer. Otherwise the layer gets a one-element set with the
     * center and radius as its second setData argument, is added or updated, and the map pans.
     * Selection is cleared first in both cases. For example, (center, 1600f) draws one circle, and
     * panMapToResults(true) fits the camera to it when no polygon layer is present.
     */
    private void doSetSearchRadius(final LatLong searchCenter, final float searchRadius) {
        mLayerMapInterface.deselectMarkersAndPolygons();
        if (searchCenter == null) {
            mLayerMapInterface.removeLayer(mSearchRadiusMapLayer);
            return;
        }

        final Set<SearchRadiusMapLayerAdapter.RadiusData> searchRadiusData = new HashSet<>();
        searchRadiusData.add(new SearchRadiusMapLayerAdapter.RadiusData(searchCenter, searchRadius));
        mSearchRadiusMapLayer.setData(null, searchRadiusData);
        mLayerMapInterface.addOrUpdateLayer(mSearchRadiusMapLayer);
        panMapToResults(true);
    }

    /**
     * Inflates the floating button stub first, because that step also finds mSearchHereButton when
     * initializeMap has not already set it.
     */
    private void doSetSearchHereButtonVisibility(final boolean visible) {
        realizeMapFabsViewStub();
        mSearchHereButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Skips the work when the requested state already matches whether the info wrapper is visible.
     * A wrapper that was never inflated counts as disabled, so a first disable call does nothing.
     */
    private void doSetNoiseHeatMapEnabled(boolean isEnabled) {

        if ((mNoiseHeatMapInfoWrapper != null && mNoiseHeatMapInfoWrapper.getVisibility() == View.VISIBLE) == isEnabled) {
            return;
        }

        realizeNoiseHeatMapLegendStub();

        if (isEnabled) {
            // While the overlay is on, the max zoom is one level below the map's maximum.
            // Disabling the overlay restores the full maximum.
            mLayerMapInterface.setMaxZoom(mLayerMapInterface.getMapMaxZoomLevel() - 1);
            // Rounds the float zoom to the nearest int for the provider check: 12.6 + 0.5 = 13.1
            // gives 13, and 12.4 + 0.5 = 12.9 gives 12.
            int zoomLevel = (int) (mLayerMapInterface.getZoom() + 0.5f);

            if (mNoiseHeatTileOverlayOptions == null) {
                mNoiseHeatTileOverlayOptions = NoiseHeatMapUrlTileProvider.getNoiseOptions(mClientId);
            }

            mLayerMapInterface.addTileOverlay(mNoiseHeatTileOverlayOptions);
            // The legend shows when the provider accepts the rounded zoom, and otherwise the
            // zoom-out message replaces it. This check runs only once, when the overlay is
            // enabled.
            boolean isValidZoom = ((HeatMapUrlTileProvider) mNoiseHeatTileOverlayOptions.getTileProvider()).isValidZoom(zoomLevel);
            if (isValidZoom) {
                mNoiseHeatMapLegend.setVisibility(View.VISIBLE);
                mNoiseHeatMapZoomOutRangeMessage.setVisibility(View.GONE);
            } else {
                mNoiseHeatMapLegend.setVisibility(View.GONE);
                mNoiseHeatMapZoomOutRangeMessage.setVisibility(View.VISIBLE);
            }
            mNoiseHeatMapInfoWrapper.setVisibility(View.VISIBLE);
        } else {
            // The overlay is removed using the stored options, and the options are then cleared so
            // the next enable builds them again.
            mLayerMapInterface.setMaxZoom(mLayerMapInterface.getMapMaxZoomLevel());
            mLayerMapInterface.removeTileOverlay(mNoiseHeatTileOverlayOptions);
            mNoiseHeatTileOverlayOptions = null;
            mNoiseHeatMapInfoWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the legend only once. A ViewStub is replaced by its layout on inflate, so the
     * wrapper null check stops later calls from looking the stub up again. The wrapper starts GONE
     * so that the enable path decides when it appears.
     */
    private void realizeNoiseHeatMapLegendStub() {
        if (mNoiseHeatMapInfoWrapper != null) {
            return;
        }

        mNoiseHeatMapInfoWrapper = ((ViewStub) mRootView.findViewById(R.id.noise_heat_map_info_wrapper)).inflate();
        mNoiseHeatMapInfoWrapper.setVisibility(View.GONE);

        mNoiseHeatMapLegend = mRootView.findViewById(com.obdato.android.lib.R.id.noise_heat_map_legend);

        mNoiseHeatMapZoomOutRangeMessage = mRootView.findViewById(com.obdato.android.lib.R.id.noise_heat_map_zoom_out_range_message);

        mNoiseHeatMapLegendCloseButton = (ImageButton) mRootView.findViewById(com.obdato.android.lib.R.id.noise_heat_map_legend_close_button);
        mNoiseHeatMapLegendCloseButton.setOnClickListener(view -> onNoiseHeatMapLegendCloseClicked(view));
    }

    /**
     * Follows the same flow as doSetNoiseHeatMapEnabled, except that an unsupported zoom only
     * hides the legend, since no zoom-out message is used for flood.
     */
    private void doSetFloodHeatMapEnabled(boolean isEnabled) {

        if ((mFloodHeatMapInfoWrapper != null && mFloodHeatMapInfoWrapper.getVisibility() == View.VISIBLE) == isEnabled) {
            return;
        }

        realizeFloodHeatMapLegendStub();

        if (isEnabled) {
            mLayerMapInterface.setMaxZoom(mLayerMapInterface.getMapMaxZoomLevel() - 1);
            int zoomLevel = (int) (mLayerMapInterface.getZoom() + 0.5f);

            if (mFloodHeatTileOverlayOptions == null) {
                mFloodHeatTileOverlayOptions = FloodHeatMapUrlTileProvider.getFloodOptions(mClientId);
            }

            mLayerMapInterface.addTileOverlay(mFloodHeatTileOverlayOptions);
            boolean isValidZoom = ((HeatMapUrlTileProvider) mFloodHeatTileOverlayOptions.getTileProvider()).isValidZoom(zoomLevel);
            if (isValidZoom) {
                mFloodHeatMapLegend.setVisibility(View.VISIBLE);
            } else {
                mFloodHeatMapLegend.setVisibility(View.GONE);
            }
            mFloodHeatMapInfoWrapper.setVisibility(View.VISIBLE);
        } else {
            mLayerMapInterface.setMaxZoom(mLayerMapInterface.getMapMaxZoomLevel());
            mLayerMapInterface.removeTileOverlay(mFloodHeatTileOverlayOptions);
            mFloodHeatTileOverlayOptions = null;
            mFloodHeatMapInfoWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same one-time inflation as the noise legend. The close button forwards to the host
     * callback.
     */
    private void realizeFloodHeatMapLegendStub() {
        if (mFloodHeatMapInfoWrapper != null) {
            return;
        }

        mFloodHeatMapInfoWrapper = ((ViewStub) mRootView.findViewById(R.id.flood_heat_map_info_wrapper)).inflate();
        mFloodHeatMapInfoWrapper.setVisibility(View.GONE);

        mFloodHeatMapLegend = mRootView.findViewById(com.obdato.android.lib.R.id.flood_heat_map_legend);

        mFloodHeatMapLegendCloseButton = (ImageButton) mRootView.findViewById(com.obdato.android.lib.R.id.flood_heat_map_legend_close_button);
        mFloodHeatMapLegendCloseButton.setOnClickListener(view -> onFloodHeatMapLegendCloseClicked(view));
    }

    /**
     * Treats null, an empty list, or a single non-null polygon with no points as no search area,
     * and removes the layer. Otherwise the polygons go into a HashSet, so content-equal polygons
     * collapse to one, and the set becomes the layer's second setData argument. For example, two
     * identical rings plus one different ring end up as two shapes. Any open card is hidden before
     * the pan.
     */
    private void doSetSearchPolygons(final List<List<LatLong>> searchPolygons, boolean panToResults) {
        mLayerMapInterface.deselectMarkersAndPolygons();
        if (searchPolygons == null || searchPolygons.isEmpty()
                || (searchPolygons.size() == 1 && searchPolygons.get(0) != null && searchPolygons.get(0).size() < 1)) {
            mLayerMapInterface.removeLayer(mSearchPolygonMapLayer);
            return;
        }

        final Set<List<LatLong>> polygons = new HashSet<>(searchPolygons);
        mSearchPolygonMapLayer.setData(null, polygons);
        mLayerMapInterface.addOrUpdateLayer(mSearchPolygonMapLayer);

        animateHideCardPager();
        panMapToResults(panToResults);

    }

    /**
     * A null polygon is ignored before the readiness check, so no null action is ever queued.
     */
    @Override
    public void moveMapToPolygon(final List<LatLong> searchPolygon) {
        RealtorLog.logCaller();
        if (searchPolygon == null) {
            return;
        }
        if (isMapReady()) {
            mLayerMapInterface.moveMapToPolygon(searchPolygon);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runMoveMapToPolygon(searchPolygon));
        }
    }


    /**
     * Always makes every layer visible, even when updatedOptimal is false. When it is true, the
     * camera fits the first layer present in the order polygon, radius, property, so a search area
     * takes priority over the listing pins.
     */
    private void doPanMapToResults(boolean updatedOptimal) {
        showAllLayers();

        if (!updatedOptimal) {
            return;
        }

        if (mLayerMapInterface.containsLayer(mSearchPolygonMapLayer)) {
            mLayerMapInterface.moveMapToLayer(mSearchPolygonMapLayer);
        } else if (mLayerMapInterface.containsLayer(mSearchRadiusMapLayer)) {
            mLayerMapInterface.moveMapToLayer(mSearchRadiusMapLayer);
        } else if (mLayerMapInterface.containsLayer(mPropertyMapLayer)) {
            mLayerMapInterface.moveMapToLayer(mPropertyMapLayer);
        }
    }

    private void onMapPan(Boolean isUserPan) {
        // when the map pans we should reset the timer and update our last known map info,
        // but when the map is automatically panning (panning to the results area,
        // zooming into a pin), we should not perform any additional actions.
        if (mLayerMapInterface.isAutoPanning() && !isUserPan) {

            return;
        }

        // In DRAWN mode a pan does not start a new listing search. It reports the settled
        // viewport, which can start off-market searches, redraws the listing layer and returns
        // before the timer code.
        if (mDrawMode == MapMode.DRAWN) {
            onViewportSettled();
            mLayerMapInterface.addOrUpdateLayer(this.mPropertyMapLayer);
            return;
        }

        // The timer is cleared and started again, so the measurement runs from the latest pan.
        if (mTimerManager != null) {
            mTimerManager.clearTimerIfExists(Action.PERFORMANCE_SEARCH);
            mTimerManager.startTimer(Action.PERFORMANCE_SEARCH);
        }

        // Marks the listing search as in progress. Until doSetPropertyList clears this flag,
        // doSetOffMarketPropertyList does not filter against the listing locations.
        if (mPropertyMapLayer != null) {
            mPropertyMapLayer.setSearchActive(true);
        }


        // Only user pans leave draw mode and ask the host for a viewport search. Other pans stop
        // after the timer and the flag.
        if (isUserPan) {
            setSearchAreaDrawn(false);
            onViewportSearch();
        }
    }

    /**
     * Reports the current bounds and zoom to the host. These fall back to null and 0 when there is
     * no map.
     */
    public void onViewportSearch() {
        RealtorLog.logCaller();
        mCallbackInterface.onUserMapPanSearch(getLatLngBounds(), getZoom());
    }

    /**
     * Reads the bounds and zoom once and uses them for the draw button, the host callback and the
     * off-market search. The draw button is adjusted only outside DRAWN mode and only when the
     * commute search resource flag is true.
     */
    void onViewportSettled() {
        LatLngBounds latLngBounds = mLayerMapInterface.getLatLngBounds();
        float zoom = mLayerMapInterface.getZoom();
        if (mDrawMode != MapMode.DRAWN && getResources().getBoolean(R.bool.search_by_commute_enabled)) {
            setDrawFloatingActionButtonEnabled(zoom >= ENABLE_DRAW_FAB_MIN_ZOOM);
        }
        mCallbackInterface.onViewportSettled(latLngBounds, getMapCenter(), getZoom());
        performOffMarketPropertySearch(latLngBounds, zoom);
    }

    /**
     * Reruns the off-market logic for the current viewport, and returns when no map exists.
     */
    @Override
    public void onOffMarketToggle() {
        RealtorLog.logCaller();
        if (mLayerMapInterface == null) {
            return;
        }
        performOffMarketPropertySearch(mLayerMapInterface.getLatLngBounds(), mLayerMapInterface.getZoom());
    }

    /**
     * Two separate checks share the zoom threshold of 18. Recently sold pins are requested unless
     * the search is a rent notification, rent, recently sold or id search. Off-market pins use the
     * same conditions without the recently sold check. A layer whose check fails is removed from
     * the map. For example, at zoom 17.5 both layers are removed if they exist. isPerform comes
     * from remote config and is passed to the manager.
     */
    private void performOffMarketPropertySearch(final LatLngBounds latLngBounds, final float zoom) {
        boolean isPerform = RemoteConfig.isSrpGraphqlSearchEnabled(getContext());
        if ( zoom >= OFF_MARKET_PIN_MIN_ZOOM &&
                !mCallbackInterface.isRentNotificationSearch() &&
                !mCallbackInterface.isRentSearch() &&
                !mCallbackInterface.isRecentlySoldSearch() &&
                !mCallbackInterface.isIdSearch()
        ) {
            // Created here when the map adapters have not been added yet, so that setSearchActive
            // has a layer to mark.
            if (this.mRecentlySoldMapLayer == null) {
                this.mRecentlySoldMapLayer = new PropertyMapLayer(RECENTLY_SOLD_PROPERTY_LAYER_KEY, RECENTLY_SOLD_PIN_MIN_ZOOM, RECENTLY_SOLD_PIN_MAX_ZOOM, RECENTLY_SOLD_PIN_DETAIL_ZOOM);
            }
            mRecentlySoldMapLayer.setSearchActive(true);
            // The third argument is true for this recently sold request and false for the
            // off-market request below. The manager's completion callback passes a flag back into
            // setOffMarketPropertyList.
            mOffMarketManager.updateOffMarketPropertiesOnMap(latLngBounds, zoom, true, isPerform);
        } else if (mRecentlySoldMapLayer != null) {
            mLayerMapInterface.removeLayer(mRecentlySoldMapLayer);
        }

        if (zoom >= OFF_MARKET_PIN_MIN_ZOOM &&
                !mCallbackInterface.isRentNotificationSearch() &&
                !mCallbackInterface.isRentSearch() &&
                !mCallbackInterface.isIdSearch()
        ) {
            if (this.mOffMarketMapLayer != null) {
                mOffMarketMapLayer.setSearchActive(true);
            }
            // When isPerform is true, no separate off-market request is sent from here, and only
            // the call above is made.
            if (!isPerform) {
                mOffMarketManager.updateOffMarketPropertiesOnMap(latLngBounds, zoom, false, isPerform);
            }
        } else if (mOffMarketMapLayer != null) {
            mLayerMapInterface.removeLayer(mOffMarketMapLayer);
        }
    }

    private void onFloodHeatMapLegendCloseClicked(View view) {
        mCallbackInterface.onFloodHeatMapLegendClose();
    }

    private void onNoiseHeatMapLegendCloseClicked(View view) {
        mCallbackInterface.onNoiseHeatMapLegendClose();
    }

    /**
     * Remembers the tapped place and finds its adapter position, then points the commute pager at
     * that position. The pager swaps in when a property or school card is showing, and is
     * otherwise shown unless it is already visible.
     */
    private void onCommuteMarkerClick(final GooglePlace commutePlace,
                                      final CommuteCardPagerAdapter cardPagerAdapter,
                                      ICardPagerCallback cardPagerCallback) {
        RealtorLog.logCaller();

        mSelectedCommutePin = commutePlace;
        final int commuteToScrollTo = cardPagerAdapter.getItemPosition(commutePlace);

        realizeCommuteCardPager();

        mCommuteCardPager.setAdapter(cardPagerAdapter, commuteToScrollTo);
        mCommuteCardPager.setCallbackInterface(cardPagerCallback);

        // Swap in the commute card if another card is showing, otherwise show it.
        if ((isPropertyCardVisible() || isSchoolCardVisible())) {
            animateSwapCardPagers(CardPagerType.COMMUTE);
        } else if (!isCommuteCardVisible()) {
            animateShowCardPager(CardPagerType.COMMUTE);
        }
    }

    /**
     * Ignores clicks whose view is not a listing view or whose adapter is not a CardPagerAdapter.
     * Otherwise it passes the tapped listing and the adapter's full list to the host.
     */
    void onPropertyCardClick(final View view, final BaseAdapter adapter) {
        if (!(view instanceof RealEstateListingView)) {
            return;
        }

        if (!(adapter instanceof CardPagerAdapter)) {
            return;
        }

        RealtyEntity property = ((RealEstateListingView) view).getModel();
        List<RealtyEntity> listings = ((CardPagerAdapter) adapter).getItems();

        mCallbackInterface.onCardPagerItemClick(property, listings);
    }

    /**
     * A marker holds every listing at one LatLong (see groupAndFilterPropertyLocations), and the
     * first one becomes the selected pin and sets the scroll position. The adapter passed in
     * replaces whatever the property pager was showing, so an off-market tap after a listing tap
     * shows the off-market adapter in the same pager. The pagers swap when a school or commute
     * card is up, and otherwise the property pager is shown unless already visible.
     */
    private void onPropertyMarkerPropertiesClick(
            final MarkerProperties<List<RealtyEntity>> markerProperties,
            final PropertyCardPagerAdapter cardPagerAdapter,
            ICardPagerCallback cardPagerCallback
    ) {
        RealtorLog.logCaller();

        final List<RealtyEntity> listings = markerProperties.getData();
        selectedPropertyPin = listings.get(0);
        final int listingToScrollTo = cardPagerAdapter.getItemPosition(selectedPropertyPin);

        realizePropertyCardPager();

        mPropertyCardPager.setAdapter(cardPagerAdapter, listingToScrollTo);
        mPropertyCardPager.setCallbackInterface(cardPagerCallback);

        // User has clicked on a new property pin, school and/or commutePlace pin card pager
        // could be visible.
        if ((isSchoolCardVisible() || isCommuteCardVisible())) {
            animateSwapCardPagers(CardPagerType.PROPERTY);
        } else if (!isPropertyCardVisible()) {
            animateShowCardPager(CardPagerType.PROPERTY);
        }

        mCallbackInterface.onPinClick(markerProperties.getData());
    }

    /**
     * The last tapped or focused school or district. deselectSchoolPinAndHideCardPager keeps the
     * card open only while a new school list still contains it.
     */
    private ISchoolInfo selectedSchoolPin = null;

    /**
     * Shows the card's search-here button only for a school that is not the searched school, whose
     * formatted grade range differs, ignoring case, from notAvailable, and which has a catchment.
     * It reads the pager's current card view, so the school pager must already be realized and
     * bound.
     */
    void handleSchoolCardSearchHereButtonVisibility(ISchoolInfo school) {
        View view = mSchoolCardPager.getCurrentCardView();

        if (view instanceof SchoolView) {
            if (mSearchedSchoolInfo == null || !mSearchedSchoolInfo.equals(school)) {
                if (!notAvailable.equalsIgnoreCase(((SchoolView) view).formatGradeRange(school.getLowGradeLevel(), school.getHighGradeLevel())) &&
                        school.doesSchoolHaveCatchment()) {
                    ((SchoolView) view).setSearchHereButtonVisibility(View.VISIBLE);
                } else {
                    ((SchoolView) view).setSearchHereButtonVisibility(View.GONE);
                }
            } else {
                ((SchoolView) view).setSearchHereButtonVisibility(View.GONE);
            }
        }
    }

    /**
     * Selects the school and points the school pager at it with the given adapter and callback.
     * The search-here button is updated before the card animates in, so the card appears with the
     * correct button state.
     */
    private void onSchoolMarkerPropertiesClick(ISchoolInfo schoolInfo,
                                               final SchoolCardPagerAdapter cardPagerAdapter,
                                               final ICardPagerCallback cardPagerCallback) {
        RealtorLog.logCaller();

        selectedSchoolPin = schoolInfo;
        final int schoolToScrollTo = cardPagerAdapter.getItemPosition(schoolInfo);

        realizeSchoolCardPager();

        mSchoolCardPager.setAdapter(cardPagerAdapter, schoolToScrollTo);
        mSchoolCardPager.setCallbackInterface(cardPagerCallback);
        handleSchoolCardSearchHereButtonVisibility(schoolInfo);


        // User has clicked on a new school pin, property or commute card pager could be visible.
        if ((isPropertyCardVisible() || isCommuteCardVisible())) {
            animateSwapCardPagers(CardPagerType.SCHOOL);
        } else if (!isSchoolCardVisible()) {
            animateShowCardPager(CardPagerType.SCHOOL);
        }
    }

    /**
     * Creates both subjects before any lifecycle callback runs, so setters called right after
     * construction can queue calls and onResume can subscribe to pans.
     */
    public SearchResultsMap() {
        mBufferedMapMethodCalls = ReplaySubject.create();
        mapPanSubject = PublishSubject.create();
    }

    /**
     * Selects which pager and height a show or swap animation targets.
     */
    private enum CardPagerType {
        PROPERTY,
        SCHOOL,
        COMMUTE
    }

    /**
     * Builds the animators for switching to the pager of the given type. Every other existing
     * pager is animated with animateVisibility(true), the flag animateHideCardPager uses, and the
     * given pager with false, the flag used to show. Each card animator is paired with a padding
     * animator. The given pager's pair is added last, so in sequence the others collapse first and
     * the padding ends at the new card's height. For example, switching to SCHOOL ends at the
     * default plus mSchoolCardPagerHeight.
     */
    private List<Animator> getSwapCardAnimators(final CardPagerType outCardType) {
        final List<ICardPager> inCardPagers = new ArrayList<>();
        final List<Integer> inCardHeights = new ArrayList<>();
        final ICardPager outCardPager;
        final int outCardHeight;
        switch (outCardType) {
            case COMMUTE:
                outCardPager = mCommuteCardPager;
                outCardHeight = mCommuteCardPagerHeight;

                if (mSchoolCardPager != null) {
                    inCardPagers.add(mSchoolCardPager);
                    inCardHeights.add(mSchoolCardPagerHeight);
                }
                if (mPropertyCardPager != null) {
                    inCardPagers.add(mPropertyCardPager);
                    inCardHeights.add(mPropertyCardPagerHeight);
                }
                break;
            case SCHOOL:
                outCardPager = mSchoolCardPager;
                outCardHeight = mSchoolCardPagerHeight;

                if (mCommuteCardPager != null) {
                    inCardPagers.add(mCommuteCardPager);
                    inCardHeights.add(mCommuteCardPagerHeight);
                }
                if (mPropertyCardPager != null) {
                    inCardPagers.add(mPropertyCardPager);
                    inCardHeights.add(mPropertyCardPagerHeight);
                }
                break;
            default:
                outCardPager = mPropertyCardPager;
                outCardHeight = mPropertyCardPagerHeight;

                if (mCommuteCardPager != null) {
                    inCardPagers.add(mCommuteCardPager);
                    inCardHeights.add(mCommuteCardPagerHeight);
                }
                if (mSchoolCardPager != null) {
                    inCardPagers.add(mSchoolCardPager);
                    inCardHeights.add(mSchoolCardPagerHeight);
                }
                break;
        }

        final List<Animator> animators = new ArrayList<>();

        for (int i = 0; i < inCardPagers.size(); i++) {
            final ICardPager inCardPager = inCardPagers.get(i);
            final int inCardHeight = inCardHeights.get(i);
            final Animator cardPagerAnimator =
                    inCardPager.animateVisibility(true, inCardHeight);
            final Animator grabBarAnimator =
                    getLogoAnimatorSet(true, cardPagerAnimator, inCardHeight);
            animators.add(grabBarAnimator);
        }

        final Animator cardPagerAnimator =
                outCardPager.animateVisibility(false, outCardHeight);
        final Animator grabBarAnimator  =
                getLogoAnimatorSet(false, cardPagerAnimator, outCardHeight);
        animators.add(grabBarAnimator);

        return animators;
    }

    /**
     * Pairs a card animator with an int ValueAnimator over the card height. The ValueAnimator
     * drives applyAnimatedPadding with the card's duration and an accelerate-decelerate curve, so
     * the padding and the card move together. fromGrabBar true animates from the height down to 0,
     * and false animates from 0 up to the height. For example, false with height 300 moves the
     * bottom padding from default+0 to default+300.
     */
    private AnimatorSet getLogoAnimatorSet(
            final boolean fromGrabBar,
            final Animator cardPagerAnimator,
            final int lowerCardHeight) {
        RealtorLog.logCaller();
        final AnimatorSet logoAnimatorSet = new AnimatorSet();

        final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

        final ValueAnimator grabBarAnimator = ValueAnimator.ofInt(
                fromGrabBar ? lowerCardHeight : 0,
                fromGrabBar ? 0 : lowerCardHeight);

        grabBarAnimator.setDuration(cardPagerAnimator.getDuration());
        grabBarAnimator.setInterpolator(interpolator);
        grabBarAnimator.addUpdateListener(animation ->
                applyAnimatedPadding(animation)
        );

        // play(...).with(...) starts the padding animator and the card animator together.
        final AnimatorSet.Builder builder = logoAnimatorSet.play(grabBarAnimator);
        builder.with(cardPagerAnimator);

        return logoAnimatorSet;
    }

    /**
     * Measures height along the southwest-to-northwest edge and width along the
     * southwest-to-southeast edge. For example, bounds 10,000 m tall and 6,000 m wide give 1,000 m
     * and 600 m, so 600 m is returned.
     */
    static float getRadius(final LatLngBounds bounds) {
        RealtorLog.logCaller();
        // A fraction of the half height and half width of the visible area; the smaller one wins.
        final float heightRadius = LatLongUtils.getDistanceMeters(
                new LatLong(Double.valueOf(bounds.southwest.latitude), Double.valueOf(bounds.southwest.longitude)),
                new LatLong(Double.valueOf(bounds.northeast.latitude), Double.valueOf(bounds.southwest.longitude)))
                * DRAW_POINT_MAP_HEIGHT_PERCENT / 2.0f;
        final float widthRadius = LatLongUtils.getDistanceMeters(
                new LatLong(Double.valueOf(bounds.southwest.latitude), Double.valueOf(bounds.southwest.longitude)),
                new LatLong(Double.valueOf(bounds.southwest.latitude), Double.valueOf(bounds.northeast.longitude)))
                * DRAW_POINT_MAP_HEIGHT_PERCENT / 2.0f;
        return heightRadius < widthRadius ? heightRadius : widthRadius;
    }

    /**
     * Hides the host's floating button bar, then shows the chosen pager with its control and
     * padding animation. Any type other than COMMUTE or SCHOOL falls through to PROPERTY.
     */
    private void animateShowCardPager(final CardPagerType cardPagerType) {
        RealtorLog.logCaller();
        mCallbackInterface.setFloatingButtonBarVisibility(false);

        final ICardPager cardPager;
        final int cardPagerHeight;
        if (cardPagerType == CardPagerType.COMMUTE) {
            cardPager = mCommuteCardPager;
            cardPagerHeight = mCommuteCardPagerHeight;
        } else if (cardPagerType == CardPagerType.SCHOOL) {
            cardPager = mSchoolCardPager;
            cardPagerHeight = mSchoolCardPagerHeight;
        } else {
            cardPager = mPropertyCardPager;
            cardPagerHeight = mPropertyCardPagerHeight;
        }
        animateSwapCardPagerAndGrabBar(false, cardPager, cardPagerHeight);
    }

    /**
     * The button bar comes back unless keepMapCardOpen is set, even when no card is visible. Only
     * one pager is hidden, picked in the order commute, then school, then property.
     */
    void animateHideCardPager() {
        RealtorLog.logCaller();
        if (!mKeepMapCardOpen) {
            mCallbackInterface.setFloatingButtonBarVisibility(true);
        }

        if (!isPropertyCardVisible() && !isSchoolCardVisible() && !isCommuteCardVisible()) {
            return;
        }

        final ICardPager cardPager;
        final int cardPagerHeight;
        if (isCommuteCardVisible()) {
            cardPager = mCommuteCardPager;
            cardPagerHeight = mCommuteCardPagerHeight;
        } else if (isSchoolCardVisible()) {
            cardPager = mSchoolCardPager;
            cardPagerHeight = mSchoolCardPagerHeight;
        } else {
            cardPager = mPropertyCardPager;
            cardPagerHeight = mPropertyCardPagerHeight;
        }
        animateSwapCardPagerAndGrabBar(true, cardPager, cardPagerHeight);
    }

    /**
     * isHide is passed straight to animateVisibility and getLogoAnimatorSet. Showing plays the map
     * controls first and then the card with its padding, while hiding plays the card with its
     * padding and then the controls. The controls always animate in. When hiding with
     * keepMapCardOpen set, nothing is added to the new set, so starting it leaves the card in
     * place, although any running set has already been cancelled.
     */
    private void animateSwapCardPagerAndGrabBar(final boolean isHide,
                                                final ICardPager cardPager,
                                                final int cardHeight) {
        RealtorLog.logCaller();

        final Animator cardPagerAnimator =
                cardPager.animateVisibility(isHide, cardHeight);
        final AnimatorSet mapControlAnimatorSet = getMapControlAnimatorSet(false);
        final AnimatorSet logoAnimatorSet = getLogoAnimatorSet(isHide, cardPagerAnimator, cardHeight);

        if (mCardPagerAnimatorSet != null && mCardPagerAnimatorSet.isRunning()) {
            mCardPagerAnimatorSet.cancel();
        }
        mCardPagerAnimatorSet = new AnimatorSet();
        if (isHide) {
            if (!mKeepMapCardOpen) {
                mCardPagerAnimatorSet.playSequentially(
                        logoAnimatorSet,
                        mapControlAnimatorSet
                );
            }
        } else {
            mCardPagerAnimatorSet.playSequentially(
                    mapControlAnimatorSet,
                    logoAnimatorSet
            );
        }

        mCardPagerAnimatorSet.start();
    }

    /**
     * Cancels any running card animation, then plays the swap animators in list order.
     */
    private void animateSwapCardPagers(final CardPagerType cardPagerType) {
        RealtorLog.logCaller();

        if (mCardPagerAnimatorSet != null && mCardPagerAnimatorSet.isRunning()) {
            mCardPagerAnimatorSet.cancel();
        }
        mCardPagerAnimatorSet = new AnimatorSet();
        mCardPagerAnimatorSet.playSequentially(getSwapCardAnimators(cardPagerType));
        mCardPagerAnimatorSet.start();
    }

    /**
     * For null or empty results it drops a selected listing pin, removes the listing layer and
     * reports no results. Otherwise listings are grouped by LatLong. The recently sold and
     * off-market layers, if their own searches are finished, are filtered against the new
     * locations and refreshed when that reports a change. The listing layer then gets its data, a
     * selected pin missing from the new list is dropped with its card, and the layer is drawn and
     * possibly panned to. The adapter display flags are set before the listings.
     */
    private void doSetPropertyList(final List<RealtyEntity> listings,
                                   final boolean panToResults) {
        if (listings == null || listings.isEmpty()) {
            if (mPropertyMapLayer != null) {
                deselectPropertyPinAndHideCardPager(mPropertyMapLayer, listings);
                mLayerMapInterface.removeLayer(mPropertyMapLayer);
            }
            mCallbackInterface.onNoResults();
            return;
        }

        final HashMap<LatLong, List<RealtyEntity>> locationToProperyIndices = new HashMap<>();
        final HashSet<List<RealtyEntity>> polygonData = new HashSet<>();
        final List<RealtyEntity> sortedListings =
                groupAndFilterPropertyLocations(locationToProperyIndices, polygonData, listings);

        mPropertyRenderingInProgress = true;
        // Clears the in-progress flag set by onMapPan, so off-market results that arrive later
        // filter against these locations.
        mPropertyMapLayer.setSearchActive(false);
        if (!mRecentlySoldMapLayer.isSearchActive()) {
            final boolean didFilter = mRecentlySoldMapLayer.filterLocations(locationToProperyIndices.keySet());
            if (didFilter) {
                mRecentlySoldPropertyCardPagerAdapter.setListings(mRecentlySoldMapLayer.getProperties());
                mLayerMapInterface.addOrUpdateLayer(mRecentlySoldMapLayer);
            }
        }
        if (!mOffMarketMapLayer.isSearchActive()) {
            final boolean didFilter = mOffMarketMapLayer.filterLocations(locationToProperyIndices.keySet());
            if (didFilter) {
                mOffMarketPropertyCardPagerAdapter.setListings(mOffMarketMapLayer.getProperties());
                mLayerMapInterface.addOrUpdateLayer(mOffMarketMapLayer);
            }
        }
        mPropertyMapLayer.setData(locationToProperyIndices, polygonData);
        deselectPropertyPinAndHideCardPager(mPropertyMapLayer, listings);
        mLayerMapInterface.addOrUpdateLayer(mPropertyMapLayer);
        panMapToResults(panToResults);

        mPropertyCardPagerAdapter.setCompact(TourLabelsUtil.shouldUseNewTourLabels(this, mUserStore, mSettings, sortedListings, false));
        mPropertyCardPagerAdapter.setHighlighted(TourLabelsUtil.shouldApplyThreeSecondView(this, mUserStore, mSettings, sortedListings, false));
        mPropertyCardPagerAdapter.setListings(sortedListings);
    }

    /**
     * Loads either the recently sold or the off-market layer and filters it against layers whose
     * searches are finished, so the layers do not overlap. Recently sold results also filter the
     * off-market layer, which is refreshed too when that reports a change, and the recently sold
     * layer is filtered against the listing locations. Off-market results are filtered against the
     * recently sold and listing locations. For example, recentlySold true with a finished
     * off-market layer whose filter reports a change sets update to true, so both layers are
     * refreshed.
     */
    private void doSetOffMarketPropertyList(final List<RealtyEntity> listings, final boolean recentlySold) {
        // The list must be non-null here. An empty result drops a selected pin on that layer and
        // removes the layer.
        if (listings.isEmpty()) {
            if (recentlySold) {
                deselectPropertyPinAndHideCardPager(mRecentlySoldMapLayer, listings);
                mLayerMapInterface.removeLayer(mRecentlySoldMapLayer);
            } else {
                deselectPropertyPinAndHideCardPager(mOffMarketMapLayer, listings);
                mLayerMapInterface.removeLayer(mOffMarketMapLayer);
            }
            return;
        }

        final HashMap <LatLong, List<RealtyEntity>> locationToOffMarketPropertyIndices = new HashMap<>();
        final HashSet<List<RealtyEntity>> polygonData = new HashSet<>();
        groupAndFilterPropertyLocations(locationToOffMarketPropertyIndices, polygonData, listings);
        boolean update = !recentlySold;

        if (recentlySold) {
            mRecentlySoldMapLayer.setData(locationToOffMarketPropertyIndices, polygonData);
            mRecentlySoldMapLayer.setSearchActive(false);
            if (!mOffMarketMapLayer.isSearchActive()) {
                final boolean didFilterOff = mOffMarketMapLayer.filterLocations(locationToOffMarketPropertyIndices.keySet());
                if (didFilterOff) {
                    update = true;
                }
            }
            if (!mPropertyMapLayer.isSearchActive()) {
                mRecentlySoldMapLayer.filterLocations(mPropertyMapLayer.getLocations());
            }
        } else {
            mOffMarketMapLayer.setData(locationToOffMarketPropertyIndices, polygonData);
            mOffMarketMapLayer.setSearchActive(false);
            if (!mRecentlySoldMapLayer.isSearchActive()) {
                mOffMarketMapLayer.filterLocations(mRecentlySoldMapLayer.getLocations());
            }
            if (!mPropertyMapLayer.isSearchActive()) {
                mOffMarketMapLayer.filterLocations(mPropertyMapLayer.getLocations());
            }
        }

        if (recentlySold) {
            mRecentlySoldPropertyCardPagerAdapter.setListings(mRecentlySoldMapLayer.getProperties());
            deselectPropertyPinAndHideCardPager(mRecentlySoldMapLayer, listings);
            mLayerMapInterface.addOrUpdateLayer(mRecentlySoldMapLayer);
        }
        if (update) {
            mOffMarketPropertyCardPagerAdapter.setListings(mOffMarketMapLayer.getProperties());
            deselectPropertyPinAndHideCardPager(mOffMarketMapLayer, listings);
            mLayerMapInterface.addOrUpdateLayer(mOffMarketMapLayer);
        }
    }

    /**
     * Acts only when the layer has a selected marker and the new list is null or lacks
     * selectedPropertyPin by equals. In that case the card is hidden, the layer's selection is
     * cleared and the pin is forgotten. A selected pin that survives the refresh keeps its card
     * open.
     */
    private void deselectPropertyPinAndHideCardPager(final MapLayer mapLayer, final List<RealtyEntity> listings) {
        if (mapLayer.getSelectedMarker() != null
                && (listings == null || !listings.contains(selectedPropertyPin))) {
            animateHideCardPager();
            mLayerMapInterface.deselectMarkerAndPolygon(mapLayer);
            selectedPropertyPin = null;
        }
    }

    /**
     * Compares the new place with mSelectedCommutePin by reference, so an equal but separate
     * GooglePlace object still closes the card.
     */
    private void deselectCommutePinAndHideCardPager(final GooglePlace commutePlace) {
        if ((mCommuteMapLayer.getSelectedMarker() != null)
                && (commutePlace != mSelectedCommutePin)) {
            animateHideCardPager();
            mLayerMapInterface.deselectMarkerAndPolygon(mCommuteMapLayer);
            mSelectedCommutePin = null;
        }
    }

    /**
     * Checks the school layer for null before reading its selection. A null list, or a new list
     * lacking the selected school, closes the card and clears the selection.
     */
    private void deselectSchoolPinAndHideCardPager(final List<School> list) {
        if (mSchoolMapLayer != null && (mSchoolMapLayer.getSelectedMarker() != null)
                && (list == null || !list.contains(selectedSchoolPin))) {
            animateHideCardPager();
            mLayerMapInterface.deselectMarkerAndPolygon(mSchoolMapLayer);
            selectedSchoolPin = null;
        }
    }

    /**
     * Clears the map selection and all three remembered pins. onBackPressed calls it after hiding
     * the card.
     */
    private void deselectPin() {
        mLayerMapInterface.deselectMarkersAndPolygons();
        selectedPropertyPin = null;
        mSelectedCommutePin = null;
        selectedSchoolPin = null;
    }

    /**
     * Fills locationToProperyIndices with one list per LatLong, keeping input order within each
     * list, and adds each list to polygonData, so listings at one location share one marker.
     * Listings with a null LatLng are left out of both and out of the returned copy, which
     * otherwise keeps input order. For example, [A@p, B@q, C@null, D@p] gives {p:[A,D], q:[B]} and
     * returns [A,B,D].
     */
    private List<RealtyEntity> groupAndFilterPropertyLocations(
            final HashMap<LatLong, List<RealtyEntity>> locationToProperyIndices,
            final HashSet<List<RealtyEntity>> polygonData,
            final List<RealtyEntity> listings
    ) {
        RealtorLog.logCaller();
        // Gather all properties of unknown locations so they can later be removed
        final List<RealtyEntity> propertiesToRemove = new ArrayList<>();

        // Group properties by LatLong and add to locationToProperyIndices map
        for (RealtyEntity property : listings) {
            if (property.getLatLng() == null) {
                propertiesToRemove.add(property);
            } else {
                List<RealtyEntity> propertiesAtLatLng =
                        locationToProperyIndices.get(property.getLatLng());
                if (propertiesAtLatLng == null) {
                    propertiesAtLatLng = new ArrayList<>();
                    locationToProperyIndices.put(property.getLatLng(), propertiesAtLatLng);
                }
                propertiesAtLatLng.add(property);
            }
        }

        // Add all grouped properties to the PolygonData
        final Collection<List<RealtyEntity>> properties = locationToProperyIndices.values();
        polygonData.addAll(properties);

        // Remove all unknown properties that are missing LatLongs
        final List<RealtyEntity> sortedProperties = new ArrayList<>();
        sortedProperties.addAll(listings);
        sortedProperties.removeAll(propertiesToRemove);

        return sortedProperties;
    }

    /**
     * Returns null before the map fragment exists. getZoom returns 0 in the same case.
     */
    @Override
    public LatLngBounds getLatLngBounds() {
        RealtorLog.logCaller();
        if (mLayerMapInterface != null) {
            return mLayerMapInterface.getLatLngBounds();
        }
        return null;
    }

    @Override
    public float getZoom() {
        RealtorLog.logCaller();
        if (mLayerMapInterface != null) {
            return mLayerMapInterface.getZoom();
        }
        return 0;
    }

    @Override
    public LatLng getGoogleMapCenter() {
        RealtorLog.logCaller();
        if (mLayerMapInterface == null) {
            return null;
        }
        return mLayerMapInterface.getMapCenter();
    }

    /**
     * Converts the map's LatLng center into the app's LatLong, and returns null when there is no
     * map or no center.
     */
    @Override
    public LatLong getMapCenter() {
        RealtorLog.logCaller();
        if (mLayerMapInterface == null) {
            return null;
        }
        LatLng latLng = getGoogleMapCenter();
        if (latLng == null) {
            return null;
        }
        return LatLongUtils.fromLatLng(latLng);
    }

    @Override
    public MapLayer<School> getSchoolMapLayer() {
        return mSchoolMapLayer;
    }

    /**
     * Calls the map directly, with no readiness check and no buffering.
     */
    @Override
    public void getSnapshot(final GoogleMap.SnapshotReadyCallback callback) {
        RealtorLog.logCaller();
        mLayerMapInterface.getSnapshot(callback);
        return;
    }

    @Override
    public boolean isUserTouching() {
        return mLayerMapInterface != null && mLayerMapInterface.isUserTouching();
    }

    /**
     * Returns this so calls can be chained. Only the stored value changes, and cards reflect it
     * the next time a school is selected.
     */
    @Override
    public ISearchResultsMap setSearchedSchoolInfo(final ISchoolInfo searchedSchoolInfo) {
        RealtorLog.logCaller();

        mSearchedSchoolInfo = searchedSchoolInfo;
        return this;
    }

    @Override
    public void setCommuteDestination(final GooglePlace commutePlace) {
        RealtorLog.logCaller();
        if (isMapReady()) {
            doSetCommuteDestination(commutePlace);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runSetCommuteDestination(commutePlace));
        }
    }

    /**
     * A null place, or one without coordinates, removes the commute layer after closing a card
     * that showed another place. Otherwise the single place becomes the layer's first setData
     * argument and the card adapter's only item. The selected commute pin is kept only if it is
     * the same object.
     */
    private void doSetCommuteDestination(final GooglePlace commutePlace) {
        if (commutePlace == null || commutePlace.getLatLng() == null) {
            deselectCommutePinAndHideCardPager(commutePlace);
            mLayerMapInterface.removeLayer(mCommuteMapLayer);
            return;
        }
        final List<GooglePlace> googlePlaces = Collections.singletonList(commutePlace);
        final Set<GooglePlace> googlePlacesSet = new HashSet<>(googlePlaces);
        mCommuteMapLayer.setData(googlePlacesSet, null);
        mCommuteCardPagerAdapter.setPlaces(googlePlaces);
        deselectCommutePinAndHideCardPager(commutePlace);
        mLayerMapInterface.addOrUpdateLayer(mCommuteMapLayer);
    }

    /**
     * A null or empty list closes a card for a school that is no longer listed and removes the
     * layer. Otherwise two separate HashSet copies of the list feed both setData arguments, the
     * card adapter gets the list in its original order, and the selected school's card stays open
     * only if the list still contains it.
     */
    private void doSetSchoolList(final List<School> schools) {
        if (schools == null || schools.isEmpty()) {
            deselectSchoolPinAndHideCardPager(schools);
            mLayerMapInterface.removeLayer(mSchoolMapLayer);
            return;
        }

        final Set<School> schoolsSet = new HashSet<>(schools);
        final Set<School> schoolDistrictsSet = new HashSet<>(schools);
        if (mSchoolMapLayer != null) {
            mSchoolMapLayer.setData(schoolsSet, schoolDistrictsSet);
        }

        mSchoolCardPagerAdapter.setSchools(schools);

        deselectSchoolPinAndHideCardPager(schools);
        mLayerMapInterface.addOrUpdateLayer(mSchoolMapLayer);
    }

    /**
     * Unlike the school list, a new district list always clears the district layer's selection,
     * whether or not the selected district is still present, and the card adapter is updated after
     * the layer.
     */
    private void doSetetSchoolDistrictList(final List<SchoolDistrict> schoolDistricts) {
        if (schoolDistricts == null || schoolDistricts.isEmpty()) {
            mLayerMapInterface.removeLayer(mSchoolDistrictMapLayer);
            return;
        }

        final Set<SchoolDistrict> schoolDistrictsSet = new HashSet<>(schoolDistricts);
        final Set<SchoolDistrict> schoolDistrictsSetTwo = new HashSet<>(schoolDistricts);

        if (mSchoolDistrictMapLayer != null) {
            mSchoolDistrictMapLayer.setData(schoolDistrictsSet, schoolDistrictsSetTwo);
        }

        mLayerMapInterface.deselectMarkerAndPolygon(mSchoolDistrictMapLayer);
        mLayerMapInterface.addOrUpdateLayer(mSchoolDistrictMapLayer);

        mSchoolDistrictCardPagerAdapter.setSchools(schoolDistricts);
    }

    /**
     * Selects the school's marker without a tap. When showCard is true, it also opens the card
     * through the same path as a marker tap. It does nothing when the school has no marker on the
     * layer.
     */
    private void doSetFocusedSchool(final School school,
                                    final boolean showCard) {
        if (school == null || mSchoolMapLayer == null) {
            return;
        }
        final MarkerProperties<School> schoolMarkerProperties =
                mSchoolMapLayer.getMarkerProperties(school);
        if (schoolMarkerProperties == null) {
            return;
        }
        mLayerMapInterface.selectMarker(
                schoolMarkerProperties.getMapLayer(),
                schoolMarkerProperties);
        if (showCard) {
            onSchoolMarkerPropertiesClick(
                    school, mSchoolCardPagerAdapter, mSchoolCardPagerCallback);
        }
    }

    /**
     * Works the same way as doSetFocusedSchool, but for districts, using the district adapter and
     * pager callback.
     */
    private void doSetFocusedSchoolDistrict(final SchoolDistrict schoolDistrict,
                                            final boolean showCard) {
        if (schoolDistrict == null || mSchoolDistrictMapLayer == null) {
            return;
        }
        final MarkerProperties<SchoolDistrict> schoolDistrictMarkerProperties =
                mSchoolDistrictMapLayer.getMarkerProperties(schoolDistrict);
        if (schoolDistrictMarkerProperties == null) {
            return;
        }

        mLayerMapInterface.selectMarker(
                schoolDistrictMarkerProperties.getMapLayer(),
                schoolDistrictMarkerProperties);
        if (showCard) {
            onSchoolMarkerPropertiesClick(
                    schoolDistrict, mSchoolDistrictCardPagerAdapter, mSchoolDistrictCardPagerCallback);
        }
    }

    /**
     * Returns this even when the call is only queued.
     */
    @Override
    public SearchResultsMap setFocusedSchool(School school, boolean showCard) {
        RealtorLog.logCaller();
        if (isMapReady()) {
            doSetFocusedSchool(school, showCard);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runSetFocusedSchool(school, showCard));
        }
        return this;
    }

    @Override
    public SearchResultsMap setFocusedSchoolDistrict(
            final SchoolDistrict schoolDistrict,
            final boolean showCard) {
        RealtorLog.logCaller();
        if (isMapReady()) {
            doSetFocusedSchoolDistrict(schoolDistrict, showCard);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runSetFocusedSchoolDistrict(schoolDistrict, showCard));
        }
        return this;
    }

    @Override
    public SearchResultsMap setSchoolList(final List<School> schools) {
        RealtorLog.logCaller();
        if (isMapReady()) {
            doSetSchoolList(schools);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runSetSchoolList(schools));
        }

        return this;
    }

    @Override
    public SearchResultsMap setSchoolDistrictList(final List<SchoolDistrict> schoolDistricts) {
        RealtorLog.logCaller();

        if (isMapReady()) {
            doSetetSchoolDistrictList(schoolDistricts);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runSetSchoolDistrictList(schoolDistricts));
        }

        return this;
    }

    @Override
    public void setSearchHereButtonVisibility(final boolean visible) {
        if (isMapReady()) {
            doSetSearchHereButtonVisibility(visible);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runSetSearchHereButtonVisibility(visible));
        }
    }

    @Override
    public void disableFloodForRental(boolean isDisableFloodForRental) {
        mDisableFloodForRental = isDisableFloodForRental;
    }

    /**
     * Picks the card adapter for the kind of result: rent notification results use the off-market
     * adapter, recently sold results use the recently sold adapter, and all others use the listing
     * adapter.
     */
    @Override
    public void doAddressSearch(
            final List<RealtyEntity> listingEntities,
            final boolean rentNotification,
            final boolean recentlySold
    ) {
        if (rentNotification) {
            onPropertyAddressSearch(listingEntities,
                    mOffMarketPropertyCardPagerAdapter,
                    mOffMarketPropertyCardPagerCallback);
        } else if (recentlySold) {
            onPropertyAddressSearch(listingEntities,
                    mRecentlySoldPropertyCardPagerAdapter,
                    mRecentlySoldPropertyCardPagerCallback);
        } else {
            onPropertyAddressSearch(listingEntities,
                    mPropertyCardPagerAdapter,
                    mPropertyCardPagerCallback);
        }
    }

    /**
     * Shows address search results in the property pager without a marker tap. The first entity is
     * selected, the adapter's listings are replaced with these results and the pager starts at
     * position 0, so listingEntities must hold at least one item. The host then receives the whole
     * list as a pin click.
     */
    public void onPropertyAddressSearch(
            final List<RealtyEntity> listingEntities,
            final PropertyCardPagerAdapter propertyCardPagerAdapter,
            final ICardPagerCallback cardPagerCallback
    ) {
        final int listingToScrollTo = 0;
        selectedPropertyPin = listingEntities.get(0);
        propertyCardPagerAdapter.getItemPosition(selectedPropertyPin);

        realizePropertyCardPager();
        propertyCardPagerAdapter.setListings(listingEntities);
        mPropertyCardPager.setAdapter(propertyCardPagerAdapter, listingToScrollTo);
        mPropertyCardPager.setCallbackInterface(cardPagerCallback);

        if ((isSchoolCardVisible() || isCommuteCardVisible())) {
            animateSwapCardPagers(CardPagerType.PROPERTY);
        } else if (!isPropertyCardVisible()) {
            animateShowCardPager(CardPagerType.PROPERTY);
        }
        mCallbackInterface.onPinClick(listingEntities);
    }

    /**
     * The enabled state follows visibility, so a hidden draw button cannot be triggered.
     */
    @Override
    public void setDrawButtonVisibility(int visibility) {
        realizeMapFabsViewStub();
        mDrawFab.setVisibility(visibility);
        mDrawFab.setEnabled(visibility == View.VISIBLE);
    }

    @Override
    public void setEventRepository(final IEventRepository eventRepository) {
        mEventRepository = eventRepository;
    }

    @Override
    public void setFirebaseSettingsRepository(final IFirebaseSettingsRepository firebaseSettingsRepository) {
        mFirebaseSettingsRepository = firebaseSettingsRepository;
    }

    @Override
    public void setPostConnectionRepository(final IPostConnectionRepository postConnectionRepository) {
        mPostConnectionRepository = postConnectionRepository;
    }

    @Override
    public void setSrpShareButtonAdapter(final RealEstateListingView.SrpShareButtonAdapter srpShareButtonAdapter) {
        mSrpShareButtonAdapter = srpShareButtonAdapter;
    }

    @Override
    public void setNoiseHeatMapEnabled(boolean isVisible) {

        RealtorLog.logCaller();

        if (isMapReady()) {
            doSetNoiseHeatMapEnabled(isVisible);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runSetNoiseHeatMapEnabled(isVisible));
        }
    }

    @Override
    public void setSearchRadius(final LatLong searchCenter, final float radiusMeters) {
        RealtorLog.logCaller();

        if (isMapReady()) {
            doSetSearchRadius(searchCenter, radiusMeters);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runSetSearchRadius(searchCenter, radiusMeters));
        }
    }

    @Override
    public void setSearchRadiusBoundaryVisibility(final boolean isVisible) {
        if (isMapReady()) {
            doSetSearchRadiusBoundaryVisibility(isVisible);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runSetSearchRadiusBoundaryVisibility(isVisible));
        }
    }

    @Override
    public void setFloodHeatMapEnabled(final boolean isVisible) {
        RealtorLog.logCaller();

        if (isMapReady()) {
            doSetFloodHeatMapEnabled(isVisible);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runSetFloodHeatMapEnabled(isVisible));
        }
    }

    @Override
    public void setMapCenter(final LatLng point, float zoom) {
        RealtorLog.logCaller();
        if (null == mLayerMapInterface) {
            return;
        }
        mLayerMapInterface.setMapCenter(point, zoom);
        return;
    }

    /**
     * Called once the map has loaded. The ready flag is set before the replay, so any setter that
     * a replayed action calls runs directly instead of queuing again.
     */
    public void setMapReady() {
        mIsMapReady = true;
        // Replay every call that was buffered while the map was loading, then drop the buffer
        mBufferedMapMethodCalls.subscribe(
                Action0::call,
                throwable -> {
                },
                () -> clearBufferedMapMethodCalls()
        );
        // Completing the subject delivers onCompleted to the subscription above, which then clears
        // the queue. The earlier items were already replayed when the subscription was made.
        mBufferedMapMethodCalls.onCompleted();
        mCallbackInterface.onMapReady();
        // Inflates the floating buttons now that the map is ready.
        realizeMapFabsViewStub();
    }

    @Override
    public void setMyLocationEnabled(final boolean isVisible) {
        RealtorLog.logCaller();

        if (isMapReady()) {
            runSetMyLocationEnabled(isVisible);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runSetMyLocationEnabled(isVisible));
        }
    }

    /**
     * Not buffered, so the call is ignored while the map fragment does not exist.
     */
    @Override
    public void setDefaultZoomEnable(boolean isEnabled) {
        if (mLayerMapInterface != null) {
            mLayerMapInterface.setDefaultZoomEnable(isEnabled);
        }
    }

    @Override
    public void setMapSatelliteModeEnabled(final boolean isVisible) {
        RealtorLog.logCaller();

        if (isMapReady()) {
            runSetMapSatelliteModeEnabled(isVisible);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runSetMapSatelliteModeEnabled(isVisible));
        }
    }

    /**
     * Switches to DRAWN or back to DEFAULT only when the mode differs, and always as a forced
     * change. Leaving DRAWN here therefore clears the area without an extra viewport search. From
     * DRAWING, isDrawn false also returns to DEFAULT.
     */
    @Override
    public void setSearchAreaDrawn(final boolean isDrawn) {
        RealtorLog.logCaller();
        if (isDrawn && (mDrawMode != MapMode.DRAWN)) {
            goToDrawMode(MapMode.DRAWN, true);
            return;
        }

        if (!isDrawn && mDrawMode != MapMode.DEFAULT) {
            goToDrawMode(MapMode.DEFAULT, true);
        }
    }

    /**
     * Stores the visibility for doHideCardPagerNoAnimation and applies it, with a matching enabled
     * state, to the draw, current location and map options buttons.
     */
    @Override
    public void setDrawFloatingActionButtonVisibility(int visibility) {
        floatingActionButtonVisibility = visibility;
        realizeMapFabsViewStub();
        mDrawFab.setVisibility(visibility);
        mCurrentLocationFab.setVisibility(visibility);
        mMapOptions.setVisibility(visibility);
        mDrawFab.setEnabled(visibility == View.VISIBLE);
        mCurrentLocationFab.setEnabled(visibility == View.VISIBLE);
        mMapOptions.setEnabled(visibility == View.VISIBLE);
    }

    /**
     * Sets the draw button's state for the current mode. In DEFAULT it is unselected, with a tint
     * for enabled or disabled that is skipped while detached. In DRAWN, or in DRAWING while
     * disabled, it shows the leave icon, and DRAWING while enabled shows the red draw icon. The
     * method returns before the button stub has been inflated.
     */
    private void setDrawFloatingActionButtonEnabled(boolean isEnabled) {
        if (mDrawFab == null) {
            return;
        }

        RealtorLog.logCaller();
        mDrawFab.setEnabled(isEnabled);
        if (mDrawMode == MapMode.DEFAULT) {
            mDrawFab.setSelected(false);
            mDrawFab.setImageResource(R.drawable.ic_draw);
            int tint;
            if (isAdded()) {
                if (isEnabled) {
                    tint = getResources().getColor(R.color.fab_icon_unselected);
                } else {
                    tint = getResources().getColor(R.color.fab_icon_disabled);
                }
                DrawableCompat.setTint(mDrawFab.getDrawable(), tint);
            }
            return;
        }

        if (mDrawMode != MapMode.DRAWING || !isEnabled) {
            mDrawFab.setSelected(true);
            mDrawFab.setImageResource(R.drawable.ic_leave_draw);
            return;
        }

        mDrawFab.setSelected(true);
        mDrawFab.setImageResource(R.drawable.ic_draw_red);
    }

    @Override
    public void setBackgroundEnabled(final boolean enabled) {
        RealtorLog.logCaller();
        if (isMapReady()) {
            mLayerMapInterface.setBackgroundEnabled(enabled);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runSetBackgroundEnabled(enabled));
        }
    }

    @Override
    public void enableInitialSmoothTransition() {
        if (isMapReady()) {
            mLayerMapInterface.enableInitialSmoothTransition();
        } else {
            mBufferedMapMethodCalls.onNext(() -> runEnableInitialSmoothTransition());
        }
    }

    /**
     * Changes only the card shown at the moment, and only when that card is a listing view.
     */
    @Override
    public void updateHeartIcon() {
        if (mPropertyCardPager == null || mPropertyCardPager.getCurrentCardView() == null) {
            return;
        }
        if (mPropertyCardPager.getCurrentCardView() instanceof RealEstateListingView) {
            ((RealEstateListingView) mPropertyCardPager.getCurrentCardView()).showUnsavedHeart();
        }
    }

    @Override
    public void updateLatLongStr() {
        if (mLayerMapInterface != null) {
            mLayerMapInterface.updateLatLongStr(mSettings.getSRPMapLastLatLngZoom());
        }
    }

    @Override
    public void setCallbackInterface(final ISearchResultsMapCallback callbackInterface) {
        RealtorLog.logCaller();
        if (callbackInterface == null) {
            mCallbackInterface = BlankSearchResultsMapCallbackInterface.INSTANCE;
        } else {
            mCallbackInterface = callbackInterface;
        }
    }

    /**
     * Inflates the count bar stub on first use and caches the result. With no fragment view the
     * cache is cleared, so the stub of a new view can be inflated later.
     */
    @Override
    public View getSearchResultsCountBar() {
        RealtorLog.logCaller();
        if (getView() == null) {
            mCountBar = null;
        } else if (mCountBar == null) {
            final View view = getView();
            final ViewStub viewStub = (ViewStub) view.findViewById(R.id.search_result_count_bar);
            mCountBar = viewStub.inflate();
        }
        return mCountBar;
    }

    /**
     * Synchronized like the list setters. The flag is passed on as updatedOptimal to
     * doPanMapToResults.
     */
    @Override
    public synchronized void panMapToResults(final boolean panToResults) {
        RealtorLog.logCaller();
        if (isMapReady()) {
            doPanMapToResults(panToResults);
        } else {
            mBufferedMapMethodCalls.onNext( () -> runPanMapToResults(panToResults));
        }
    }

    /**
     * Checks mLayerMapInterface instead of isMapReady, so padding is applied as soon as the map
     * fragment exists, even while other calls are still being queued.
     */
    protected void setDefaultMapPadding() {
        RealtorLog.logCaller();
        if (mLayerMapInterface != null) {
            runSetDefaultMapPadding();
        } else {
            mBufferedMapMethodCalls.onNext(() -> runSetDefaultMapPadding());
        }
    }

    /**
     * Stores the listing view adapters and pushes them, with the repositories, user store and
     * settings, into all three property card adapters. Only the listing adapter gets the share
     * adapter, and the other two get null. The card adapters come from onCreateView, so this must
     * run after it, and setDependencies and the repository setters must run first because their
     * values are read here. It ends by adding the map adapters, queued until the map is ready.
     */
    @Override
    public void initialize(final TimerManager timerManager,
                           final RealEstateListingView.RecentlyViewedListingAdapter recentlyViewedListingAdapter,
                           final RealEstateListingView.SavedListingAdapter savedListingAdapter,
                           final RealEstateListingView.SrpLeadButtonAdapter srpLeadButtonAdapter,
                           final RealEstateListingView.EstimateMortgageAdapter estimateMortgageAdapter,
                           final boolean enableMapLayer) {
        RealtorLog.logCaller();
        mTimerManager = timerManager;
        mRecentlyViewedListingAdapter = recentlyViewedListingAdapter;
        mSavedListingAdapter = savedListingAdapter;
        mSrpLeadButtonAdapter = srpLeadButtonAdapter;
        mEstimateMortgageAdapter = estimateMortgageAdapter;
        mEnableMapLayer = enableMapLayer;

        final MapSavedListingAdapter mapSavedListingAdapter = new MapSavedListingAdapter(this, savedListingAdapter);

        mPropertyCardPagerAdapter.setAdapters(mRecentlyViewedListingAdapter, mapSavedListingAdapter, mSrpLeadButtonAdapter,
                mSrpShareButtonAdapter, mEstimateMortgageAdapter, mPostConnectionRepository, mEventRepository,
                mFirebaseSettingsRepository);
        mPropertyCardPagerAdapter.setUserStore(mUserStore);
        mPropertyCardPagerAdapter.setSettings(mSettings);

        mOffMarketPropertyCardPagerAdapter.setAdapters(mRecentlyViewedListingAdapter, mapSavedListingAdapter, mSrpLeadButtonAdapter,
                null, mEstimateMortgageAdapter, mPostConnectionRepository, mEventRepository,
                mFirebaseSettingsRepository);
        mOffMarketPropertyCardPagerAdapter.setUserStore(mUserStore);
        mOffMarketPropertyCardPagerAdapter.setSettings(mSettings);

        mRecentlySoldPropertyCardPagerAdapter.setAdapters(mRecentlyViewedListingAdapter, mapSavedListingAdapter, mSrpLeadButtonAdapter,
                null, mEstimateMortgageAdapter, mPostConnectionRepository, mEventRepository,
                mFirebaseSettingsRepository);
        mRecentlySoldPropertyCardPagerAdapter.setUserStore(mUserStore);
        mRecentlySoldPropertyCardPagerAdapter.setSettings(mSettings);

        addMapAdapters();
    }

    /**
     * Creates the child map only once, and only while a network connection is active. Without one
     * it returns, and a later NetworkChangeMessage reporting a connection calls it again.
     * mLayerMapInterface is assigned right after commit, before the asynchronous transaction has
     * run. The touch detection view is then wired to the map's touch interface, and the sketch
     * view reports drawn lines to a DrawListener.
     */
    @Override
    public void initializeMap() {
        if (mLayerMapInterface != null) {
            // Load the map once
            return;
        }
        ConnectivityManager cm =
                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (isConnected) {
            final LayerMapFragment layerMapFragment =
                    LayerMapFragment.newInstance(mCallbackInterface.getGoogleMapOptions(), mCallbackInterface.getGoogleMapPaddingTop());
            final FragmentTransaction fragmentTransaction =
                    getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(
                    R.id.map_fragment_view_containter,
                    layerMapFragment,
                    FRAGMENT_TAG);
            fragmentTransaction.commit();
            mLayerMapInterface = layerMapFragment;

            layerMapFragment.setCallbackInterface(
                    new MapFragmentCallback(this,
                            mSettings));
            mLayerMapInterface.triggerLoadMap(mEnableMapLayer);

            mTouchDetectionView = mRootView.findViewById(R.id.touch_detection_view);
            mTouchDetectionView.setVisibility(View.VISIBLE);
            mTouchDetectionView.setTouchDetectionInterface(
                    mLayerMapInterface.getTouchDetectionInterface());
            mDrawView = mRootView.findViewById(R.id.map_sketch_view);
            mDrawView.setSketchListener(new DrawListener(this));

            // Assigns mSearchHereButton inline while styling it as a rounded button.
            ViewUtil.createRoundedMaterialButton(mSearchHereButton = mRootView.findViewById(R.id.search_here_button));
        }
    }

    @Override
    public boolean isCommuteCardVisible() {
        return (mCommuteCardPager != null) && (mCommuteCardPager.getVisibility() == View.VISIBLE);
    }

    @Override
    public boolean isSchoolCardVisible() {
        return (mSchoolCardPager != null) && (mSchoolCardPager.getVisibility() == View.VISIBLE);
    }

    @Override
    public boolean isPropertyCardVisible() {
        return (mPropertyCardPager != null) && (mPropertyCardPager.getVisibility() == View.VISIBLE);
    }

    @Override
    public boolean isMapCardVisible() {
        return isPropertyCardVisible() || isCommuteCardVisible() || isSchoolCardVisible();
    }

    public boolean ismDisableFloodForRental() {
        return mDisableFloodForRental;
    }

    @Override
    public void keepMapCardOpen(boolean keepCardOpen) {
        mKeepMapCardOpen = keepCardOpen;
    }

    /**
     * Scales the current location button, and the draw button only if it is visible now, to 0 when
     * animating out or to 1 when animating in. Each play call adds an animator with no ordering,
     * so all the scale animations start together. Out animations get HideOnEndAnimatorListener and
     * in animations get ShowOnStartAnimatorListener on the same button. The button stub must
     * already be inflated.
     */
    @Override
    public AnimatorSet getMapControlAnimatorSet(final boolean animateOut) {
        RealtorLog.logCaller();

        final AnimatorSet buttonAnimatorSet = new AnimatorSet();

        final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

        if (mDrawFab.getVisibility() == View.VISIBLE) {
            final Animator drawFabAnimatorX = ObjectAnimator.ofFloat(mDrawFab, "scaleX", animateOut ? 0.0f : 1.0f);
            drawFabAnimatorX.setDuration(GRAB_BAR_ANIMATION_DURATION);
            drawFabAnimatorX.setInterpolator(interpolator);
            drawFabAnimatorX.addListener(animateOut ? new HideOnEndAnimatorListener(mDrawFab)
                    : new ShowOnStartAnimatorListener(mDrawFab));

            buttonAnimatorSet.play(drawFabAnimatorX);
            final Animator drawFabAnimatorY = ObjectAnimator.ofFloat(mDrawFab, "scaleY", animateOut ? 0.0f : 1.0f);
            drawFabAnimatorY.setDuration(GRAB_BAR_ANIMATION_DURATION);
            drawFabAnimatorY.setInterpolator(interpolator);
            drawFabAnimatorY.addListener(animateOut ? new HideOnEndAnimatorListener(mDrawFab)
                    : new ShowOnStartAnimatorListener(mDrawFab));

            buttonAnimatorSet.play(drawFabAnimatorY);
        }

        final Animator currentLocationFabAnimatorX = ObjectAnimator.ofFloat(mCurrentLocationFab, "scaleX", animateOut ? 0.0f : 1.0f);
        currentLocationFabAnimatorX.setDuration(GRAB_BAR_ANIMATION_DURATION);
        currentLocationFabAnimatorX.setInterpolator(interpolator);
        currentLocationFabAnimatorX.addListener(animateOut ? new HideOnEndAnimatorListener(mCurrentLocationFab)
                : new ShowOnStartAnimatorListener(mCurrentLocationFab));

        buttonAnimatorSet.play(currentLocationFabAnimatorX);

        final Animator currentLocationFabAnimatorY = ObjectAnimator.ofFloat(mCurrentLocationFab, "scaleY", !animateOut ? 1.0f : 0.0f);
        currentLocationFabAnimatorY.setDuration(GRAB_BAR_ANIMATION_DURATION);
        currentLocationFabAnimatorY.setInterpolator(interpolator);
        currentLocationFabAnimatorY.addListener(animateOut ? new HideOnEndAnimatorListener(mCurrentLocationFab)
                : new ShowOnStartAnimatorListener(mCurrentLocationFab));

        buttonAnimatorSet.play(currentLocationFabAnimatorY);

        return buttonAnimatorSet;
    }

    /**
     * Thins the polygon down to at most MAX_SEARCH_POLYGON_SIZE points and closes it
     * by repeating the first point when it is open.
     */
    void optimizeSearchPolygon(List<LatLong> polygon) {
        final int numKept = MAX_SEARCH_POLYGON_SIZE;

        // Thinning returns a new list, so its points are copied back into the caller's list before
        // the ring is closed.
        if (polygon.size() > numKept) {
            final List<LatLong> thinned =
                    new ArrayList<>(PolygonThinner.reduceToMaxPoints(numKept, polygon));
            polygon.clear();
            polygon.addAll(thinned);
        }

        // The flag is true when the ring is open, meaning there are more than two points and the
        // first differs from the last. For example, [A,B,C] becomes [A,B,C,A], while [A,B,A] and
        // two-point lists are left as they are. A thinned open ring of 130 points ends with 131.
        final boolean areVerticesClosed = polygon.size() > 2 &&
                !polygon.get(0).equals(polygon.get(polygon.size()-1));
        if (areVerticesClosed) {
            polygon.add(polygon.get(0));
        }
    }

    @Override
    public void setDefaultPaddingBottom(final int defaultPaddingBottom) {
        this.mDefaultPaddingBottom = defaultPaddingBottom;
    }

    // ------------------------------
    // Lifecycle Callbacks
    // ------------------------------

    @Override
    public boolean onBackPressed() {
        RealtorLog.logCaller();
        if (!isPropertyCardVisible() && !isSchoolCardVisible()) {
            return false;
        }
        animateHideCardPager();
        deselectPin();
        return true;
    }

    /**
     * Inflates the layout and builds the three property card adapters, the padding values and the
     * card heights that initialize and the animations depend on. The top padding stacks the action
     * bar height, the side margin, the top bar margin and the estimated pin height, for example 56
     * + 16 + 48 + 40 = 160 px. Left and right padding both use the side margin.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        RealtorLog.logDebug(TAG, "onCreateView");
        mRootView = inflater.inflate(R.layout.search_results_map, container, false);

        mPropertyCardPagerAdapter = new PropertyCardPagerAdapter(getContext(), PageName.SRP);

        mOffMarketPropertyCardPagerAdapter = new PropertyCardPagerAdapter(getContext(), PageName.SRP);
        mRecentlySoldPropertyCardPagerAdapter = new PropertyCardPagerAdapter(getContext(), PageName.SRP);

        final AppConfig appConfig = new AppConfig(getContext());
        mClientId = appConfig.getClientId();

        // The styled attribute array is recycled right after the action bar size is read.
        TypedArray tta = getContext().getTheme().obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
        int actionBarSize = (int) tta.getDimension(0, 0);
        tta.recycle();

        int topBarHeight = (int) getResources().getDimension(R.dimen.search_results_map_top_bar_margin);
        int mapPinMarginAddOn = (int) getResources().getDimension(R.dimen.search_results_map_pin_height_estimate);
        int mapControlHeight = (int) getResources().getDimension(R.dimen.default_padding_bottom);

        mDefaultPaddingLeft = (int) getResources().getDimension(R.dimen.search_results_map_margin);
        mDefaultPaddingTop = actionBarSize +
                mDefaultPaddingLeft +
                topBarHeight +
                mapPinMarginAddOn;
        mDefaultPaddingRight = mDefaultPaddingLeft;
        mDefaultPaddingBottom = mapControlHeight;
        mPropertyCardPagerHeight = (int) getResources().getDimension(R.dimen.srp_image_normal_height);
        mCommuteCardPagerHeight = (int) getResources().getDimension(R.dimen.card_pager_height_commute);
        mSchoolCardPagerHeight = (int) getResources().getDimension(R.dimen.card_pager_height_school);
        return mRootView;
    }

    /**
     * Always returns the normal height resource, which updateCardPager reads.
     */
    private int getVariantHeightDimensionResourceId() {
        RealtorLog.logCaller();
        return R.dimen.srp_image_normal_height;
    }

    private void onMapOptionsClicked(final View view) {
        mCallbackInterface.openMapOptionsDrawer();
    }

    private void onSearchHereButtonClicked(final View view) {
        mCallbackInterface.searchHereButtonClicked(getLatLngBounds());
    }

    private int floatingActionButtonVisibility;

    /**
     * Inflates the floating button layout once, guarded by mMapOptions, and wires the click
     * handlers. The current location button gets an accessibility click label. mSearchHereButton
     * is looked up here only when initializeMap has not already set it, and it then gets its click
     * handler.
     */
    public void realizeMapFabsViewStub() {
        if (mMapOptions != null) {
            return;
        }

        final ViewGroup mapFabsWarapper = (ViewGroup) ((ViewStub) mRootView.findViewById(R.id.map_fabs_wrapper)).inflate();

        mMapOptions = mapFabsWarapper.findViewById(R.id.map_options_fab);
        mMapOptions.setOnClickListener(view -> onMapOptionsClicked(view));

        mDrawFab = mapFabsWarapper.findViewById(R.id.draw_fab);
        mDrawFab.setOnClickListener(view -> onDrawFabClicked(view));

        mCurrentLocationFab = mapFabsWarapper.findViewById(R.id.current_location_fab);
        mCurrentLocationFab.setOnClickListener(view -> onCurrentLocationFabClicked(view));
        mCurrentLocationFab.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, getString(R.string.accessibility_search_nearby)));
            }
        });

        if (mSearchHereButton == null) {
            mSearchHereButton = mRootView.findViewById(R.id.search_here_button);
        }
        mSearchHereButton.setOnClickListener(view -> onSearchHereButtonClicked(view));
    }

    /**
     * Toggles between DEFAULT and DRAWING. From DRAWN it returns to DEFAULT without forcing, which
     * clears the area and runs a new viewport search.
     */
    private void onDrawFabClicked(final View view) {
        if (mDrawMode == MapMode.DEFAULT) {
            goToDrawMode(MapMode.DRAWING);
        } else {
            goToDrawMode(MapMode.DEFAULT);
        }
    }

    private void onCurrentLocationFabClicked(final View view) {
        onCurrentLocationClick();
    }

    @Override
    public void updateFabIconEnabled(boolean enabled) {
        realizeMapFabsViewStub();
        if (enabled) {
            mMapOptions.setSelected(true);
            mMapOptions.setImageResource(R.drawable.ic_map_layer_srp_red);
        } else {
            mMapOptions.setSelected(false);
            mMapOptions.setImageResource(R.drawable.ic_map_layer_srp);
        }
    }

    /**
     * An unforced change, so leaving DRAWN through this method starts a new viewport search.
     */
    void goToDrawMode(MapMode mode) {
        goToDrawMode(mode, false);
    }

    /**
     * Applies a draw mode change and does nothing before the draw button and sketch view exist.
     * mDrawMode holds the previous mode throughout and is updated last. DEFAULT resets the button,
     * hides the sketch and shows all layers. Coming from DRAWN it also clears the radius and
     * polygon, and unless forced it restarts the timer, logs the clear and forces a viewport
     * search. DRAWING shows an empty sketch and hides all layers, while DRAWN only hides the
     * sketch.
     */
    private void doGoToDrawMode(MapMode mode, boolean isForcedPreviousDrawMode) {
        RealtorLog.logCaller();
        if (mDrawFab == null || mDrawView == null) {
            return;
        }

        Action action = null;

        switch (mode) {
            case DEFAULT:
                mDrawFab.setSelected(false);
                mDrawFab.setImageResource(R.drawable.ic_draw);
                int color = getResources().getColor(R.color.fab_icon_unselected);
                DrawableCompat.setTint(mDrawFab.getDrawable(), color);
                mDrawView.setDrawnLine(null);
                mDrawView.setVisibility(View.GONE);
                showAllLayers();

                if (mDrawMode == MapMode.DRAWN) {
                    // reset search radius and search polygon
                    setSearchRadius(null, 0);
                    setSearchPolygons(null, false);
                }

                if (!isForcedPreviousDrawMode && mDrawMode == MapMode.DRAWN) {
                    mTimerManager.clearTimerIfExists(Action.PERFORMANCE_SEARCH);
                    mTimerManager.startTimer(Action.PERFORMANCE_SEARCH);
                    action = Action.SRP_CLEAR_POLYGON;
                    forceViewportSearch();
                }
                break;
            case DRAWING:
                mDrawFab.setSelected(true);
                mDrawFab.setImageResource(R.drawable.ic_draw_red);
                mDrawView.setDrawnLine(null);
                mDrawView.setVisibility(View.VISIBLE);
                hideAllLayers();
                action = Action.SRP_SELECT_DRAW_SEARCH;
                break;
            case DRAWN:
                mDrawFab.setSelected(true);
                mDrawFab.setImageResource(R.drawable.ic_leave_draw);
                mDrawView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        if (action != null) {
            new AnalyticEventBuilder()
                    .setAction(action)
                    .send();
        }

        mDrawMode = mode;
    }

    private void forceViewportSearch() {
        RealtorLog.logCaller();
        mCallbackInterface
                .onForceMapViewSearch(getLatLngBounds(), getZoom());
    }

    /**
     * Restarts the search timer, leaves draw mode with a forced change so no extra viewport search
     * runs, logs the tap, and passes the host the current bounds, or null when there is no map.
     */
    private void onCurrentLocationClick() {
        RealtorLog.logCaller();

        mTimerManager.clearTimerIfExists(Action.PERFORMANCE_SEARCH);
        mTimerManager.startTimer(Action.PERFORMANCE_SEARCH);

        setSearchAreaDrawn(false);
        new AnalyticEventBuilder()
                .setAction(Action.BUTTON_NEARBY_SEARCH)
                .send();
        LatLngBounds latLngBounds = null;
        if (mLayerMapInterface != null) {
            latLngBounds = mLayerMapInterface.getLatLngBounds();
        }

        mCallbackInterface.onCurrentLocationClick(latLngBounds);
    }

    /**
     * Undoes onResume. Both the pan subscription and the EventBus registration are created again
     * on each resume, so both are released here.
     */
    @Override
    public void onPause() {
        RealtorLog.logCaller();
        super.onPause();
        mapPanSubscription.unsubscribe();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Creates the map if possible, subscribes to pans and redraws the card pagers. It then
     * registers for EventBus messages, which delivers pending sticky property messages, and
     * reports the shown listing again as a pin click.
     */
    @Override
    public void onResume() {
        super.onResume();
        RealtorLog.logCaller();
        initializeMap();

        // sample keeps only the latest pan in each 1000 ms window, so a burst of camera moves
        // gives at most one onMapPan call per second. The empty handler drops errors.
        mapPanSubscription = mapPanSubject
                .sample(1000, TimeUnit.MILLISECONDS) // Sample input once every 1000 ms
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onMapPan,
                        throwable -> {
                        }
                );

        if (mPropertyCardPager != null) {
            mPropertyCardPager.invalidate();
        }

        if (mSchoolCardPager != null) {
            mSchoolCardPager.invalidate();
        }

        EventBus.getDefault().register(this);

        // The pager position may be out of range for its adapter. That case is caught and the
        // re-report is skipped.
        try {
            if (isPropertyCardVisible()) {
                final int listingToScrollTo = mPropertyCardPager.getPosition();
                final List<RealtyEntity> listings = new ArrayList<>();
                listings.add((RealtyEntity) mPropertyCardPager
                        .getAdapter()
                        .getItem(listingToScrollTo));
                mCallbackInterface.onPinClick(listings);
            }
        } catch (final IndexOutOfBoundsException e) {
            // don't worry about it...
        }
    }

    @Override
    public void onDestroy() {
        RealtorLog.logCaller();
        super.onDestroy();

        // A running card animation is cancelled so it stops updating pagers and map padding after
        // destruction.
        if (mCardPagerAnimatorSet != null && mCardPagerAnimatorSet.isRunning()) {
            mCardPagerAnimatorSet.cancel();
        }
    }

    @Override
    public void onLowMemory() {
        RealtorLog.logCaller();
        super.onLowMemory();
        mIconFactory.get().onLowMemory();
    }

    /**
     * Redraws the listing layer marker for each entity, skipping each item while the map or the
     * layer is absent.
     */
    @Override
    public void updateMarkers(List<RealtyEntity> realtyEntityList) {
        for (RealtyEntity realtyEntity: realtyEntityList
             ) {
            if (mLayerMapInterface != null && mPropertyMapLayer != null) {
                mLayerMapInterface.updateMarker(mPropertyMapLayer.getMarkerProperties(realtyEntity));
            }
        }
    }

    /**
     * Re-reads the listing card height and applies it to the current card's layout params. Later
     * show and hide animations also use the new height. It is called when the config change
     * message arrives.
     */
    public void updateCardPager() {
        if (this.mPropertyCardPager == null) {
            return;
        }

        RealtorLog.logCaller();
        mPropertyCardPagerHeight = (int) getResources().getDimension(getVariantHeightDimensionResourceId());

        final ViewGroup.LayoutParams layoutParams = mPropertyCardPager.getCurrentCardLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = mPropertyCardPagerHeight;
            mPropertyCardPager.setCurrentCardLayoutParams(layoutParams);
        }

    }

    /**
     * Sets visibility on the existing layer objects right away, then adds or updates both layers
     * on the map, queued until the map is ready.
     */
    @Override
    public void setSchoolOptionsEnabled(boolean enabled) {
        RealtorLog.logCaller();

        if (mSchoolMapLayer != null) {
            mSchoolMapLayer.setVisible(enabled);
        }

        if (mSchoolDistrictMapLayer != null) {
            mSchoolDistrictMapLayer.setVisible(enabled);
        }

        if (isMapReady()) {
            doAddSchoolAndDistrictLayers();
        } else {
            mBufferedMapMethodCalls.onNext(() -> doAddSchoolAndDistrictLayers());
        }
    }

    private void doAddSchoolAndDistrictLayers() {
        mLayerMapInterface.addOrUpdateLayer(mSchoolMapLayer);
        mLayerMapInterface.addOrUpdateLayer(mSchoolDistrictMapLayer);
    }

    /**
     * Stores the injected services. When an off-market manager is given, it gets a callback that
     * reads this map's bounds and routes finished searches into setOffMarketPropertyList with the
     * flag the manager reports.
     */
    @Override
    public void setDependencies(Lazy<IconFactory> iconFactory, Lazy<SearchManager> searchManager, IOffMarketManager offMarketManager, IGraphQLManager graphQLManager, IUserStore userStore, ISettings settings) {
        mSearchManager = searchManager;
        mIconFactory = iconFactory;
        mGraphQLManager = graphQLManager;
        mUserStore = userStore;
        mSettings = settings;
        mOffMarketManager = offMarketManager;
        if (mOffMarketManager != null) {
            IOffMarketManagerCallback iOffMarketManagerCallback = new IOffMarketManagerCallback() {
                @Override
                public LatLngBounds getLatLngBounds() {
                    return SearchResultsMap.this.getLatLngBounds();
                }

                @Override
                public void onSearchComplete(List<? extends RealtyEntity> listings, boolean offMarket) {
                    setOffMarketPropertyList((List<RealtyEntity>) listings, offMarket);
                }
            };
            mOffMarketManager.setDependencies(mSearchManager, iOffMarketManagerCallback, mGraphQLManager);
        }
    }

    /**
     * Hiding the map restores the host's floating button bar. The root view is changed only when
     * it exists.
     */
    @Override
    public void setVisibility(int visibility) {
        RealtorLog.logCaller();
        if (visibility != View.VISIBLE) {
            mCallbackInterface.setFloatingButtonBarVisibility(true);
        }
        View view = getView();
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Public entry point for draw mode changes, queued like the other map calls.
     */
    public void goToDrawMode(final MapMode mapMode, final boolean isForcedPreviousDrawMode) {
        if (isMapReady()) {
            doGoToDrawMode(mapMode, isForcedPreviousDrawMode);
        } else {
            mBufferedMapMethodCalls.onNext(() -> runSetDrawMode(mapMode, isForcedPreviousDrawMode));
        }
    }

    /**
     * initializeMap runs on the UI thread because it commits a fragment transaction and touches
     * views.
     */
    @Subscribe
    public void onMessage(NetworkChangeMessage networkChangeMessage) {
        if (networkChangeMessage.isConnected()) {
            getActivity().runOnUiThread(() -> initializeMap());
        }
    }

    @Subscribe
    public void onMessage(FirebaseMessage.FirebaseConfigChangedMessage msg) {
        RealtorLog.logCaller();
        updateCardPager();
    }

    /**
     * Each sticky message is removed once handled, so the next register in onResume does not
     * deliver it again.
     */
    @Subscribe(sticky = true)
    public void onMessage(final RecentPropertyChangedMessage message) {
        RealtorLog.logCaller();

        EventBus.getDefault().removeStickyEvent(message);
        handlePropertyChange(message.getPropertyIndicies());
    }

    @Subscribe(sticky = true)
    public void onMessage(final SavedPropertyChangedMessage message) {
        RealtorLog.logCaller();

        EventBus.getDefault().removeStickyEvent(message);
        handlePropertyChange(message.getPropertyIndicies());
    }

    /**
     * DEFAULT shows all layers with the sketch hidden. DRAWING shows the sketch view with all
     * layers hidden. DRAWN hides the sketch and makes pans report the viewport instead of starting
     * listing searches.
     */
    public enum MapMode {
        DEFAULT,
        DRAWING,
        DRAWN
    }
}
