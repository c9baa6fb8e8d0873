/*
 * Checked exception with just a message, told apart from its siblings by type.
 */
package com.belvelix.network.exceptions;

@SuppressWarnings("serial")
public class MapiHttpError3xx extends Exception
{
    public MapiHttpError3xx(String message)
    {
        super(message);
    }
}
