package com.belvelix.core.network.mapi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.RequestParams;
import com.belvelix.core.network.mapi.response.ServiceResponseBase;
import com.belvelix.core.util.FlurryWrapper;
import com.belvelix.core.util.Logger;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.List;
import java.util.Locale;

import org.apache.http.client.HttpResponseException;

public class MapiServiceHelper {
    protected final static String LOG_TAG = "MapiServiceHelper";

    /**
     * A null value adds nothing, so the key is left out of the query rather than sent empty.
     */
    protected static void setQueryStringParam(RequestParams params, String keyName, String value) {
        if (value != null)
            params.put(keyName, value);
    }

    protected static void setQueryNumberParam(RequestParams params, String keyName, Number value) {
        if (value != null)
            params.put(keyName, String.valueOf(value));
    }

    protected static void setQueryIntParam(RequestParams params, String keyName, Integer value) {
        if (value != null)
            params.put(keyName, String.valueOf(value));
    }

    protected static void setQueryLongParam(RequestParams params, String keyName, Long value) {
        if (value != null)
            params.put(keyName, String.valueOf(value));
    }

    protected static void setQueryFloatParam(RequestParams params, String keyName, Float value) {
        if (value != null)
            params.put(keyName, String.valueOf(value));
    }

    /**
     * String.valueOf gives Java's own text form, so large or small values come out in exponent
     * form, e.g. 1e10 becomes "1.0E10".
     */
    protected static void setQueryDoubleParam(RequestParams params, String keyName, Double value) {
        if (value != null)
            params.put(keyName, String.valueOf(value));
    }

    protected static void setQueryBoolParam(RequestParams params, String keyName, Boolean value) {
        if (value != null)
            params.put(keyName, value ? "true" : "false");
    }

    /**
     * Example: latitudes [1.0, 2.0] and longitudes [3.0, 4.0] give
     * "((1.00000,3.00000),(2.00000,4.00000))", while a single point gives "(1.00000,3.00000)". A
     * null list or an empty latitude list adds nothing.
     */
    protected static void setQueryPolygonParam(RequestParams params, String keyName, List<Double> polygonLatitudes, List<Double> polygonLongitudes) {
        if ((polygonLatitudes != null) && (polygonLongitudes != null)) {
            // Only the latitude count drives the loop, so a shorter longitude list throws
            // IndexOutOfBoundsException.
            int latLonCount = polygonLatitudes.size();
            if (latLonCount != 0) {
                StringBuilder sb = new StringBuilder();
                if (latLonCount > 1) {
                    sb.append("(");
                }

                for (int i = 0; i < latLonCount; ++i) {
                    if (i > 0) {
                        sb.append(',');
                    }
                    // Locale.US keeps '.' as the decimal separator whatever the device locale;
                    // values are rounded to five decimals.
                    sb.append(String.format(Locale.US, "(%.5f,%.5f)", polygonLatitudes.get(i), polygonLongitudes.get(i)));
                }

                if (latLonCount > 1) {
                    sb.append(")");
                }

                MapiServiceHelper.setQueryStringParam(params, keyName, sb.toString());
            }
        }
    }

    /**
     * Only the exact text with its trailing comma is removed: {"meta":[],"data":1} becomes
     * {"data":1}, but a spaced or last-position empty meta array is left as is.
     */
    protected static String removeEmptyMetaArray(String json) {
        // Strips an empty "meta" array so it doesn't get deserialized into the meta object.
        return (json == null) ? null : json.replace("\"meta\":[],", "");
    }

