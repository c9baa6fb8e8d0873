/*
 * Runs each request synchronously on a Volley queue: request picks method and body from the
 * payload, adds content type and Basic auth, queues a HeaderStringRequest and blocks on a
 * RequestFuture for up to 60 seconds. Success, HTTP error or other failure is wrapped in an
 * HttpResponseDataImpl and handed to the caller's procedure, whose result is returned. Failures
 * may be logged and, for a sampled share, reported to the configured service URL, while an
 * Espresso idling counter tracks requests in flight.
 */
package com.belvelix.realtor.net;

import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.prefs.SettingStore;
import com.belvelix.realtor.service.ServerConfigService;
import com.belvelix.realtor.util.Procedure;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.test.idlingresource.EspressoCountingIdlingResource;
import com.belvelix.realtor_core.utils.Strings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

class HttpImpl extends Http
{
	private static final String LOG_TAG = "HttpImpl";
	/**
	 * Read once at construction; used as the base of failure reports below.
	 */
	private final String MAPI_URL;

	private final EspressoCountingIdlingResource mEspressoCountingIdlingResource;
	/**
	 * Shared by all requests; its ProxyHurlStack makes each connection follow the manual proxy
	 * setting.
	 */
	private final RequestQueue requestQueue;
	private static final int MAX_RESPONSE_ERROR_SNIPPET_LENGTH = 254;

	HttpImpl()
	{
		MAPI_URL = EnvironmentStore.getEnvironmentSettingString(MainApplication.getInstance(),
				R.array.mapi_service_url);
		mEspressoCountingIdlingResource = EspressoCountingIdlingResource.getInstance();
		requestQueue = Volley.newRequestQueue(MainApplication.getInstance(), new ProxyHurlStack());
	}

