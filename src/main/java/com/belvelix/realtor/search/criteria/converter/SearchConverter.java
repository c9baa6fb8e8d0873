/*
 * Converts a SearchFilter into a FormSearchCriteria for either a rental or a sale search.
 * fromSearchFilter picks the criteria subtype from the property status and MLS id. It passes a
 * builder copy of the filter to a subtype-specific apply overload, then sets sort, location and
 * description, and ends with a shared apply overload. Every setter inside the apply overloads is
 * guarded by a null, emptiness or day_0 check, so an unset filter field leaves the value from the
 * factory method in place.
 */
package com.belvelix.realtor.search.criteria.converter;

import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.BuySearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.criteria.RentSearchCriteria;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.DaysSinceListingOnMarketFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.DistressedType;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeAge;
import com.belvelix.realtor_core.javalib.model.domain.enums.PetPolicy;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.SeniorCommunityType;
import com.belvelix.realtor_core.utils.Strings;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Has no fields. Every method is static and works only on its arguments, so the class holds no
 * state between calls.
 */
public class SearchConverter {

  /**
   * Sets the fields that rental and sale criteria share. fromSearchFilter calls it only after
   * setLocationCriteria, so the radius reaches the location criteria the result keeps. Called
   * earlier, the radius would land on whatever location criteria the object held before, and that
   * would then be replaced.
   */
  private static void apply(SearchFilterBuilder searchFilterBuilder, FormSearchCriteria criteria) {

    // The radius is silently dropped when no location criteria is attached.
    if (searchFilterBuilder.getRadius() != null && criteria.getLocationCriteria() != null) {
      criteria.getLocationCriteria().setRadius(searchFilterBuilder.getRadius());
    }

    // An empty listed-date string counts as unset, the same as null.
    if (Strings.isNonEmpty(searchFilterBuilder.getListedDateMinUtcTimeZoneString())) {
      criteria.setListedDateMin(searchFilterBuilder.getListedDateMinUtcTimeZoneString());
    }

    if (searchFilterBuilder.getStartDate() == null && searchFilterBuilder.getDaysSinceListingOnMarket() != null
        && searchFilterBuilder.getDaysSinceListingOnMarket() != DaysSinceListingOnMarketFeature.day_0) {
      // As in the subtype methods, a startDate takes precedence and day_0 is treated as unset.
      criteria.setDaysOnMarket(searchFilterBuilder.getDaysSinceListingOnMarket().getDays());
    }

    // An empty MLS id is ignored, so it never clears a value set by forMlsid.
    if (Strings.isNonEmpty(searchFilterBuilder.getMlsId())) {
      criteria.setMlsId(searchFilterBuilder.getMlsId());
    }
  }

