/*
 * Checked exception that passes its message to Exception and adds no fields.
 */
package com.belvelix.network.exceptions;

@SuppressWarnings("serial")
public class MapiHttpInternalServerError500 extends Exception
{
    public MapiHttpInternalServerError500(String message)
    {
        super(message);
    }
}
