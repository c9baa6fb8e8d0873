/*
 * Works out which deployment Environment the app runs against, then picks that environment's entry
 * from typed resource arrays. The name is resolved in this order: a non-null ENVIRONMENT value in
 * IA_CONFIG_PREFS, then the value stored in the package-scoped env_setting preferences, then the
 * default_environment string resource. Typed lookups index resource arrays by the enum ordinal, so
 * every array must list its entries in PROD, QA, DEV_BETA, DEV, MOCK order.
 */
package com.belvelix.realtor_core.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.belvelix.realtor_core.javalib.model.domain.enums.SelectorEnum;
import com.obdato.android.realtor_core.R;

public class EnvironmentStore {
    private static final String ENVIRONMENT_STORE_NAME = "env_setting";

    /**
     * Any non-null override wins, including an empty one. An empty override replaces the stored
     * value, so getEnvironment then falls through to the resource default.
     */
    private static String checkEnvStringOverride(final Context context, final String original) {
        final SharedPreferences timePrefs = context.getSharedPreferences("IA_CONFIG_PREFS", Context.MODE_PRIVATE);
        final String override = timePrefs.getString("ENVIRONMENT", null);
        if (override != null) {
            return override;
        }
        return original;
    }

    /**
     * isProduction runs outside the try, so a bad environment name still throws here. Only the
     * toast creation is guarded, and its errors are printed rather than rethrown.
     */
    public static void environmentAlert(final Context baseConfig) {
        if (!isProduction(baseConfig)) {
            try {
                final Toast toast = Toast.makeText(baseConfig, "NOT IN PRODUCTION: " + getEnvironment(baseConfig).name(), Toast.LENGTH_LONG);
                toast.show();
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static Environment getEnvironment(final Context context) {
        final SharedPreferences prefs = getSharedPreferences(context);
        // Get Shared preference value, if it's null try to get it from resources
        String environmentType = prefs.getString("environment", "");
        // Check the override
        environmentType = checkEnvStringOverride(context, environmentType);

        if (environmentType == null || environmentType.trim().length() == 0) {
            environmentType = context.getResources().getString(R.string.default_environment);
        }
        // valueOf is case-sensitive and throws IllegalArgumentException for any name that is not
        // an Environment constant.
        return Environment.valueOf(environmentType);
    }

    public static boolean getEnvironmentSettingBool(final Context context, final int boolArray) {
        // The environment's ordinal picks the array slot. For QA, ordinal 1 reads element [1], and
        // any nonzero value gives true. An array with fewer entries than ordinal+1 throws
        // ArrayIndexOutOfBoundsException.
        final int boolAsInt = context.getResources().getIntArray(boolArray)[getEnvironment(context).ordinal()];
        return boolAsInt != 0;
    }

    public static double getEnvironmentSettingDouble(final Context context, final int doubleArray) {
        // Doubles are stored as string resources and parsed here. Text that is not a number throws
        // NumberFormatException.
        final String doubleAsString = context.getResources().getStringArray(doubleArray)[getEnvironment(context).ordinal()];
        return Double.parseDouble(doubleAsString);

    }

    public static int getEnvironmentSettingInt(final Context context, final int intArray) {
        return context.getResources().getIntArray(intArray)[getEnvironment(context).ordinal()];

    }

    public static String getEnvironmentSettingString(final Context context, final int stringArray) {
        return context.getResources().getStringArray(stringArray)[getEnvironment(context).ordinal()];
    }

    private static SharedPreferences getSharedPreferences(final Context context) {
        final String prefix = context.getPackageName();
        // The preferences file name is the package name plus ".env_setting", which keeps it apart
        // from IA_CONFIG_PREFS.
        final String prefName = prefix + "." + ENVIRONMENT_STORE_NAME;

        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public static boolean isProduction(final Context context) {
        return Environment.PROD.equals(getEnvironment(context));
    }

    public static void setEnvironment(final Context context, final Environment env) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("environment", env.name());
        // commit writes synchronously, and its success result is ignored. The IA_CONFIG_PREFS
        // override is left untouched, so a present override still beats the value written here.
        editor.commit();

    }

    /**
     * Constant order is part of the contract: the ordinals index every per-environment resource
     * array.
     */
    public enum Environment implements SelectorEnum {
        PROD, QA, DEV_BETA, DEV, MOCK

    }
}
