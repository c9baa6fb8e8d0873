/*
 * Turns LdpModule.iGoogleAds into a Factory for the gallery pager adapter. Each get rereads the
 * module's final field, so every call yields one object.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.googleads.IGoogleAds;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LdpModule_ProvidesIGoogleAdsFactory implements Factory<IGoogleAds> {
  private final LdpModule module;

  public LdpModule_ProvidesIGoogleAdsFactory(LdpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IGoogleAds get() {
    // A module built with null ads throws NullPointerException here, carrying this message.
    return Preconditions.checkNotNull(
        module.iGoogleAds(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IGoogleAds> create(LdpModule module) {
    return new LdpModule_ProvidesIGoogleAdsFactory(module);
  }
}
