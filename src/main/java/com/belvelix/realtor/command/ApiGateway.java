/*
 * Sends REST requests described by an ApiRequestBuilder through the shared Http instance and
 * reports each outcome through ResponseCallbacks. There is one gateway per Type, and each gateway
 * has its own thread pool. An async request calls onRequestSend on the caller's thread. A pool
 * thread then asks ApiToken to refresh if the builder needs a token, builds the URL and payload,
 * and hands a response handler to Http, with callbacks posted to the main looper. A sync request
 * takes the same path but runs its callbacks inline, which is how ApiToken fetches its token.
 * ignoreRequest is checked before sending, after the token refresh and when the response arrives;
 * a true result at any of these points gives onCancel without onComplete.
 */
package com.belvelix.realtor.command;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.util.json.JsonException;
import com.belvelix.network.exceptions.MapiHttpBadRequest400;
import com.belvelix.network.exceptions.MapiHttpError3xx;
import com.belvelix.network.exceptions.MapiHttpError4xx;
import com.belvelix.network.exceptions.MapiHttpError5xx;
import com.belvelix.network.exceptions.MapiHttpInternalServerError500;
import com.belvelix.network.exceptions.MapiHttpNotFound404;
import com.belvelix.network.exceptions.MapiHttpRedirect307;
import com.belvelix.network.exceptions.MapiHttpServiceUnavailable503;
import com.belvelix.network.exceptions.NetworkErrorNegativeOne;
import com.belvelix.realtor.net.Http;
import com.belvelix.realtor.net.HttpResponseData;
import com.belvelix.realtor.net.ResponseCallbacks;
import com.belvelix.realtor.util.ImprovedHandler;
import com.belvelix.realtor.util.Procedure;
import com.belvelix.realtor.util.RequestRecord;
import com.belvelix.realtor_core.utils.Strings;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Gateway between user-interface and the domain model. Individual
 * domain objects should interact with the gateway. The registered
 * type (Type) of the gateway will determine which executor service
 * the requests are submitted to.
 *
 */
public final class ApiGateway {

    static final String LOG_TAG = ApiGateway.class.getSimpleName();

    /**
     * Snapshot of a request's URL, bodies and headers as one flat string map, kept in
     * sLastRequest; null arguments are left out of the map.
     */
    public static class RequestInfo{

        /**
         * Holds the fixed keys URL, PutBody, PostBody and DeleteBody, plus each header under its
         * own name; headers are added last, so a header whose name matches a fixed key replaces
         * that entry.
         */
        Map<String, String> params = new HashMap<>();

        public RequestInfo(String url, String putBody, String postBody, String deleteBody, Map<String, String> headers){
            if(url != null){
                params.put("URL", url);
            }
            if(putBody != null){
                params.put("PutBody", putBody);
            }
            if(postBody != null){
                params.put("PostBody", postBody);
            }
            if(deleteBody != null){
                params.put("DeleteBody", deleteBody);
            }
            if(headers != null) {
                params.putAll(headers);
            }
        }

        /**
         * Puts each entry on its own line, each preceded by a newline, in HashMap iteration order;
         * an empty map gives the empty string, and a URL-only request gives a newline followed by
         * "URL : " and the URL.
         */
        @Override
        public String toString(){
            String res = "";
            for(Map.Entry e : params.entrySet()){
                res += "\n" + e.getKey() + " : " + e.getValue();
            }
            return res;
        }
    }

    /**
     * Set only for URLs containing ".belvelix.com" and overwritten by each such request from any
     * gateway thread, without synchronization.
     */
    static RequestInfo sLastRequest;

    /**
     * Each gateway type names the executor pool its requests run on; getInstance keeps one gateway
     * per constant.
     */
    public enum Type {

        COMMAND(ExecutorServiceFactory.Type.COMMAND),
        CONNECT(ExecutorServiceFactory.Type.CONNECT),
        EDW_TRACK(ExecutorServiceFactory.Type.EDW_TRACK),
        POI(ExecutorServiceFactory.Type.POI),

        ;

        ExecutorServiceFactory.Type executorServiceType;

