/*
 * The name and parameter bundle pair that a Facebook app event is logged with.
 */
package com.belvelix.hammerlytics.consumers.facebook;

import android.os.Bundle;

public interface IFacebookEvent {
    String getName();
    Bundle getParameters();
}
