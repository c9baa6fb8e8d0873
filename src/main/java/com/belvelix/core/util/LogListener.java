/*
 * Receives each captured log line with its tag, level letter and time in milliseconds.
 */
package com.belvelix.core.util;

public interface LogListener {

    enum LogType {V, D, I, W, E, F, S};

    void onLog(String tag, LogType logType, long timeMillis, String log);

}
