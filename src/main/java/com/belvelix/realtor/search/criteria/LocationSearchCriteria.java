/*
 * Holds the location part of a property search: a SearchMethod and the fields that method reads,
 * such as city and state, postal code, school or district ids, a centre point with a radius,
 * polygon points, map view data and commute data. Static factories build a ready instance from
 * strings, schools, drawn points or a SearchFilter. applyParsedLocation, applySavedSearch and
 * setLocationSuggestion instead overwrite an existing instance and choose the method from the data
 * they copy. equals, hashCode and the looser quasiEquals compare instances. getFormattedAddress
 * builds a display line from the address fields, and clone copies an instance for independent
 * editing.
 */
package com.belvelix.realtor.search.criteria;

import android.annotation.SuppressLint;
import android.location.Address;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belvelix.database.room.table.CommuteSearchRoomModel;
import com.belvelix.map.util.LatLongUtils;
import com.belvelix.map.util.MapUtil;
import com.belvelix.map.util.PolygonMapUtils;
import com.belvelix.realtor.AddressUtil;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.util.Locations;
import com.belvelix.realtor.util.QuasiComparable;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.domain.GeoPolygon;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.PolygonUtils;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo;
import com.belvelix.realtor_core.javalib.model.responses.GeoLocation;
import com.belvelix.realtor_core.javalib.model.responses.GooglePlace;
import com.belvelix.realtor_core.javalib.model.responses.LatLongGeometry;
import com.belvelix.realtor_core.javalib.model.responses.Location;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.javalib.model.responses.LocationType;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.utils.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Mutable and shared by reference: list and LatLong setters store the caller's objects as given,
 * and several setters also change searchMethod as a side effect.
 */
@SuppressLint("FieldGetter")
public class LocationSearchCriteria implements Serializable, QuasiComparable, Cloneable {
	private static final String LOG_TAG = LocationSearchCriteria.class.getSimpleName();

	/**
	 * Fixed serial version, so serialized instances stay readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
    /**
     * Applied by applySavedSearch only to a RADIUS search that was saved with a zero or missing
     * radius and that has map view data.
     */
    public static final float DEFAULT_RADIUS_MILES = 2.0f;

    /**
     * Returned by getZoomLevel whenever no positive zoom level has been set.
     */
    public static final int LATLONG_ZOOMLEVEL_SEARCH_THRESHOLD = 16;

    public static final String NEIGHBOURHOOD_CITY_DELIMITER = " - ";

    private String mSchoolId;
	private String mSchoolName;
	private String mSchoolDistrictId;
    private String mSchoolDistrictName;
    private String city;
    private String state;
    private String county;
    private String country;
    /**
     * Zero means no area id; quasiEquals only compares ids when both sides are non-zero.
     */
    private int searchAreaId;
    private String intersection;
    private LatLong latLong;
    /**
     * Zero means no radius was given; fromLatLong and fromPointAndMapData leave or set it at zero.
     */
    private float radiusInMile;
    private int mapHeight;
    private int mapWidth;

    private String postalCode;
    
    private String street;
	private String formattedAddress;
    private String neighborhood;

    /**
     * Starts as an empty list, but clearSearchPolygon and setSearchPolygon can make it null, and
     * setSearchPolygon can make it share the caller's list.
     */
    private List<LatLong> mSearchPolygon = new ArrayList<>();
	private String mlsid;
	private String propertyId;
	/**
	 * Instances made with the plain constructor start as a RADIUS search with no centre point.
	 */
	private SearchMethod searchMethod = SearchMethod.RADIUS;
	private MapViewSearchCriteria mapViewCriteria;
	private LatLongGeometry mLocationBoundaries;
	private LatLong viewPortBoundsTopLeft;
	private LatLong viewPortBoundsBottomRight;
	/**
	 * Zero or negative means unset; see getZoomLevel.
	 */
	private int mZoomLevel;
	private boolean hasCatchment;
	private GooglePlace commutePlace;
	private int commuteTravelTime;
	private boolean commuteWithTraffic;

	/**
	 * Turns a serialized point string into a criteria: every polygon's points are gathered into
	 * one list and into a bounds builder. It returns null if parsing yields no polygon or no
	 * points, a RADIUS search if there is only one point, and a USER_DRAWN polygon search
	 * otherwise.
	 */
	private static LocationSearchCriteria createDrawSearchLocationCriteria(String searchPoints) {
		LatLng latlng;
		List<LatLong> latLongList;

		List<GeoPolygon> searchPolygon = GeoPolygon.fromString(searchPoints);
		if (searchPolygon == null || searchPolygon.size() == 0) {
			return null;
		}

		LatLngBounds.Builder builder = new LatLngBounds.Builder();

		double LONG = 0;
		double LAT = 0;
		int numberofPoints = 0;
		int latSpan = 0;
		int longSpan = 0;

		latLongList = new ArrayList<>();
		for (GeoPolygon geoPolygon : searchPolygon) {
			// Polygons without points are skipped here, so a string whose polygons are all empty
			// reaches the zero-point check below.
			if (geoPolygon.getPoints() != null) {
				for (LatLong latLong : geoPolygon.getPoints()) {
					builder.include(new LatLng(latLong.getLatitude(), latLong.getLongitude()));
					latLongList.add(latLong);
					numberofPoints++;
				}
			}
		}

		// we cant have 0 point, so, if we reach it means something was wrong
		// with the area format
		if (numberofPoints == 0) {
			return null;
		}

		// LatLngBounds.Builder.build throws IllegalStateException when no point was included,
		// which is why the zero-point return has to come first.
		final LatLngBounds bounds = builder.build();
		latlng = bounds.getCenter();
		LAT = latlng.latitude;
		LONG = latlng.longitude;
		latSpan = MapUtil.getLatSpan(bounds);
		longSpan = MapUtil.getLonSpan(bounds);

		// if there is only one point (kind of an "user drawn" search criteria, not valid).
		// Instead of that, we need to create a radius and try to show data for the user.
		if (numberofPoints == 1) {
			// With one point the bounds collapse onto it, so the centre is that point; the radius
			// stays at zero because fromLatLong does not set it.
			return fromLatLong(new LatLong(latlng.latitude, latlng.longitude));
		} else {
			// The same list is passed as both search polygon and map polygon. With two or more
			// points it is non-empty, and isUserDrawn is true, so fromPolygonAndMapData picks
			// USER_DRAWN.
			return fromPolygonAndMapData(new LatLong(LAT, LONG), latSpan, longSpan, latLongList, latLongList, false, true);
		}
	}

	/**
	 * City search; state is stored as given, including null.
	 */
	public static LocationSearchCriteria createLocationCriteriaFrom(String city, String state) {
    	LocationSearchCriteria locationSearchCriteria = new LocationSearchCriteria();
    	locationSearchCriteria.setSearchMethod(SearchMethod.CITY);
		locationSearchCriteria.city = city;
    	locationSearchCriteria.state = state;		
		return locationSearchCriteria;
	}

	public static LocationSearchCriteria createLocationCriteriaFromCounty(String county, String state) {
		LocationSearchCriteria locationSearchCriteria = new LocationSearchCriteria();
		locationSearchCriteria.setSearchMethod(SearchMethod.COUNTY);
		locationSearchCriteria.county = county;
		locationSearchCriteria.state = state;
		return locationSearchCriteria;
	}

