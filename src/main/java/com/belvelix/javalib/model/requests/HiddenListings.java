/*
 * Keeps listings the user has hidden, grouped into one bucket per property status. hideListing
 * finds or creates the bucket for an index's status and appends a new SuppressedProperty copy
 * unless an equal entry is there; unhideListing removes from buckets of the same status, isHidden
 * searches all buckets, and getAll flattens them. The bucket list is created lazily on the first
 * hide.
 */
package com.belvelix.javalib.model.requests;

import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.property.PropertyIndex;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class HiddenListings {

    /**
     * Null until hideListing first runs; isHidden, unhideListing and getAll treat null as nothing
     * hidden.
     */
    public List<SuppressedProperties> properties;

    public static class SuppressedProperties {

        public SuppressedProperties(PropertyStatus propertyStatus, List<SuppressedProperty> suppressedProperties) {
            this.suppressed_properties = suppressedProperties;
            this.prop_status = propertyStatus;
        }

        public List<SuppressedProperty> suppressed_properties;
        public PropertyStatus prop_status;
    }

    /**
     * Adds the date a listing was hidden to the index fields of its superclass.
     */
    public static class SuppressedProperty extends PropertyIndex {
        public SuppressedProperty() {
        }

        public SuppressedProperty(PropertyStatus status, String property_id, String listing_id, String plan_id, String building_id, Date created_at) {
            super(status, property_id, listing_id, plan_id, building_id);
            this.created_at = created_at;
        }

        /**
         * Copies only status and ids; the date stays null, and hideListing copies it separately
         * when the source is itself a SuppressedProperty.
         */
        public SuppressedProperty(PropertyIndex propertyIndex) {
            super(propertyIndex.getPropertyStatus(), propertyIndex.getPropertyId(), propertyIndex.getListingId(), propertyIndex.getPlanId(), propertyIndex.getBuildingId());
            created_at = null;
        }

        @Override
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            super.readExternal(in);
            // The date is read after the superclass fields, the same order writeExternal writes
            // them, so the two methods must change together.
            created_at = (Date) in.readObject();
        }

        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
            super.writeExternal(out);
            out.writeObject(created_at);
        }

        public Date created_at;
    }

    public HiddenListings hideListing(PropertyIndex propertyIndex) {
        if (propertyIndex != null) {

            if (properties == null) {
                properties = new ArrayList<>();
            }

            SuppressedProperties list = null;
            for (SuppressedProperties tmpList : properties) {
                // Statuses are compared by identity, and the first matching bucket is reused.
                if (tmpList.prop_status == propertyIndex.getPropertyStatus()) {
                    list = tmpList;
                    break;
                }
            }

            if (list == null) {
                list = new SuppressedProperties(propertyIndex.getPropertyStatus(), new ArrayList<SuppressedProperty>());
                properties.add(list);
            }


            // Membership relies on PropertyIndex equality, so hiding the same index twice keeps
            // one entry.
            if (!list.suppressed_properties.contains(propertyIndex)) {
                SuppressedProperty entry = new SuppressedProperty(propertyIndex);
                if (propertyIndex instanceof SuppressedProperty) {
                    entry.created_at = ((SuppressedProperty) propertyIndex).created_at;
                }
                list.suppressed_properties.add(entry);
            }

        }

        return this;
    }

    public HiddenListings unhideListing(PropertyIndex propertyIndex) {
        if (propertyIndex != null && properties != null) {
            for (SuppressedProperties list : properties) {
                if (list.prop_status == propertyIndex.getPropertyStatus()) {
                    // List.remove drops only the first equal entry in each matching bucket; a
                    // bucket left empty is kept.
                    list.suppressed_properties.remove(propertyIndex);
                }

            }
        }
        return this;
    }

    public boolean isHidden(PropertyIndex propertyIndex) {
        if (properties != null) {
            for (SuppressedProperties list : properties) {
                // Every bucket is searched, whatever the status of the given index.
                if (list.suppressed_properties.contains(propertyIndex)) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<SuppressedProperty> getAll() {
        List<SuppressedProperty> suppressedProperties = new ArrayList<>();
        if (properties != null) {
            for (SuppressedProperties list : properties) {
                for (SuppressedProperty suppressedProperty : list.suppressed_properties) {
                    // Each entry's status is overwritten with its bucket's, and the stored objects
                    // themselves are returned, so changing them changes this instance.
                    suppressedProperty.setPropertyStatus(list.prop_status);
                    suppressedProperties.add(suppressedProperty);
                }
            }
        }
        return suppressedProperties;
    }

    public static HiddenListings fromPropertyIndexes(List<SuppressedProperty> propertyIndices) {

        // An empty list gives null rather than an empty instance; indexes A, A and B, where B has
        // another status, give two buckets with one entry each.
        if (propertyIndices.size() == 0) {
            return null;
        }

        HiddenListings hiddenListings = new HiddenListings();

        for (SuppressedProperty idx : propertyIndices) {
            hiddenListings.hideListing(idx);
        }


        return hiddenListings;
    }

    public static HiddenListings fromPropertyIndexes(SuppressedProperty... propertyIndices) {
        // With no arguments this passes an empty list and so returns null.
        return fromPropertyIndexes(Arrays.asList(propertyIndices));
    }
}
