/*
 * Carries one sign snap enabled flag, fixed when the message is constructed.
 */
package com.belvelix.realtor.signsnapstreetpeek;

public class SignSnapConfigEventMessage {

    private boolean mSignSnapEnabled;

    public SignSnapConfigEventMessage(boolean isSignSnapEnabled) {
        mSignSnapEnabled = isSignSnapEnabled;
    }

    public boolean isSignSnapEnabled() {
        return mSignSnapEnabled;
    }
}