	/**
	 * Flattens the points of every polygon, in order, into one VIEWPORT polygon. addAll needs each
	 * polygon's point list to be non-null.
	 */
	private static LocationSearchCriteria createLocationCriteriaFromLocationSearchCriteria(List<GeoPolygon> polygons) {
		List<LatLong> latLongs = new ArrayList<>();

		for (GeoPolygon polygon : polygons) {
            latLongs.addAll(polygon.getPoints());
		}

		LocationSearchCriteria locationSearchCriteria = new LocationSearchCriteria();
		locationSearchCriteria.setSearchMethod(SearchMethod.VIEWPORT);
		locationSearchCriteria.setSearchPolygon(latLongs);
		return locationSearchCriteria;
	}

	/**
	 * A school without a location still yields a SCHOOL search, with empty strings as city and
	 * state.
	 */
	public static LocationSearchCriteria createLocationCriteriaFromSchool(School school) {
        if (school == null) {
            return null;
        } else {
            Location location = school.location;
            return createLocationCriteriaFromSchool(school.id, school.name, location == null ? "" : location.city, location == null ? "" : location.state);
        }
	}

	public static LocationSearchCriteria createLocationCriteriaFromSchool(String id, String name, String city, String state) {
		LocationSearchCriteria locationSearchCriteria = new LocationSearchCriteria();
		locationSearchCriteria.setSchoolId(id);
		Address address = new Address(Locale.US);
		address.setAddressLine(0, name);
		address.setLocality(city);
		address.setAdminArea(state);
		locationSearchCriteria.setAddress(address);
		locationSearchCriteria.setSearchMethod(SearchMethod.SCHOOL);
		return locationSearchCriteria;
	}

	public static LocationSearchCriteria createLocationCriteriaFromSchoolDistrict(String schoolDistrictId) {
		LocationSearchCriteria locationSearchCriteria = new LocationSearchCriteria();
		locationSearchCriteria.setSchoolDistrictId(schoolDistrictId);
		locationSearchCriteria.setSearchMethod(SearchMethod.SCHOOL_DISTRICT);
		return locationSearchCriteria;
	}

	/**
	 * A School gets a school search; any other school info is treated as a district and only its
	 * id is kept.
	 */
	public static LocationSearchCriteria createLocationCriteriaFromSchoolInfo(ISchoolInfo school) {
		if (school == null) {
			return null;
		} else if (school instanceof School) {
			return createLocationCriteriaFromSchool((School)school);
		} else {
			// Only the district id is stored, so the district name stays null.
			return createLocationCriteriaFromSchoolDistrict(school.getId());
		}
	}

	/**
	 * setAddress dereferences its argument, so this relies on AddressUtil.stringToAddress
	 * returning an Address.
	 */
	public static LocationSearchCriteria fromAddress(String address) {
		LocationSearchCriteria locationSearchCriteria = new LocationSearchCriteria();
		locationSearchCriteria.setAddress(AddressUtil.stringToAddress(address)).setSearchMethod(SearchMethod.ADDRESS);
		return locationSearchCriteria;
	}

	/**
	 * RADIUS search around the point with a zero radius, since no radius is set here.
	 */
	public static LocationSearchCriteria fromLatLong(LatLong latLong) {
		LocationSearchCriteria locationSearchCriteria = new LocationSearchCriteria();
		locationSearchCriteria.setLatLong(latLong).setSearchMethod(SearchMethod.RADIUS);
		return locationSearchCriteria;
	}

	/**
	 * Sets a location center, with probable MapViewSearchData and ESearchMethod. Those are needed in order to set new
	 * boundaries, when setting a RADIUS method search.<br/>
	 * NOTE: Undertand RADIUS as a "modified" Map search view area. Even though the real search method is radius, we keep
	 * some details associated with a map view, in order to handle the best possible map viewport.
	 * 
	 * @param latLong LatLong
	 * @param mapWidth int
	 * @param mapHeight int
	 * @return LocationSearchCriteria
	 */
	public static LocationSearchCriteria fromPointAndMapData(LatLong latLong, int mapWidth, int mapHeight) {
		// Builds the map view criteria from the map size and centre with no polygon, so that later
		// code can derive map bounds for the radius search.
		LocationSearchCriteria locationSearchCriteria = new LocationSearchCriteria();
		locationSearchCriteria.searchMethod = SearchMethod.RADIUS;
		locationSearchCriteria.latLong = latLong;
		locationSearchCriteria.radiusInMile = 0.0f;
		locationSearchCriteria.mapViewCriteria = new MapViewSearchCriteria(mapWidth, mapHeight, latLong, null);
		return locationSearchCriteria;
	}

	/**
	 * Chooses the method from the map polygon and the two flags. An empty or null map polygon
	 * always gives VIEWPORT, whatever the flags say. Otherwise isForSchool wins over isUserDrawn:
	 * for example, true and true give SCHOOL_LEGACY, false and true give USER_DRAWN, and false and
	 * false give VIEWPORT. The search polygon list is stored as given, not copied.
	 */
	public static LocationSearchCriteria fromPolygonAndMapData(LatLong latLong, int mapLatSpan, int mapLonSpan,
		  List<LatLong> searchPolygon, final List<LatLong> mapPolygon, boolean isForSchool, boolean isUserDrawn) {
		LocationSearchCriteria locationSearchCriteria = new LocationSearchCriteria();
		locationSearchCriteria.mSearchPolygon = searchPolygon;
		// A null map polygon is also passed on to MapViewSearchCriteria unchanged.
		if (mapPolygon == null || mapPolygon.size() == 0) {
			locationSearchCriteria.searchMethod = SearchMethod.VIEWPORT;
		} else {
			if (isForSchool) {
				locationSearchCriteria.searchMethod = SearchMethod.SCHOOL_LEGACY;
			} else if (isUserDrawn) {
				locationSearchCriteria.searchMethod = SearchMethod.USER_DRAWN;
			} else {
				locationSearchCriteria.searchMethod = SearchMethod.VIEWPORT;
			}
		}
		locationSearchCriteria.mapViewCriteria = new MapViewSearchCriteria(mapLatSpan, mapLonSpan, latLong, mapPolygon);
		return locationSearchCriteria;
	}

	/**
	 * Picks one form by priority: postal code, then county, then city. Each form also needs state,
	 * and the postal form needs city too. For example, city Springfield, state IL and postal 62701
	 * give "Springfield, IL 62701". A postal code with a null city returns "" even when county is
	 * set, because the later branches are never tried.
	 */
	private String getCityStateAndPostalFragment() {
		String txt = "";
		if (Strings.isNonEmpty(postalCode)) {
			if (city != null && state != null) {
				txt = city + ", " + state + " " + postalCode;
			}
		} else if (Strings.isNonEmpty(county)) {
			if (county != null && state != null) {
				txt = county + ", " + state;
			}
		} else if (Strings.isNonEmpty(city)) {
			if (city != null && state != null) {
				txt = city + ", " + state;
			}
		}
		return txt;
	}

