/*
 * Maps ViewportSearchRow objects to and from rows of the `MapViewRecentSearch` table, as the
 * DBFlow ModelAdapter for that class. Writes take one of two paths: putContentValues fills a
 * ContentValues keyed by the ViewportSearchRow_Table properties, and bindStatement fills the
 * numbered parameters of the INSERT text returned by d(). Reads go through loadRow, which looks up
 * each column of a Cursor by its literal name. Date fields pass through the DateConverter held in
 * the class's single field, and Boolean fields pass through the object obtained with
 * FlowManager.e(Boolean.class), so the same two conversions apply on both write and read. The id
 * column is kept out of the INSERT and out of putContentValues; setId, putContentValuesWithId and
 * the primary-key condition group handle it instead.
 */
package com.belvelix.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

/**
 * Both the class and each of its methods are final, so the mapping changes only by editing this
 * file. Keep five places in step when a field is added, removed or renamed: putContentValues,
 * bindStatement, loadRow, the column list in d() and the schema in e().
 */
public final class ViewportSearchRow_Adapter extends ModelAdapter {
    /**
     * The base ModelAdapter gets the definition, and the Date converter is fetched once from the
     * holder, keyed by Date.class. If the holder returns something that is not a DateConverter,
     * the cast throws ClassCastException here, while the adapter is being built, rather than on
     * the first date read or write.
     */
    public ViewportSearchRow_Adapter(DatabaseHolder holder, DatabaseDefinition definition) {
        super(definition);
        this.dateConverter = (DateConverter)holder.a(Date.class);
    }

    /**
     * Reports ViewportSearchRow.class as the model type. Every untyped override at the end of the
     * class casts its Model argument to this class, so any other model type fails there with
     * ClassCastException.
     */
    @Override
    public final Class<ViewportSearchRow> a() {
        return ViewportSearchRow.class;
    }

    /**
     * Narrows the incoming Number to int with intValue(). A Long beyond the int range wraps
     * around: 2147483648L becomes -2147483648, and existsRow then treats that row as unsaved
     * because the id is not above 0. A null id throws NullPointerException.
     */
    public final void setId(ViewportSearchRow row, Number id) {
        row.id = id.intValue();
    }

    /**
     * Writes one entry for every field except id, in the same column order as the INSERT list in
     * d(). Each nullable field either puts its value or calls putNull on the same key, so a null
     * field appears as an explicit NULL entry rather than a missing key.
     */
    public final void putContentValues(ContentValues values, ViewportSearchRow row) {
        // String fields are put unchanged. Only a null reference switches to putNull, and no
        // trimming or other checks are applied to the text.
        if(row.searchId != null) {
            values.put(ViewportSearchRow_Table.searchId.h(), row.searchId);
        } else {
            values.putNull(ViewportSearchRow_Table.searchId.h());
        }

        // Boolean columns are stored as integers through the registered type converter
        Integer converted = null;
        // Because converted is declared as null just above, a null saved skips the converter and
        // the check below falls through to putNull.
        if(row.saved != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.saved);
        }

        if(converted != null) {
            values.put(ViewportSearchRow_Table.saved.h(), converted);
        } else {
            values.putNull(ViewportSearchRow_Table.saved.h());
        }

