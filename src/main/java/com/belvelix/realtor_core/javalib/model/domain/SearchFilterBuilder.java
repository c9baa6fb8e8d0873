/*
 * Collects search criteria for property listings in chainable, mutable fields and turns them into
 * a SearchFilter in build(). State arrives three ways. A map of query parameters is applied key by
 * key through processQueryParam. A SavedSearch.Query has its non-null string fields parsed into
 * typed values. Individual setter, add, remove and toggle calls each return the builder. build()
 * derives a polygon string, comma-separated type and feature lists and hide-adjusted flags, and
 * passes the rest through. Several setters keep linked fields in step, so those fields should
 * change only through their setters.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.belvelix.realtor_core.javalib.exceptions.UnknownDataException;
import com.belvelix.realtor_core.javalib.model.domain.enums.CommunityFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.CustomHomeSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.DaysSinceListingOnMarketFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.HeatingCoolingTypeSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeAge;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.NewYorkAmenityFeatureRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.NewYorkAmenityFeatureSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.ParkingTypeSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyFeatureRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyFeatureSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertySubType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search;
import com.belvelix.realtor_core.javalib.utils.LatLngReducer;
import com.belvelix.realtor_core.javalib.utils.OptimizedByteArrayOutputStream;
import com.belvelix.realtor_core.utils.ArrayHelpers;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Parsers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements Serializable because deepClone copies instances through Java serialization, so every
 * field value, including source, must be serializable for a copy to succeed.
 */
public class SearchFilterBuilder implements Serializable, Cloneable {
  /**
   * Passed to SearchFilter unchanged; holding an object that is not Serializable makes deepClone
   * return null.
   */
  private Object source;
  private String state;
  /**
   * When non-null, build skips the polygon derived from the viewport; the mls_id query parameter
   * is stored here, while the saved-search mls_id goes to mlsId.
   */
  private String ids;
  /**
   * Defaults to "relevance"; both constructors keep this default unless they receive a sort value.
   */
  private String sort = "relevance";
  private String location;
  private String city;
  private String postalCode;
  private String neighbourhood;
  private String street;
  private String schoolId;
  private String schoolDistrictId;
  private String schoolName;
  private String schoolDistrictName;
  private Integer bedsMin;
  private Integer bedsMax;
  private Integer priceMin;
  private Integer priceMax;
  /**
   * The query-parameter path stores baths doubled, so "2.5" is kept as 5; the saved-search path
   * and the setters store the value as given.
   */
  private Integer bathsMin;
  private Integer bathsMax;
  private String commuteLocation;
  private Integer commuteTime;
  private Integer photoCountMin;
  private Integer limit;
  private Integer offset;
  /**
   * Rounded map zoom; build, getTopLeft and getBottomRight work at zoom + 2, and those getters and
   * getZoom unbox it, so they throw NullPointerException while it is null.
   */
  private Integer zoom;
  private Float radius;
  private Boolean notification;
  private Boolean allowsCats;
  private Boolean allowsDogs;
  private Boolean noPetPolicy;
  private Boolean noPetsAllowed;
  private Boolean mapiRecentlyAdded;
  private Boolean isRecentlySold;
  private Boolean recentlyRemovedFromMls;
  private Boolean priceReduced;
  private Boolean excludePending;
  private Boolean excludeContingent;
  private Boolean isNewConstruction;
  private Boolean isNewHomePlan;
  private Boolean isForeclosure;
  private Boolean hideForeclosure;
  private Boolean isSeniorCommunity;
  private Boolean hideSeniorCommunity;
  private Boolean isNewListingsOnly;
  private Boolean isMatterport;
  private Boolean hasVirtualTour;
  private Boolean hasTour;
  /**
   * Assigned in this class only by setExcludePending, which forces it to false; otherwise it stays
   * null and build passes it through as is.
   */
  private Boolean isPending;
  private Boolean isContingent;
  private Date startDate;
  private Date endDate;
  private Date openHouseDateMin;
  private Date openHouseDateMax;
  private Double hoaMaxFee;
  private Double hoaFeeOptional;
  private Boolean noHoaFee;
  /**
   * Stays null until setIsBuilding, which takes a primitive, so once set it can never return to
   * null.
   */
  private Boolean isBuilding;

  /**
   * The feature lists start empty and build merges them into one deduplicated comma-separated
   * string; the add methods keep each list free of repeats.
   */
  private List<ParkingTypeSale> parkingTypesSale = new ArrayList<>();
  private List<HeatingCoolingTypeSale> heatingCoolingTypesSale = new ArrayList<>();
  private List<PropertyFeatureSale> propertyFeaturesSale = new ArrayList<>();
  private List<PropertyFeatureRent> propertyFeaturesRent = new ArrayList<>();
  private List<CommunityFeature> communityFeatures = new ArrayList<>();
  private List<LotFeature> lotFeatures = new ArrayList<>();
  private List<PropertySubType> propertySubTypes = new ArrayList<>();
  private List<PropertyType> propertyTypes = new ArrayList<>();
  /**
   * Only the first polygon's points reach build; setPolygons(null) stores an immutable empty list,
   * so adding to the list the getter returns would then throw UnsupportedOperationException.
   */
  private List<GeoPolygon> polygons = new ArrayList<>();
  /**
   * Has no initializer, so it is null until setPropertyIndexes and build passes it on unchanged.
   */
  private List<PropertyIndex> PropertyIndexes;
  private List<NewYorkAmenityFeatureSale> newYorkAmenityFeatureSale = new ArrayList<>();
  private List<NewYorkAmenityFeatureRent> newYorkAmenityFeatureRent = new ArrayList<>();
  /**
   * Set together with bottomRight by setCurrentMapViewportBounds or setVisibleRegion; build needs
   * both corners plus zoom to derive the viewport polygon.
   */
  private LatLong topLeft;
  private LatLong bottomRight;
  /**
   * Defaults to for_sale; build passes its enum name, or null once it has been set to null.
   */
  private PropertyStatus propertyStatus = PropertyStatus.for_sale;
  private LotSize minimumLotSize;
  private LotSize maximumLotSize;
  private CustomHomeSize minimumHomeSize;
  private CustomHomeSize maximumHomeSize;
  private HomeAge minimumHomeAge;
  private HomeAge maximumHomeAge;
  private String mlsId;
  private String county;
  /**
   * Changing it through setDaysSinceListingOnMarket also updates listedDateMinUtcTimeZoneString,
   * and setIsNewListingsOnly may set it to days_14 or clear it.
   */
  private DaysSinceListingOnMarketFeature daysSinceListingOnMarket;
  /**
   * ISO 8601 UTC lower bound on listing date. setDaysSinceListingOnMarket or setIsNewListingsOnly
   * derive it, or it is set directly, and the saved-search constructor writes it last from
   * listed_date_min.
   */
  private String listedDateMinUtcTimeZoneString;
  /**
   * Tri-state: null means unset, which isNewYorkExperienceSet tells apart from false, while build
   * and isNewYorkExperience read null as false.
   */
  private Boolean isNewYorkExperience;
  private Long propertyId;
  private String savedSearchId;

  public SearchFilterBuilder() {
  }

  /**
   * Joins items by their toString with a comma after each, then deletes the final comma, so [A, B]
   * gives "A,B". An empty list gives null rather than an empty string, so build passes null for
   * every empty type, sub-type or feature list. The list itself must not be null.
   */
  private String listToCsv(List list) {
    if (list.size() > 0) {
      StringBuilder sb = new StringBuilder();
      for (Object item : list) {
        sb.append(item);
        sb.append(",");
      }
      sb.deleteCharAt(sb.length() - 1);
      return sb.toString();
    }
    return null;
  }

