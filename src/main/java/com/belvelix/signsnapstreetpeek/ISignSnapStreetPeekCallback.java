/*
 * Contract that a host gives to the sign snap and street peek screens. Through it the host hands
 * over the network gateway, search manager, Gson instance and Cloud Vision API key, and opens
 * search results or a listing detail with tracking data and a launch source.
 */
package com.belvelix.signsnapstreetpeek;

import com.google.gson.Gson;
import com.belvelix.hammerlytics.SignSnapResultsTracking;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.SrpSearchSource;

import java.util.List;

public interface ISignSnapStreetPeekCallback {
  IAwsMapiGateway getSignSnapMapiGateway();
  
  SearchManager getSearchManager();
  
  Gson getGson();
  
  String getCloudVisionApiKey();
  
  /**
   * Both navigation methods return a callback of this same type, so a caller can chain further
   * calls on the result.
   */
  ISignSnapStreetPeekCallback openSearchResult(List<PropertyIndex> propertyIndices, SignSnapResultsTracking tracking, SrpSearchSource searchSource);
  
  ISignSnapStreetPeekCallback openListingDetail(RealtyEntity realtyEntity, SignSnapResultsTracking tracking, LdpLaunchSource launchSource);
}
