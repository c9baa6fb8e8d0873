// Stand-in for comScore's com.comscore.PublisherConfiguration (com.comscore:android-analytics),
// which no registry here serves. Only the members the app calls: a publisher id and its persistent
// labels.
package com.comscore;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only a publisher id and its persistent labels, kept in the same map the builder filled;
 * nothing is sent anywhere.
 */
public class PublisherConfiguration {
    private final String publisherId;
    private final Map<String, String> persistentLabels;

    private PublisherConfiguration(String publisherId, Map<String, String> persistentLabels) {
        this.publisherId = publisherId;
        this.persistentLabels = persistentLabels;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPersistentLabel(String name, String value) {
        persistentLabels.put(name, value);
    }

    public static class Builder {
        private String publisherId;
        private final Map<String, String> persistentLabels = new HashMap<>();

        public Builder publisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public Builder persistentLabels(Map<String, String> labels) {
            persistentLabels.putAll(labels);
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(publisherId, persistentLabels);
        }
    }
}
