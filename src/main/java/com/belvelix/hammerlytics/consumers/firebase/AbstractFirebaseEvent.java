/*
 * Supplies a Firebase Analytics event's name and parameter bundle.
 */
package com.belvelix.hammerlytics.consumers.firebase;

import android.os.Bundle;

public interface AbstractFirebaseEvent {
    String getName();

    Bundle getBundle();
}
