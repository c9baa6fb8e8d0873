/*
 * Builds a test push message addressed to one token, with a fixed nested payload.
 */
package com.belvelix.realtor_core.javalib.model.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FCMTestPingRequest implements Serializable {

    private final String to;
    private final OuterData data;

    public FCMTestPingRequest(String to) {
        this.to = to;
        // Serialized by field name, the body becomes
        // {"to":...,"data":{"data":{"content-available":1}}}: an outer data object wrapping an
        // inner one.
        this.data = new OuterData();
    }

    public static class OuterData {
        private final Data data;

        public OuterData() {
            this.data = new Data();
        }

    }

    public static class Data {
        @SerializedName("content-available")
        private final int contentAvailable;

        public Data() {
            this.contentAvailable = 1;
        }

    }
}
