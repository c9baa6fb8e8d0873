/*
 * Holds the for-sale search filters on top of the shared form criteria: lot size and home age
 * ranges, distressed and senior community choices, six families of feature sets, and tour, open
 * house, sold, new construction and HOA settings. applySavedSearch rebuilds these from a stored
 * ISearch, clearing sets and resetting ranges to defaults before reading, and validates the sort
 * choice last because the default sort styles depend on the sold flag. The feature sets are
 * EnumSets that the setters refill in place, and clone gives each copy its own sets. equals,
 * hashCode, filtersEquals and quasiEquals compare this state, while the feature parameter getters,
 * description methods and SaleSearchRequestBuilder turn it into request values and display text.
 */
package com.belvelix.realtor.search.criteria;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.belvelix.realtor.R;
import com.belvelix.realtor.command.AbstractSearchRequestBuilder;
import com.belvelix.realtor.command.SaleSearchRequestBuilder;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.descriptor.SearchCriteriaDescriptor;
import com.belvelix.realtor.search.sort.AbstractSortStyleOptions;
import com.belvelix.realtor.util.CollectionUtil;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.exceptions.UnknownDataException;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.enums.CommunityFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.DaysSinceListingOnMarketFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.DistressedType;
import com.belvelix.realtor_core.javalib.model.domain.enums.HeatingCoolingTypeSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeAge;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.NewYorkAmenityFeatureSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.ParkingTypeSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyFeatureSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertySubType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.enums.SeniorCommunityType;
import com.belvelix.realtor_core.javalib.util.json.JsonException;
import com.belvelix.realtor_core.javalib.util.json.StrictJsonArray;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.Join;
import com.belvelix.realtor_core.utils.Lists;
import com.belvelix.realtor_core.utils.Parsers;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

/**
 * Search criteria for purchasing a home
 */
@SuppressLint("FieldGetter")
public class BuySearchCriteria extends FormSearchCriteria {

  private static final long serialVersionUID = 1L;

  /**
   * These defaults are also the baseline that isAppIndexSupportedSearch tests against, so a range
   * left at them counts as no filter there.
   */
  public static final LotSize DEFAULT_LOT_SIZE = LotSize.Any;
  public static final HomeAge DEFAULT_HOME_AGE = HomeAge.any;

  /**
   * Within this class only the field initializer below reads this default.
   */
  public static final DaysSinceListingOnMarketFeature DEFAULT_DAYS_SINCE_LISTING_CHANGED = DaysSinceListingOnMarketFeature.day_0;

  /**
   * Lombok generates the getter; the setter is written by hand further down.
   */
  @Getter
  private DaysSinceListingOnMarketFeature daysSinceListingOnMarketFeature = DEFAULT_DAYS_SINCE_LISTING_CHANGED;

  /**
   * Each lot-size bound starts at Any, and applySavedSearch resets it to Any before parsing, so a
   * stored value it cannot map leaves Any rather than the previous bound.
   */
  private LotSize lotSizeMin = DEFAULT_LOT_SIZE;
  private LotSize lotSizeMax = DEFAULT_LOT_SIZE;

  /**
   * Home age bounds follow the same reset-then-lookup rule as the lot-size bounds.
   */
  private HomeAge homeAgeMin = DEFAULT_HOME_AGE;
  private HomeAge homeAgeMax = DEFAULT_HOME_AGE;
  /**
   * Written only by setOffmarketSearch and read only by isOffmarketSearch; applySavedSearch leaves
   * it alone, and equals and hashCode do not include it.
   */
  private boolean isOffmarketSearch;

  private boolean isPriceReducedSearch;
  /**
   * applySavedSearch sets this to true unless the stored search has both pending and contingent
   * set.
   */
  private boolean isPendingContingentListingsExcluded;

  /**
   * Declared as EnumSet so clone can call its own clone; foreclosure and hide_foreclosure are
   * added independently, so both can be present at once.
   */
  private EnumSet<DistressedType> distressedTypes = EnumSet.noneOf(DistressedType.class);

  /**
   * Same pattern as distressedTypes, holding senior_community and hide_senior_community
   * independently.
   */
  private EnumSet<SeniorCommunityType> seniorCommunityTypes = EnumSet.noneOf(SeniorCommunityType.class);

  /**
   * True only when the stored status matches not_for_sale and the recently sold flag is set; it
   * drives the default sort options, the result header, HOA comparison in filtersEquals and
   * isSavable.
   */
  private boolean isSoldSearch;

  /**
   * Declared as Set but always created as an EnumSet and refilled in place by its setter, which
   * lets clone use EnumSet.copyOf even when the set is empty.
   */
  private Set<ParkingTypeSale> parkingTypes = EnumSet.noneOf(ParkingTypeSale.class);

  private Set<HeatingCoolingTypeSale> heatingCoolingTypes =
      EnumSet.noneOf(HeatingCoolingTypeSale.class);

  /**
   * Along with the parking, heating, lot, community and New York sets, this is filled by
   * applySavedSearch from one shared comma-separated features string.
   */
  private Set<PropertyFeatureSale> homeFeatures = EnumSet.noneOf(PropertyFeatureSale.class);

  private Set<LotFeature> lotFeatures = EnumSet.noneOf(LotFeature.class);

