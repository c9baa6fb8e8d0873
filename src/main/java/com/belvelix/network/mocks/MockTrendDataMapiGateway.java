/*
 * Mock trend gateway whose getTrend returns null, not an Observable, for any coordinates, so a
 * caller that subscribes gets a NullPointerException.
 */
package com.belvelix.network.mocks;

import com.belvelix.realtor_core.javalib.model.responses.TrendResponse;
import com.belvelix.network.gateways.ITrendDataMapiGateway;

import retrofit2.http.Query;

import rx.Observable;

public class MockTrendDataMapiGateway implements ITrendDataMapiGateway {

  @Override
  public Observable<TrendResponse> getTrend(@Query("lat") double latitude, @Query("lon") double longitude) {
    return null;
  }
}
