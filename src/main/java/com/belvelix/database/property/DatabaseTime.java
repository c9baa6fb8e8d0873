/*
 * Property whose SQL text is a date-function call over a millisecond time column, built lazily
 * from a function name, a quoted format and the time property.
 */
package com.belvelix.database.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

// Builds <function>('<format>', <time> / 1000, 'unixepoch', 'localtime')
public class DatabaseTime extends Property {

    private final IProperty functionProperty;

    private final IProperty timeProperty;

    private final String format;

    public static DatabaseTime create(String format, IProperty timeProperty) {
        // Fixes the function to strftime; the format is inserted between single quotes exactly as
        // given.
        return new DatabaseTime("strftime", format, timeProperty);
    }

    public DatabaseTime(String function, String format, IProperty timeProperty) {
        super(null, (String) null);
        this.functionProperty = new Property(null, NameAlias.a(function).a());
        this.timeProperty = timeProperty;
        this.format = format;
    }

    @Override
    public NameAlias a() {
        // Built on the first call and kept in the inherited field b. The time expression is
        // divided by 1000 because SQLite's unixepoch modifier takes seconds, and localtime
        // converts the result to local time.
        if (b == null) {
            String funcName = functionProperty.b();
            // A null name becomes empty, giving just "(" rather than "null(" in the SQL.
            funcName = funcName == null ? "" : funcName;
            funcName += "(";
            funcName += "'" + this.format + "'";
            funcName += ",";
            funcName += this.timeProperty.g();
            funcName += "/ 1000, 'unixepoch', 'localtime'";
            funcName += ")";
            b = NameAlias.a(funcName).a();
        }
        return b;
    }


    private static final ThreadLocal<DateFormat> dateFormat = new ThreadLocal<DateFormat>() {

        @Override
        protected DateFormat initialValue() {
            return createDateFormat();
        }

        protected DateFormat createDateFormat() {
            return new SimpleDateFormat("yyyyMMdd", Locale.US);
        }
    };
}