  private Set<CommunityFeature> communityFeatures = EnumSet.noneOf(CommunityFeature.class);

  /**
   * filtersEquals and the feature parameter list use these amenities only when isNewYorkExperience
   * is set, while equals and hashCode always include them.
   */
  private Set<NewYorkAmenityFeatureSale> mNewYorkAmenityFeatures =
      EnumSet.noneOf(NewYorkAmenityFeatureSale.class);

  private boolean isOpenHouseSearch;

  /**
   * The down payment and monthly payment are set and read only through their accessors and take no
   * part in equals or hashCode.
   */
  private Integer mDownPrice;

  private Integer mMonthlyPrice;

  private boolean mNewConstructionSearch;

  /**
   * Boxed so that null means unset; the HOA fields below use the same convention.
   */
  private Boolean mNewHomePlanSearch;

  private Boolean mNoHOAFee;

  private Double mHoaMaxFee;

  private Double mHoaFeeOptional;

  /**
   * applySavedSearch takes this value from the saved search's matterport flag.
   */
  public boolean isThreeDToursSearch() {
    return isThreeDToursSearch;
  }

  /**
   * Lombok generates setVirtualToursSearch; applySavedSearch never sets this field and folds
   * virtual tours into hasTourSearch instead.
   */
  @Setter
  private boolean isVirtualToursSearch;

  public boolean isVirtualToursSearch() {
    return isVirtualToursSearch;
  }

  /**
   * Reports hasTourSearch, which applySavedSearch sets when the stored search has either tours or
   * virtual tours.
   */
  public boolean isTourSearch() {
    return hasTourSearch;
  }

  private boolean isThreeDToursSearch;

  private boolean hasTourSearch;

  /**
   * Sort options and price bounds go to the base class; the buy fields keep their initializer
   * defaults until they are set or applySavedSearch runs.
   */
  public BuySearchCriteria(
      final SortStyle[] sortStyleOptions,
      final SortStyle defaultSort,
      final int minPrice,
      final int maxPrice
  ) {
    super(sortStyleOptions, defaultSort, minPrice, maxPrice);
  }

  /**
   * A null array yields an empty set, duplicate values collapse into one, and any JsonException
   * from getInt propagates to the caller.
   */
  private static Set<Integer> asIntegerSet(final StrictJsonArray array)
      throws JsonException {
    final Set<Integer> s = CollectionUtil.newHashSet();
    for (int i = 0; array != null && i < array.length(); ++i) {
      s.add(array.getInt(i));
    }
    return s;
  }

  /*
   * Logs recoverable exceptions without throwing them, so that as much of the saved
   * search filter settings as possible is applied.
   */
  private void onRecoverableException(final Exception exception) {
    // this is recoverable, there is a fail safe value, so log and continue
    String message = "14:saved search ID:" + getSearchId();
    // Logs the failure with the search id; the caller keeps the fallback it assigned before its
    // try block, so loading continues.
    RealtorLog.logErrorWithThrowable(AbstractSearchCriteria.LOG_TAG, message, exception);
  }

  @Override
  public Double getHoaMaxFee() {
    return this.mHoaMaxFee;
  }

  @Override
  public Double getHoaFeeOptional() {
    return this.mHoaFeeOptional;
  }

