/*
 * Message-only checked exception, so handlers can branch on its class alone.
 */
package com.belvelix.network.exceptions;

@SuppressWarnings("serial")
public class MapiHttpError5xx extends Exception
{
    public MapiHttpError5xx(String message)
    {
        super(message);
    }
}
