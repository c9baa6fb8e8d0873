/*
 * Collects property-search criteria in mutable fields through setters that return the builder for
 * chaining, and build() turns them into a SearchFilter. The builder can start empty, from a map of
 * query parameters (each key goes through processQueryParam and any unrecognized key makes the
 * constructor throw), or from a SavedSearch.Query, with a Search delegating to its query. The
 * feature and sub-type add methods skip values already present, while propertyTypes accepts
 * repeats. Some setters write to other fields: the exclude setters force isPending/isContingent to
 * false, and setIsNewListingsOnly and setDaysSinceListingOnMarket both write
 * listedDateMinUtcTimeZoneString, so whichever runs last decides it. deepClone copies the whole
 * builder through Java serialization.
 */
package com.belvelix.javalib.model.domain;

import com.belvelix.javalib.exceptions.UnknownDataException;
import com.belvelix.javalib.model.domain.enums.CommunityFeature;
import com.belvelix.javalib.model.domain.enums.CustomHomeSize;
import com.belvelix.javalib.model.domain.enums.DaysSinceListingOnMarketFeature;
import com.belvelix.javalib.model.domain.enums.HomeAge;
import com.belvelix.javalib.model.domain.enums.HomeSize;
import com.belvelix.javalib.model.domain.enums.LotFeature;
import com.belvelix.javalib.model.domain.enums.LotSize;
import com.belvelix.javalib.model.domain.enums.NewYorkAmenityFeatureRent;
import com.belvelix.javalib.model.domain.enums.NewYorkAmenityFeatureSale;
import com.belvelix.javalib.model.domain.enums.PropertyFeatureRent;
import com.belvelix.javalib.model.domain.enums.PropertyFeatureSale;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.enums.PropertySubType;
import com.belvelix.javalib.model.domain.enums.PropertyType;
import com.belvelix.javalib.model.domain.property.PropertyIndex;
import com.belvelix.javalib.model.domain.updates.get.Search;
import com.belvelix.javalib.utils.LatLngReducer;
import com.belvelix.javalib.utils.OptimizedByteArrayOutputStream;
import com.belvelix.utils.ArrayHelpers;
import com.belvelix.utils.DateUtils;
import com.belvelix.utils.Parsers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serializable is required by deepClone, which writes this object through ObjectOutputStream, so
 * every non-transient field value, including whatever is stored in source, must itself be
 * serializable.
 */
