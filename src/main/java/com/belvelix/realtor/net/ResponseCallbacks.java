package com.belvelix.realtor.net;

import com.belvelix.realtor.command.ApiResponse;

/**
 * Callbacks of an API gateway request: success and failure both carry the parsed ApiResponse.
 */
public class ResponseCallbacks extends Callbacks<ApiResponse, ApiResponse> {

    /**
     * Turns the gateway's response into a value with parseResponse and hands it to the wrapped
     * callbacks; the other events pass through.
     */
    public abstract static class Wrapper<T> extends ResponseCallbacks {
        private final Callbacks<T, ApiResponse> mWrapped;

        public Wrapper(Callbacks<T, ApiResponse> wrapped) {
            mWrapped = wrapped;
        }

        public abstract T parseResponse(ApiResponse response) throws Exception;

        @Override
        public void onSuccess(ApiResponse response) throws Exception {
            mWrapped.transferFrom(this);
            mWrapped.onSuccess(parseResponse(response));
        }

        @Override
        public void onFailure(ApiResponse response) {
            mWrapped.transferFrom(this);
            mWrapped.onFailure(response);
        }

        @Override
        public void onCancel() {
            mWrapped.transferFrom(this);
            mWrapped.onCancel();
        }

        @Override
        public void onComplete() {
            mWrapped.transferFrom(this);
            mWrapped.onComplete();
        }

        @Override
        public void onRequestSend() {
            mWrapped.transferFrom(this);
            mWrapped.onRequestSend();
        }
    }
}
