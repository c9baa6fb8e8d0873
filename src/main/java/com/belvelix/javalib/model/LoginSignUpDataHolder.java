/*
 * Bundles the identifiers gathered for a login or sign-up flow: advertising id, device id,
 * tracking visitor id, messaging token, member id and a guest flag, all final and fixed at
 * construction. Two mutable extras, a property index and a hidden-listing flag, are set afterwards
 * through setters and read null and false until then.
 */
package com.belvelix.javalib.model;

import com.belvelix.javalib.model.domain.property.PropertyIndex;

public class LoginSignUpDataHolder {


    private final String mGoogleAdvertisingId;
    private final String mDeviceId;
    private final String mTrackingVisitorId;
    private final String mFcmToken;
    private final String mMemberId;
    private final boolean isGuestUser;
    /**
     * Not set by the constructor; getPropertyIndex returns null until setPropertyIndex is called.
     */
    private PropertyIndex mPropertyIndex;
    private boolean isFromHiddenListing;

    /**
     * Five string parameters come in a row, so swapping two of them at a call site compiles
     * without error; the order is advertising id, device id, tracking visitor id, token, member
     * id.
     */
    public LoginSignUpDataHolder(final String googleAdvertisingId, final String deviceId, final String trackingVisitorId, final String fcmToken, final String memberId, final boolean guestUser) {
        this.mGoogleAdvertisingId = googleAdvertisingId;
        this.mDeviceId = deviceId;
        this.mTrackingVisitorId = trackingVisitorId;
        this.mFcmToken = fcmToken;
        this.mMemberId = memberId;
        this.isGuestUser = guestUser;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getFcmToken() {
        return mFcmToken;
    }

    public String getGoogleAdvertisingId() {
        return mGoogleAdvertisingId;
    }

    public String getMemberId() {
        return mMemberId;
    }

    public PropertyIndex getPropertyIndex() {
        return mPropertyIndex;
    }

    public String getTrackingVisitorId() {
        return mTrackingVisitorId;
    }

    public boolean isFromHiddenListing() {
        return isFromHiddenListing;
    }

    public boolean isGuestUser() {
        return isGuestUser;
    }

    public void setFromHiddenListing(final boolean fromHiddenListing) {
        isFromHiddenListing = fromHiddenListing;
    }

    public void setPropertyIndex(final PropertyIndex propertyIndex) {
        mPropertyIndex = propertyIndex;
    }
}
