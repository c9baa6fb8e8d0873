/*
 * Works out which deployment environment the app runs in and uses it to pick per-environment
 * values from resource arrays. getEnvironment checks the stored choice first, then an override in
 * a second preference file, then a build string resource. Every other public method goes through
 * it, and the setting getters index arrays by the enum ordinal.
 */
package com.belvelix.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.belvelix.javalib.model.domain.enums.SelectorEnum;

public class EnvironmentStore {
    private static final String ENVIRONMENT_STORE_NAME = "env_setting";

    private static String checkEnvStringOverride(Context context, String retString) {
        String out = context.getSharedPreferences("IA_CONFIG_PREFS", Context.MODE_PRIVATE).getString("ENVIRONMENT", null);
        // Any non-null override wins, even an empty one, which getEnvironment then treats as blank
        // and replaces with the build resource.
        if (out != null) {
            retString = out;
        }
        return retString;
    }

    public static void environmentAlert(Context context) {
        // isProduction runs outside the try, so an invalid stored name throws from this call
        // instead of being caught.
        if (!isProduction(context)) {
            try {
                Toast.makeText(context, "NOT IN PRODUCTION: " + getEnvironment(context).name(), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static EnvironmentStore.Environment getEnvironment(Context context) {
        String environmentString = getSharedPreferences(context).getString("environment", "");
        environmentString = checkEnvStringOverride(context, environmentString);
        // Blank means neither store supplied a value. Non-blank text reaches valueOf untrimmed and
        // must match a constant name exactly, or valueOf throws IllegalArgumentException.
        if (environmentString == null || environmentString.trim().length() == 0) {
            environmentString = context.getResources().getString(R.string.build_environment);
        }
        return EnvironmentStore.Environment.valueOf(environmentString);
    }

    public static boolean getEnvironmentSettingBool(Context context, int settingResourceId) {
        // Arrays follow the Environment order, so under DEV (ordinal 3) the fourth entry is read.
        // Any nonzero entry counts as true, and an array too short for the ordinal throws.
        boolean b = context.getResources().getIntArray(settingResourceId)[getEnvironment(context).ordinal()] != 0;
        return b;
    }

    public static double getEnvironmentSettingDouble(Context context, int settingResourceId) {
        // Entries are strings parsed as doubles, so a malformed entry throws
        // NumberFormatException.
        double d = Double.parseDouble(context.getResources().getStringArray(settingResourceId)[getEnvironment(context).ordinal()]);
        return d;
    }


    public static int getEnvironmentSettingInt(Context context, int settingResourceId) {
        int result = context.getResources().getIntArray(settingResourceId)[getEnvironment(context).ordinal()];
        return result;
    }

    public static String getEnvironmentSettingString(Context context, int settingResourceId) {
        String result = context.getResources().getStringArray(settingResourceId)[getEnvironment(context).ordinal()];
        return result;
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // The file name is the package name plus ".env_setting", which keeps it separate from the
        // IA_CONFIG_PREFS file read in checkEnvStringOverride.
        return context.getSharedPreferences(context.getPackageName() + "." + ENVIRONMENT_STORE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isProduction(Context context) {
        return Environment.PROD.equals(getEnvironment(context));
    }

    public static void setEnvironment(Context context, EnvironmentStore.Environment environment) {
        SharedPreferences.Editor sharePrefEditor = getSharedPreferences(context).edit();
        sharePrefEditor.putString("environment", environment.name());
        // commit writes synchronously, but a value in IA_CONFIG_PREFS still takes precedence on
        // the next read.
        sharePrefEditor.commit();
    }


    /**
     * Ordinals index every setting array, so reordering or inserting constants changes which array
     * entry each environment reads.
     */
    public enum Environment implements SelectorEnum {
        PROD,
        QA,
        DEV_BETA,
        DEV,
        MOCK
    }
}
