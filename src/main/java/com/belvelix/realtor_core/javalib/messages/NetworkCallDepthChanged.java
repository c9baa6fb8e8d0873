/*
 * Message that carries a pair of int depths, a from value and a to value, set in the constructor
 * and read through getters.
 */
package com.belvelix.realtor_core.javalib.messages;

public class NetworkCallDepthChanged {
    /**
     * Not final, but no code here writes either depth after the constructor runs.
     */
    private int mDepthFrom;
    private int mDepthTo;

    public NetworkCallDepthChanged(int depthFrom, int depthTo) {
        this.mDepthFrom = depthFrom;
        this.mDepthTo = depthTo;
    }

    public int getDepthFrom() {
        return mDepthFrom;
    }

    public int getDepthTo() {
        return mDepthTo;
    }
}