  /**
   * verbose mapping of SearchFilter to build AbstractSearchCriteria.
   *
   * <p>
   * Leverage {@link AbstractSearchCriteria#forDefaultSaleSearch()} and
   * {@link AbstractSearchCriteria#forDefaultRentalSearch()} to get the default BuySearchCriteria or
   * RentSearchCriteria object, then set SearchCriteria-specific properties on the object.
   */
  public static AbstractSearchCriteria fromSearchFilter(SearchFilter nonNormalizedSearchFilter) {
    // All apply overloads read their inputs from this builder. The MLS id, sort order and
    // description below are read from the filter itself.
    SearchFilterBuilder searchFilterBuilder = nonNormalizedSearchFilter.getBuilderCopy();

    // Built before the subtype is chosen and attached only after the subtype apply step, so it
    // replaces any location criteria the factory default carried.
    LocationSearchCriteria locationSearchCriteria = LocationSearchCriteria.createLocationCriteriaFrom(nonNormalizedSearchFilter);
    // Declared as FormSearchCriteria, so the final apply call resolves to the shared overload
    // whatever subtype is assigned here.
    FormSearchCriteria criteria;

    // Rental status wins over an MLS id. A for_rent filter with an MLS id still gets a default
    // rental search, and the MLS id reaches it only through the shared apply step.
    if (PropertyStatus.for_rent.equals(searchFilterBuilder.getPropertyStatus())) {
      criteria = AbstractSearchCriteria.forDefaultRentalSearch();
      // The cast makes Java pick the RentSearchCriteria overload at compile time. Without it the
      // FormSearchCriteria overload would be chosen, because overloads are resolved by declared
      // type, not runtime type.
      apply(searchFilterBuilder, (RentSearchCriteria) criteria);
    } else if (Strings.isNonEmpty(nonNormalizedSearchFilter.mlsId)) {
      // A non-rental filter with a non-empty MLS id starts from forMlsid instead of the default
      // sale search, then gets the same sale-field mapping.
      criteria = AbstractSearchCriteria.forMlsid(nonNormalizedSearchFilter.mlsId);
      apply(searchFilterBuilder, (BuySearchCriteria) criteria);
    } else {
      criteria = AbstractSearchCriteria.forDefaultSaleSearch();
      apply(searchFilterBuilder, (BuySearchCriteria) criteria);
    }

    String sortOrderFromMapiParam = nonNormalizedSearchFilter.mapiSortOrder;
    // The sort style changes only when the filter carries a sort parameter; otherwise the
    // factory's sort style stays.
    if (sortOrderFromMapiParam != null) {
      criteria.setSortStyle(SortStyle.lookupByParamValue(sortOrderFromMapiParam));
    }

    // Must precede the shared apply call below, which writes the filter's radius into this
    // location criteria.
    criteria.setLocationCriteria(locationSearchCriteria);
    criteria.setDescription(nonNormalizedSearchFilter.toDescriptionText());
    // This runs after the subtype apply, so its daysOnMarket and listedDateMin win. A
    // daysSinceListingOnMarket is applied here only when no startDate is set.
    apply(searchFilterBuilder, criteria);

    return criteria;
  }

