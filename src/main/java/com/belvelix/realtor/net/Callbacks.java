/*
 * Base listener for a network request, with hooks for send, success, failure, cancel and complete,
 * and a stored request URL. The base hooks also keep an Espresso counting idling resource in step:
 * a send raises the count and a cancel or complete lowers it, so tests can wait until requests
 * finish. andThenCall chains two listeners into a bridge that passes every event to both.
 * ResponseWrapper passes events on to one wrapped ResponseCallbacks. Before each forwarded event,
 * the wrapper or bridge copies its own request URL into the listeners it calls, so a URL set on
 * the outer object reaches all of them.
 */
package com.belvelix.realtor.net;

import com.belvelix.test.idlingresource.EspressoCountingIdlingResource;

public class Callbacks<S, F> {

    EspressoCountingIdlingResource espressoCountingIdlingResource = EspressoCountingIdlingResource.getInstance();

    private String requestUrl;

    /**
     * Events reach this listener first and bridgePath second. Chaining again, as
     * a.andThenCall(b).andThenCall(c), nests the bridges, so events run in the order a, b, c.
     */
    public final Callbacks<S, F> andThenCall(Callbacks<S, F> bridgePath) {
        return new BridgeCallbacks<>(this, bridgePath);
    }

    public final String getRequestUrl() { return requestUrl; }

    /**
     * The count is lowered only while it is above idle, so it cannot go below zero when both
     * cancel and complete fire for one request.
     */
    public void onCancel() {
        if (espressoCountingIdlingResource != null && !espressoCountingIdlingResource.isIdleNow()) {
            espressoCountingIdlingResource.decrement();
        }
    }

    public void onComplete() {
        if (espressoCountingIdlingResource != null && !espressoCountingIdlingResource.isIdleNow()) {
            espressoCountingIdlingResource.decrement();
        }
    }

    public void onFailure(F t) { }

    /**
     * Each send adds one to the count. A bridge over two base listeners forwards the send to both,
     * so it adds two, and its later onComplete removes two.
     */
    public void onRequestSend() {
        if (espressoCountingIdlingResource != null) {
            espressoCountingIdlingResource.increment();
        }
    }

    public void onSuccess(S s) throws Exception { }

    public final void setRequestUrl(String url) { requestUrl = url; }

    /**
     * Only the request URL is copied. The idling resource and any subclass state stay as they are.
     */
    protected final void transferFrom(Callbacks<?, ?> otherCallbacks) {
        this.requestUrl = otherCallbacks.getRequestUrl();
    }

    /**
     * The bridge's own idling-resource field is never used, because every hook is overridden and
     * only the two child listeners change the count.
     */
    static class BridgeCallbacks<S, F>
            extends Callbacks<S, F> {

        private Callbacks<S, F> previousCallbacks;
        private Callbacks<S, F> nextCallbacks;

        protected BridgeCallbacks(
                Callbacks<S, F> currentCallbacks,
                Callbacks<S, F> nextCallbacks) {
            this.previousCallbacks = currentCallbacks;
            this.nextCallbacks = nextCallbacks;
        }

        /**
         * Pushes the URL set on this bridge into both children before they handle an event. In
         * nested bridges, each inner bridge repeats this step, so the URL reaches every listener
         * in the chain.
         */
        private void transfer() {
            previousCallbacks.transferFrom(this);
            nextCallbacks.transferFrom(this);
        }

        @Override
        public void onCancel() {
            transfer();
            previousCallbacks.onCancel();
            nextCallbacks.onCancel();
        }

        @Override
        public void onComplete() {
            transfer();
            previousCallbacks.onComplete();
            nextCallbacks.onComplete();
        }

        public void onFailure(F t) {
            transfer();
            previousCallbacks.onFailure(t);
            nextCallbacks.onFailure(t);
        }

        public void onRequestSend() {
            transfer();
            previousCallbacks.onRequestSend();
            nextCallbacks.onRequestSend();
        }

        public void onSuccess(S s) throws Exception {
            transfer();
            previousCallbacks.onSuccess(s);
            nextCallbacks.onSuccess(s);
        }

    }

    /**
     * Holds one ResponseCallbacks and copies this wrapper's request URL into it before forwarding
     * each event.
     */
    public static class ResponseWrapper<S, F> extends Callbacks<S, F> {

        private ResponseCallbacks wrappee;

        public ResponseWrapper(ResponseCallbacks wrappee) {
            this.wrappee = wrappee;
        }

        public void onCancel() {
            wrappee.transferFrom(this);
            wrappee.onCancel();
        }

        public void onComplete() {
            wrappee.transferFrom(this);
            wrappee.onComplete();
        }

        public void onFailure(F t) {
            wrappee.transferFrom(this);
            wrappee.onFailure(null);
        }

        public void onRequestSend() {
            wrappee.transferFrom(this);
            wrappee.onRequestSend();
        }

        public void onSuccess(S s) throws Exception {
            wrappee.transferFrom(this);
            wrappee.onSuccess(null);
        }

    }

}
