/*
 * Keeps the latest 50 calls while auto-testing, each as class name, method name and arguments, and
 * drops the oldest once over the cap. Every method locks on the class.
 */
package com.belvelix.realtor.util;

import com.belvelix.realtor.main.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyAPICallRecorder {
    private static final List<ThirdPartyAPICallRecorder> gRecordList = new ArrayList<>();
    private static final int RECORD_LIMIT = 50;
    public String className;
    public String methodName;
    public Object[] params;

    private ThirdPartyAPICallRecorder() {
        // left intentionally blank
    }

    public static synchronized void empty() {
        gRecordList.clear();
    }

    public static synchronized List<ThirdPartyAPICallRecorder> getAllRecords() {
        // Returns the live list itself, so later onCall or empty calls change what the caller
        // holds.
        return gRecordList;
    }

    public static synchronized void onCall(String className, String methodName, Object... params) {
        if(!MainApplication.isInAutoTesting) return;

        ThirdPartyAPICallRecorder record = new ThirdPartyAPICallRecorder();
        record.className = className;
        record.methodName = methodName;
        record.params = params;

        List<ThirdPartyAPICallRecorder> recordList = gRecordList;
        recordList.add(record);
        if (recordList.size() > RECORD_LIMIT) {
            recordList.remove(0);
        }
    }
}
