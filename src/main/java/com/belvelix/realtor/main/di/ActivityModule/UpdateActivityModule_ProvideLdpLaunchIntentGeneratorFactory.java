/*
 * Supplies an ILaunchIntentDelegate by calling
 * UpdateActivityModule.provideLdpLaunchIntentGenerator, which takes no inputs. The get,
 * provideInstance and proxy methods form a chain that ends in that module call.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import com.belvelix.androidlib.delegation.ILaunchIntentDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateActivityModule_ProvideLdpLaunchIntentGeneratorFactory implements Factory<ILaunchIntentDelegate> {
  private final UpdateActivityModule module;

  public UpdateActivityModule_ProvideLdpLaunchIntentGeneratorFactory(UpdateActivityModule module) {
    this.module = module;
  }

  @Override
  public ILaunchIntentDelegate get() {
    return provideInstance(module);
  }

  public static ILaunchIntentDelegate provideInstance(UpdateActivityModule module) {
    return proxyProvideLdpLaunchIntentGenerator(module);
  }

  public static UpdateActivityModule_ProvideLdpLaunchIntentGeneratorFactory create(
      UpdateActivityModule module) {
    return new UpdateActivityModule_ProvideLdpLaunchIntentGeneratorFactory(module);
  }

  public static ILaunchIntentDelegate proxyProvideLdpLaunchIntentGenerator(
      UpdateActivityModule instance) {
    // A null from the module method fails here with a NullPointerException carrying this message,
    // so injection sites never receive null.
    return Preconditions.checkNotNull(
        instance.provideLdpLaunchIntentGenerator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