	/**
	 * Infers the search method of a saved search from which fields it carries and from its point
	 * list, and throws IllegalArgumentException when no rule matches. Callers must pass a non-null
	 * point array.
	 */
	public static SearchMethod getSearchMethodFromResource(ISearch candidate, LatLong[] searchPoints) {
        // Checks run in this order: commute record, then school id or name, then district id or
        // name, then MLS id, then exactly one point (RADIUS). Two or more points give VIEWPORT
        // when the first four points form an axis-aligned rectangle (p0 and p1 share a latitude,
        // p1 and p2 a longitude, p2 and p3 a latitude, p3 and p0 a longitude), and SAVED_DRAWN
        // otherwise. With no points: street and zip give ADDRESS, a zip alone gives ZIPCODE,
        // county and state without a city give COUNTY, a city or neighbourhood gives CITY, no
        // county gives STATE, and a county with an address gives COUNTY. Anything else gives null.
        SearchMethod searchMethod = candidate instanceof CommuteSearchRoomModel ? SearchMethod.COMMUTE : (Strings.isNonEmpty((candidate).getSchoolId()) || Strings.isNonEmpty((candidate).getSchoolName())) ? SearchMethod.SCHOOL : (Strings.isNonEmpty((candidate).getSchoolDistrictId()) || Strings.isNonEmpty((candidate).getSchoolDistrictName())) ? SearchMethod.SCHOOL_DISTRICT : !Strings.isEmpty((candidate).getMlsId()) ? SearchMethod.MLSID : searchPoints.length == 1 ? SearchMethod.RADIUS : searchPoints.length <= 1 ? (Strings.isEmpty((candidate).getStreet()) || Strings.isEmpty((candidate).getZipCode())) ? Strings.isEmpty((candidate).getZipCode()) ? (Strings.isEmpty((candidate).getCounty()) || Strings.isEmpty((candidate).getState()) || !Strings.isEmpty((candidate).getCity())) ? (Strings.isEmpty((candidate).getCity()) && Strings.isEmpty((candidate).getNeighborhood()) && Strings.isEmpty((candidate).getZipCode())) ? (Strings.isEmpty((candidate).getCity()) && Strings.isEmpty((candidate).getCounty()) && Strings.isEmpty((candidate).getNeighborhood()) && Strings.isEmpty((candidate).getZipCode())) ? SearchMethod.STATE : searchPoints.length > 1 ? searchPoints.length >= 4 && searchPoints[0].getLatitude() == searchPoints[1].getLatitude() && searchPoints[1].getLongitude() == searchPoints[2].getLongitude() && searchPoints[2].getLatitude() == searchPoints[3].getLatitude() && searchPoints[3].getLongitude() == searchPoints[0].getLongitude() ? SearchMethod.VIEWPORT : SearchMethod.SAVED_DRAWN : Strings.isEmpty((candidate).getAddress()) ? null : SearchMethod.COUNTY : SearchMethod.CITY : SearchMethod.COUNTY : SearchMethod.ZIPCODE : SearchMethod.ADDRESS : searchPoints.length >= 4 && searchPoints[0].getLatitude() == searchPoints[1].getLatitude() && searchPoints[1].getLongitude() == searchPoints[2].getLongitude() && searchPoints[2].getLatitude() == searchPoints[3].getLatitude() && searchPoints[3].getLongitude() == searchPoints[0].getLongitude() ? SearchMethod.VIEWPORT : SearchMethod.SAVED_DRAWN;
        // null marks a saved search that fits no known search method
        if (searchMethod == null) {
            throw new IllegalArgumentException("Unknown searchmethod for LocationCriteria: " + candidate.toString());
        }
        return searchMethod;
    }

	/**
	 * Gives the street followed by a comma and space, ready to prefix the city and state fragment,
	 * or "" when there is no street.
	 */
	private String getStreetFragment() {
		String txt = "";
		if (Strings.isNonEmpty(street)) {
			txt = street + ", ";
		}		
		return txt;
	}

    /**
     * Maps the literal text "null", in any letter case, to a real null. A null argument passes
     * through, because equalsIgnoreCase on the constant just returns false.
     */
    private static String normalizeNull(String value) {
        return "null".equalsIgnoreCase(value) ? null : value;
    }
    /**
     * Maps "unknown", in any letter case, to null. The argument must be non-null, which the caller
     * checks first.
     */
    private static String normalizeStreet(String value) {
        return value.equalsIgnoreCase("unknown") ? null : value;
    }

    /**
     * Copies the parsed fields over the current ones, then picks the method from the location
     * type. The first branch whose type matches and whose field is filled wins. A STATE type only
     * counts when there is no city. Failing all of those, a street with coordinates becomes a
     * RADIUS search at that point, and anything else becomes ADDRESS.
     */
    public void applyParsedLocation(GeoLocation geoLocation) {
        city			= geoLocation.getCity();
        // A missing area id becomes 0, which comparisons treat as absent.
        searchAreaId	= geoLocation.getSearchAreaId() == null ? 0 : geoLocation.getSearchAreaId();
        state			= geoLocation.getStateCode();
        postalCode		= geoLocation.getPostalCode();
        street			= geoLocation.getStreet();
        country			= geoLocation.getCountry();
        intersection	= geoLocation.getIntersection();
        formattedAddress = geoLocation.getFormattedAddress();
        county = geoLocation.getCounty();
        mSchoolId = geoLocation.getSchool_id();
        hasCatchment = geoLocation.isHas_catchment();
        mSchoolDistrictId = geoLocation.getSchool_district_id();

        LocationType locationType = geoLocation.getType();
        Double lat = geoLocation.getLatitude();
        Double lon = geoLocation.getLongitude();
        // Only the RADIUS branch sets latLong; every other branch leaves the earlier value in
        // place, and radiusInMile and neighborhood are never touched.
        if (locationType == LocationType.STREET && Strings.isNonEmpty(street)) {
            searchMethod = SearchMethod.ADDRESS;
        } else if (locationType == LocationType.CITY && Strings.isNonEmpty(city)) {
            searchMethod = SearchMethod.CITY;
        } else if (locationType == LocationType.POSTAL_CODE && Strings.isNonEmpty(postalCode)) {
            searchMethod = SearchMethod.ZIPCODE;
        } else if (locationType == LocationType.COUNTY && Strings.isNonEmpty(county)) {
            searchMethod = SearchMethod.COUNTY;
        } else if (locationType == LocationType.STATE && Strings.isEmpty(city)) {
            searchMethod = SearchMethod.STATE;
        } else if (locationType == LocationType.SCHOOL && Strings.isNonEmpty(this.mSchoolId)) {
            searchMethod = SearchMethod.SCHOOL;
        } else if (locationType == LocationType.SCHOOL_DISTRICT && Strings.isNonEmpty(this.mSchoolDistrictId)) {
            searchMethod = SearchMethod.SCHOOL_DISTRICT;
        } else if (lat != null && lon != null && Strings.isNonEmpty(street)) {
            latLong = new LatLong(geoLocation.getLatitude(), geoLocation.getLongitude());
            searchMethod = SearchMethod.RADIUS;
        } else {
            searchMethod = SearchMethod.ADDRESS;
        }
    }

