/*
 * Lets Dagger inject AppboyBroadcastReceiver. A subcomponent built per receiver instance fills its
 * @Inject members, and its builder is filed under the receiver's class in the BroadcastReceiver
 * injector map, where the dispatching injector looks it up by the receiver's runtime class.
 */
package com.belvelix.realtor.main.di;

import android.content.BroadcastReceiver;

import com.belvelix.realtor.appboy.AppboyBroadcastReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        AndroidInjectorContributors_AppboyBroadcastReceiver
            .AppboyBroadcastReceiverSubcomponent.class)
public abstract class AndroidInjectorContributors_AppboyBroadcastReceiver {
  private AndroidInjectorContributors_AppboyBroadcastReceiver() {}

  /**
   * The ? extends BroadcastReceiver bound places this factory in the receiver map, not in the
   * Activity or Fragment ones.
   */
  @Binds
  @IntoMap
  @ClassKey(AppboyBroadcastReceiver.class)
  abstract AndroidInjector.Factory<? extends BroadcastReceiver> bindAndroidInjectorFactory(
      AppboyBroadcastReceiverSubcomponent.Builder builder);

  @Subcomponent
  public interface AppboyBroadcastReceiverSubcomponent
      extends AndroidInjector<AppboyBroadcastReceiver> {
    @Subcomponent.Builder
    public abstract static class Builder extends AndroidInjector.Builder<AppboyBroadcastReceiver> {}

    @Override
    void inject(AppboyBroadcastReceiver appboyBroadcastReceiver);

  }

}
