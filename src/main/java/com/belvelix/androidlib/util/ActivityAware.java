/*
 * Static accessors that get activities from the application object, which must implement
 * IActivityAware. Each call goes from the context to getApplicationContext and then to the
 * matching interface getter, so all activity tracking lives in that application class. A null
 * context, or an application that does not implement the interface, throws AssertionError, which
 * catch (Exception) blocks do not catch.
 */
package com.belvelix.androidlib.util;

import android.app.Activity;
import android.content.Context;

public final class ActivityAware {
    public static Activity getCurrentActivity(Context context) {
        if (context == null)
            throw new AssertionError();
        if (!(context.getApplicationContext() instanceof IActivityAware))
            throw new AssertionError();

        return ((IActivityAware)context.getApplicationContext()).getCurrentActivity();
    }

    /**
     *
     * @param context Current Application Context
     * @return Current running activity, even if it is a flutter app
     */
    public static Activity getFlutterActivity(Context context) {
        if (context == null)
            throw new AssertionError();
        if (!(context.getApplicationContext() instanceof IActivityAware))
            throw new AssertionError();
        return ((IActivityAware)context.getApplicationContext()).getFlutterActivity();
    }

    /**
     * Unlike its neighbours this is an instance method; it is true whenever a foreground activity
     * is tracked.
     */
    public boolean isAppInForeground(Context context) {
        if (context == null)
            throw new AssertionError();
        if (!(context.getApplicationContext() instanceof IActivityAware))
            throw new AssertionError();

        return ((IActivityAware) context.getApplicationContext()).getForegroundActivity() != null;
    }

}
