/*
 * Builds the query for rental searches: it takes the shared form parameters and adds property
 * types, the listing date, rental features, pet policies and the rental status. The status is
 * forced to for_rent when the flavor shows only rentals; otherwise the inherited
 * address-suggestion logic runs first, and for_rent is used if it adds nothing.
 */
package com.belvelix.realtor.command;

import com.belvelix.realtor.flavor.FlavorConfig;
import com.belvelix.realtor.search.criteria.RentSearchCriteria;
import com.belvelix.realtor.util.Pair;
import com.belvelix.realtor_core.javalib.model.domain.enums.PetPolicy;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Strings;

import java.util.Date;
import java.util.List;
import java.util.Set;

public class RentalSearchRequestBuilder extends FormSearchRequestBuilder {
  /**
   * The same object the superclass holds, kept here with its rental type.
   */
  private RentSearchCriteria mSearchCriteria;

  public RentalSearchRequestBuilder(RentSearchCriteria searchCriteria) {
    super(searchCriteria);
    this.mSearchCriteria = searchCriteria;
  }

  @Override
  public List<Pair<String, String>> getQueryParams() {
    List<Pair<String, String>> params = super.getQueryParams();

    // cond_op is moved to the front of the property type list
    List<PropertyType> rentPropertyTypes = mSearchCriteria.getPropertyTypes();
    if (rentPropertyTypes != null && rentPropertyTypes.size() > 0) {

      // Moves cond_op to the head of the criteria's own list, so it comes first in prop_type.
      if (rentPropertyTypes.contains(PropertyType.cond_op)) {
        rentPropertyTypes.remove(PropertyType.cond_op);
        rentPropertyTypes.add(0, PropertyType.cond_op);
      }

      String propertyTypesString = Strings.toCommaSeparatedList(rentPropertyTypes);

      if (Strings.isNonEmpty(propertyTypesString)) {
        // MLS id searches send no property types.
        if (!mSearchCriteria.isMlsIdSearch()) {
          params.add(Pair.of("prop_type", propertyTypesString));
        }
      }
    }

    // An explicit date takes priority; otherwise new listings use now minus 14 days, at 86400000
    // ms a day, and the product still fits in an int. getUri appends listed_date_min without URI
    // encoding.
    if (!Strings.isEmpty(mSearchCriteria.getListedDateMin())) {
      params.add(Pair.of("listed_date_min", mSearchCriteria.getListedDateMin()));
    } else if (mSearchCriteria.isNewListing()) {
      params.add(Pair.of("listed_date_min", DateUtils.DateToString.getIso8601UtcTimezoneDateStr(new Date(System.currentTimeMillis() - 86400000 * 14))));
    }

    // Rental
    String rentalFeatureParamValues = mSearchCriteria.getRentalFeatureParamValues();
    if (Strings.isNonEmpty(rentalFeatureParamValues)) {
      params.add(Pair.of("mapi_community_features", rentalFeatureParamValues));
    }

    // Pets
    Set<PetPolicy> petPolicies = mSearchCriteria.getPetPolicies();
    // getPetPolicies must not return null; each selected policy adds its own true flag.
    if (petPolicies.contains(PetPolicy.allows_dogs)) {
      params.add(Pair.of("allows_dogs", "true"));
    }
    if (petPolicies.contains(PetPolicy.allows_cats)) {
      params.add(Pair.of("allows_cats", "true"));
    }
    if (petPolicies.contains(PetPolicy.no_pets_allowed)) {
      params.add(Pair.of("no_pets_allowed", "true"));
    }
    if (petPolicies.contains(PetPolicy.no_pet_policy)) {
      params.add(Pair.of("no_pet_policy", "true"));
    }

    Pair<String, String> prop_status = Pair.of("prop_status", "for_rent");
    if(FlavorConfig.showOnlyRentalSearches()) {
      params.add(prop_status);
    } else {
      boolean pairAdded = super.addPropStatusParam(params);
      if(!pairAdded) {
        params.add(prop_status);
      }
    }
    return params;
  }
}
