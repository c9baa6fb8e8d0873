/*
 * Plain mutable holder for quick-filter price, bed, bath and property-type selections.
 */
package com.belvelix.realtor.search.quickfilter;

class SearchParams {
  long maxPrice;
  long minPrice;
  int maxBeds;
  int minBeds;
  int baths;
  boolean[] propertyTypeValues;
}
