/*
 * Turns LdpModule.iconFactory into a Factory shared by the schools card and both school views.
 * Each get rereads the module's final field, so all of them receive one IconFactory.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.pinrenderer.IconFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LdpModule_ProvidesIconFactoryFactory implements Factory<IconFactory> {
  private final LdpModule module;

  public LdpModule_ProvidesIconFactoryFactory(LdpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IconFactory get() {
    // Throws NullPointerException with this message if the module's icon factory is null.
    return Preconditions.checkNotNull(
        module.iconFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IconFactory> create(LdpModule module) {
    return new LdpModule_ProvidesIconFactoryFactory(module);
  }
}