  @Override
  public void applySavedSearch(final ISearch search) {
    // The base restore runs first so that inherited fields are in place before the property type
    // setters and the sort validation below use them.
    super.applySavedSearch(search);
    this.isPriceReducedSearch = search.isReduced();
    mNewConstructionSearch = search.isNewConstruction();
    mNewHomePlanSearch = search.isNewPlan();
    mNoHOAFee = search.getNoHoaFee();
    mHoaMaxFee = search.getHoaMaxFee();
    mHoaFeeOptional = search.getHoaFeeOptional();

    // Any non-null minimum open house date turns the filter on; the date itself is not kept here.
    isOpenHouseSearch = search.getOpenHouseDateMin() != null;
    isThreeDToursSearch = search.hasMatterport();
    hasTourSearch = search.hasTour() || search.hasVirtualTours();
    // Example: pending true and contingent true gives false; if either is false, the result is
    // true.
    isPendingContingentListingsExcluded = !search.isPending() || !search.isContingent();

    // Cleared before adding so that flags from a previously applied search do not remain.
    distressedTypes.clear();
    if (search.isForeclosure()) {
      distressedTypes.add(DistressedType.foreclosure);
    }
    if (search.hideForeclosure()) {
      distressedTypes.add(DistressedType.hide_foreclosure);
    }

    seniorCommunityTypes.clear();
    if (search.isSeniorCommunity()) {
      seniorCommunityTypes.add(SeniorCommunityType.senior_community);
    }
    if (search.hideSeniorCommunity()) {
      seniorCommunityTypes.add(SeniorCommunityType.hide_senior_community);
    }

    // The status is compared case-insensitively with not_for_sale's name, so "NOT_FOR_SALE"
    // together with recently sold true gives a sold search.
    isSoldSearch = (PropertyStatus.not_for_sale.toString().equalsIgnoreCase(search.getPropStatus())
        && search.isRecentlySold());

    // Reset before the try so a rejected value leaves Any; Parsers.toInt is given 0 as its
    // fallback for missing or unparseable text.
    this.lotSizeMin = LotSize.Any;
    try {
      this.lotSizeMin = LotSize.getLotSizeByValue(Parsers.toInt(search.getLotSqftMin(), 0));
    } catch (final UnknownDataException e) {
      onRecoverableException(e);
    }
    this.lotSizeMax = LotSize.Any;
    try {
      this.lotSizeMax = LotSize.getLotSizeByValue(Parsers.toInt(search.getLotSqftMax(), 0));
    } catch (final UnknownDataException e) {
      onRecoverableException(e);
    }

    if (search.getOpenHouseDateMin() != null) {
      isOpenHouseSearch = true;
    }

    this.homeAgeMin = HomeAge.any;
    // A null age skips the lookup and leaves any; an unknown age is logged and also leaves any.
    if (search.getAgeMin() != null) {
      try {
        this.homeAgeMin = HomeAge.findByValue(search.getAgeMin());
      } catch (final UnknownDataException e) {
        onRecoverableException(e);
      }
    }
    this.homeAgeMax = HomeAge.any;
    if (search.getAgeMax() != null) {
      try {
        this.homeAgeMax = HomeAge.findByValue(search.getAgeMax());
      } catch (final UnknownDataException e) {
        onRecoverableException(e);
      }
    }

    // The stored type strings are split on commas, and the matching below compares exact toString
    // names.
    final List<String> propTypeString = Strings.splitCommas(search.getPropType(), ",");
    final List<PropertyType> propTypes = new ArrayList<PropertyType>();
    final List<String> propSubTypeString = Strings.splitCommas(search.getPropSubType(), ",");
    final List<PropertySubType> propSubTypes = new ArrayList<PropertySubType>();

    if (propTypeString != null && propTypeString.size() > 0) {
      // Iterating the enum, not the tokens, makes the list follow enum declaration order with each
      // type at most once; only the members of propertyTypeValues are considered.
      for (final PropertyType type : PropertyType.propertyTypeValues) {
        if (propTypeString.contains(type.toString())) {
          propTypes.add(type);
        }
      }
    }

    if (propSubTypeString != null && propSubTypeString.size() > 0) {
      for (final PropertySubType type : PropertySubType.values()) {
        if (propSubTypeString.contains(type.toString())) {
          propSubTypes.add(type);
        }
      }
    }

    // With the GraphQL search flag off, some property types also imply a sub type: condop adds
    // cond_op, coop adds co_op, and any of townhouse, townhome or townhomes adds townhouse.
    // Example: "coop,townhome" adds co_op and townhouse.
    if (!RemoteConfig.isSrpGraphqlSearchEnabled(getAppContext())) {
      if (propTypeString.contains(PropertyType.condop.toString())) {
        propSubTypes.add(PropertySubType.cond_op);
      }
      if (propTypeString.contains(PropertyType.coop.toString())) {
        propSubTypes.add(PropertySubType.co_op);
      }
      if (propTypeString.contains(PropertyType.townhouse.toString())
          || propTypeString.contains(PropertyType.townhome.toString())
          || propTypeString.contains(PropertyType.townhomes.toString())) {
        propSubTypes.add(PropertySubType.townhouse);
      }
    }
    // Both lists replace the inherited selections, even when they are empty.
    setPropertyTypes(propTypes);
    setPropertySubTypes(propSubTypes);

    // Home Features
    parkingTypes.clear();
    heatingCoolingTypes.clear();
    homeFeatures.clear();
    lotFeatures.clear();
    communityFeatures.clear();
    mNewYorkAmenityFeatures.clear();
    // One features string feeds all six sets: each token is tested against every enum family, so a
    // name shared by two families lands in both, and tokens that match nothing are ignored.
    final List<String> features = Strings.splitCommas(search.getFeatures(), ",");
    // An empty split skips all matching and leaves the six sets empty.
    if (features.size() > 0) {
      for (final ParkingTypeSale type : ParkingTypeSale.values()) {
        if (features.contains(type.toString())) {
          parkingTypes.add(type);
        }
      }
      for (final HeatingCoolingTypeSale type : HeatingCoolingTypeSale.values()) {
        if (features.contains(type.toString())) {
          heatingCoolingTypes.add(type);
        }
      }
      for (final PropertyFeatureSale type : PropertyFeatureSale.values()) {
        if (features.contains(type.toString())) {
          homeFeatures.add(type);
        }
      }

      for (final LotFeature type : LotFeature.values()) {
        if (features.contains(type.toString())) {
          lotFeatures.add(type);
        }
      }

      for (final CommunityFeature type : CommunityFeature.values()) {
        if (features.contains(type.toString())) {
          communityFeatures.add(type);
        }
      }

      for (final NewYorkAmenityFeatureSale type : NewYorkAmenityFeatureSale.values()) {
        if (features.contains(type.toString())) {
          mNewYorkAmenityFeatures.add(type);
        }
      }
    }
    // Runs last because getDefaultSortStyles depends on isSoldSearch, which was just recomputed
    // above.
    validateSortSetting(this);
  }