        Type(ExecutorServiceFactory.Type executorServiceType) {
            this.executorServiceType = executorServiceType;

        }

    }

    /**
     * Filled lazily and touched only by the synchronized getInstance; entries are never removed,
     * so each type's gateway and pool live as long as the process.
     */
    private static Map<Type, ApiGateway> gTypeGatewayMap = new HashMap<>();

    private ExecutorService remoteService;
    /**
     * Async callbacks are posted to the main looper through this handler.
     */
    ImprovedHandler uiThreadHandler = new ImprovedHandler(new Handler(Looper.getMainLooper()));
    Http http = Http.getInstance();
    /**
     * Used by makeSyncRequest so that callbacks run inline on whichever thread delivers them.
     */
    private CurrentThreadHandler currentThreadHandler = new CurrentThreadHandler();

    private ApiGateway(Type type) {

        // A new pool per gateway; since there is one gateway per type, a single-thread type runs
        // its requests one at a time in submission order.
        remoteService = ExecutorServiceFactory.make(type.executorServiceType);
    }

    /**
     * Provides one gateway instance per registered type.
     * @param type registered type for the desired gateway instance.
     * @return gateway instance.
     */
    public static synchronized ApiGateway getInstance(Type type) {

        // Synchronized so that two threads asking for the same new type cannot build two gateways
        // and two pools.
        ApiGateway result = gTypeGatewayMap.get(type);
        if (result == null) {
            result = new ApiGateway(type);
            gTypeGatewayMap.put(type, result);
        }
        return result;
    }

    /**
     * Makes the desired asynchronous request of the service.
     *
     * @param requestBuilder encapsulation of parameters needed to communicate
     *                       with REST service.
     * @param responseCallbacks callbacks invoked on the UI thread.
     */
    public void makeRequest(ApiRequestBuilder requestBuilder, ResponseCallbacks responseCallbacks) {

        // Checked on the caller's thread; a request already ignored never reaches the pool and
        // gets only onCancel, without onRequestSend or onComplete.
        if (requestBuilder.ignoreRequest()) {
            invokeOnCancel(responseCallbacks, uiThreadHandler);
        } else {
            // Runs synchronously on the calling thread before the work is queued.
            responseCallbacks.onRequestSend();

            Submitter submitter = new Submitter(requestBuilder, responseCallbacks, uiThreadHandler);
            submitter.goAsync();
        }

    }

    /**
     * Makes the desired request of the service on the current thread.
     * @param requestBuilder encapsulation of parameters needed to communicate
     *                       with REST service.
     * @param responseCallbacks callbacks invoked on the current thread.
     */
    void makeSyncRequest(ApiRequestBuilder requestBuilder, ResponseCallbacks responseCallbacks) {

        // Unlike makeRequest, ignoreRequest is not checked before onRequestSend; go() checks it
        // next and then cancels inline.
        responseCallbacks.onRequestSend();

        Submitter submitter = new Submitter(requestBuilder, responseCallbacks, currentThreadHandler);
        submitter.go();
    }

    /**
     * @return executor service that asynchronous requests are submitted to.
     */
    protected ExecutorService getRemoteService() {

        return remoteService;
    }


    /**
     * Per-request state passed from doCommand into the response handler: builder, callbacks, the
     * handler that delivers them, and the URL and payload that doCommand fills in before it builds
     * the handler.
     */
    private class Submitter {

        ApiRequestBuilder requestBuilder;
        ResponseCallbacks responseCallbacks;
        ImprovedHandler threadHandler;
        private String requestUrl = "uninitailized URL";
        private Http.Payload payLoad;

        Submitter(ApiRequestBuilder requestBuilder, ResponseCallbacks responseCallbacks, ImprovedHandler threadHandler) {
            this.requestBuilder = requestBuilder;
            this.responseCallbacks = responseCallbacks;
            this.threadHandler = threadHandler;
        }

        void goAsync() {

            getRemoteService().submit(new Runnable() {
                @Override
                public void run() {

                    go();
                }
            });
        }

