/*
 * Resolves a deep link to its final RDC web address with at most two requests per performRedirect
 * call, with redirect following turned off so each 3xx reply's Location header can be read
 * directly. performRedirect sends the first request. FirstRedirectionAttemptCallback accepts an
 * RDC host at once, or else sends one more request for the address it found.
 * SecondRedirectionAttemptCallback accepts only an RDC Location. Both inner callbacks report
 * through the RedirectionCallbackInterface held by the outer instance, and network errors are
 * logged as non-fatal errors before onFailure.
 */
package com.belvelix.realtor.splash;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.realtor.util.RdcWebUrlUtils;
import com.belvelix.realtor_core.network.gateways.IRedirectGateway;
import com.belvelix.realtor_core.utils.Strings;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * This class redirects the deeplink to an eligible rdc domain.
 * This is then passed onto the callback for handling
 */

class RedirectDeepLink {
    private final Uri mRedirectUri;
    private final RedirectionCallbackInterface mRedirectionCallback;
    /**
     * Created lazily by getRedirectGateway and then reused for both requests of a redirect chain.
     */
    private IRedirectGateway sRedirectGateway;

    RedirectDeepLink(@NonNull Uri uri, @Nullable RedirectionCallbackInterface callback) {
        mRedirectUri = uri;
        mRedirectionCallback = callback;
    }

    @NonNull
    private IRedirectGateway getRedirectGateway(final Uri uri) {
        if (sRedirectGateway == null) {
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            // Both redirect kinds are disabled so OkHttp returns the 3xx response itself instead
            // of following it; otherwise the Location read below would belong to the final
            // response rather than the first hop.
            okHttpBuilder.followSslRedirects(false);
            okHttpBuilder.followRedirects(false);

            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(uri.getScheme() + "://" + uri.getHost());
            builder.client(okHttpBuilder.build());
            Retrofit retrofit = builder.build();

            sRedirectGateway = retrofit.create(IRedirectGateway.class);

        }
        return sRedirectGateway;
    }

    @Nullable
    private String getResponseHeaderLocation(@Nullable Response<Void> response) {
        // Returns null for a null response, a missing raw response, or a raw response with no
        // network leg, such as one served entirely from cache. Otherwise it returns the Location
        // header, which is itself null when absent.
        okhttp3.Response rawResponse = response != null ? response.raw() : null;
        if (rawResponse != null) {
            okhttp3.Response networkResponse = rawResponse.networkResponse();
            if (networkResponse != null) {
                return networkResponse.header("Location");
            }
        }
        return null;
    }

    void performRedirect() {
        IRedirectGateway gateway = getRedirectGateway(mRedirectUri);
        FirstRedirectionAttemptCallback callback = new FirstRedirectionAttemptCallback(gateway);
        // Runs asynchronously, and the result arrives later through Retrofit's callback executor,
        // so nothing has been reported when this method returns.
        gateway.getRedirectUrl(mRedirectUri.toString()).enqueue(callback);
    }

    private class FirstRedirectionAttemptCallback implements Callback<Void> {
        private final IRedirectGateway service;

        FirstRedirectionAttemptCallback(IRedirectGateway service) {
            this.service = service;
        }

        @Override
        public void onResponse(@NonNull Call<Void> call, @Nullable Response<Void> response) {

            // With no listener there is nothing to report to, so the response is dropped without
            // logging.
            if (mRedirectionCallback == null)
                return;
            if (response == null) {
                mRedirectionCallback.onFailure();
                return;
            }

            //nominal flow for 2 redirections

            String responseUri = null;

            okhttp3.Response rawResponse = response.raw();

            // The address is chosen in this order: the network response's Location header, then
            // the URL that network request used, then the URL of the raw response's request. The
            // first non-empty one wins.
            if (rawResponse != null &&
                    rawResponse.networkResponse() != null) {
                responseUri = getResponseHeaderLocation(response);
                okhttp3.Response networkResponse = rawResponse.networkResponse();

                if (Strings.isEmpty(responseUri)) {
                    if (networkResponse.request() != null
                            && networkResponse.request().url() != null) {
                        responseUri = networkResponse.request().url().toString();
                    }
                }
            }

            if (Strings.isEmpty(responseUri)) {
                if (rawResponse != null && rawResponse.request() != null && rawResponse.request().url() != null) {
                    responseUri = rawResponse.request().url().toString();
                }
            }

            if (Strings.isEmpty(responseUri)) {
                mRedirectionCallback.onFailure();
                return;
            }

            Uri redirectUri;
            try {
                redirectUri = Uri.parse(responseUri);
            } catch (Exception e) {
                FirebaseNonFatalErrorHandler.onError.call(new Exception("Failed to parse redirect url", e));
                mRedirectionCallback.onFailure();
                return;
            }

            String host = redirectUri.getHost();
            // An RDC host ends the chain immediately; any other host gets exactly one more
            // request.
            if (RdcWebUrlUtils.isRDCDomain(host)) {
                mRedirectionCallback.onSuccessFullRedirection(redirectUri);
                return;
            }
            // Reuses the same gateway, so this follow-up also goes out with redirects disabled.
            service.getRedirectUrl(responseUri).enqueue(new SecondRedirectionAttemptCallback());
        }

        @Override
        public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
            // Logged even when there is no listener, unlike onResponse, which returns silently in
            // that case.
            FirebaseNonFatalErrorHandler.onError.call(new Exception("Failed to follow redirect", t));

            if (mRedirectionCallback != null) {
                mRedirectionCallback.onFailure();
            }
        }
    }

    private class SecondRedirectionAttemptCallback implements Callback<Void> {
        @Override
        public void onResponse(@NonNull Call<Void> call, @Nullable Response<Void> response) {
            if (mRedirectionCallback == null)
                return;
            if (response == null) {
                mRedirectionCallback.onFailure();
                return;
            }
            // Unlike the first attempt, only the Location header counts here; a reply without one
            // is a failure, with no fallback to request URLs.
            String redirectUriString = getResponseHeaderLocation(response);
            if (Strings.isEmpty(redirectUriString)) {
                mRedirectionCallback.onFailure();
                return;
            }

            Uri redirectUri;

            try {
                redirectUri = Uri.parse(redirectUriString);
            } catch (Exception e) {
                FirebaseNonFatalErrorHandler.onError.call(new Exception("Failed to parse redirect url", e));
                mRedirectionCallback.onFailure();
                return;
            }


            String host = redirectUri.getHost();
            // A non-RDC host here is reported through onFailure.
            if (RdcWebUrlUtils.isRDCDomain(host)) {
                mRedirectionCallback.onSuccessFullRedirection(redirectUri);
            } else {
                mRedirectionCallback.onFailure();
            }
        }

        @Override
        public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
            FirebaseNonFatalErrorHandler.onError.call(new Exception("Failed to follow redirect", t));
            if (mRedirectionCallback != null) {
                mRedirectionCallback.onFailure();
            }
        }
    }
}