  /**
   * Copies the sale-specific filter fields into sale criteria. A null filter field leaves the
   * criteria's current value untouched.
   */
  private static void apply(SearchFilterBuilder searchFilterBuilder, BuySearchCriteria criteria) {

    // "not for sale" means do an off-market or recently sold search
    if (PropertyStatus.not_for_sale.equals(searchFilterBuilder.getPropertyStatus())) {
      // A null recentlySold counts as false, so a not_for_sale filter without it becomes an
      // off-market search rather than a sold search.
      if (searchFilterBuilder.isRecentlySold() != null && searchFilterBuilder.isRecentlySold()) {
        criteria.setSoldSearch(true);
      } else {
        criteria.setOffmarketSearch(true);
      }
    }

    // The foreclosure flag is tri-state. True keeps only foreclosures, false hides them, and null
    // leaves distressed types alone. When set, the one-element set replaces any distressed types
    // already on the criteria.
    if (searchFilterBuilder.isForeclosure() != null && searchFilterBuilder.isForeclosure()) {
      criteria.setDistressedTypes(new HashSet<>(Arrays.asList(DistressedType.foreclosure)));
    }

    if (searchFilterBuilder.isForeclosure() != null && !searchFilterBuilder.isForeclosure()) {
      criteria.setDistressedTypes(new HashSet<>(Arrays.asList(DistressedType.hide_foreclosure)));
    }

    // Same tri-state rule as foreclosure. True gives {senior_community}, false gives
    // {hide_senior_community}, null changes nothing.
    if (searchFilterBuilder.isSeniorCommunity() != null && searchFilterBuilder.isSeniorCommunity()) {
      criteria.setSeniorCommunityTypes(new HashSet<>(Arrays.asList(SeniorCommunityType.senior_community)));
    }

    if (searchFilterBuilder.isSeniorCommunity() != null && !searchFilterBuilder.isSeniorCommunity()) {
      criteria.setSeniorCommunityTypes(new HashSet<>(Arrays.asList(SeniorCommunityType.hide_senior_community)));
    }

    // Unlike the tri-state sets above, false is passed straight through, so it explicitly turns
    // the 3D-tour search off.
    if (searchFilterBuilder.isMatterport() != null) {
      criteria.setThreeDToursSearch(searchFilterBuilder.isMatterport());
    }

    // This runs when either tour flag is present, and a tour search is requested when either
    // flag is true.
    if (searchFilterBuilder.hasTour() != null || searchFilterBuilder.hasVirtualTour() != null) {
      criteria.setTourSearch(Boolean.TRUE.equals(searchFilterBuilder.hasTour()) || Boolean.TRUE.equals(searchFilterBuilder.hasVirtualTour()));
    }

    if (searchFilterBuilder.isNewConstruction() != null) {
      criteria.setNewConstruction(searchFilterBuilder.isNewConstruction());
    }

    if (searchFilterBuilder.isNewListingsOnly() != null) {
      criteria.setNewListing(searchFilterBuilder.isNewListingsOnly());
    }

    if (searchFilterBuilder.getPropertyTypes() != null) {
      criteria.setPropertyTypes(searchFilterBuilder.getPropertyTypes());
    }

    if (searchFilterBuilder.getPropertySubTypes() != null) {
      criteria.setPropertySubTypes(searchFilterBuilder.getPropertySubTypes());
    }

    if (searchFilterBuilder.getCommunityFeatures() != null) {
      // The features are copied into a new HashSet before being handed to the criteria.
      criteria.setCommunityFeatures(new HashSet<>(searchFilterBuilder.getCommunityFeatures()));
    }

    // if startDate is set, that takes precedent over daysOnMarket
    if (searchFilterBuilder.getStartDate() != null) {
      // bestGuess turns the start date into a DaysSinceListingOnMarketFeature. In the other
      // branch, day_0 is skipped, so a zero-day value never replaces the criteria's existing
      // feature.
      criteria.setDaysSinceListingOnMarketFeature(DaysSinceListingOnMarketFeature.bestGuess(searchFilterBuilder.getStartDate()));
    } else if (searchFilterBuilder.getDaysSinceListingOnMarket() != null && searchFilterBuilder.getDaysSinceListingOnMarket() != DaysSinceListingOnMarketFeature.day_0) {
      criteria.setDaysSinceListingOnMarketFeature(searchFilterBuilder.getDaysSinceListingOnMarket());
    }

    if (searchFilterBuilder.getBedsMin() != null) {
      criteria.setMinBeds(searchFilterBuilder.getBedsMin());
    }
    if (searchFilterBuilder.getBedsMax() != null) {
      criteria.setMaxBeds(searchFilterBuilder.getBedsMax());
    }

    if (searchFilterBuilder.getBathsMin() != null) {
      // intValue drops any fractional part, so a minimum of 2.5 baths is stored as 2.
      criteria.setMinBaths(searchFilterBuilder.getBathsMin().intValue());
    }

    // Either age bound may be set alone; the other keeps whatever the criteria already held.
    if (searchFilterBuilder.getMinimumHomeAge() != null || searchFilterBuilder.getMaximumHomeAge() != null) {
      HomeAge minimumHomeAgeMonths = searchFilterBuilder.getMinimumHomeAge();
      HomeAge maximumHomeAgeMonth = searchFilterBuilder.getMaximumHomeAge();

      if (minimumHomeAgeMonths != null) {
        criteria.setHomeAgeMin(minimumHomeAgeMonths);
      }

      if (maximumHomeAgeMonth != null) {
        criteria.setHomeAgeMax(maximumHomeAgeMonth);
      }

    }

    if (searchFilterBuilder.getOpenHouseDateMin() != null) {
      criteria.setIsOpenHouseSearch(searchFilterBuilder.getOpenHouseDateMin() == null ? false : true);
    }

    if (searchFilterBuilder.getMinimumHomeSize() != null) {
      // Home size options are reduced to plain square-foot numbers through getSqFt, and the
      // maximum below is handled the same way.
      criteria.setListingSquareFeetMin(searchFilterBuilder.getMinimumHomeSize().getSqFt());
    }

    if (searchFilterBuilder.getMaximumHomeSize() != null) {
      criteria.setListingSquareFeetMax(searchFilterBuilder.getMaximumHomeSize().getSqFt());
    }

    if (searchFilterBuilder.getPriceMin() != null) {
      criteria.setMinPrice(searchFilterBuilder.getPriceMin());
    }

    if (searchFilterBuilder.getPriceMax() != null) {
      criteria.setMaxPrice(searchFilterBuilder.getPriceMax());
    }

    if (searchFilterBuilder.getMinimumLotSize() != null) {
      criteria.setLotSizeMin(searchFilterBuilder.getMinimumLotSize());
    }

    if (searchFilterBuilder.getMaximumLotSize() != null) {
      criteria.setLotSizeMax(searchFilterBuilder.getMaximumLotSize());
    }

    if (searchFilterBuilder.getLotFeatures() != null) {
      criteria.setLotFeatures(new HashSet<>(searchFilterBuilder.getLotFeatures()));
    }

    if (searchFilterBuilder.getParkingTypesSale() != null) {
      criteria.setParkingTypeSale(new HashSet<>(searchFilterBuilder.getParkingTypesSale()));
    }

    if (searchFilterBuilder.getHeatingCoolingTypesSale() != null) {
      criteria.setHeatingCoolingTypeSale(new HashSet<>(searchFilterBuilder.getHeatingCoolingTypesSale()));
    }

    if (searchFilterBuilder.getPropertyFeaturesSale() != null) {
      criteria.setPropertyFeatureSale(new HashSet<>(searchFilterBuilder.getPropertyFeaturesSale()));
    }

    if (searchFilterBuilder.getNewYorkAmenityFeatureSale() != null) {
      criteria.setNewYorkAmenityFeatures(new HashSet<>(searchFilterBuilder.getNewYorkAmenityFeatureSale()));
    }

    if (searchFilterBuilder.isNewConstruction() != null) {
      criteria.setNewConstruction(searchFilterBuilder.isNewConstruction());
    }

    // Passed through as given, so an explicit false overwrites the criteria's current pending and
    // contingent setting.
    if (searchFilterBuilder.getExcludePending() != null) {
      criteria.setPendingContingentListingsExcluded(searchFilterBuilder.getExcludePending());
    }

    if (searchFilterBuilder.getPriceReduced() != null) {
      criteria.setPriceReducedSearch(searchFilterBuilder.getPriceReduced());
    }

    if (searchFilterBuilder.getNoHoaFee() != null) {
      criteria.setNoHoaFee(searchFilterBuilder.getNoHoaFee());
    }

    if (searchFilterBuilder.getHoaMaxFee() != null) {
      criteria.setHoaMaxFee(searchFilterBuilder.getHoaMaxFee());
    }

    if (searchFilterBuilder.getHoaFeeOptional() != null) {
      criteria.setHoaFeeOptional(searchFilterBuilder.getHoaFeeOptional());
    }

  }

