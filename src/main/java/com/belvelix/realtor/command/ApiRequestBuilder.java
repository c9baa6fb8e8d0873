package com.belvelix.realtor.command;

import com.belvelix.realtor.util.Pair;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.utils.Lists;
import com.belvelix.realtor_core.utils.Strings;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ApiRequestBuilder {

  protected abstract String getBasePath();

  /**
   * Whether this request should be skipped.
   * @deprecated Always returns false.
   */
  @Deprecated
  final boolean ignoreRequest() {
    return false;
  }

  /**
   * Whether the client-info path parameters go into the URL; the token request turns them off.
   */
  protected boolean includeClientInfoPathParams() {
    return true;
  }

  /**
   * Allows override of device id; null by default.
   */
  protected String getDeviceId() {
    return null;
  }

  public Map<String, String> getHeaders() {
    // A new map is built on every call, so callers may add to it without affecting other requests.
    Map<String, String> map = new HashMap<String, String>();

    map.put("Referer", "obdato.com");

    return map;
  }

  protected List<Pair<String, String>> getPathParams() {
    return Lists.newArrayList();
  }

  protected List<Pair<String, String>> getQueryParams() {
    return Lists.newArrayList();
  }

  // These params are appended to the query without URI encoding
  protected List<Pair<String, String>> getSafeQueryParams() {
    return Lists.newArrayList();
  }

  public String getPostBody() throws BuildException {
    return null;
  }

  public String getPutBody() throws BuildException {
    return null;
  }

  public String getDeleteBody() throws BuildException {
    return null;
  }

  public final URI getUri() throws URISyntaxException {

    String pathContents;
    StringBuilder pathBuilder = new StringBuilder();
    String paramName;
    String paramValue;

    //
    // Build path parameters
    //
    List<Pair<String, String>> pathParams = getPathParams();
    // Path values that are null are skipped; names are ignored, only values form the path
    // segments.
    for (Pair<String, String> pathParam : pathParams) {
      paramValue = pathParam.second;
      if (paramValue != null) {
        pathBuilder.append("/");
        pathBuilder.append(Strings.encodeForUri(paramValue));
      }
    }

    StringBuilder queryBuilder = new StringBuilder();

    //
    // Build just query parameters
    //
    List<Pair<String, String>> queryParams = getQueryParams();
    String delim = "?";

    for (Pair<String, String> queryParamsPair : queryParams) {

      paramName = queryParamsPair.first;
      paramValue = queryParamsPair.second;

      // Pairs with a null name or value are logged and dropped, so one bad pair never aborts the
      // whole URI.
      if (paramName == null || paramValue == null) {
        RealtorLog.logError("ApiRequestBuilder", "Bad queryParamsPair " + queryParamsPair);
        continue;
      }
      queryBuilder.append(delim);
      
      // listed_date_min is written unencoded so its ISO-8601 timestamp reaches the server as
      // built.
      if(paramName.equals("listed_date_min")){
        queryBuilder.append(paramName);
        queryBuilder.append("=");
        queryBuilder.append(paramValue);
      } else {
        queryBuilder.append(Strings.encodeForUri(paramName));
        queryBuilder.append("=");
        queryBuilder.append(Strings.encodeForUri(paramValue));
      }

      // The first kept pair opens the query with "?" and every later one, including safe params,
      // joins with "&".
      delim = "&";
    }

    List<Pair<String, String>> safeQueryParams = getSafeQueryParams();
    // Safe params follow the encoded ones and are written raw, so their values must already be
    // URI-ready.
    for (Pair<String, String> queryParamsPair : safeQueryParams) {
      queryBuilder.append(delim);
      queryBuilder.append(queryParamsPair.first);
      queryBuilder.append("=");
      queryBuilder.append(queryParamsPair.second);
      delim = "&";
    }

    pathContents = pathBuilder.toString();
    String queryContents = queryBuilder.toString();

    //
    // Build final URI and return it to caller
    //
    return new URI(getBasePath() + pathContents + queryContents);
  }

  public static class BuildException extends Exception {

    private static final long serialVersionUID = 1L;

    public BuildException(String message, Throwable e) {
      super(message, e);
    }

    public BuildException(String message) {
      super(message);
    }
  }

  // marker for requests that expect a meta response
  public interface ExpectMetaResponse {

  }

  // marker for requests sent with a valid API token; the gateway refreshes the token first
  public interface RequireApiToken {

  }

  // requests sent with a client name and password
  public interface RequireCredential {
    String getName();

    String getPassword();
  }
}
