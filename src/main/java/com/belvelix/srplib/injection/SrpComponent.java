/*
 * Declares the one entry point that fills an SrpActivity's dependencies.
 */
package com.belvelix.srplib.injection;

import com.belvelix.srplib.SrpActivity;

public interface SrpComponent {
  void inject(SrpActivity activity);
}
