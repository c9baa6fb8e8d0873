/*
 * Turns form search criteria into the query parameters that rent and sale searches share: paging,
 * radius, location, county, sort, price, beds, baths and square feet, ending with
 * schema=mapsearch. Subclasses call getQueryParams first and append their own parameters to the
 * list it returns. The location part is handed to the location criteria's search method, along
 * with the saving-mode flag and whether a buy search is for sale. addPropStatusParam picks the
 * property status from an address suggestion or from the criteria type, and reports whether it
 * added the status itself.
 */
package com.belvelix.realtor.command;

import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.BuySearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.criteria.RentSearchCriteria;
import com.belvelix.realtor.util.Pair;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.utils.Strings;

import java.util.List;

public abstract class FormSearchRequestBuilder extends AbstractSearchRequestBuilder {

  private static final String PROP_STATUS = "prop_status";
  private static final String IS_RECENTLY_SOLD = "is_recently_sold";

  /**
   * Read on every getQueryParams call; its radius is overwritten for a while during the build and
   * then put back.
   */
  private FormSearchCriteria mSearchCriteria;
  /**
   * Passed to the location search method when it builds its parameters; it stays false unless
   * setInSavingMode is called.
   */
  private boolean mInSavingMode;

  public FormSearchRequestBuilder(FormSearchCriteria searchCriteria) {
    this.mSearchCriteria = searchCriteria;
  }

  @Override
  public List<Pair<String, String>> getQueryParams() {
    List<Pair<String, String>> params = super.getQueryParams();

    int pageNumber = mSearchCriteria.getPageNumber();
    // Pages count from 1, so page 3 with a page size of 20 gives offset 40; page 0 or below gives
    // a negative value, which is clamped to 0.
    int offset = (pageNumber - 1) * mSearchCriteria.getPageSize();
    offset = offset < 0 ? 0 : offset;
    params.add(Pair.of("offset", String.valueOf(offset)));
    params.add(Pair.of("limit", String.valueOf(mSearchCriteria.getPageSize())));

    float radius = mSearchCriteria.getRadius();
    float persistRadius = radius;
    // A radius search with no radius set sends 1 instead, so a stored 0 becomes radius=1; every
    // other search keeps the stored value.
    if (mSearchCriteria.getSearchMethod() == SearchMethod.RADIUS && mSearchCriteria.getRadius() == 0.0f) {
      radius = 1.0f;
    } else {
      radius = mSearchCriteria.getRadius();
    }
    // no radius is sent for MLS id, address or state searches;
    // the radius is set only while the location params are built and restored afterwards
   if (!(mSearchCriteria.isMlsIdSearch()
            || mSearchCriteria.getSearchMethod() == SearchMethod.ADDRESS
            || mSearchCriteria.getSearchMethod() == SearchMethod.STATE) && radius > 0) {
      mSearchCriteria.setRadius(radius);
      params.add(Pair.of("radius", ListingFormatters.formatSearchRadius(radius)));
    }

    // address searches send the mpr id of the selected suggestion
    if (mSearchCriteria.getSearchMethod() == SearchMethod.ADDRESS
        && mSearchCriteria.getSelectedSuggestion() != null
        && Strings.isNonEmpty(mSearchCriteria.getSelectedSuggestion().getMprId())) {
      params.add(Pair.of("mpr_id", mSearchCriteria.getSelectedSuggestion().getMprId()));
    }

    LocationSearchCriteria locationCriteria = mSearchCriteria.getLocationCriteria();
    if (locationCriteria.getSearchMethod() != null) {
      // Only a buy search that is neither off-market nor sold counts as for sale; rent criteria
      // always pass false.
      boolean isForSale = false;
      if (mSearchCriteria instanceof BuySearchCriteria) {
        BuySearchCriteria buySearchCriteria = (BuySearchCriteria) mSearchCriteria;
        isForSale = !buySearchCriteria.isOffmarketSearch() && !buySearchCriteria.isSoldSearch();
      }
      locationCriteria.getSearchMethod().addQueryParams(
          locationCriteria, params, mInSavingMode, isForSale);
    }
    // Runs whether or not the radius was overwritten, so the criteria leave this method holding
    // the radius they came in with.
    mSearchCriteria.setRadius(persistRadius);

    // Handle the CITY search method
    if (mSearchCriteria.getSearchMethod() == SearchMethod.CITY) {
      // If the selected suggestion needs a county to be unique, use its first county
      if (mSearchCriteria.getSelectedSuggestion() != null
              && mSearchCriteria.getSelectedSuggestion().isCountyNeededForUniq()
              && mSearchCriteria.getSelectedSuggestion().getCounties() != null
              && mSearchCriteria.getSelectedSuggestion().getCounties().size() > 0) {
        params.add(Pair.of("county", mSearchCriteria.getSelectedSuggestion().getCounties().get(0).name));
      // Otherwise use the county of the location criteria, if any
      } else if (mSearchCriteria.getLocationCriteria().getCounty() != null) {
        params.add(Pair.of("county", mSearchCriteria.getLocationCriteria().getCounty()));
      }
    }

    if (mSearchCriteria.getSelectedSortStyle() != null) {
      String sort = mSearchCriteria.getSelectedSortStyle().getParamValue();
      if (!Strings.isEmpty(sort)) {
        params.add(Pair.of("sort", sort));
      }
    }

    // A min price of zero means no lower bound and sends nothing.
    if (mSearchCriteria.getMinPrice() > 0) {
      params.add(Pair.of("price_min", mSearchCriteria.getMinPrice() + ""));
    }

    // price_max is sent whenever the max is not open-ended, even if its value is zero.
    if (!mSearchCriteria.isInfiniteMaxPrice()) {
      params.add(Pair.of("price_max", mSearchCriteria.getMaxPrice() + ""));
    }

    int minBeds = mSearchCriteria.getMinBeds();
    int maxBeds = mSearchCriteria.getMaxBeds();
    // Both bounds at zero mean any bed count, and this sends beds_min=0 and beds_max=0.
    boolean includesAnyBeds = minBeds == 0 && maxBeds == 0;

    // Any min that is not negative is sent, so a min of 0 with a max of 3 still sends beds_min=0.
    if (includesAnyBeds || minBeds >= 0) {
      params.add(Pair.of("beds_min", String.valueOf(minBeds)));
    }

    // A max of 5 or more, or a max of 0 with a nonzero min, leaves the range open upward: min 2
    // with max 5 sends only beds_min=2.
    if (includesAnyBeds || (maxBeds > 0 && maxBeds < 5)) {
      params.add(Pair.of("beds_max", String.valueOf(maxBeds)));
    }

    if (mSearchCriteria.getMinBaths() > 0) {
      params.add(Pair.of("baths_min", String.valueOf(mSearchCriteria.getMinBaths())));
    }

    if (mSearchCriteria.getMaxBaths() > 0) {
      params.add(Pair.of("baths_max", String.valueOf(mSearchCriteria.getMaxBaths())));
    }

    // square feet
    if (mSearchCriteria.getListingSquareFeetMin() > 0) {
      params.add(Pair.of("sqft_min", String.valueOf(mSearchCriteria.getListingSquareFeetMin())));
    }
    if (mSearchCriteria.getListingSquareFeetMax() > 0) {
      params.add(Pair.of("sqft_max", String.valueOf(mSearchCriteria.getListingSquareFeetMax())));
    }

    params.add(Pair.of("schema", "mapsearch"));
    return params;
  }

