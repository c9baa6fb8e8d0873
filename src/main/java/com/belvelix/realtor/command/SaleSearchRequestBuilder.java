/*
 * Builds the query for sale, sold and off-market searches by adding buy-only filters to the shared
 * form parameters. getQueryParams calls helpers for lot size, home age, listing date, property
 * types, status and open houses in turn, then adds flags for pending, price reductions, features,
 * tours, school catchment, foreclosures, senior communities, new construction and HOA fees. The
 * properties flag is set in the constructor from the sold setting, and the status override reads
 * it. A filter that is unset, null or Any adds no parameter.
 */
package com.belvelix.realtor.command;

import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.BuySearchCriteria;
import com.belvelix.realtor.util.Pair;
import com.belvelix.realtor_core.javalib.model.domain.enums.DistressedType;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeAge;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertySubType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.enums.SeniorCommunityType;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Strings;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public class SaleSearchRequestBuilder extends FormSearchRequestBuilder {

  private static final String FALSE = "false";
  private static final String TRUE = "true";

  /**
   * The same object the superclass holds, kept here with its buy type.
   */
  private BuySearchCriteria mSearchCriteria;

  public SaleSearchRequestBuilder(BuySearchCriteria searchCriteria) {
    super(searchCriteria);
    mSearchCriteria = searchCriteria;
    // Only sold searches turn on the properties flag, which addPropStatusParam reads.
    setPropertiesSearch(searchCriteria.isSoldSearch());
  }

  private void addDateParams(List<Pair<String, String>> params) {
    // An explicit date takes priority; otherwise new listings use now minus 14 days, written as an
    // ISO-8601 UTC string.
    if (!Strings.isEmpty(mSearchCriteria.getListedDateMin())) {
      params.add(Pair.of("listed_date_min", mSearchCriteria.getListedDateMin()));
    } else if (mSearchCriteria.isNewListing()) {
      params.add(Pair.of("listed_date_min", DateUtils.DateToString.getIso8601UtcTimezoneDateStr(new Date(System.currentTimeMillis() - 86400000 * 14))));
    }
  }

  private void addLotParams(List<Pair<String, String>> params) {
    LotSize minLotSize = mSearchCriteria.getLotSizeMin();
    // A missing or Any lot size sends no bound for that side.
    if (minLotSize != null && minLotSize != LotSize.Any) {
      params.add(Pair.of("lot_sqft_min", String.valueOf(minLotSize.getLotSize())));
    }

    LotSize maxLotSize = mSearchCriteria.getLotSizeMax();
    if (maxLotSize != null && maxLotSize != LotSize.Any) {
      params.add(Pair.of("lot_sqft_max", String.valueOf(maxLotSize.getLotSize())));
    }
  }

  private void addOpenHouseParams(List<Pair<String, String>> params) {
    if (mSearchCriteria.isOpenHouseSearch()) {
      // The window runs from local midnight today to 14 days later, and both ends are written as
      // ISO-8601 UTC strings.
      final Date today = DateUtils.CreateDate.getMidnightMorningLocalTimeZone();
      params.add(Pair.of("open_house_date_min", DateUtils.DateToString.getIso8601UtcTimezoneDateStr(today)));

      final long fourteenDays = 86400000 * 14;
      final Date future = new Date(today.getTime() + fourteenDays);
      params.add(Pair.of("open_house_date_max", DateUtils.DateToString.getIso8601UtcTimezoneDateStr(future)));
      params.add(Pair.of("has_open_house", "true"));
    }
  }

  private void addPropertyAgeParams(List<Pair<String, String>> params) {
    HomeAge minHomeAge = mSearchCriteria.getHomeAgeMin();
    // A missing or Any age sends no bound; otherwise the year that the enum gives is sent.
    if (minHomeAge != null && minHomeAge != HomeAge.any) {
      params.add(Pair.of("age_min", String.valueOf(minHomeAge.getYear())));
    }

    HomeAge maxHomeAge = mSearchCriteria.getHomeAgeMax();
    if (maxHomeAge != null && maxHomeAge != HomeAge.any) {
      params.add(Pair.of("age_max", String.valueOf(maxHomeAge.getYear())));
    }
  }

  private void addPropertyTypeParams(List<Pair<String, String>> params) {
    // MLS id searches send neither prop_type nor prop_sub_type.
    if (mSearchCriteria.isMlsIdSearch()) {
      return;
    }
    List<PropertyType> propertyTypes = mSearchCriteria.getPropertyTypes();
    List<PropertySubType> propertySubTypes = mSearchCriteria.getPropertySubTypes();

    if (isNotEmpty(propertyTypes)) {
      String propertyTypesString = Strings.toCommaSeparatedList(propertyTypes);
      // condo is added to the property types whenever sub types are selected
      if (isNotEmpty(propertySubTypes)) {
        // Only added when condo is not already listed: a type list that renders as single_family,
        // with sub types chosen, becomes single_family,condo. With no property types at all, the
        // sub types are sent on their own.
        if (!propertyTypes.contains(PropertyType.condo)) {
          if (Strings.isNonEmpty(propertyTypesString)) {
            propertyTypesString += ",";
          }
          propertyTypesString += "condo";
        }
      }
      if (Strings.isNonEmpty(propertyTypesString)) {
        params.add(Pair.of("prop_type", propertyTypesString));
      }
    }

    if (isNotEmpty(propertySubTypes)) {
      params.add(Pair.of("prop_sub_type", Strings.toCommaSeparatedList(propertySubTypes)));
    }
  }

  /**
   * A null collection counts as empty.
   */
  private static boolean isNotEmpty(final Collection collection) {
    return collection != null && !collection.isEmpty();
  }

  @Override
  boolean addPropStatusParam(List<Pair<String, String>> params) {
    // The inherited address-suggestion status takes precedence.
    if(super.addPropStatusParam(params)) {
      return true;
    }

    // When the properties flag is on, the search sends not_for_sale, and the recently-sold flag
    // follows the sold and off-market settings.
    if (isPropertiesSearch()) {
      params.add(Pair.of("prop_status", "not_for_sale"));

      if (mSearchCriteria.isSoldSearch()) {
        params.add(Pair.of("is_recently_sold", "true"));
      }
      if (mSearchCriteria.isOffmarketSearch()) {
        params.add(Pair.of("is_recently_sold", "false"));
      }

      return true;
    }

    // Plain for-sale searches outside the address case add no prop_status at all.
    return false;
  }

  @Override
  public List<Pair<String, String>> getQueryParams() {
    List<Pair<String, String>> params = super.getQueryParams();

    addLotParams(params);
    addPropertyAgeParams(params);
    addDateParams(params);
    addPropertyTypeParams(params);
    // The return value is ignored here; only the parameters it appends matter.
    addPropStatusParam(params);
    addOpenHouseParams(params);

    if (mSearchCriteria.isPendingContingentListingsExcluded()) {
      params.add(Pair.of("is_pending", FALSE));
      params.add(Pair.of("is_contingent", FALSE));
    }

    if (mSearchCriteria.isPriceReducedSearch()) {
      params.add(Pair.of("reduced", TRUE));
    }

    String allFeatureParamValues = mSearchCriteria.getAllFeatureParamValues();
    if (Strings.isNonEmpty(allFeatureParamValues)) {
      params.add(Pair.of("features", allFeatureParamValues));
    }

    if (mSearchCriteria.isThreeDToursSearch()) {
      params.add(Pair.of("is_matterports", TRUE));
    }

    if (mSearchCriteria.isTourSearch() || mSearchCriteria.isVirtualToursSearch()) {
      params.add(Pair.of("has_tour", TRUE));
    }

    if (mSearchCriteria.getSearchMethod() == SearchMethod.SCHOOL && mSearchCriteria.getSelectedSuggestion() != null && mSearchCriteria.getSelectedSuggestion().hasCatchment()) {
      params.add(Pair.of("has_catchment", TRUE));
    }

    // getDistressedTypes must not return null. Selecting both foreclosure and hide_foreclosure
    // sends is_foreclosure twice, first true and then false.
    for (DistressedType distressedType : mSearchCriteria.getDistressedTypes()) {
      if (distressedType == DistressedType.foreclosure) {
        params.add(Pair.of("is_foreclosure", TRUE));
      }

      if (distressedType == DistressedType.hide_foreclosure) {
        params.add(Pair.of("is_foreclosure", FALSE));
        params.add(Pair.of("hide_foreclosure", TRUE));
      }

    }

    // Null means no senior filter; each selected type adds its own flag.
    if (mSearchCriteria.getSeniorCommunityTypes() != null) {
      for (SeniorCommunityType seniorCommunityType : mSearchCriteria.getSeniorCommunityTypes()) {

        if (seniorCommunityType == SeniorCommunityType.senior_community) {
          params.add(Pair.of("is_senior_community", TRUE));
        }

        if (seniorCommunityType == SeniorCommunityType.hide_senior_community) {
          params.add(Pair.of("hide_senior_community", TRUE));
        }
      }
    }

    if (mSearchCriteria.isNewConstruction()) {
        params.add(Pair.of("is_new_construction", "true"));
    }

    // These are boxed values: null leaves the parameter out, and otherwise the value is sent
    // through toString.
    if (mSearchCriteria.isNewHomePlanSearch() != null) {
      params.add(Pair.of("is_new_plan", mSearchCriteria.isNewHomePlanSearch().toString()));
    }

    if (mSearchCriteria.getNoHoaFee() != null) {
      params.add(Pair.of("no_hoa_fee", mSearchCriteria.getNoHoaFee().toString()));
    }

    if (mSearchCriteria.getHoaMaxFee() != null) {
      params.add(Pair.of("hoa_fee_max", mSearchCriteria.getHoaMaxFee().toString()));
    }

    if (mSearchCriteria.getHoaFeeOptional() != null) {
      params.add(Pair.of("hoa_fee_optional", mSearchCriteria.getHoaFeeOptional().toString()));
    }

    return params;
  }

  @Override
  public void setPropertiesSearch(boolean isPropertiesSearch) {
    super.setPropertiesSearch(isPropertiesSearch);
  }
}
