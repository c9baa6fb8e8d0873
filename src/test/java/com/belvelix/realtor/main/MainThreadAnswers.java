package com.belvelix.realtor.main;

import android.os.Handler;
import android.os.Looper;

import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * On Android, Retrofit hands an enqueued call's answer to the main thread (its Android platform's
 * callback executor); on the JVM it calls back on OkHttp's thread, where a screen that is already
 * laid out fails as soon as a view changes its focusability. This gives the application a MAPI
 * gateway whose calls answer on the main looper, as on a device.
 */
public final class MainThreadAnswers {

    private MainThreadAnswers() {
    }

    public static void install() {
        MainApplication application = MainApplication.getInstance();
        IAwsMapiGateway gateway = application.mMapiGateway.get();
        IAwsMapiGateway onMainThread = (IAwsMapiGateway) Proxy.newProxyInstance(IAwsMapiGateway.class.getClassLoader(),
                new Class<?>[]{IAwsMapiGateway.class}, (proxy, method, args) -> {
                    try {
                        Object result = method.invoke(gateway, args);
                        return result instanceof Call ? new MainThreadCall<>((Call<?>) result) : result;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        application.mMapiGateway = () -> onMainThread;
    }

    private static final class MainThreadCall<T> implements Call<T> {
        private final Call<T> mCall;
        private final Handler mMainThread = new Handler(Looper.getMainLooper());

        MainThreadCall(Call<T> call) {
            mCall = call;
        }

        @Override
        public void enqueue(Callback<T> callback) {
            mCall.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    mMainThread.post(() -> callback.onResponse(MainThreadCall.this, response));
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    mMainThread.post(() -> callback.onFailure(MainThreadCall.this, t));
                }
            });
        }

        @Override
        public Response<T> execute() throws IOException {
            return mCall.execute();
        }

        @Override
        public boolean isExecuted() {
            return mCall.isExecuted();
        }

        @Override
        public void cancel() {
            mCall.cancel();
        }

        @Override
        public boolean isCanceled() {
            return mCall.isCanceled();
        }

        @Override
        public Call<T> clone() {
            return new MainThreadCall<>(mCall.clone());
        }

        @Override
        public Request request() {
            return mCall.request();
        }

        @Override
        public Timeout timeout() {
            return mCall.timeout();
        }
    }
}
