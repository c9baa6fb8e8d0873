/*
 * Builds a test push payload for one recipient token; the constructor always adds a fixed nested
 * block, so by field names it reads to, then data.data with "content-available" set to 1.
 */
package com.belvelix.javalib.model.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FCMTestPingRequest implements Serializable {

    private final String to;
    private final OuterData data;

    public FCMTestPingRequest(final String to) {
        this.to = to;
        this.data = new OuterData();
    }

    public static class Data {


        @SerializedName("content-available")
        private final int contentAvailable;

        public Data() {
            this.contentAvailable = 1;
        }
    }

    public static class OuterData {
        private final Data data;

        public OuterData() {
            data = new Data();
        }
    }

}
