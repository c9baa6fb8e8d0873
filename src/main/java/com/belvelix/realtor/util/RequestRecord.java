package com.belvelix.realtor.util;

import androidx.annotation.Keep;

import com.belvelix.realtor.main.MainApplication;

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
    private static final int RECORD_LIMIT = 20;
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
        return gRecordList.toArray(new RequestRecord[gRecordList.size()]);
    }

    public static void onOkHttpSent(Request request, Response response) {
        // Records only while auto-testing; otherwise nothing is kept and the id counter does not
        // advance.
        if (!MainApplication.isInAutoTesting) {
            return;
        }

        Headers headers = request.headers();
        Map<String, String> headerMap = new HashMap<>();

        RequestRecord record = new RequestRecord();
        // Ids start at 1; the counter is static and not synchronized here.
        record.requestId = ++gRequestId;
        record.startTime = System.currentTimeMillis();
        record.url = request.url().toString();
        record.verb = request.method().toUpperCase();
        // Placeholder only; the block below overwrites it with the request body, or with "" when
        // there is no body or the write fails.
        record.body  = response.body().toString();
        record.statusCode= response.code();

        try {
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            record.body = buffer.readUtf8();
        } catch (Exception e) {
            record.body = "";
        }

        // Headers are gathered into headerMap but never stored on the record.
        for (String key : headers.names()) {
            headerMap.put(key, headers.get(key));
        }

        List<RequestRecord> recordList = gRecordList;
        recordList.add(record);
        // Keeps only the newest 20: adding a 21st drops the oldest.
        if (recordList.size() > RECORD_LIMIT) {
            recordList.remove(0);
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