  /**
   * @return a cloned copy of the criteria fields adding to the base clone
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    // super.clone copies fields shallowly, so without the copies below the clone and the original
    // would share and mutate the same sets.
    final BuySearchCriteria newSearchCriteria = (BuySearchCriteria) super.clone();
    if (distressedTypes != null) {
      // distressedTypes is typed as EnumSet, so its own clone works; the Set-typed fields use
      // EnumSet.copyOf, which accepts an empty set here because the runtime instance is an
      // EnumSet.
      newSearchCriteria.distressedTypes = distressedTypes.clone();
    }
    if (seniorCommunityTypes != null) {
      newSearchCriteria.seniorCommunityTypes = seniorCommunityTypes.clone();
    }
    if (parkingTypes != null) {
      newSearchCriteria.parkingTypes = EnumSet.copyOf(parkingTypes);
    }
    if (heatingCoolingTypes != null) {
      newSearchCriteria.heatingCoolingTypes = EnumSet.copyOf(heatingCoolingTypes);
    }
    if (homeFeatures != null) {
      newSearchCriteria.homeFeatures = EnumSet.copyOf(homeFeatures);
    }
    if (lotFeatures != null) {
      newSearchCriteria.lotFeatures = EnumSet.copyOf(lotFeatures);
    }
    if (communityFeatures != null) {
      newSearchCriteria.communityFeatures = EnumSet.copyOf(communityFeatures);
    }
    if (mNewYorkAmenityFeatures != null) {
      newSearchCriteria.mNewYorkAmenityFeatures = EnumSet.copyOf(mNewYorkAmenityFeatures);
    }
    return newSearchCriteria;
  }

  @Override
  public void combineCriteria(final FormSearchCriteria criteria) {
    super.combineCriteria(criteria);

    // if we don't know what to do, then stop
    if (!(criteria instanceof BuySearchCriteria)) {
      return;
    }

    final BuySearchCriteria buySearchCriteria = (BuySearchCriteria) criteria;

    // Only the lot size and home age ranges come from the other criteria; feature sets, flags and
    // HOA fields keep this object's values.
    this.lotSizeMin = buySearchCriteria.lotSizeMin;
    this.lotSizeMax = buySearchCriteria.lotSizeMax;

    this.homeAgeMin = buySearchCriteria.homeAgeMin;
    this.homeAgeMax = buySearchCriteria.homeAgeMax;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (!super.equals(obj)) {
      return false;
    }
    // The exact class check after the base comparison means an instance of any other class,
    // including a subclass, is not equal.
    if (getClass() != obj.getClass()) {
      return false;
    }
    final BuySearchCriteria other = (BuySearchCriteria) obj;
    if (communityFeatures == null) {
      if (other.communityFeatures != null) {
        return false;
      }
    } else if (!communityFeatures.equals(other.communityFeatures)) {
      return false;
    }
    if (mNewYorkAmenityFeatures == null) {
      if (other.mNewYorkAmenityFeatures != null) {
        return false;
      }
    } else if (!mNewYorkAmenityFeatures.equals(other.mNewYorkAmenityFeatures)) {
      return false;
    }
    // Enum constants are compared by identity, which gives the same result as equals for enums.
    if (homeAgeMin != other.homeAgeMin) {
      return false;
    }
    if (homeAgeMax != other.homeAgeMax) {
      return false;
    }
    if (parkingTypes == null) {
      if (other.parkingTypes != null) {
        return false;
      }
    } else if (!parkingTypes.equals(other.parkingTypes)) {
      return false;
    }
    if (heatingCoolingTypes == null) {
      if (other.heatingCoolingTypes != null) {
        return false;
      }
    } else if (!heatingCoolingTypes.equals(other.heatingCoolingTypes)) {
      return false;
    }
    if (homeFeatures == null) {
      if (other.homeFeatures != null) {
        return false;
      }
    } else if (!homeFeatures.equals(other.homeFeatures)) {
      return false;
    }
    if (this.isPriceReducedSearch != other.isPriceReducedSearch) {
      return false;
    }
    if (this.isPendingContingentListingsExcluded != other.isPendingContingentListingsExcluded) {
      return false;
    }
    if (this.isSoldSearch != other.isSoldSearch) {
      return false;
    }
    if (this.isThreeDToursSearch != other.isThreeDToursSearch) {
      return false;
    }
    if (this.hasTourSearch != (other.hasTourSearch || other.isVirtualToursSearch)) {
      return false;
    }
    if (lotFeatures == null) {
      if (other.lotFeatures != null) {
        return false;
      }
    } else if (!lotFeatures.equals(other.lotFeatures)) {
      return false;
    }
    if (lotSizeMin != other.lotSizeMin) {
      return false;
    }
    if (lotSizeMax != other.lotSizeMax) {
      return false;
    }
    if (isOpenHouseSearch != other.isOpenHouseSearch) {
      return false;
    }
    if (this.mNewConstructionSearch != other.mNewConstructionSearch) {
      return false;
    }
    if (mNewHomePlanSearch != other.mNewHomePlanSearch) {
      return false;
    }
    if (mNoHOAFee != other.mNoHOAFee) {
      return false;
    }
    if (mHoaMaxFee != other.mHoaMaxFee) {
      return false;
    }
    if (mHoaFeeOptional != other.mHoaFeeOptional) {
      return false;
    }

    if (distressedTypes == null) {
      if (other.distressedTypes != null) {
        return false;
      }
    } else if (!distressedTypes.equals(other.distressedTypes)) {
      return false;
    }

    if (seniorCommunityTypes == null) {
      if (other.seniorCommunityTypes != null) {
        return false;
      }
    } else if (!seniorCommunityTypes.equals(other.seniorCommunityTypes)) {
      return false;
    }

    return true;
  }

  @Override
  public boolean filtersEquals(final Object obj) {
    if (!super.filtersEquals(obj)) {
      return false;
    }

    // The cast assumes the base comparison passes only for a BuySearchCriteria; any other type
    // reaching this line throws ClassCastException.
    final BuySearchCriteria other = (BuySearchCriteria) obj;

    if (communityFeatures != null ? !communityFeatures.equals(other.communityFeatures)
        : other.communityFeatures != null) {
      return false;
    }
    // New York amenities are compared only in New York experience mode, matching
    // getAllFeatureParamValuesForHestia, which sends them only then.
    if (isNewYorkExperience) {
      if (mNewYorkAmenityFeatures != null ? !mNewYorkAmenityFeatures.equals(other.mNewYorkAmenityFeatures)
          : other.mNewYorkAmenityFeatures != null) {
        return false;
      }
    }
    if (homeAgeMin != other.homeAgeMin) {
      return false;
    }
    if (homeAgeMax != other.homeAgeMax) {
      return false;
    }
    if (parkingTypes != null ? !parkingTypes.equals(other.parkingTypes)
        : other.parkingTypes != null) {
      return false;
    }
    if (heatingCoolingTypes != null ? !heatingCoolingTypes.equals(other.heatingCoolingTypes)
        : other.heatingCoolingTypes != null) {
      return false;
    }
    if (homeFeatures != null ? !homeFeatures.equals(other.homeFeatures)
        : other.homeFeatures != null) {
      return false;
    }
    if (this.isSoldSearch != other.isSoldSearch) {
      return false;
    }
    if (this.isPriceReducedSearch != other.isPriceReducedSearch) {
      return false;
    }
    if (this.isPendingContingentListingsExcluded != other.isPendingContingentListingsExcluded) {
      return false;
    }
    if (this.isThreeDToursSearch != other.isThreeDToursSearch) {
      return false;
    }
    if (this.hasTourSearch != (other.hasTourSearch || other.isVirtualToursSearch)) {
      return false;
    }
    if (lotFeatures != null ? !lotFeatures.equals(other.lotFeatures)
        : other.lotFeatures != null) {
      return false;
    }
    if (lotSizeMin != other.lotSizeMin) {
      return false;
    }
    if (lotSizeMax != other.lotSizeMax) {
      return false;
    }
    if (isOpenHouseSearch != other.isOpenHouseSearch) {
      return false;
    }
    if (this.mNewConstructionSearch != other.mNewConstructionSearch) {
      return false;
    }
    if (mNewHomePlanSearch != other.mNewHomePlanSearch) {
      return false;
    }
    // HOA settings are ignored for sold searches; otherwise a null max or optional fee on this
    // side is not compared, so this null and other 300.0 still match.
    if (!isSoldSearch()) {
      if (mNoHOAFee != other.mNoHOAFee) {
        return false;
      }
      if (mHoaMaxFee != null) {
        if (!mHoaMaxFee.equals(other.mHoaMaxFee)) {
          return false;
        }
      }
      if (mHoaFeeOptional != null) {
        if (!mHoaFeeOptional.equals(other.mHoaFeeOptional)) {
          return false;
        }
      }
    }
    if (distressedTypes != null ? !distressedTypes.equals(other.distressedTypes) : other.distressedTypes != null) {
      return false;
    }

    if (seniorCommunityTypes != null ? !seniorCommunityTypes.equals(other.seniorCommunityTypes) : other.seniorCommunityTypes != null) {
      return false;
    }

    return true;
  }

  /**
   * Example: parking {A} and lot features {B} give "A,B", following the order built below.
   */
  public String getAllFeatureParamValues() {
    return Join.join(",", getAllFeatureParamValuesForHestia());
  }

