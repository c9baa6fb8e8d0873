/*
 * Builds a nested test listing-change event: an Event with a generated message id, a fixed source
 * and a resource type wraps an EventDetails holding identifiers, change type, address forms,
 * attribute changes and a ListingDocument of search fields. The constructor creates EventDetails,
 * which every setter writes through. The setters then fill optional parts in any order, each
 * overwriting what an earlier call set. Response separately holds a reply's error and success
 * strings.
 */
package com.belvelix.javalib.model.domain.notification;

import com.belvelix.javalib.model.domain.Address;
import com.belvelix.javalib.model.domain.RentalFloorPlan;
import com.belvelix.javalib.model.domain.property.Community;
import com.belvelix.utils.DateUtils;
import com.belvelix.utils.Strings;

import java.util.List;
import java.util.UUID;

@SuppressWarnings("unused")
public final class InsertTestNotificationEvent {

    private static final String EVENT_SOURCE_SDS_EVENT_COORDINATOR = "SDS.Event.Coordinator";
    /**
     * Created with the instance; its EventDetails starts null until the constructor fills it, and
     * its MessageId is a fresh random UUID, so equal arguments still give different ids.
     */
    private Event event = new Event();

    public InsertTestNotificationEvent(String listingId,
                                       final String mprId,
                                       final String udbId,
                                       final Address address,
                                       String propertyType,
                                       String sourceType) {
        // Must precede the lines below, which write into EventDetails and its ListingDocument_2;
        // without it they would throw NullPointerException.
        event.EventDetails = new EventDetails();
        event.EventDetails.ListingId = listingId;
        // The master listing id is the listing id itself, and on the next lines the property id
        // repeats the mpr id.
        event.EventDetails.MasterListingId = listingId;
        event.EventDetails.MprId = mprId;
        event.EventDetails.PropertyId = mprId;
        event.EventDetails.UdbListingId = udbId;
        event.EventDetails.ListingDocument_2.prop_type = propertyType;
        // When Strings.isEmpty reports the source type empty, source and source_type in the
        // listing document stay null.
        if(!Strings.isEmpty(sourceType)){
            // A unit_rental source type is reported with source "mls" while source_type keeps
            // "unit_rental"; any other value, such as "community", goes into both fields
            // unchanged.
            event.EventDetails.ListingDocument_2.source = "unit_rental".equals(sourceType) ? "mls" : sourceType;
            event.EventDetails.ListingDocument_2.source_type = sourceType;
        }

        // setAddress reads address.state_code, so a null address throws NullPointerException here
        // and no instance is built.
        event.EventDetails.setAddress(address);
    }

    /**
     * Replaces any earlier pair; both entries share the id and the attribute's wire name and
     * differ only in value, e.g. PRICE with 300000 and 285000 gives two listing_price entries.
     */
    public void changeAttribute(int attributeId,
                                Attribute attribute,
                                String previousValue,
                                String modifiedValue) {
        event.EventDetails.PreviousAttribute = new PreviousAttribute(attributeId,
                attribute,
                previousValue);

        event.EventDetails.ModifiedAttribute = new ModifiedAttribute(attributeId,
                attribute,
                modifiedValue);
    }

    public void setCommunitySearchCriteria(final Community community) {
        event.EventDetails.ListingDocument_2.community = community;
    }

    /**
     * Sets the change type of the event.
     *
     * @param notificationType One of {@link PropertyNotifications.Notification.Type#NEW_LISTING} or
     *                         {@link PropertyNotifications.Notification.Type#PRICE_DECREASE}.
     */
    public void setNotificationType(PropertyNotifications.Notification.Type notificationType) {
        // Stores the type's string form, e.g. NEW_LISTING becomes "new_listing"; a null type
        // throws NullPointerException.
        event.EventDetails.ChangeType = notificationType.toString();
    }

    public void setRentalFloorPlans(List<RentalFloorPlan> floorPlan) {
        event.EventDetails.ListingDocument_2.floor_plans = floorPlan;
    }

    /**
     * Used to indicate whether the property being changed is a for sale (e.g., buy) or rent property.
     * @param resourceType the resource type of the changed listing
     */
    public void setResourceType(final ResourceType resourceType) {
        // RENT is stored as "rental_listing" and BUY as "for_sale_listing"; null throws
        // NullPointerException.
        event.ResourceType = resourceType.toString();
    }

    /**
     * Sets the listing document's price, beds, baths, sqft and lot sqft.
     */
    public void setSearchCriteria(final Integer price, final Integer beds, final Float baths, final Integer sqft,
                                  final Integer lotSqft) {
        // The boxed parameters accept null, which clears any value set by an earlier call.
        event.EventDetails.ListingDocument_2.price = price;
        event.EventDetails.ListingDocument_2.beds = beds;
        event.EventDetails.ListingDocument_2.baths = baths;
        event.EventDetails.ListingDocument_2.sqft = sqft;
        event.EventDetails.ListingDocument_2.lot_sqft = lotSqft;
    }

