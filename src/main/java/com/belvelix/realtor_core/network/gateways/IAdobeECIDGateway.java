/*
 * Declares one Retrofit GET to the host-root /id path, sending the org ID and SDK version as the
 * d_orgid and d_ver query parameters.
 */
package com.belvelix.realtor_core.network.gateways;

import com.belvelix.realtor_core.javalib.model.responses.AdobeEcidResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IAdobeECIDGateway {
    @GET("/id")
    Observable<AdobeEcidResponse> getAdobeEcid(
            @Query("d_orgid") final String orgId,
            @Query("d_ver") final String adobeSdkVersion);
}
