/*
 * Adds the properties API path to the service base URL and holds a properties-search flag that
 * subclasses set and read.
 */
package com.belvelix.realtor.command;

// common fields for both rent and sale searches
public class AbstractSearchRequestBuilder extends MapiServiceRequestBuilder {

  private boolean isPropertiesSearch;

  @Override
  protected String getBasePath() {
    return super.getBasePath() + "/api/v1/properties";
  }

  protected boolean isPropertiesSearch() {
    return isPropertiesSearch;
  }

  protected void setPropertiesSearch(boolean isPropertiesSearch) {
    this.isPropertiesSearch = isPropertiesSearch;
  }
}
