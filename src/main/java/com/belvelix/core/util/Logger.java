/*
 * Filters log calls by a single process-wide level and sends the ones that pass to Android's Log
 * under one fixed tag, with the caller's name prefixed, then registers that tag with LogcatReader.
 * setUpLogging must run first: it stores the Context that the file methods use. Unless the level
 * is NONE or SILENT, it also attaches a listener that appends each line LogcatReader reports to a
 * small private file, which readLogFile returns as text.
 */
package com.belvelix.core.util;

import android.content.Context;
import android.util.Log;

import com.belvelix.core.network.mapi.response.ServiceResponseBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Logger {

    private static final String TAG = "move";

    private static final String LOG_FILE = "logs.txt";
    private static final String PREFIX_LOG = "@";

    public static int DEFAULT_LOG_LEVEL = android.util.Log.INFO; 

    private static boolean gLogEnabled = true;

    /**
     * Defaults to ERROR, so until setLogLevel is called only e(...) writes anything.
     */
    private static LogLevel gLogLevel = LogLevel.ERROR;

    /**
     * Set by setUpLogging; writeLog, readLogFile and getFileSizeInBytes all need it to reach the
     * private file.
     */
    private static Context context;

    public static enum LogLevel {
        VERBOSE, DEBUG, INFO, WARNING, ERROR, FATAL, SILENT, NONE
    };

    public static synchronized void setEnabled(boolean enabled) {
        gLogEnabled = enabled;
    }

    public static synchronized void setLogLevel(LogLevel loglevel) {
        gLogLevel = loglevel;
    }

    /**
     * Each level method logs only when the current level equals its own or is DEBUG, so levels do
     * not cascade: INFO enables i but not e, and VERBOSE enables none of them.
     */
    public static void d(String clazz, String message) {
        // If enabled, write with DEBUG log level
        if (gLogLevel == LogLevel.DEBUG) {
            String tag = TAG;
            // The text becomes "@" + clazz + ": " + message, so d("Foo", "bar") logs "@Foo: bar"
            // under tag "move".
            Log.d(tag, PREFIX_LOG + clazz + ": " + message);
            LogcatReader.getInstance().addTag(TAG);
        }
    }

    public static void d(String clazz, String message, Throwable e) {
        // If enabled, write with DEBUG log level
        if (gLogLevel == LogLevel.DEBUG) {
            String tag = TAG;
            Log.d(tag, PREFIX_LOG + clazz + ": " + message, e);
            LogcatReader.getInstance().addTag(TAG);
        }
    }

    public static void i(String clazz, String message) {
        // If enabled, write with INFO log level
        if (gLogLevel == LogLevel.INFO || gLogLevel == LogLevel.DEBUG) {
            String tag = TAG;
            Log.i(tag, PREFIX_LOG + clazz + ": " + message);
            LogcatReader.getInstance().addTag(TAG);
        }
    }

    public static void i(String clazz, String message, Throwable e) {
        // If enabled, write with INFO log level
        if (gLogLevel == LogLevel.INFO || gLogLevel == LogLevel.DEBUG) {
            String tag = TAG;
            Log.i(tag, PREFIX_LOG + clazz + ": " + message, e);
            LogcatReader.getInstance().addTag(TAG);
        }
    }

    public static void w(String clazz, String message) {
        // If enabled, write with INFO log level
        if (gLogLevel == LogLevel.WARNING || gLogLevel == LogLevel.DEBUG) {
            String tag = TAG;
            Log.i(tag, PREFIX_LOG + clazz + ": " + message);
            LogcatReader.getInstance().addTag(TAG);
        }
    }

    public static void w(String clazz, String message, Throwable e) {
        // If enabled, write with INFO log level
        if (gLogLevel == LogLevel.WARNING || gLogLevel == LogLevel.DEBUG) {
            String tag = TAG;
            Log.i(tag, PREFIX_LOG + clazz + ": " + message, e);
            LogcatReader.getInstance().addTag(TAG);
        }
    }

    public static void e(String clazz, String message) {
        // If enabled, write with ERROR log level
        if (gLogLevel == LogLevel.ERROR || gLogLevel == LogLevel.DEBUG) {
            String tag = TAG;
            Log.e(tag, PREFIX_LOG + clazz + ": " + message);
            LogcatReader.getInstance().addTag(TAG);
        }
    }

    public static void e(String clazz, String message, Throwable e) {
        // If enabled, write with ERROR log level
        if (gLogLevel == LogLevel.ERROR || gLogLevel == LogLevel.DEBUG) {
            String tag = TAG;
            Log.e(tag, PREFIX_LOG + clazz + ": " + message, e);
            LogcatReader.getInstance().addTag(TAG);
        }
    }

    public static void f(String clazz, String message) {
        // If enabled, write with INFO log level
        if (gLogLevel == LogLevel.FATAL || gLogLevel == LogLevel.DEBUG) {
            String tag = TAG;
            Log.i(tag, PREFIX_LOG + clazz + ": " + message);
            LogcatReader.getInstance().addTag(TAG);
        }
    }

    public static void f(String clazz, String message, Throwable e) {
        // If enabled, write with INFO log level
        if (gLogLevel == LogLevel.FATAL || gLogLevel == LogLevel.DEBUG) {
            String tag = TAG;
            Log.i(tag, PREFIX_LOG + clazz + ": " + message, e);
            LogcatReader.getInstance().addTag(TAG);
        }
    }

    /**
     * Writes at error priority whatever the current level is, since it calls Log directly without
     * a level check.
     */
    public static void serviceError(String clazz, ServiceResponseBase.Meta meta) {

        if (meta == null) {
            Log.e(TAG, PREFIX_LOG + clazz + ": Empty response");
        } else {
            StringBuilder buf = new StringBuilder();
            buf.append("\n");
            // Appends one Code/Desc/Message block per error after a single leading newline;
            // meta.errors must be non-null to be iterated.
            for (ServiceResponseBase.Error error : meta.errors) {
                buf.append("Service error\n Code: ");
                buf.append(error.code);
                buf.append("\n Desc: ");
                buf.append(error.description);
                buf.append("\n Message: ");
                buf.append(error.message);
            }
            Log.e(TAG, PREFIX_LOG + clazz + ": " + buf.toString());
        }
    }

    public static void stackTrace() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        StringBuilder buf = new StringBuilder();
        buf.append("\n");
        for (StackTraceElement element : stackTrace) {
            buf.append(element.toString()).append("\n");
        }
        // Goes through d, so the trace is logged only at DEBUG level.
        d("Current Stack Trace", buf.toString());
    }

    /**
     * Stores the Context and level before the early return, so readLogFile still works at NONE or
     * SILENT and reports logging as disabled.
     */
    public static void setUpLogging(LogLevel loglevel, Context application) {
        //setting context for file writing
        context = application;
        Logger.setLogLevel(loglevel);
        if (loglevel == LogLevel.NONE || loglevel == LogLevel.SILENT)
            return;
        LogcatReader.getInstance().setLogListener(new LogListener() {
            @Override
            public void onLog(String tag, LogType logType, long timeMillis,
                    String log) {
                // Builds tag + ":" + the LogType name + log with no separator after the type, so
                // tag "move", type E and log "x" give "move:Ex", then trims both ends.
                StringBuilder builder = new StringBuilder();
                builder.append(tag);
                builder.append(":");
                builder.append(logType);
                builder.append(log);
                writeLog(builder.toString().trim());
            }
        });
        LogcatReader.getInstance().startLogging();
    }

    private static void writeLog(String log) {
        // Rechecks the level on every write, so lowering it to NONE or SILENT later stops file
        // output.
        if (gLogLevel == LogLevel.NONE || gLogLevel == LogLevel.SILENT)
            return;
        try {
            FileOutputStream fos;
            // MODE_APPEND adds to the existing file, and the stream is closed before the size
            // check so the measured length includes this entry.
            fos = context.openFileOutput(LOG_FILE, Context.MODE_APPEND);
            fos.write(log.getBytes());
            fos.close();

            // Once the file grows past the limit, start it over with just this entry
            if (getFileSizeInBytes(LOG_FILE) > 4096) {
                // Mode 0 truncates: once the file passes 4096 bytes it is rewritten holding only
                // the latest entry, which bounds it at about 4 KB plus one entry.
                fos = context.openFileOutput(LOG_FILE, 0);
                fos.write(log.getBytes());
                fos.close();
            }
        } catch (Exception e) {
            // Any failure, including a Context that was never set, is only printed, so the
            // exception does not reach the caller.
            e.printStackTrace();
        }
    }

    public static String readLogFile() {
        if (gLogLevel == LogLevel.NONE || gLogLevel == LogLevel.SILENT)
            return "custom logging of data is disabled";
        StringBuffer datax = new StringBuffer("");
        try {
            // Reads in 1024-byte chunks; a missing file or a read error is printed, and whatever
            // was read so far is returned, possibly empty.
            FileInputStream fIn = context.openFileInput(LOG_FILE);

            int read;
            byte[] buffer = new byte[1024];
            while ((read = fIn.read(buffer)) != -1) {
                datax.append(new String(buffer, 0, read));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String(datax);
    }

    public static long getFileSizeInBytes(String filename) {
        // Builds the path from getFilesDir, the same directory openFileOutput writes to;
        // File.length returns 0 when the file does not exist.
        File f = new File(context.getFilesDir().getAbsolutePath() + "/" + filename);
        return f.length();
    }
}
