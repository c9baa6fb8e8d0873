/*
 * Two string fields exposed by getters only; no code here assigns them.
 */
package com.belvelix.javalib.model;

public class LegacyStoredUserPreferenceData {
    private String password;

    private String installInfo;

    public String getEncryptedPassword() {
        return password;
    }
    public String getInstallInfo() { return installInfo; }
}
