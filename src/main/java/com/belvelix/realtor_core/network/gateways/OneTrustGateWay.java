package com.belvelix.realtor_core.network.gateways;

import com.belvelix.realtor_core.javalib.model.onetrust.OneTrustRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The OneTrust privacy service, where the user's request not to have their data shared is filed.
 */
public interface OneTrustGateWay {

    @POST("api/datasubject/v2/requestqueues")
    Call<Void> optOutOfDataSharing(@Body OneTrustRequest oneTrustRequest);
}
