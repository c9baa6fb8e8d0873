/*
 * Supplies the fragment injector that the component hands to SrpActivity during injection.
 */
package com.belvelix.srplib.injection;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public class SrpModule {
  public DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return null;
  }

}
