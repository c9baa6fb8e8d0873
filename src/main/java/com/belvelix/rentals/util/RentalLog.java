/*
 * Static logging helper over android.util.Log under the tag "realtor". Debug output must pass two
 * gates: a global flag read from the "logger_flag" setting, and a per-class flag looked up once
 * and then cached. Error output bypasses both gates.
 */
package com.belvelix.rentals.util;

import android.util.Log;

import com.belvelix.rentals.environment.EnvSetting;

import java.util.Hashtable;
import java.util.Map;

public class RentalLog {
    private static final EnvSetting.Value<Boolean> LOG_SETTING = EnvSetting.getInstance().getValue("logger_flag");

    private static final String PREFIX_DEBUG = "******* rentals.example @";
    
    private static final String PREFIX_ERROR = "******* rentals.example Error @";

    /**
     * Read once when the class initializes, so later changes to the setting do not affect this
     * class.
     */
    private static boolean SHOULD_LOG = LOG_SETTING.getValue().booleanValue();
    
    // Per-class log flags, cached after the first lookup
    private static Map<String, Boolean> gClassLogFlag = new Hashtable<String, Boolean>();
    
    public static void d(String className, String message) {
        if (SHOULD_LOG && isClassLogEnabled(className)) {
            Log.d("realtor", PREFIX_DEBUG + className + ": " + message);
        }
    }
    
    public static void d(String className, String message, Throwable e) {
        if (SHOULD_LOG && isClassLogEnabled(className)) {
            Log.d("realtor", PREFIX_DEBUG + className + ": " + message, e);
        }
    }
    
    /**
     * Error output is written whatever either flag says.
     */
    public static void e(String className, String message) {
        Log.e("realtor", PREFIX_ERROR + className + ": " + message);
    }
    
    public static void e(String className, String message, Throwable e) {
        Log.e("realtor", PREFIX_ERROR + className + ": " + message, e);
    }
    
    public static boolean isClassLogEnabled(String className) {
        
        // On a miss, the key is the class name plus "_log_flag", so "Lease" reads
        // "Lease_log_flag". An undefined key leaves logging on, and the result is cached and never
        // re-read.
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
     * Logs the calling thread's frames one per line as a debug message under the name "Current
     * Stack Trace". It is therefore muted by the global flag or by a "Current Stack
     * Trace_log_flag" setting.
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
}
