/*
 * Checked exception carrying a message string and nothing else, as its own catchable type.
 */
package com.belvelix.network.exceptions;

@SuppressWarnings("serial")
public class MapiHttpError4xx extends Exception
{
    public MapiHttpError4xx(String message)
    {
        super(message);
    }
}
