/*
 * Wraps one blocking call that sends a stored opt-out request through the gateway and reduces the
 * outcome to a Boolean.
 */
package com.belvelix.realtor_core.network.onetrust;

import com.belvelix.realtor_core.javalib.model.onetrust.OneTrustRequest;
import com.belvelix.realtor_core.network.gateways.OneTrustGateWay;

import retrofit2.Response;

public class OneTrustAPIHelper {

    public static final String TAG = "OneTrustAPIHelper : ";

    private OneTrustGateWay         mOneTrustInterface;
    private OneTrustRequest         mOneTrustRequest;

    public OneTrustAPIHelper(OneTrustGateWay oneTrustInterface, OneTrustRequest oneTrustRequest) {
        this.mOneTrustInterface = oneTrustInterface;
        mOneTrustRequest        = oneTrustRequest;
    }


    /**
     * Runs synchronously on the calling thread and returns TRUE only for a 2xx reply; other
     * statuses and any exception, which is printed and swallowed, give FALSE, so it never returns
     * null.
     */
    public Boolean optOutOfDataSharing() {
        Boolean boolResponse = Boolean.FALSE;
        try {
            Response<?> response = mOneTrustInterface.optOutOfDataSharing(mOneTrustRequest).execute();
            if(response.isSuccessful()) boolResponse = Boolean.TRUE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return boolResponse;
    }
}
