/*
 * Holds one static component shared across the process; isInitialized reports whether it is set.
 */
package com.belvelix.srplib.injection;

public class SrpInjector
{
    private static SrpComponent component;

    public static SrpComponent getComponent()
    {
        return component;
    }

    public static boolean isInitialized()
    {
        return (component != null);
    }
}
