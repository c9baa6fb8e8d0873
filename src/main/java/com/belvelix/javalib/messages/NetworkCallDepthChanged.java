/*
 * Carries a pair of integer depths, the value before and after a change, set once by the
 * constructor and only read back through getters.
 */
package com.belvelix.javalib.messages;

public class NetworkCallDepthChanged {

    private int mDepthFrom;
    private int mDepthTo;

    public NetworkCallDepthChanged(int depthFrom, int depthTo) {
        mDepthFrom = depthFrom;
        mDepthTo = depthTo;
    }

    public int getDepthFrom() {
        return mDepthFrom;
    }

    public int getDepthTo() {
        return mDepthTo;
    }
}