	/**
	 * Rebuilds the criteria from a stored search. The method is inferred before any field is
	 * written, so an unknown search throws without changing this object. Fields the stored search
	 * lacks are mostly overwritten with null, but street, map view data, commute data and, in some
	 * cases, school and district names keep their earlier values.
	 */
	public void applySavedSearch(ISearch savedSearch) {
		// A point array with one entry becomes the centre below; two or more entries become the
		// polygon.
		LatLong[] search_points = LatLongUtils.fromSavedResource(savedSearch.getSearchPoints());

		this.searchMethod = getSearchMethodFromResource(savedSearch, search_points);
        this.city = normalizeNull(savedSearch.getCity());
        this.mSchoolId = savedSearch.getSchoolId();
        // With a school id, the search title serves as the school name; without one, the stored
        // school name is used only if present, so an earlier name can survive.
        if (this.mSchoolId != null) {
            this.mSchoolName = savedSearch.getSearchTitle();
            this.hasCatchment = savedSearch.hasCatchment();
        }
        if (this.mSchoolId == null && savedSearch.getSchoolName() != null) {
            this.mSchoolName = savedSearch.getSchoolName();
        }

        // The district name is copied only when there is no district id, so with an id the old
        // name stays.
        mSchoolDistrictId = savedSearch.getSchoolDistrictId();
        if (mSchoolDistrictId == null && savedSearch.getSchoolDistrictName() != null) {
            mSchoolDistrictName = savedSearch.getSchoolDistrictName();
        }
        this.neighborhood = normalizeNull(savedSearch.getNeighborhood());
        this.state = normalizeNull(savedSearch.getStateCode());
        this.county = normalizeNull(savedSearch.getCounty());
        this.postalCode = normalizeNull(savedSearch.getZipCode());
		// latLong and a polygon never both come from this call: exactly one point sets latLong,
		// and any other count clears it.
		this.latLong = search_points.length == 1? search_points[0] : null;

		// A missing radius becomes 0 here, and may be raised to the default further down.
		if (savedSearch.getRadius() != null) {
			this.radiusInMile = savedSearch.getRadius();
		} else {
			this.radiusInMile = 0.0f;
		}
		this.mlsid = savedSearch.getMlsId();

        // A missing street keeps whatever street was already set.
        if (savedSearch.getStreet() != null) {
            this.street = normalizeStreet(savedSearch.getStreet());
        }
        // fall back to the saved search's own values where fields are still empty
        if (Strings.isEmpty(city)) {
            city = normalizeNull(savedSearch.getCity());
        }
        if (Strings.isEmpty(state)) {
            // The state code was read first; the plain state field is the fallback when the code
            // is empty or the text "null".
            state = normalizeNull(savedSearch.getState());
        }
        if (Strings.isEmpty(postalCode)) {
            postalCode = normalizeNull(savedSearch.getZipCode());
        }

        // saved search listItems are in polygon, only if there are at least two points.
		mSearchPolygon.clear();
        // This clears the current list in place, so it needs a non-null list and also empties any
        // list shared through setSearchPolygon. A one-point search leaves the polygon empty.
        if (search_points.length > 1) {
			Collections.addAll(mSearchPolygon, search_points);
        }

        final String polygonString = savedSearch.getSketchPoints();
        if (polygonString != null) {

            // collapse triple-parenthesised sketch points to double parentheses
			String modifiedString = polygonString.startsWith("(((") ? polygonString.replace("((", "(").replace("))", ")") : polygonString;
			mapViewCriteria = MapViewSearchCriteria.fromSavedResource(
					modifiedString,
					search_points, 
					savedSearch.getLatSpan(),
					savedSearch.getLonSpan(), 
					savedSearch.getCenter());
		} else if (savedSearch.getCenter() != null){
			// Without sketch points but with a centre, the map view is rebuilt from spans and
			// centre only. With neither, the earlier mapViewCriteria is kept.
			mapViewCriteria = MapViewSearchCriteria.fromSavedResource(
					null,
					null, 
					savedSearch.getLatSpan(),
					savedSearch.getLonSpan(), 
					savedSearch.getCenter());
		}

        // radius searches saved without a radius use the default one
        if(this.radiusInMile == 0.0f && searchMethod.equals(SearchMethod.RADIUS) && mapViewCriteria != null){
            // The default only applies when map view data exists, so a radius search without a
            // centre and spans keeps a zero radius.
            this.radiusInMile = DEFAULT_RADIUS_MILES;
        }

        // Commute fields are copied only from commute records; other searches leave the previous
        // commute values as they were.
        if (savedSearch instanceof CommuteSearchRoomModel) {
            CommuteSearchRoomModel commuteSearch = (CommuteSearchRoomModel) savedSearch;
            this.commutePlace = commuteSearch.getGooglePlace();
            this.commuteTravelTime = commuteSearch.getTravelTime();
            this.commuteWithTraffic = commuteSearch.isUseCurrentLocation();
        }
	}

	/**
	 * Sets the polygon to null rather than empty. getSearchPolygon then returns null,
	 * isPolygonSearch turns false, and applySavedSearch, which clears the list in place, needs a
	 * list set again before it runs.
	 */
	public LocationSearchCriteria clearSearchPolygon() {
		this.mSearchPolygon = null;
		return this;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// super.clone copies every field by reference; the steps below replace some of those
		// references with copies.
		LocationSearchCriteria clone = (LocationSearchCriteria) super.clone();

		// latLong is reassigned to the same object, so the clone shares it with the original, as
		// it shares mLocationBoundaries and commutePlace.
		if (latLong != null) {
			clone.latLong = latLong;
		}

		if (mSearchPolygon != null) {
			clone.mSearchPolygon = PolygonUtils.clone(mSearchPolygon);
		}

		if (mapViewCriteria != null) {
			clone.mapViewCriteria = (MapViewSearchCriteria) mapViewCriteria.clone();
		}

        if (mLocationBoundaries != null) {
            clone.mLocationBoundaries = mLocationBoundaries;
        }

        // The viewport corners are rebuilt as new LatLong objects, so changing them on one copy
        // does not affect the other.
        if (viewPortBoundsTopLeft != null) {
            clone.viewPortBoundsTopLeft = new LatLong(viewPortBoundsTopLeft.getLatitude(),viewPortBoundsTopLeft.getLongitude());
        }

        if (viewPortBoundsBottomRight != null) {
            clone.viewPortBoundsBottomRight = new LatLong(viewPortBoundsBottomRight.getLatitude(),viewPortBoundsBottomRight.getLongitude());
        }

        if (mLocationBoundaries != null) {
            clone.mLocationBoundaries = mLocationBoundaries;
        }

		return clone;
	}

