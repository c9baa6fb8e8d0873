/*
 * Checked exception wrapping a message; its separate type lets a catch block target it.
 */
package com.belvelix.network.exceptions;

@SuppressWarnings("serial")
public class MapiHttpNotFound404 extends Exception
{
    public MapiHttpNotFound404(String message)
    {
        super(message);
    }
}
