/*
 * Maps NotificationSettingsRow objects to and from the `notification_settings` SQLite table for
 * DBFlow. Each overridden one-letter method casts the generic Model and forwards it to a typed
 * helper. putValuesWithId and putValues fill ContentValues, bindStatement fills the five
 * placeholders of the INSERT string from d(), and readCursor copies a result row back into a
 * model. getPrimaryKeyCondition keys exists() on the id column alone. The Date fields pass through
 * the dateConverter taken from the DatabaseHolder in the constructor, so the write, bind and read
 * paths share that one converter.
 */
package com.belvelix.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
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
 * Methods implemented here are used internally to store and retrieve the model.
 */
public final class NotificationSettingsRow_Adapter extends ModelAdapter {
    /**
     * Shared by putValues, bindStatement and readCursor for both directions of the two Date
     * columns; it is set once in the constructor and never reassigned.
     */
    private final DateConverter dateConverter;

    public NotificationSettingsRow_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The object looked up for Date.class is cast to DateConverter, so a holder that returns
        // another type there throws ClassCastException at construction.
        this.dateConverter = (DateConverter) databaseHolder.a(Date.class);
    }

    @Override
    public final Class<NotificationSettingsRow> a() {
        return NotificationSettingsRow.class;
    }

    @Override
    public void a(Model model, Number number) {
        setId((NotificationSettingsRow) model, number);
    }

    /**
     * Calls longValue() on newId and stores the result in rowId, so a null newId throws
     * NullPointerException; the schema's id is an AUTOINCREMENT key, which is why the INSERT from
     * d() leaves it out.
     */
    public final void setId(NotificationSettingsRow model, Number newId) {
        model.rowId = newId.longValue();
    }

    @Override
    public final String b() {
        return "`notification_settings`";
    }

    @Override
    public void a(ContentValues contentValues, Model model) {
        putValuesWithId(contentValues, (NotificationSettingsRow) model);
    }

    /**
     * Writes every column except id. Each null field becomes an explicit NULL entry rather than
     * being left out, so the ContentValues always holds all five keys.
     */
    public final void putValues(ContentValues contentValues, NotificationSettingsRow model) {
        Long l;
        if (model.key != null) {
            contentValues.put(NotificationSettingsRow_Table.memberIdProperty.h(), model.key);
        } else {
            contentValues.putNull(NotificationSettingsRow_Table.memberIdProperty.h());
        }
        // createdAt is written to last_notification_check_date, and updatedAt below is written to
        // most_recent_notification_date. A null Date, or a null Long from the converter, is stored
        // as NULL.
        Date date = model.createdAt;
        if (date != null) {
            l = this.dateConverter.a(date);
        } else {
            l = null;
        }
        if (l != null) {
            contentValues.put(NotificationSettingsRow_Table.lastCheckDateProperty.h(), l);
        } else {
            contentValues.putNull(NotificationSettingsRow_Table.lastCheckDateProperty.h());
        }
        Date date2 = model.updatedAt;
        Long l2 = date2 != null ? this.dateConverter.a(date2) : null;
        if (l2 != null) {
            contentValues.put(NotificationSettingsRow_Table.mostRecentDateProperty.h(), l2);
        } else {
            contentValues.putNull(NotificationSettingsRow_Table.mostRecentDateProperty.h());
        }
        if (model.value != null) {
            contentValues.put(NotificationSettingsRow_Table.frequencyProperty.h(), model.value);
        } else {
            contentValues.putNull(NotificationSettingsRow_Table.frequencyProperty.h());
        }
        // The boolean is stored as Integer 1 or 0 and is never NULL; readCursor turns only an
        // exact 1 back into true.
        contentValues.put(NotificationSettingsRow_Table.fetchJobActiveProperty.h(), Integer.valueOf(model.enabled ? 1 : 0));
    }

    /**
     * The ContentValues override uses this method, so that path includes the id column; when rowId
     * is null the id key is still present with a NULL value.
     */
    public final void putValuesWithId(ContentValues contentValues, NotificationSettingsRow model) {
        if (model.rowId != null) {
            contentValues.put(NotificationSettingsRow_Table.idProperty.h(), model.rowId);
        } else {
            contentValues.putNull(NotificationSettingsRow_Table.idProperty.h());
        }
        putValues(contentValues, model);
    }

    @Override
    public void a(DatabaseStatement databaseStatement, Model model, int index) {
        bindStatement(databaseStatement, (NotificationSettingsRow) model, index);
    }

    /**
     * Positions index+1 through index+5 follow the column order of the INSERT string from d():
     * member_id, last_notification_check_date, most_recent_notification_date,
     * notification_frequency, is_notification_fetch_job_active. Reordering either side puts values
     * in the wrong columns. With index 0, key goes to position 1 and enabled to position 5, and id
     * is never given a position.
     */
    public final void bindStatement(DatabaseStatement databaseStatement, NotificationSettingsRow model, int index) {
        Long l;
        if (model.key != null) {
            databaseStatement.a(index + 1, model.key);
        } else {
            // In every null branch here, the one-argument call with only the position stands in
            // for the value.
            databaseStatement.a(index + 1);
        }
        Date date = model.createdAt;
        if (date != null) {
            l = this.dateConverter.a(date);
        } else {
            l = null;
        }
        if (l != null) {
            databaseStatement.a(index + 2, l.longValue());
        } else {
            databaseStatement.a(index + 2);
        }
        Date date2 = model.updatedAt;
        Long l2 = date2 != null ? this.dateConverter.a(date2) : null;
        if (l2 != null) {
            databaseStatement.a(index + 3, l2.longValue());
        } else {
            databaseStatement.a(index + 3);
        }
        if (model.value != null) {
            databaseStatement.a(index + 4, model.value);
        } else {
            databaseStatement.a(index + 4);
        }
        // Uses the same 1/0 encoding as putValues, passed as a long.
        databaseStatement.a(index + 5, model.enabled ? 1L : 0L);
    }

    @Override
    public void a(Cursor cursor, Model model) {
        readCursor(cursor, (NotificationSettingsRow) model);
    }

    /**
     * Columns are looked up by name, so a cursor whose projection omits some columns still works.
     * getColumnIndex returns -1 for a missing column, and that field is then reset to null (or
     * false), overwriting whatever the model held before.
     */
    public final void readCursor(Cursor cursor, NotificationSettingsRow model) {
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.rowId = cursor.getLong(columnIndex);
        } else {
            model.rowId = null;
        }
        int columnIndex2 = cursor.getColumnIndex("member_id");
        if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
            model.key = cursor.getString(columnIndex2);
        } else {
            model.key = null;
        }
        int columnIndex3 = cursor.getColumnIndex("last_notification_check_date");
        if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
            model.createdAt = this.dateConverter.a(Long.valueOf(cursor.getLong(columnIndex3)));
        } else {
            model.createdAt = null;
        }
        int columnIndex4 = cursor.getColumnIndex("most_recent_notification_date");
        if (columnIndex4 != -1 && !cursor.isNull(columnIndex4)) {
            model.updatedAt = this.dateConverter.a(Long.valueOf(cursor.getLong(columnIndex4)));
        } else {
            model.updatedAt = null;
        }
        int columnIndex5 = cursor.getColumnIndex("notification_frequency");
        if (columnIndex5 != -1 && !cursor.isNull(columnIndex5)) {
            model.value = cursor.getString(columnIndex5);
        } else {
            model.value = null;
        }
        int columnIndex6 = cursor.getColumnIndex("is_notification_fetch_job_active");
        // A missing or NULL column reads as false. Any stored value other than exactly 1 also
        // reads as false; for example, 2 gives false.
        if (columnIndex6 == -1 || cursor.isNull(columnIndex6)) {
            model.enabled = false;
        } else {
            model.enabled = cursor.getInt(columnIndex6) == 1;
        }
    }

    @Override
    public final Model c() {
        return newRow();
    }

    @Override
    public boolean a(Model model, DatabaseWrapper wrapper) {
        return exists((NotificationSettingsRow) model, wrapper);
    }

    /**
     * A non-null rowId of zero or below returns false without running a query. Otherwise the
     * Select, restricted by getPrimaryKeyCondition, runs against wrapper, and the row counts as
     * existing when the numeric result is above zero.
     */
    public final boolean exists(NotificationSettingsRow model, DatabaseWrapper wrapper) {
        Long l = model.rowId;
        if ((l == null || l.longValue() <= 0) && model.rowId != null) {
            return false;
        }
        return new Select(Method.a(new IProperty[0])).a(NotificationSettingsRow.class)
                .a(new SQLCondition[]{getPrimaryKeyCondition(model)}).a(wrapper) > 0;
    }

    @Override
    public ConditionGroup a(Model model) {
        return getPrimaryKeyCondition((NotificationSettingsRow) model);
    }

    /**
     * The condition is built from idProperty and rowId alone; member_id and the other columns play
     * no part in matching.
     */
    public final ConditionGroup getPrimaryKeyCondition(NotificationSettingsRow model) {
        ConditionGroup clause = ConditionGroup.i();
        clause.a(NotificationSettingsRow_Table.idProperty.b(model.rowId));
        return clause;
    }

    @Override
    public final String d() {
        // The five placeholders come in the order bindStatement fills them. id is omitted so that
        // SQLite assigns it.
        return "INSERT INTO `notification_settings`(`member_id`,`last_notification_check_date`,`most_recent_notification_date`,`notification_frequency`,`is_notification_fetch_job_active`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String e() {
        // IF NOT EXISTS lets this run on a database that already has the table without error, but
        // it does not alter an existing table's columns. The dates and the boolean are INTEGER
        // columns, matching the Long and 1/0 values the write paths produce.
        return "CREATE TABLE IF NOT EXISTS `notification_settings`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`member_id` TEXT,`last_notification_check_date` INTEGER,`most_recent_notification_date` INTEGER,`notification_frequency` TEXT,`is_notification_fetch_job_active` INTEGER);";
    }

    /**
     * Returns an empty row with every field at its default; c() hands this out as the adapter's
     * new-model factory.
     */
    public final NotificationSettingsRow newRow() {
        return new NotificationSettingsRow();
    }
}