  /**
   * Builds a new list on each call, ordered as parking, heating and cooling, lot, community and
   * home features, then New York amenities.
   */
  public List<String> getAllFeatureParamValuesForHestia() {
    final List<String> setList = Lists.newArrayList();
    if (parkingTypes != null) {
      for (final ParkingTypeSale parkingType : parkingTypes) {
        setList.add(parkingType.toString());
      }
    }
    if (heatingCoolingTypes != null) {
      for (final HeatingCoolingTypeSale heatingCoolingType : heatingCoolingTypes) {
        setList.add(heatingCoolingType.toString());
      }
    }
    if (lotFeatures != null) {
      for (final LotFeature lotFeature : lotFeatures) {
        setList.add(lotFeature.toString());
      }
    }
    if (communityFeatures != null) {
      for (final CommunityFeature communityFeature : communityFeatures) {
        setList.add(communityFeature.toString());
      }
    }
    if (homeFeatures != null) {
      for (final PropertyFeatureSale homeFeature : homeFeatures) {
        setList.add(homeFeature.toString());
      }
    }

    if (isNewYorkExperience) {
      if (mNewYorkAmenityFeatures != null) {
        for (final NewYorkAmenityFeatureSale haFeature : mNewYorkAmenityFeatures) {
          final String listFeature = haFeature.toString();
          // Amenity names already present from another family are skipped, so this step adds no
          // duplicates; the earlier families are added without that check.
          if (!setList.contains(listFeature)) {
            setList.add(listFeature);
          }
        }
      }
    }
    return setList;
  }