  /**
   * Applies one query parameter to this builder and returns true when the key is recognised, false
   * otherwise. Keys are case-sensitive except the three HOA keys. Parsing is strict: a number that
   * fails to parse, or an enum name that is not an exact constant, throws NumberFormatException or
   * IllegalArgumentException out of the constructor. The one exception is "features", where
   * unmatched names are skipped.
   */
  private boolean processQueryParam(String key, String value) {
    if (key.equals("state_code")) {
      setState(value);
      return true;
    } else if (key.equals("sort")) {
      setSort(value);
      return true;
    } else if (key.equals("prop_type")) {
      // Appended straight to the list with no duplicate check, so a repeated name appears twice in
      // the type list and in the comma-separated string build produces.
      for (String item : value.split(",")) {
        propertyTypes.add(PropertyType.valueOf(item));
      }
      return true;
    } else if (key.equals("limit")) {
      setLimit(Integer.valueOf(value));
      return true;
    } else if (key.equals("offset")) {
      setOffset(Integer.valueOf(value));
      return true;
    } else if (key.equals("city")) {
      setCity(value);
      return true;
    } else if (key.equals("schema")) {
      // Recognised but ignored, so its presence does not make the constructor throw.
      return true;
    } else if (key.equals("loc")) {
      setLocation(value);
      return true;
    } else if (key.equals("price_min")) {
      setPriceMin(Integer.valueOf(value));
      return true;
    } else if (key.equals("price_max")) {
      setPriceMax(Integer.valueOf(value));
      return true;
    } else if (key.equals("beds_min")) {
      setBedsMin(Integer.valueOf(value));
      return true;
    } else if (key.equals("beds_max")) {
      setBedsMax(Integer.valueOf(value));
      return true;
    } else if (key.equals("baths_min")) {
      // Half-bath units: "2.5" becomes 5.0f and is stored as 5, while "1.7" becomes 3.4f and the
      // cast truncates it to 3.
      setBathsMin((int) (Float.valueOf(value) * 2));
      return true;
    } else if (key.equals("baths_max")) {
      setBathsMax((int) (Float.valueOf(value) * 2));
      return true;
    } else if (key.equals("lot_sqft_min")) {
      setMinimumLotSize(LotSize.valueOf(value));
      return true;
    } else if (key.equals("lot_sqft_max")) {
      setMaximumLotSize(LotSize.valueOf(value));
      return true;
    } else if (key.equals("sqft_min")) {
      // The name must match a HomeSize constant exactly; the resulting constant is stored in the
      // CustomHomeSize field.
      setMinimumHomeSize(HomeSize.valueOf(value));
      return true;
    } else if (key.equals("sqft_max")) {
      setMaximumHomeSize(HomeSize.valueOf(value));
      return true;
    } else if (key.equals("prop_sub_type")) {
      for (String item : value.split(",")) {
        addPropertySubType(PropertySubType.valueOf(item));
      }
      return true;
    } else if (key.equals("mapi_property_types")) {
      for (String item : value.split(",")) {
        PropertyType propertyType = PropertyType.valueOf(item);
        propertyTypes.add(propertyType);
      }
      return true;
    } else if (key.equals("allows_dogs")) {
      // Boolean.valueOf yields true only for "true" in any letter case; any other text, such as
      // "1" or "yes", is read as false.
      setAllowsDogs(Boolean.valueOf(value));
      return true;
    } else if (key.equals("allows_cats")) {
      setAllowsCats(Boolean.valueOf(value));
      return true;
    } else if (key.equals("no_pet_policy")) {
      setNoPetPolicy(Boolean.valueOf(value));
      return true;
    } else if (key.equals("no_pets_allowed")) {
      setNoPetsAllowed(Boolean.valueOf(value));
      return true;
    } else if (key.equals("mapi_community_features")) {
      for (String item : value.split(",")) {
        addCommunityFeature(CommunityFeature.valueOf(item));
      }
      return true;
    } else if (key.equals("prop_status")) {
      setPropertyStatus(PropertyStatus.valueOf(value));
      return true;
    } else if (key.equals("age_min")) {
      setMinimumHomeAge(HomeAge.valueOf(value));
      return true;
    } else if (key.equals("age_max")) {
      setMaximumHomeAge(HomeAge.valueOf(value));
      return true;
    } else if (key.equals("is_foreclosure")) {
      // The stored flag is the parameter's value. The SavedSearch.Query constructor stores these
      // foreclosure and senior flags the same way.
      setIsForeclosure(Boolean.valueOf(value));
      return true;
    } else if (key.equals("hide_foreclosure")) {
      setHideForeclosure(Boolean.valueOf(value));
      return true;
    } else if (key.equals("is_senior_community")) {
      setIsSeniorCommunity(Boolean.valueOf(value));
      return true;
    } else if (key.equals("hide_senior_community")) {
      setHideSeniorCommunity(Boolean.valueOf(value));
      return true;
    } else if (key.equals("is_pending")) {
      // Inverted: "true" stores excludePending false, while "false" stores excludePending true,
      // which also forces isPending to false inside the setter.
      setExcludePending(!Boolean.valueOf(value));
      return true;
    } else if (key.equals("is_contingent")) {
      setExcludeContingent(!Boolean.valueOf(value));
      return true;
    } else if (key.equals("is_new_construction")) {
      setIsNewConstruction(Boolean.valueOf(value));
      return true;
    } else if (key.equals("is_new_plan")) {
      setIsNewHomePlan(Boolean.valueOf(value));
      return true;
    } else if (key.equals("is_matterports")) {
      setMatterport(Boolean.valueOf(value));
      return true;
    } else if (key.equals("has_tour") || key.equals("has_virtual_tour")) {
      // Either key sets only hasTour and leaves hasVirtualTour untouched, whereas the saved-search
      // path sets both from has_virtual_tour.
      setTour(Boolean.valueOf(value));
      return true;
    } else if (key.equals("features")) {
      // Each name is tried against five feature enums and added to every list whose enum has a
      // constant of that name. valueOf throws IllegalArgumentException for the rest, and the empty
      // catch swallows it, so a name that matches no enum is dropped silently. A name shared by
      // two enums lands in both lists, and build later collapses equal strings into one.
      for (String item : value.split(",")) {
        try {
          addLotFeature(LotFeature.valueOf(item));
        } catch (Exception e) {
        }
        try {
          addPropertyFeature(PropertyFeatureSale.valueOf(item));
        } catch (Exception e) {
        }
        try {
          addCommunityFeature(CommunityFeature.valueOf(item));
        } catch (Exception e) {
        }
        try {
          addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.valueOf(item));
        } catch (Exception e) {
        }
        try {
          addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.valueOf(item));
        } catch (Exception e) {
        }
      }

