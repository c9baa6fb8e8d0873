/*
 * Declares one DBFlow Property per column of the PropertyRow table, each built from
 * PropertyRow.class and the exact column name string, for use when building queries on that table.
 * propertyConverter resolves a name to its field through TableProperties.byName, just as
 * NotificationSettingsRow_Table does. Java field names and column strings differ (isTurboProperty
 * is "is_turbo"), so code that works from column names must use the string, not the field name.
 */
package com.belvelix.database.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

/**
 * Provides access to the {@link Property} columns for <b>PropertyRow</b>.
 */
public final class PropertyRow_Table {
    public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String columnName) {
            return TableProperties.byName(PropertyRow_Table.class, columnName);
        }
    };

    /**
     * id and the identifier columns that follow (property_id, listing_id, plan_id, udb_listing_id,
     * community_id) are all Property<Long>, with no shared type between them beyond that.
     */
    public static final Property<Long> idProperty = new Property<Long>(PropertyRow.class, "id");

    public static final Property<String> memberIdProperty = new Property<String>(PropertyRow.class, "member_id");

    public static final Property<Long> propertyIdProperty = new Property<Long>(PropertyRow.class, "property_id");

    public static final Property<Long> listingIdProperty = new Property<Long>(PropertyRow.class, "listing_id");

    public static final Property<Long> planIdProperty = new Property<Long>(PropertyRow.class, "plan_id");

    public static final Property<Long> udbListingIdProperty = new Property<Long>(PropertyRow.class, "udb_listing_id");

    public static final Property<Long> communityIdProperty = new Property<Long>(PropertyRow.class, "community_id");

    public static final Property<String> addressProperty = new Property<String>(PropertyRow.class, "address");

    public static final Property<String> addressWithNeighborhoodProperty = new Property<String>(PropertyRow.class, "address_with_neighborhood");

    public static final Property<String> nameProperty = new Property<String>(PropertyRow.class, "name");

    /**
     * lat and lon are the only Double-typed columns; every other numeric column here is Long or
     * integer.
     */
    public static final Property<Double> latProperty = new Property<Double>(PropertyRow.class, "lat");

    public static final Property<Double> lonProperty = new Property<Double>(PropertyRow.class, "lon");

    public static final Property<String> propStatusProperty = new Property<String>(PropertyRow.class, "prop_status");

    public static final Property<String> propTypeProperty = new Property<String>(PropertyRow.class, "prop_type");

    public static final Property<String> sourceProperty = new Property<String>(PropertyRow.class, "source");

    /**
     * Price is held three ways. short_price and price are typed String, and price_raw below is the
     * only numeric one of the three, so a numeric bound on price has to use price_raw.
     */
    public static final Property<String> shortPriceProperty = new Property<String>(PropertyRow.class, "short_price");

    public static final Property<String> priceProperty = new Property<String>(PropertyRow.class, "price");

    /**
     * Declared as IntProperty, unlike the Property<Integer> used for baths_full and baths_half.
     * The same IntProperty choice holds for sqft_raw and photo_count.
     */
    public static final IntProperty priceRawProperty = new IntProperty(PropertyRow.class, "price_raw");

    /**
     * beds and baths are String-typed; only the full and half bath counts below are integers.
     */
    public static final Property<String> bedsProperty = new Property<String>(PropertyRow.class, "beds");

    public static final Property<String> bathsProperty = new Property<String>(PropertyRow.class, "baths");

    public static final Property<Integer> bathsFullProperty = new Property<Integer>(PropertyRow.class, "baths_full");

    public static final Property<Integer> bathsHalfProperty = new Property<Integer>(PropertyRow.class, "baths_half");

    /**
     * lot_size and sqft are Strings, paired with the numeric sqft_raw below in the same way price
     * pairs with price_raw.
     */
    public static final Property<String> lotSizeProperty = new Property<String>(PropertyRow.class, "lot_size");

    public static final Property<String> sqftProperty = new Property<String>(PropertyRow.class, "sqft");

    public static final IntProperty sqftRawProperty = new IntProperty(PropertyRow.class, "sqft_raw");

    public static final Property<String> photoProperty = new Property<String>(PropertyRow.class, "photo");

    public static final IntProperty photoCountProperty = new IntProperty(PropertyRow.class, "photo_count");

    public static final Property<String> petPolicyProperty = new Property<String>(PropertyRow.class, "pet_policy");

    /**
     * The Boolean-typed flags run from is_turbo to has_specials, interrupted only by the turbo
     * campaign, agent, advertiser and office columns.
     */
    public static final Property<Boolean> isTurboProperty = new Property<Boolean>(PropertyRow.class, "is_turbo");

    /**
     * turbo_compaign_id is a String, although the other id columns are Long; the column string is
     * spelled exactly as written here.
     */
    public static final Property<String> turboCompaignIdProperty = new Property<String>(PropertyRow.class, "turbo_compaign_id");

    public static final Property<String> agentPhotoProperty = new Property<String>(PropertyRow.class, "agent_photo");

    public static final Property<String> agentNameProperty = new Property<String>(PropertyRow.class, "agent_name");

    /**
     * advertiser_id is Long, like the identifier columns at the top.
     */
    public static final Property<Long> advertiserIdProperty = new Property<Long>(PropertyRow.class, "advertiser_id");

    public static final Property<String> officeNameProperty = new Property<String>(PropertyRow.class, "office_name");

    public static final Property<Boolean> isShowcaseProperty = new Property<Boolean>(PropertyRow.class, "is_showcase");

    public static final Property<Boolean> isCobrokerProperty = new Property<Boolean>(PropertyRow.class, "is_cobroker");

    public static final Property<Boolean> isNewListingProperty = new Property<Boolean>(PropertyRow.class, "is_new_listing");

    public static final Property<Boolean> isForeclosureProperty = new Property<Boolean>(PropertyRow.class, "is_foreclosure");

    public static final Property<Boolean> isPendingProperty = new Property<Boolean>(PropertyRow.class, "is_pending");

    public static final Property<Boolean> isContingentProperty = new Property<Boolean>(PropertyRow.class, "is_contingent");

    public static final Property<Boolean> recentlyRemovedFromMlsProperty = new Property<Boolean>(PropertyRow.class, "recently_removed_from_mls");

    public static final Property<Boolean> priceReducedProperty = new Property<Boolean>(PropertyRow.class, "price_reduced");

    public static final Property<Boolean> isExpiredProperty = new Property<Boolean>(PropertyRow.class, "is_expired");

    public static final Property<Boolean> hasSpecialsProperty = new Property<Boolean>(PropertyRow.class, "has_specials");

    /**
     * Three Date-typed columns, like the two date columns in NotificationSettingsRow_Table.
     */
    public static final Property<Date> removedFromMlsDateProperty = new Property<Date>(PropertyRow.class, "removed_from_mls_date");

    public static final Property<Date> soldDateProperty = new Property<Date>(PropertyRow.class, "sold_date");

    public static final Property<Date> openHouseStartDateProperty = new Property<Date>(PropertyRow.class, "open_house_start_date");

    /**
     * list_tracking ends the list. A new column needs a field here whose string matches the column
     * name exactly.
     */
    public static final Property<String> listTrackingProperty = new Property<String>(PropertyRow.class, "list_tracking");

}
