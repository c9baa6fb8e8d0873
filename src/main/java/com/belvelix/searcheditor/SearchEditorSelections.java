/*
 * Holds the state of a property-search editor and converts it to and from a SearchFilter.
 * fromSearchFilter copies a filter's builder values into the public fields and lists, then
 * snapshots the result. toSearchFilter builds a new filter from those fields. isDataChanged
 * compares a fresh build against the snapshot. The New York flag decides which set of
 * property-type and amenity lists is read or filled. The rental and sold flags decide the listing
 * status and whether the rent or sale lists are used.
 */
package com.belvelix.searcheditor;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.CommunityFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.CustomHomeSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.DaysSinceListingOnMarketFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.HeatingCoolingTypeSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeAge;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.NewYorkAmenityFeatureRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.NewYorkAmenityFeatureSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.ParkingTypeSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PetPolicy;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyFeatureRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyFeatureSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatusViewRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertySubType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeNYRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeNYSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.Radius;
import com.belvelix.realtor_core.javalib.model.domain.property.OpenHouse;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Mutable, field-driven model with no locking, so concurrent edits and builds must be coordinated
 * by the caller. Serializable, so every non-transient field, including the snapshot filter and the
 * selected suggestion, is written with it.
 */
public class SearchEditorSelections
  implements Serializable
{
  /**
   * The NO_MIN, NO_MAX and STUDIO constants are all null, so a null bound field means no limit.
   * toSearchFilter skips null price, bed and bath bounds instead of sending them.
   */
  public static final Integer BATHS_NO_MAX = null;
  public static final Integer BATHS_NO_MIN = null;
  public static final Integer BEDS_NO_MAX = null;
  public static final Integer BEDS_NO_MIN = null;
  public static final Integer BEDS_STUDIO = null;
  public static final int MAX_BEDS = 5;
  public static final Integer PRICE_NO_MAX = null;
  public static final Integer PRICE_NO_MIN = null;
  /**
   * These boxed bounds stay null until set, and toSearchFilter forwards each one only when
   * non-null. fromSearchFilter accepts a bed bound of zero but requires price and bath bounds
   * above zero.
   */
  public Integer bathsMin;
  public Integer bedsMax;
  public Integer bedsMin;
  /**
   * These show and hide flags only become true in fromSearchFilter. A flag already true stays true
   * when a filter without it is loaded.
   */
  public boolean hideForeclosureListings;
  public boolean hidePendingContingentListings;
  public boolean hideSeniorCommunityListings;
  public boolean hideUnbuiltHomes;
  /**
   * The three HOA values are copied both ways unchanged, including null.
   */
  public Double hoaFeeOptional;
  public Double hoaMaxFee;
  public HomeAge homeAgeMax;
  public HomeAge homeAgeMin;
  public CustomHomeSize homeSizeMax;
  public CustomHomeSize homeSizeMin;
  /**
   * When true, toPropertyTypeForSaleSubTypeLists does not add condo to the type list for searches
   * that carry sub types.
   */
  public boolean isGraphQLSearch;
  public String listingIdRent;
  public String listingIdSale;
  public String location;
  public LotSize lotSizeMax;
  public LotSize lotSizeMin;
  public Integer mDownPrice;
  public Integer mMonthlyPrice;
  public String mlsId;
  public boolean newConstruction;
  public Boolean noHoaFee;
  public String planId;
  public Integer priceMax;
  public Integer priceMin;
  public DaysSinceListingOnMarketFeature propertyDaysOnMarketFeature;
  public String propertyIdRent;
  public String propertyIdSale;
  public Radius radius;
  /**
   * rental and sold are tri-state. isRental, isSold and getRental read null as false, but
   * getPropertyIndex unboxes rental directly.
   */
  public Boolean rental;
  /**
   * Filter captured by saveSearchFilterForComparison and used as the baseline for isDataChanged.
   * It is null until the first save.
   */
  private SearchFilter searchFilterForComparison;
  private LocationSuggestion selectedLocationSuggestion;
  public boolean show3DToursListings;
  public boolean showForeclosureListings;
  public boolean showOpenHousesListings;
  public boolean showPriceReducedListings;
  public boolean showSeniorCommunityListings;
  public boolean showTourListings;
  public Boolean sold;
  public String specId;
  /**
   * Previous and current New York flags. The two hasMoved methods compare them and return false if
   * either is still null.
   */
  private Boolean mPreviousNewYorkExperience = null;
  private Boolean mNewYorkExperience = null;

  /**
   * Written only by fromSearchFilter. toSearchFilter works the status out from sold and rental and
   * does not read this field.
   */
  public PropertyStatus propertyStatus = PropertyStatus.for_sale;

  /**
   * Each list starts empty, so a new instance applies no type or feature restriction. The type
   * lists are filled per mode: NY or not, and rent or sale.
   */
  public List<PetPolicy> petPolicyList = new ArrayList<>();
  public List<PropertyTypeSale> propertyTypeSaleList = new ArrayList<>();
  public List<PropertyTypeNYSale> propertyTypeNYSaleList = new ArrayList<>();
  public List<PropertyTypeRent> propertyTypeRentList = new ArrayList<>();
  public List<PropertyTypeNYRent> propertyTypeNYRentList = new ArrayList<>();
  public List<PropertyStatusViewRent> propertyStatusViewRentList = new ArrayList<>();
  public List<ParkingTypeSale> parkingTypeSaleList = new ArrayList<>();
  public List<HeatingCoolingTypeSale> heatingCoolingTypeSaleList = new ArrayList<>();
  public List<PropertyFeatureSale> propertyFeatureSaleList = new ArrayList<>();
  public List<PropertyFeatureRent> propertyFeatureRentList = new ArrayList<>();
  public List<LotFeature> lotFeatureList = new ArrayList<>();
  public List<CommunityFeature> communityFeatureList = new ArrayList<>();
  public List<NewYorkAmenityFeatureRent> newYorkAmenityFeatureRentList = new ArrayList<>();
  public List<NewYorkAmenityFeatureSale> newYorkAmenityFeatureSaleList = new ArrayList<>();

  // Condo-like types go to the sub type list, everything else to the type list.
  private static void addPropertyTypeToList(List<PropertyType> types, List<PropertySubType> subTypes, PropertyType type)
  {
    // Reached only from the New York sale branch of toPropertyTypeForSaleSubTypeLists, so non-New
    // York sale types never become sub types.
    if (type == PropertyType.condo)
    {
      subTypes.add(PropertySubType.condo);
      return;
    }
    if (type == PropertyType.co_op)
    {
      subTypes.add(PropertySubType.co_op);
      return;
    }
    if (type == PropertyType.cond_op)
    {
      subTypes.add(PropertySubType.cond_op);
      return;
    }
    if (type == PropertyType.townhouse)
    {
      subTypes.add(PropertySubType.townhouse);
      return;
    }
    types.add(type);
  }

  // An unset rental flag fails the unboxing and yields no index.
  private PropertyIndex getPropertyIndex(PropertyStatus status)
  {
    try
    {
      if (this.rental.booleanValue())
      {
        // planId and specId are shared by the rent and sale branches. A plan or spec id alone is
        // enough to build an index, even when the property and listing ids are null.
        if ((this.propertyIdRent != null) || (this.listingIdRent != null) || (this.planId != null) || (this.specId != null))
          return new PropertyIndex(status, this.propertyIdRent, this.listingIdRent, this.planId, this.specId, null);
      }
      else if ((this.propertyIdSale != null) || (this.listingIdSale != null) || (this.planId != null) || (this.specId != null))
      {
        return new PropertyIndex(status, this.propertyIdSale, this.listingIdSale, this.planId, this.specId, null);
      }
    }
    catch (Exception e)
    {
      return null;
    }
    // With no id present, toSearchFilter gets null and leaves the property indexes unset.
    return null;
  }

  /**
   * Copies only the fields common to every search mode and returns this, so calls can be chained.
   * It sets the current New York flag but not the previous one, so the hasMoved checks still
   * compare against the old previous value. Prices, type lists and flags are left as they were.
   */
  public SearchEditorSelections copyCommonSearchEditorSelections(SearchEditorSelections selections)
  {
    this.location = selections.location;
    this.mNewYorkExperience = selections.mNewYorkExperience;
    this.radius = selections.radius;
    this.bedsMin = selections.bedsMin;
    this.bedsMax = selections.bedsMax;
    this.bathsMin = selections.bathsMin;
    this.homeSizeMin = selections.homeSizeMin;
    this.homeSizeMax = selections.homeSizeMax;
    this.propertyDaysOnMarketFeature = selections.propertyDaysOnMarketFeature;
    return this;
  }

  /**
   * Copies the lot-size and home-age bounds, which only sale and sold searches use, and returns
   * this for chaining.
   */
  public SearchEditorSelections copySaleSoldCommonSearchEditorSelections(SearchEditorSelections selections)
  {
    this.lotSizeMin = selections.lotSizeMin;
    this.lotSizeMax = selections.lotSizeMax;
    this.homeAgeMin = selections.homeAgeMin;
    this.homeAgeMax = selections.homeAgeMax;
    return this;
  }

  /**
   * Loads editor state from a filter's builder copy. It ends by taking the comparison snapshot, so
   * isDataChanged then measures edits from the loaded state. Field assignments run before the type
   * loop because that loop reads the New York and rental flags through getNewYorkExperience and
   * getRental.
   */
  public void fromSearchFilter(SearchFilter filter)
  {
    SearchFilterBuilder builder = filter.getBuilderCopy();
    this.propertyStatus = builder.getPropertyStatus();
    this.mNewYorkExperience = builder.isNewYorkExperience();
    // An MLS id search returns at once, so other fields keep their old values and no snapshot is
    // taken. The status change here affects only the builder copy.
    if (Strings.isNonEmpty(builder.getMlsId()))
    {
      this.mlsId = builder.getMlsId();
      builder.setPropertyStatus(PropertyStatus.for_sale);
      return;
    }
    // Both flags are derived from the status, so exactly one of sold and rental can be true, or
    // neither for other statuses.
    this.sold = Boolean.valueOf(PropertyStatus.recently_sold.equals(builder.getPropertyStatus()));
    this.rental = Boolean.valueOf(PropertyStatus.for_rent.equals(builder.getPropertyStatus()));
    // Location precedence: explicit location, then city and state when no postal code, then postal
    // code, then county. If none is present, the previous location is kept.
    if (builder.getLocation() != null)
      this.location = builder.getLocation();
    else if ((Strings.isNonEmpty(builder.getCity(), builder.getState())) && (Strings.isEmpty(builder.getPostalCode())))
      this.location = builder.getSquashedCityState();
    else if (Strings.isNonEmpty(builder.getPostalCode()))
      this.location = builder.getPostalCode();
    else if (Strings.isNonEmpty(builder.getCounty()))
      this.location = builder.getCounty();
    // A radius of zero counts as unset, so a filter with radius 0 leaves the current radius
    // untouched.
    if ((builder.getRadius() != null) && (builder.getRadius().floatValue() != 0.0F))
      this.radius = Radius.getRadiusByValue(builder.getRadius());
    if ((builder.getPriceMin() != null) && (builder.getPriceMin().intValue() > 0))
      this.priceMin = builder.getPriceMin();
    if ((builder.getPriceMax() != null) && (builder.getPriceMax().intValue() > 0))
      this.priceMax = builder.getPriceMax();
    // Zero passes this check for beds, unlike price and baths, which need a value of at least 1.
    if ((builder.getBedsMin() != null) && (builder.getBedsMin().intValue() >= 0))
      this.bedsMin = builder.getBedsMin();
    if ((builder.getBedsMax() != null) && (builder.getBedsMax().intValue() >= 0))
      this.bedsMax = builder.getBedsMax();
    if ((builder.getBathsMin() != null) && (builder.getBathsMin().intValue() > 0))
      this.bathsMin = builder.getBathsMin();
    if ((builder.isForeclosure() != null) && (builder.isForeclosure().booleanValue()))
      this.showForeclosureListings = true;
    if ((builder.hideForeclosure() != null) && (builder.hideForeclosure().booleanValue()))
      this.hideForeclosureListings = true;
    if ((builder.isSeniorCommunity() != null) && (builder.isSeniorCommunity().booleanValue()))
      this.showSeniorCommunityListings = true;
    if ((builder.hideSeniorCommunity() != null) && (builder.hideSeniorCommunity().booleanValue()))
      this.hideSeniorCommunityListings = true;
    this.noHoaFee = builder.getNoHoaFee();
    this.hoaMaxFee = builder.getHoaMaxFee();
    this.hoaFeeOptional = builder.getHoaFeeOptional();
    // Only the minimum open-house date is checked. Any non-null date turns the open-house option
    // on.
    if (builder.getOpenHouseDateMin() != null)
      this.showOpenHousesListings = true;
    if ((builder.getPriceReduced() != null) && (builder.getPriceReduced().booleanValue()))
      this.showPriceReducedListings = true;
    if ((builder.isMatterport() != null) && (builder.isMatterport().booleanValue()))
      this.show3DToursListings = true;
    if ((builder.hasTour() != null) && (builder.hasTour().booleanValue()))
      this.showTourListings = true;
    if ((builder.getExcludePending() != null) && (builder.getExcludePending().booleanValue()))
      this.hidePendingContingentListings = true;
    if (builder.getMinimumHomeAge() != null)
      this.homeAgeMin = builder.getMinimumHomeAge();
    if (builder.getMaximumHomeAge() != null)
      this.homeAgeMax = builder.getMaximumHomeAge();
    if (builder.getMinimumLotSize() != null)
      this.lotSizeMin = builder.getMinimumLotSize();
    if (builder.getMaximumLotSize() != null)
      this.lotSizeMax = builder.getMaximumLotSize();
    if (builder.getMinimumHomeSize() != null)
      this.homeSizeMin = builder.getMinimumHomeSize();
    if (builder.getMaximumHomeSize() != null)
      this.homeSizeMax = builder.getMaximumHomeSize();
    // Days-on-market precedence: a start date is turned into the nearest feature by bestGuess.
    // Otherwise an explicit value other than day_0 is used. Otherwise new-listings-only maps to
    // days_14. If none applies, the previous value stays.
    if (builder.getStartDate() != null)
      this.propertyDaysOnMarketFeature = DaysSinceListingOnMarketFeature.bestGuess(builder.getStartDate());
    else if ((builder.getDaysSinceListingOnMarket() != null) && (builder.getDaysSinceListingOnMarket() != DaysSinceListingOnMarketFeature.day_0))
      this.propertyDaysOnMarketFeature = builder.getDaysSinceListingOnMarket();
    else if ((builder.isNewListingsOnly() != null) && (builder.isNewListingsOnly().booleanValue()))
      this.propertyDaysOnMarketFeature = DaysSinceListingOnMarketFeature.days_14;
    // Only the four type lists are cleared. The feature and amenity lists below are merged into
    // and deduplicated with contains, so loading twice combines features.
    this.propertyTypeNYRentList.clear();
    this.propertyTypeNYSaleList.clear();
    this.propertyTypeRentList.clear();
    this.propertyTypeSaleList.clear();
    if (builder.getPropertyTypes() != null)
    {
      // The four conditions below exclude one another, so each type lands in exactly one list.
      // valueOf throws IllegalArgumentException if the target enum has no constant with the same
      // name.
      boolean newYorkExperience = getNewYorkExperience();
      boolean isRental = getRental();
      boolean isSale = !isRental;
      for (PropertyType type : builder.getPropertyTypes())
      {
        if ((newYorkExperience) && (isRental))
          this.propertyTypeNYRentList.add(PropertyTypeNYRent.valueOf(type.name()));
        if ((newYorkExperience) && (isSale))
          this.propertyTypeNYSaleList.add(PropertyTypeNYSale.valueOf(type.name()));
        if ((!newYorkExperience) && (isRental))
          this.propertyTypeRentList.add(PropertyTypeRent.valueOf(type.name()));
        if ((!newYorkExperience) && (isSale))
          this.propertyTypeSaleList.add(PropertyTypeSale.valueOf(type.name()));
      }
    }
    // Sub types always go into the New York sale list, whatever the New York and rental flags are.
    if (builder.getPropertySubTypes() != null)
    {
      for (PropertySubType subType : builder.getPropertySubTypes())
        this.propertyTypeNYSaleList.add(PropertyTypeNYSale.valueOf(subType.name()));
    }
    if (builder.getParkingTypesSale() != null)
    {
      for (ParkingTypeSale parkingType : builder.getParkingTypesSale())
      {
        if (!this.parkingTypeSaleList.contains(parkingType))
          this.parkingTypeSaleList.add(parkingType);
      }
    }
    if (builder.getHeatingCoolingTypesSale() != null)
    {
      for (HeatingCoolingTypeSale heatingCoolingType : builder.getHeatingCoolingTypesSale())
      {
        if (!this.heatingCoolingTypeSaleList.contains(heatingCoolingType))
          this.heatingCoolingTypeSaleList.add(heatingCoolingType);
      }
    }
    if (builder.getPropertyFeaturesSale() != null)
    {
      for (PropertyFeatureSale propertyFeature : builder.getPropertyFeaturesSale())
      {
        if (!this.propertyFeatureSaleList.contains(propertyFeature))
          this.propertyFeatureSaleList.add(propertyFeature);
      }
    }
    if (builder.getLotFeatures() != null)
    {
      for (LotFeature lotFeature : builder.getLotFeatures())
      {
        if (!this.lotFeatureList.contains(lotFeature))
          this.lotFeatureList.add(lotFeature);
      }
    }
    if (builder.getCommunityFeatures() != null)
    {
      for (CommunityFeature communityFeature : builder.getCommunityFeatures())
      {
        if (!this.communityFeatureList.contains(communityFeature))
          this.communityFeatureList.add(communityFeature);
      }
    }
    if (builder.getNewYorkAmenityFeatureSale() != null)
    {
      for (NewYorkAmenityFeatureSale amenity : builder.getNewYorkAmenityFeatureSale())
      {
        if (!this.newYorkAmenityFeatureSaleList.contains(amenity))
          this.newYorkAmenityFeatureSaleList.add(amenity);
      }
    }
    if (builder.getNewYorkAmenityFeatureRent() != null)
    {
      for (NewYorkAmenityFeatureRent amenity : builder.getNewYorkAmenityFeatureRent())
      {
        if (!this.newYorkAmenityFeatureRentList.contains(amenity))
          this.newYorkAmenityFeatureRentList.add(amenity);
      }
    }
    saveSearchFilterForComparison();
  }

  /**
   * Null-safe read of the current New York flag. It returns false until a flag has been set.
   */
  public boolean getNewYorkExperience()
  {
    if (this.mNewYorkExperience == null)
      return false;
    return this.mNewYorkExperience.booleanValue();
  }

  /**
   * Null-safe read of rental, so it matches isRental.
   */
  public boolean getRental()
  {
    if (this.rental == null)
      return false;
    return this.rental.booleanValue();
  }

  public LocationSuggestion getSelectedLocationSuggestion()
  {
    return this.selectedLocationSuggestion;
  }

  /**
   * True only for a false-to-true change. For example, setInitialNewYorkExperience(false) then
   * setNewYorkExperience(true) gives previous false and current true, so this returns true. A
   * second setNewYorkExperience(true) makes both true, and it returns false.
   */
  public boolean hasMovedIntoNewYorkExperience()
  {
    if (this.mPreviousNewYorkExperience == null)
      return false;
    if (this.mNewYorkExperience == null)
      return false;
    return (!this.mPreviousNewYorkExperience.booleanValue()) && (this.mNewYorkExperience.booleanValue());
  }

  /**
   * Mirror of hasMovedIntoNewYorkExperience. It needs previous true and current false, and returns
   * false whenever either value is null.
   */
  public boolean hasMovedOutOfNewYorkExperience()
  {
    if (this.mPreviousNewYorkExperience == null)
      return false;
    if (this.mNewYorkExperience == null)
      return false;
    return (this.mPreviousNewYorkExperience.booleanValue()) && (!this.mNewYorkExperience.booleanValue());
  }

  /**
   * Builds a new filter and compares it to the snapshot with SearchFilter.equals. Before any
   * snapshot exists, the comparison is against null, and a non-null filter never equals null, so
   * the method returns true.
   */
  public boolean isDataChanged()
  {
    SearchFilter searchFilter = toSearchFilter();
    return !searchFilter.equals(this.searchFilterForComparison);
  }

  /**
   * An MLS id search is not counted as for sale, even though toSearchFilter sends it with the
   * for_sale status.
   */
  public boolean isForSale()
  {
    return (!isMlsId()) && (!isRental()) && (!isSold());
  }

  /**
   * True only when both bounds are set, the minimum is non-zero, and the maximum is below it. For
   * example, min 300000 with max 200000 gives true, while min 0 with max 200000 gives false.
   */
  public boolean isMinMaxPriceRangeInvalid()
  {
    return (this.priceMin != null) && (this.priceMax != null) && (this.priceMin.intValue() != 0) && (this.priceMax.intValue() < this.priceMin.intValue());
  }

  public boolean isMlsId()
  {
    return Strings.isNonEmpty(this.mlsId);
  }

  public boolean isRental()
  {
    return (this.rental != null) && (this.rental.booleanValue());
  }

  /**
   * Checks both the sale and rent property ids, whatever the rental flag is.
   */
  public boolean isSearchByPropertyId()
  {
    return (Strings.isNonEmpty(this.propertyIdSale)) || (Strings.isNonEmpty(this.propertyIdRent));
  }

  public boolean isSold()
  {
    return (this.sold != null) && (this.sold.booleanValue());
  }

  /**
   * Call this after any load or accepted edit so that isDataChanged reports changes from that
   * point.
   */
  public void saveSearchFilterForComparison()
  {
    this.searchFilterForComparison = toSearchFilter();
  }

  public void setGraphQLSearch(boolean isGraphQLSearch)
  {
    this.isGraphQLSearch = isGraphQLSearch;
  }

  /**
   * Sets the previous and current flags to the same value, so both hasMoved checks return false
   * until setNewYorkExperience changes the current value.
   */
  public void setInitialNewYorkExperience(boolean newYorkExperience)
  {
    this.mPreviousNewYorkExperience = Boolean.valueOf(newYorkExperience);
    this.mNewYorkExperience = Boolean.valueOf(newYorkExperience);
  }

  /**
   * Moves the current flag into previous before storing the new one. The hasMoved checks therefore
   * compare only the last two values set.
   */
  public void setNewYorkExperience(boolean newYorkExperience)
  {
    this.mPreviousNewYorkExperience = this.mNewYorkExperience;
    this.mNewYorkExperience = Boolean.valueOf(newYorkExperience);
  }

  public void setSelectedLocationSuggestion(LocationSuggestion selectedLocationSuggestion)
  {
    this.selectedLocationSuggestion = selectedLocationSuggestion;
  }

  // A list holding every type is treated as no restriction.
  public void toPropertyTypeForRentLists(List<PropertyType> types)
  {
    // Appends to the caller's list and never clears it. With an empty or full selection nothing is
    // added, so the caller's empty list means no type restriction. Names must exist in
    // PropertyType, or valueOf throws.
    boolean newYorkExperience = getNewYorkExperience();
    List<PropertyTypeNYRent> nyRentList = this.propertyTypeNYRentList;
    List<PropertyTypeRent> rentList = this.propertyTypeRentList;
    boolean hasNYRentTypes = (nyRentList != null) && (!nyRentList.isEmpty()) && (nyRentList.size() < PropertyTypeNYRent.values().length);
    boolean hasRentTypes = (rentList != null) && (!rentList.isEmpty()) && (rentList.size() < PropertyTypeRent.values().length);
    if ((newYorkExperience) && (hasNYRentTypes))
    {
      for (PropertyTypeNYRent nyRentType : nyRentList)
        types.add(PropertyType.valueOf(nyRentType.name()));
    }
    else if ((!newYorkExperience) && (hasRentTypes))
    {
      for (PropertyTypeRent rentType : rentList)
        types.add(PropertyType.valueOf(rentType.name()));
    }
  }

  // A list holding every type is treated as no restriction.
  public void toPropertyTypeForSaleSubTypeLists(List<PropertyType> types, List<PropertySubType> subTypes)
  {
    // Same full-or-empty rule as the rent variant. Only the New York branch can send condo-like
    // types into subTypes.
    boolean newYorkExperience = getNewYorkExperience();
    List<PropertyTypeNYSale> nySaleList = this.propertyTypeNYSaleList;
    List<PropertyTypeSale> saleList = this.propertyTypeSaleList;
    boolean hasNYSaleTypes = (nySaleList != null) && (!nySaleList.isEmpty()) && (nySaleList.size() < PropertyTypeNYSale.values().length);
    boolean hasSaleTypes = (saleList != null) && (!saleList.isEmpty()) && (saleList.size() < PropertyTypeSale.values().length);
    if ((newYorkExperience) && (hasNYSaleTypes))
    {
      for (PropertyTypeNYSale nySaleType : nySaleList)
        addPropertyTypeToList(types, subTypes, PropertyType.valueOf(nySaleType.name()));
    }
    else if ((!newYorkExperience) && (hasSaleTypes))
    {
      for (PropertyTypeSale saleType : saleList)
        types.add(PropertyType.valueOf(saleType.name()));
    }
    // When sub types were produced, condo is added to the types once, unless this is a GraphQL
    // search. For example, a New York sale list of co_op and townhouse below full size gives
    // subTypes co_op and townhouse and types condo.
    if ((this.isGraphQLSearch) || (subTypes.isEmpty()))
      return;
    PropertyType condo = PropertyType.condo;
    if (!types.contains(condo))
      types.add(condo);
  }

  /**
   * Builds a filter from the current fields, starting from a new builder, so it has no side
   * effects on this object. An MLS id short-circuits to a filter with only the id and the for_sale
   * status.
   */
  public SearchFilter toSearchFilter()
  {
    SearchFilterBuilder builder = new SearchFilterBuilder();
    if (isMlsId())
    {
      builder.setMlsId(this.mlsId);
      builder.setPropertyStatus(PropertyStatus.for_sale);
      return builder.build();
    }
    builder.setHoaMaxFee(this.hoaMaxFee);
    builder.setNoHoaFee(this.noHoaFee);
    builder.setHoaFeeOptional(this.hoaFeeOptional);
    // Status defaults to for_sale, sold overrides it, and rental overrides sold if both flags are
    // true.
    builder.setPropertyStatus(PropertyStatus.for_sale);
    if (isSold())
      builder.setPropertyStatus(PropertyStatus.recently_sold);
    if (isRental())
      builder.setPropertyStatus(PropertyStatus.for_rent);
    // The status is final by this point, so the index carries the same status as the filter.
    PropertyIndex propertyIndex = getPropertyIndex(builder.getPropertyStatus());
    if ((this.rental != null) && (this.rental.booleanValue()))
    {
      // Rental searches send the rent property id and all others send the sale id. Listing, plan
      // and spec ids travel only through the property index.
      if (Strings.isNonEmpty(this.propertyIdRent))
        builder.setIds(String.valueOf(this.propertyIdRent));
    }
    else if (Strings.isNonEmpty(this.propertyIdSale))
      builder.setIds(String.valueOf(this.propertyIdSale));
    if (propertyIndex != null)
      builder.setPropertyIndexes(Arrays.asList(new PropertyIndex[] { propertyIndex }));
    if (this.location != null)
      builder.setLocation(this.location);
    if (this.radius != null)
      builder.setRadius(this.radius.getRadius());
    if (this.priceMin != null)
      builder.setPriceMin(this.priceMin);
    if (this.priceMax != null)
      builder.setPriceMax(this.priceMax);
    if (this.bedsMin != null)
      builder.setBedsMin(this.bedsMin);
    if (this.bedsMax != null)
      builder.setBedsMax(this.bedsMax);
    if (this.bathsMin != null)
      builder.setBathsMin(this.bathsMin);
    // Each on/off option is sent as TRUE when on and as null when off, not false. A filter built
    // with an option off therefore matches one that never set it.
    if (this.hidePendingContingentListings)
      builder.setExcludePending(Boolean.valueOf(true));
    else
      builder.setExcludePending(null);
    if (this.showForeclosureListings)
      builder.setIsForeclosure(Boolean.valueOf(true));
    else
      builder.setIsForeclosure(null);
    if (this.hideForeclosureListings)
      builder.setHideForeclosure(Boolean.valueOf(true));
    else
      builder.setHideForeclosure(null);
    if (this.showSeniorCommunityListings)
      builder.setIsSeniorCommunity(Boolean.valueOf(true));
    else
      builder.setIsSeniorCommunity(null);
    if (this.hideSeniorCommunityListings)
      builder.setHideSeniorCommunity(Boolean.valueOf(true));
    else
      builder.setHideSeniorCommunity(null);
    // There is no else branch, so the open-house dates stay unset on a new builder when this
    // option is off.
    if (this.showOpenHousesListings)
    {
      builder.setOpenHouseDateMin(OpenHouse.getSearchStartDate());
      builder.setOpenHouseDateMax(OpenHouse.getSearchEndDate());
    }
    if (this.showPriceReducedListings)
      builder.setPriceReduced(Boolean.valueOf(true));
    else
      builder.setPriceReduced(null);
    if (this.show3DToursListings)
      builder.setMatterport(Boolean.valueOf(true));
    else
      builder.setMatterport(null);
    if (this.showTourListings)
      builder.setTour(Boolean.valueOf(true));
    else
      builder.setTour(null);
    if (this.newConstruction)
      builder.setIsNewConstruction(Boolean.valueOf(true));
    else
      builder.setIsNewConstruction(null);
    // Hiding unbuilt homes is sent as isNewHomePlan false rather than true.
    if (this.hideUnbuiltHomes)
      builder.setIsNewHomePlan(Boolean.valueOf(false));
    else
      builder.setIsNewHomePlan(null);
    builder.setMinimumHomeAge(this.homeAgeMin);
    builder.setMaximumHomeAge(this.homeAgeMax);
    builder.setMinimumLotSize(this.lotSizeMin);
    builder.setMaximumLotSize(this.lotSizeMax);
    builder.setMinimumHomeSize(this.homeSizeMin);
    builder.setMaximumHomeSize(this.homeSizeMax);
    if (this.propertyDaysOnMarketFeature != null)
    {
      // Converts whole days to milliseconds. For example, days_14 gives 14 × 86400 × 1000 =
      // 1,209,600,000 ms back from now. The result is then moved to local midnight, so the start
      // date falls on a day boundary.
      long offsetMillis = 1000L * (60 * (60 * (24 * this.propertyDaysOnMarketFeature.getDays())));
      Date startDate = new Date(System.currentTimeMillis() - offsetMillis);
      DateUtils.AlterDate.setMidnightMorningLocalTimeZone(startDate);
      builder.setStartDate(startDate);
    }
    // The rent feature list is added whether or not the search is a rental, like the sale-only
    // lists that follow.
    if (this.propertyFeatureRentList != null)
    {
      for (PropertyFeatureRent propertyFeature : this.propertyFeatureRentList)
        builder.addPropertyFeature(propertyFeature);
    }
    if (this.parkingTypeSaleList != null)
    {
      for (ParkingTypeSale parkingType : this.parkingTypeSaleList)
        builder.addParkingTypeSale(parkingType);
    }
    if (this.heatingCoolingTypeSaleList != null)
    {
      for (HeatingCoolingTypeSale heatingCoolingType : this.heatingCoolingTypeSaleList)
        builder.addHeatingCoolingTypeSale(heatingCoolingType);
    }
    if (this.propertyFeatureSaleList != null)
    {
      for (PropertyFeatureSale propertyFeature : this.propertyFeatureSaleList)
        builder.addPropertyFeature(propertyFeature);
    }
    if (this.lotFeatureList != null)
    {
      for (LotFeature lotFeature : this.lotFeatureList)
        builder.addLotFeature(lotFeature);
    }
    if (this.communityFeatureList != null)
    {
      for (CommunityFeature communityFeature : this.communityFeatureList)
        builder.addCommunityFeature(communityFeature);
    }
    // New York amenities are sent only in the New York experience, although the lists keep their
    // contents outside it.
    if (getNewYorkExperience())
    {
      if (this.newYorkAmenityFeatureSaleList != null)
      {
        for (NewYorkAmenityFeatureSale amenity : this.newYorkAmenityFeatureSaleList)
          builder.addNewYorkAmenitySaleFeature(amenity);
      }
      if (this.newYorkAmenityFeatureRentList != null)
      {
        for (NewYorkAmenityFeatureRent amenity : this.newYorkAmenityFeatureRentList)
          builder.addNewYorkAmenityRentFeature(amenity);
      }
    }
    Boolean noPetPolicy = null;
    Boolean noPetsAllowed = null;
    Boolean allowsCats = null;
    Boolean allowsDogs = null;
    // no_pet_policy takes priority over no_pets_allowed, and either one suppresses cats and dogs.
    // For example, cats plus no_pets_allowed sends only noPetsAllowed TRUE. Cats and dogs are sent
    // only when neither exclusive option is present.
    if ((this.petPolicyList != null) && (!this.petPolicyList.isEmpty()))
    {
      if (this.petPolicyList.contains(PetPolicy.no_pet_policy))
        noPetPolicy = Boolean.TRUE;
      else if (this.petPolicyList.contains(PetPolicy.no_pets_allowed))
        noPetsAllowed = Boolean.TRUE;
      else
      {
        if (this.petPolicyList.contains(PetPolicy.allows_cats))
          allowsCats = Boolean.TRUE;
        if (this.petPolicyList.contains(PetPolicy.allows_dogs))
          allowsDogs = Boolean.TRUE;
      }
    }
    builder.setNoPetPolicy(noPetPolicy);
    builder.setNoPetsAllowed(noPetsAllowed);
    builder.setAllowsCats(allowsCats);
    builder.setAllowsDogs(allowsDogs);
    // Rental searches fill only types and never set sub types. Sale and sold searches fill both,
    // and the sub type list is set even when it is empty.
    ArrayList<PropertyType> types = new ArrayList<>();
    if (isRental())
      toPropertyTypeForRentLists(types);
    else
    {
      ArrayList<PropertySubType> subTypes = new ArrayList<>();
      toPropertyTypeForSaleSubTypeLists(types, subTypes);
      builder.setPropertySubTypes(subTypes);
    }
    builder.setPropertyTypes(types);
    // Null-safe, same as getNewYorkExperience.
    builder.setNewYorkExperience((this.mNewYorkExperience != null) && (this.mNewYorkExperience.booleanValue()));
    return builder.build();
  }

  /**
   * Lists every field for debugging, including the property, listing, plan and spec ids, the
   * snapshot filter and the two price fields that only appear here.
   */
  @Override
  public String toString()
  {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("SearchEditorSelections{");
    stringBuilder.append("selectedLocationSuggestion=").append(this.selectedLocationSuggestion);
    stringBuilder.append(", noHoaFee=").append(this.noHoaFee);
    stringBuilder.append(", hoaMaxFee=").append(this.hoaMaxFee);
    stringBuilder.append(", hoaFeeOptional=").append(this.hoaFeeOptional);
    stringBuilder.append(", mPreviousNewYorkExperience=").append(this.mPreviousNewYorkExperience);
    stringBuilder.append(", mNewYorkExperience=").append(this.mNewYorkExperience);
    stringBuilder.append(", hidePendingContingentListings=").append(this.hidePendingContingentListings);
    stringBuilder.append(", hideUnbuiltHomes=").append(this.hideUnbuiltHomes);
    stringBuilder.append(", newConstruction=").append(this.newConstruction);
    stringBuilder.append(", showForeclosureListings=").append(this.showForeclosureListings);
    stringBuilder.append(", hideForeclosureListings=").append(this.hideForeclosureListings);
    stringBuilder.append(", showSeniorCommunityListings=").append(this.showSeniorCommunityListings);
    stringBuilder.append(", hideSeniorCommunityListings=").append(this.hideSeniorCommunityListings);
    stringBuilder.append(", showOpenHousesListings=").append(this.showOpenHousesListings);
    stringBuilder.append(", showPriceReducedListings=").append(this.showPriceReducedListings);
    stringBuilder.append(", show3DToursListings=").append(this.show3DToursListings);
    stringBuilder.append(", showTourListings=").append(this.showTourListings);
    stringBuilder.append(", rental=").append(this.rental);
    stringBuilder.append(", sold=").append(this.sold);
    stringBuilder.append(", mlsId='").append(this.mlsId).append('\'');
    stringBuilder.append(", priceMin=").append(this.priceMin);
    stringBuilder.append(", priceMax=").append(this.priceMax);
    stringBuilder.append(", bedsMin=").append(this.bedsMin);
    stringBuilder.append(", bedsMax=").append(this.bedsMax);
    stringBuilder.append(", bathsMin=").append(this.bathsMin);
    stringBuilder.append(", propertyIdSale='").append(this.propertyIdSale).append('\'');
    stringBuilder.append(", listingIdSale='").append(this.listingIdSale).append('\'');
    stringBuilder.append(", propertyIdRent='").append(this.propertyIdRent).append('\'');
    stringBuilder.append(", listingIdRent='").append(this.listingIdRent).append('\'');
    stringBuilder.append(", planId='").append(this.planId).append('\'');
    stringBuilder.append(", specId='").append(this.specId).append('\'');
    stringBuilder.append(", location='").append(this.location).append('\'');
    stringBuilder.append(", radius=").append(this.radius);
    stringBuilder.append(", propertyStatus=").append(this.propertyStatus);
    stringBuilder.append(", propertyDaysOnMarketFeature=").append(this.propertyDaysOnMarketFeature);
    stringBuilder.append(", homeSizeMin=").append(this.homeSizeMin);
    stringBuilder.append(", homeSizeMax=").append(this.homeSizeMax);
    stringBuilder.append(", homeAgeMin=").append(this.homeAgeMin);
    stringBuilder.append(", homeAgeMax=").append(this.homeAgeMax);
    stringBuilder.append(", lotSizeMin=").append(this.lotSizeMin);
    stringBuilder.append(", lotSizeMax=").append(this.lotSizeMax);
    stringBuilder.append(", petPolicyList=").append(this.petPolicyList);
    stringBuilder.append(", propertyTypeSaleList=").append(this.propertyTypeSaleList);
    stringBuilder.append(", propertyTypeNYSaleList=").append(this.propertyTypeNYSaleList);
    stringBuilder.append(", propertyTypeRentList=").append(this.propertyTypeRentList);
    stringBuilder.append(", propertyTypeNYRentList=").append(this.propertyTypeNYRentList);
    stringBuilder.append(", propertyStatusViewRentList=").append(this.propertyStatusViewRentList);
    stringBuilder.append(", parkingTypeSaleList=").append(this.parkingTypeSaleList);
    stringBuilder.append(", heatingCoolingTypeSaleList=").append(this.heatingCoolingTypeSaleList);
    stringBuilder.append(", propertyFeatureSaleList=").append(this.propertyFeatureSaleList);
    stringBuilder.append(", propertyFeatureRentList=").append(this.propertyFeatureRentList);
    stringBuilder.append(", lotFeatureList=").append(this.lotFeatureList);
    stringBuilder.append(", communityFeatureList=").append(this.communityFeatureList);
    stringBuilder.append(", newYorkAmenityFeatureRentList=").append(this.newYorkAmenityFeatureRentList);
    stringBuilder.append(", newYorkAmenityFeatureSaleList=").append(this.newYorkAmenityFeatureSaleList);
    stringBuilder.append(", searchFilterForComparison=").append(this.searchFilterForComparison);
    stringBuilder.append(", mDownPrice=").append(this.mDownPrice);
    stringBuilder.append(", mMonthlyPrice=").append(this.mMonthlyPrice);
    stringBuilder.append('}');
    return stringBuilder.toString();
  }
}
