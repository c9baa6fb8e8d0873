/*
 * Builds a nested test notification event for a listing. The constructor fills an EventDetails
 * with listing, property and address identifiers, and the setters then add change type, resource
 * type, attribute changes, search criteria, community and floor plans. The nested types are inner
 * classes whose fields are private with no getters, and the whole tree hangs off the single event
 * field. The enums carry the string values that get written into the event.
 */
package com.belvelix.realtor_core.javalib.model.domain.notification;

import com.belvelix.realtor_core.javalib.model.domain.Address;
import com.belvelix.realtor_core.javalib.model.domain.RentalFloorPlan;
import com.belvelix.realtor_core.javalib.model.domain.property.Community;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Strings;

import java.util.List;
import java.util.UUID;

public final class InsertTestNotificationEvent {

    /**
     * Result holder where success and error are both raw strings. The request counts as successful
     * only when success is exactly the text "true", so "TRUE" or null both count as failure.
     */
    public static class Response {

        public String error;
        public String success;

        public boolean isSuccessful() {
            return success != null && success.equals("true");
        }

        @Override
        public String toString() {
            // When both error and success are set, the two parts are joined with no separator,
            // e.g. "Response : error = xsuccess = false".
            String message = "Response : ";
            if (error != null) {
                message = "Response : error = " + error;
            }

            if (success != null) {
                message = message + "success = " + success;
            }
            return message;
        }
    }

    /**
     * Each instance gets a fresh random UUID string as MessageId and the fixed event-source
     * constant. That constant is static, so it is already set when this initializer runs.
     */
    public class Event {
        private String MessageId = UUID.randomUUID().toString();
        private String EventSource = EVENT_SOURCE_SDS_EVENT_COORDINATOR;

        private EventDetails EventDetails;

        private String ResourceType;
    }

    public final class EventDetails {
        private String ListingId;
        private String MasterListingId;
        private String MprId;
        private String PropertyId;
        private String UdbListingId;

        /**
         * Defaults are status id 1 and no attribute change until changeAttribute is called. An
         * empty ListingDocument is created up front so the constructor and setters can write into
         * it without null checks.
         */
        private Integer ListingStatusId = 1;
        private PreviousAttribute PreviousAttribute = null;
        private ModifiedAttribute ModifiedAttribute = null;
        private ListingDocument ListingDocument_2 = new ListingDocument();
        private String ChangeType;
        private String State;
        private TestNotificationAddress Address;
        /**
         * Reads the current time from DateUtils once, when the details object is created; later
         * setter calls do not refresh it.
         */
        private String ModifiedOn = DateUtils.DateToString.getIso8601UtcTimezoneDateStr(DateUtils.CreateDate.getNow());

        /**
         * Spreads one Address over three places: the listing document keeps the same object, State
         * takes its state code, and a flattened TestNotificationAddress copies four of its fields.
         * A null address fails with a NullPointerException at the state_code read.
         */
        private void setAddress(Address address) {
            ListingDocument_2.address = address;
            State = address.state_code;
            Address = new TestNotificationAddress(address);
        }

    }

    private class TestNotificationAddress {

        private String State;
        private String Zip;
        private String City;
        private String AddressLine;

        /**
         * Copies the field values at construction, so later changes to the Address object do not
         * show here.
         */
        TestNotificationAddress(Address address) {
            State = address.state_code;
            Zip = address.postal_code;
            City = address.city;
            AddressLine = address.line;
        }
    }


    /**
     * This class assigns only prop_type, source, source_type, address, price, beds, baths, sqft,
     * lot_sqft, community and floor_plans; the other fields stay at their null defaults.
     */
    private class ListingDocument {
        private Integer id;
        private String mls_id;
        private String prop_type;
        private String source;
        private String source_type;
        private Address address;
        private String list_date;
        private Integer photo_count;
        private String raw_prop_type;
        private Boolean reduced;
        private String status;
        private Integer price;
        private String price_reduced_date;
        private String description;
        private Integer stories;
        private Integer year_built;

        private Float baths;
        private Integer baths_full;
        private Integer beds;
        private Integer sqft;
        private Integer lot_sqft;

        private String last_update;

        private Community community;
        private List<RentalFloorPlan> floor_plans;

        private TestNotificationProperty property;
    }

    private class TestNotificationProperty {
        Integer id;
    }

    /**
     * Stores the attribute by its string form alongside the caller's id and value, e.g. PRICE
     * becomes "listing_price".
     */
    private class PreviousAttribute {
        private int AttributeId;
        private String AttributeName;
        private String AttributeValue;