	/**
	 * Requires the exact same class. For school and district searches it only checks that this
	 * side's id or name is non-null and equal to the other side's, without comparing the other
	 * side's method. Other methods compare a fixed set of fields and ignore county, neighbourhood,
	 * formatted address, viewport corners, zoom level and commute data.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		LocationSearchCriteria that = (LocationSearchCriteria) o;

        // Either match suffices, so two schools with different ids but the same name count as
        // equal.
        if (searchMethod == SearchMethod.SCHOOL) {
            return (mSchoolId != null && mSchoolId.equals(that.mSchoolId)) || (mSchoolName != null && mSchoolName.equals(that.mSchoolName));
        } else if (searchMethod == SearchMethod.SCHOOL_DISTRICT) {
            return (mSchoolDistrictId != null && mSchoolDistrictId.equals(that.mSchoolDistrictId)) || (mSchoolDistrictName != null && mSchoolDistrictName.equals(that.mSchoolDistrictName));
        } else {
            // The float radius is widened to double before comparing; Double.compare treats 0.0
            // and -0.0 as different.
            return Double.compare(that.radiusInMile, radiusInMile) == 0
                    && searchAreaId == that.searchAreaId
                    && (city != null ? city.equals(that.city) : that.city == null)
                    && (country != null ? country.equals(that.country) : that.country == null)
                    && (intersection != null ? intersection.equals(that.intersection) : that.intersection == null)
                    && (latLong != null ? latLong.equals(that.latLong) : that.latLong == null)
                    && (mapViewCriteria != null ? mapViewCriteria.equals(that.mapViewCriteria) : that.mapViewCriteria == null)
                    && (mlsid != null ? mlsid.equals(that.mlsid) : that.mlsid == null)
                    && (postalCode != null ? postalCode.equals(that.postalCode) : that.postalCode == null)
                    && searchMethod == that.searchMethod
                    && (mSearchPolygon != null ? mSearchPolygon.equals(that.mSearchPolygon) : that.mSearchPolygon == null)
                    && (state != null ? state.equals(that.state) : that.state == null)
                    && (street != null ? street.equals(that.street) : that.street == null);
        }
	}
	
	/**
	 * Returns true when both radii are equal, and also whenever either side has a centre point,
	 * whatever the radii are. For example, radii of 2 and 5 still match if one side has a latLong.
	 * The other argument may be any subclass.
	 */
	public boolean filtersEquals(Object o) {
		if (this == o)
			return true;
		if (o == null || !(o instanceof LocationSearchCriteria))
			return false;

		LocationSearchCriteria that = (LocationSearchCriteria) o;
		
		return (this.radiusInMile == that.radiusInMile 
				|| (this.latLong != null || that.latLong != null))
                ;
	}

	public String getCity() {
		return city;
	}

	public GooglePlace getCommutePlace() {
		return commutePlace;
	}

	public int getCommuteTravelTime() {
		return commuteTravelTime;
	}

	public String getCounty() {
		return county;
	}

	/**
	 * Polygon searches return the map view's drawn polygon, falling back to the search polygon
	 * when that is null or empty; radius searches return a one-element list holding the centre.
	 * Every other case returns null.
	 */
	public List<LatLong> getDrawnPolygon() {
		List<LatLong> points = null;
		if (isPolygonSearch()) {
			if (mapViewCriteria != null) {
				points = mapViewCriteria.getDrawnPolygon();
			}

			// The fallback returns the internal list itself, so changing the result changes this
			// criteria.
			if (points == null || points.isEmpty()) {
				points = mSearchPolygon;
			}
		} else if (isRadiusSearch()) {
			// A radius search without a centre returns null, not an empty list.
			final LatLong latLong = getLatLong();
			if (latLong != null) {
				points = new ArrayList<>();
				points.add(latLong);
			}
		}

		return points;
	}

	/**
	 * A non-empty formattedAddress wins. Otherwise the street is joined to the city, state and
	 * postal fragment. For example, street "1 Main St", city Springfield, state IL and postal
	 * 62701 give "1 Main St, Springfield, IL 62701". If that fragment is empty, the result is "",
	 * so a street without city and state is dropped.
	 */
	public String getFormattedAddress() {
		String addr = "";
		if (Strings.isNonEmpty(formattedAddress)) {
			addr = formattedAddress;
		} else {
			if (Strings.isNonEmpty(street)) {
				// A street that already contains both the city and the postal code is used alone,
				// so they are not repeated.
				if (city != null && postalCode != null && street.contains(city) && street.contains(postalCode)) {
					addr = street;
				} else {
					String cityStateZip = getCityStateAndPostalFragment();
					if (Strings.isNonEmpty(cityStateZip)) {
						addr = getStreetFragment() + cityStateZip;
					}
				}
			} else {
				String cityStateZip = getCityStateAndPostalFragment();
				if (Strings.isNonEmpty(cityStateZip)) {
					addr = getStreetFragment() + cityStateZip;
				}
			}
		}
		return addr;
	}

	public LatLong getLatLong() {
		return latLong;
	}
	public LatLongGeometry getLocationBoundaries() {
        return mLocationBoundaries;
    }
	public int getMapHeight() {
		return mapHeight;
	}

	public MapViewSearchCriteria getMapViewCriteria() {
		return mapViewCriteria;
	}

	public int getMapWidth() {
		return mapWidth;
	}

	public String getMlsid() {
		return mlsid;
	}

