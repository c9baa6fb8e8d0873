package com.belvelix.realtor_core.javalib.model.responses;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.domain.GatewayError;
import com.belvelix.realtor_core.javalib.model.domain.GatewayMetaData;

import java.io.Serializable;

/**
 * Answer of the auth gateway's token endpoint: the tokens on success, errors in meta otherwise.
 */
public class AuthenticationGrantResponse implements Serializable {

    @SerializedName("access_token")
    private String mAccessToken;

    @SerializedName("refresh_token")
    private String mRefreshToken;

    @SerializedName("meta")
    private GatewayMetaData mMeta = new GatewayMetaData();

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public boolean hasErrors() {
        return mMeta != null && mMeta.getErrors() != null && !mMeta.getErrors().isEmpty();
    }

    /**
     * The code of the first error; null when there is none or Gson did not know the code.
     */
    public GatewayError.LogInErrorCode getErrorCode() {
        return hasErrors() ? mMeta.getErrors().get(0).getErrorCode() : null;
    }
}
