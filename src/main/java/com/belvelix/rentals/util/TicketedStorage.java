/*
 * Holds one object and hands out a string ticket that must be shown to get it back. Each store
 * replaces the object and the ticket, so only the newest ticket matches. The methods are
 * synchronized, so store and retrieve can be called from different threads.
 */
package com.belvelix.rentals.util;

public class TicketedStorage<T> {
    private T storedObject;
    private String storedTicket;
    private int ticketGenerator = 1;
    private boolean removeOnRetrieval;

    public TicketedStorage(boolean removeOnRetrieval) {
        this.removeOnRetrieval = removeOnRetrieval;
    }

    public synchronized String store(T object) {
        this.storedObject = object;
        // Because of the pre-increment the first ticket issued is "2".
        this.storedTicket = "" + (++ticketGenerator);
        return storedTicket;
    }

    public synchronized T retrieve(String ticket) {
        T ret = null;

        if (ticket != null && ticket.equals(storedTicket)) {
            ret = storedObject;
            if (removeOnRetrieval) {
                // Only the object is cleared and the ticket stays, so a second retrieve with the
                // same ticket returns null.
                this.storedObject = null;
            }
        }

        return ret;
    }

}
