/*
 * Static logging helper over android.util.Log under the tag "Rentals". Debug messages pass a
 * global flag read from "logger_flag" when the class loads and a per-class flag cached on first
 * lookup. Error messages, including formatted service-response errors, are always written.
 */
package com.belvelix.rentals.util;

import android.util.Log;

import com.belvelix.core.network.mapi.response.ServiceResponseBase;
import com.belvelix.rentals.environment.EnvSetting;

import java.util.Hashtable;
import java.util.Map;

public class RentalsLog {
    private static final EnvSetting.Value<Boolean> LOG_SETTING = EnvSetting.getInstance().getValue("logger_flag");

    private static final String PREFIX_DEBUG = "******* rentals.example @";
    
    private static final String PREFIX_ERROR = "******* rentals.example Error @";

    private static final String sTag = "Rentals";

    /**
     * Fixed at class initialization, so changing the setting later does not switch debug output on
     * or off here.
     */
    private static boolean SHOULD_LOG = LOG_SETTING.getValue().booleanValue();
    
    // Per-class log flags, cached after the first lookup
    private static Map<String, Boolean> gClassLogFlag = new Hashtable<String, Boolean>();
    
    public static void d(String className, String message) {
        if (SHOULD_LOG && isClassLogEnabled(className)) {
            Log.d(sTag, PREFIX_DEBUG + className + ": " + message);
        }
    }
    
    public static void d(String className, String message, Throwable e) {
        if (SHOULD_LOG && isClassLogEnabled(className)) {
            Log.d(sTag, PREFIX_DEBUG + className + ": " + message, e);
        }
    }
    
    /**
     * Error output is written regardless of either flag.
     */
    public static void e(String className, String message) {
        Log.e(sTag, PREFIX_ERROR + className + ": " + message);
    }
    
    public static void e(String className, String message, Throwable e) {
        Log.e(sTag, PREFIX_ERROR + className + ": " + message, e);
    }
    
    public static boolean isClassLogEnabled(String className) {
        
        // On a miss, the class name gets "_log_flag" appended, so "Lease" reads "Lease_log_flag".
        // An undefined key leaves logging enabled, and the answer is cached for every later call.
        Boolean flag = gClassLogFlag.get(className);
        if (flag == null) {
            
            String classLogKey = className + "_log_flag";
            
            flag = true;
            if (EnvSetting.getInstance().isValueDefined(classLogKey)) {
                
                EnvSetting.Value<Boolean> classLogSetting = EnvSetting.getInstance().getValue(classLogKey);
                flag = classLogSetting.getValue().booleanValue();
            }
            
            gClassLogFlag.put(className, flag);
        }
        
        return flag.booleanValue();
    }

    /**
     * Emits one line per frame of the current thread as a debug message named "Current Stack
     * Trace", so both flags can silence it.
     */
    public static void stackTrace() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        StringBuilder buf = new StringBuilder("\n");
        for (StackTraceElement e: elements) {
            buf.append(e.toString());
            buf.append("\n");
        }
        d("Current Stack Trace", buf.toString());
    }

    /**
     * Logs at error level with no flag check and without the error prefix. A null meta gives
     * "<classname>: Empty response". Otherwise each entry of meta.errors adds its code,
     * description and message in order, so an empty list logs only the class name and a newline.
     */
    public static void serviceError(String classname, ServiceResponseBase.Meta meta) {
        if (meta == null) {
            Log.e(sTag, classname + ": Empty response");
        } else {
            StringBuilder buf = new StringBuilder("\n");
            for (ServiceResponseBase.Error e: meta.errors) {
                buf.append("Service error\n Code: ");
                buf.append(e.code);
                buf.append("\n Desc: ");
                buf.append(e.description);
                buf.append("\n Message: ");
                buf.append(e.message);
            }
            Log.e(sTag, classname + ": " + buf.toString());
        }
    }
}
