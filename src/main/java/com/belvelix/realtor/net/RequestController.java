/*
 * Per-request cancel flag, plus a single process-wide slot for the controller that is currently
 * active. Callers put a controller in the slot with beginControl and empty it with endControl. The
 * static helpers treat a null controller, or an object that is not a Provider, as "no controller".
 */
package com.belvelix.realtor.net;

public final class RequestController {

    /**
     * Volatile, so a cancel set on one thread is seen by another thread that is polling the flag.
     */
    private volatile boolean requestCanceled = false;
    /**
     * Read and written only inside the static synchronized methods.
     */
    private static RequestController gActiveControl;

    public static boolean isRequestCanceled(RequestController requestController) {
        if (requestController != null) {
            return requestController.isRequestCanceled();
        } else {
            return false;
        }
    }

    /**
     * Only one controller can be active at a time. A second begin without an endControl in between
     * throws, even when the same controller is passed again.
     */
    public static synchronized void beginControl(RequestController requestController) {
        if (gActiveControl == null) {
            gActiveControl = requestController;
        } else {
            throw new RuntimeException("Can't begin a new control while one is already active.");
        }
    }

    public static synchronized void endControl() {
        gActiveControl = null;
    }

    public static synchronized RequestController getActiveControl() {
        return gActiveControl;
    }

    /**
     * Returns null for null input, because instanceof is false for null, and for any object that
     * does not implement Provider.
     */
    public static RequestController getController(Object maybeControllerProvider) {
        if (maybeControllerProvider instanceof RequestController.Provider) {
            RequestController.Provider provider = (RequestController.Provider) maybeControllerProvider;
            return provider.getRequestController();
        }
        return null;
    }

    public interface Provider {

        RequestController getRequestController();

    }

    public void cancelRequest() {
        requestCanceled = true;
    }

    public boolean isRequestCanceled() {
        return requestCanceled;
    }

    /**
     * Clears the flag, so the same controller can be used again after a cancel.
     */
    public void resumeRequest() {
        requestCanceled = false;
    }

}
