// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): the members
// the app calls. No ad is requested or shown; every load ends in a "no fill" failure.
package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

public class PublisherAdRequest {
    private PublisherAdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