    protected static <T extends ServiceResponseBase> T parseJson(String requestUrl, String resp, Class<T> classType) {
        T response;
        Gson gson = new Gson();
        try {
            response = (!(gson instanceof Gson)) ?
                gson.fromJson(resp, classType) :
                GsonInstrumentation.fromJson((Gson) gson, resp, classType);

            // If deserialization yields null, this read throws NullPointerException, which falls
            // to the last catch. At most one report is sent, and the parsed response is still
            // returned.
            ServiceResponseBase.Meta meta = response.meta;
            if ((meta != null) && (meta.errors != null) && (meta.errors.size() > 0)) {
                for (ServiceResponseBase.Error error : meta.errors) {
                    if (FlurryWrapper.isErrorOfInterest(error.code, error.message, error.description)) {
                        logException(requestUrl, resp, response, null);
                        break;
                    }
                }
            }
        } catch (JsonSyntaxException j) {
            // Backslashes are doubled before quotes are escaped, so the backslashes added for
            // quotes are not doubled again: a"b becomes a\"b. A null message becomes "null".
            String message = String.valueOf(j.getMessage()).replace("\\", "\\\\").replace("\"", "\\\"");
            String newResp = String.format(
                    "{\"meta\":{\"errors\":[{\"code\":\"%s\",\"message\":\"%s\",\"description\":\"%s\"}]}}",
                    j.getClass().getSimpleName(),
                    "The JSON response was invalid",
                    message);

            response = (!(gson instanceof Gson)) ?
                gson.fromJson(newResp, classType) :
                GsonInstrumentation.fromJson((Gson) gson, newResp, classType);

            logException(requestUrl, resp, response, j);
        } catch (JsonParseException j) {
            // Only parse errors other than JsonSyntaxException reach here, because that subclass
            // is caught first; putting it after this clause would not compile.
            String message = j.getMessage();
            String newResp = String.format(
                "{\"meta\":{\"errors\":[{\"code\":\"%s\",\"message\":\"%s\",\"description\":\"%s\"}]}}",
                j.getClass().getSimpleName(),
                "The JSON response was invalid",
                message);

            response = (!(gson instanceof Gson)) ?
                gson.fromJson(newResp, classType) :
                GsonInstrumentation.fromJson((Gson) gson, newResp, classType);

            logException(requestUrl, resp, response, j);
        } catch (Exception e) {
            // Catches everything else, including the NullPointerException from a null parse
            // result.
            String message = String.valueOf(e.getMessage()).replace("\\", "\\\\").replace("\"", "\\\"");
            String newResp = String.format(
                    "{\"meta\":{\"errors\":[{\"code\":\"%s\",\"message\":\"%s\",\"description\":\"%s\"}]}}",
                    e.getClass().getSimpleName(),
                    "The JSON response was invalid",
                    message);

            response = (!(gson instanceof Gson)) ?
                gson.fromJson(newResp, classType) :
                GsonInstrumentation.fromJson((Gson) gson, newResp, classType);

            logException(requestUrl, resp, response, e);
        }

        return response;
    }

    /**
     * With no exception the report message is null; otherwise it joins the exception message, the
     * request URL and the raw body. The body is logged in every case.
     */
    private static <T> void logException(String requestUrl, String resp, T response, Exception e) {
        FlurryWrapper.getInstance().parseError.report(response,
                (e == null) ? null : e.getMessage() + "req=" + requestUrl + ", resp=" + resp,
                e);

        if (e != null) {
            Logger.e(LOG_TAG, e.toString());
            for (StackTraceElement ste : e.getStackTrace()) {
                Logger.e(LOG_TAG, "Stack Trace: " + ste.toString());
            }
        }
        Logger.e(LOG_TAG, "Response: " + resp);
    }

    /**
     * Checks whether the exception is an HTTP response error with a timeout status code.
     * 
     * @param exception
     *            An HttpResponseException.
     * @return true if a timeout occurred, otherwise false.
     */
    protected static boolean isTimeout(Throwable exception) {
        // Only HttpResponseException carries a status code. Codes 408, 504, 598 and 599 count as
        // timeouts; any other code or throwable gives false.
        if (exception instanceof HttpResponseException) {
            HttpResponseException responseException = (HttpResponseException) exception;
            int errorCode = responseException.getStatusCode();

            // Timeout.
            if (errorCode == 408 || errorCode == 504 || errorCode == 598 || errorCode == 599)
                return true;
        }

        return false;
    }
}
