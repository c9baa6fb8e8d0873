/*
 * Describes the signed-token request that ApiToken.refresh sends synchronously: an HTTPS URL built
 * from the configured host with no client-info path parameters, carrying a credential name and
 * password. Being an ExpectMetaResponse, its reply is validated with meta responses accepted.
 */
package com.belvelix.realtor.command;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor_core.settings.EnvironmentStore;

class TokenRequestBuilder
        extends ApiRequestBuilder
        implements ApiRequestBuilder.ExpectMetaResponse,
        ApiRequestBuilder.RequireCredential {

    /** The auth service host (host[:port]), read once from the application's environment settings. */
    static final String API_SERVICE_HOST =
            EnvironmentStore.getEnvironmentSettingString(MainApplication.getInstance(), R.array.api_service_host);

    @Override
    protected String getBasePath() {

        return "https://" + API_SERVICE_HOST + "/v2/auth/gen/PRO/signed";
    }

    @Override
    protected boolean includeClientInfoPathParams() {

        return false;
    }

    @Override
    public String getName() {

        return "YOUR_API_CLIENT_NAME";
    }

    @Override
    public String getPassword() {

        return "YOUR_API_CLIENT_PASSWORD";
    }
}