  /**
   * Must be set before getQueryParams runs, or the location parameters will not reflect it.
   */
  public void setInSavingMode(boolean mInSavingMode) {
    this.mInSavingMode = mInSavingMode;
  }

  /**
   * Falls back on the criteria type for the status: sold, off-market or for sale for buy criteria,
   * for_rent for rent criteria, and nothing for any other type.
   */
  private void addPropStatusParamWithoutLocationSuggestion(List<Pair<String, String>> params) {
    if (mSearchCriteria instanceof BuySearchCriteria) {
      BuySearchCriteria buySearch = (BuySearchCriteria) mSearchCriteria;

      if (buySearch.isSoldSearch()) {
        params.add(Pair.of(PROP_STATUS, PropertyStatus.not_for_sale.name()));
        params.add(Pair.of(IS_RECENTLY_SOLD, "true"));
      } else if (buySearch.isOffmarketSearch()) {
        params.add(Pair.of(PROP_STATUS, PropertyStatus.not_for_sale.name()));
        params.add(Pair.of(IS_RECENTLY_SOLD, "false"));
      } else {
        params.add(Pair.of(PROP_STATUS, PropertyStatus.for_sale.name()));
      }

    } else if (mSearchCriteria instanceof RentSearchCriteria) {
      params.add(Pair.of(PROP_STATUS, PropertyStatus.for_rent.name()));
    }
  }

  /**
   * Returns true when this method has settled the status, so that callers add none of their own;
   * only address searches can return true.
   */
  boolean addPropStatusParam(List<Pair<String, String>> params) {
    // Address searches take the status from the selected address suggestion, if there is one
    if (mSearchCriteria.getSearchMethod() == SearchMethod.ADDRESS) {
      LocationSuggestion selectedSuggestion = mSearchCriteria.getSelectedSuggestion();
      if (selectedSuggestion != null && selectedSuggestion.isAddress()) {
        // The checks run in this order, so a suggestion flagged both for sale and for rent is sent
        // as for_sale.
        if (selectedSuggestion.isForSale()) {
          params.add(Pair.of(PROP_STATUS, PropertyStatus.for_sale.name()));
          return true;
        } else if (selectedSuggestion.isRecentlySold()) {
          params.add(Pair.of(PROP_STATUS, PropertyStatus.not_for_sale.name()));
          params.add(Pair.of(IS_RECENTLY_SOLD, "true"));
          return true;
        } else if (selectedSuggestion.isOffMarket()) {
          params.add(Pair.of(PROP_STATUS, PropertyStatus.not_for_sale.name()));
          params.add(Pair.of(IS_RECENTLY_SOLD, "false"));
          return true;
        } else if (selectedSuggestion.isForRent()) {
          params.add(Pair.of(PROP_STATUS, PropertyStatus.for_rent.name()));
          return true;
        }
      } else {
        // A missing or non-address suggestion falls back on the criteria type and reports true,
        // even when that type adds no status.
        addPropStatusParamWithoutLocationSuggestion(params);
        return true;
      }
    }

    // Also reached when an address suggestion matches none of the four statuses.
    return false;
  }
}