        // From here on, converted is shared by every Boolean field, so each else branch sets it
        // back to null. Without that reset, a null field would write the previous field's Integer.
        // For example, with saved = true and recentSearch = null, recent_search must still get
        // NULL and not saved's converted value.
        if(row.recentSearch != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.recentSearch);
        } else {
            converted = null;
        }

        if(converted != null) {
            values.put(ViewportSearchRow_Table.recentSearch.h(), converted);
        } else {
            values.putNull(ViewportSearchRow_Table.recentSearch.h());
        }

        // Dates follow the same two-step pattern as the Booleans, using a shared Long. The
        // converter runs only for a non-null Date, and then either the Long or a NULL is put. e()
        // declares the date columns INTEGER, and loadRow reads them back with getLong.
        Long millis;
        if(row.firstRunDate != null) {
            millis = this.dateConverter.a(row.firstRunDate);
        } else {
            millis = null;
        }

        if(millis != null) {
            values.put(ViewportSearchRow_Table.firstRunDate.h(), millis);
        } else {
            values.putNull(ViewportSearchRow_Table.firstRunDate.h());
        }

        // millis is reset in the else branch for the same reason converted is. Otherwise a null
        // lastRunDate would store the Long just computed for firstRunDate.
        if(row.lastRunDate != null) {
            millis = this.dateConverter.a(row.lastRunDate);
        } else {
            millis = null;
        }

        if(millis != null) {
            values.put(ViewportSearchRow_Table.lastRunDate.h(), millis);
        } else {
            values.putNull(ViewportSearchRow_Table.lastRunDate.h());
        }

        // runTimes and listingsViewed are primitive longs, so they have no null branch and are
        // always written. Long.valueOf boxes each one to match the ContentValues Long overload.
        values.put(ViewportSearchRow_Table.runTimes.h(), Long.valueOf(row.runTimes));
        values.put(ViewportSearchRow_Table.listingsViewed.h(), Long.valueOf(row.listingsViewed));
        // From memberId through propStatus, every String, Integer or Float field goes into
        // ContentValues as the boxed value the row holds. No conversion object is involved, unlike
        // the Boolean and date fields.
        if(row.memberId != null) {
            values.put(ViewportSearchRow_Table.memberId.h(), row.memberId);
        } else {
            values.putNull(ViewportSearchRow_Table.memberId.h());
        }

        if(row.searchTitle != null) {
            values.put(ViewportSearchRow_Table.searchTitle.h(), row.searchTitle);
        } else {
            values.putNull(ViewportSearchRow_Table.searchTitle.h());
        }

        // The key for each column comes from its ViewportSearchRow_Table property, but loadRow
        // looks up a literal name such as "mapi_resource_type". Both must refer to the same
        // column, or a value written here will not be read back.
        if(row.mapiResourceType != null) {
            values.put(ViewportSearchRow_Table.mapiResourceType.h(), row.mapiResourceType);
        } else {
            values.putNull(ViewportSearchRow_Table.mapiResourceType.h());
        }

        // shape and sketchPoints are TEXT columns in e(). Whatever string form the row holds is
        // stored as is, with nothing parsed or checked here.
        if(row.shape != null) {
            values.put(ViewportSearchRow_Table.shape.h(), row.shape);
        } else {
            values.putNull(ViewportSearchRow_Table.shape.h());
        }

        if(row.sketchPoints != null) {
            values.put(ViewportSearchRow_Table.sketchPoints.h(), row.sketchPoints);
        } else {
            values.putNull(ViewportSearchRow_Table.sketchPoints.h());
        }

        // latSpan, lonSpan and center are String fields stored in TEXT columns, even though they
        // look like coordinates. loadRow reads them back with getString, so no numeric rounding
        // happens on either side.
        if(row.latSpan != null) {
            values.put(ViewportSearchRow_Table.latSpan.h(), row.latSpan);
        } else {
            values.putNull(ViewportSearchRow_Table.latSpan.h());
        }

        if(row.lonSpan != null) {
            values.put(ViewportSearchRow_Table.lonSpan.h(), row.lonSpan);
        } else {
            values.putNull(ViewportSearchRow_Table.lonSpan.h());
        }

        if(row.center != null) {
            values.put(ViewportSearchRow_Table.center.h(), row.center);
        } else {
            values.putNull(ViewportSearchRow_Table.center.h());
        }

        // The address parts (address, street, city, county, state, stateCode, zipCode) are
        // separate nullable columns. Any subset may be set, and each unset part is stored as NULL
        // on its own.
        if(row.address != null) {
            values.put(ViewportSearchRow_Table.address.h(), row.address);
        } else {
            values.putNull(ViewportSearchRow_Table.address.h());
        }

        if(row.street != null) {
            values.put(ViewportSearchRow_Table.street.h(), row.street);
        } else {
            values.putNull(ViewportSearchRow_Table.street.h());
        }

        if(row.city != null) {
            values.put(ViewportSearchRow_Table.city.h(), row.city);
        } else {
            values.putNull(ViewportSearchRow_Table.city.h());
        }

        if(row.county != null) {
            values.put(ViewportSearchRow_Table.county.h(), row.county);
        } else {
            values.putNull(ViewportSearchRow_Table.county.h());
        }

        if(row.state != null) {
            values.put(ViewportSearchRow_Table.state.h(), row.state);
        } else {
            values.putNull(ViewportSearchRow_Table.state.h());
        }

        if(row.stateCode != null) {
            values.put(ViewportSearchRow_Table.stateCode.h(), row.stateCode);
        } else {
            values.putNull(ViewportSearchRow_Table.stateCode.h());
        }

        if(row.zipCode != null) {
            values.put(ViewportSearchRow_Table.zipCode.h(), row.zipCode);
        } else {
            values.putNull(ViewportSearchRow_Table.zipCode.h());
        }

        // radius is a Float whose column is REAL in e(). Here the boxed value goes straight to
        // ContentValues, while bindStatement unboxes it with floatValue().
        if(row.radius != null) {
            values.put(ViewportSearchRow_Table.radius.h(), row.radius);
        } else {
            values.putNull(ViewportSearchRow_Table.radius.h());
        }

        if(row.neighborhood != null) {
            values.put(ViewportSearchRow_Table.neighborhood.h(), row.neighborhood);
        } else {
            values.putNull(ViewportSearchRow_Table.neighborhood.h());
        }

        if(row.searchPoints != null) {
            values.put(ViewportSearchRow_Table.searchPoints.h(), row.searchPoints);
        } else {
            values.putNull(ViewportSearchRow_Table.searchPoints.h());
        }

        // The price, beds, sqft, lot sqft and age bounds are boxed Integers in INTEGER columns.
        // Each min and max is written independently, and nothing here compares a min to its max.
        if(row.priceMin != null) {
            values.put(ViewportSearchRow_Table.priceMin.h(), row.priceMin);
        } else {
            values.putNull(ViewportSearchRow_Table.priceMin.h());
        }

        if(row.priceMax != null) {
            values.put(ViewportSearchRow_Table.priceMax.h(), row.priceMax);
        } else {
            values.putNull(ViewportSearchRow_Table.priceMax.h());
        }

        if(row.bedsMin != null) {
            values.put(ViewportSearchRow_Table.bedsMin.h(), row.bedsMin);
        } else {
            values.putNull(ViewportSearchRow_Table.bedsMin.h());
        }

        if(row.bedsMax != null) {
            values.put(ViewportSearchRow_Table.bedsMax.h(), row.bedsMax);
        } else {
            values.putNull(ViewportSearchRow_Table.bedsMax.h());
        }

        // bathsMin and bathsMax are Floats in REAL columns, so a fractional value such as 2.5 is
        // stored without rounding.
        if(row.bathsMin != null) {
            values.put(ViewportSearchRow_Table.bathsMin.h(), row.bathsMin);
        } else {
            values.putNull(ViewportSearchRow_Table.bathsMin.h());
        }

        if(row.bathsMax != null) {
            values.put(ViewportSearchRow_Table.bathsMax.h(), row.bathsMax);
        } else {
            values.putNull(ViewportSearchRow_Table.bathsMax.h());
        }

        if(row.sqftMin != null) {
            values.put(ViewportSearchRow_Table.sqftMin.h(), row.sqftMin);
        } else {
            values.putNull(ViewportSearchRow_Table.sqftMin.h());
        }

        if(row.sqftMax != null) {
            values.put(ViewportSearchRow_Table.sqftMax.h(), row.sqftMax);
        } else {
            values.putNull(ViewportSearchRow_Table.sqftMax.h());
        }

        if(row.lotSqftMin != null) {
            values.put(ViewportSearchRow_Table.lotSqftMin.h(), row.lotSqftMin);
        } else {
            values.putNull(ViewportSearchRow_Table.lotSqftMin.h());
        }

        if(row.lotSqftMax != null) {
            values.put(ViewportSearchRow_Table.lotSqftMax.h(), row.lotSqftMax);
        } else {
            values.putNull(ViewportSearchRow_Table.lotSqftMax.h());
        }

        if(row.ageMin != null) {
            values.put(ViewportSearchRow_Table.ageMin.h(), row.ageMin);
        } else {
            values.putNull(ViewportSearchRow_Table.ageMin.h());
        }

        if(row.ageMax != null) {
            values.put(ViewportSearchRow_Table.ageMax.h(), row.ageMax);
        } else {
            values.putNull(ViewportSearchRow_Table.ageMax.h());
        }

        // daysOnMarket is a single Integer, not a min/max pair. A null value writes NULL and does
        // not write zero.
        if(row.daysOnMarket != null) {
            values.put(ViewportSearchRow_Table.daysOnMarket.h(), row.daysOnMarket);
        } else {
            values.putNull(ViewportSearchRow_Table.daysOnMarket.h());
        }

        if(row.mlsId != null) {
            values.put(ViewportSearchRow_Table.mlsId.h(), row.mlsId);
        } else {
            values.putNull(ViewportSearchRow_Table.mlsId.h());
        }

        if(row.sort != null) {
            values.put(ViewportSearchRow_Table.sort.h(), row.sort);
        } else {
            values.putNull(ViewportSearchRow_Table.sort.h());
        }

        if(row.features != null) {
            values.put(ViewportSearchRow_Table.features.h(), row.features);
        } else {
            values.putNull(ViewportSearchRow_Table.features.h());
        }

        // mapiCommunityFeatures is a separate TEXT column from features. The two are written
        // independently and neither depends on the other.
        if(row.mapiCommunityFeatures != null) {
            values.put(ViewportSearchRow_Table.mapiCommunityFeatures.h(), row.mapiCommunityFeatures);
        } else {
            values.putNull(ViewportSearchRow_Table.mapiCommunityFeatures.h());
        }

        if(row.propType != null) {
            values.put(ViewportSearchRow_Table.propType.h(), row.propType);
        } else {
            values.putNull(ViewportSearchRow_Table.propType.h());
        }

        if(row.propSubType != null) {
            values.put(ViewportSearchRow_Table.propSubType.h(), row.propSubType);
        } else {
            values.putNull(ViewportSearchRow_Table.propSubType.h());
        }

        if(row.propStatus != null) {
            values.put(ViewportSearchRow_Table.propStatus.h(), row.propStatus);
        } else {
            values.putNull(ViewportSearchRow_Table.propStatus.h());
        }

        // reduced starts the block of Boolean columns that runs from reduced through noPetPolicy.
        // Each one uses the shared converted variable with the null reset described above.
        if(row.reduced != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.reduced);
        } else {
            converted = null;
        }

        if(converted != null) {
            values.put(ViewportSearchRow_Table.reduced.h(), converted);
        } else {
            values.putNull(ViewportSearchRow_Table.reduced.h());
        }

        if(row.newListing != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.newListing);
        } else {
            converted = null;
        }

        // The field newListing is written under the isNewListing property, which is is_new_listing
        // in e(). newConstruction, recentlySold, pending, contingent and foreclosure follow the
        // same rule: each column name adds an is_ prefix to the field name.
        if(converted != null) {
            values.put(ViewportSearchRow_Table.isNewListing.h(), converted);
        } else {
            values.putNull(ViewportSearchRow_Table.isNewListing.h());
        }

        if(row.newConstruction != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.newConstruction);
        } else {
            converted = null;
        }

        if(converted != null) {
            values.put(ViewportSearchRow_Table.isNewConstruction.h(), converted);
        } else {
            values.putNull(ViewportSearchRow_Table.isNewConstruction.h());
        }

        if(row.recentlySold != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.recentlySold);
        } else {
            converted = null;
        }

        if(converted != null) {
            values.put(ViewportSearchRow_Table.isRecentlySold.h(), converted);
        } else {
            values.putNull(ViewportSearchRow_Table.isRecentlySold.h());
        }

        if(row.pending != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.pending);
        } else {
            converted = null;
        }

        if(converted != null) {
            values.put(ViewportSearchRow_Table.isPending.h(), converted);
        } else {
            values.putNull(ViewportSearchRow_Table.isPending.h());
        }

        if(row.contingent != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.contingent);
        } else {
            converted = null;
        }

        if(converted != null) {
            values.put(ViewportSearchRow_Table.isContingent.h(), converted);
        } else {
            values.putNull(ViewportSearchRow_Table.isContingent.h());
        }

        if(row.foreclosure != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.foreclosure);
        } else {
            converted = null;
        }

        if(converted != null) {
            values.put(ViewportSearchRow_Table.isForeclosure.h(), converted);
        } else {
            values.putNull(ViewportSearchRow_Table.isForeclosure.h());
        }

        // recentlyRemovedFromMls keeps the same name for field and property, with no is_ prefix.
        // This is different from the renamed Boolean columns around it.
        if(row.recentlyRemovedFromMls != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.recentlyRemovedFromMls);
        } else {
            converted = null;
        }

        if(converted != null) {
            values.put(ViewportSearchRow_Table.recentlyRemovedFromMls.h(), converted);
        } else {
            values.putNull(ViewportSearchRow_Table.recentlyRemovedFromMls.h());
        }

        if(row.dogsAllowed != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.dogsAllowed);
        } else {
            converted = null;
        }

        // dogsAllowed and catsAllowed are stored under the shorter properties dogs and cats. A
        // search for the field names will not find these columns in the SQL strings.
        if(converted != null) {
            values.put(ViewportSearchRow_Table.dogs.h(), converted);
        } else {
            values.putNull(ViewportSearchRow_Table.dogs.h());
        }

        if(row.catsAllowed != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.catsAllowed);
        } else {
            converted = null;
        }

        if(converted != null) {
            values.put(ViewportSearchRow_Table.cats.h(), converted);
        } else {
            values.putNull(ViewportSearchRow_Table.cats.h());
        }

        if(row.noPetsAllowed != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.noPetsAllowed);
        } else {
            converted = null;
        }

        if(converted != null) {
            values.put(ViewportSearchRow_Table.noPetsAllowed.h(), converted);
        } else {
            values.putNull(ViewportSearchRow_Table.noPetsAllowed.h());
        }

        // noPetsAllowed and noPetPolicy are two separate nullable Booleans. Each one keeps its own
        // true, false or null, with no rule here linking them to dogs or cats.
        if(row.noPetPolicy != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.noPetPolicy);
        } else {
            converted = null;
        }

        if(converted != null) {
            values.put(ViewportSearchRow_Table.noPetPolicy.h(), converted);
        } else {
            values.putNull(ViewportSearchRow_Table.noPetPolicy.h());
        }

        // createdDate, openHouseDateMin and openHouseDateMax are the last three uses of the Date
        // converter in this method. millis is still reset in each else branch.
        if(row.createdDate != null) {
            millis = this.dateConverter.a(row.createdDate);
        } else {
            millis = null;
        }

        if(millis != null) {
            values.put(ViewportSearchRow_Table.createdDate.h(), millis);
        } else {
            values.putNull(ViewportSearchRow_Table.createdDate.h());
        }

        if(row.openHouseDateMin != null) {
            millis = this.dateConverter.a(row.openHouseDateMin);
        } else {
            millis = null;
        }

        if(millis != null) {
            values.put(ViewportSearchRow_Table.openHouseDateMin.h(), millis);
        } else {
            values.putNull(ViewportSearchRow_Table.openHouseDateMin.h());
        }

        if(row.openHouseDateMax != null) {
            millis = this.dateConverter.a(row.openHouseDateMax);
        } else {
            millis = null;
        }

        if(millis != null) {
            values.put(ViewportSearchRow_Table.openHouseDateMax.h(), millis);
        } else {
            values.putNull(ViewportSearchRow_Table.openHouseDateMax.h());
        }

        // schoolId and schoolDistrictId are Strings in TEXT columns, so identifiers with leading
        // zeros keep them.
        if(row.schoolId != null) {
            values.put(ViewportSearchRow_Table.schoolId.h(), row.schoolId);
        } else {
            values.putNull(ViewportSearchRow_Table.schoolId.h());
        }

        if(row.schoolDistrictId != null) {
            values.put(ViewportSearchRow_Table.schoolDistrictId.h(), row.schoolDistrictId);
        } else {
            values.putNull(ViewportSearchRow_Table.schoolDistrictId.h());
        }

        // smart_search is the last column here, in bindStatement, in loadRow and in both SQL
        // strings. A new column should be added at one matching position in all five.
        if(row.smartSearch != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.smartSearch);
        } else {
            converted = null;
        }

        if(converted != null) {
            values.put(ViewportSearchRow_Table.smartSearch.h(), converted);
        } else {
            values.putNull(ViewportSearchRow_Table.smartSearch.h());
        }

    }

    /**
     * putContentValues never writes the primary key, so it is added here before the other columns.
     * The untyped a(ContentValues, Model) override calls this method, so ContentValues built
     * through that override always include id, which is 0 for a row whose id was never set.
     */
    public final void putContentValuesWithId(ContentValues values, ViewportSearchRow row) {
        values.put(ViewportSearchRow_Table.id.h(), Integer.valueOf(row.id));
        this.putContentValues(values, row);
    }

    /**
     * Binds the same fields as putContentValues to the numbered parameters offset+1 through
     * offset+63, in the column order of the INSERT text from d(). Parameter numbers start at 1.
     * With offset 0, search_id is parameter 1 and smart_search is parameter 63; with offset 5 they
     * become 6 and 68. id is not bound, so the AUTOINCREMENT column in e() supplies it on insert.
     */
    public final void bindStatement(DatabaseStatement statement, ViewportSearchRow row, int offset) {
        if(row.searchId != null) {
            // Each nullable field gets the two-argument call on its index when it holds a value,
            // and the one-argument call on the same index when it is null. Every position from
            // offset+1 to offset+63 therefore receives exactly one call, whichever fields are
            // null.
            statement.a(offset + 1, row.searchId);
        } else {
            statement.a(offset + 1);
        }

        // converted is declared null here, the same way as in putContentValues, so a null saved
        // reaches the one-argument call at offset+2.
        Integer converted = null;
        if(row.saved != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.saved);
        }

        // Checking for null before intValue() keeps the unboxing from throwing
        // NullPointerException when saved is null.
        if(converted != null) {
            statement.a(offset + 2, converted.intValue());
        } else {
            statement.a(offset + 2);
        }

        // recent_search is parameter offset+3. The else branch resets converted so that the saved
        // result from offset+2 is not bound a second time.
        if(row.recentSearch != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.recentSearch);
        } else {
            converted = null;
        }

        if(converted != null) {
            statement.a(offset + 3, converted.intValue());
        } else {
            statement.a(offset + 3);
        }

        // The date values use longValue() to unbox for the long overload. first_run_date is at
        // offset+4 and last_run_date at offset+5.
        Long millis;
        if(row.firstRunDate != null) {
            millis = this.dateConverter.a(row.firstRunDate);
        } else {
            millis = null;
        }

        if(millis != null) {
            statement.a(offset + 4, millis.longValue());
        } else {
            statement.a(offset + 4);
        }

        if(row.lastRunDate != null) {
            millis = this.dateConverter.a(row.lastRunDate);
        } else {
            millis = null;
        }

        if(millis != null) {
            statement.a(offset + 5, millis.longValue());
        } else {
            statement.a(offset + 5);
        }

        // The primitives runTimes and listingsViewed are bound directly at offset+6 and offset+7,
        // with no null branch, matching run_times and listings_viewed in the INSERT list.
        statement.a(offset + 6, row.runTimes);
        statement.a(offset + 7, row.listingsViewed);
        // member_id through prop_status occupy offset+8 to offset+45. Strings are bound as they
        // are, and boxed numbers are unboxed first.
        if(row.memberId != null) {
            statement.a(offset + 8, row.memberId);
        } else {
            statement.a(offset + 8);
        }

        if(row.searchTitle != null) {
            statement.a(offset + 9, row.searchTitle);
        } else {
            statement.a(offset + 9);
        }

        if(row.mapiResourceType != null) {
            statement.a(offset + 10, row.mapiResourceType);
        } else {
            statement.a(offset + 10);
        }

        if(row.shape != null) {
            statement.a(offset + 11, row.shape);
        } else {
            statement.a(offset + 11);
        }

        if(row.sketchPoints != null) {
            statement.a(offset + 12, row.sketchPoints);
        } else {
            statement.a(offset + 12);
        }

        if(row.latSpan != null) {
            statement.a(offset + 13, row.latSpan);
        } else {
            statement.a(offset + 13);
        }

        if(row.lonSpan != null) {
            statement.a(offset + 14, row.lonSpan);
        } else {
            statement.a(offset + 14);
        }

        if(row.center != null) {
            statement.a(offset + 15, row.center);
        } else {
            statement.a(offset + 15);
        }

        if(row.address != null) {
            statement.a(offset + 16, row.address);
        } else {
            statement.a(offset + 16);
        }

        if(row.street != null) {
            statement.a(offset + 17, row.street);
        } else {
            statement.a(offset + 17);
        }

        if(row.city != null) {
            statement.a(offset + 18, row.city);
        } else {
            statement.a(offset + 18);
        }

        if(row.county != null) {
            statement.a(offset + 19, row.county);
        } else {
            statement.a(offset + 19);
        }

        if(row.state != null) {
            statement.a(offset + 20, row.state);
        } else {
            statement.a(offset + 20);
        }

        if(row.stateCode != null) {
            statement.a(offset + 21, row.stateCode);
        } else {
            statement.a(offset + 21);
        }

        if(row.zipCode != null) {
            statement.a(offset + 22, row.zipCode);
        } else {
            statement.a(offset + 22);
        }

        // radius is unboxed with floatValue() for offset+23. bathsMin and bathsMax at offset+30
        // and offset+31 take the same path, and all three are REAL in e().
        if(row.radius != null) {
            statement.a(offset + 23, row.radius.floatValue());
        } else {
            statement.a(offset + 23);
        }

        if(row.neighborhood != null) {
            statement.a(offset + 24, row.neighborhood);
        } else {
            statement.a(offset + 24);
        }

        if(row.searchPoints != null) {
            statement.a(offset + 25, row.searchPoints);
        } else {
            statement.a(offset + 25);
        }

        // Integer bounds are unboxed with intValue(). For example, priceMin = 350000 binds the int
        // 350000 at offset+26, and priceMax follows at offset+27.
        if(row.priceMin != null) {
            statement.a(offset + 26, row.priceMin.intValue());
        } else {
            statement.a(offset + 26);
        }

        if(row.priceMax != null) {
            statement.a(offset + 27, row.priceMax.intValue());
        } else {
            statement.a(offset + 27);
        }

        if(row.bedsMin != null) {
            statement.a(offset + 28, row.bedsMin.intValue());
        } else {
            statement.a(offset + 28);
        }

        if(row.bedsMax != null) {
            statement.a(offset + 29, row.bedsMax.intValue());
        } else {
            statement.a(offset + 29);
        }

        if(row.bathsMin != null) {
            statement.a(offset + 30, row.bathsMin.floatValue());
        } else {
            statement.a(offset + 30);
        }

        if(row.bathsMax != null) {
            statement.a(offset + 31, row.bathsMax.floatValue());
        } else {
            statement.a(offset + 31);
        }

        if(row.sqftMin != null) {
            statement.a(offset + 32, row.sqftMin.intValue());
        } else {
            statement.a(offset + 32);
        }

        if(row.sqftMax != null) {
            statement.a(offset + 33, row.sqftMax.intValue());
        } else {
            statement.a(offset + 33);
        }

        if(row.lotSqftMin != null) {
            statement.a(offset + 34, row.lotSqftMin.intValue());
        } else {
            statement.a(offset + 34);
        }

        if(row.lotSqftMax != null) {
            statement.a(offset + 35, row.lotSqftMax.intValue());
        } else {
            statement.a(offset + 35);
        }

        if(row.ageMin != null) {
            statement.a(offset + 36, row.ageMin.intValue());
        } else {
            statement.a(offset + 36);
        }

        if(row.ageMax != null) {
            statement.a(offset + 37, row.ageMax.intValue());
        } else {
            statement.a(offset + 37);
        }

        // daysOnMarket at offset+38 is the last Integer unboxed in this method. mls_id, sort and
        // features follow as Strings at offset+39 to offset+41.
        if(row.daysOnMarket != null) {
            statement.a(offset + 38, row.daysOnMarket.intValue());
        } else {
            statement.a(offset + 38);
        }

        if(row.mlsId != null) {
            statement.a(offset + 39, row.mlsId);
        } else {
            statement.a(offset + 39);
        }

        if(row.sort != null) {
            statement.a(offset + 40, row.sort);
        } else {
            statement.a(offset + 40);
        }

        if(row.features != null) {
            statement.a(offset + 41, row.features);
        } else {
            statement.a(offset + 41);
        }

        if(row.mapiCommunityFeatures != null) {
            statement.a(offset + 42, row.mapiCommunityFeatures);
        } else {
            statement.a(offset + 42);
        }

        if(row.propType != null) {
            statement.a(offset + 43, row.propType);
        } else {
            statement.a(offset + 43);
        }

        if(row.propSubType != null) {
            statement.a(offset + 44, row.propSubType);
        } else {
            statement.a(offset + 44);
        }

        if(row.propStatus != null) {
            statement.a(offset + 45, row.propStatus);
        } else {
            statement.a(offset + 45);
        }

        // The Boolean columns from reduced to noPetPolicy take the consecutive positions offset+46
        // to offset+57, in the same order as their names in d().
        if(row.reduced != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.reduced);
        } else {
            converted = null;
        }

        if(converted != null) {
            statement.a(offset + 46, converted.intValue());
        } else {
            statement.a(offset + 46);
        }

        if(row.newListing != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.newListing);
        } else {
            converted = null;
        }

        if(converted != null) {
            statement.a(offset + 47, converted.intValue());
        } else {
            statement.a(offset + 47);
        }

        if(row.newConstruction != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.newConstruction);
        } else {
            converted = null;
        }

        if(converted != null) {
            statement.a(offset + 48, converted.intValue());
        } else {
            statement.a(offset + 48);
        }

        if(row.recentlySold != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.recentlySold);
        } else {
            converted = null;
        }

        if(converted != null) {
            statement.a(offset + 49, converted.intValue());
        } else {
            statement.a(offset + 49);
        }

        if(row.pending != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.pending);
        } else {
            converted = null;
        }

        if(converted != null) {
            statement.a(offset + 50, converted.intValue());
        } else {
            statement.a(offset + 50);
        }

        if(row.contingent != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.contingent);
        } else {
            converted = null;
        }

        if(converted != null) {
            statement.a(offset + 51, converted.intValue());
        } else {
            statement.a(offset + 51);
        }

        if(row.foreclosure != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.foreclosure);
        } else {
            converted = null;
        }

        if(converted != null) {
            statement.a(offset + 52, converted.intValue());
        } else {
            statement.a(offset + 52);
        }

        if(row.recentlyRemovedFromMls != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.recentlyRemovedFromMls);
        } else {
            converted = null;
        }

        if(converted != null) {
            statement.a(offset + 53, converted.intValue());
        } else {
            statement.a(offset + 53);
        }

        // dogsAllowed binds at offset+54, under the column named dogs, and catsAllowed follows at
        // offset+55 as cats.
        if(row.dogsAllowed != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.dogsAllowed);
        } else {
            converted = null;
        }

        if(converted != null) {
            statement.a(offset + 54, converted.intValue());
        } else {
            statement.a(offset + 54);
        }

        if(row.catsAllowed != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.catsAllowed);
        } else {
            converted = null;
        }

        if(converted != null) {
            statement.a(offset + 55, converted.intValue());
        } else {
            statement.a(offset + 55);
        }

        if(row.noPetsAllowed != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.noPetsAllowed);
        } else {
            converted = null;
        }

        if(converted != null) {
            statement.a(offset + 56, converted.intValue());
        } else {
            statement.a(offset + 56);
        }

        if(row.noPetPolicy != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.noPetPolicy);
        } else {
            converted = null;
        }

        if(converted != null) {
            statement.a(offset + 57, converted.intValue());
        } else {
            statement.a(offset + 57);
        }

        // The last three dates take offset+58 to offset+60, after the Boolean block, so the five
        // date columns do not sit together in the parameter list.
        if(row.createdDate != null) {
            millis = this.dateConverter.a(row.createdDate);
        } else {
            millis = null;
        }

        if(millis != null) {
            statement.a(offset + 58, millis.longValue());
        } else {
            statement.a(offset + 58);
        }

        if(row.openHouseDateMin != null) {
            millis = this.dateConverter.a(row.openHouseDateMin);
        } else {
            millis = null;
        }

        if(millis != null) {
            statement.a(offset + 59, millis.longValue());
        } else {
            statement.a(offset + 59);
        }

        if(row.openHouseDateMax != null) {
            millis = this.dateConverter.a(row.openHouseDateMax);
        } else {
            millis = null;
        }

        if(millis != null) {
            statement.a(offset + 60, millis.longValue());
        } else {
            statement.a(offset + 60);
        }

        // school_id and school_district_id are Strings at offset+61 and offset+62.
        if(row.schoolId != null) {
            statement.a(offset + 61, row.schoolId);
        } else {
            statement.a(offset + 61);
        }

        if(row.schoolDistrictId != null) {
            statement.a(offset + 62, row.schoolDistrictId);
        } else {
            statement.a(offset + 62);
        }

        // smart_search at offset+63 is the final parameter, so a statement bound with offset 0
        // uses parameters 1 to 63 and nothing beyond.
        if(row.smartSearch != null) {
            converted = (Integer)FlowManager.e(Boolean.class).b(row.smartSearch);
        } else {
            converted = null;
        }

        if(converted != null) {
            statement.a(offset + 63, converted.intValue());
        } else {
            statement.a(offset + 63);
        }

    }

    /**
     * Fills every field of row from the cursor's current position, looking each column up by its
     * literal name. A column missing from the cursor (getColumnIndex returns -1) and a SQL NULL
     * are handled the same way, so a projection that leaves out columns produces null or zero
     * fields instead of throwing. Each field is assigned on both branches, so a reused row keeps
     * nothing from an earlier load.
     */
    public final void loadRow(Cursor cursor, ViewportSearchRow row) {
        // id is a primitive int, so a missing or NULL id becomes 0. existsRow treats an id of 0 as
        // not stored.
        int columnIndex = cursor.getColumnIndex("id");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.id = cursor.getInt(columnIndex);
        } else {
            row.id = 0;
        }

        columnIndex = cursor.getColumnIndex("search_id");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.searchId = cursor.getString(columnIndex);
        } else {
            row.searchId = null;
        }

        columnIndex = cursor.getColumnIndex("saved");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            // Boolean columns are read with getInt and passed back through the object from
            // FlowManager.e(Boolean.class), the same lookup used when writing. The result is cast
            // to Boolean.
            row.saved = (Boolean)FlowManager.e(Boolean.class).a(cursor.getInt(columnIndex));
        } else {
            row.saved = null;
        }

        columnIndex = cursor.getColumnIndex("recent_search");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.recentSearch = (Boolean)FlowManager.e(Boolean.class).a(cursor.getInt(columnIndex));
        } else {
            row.recentSearch = null;
        }

        columnIndex = cursor.getColumnIndex("first_run_date");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            // Date columns are read with getLong, boxed with Long.valueOf and handed to the
            // constructor's converter, mirroring the write path. A NULL column skips the converter
            // and leaves the Date null.
            row.firstRunDate = this.dateConverter.a(Long.valueOf(cursor.getLong(columnIndex)));
        } else {
            row.firstRunDate = null;
        }

        columnIndex = cursor.getColumnIndex("last_run_date");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.lastRunDate = this.dateConverter.a(Long.valueOf(cursor.getLong(columnIndex)));
        } else {
            row.lastRunDate = null;
        }

        columnIndex = cursor.getColumnIndex("run_times");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            // runTimes and listingsViewed cannot hold null, so a missing or NULL column sets them
            // to 0L, just as a missing id sets id to 0.
            row.runTimes = cursor.getLong(columnIndex);
        } else {
            row.runTimes = 0L;
        }

        columnIndex = cursor.getColumnIndex("listings_viewed");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.listingsViewed = cursor.getLong(columnIndex);
        } else {
            row.listingsViewed = 0L;
        }

        // String columns are read with getString. A NULL is caught by the isNull test first and
        // becomes null, not an empty string.
        columnIndex = cursor.getColumnIndex("member_id");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.memberId = cursor.getString(columnIndex);
        } else {
            row.memberId = null;
        }

        columnIndex = cursor.getColumnIndex("search_title");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.searchTitle = cursor.getString(columnIndex);
        } else {
            row.searchTitle = null;
        }

        columnIndex = cursor.getColumnIndex("mapi_resource_type");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.mapiResourceType = cursor.getString(columnIndex);
        } else {
            row.mapiResourceType = null;
        }

        columnIndex = cursor.getColumnIndex("shape");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.shape = cursor.getString(columnIndex);
        } else {
            row.shape = null;
        }

        columnIndex = cursor.getColumnIndex("sketch_points");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.sketchPoints = cursor.getString(columnIndex);
        } else {
            row.sketchPoints = null;
        }

        // lat_span and lon_span come back as Strings, matching their TEXT columns, so the exact
        // text stored by putContentValues or bindStatement is returned.
        columnIndex = cursor.getColumnIndex("lat_span");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.latSpan = cursor.getString(columnIndex);
        } else {
            row.latSpan = null;
        }

        columnIndex = cursor.getColumnIndex("lon_span");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.lonSpan = cursor.getString(columnIndex);
        } else {
            row.lonSpan = null;
        }

        columnIndex = cursor.getColumnIndex("center");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.center = cursor.getString(columnIndex);
        } else {
            row.center = null;
        }

        columnIndex = cursor.getColumnIndex("address");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.address = cursor.getString(columnIndex);
        } else {
            row.address = null;
        }

        columnIndex = cursor.getColumnIndex("street");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.street = cursor.getString(columnIndex);
        } else {
            row.street = null;
        }

        columnIndex = cursor.getColumnIndex("city");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.city = cursor.getString(columnIndex);
        } else {
            row.city = null;
        }

        columnIndex = cursor.getColumnIndex("county");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.county = cursor.getString(columnIndex);
        } else {
            row.county = null;
        }

        columnIndex = cursor.getColumnIndex("state");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.state = cursor.getString(columnIndex);
        } else {
            row.state = null;
        }

        columnIndex = cursor.getColumnIndex("state_code");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.stateCode = cursor.getString(columnIndex);
        } else {
            row.stateCode = null;
        }

        columnIndex = cursor.getColumnIndex("zip_code");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.zipCode = cursor.getString(columnIndex);
        } else {
            row.zipCode = null;
        }

        // radius is read with getFloat and boxed with Float.valueOf, which matches its REAL column
        // and the floatValue() bind.
        columnIndex = cursor.getColumnIndex("radius");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.radius = Float.valueOf(cursor.getFloat(columnIndex));
        } else {
            row.radius = null;
        }

        columnIndex = cursor.getColumnIndex("neighborhood");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.neighborhood = cursor.getString(columnIndex);
        } else {
            row.neighborhood = null;
        }

        columnIndex = cursor.getColumnIndex("search_points");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.searchPoints = cursor.getString(columnIndex);
        } else {
            row.searchPoints = null;
        }

        // Integer bounds are read with getInt and boxed. A stored 350000 comes back as Integer
        // 350000, and a NULL stays null instead of becoming 0.
        columnIndex = cursor.getColumnIndex("price_min");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.priceMin = Integer.valueOf(cursor.getInt(columnIndex));
        } else {
            row.priceMin = null;
        }

        columnIndex = cursor.getColumnIndex("price_max");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.priceMax = Integer.valueOf(cursor.getInt(columnIndex));
        } else {
            row.priceMax = null;
        }

        columnIndex = cursor.getColumnIndex("beds_min");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.bedsMin = Integer.valueOf(cursor.getInt(columnIndex));
        } else {
            row.bedsMin = null;
        }

        columnIndex = cursor.getColumnIndex("beds_max");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.bedsMax = Integer.valueOf(cursor.getInt(columnIndex));
        } else {
            row.bedsMax = null;
        }

        // baths_min and baths_max are read with getFloat, so a stored 2.5 comes back as 2.5, a
        // value an int read could not hold.
        columnIndex = cursor.getColumnIndex("baths_min");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.bathsMin = Float.valueOf(cursor.getFloat(columnIndex));
        } else {
            row.bathsMin = null;
        }

        columnIndex = cursor.getColumnIndex("baths_max");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.bathsMax = Float.valueOf(cursor.getFloat(columnIndex));
        } else {
            row.bathsMax = null;
        }

        columnIndex = cursor.getColumnIndex("sqft_min");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.sqftMin = Integer.valueOf(cursor.getInt(columnIndex));
        } else {
            row.sqftMin = null;
        }

        columnIndex = cursor.getColumnIndex("sqft_max");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.sqftMax = Integer.valueOf(cursor.getInt(columnIndex));
        } else {
            row.sqftMax = null;
        }

        columnIndex = cursor.getColumnIndex("lot_sqft_min");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.lotSqftMin = Integer.valueOf(cursor.getInt(columnIndex));
        } else {
            row.lotSqftMin = null;
        }

        columnIndex = cursor.getColumnIndex("lot_sqft_max");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.lotSqftMax = Integer.valueOf(cursor.getInt(columnIndex));
        } else {
            row.lotSqftMax = null;
        }

        columnIndex = cursor.getColumnIndex("age_min");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.ageMin = Integer.valueOf(cursor.getInt(columnIndex));
        } else {
            row.ageMin = null;
        }

        columnIndex = cursor.getColumnIndex("age_max");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.ageMax = Integer.valueOf(cursor.getInt(columnIndex));
        } else {
            row.ageMax = null;
        }

        columnIndex = cursor.getColumnIndex("days_on_market");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.daysOnMarket = Integer.valueOf(cursor.getInt(columnIndex));
        } else {
            row.daysOnMarket = null;
        }

        // mls_id, sort, features and mapi_community_features are plain TEXT reads. Their literal
        // names must match the columns in e().
        columnIndex = cursor.getColumnIndex("mls_id");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.mlsId = cursor.getString(columnIndex);
        } else {
            row.mlsId = null;
        }

        columnIndex = cursor.getColumnIndex("sort");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.sort = cursor.getString(columnIndex);
        } else {
            row.sort = null;
        }

        columnIndex = cursor.getColumnIndex("features");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.features = cursor.getString(columnIndex);
        } else {
            row.features = null;
        }

        columnIndex = cursor.getColumnIndex("mapi_community_features");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.mapiCommunityFeatures = cursor.getString(columnIndex);
        } else {
            row.mapiCommunityFeatures = null;
        }

        columnIndex = cursor.getColumnIndex("prop_type");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.propType = cursor.getString(columnIndex);
        } else {
            row.propType = null;
        }

        columnIndex = cursor.getColumnIndex("prop_sub_type");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.propSubType = cursor.getString(columnIndex);
        } else {
            row.propSubType = null;
        }

        columnIndex = cursor.getColumnIndex("prop_status");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.propStatus = cursor.getString(columnIndex);
        } else {
            row.propStatus = null;
        }

        // reduced starts the Boolean reads. Like saved and recent_search, each one uses the same
        // converter lookup and cast to Boolean.
        columnIndex = cursor.getColumnIndex("reduced");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.reduced = (Boolean)FlowManager.e(Boolean.class).a(cursor.getInt(columnIndex));
        } else {
            row.reduced = null;
        }

        // The literal is_new_listing is read into newListing. This is the reverse of the renaming
        // in putContentValues, so the field name and the column name differ here.
        columnIndex = cursor.getColumnIndex("is_new_listing");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.newListing = (Boolean)FlowManager.e(Boolean.class).a(cursor.getInt(columnIndex));
        } else {
            row.newListing = null;
        }

        columnIndex = cursor.getColumnIndex("is_new_construction");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.newConstruction = (Boolean)FlowManager.e(Boolean.class).a(cursor.getInt(columnIndex));
        } else {
            row.newConstruction = null;
        }

        columnIndex = cursor.getColumnIndex("is_recently_sold");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.recentlySold = (Boolean)FlowManager.e(Boolean.class).a(cursor.getInt(columnIndex));
        } else {
            row.recentlySold = null;
        }

        columnIndex = cursor.getColumnIndex("is_pending");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.pending = (Boolean)FlowManager.e(Boolean.class).a(cursor.getInt(columnIndex));
        } else {
            row.pending = null;
        }

        columnIndex = cursor.getColumnIndex("is_contingent");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.contingent = (Boolean)FlowManager.e(Boolean.class).a(cursor.getInt(columnIndex));
        } else {
            row.contingent = null;
        }

        columnIndex = cursor.getColumnIndex("is_foreclosure");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.foreclosure = (Boolean)FlowManager.e(Boolean.class).a(cursor.getInt(columnIndex));
        } else {
            row.foreclosure = null;
        }

        columnIndex = cursor.getColumnIndex("recently_removed_from_mls");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.recentlyRemovedFromMls = (Boolean)FlowManager.e(Boolean.class).a(cursor.getInt(columnIndex));
        } else {
            row.recentlyRemovedFromMls = null;
        }

        // The dogs and cats columns fill dogsAllowed and catsAllowed.
        columnIndex = cursor.getColumnIndex("dogs");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.dogsAllowed = (Boolean)FlowManager.e(Boolean.class).a(cursor.getInt(columnIndex));
        } else {
            row.dogsAllowed = null;
        }

        columnIndex = cursor.getColumnIndex("cats");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.catsAllowed = (Boolean)FlowManager.e(Boolean.class).a(cursor.getInt(columnIndex));
        } else {
            row.catsAllowed = null;
        }

        columnIndex = cursor.getColumnIndex("no_pets_allowed");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.noPetsAllowed = (Boolean)FlowManager.e(Boolean.class).a(cursor.getInt(columnIndex));
        } else {
            row.noPetsAllowed = null;
        }

        columnIndex = cursor.getColumnIndex("no_pet_policy");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.noPetPolicy = (Boolean)FlowManager.e(Boolean.class).a(cursor.getInt(columnIndex));
        } else {
            row.noPetPolicy = null;
        }

        // created_date and the two open-house dates are read through the same converter as the run
        // dates above.
        columnIndex = cursor.getColumnIndex("created_date");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.createdDate = this.dateConverter.a(Long.valueOf(cursor.getLong(columnIndex)));
        } else {
            row.createdDate = null;
        }

        columnIndex = cursor.getColumnIndex("open_house_date_min");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.openHouseDateMin = this.dateConverter.a(Long.valueOf(cursor.getLong(columnIndex)));
        } else {
            row.openHouseDateMin = null;
        }

        columnIndex = cursor.getColumnIndex("open_house_date_max");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.openHouseDateMax = this.dateConverter.a(Long.valueOf(cursor.getLong(columnIndex)));
        } else {
            row.openHouseDateMax = null;
        }

        // school_id and school_district_id are the last String reads before smart_search.
        columnIndex = cursor.getColumnIndex("school_id");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.schoolId = cursor.getString(columnIndex);
        } else {
            row.schoolId = null;
        }

        columnIndex = cursor.getColumnIndex("school_district_id");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.schoolDistrictId = cursor.getString(columnIndex);
        } else {
            row.schoolDistrictId = null;
        }

        // smart_search is read last. The order of reads has no effect on the result, because each
        // column is found by name, not by position.
        columnIndex = cursor.getColumnIndex("smart_search");
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            row.smartSearch = (Boolean)FlowManager.e(Boolean.class).a(cursor.getInt(columnIndex));
        } else {
            row.smartSearch = null;
        }

    }

    /**
     * Returns false at once when id is 0 or negative, so a row without a key never triggers a
     * query. Only a positive id reaches the Select, which is restricted by
     * getPrimaryConditionGroup and must produce a long result above 0. For example, id 0 returns
     * false with no database access, while id 12 returns true only if the query for id 12 through
     * the wrapper yields a positive number.
     */
    public final boolean existsRow(ViewportSearchRow row, DatabaseWrapper wrapper) {
        return row.id > 0 && (new Select(new IProperty[]{Method.a(new IProperty[0])})).a(ViewportSearchRow.class).a(new SQLCondition[]{this.getPrimaryConditionGroup(row)}).a(wrapper) > 0L;
    }

    /**
     * Builds a new condition group with a single condition on the id property and the row's id. No
     * other column is included, so a row is identified by id alone. existsRow and the untyped
     * a(Model) override both rely on this group.
     */
    public final ConditionGroup getPrimaryConditionGroup(ViewportSearchRow row) {
        ConditionGroup group = ConditionGroup.i();
        group.a(ViewportSearchRow_Table.id.a(row.id));
        return group;
    }

    /**
     * Supplies a new ViewportSearchRow. c() forwards here, and loadRow then overwrites every field
     * of the result.
     */
    public final ViewportSearchRow createRow() {
        return new ViewportSearchRow();
    }

    /**
     * Returns the table name already wrapped in backticks, the same quoted name used in the INSERT
     * and CREATE TABLE strings. It differs from the model class name, so SQL written by hand must
     * use `MapViewRecentSearch`.
     */
    @Override
    public final String b() {
        return "`MapViewRecentSearch`";
    }

    /**
     * The INSERT column list leaves out id and names the other 63 columns in exactly the order
     * bindStatement uses for offset+1 to offset+63. Adding or moving a column here without
     * matching the bind indices would store values under the wrong columns.
     */
    @Override
    public final String d() {
        return "INSERT INTO `MapViewRecentSearch`(`search_id`,`saved`,`recent_search`,`first_run_date`,`last_run_date`,`run_times`,`listings_viewed`,`member_id`,`search_title`,`mapi_resource_type`,`shape`,`sketch_points`,`lat_span`,`lon_span`,`center`,`address`,`street`,`city`,`county`,`state`,`state_code`,`zip_code`,`radius`,`neighborhood`,`search_points`,`price_min`,`price_max`,`beds_min`,`beds_max`,`baths_min`,`baths_max`,`sqft_min`,`sqft_max`,`lot_sqft_min`,`lot_sqft_max`,`age_min`,`age_max`,`days_on_market`,`mls_id`,`sort`,`features`,`mapi_community_features`,`prop_type`,`prop_sub_type`,`prop_status`,`reduced`,`is_new_listing`,`is_new_construction`,`is_recently_sold`,`is_pending`,`is_contingent`,`is_foreclosure`,`recently_removed_from_mls`,`dogs`,`cats`,`no_pets_allowed`,`no_pet_policy`,`created_date`,`open_house_date_min`,`open_house_date_max`,`school_id`,`school_district_id`,`smart_search`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * In this schema, id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids that increase
     * and are not reused. Boolean and date fields are stored as INTEGER, radius and the baths
     * bounds as REAL, and the rest as TEXT or INTEGER. Because of IF NOT EXISTS, the statement
     * does nothing when the table already exists, so adding a column here does not change an
     * existing table.
     */
    @Override
    public final String e() {
        return "CREATE TABLE IF NOT EXISTS `MapViewRecentSearch`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`search_id` TEXT,`saved` INTEGER,`recent_search` INTEGER,`first_run_date` INTEGER,`last_run_date` INTEGER,`run_times` INTEGER,`listings_viewed` INTEGER,`member_id` TEXT,`search_title` TEXT,`mapi_resource_type` TEXT,`shape` TEXT,`sketch_points` TEXT,`lat_span` TEXT,`lon_span` TEXT,`center` TEXT,`address` TEXT,`street` TEXT,`city` TEXT,`county` TEXT,`state` TEXT,`state_code` TEXT,`zip_code` TEXT,`radius` REAL,`neighborhood` TEXT,`search_points` TEXT,`price_min` INTEGER,`price_max` INTEGER,`beds_min` INTEGER,`beds_max` INTEGER,`baths_min` REAL,`baths_max` REAL,`sqft_min` INTEGER,`sqft_max` INTEGER,`lot_sqft_min` INTEGER,`lot_sqft_max` INTEGER,`age_min` INTEGER,`age_max` INTEGER,`days_on_market` INTEGER,`mls_id` TEXT,`sort` TEXT,`features` TEXT,`mapi_community_features` TEXT,`prop_type` TEXT,`prop_sub_type` TEXT,`prop_status` TEXT,`reduced` INTEGER,`is_new_listing` INTEGER,`is_new_construction` INTEGER,`is_recently_sold` INTEGER,`is_pending` INTEGER,`is_contingent` INTEGER,`is_foreclosure` INTEGER,`recently_removed_from_mls` INTEGER,`dogs` INTEGER,`cats` INTEGER,`no_pets_allowed` INTEGER,`no_pet_policy` INTEGER,`created_date` INTEGER,`open_house_date_min` INTEGER,`open_house_date_max` INTEGER,`school_id` TEXT,`school_district_id` TEXT,`smart_search` INTEGER);";
    }

    /**
     * This untyped factory override returns the result of createRow.
     */
    @Override
    public final Model c() {
        return this.createRow();
    }

    /**
     * Casts the Model and forwards to loadRow. A model of another class throws ClassCastException
     * before any column is read.
     */
    @Override
    public final void a(Cursor cursor, Model model) {
        this.loadRow(cursor, (ViewportSearchRow)model);
    }

    /**
     * Casts the Model and forwards to existsRow, keeping its rule that an id of 0 or below returns
     * false without a query.
     */
    @Override
    public final boolean a(Model model, DatabaseWrapper wrapper) {
        return this.existsRow((ViewportSearchRow)model, wrapper);
    }

    /**
     * Casts the Model and forwards to setId, so the same int narrowing applies to ids arriving
     * through the untyped path.
     */
    @Override
    public final void a(Model model, Number id) {
        this.setId((ViewportSearchRow)model, id);
    }

    /**
     * Casts the Model and forwards to bindStatement with the offset unchanged, so the parameter
     * numbers stay offset+1 to offset+63.
     */
    @Override
    public final void a(DatabaseStatement statement, Model model, int offset) {
        this.bindStatement(statement, (ViewportSearchRow)model, offset);
    }

    /**
     * The untyped ContentValues override forwards to putContentValuesWithId and not to
     * putContentValues, so id is included.
     */
    @Override
    public final void a(ContentValues values, Model model) {
        this.putContentValuesWithId(values, (ViewportSearchRow)model);
    }

    /**
     * Casts the Model and returns its id-only condition group from getPrimaryConditionGroup.
     */
    @Override
    public final ConditionGroup a(Model model) {
        return this.getPrimaryConditionGroup((ViewportSearchRow)model);
    }

    /**
     * Set once in the constructor and shared by putContentValues, bindStatement and loadRow for
     * the five Date fields: firstRunDate, lastRunDate, createdDate, openHouseDateMin and
     * openHouseDateMax.
     */
    private final DateConverter dateConverter;
}
