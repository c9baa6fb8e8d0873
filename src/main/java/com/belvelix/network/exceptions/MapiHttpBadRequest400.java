/*
 * Checked exception holding only a message; callers must catch or declare it.
 */
package com.belvelix.network.exceptions;

@SuppressWarnings("serial")
public class MapiHttpBadRequest400 extends Exception
{
    public MapiHttpBadRequest400(String message)
    {
        super(message);
    }
}
