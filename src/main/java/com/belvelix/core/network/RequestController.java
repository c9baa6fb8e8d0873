package com.belvelix.core.network;

/**
 * Allows for a single point for starting/stopping consecutive HTTP requests.
 */
public final class RequestController {
    /**
     * Interface for objects that provide a RequestController.
     */
    public static interface Provider {
        /**
         * Accessor for the associated RequestController.
         * 
         * @return Request controller.
         */
        public RequestController getRequestController();
    }

    private static RequestController gActiveControl = null;
    
    private volatile boolean requestCanceled = false;
    
    /**
     * Cancel the associated request. Note, this doesn't actually stop the HTTP
     * request. This only makes the response handler do nothing.
     */
    public void cancelRequest() {
        requestCanceled = true;
    }

    public void resumeRequest() {
        this.requestCanceled = false;
    }
    
    public boolean isRequestCanceled() {
        return requestCanceled;
    }
    
    public static boolean isRequestCanceled(RequestController controller) {
        return (controller != null) && controller.isRequestCanceled();
    }
    
    /**
     * Attempts to cast an object to the RequestController.Provider interface
     * and, if successful, returns the result of getRequestController() for the
     * object.
     * 
     * @param object
     *            Object to getRequestController().
     * @return RequestController.
     */
    public static RequestController getController(Object object) {
        return (object instanceof Provider) ? ((Provider) object).getRequestController() : null;
    }
    
    /**
     * Starts a top-level controller capable of controlling subsequent requests.
     * 
     * @param requestController
     *            Request controller for this control to end and to do further
     *            RequestController queries.
     */
    public static synchronized void beginControl(RequestController requestController) {
        if (gActiveControl != null) {
            throw new RuntimeException("Can't begin a new control while one is already active.");
        }

        gActiveControl = requestController;
    }
    
    /**
     * End the top-level controller.
     */
    public static synchronized void endControl() {
        gActiveControl = null;
    }
    
    /**
     * Get the current top-level controller.
     * 
     * @return Top-level controller if there is one, otherwise null.
     */
    public static synchronized RequestController getActiveControl() {
        return gActiveControl;
    }
}