	@Override
	public <T> T request(final String inUrl, final Procedure<HttpResponseData, T> inConsumeResponse, Payload inPayload)
	{
		String body = null;
		int method = Request.Method.GET;
		// PUT wins over POST and POST over DELETE; a payload with no bodies becomes GET.
		if (inPayload.getPutBody() != null)
		{
			body = inPayload.getPutBody();
			method = Request.Method.PUT;
		}
		else if (inPayload.getPostBody() != null)
		{
			body = inPayload.getPostBody();
			method = Request.Method.POST;
		}
		else if (inPayload.getDeleteBody() != null)
		{
			// Only the method changes here; body stays null.
			method = Request.Method.DELETE;
		}
		Map<String, String> headers = inPayload.getHeaders();
		if (headers == null)
		{
			headers = new HashMap<String, String>();
		}
		// Content-Type is taken out of the header map and passed through getBodyContentType; when
		// absent, a body like {"a":1} gets JSON and anything else, including no body, gets form
		// encoding.
		String contentType = headers.remove("Content-Type");
		if (Strings.isEmpty(contentType))
		{
			if (body != null && body.startsWith("{"))
			{
				contentType = "application/json; charset=UTF-8";
			}
			else
			{
				contentType = "application/x-www-form-urlencoded; charset=UTF-8";
			}
		}
		// Both name and password must be non-empty; they are joined as name:password and
		// Base64-encoded without line breaks.
		if (!Strings.isEmpty(inPayload.getCredentialName()) && !Strings.isEmpty(inPayload.getCredentialPassword()))
		{
			String credential = Base64.encodeToString(
					String.format("%s:%s", inPayload.getCredentialName(), inPayload.getCredentialPassword()).getBytes(), Base64.NO_WRAP);
			headers.put("Authorization", "Basic " + credential);
		}
		// URLs containing mdctrail are kept out of the idling count.
		boolean isClientRequest = mEspressoCountingIdlingResource != null && !inUrl.contains("mdctrail");
		if (isClientRequest)
		{
			mEspressoCountingIdlingResource.increment();
		}

		RequestFuture<String> future = RequestFuture.newFuture();
		HeaderStringRequest stringRequest = new HeaderStringRequest(method, inUrl, future, future, headers, body, contentType);
		// 5000 ms first timeout, one retry, backoff 2.0: Volley raises the retry's timeout to 5000
		// + 5000 × 2 = 15000 ms.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 2.0f));
		requestQueue.add(stringRequest);

		HttpResponseDataImpl responseData;

		int statusCode = -1;
		String responseBody = null;
		try
		{
			// Blocks the calling thread; the future is both listener and error listener, so HTTP
			// errors arrive as ExecutionException.
			responseBody = future.get(60L, TimeUnit.SECONDS);
			// Only the body comes back from the future, so every success is recorded as status
			// 200.
			responseData = new HttpResponseDataImpl(200, responseBody, inUrl);
			if (isClientRequest)
			{
				mEspressoCountingIdlingResource.decrement();
			}
		}
		catch (ExecutionException e)
		{
			if (isClientRequest)
			{
				mEspressoCountingIdlingResource.decrement();
			}
			// Report a sampled share of failed requests to the service
			int randomNumber = new Random().nextInt(100) + 1;
			ServerConfigService.Data config = ServerConfigService.toData(SettingStore.getInstance().getServerConfigData());
			if (config != null && randomNumber <= config.network_error_report_percentage)
			{
				String reportErrorUrl;
				try
				{
					String clientId = URLEncoder.encode(new AppConfig(MainApplication.getInstance()).getClientId(), "UTF-8");
					String networkError = URLEncoder.encode(inUrl, "UTF-8");
					reportErrorUrl = String.format("%s?client_id=%s&networkError=%s", MAPI_URL, clientId, networkError);
				}
				catch (UnsupportedEncodingException e1)
				{
					reportErrorUrl = null;
				}
				if (Strings.isNonEmpty(reportErrorUrl))
				{
					// Fire-and-forget: both listeners ignore the outcome and low priority lets
					// other queued requests go first.
					StringRequest reportRequest = new StringRequest(reportErrorUrl, new Response.Listener<String>()
					{
						@Override
						public void onResponse(String response)
						{
						}
					}, new Response.ErrorListener()
					{
						@Override
						public void onErrorResponse(VolleyError error)
						{
						}
					})
					{
						@Override
						public Priority getPriority()
						{
							return Priority.LOW;
						}
					};
					requestQueue.add(reportRequest);
				}
			}
			// For q.mdctrail.com URLs logging is skipped and the response keeps status -1 and a
			// null body.
			if (!inUrl.contains("q.mdctrail.com"))
			{
				String errorResponseSnippet = null;
				// The cause carries the network response when the server answered; without one,
				// status stays -1.
				VolleyError cause = (VolleyError) e.getCause();
				if (cause != null)
				{
					NetworkResponse errorResponse = cause.networkResponse;
					if (errorResponse != null)
					{
						statusCode = errorResponse.statusCode;
						responseBody = new String(errorResponse.data);
						errorResponseSnippet = responseBody;
					}
				}
				// Bodies over 254 characters are cut for the log only; the full body still goes
				// into the response data.
				if (errorResponseSnippet != null && errorResponseSnippet.length() > MAX_RESPONSE_ERROR_SNIPPET_LENGTH)
				{
					errorResponseSnippet = errorResponseSnippet.substring(0, MAX_RESPONSE_ERROR_SNIPPET_LENGTH);
				}
				else if (errorResponseSnippet == null)
				{
					errorResponseSnippet = "";
				}
				String errorMessage = "Status code: " + statusCode + ", Body: " + errorResponseSnippet;
				RealtorLog.logErrorWithThrowable(LOG_TAG, "Error running http request. " + errorMessage + ". ", e);
			}
			responseData = new HttpResponseDataImpl(statusCode, responseBody, inUrl);
		}
		catch (Exception e)
		{
			// Timeouts, interruptions and other failures give status -1 and no body.
			RealtorLog.logErrorWithThrowable(LOG_TAG, "Error running http request. ", e);
			responseData = new HttpResponseDataImpl(-1, null, inUrl);
		}
		return inConsumeResponse.run(responseData);
	}

	/**
	 * Lets request hand its own headers, body and content type to Volley.
	 */
	class HeaderStringRequest extends StringRequest
	{
		Map<String, String> mHeaders;
		String mBody;
		String mBodyContentType;

		public HeaderStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map<String, String> headers,
								   String body, String contentType)
		{
			super(method, url, listener, errorListener);
			mHeaders = headers;
			mBody = body;
			mBodyContentType = contentType;
		}

		@Override
		public Map<String, String> getHeaders() throws AuthFailureError
		{
			return mHeaders;
		}

		@Override
		public byte[] getBody()
		{
			// A null or empty body sends nothing; text is encoded with the platform default
			// charset.
			if (Strings.isNonEmpty(mBody))
			{
				return mBody.getBytes();
			}
			return null;
		}

		@Override
		public String getBodyContentType()
		{
			return mBodyContentType;
		}
	}
}