	public String getNeighborhood() {
		return neighborhood;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String getPropertyId() {
		return propertyId;
	}

	public float getRadius() {
		return radiusInMile;
	}

	public String getSchoolDistrictId() {
		return mSchoolDistrictId;
	}

	public String getSchoolId() {
		return mSchoolId;
	}

	public int getSearchAreaId() {
		return searchAreaId;
	}

	public SearchMethod getSearchMethod() {
		return searchMethod;
	}

	public List<LatLong> getSearchPolygon() {
		return mSearchPolygon;
	}

	public String getState() {
		return state;
	}

	public String getStreet() {
		return street;
	}

	public LatLong getViewPortBoundsBottomRight() {
		return viewPortBoundsBottomRight;
	}
	/**
	 * Averages the corner coordinates, so a top-left corner at (40, -75) and a bottom-right corner
	 * at (38, -73) give (39, -74). Returns null unless both corners are set.
	 */
	public LatLong getViewPortBoundsCenter() {
		LatLong viewPortBoundsMiddle = null;
		if (viewPortBoundsTopLeft != null && viewPortBoundsBottomRight != null) {
            viewPortBoundsMiddle = new LatLong((viewPortBoundsTopLeft.getLatitude() + viewPortBoundsBottomRight.getLatitude()) / 2, (viewPortBoundsTopLeft.getLongitude() + viewPortBoundsBottomRight.getLongitude()) / 2);
        }
		return viewPortBoundsMiddle;
	}
	public LatLong getViewPortBoundsTopLeft() {
		return viewPortBoundsTopLeft;
	}

	/**
	 * An unset zoom (0 or less) reports 16, the threshold constant, instead of the stored value.
	 */
	public int getZoomLevel() {
		return (mZoomLevel <= 0) ? LATLONG_ZOOMLEVEL_SEARCH_THRESHOLD : mZoomLevel;
	}

	public String getSchoolName() {
        return mSchoolName;
    }

	/**
	 * Combines the same fields as the non-school branch of equals, except county, in the usual
	 * multiply-by-31 pattern. School ids and names are not included.
	 */
	@Override
	public int hashCode() {
		int result = city != null ? city.hashCode() : 0;
		result = 31 * result + searchAreaId;
		result = 31 * result + (state != null ? state.hashCode() : 0);
		result = 31 * result + (country != null ? country.hashCode() : 0);
		result = 31 * result + (intersection != null ? intersection.hashCode() : 0);
		result = 31 * result + (latLong != null ? latLong.hashCode() : 0);
		// Comparing with +0.0f is also true for -0.0f, so both zero radii hash to 0. Any other
		// radius is widened to double and its 64 bits are folded into an int.
		long radiusBits = radiusInMile != +0.0f ? Double.doubleToLongBits(radiusInMile) : 0L;
		result = 31 * result + (int) (radiusBits ^ (radiusBits >>> 32));
		result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
		result = 31 * result + (street != null ? street.hashCode() : 0);
		result = 31 * result + (mSearchPolygon != null ? mSearchPolygon.hashCode() : 0);
		result = 31 * result + (mlsid != null ? mlsid.hashCode() : 0);
		result = 31 * result + (searchMethod != null ? searchMethod.hashCode() : 0);
		result = 31 * result + (mapViewCriteria != null ? mapViewCriteria.hashCode() : 0);
		return result;
	}

	/**
	 * True only for the four area methods: city, zip code, county and state.
	 */
	public boolean isAppIndexSupportedSearch() {
       return searchMethod == SearchMethod.CITY || searchMethod ==SearchMethod.ZIPCODE || searchMethod ==SearchMethod.COUNTY || searchMethod ==SearchMethod.STATE;
    }

	public boolean isCommuteWithTraffic() {
		return commuteWithTraffic;
	}

	public boolean isCurrentLocationSearch() {
		return searchMethod == SearchMethod.CURRENT_LOCATION;
	}

	public boolean isDrawnSearch() {
		return SearchMethod.SAVED_DRAWN.equals(searchMethod) || SearchMethod.USER_DRAWN.equals(searchMethod);
	}
	
	public boolean isFullAddressSearch() {
		return SearchMethod.ADDRESS.equals(searchMethod);
	}

	public boolean isHasCatchment() {
		return hasCatchment;
	}

	/**
	 * Besides a polygon-type method, it needs a polygon of at least two points, so a null list, an
	 * empty list or a single point never counts.
	 */
	public boolean isPolygonSearch() {
		return (SearchMethod.SAVED_DRAWN.equals(searchMethod) 
				|| SearchMethod.USER_DRAWN.equals(searchMethod) 
				|| SearchMethod.SCHOOL_LEGACY.equals(searchMethod)
				|| SearchMethod.VIEWPORT.equals(searchMethod)) 
				&& mSearchPolygon != null
				&& mSearchPolygon.size() > 1;
	}

	public boolean isRadiusSearch() {
		return SearchMethod.RADIUS.equals(searchMethod);
	}

	/**
	 * Covers the legacy polygon school search as well as school and district searches.
	 */
	public boolean isSchoolSearch() {
		return SearchMethod.SCHOOL_LEGACY.equals(searchMethod)
				|| SearchMethod.SCHOOL.equals(searchMethod)
                || SearchMethod.SCHOOL_DISTRICT.equals(searchMethod)
                ;
	}

	public boolean isUserDrawnSearch() {
		return SearchMethod.USER_DRAWN.equals(searchMethod);
	}

	public boolean isViewportSearch() {
		return searchMethod == SearchMethod.VIEWPORT;
	}

	/**
	 * A looser match than equals for telling whether two criteria describe the same search. Radii
	 * are rounded, nearby centres match, and many text fields only have to agree through
	 * Strings.equalIfBothPresent. Only this side's method picks the rules, so a.quasiEquals(b) and
	 * b.quasiEquals(a) can differ.
	 */
	@Override
	public boolean quasiEquals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || !(o instanceof LocationSearchCriteria)) {
			return false;
		}

		LocationSearchCriteria that = (LocationSearchCriteria) o;

		// Without an id the name is compared instead. This never compares the search method of
		// the other object.
		if (searchMethod == SearchMethod.SCHOOL) {
			// With an id only ids are compared; without one, names are compared and two null names
			// also match.
			return mSchoolId != null ? mSchoolId.equals(that.mSchoolId)
					: (mSchoolName != null ? mSchoolName.equals(that.mSchoolName) : that.mSchoolName == null);
		}

        if (searchMethod == SearchMethod.SCHOOL_DISTRICT) {
            return mSchoolDistrictId != null ? mSchoolDistrictId.equals(that.mSchoolDistrictId)
                    : (mSchoolDistrictName != null ? mSchoolDistrictName.equals(that.mSchoolDistrictName) : that.mSchoolDistrictName == null);
        }

		// From here on the methods must match exactly.
		if (searchMethod != that.searchMethod) {
			return false;
		}

		// Polygon-style searches skip the radius. All others compare radii rounded to whole miles,
		// so 1.6 and 2.4 both round to 2 and pass, while 2.4 and 2.6 round to 2 and 3 and fail.
		if (searchMethod == SearchMethod.SAVED_DRAWN
				|| searchMethod == SearchMethod.USER_DRAWN
				|| searchMethod == SearchMethod.SCHOOL_LEGACY
				|| searchMethod == SearchMethod.VIEWPORT) {
			// not necessary to check the radius
		} else if (Math.round(radiusInMile) != Math.round(that.radiusInMile)) {
			return false;
		}

		// The distance tolerance only applies when both centres exist. A radius search with a
		// missing centre falls into the exact-match branch, where the city, country and
		// intersection checks are skipped for RADIUS.
		if (this.searchMethod == SearchMethod.RADIUS && latLong != null && that.latLong != null) {
			// Centres up to half a mile apart count as the same radius search.
			if (MapUtil.distanceBetweenInMiles(latLong, that.latLong) > 0.5) {
				return false;
			}
		} else {
			// Outside that case the centres must be exactly equal, or both null.
			if (latLong != null ? !latLong.equals(that.latLong) : that.latLong != null) {
				return false;
			}

			// Check searchAreaId, except for zip code searches
			if (this.searchMethod != SearchMethod.ZIPCODE){
				// A zero area id on either side means unknown and never causes a mismatch.
				if (searchAreaId != 0 && that.searchAreaId != 0 && searchAreaId != that.searchAreaId){
					return false;
				}
			}

			// Radius and zip code searches are keyed by point or postal code, so city, country and
			// intersection are not compared for them.
			if (searchMethod != SearchMethod.RADIUS && searchMethod != SearchMethod.ZIPCODE) {
				if (!Strings.equalIfBothPresent(city, that.city)) {
					return false;
				}

				if (!Strings.equalIfBothPresent(country, that.country)) {
					return false;
				}

				if (!Strings.equalIfBothPresent(intersection, that.intersection)) {
					return false;
				}
			}
		}

		// check in with nullity
		if (mapViewCriteria != null ? !mapViewCriteria.equals(that.mapViewCriteria)
				: that.mapViewCriteria != null) {
			// The map view must match exactly, with null matching only null.
			return false;
		}

		if (!Strings.equalIfBothPresent(mlsid, that.mlsid)) {
			return false;
		}

		// The postal code is ignored for radius searches only; a ZIPCODE search still compares it
		// here.
		if (searchMethod != SearchMethod.RADIUS && !Strings.equalIfBothPresent(postalCode, that.postalCode)) {
			return false;
		}

