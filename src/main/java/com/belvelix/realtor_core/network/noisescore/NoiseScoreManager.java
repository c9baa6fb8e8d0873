/*
 * Builds a Retrofit client for the noise lookup and sends asynchronous requests whose accepted
 * results reach a caller's callback. That callback sits in one shared field: getNoiseScore sets
 * it, the response handler reads it, and killNoise, a failure or a handled result clear it, so a
 * newer request replaces the callback that older pending ones will use.
 */
package com.belvelix.realtor_core.network.noisescore;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NoiseScoreManager {

    private INoiseScoreGateway mNoiseScoreGateway;
    INoiseScoreCallback mNoiseCallback;

    public NoiseScoreManager(String baseUrl_walkScore) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // HEADERS level logs request and response lines with their headers but no bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        okHttpClientBuilder.addInterceptor(loggingInterceptor);


        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl_walkScore);
        builder.client(okHttpClientBuilder.build());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());


        Retrofit retrofit = builder.build();

        mNoiseScoreGateway = retrofit.create(INoiseScoreGateway.class);
    }

    /**
     * Requests the noise score for the given location and passes it to the callback
     * when a usable score text is returned.
     */
    public void getNoiseScore(String id, Double lat, Double lon, final INoiseScoreCallback noiseCallback) {
        this.mNoiseCallback = noiseCallback;
        // Fixed filter limiting the lookup to noise data
        String include = "[\"noise\"]";
        Call<NoiseScoreResponse> call = mNoiseScoreGateway.noiseScore(id, lat, lon, include);
        // enqueue runs the request asynchronously; this method returns before either handler runs.
        call.enqueue(new Callback<NoiseScoreResponse>() {
            @Override
            public void onFailure(Call<NoiseScoreResponse> call, Throwable t) {
                // A failure clears the callback without invoking it, so the caller gets no result.
                System.out.println("Couldn't get Noise Score. ");
                mNoiseCallback = null;
            }

            @Override
            public void onResponse(Call<NoiseScoreResponse> call, Response<NoiseScoreResponse> response) {

                NoiseScoreResponse noiseScoreResponse = null;
                // A non-2xx status or an empty body falls through silently: the callback is
                // neither called nor cleared.
                if(response.isSuccessful() && response.body() != null) {
                    noiseScoreResponse = response.body();
                    // Rejects the body when statusCode is neither 200 nor 0, or when result or
                    // noise is missing; a body without statusCode parses to 0 and passes.
                    if (noiseScoreResponse.getStatusCode() != 200 && noiseScoreResponse.getStatusCode() != 0
                            || noiseScoreResponse.getResult() == null
                            || noiseScoreResponse.getResult().getNoise() == null) {
                        System.out.println("Couldn't get Noise Score. , error: " + noiseScoreResponse.getError() + ", message: " + noiseScoreResponse.getMessage());
                    } else {
                        NoiseScoreResponse.Noise nsd = noiseScoreResponse.getResult().getNoise();

                        // A missing score text becomes empty, and empty or N/A text counts as
                        // unavailable, so the callback is skipped but still cleared below.
                        if (mNoiseCallback != null && !NoiseScoreResponse.isNoiseEmptyOrUnavailable(nsd.getScoreText() == null ? "" : nsd.getScoreText())) {
                            mNoiseCallback.setNoiseScore(nsd);
                        }
                        mNoiseCallback = null;
                    }
                }
            }
        });
    }
        /**
         * Drops the callback so that a response still in flight is not delivered.
         */
        public void killNoise () {
            mNoiseCallback = null;
        }


}
