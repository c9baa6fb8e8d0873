// Stand-in for Segment's AppsFlyer integration (com.segment.analytics.android.integrations:appsflyer),
// which no registry here serves. Only its FACTORY, under the integration key "AppsFlyer", and the
// conversion listener the app sets; the integration it makes forwards nothing and never calls it.
package com.segment.analytics.android.integrations.appsflyer;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public class AppsflyerIntegration extends Integration<AppsFlyerLib> {

    /** Receives AppsFlyer's conversion and attribution results for the app. */
    public interface ExternalAppsFlyerConversionListener extends AppsFlyerConversionListener {
    }

    public static ExternalAppsFlyerConversionListener conversionListener;

    public static final Factory FACTORY = new Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return new AppsflyerIntegration();
        }

        @Override
        public String key() {
            return "AppsFlyer";
        }
    };

    @Override
    public AppsFlyerLib getUnderlyingInstance() {
        return AppsFlyerLib.getInstance();
    }
}
