/*
 * Builds one Retrofit client for the Crib Courier service and exposes a static, blocking property
 * lookup on top of it. The constructor assembles an OkHttp client that logs request and response
 * headers, a Gson converter for JSON bodies and an RxJava adapter so calls return Observables. It
 * then creates the ICribCourierGateway proxy. getProperty goes through the lazily created shared
 * instance, so the client is built only on first use.
 */
package com.belvelix.realtor_core.network.cribcourier;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CribCourierManager {

    private static final String CRIB_COURIER_URL = "http://cribcourier.example:82";
    private static CribCourierManager sCribCourierManager;
    public ICribCourierGateway mCribCourierGateway;

    public CribCourierManager() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        httpClient.addInterceptor(logging);

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(CRIB_COURIER_URL);
        builder.client(httpClient.build());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());

        Retrofit retrofit = builder.build();

        mCribCourierGateway = retrofit.create(ICribCourierGateway.class);
    }

    /**
     * Creates the shared instance on the first call and reuses it afterwards. The public
     * constructor can still make separate instances.
     */
    public static CribCourierManager getInstance() {
        if (sCribCourierManager == null) {
            sCribCourierManager = new CribCourierManager();
        }
        return sCribCourierManager;
    }

    public static CribCourierResponse getProperty(final CribCourierEnv cribCourierEnv,
                                                  final CribCourierProperty cribCourierProperty) {
        try {
            // Both summary flags are set to true. A non-success status is thrown inside the try,
            // so the catch below rewraps it, and callers get a RuntimeException carrying the
            // original exception as its cause.
            final CribCourierResponse cribCourierResponse = getInstance()
                    .mCribCourierGateway
                    .property(cribCourierEnv, cribCourierProperty,true, true)
                    .toBlocking().first();

            if (!cribCourierResponse.status.equals(CribCourierStatus.success.toString())) {
                throw new RuntimeException("Couldn't get Crib Courier property. Environment: " + cribCourierEnv.toString()
                        + ", property: " + cribCourierProperty.toString() + ", status: " + cribCourierResponse.status
                        + ", message: " + cribCourierResponse.message);
            }
            return cribCourierResponse;
        } catch (Exception e) {
            throw new RuntimeException("Could not get listing from Crib Courier. Environment: "
                    + cribCourierEnv.toString() + ", property: " + cribCourierProperty.toString(), e);
        }
    }
}
