/*
 * Gives NotificationBroadcastReceiver its notifications manager: injectMembers pulls one instance
 * from the provider passed to create or the constructor and passes it to
 * injectMNotificationsManager, which assigns the receiver's field.
 */
package com.belvelix.realtor.notification.broadcastreceiver;

import com.belvelix.realtor.delegation.INotificationsManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the notifications manager field of NotificationBroadcastReceiver.
 */
public final class NotificationBroadcastReceiver_MembersInjector implements MembersInjector<NotificationBroadcastReceiver> {
  private final Provider<INotificationsManager> mNotificationsManagerProvider;

  public NotificationBroadcastReceiver_MembersInjector(Provider<INotificationsManager> mNotificationsManagerProvider) {
    this.mNotificationsManagerProvider = mNotificationsManagerProvider;
  }

  public static MembersInjector<NotificationBroadcastReceiver> create(Provider<INotificationsManager> mNotificationsManagerProvider) {
    return new NotificationBroadcastReceiver_MembersInjector(mNotificationsManagerProvider);
  }

  @Override
  public void injectMembers(NotificationBroadcastReceiver instance) {
    // The provider is read on every call, so a receiver injected twice gets whatever the binding
    // yields the second time.
    injectMNotificationsManager(instance, mNotificationsManagerProvider.get());
  }

  @InjectedFieldSignature("com.belvelix.realtor.notification.broadcastreceiver.NotificationBroadcastReceiver.mNotificationsManager")
  public static void injectMNotificationsManager(NotificationBroadcastReceiver instance, INotificationsManager mNotificationsManager) {
    // Plain field write with no null check; a null manager is stored as is.
    instance.mNotificationsManager = mNotificationsManager;
  }
}
