package com.belvelix.realtor.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Thin wrapper around a Handler that also gives access to a single shared background thread.
 */
public class ImprovedHandler
{
    final private Handler mHandler;
    /**
     * One background thread shared by every caller, started on first use and never quit.
     */
    private static HandlerThread gBackgroundThread;

    /**
     * Post the runnable to the message queue of an internal single background thread. The internal
     * version has the advantage of reducing the number of threads from an application that uses
     * multiple ImprovedHandler instances.
     *
     * @param logic the runnable to post to the background thread
     * @return true if it was successfully placed in the message queue
     */
    public static boolean backgroundPost(Runnable logic)
    {
        // Not synchronized; two first calls at once on different threads may each start a thread.
        if (gBackgroundThread == null)
        {
            gBackgroundThread = new HandlerThread("ImprovedHandler.SingleBackgroundThread");
            gBackgroundThread.start();
        }
        // A new Handler on the shared looper each time; only the thread is shared.
        Handler handler = new Handler(gBackgroundThread.getLooper());
        return handler.post(logic);
    }

    /**
     * Default constructor tied to a new handler on the calling thread's looper.
     */
    public ImprovedHandler()
    {
        // Needs a Looper on the calling thread, otherwise the Handler constructor throws.
        mHandler = new Handler();
    }

    /**
     * Create an improved handler tied to a specific handler.
     *
     * @param handler the handler to tie this improved handler to
     */
    public ImprovedHandler(Handler handler)
    {
        mHandler = handler;
    }

    /**
     * Post the runnable to the message queue.
     *
     * @param logic the runnable to post to the message queue
     * @return true if it was successfully placed in the message queue
     */
    public boolean post(final Runnable logic)
    {
        return mHandler.post(logic);
    }
}