  /**
   * Returns the live set, so changes made through it alter this criteria and its equality and
   * hash.
   */
  public Set<CommunityFeature> getCommunityFeatures() {
    return communityFeatures;
  }

  @Override
  protected SortStyle[] getDefaultSortStyles() {
    // The sold check comes before MLS ID, so a sold MLS ID search gets the sold sort options.
    if (isSoldSearch) {
      return AbstractSortStyleOptions.getSoldSortOptions();
    } else if(isMlsIdSearch()){
      return AbstractSortStyleOptions.getMlsIdSortOptions();
    } else {
      return AbstractSortStyleOptions.getForSaleSortOptions();
    }
  }

  public Set<DistressedType> getDistressedTypes() {
    return distressedTypes;
  }

  public Integer getDownPrice() {
    return mDownPrice;
  }

  @Override
  public String getFormattedCriteria() {
    return SearchCriteriaDescriptor.getDescription(this);
  }

  @Override
  public String getFormattedDescriptionWithShortCriteria() {
    // Example: description "Austin, TX" and short criteria "3 beds | 2 baths" give "Austin, TX, 3
    // beds, 2 baths"; the replace runs over the whole result, location included.
    String result = getFormattedDescription();
    final String criteria = getShortFormattedCriteria();
    if (!TextUtils.isEmpty(criteria)) {
      result = result + ", " + criteria;
      result = result.replace(" |", ",");
    }
    return result;
  }

  @Override
  public String getFormattedResultDescription(int resultCount) {
    // A negative count means no count is shown: MLS ID searches return the location, and the rest
    // return empty text when the description is missing or equals the unknown-address text.
    if (resultCount < 0) {
      if (SearchMethod.MLSID.equals(getSearchMethod())) {
        return getFormattedDescription();
      }

      String searchDescription = getDescription();
      if (Strings.isEmpty(searchDescription) || searchDescription.equals(getUnknownAddressText())) {
        return "";
      } else {
        return getFormattedDescription();
      }
    }

    final String location = getFormattedDescription();
    final List<PropertyType> propertyTypes = getPropertyTypes();
    final Context context = getAppContext();
    final SearchMethod searchMethod = getSearchMethod();

    // Header precedence: address search, then sold, then land or farm types, else the default
    // for-sale home header.
    int headerId = R.plurals.srp_header_sell_home;
    if (searchMethod == SearchMethod.ADDRESS) {
      headerId = R.plurals.srp_header_address_search;
    } else if (isSoldSearch) {
      headerId = R.plurals.srp_header_sold_home;
    } else if (propertyTypes != null &&
        (propertyTypes.contains(PropertyType.land) || propertyTypes.contains(PropertyType.farm))) {
      headerId = R.plurals.srp_header_sell_property;
    }

    // resultCount picks the plural form and is also the first format argument, with the location
    // as the second.
    return context.getResources().getQuantityString(headerId, resultCount, resultCount, location);
  }

  public Set<HeatingCoolingTypeSale> getHeatingCoolingTypeSale() {
    return heatingCoolingTypes;
  }

  public HomeAge getHomeAgeMax() {
    return homeAgeMax;
  }

  public HomeAge getHomeAgeMin() {
    return homeAgeMin;
  }

  public Set<LotFeature> getLotFeatures() {
    return lotFeatures;
  }

  public LotSize getLotSizeMax() {
    return lotSizeMax;
  }

  public LotSize getLotSizeMin() {
    return lotSizeMin;
  }

  public Integer getMonthlyPrice() {
    return mMonthlyPrice;
  }

  public Set<NewYorkAmenityFeatureSale> getNewYorkAmenityFeatures() {
    return mNewYorkAmenityFeatures;
  }

  @Override
  public Boolean getNoHoaFee() {
    return mNoHOAFee;
  }

  public Set<ParkingTypeSale> getParkingTypeSale() {
    return parkingTypes;
  }

  public Set<PropertyFeatureSale> getPropertyFeatureSale() {
    return homeFeatures;
  }

  /**
   * Each call builds a new SaleSearchRequestBuilder that reads this criteria.
   */
  @Override
  public AbstractSearchRequestBuilder getRequestBuilder() {
    return new SaleSearchRequestBuilder(this);
  }

  public Set<SeniorCommunityType> getSeniorCommunityTypes() {
    return seniorCommunityTypes;
  }

  @Override
  public String getShortFormattedCriteria() {
    return SearchCriteriaDescriptor.getShortDescription(this);
  }

  /**
   * The has* checks call isEmpty directly and rely on the sets never being null, which holds
   * because the fields are initialized and the setters refill them in place.
   */
  public boolean hasCommunityCriteria() {
    return !communityFeatures.isEmpty();
  }

  public boolean hasHeatingCoolingType() {
    return !heatingCoolingTypes.isEmpty();
  }

  public boolean hasLotCriteria() {
    return !lotFeatures.isEmpty();
  }

  public boolean hasNewYorkAmenityFeatures() {
    return !mNewYorkAmenityFeatures.isEmpty();
  }

