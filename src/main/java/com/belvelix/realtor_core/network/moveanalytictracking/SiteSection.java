/*
 * Maps site sections to fixed strings through getSiteSection; each string is the lowercase
 * constant name except MY_ACCOUNT, which yields my_acct.
 */
package com.belvelix.realtor_core.network.moveanalytictracking;

import com.belvelix.realtor_core.network.mapitracking.enums.TrackingEnum;

public enum SiteSection implements TrackingEnum {
    FOR_SALE("for_sale"),
    FOR_RENT("for_rent"),
    NOT_FOR_SALE("not_for_sale"),
    MY_ACCOUNT("my_acct"),
    SIGN_SNAP("sign_snap"),
    STREET_PEEK("street_peek"),
    SETTINGS("settings");

    private final String mSiteSection;

    SiteSection(String siteSection) {
        this.mSiteSection = siteSection;
    }

    public String getSiteSection() {
        return mSiteSection;
    }
}
