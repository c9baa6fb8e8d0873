/*
 * Builds the OkHttp clients and Retrofit gateway services used for network calls. Every
 * constructor first builds three clients: a default one, one for performance analytics and one for
 * OneTrust. The default client is also copied as the MAPI client, which gets the token
 * authenticator when a gateway URL and an authenticator are given. The public getters wrap the
 * matching client in a fresh Retrofit that shares the lazily built Gson and the RxJava call
 * adapter. OneTrust is the exception: its Retrofit is cached and uses an Expose-only Gson, so
 * setOneTrustBaseUrl must come before the first createOneTrustService.
 */
package com.belvelix.realtor_core.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvelix.realtor_core.javalib.model.domain.Metadata;
import com.belvelix.realtor_core.javalib.model.responses.LatLongGeometry;
import com.belvelix.realtor_core.network.deserializers.CustomDateAdapter;
import com.belvelix.realtor_core.network.deserializers.CustomMetaDeserializer;
import com.belvelix.realtor_core.network.deserializers.CustomTimeZoneDeserializer;
import com.belvelix.realtor_core.network.deserializers.IntegerTypeAdapter;
import com.belvelix.realtor_core.network.deserializers.LatLongGeometryDeserializer;
import com.belvelix.realtor_core.network.gateways.CribCourierGateway;
import com.belvelix.realtor_core.network.gateways.IAdobeECIDGateway;
import com.belvelix.realtor_core.network.gateways.IApiGateway;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.gateways.IFCMTestPingGateway;
import com.belvelix.realtor_core.network.gateways.IInsertTestNotificationsGateway;
import com.belvelix.realtor_core.network.gateways.IPerformanceAnalyticsGateway;
import com.belvelix.realtor_core.network.interceptor.MapiClientIdCacheInterceptor;
import com.belvelix.realtor_core.network.interceptor.OneTrustInterceptor;
import com.belvelix.realtor_core.network.interceptor.PerformanceAnalyticsInterceptor;
import com.belvelix.realtor_core.utils.Strings;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RealtorNetworkFactory {
    /**
     * Read timeout in milliseconds for the default, MAPI and performance analytics clients; the
     * OneTrust client does not set one.
     */
    public static final int MAX_SOCKET_READ_TIMEOUT_MSEC = 10000;

    public static final String PROD_AWS_MAPI_ENDPOINT = "https://api.prod.example/";
    public static final String QA_AWS_MAPI_ENDPOINT = "https://api.qa.example/";

    private static final String CRIB_COURIER_SERVER_ENDPOINT = "http://courier.dev.example:82";

    private static final String FCM_ENDPOINT = "https://fcm.googleapis.com";

    private static final String ONE_TRUST_BASE_URL = "https://app.onetrust.com/";

    public static final String BETA_DEV_AWS_MAPI_ENDPOINT = "https://api.beta-dev.example/";

    /**
     * Client id passed to MapiClientIdCacheInterceptor by the constructors that take no client id.
     */
    public static final String TEST_ONLY_ANDROID_CLIENT_ID = "CLIENT_ID_PLACEHOLDER,8.0.0,android";

    /**
     * Has the same settings as mDefaultOkHttpClient and differs only by the token authenticator
     * that setDefaultOkHttpClient adds when one is configured.
     */
    private OkHttpClient mMapiGatewayOkHttpClient;
    private OkHttpClient mDefaultOkHttpClient;
    /**
     * Created once in setupOneTrustRetrofitClient, with the base URL that is current at that
     * moment.
     */
    private Retrofit.Builder mOneTrustRetrofitBuilder;
    private OkHttpClient mOneTrustGatewayOkHttpClient;
    private Retrofit mOneTrustRetrofit;
    private Gson gson;
    private ITokenAuthenticator tokenAuthenticator;
    private OkHttpClient mPerformanceAnalyticsOkHttpClient;
    /**
     * Base URL read by setupOneTrustRetrofitClient; it starts as ONE_TRUST_BASE_URL.
     */
    private String mOneTrustBaseUrl = ONE_TRUST_BASE_URL;

    /**
     * Debug defaults: body logging on, no proxy, cache or extra interceptors, and no
     * authenticator, so tokenAuthenticator stays null and the MAPI client has no authenticator.
     */
    public RealtorNetworkFactory() {
        setDefaultOkHttpClient(true, null, TEST_ONLY_ANDROID_CLIENT_ID, null, null, null, null, null);
        setPerformanceAnalyticsOkHttpClient(true, null, null, null);
        setOneTrustOkHttpClient(true, null);
    }

    public RealtorNetworkFactory(boolean debug) {
        setDefaultOkHttpClient(debug, null, TEST_ONLY_ANDROID_CLIENT_ID, null, null, null, null, null);
        setPerformanceAnalyticsOkHttpClient(debug, null, null, null);
        setOneTrustOkHttpClient(debug, null);
    }

    /**
     * Stores the authenticator through the full constructor, passing a null proxy, cache, metric
     * interceptor and gateway URL.
     */
    public  RealtorNetworkFactory(boolean debug, ITokenAuthenticator tokenAuthenticator){
        this(debug, null, TEST_ONLY_ANDROID_CLIENT_ID, null, null, null, null, null, tokenAuthenticator);
    }

    public RealtorNetworkFactory(boolean debug, String proxyHost, String mapiClientId, String performanceAnalyticsClientId, String performanceAnalyticsSource,
                                 Interceptor customMetricInterceptor, Cache cache, String apiGatewayUrl, ITokenAuthenticator tokenAuthenticator, Interceptor... interceptors) {
        super();
        this.tokenAuthenticator = tokenAuthenticator;
        setDefaultOkHttpClient(debug, proxyHost, mapiClientId, customMetricInterceptor, cache, apiGatewayUrl, tokenAuthenticator, interceptors);
        setPerformanceAnalyticsOkHttpClient(debug, proxyHost, performanceAnalyticsClientId, performanceAnalyticsSource);
        // Builds the OneTrust client used by createOneTrustService.
        setOneTrustOkHttpClient(debug, proxyHost);
    }

    private OkHttpClient.Builder getDefaultOkHttpClientBuilder(boolean debug, String proxyHost) {
        // Each call returns a new builder, so each of the three clients gets its own logging
        // interceptor and nothing added later is shared between them.
        final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        if (debug) {
            okHttpClientBuilder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        // The proxy on port 8888 is used only when debug is on and the host is non-empty.
        if (debug && Strings.isNonEmpty(proxyHost)) {
            try {
                // Builds a TLS socket factory from the platform's default trust store so that
                // OkHttp gets an explicit factory and trust manager pair; anything other than
                // exactly one X509TrustManager is rejected.
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:"
                            + Arrays.toString(trustManagers));
                }
                X509TrustManager trustManager = (X509TrustManager) trustManagers[0];


                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                InetSocketAddress proxyAddr = new InetSocketAddress(proxyHost, 8888);
                Proxy proxy = new Proxy(Proxy.Type.HTTP, proxyAddr);
                okHttpClientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
                okHttpClientBuilder.proxy(proxy);

            } catch (Exception e) {
                // A failure is printed and the builder is returned as it was, because the socket
                // factory and the proxy are set only after every step above succeeds.
                e.printStackTrace();

            }
        }
        return okHttpClientBuilder;
    }

    private Retrofit getDefaultRetrofit(final String baseUrl) {
        final Retrofit.Builder builder = getRetrofitBuilder(baseUrl);
        builder.client(mDefaultOkHttpClient);
        return builder.build();
    }

    private Gson getGsonForExposedAttributes() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    private Retrofit getMapiGatewayRetrofit(String baseUrl) {
        final Retrofit.Builder builder = getRetrofitBuilder(baseUrl);
        builder.client(mMapiGatewayOkHttpClient);
        return builder.build();
    }

    private Retrofit getPerformanceAnalyticsRetrofit(String baseUrl) {
        final Retrofit.Builder builder = getRetrofitBuilder(baseUrl);
        builder.client(mPerformanceAnalyticsOkHttpClient);
        return builder.build();
    }

    private void setDefaultOkHttpClient(boolean debug, String proxyHost, String clientId, Interceptor customMetricInterceptor, Cache cache, String apiGatewayUrl, ITokenAuthenticator tokenAuthenticator, Interceptor... interceptors) {
        OkHttpClient.Builder okHttpClientBuilder = getDefaultOkHttpClientBuilder(debug, proxyHost);

        // Application interceptors run in the given order; null entries and a null array are
        // skipped.
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                if (interceptor != null) {
                    okHttpClientBuilder.addInterceptor(interceptor);
                }
            }
        }

        if (cache != null) {
            okHttpClientBuilder.cache(cache);
        }

        // Network interceptors run after the cache, so this interceptor sees only requests that
        // reach the network; it is told whether a cache is present.
        okHttpClientBuilder.addNetworkInterceptor(new MapiClientIdCacheInterceptor(clientId, cache != null));

        // Added after the client-id interceptor, so it runs after that interceptor on each network
        // request.
        if (customMetricInterceptor != null) {
            okHttpClientBuilder.addNetworkInterceptor(customMetricInterceptor);
        }

        okHttpClientBuilder.readTimeout(MAX_SOCKET_READ_TIMEOUT_MSEC, TimeUnit.MILLISECONDS);

        // Two clients built from one builder carry the same interceptors, cache and timeout; only
        // the MAPI copy may get an authenticator below.
        mDefaultOkHttpClient = okHttpClientBuilder.build();
        mMapiGatewayOkHttpClient = okHttpClientBuilder.build();
        // mDefaultOkHttpClient must be assigned before this point because getApiGateway builds on
        // it; that client has no authenticator, so the authenticator's own gateway calls are not
        // handed back to it on 401.
        if(Strings.isNonEmpty(apiGatewayUrl) && tokenAuthenticator != null){
            tokenAuthenticator.setApiGateway(getApiGateway(apiGatewayUrl));
            OkHttpClient.Builder mapiGatewayOkHttpClientBuilder = mMapiGatewayOkHttpClient.newBuilder();
            // OkHttp calls the authenticator on 401 responses from the MAPI gateways; it returns
            // either a request to retry or null.
            mapiGatewayOkHttpClientBuilder.authenticator(tokenAuthenticator);
            mMapiGatewayOkHttpClient = mapiGatewayOkHttpClientBuilder.build();
        }
    }

    private void setOneTrustOkHttpClient(boolean debug, String proxyHost){
        OneTrustInterceptor oneTrustInterceptor = new OneTrustInterceptor();
        OkHttpClient.Builder oneTrustHttpClientBuilder = getDefaultOkHttpClientBuilder(debug, proxyHost);
        // Adds OneTrustInterceptor after any logging interceptor; unlike the other clients, no
        // read timeout is set, so OkHttp's default applies.
        if (!oneTrustHttpClientBuilder.interceptors().contains(oneTrustInterceptor) )  {
            oneTrustHttpClientBuilder.addInterceptor(oneTrustInterceptor);
        }
        mOneTrustGatewayOkHttpClient = oneTrustHttpClientBuilder.build();

    }

    private void setPerformanceAnalyticsOkHttpClient(boolean debug, String proxyHost, String clientId, String source) {
        // Gets its own client id and source; this client has no cache, client-id interceptor or
        // authenticator.
        PerformanceAnalyticsInterceptor performanceAnalyticsInterceptor = new PerformanceAnalyticsInterceptor(clientId, source);
        OkHttpClient.Builder okHttpClientBuilder = getDefaultOkHttpClientBuilder(debug, proxyHost);
        okHttpClientBuilder.addInterceptor(performanceAnalyticsInterceptor);
        okHttpClientBuilder.readTimeout(MAX_SOCKET_READ_TIMEOUT_MSEC, TimeUnit.MILLISECONDS);
        mPerformanceAnalyticsOkHttpClient = okHttpClientBuilder.build();

    }

    private void setupOneTrustRetrofitClient() {
        // The builder and its base URL are fixed on first use, so setOneTrustBaseUrl has no effect
        // afterward; its Gson maps only @Expose fields, and no RxJava adapter is added.
        if(mOneTrustRetrofitBuilder == null){
            mOneTrustRetrofitBuilder = new Retrofit.Builder();
            mOneTrustRetrofitBuilder.baseUrl(mOneTrustBaseUrl);
            mOneTrustRetrofitBuilder.addConverterFactory(GsonConverterFactory.create(getGsonForExposedAttributes()));
        }
        if(mOneTrustRetrofit == null){
            // Built without a client; createOneTrustService replaces it right after.
            mOneTrustRetrofit = mOneTrustRetrofitBuilder.build();
        }
    }

    /**
     * Points the OneTrust service at the environment's host (the one_trust_url setting) in place of
     * ONE_TRUST_BASE_URL; call it before createOneTrustService.
     */
    public void setOneTrustBaseUrl(String oneTrustBaseUrl) {
        mOneTrustBaseUrl = oneTrustBaseUrl;
    }

    public <S> S createOneTrustService(Class<S> clazz) {
        this.setupOneTrustRetrofitClient();
        // Attaches the OneTrust client and rebuilds on every call, so each service uses
        // mOneTrustGatewayOkHttpClient.
        mOneTrustRetrofitBuilder.client(mOneTrustGatewayOkHttpClient);
        mOneTrustRetrofit = mOneTrustRetrofitBuilder.build();
        return mOneTrustRetrofit.create(clazz);
    }


    /**
     * Each gateway getter builds a new Retrofit per call; gateways that use getDefaultRetrofit
     * never go through the token authenticator.
     */
    public IAdobeECIDGateway getAdobeECIDGateway(String baseUrl) {
        return getDefaultRetrofit(baseUrl).create(IAdobeECIDGateway.class);
    }

    public IApiGateway getApiGateway(String baseUrl) {
        return getDefaultRetrofit(baseUrl).create(IApiGateway.class);
    }

    public IAwsMapiGateway getAwsMapiGateway(String baseUrl) {
        // Uses the MAPI client, which carries the token authenticator when one was configured; the
        // prod, QA and beta-dev getters below all route through here.
        return getMapiGatewayRetrofit(baseUrl).create(IAwsMapiGateway.class);
    }

    public CribCourierGateway getCribCourierGateway() {
        return getDefaultRetrofit(CRIB_COURIER_SERVER_ENDPOINT).create(CribCourierGateway.class);
    }


    public OkHttpClient getDefaultOkHttpClient() {
        return mDefaultOkHttpClient;
    }


    public IFCMTestPingGateway getFCMTestPingGateway() {
        return getDefaultRetrofit(FCM_ENDPOINT).create(IFCMTestPingGateway.class);
    }

    public Gson getGson() {
        // Built on the first call and reused by every Retrofit from getRetrofitBuilder; Integer
        // and int share IntegerTypeAdapter, so boxed and primitive fields parse the same way.
        if (gson == null) {
            final GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(Metadata.class, new CustomMetaDeserializer())
                    .registerTypeAdapter(Date.class, new CustomDateAdapter())
                    .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                    .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                    .registerTypeAdapter(TimeZone.class, new CustomTimeZoneDeserializer())
                    .registerTypeAdapter(LatLongGeometry.class, new LatLongGeometryDeserializer());
            gson = gsonBuilder.create();
        }
        return gson;
    }


    public IInsertTestNotificationsGateway getInsertTestNotificationsGateway(String baseUrl) {
        return getDefaultRetrofit(baseUrl).create(IInsertTestNotificationsGateway.class);
    }

    public IPerformanceAnalyticsGateway getPerformanceAnalyticsGateway(String baseUrl) {
        return getPerformanceAnalyticsRetrofit(baseUrl).create(IPerformanceAnalyticsGateway.class);
    }

    public IAwsMapiGateway getProdAwsMapiGateway() {
        return getAwsMapiGateway(PROD_AWS_MAPI_ENDPOINT);
    }

    /**
     * Returns a builder with the base URL, shared Gson and RxJava adapter but no client; if it is
     * built as is, Retrofit uses a new default OkHttpClient.
     */
    public Retrofit.Builder getRetrofitBuilder(String baseUrl) {
        final Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create(getGson()));
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return builder;
    }

    public IAwsMapiGateway getTestAwsMapiGateway() {
        return getAwsMapiGateway(QA_AWS_MAPI_ENDPOINT);
    }

    public IAwsMapiGateway getTestBetaDevAwsMapiGateway() {
        return getAwsMapiGateway(BETA_DEV_AWS_MAPI_ENDPOINT);
    }

    /**
     * Null when the factory was built by a constructor that takes no authenticator.
     */
    public ITokenAuthenticator getTokenAuthenticator() {
        return tokenAuthenticator;
    }
}
