package com.belvelix.realtor.command;

import com.belvelix.realtor_core.javalib.util.json.JsonException;
import com.belvelix.realtor_core.javalib.util.json.StrictJsonObject;
import com.belvelix.realtor_core.utils.Strings;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of an API gateway request: the raw text, the URL it came from and the errors it
 * carries. A MAPI answer is a JSON object; errors are listed under "errors", each with a code, a
 * build, a message and a description. A failed request is made into a response holding one
 * connection or server error.
 */
public class ApiResponse {
    static final String NOT_AVAILABLE = "NA";
    private static final String TOKEN_EXPIRED_CODE = "token_expired";

    private final String mRawResponse;
    private final String mRequestUrl;
    private final List<Error> mErrors = new ArrayList<>();

    /**
     * @throws JsonException when the text is not a JSON object
     */
    public ApiResponse(String rawResponse, String requestUrl) throws JsonException {
        mRawResponse = rawResponse;
        mRequestUrl = requestUrl;
        if (rawResponse != null) {
            parseObject(rawResponse);
        }
    }

    private ApiResponse(String requestUrl, Error error) {
        mRawResponse = null;
        mRequestUrl = requestUrl;
        mErrors.add(error);
    }

    public static ApiResponse makeServerErrorResponse(ServerError error, String requestUrl) {
        return new ApiResponse(requestUrl, error);
    }

    public static ApiResponse makeConnectionErrorResponse(String message, String requestUrl) {
        ConnectionError error = new ConnectionError();
        error.setMessage(message);
        error.setDescription(message);
        return new ApiResponse(requestUrl, error);
    }

    /**
     * True when the text is a JSON object listing at least one error.
     */
    public static boolean isServerErrorResponse(String rawResponse) {
        if (Strings.isEmpty(rawResponse)) {
            return false;
        }
        try {
            JsonObject object = parseObject(rawResponse);
            JsonElement errors = object.get("errors");
            return errors != null && errors.isJsonArray() && errors.getAsJsonArray().size() > 0;
        } catch (JsonException e) {
            return false;
        }
    }

    private static JsonObject parseObject(String rawResponse) throws JsonException {
        try {
            JsonElement element = JsonParser.parseString(rawResponse);
            if (!element.isJsonObject()) {
                throw new JsonException("not a JSON object: " + rawResponse);
            }
            return element.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new JsonException(e);
        }
    }

    /**
     * Reads the errors the answer lists. An answer that holds nothing but its "meta" part is a
     * format error unless the request expects such an answer.
     */
    public void validateResponse(boolean acceptMeta) throws JsonException {
        mErrors.clear();
        if (mRawResponse == null) {
            ServerFormatError error = new ServerFormatError();
            error.setDescription("empty response");
            mErrors.add(error);
            return;
        }
        JsonObject object = parseObject(mRawResponse);
        JsonElement errors = object.get("errors");
        if (errors != null && errors.isJsonArray()) {
            JsonArray list = errors.getAsJsonArray();
            for (JsonElement element : list) {
                if (element.isJsonObject()) {
                    mErrors.add(ServerError.from(element.getAsJsonObject()));
                }
            }
        }
        boolean metaOnly = object.size() == 1 && object.has("meta");
        if (!acceptMeta && (object.size() == 0 || metaOnly)) {
            ServerFormatError error = new ServerFormatError();
            error.setDescription("response holds no content");
            mErrors.add(error);
        }
    }

    public boolean containErrorType(Class<? extends Error> errorType) {
        for (Error error : mErrors) {
            if (errorType.isInstance(error)) {
                return true;
            }
        }
        return false;
    }

    public List<Error> getErrors() {
        return mErrors;
    }

    public String getRawResponseString() {
        return mRawResponse;
    }

    public String getRequestUrlString() {
        return mRequestUrl;
    }

    public StrictJsonObject getJsonObject() throws JsonException {
        return new StrictJsonObject(mRawResponse);
    }

    /**
     * Lets a request builder make its own kind of response from the answer text.
     */
    public interface Maker {
        ApiResponse makeApiResponse(String rawResponse, String requestUrl, ApiRequestBuilder requestBuilder) throws JsonException;
    }

    /**
     * One error of a response; a part the server did not give reads "NA".
     */
    public abstract static class Error {
        private String mCode = NOT_AVAILABLE;
        private String mBuild = NOT_AVAILABLE;
        private String mMessage;
        private String mDescription;

        public String getCode() {
            return mCode;
        }

        public void setCode(String code) {
            mCode = Strings.isEmpty(code) ? NOT_AVAILABLE : code;
        }

        public String getBuild() {
            return mBuild;
        }

        public void setBuild(String build) {
            mBuild = Strings.isEmpty(build) ? NOT_AVAILABLE : build;
        }

        public String getMessage() {
            return mMessage;
        }

        public void setMessage(String message) {
            mMessage = message;
        }

        public String getDescription() {
            return mDescription;
        }

        public void setDescription(String description) {
            mDescription = description;
        }
    }

    /**
     * The request did not reach the server or the server's answer could not be read.
     */
    public static class ConnectionError extends Error {
    }

    /**
     * An error the server reported.
     */
    public static class ServerError extends Error {

        /**
         * The error of an "errors" entry; an expired token and the answers that only say nothing
         * was found get their own kinds.
         */
        static ServerError from(JsonObject json) {
            String code = string(json, "code");
            ServerError error;
            if (TOKEN_EXPIRED_CODE.equalsIgnoreCase(code)) {
                error = new ServerTokenExpiredError();
            } else if ("not_found".equalsIgnoreCase(code) || "no_results".equalsIgnoreCase(code)) {
                error = new AnticipatedServerError();
            } else {
                error = new ServerError();
            }
            error.setCode(code);
            error.setBuild(string(json, "build"));
            error.setMessage(string(json, "message"));
            error.setDescription(string(json, "description"));
            return error;
        }

        private static String string(JsonObject json, String key) {
            JsonElement value = json.get(key);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    /**
     * The answer was not in the expected format.
     */
    public static class ServerFormatError extends ServerError {
    }

    /**
     * The API token the request was signed with has expired.
     */
    public static class ServerTokenExpiredError extends ServerError {
    }

    /**
     * An error that is a normal answer (such as nothing found) and is only logged for debugging.
     */
    public static class AnticipatedServerError extends ServerError {
    }
}
