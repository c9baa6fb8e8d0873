/*
 * Checked exception storing only its message, so any detail must travel in that string.
 */
package com.belvelix.network.exceptions;

@SuppressWarnings("serial")
public class MapiHttpServiceUnavailable503 extends Exception
{
    public MapiHttpServiceUnavailable503(String message)
    {
        super(message);
    }
}
