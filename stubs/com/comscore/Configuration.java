// Stand-in for comScore's com.comscore.Configuration (com.comscore:android-analytics), which no
// registry here serves. Only the members the app calls: it keeps the publisher configurations it is
// given and the settings, and sends nothing.
package com.comscore;

import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration {
    private final Map<String, PublisherConfiguration> publishers = new LinkedHashMap<>();
    private int usagePropertiesAutoUpdateMode;
    private int usagePropertiesAutoUpdateInterval;
    private boolean implementationValidationMode;

    public void addClient(PublisherConfiguration publisherConfiguration) {
        publishers.put(publisherConfiguration.getPublisherId(), publisherConfiguration);
    }

    /** The configuration added for this publisher id, or null when none was added. */
    public PublisherConfiguration getPublisherConfiguration(String publisherId) {
        return publishers.get(publisherId);
    }

    public void setUsagePropertiesAutoUpdateMode(int mode) {
        usagePropertiesAutoUpdateMode = mode;
    }

    public void setUsagePropertiesAutoUpdateInterval(int intervalInSeconds) {
        usagePropertiesAutoUpdateInterval = intervalInSeconds;
    }

    public void enableImplementationValidationMode() {
        implementationValidationMode = true;
    }
}
