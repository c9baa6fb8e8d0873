/*
 * Holds one object behind a string ticket. store replaces the held object and returns a new
 * ticket, and retrieve returns the object only for the latest ticket.
 */
package com.belvelix.realtor.util;

public class TicketedStorage<T> {

    private int ticketGenerator;
    private final boolean removeOnRetrieval;

    private String storedTicket;
    private T storedObject;

    public TicketedStorage(boolean removeOnRetrieval) {
        ticketGenerator = 1;
        this.removeOnRetrieval = removeOnRetrieval;
    }

    public synchronized T retrieve(String requestTicket) {
        if (requestTicket != null && requestTicket.equals(storedTicket)) {
            T object = storedObject;
            // With removal on, a second retrieve using the same ticket returns null.
            if (removeOnRetrieval) {
                storedObject = null;
            }
            return object;
        }
        return null;
    }

    public synchronized String store(T reservedObject) {
        storedObject = reservedObject;

        // Pre-incremented from 1, so tickets run "2", "3" and so on.
        String currentTicket = "" + ++ticketGenerator;
        storedTicket = currentTicket;
        return currentTicket;
    }
}