        private PreviousAttribute(int attributeId, Attribute attribute, String attributeValue) {
            this.AttributeId = attributeId;
            this.AttributeName = attribute.toString();
            this.AttributeValue = attributeValue;
        }
    }

    /**
     * Has the same fields as PreviousAttribute; the subclass only gives the new value a distinct
     * type.
     */
    private class ModifiedAttribute extends PreviousAttribute {
        private ModifiedAttribute(int attributeId, Attribute attribute, String attributeValue) {

            super(attributeId, attribute, attributeValue);
        }
    }

    /**
     * toString returns the given string instead of the constant name, and that string is what
     * PreviousAttribute stores.
     */
    public enum Attribute {
        PRICE("listing_price"),
        STATUS("raw_status");

        private String mAttribute;

        Attribute(String attribute) {
            this.mAttribute = attribute;
        }

        @Override
        public String toString() {
            return this.mAttribute;
        }
    }

    public enum ResourceType {
        RENT ("rental_listing"),
        BUY ("for_sale_listing");

        private String mResourceType;
        ResourceType(String resourceType) {
            this.mResourceType = resourceType;
        }

        @Override
        public String toString() {
            return this.mResourceType;
        }
    }

    public enum RawStatus {
        ACTIVE ("Active");

        private String mRawStatus;
        RawStatus(String rawStatus) {
            this.mRawStatus = rawStatus;
        }

        @Override
        public String toString() {
            return this.mRawStatus;
        }
    }


    /**
     * Initialized before the constructor body runs, so the constructor can assign
     * event.EventDetails directly.
     */
    private Event event = new Event();

    private static final String EVENT_SOURCE_SDS_EVENT_COORDINATOR = "SDS.Event.Coordinator";

    public InsertTestNotificationEvent(String listingId, String mprId, String udbListingId, Address address, String propType, String source_type) {


        event.EventDetails = new EventDetails();
        event.EventDetails.ListingId = listingId;
        // The same listingId fills both ListingId and MasterListingId, and mprId fills both MprId
        // and PropertyId.
        event.EventDetails.MasterListingId = listingId;
        event.EventDetails.MprId = mprId;
        event.EventDetails.PropertyId = mprId;
        event.EventDetails.UdbListingId = udbListingId;
        event.EventDetails.ListingDocument_2.prop_type = propType;

        // When Strings.isEmpty reports source_type empty, source and source_type stay null.
        // Otherwise "unit_rental" is recorded with source "mls", and any other value is copied to
        // both fields, e.g. "community" gives source "community".
        if (!Strings.isEmpty(source_type)) {
            event.EventDetails.ListingDocument_2.source = "unit_rental".equals(source_type) ? "mls" : source_type;
            event.EventDetails.ListingDocument_2.source_type = source_type;
        }


        event.EventDetails.setAddress(address);
    }

    /**
     * Records an attribute change as a pair with the same id and attribute: the old value goes in
     * PreviousAttribute and the new one in ModifiedAttribute. A second call replaces both.
     */
    public void changeAttribute(int attributeId, Attribute attribute, String oldValue, String newValue) {
        event.EventDetails.PreviousAttribute = new PreviousAttribute(attributeId, attribute, oldValue);
        event.EventDetails.ModifiedAttribute = new ModifiedAttribute(attributeId, attribute, newValue);
    }

    public void setCommunitySearchCriteria(Community communitySearchCriteria) {
        event.EventDetails.ListingDocument_2.community = communitySearchCriteria;
    }

    /**
     * Stores the type's string value, e.g. PRICE_DECREASE becomes "price_decrease"; a null type
     * throws a NullPointerException.
     */
    public void setNotificationType(PropertyNotifications.Notification.Type type) {
        event.EventDetails.ChangeType = type.toString();
    }

    public void setRentalFloorPlans(List<RentalFloorPlan> floorPlans) {
       event.EventDetails.ListingDocument_2.floor_plans = floorPlans;
    }

    /**
     * Stores the enum's string, e.g. RENT becomes "rental_listing" and BUY becomes
     * "for_sale_listing".
     */
    public void setResourceType(ResourceType resourceType) {
       event.ResourceType = resourceType.toString();
    }

    /**
     * Overwrites all five values on every call, so passing null clears the matching field.
     */
    public void setSearchCriteria(Integer price, Integer beds, Float baths, Integer sqft, Integer lotSqft) {


        event.EventDetails.ListingDocument_2.price = price;
        event.EventDetails.ListingDocument_2.beds = beds;
        event.EventDetails.ListingDocument_2.baths = baths;
        event.EventDetails.ListingDocument_2.sqft = sqft;
        event.EventDetails.ListingDocument_2.lot_sqft = lotSqft;

    }

}
