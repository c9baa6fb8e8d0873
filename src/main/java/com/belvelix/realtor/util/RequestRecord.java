/*
 * Keeps a rolling in-memory log of the most recent network requests, and records only while
 * MainApplication.isInAutoTesting is set. getAllRequestRecords returns the log as an array, oldest
 * first. onOkHttpSent records an OkHttp request in one step. onSent records a gateway request and
 * returns an id that onReceived later uses to stamp its end time. A static counter numbers the
 * records and a shared static list holds them.
 */
package com.belvelix.realtor.util;

import androidx.annotation.Keep;

import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.net.Http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class RequestRecord {
    private static final List<RequestRecord> gRecordList = new ArrayList<>();
    /**
     * Cap on kept records; adding the 21st removes index 0, the oldest.
     */
    private static final int RECORD_LIMIT = 20;
    /**
     * Pre-incremented, so the first record gets id 1, which leaves 0 free for onSent to return
     * when nothing was recorded.
     */
    private static int gRequestId = 0;
    public int requestId;
    public String url;
    public long startTime;
    public long endTime;
    public int statusCode;
    public String verb;
    public String body;

    private RequestRecord() {
    }

    public static synchronized void clear() {
        gRecordList.clear();
    }

    @Keep
    public static synchronized RequestRecord[] getAllRequestRecords() {
        // Builds a new array each call, so a caller can iterate it while new records are added to
        // the list.
        return gRecordList.toArray(new RequestRecord[gRecordList.size()]);
    }

    public static void onOkHttpSent(Request request, Response response) {
        if (!MainApplication.isInAutoTesting) {
            return;
        }

        Headers headers = request.headers();
        Map<String, String> headerMap = new HashMap<>();

        RequestRecord record = new RequestRecord();
        record.requestId = ++gRequestId;
        record.startTime = System.currentTimeMillis();
        record.url = request.url().toString();
        record.verb = request.method().toUpperCase();
        record.body  = response.body().toString();
        record.statusCode= response.code();

        try {
            // The body is read by writing it into an okio Buffer and decoding it as UTF-8; any
            // exception, including one from a request with no body such as a GET, leaves an empty
            // string.
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            record.body = buffer.readUtf8();
        } catch (Exception e) {
            record.body = "";
        }

        for (String key : headers.names()) {
            headerMap.put(key, headers.get(key));
        }

        List<RequestRecord> recordList = gRecordList;
        recordList.add(record);
        if (recordList.size() > RECORD_LIMIT) {
            recordList.remove(0);
        }
    }

    /**
     * Records a request sent through the ApiGateway (same rules as onOkHttpSent); the returned id
     * is passed to onReceived when its response arrives. 0 while not auto-testing.
     */
    public static synchronized int onSent(String url, Http.Payload payload) {
        if (!MainApplication.isInAutoTesting) {
            return 0;
        }
        RequestRecord record = new RequestRecord();
        record.requestId = ++gRequestId;
        record.startTime = System.currentTimeMillis();
        record.url = url;
        // Same body precedence as HttpImpl: PUT, then POST, then DELETE, else GET.
        if (payload.getPutBody() != null) {
            record.verb = "PUT";
            record.body = payload.getPutBody();
        } else if (payload.getPostBody() != null) {
            record.verb = "POST";
            record.body = payload.getPostBody();
        } else {
            // DELETE and GET are both recorded with an empty body, even when a delete body is
            // present.
            record.verb = payload.getDeleteBody() != null ? "DELETE" : "GET";
            record.body = "";
        }
        gRecordList.add(record);
        if (gRecordList.size() > RECORD_LIMIT) {
            gRecordList.remove(0);
        }
        return record.requestId;
    }

    /** Marks the end time of the record onSent returned this id for, if it is still kept. */
    public static synchronized void onReceived(int requestId) {
        // Linear scan of at most 20 records; if newer records have already pushed this id out, or
        // the id is 0, nothing changes.
        for (RequestRecord record : gRecordList) {
            if (record.requestId == requestId) {
                record.endTime = System.currentTimeMillis();
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "RequestRecord{" +
                "requestId=" + requestId +
                ", url='" + url + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", verb='" + verb + '\'' +
                ", body='" + body + '\'' +
                '}';
    }
}