		// Polygon lists must be equal element by element, and in the same order.
		if (mSearchPolygon != null ? !mSearchPolygon.equals(that.mSearchPolygon) : that.mSearchPolygon != null) {
			return false;
		}
		// Street and state matter for every method except radius and zip code.
		if (this.searchMethod != SearchMethod.RADIUS && this.searchMethod != SearchMethod.ZIPCODE){
			if(!Strings.equalIfBothPresent(street, that.street)){
				return false;
			}
			if(!Strings.equalIfBothPresent(state, that.state)){
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Copies one Android Address into the street, city, state, county and postal fields and leaves
	 * the search method unchanged. The address must be non-null.
	 */
	public LocationSearchCriteria setAddress(Address address) {
		street = address.getAddressLine(0);
		city = address.getLocality();
        // Falls back to the sub-locality when the locality is null.
        if (city == null)
            city = address.getSubLocality();
		state = address.getAdminArea();
        county = address.getSubAdminArea();
        postalCode = address.getPostalCode();
		// The formatted address is reset to "", so getFormattedAddress builds the text from the
		// individual fields.
		formattedAddress = "";
		return this;
	}

    public void setCity(String city) {
		this.city = city;
	}

	public void setCommutePlace(GooglePlace commutePlace) {
		this.commutePlace = commutePlace;
	}

	public void setCommuteTravelTime(int commuteTravelTime) {
		this.commuteTravelTime = commuteTravelTime;
	}
	public void setCommuteWithTraffic(boolean commuteWithTraffic) {
		this.commuteWithTraffic = commuteWithTraffic;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public void setHasCatchment(boolean hasCatchment) {
		this.hasCatchment = hasCatchment;
	}

	public LocationSearchCriteria setLatLong(LatLong latLong) {
		this.latLong = latLong;
		return this;
	}
	public LocationSearchCriteria setLocationBoundaries(LatLongGeometry locationBoundaries) {
        this.mLocationBoundaries = locationBoundaries;
        return this;
    }

	/**
	 * Applies a picked suggestion. It clears the centre, copies the address that Locations
	 * selects, then sets the method that Locations derives. School id, district id and district
	 * name are always overwritten, with null when the suggestion lacks them.
	 */
	public LocationSearchCriteria setLocationSuggestion(LocationSuggestion suggestion, boolean includeSchoolName) {
		// Cleared first so that a centre from an earlier search cannot stay attached to the new
		// location.
		setLatLong(null);
        setAddress(Locations.getSelectedLocationAddress(suggestion));
		// Replaces the county that setAddress read from the address's sub-admin area with the
		// suggestion's own county.
		setCounty(suggestion.getCounty());
		// A neighbourhood is only cleared here, never set, so an earlier neighbourhood stays if
		// the suggestion has one.
		if (suggestion.getNeighborhood() == null) {
			this.setNeighborhood(null);
		}
		setSearchMethod(Locations.getSearchMethod(suggestion));
        setHasCatchment(suggestion.hasCatchment());
        // The composed name, such as "school, city, state code", is only set for schools without a
        // catchment and when includeSchoolName is true; otherwise the earlier school name stays.
        if(includeSchoolName){
            if (!suggestion.hasCatchment() && suggestion.getSchool() != null) {
                setSchoolName(suggestion.getSchool() + ", " + suggestion.getCity() + ", " + suggestion.getStateCode());
            }
        }
		setSchoolId(suggestion.getSchoolId());
        setSchoolDistrictId(suggestion.getSchoolDistrictId());
		setSchoolDistrictName(suggestion.getSchoolDistrict());
		return this;
	}

	public LocationSearchCriteria setMapHeight(int mapHeight) {
		this.mapHeight = mapHeight;
		return this;
	}

	public void setMapViewCriteria(MapViewSearchCriteria mapViewCriteria) {
		this.mapViewCriteria = mapViewCriteria;
	}

	public LocationSearchCriteria setMapWidth(int mapWidth) {
		this.mapWidth = mapWidth;
		return this;
	}

	/**
	 * Setting an MLS id also turns the search into an MLSID search.
	 */
	public LocationSearchCriteria setMlsid(String mlsid) {
		searchMethod = SearchMethod.MLSID;
		this.mlsid = mlsid;
		return this;
	}

	public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

	public LocationSearchCriteria setPostalCode(String postalCode) {
		this.postalCode = postalCode;
		return this;
	}

	/**
	 * Setting a property id also turns the search into a PROPERTY_ID search.
	 */
	public LocationSearchCriteria setPropertyId(String propertyId) {
		searchMethod = SearchMethod.PROPERTY_ID;
		this.propertyId = propertyId;
		return this;
	}

	public LocationSearchCriteria setRadius(float radius) {
		this.radiusInMile = radius;
		return this;
	}

	public void setSchoolDistrictId(String schoolDistrictId) {
		mSchoolDistrictId = schoolDistrictId;
	}

	public void setSchoolId(String schoolId) {
		mSchoolId = schoolId;
	}

	public LocationSearchCriteria setSearchMethod(SearchMethod searchMethod) {
		this.searchMethod = searchMethod;
		return this;
	}

	public LocationSearchCriteria setSearchPolygon(List<LatLong> searchPolygon) {
		this.mSearchPolygon = searchPolygon;
		return this;
	}

	/**
	 * Replaces the polygon with one derived from the map bounds by PolygonMapUtils.
	 */
	public LocationSearchCriteria setSearchPolygon(LatLngBounds bounds) {
		this.mSearchPolygon = PolygonMapUtils.toSearchPolygon(bounds);
		return this;
	}

    public void setState(String state) {
        this.state = state;
    }

    public LocationSearchCriteria setViewPortBoundsBottomRight(LatLong viewPortBoundsBottomRight) {
		this.viewPortBoundsBottomRight = viewPortBoundsBottomRight;
		return this;
	}

	public LocationSearchCriteria setViewPortBoundsTopLeft(LatLong viewPortBoundsTopLeft) {
        this.viewPortBoundsTopLeft = viewPortBoundsTopLeft;
		return this;
	}

	/**
	 * Values of 0 or less read back as the default threshold through getZoomLevel.
	 */
	public LocationSearchCriteria setZoomLevel(int zoomLevel) {
		this.mZoomLevel = zoomLevel;
		return this;
	}

    public void setSchoolDistrictName(String schoolDistrictName) {
        this.mSchoolDistrictName = schoolDistrictName;
    }


    public void setSchoolName(String schoolName) {
        this.mSchoolName = schoolName;
    }

	@Override
	public String toString() {
		return "LocationSearchCriteria{" +
                "mSchoolId='" + mSchoolId + '\'' +
                ", mSchoolDistrictId='" + mSchoolDistrictId + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", county='" + county + '\'' +
                ", country='" + country + '\'' +
                ", searchAreaId=" + searchAreaId +
                ", intersection='" + intersection + '\'' +
                ", latLong=" + latLong +
                ", radiusInMile=" + radiusInMile +
                ", mapHeight=" + mapHeight +
                ", mapWidth=" + mapWidth +
                ", postalCode='" + postalCode + '\'' +
                ", street='" + street + '\'' +
                ", formattedAddress='" + formattedAddress + '\'' +
                ", mSearchPolygon=" + mSearchPolygon +
                ", mlsid='" + mlsid + '\'' +
                ", searchMethod=" + searchMethod +
                ", mapViewCriteria=" + mapViewCriteria +
                ", mLocationBoundaries=" + mLocationBoundaries +
                ", viewPortBoundsTopLeft=" + viewPortBoundsTopLeft +
                ", viewPortBoundsBottomRight=" + viewPortBoundsBottomRight +
                ", mZoomLevel=" + mZoomLevel +
                '}';
	}

	/**
	 * Creates a state search when isState is true, otherwise a zip code search.
	 */
	public static LocationSearchCriteria createLocationCriteriaFrom(String value, Boolean isState) {
		LocationSearchCriteria locationSearchCriteria = new LocationSearchCriteria();
		// Auto-unboxing the Boolean throws NullPointerException if it is null.
		if (isState) {
			locationSearchCriteria.setSearchMethod(SearchMethod.STATE);
			locationSearchCriteria.state = value;
		} else {
			locationSearchCriteria.setSearchMethod(SearchMethod.ZIPCODE);
			locationSearchCriteria.postalCode = value;
		}
		return locationSearchCriteria;
	}

	/**
	 * Same as the four-argument form with no postal code, which stays null.
	 */
	public static LocationSearchCriteria createLocationCriteriaFrom(String street, String city, String state) {
		return createLocationCriteriaFrom(street, city, state, null);
	}

	public static LocationSearchCriteria createLocationCriteriaFrom(String street, String city, String state,
			String postalCode) {
		LocationSearchCriteria locationSearchCriteria = new LocationSearchCriteria();
		locationSearchCriteria.setSearchMethod(SearchMethod.ADDRESS);
		locationSearchCriteria.street = street;
		locationSearchCriteria.city = city;
		locationSearchCriteria.state = state;
		locationSearchCriteria.postalCode = postalCode;
		return locationSearchCriteria;
	}

	/**
	 * Builds criteria from a search filter by checking the filter's fields in a fixed priority
	 * order: postal code, city (plus county if present), polygons, county, drawn points, district,
	 * school, then state. Only the first field that is present is used, so a filter with both a
	 * postal code and a city gives a ZIPCODE search without the city. This never returns null.
	 */
	public static LocationSearchCriteria createLocationCriteriaFrom(SearchFilter filter) {
		SearchFilterBuilder builderCopy = filter.getBuilderCopy();
		LocationSearchCriteria locationSearchCriteria;
		// Postal code, city, county, state and polygons come from the builder copy, while points,
		// school and district come straight from the filter.
		if (Strings.isNonEmpty(builderCopy.getPostalCode())) {
			locationSearchCriteria = createLocationCriteriaFrom(builderCopy.getPostalCode(), Boolean.FALSE);
		} else if (Strings.isNonEmpty(builderCopy.getCity())) {
			// A city search keeps the county as well, although the county alone would have ranked
			// lower.
			locationSearchCriteria = createLocationCriteriaFrom(builderCopy.getCity(), builderCopy.getState());
			if (Strings.isNonEmpty(builderCopy.getCounty())) {
				locationSearchCriteria.county = builderCopy.getCounty();
			}
		} else if (builderCopy.getPolygons() != null && !builderCopy.getPolygons().isEmpty()) {
			locationSearchCriteria = createLocationCriteriaFromLocationSearchCriteria(builderCopy.getPolygons());
		} else if (Strings.isNonEmpty(builderCopy.getCounty())) {
			locationSearchCriteria = createLocationCriteriaFromCounty(builderCopy.getCounty(), builderCopy.getState());
		} else if (Strings.isNonEmpty(filter.points)) {
			// This may return null for unparseable or empty points; the null check on the return
			// value then replaces it with a default instance.
			locationSearchCriteria = createDrawSearchLocationCriteria(filter.points);
		} else if (Strings.isNonEmpty(filter.schoolDistrictId)) {
			locationSearchCriteria = createLocationCriteriaFromSchoolDistrict(filter.schoolDistrictId);
		} else if (Strings.isNonEmpty(filter.schoolId)) {
			// The filter's location text takes the place of the school name, so it ends up as the
			// street.
			locationSearchCriteria = createLocationCriteriaFromSchool(filter.schoolId, filter.toLocationText(), filter.city,
					filter.state);
		} else if (Strings.isNonEmpty(builderCopy.getState())) {
			locationSearchCriteria = createLocationCriteriaFrom(builderCopy.getState(), Boolean.TRUE);
		} else {
			locationSearchCriteria = null;
		}
		// With no usable field the result is a plain instance, which means a RADIUS search with no
		// centre point.
		return locationSearchCriteria == null ? new LocationSearchCriteria() : locationSearchCriteria;
	}

    /**
     * Mirrors applyParsedLocation for a GeoLocation, with the same order of method choices, but
     * takes its coordinates from the suggestion's centroid. It leaves searchAreaId and
     * intersection unchanged, and sets country, formattedAddress, school id and district id from
     * the suggestion.
     */
    public void applyParsedLocation(LocationSuggestion suggestedLocation) {

        city = suggestedLocation.getCity();
        state = suggestedLocation.getStateCode();
        postalCode = suggestedLocation.getPostalCode();
        street = suggestedLocation.getStreet();
        country = suggestedLocation.getCountry();
        formattedAddress = suggestedLocation.getFormattedAddress();
        county = suggestedLocation.getCounty();
        mSchoolId = suggestedLocation.getSchoolId();
        hasCatchment = suggestedLocation.hasCatchment();
        mSchoolDistrictId = suggestedLocation.getSchoolDistrictId();

        LocationType locationType = suggestedLocation.getLocationType();
        // getCentroid is called without a null check, so the suggestion must carry a centroid even
        // for types that never use it.
        Double lat = suggestedLocation.getCentroid().getLatitude();
        Double lon = suggestedLocation.getCentroid().getLongitude();

        if (locationType == LocationType.STREET && Strings.isNonEmpty(street)) {
            searchMethod = SearchMethod.ADDRESS;
        } else if (locationType == LocationType.CITY && Strings.isNonEmpty(city)) {
            searchMethod = SearchMethod.CITY;
        } else if (locationType == LocationType.POSTAL_CODE && Strings.isNonEmpty(postalCode)) {
            searchMethod = SearchMethod.ZIPCODE;
        } else if (locationType == LocationType.COUNTY && Strings.isNonEmpty(county)) {
            searchMethod = SearchMethod.COUNTY;
        } else if (locationType == LocationType.STATE && Strings.isEmpty(city)) {
            searchMethod = SearchMethod.STATE;
        } else if (locationType == LocationType.SCHOOL && Strings.isNonEmpty(this.mSchoolId)) {
            searchMethod = SearchMethod.SCHOOL;
        } else if (locationType == LocationType.SCHOOL_DISTRICT && Strings.isNonEmpty(this.mSchoolDistrictId)) {
            searchMethod = SearchMethod.SCHOOL_DISTRICT;
        } else if (lat != null && lon != null && Strings.isNonEmpty(street)) {
            latLong = new LatLong(suggestedLocation.getCentroid().getLatitude(), suggestedLocation.getCentroid().getLongitude());
            searchMethod = SearchMethod.RADIUS;
        } else {
            searchMethod = SearchMethod.ADDRESS;
        }
    }
}
