package com.belvelix.network.cribcourier;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one Retrofit gateway that logs headers only and maps JSON with Gson and responses to
 * RxJava observables.
 */
public class CribCourierManager {
    private static final String TAG = "CribCourierManager";
    private static final String CRIB_COURIER_URL = "http://test-listings.example";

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
     * Lazily creates the shared instance; the null check is not synchronized, so concurrent first
     * calls can build two managers.
     */
    public static CribCourierManager getInstance() {
        if (sCribCourierManager == null) {
            sCribCourierManager = new CribCourierManager();
        }
        return sCribCourierManager;
    }

    /**
     * Gets the crib courier property matching one of the named listing types, blocking until the response arrives.
     *
     * @param env      environment to query against
     * @param property name of the crib courier listing type to match
     * @return response holding the listing id, property id and plan id of the matched listing
     * @throws RuntimeException if the request fails or the returned status is not success
     */
    public static CribCourierResponse getProperty(final CribCourierEnv env, final CribCourierProperty property) {
        try {
            // Both summary flags are always true; toBlocking().first() holds the calling thread
            // until the first emission arrives.
            CribCourierResponse response = getInstance().mCribCourierGateway.property(env, property, true, true)
                    .toBlocking()
                    .first();
            // Compared against the enum constant's name, so the server must send exactly
            // "success"; a null status throws and is rewrapped below.
            if (!response.status.equals(CribCourierStatus.success.toString())) {
                throw new RuntimeException("Couldn't get Crib Courier property. " +
                        "Environment: " + env.toString() + ", " +
                        "property: " + property.toString() + ", " +
                        "status: " + response.status + ", " +
                        "message: " + response.message);
            }
            return response;
        } catch (Exception e) {
            throw new RuntimeException("Could not get listing from Crib Courier. " +
                    "Environment: " + env.toString() + ", " +
                    "property: " + property.toString(), e);
        }
    }
}
