/*
 * Keeps a list of change listeners, calls each one with a changed value, then logs how many
 * returned true, false or null. Adding and removing are synchronized on the manager. informChange
 * is not synchronized: it works on an array snapshot, so listeners run outside the lock. A
 * listener already in the list is not added again, and null is ignored on both add and remove.
 */
package com.belvelix.realtor.util;

import com.belvelix.androidlib.delegation.OnChange.Listener;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class OnChangeManager<T> {

    static final String TAG = "OnChanges";

    /**
     * Raw list guarded by the manager's monitor; every read and write goes through one of the
     * synchronized methods.
     */
    private final List listenerList = new ArrayList<>();

    private synchronized Listener[] getListeners() {
        return (Listener[]) listenerList.toArray(new Listener[listenerList.size()]);
    }

    @Deprecated
    public synchronized void addListener(final Listener<T> pListener) {
        if (pListener != null) {
            if (!listenerList.contains(pListener)) {
                listenerList.add(pListener);
            }
        }
    }

    @Deprecated
    public void informChange(final T pChanged) {
        // Because the loop runs over this copy, a listener that adds or removes listeners during
        // the callback changes only later notifications, not this one.
        final Listener[] copyOfListeners = getListeners();
        int success = 0, fail = 0, unknown = 0;
        for (Listener listener : copyOfListeners) {
            final Boolean result = listener.onChange(pChanged);
            if (result == null) {
                unknown++;
            } else if (result) {
                success++;
            } else if ( ! result) {
                fail++;
            }
        }
        // The frame at fixed index 3 is logged as the source of the change, so putting another
        // method between the caller and informChange shifts which frame gets reported.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
        final String callerLambdaMethod = stackTraceElement.getFileName() + "@ Line " + stackTraceElement.getLineNumber() + " Method: " + stackTraceElement.getMethodName() + "()";
        // pChanged must be non-null by this point, because its class name is read after all
        // listeners have already been called.
        RealtorLog.logDebug(TAG, "Informing change of type " + pChanged.getClass().getSimpleName());
        RealtorLog.logDebug(TAG, " Success:" + success + " F:" + fail + " U:" + unknown);
        RealtorLog.logDebug(TAG, " BuildingSource: " + callerLambdaMethod);
    }

    @Deprecated
    public synchronized void removeListener(final Listener<T> pListener) {
        if (pListener != null) {
            listenerList.remove(pListener);
        }
    }
}