        @SuppressLint( "FieldGetter" )
        void go() {

            // Re-checked on the worker thread because the request may have been cancelled while it
            // waited in the pool's queue.
            if (requestBuilder.ignoreRequest()) {
                invokeOnCancel(getResponseCallbacks(), getThreadHandler());
                return;
            }

            doCommand(this);
        }

        ImprovedHandler getThreadHandler() {

            return threadHandler;
        }

        ApiRequestBuilder getApiRequestBuilder() {

            return requestBuilder;
        }

        ResponseCallbacks getResponseCallbacks() {

            return responseCallbacks;
        }

        String getRequestUrl() {

            return requestUrl;
        }

        void setRequestUrl(String requestUrl) {

            this.requestUrl = requestUrl;
        }


        Http.Payload getPayload() {

            return payLoad;
        }

        void setPayload(Http.Payload payLoad) {
            this.payLoad = payLoad;
        }
    }


    /**
     * Runs on the thread that called go(). It does the optional token refresh, sets up the URL and
     * payload, then calls Http.request with a response handler. Token failure or cancellation
     * return early with their own callback. Any exception before Http.request returns ends in
     * onFailure with a connection-error response.
     */
    void doCommand(final Submitter submitter) {

        final ApiRequestBuilder requestBuilder = submitter.getApiRequestBuilder();

        // Set only after Http.request returns normally; if it is still false below, the catch
        // block has recorded an exception.
        boolean remoteCallAsync = false;
        // Lets the error log and non-fatal report name the URL known when the exception occurred,
        // or this text if getUri itself failed.
        String requestUrl = "uninitalized URL";

        Exception exception = null;

        try {

            // Token-requiring requests ask ApiToken first; refresh is synchronized, so concurrent
            // requests wait on it, and a non-null result is the token error passed straight to the
            // caller.
            if (requestBuilder instanceof ApiRequestBuilder.RequireApiToken) {
                ApiResponse errorResponse = ApiToken.instance().refresh(this);
                if (errorResponse != null) {
                    invokeOnFailure(submitter.getResponseCallbacks(), errorResponse, submitter.getThreadHandler());
                    return;
                }

                // Re-checked because the refresh may have sent a token request, during which this
                // request could have been cancelled.
                if (requestBuilder.ignoreRequest()) {
                    invokeOnCancel(submitter.getResponseCallbacks(), submitter.getThreadHandler());
                    return;
                }
            }

            requestUrl = requestBuilder.getUri().toString();

            RealtorLog.logDebug(LOG_TAG, "url to call: " + requestUrl);

            submitter.setRequestUrl(requestUrl);
            // The submitter (read later by the response handler) and the callbacks both receive
            // the URL before anything is sent.
            submitter.getResponseCallbacks().setRequestUrl(requestUrl);

            String credentialName = null;
            String credentialPassword = null;

            // Credentials stay null unless the builder implements RequireCredential; the payload
            // exposes them either way.
            if (requestBuilder instanceof ApiRequestBuilder.RequireCredential) {
                credentialName = ((ApiRequestBuilder.RequireCredential) requestBuilder).getName();
                credentialPassword = ((ApiRequestBuilder.RequireCredential) requestBuilder).getPassword();
            }

            final String putBody = requestBuilder.getPutBody();
            final String postBody = requestBuilder.getPostBody();
            final String deleteBody = requestBuilder.getDeleteBody();
            final Map<String, String> headers = requestBuilder.getHeaders();

            final String finalCredentialName = credentialName;
            final String finalCredentialPassword = credentialPassword;

            // Exposes the values captured above; the final copies let the anonymous class capture
            // them.
            Http.Payload payload = new Http.Payload() {

                @Override
                public String getPutBody() {

                    return putBody;
                }

                @Override
                public String getPostBody() {

                    return postBody;
                }

                @Override
                public String getDeleteBody() {

                    return deleteBody;
                }

                @Override
                public Map<String, String> getHeaders() {

                    return headers;
                }

                @Override
                public String getCredentialPassword() {

                    return finalCredentialPassword;
                }

                @Override
                public String getCredentialName() {

                    return finalCredentialName;
                }
            };

            // The snapshot is taken before sending, so it records the request even if Http.request
            // then throws.
            if (requestUrl.contains(".belvelix.com")) {
                sLastRequest = new RequestInfo(requestUrl, putBody, postBody, deleteBody, headers);
            }

            // Must come before makeResponseHandler, which passes the URL and payload to
            // RequestRecord.onSent when the handler is built.
            submitter.setPayload(payload);

            Procedure<HttpResponseData, Boolean> responseHandler = makeResponseHandler(submitter);

            http.request(requestUrl, responseHandler, payload);

            remoteCallAsync = true;

        } catch (Exception e) {
            // Reported as a non-fatal error with the URL appended to its message, then logged
            // below.
            exception = e;
            FirebaseNonFatalErrorHandler.onError.call(new Exception(e.getMessage() + " url: " + requestUrl, e));
        }

        if (exception != null) {
            RealtorLog.logErrorWithThrowable(LOG_TAG, "url: " + requestUrl, exception);
        }

        // Reached only after an exception, so exception is non-null here; the failure goes through
        // the submitter's handler.
        if (!remoteCallAsync) {
            ApiResponse errorResponse = ApiResponse.makeConnectionErrorResponse(
                    "Failed to submit [%s], " + exception.getMessage(),
                    requestUrl
            );

            invokeOnFailure(submitter.getResponseCallbacks(), errorResponse, submitter.getThreadHandler());
        }

    }