public class SearchFilterBuilder
    implements Serializable, Cloneable
{
    private Boolean allowsCats;

    private Boolean allowsDogs;

    /**
     * Stored doubled, like bathsMin: processQueryParam turns "1.5" into 3, but the
     * SavedSearch.Query constructor stores its parsed integer without doubling.
     */
    private Integer bathsMax;

    private Integer bathsMin;

    private Integer bedsMax;

    private Integer bedsMin;

    /**
     * Used by build only together with topLeft and a non-null zoom, and only while ids is null;
     * clearVisibleRegion nulls all three.
     */
    private LatLong bottomRight;

    private String city;

    private String county;

    /**
     * Kept loosely in step with listedDateMinUtcTimeZoneString: setDaysSinceListingOnMarket
     * derives the date string from it, and setIsNewListingsOnly sets it to days_14 or clears it.
     */
    private DaysSinceListingOnMarketFeature daysSinceListingOnMarket;

    private Date endDate;

    private Boolean excludeContingent;

    private Boolean excludePending;

    /**
     * When non-null, build skips the viewport polygon; the mls_id query parameter writes here
     * rather than to mlsId.
     */
    private String ids;

    private Boolean isNewConstruction;

    private Boolean isRecentlySold;

    private String location;

    private Boolean mapiRecentlyAdded;

    private HomeAge maximumHomeAge;

    private CustomHomeSize maximumHomeSize;

    private LotSize maximumLotSize;

    private HomeAge minimumHomeAge;

    private CustomHomeSize minimumHomeSize;

    private LotSize minimumLotSize;

    private String mlsId;

    private String neighbourhood;

    private Boolean noPetPolicy;

    private Boolean noPetsAllowed;

    private Boolean notification;

    private Date openHouseDateMax;

    private Date openHouseDateMin;

    private Integer photoCountMin;

    private Integer priceMax;

    private Integer priceMin;

    private Boolean priceReduced;

    private Float radius;

    private Boolean recentlyRemovedFromMls;

    private String savedSearchId;

    /**
     * Passed unchanged to SearchFilter and printed by toString; because deepClone serializes it, a
     * non-serializable value makes deepClone return null.
     */
    private Object source;

    private String state;

    private Date startDate;

    private String street;

    private LatLong topLeft;

    /**
     * Boxed so null can mean no visible region; getZoom unboxes it, so callers must set a region
     * or zoom before calling getZoom.
     */
    private Integer zoom;

    private Boolean isBuilding;

    private Boolean isForeclosure;

    private Boolean isMatterport;

    private Boolean isNewHomePlan;

    private Boolean isNewListingsOnly;

    /**
     * Three states: null means never chosen, which isNewYorkExperienceSet reports as false, and
     * build passes null as false.
     */
    private Boolean isNewYorkExperience;

    /**
     * No setter in this class takes a value for it; setExcludePending(true) forces it to false,
     * otherwise it stays at whatever it holds, initially null.
     */
    private Boolean isPending;

    /**
     * Mirrors isPending: only setExcludeContingent(true) assigns it, to false.
     */
    private Boolean isContingent;

    private Integer limit;

    private Integer offset;

    // ISO 8601 date string in the UTC time zone
    private String listedDateMinUtcTimeZoneString;

    private Long propertyId;

    /**
     * Holds the caller's list reference as given by setPropertyIndexes and passes it to
     * SearchFilter as is.
     */
    private List<PropertyIndex> PropertyIndexes;

    /**
     * The list fields start as empty ArrayLists so add, contains and build's addAll work without
     * null checks; the Query constructor may replace communityFeatures with a new list.
     */
    private List<PropertyFeatureSale> propertyFeaturesSale = new ArrayList<PropertyFeatureSale>();

    private List<PropertyFeatureRent> propertyFeaturesRent = new ArrayList<PropertyFeatureRent>();

    private List<CommunityFeature> communityFeatures = new ArrayList<CommunityFeature>();

    private List<LotFeature> lotFeatures = new ArrayList<LotFeature>();

    private List<NewYorkAmenityFeatureSale> newYorkAmenityFeatureSale =
        new ArrayList<NewYorkAmenityFeatureSale>();

    private List<NewYorkAmenityFeatureRent> newYorkAmenityFeatureRent =
        new ArrayList<NewYorkAmenityFeatureRent>();

    private List<PropertyType> propertyTypes = new ArrayList<PropertyType>();

    private List<PropertySubType> propertySubTypes = new ArrayList<PropertySubType>();

    // List of polygons
    private List<GeoPolygon> polygons = new ArrayList<GeoPolygon>();

    /**
     * Defaults to for_sale; build sends its enum name, or null if a caller set it to null.
     */
    private PropertyStatus propertyStatus = PropertyStatus.for_sale;

    private String schoolDistrictId;

    private String schoolId;

    public String getSort()
    {
        return sort;
    }

    public SearchFilterBuilder setSort(String sort)
    {
        this.sort = sort;
        return this;
    }

    public SearchFilterBuilder setIsNewHomePlan(Boolean isNewHomePlan) {
        this.isNewHomePlan = isNewHomePlan;
        return this;
    }

    public Boolean isNewHomePlan() {
        return isNewHomePlan;
    }
    public SearchFilterBuilder setIsForeclosure(Boolean isForeclosure)
    {
        this.isForeclosure = isForeclosure;
        return this;
    }

    public Boolean isForeclosure() 
    {
        return this.isForeclosure;
    }

    public SearchFilterBuilder setIsRecentlySold(Boolean isRecentlySold)
    {
        this.isRecentlySold = isRecentlySold;
        return this;
    }

    public Boolean isRecentlySold()
    {
        return isRecentlySold;
    }

    public String getSchoolId()
    {
        return schoolId;
    }

    public SearchFilterBuilder setSchoolId(String schoolId)
    {
        this.schoolId = schoolId;
        return this;
    }

    /**
     * Default sort key; the sort query parameter and the Query constructor overwrite it.
     */
    private String sort = "relevance";

    public String getIds()
    {
        return ids;
    }

    public SearchFilterBuilder setIds(String ids)
    {
        this.ids = ids;
        return this;
    }

    public String getState()
    {
        return state;
    }

    public SearchFilterBuilder setState(String state)
    {
        this.state = state;
        return this;
    }

    public Integer getLimit()
    {
        return limit;
    }

    public SearchFilterBuilder setLimit(Integer limit)
    {
        this.limit = limit;
        return this;
    }

    public Integer getOffset()
    {
        return offset;
    }

    public SearchFilterBuilder setOffset(Integer offset)
    {
        this.offset = offset;
        return this;
    }

    public String getLocation()
    {
        return location;
    }

    public SearchFilterBuilder setLocation(String loc)
    {
        this.location = loc;
        return this;
    }

    public String getCity()
    {
        return city;
    }

    public SearchFilterBuilder setCity(String city)
    {
        this.city = city;
        return this;
    }

    public String getCounty()
    {
        return county;
    }

    public SearchFilterBuilder setCounty(String county)
    {
        this.county = county;
        return this;
    }

    private String postalCode;

    public String getPostalCode()
    {
        return postalCode;
    }

    public SearchFilterBuilder setPostalCode(String postalCode)
    {
        this.postalCode = postalCode;
        return this;
    }

    public String getNeighbourhood()
    {
        return neighbourhood;
    }

    public SearchFilterBuilder setNeighbourhood(String neighbourhood)
    {
        this.neighbourhood = neighbourhood;
        return this;
    }

    public Integer getBedsMin()
    {
        return bedsMin;
    }

    public SearchFilterBuilder setBedsMin(Integer bedsMin)
    {
        this.bedsMin = bedsMin;
        return this;
    }

    public Integer getBedsMax()
    {
        return bedsMax;
    }

    public SearchFilterBuilder setBedsMax(Integer bedsMax)
    {
        this.bedsMax = bedsMax;
        return this;
    }

    public SearchFilterBuilder setStreet(String street)
    {
        this.street = street;
        return this;
    }

    public Integer getPriceMin()
    {
        return priceMin;
    }

    public SearchFilterBuilder setPriceMin(Integer priceMin)
    {
        this.priceMin = priceMin;
        return this;
    }

    public Integer getPriceMax()
    {
        return priceMax;
    }

    public SearchFilterBuilder setPriceMax(Integer priceMax)
    {
        this.priceMax = priceMax;
        return this;
    }

    /**
     * Bath count multiplied by 2.
     */
    public Integer getBathsMin()
    {
        return bathsMin;
    }

    public SearchFilterBuilder setBathsMin(Integer bathsMin)
    {
        this.bathsMin = bathsMin;
        return this;
    }

    /**
     * Bath count multiplied by 2.
     */
    public Integer getBathsMax()
    {
        return bathsMax;
    }

    public SearchFilterBuilder setBathsMax(Integer bathsMax)
    {
        this.bathsMax = bathsMax;
        return this;
    }

    public Integer getPhotoCountMin()
    {
        return photoCountMin;
    }

    public SearchFilterBuilder setPhotoCountMin(Integer photoCountMin)
    {
        this.photoCountMin = photoCountMin;
        return this;
    }

    public PropertyStatus getPropertyStatus()
    {
        return propertyStatus;
    }

    public SearchFilterBuilder setPropertyStatus(PropertyStatus propertyStatus)
    {
        this.propertyStatus = propertyStatus;
        return this;
    }

    public LotSize getMinimumLotSize()
    {
        return minimumLotSize;
    }

    public SearchFilterBuilder setMinimumLotSize(LotSize minimumLotSize)
    {
        this.minimumLotSize = minimumLotSize;
        return this;
    }

    public LotSize getMaximumLotSize()
    {
        return maximumLotSize;
    }

    public SearchFilterBuilder setMaximumLotSize(LotSize maximumLotSize)
    {
        this.maximumLotSize = maximumLotSize;
        return this;
    }

    public CustomHomeSize getMinimumHomeSize()
    {
        return minimumHomeSize;
    }

    public SearchFilterBuilder setMinimumHomeSize(CustomHomeSize minimumHomeSize)
    {
        this.minimumHomeSize = minimumHomeSize;
        return this;
    }

    public CustomHomeSize getMaximumHomeSize()
    {
        return maximumHomeSize;
    }

    public SearchFilterBuilder setMaximumHomeSize(CustomHomeSize maximumHomeSize)
    {
        this.maximumHomeSize = maximumHomeSize;
        return this;
    }

    public HomeAge getMinimumHomeAge()
    {
        return minimumHomeAge;
    }

    public SearchFilterBuilder setMinimumHomeAge(HomeAge minimumHomeAge)
    {
        this.minimumHomeAge = minimumHomeAge;
        return this;
    }

    public HomeAge getMaximumHomeAge()
    {
        return maximumHomeAge;
    }

    public SearchFilterBuilder setMaximumHomeAge(HomeAge maximumHomeAge)
    {
        this.maximumHomeAge = maximumHomeAge;
        return this;
    }

    public Boolean getMapiRecentlyAdded()
    {
        return mapiRecentlyAdded;
    }

    public SearchFilterBuilder setMapiRecentlyAdded(Boolean mapiRecentlyAdded)
    {
        this.mapiRecentlyAdded = mapiRecentlyAdded;

        return this;
    }

    public Float getRadius()
    {
        return radius;
    }

    public SearchFilterBuilder setRadius(Float radius)
    {
        this.radius = radius;
        return this;
    }

    public Boolean isMatterport()
    {
        return isMatterport;
    }

    public SearchFilterBuilder setMatterport(Boolean isMatterport)
    {
        this.isMatterport = isMatterport;
        return this;
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public SearchFilterBuilder setStartDate(Date startDate)
    {
        this.startDate = startDate;
        return this;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    public SearchFilterBuilder setEndDate(Date endDate)
    {
        this.endDate = endDate;
        return this;
    }

    public Date getOpenHouseDateMin()
    {
        return openHouseDateMin;
    }

    public SearchFilterBuilder setOpenHouseDateMin(Date openHouseDateMin)
    {
        this.openHouseDateMin = openHouseDateMin;
        return this;
    }

    public Date getOpenHouseDateMax()
    {
        return openHouseDateMax;
    }

    public SearchFilterBuilder setOpenHouseDateMax(Date openHouseDateMax)
    {
        this.openHouseDateMax = openHouseDateMax;
        return this;
    }

    public Boolean getNoPetsAllowed()
    {
        return noPetsAllowed;
    }

    public SearchFilterBuilder setNoPetsAllowed(Boolean noPetsAllowed)
    {
        this.noPetsAllowed = noPetsAllowed;
        return this;
    }

    public Boolean getNoPetPolicy()
    {
        return noPetPolicy;
    }

    public SearchFilterBuilder setNoPetPolicy(Boolean noPetPolicy)
    {
        this.noPetPolicy = noPetPolicy;
        return this;
    }

    public Boolean getCats()
    {
        return allowsCats;
    }

    public SearchFilterBuilder setAllowsCats(Boolean allowsCat)
    {
        this.allowsCats = allowsCat;
        return this;
    }

    public Boolean getDogs()
    {
        return allowsDogs;
    }

    public SearchFilterBuilder setAllowsDogs(Boolean allowsDog)
    {
        this.allowsDogs = allowsDog;
        return this;
    }

    public Boolean getNotification()
    {
        return notification;
    }

    public SearchFilterBuilder setNotification(Boolean notification)
    {
        this.notification = notification;
        return this;
    }

    /**
     * Joins each element's toString with commas and strips the trailing comma, e.g. [a, b] gives
     * "a,b"; an empty list gives null rather than "", so build passes null for lists with no
     * entries.
     */
    private String ArrayToCSV(List<?> values)
    {
        if (values.size() > 0) {

            StringBuilder sb = new StringBuilder();
            Iterator<?> itr = values.iterator();
            for (; itr.hasNext();) {
                sb.append(itr.next());
                sb.append(",");
            }
            // Safe only because the loop ran at least once, which the size check above guarantees.
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        }

        return null;
    }

    /**
     * No null checks: with city unset and state "NY" this returns "null, NY" by Java string
     * concatenation.
     */
    public String getSquashedCityState()
    {
        return this.getCity() + ", " + this.getState();
    }

    /**
     * Stores fresh LatLong corners and rounds zoom half up by adding 0.5 and truncating: 11.5
     * becomes 12, 11.49 becomes 11.
     */
    public SearchFilterBuilder setVisibleRegion(double topLeftLat, double topLeftLng,
            double bottomRightLat, double bottomRightLng, float zoom)
    {
        this.topLeft = new LatLong(topLeftLat, topLeftLng);
        this.bottomRight = new LatLong(bottomRightLat, bottomRightLng);
        this.zoom = (int)(zoom + 0.5f);
        return this;
    }

    /**
     * Nulls all three viewport fields so build no longer emits the viewport polygon; unlike most
     * setters it does not return the builder.
     */
    public void clearVisibleRegion()
    {
        this.topLeft = null;
        this.bottomRight = null;
        this.zoom = null;
    }

    public LatLong getTopLeft()
    {
        return topLeft;
    }

    public LatLong getBottomRight()
    {
        return bottomRight;
    }

    public int getZoom()
    {
        return zoom;
    }

    /**
     * Sets zoom without touching the corners; build needs all three before it uses the viewport.
     */
    public SearchFilterBuilder setZoom(int zoom)
    {
        this.zoom = zoom;
        return this;
    }

    /**
     * Drops location, city, state and the stored polygons so a search driven by the map viewport
     * is not narrowed by them; postalCode, county and neighbourhood are left as they are.
     */
    public void prepareMapPanSearch()
    {
        this.location = null;
        this.city = null;
        this.state = null;
        setPolygons(null);
    }

    /**
     * Clears exactly what prepareMapPanSearch clears, nothing more.
     */
    public void preparePolygonSearch()
    {
        prepareMapPanSearch();
    }

    /**
     * Maps one query-string key to a setter and returns true if the key is recognized; false makes
     * the Map constructor throw. Values are parsed with valueOf, so an unknown enum name throws
     * IllegalArgumentException and a non-numeric number throws NumberFormatException, both
     * propagating out of the constructor.
     */
    private boolean processQueryParam(String key, String value)
    {
        if (key.equals("state_code")) {
            setState(value);
            return true;
        }

        if (key.equals("sort")) {
            setSort(value);
            return true;
        }

        // Appends straight to propertyTypes without clearing it or checking for repeats, so
        // prop_type and mapi_property_types together add to the same list.
        if (key.equals("prop_type")) {
            for (String s : value.split(","))
                propertyTypes.add(PropertyType.valueOf(s));

            return true;
        }

        if (key.equals("limit")) {
            setLimit(Integer.valueOf(value));
            return true;
        }

        if (key.equals("offset")) {
            setOffset(Integer.valueOf(value));
            return true;
        }

        if (key.equals("city")) {
            setCity(value);
            return true;
        }

        // Recognized but ignored, so its presence does not trigger the unhandled-key exception.
        if (key.equals("schema")) {
            return true;
        }

        if (key.equals("loc")) {
            setLocation(value);
            return true;
        }

        if (key.equals("price_min")) {
            setPriceMin(Integer.valueOf(value));
            return true;
        }

        if (key.equals("price_max")) {
            setPriceMax(Integer.valueOf(value));
            return true;
        }

        if (key.equals("beds_min")) {
            setBedsMin(Integer.valueOf(value));
            return true;
        }

        if (key.equals("beds_max")) {
            setBedsMax(Integer.valueOf(value));
            return true;
        }

        if (key.equals("baths_min")) {
            // Stores twice the bath count and truncates: "2.5" gives 5, "2.3" gives 4.6 and then
            // 4.
            setBathsMin((int)(Float.valueOf(value) * 2));
            return true;
        }

        if (key.equals("baths_max")) {
            setBathsMax((int)(Float.valueOf(value) * 2));
            return true;
        }

        if (key.equals("lot_sqft_min")) {
            setMinimumLotSize(LotSize.valueOf(value));
            return true;
        }

        if (key.equals("lot_sqft_max")) {
            setMaximumLotSize(LotSize.valueOf(value));
            return true;
        }

        if (key.equals("sqft_min")) {
            setMinimumHomeSize(HomeSize.valueOf(value));
            return true;
        }

        if (key.equals("sqft_max")) {
            setMaximumHomeSize(HomeSize.valueOf(value));
            return true;
        }

        if (key.equals("prop_sub_type")) {
            String[] pSubTypes = value.split(",");

            for (String s : pSubTypes) {
                // Goes through addPropertySubType, so repeated names in the comma list are stored
                // once.
                addPropertySubType(PropertySubType.valueOf(s));
            }

            return true;
        }

        if (key.equals("mapi_property_types")) {
            // this is a comma, separated list of PropertyTypes
            String[] pTypes = value.split(",");

            for (String s : pTypes) {
                PropertyType pType = PropertyType.valueOf(s);
                propertyTypes.add(pType);
            }

            return true;
        }

        if (key.equals("allows_dogs")) {
            setAllowsDogs(Boolean.valueOf(value));
            return true;
        }

        if (key.equals("allows_cats")) {
            setAllowsCats(Boolean.valueOf(value));
            return true;
        }

        if (key.equals("no_pet_policy")) {
            setNoPetPolicy(Boolean.valueOf(value));
            return true;
        }

        if (key.equals("no_pets_allowed")) {
            setNoPetsAllowed(Boolean.valueOf(value));
            return true;
        }

        if (key.equals("mapi_community_features")) {
            // this is a comma, separated list of CommunityFeatures
            String[] cFeatureTypes = value.split(",");

            for (String s : cFeatureTypes) {
                CommunityFeature cFeature = CommunityFeature.valueOf(s);
                addCommunityFeature(cFeature);
            }

            return true;
        }

        if (key.equals("prop_status")) {
            PropertyStatus pStatus = PropertyStatus.valueOf(value);
            setPropertyStatus(pStatus);
            return true;
        }

        if (key.equals("age_min")) {
            HomeAge hAge = HomeAge.valueOf(value);
            setMinimumHomeAge(hAge);
            return true;
        }

        if (key.equals("age_max")) {
            HomeAge hAge = HomeAge.valueOf(value);
            setMaximumHomeAge(hAge);
            return true;
        }

        // Inverted: "true" leaves excludePending false, while "false" sets excludePending true and
        // forces isPending to false. Boolean.valueOf treats any text other than a case-insensitive
        // "true" as false, so an unexpected value also excludes pending listings.
        if (key.equals("is_pending")) {
            setExcludePending(!Boolean.valueOf(value));
            return true;
        }

        // Same inversion as is_pending, applied to excludeContingent and isContingent.
        if (key.equals("is_contingent")) {
            setExcludeContingent(!Boolean.valueOf(value));
            return true;
        }

        if (key.equals("is_new_construction")) {
            setIsNewConstruction(Boolean.valueOf(value));
            return true;
        }

        if (key.equals("is_new_plan")) {
            setIsNewHomePlan(Boolean.valueOf(value));
            return true;
        }

        // Each comma-separated token is tried against five feature enums independently; a token
        // valid in several is added to each list, and one valid in none is dropped without error.
        // build later merges the lists and de-duplicates by name, so a shared name is sent once.
        if (key.equals("features")) {
            for (String s : value.split(",")) {
                // Each try is separate so a failed lookup in one enum does not stop the later
                // lookups for the same token.
                try {
                    addLotFeature(LotFeature.valueOf(s));
                } catch (Exception ex) {
                    // LotFeature could not be found, that ok
                }

                try {
                    addPropertyFeature(PropertyFeatureSale.valueOf(s));
                } catch (Exception ex) {
                    // PropertyFeatureSale could not be found, that ok
                }

                try {
                    addCommunityFeature(CommunityFeature.valueOf(s));
                } catch (Exception ex) {
                    // CommunityFeature could not be found, that ok
                }

                try {
                    addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.valueOf(s));
                } catch (Exception ex) {
                    // NewYorkAmenityFeatureSale could not be found, that ok
                }

                try {
                    addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.valueOf(s));
                } catch (Exception ex) {
                    // NewYorkAmenityFeatureRent could not be found, that ok
                }
            }
            return true;
        }

        if (key.equals("is_recently_sold")) {
            setIsRecentlySold(Boolean.valueOf(value));
            return true;
        }

        if (key.equals("postal_code")) {
            setPostalCode(value);
            return true;

        }

        // Writes to ids rather than mlsId, which also makes build skip the viewport polygon.
        if (key.equals("mls_id")) {
            setIds(value);

            return true;
        }

        if (key.equals("radius")) {
            setRadius(Float.valueOf(value));

            return true;
        }

        return false;
    }

    /**
     * Serializes this builder into memory and deserializes a new one, so every reachable list and
     * object is a separate copy; any IOException, including NotSerializableException from a field
     * value, or ClassNotFoundException makes it return null, which callers must check.
     */
    SearchFilterBuilder deepClone()
    {
        try {
            OptimizedByteArrayOutputStream bo = new OptimizedByteArrayOutputStream();

            try (ObjectOutputStream so = new ObjectOutputStream(bo)) {
                so.writeObject(this);
                so.flush();

                // The deserializing stream is opened only after flush so all buffered object data
                // has been written into bo.
                ByteArrayInputStream bi = new ByteArrayInputStream(bo.h());

                try (ObjectInputStream si = new ObjectInputStream(bi)) {
                    return (SearchFilterBuilder)si.readObject();
                }
            }
        }
        catch (IOException | ClassNotFoundException x) {
            return null;
        }
    }

    /**
     * A null string leaves the current polygons unchanged; otherwise they are replaced with what
     * GeoPolygon.fromString produces.
     */
    private void setPolygonsFromPoints(String points)
    {
        if (points != null)
            setPolygons(GeoPolygon.fromString(points));
    }

    /**
     * Returns the flag to its unset state, which isNewYorkExperienceSet reports as false.
     */
    public void resetNewYorkExperience()
    {
        this.isNewYorkExperience = null;
    }

    public boolean isNewYorkExperienceSet()
    {
        return isNewYorkExperience != null;
    }

    public boolean isNewYorkExperience()
    {
        // Reads null as false, matching what build sends.
        return isNewYorkExperience != null && isNewYorkExperience;
    }

    public SearchFilterBuilder setNewYorkExperience(boolean newYorkExperience)
    {
        isNewYorkExperience = newYorkExperience;
        return this;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * up in build; null is replaced by an immutable empty list.
     */
    public SearchFilterBuilder setPolygons(List<GeoPolygon> polygons)
    {
        if (polygons == null) {
            this.polygons = Collections.emptyList();
        } else {
            this.polygons = polygons;
        }
        return this;
    }

    /**
     * Parses a comma list into enums, keeping order and repeats; null gives an empty list, an
     * unknown name throws IllegalArgumentException, and an empty string splits into one empty
     * token, which valueOf also rejects.
     */
    private List<CommunityFeature> toCommunityFeatures(String communityFeatures)
    {
        List<CommunityFeature> communityFeaturesList = new ArrayList<>();

        if (communityFeatures == null) {
            return communityFeaturesList;
        }

        String[] communityFeaturesStrings = communityFeatures.split(",");
        for (String communityFeatureString : communityFeaturesStrings) {
            communityFeaturesList.add(CommunityFeature.valueOf(communityFeatureString));
        }

        return communityFeaturesList;
    }

    /**
     * Same parsing rules as toCommunityFeatures, for sub-types.
     */
    private List<PropertySubType> toPropertySubType(String propertySubTypes)
    {
        List<PropertySubType> propertySubTypesList = new ArrayList<>();

        if (propertySubTypes == null) {
            return propertySubTypesList;
        }

        String[] propertySubTypesStrings = propertySubTypes.split(",");

        for (String propertySubTypesString : propertySubTypesStrings) {
            PropertySubType propSubType = PropertySubType.valueOf(propertySubTypesString);
            propertySubTypesList.add(propSubType);
        }

        return propertySubTypesList;
    }

    /**
     * Same parsing rules as toCommunityFeatures, for property types.
     */
    private List<PropertyType> toPropertyType(String propertyTypes)
    {
        List<PropertyType> propertyAllowedList = new ArrayList<>();

        if (propertyTypes == null) {
            return propertyAllowedList;
        }

        String[] propertyAllowedStrings = propertyTypes.split(",");
        for (String propertyTypeAllowedString : propertyAllowedStrings) {
            PropertyType propertyTypeAllowed = PropertyType.valueOf(propertyTypeAllowedString);
            propertyAllowedList.add(propertyTypeAllowed);
        }

        return propertyAllowedList;
    }

    /**
     * If clear before setting, use "clearPropertyTypes"
     */
    public SearchFilterBuilder clearPropertyTypes()
    {
        propertyTypes.clear();
        return this;
    }

    /**
     * Unlike the feature and sub-type adders this does not check for an existing entry, so adding
     * a type twice makes it appear twice in the CSV build sends.
     */
    public SearchFilterBuilder addPropertyType(PropertyType pType)
    {
        propertyTypes.add(pType);
        return this;
    }

    /**
     * List.remove(Object) drops only the first match, so a type added twice still appears once
     * afterwards.
     */
    public SearchFilterBuilder removePropertyType(PropertyType pType)
    {
        if (propertyTypes.contains(pType)) {
            propertyTypes.remove(pType);
        }

        return this;
    }

    /**
     * Returns the live list, so changes by the caller affect this builder and skip any duplicate
     * checks.
     */
    public List<PropertyType> getPropertyTypes()
    {
        return propertyTypes;
    }

    /**
     * Copies the elements into the existing list instead of keeping pTypes, so later changes to
     * pTypes do not reach the builder; pTypes must not be null.
     */
    public SearchFilterBuilder setPropertyTypes(List<PropertyType> pTypes)
    {
        propertyTypes.clear();
        propertyTypes.addAll(pTypes);

        return this;
    }

    /**
     * If clear before setting, use "clearCommunityFeatures"
     */
    public SearchFilterBuilder clearCommunityFeatures()
    {
        communityFeatures.clear();
        return this;
    }

    /**
     * Keeps the list free of repeats; toggleCommunityFeature keeps the same rule by removing when
     * present.
     */
    public SearchFilterBuilder addCommunityFeature(CommunityFeature cFeature)
    {
        if (!communityFeatures.contains(cFeature)) {
            communityFeatures.add(cFeature);
        }

        return this;
    }

    public SearchFilterBuilder removeCommunityFeature(CommunityFeature cFeature)
    {
        if (communityFeatures.contains(cFeature)) {
            communityFeatures.remove(cFeature);
        }

        return this;
    }

    /**
     * Flips membership: calling it twice with the same feature leaves the list as it was.
     */
    public SearchFilterBuilder toggleCommunityFeature(CommunityFeature cFeature)
    {
        if (communityFeatures.contains(cFeature)) {
            communityFeatures.remove(cFeature);
        } else {
            communityFeatures.add(cFeature);
        }

        return this;
    }

    public List<CommunityFeature> getCommunityFeatures()
    {
        return communityFeatures;
    }

    public SearchFilterBuilder addLotFeature(LotFeature lFeature)
    {
        if (!lotFeatures.contains(lFeature)) {
            lotFeatures.add(lFeature);
        }

        return this;
    }

    public List<LotFeature> getLotFeatures()
    {
        return lotFeatures;
    }

    /**
     * Overloaded by enum type: sale features go to propertyFeaturesSale and the overload below
     * sends rent features to propertyFeaturesRent.
     */
    public SearchFilterBuilder addPropertyFeature(PropertyFeatureSale propertyFeature)
    {
        if (!propertyFeaturesSale.contains(propertyFeature)) {
            propertyFeaturesSale.add(propertyFeature);
        }

        return this;
    }

    public SearchFilterBuilder addPropertyFeature(PropertyFeatureRent propertyFeature)
    {
        if (!propertyFeaturesRent.contains(propertyFeature)) {
            propertyFeaturesRent.add(propertyFeature);
        }

        return this;
    }

    /**
     * Handles sale features only; rent features have an adder and getter here but no remover.
     */
    public SearchFilterBuilder removePropertyFeatures(PropertyFeatureSale propertyFeature)
    {
        if (propertyFeaturesSale.contains(propertyFeature)) {
            propertyFeaturesSale.remove(propertyFeature);
        }

        return this;
    }

    public List<PropertyFeatureSale> getPropertyFeaturesSale()
    {
        return propertyFeaturesSale;
    }
    
    public List<PropertyFeatureRent> getPropertyFeaturesRent()
    {
        return propertyFeaturesRent;
    }

    public SearchFilterBuilder addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale newYorkAmenityFeature)
    {
        if (!newYorkAmenityFeatureSale.contains(newYorkAmenityFeature)) {
            newYorkAmenityFeatureSale.add(newYorkAmenityFeature);
        }

        return this;
    }

    public SearchFilterBuilder addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent newYorkAmenityFeature)
    {
        if (!newYorkAmenityFeatureRent.contains(newYorkAmenityFeature)) {
            newYorkAmenityFeatureRent.add(newYorkAmenityFeature);
        }

        return this;
    }

    public SearchFilterBuilder removeNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale newYorkAmenityFeature)
    {
        if (newYorkAmenityFeatureSale.contains(newYorkAmenityFeature)) {
            newYorkAmenityFeatureSale.remove(newYorkAmenityFeature);
        }

        return this;
    }

    public SearchFilterBuilder removeNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent newYorkAmenityFeature)
    {
        if (newYorkAmenityFeatureRent.contains(newYorkAmenityFeature)) {
            newYorkAmenityFeatureRent.remove(newYorkAmenityFeature);
        }

        return this;
    }

    public List<NewYorkAmenityFeatureSale> getNewYorkAmenityFeatureSale()
    {
        return newYorkAmenityFeatureSale;
    }
    
    public List<NewYorkAmenityFeatureRent> getNewYorkAmenityFeatureRent()
    {
        return newYorkAmenityFeatureRent;
    }

    public SearchFilterBuilder addPropertySubType(PropertySubType pSubType)
    {
        if (!propertySubTypes.contains(pSubType))
            propertySubTypes.add(pSubType);

        return this;
    }

    public SearchFilterBuilder clearPropertySubTypes()
    {
        propertySubTypes.clear();
        return this;
    }

    public SearchFilterBuilder removePropertySubType(PropertySubType pSubType)
    {
        if (propertySubTypes.contains(pSubType))
            propertySubTypes.remove(pSubType);

        return this;
    }

    /**
     * Replaces contents in place, like setPropertyTypes; duplicates in pSubTypes are kept because
     * addPropertySubType is bypassed.
     */
    public SearchFilterBuilder setPropertySubTypes(List<PropertySubType> pSubTypes)
    {
        propertySubTypes.clear();
        propertySubTypes.addAll(pSubTypes);

        return this;
    }

    public List<PropertySubType> getPropertySubTypes()
    {
        return this.propertySubTypes;
    }

    public List<GeoPolygon> getPolygons()
    {
        return this.polygons;
    }

    public String getSchoolDistrictId()
    {
        return schoolDistrictId;
    }

    public SearchFilterBuilder setSchoolDistrictId(String schoolDistrictId)
    {
        this.schoolDistrictId = schoolDistrictId;
        return this;
    }

    /**
     * Derives the polygon string, merges the feature lists into one de-duplicated name list, and
     * passes every field, with the enum lists as comma strings, to the SearchFilter constructor;
     * the builder itself is passed as the first argument.
     */
    public SearchFilter build()
    {
        String polygons = null;

        // The viewport polygon is built only when a full region is set and no ids are given, so a
        // lookup by ids is not narrowed by the map.
        if (topLeft != null && bottomRight != null && zoom != null && ids == null) {
            // Both corners are passed with zoom plus 2, e.g. zoom 12 gives 14.
            int FIRST_ROW_SCALE_FACTOR = 2;

            String topLeftEncoded = LatLngReducer.a(topLeft, zoom + FIRST_ROW_SCALE_FACTOR);
            String bottomRightEncoded = LatLngReducer.a(bottomRight, zoom + FIRST_ROW_SCALE_FACTOR);

            // De-code the un'pretty printed "reduced" rectangle points.

            LatLngBounds tlLatLongBounds = LatLngReducer.a(topLeftEncoded);
            LatLngBounds brLatLongBounds = LatLngReducer.a(bottomRightEncoded);

            // Produces "((tl),(br))" from the decoded top-left bound of the first corner and the
            // decoded bottom-right bound of the second.
            polygons = "(" + "(" + tlLatLongBounds.topLeft.toString() + ")" + "," + "("
                + brLatLongBounds.bottomRight.toString() + ")" + ")";
        }

        // Runs after the viewport branch, so a stored polygon with at least one point replaces the
        // viewport string; only the first polygon is used.
        if (this.polygons != null && this.polygons.size() > 0 && this.polygons.get(0) != null
            && this.polygons.get(0).getPoints().size() > 0) {
            // Points become "(lat,lng)" pairs joined by commas and wrapped in parentheses, e.g.
            // two points give "((40.1,-73.2),(40.3,-73.0))".
            polygons =
                "(" + ArrayHelpers.join(ArrayHelpers.toStringList(this.polygons.get(0).getPoints(),
                    new LatLongITranslateToStringInterface()), ",") + ")";
        }

        String location = null;
        if (this.location != null) {
            location = this.location;
        }

        // Features are gathered in a fixed order: sale, rent, community, lot, then New York sale
        // and rent.
        List<Object> features = new ArrayList<Object>();
        features.addAll(propertyFeaturesSale);
        features.addAll(propertyFeaturesRent);
        features.addAll(communityFeatures);
        features.addAll(lotFeatures);
        features.addAll(newYorkAmenityFeatureSale);
        features.addAll(newYorkAmenityFeatureRent);

        // De-duplicates by string form while keeping first-seen order, so a name present in two
        // feature enums is sent once.
        List<String> stringFeatures = new ArrayList<String>();
        for (Object o : features) {
            String s = o.toString();
            if (!stringFeatures.contains(s)) {
                stringFeatures.add(s);
            }
        }

        // Empty type, sub-type and feature lists become null through ArrayToCSV, and an unset
        // isNewYorkExperience becomes false.
        SearchFilter filter =
            new SearchFilter(this, isMatterport, isPending, isContingent, limit, offset, radius,
                location, postalCode, neighbourhood, street, city, state, schoolId, schoolDistrictId, bedsMin,
                bedsMax, priceMin, priceMax, bathsMin, bathsMax, photoCountMin,
                ArrayToCSV(propertyTypes), ArrayToCSV(propertySubTypes),
                ArrayToCSV(stringFeatures), ids, mlsId, notification, startDate, endDate, sort,
                allowsCats, allowsDogs, noPetPolicy, noPetsAllowed, mapiRecentlyAdded, polygons,
                zoom, propertyStatus == null ? null : propertyStatus.name(), isRecentlySold,
                recentlyRemovedFromMls, minimumLotSize, maximumLotSize, minimumHomeSize,
                maximumHomeSize, minimumHomeAge, maximumHomeAge, priceReduced, excludePending,
                excludeContingent, isNewConstruction, isNewHomePlan, isNewListingsOnly, isForeclosure,
                openHouseDateMin, openHouseDateMax, PropertyIndexes, source, county,
                daysSinceListingOnMarket, listedDateMinUtcTimeZoneString,
                isNewYorkExperience != null && isNewYorkExperience, propertyId, isBuilding, savedSearchId);

        return filter;
    }

    public SearchFilterBuilder setIsNewConstruction(Boolean isNewConstruction)
    {
        this.isNewConstruction = isNewConstruction;
        return this;
    }

    public Boolean isNewConstruction()
    {
        return this.isNewConstruction;
    }

    public Boolean isBuilding()
    {
        return this.isBuilding;
    }

    /**
     * Takes a primitive, so this setter cannot put the field back to null once set.
     */
    public SearchFilterBuilder setIsBuilding(boolean isBuilding)
    {
        this.isBuilding = isBuilding;
        return this;
    }

    /**
     * Turns the 14-day new-listings window on or off, but only when daysSinceListingOnMarket is
     * unset, day_0, or is days_14 that this method set earlier; any other chosen window is left
     * alone, and only isNewListingsOnly changes.
     */
    public SearchFilterBuilder setIsNewListingsOnly(Boolean isNewListingsOnly)
    {
        // The previous value must be read before the assignment; the third condition below needs
        // it to recognize a days_14 that came from this method.
        Boolean wasNewListingsOnly = this.isNewListingsOnly;
        this.isNewListingsOnly = isNewListingsOnly;

        // Example: days set to days_14 through setDaysSinceListingOnMarket while the flag was
        // null, then setIsNewListingsOnly(false): none of the conditions holds, so days_14 and its
        // date string stay.
        if (daysSinceListingOnMarket == null ||
            daysSinceListingOnMarket == DaysSinceListingOnMarketFeature.day_0 ||
            (wasNewListingsOnly != null && wasNewListingsOnly &&
                daysSinceListingOnMarket == DaysSinceListingOnMarketFeature.days_14)) {
            // A null argument is treated like false.
            if (isNewListingsOnly != null && isNewListingsOnly) {

                // local midnight this morning minus 14 days (1209600000 ms)
                long timeFourteenDaysAgoInMilliseconds =
                    DateUtils.CreateDate.getMidnightMorningLocalTimeZone().getTime() -
                        1209600000L;
                // The cutoff is based on local midnight, so calls on the same local day give the
                // same string.
                Date timeFourteenDaysAgo = new Date(timeFourteenDaysAgoInMilliseconds);

                listedDateMinUtcTimeZoneString =
                    DateUtils.DateToString
                        .getIso8601UtcTimezoneDateStr(timeFourteenDaysAgo);
                // The days_14 set here is cleared again by a later setIsNewListingsOnly(false).
                daysSinceListingOnMarket = DaysSinceListingOnMarketFeature.days_14;

            } else {
                // Turning the flag off also drops any date string set by
                // setDaysSinceListingOnMarket, since this branch is reached when days is null or
                // day_0.
                listedDateMinUtcTimeZoneString = null;
                if (daysSinceListingOnMarket == DaysSinceListingOnMarketFeature.days_14) {
                    daysSinceListingOnMarket = null;
                }
            }
        }

        return this;
    }

    public Boolean isNewListingsOnly()
    {
        return this.isNewListingsOnly;
    }

    /**
     * true forces isPending to false; false or null leaves isPending as it was rather than
     * restoring it.
     */
    public SearchFilterBuilder setExcludePending(Boolean excludePending)
    {
        this.excludePending = excludePending;

        if (excludePending != null && excludePending) {
            this.isPending = false;
        }

        return this;
    }

    public Boolean getExcludePending()
    {
        return excludePending;
    }

    public Boolean getExcludeContingent()
    {
        return excludeContingent;
    }

    /**
     * Same pattern as setExcludePending, for isContingent.
     */
    public SearchFilterBuilder setExcludeContingent(Boolean excludeContingent)
    {
        this.excludeContingent = excludeContingent;

        if (excludeContingent != null && excludeContingent) {
            this.isContingent = false;
        }

        return this;
    }

    public Boolean getPriceReduced()
    {
        return priceReduced;
    }

    /**
     * Stores false as null, so build sends either true or null, never false.
     */
    public SearchFilterBuilder setPriceReduced(Boolean priceReduced)
    {
        this.priceReduced = priceReduced ? priceReduced : null;
        return this;
    }

    public Boolean getRecentlyRemovedFromMls()
    {
        return recentlyRemovedFromMls;
    }

    public SearchFilterBuilder setRecentlyRemovedFromMls(Boolean recentlyRemovedFromMls)
    {
        this.recentlyRemovedFromMls = recentlyRemovedFromMls;
        return this;
    }

    public String getMlsId()
    {
        return mlsId;
    }

    public SearchFilterBuilder setMlsId(String mlsId)
    {
        this.mlsId = mlsId;
        return this;
    }

    /**
     * Sets only the corners; build uses them only if zoom has also been set.
     */
    public SearchFilterBuilder setCurrentMapViewportBounds(LatLong topLeft, LatLong bottomRight)
    {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
        return this;
    }

    /**
     * All fields keep their declared defaults: empty lists, for_sale status and relevance sort.
     */
    public SearchFilterBuilder()
    {
    }

    /**
     * Each key is handled independently in the map's iteration order; keys that feed the same
     * list, such as prop_type and mapi_property_types, add to it together. Parse errors propagate
     * before the unhandled-key check runs.
     */
    public SearchFilterBuilder(Map<String, String> params)
    {
        Set<String> handled = new HashSet<>();
        for (String key : params.keySet()) {
            if (processQueryParam(key, params.get(key))) {
                handled.add(key);
            }
        }

        // Handled keys are a subset of the map's keys, so a larger key count means at least one
        // was not recognized.
        if (params.keySet().size() > handled.size()) {
            // Builds " key=value" for each unrecognized key, e.g. {city=Austin, foo=1} throws with
            // message "Not fully implemented  foo=1".
            String unhandled = "";
            for (String key : params.keySet()) {
                if (!handled.contains(key)) {
                    unhandled = unhandled + " " + key + "=" + params.get(key);
                }
            }
            throw new RuntimeException("Not fully implemented " + unhandled);
        }

        System.out.println("Built Search" + toString());
    }

    /**
     * Delegates to the Query constructor, so it behaves the same for a Search whose query is null.
     */
    public SearchFilterBuilder(Search search)
        throws UnknownDataException
    {
        this(search.getQuery());
    }

    public SearchFilterBuilder(SavedSearch.Query query)
        throws UnknownDataException
    {

        // A null query gives a builder with only default values rather than an exception.
        if (query == null) {
            return;
        }

        // ************************************************************
        // Location
        // ************************************************************
        if (query.getCity() != null) {
            setCity(query.getCity());
        }
        if (query.getStateCode() != null) {
            setState(query.getStateCode());
        }
        if (query.postal_code != null) {
            setPostalCode(query.postal_code);
        }
        if (query.points != null) {
            setPolygonsFromPoints(query.points);
        }

        if (query.price_min != null) {
            setPriceMin(Parsers.parseInteger(query.price_min));
        }

        if (query.price_max != null) {
            setPriceMax(Parsers.parseInteger(query.price_max));
        }

        if (query.beds_min != null) {
            setBedsMin(Parsers.parseInteger(query.beds_min));
        }

        if (query.beds_max != null) {
            setBedsMax(Parsers.parseInteger(query.beds_max));
        }

        if (query.sort != null) {
            setSort(query.sort);
        }

        if (query.radius != null) {
            setRadius(Parsers.toFloat(query.radius, null));
        }

        if (query.county != null) {
            setCounty(query.county);
        }

        if (query.neighborhood != null) {
            setNeighbourhood(query.neighborhood);
        }

        if (query.mls_id != null) {
            setMlsId(query.mls_id);
        }

        // The parsed integer is stored as is, whereas processQueryParam doubles its bath input.
        if (query.baths_min != null) {
            setBathsMin(Parsers.parseInteger(query.baths_min));
        }

        if (query.baths_max != null) {
            setBathsMax(Parsers.parseInteger(query.baths_max));
        }

        // Home and lot sizes are looked up from the numeric value through the enums' own lookup
        // methods, not by name.
        if (query.sqft_min != null) {
            setMinimumHomeSize(HomeSize.getHomeSizeByValue(Parsers.parseInteger(query.sqft_min)));
        }

        if (query.sqft_max != null) {
            setMaximumHomeSize(HomeSize.getHomeSizeByValue(Parsers.parseInteger(query.sqft_max)));
        }

        if (query.lot_sqft_min != null) {
            setMinimumLotSize(LotSize.getLotSizeByValue(Parsers.parseInteger(query.lot_sqft_min)));
        }

        if (query.lot_sqft_max != null) {
            setMaximumLotSize(LotSize.getLotSizeByValue(Parsers.parseInteger(query.lot_sqft_max)));
        }

        if (query.age_min != null) {
            HomeAge hAge = HomeAge.findByValue(Parsers.parseInteger(query.age_min));
            setMinimumHomeAge(hAge);
        }

        if (query.age_max != null) {
            HomeAge hAge = HomeAge.findByValue(Parsers.parseInteger(query.age_max));
            setMaximumHomeAge(hAge);
        }

        // Runs before listed_date_min is applied, so when both are present the explicit
        // listed_date_min string replaces the one derived from days_on_market.
        if (query.days_on_market != null) {
            DaysSinceListingOnMarketFeature domFeature =
                DaysSinceListingOnMarketFeature.findByValue(query.days_on_market);
            setDaysSinceListingOnMarket(domFeature);
        }

        // Replaces the sub-type and property-type lists rather than adding to them.
        if (query.prop_sub_type != null) {
            setPropertySubTypes(toPropertySubType(query.prop_sub_type));
        }

        if (query.mapi_property_types != null) {
            setPropertyTypes(toPropertyType(query.mapi_property_types));
        }

        // ************************************************************
        // PROPERTY
        // ************************************************************

        if (query.prop_status != null) {
            // valueOf throws IllegalArgumentException for a status name that is not in
            // PropertyStatus.
            setPropertyStatus(PropertyStatus.valueOf(query.prop_status));
        }

        // A false value ends up as null through setPriceReduced.
        if (query.reduced != null) {
            setPriceReduced(Parsers.toBoolean(query.reduced));

        }

        if (query.is_new_construction != null) {
            setIsNewConstruction(Parsers.toBoolean(query.is_new_construction));
        }

        if (query.is_recently_sold != null) {
            setIsRecentlySold(Parsers.toBoolean(query.is_recently_sold));
        }

        // Inverted like the is_pending query parameter: a true value yields excludePending false.
        if (query.is_pending != null) {
            setExcludePending(!Parsers.toBoolean(query.is_pending));
        }

        if (query.is_contingent != null) {
            setExcludeContingent(!Parsers.toBoolean(query.is_contingent));
        }

        if (query.is_foreclosure != null) {
            setIsForeclosure(Parsers.toBoolean(query.is_foreclosure));
        }

        if (query.recently_removed_from_mls != null) {
            setRecentlyRemovedFromMls(Parsers.toBoolean(query.recently_removed_from_mls));
        }

        // Converted from the query's date into the ISO 8601 UTC string the field holds.
        if (query.listed_date_min != null) {
            setListedDateMinUtcTimeZoneString(DateUtils.DateToString.getIso8601UtcTimezoneDateStr(query.listed_date_min));
        }

        // ************************************************************
        // PROPERTY FEATURES
        // ************************************************************

        if (query.mapi_community_features != null) {
            // Assigns a new list directly, skipping addCommunityFeature, so repeated names in the
            // string are kept.
            this.communityFeatures = toCommunityFeatures(query.mapi_community_features);
        }

        if (query.school_district_id != null) {
            this.schoolDistrictId = query.school_district_id;
        }

        if (query.school_id != null) {
            this.schoolId = query.school_id;
        }

    }

    public SearchFilterBuilder setSavedSearchId(String savedSearchId)
    {
        this.savedSearchId = savedSearchId;
        return this;
    }

    public List<PropertyIndex> getPropertyIndexes()
    {
        return PropertyIndexes;
    }

    /**
     * Stores the caller's list reference; passing null makes build send null for the indexes.
     */
    public SearchFilterBuilder setPropertyIndexes(List<PropertyIndex> propertyIndex)
    {
        this.PropertyIndexes = propertyIndex;
        return this;
    }

    public SearchFilterBuilder setSource(Object source)
    {
        this.source = source;
        return this;
    }

    public DaysSinceListingOnMarketFeature getDaysSinceListingOnMarket()
    {
        return daysSinceListingOnMarket;
    }

    /**
     * A value other than null or day_0 overwrites listedDateMinUtcTimeZoneString with that value's
     * own cutoff string; null or day_0 leave any existing string in place.
     */
    public SearchFilterBuilder setDaysSinceListingOnMarket(DaysSinceListingOnMarketFeature daysSinceListingOnMarket)
    {
        this.daysSinceListingOnMarket = daysSinceListingOnMarket;
        if (daysSinceListingOnMarket != null &&
            daysSinceListingOnMarket != DaysSinceListingOnMarketFeature.day_0) {
            listedDateMinUtcTimeZoneString = daysSinceListingOnMarket.getUtcTimezoneListingMinDateString();
        }
        return this;
    }

    public String getListedDateMinUtcTimeZoneString()
    {
        return listedDateMinUtcTimeZoneString;
    }

    /**
     * Overwrites the cutoff directly without changing daysSinceListingOnMarket, so the two can
     * disagree afterwards.
     */
    public SearchFilterBuilder setListedDateMinUtcTimeZoneString(String listedDateMinUtcTimeZoneString)
    {
        this.listedDateMinUtcTimeZoneString = listedDateMinUtcTimeZoneString;
        return this;
    }

    public Long getPropertyId() {
        return propertyId;
    }

    public SearchFilterBuilder setPropertyId(Long propertyId) {
        this.propertyId = propertyId;
        return this;
    }

    /**
     * Formats each polygon point for build as "(lat,lng)" using Java's default number text, e.g.
     * (40.5,-73.25).
     */
    private static class LatLongITranslateToStringInterface
        implements ArrayHelpers.ITranslateToStringInterface<LatLong>
    {
        @Override
        public String translate(LatLong e)
        {
            return "(" + e.getLatitude() + "," + e.getLongitude() + ")";
        }
    }

    /**
     * Printed by the Map constructor after parsing; it leaves out some fields, among them
     * propertyTypes, mlsId, street, savedSearchId and propertyId.
     */
    @Override
    public String toString()
    {
        return "SearchFilterBuilder{" +
                "source=" + source +
                ", state='" + state + '\'' +
                ", ids='" + ids + '\'' +
                ", sort='" + sort + '\'' +
                ", location='" + location + '\'' +
                ", city='" + city + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", neighbourhood='" + neighbourhood + '\'' +
                ", schoolId='" + schoolId + '\'' +
                ", schoolDistrictId='" + schoolDistrictId + '\'' +
                ", bedsMin=" + bedsMin +
                ", bedsMax=" + bedsMax +
                ", priceMin=" + priceMin +
                ", priceMax=" + priceMax +
                ", bathsMin=" + bathsMin +
                ", bathsMax=" + bathsMax +
                ", photoCountMin=" + photoCountMin +
                ", limit=" + limit +
                ", offset=" + offset +
                ", zoom=" + zoom +
                ", radius=" + radius +
                ", notification=" + notification +
                ", allowsCats=" + allowsCats +
                ", allowsDogs=" + allowsDogs +
                ", noPetPolicy=" + noPetPolicy +
                ", noPetsAllowed=" + noPetsAllowed +
                ", mapiRecentlyAdded=" + mapiRecentlyAdded +
                ", isRecentlySold=" + isRecentlySold +
                ", recentlyRemovedFromMls=" + recentlyRemovedFromMls +
                ", priceReduced=" + priceReduced +
                ", excludePending=" + excludePending +
                ", excludeContingent=" + excludeContingent +
                ", isNewConstruction=" + isNewConstruction +
                ", isNewHomePlan=" + isNewHomePlan +
                ", isForeclosure=" + isForeclosure +
                ", isNewListingsOnly=" + isNewListingsOnly +
                ", isMatterport=" + isMatterport +
                ", isPending=" + isPending +
                ", isContingent=" + isContingent +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", openHouseDateMin=" + openHouseDateMin +
                ", openHouseDateMax=" + openHouseDateMax +
                ", propertyFeaturesSale=" + propertyFeaturesSale +
                ", propertyFeaturesRent=" + propertyFeaturesRent +
                ", communityFeatures=" + communityFeatures +
                ", lotFeatures=" + lotFeatures +
                ", propertySubTypes=" + propertySubTypes +
                ", polygons=" + polygons +
                ", PropertyIndexes=" + PropertyIndexes +
                ", newYorkAmenityFeatureSale=" + newYorkAmenityFeatureSale +
                ", newYorkAmenityFeatureRent=" + newYorkAmenityFeatureRent +
                ", topLeft=" + topLeft +
                ", bottomRight=" + bottomRight +
                ", propertyStatus=" + propertyStatus +
                ", minimumLotSize=" + minimumLotSize +
                ", maximumLotSize=" + maximumLotSize +
                ", minimumHomeSize=" + minimumHomeSize +
                ", maximumHomeSize=" + maximumHomeSize +
                ", minimumHomeAge=" + minimumHomeAge +
                ", maximumHomeAge=" + maximumHomeAge +
                ", county='" + county + '\'' +
                ", daysSinceListingOnMarket=" + daysSinceListingOnMarket +
                ", listedDateMinUtcTimeZoneString='" + listedDateMinUtcTimeZoneString + '\'' +
                ", isNewYorkExperience=" + isNewYorkExperience +
                '}';
    }
}
