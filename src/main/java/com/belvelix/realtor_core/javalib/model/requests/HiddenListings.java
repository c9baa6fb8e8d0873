/*
 * Tracks hidden listings grouped by property status: one HiddenProperties bucket per status, each
 * holding HiddenProperty entries, which add a creation date to PropertyIndex. hideListing stores a
 * copy of an index in the bucket for its status, creating the list and the bucket on first use.
 * unhideListing, isHidden and getAll walk the same buckets. fromPropertyIndexes feeds every index
 * through hideListing, so it drops duplicates the same way. Membership checks rely on the equals
 * method of PropertyIndex.
 */
package com.belvelix.realtor_core.javalib.model.requests;

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class HiddenListings {
	public List<HiddenProperties> properties;
	
	public static class HiddenProperties {
		public PropertyStatus prop_status;
		public List<HiddenProperty> hiddenProperties;

        public HiddenProperties(PropertyStatus prop_status, List<HiddenProperty> hiddenProperties) {
            this.prop_status = prop_status;
            this.hiddenProperties = hiddenProperties;
        }
	}
	
	public static class HiddenProperty extends PropertyIndex {
		public Date created_at;

        /**
         * Empty public constructor so an instance can exist before readExternal fills it in.
         */
        public HiddenProperty() {
        }

        @Override
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
			// Reads the parent fields first, then the date, matching the order writeExternal
			// writes them; changing one order without the other corrupts the data.
			super.readExternal(in);
			created_at = (Date)in.readObject();
        }

        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
			super.writeExternal(out);
			out.writeObject(created_at);
        }
        
        public HiddenProperty(PropertyStatus propertyStatus, String propertyId, String listingId, String planId, String specId, String buildingId, Date created_at) {
			super(propertyStatus, propertyId, listingId, planId, specId, buildingId);
			this.created_at = created_at;
        }

        /**
         * Copies the identifying fields and leaves created_at null; hideListing restores the date
         * when the source is itself a HiddenProperty.
         */
        public HiddenProperty(PropertyIndex index) {
            super(index.getPropertyStatus(), index.getPropertyId(), index.getListingId(), index.getPlanId(), index.getSpecId(), index.getBuildingId());
            this.created_at = null;
        }
    }
	
	public HiddenListings() {
		
	}
	
	public HiddenListings hideListing(PropertyIndex propertyIndex) {
		if (propertyIndex != null) {
            if (properties == null) {
                properties = new ArrayList<HiddenProperties>();
            }

            HiddenProperties properties_index = null;
            for(HiddenProperties properties : this.properties) {
                // Only the first bucket whose status matches is used.
                if (properties.prop_status == propertyIndex.getPropertyStatus()) {
                    properties_index = properties;
                    break;
                }
            }
            if (properties_index==null) {
                properties_index = new HiddenProperties(propertyIndex.getPropertyStatus(), new ArrayList<HiddenProperty>());
                this.properties.add(properties_index);
            }
            // Duplicates are checked only within this status bucket; an index hidden twice keeps
            // the first entry and its date.
            if (!properties_index.hiddenProperties.contains(propertyIndex)) {
                HiddenProperty hiddenProperty = new HiddenProperty(propertyIndex);
                if (propertyIndex instanceof HiddenProperty) {
                    hiddenProperty.created_at = ((HiddenProperty) propertyIndex).created_at;
                }
                properties_index.hiddenProperties.add(hiddenProperty);
            }
		}
		return this;
	}
	
	public HiddenListings unhideListing(PropertyIndex propertyIndex) {
		// Removes the index from every bucket with a matching status; a bucket left empty stays in
		// the list.
		if (propertyIndex != null && properties != null) {
            for(HiddenProperties properties : this.properties) {
                if (properties.prop_status == propertyIndex.getPropertyStatus()) {
                    properties.hiddenProperties.remove(propertyIndex);
                }
            }
		}
		
		return this;
	}

	public boolean isHidden(PropertyIndex propertyIndex) {
		if (properties!=null) {
            for (HiddenProperties properties : this.properties) {
                // Searches every bucket regardless of status, so an index counts as hidden if it
                // equals an entry under any status.
                if (properties.hiddenProperties.contains(propertyIndex)) {
                    return true;
                }
            }
            return false;
		}else {
			return false;
		}
	}
	
	public List<HiddenProperty> getAll() {
		List<HiddenProperty> hiddenProperties = new ArrayList<>();
		if (properties!=null) {
		    for(HiddenProperties hp : properties) {
                for (HiddenProperty p : hp.hiddenProperties) {
                    // Writes the bucket's status back onto each stored entry. The returned list is
                    // new, but it holds the same entry objects.
                    p.setPropertyStatus(hp.prop_status);
                    hiddenProperties.add(p);
                }
            }
		}

		return hiddenProperties;
	}
	
	public static HiddenListings fromPropertyIndexes(List<HiddenProperty> indexes) {
		// An empty list, including a varargs call with no arguments, returns null rather than an
		// empty instance; a null list throws NullPointerException.
		if (indexes.size()==0) {
			return null;
		}else {
			HiddenListings hiddenListings = new HiddenListings();
			for (HiddenProperty indexes_current : indexes) {
				hiddenListings.hideListing(indexes_current);
			}
			return hiddenListings;
		}
	}
	public static HiddenListings fromPropertyIndexes(HiddenProperty... indexes) {
		return fromPropertyIndexes(Arrays.asList(indexes));
	}
}
