/*
 * Builds Retrofit gateway services over two OkHttp clients created once in each constructor. The
 * default client carries caller interceptors, an optional cache and a client-ID network
 * interceptor. The analytics client carries an interceptor built from an OAuth token and a user
 * GUID. Each gateway getter makes a fresh Retrofit from getRetrofitBuilder, which shares one
 * lazily built Gson with custom adapters, and attaches one of the two clients. The Retrofit
 * helpers read the client fields directly, so both set methods must have run in the constructor
 * first.
 */
package com.belvelix.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvelix.javalib.model.domain.Metadata;
import com.belvelix.javalib.model.responses.LatLongGeometry;
import com.belvelix.network.deserializers.CustomDateAdapter;
import com.belvelix.network.deserializers.CustomMetaDeserializer;
import com.belvelix.network.deserializers.CustomTimeZoneDeserializer;
import com.belvelix.network.deserializers.IntegerTypeAdapter;
import com.belvelix.network.deserializers.LatLongGeometryDeserializer;
import com.belvelix.network.gateways.IAwsMapiGateway;
import com.belvelix.network.gateways.IFCMTestPingGateway;
import com.belvelix.network.gateways.IInsertTestNotificationsGateway;
import com.belvelix.network.gateways.IPerformanceAnalyticsGateway;
import com.belvelix.network.gateways.ITestWardenGateway;
import com.belvelix.network.interceptor.MapiClientIdCacheInterceptor;
import com.belvelix.network.interceptor.PerformanceAnalyticsInterceptor;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RealtorNetworkFactory {

    public static final String TEST_ONLY_ANDROID_CLIENT_ID = "CLIENT_ID_PLACEHOLDER";

    private static final String FCM_ENDPOINT = "https://fcm.googleapis.com";
    public static final String PROD_AWS_MAPI_ENDPOINT =  "https://api.example/";
    public static final String QA_AWS_MAPI_ENDPOINT = "https://api-qa.example/";
    public static final String BETA_DEV_AWS_MAPI_ENDPOINT =  "https://api-dev.example/";

    /**
     * Built on the first getGson call and then reused by every Retrofit this factory creates.
     */
    private Gson gson;
    /**
     * Each client is built once per constructor and shared by every Retrofit using it, so those
     * services share its connection pool and, for the default client, its cache.
     */
    private OkHttpClient mDefaultOkHttpClient;
    private OkHttpClient mPerformanceAnalyticsOkHttpClient;

    /**
     * Applied only as the connect timeout of both clients: 10000 ms is 10 seconds.
     */
    public static final int MAX_SOCKET_READ_TIMEOUT_MSEC = 10000;


    /**
     * Turns debug logging on and uses the test client ID, with no cache and no extra interceptors.
     * Passing null as the varargs array is why setDefaultOkHttpClient checks interceptors for
     * null.
     */
    public RealtorNetworkFactory() {
        setDefaultOkHttpClient(true, TEST_ONLY_ANDROID_CLIENT_ID, null, null, null);
        setPerformanceAnalyticsOkHttpClient(true, null, null);
    }

    /**
     * Same as the no-argument constructor, but lets the caller turn body logging off.
     */
    public RealtorNetworkFactory(boolean useDebugBuild) {
        setDefaultOkHttpClient(useDebugBuild, TEST_ONLY_ANDROID_CLIENT_ID, null, null, null);
        setPerformanceAnalyticsOkHttpClient(useDebugBuild, null, null);
    }

    /**
     * Create various types of clients with customized interceptors
     */
    public RealtorNetworkFactory(boolean useDebugBuild, String clientId, String oauthToken, String userGUID,
                                 Interceptor cacheInterceptor, Cache cache, Interceptor ...interceptors) {
        // The token and user GUID go only to the analytics client, and everything else goes only
        // to the default client.
        setDefaultOkHttpClient(useDebugBuild, clientId, cacheInterceptor, cache, interceptors);
        setPerformanceAnalyticsOkHttpClient(useDebugBuild, oauthToken, userGUID);
    }

    private OkHttpClient.Builder getDefaultOkHttpClientBuilder(boolean useDebugBuild) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // BODY level logs headers and full request and response bodies. Added first, it is the
        // outermost application interceptor, so it logs the request before later interceptors
        // change it.
        if (useDebugBuild) {
            HttpLoggingInterceptor debugInterceptor = new HttpLoggingInterceptor();
            debugInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(debugInterceptor);
        }
        return builder;
    }

    /*
    * Create instances of retrofit services with different clients
    */
    private Retrofit getDefaultRetrofit(String endpoint) {
        Retrofit.Builder builder = getRetrofitBuilder(endpoint);
        builder.client(mDefaultOkHttpClient);
        return builder.build();
    }

    private Retrofit getPerformanceAnalyticsRetrofit(String endpoint) {
        Retrofit.Builder builder = getRetrofitBuilder(endpoint);
        builder.client(mPerformanceAnalyticsOkHttpClient);
        return builder.build();
    }


    /*
     * Create instances of different okhttp clients so we can add different http interceptors
     */
    private void setDefaultOkHttpClient(boolean useDebugBuild, String clientId, Interceptor cacheInterceptor,
                                        Cache cache, Interceptor ...interceptors) {
        OkHttpClient.Builder builder = getDefaultOkHttpClientBuilder(useDebugBuild);

        // The shorter constructors pass null as the whole array, and single null entries are
        // skipped rather than added.
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                if (interceptor != null) {
                    builder.addInterceptor(interceptor);
                }
            }
        }

        // Without a cache the client does no HTTP caching. The same null check is passed to the
        // client-ID interceptor as its second argument.
        if (cache != null) {
            builder.cache(cache);
        }
        // Network interceptor that indicates which MAPI client ID serves the request
        builder.addNetworkInterceptor(new MapiClientIdCacheInterceptor(clientId, (cache != null)));
        // Added after the client-ID interceptor, so it sits nearer the network: it sees the
        // request last and the response first. Network interceptors run only for calls that reach
        // the network, not for cache hits.
        if (cacheInterceptor != null) {
            builder.addNetworkInterceptor(cacheInterceptor);
        }
        builder.connectTimeout(MAX_SOCKET_READ_TIMEOUT_MSEC, TimeUnit.MILLISECONDS);
        mDefaultOkHttpClient = builder.build();
    }



    private void setPerformanceAnalyticsOkHttpClient(boolean useDebugBuild, String oauthToken, String userGUID) {
        // This client gets no cache, no caller interceptors and no client-ID interceptor. With the
        // shorter constructors, the token and GUID are null.
        PerformanceAnalyticsInterceptor interceptor = new PerformanceAnalyticsInterceptor(oauthToken, userGUID);
        OkHttpClient.Builder builder = getDefaultOkHttpClientBuilder(useDebugBuild);
        builder.addInterceptor(interceptor);
        builder.connectTimeout(MAX_SOCKET_READ_TIMEOUT_MSEC, TimeUnit.MILLISECONDS);
        mPerformanceAnalyticsOkHttpClient = builder.build();
    }

    /**
     * Each call makes a new builder but reuses the Gson from getGson, so every service decodes
     * with the same adapters.
     */
    public Retrofit.Builder getRetrofitBuilder(String endpoint) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(endpoint);
        builder.addConverterFactory(GsonConverterFactory.create(getGson()));
        // Lets gateway interfaces declare RxJava return types such as Observable.
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return builder;
    }

    public OkHttpClient getDefaultOkHttpClient() {
        return mDefaultOkHttpClient;
    }

    public IAwsMapiGateway getAwsMapiGateway(String endpoint) {
        // Builds a new Retrofit on each call, but the gateway still shares the default client and
        // Gson with every other default gateway.
        Retrofit retrofit = getDefaultRetrofit(endpoint);
        return retrofit.create(IAwsMapiGateway.class);
    }

    /**
     * This and the next two getters pick one of the fixed prod, beta-dev or QA base URLs.
     */
    public IAwsMapiGateway getProdAwsMapiGateway() {
        return getAwsMapiGateway(PROD_AWS_MAPI_ENDPOINT);
    }

    public IAwsMapiGateway getTestBetaDevAwsMapiGateway() {
        return getAwsMapiGateway(BETA_DEV_AWS_MAPI_ENDPOINT);
    }

    public IAwsMapiGateway getTestAwsMapiGateway() {
        return getAwsMapiGateway(QA_AWS_MAPI_ENDPOINT);
    }

    public ITestWardenGateway getTestWardenGateway(String endpoint) {
        Retrofit retrofit = getDefaultRetrofit(endpoint);
        return retrofit.create(ITestWardenGateway.class);
    }

    public Gson getGson() {
        // Gson keys adapters by exact type, so the integer adapter is registered for both Integer
        // and primitive int to cover boxed and primitive fields.
        if (gson == null) {
        gson = new GsonBuilder()
                .registerTypeAdapter(Metadata.class, new CustomMetaDeserializer())
                .registerTypeAdapter(Date.class, new CustomDateAdapter())
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                .registerTypeAdapter(TimeZone.class, new CustomTimeZoneDeserializer())
                .registerTypeAdapter(LatLongGeometry.class, new LatLongGeometryDeserializer())
                .create();
        }
        return gson;
    }

    public IFCMTestPingGateway getFCMTestPingGateway() {
        // Uses the default client, so FCM requests also pass through caller interceptors, the
        // cache and the client-ID interceptor.
        Retrofit retrofit = getDefaultRetrofit(FCM_ENDPOINT);
        return retrofit.create(IFCMTestPingGateway.class);
    }

    public IInsertTestNotificationsGateway getInsertTestNotificationsGateway(String endpoint) {
        Retrofit retrofit = getDefaultRetrofit(endpoint);
        return retrofit.create(IInsertTestNotificationsGateway.class);
    }

    public IPerformanceAnalyticsGateway getPerformanceAnalyticsGateway(String endpoint) {
        // This is the only gateway built on the analytics client, so only its calls go through
        // PerformanceAnalyticsInterceptor.
        Retrofit retrofit = getPerformanceAnalyticsRetrofit(endpoint);
        return retrofit.create(IPerformanceAnalyticsGateway.class);
    }

}