    /**
     * onFailure and onComplete run in one posted task, so onComplete always follows onFailure;
     * with CurrentThreadHandler both run before this method returns.
     */
    static void invokeOnFailure(
            final ResponseCallbacks responseCallbacks,
            final ApiResponse apiResponse,
            ImprovedHandler threadHandler
                               ) {

        threadHandler.post(new Runnable() {
            @Override
            public void run() {

                responseCallbacks.onFailure(apiResponse);
                responseCallbacks.onComplete();
            }
        });
    }

    /**
     * Cancellation delivers onCancel alone; onComplete is not called on this path.
     */
    static void invokeOnCancel(final ResponseCallbacks responseCallbacks, ImprovedHandler threadHandler) {

        threadHandler.post(new Runnable() {
            @Override
            public void run() {

                responseCallbacks.onCancel();
            }
        });
    }


    /**
     * Builds the callback that Http invokes with the response. The request is recorded as sent
     * when the handler is built and as received at the start of run. run returns true only when a
     * 200 response was parsed and validated and dispatch was posted; every other path delivers
     * onCancel or onFailure and returns false.
     */
    private Procedure<HttpResponseData, Boolean> makeResponseHandler(final Submitter submitter) {

        final String requestUrl = submitter.getRequestUrl();

        final int requestId = RequestRecord.onSent(requestUrl, submitter.getPayload());

        return new Procedure<HttpResponseData, Boolean>() {

            @Override
            public Boolean run(final HttpResponseData responseData) {

                RequestRecord.onReceived(requestId);

                final ApiRequestBuilder requestBuilder = submitter.getApiRequestBuilder();

                // A request cancelled while in flight gets onCancel, and its response is dropped.
                if (requestBuilder.ignoreRequest()) {
                    invokeOnCancel(submitter.getResponseCallbacks(), submitter.getThreadHandler());
                    return false;
                }

                final ApiResponse apiResponse;

                String response = null;

                try {
                    response = responseData.getResponseBody();
                    // Builders implementing ApiResponse.Maker build their own response type from
                    // the body; others get a plain ApiResponse.
                    if (requestBuilder instanceof ApiResponse.Maker) {
                        apiResponse = ((ApiResponse.Maker) requestBuilder).makeApiResponse(
                                response,
                                responseData.getRequestUrlString(),
                                requestBuilder
                        );
                    } else {
                        apiResponse = new ApiResponse(response, responseData.getRequestUrlString());
                    }

                    boolean acceptMeta = requestBuilder instanceof ApiRequestBuilder.ExpectMetaResponse;

                    // Meta responses are accepted only for builders marked ExpectMetaResponse;
                    // exceptions from building or validating go to the catch clauses below.
                    apiResponse.validateResponse(acceptMeta);

                    if (requestBuilder instanceof ApiRequestBuilder.RequireApiToken) {
                        // A token the server reports as expired is not retried here; the request
                        // fails at once with the parsed response.
                        if (apiResponse.containErrorType(ApiResponse.ServerTokenExpiredError.class)) {
                            RealtorLog.logError(LOG_TAG, "Token is expired for " + requestUrl + " and reach resubmit limit.");
                            invokeOnFailure(submitter.getResponseCallbacks(), apiResponse, submitter.getThreadHandler());
                            return false;
                        }
                    }


                } catch (JsonException e) {
                    // Parsing happens before the status check, so a non-200 reply whose body fails
                    // to parse ends here, not in the status branch.
                    onException(requestUrl, response, "Parsing JSON response for ", e);
                    return false;
                } catch (Exception e) {
                    onException(requestUrl, response, "Reading Http response for " , e);
                    return false;
                }

                int statusCode = responseData.getStatusCode();

                // Any status other than 200, including other 2xx codes such as 204, counts as a
                // failure.
                if (statusCode != HttpURLConnection.HTTP_OK) {

                    // Gives the failure message some text after "Response:" even for an empty
                    // body.
                    if (Strings.isEmpty(response)) {
                        response = "Unknown error";
                    }

                    String errorMessage = "Http response code: " + statusCode + ", url: "
                            + requestUrl + "\n Response: " + response;
                    ApiResponse errorResponse = ApiResponse.makeConnectionErrorResponse(errorMessage, requestUrl);

                    reportFirebaseCrash(statusCode, errorMessage);

                    invokeOnFailure(submitter.getResponseCallbacks(), errorResponse, submitter.getThreadHandler());

                    return false;
                }

                // On the success path, dispatch runs on the delivering thread and sorts any errors
                // carried inside a 200 response into onFailure or onSuccess.
                submitter.getThreadHandler().post(new Runnable() {

                    @Override
                    public void run() {

                        ApiResponse finalApiResponse = apiResponse;

                        ResponseCallbacks responseCallbacks = submitter.getResponseCallbacks();

                        dispatch(finalApiResponse, responseCallbacks);
                    }
                });
            return true;
            }

            // Chooses the failure type. A body recognised as a server error gives a ServerError
            // tagged with the URL. Otherwise a JsonException gives a ServerFormatError with no
            // URL, and anything else is reported as non-fatal and becomes a connection error.
            private void onException(String requestUrl, String response, String errorMsg, Exception e) {
                boolean isServerErrorResponse = ApiResponse.isServerErrorResponse(response);
                if (isServerErrorResponse) {
                    errorMsg = "Encountered server error and reach resubmit limit. " + errorMsg;
                }

                String s = errorMsg + "[" + requestUrl + "]\nResponse: " + response;
                ApiResponse errorResponse;

                RealtorLog.logErrorWithThrowable(LOG_TAG, s, e);

                if (isServerErrorResponse) {

                    ApiResponse.ServerError error = new ApiResponse.ServerError();

                    error.setDescription(s);
                    errorResponse = ApiResponse.makeServerErrorResponse(
                            error, requestUrl);

                } else if (e instanceof JsonException) {

                    ApiResponse.ServerError error = new ApiResponse.ServerFormatError();

                    error.setDescription(s);
                    errorResponse = ApiResponse.makeServerErrorResponse(error, null);
                } else {
                    FirebaseNonFatalErrorHandler.onError.call(new Exception(errorMsg + ", url: " + requestUrl, e));
                    errorResponse = ApiResponse.makeConnectionErrorResponse(errorMsg, requestUrl);
                }

                invokeOnFailure(submitter.getResponseCallbacks(), errorResponse, submitter.getThreadHandler());
            }

            // Any error in the response turns the whole call into onFailure; with none, onSuccess
            // runs. onComplete runs in finally, even when an unexpected exception is logged and
            // rethrown wrapped in a RuntimeException.
            void dispatch(ApiResponse apiResponse, ResponseCallbacks responseCallbacks) {

                try {

                    boolean hasError = false;

                    // Each error becomes one line: code E1, build NA, message Bad and description
                    // "Bad id" give "E1Bad; Bad id"; when the message equals the description, only
                    // the description appears.
                    for (ApiResponse.Error error : apiResponse.getErrors()) {

                        String errorMsg = "";

                        String errorCode = error.getCode();
                        // NA marks a missing code or build, and that part is left out.
                        if (!"NA".equals(errorCode)) {
                            errorMsg += errorCode;
                        }

                        String build = error.getBuild();
                        if (!"NA".equals(build)) {
                            errorMsg += "[" + build + "]";
                        }

                        String message = error.getMessage();
                        String description = error.getDescription();
                        if (message != null && !message.equals(description)) {
                            errorMsg += message + "; ";
                        }

                        errorMsg += description;

                        // Anticipated errors log at debug level only; all others log at error
                        // level with the URL and raw response.
                        if (error instanceof ApiResponse.AnticipatedServerError) {
                            errorMsg = "Anticipated error from request [" + submitter.getRequestUrl() + "]: " + errorMsg;
                            RealtorLog.logDebug(LOG_TAG, errorMsg);
                        } else {
                            errorMsg = String.format(
                                    Locale.US,
                                    "19:Server error: [%s] Url: [%s] Response: [%s]",
                                    errorMsg,
                                    submitter.getRequestUrl(),
                                    apiResponse.getRawResponseString()
                            );
                            RealtorLog.logError(LOG_TAG, errorMsg);
                        }

                        hasError = true;
                    }

                    if (hasError) {
                        responseCallbacks.onFailure(apiResponse);

                    } else {
                        // A JsonException thrown by onSuccess is logged and turned into onFailure
                        // with the same response, so the caller may see onSuccess start and then
                        // onFailure.
                        try {
                            responseCallbacks.onSuccess(apiResponse);
                        } catch (JsonException e) {
                            String errorMsg = String.format(
                                    Locale.US,
                                    "23:Error parsing json. Url: [%s] Response: [%s]",
                                    submitter.getRequestUrl(),
                                    apiResponse.getRawResponseString()
                            );
                            RealtorLog.logError(LOG_TAG, errorMsg);
                            responseCallbacks.onFailure(apiResponse);
                        }
                    }
                } catch (Exception e) {
                    RealtorLog.logErrorWithThrowable(LOG_TAG, "Requesting command (runtime exception)", e);

                    throw new RuntimeException(e);
                } finally {
                    // With null callbacks, only an error line is logged.
                    if (responseCallbacks != null) {
                        responseCallbacks.onComplete();
                    } else {
                        RealtorLog.logError("responseCallbacks!", "NULL responseCallbacks, url: " + submitter.getRequestUrl());
                    }
                }
            }
        };
    }