  public boolean hasParkingType() {
    return !parkingTypes.isEmpty();
  }

  public boolean hasPropertyCriteria() {
    return !homeFeatures.isEmpty();
  }

  @Override
  public int hashCode() {
    // Boolean fields add 1231 or 1237, the same values Boolean.hashCode uses, and null fields add
    // 0.
    final int prime = 31;

    int result = super.hashCode();

    result = (prime * result) + ((communityFeatures == null) ? 0 : communityFeatures.hashCode());
    result =
        (prime * result)
            + ((mNewYorkAmenityFeatures == null) ? 0 : mNewYorkAmenityFeatures.hashCode());
    result = (prime * result) + ((homeAgeMin == null) ? 0 : homeAgeMin.hashCode());
    result = (prime * result) + ((homeAgeMax == null) ? 0 : homeAgeMax.hashCode());
    result = (prime * result) + ((parkingTypes == null) ? 0 : parkingTypes.hashCode());
    result =
        (prime * result) + ((heatingCoolingTypes == null) ? 0 : heatingCoolingTypes.hashCode());
    result = (prime * result) + ((homeFeatures == null) ? 0 : homeFeatures.hashCode());
    result = (prime * result) + (isPriceReducedSearch ? 1231 : 1237);
    result = (prime * result) + (isThreeDToursSearch ? 1231 : 1237);
    result = (prime * result) + (hasTourSearch ? 1231 : 1237);
    result = (prime * result) + (isPendingContingentListingsExcluded ? 1231 : 1237);
    result = (prime * result) + (isSoldSearch ? 1231 : 1237);
    result = (prime * result) + ((lotFeatures == null) ? 0 : lotFeatures.hashCode());
    result = (prime * result) + ((lotSizeMin == null) ? 0 : lotSizeMin.hashCode());
    result = (prime * result) + ((lotSizeMax == null) ? 0 : lotSizeMax.hashCode());
    result = (prime * result) + (isOpenHouseSearch ? 1231 : 1237);
    result = (prime * result) + (mNewConstructionSearch ? 1231 : 1237);
    result = (prime * result) + (mNewHomePlanSearch == null ? 0 : distressedTypes.hashCode());
    result = (prime * result) + (distressedTypes == null ? 0 : distressedTypes.hashCode());
    result = (prime * result) + (seniorCommunityTypes == null ? 0 : seniorCommunityTypes.hashCode());
    result = (prime * result) + (mNoHOAFee == null ? 0 : mNoHOAFee.hashCode());
    result = (prime * result) + (mHoaMaxFee == null ? 0 : mHoaMaxFee.hashCode());
    result = (prime * result) + (mHoaFeeOptional == null ? 0 : mHoaFeeOptional.hashCode());

    return result;
  }

  @Override
  public boolean isAppIndexSupportedSearch() {
    // Any buy-specific range away from its default, any non-empty set or any active flag
    // disqualifies; only a search the base supports with every buy filter at its default
    // qualifies.
    if (!super.isAppIndexSupportedSearch() || lotSizeMin != DEFAULT_LOT_SIZE
      || lotSizeMax != DEFAULT_LOT_SIZE || homeAgeMin != DEFAULT_HOME_AGE
      || homeAgeMax != DEFAULT_HOME_AGE || distressedTypes.size() != 0 || seniorCommunityTypes.size() != 0
      || parkingTypes.size() != 0 || heatingCoolingTypes.size() != 0
      || homeFeatures.size() != 0 || lotFeatures.size() != 0
      || communityFeatures.size() != 0 || mNewYorkAmenityFeatures.size() != 0
      || isOpenHouseSearch || isSoldSearch || isPriceReducedSearch || isPendingContingentListingsExcluded
      || mNewConstructionSearch || isThreeDToursSearch || isVirtualToursSearch || hasTourSearch) {
      return false;
    }
    return true;
  }

  public boolean isNewConstruction() {
    return mNewConstructionSearch;
  }

  @Override
  public Boolean isNewHomePlanSearch() {
    return mNewHomePlanSearch;
  }

  @Override
  public boolean isOffmarketSearch() {
    return isOffmarketSearch;
  }

  public boolean isOpenHouseSearch() {
    return isOpenHouseSearch;
  }

  public boolean isPendingContingentListingsExcluded() {
    return isPendingContingentListingsExcluded;
  }

  public boolean isPriceReducedSearch() {
    return this.isPriceReducedSearch;
  }

  @Override
  public boolean isSavable(Boolean isLoggedIn) {
    // Savable only when the base allows it, the search is not a sold search, and neither senior
    // community option, show or hide, is chosen.
    if (super.isSavable(isLoggedIn) && !isSoldSearch && seniorCommunityTypes != null &&
        !seniorCommunityTypes.contains(SeniorCommunityType.senior_community) &&
        seniorCommunityTypes != null && !seniorCommunityTypes.contains(SeniorCommunityType.hide_senior_community)) {
      return true;
    }
    return false;
  }

  @Override
  public boolean isSoldSearch() {
    return isSoldSearch;
  }

  @Override
  public boolean quasiEquals(final Object mo) {
    // Base quasi-equality is checked first, then the full filter comparison, so two criteria that
    // differ only in fields filtersEquals skips still match.
    if (!super.quasiEquals(mo)) {
      return false;
    }

    return filtersEquals(mo);
  }