      return true;
    } else if (key.equals("is_recently_sold")) {
      setIsRecentlySold(Boolean.valueOf(value));
      return true;
    } else if (key.equals("postal_code")) {
      setPostalCode(value);
      return true;
    } else if (key.equals("mls_id")) {
      // Stored in ids, not mlsId, which also stops build from deriving the viewport polygon.
      setIds(value);
      return true;
    } else if (key.equals("radius")) {
      setRadius(Float.valueOf(value));
      return true;
    } else if (key.equalsIgnoreCase("no_hoa_fee")) {
      // The literal text "null", in any letter case, leaves the field unset instead of being
      // parsed.
      if (!value.equalsIgnoreCase("null")) {
        setNoHoaFee(Parsers.toBoolean(value));
      }
      return true;
    } else if (key.equalsIgnoreCase("hoa_fee_max")) {
      if (!value.equalsIgnoreCase("null")) {
        setHoaMaxFee(Double.parseDouble(value));
      }
      return true;
    } else if (key.equalsIgnoreCase("hoa_fee_optional")) {
      if (!value.equalsIgnoreCase("null")) {
        setHoaFeeOptional(Double.parseDouble(value));
      }
      return true;
    }
    // Unrecognised key; the map constructor collects it for its error message.
    return false;
  }

  /**
   * Does nothing for null; otherwise replaces the whole polygon list with what
   * GeoPolygon.fromString parses from the text.
   */
  private void setPolygonsFromPoints(String pointsString) {
    if (pointsString == null) return;
    setPolygons(GeoPolygon.fromString(pointsString));
  }

  /**
   * Splits a comma-separated string of exact constant names into a new list in input order, so
   * "a,b" yields two entries. Null yields an empty list, an unknown name throws
   * IllegalArgumentException, and duplicates are kept.
   */
  private List<CommunityFeature> toCommunityFeatures(String featuresString) {
    List<CommunityFeature> communityFeatures = new ArrayList<>();
    if (featuresString == null) return communityFeatures;
    for (String feature : featuresString.split(",")) {
      communityFeatures.add(CommunityFeature.valueOf(feature));
    }
    return communityFeatures;
  }

  /**
   * Same splitting rules as toCommunityFeatures, applied to PropertySubType names.
   */
  private List<PropertySubType> toPropertySubType(String propertySubTypeString) {
    List<PropertySubType> propertySubTypes = new ArrayList<>();
    if (propertySubTypeString == null) return propertySubTypes;
    for (String propertySubType : propertySubTypeString.split(",")) {
      propertySubTypes.add(PropertySubType.valueOf(propertySubType));
    }
    return propertySubTypes;
  }

  /**
   * Same splitting rules as toCommunityFeatures, applied to PropertyType names.
   */
  private List<PropertyType> toPropertyType(String propertyTypeString) {
    List<PropertyType> propertyTypes = new ArrayList<>();
    if (propertyTypeString == null) return propertyTypes;
    for (String propertyType : propertyTypeString.split(",")) {
      propertyTypes.add(PropertyType.valueOf(propertyType));
    }
    return propertyTypes;
  }

  /**
   * Applies every entry in map iteration order, then throws if any key was not recognised. Fields
   * start at their defaults, and each recognised key overwrites a field or appends to a list. A
   * failing check throws before the constructor returns, so a partly applied builder never reaches
   * the caller. An empty map gives a builder with only the defaults.
   */
  public SearchFilterBuilder(Map<String, String> queryParams) {
    Set<String> processedKeys = new HashSet<>();
    for (String key : queryParams.keySet()) {
      if (processQueryParam(key, queryParams.get(key))) {
        processedKeys.add(key);
      }
    }
    // Every key that could not be applied is reported
    if (queryParams.keySet().size() > processedKeys.size()) {
      // Each leftover pair is appended as a space followed by key=value, so an unknown entry foo=1
      // gives the message "Not fully implemented  foo=1" with two spaces.
      String unprocessed = "";
      for (String key : queryParams.keySet()) {
        if (!processedKeys.contains(key)) {
          unprocessed = unprocessed + " " + key + "=" + queryParams.get(key);
        }
      }
      throw new RuntimeException("Not fully implemented " + unprocessed);
    }
    // Writes the finished builder to standard output on every successful parse.
    System.out.println("Built Search" + toString());
  }

  /**
   * Delegates to whichever constructor accepts the type that search.getQuery() returns; a null
   * search throws NullPointerException before delegation.
   */
  public SearchFilterBuilder(Search search) throws UnknownDataException {
    this(search.getQuery());
  }

  /**
   * Copies a saved query into typed fields. Each field is applied only when its string is
   * non-null, so absent values keep the defaults, and a null query yields a default builder.
   * Numbers and enums are parsed through Parsers and the enums' lookup helpers, and
   * Double.parseDouble and PropertyStatus.valueOf throw on malformed text. Order matters wherever
   * two query fields write the same state.
   */
  public SearchFilterBuilder(SavedSearch.Query query) throws UnknownDataException, IllegalArgumentException {
    if (query == null) return;
    if (query.getCity() != null) {
      setCity(query.getCity());
    }

    if (query.getStateCode() != null) {
      setState(query.getStateCode());
    }

    String postalCode = query.postal_code;
    if (postalCode != null) {
      setPostalCode(postalCode);
    }

    // Turned into polygons through setPolygonsFromPoints, replacing any existing polygon list.
    String points = query.points;
    if (points != null) {
      setPolygonsFromPoints(points);
    }

    String price_min = query.price_min;

    if (price_min != null) {
      setPriceMin(Parsers.parseInteger(price_min));
    }

    String price_max = query.price_max;
    if (price_max != null) {
      setPriceMax(Parsers.parseInteger(price_max));
    }

    String beds_min = query.beds_min;
    if (beds_min != null) {
      setBedsMin(Parsers.parseInteger(beds_min));
    }

    String beds_max = query.beds_max;
    if (beds_max != null) {
      setBedsMax(Parsers.parseInteger(beds_max));
    }

    String sort = query.sort;
    if (sort != null) {
      setSort(sort);
    }

    String radius = query.radius;
    if (radius != null) {
      // Parsers.toFloat is called with a null fallback, so setRadius may receive null.
      setRadius(Parsers.toFloat(radius, null));
    }

    String county = query.county;
    if (county != null) {
      setCounty(county);
    }

    String neighbourhood = query.neighborhood;
    if (neighbourhood != null) {
      setNeighbourhood(neighbourhood);
    }

    String mls_id = query.mls_id;
    if (mls_id != null) {
      setMlsId(mls_id);
    }

    String baths_min = query.baths_min;
    if (baths_min != null) {
      // Stored as parsed, without the doubling the query-parameter path applies to baths.
      setBathsMin(Parsers.parseInteger(baths_min));
    }

    String baths_max = query.baths_max;
    if (baths_max != null) {
      setBathsMax(Parsers.parseInteger(baths_max));
    }

    String sqft_min = query.sqft_min;
    if (sqft_min != null) {
      // Square footage is parsed to an integer and mapped to a HomeSize constant by
      // getHomeSizeByValue before it is stored.
      setMinimumHomeSize(HomeSize.getHomeSizeByValue(Parsers.parseInteger(sqft_min)));
    }

    String sqft_max = query.sqft_max;
    if (sqft_max != null) {
      setMaximumHomeSize(HomeSize.getHomeSizeByValue(Parsers.parseInteger(sqft_max)));
    }

    String lot_sqft_min = query.lot_sqft_min;
    if (lot_sqft_min != null) {
      // Lot sizes are parsed the same way and mapped through LotSize.getLotSizeByValue.
      setMinimumLotSize(LotSize.getLotSizeByValue(Parsers.parseInteger(lot_sqft_min)));
    }

    String lot_sqft_max = query.lot_sqft_max;
    if (lot_sqft_max != null) {
      setMaximumLotSize(LotSize.getLotSizeByValue(Parsers.parseInteger(lot_sqft_max)));
    }

    String age_min = query.age_min;
    if (age_min != null) {
      setMinimumHomeAge(HomeAge.findByValue(Parsers.parseInteger(age_min)));
    }

    String age_max = query.age_max;
    if (age_max != null) {
      setMaximumHomeAge(HomeAge.findByValue(Parsers.parseInteger(age_max)));
    }

    String days_on_market = query.days_on_market;
    if (days_on_market != null) {
      // Goes through the setter so that listedDateMinUtcTimeZoneString is filled from the chosen
      // feature; a listed_date_min read further down overwrites that string.
      setDaysSinceListingOnMarket(DaysSinceListingOnMarketFeature.findByValue(days_on_market));
    }

    String prop_sub_type = query.prop_sub_type;
    if (prop_sub_type != null) {
      // Replaces, rather than merges with, the current sub-type list.
      setPropertySubTypes(toPropertySubType(prop_sub_type));
    }

    String mapi_property_types = query.mapi_property_types;
    if (mapi_property_types != null) {
      setPropertyTypes(toPropertyType(mapi_property_types));
    }

    String prop_status = query.prop_status;
    if (prop_status != null) {
      // Must be an exact PropertyStatus constant name, or valueOf throws IllegalArgumentException.
      setPropertyStatus(PropertyStatus.valueOf(prop_status));
    }

    String reduced = query.reduced;
    if (reduced != null) {
      setPriceReduced(Parsers.toBoolean(reduced));
    }

    String is_new_construction = query.is_new_construction;
    if (is_new_construction != null) {
      setIsNewConstruction(Parsers.toBoolean(is_new_construction));
    }

    String is_new_plan = query.is_new_plan;
    if (is_new_plan != null) {
      setIsNewHomePlan(Parsers.toBoolean(is_new_plan));
    }

    String no_hoa_fee = query.no_hoa_fee;
    if (no_hoa_fee != null) {
      setNoHoaFee(Parsers.toBoolean(no_hoa_fee));
    }

    String hoa_fee_max = query.hoa_fee_max;
    if (hoa_fee_max != null) {
      setHoaMaxFee(Double.parseDouble(hoa_fee_max));
    }

    String hoa_fee_optional = query.hoa_fee_optional;
    if (hoa_fee_optional != null) {
      setHoaFeeOptional(Double.parseDouble(hoa_fee_optional));
    }

    String is_recently_sold = query.is_recently_sold;
    if (is_recently_sold != null) {
      setIsRecentlySold(Parsers.toBoolean(is_recently_sold));
    }

    String is_pending = query.is_pending;
    if (is_pending != null) {
      // Inverted as in the query-parameter path: a true is_pending stores excludePending false,
      // and a false one stores true and forces isPending to false.
      setExcludePending(!Parsers.toBoolean(is_pending));
    }

    String is_contingent = query.is_contingent;
    if (is_contingent != null) {
      setExcludeContingent(!Parsers.toBoolean(is_contingent));
    }

    String is_foreclosure = query.is_foreclosure;
    if (is_foreclosure != null) {
      // As in the query-parameter path, the saved foreclosure and senior flags are stored as
      // given.
      setIsForeclosure(Parsers.toBoolean(is_foreclosure));
    }

    String hide_foreclosure = query.hide_foreclosure;
    if (hide_foreclosure != null) {
      setHideForeclosure(Parsers.toBoolean(hide_foreclosure));
    }

    String is_senior_community = query.is_senior_community;
    if (is_senior_community != null) {
      setIsSeniorCommunity(Parsers.toBoolean(is_senior_community));
    }

    String hide_senior_community = query.hide_senior_community;
    if (hide_senior_community != null) {
      setHideSeniorCommunity(Parsers.toBoolean(hide_senior_community));
    }

    String is_matterports = query.is_matterports;
    if (is_matterports != null) {
      setMatterport(Parsers.toBoolean(is_matterports));
    }

    String hasVirtualTour = query.has_virtual_tour;

    // has_virtual_tour sets both tour flags; has_tour is read afterwards, so when both are present
    // has_tour decides hasTour.
    if (hasVirtualTour != null) {
      setVirtualTour(Parsers.toBoolean(hasVirtualTour));
      setTour(Parsers.toBoolean(query.has_virtual_tour));
    }

    String has_tour = query.has_tour;
    if (has_tour != null) {
      setTour(Parsers.toBoolean(has_tour));
    }

    String recentlyRemovedFromMls = query.recently_removed_from_mls;
    if (recentlyRemovedFromMls != null) {
      setRecentlyRemovedFromMls(Parsers.toBoolean(recentlyRemovedFromMls));
    }
    Date listedDateMin = query.listed_date_min;
    if (listedDateMin != null) {
      // Runs after days_on_market, so an explicit listing date replaces the date string derived
      // from that feature.
      setListedDateMinUtcTimeZoneString(DateUtils.DateToString.getIso8601UtcTimezoneDateStr(listedDateMin));
    }

    String mapi_community_features = query.mapi_community_features;
    if (mapi_community_features != null) {
      // Assigned directly, so the parsed list replaces the field and skips the duplicate check
      // that addCommunityFeature applies.
      communityFeatures = toCommunityFeatures(mapi_community_features);
    }
    String school_district_id = query.school_district_id;
    if (school_district_id != null) {
      schoolDistrictId = school_district_id;
    }

    String[] school_ids = query.school_id;
    // Only the first school id is kept; a null or empty array leaves schoolId unset.
    if (school_ids != null && school_ids.length > 0) {
      schoolId = school_ids[0];
    }
    String school_name = query.school_name;
    if (school_name != null) {
      schoolName = school_name;
    }
    String school_district_name = query.school_district_name;
    if (school_district_name != null) {
      schoolDistrictName = school_district_name;
    }
  }

  /**
   * Adds only when absent, keeping the list duplicate-free, and returns the builder for chaining;
   * the other add methods follow the same pattern.
   */
  public SearchFilterBuilder addCommunityFeature(CommunityFeature communityFeature) {
    if (!communityFeatures.contains(communityFeature)) {
      communityFeatures.add(communityFeature);
    }
    return this;
  }

  public SearchFilterBuilder addHeatingCoolingTypeSale(HeatingCoolingTypeSale heatingCoolingTypeSale) {
    if (!heatingCoolingTypesSale.contains(heatingCoolingTypeSale)) {
      heatingCoolingTypesSale.add(heatingCoolingTypeSale);
    }
    return this;
  }

  public SearchFilterBuilder addLotFeature(LotFeature lotFeature) {
    if (!lotFeatures.contains(lotFeature)) {
      lotFeatures.add(lotFeature);
    }
    return this;
  }

  public SearchFilterBuilder addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent newYorkAmenityFeature) {
    if (!newYorkAmenityFeatureRent.contains(newYorkAmenityFeature)) {
      newYorkAmenityFeatureRent.add(newYorkAmenityFeature);
    }
    return this;
  }

  public SearchFilterBuilder addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale newYorkAmenityFeature) {
    if (!newYorkAmenityFeatureSale.contains(newYorkAmenityFeature)) {
      newYorkAmenityFeatureSale.add(newYorkAmenityFeature);
    }
    return this;
  }

  public SearchFilterBuilder addParkingTypeSale(ParkingTypeSale parkingTypeSale) {
    if (!parkingTypesSale.contains(parkingTypeSale)) {
      parkingTypesSale.add(parkingTypeSale);
    }
    return this;
  }

  /**
   * The two overloads pick the rent or the sale list by argument type; a null argument needs a
   * cast to choose one.
   */
  public SearchFilterBuilder addPropertyFeature(PropertyFeatureRent propertyFeature) {
    if (!propertyFeaturesRent.contains(propertyFeature)) {
      propertyFeaturesRent.add(propertyFeature);
    }
    return this;
  }

  public SearchFilterBuilder addPropertyFeature(PropertyFeatureSale propertyFeature) {
    if (!propertyFeaturesSale.contains(propertyFeature)) {
      propertyFeaturesSale.add(propertyFeature);
    }

    return this;
  }

  public SearchFilterBuilder addPropertySubType(PropertySubType propertySubType) {
    if (!propertySubTypes.contains(propertySubType)) {
      propertySubTypes.add(propertySubType);
    }
    return this;
  }

  /**
   * Unlike the other add methods, it appends without checking for an existing entry, so a type can
   * appear twice and removePropertyType then drops only the first occurrence.
   */
  public SearchFilterBuilder addPropertyType(PropertyType propertyType) {
    propertyTypes.add(propertyType);
    return this;
  }

  /**
   * Derives the values SearchFilter needs and passes the builder itself as the first argument. The
   * derived values are a polygon string, comma-separated lists from listToCsv, hide-adjusted
   * foreclosure and senior flags, the status name and a null-safe New York flag. Fields are only
   * read, never cleared, so build can be called repeatedly.
   */
  public SearchFilter build() {
    String polygonString = null;
    // Uses the viewport box only when both corners and a zoom are present and no ids are set. Each
    // corner is snapped to the map tile that contains it at zoom + 2, and the outer corner of each
    // tile is taken. The box is therefore widened to tile edges, so a zoom of 12 uses level 14
    // tiles.
    if (topLeft != null && bottomRight != null && zoom != null && ids == null) {

      String topQuadKey = LatLngReducer.toQuadKey(topLeft, zoom + 2);
      String bottomQuadkey = LatLngReducer.toQuadKey(bottomRight, zoom + 2);
      LatLngBounds topBound = LatLngReducer.boundsFromQuadKey(topQuadKey);
      LatLngBounds bottomBound = LatLngReducer.boundsFromQuadKey(bottomQuadkey);
      // Written as two bracketed corner points inside an outer pair of brackets, using
      // LatLong.toString for each corner.
      polygonString = "((" + topBound.topLeft.toString() + "),(" + bottomBound.bottomRight.toString() + "))";
    }

    // A first polygon with points overrides the viewport box, and any later polygons in the list
    // are ignored.
    if (polygons != null && polygons.size() > 0 && polygons.get(0) != null && polygons.get(0).getPoints().size() > 0) {
      class LatLongITranslateToStringInterface implements ArrayHelpers.ITranslateToStringInterface<LatLong> {
        @Override
        public String translate(LatLong latLong) {
          return "(" + latLong.getLatitude() + "," + latLong.getLongitude() + ")";
        }
      }
      // Each point is written as (lat,lng) and the points are comma-joined inside brackets, so two
      // points give "((1.0,2.0),(3.0,4.0))".
      polygonString = "("
          + ArrayHelpers.join(ArrayHelpers.toStringList(polygons.get(0).getPoints(), new LatLongITranslateToStringInterface()), ",") + ")";
    }

    String loc = location;

    Boolean bIsForeclosure;
    // hideForeclosure set to true forces false; otherwise isForeclosure passes through, including
    // null.
    if (hideForeclosure != null && hideForeclosure) {
      bIsForeclosure = false;
    } else {
      bIsForeclosure = isForeclosure;
    }

    Boolean bIsSeniorCommunity;
    // Same rule for senior communities: a true hide flag forces false, otherwise the stored value
    // passes through.
    if (hideSeniorCommunity != null && hideSeniorCommunity) {
      bIsSeniorCommunity = false;
    } else {
      bIsSeniorCommunity = isSeniorCommunity;
    }

    // Merged in a fixed order: parking, heating and cooling, sale features, rent features,
    // community, lot, then New York sale and rent amenities. That order becomes the order of the
    // feature string.
    List<Object> filters = new ArrayList<>();
    filters.addAll(parkingTypesSale);
    filters.addAll(heatingCoolingTypesSale);
    filters.addAll(propertyFeaturesSale);
    filters.addAll(propertyFeaturesRent);
    filters.addAll(communityFeatures);
    filters.addAll(lotFeatures);
    filters.addAll(newYorkAmenityFeatureSale);
    filters.addAll(newYorkAmenityFeatureRent);

    List<String> filterStrings = new ArrayList<>();
    // Deduplicated by string form, keeping the first occurrence, so a name held in two enum lists
    // appears once in the output.
    for (Object f : filters) {
      String s = f.toString();
      if (!filterStrings.contains(s)) {
        filterStrings.add(s);
      }
    }

    // Arguments are positional and many neighbours share a type, so this order must match the
    // SearchFilter constructor exactly; a swap would still compile.
    SearchFilter searchFilter = new SearchFilter(this,
                                                 hasVirtualTour,
                                                 isMatterport,
                                                 hasTour,
                                                 isPending,
                                                 isContingent,
                                                 limit,
                                                 offset,
                                                 radius,
                                                 loc,
                                                 postalCode,
                                                 neighbourhood,
                                                 street,
                                                 city,
                                                 state,
                                                 schoolId,
                                                 schoolDistrictId,
                                                 schoolName,
                                                 schoolDistrictName,
                                                 bedsMin,
                                                 bedsMax,
                                                 priceMin,
                                                 priceMax,
                                                 bathsMin,
                                                 bathsMax,
                                                 photoCountMin,
                                                 listToCsv(propertyTypes),
                                                 listToCsv(propertySubTypes),
                                                 listToCsv(filterStrings),
                                                 ids,
                                                 mlsId,
                                                 notification,
                                                 startDate,
                                                 endDate,
                                                 sort,
                                                 allowsCats,
                                                 allowsDogs,
                                                 noPetPolicy,
                                                 noPetsAllowed,
                                                 mapiRecentlyAdded,
                                                 polygonString,
                                                 zoom,
                                                 propertyStatus == null ? null : propertyStatus.name(),
                                                 isRecentlySold,
                                                 recentlyRemovedFromMls,
                                                 minimumLotSize,
                                                 maximumLotSize,
                                                 minimumHomeSize,
                                                 maximumHomeSize,
                                                 minimumHomeAge,
                                                 maximumHomeAge,
                                                 priceReduced,
                                                 excludePending,
                                                 excludeContingent,
                                                 isNewConstruction,
                                                 isNewHomePlan,
                                                 isNewListingsOnly,
                                                 bIsForeclosure,
                                                 bIsSeniorCommunity,
                                                 openHouseDateMin,
                                                 openHouseDateMax,
                                                 PropertyIndexes,
                                                 source,
                                                 county,
                                                 daysSinceListingOnMarket,
                                                 listedDateMinUtcTimeZoneString,
                                                 this.isNewYorkExperience != null && this.isNewYorkExperience,
                                                 propertyId,
                                                 this.isBuilding,
                                                 savedSearchId,
                                                 commuteLocation,
                                                 commuteTime,
                                                 noHoaFee,
                                                 hoaMaxFee,
                                                 hoaFeeOptional);
    return searchFilter;
  }

  /**
   * Empties the list in place, so a caller holding the list from the getter sees it empty too.
   */
  public SearchFilterBuilder clearCommunityFeatures() {
    communityFeatures.clear();
    return this;
  }

  public SearchFilterBuilder clearPropertySubTypes() {
    propertySubTypes.clear();
    return this;
  }

  public SearchFilterBuilder clearPropertyTypes() {
    propertyTypes.clear();
    return this;
  }

  /**
   * Without both corners and a zoom, build no longer derives the viewport polygon, and getZoom,
   * getTopLeft and getBottomRight throw until a region is set again.
   */
  public void clearVisibleRegion() {
    topLeft = null;
    bottomRight = null;
    zoom = null;
  }

  /**
   * Copies the whole object graph by writing it with Java serialization and reading it back, so
   * the copy shares no lists with the original. Returns null if writing or reading fails, for
   * example when source holds an object that is not Serializable.
   */
  SearchFilterBuilder deepClone() {
    OptimizedByteArrayOutputStream optimizedByteArrayOutputStream = new OptimizedByteArrayOutputStream();
    try (ObjectOutputStream objectOutputStream = new ObjectOutputStream(optimizedByteArrayOutputStream)) {
      objectOutputStream.writeObject(this);
      objectOutputStream.flush();
      ByteArrayInputStream bais = new ByteArrayInputStream(optimizedByteArrayOutputStream.toByteArray());
      return (SearchFilterBuilder) new ObjectInputStream(bais).readObject();
    } catch (IOException | ClassNotFoundException e) {
      return null;
    }
  }

  public Integer getBathsMax() {
    return bathsMax;
  }

  public Integer getBathsMin() {
    return bathsMin;
  }

  public Integer getBedsMax() {
    return bedsMax;
  }

  public Integer getBedsMin() {
    return bedsMin;
  }

  /**
   * Snaps the stored corner to its tile at zoom + 2 and returns that tile's bottom-right corner,
   * so the result can differ from the value that was set. Needs both bottomRight and zoom to be
   * set.
   */
  public LatLong getBottomRight() {
    String topRightQuadKey = LatLngReducer.toQuadKey(bottomRight, zoom + 2);
    LatLngBounds bounds = LatLngReducer.boundsFromQuadKey(topRightQuadKey);
    return bounds.bottomRight;
  }

  public Boolean getCats() {
    return allowsCats;
  }

  public String getCity() {
    return city;
  }

  /**
   * Returns the live list, so changes made through it alter this builder and bypass the duplicate
   * check.
   */
  public List<CommunityFeature> getCommunityFeatures() {
    return communityFeatures;
  }

  public String getCommuteLocation() {
    return commuteLocation;
  }

  public Integer getCommuteTime() {
    return commuteTime;
  }

  public String getCounty() {
    return county;
  }

  public DaysSinceListingOnMarketFeature getDaysSinceListingOnMarket() {
    return daysSinceListingOnMarket;
  }

  public Boolean getDogs() {
    return allowsDogs;
  }

  public Date getEndDate() {
    return endDate;
  }

  public Boolean getExcludeContingent() {
    return excludeContingent;
  }

  public Boolean getExcludePending() {
    return excludePending;
  }

  public List<HeatingCoolingTypeSale> getHeatingCoolingTypesSale() {
    return heatingCoolingTypesSale;
  }

  public Double getHoaFeeOptional() {
    return hoaFeeOptional;
  }

  public Double getHoaMaxFee() {
    return hoaMaxFee;
  }

  public String getIds() {
    return ids;
  }

  public Integer getLimit() {
    return limit;
  }

  public String getListedDateMinUtcTimeZoneString() {
    return listedDateMinUtcTimeZoneString;
  }

  public String getLocation() {
    return location;
  }

  public List<LotFeature> getLotFeatures() {
    return lotFeatures;
  }

  public Boolean getMapiRecentlyAdded() {
    return mapiRecentlyAdded;
  }

  public HomeAge getMaximumHomeAge() {
    return maximumHomeAge;
  }

  public CustomHomeSize getMaximumHomeSize() {
    return maximumHomeSize;
  }

  public LotSize getMaximumLotSize() {
    return maximumLotSize;
  }

  public HomeAge getMinimumHomeAge() {
    return minimumHomeAge;
  }

  public CustomHomeSize getMinimumHomeSize() {
    return minimumHomeSize;
  }

  public LotSize getMinimumLotSize() {
    return minimumLotSize;
  }

  public String getMlsId() {
    return mlsId;
  }

  public String getNeighbourhood() {
    return neighbourhood;
  }

  public List<NewYorkAmenityFeatureRent> getNewYorkAmenityFeatureRent() {
    return newYorkAmenityFeatureRent;
  }

  public List<NewYorkAmenityFeatureSale> getNewYorkAmenityFeatureSale() {
    return newYorkAmenityFeatureSale;
  }

  public Boolean getNoHoaFee() {
    return noHoaFee;
  }

  public Boolean getNoPetPolicy() {
    return noPetPolicy;
  }

  public Boolean getNoPetsAllowed() {
    return noPetsAllowed;
  }

  public Boolean getNotification() {
    return notification;
  }

  public Integer getOffset() {
    return offset;
  }

  public Date getOpenHouseDateMax() {
    return openHouseDateMax;
  }

  public Date getOpenHouseDateMin() {
    return openHouseDateMin;
  }

  public List<ParkingTypeSale> getParkingTypesSale() {
    return parkingTypesSale;
  }

  public Integer getPhotoCountMin() {
    return photoCountMin;
  }

  /**
   * May be the immutable empty list that setPolygons(null) stores.
   */
  public List<GeoPolygon> getPolygons() {
    return polygons;
  }

  public String getPostalCode() {
    return postalCode;
  }

  public Integer getPriceMax() {
    return priceMax;
  }

  public Integer getPriceMin() {
    return priceMin;
  }

  public Boolean getPriceReduced() {
    return priceReduced;
  }

  public List<PropertyFeatureRent> getPropertyFeaturesRent() {
    return propertyFeaturesRent;
  }

  public List<PropertyFeatureSale> getPropertyFeaturesSale() {
    return propertyFeaturesSale;
  }

  public Long getPropertyId() {
    return propertyId;
  }

  public List<PropertyIndex> getPropertyIndexes() {
    return PropertyIndexes;
  }

  public PropertyStatus getPropertyStatus() {
    return propertyStatus;
  }

  public List<PropertySubType> getPropertySubTypes() {
    return propertySubTypes;
  }

  public List<PropertyType> getPropertyTypes() {
    return propertyTypes;
  }

  public Float getRadius() {
    return radius;
  }

  public Boolean getRecentlyRemovedFromMls() {
    return recentlyRemovedFromMls;
  }

  public String getSchoolDistrictId() {
    return schoolDistrictId;
  }

  public String getSchoolDistrictName() {
    return schoolDistrictName;
  }

  public String  getSchoolId() {
    return schoolId;
  }

  public String getSchoolName() {
    return schoolName;
  }

  public String getSort() {
    return sort;
  }

  /**
   * Joins city and state with a comma and a space, and a null part prints as "null", so a city of
   * Springfield with no state gives "Springfield, null".
   */
  public String getSquashedCityState() {
    return getCity() + ", " + getState();
  }

  public Date getStartDate() {
    return startDate;
  }

  public String getState() {
    return state;
  }

  /**
   * Snaps the stored corner to its tile at zoom + 2 and returns that tile's top-left corner; needs
   * both topLeft and zoom to be set.
   */
  public LatLong getTopLeft() {
    String topRightQuadKey = LatLngReducer.toQuadKey(topLeft, zoom + 2);
    LatLngBounds bounds = LatLngReducer.boundsFromQuadKey(topRightQuadKey);
    return bounds.topLeft;
  }

  /**
   * Unboxes zoom, so it throws NullPointerException when no zoom has been set.
   */
  public int getZoom() {
    return zoom;
  }

  public Boolean hasTour() {
    return hasTour;
  }

  public Boolean hasVirtualTour() {
    return hasVirtualTour;
  }

  public Boolean hideForeclosure() {
    return hideForeclosure;
  }

  public Boolean hideSeniorCommunity() {
    return hideSeniorCommunity;
  }

  public Boolean isBuilding() {
    return isBuilding;
  }

  public Boolean isForeclosure() {
    return isForeclosure;
  }

  public Boolean isMatterport() {
    return isMatterport;
  }

  public Boolean isNewConstruction() {
    return isNewConstruction;
  }

  public Boolean isNewHomePlan() {
    return isNewHomePlan;
  }

  public Boolean isNewListingsOnly() {
    return isNewListingsOnly;
  }

  /**
   * Reads an unset value as false.
   */
  public boolean isNewYorkExperience() {
    return isNewYorkExperience != null && isNewYorkExperience;
  }

  /**
   * Tells an explicit false apart from never having been set.
   */
  public boolean isNewYorkExperienceSet() {
    return isNewYorkExperience != null;
  }

  public Boolean isRecentlySold() {
    return isRecentlySold;
  }

  public Boolean isSeniorCommunity() {
    return isSeniorCommunity;
  }

  /**
   * Clears the text location fields and sets polygons to an empty list, so build falls back to the
   * viewport box when one is set.
   */
  public void prepareMapPanSearch() {
    setCity(null);
    setLocation(null);
    setState(null);
    setPolygons(null);
  }

  /**
   * Performs exactly the same clearing as prepareMapPanSearch.
   */
  public void preparePolygonSearch() {
    prepareMapPanSearch();
  }

  /**
   * List.remove(Object) drops the first match; the contains check only skips the call when the
   * value is absent.
   */
  public SearchFilterBuilder removeCommunityFeature(CommunityFeature communityFeature) {
    if (communityFeatures.contains(communityFeature)) {
      communityFeatures.remove(communityFeature);
    }
    return this;
  }

  public SearchFilterBuilder removeHeatingCoolingTypeSale(HeatingCoolingTypeSale heatingCoolingTypeSale) {
    if (heatingCoolingTypesSale.contains(heatingCoolingTypeSale)) {
      heatingCoolingTypesSale.remove(heatingCoolingTypeSale);
    }
    return this;
  }

  public SearchFilterBuilder removeNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent newYorkAmenityFeature) {
    if (newYorkAmenityFeatureRent.contains(newYorkAmenityFeature)) {
      newYorkAmenityFeatureRent.remove(newYorkAmenityFeature);
    }
    return this;
  }

  public SearchFilterBuilder removeNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale newYorkAmenityFeature) {
    if (newYorkAmenityFeatureSale.contains(newYorkAmenityFeature)) {
      newYorkAmenityFeatureSale.remove(newYorkAmenityFeature);
    }
    return this;
  }

  public SearchFilterBuilder removeParkingTypeSale(ParkingTypeSale parkingTypeSale) {
    if (parkingTypesSale.contains(parkingTypeSale)) {
      parkingTypesSale.remove(parkingTypeSale);
    }
    return this;
  }

  public SearchFilterBuilder removePropertyFeatures(PropertyFeatureSale propertyFeatureSale) {
    if (propertyFeaturesSale.contains(propertyFeatureSale)) {
      propertyFeaturesSale.remove(propertyFeatureSale);
    }
    return this;
  }

  public SearchFilterBuilder removePropertySubType(PropertySubType propertySubType) {
    if (propertySubTypes.contains(propertySubType)) {
      propertySubTypes.remove(propertySubType);
    }
    return this;
  }

  /**
   * Removes a single occurrence, so a type that was added twice stays listed once.
   */
  public SearchFilterBuilder removePropertyType(PropertyType propertyType) {
    if (propertyTypes.contains(propertyType)) {
      propertyTypes.remove(propertyType);
    }
    return this;
  }

  /**
   * Returns the flag to the unset state, which isNewYorkExperienceSet then reports as false.
   */
  public void resetNewYorkExperience() {
    isNewYorkExperience = null;
  }

  public SearchFilterBuilder setAllowsCats(Boolean allowsCats) {
    this.allowsCats = allowsCats;
    return this;
  }

  public SearchFilterBuilder setAllowsDogs(Boolean allowsDogs) {
    this.allowsDogs = allowsDogs;
    return this;
  }

  public SearchFilterBuilder setBathsMax(Integer bathsMax) {
    this.bathsMax = bathsMax;
    return this;
  }

  public SearchFilterBuilder setBathsMin(Integer bathsMin) {
    this.bathsMin = bathsMin;
    return this;
  }

  public SearchFilterBuilder setBedsMax(Integer bedsMax) {
    this.bedsMax = bedsMax;
    return this;
  }

  public SearchFilterBuilder setBedsMin(Integer bedsMin) {
    this.bedsMin = bedsMin;
    return this;
  }

  public SearchFilterBuilder setCity(String city) {
    this.city = city;
    return this;
  }

  public SearchFilterBuilder setCommuteLocation(String commuteLocation) {
    this.commuteLocation = commuteLocation;
    return this;
  }

  public SearchFilterBuilder setCommuteTime(Integer commuteTime) {
    this.commuteTime = commuteTime;
    return this;
  }

  public SearchFilterBuilder setCounty(String county) {
    this.county = county;
    return this;
  }

  /**
   * Leaves zoom untouched, so build still needs a zoom from setZoom or setVisibleRegion before it
   * uses these corners.
   */
  public SearchFilterBuilder setCurrentMapViewportBounds(LatLong topLeft, LatLong bottomRight) {
    this.topLeft = topLeft;
    this.bottomRight = bottomRight;
    return this;
  }

  /**
   * Null and day_0 leave listedDateMinUtcTimeZoneString as it was rather than clearing it; any
   * other value replaces it with the feature's own date string.
   */
  public SearchFilterBuilder setDaysSinceListingOnMarket(DaysSinceListingOnMarketFeature daysSinceListingOnMarket) {
    this.daysSinceListingOnMarket = daysSinceListingOnMarket;
    boolean isSetListedDateMinUtcTimeZoneString = daysSinceListingOnMarket != null && daysSinceListingOnMarket != DaysSinceListingOnMarketFeature.day_0;
    if (isSetListedDateMinUtcTimeZoneString) {
      listedDateMinUtcTimeZoneString = daysSinceListingOnMarket.getUtcTimezoneListingMinDateString();
    }
    return this;
  }

  public SearchFilterBuilder setEndDate(Date endDate) {
    this.endDate = endDate;
    return this;
  }

  /**
   * true also forces isContingent to false, while false or null leaves isContingent as it is, so
   * it is not restored.
   */
  public SearchFilterBuilder setExcludeContingent(Boolean excludeContingent) {
    this.excludeContingent = excludeContingent;
    if (excludeContingent != null && excludeContingent) {
      isContingent = false;
    }
    return this;
  }

  /**
   * true also forces isPending to false, while false or null leaves isPending as it is.
   */
  public SearchFilterBuilder setExcludePending(Boolean excludePending) {
    this.excludePending = excludePending;
    if (excludePending != null && excludePending) {
      isPending = false;
    }
    return this;
  }

  public SearchFilterBuilder setHideForeclosure(Boolean hideForeclosure) {
    this.hideForeclosure = hideForeclosure;
    return this;
  }

  public SearchFilterBuilder setHideSeniorCommunity(Boolean hideSeniorCommunity) {
    this.hideSeniorCommunity = hideSeniorCommunity;
    return this;
  }

  public SearchFilterBuilder setHoaFeeOptional(Double hoaFeeOptional) {
    this.hoaFeeOptional = hoaFeeOptional;
    return this;
  }

  public SearchFilterBuilder setHoaMaxFee(Double hoaMaxFee) {
    this.hoaMaxFee = hoaMaxFee;
    return this;
  }

  public SearchFilterBuilder setIds(String ids) {
    this.ids = ids;
    return this;
  }

  /**
   * Takes a primitive, so the field can be set to true or false but never back to null.
   */
  public SearchFilterBuilder setIsBuilding(boolean isBuilding) {
    this.isBuilding = isBuilding;
    return this;
  }

  public SearchFilterBuilder setIsForeclosure(Boolean isForeclosure) {
    this.isForeclosure = isForeclosure;
    return this;
  }

  public SearchFilterBuilder setIsNewConstruction(Boolean isNewConstruction) {
    this.isNewConstruction = isNewConstruction;
    return this;
  }

  public SearchFilterBuilder setIsNewHomePlan(Boolean isNewHomePlan) {
    this.isNewHomePlan = isNewHomePlan;
    return this;
  }

  /**
   * Keeps isNewListingsOnly in step with a 14-day listing window. The window is managed only when
   * no days filter is set, day_0 is set, or this flag was already on with days_14, which is the
   * state this method itself leaves. Any other days filter set elsewhere is left alone, and only
   * the flag changes.
   */
  public SearchFilterBuilder setIsNewListingsOnly(Boolean isNewListingsOnly) {
    Boolean wasNewListingsOnly = this.isNewListingsOnly;
    this.isNewListingsOnly = isNewListingsOnly;
    boolean isSet14DMinUtcTimeZoneString = (
        daysSinceListingOnMarket == null
            || daysSinceListingOnMarket == DaysSinceListingOnMarketFeature.day_0
            || (wasNewListingsOnly != null && wasNewListingsOnly
                && daysSinceListingOnMarket == DaysSinceListingOnMarketFeature.days_14));
    if (isSet14DMinUtcTimeZoneString) {
      //Push out DaysSinceListingOnMarketFeature if isNewListingsOnly is set
      if (isNewListingsOnly != null && isNewListingsOnly) {
        // Turning it on takes local midnight today minus 14 days, which is 14 × 24 × 60 × 60 ×
        // 1000 = 1,209,600,000 ms, and formats it as an ISO 8601 UTC string. It records days_14 so
        // that a later call recognises the window as its own.
        Date midnightMorning = DateUtils.CreateDate.getMidnightMorningLocalTimeZone();
        long fourteenDays = 14 * 24 * 60 * 60 * 1000L;
        long minTime = midnightMorning.getTime() - fourteenDays;
        Date listedDateMinUtcTimeZoneValue = new Date(minTime);
        listedDateMinUtcTimeZoneString = DateUtils.DateToString.getIso8601UtcTimezoneDateStr(listedDateMinUtcTimeZoneValue);
        daysSinceListingOnMarket = DaysSinceListingOnMarketFeature.days_14;
      } else {
        // Turning it off, or passing null, clears the date string and drops days_14, but leaves
        // day_0 in place.
        listedDateMinUtcTimeZoneString = null;
        if (daysSinceListingOnMarket == DaysSinceListingOnMarketFeature.days_14) {
          daysSinceListingOnMarket = null;
        }
      }
    }
    return this;
  }

  public SearchFilterBuilder setIsRecentlySold(Boolean isRecentlySold) {
    this.isRecentlySold = isRecentlySold;
    return this;
  }

  public SearchFilterBuilder setIsSeniorCommunity(Boolean isSeniorCommunity) {
    this.isSeniorCommunity = isSeniorCommunity;
    return this;
  }

  public SearchFilterBuilder setLimit(Integer limit) {
    this.limit = limit;
    return this;
  }

  /**
   * Sets the string directly without touching daysSinceListingOnMarket, so the two are not kept in
   * step.
   */
  public SearchFilterBuilder setListedDateMinUtcTimeZoneString(String listedDateMinUtcTimeZoneString) {
    this.listedDateMinUtcTimeZoneString = listedDateMinUtcTimeZoneString;
    return this;
  }

  public SearchFilterBuilder setLocation(String location) {
    this.location = location;
    return this;
  }

  public SearchFilterBuilder setMapiRecentlyAdded(Boolean mapiRecentlyAdded) {
    this.mapiRecentlyAdded = mapiRecentlyAdded;
    return this;
  }

  public SearchFilterBuilder setMatterport(Boolean matterport) {
    isMatterport = matterport;
    return this;
  }

  public SearchFilterBuilder setMaximumHomeAge(HomeAge maximumHomeAge) {
    this.maximumHomeAge = maximumHomeAge;
    return this;
  }

  public SearchFilterBuilder setMaximumHomeSize(CustomHomeSize maximumHomeSize) {
    this.maximumHomeSize = maximumHomeSize;
    return this;
  }

  public SearchFilterBuilder setMaximumLotSize(LotSize maximumLotSize) {
    this.maximumLotSize = maximumLotSize;
    return this;
  }

  public SearchFilterBuilder setMinimumHomeAge(HomeAge minimumHomeAge) {
    this.minimumHomeAge = minimumHomeAge;
    return this;
  }

  public SearchFilterBuilder setMinimumHomeSize(CustomHomeSize minimumHomeSize) {
    this.minimumHomeSize = minimumHomeSize;
    return this;
  }

  public SearchFilterBuilder setMinimumLotSize(LotSize minimumLotSize) {
    this.minimumLotSize = minimumLotSize;
    return this;
  }

  public SearchFilterBuilder setMlsId(String mlsId) {
    this.mlsId = mlsId;
    return this;
  }

  public SearchFilterBuilder setNeighbourhood(String neighbourhood) {
    this.neighbourhood = neighbourhood;
    return this;
  }

  public SearchFilterBuilder setNewYorkExperience(boolean isNewYorkExperience) {
    this.isNewYorkExperience = isNewYorkExperience;
    return this;
  }

  public SearchFilterBuilder setNoHoaFee(Boolean noHoaFee) {
    this.noHoaFee = noHoaFee;
    return this;
  }

  public SearchFilterBuilder setNoPetPolicy(Boolean noPetPolicy) {
    this.noPetPolicy = noPetPolicy;
    return this;
  }

  public SearchFilterBuilder setNoPetsAllowed(Boolean noPetsAllowed) {
    this.noPetsAllowed = noPetsAllowed;
    return this;
  }

  public SearchFilterBuilder setNotification(Boolean notification) {
    this.notification = notification;
    return this;
  }

  public SearchFilterBuilder setOffset(Integer offset) {
    this.offset = offset;
    return this;
  }

  public SearchFilterBuilder setOpenHouseDateMax(Date openHouseDateMax) {
    this.openHouseDateMax = openHouseDateMax;
    return this;
  }

  public SearchFilterBuilder setOpenHouseDateMin(Date openHouseDateMin) {
    this.openHouseDateMin = openHouseDateMin;
    return this;
  }

  public SearchFilterBuilder setPhotoCountMin(Integer photoCountMin) {
    this.photoCountMin = photoCountMin;
    return this;
  }

  /**
   * Stores null as an immutable empty list, so build's checks never meet a null list; a non-null
   * list is kept by reference.
   */
  public SearchFilterBuilder setPolygons(List<GeoPolygon> polygons) {
    if (polygons == null) {
      this.polygons = Collections.emptyList();
    }else {
      this.polygons = polygons;
    }
    return this;
  }

  public SearchFilterBuilder setPostalCode(String postalCode) {
    this.postalCode = postalCode;
    return this;
  }

  public SearchFilterBuilder setPriceMax(Integer priceMax) {
    this.priceMax = priceMax;
    return this;
  }

  public SearchFilterBuilder setPriceMin(Integer priceMin) {
    this.priceMin = priceMin;
    return this;
  }

  public SearchFilterBuilder setPriceReduced(Boolean priceReduced) {
    this.priceReduced = priceReduced;
    return this;
  }

  public SearchFilterBuilder setPropertyId(Long propertyId) {
    this.propertyId = propertyId;
    return this;
  }

  public SearchFilterBuilder setPropertyIndexes(List<PropertyIndex> propertyIndexes) {
    PropertyIndexes = propertyIndexes;
    return this;
  }

  public SearchFilterBuilder setPropertyStatus(PropertyStatus propertyStatus) {
    this.propertyStatus = propertyStatus;
    return this;
  }

  /**
   * Copies the given elements into the existing list instead of keeping the argument, so later
   * changes to the argument do not reach the builder; duplicates in the argument are kept.
   */
  public SearchFilterBuilder setPropertySubTypes(List<PropertySubType> propertySubTypes) {
    this.propertySubTypes.clear();
    this.propertySubTypes.addAll(propertySubTypes);
    return this;
  }

  /**
   * Same copy-into-place behaviour as setPropertySubTypes.
   */
  public SearchFilterBuilder setPropertyTypes(List<PropertyType> propertyTypes) {
    this.propertyTypes.clear();
    this.propertyTypes.addAll(propertyTypes);
    return this;
  }

  public SearchFilterBuilder setRadius(Float radius) {
    this.radius = radius;
    return this;
  }

  public SearchFilterBuilder setRecentlyRemovedFromMls(Boolean recentlyRemovedFromMls) {
    this.recentlyRemovedFromMls = recentlyRemovedFromMls;
    return this;
  }

  public SearchFilterBuilder setSavedSearchId(String savedSearchId) {
    this.savedSearchId = savedSearchId;
    return this;
  }

  public SearchFilterBuilder setSchoolDistrictId(String schoolDistrictId) {
    this.schoolDistrictId = schoolDistrictId;
    return this;
  }

  public SearchFilterBuilder setSchoolDistrictName(String schoolDistrictName) {
    this.schoolDistrictName = schoolDistrictName;
    return this;
  }

  public SearchFilterBuilder setSchoolId(String schoolId) {
    this.schoolId = schoolId;
    return this;
  }

  public SearchFilterBuilder setSchoolName(String schoolName) {
    this.schoolName = schoolName;
    return this;
  }

  public SearchFilterBuilder setSort(String sort) {
    this.sort = sort;
    return this;
  }

  public SearchFilterBuilder setSource(Object source) {
    this.source = source;
    return this;
  }

  public SearchFilterBuilder setStartDate(Date startDate) {
    this.startDate = startDate;
    return this;
  }

  public SearchFilterBuilder setState(String state) {
    this.state = state;
    return this;
  }

  public SearchFilterBuilder setStreet(String street) {
    this.street = street;
    return this;
  }

  /**
   * Sets only hasTour; hasVirtualTour has its own setter.
   */
  public SearchFilterBuilder setTour(Boolean hasTour) {
    this.hasTour = hasTour;
    return this;
  }

  public SearchFilterBuilder setVirtualTour(Boolean hasVirtualTour) {
    this.hasVirtualTour = hasVirtualTour;
    return this;
  }

  /**
   * Rounds the zoom half up for non-negative values, so 12.4 becomes 12 and 12.5 becomes 13.
   */
  public SearchFilterBuilder setVisibleRegion(double topLeftLat, double topLeftLng, double bottomRightLat, double bottomRightLng, float mapZoom) {
    topLeft = new LatLong(topLeftLat, topLeftLng);
    bottomRight = new LatLong(bottomRightLat, bottomRightLng);
    zoom = (int) (mapZoom + 0.5f);
    return this;
  }

  public SearchFilterBuilder setZoom(int zoom) {
    this.zoom = zoom;
    return this;
  }

  /**
   * Covers most fields but not street, mlsId, propertyTypes, the HOA fields, isBuilding,
   * propertyId or savedSearchId, so those do not appear in the map constructor's log line.
   */
  @Override
  public String toString() {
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
        ", schoolName='" + schoolName + '\'' +
        ", schoolDistrictName='" + schoolDistrictName + '\'' +
        ", bedsMin=" + bedsMin +
        ", bedsMax=" + bedsMax +
        ", priceMin=" + priceMin +
        ", priceMax=" + priceMax +
        ", bathsMin=" + bathsMin +
        ", bathsMax=" + bathsMax +
        ", commuteLocation='" + commuteLocation + '\'' +
        ", commuteTime=" + commuteTime +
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
        ", hideForeclosure=" + hideForeclosure +
        ", isSeniorCommunity=" + isSeniorCommunity +
        ", hideSeniorCommunity=" + hideSeniorCommunity +
        ", isNewListingsOnly=" + isNewListingsOnly +
        ", isMatterport=" + isMatterport +
        ", hasVirtualTour=" + hasVirtualTour +
        ", hasTour=" + hasTour +
        ", isPending=" + isPending +
        ", isContingent=" + isContingent +
        ", startDate=" + startDate +
        ", endDate=" + endDate +
        ", openHouseDateMin=" + openHouseDateMin +
        ", openHouseDateMax=" + openHouseDateMax +
        ", parkingTypeSale=" + parkingTypesSale +
        ", heatingCoolingTypeSale=" + heatingCoolingTypesSale +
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

  /**
   * Flips membership: removes the feature if present, otherwise appends it, so the list stays free
   * of repeats.
   */
  public SearchFilterBuilder toggleCommunityFeature(CommunityFeature communityFeature) {
    if (communityFeatures.contains(communityFeature)) {
      communityFeatures.remove(communityFeature);
    } else {
      communityFeatures.add(communityFeature);
    }
    return this;
  }

}
