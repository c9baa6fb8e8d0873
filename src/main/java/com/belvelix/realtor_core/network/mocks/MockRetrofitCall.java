/*
 * Subclasses implement only execute(); enqueue(), isExecuted(), cancel() and isCanceled() keep
 * their state in two plain flags, and clone() builds a new call that runs the same execute().
 */
package com.belvelix.realtor_core.network.mocks;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Call for the mock gateways: subclasses supply execute(); enqueue() runs it at once on the
 * calling thread and hands the result to the callback.
 */
public abstract class MockRetrofitCall<T> implements Call<T> {

    private boolean executed;
    private boolean canceled;

    @Override
    public void enqueue(Callback<T> callback) {
        // Set before execute() runs, so isExecuted() is true even when execute() throws; only an
        // IOException goes to onFailure, and an unchecked exception reaches the caller of
        // enqueue().
        executed = true;
        try {
            callback.onResponse(this, execute());
        } catch (IOException e) {
            callback.onFailure(this, e);
        }
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        // Only records the flag, which isCanceled() reads back.
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public Call<T> clone() {
        // The copy starts with both flags false and returns whatever this call's execute()
        // returns.
        final MockRetrofitCall<T> original = this;
        return new MockRetrofitCall<T>() {
            @Override
            public Response<T> execute() throws IOException {
                return original.execute();
            }
        };
    }

    @Override
    public Request request() {
        // Every mock call reports this same fixed request.
        return new Request.Builder().url("http://localhost/").build();
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }
}
