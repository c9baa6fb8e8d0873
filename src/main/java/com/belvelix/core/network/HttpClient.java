/*
 * Sends GET, form POST and JSON POST requests through shared asynchronous clients, turning
 * relative paths into absolute URLs under a configurable base host. Each request method wraps the
 * caller's handler, installs the dev/QA client if the host needs it, picks a client by host,
 * applies the timeout and signs the request through Authentication before dispatch. The base host,
 * the timeout and the dev/QA client are static, so they are shared by every caller. Each request
 * reads the base host and timeout when it is sent, so setBaseHost and setTimeout only affect later
 * requests.
 */
package com.belvelix.core.network;

import android.content.Context;
import android.net.Uri;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belvelix.core.util.FlurryWrapper;
import com.belvelix.core.util.Logger;

import java.io.UnsupportedEncodingException;
import java.security.KeyStore;

import org.apache.http.entity.StringEntity;

public class HttpClient {

    private static final String LOG_TAG = "HttpClient";

    private static String sBaseHost = null;
    private static int sTimeout = 0;

    /**
     * Default client for every host except dev/QA hosts; created once and reused, so timeout
     * changes made per request stay on it.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    private static AsyncHttpClient devQaClient = null;
    /**
     * Set only after the dev/QA client is built, so a failed attempt is tried again on the next
     * dev/QA request.
     */
    private static boolean allowAllHostnames = false;
    private static String MAPI_DEV_SECURE = "dev.api.host.example";
    private static String MAPI_QA_SECURE = "qa.api.host.example";

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler)
    {
        Logger.i(LOG_TAG, getAbsoluteUrl(url) + "?" + params.toString());
        // Wrapping order matters: the error reporter is outermost, so it logs and reports failures
        // even when the controller has cancelled the request and the caller's callbacks are
        // suppressed.
        responseHandler = makeControlledResponseHandler(responseHandler);
        responseHandler = new ErrorReporterHandler(url, responseHandler);
        final String absoluteUrl = getAbsoluteUrl(url);
        // Must run before clientFor, so the very first dev/QA request already gets the dev/QA
        // client.
        allowAllHostnamesForSSLDevQA(absoluteUrl);
        final AsyncHttpClient requestClient = clientFor(absoluteUrl);
        requestClient.setTimeout(getTimeout());
        // This overload puts request_signature and request_timestamp into the params when a key is
        // set and the URL matches the API host; otherwise the params go out unchanged.
        final RequestParams params2 = Authentication.signMapiRequest(absoluteUrl, params);
        requestClient.get(absoluteUrl, params2, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler)
    {
        Logger.i(LOG_TAG, getAbsoluteUrl(url) + " POST: " + params.toString());
        responseHandler = makeControlledResponseHandler(responseHandler);
        responseHandler = new ErrorReporterHandler(url, responseHandler);
        final String absoluteUrl = getAbsoluteUrl(url);
        allowAllHostnamesForSSLDevQA(absoluteUrl);
        final AsyncHttpClient requestClient = clientFor(absoluteUrl);
        requestClient.setTimeout(getTimeout());
        // The signature covers only the URL's query string; the form params are sent as given and
        // are not part of it.
        final String s = Authentication.signMapiRequest(absoluteUrl);
        requestClient.post(s, params, responseHandler);

    }

    public static void postJson(Context context, String url,
                                String requestBody, AsyncHttpResponseHandler responseHandler) {
        Logger.i(LOG_TAG, getAbsoluteUrl(url) + " POST: " + requestBody);
        StringEntity entity = null;

        try {
            entity = new StringEntity(requestBody);
            // Only the controller wrapper is applied here, so this class does not log or report
            // failures of JSON posts.
            responseHandler = makeControlledResponseHandler(responseHandler);
            final String absoluteUrl = getAbsoluteUrl(url);
            allowAllHostnamesForSSLDevQA(absoluteUrl);
            final AsyncHttpClient requestClient = clientFor(absoluteUrl);
            requestClient.setTimeout(getTimeout());
            final String s = Authentication.signMapiRequest(absoluteUrl);
            // If StringEntity throws, execution skips to the catch: nothing is sent and the
            // handler receives no callback at all.
            requestClient.post(context, s, entity, "application/json", responseHandler);
        } catch (UnsupportedEncodingException e) {
            // This is not supposed to happen!
            Logger.e(LOG_TAG, "postJson: requestBody cannot be converted to entity: " + requestBody);
        }
    }

    /**
     * A null argument throws NullPointerException at endsWith. A missing trailing slash is added,
     * so relative paths such as appcontrol/v1/ can be appended directly.
     */
    public static void setBaseHost(final String baseHost) {
        sBaseHost = baseHost;

        if (!sBaseHost.endsWith("/")) {
            sBaseHost += "/";
        }
    }

    /**
     * Value is in seconds; zero selects the default (see getTimeout).
     */
    public static void setTimeout(int timeout) {
        sTimeout = timeout;
    }

    /**
     * A URL that already contains the base host is kept as is, including an http scheme; anything
     * else is prefixed with the https base. A null path becomes the base followed by the text
     * "null".
     */
    private static String getAbsoluteUrl(String relativeUrl) {
        return relativeUrl == null || !relativeUrl.contains(getBaseHost()) ?
                (getBaseHttpsUrl() + relativeUrl) : relativeUrl;
    }

    public static String getBaseHttpsUrl() {
        return "https://" + getBaseHost();
    }

    public static String getBaseHttpUrl() {
        return "http://" + getBaseHost();
    }

    /**
     * Lazily falls back to the default host the first time no host has been set.
     */
    private static String getBaseHost() {
        if (sBaseHost == null) {
            sBaseHost = "api.host.example/";
        }

        return sBaseHost;
    }

    /**
     * Converts seconds to milliseconds: setTimeout(15) gives 15000; an unset or zero timeout gives
     * 8000.
     */
    private static int getTimeout() {
        if (sTimeout == 0) {
            return 8000;
        } else {
            return 1000 * sTimeout;
        }
    }

    /**
     * Allows requests to go to a dev or qa https endpoint even though hostname verification fails on these hosts.
     */
    private static synchronized void allowAllHostnamesForSSLDevQA(String url) {
        // Builds the dev/QA client with an empty key store and a hostname verifier that accepts
        // every name. Exceptions are swallowed, leaving devQaClient null, so clientFor keeps
        // returning the default client.
        if (client != null && !allowAllHostnames && isDevQaHost(url)) {
            try {
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                trustStore.load(null, null);
                AllowAllHostnamesSSLSocketFactory sf = new AllowAllHostnamesSSLSocketFactory(trustStore);
                sf.setHostnameVerifier(AllowAllHostnamesSSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
                AsyncHttpClient devClient = new AsyncHttpClient();
                devClient.setSSLSocketFactory(sf);
                devQaClient = devClient;
                allowAllHostnames = true;
            } catch (Exception e) {

            }
        }
    }

    /**
     * Matches the dev or QA host exactly or any subdomain of either. A null URL, or one that Uri
     * cannot parse a host from, gives false.
     */
    private static boolean isDevQaHost(String url) {
        String host = (url == null) ? null : Uri.parse(url).getHost();
        return host != null && (host.equals(MAPI_DEV_SECURE) || host.endsWith("." + MAPI_DEV_SECURE)
                || host.equals(MAPI_QA_SECURE) || host.endsWith("." + MAPI_QA_SECURE));
    }

    /**
     * Shares the class lock with allowAllHostnamesForSSLDevQA, so it sees devQaClient as soon as
     * that method assigns it.
     */
    private static synchronized AsyncHttpClient clientFor(String url) {
        return (devQaClient != null && isDevQaHost(url)) ? devQaClient : client;
    }

    /**
     * Prefers the handler's own controller, falls back to the global active control, and returns
     * the handler unwrapped when neither exists.
     */
    private static AsyncHttpResponseHandler makeControlledResponseHandler(AsyncHttpResponseHandler wrappee) {
        RequestController requestController = null;

        if (wrappee instanceof RequestController.Provider) {
            requestController = ((RequestController.Provider) wrappee).getRequestController();
        }

        if (requestController == null) {
            requestController = RequestController.getActiveControl();
        }

        return (requestController != null) ? new ControlledResponseHandler(wrappee, requestController) : wrappee;
    }

    /**
     * Wraps a response handler and checks the associated RequestController for
     * a cancellation before calling the actual response handler's callback methods.
     *
     *
     */
    private static class ControlledResponseHandler extends AsyncHttpResponseHandler {
        RequestController requestController;
        AsyncHttpResponseHandler wrappee;

        /**
         * Class constructor.
         *
         */
        ControlledResponseHandler(AsyncHttpResponseHandler wrappee, RequestController requestController) {
            this.requestController = requestController;
            this.wrappee = wrappee;
        }

        /**
         * Cancellation is checked each time a callback arrives. A cancel after onStart therefore
         * suppresses the later callbacks, and resumeRequest lets the following ones through again.
         */
        @Override
        public void onFailure(Throwable arg0, String arg1) {
            if (!requestController.isRequestCanceled()) {
                wrappee.onFailure(arg0, arg1);
            }
        }

        @Override
        public void onFailure(Throwable arg0) {
            if (!requestController.isRequestCanceled()) {
                wrappee.onFailure(arg0);
            }
        }

        @Override
        public void onFinish() {
            if (!requestController.isRequestCanceled()) {
                wrappee.onFinish();
            }
        }

        @Override
        public void onStart() {
            if (!requestController.isRequestCanceled()) {
                wrappee.onStart();
            }
        }

        @Override
        public void onSuccess(String arg0) {
            if (!requestController.isRequestCanceled()) {
                wrappee.onSuccess(arg0);
            }
        }
    } // class ControlledResponseHandler

    /**
     * Forwards every callback without checking cancellation. The url it logs is the one the caller
     * passed in, before it was made absolute.
     */
    private static class ErrorReporterHandler extends AsyncHttpResponseHandler {
        private final String url;
        private final AsyncHttpResponseHandler handler;

        ErrorReporterHandler(String url, AsyncHttpResponseHandler handler) {
            this.url = url;
            this.handler = handler;
        }

        @Override
        public void onStart() {
            handler.onStart();
        }

        @Override
        public void onSuccess(String response) {
            Logger.i(LOG_TAG, url + " Successfully got a response");
            handler.onSuccess(response);
        }

        @Override
        public void onFailure(Throwable e, String response) {
            Logger.i(LOG_TAG, url + " Response failed");
            // The report holds the URL, the essentials drawn from the response body, and the
            // exception; the wrapped handler is called afterwards either way.
            FlurryWrapper.getInstance().networkError.report(this,
                    "url=[" + url + "], " + FlurryWrapper.extractEssentialReportDataFromResponse(response), e);
            handler.onFailure(e, response);
        }

        @Override
        public void onFinish() {
            handler.onFinish();
        }
    }
}