  /**
   * Clears and copies into the existing set so references from the getter see the new contents; a
   * null argument makes addAll throw NullPointerException after the clear, and passing the
   * getter's own set leaves it empty.
   */
  public void setCommunityFeatures(final Set<CommunityFeature> communityFeatures) {
    this.communityFeatures.clear();
    this.communityFeatures.addAll(communityFeatures);
  }

  public void setDaysSinceListingOnMarketFeature(DaysSinceListingOnMarketFeature daysSinceListingOnMarketFeature) {
    this.daysSinceListingOnMarketFeature = daysSinceListingOnMarketFeature;
  }

  /**
   * Same in-place refill as setCommunityFeatures, so distressedTypes stays the same EnumSet
   * instance.
   */
  public void setDistressedTypes(final Set<DistressedType> distressedTypes) {
    this.distressedTypes.clear();
    this.distressedTypes.addAll(distressedTypes);
  }

  public void setDownPrice(final Integer downPrice) {
    this.mDownPrice = downPrice;
  }

  public void setHeatingCoolingTypeSale(final Set<HeatingCoolingTypeSale> heatingCoolingTypes) {
    this.heatingCoolingTypes.clear();
    this.heatingCoolingTypes.addAll(heatingCoolingTypes);
  }

  @Override
  public void setHoaFeeOptional(final Double maxHoaFee) {
    this.mHoaFeeOptional = maxHoaFee;
  }

  @Override
  public void setHoaMaxFee(final Double maxHoaFee) {
    this.mHoaMaxFee = maxHoaFee;
  }

  public void setHomeAgeMax(final HomeAge homeAgeMax) {
    this.homeAgeMax = homeAgeMax;
  }

  public void setHomeAgeMin(final HomeAge homeAgeMin) {
    this.homeAgeMin = homeAgeMin;
  }

  public void setIsNewHomePlanSearch(Boolean mNewHomePlanSearch) {
    this.mNewHomePlanSearch = mNewHomePlanSearch;
  }

  public void setIsOpenHouseSearch(final boolean isOpenHouseSearch) {
    this.isOpenHouseSearch = isOpenHouseSearch;
  }

  public void setLotFeatures(final Set<LotFeature> lotFeatures) {
    this.lotFeatures.clear();
    this.lotFeatures.addAll(lotFeatures);
  }

  public void setLotSizeMax(final LotSize lotSizeMax) {
    this.lotSizeMax = lotSizeMax;
  }

  public void setLotSizeMin(final LotSize lotSizeMin) {
    this.lotSizeMin = lotSizeMin;
  }

  public void setMonthlyPrice(final Integer monthlyPrice) {
    this.mMonthlyPrice = monthlyPrice;
  }

  public void setNewConstruction(final boolean newConstruction) {
    this.mNewConstructionSearch = newConstruction;
  }

  public void setNewYorkAmenityFeatures(Set<NewYorkAmenityFeatureSale> amenities) {
    mNewYorkAmenityFeatures.clear();
    mNewYorkAmenityFeatures.addAll(amenities);
  }

  @Override
  public void setNoHoaFee(final Boolean noHoaFee) {
    this.mNoHOAFee = noHoaFee;
  }

  public void setOffmarketSearch(boolean isOffmarketSearch) {
    this.isOffmarketSearch = isOffmarketSearch;
  }

  public void setParkingTypeSale(final Set<ParkingTypeSale> parkingTypes) {
    this.parkingTypes.clear();
    this.parkingTypes.addAll(parkingTypes);
  }

  public void setPendingContingentListingsExcluded(final boolean isPendingContingentListingsExcluded) {
    this.isPendingContingentListingsExcluded = isPendingContingentListingsExcluded;
  }

  public void setPriceReducedSearch(final boolean isPriceReducedSearch) {
    this.isPriceReducedSearch = isPriceReducedSearch;
  }

  public void setPropertyFeatureSale(final Set<PropertyFeatureSale> homeFeatures) {
    this.homeFeatures.clear();
    this.homeFeatures.addAll(homeFeatures);
  }

  public void setSeniorCommunityTypes(final Set<SeniorCommunityType> seniorCommunityTypes) {
    this.seniorCommunityTypes.clear();
    this.seniorCommunityTypes.addAll(seniorCommunityTypes);
  }

  /**
   * Changing this flag changes getDefaultSortStyles and isSavable results; sort validation is not
   * rerun here.
   */
  public void setSoldSearch(boolean aSold) {
    isSoldSearch = aSold;
  }

  public void setThreeDToursSearch(boolean threeDToursSearch) {
    isThreeDToursSearch = threeDToursSearch;
  }

  /**
   * Sets the flag directly, whereas applySavedSearch derives it from the tours or virtual tours
   * flags.
   */
  public void setTourSearch(boolean tourSearch) {
    hasTourSearch = tourSearch;
  }

  @Override
  public boolean isFilterableSearch() {
    // These fixed answers mark the criteria as a filterable, for-sale, non-rental search.
    return true;
  }

  @Override
  public boolean isForSaleSearch() {
    return true;
  }

  @Override
  public boolean isRentalSearch() {
    return false;
  }
}
