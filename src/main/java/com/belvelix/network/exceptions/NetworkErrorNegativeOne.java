/*
 * Checked exception holding just a message; no status code is stored.
 */
package com.belvelix.network.exceptions;

@SuppressWarnings("serial")
public class NetworkErrorNegativeOne extends Exception
{

    public NetworkErrorNegativeOne(String message)
    {
        super(message);
    }
}
