// Stand-in for Segment's Firebase integration (com.segment.analytics.android.integrations:firebase),
// which no registry here serves. Only its FACTORY, under the integration key "Firebase"; the
// integration it makes forwards nothing.
package com.segment.analytics.android.integrations.firebase;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public class FirebaseIntegration extends Integration<Void> {

    public static final Factory FACTORY = new Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return new FirebaseIntegration();
        }

        @Override
        public String key() {
            return "Firebase";
        }
    };
}
