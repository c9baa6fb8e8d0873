/*
 * Makes NotificationBroadcastReceiver injectable: the receiver's class keys an entry in the
 * BroadcastReceiver injector map, and the value is the builder of its own subcomponent.
 */
package com.belvelix.realtor.main.di;

import android.content.BroadcastReceiver;

import com.belvelix.realtor.notification.broadcastreceiver.NotificationBroadcastReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.BroadcastReceiverKey;
import dagger.multibindings.IntoMap;

/**
 * Maps NotificationBroadcastReceiver to its injector factory in the broadcast receiver map.
 */
@Module(
    subcomponents = AndroidInjectorContributors_NotificationBroadcastReceiver.NotificationBroadcastReceiverSubcomponent.class
)
public abstract class AndroidInjectorContributors_NotificationBroadcastReceiver {
  private AndroidInjectorContributors_NotificationBroadcastReceiver() {}

  /**
   * The key annotation and the factory's wildcard bound both name BroadcastReceiver, and the map
   * and its dispatcher are chosen by that type.
   */
  @Binds
  @IntoMap
  @BroadcastReceiverKey(NotificationBroadcastReceiver.class)
  abstract AndroidInjector.Factory<? extends BroadcastReceiver> bindAndroidInjectorFactory(
      NotificationBroadcastReceiverSubcomponent.Builder builder);

  /**
   * A new subcomponent is built for each receiver injected, with every dependency taken from the
   * parent graph.
   */
  @Subcomponent(
      modules = {}
  )
  public interface NotificationBroadcastReceiverSubcomponent extends AndroidInjector<NotificationBroadcastReceiver> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NotificationBroadcastReceiver> {
    }
  }
}
