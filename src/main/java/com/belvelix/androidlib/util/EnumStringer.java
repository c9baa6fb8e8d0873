package com.belvelix.androidlib.util;

import android.content.Context;

/**
 * The EnumStringer is a convenience class to take an Enum and return a
 * localized string id.
 * <p/>
 * <p/>
 * Given:
 * <p/>
 * enum MyEnum { Happy, Sad, Gloomy}<br/>
 * <p/>
 * In your global strings.xml :
 * <p/>
 * <string name="MyEnum_Happy">Yay!</string>
 * <p/>
 * You can localize for a given enum and locale by calling
 * <p/>
 * EnumStringer.getString(MyEnum.Happy, context) <br />
 * => "Yay!" (in the default locale) OR => "hoorah!" (in the locale that is hr"
 * <p/>
 */
public class EnumStringer {

    private EnumStringer() {
    }

    /**
     * Find the localized string for a given enum or return the default to String
     *
     * @param value   to localize
     * @param context from which to localize
     * @return localized string or default
     */
    public static String getString(Enum value, Context context) {
        if (context == null) {
            return value.toString();
        }

        int id = getStringId(context, value);
        if (id == 0) {
            return value.toString();
        }
        return context.getString(id);
    }

    public static int getStringId(Context context, Enum value) {
        return context.getResources().getIdentifier(
                getStringName(value),
                "string",
                context.getPackageName());
    }

    private static String getStringName(Enum value) {
        return value.getDeclaringClass().getSimpleName() + "_" + value.name();
    }

    /**
     * @param context mapping work context
     * @param value   enum to lookup
     * @return true if enum has localization and not [toString()] value
     */
    public static boolean localizationExists(Context context, Enum value) {
        return (getStringId(context, value) != 0);
    }
}
