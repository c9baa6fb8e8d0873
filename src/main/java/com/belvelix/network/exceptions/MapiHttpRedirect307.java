/*
 * Message-only checked exception; no cause or status field is stored.
 */
package com.belvelix.network.exceptions;

@SuppressWarnings("serial")
public class MapiHttpRedirect307 extends Exception
{
    public MapiHttpRedirect307(String message)
    {
        super(message);
    }
}