  /**
   * Copies the rental-specific filter fields. Rental criteria take a numeric daysOnMarket rather
   * than the feature enum, so both day branches below convert through getDays.
   */
  private static void apply(SearchFilterBuilder searchFilterBuilder, RentSearchCriteria criteria) {

    if (searchFilterBuilder.getBedsMin() != null) {
      criteria.setMinBeds(searchFilterBuilder.getBedsMin());
    }

    if (searchFilterBuilder.getBedsMax() != null) {
      criteria.setMaxBeds(searchFilterBuilder.getBedsMax());
    }

    if (searchFilterBuilder.getBathsMin() != null) {
      criteria.setMinBaths(searchFilterBuilder.getBathsMin().intValue());
    }

    if (searchFilterBuilder.isNewListingsOnly() != null) {
      criteria.setNewListing(searchFilterBuilder.isNewListingsOnly());
    }

    // if startDate is set, that takes precedent over daysOnMarket

    if (searchFilterBuilder.getStartDate() != null) {
      // The start date is first mapped by bestGuess to a feature, then to that feature's day
      // count. A non-null start date means daysSinceListingOnMarket is ignored here.
      criteria.setDaysOnMarket(DaysSinceListingOnMarketFeature.bestGuess(searchFilterBuilder.getStartDate()).getDays());
    } else if (searchFilterBuilder.getDaysSinceListingOnMarket() != null && searchFilterBuilder.getDaysSinceListingOnMarket() != DaysSinceListingOnMarketFeature.day_0) {
      criteria.setDaysOnMarket(searchFilterBuilder.getDaysSinceListingOnMarket().getDays());
    }

    if (searchFilterBuilder.getPropertyTypes() != null) {
      criteria.setPropertyTypes(searchFilterBuilder.getPropertyTypes());
    }

    if (searchFilterBuilder.getPropertyFeaturesRent() != null) {
      criteria.setPropertyFeatureRent(new HashSet<>(searchFilterBuilder.getPropertyFeaturesRent()));
    }

    if (searchFilterBuilder.getNewYorkAmenityFeatureRent() != null) {
      criteria.setNewYorkAmenityFeatures(new HashSet<>(searchFilterBuilder.getNewYorkAmenityFeatureRent()));
    }

    if (searchFilterBuilder.getMinimumHomeSize() != null) {
      // As in the sale mapping, home size options become plain square-foot numbers.
      criteria.setListingSquareFeetMin((searchFilterBuilder.getMinimumHomeSize().getSqFt()));
    }

    if (searchFilterBuilder.getMaximumHomeSize() != null) {
      criteria.setListingSquareFeetMax((searchFilterBuilder.getMaximumHomeSize().getSqFt()));
    }

    if (searchFilterBuilder.getPriceMin() != null) {
      criteria.setMinPrice(searchFilterBuilder.getPriceMin());
    }

    if (searchFilterBuilder.getPriceMax() != null) {
      criteria.setMaxPrice(searchFilterBuilder.getPriceMax());
    }

    // Starts empty and fills from the four pet flags below. A null flag is treated the same as
    // false.
    Set<PetPolicy> acceptableSearchCriteriaPetPolicies = new HashSet<>();

    // The following if-statements compose a set of allowed pet policies then assign the set as a criteria filter.
    // "no pet policy" and "no pets allowed" are only added when neither cats nor dogs were selected.
    if (searchFilterBuilder.getCats() != null && searchFilterBuilder.getCats() == true) {
      acceptableSearchCriteriaPetPolicies.add(PetPolicy.allows_cats);
    }

    if (searchFilterBuilder.getDogs() != null && searchFilterBuilder.getDogs() == true) {
      acceptableSearchCriteriaPetPolicies.add(PetPolicy.allows_dogs);
    }

    if (searchFilterBuilder.getNoPetPolicy() != null
        && searchFilterBuilder.getNoPetPolicy() == true
        && !acceptableSearchCriteriaPetPolicies.contains(PetPolicy.allows_cats)
        && !acceptableSearchCriteriaPetPolicies.contains(PetPolicy.allows_dogs)) {

      acceptableSearchCriteriaPetPolicies.add(PetPolicy.no_pet_policy);
    }

    if (searchFilterBuilder.getNoPetsAllowed() != null
        && searchFilterBuilder.getNoPetsAllowed() == true
        && !acceptableSearchCriteriaPetPolicies.contains(PetPolicy.allows_cats)
        && !acceptableSearchCriteriaPetPolicies.contains(PetPolicy.allows_dogs)) {

      acceptableSearchCriteriaPetPolicies.add(PetPolicy.no_pets_allowed);
    }

    // Example: cats true and noPetsAllowed true give {allows_cats}. Only noPetPolicy and
    // noPetsAllowed true give {no_pet_policy, no_pets_allowed}. With every flag null or false the
    // set stays empty and is not applied, so the criteria keeps its current pet policy.
    if (acceptableSearchCriteriaPetPolicies.size() > 0) {
      criteria.setPetPolicy(acceptableSearchCriteriaPetPolicies);
    }

  }

}
