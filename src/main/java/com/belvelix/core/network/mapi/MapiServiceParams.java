/*
 * Holds four per-request values: client id, app version, session token and member id. The
 * no-argument constructor leaves them all null, to be set field by field.
 */
package com.belvelix.core.network.mapi;

public class MapiServiceParams {

    public String clientId;
    public String appVersion;
    public String sessionToken;
    public String memberId;

    public MapiServiceParams() {
    }

    public MapiServiceParams(String clientId, String appVersion, String sessionToken, String memberId) {
        this.clientId = clientId;
        this.appVersion = appVersion;
        this.sessionToken = sessionToken;
        this.memberId = memberId;
    }

}
