/*
 * Dagger members injector that fills the three @Inject fields of FcmMessageListenerService. It is
 * built with one Provider per field, either directly or through create. Each injectMembers call
 * asks every provider for a value once and assigns it through the matching static setter. The
 * static setters can also set a single field on their own. Whether a provider returns a fresh or a
 * shared instance depends on its binding, not on this class.
 */
package com.belvelix.realtor.notification.service;

import com.belvelix.androidlib.delegation.IRealtorAppboy;
import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.repositories.notification.INotificationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmMessageListenerService_MembersInjector implements MembersInjector<FcmMessageListenerService> {
  private final Provider<INotificationRepository> mNotificationRepositoryProvider;

  private final Provider<IUserManagement> mUserManagementProvider;

  private final Provider<IRealtorAppboy> mRealtorAppBoyProvider;

  public FcmMessageListenerService_MembersInjector(
      Provider<INotificationRepository> mNotificationRepositoryProvider,
      Provider<IUserManagement> mUserManagementProvider,
      Provider<IRealtorAppboy> mRealtorAppBoyProvider) {
    this.mNotificationRepositoryProvider = mNotificationRepositoryProvider;
    this.mUserManagementProvider = mUserManagementProvider;
    this.mRealtorAppBoyProvider = mRealtorAppBoyProvider;
  }

  public static MembersInjector<FcmMessageListenerService> create(
      Provider<INotificationRepository> mNotificationRepositoryProvider,
      Provider<IUserManagement> mUserManagementProvider,
      Provider<IRealtorAppboy> mRealtorAppBoyProvider) {
    return new FcmMessageListenerService_MembersInjector(mNotificationRepositoryProvider, mUserManagementProvider, mRealtorAppBoyProvider);
  }

  @Override
  public void injectMembers(FcmMessageListenerService instance) {
    // The fields are set in declaration order. Each call asks every provider again, so repeated
    // injection may assign new instances.
    injectMNotificationRepository(instance, mNotificationRepositoryProvider.get());
    injectMUserManagement(instance, mUserManagementProvider.get());
    injectMRealtorAppBoy(instance, mRealtorAppBoyProvider.get());
  }

  public static void injectMNotificationRepository(FcmMessageListenerService instance,
      INotificationRepository mNotificationRepository) {
    instance.mNotificationRepository = mNotificationRepository;
  }

  public static void injectMUserManagement(FcmMessageListenerService instance,
      IUserManagement mUserManagement) {
    instance.mUserManagement = mUserManagement;
  }

  public static void injectMRealtorAppBoy(FcmMessageListenerService instance,
      IRealtorAppboy mRealtorAppBoy) {
    instance.mRealtorAppBoy = mRealtorAppBoy;
  }
}
