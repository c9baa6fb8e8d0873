/*
 * Delivers each change either to the most recently added exclusive listener alone or, when no
 * exclusive listener remains, to all plain listeners. A change sent to an exclusive listener is
 * remembered. When exclusive listeners are removed, that change is sent again to whichever
 * listener is now on top, so it reaches the plain listeners once the exclusive stack empties. List
 * changes are synchronized, while informChange works on snapshots, so listeners may add or remove
 * themselves during a callback.
 */
package com.belvelix.rentals.util;

import java.util.ArrayList;
import java.util.List;

public class OnChangeObserver<T> implements OnChange.ExclusiveObserver<T> {
    private List<OnChange.Listener<T>> listenerList = new ArrayList<OnChange.Listener<T>>();

    private List<OnChange.Listener<T>> exclusiveListenerList = new ArrayList<OnChange.Listener<T>>();
    private volatile boolean informDelayed;
    private volatile T delayedChange;

    @Override
    public synchronized void addListener(OnChange.Listener<T> l) {
        if (l == null || listenerList.contains(l)) {
            return;
        }
        listenerList.add(l);
    }

    @Override
    public synchronized void removeListener(OnChange.Listener<T> l) {
        if (l == null) {
            return;
        }
        listenerList.remove(l);
    }

    @Override
    public synchronized void addExclusiveListener(OnChange.Listener<T> l) {
        if (l == null || exclusiveListenerList.contains(l)) {
            return;
        }
        exclusiveListenerList.add(l);
    }

    @Override
    public synchronized void removeExclusiveListener(OnChange.Listener<T> l) {
        if (l == null)
            return;

        // Removing one exclusive listener also drops every listener added after it. With [A, B,
        // C], removing B leaves [A], and A then gets the remembered change. Duplicates can't occur
        // because addExclusiveListener skips them.
        int index = exclusiveListenerList.indexOf(l);
        if (index != -1) {
            OnChange.Listener<T>[] exclusiveListeners = getExclusiveListeners();
            for (int i = index; i < exclusiveListeners.length; i++) {
                exclusiveListenerList.remove(exclusiveListeners[i]);
            }
            informDelayedChange();
        }
    }

    @Override
    public synchronized void removeAllExclusiveListeners() {
        exclusiveListenerList.clear();
        informDelayedChange();
    }

    public void informChange(T change) {
        OnChange.Listener<T> last = getLastExclusiveListener();
        if (last != null) {
            informDelayed = true;
            delayedChange = change;

            last.onChange(change);
        } else {
            // Delivery to the plain listeners clears the remembered change, so later exclusive
            // removals don't send it again.
            informDelayed = false;
            delayedChange = null;

            OnChange.Listener<T>[] listeners = getListeners();
            for (OnChange.Listener<T> l : listeners) {
                l.onChange(change);
            }
        }
    }

    private void informDelayedChange() {
        if (informDelayed) {
            informChange(delayedChange);
        }
    }

    private synchronized OnChange.Listener<T>[] getListeners() {
        return listenerList.toArray(new OnChange.Listener[listenerList.size()]);
    }

    private synchronized OnChange.Listener<T>[] getExclusiveListeners() {
        return exclusiveListenerList.toArray(new OnChange.Listener[exclusiveListenerList.size()]);
    }

    private synchronized OnChange.Listener<T> getLastExclusiveListener() {
        int size = exclusiveListenerList.size();
        return size > 0 ? exclusiveListenerList.get(exclusiveListenerList.size() - 1) : null;
    }

}