    /**
     * Maps a failing status to a typed exception for the non-fatal report. Exact codes are matched
     * first, and the ranges exclude their bounds. So 302 gives the 3xx type, 401 the 4xx type and
     * 502 the 5xx type, while 300, 204 and 600 give a plain Exception. Any negative code gives the
     * network-error type.
     */
    private void reportFirebaseCrash(int statusCode, String errorMessage) {
        Exception ex;

        if (statusCode < 0) {
            ex = new NetworkErrorNegativeOne(errorMessage);
        } else if (statusCode == 307) {
            ex = new MapiHttpRedirect307(errorMessage);
        } else if (statusCode == 400) {
            ex = new MapiHttpBadRequest400(errorMessage);
        } else if (statusCode == 404) {
            ex = new MapiHttpNotFound404(errorMessage);
        } else if (statusCode == 500) {
            ex = new MapiHttpInternalServerError500(errorMessage);
        } else if (statusCode == 503) {
            ex = new MapiHttpServiceUnavailable503(errorMessage);
        } else if (statusCode > 300 && statusCode < 400) {
            ex = new MapiHttpError3xx(errorMessage);
        } else if (statusCode > 400 && statusCode < 500) {
            ex = new MapiHttpError4xx(errorMessage);
        } else if (statusCode > 500 && statusCode < 600) {
            ex = new MapiHttpError5xx(errorMessage);
        } else {
            ex = new Exception(errorMessage);
        }

        FirebaseNonFatalErrorHandler.onError.call(ex);
    }
}
