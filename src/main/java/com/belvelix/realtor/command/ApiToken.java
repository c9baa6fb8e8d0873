/*
 * Holds the process-wide API token and its two signing values, and refreshes them for requests
 * that need a token. refresh returns at once while the token has more than ten seconds left.
 * Otherwise it clears all state and sends a TokenRequestBuilder through the gateway's sync path,
 * whose callbacks fill either the token fields or errorResponse. get and refresh share the
 * instance lock, so concurrent refresh calls run one after another.
 */
package com.belvelix.realtor.command;

import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.util.json.StrictJsonObject;
import com.belvelix.realtor.net.ResponseCallbacks;
import com.belvelix.realtor_core.utils.Strings;

import java.util.Date;
import java.util.List;

class ApiToken {

    static final String LOG_TAG = ApiToken.class.getSimpleName();
    private static ApiToken gInstance;
    /**
     * Milliseconds; a token within this margin of expiry counts as expired.
     */
    private static final int TEN_SEC = 10000;

    String token;

    /**
     * Null means no usable token: before the first refresh, during one, or after one failed.
     */
    Date expiry;
    String secretA;
    String secretB;

    ApiResponse errorResponse;

    private ApiToken() {

    }

    static synchronized ApiToken instance() {

        if (gInstance == null) {
            gInstance = new ApiToken();
        }

        return gInstance;
    }

    /**
     * Returns token, secretA and secretB in that order; the signing values stay null if the
     * response had no request_signing object.
     */
    synchronized String[] get() {

        return new String[] {
                token,
                secretA,
                secretB
        };
    }

    synchronized ApiResponse refresh(ApiGateway gateway) {

        // With 25 s left, 25000 > 10000 and no request is made; with 8 s left a new token is
        // fetched.
        if (expiry != null && (expiry.getTime() - System.currentTimeMillis()) > TEN_SEC) {
            return null;
        }

        //clear token before requesting a new one
        expiry = null;
        token = null;
        secretA = null;
        secretB = null;
        errorResponse = null;

        gateway.makeSyncRequest(new TokenRequestBuilder(),
                new ResponseCallbacks() {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {

                        StrictJsonObject result = response.getJsonObject();

                        String token = result.optString("api_token");
                        int timeToLive = result.optInt("time_to_live");

                        // Rejects a missing token or a lifetime under 10 s; time_to_live 3600 sets
                        // expiry to now plus 3,600,000 ms.
                        if (!Strings.isEmpty(token) && timeToLive >= 10) {

                            StrictJsonObject signing = result.optStrictJsonObject("request_signing");
                            if (signing != null) {
                                ApiToken.this.secretA = signing.optString("secret_a");
                                ApiToken.this.secretB = signing.optString("secret_b");
                            }
                            ApiToken.this.expiry = new Date(System.currentTimeMillis() + timeToLive * 1000);
                            ApiToken.this.token = token;
                        } else {

                            String msg = "retrieved api token is invalid: " + token + ", " + timeToLive;

                            RealtorLog.logError(LOG_TAG, msg);

                            ApiResponse.ServerError error = new ApiResponse.ServerError();
                            error.setDescription(msg);

                            ApiToken.this.errorResponse = ApiResponse.makeServerErrorResponse(
                                    error, response.getRequestUrlString());
                        }
                    }

                    @Override
                    public void onFailure(ApiResponse apiResponse) {

                        List<ApiResponse.Error> errors = apiResponse.getErrors();
                        // Only the first error's message is logged; an empty list logs null.
                        String msg = errors.size() > 0 ? errors.get(0).getMessage() : null;

                        RealtorLog.logError(LOG_TAG, "fail to retrieve api token - " + msg);

                        ApiToken.this.errorResponse = apiResponse;
                    }

                }
                            );

        return errorResponse;
    }

}