    /**
     * Flattens four Address fields; they are read once at construction, so later reassignment of
     * the Address fields does not reach this copy.
     */
    private class TestNotificationAddress {

        private String State;
        private String Zip;
        private String City;
        private String AddressLine;

        TestNotificationAddress(final Address address) {
            State = address.state_code;
            Zip = address.postal_code;
            City = address.city;
            AddressLine = address.line;
        }
    }

    private class PreviousAttribute {

        private int AttributeId;
        private String AttributeName;
        private String AttributeValue;

        private PreviousAttribute(final int attributeId,
                                  final Attribute attribute,
                                  final String attributeValue) {
            AttributeId = attributeId;
            // Stores the attribute's wire name from toString, e.g. listing_price, not the constant
            // name; a null attribute throws NullPointerException.
            AttributeName = attribute.toString();
            AttributeValue = attributeValue;
        }
    }

    /**
     * Adds no state; a separate type lets EventDetails hold the old and new values in distinct,
     * typed fields.
     */
    private class ModifiedAttribute extends PreviousAttribute {

        private ModifiedAttribute(final int attributeId,
                                  final Attribute attribute,
                                  final String attributeValue) {
            super(attributeId,
                    attribute,
                    attributeValue);
        }
    }

    public class Event {

        private String MessageId = UUID.randomUUID().toString();
        private String EventSource = EVENT_SOURCE_SDS_EVENT_COORDINATOR;
        private String ResourceType;
        private EventDetails EventDetails;
    }

    public final class EventDetails {

        private String ListingId;
        private String MasterListingId;
        private String PropertyId;
        private String MprId;
        private String ChangeType;
        private Integer ListingStatusId = 1;
        private TestNotificationAddress Address;
        /**
         * Formatted by DateUtils when EventDetails is created inside the constructor; later setter
         * calls leave it unchanged.
         */
        private String ModifiedOn = DateUtils.DateToString.getIso8601UtcTimezoneDateStr(DateUtils.CreateDate.getNow());
        private PreviousAttribute PreviousAttribute = null;
        private ModifiedAttribute ModifiedAttribute = null;
        /**
         * Created eagerly so the constructor and setters can write its fields without a null
         * check.
         */
        private ListingDocument ListingDocument_2 = new ListingDocument();
        private String State;
        private String UdbListingId;


        /**
         * Records the address three ways: the full object in the listing document, the state code
         * on the details, and the flattened four-field copy.
         */
        private void setAddress(final Address address) {
            ListingDocument_2.address = address;
            State = address.state_code;
            Address = new TestNotificationAddress(address);
        }
    }

    public enum Attribute {
        PRICE("listing_price"),
        STATUS("raw_status"),;

        private String mAttribute;

        Attribute(final String attribute) {
            mAttribute = attribute;
        }

        @Override
        public String toString() {
            return mAttribute;
        }
    }

    public enum RawStatus {
        ACTIVE("Active"),;

        private String mRawStatus;

        RawStatus(final String rawStatus) {
            mRawStatus = rawStatus;
        }

        @Override
        public String toString() {
            return mRawStatus;
        }
    }

    public enum ResourceType {
        RENT("rental_listing"),
        BUY("for_sale_listing");

        private String mResourceType;

        ResourceType(final String resourceType) {
            mResourceType = resourceType;
        }

        @Override
        public String toString() {
            return mResourceType;
        }
    }

    private class ListingDocument {

        private String prop_type;
        private Integer id;
        private String source;
        private String source_type;
        private Address address;
        private Community community;
        private List<RentalFloorPlan> floor_plans;

        private Integer price;
        private Integer beds;
        private Float baths;
        private Integer sqft;
        private Integer lot_sqft;
        private TestNotificationProperty property;
        private String status;
        private Boolean reduced;
        private String mls_id;
        private String list_date;
        private Integer stories;
        private Integer year_built;
        private String raw_prop_type;
        private String last_update;
        private String price_reduced_date;
        private Integer photo_count;
        private String description;
        private Integer baths_full;
    }

    private class TestNotificationProperty {
        Integer id;
    }

    /**
     * isSuccessful is true only when success is exactly "true", compared case-sensitively, and
     * error is not consulted.
     */
    public static class Response {

        public String error;
        public String success;

        public boolean isSuccessful() {
            return success != null && success.equals("true");
        }

        @Override
        public String toString() {
            // Appends error then success, each only when non-null; with both null the result is
            // just the prefix.
            String responseString = "Response : ";
            if (error != null) {
                responseString += "error = " + error;
            }
            if (success != null) {
                responseString += "success = " + success;
            }
            return responseString;
        }
    }
}
