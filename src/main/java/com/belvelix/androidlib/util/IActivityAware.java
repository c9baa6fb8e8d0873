/*
 * Implemented by the application object; ActivityAware casts to it for these lookups.
 */
package com.belvelix.androidlib.util;

import android.app.Activity;

public interface IActivityAware {
    Activity getForegroundActivity();
    Activity getFlutterActivity();
    Activity getCurrentActivity();
}
