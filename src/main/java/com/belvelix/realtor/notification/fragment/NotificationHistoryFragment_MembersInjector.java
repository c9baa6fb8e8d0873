/*
 * Dagger members injector for NotificationHistoryFragment. It holds one Provider for each of the
 * fragment's five injected fields. injectMembers takes one value from each provider and assigns it
 * straight to the fragment's package-visible field. The static inject methods set a single field
 * each, which is why those fields are not private and why this class sits in the fragment's
 * package.
 */
package com.belvelix.realtor.notification.fragment;

import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.repositories.notification.INotificationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationHistoryFragment_MembersInjector implements MembersInjector<NotificationHistoryFragment> {
  private final Provider<INotificationsManager> mNotificationsManagerProvider;

  private final Provider<IUserStore> mUserStoreProvider;

  private final Provider<SearchIntents> mSearchIntentsProvider;

  private final Provider<SavedSearchManager> mSavedSearchManagerProvider;

  private final Provider<INotificationRepository> mNotificationRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so dependencies are resolved anew on each
   * injectMembers call.
   */
  public NotificationHistoryFragment_MembersInjector(
      Provider<INotificationsManager> mNotificationsManagerProvider,
      Provider<IUserStore> mUserStoreProvider,
      Provider<SearchIntents> mSearchIntentsProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider,
      Provider<INotificationRepository> mNotificationRepositoryProvider) {
    this.mNotificationsManagerProvider = mNotificationsManagerProvider;
    this.mUserStoreProvider = mUserStoreProvider;
    this.mSearchIntentsProvider = mSearchIntentsProvider;
    this.mSavedSearchManagerProvider = mSavedSearchManagerProvider;
    this.mNotificationRepositoryProvider = mNotificationRepositoryProvider;
  }

  /**
   * Static factory that does nothing beyond the constructor.
   */
  public static MembersInjector<NotificationHistoryFragment> create(
      Provider<INotificationsManager> mNotificationsManagerProvider,
      Provider<IUserStore> mUserStoreProvider,
      Provider<SearchIntents> mSearchIntentsProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider,
      Provider<INotificationRepository> mNotificationRepositoryProvider) {
    return new NotificationHistoryFragment_MembersInjector(
        mNotificationsManagerProvider, mUserStoreProvider, mSearchIntentsProvider, mSavedSearchManagerProvider, mNotificationRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationHistoryFragment instance) {
    // Each provider's get is called once per injection, in this fixed order. Whether that returns
    // a shared or a fresh object depends on how the provider is bound.
    injectMNotificationsManager(instance, mNotificationsManagerProvider.get());
    injectMUserStore(instance, mUserStoreProvider.get());
    injectMSearchIntents(instance, mSearchIntentsProvider.get());
    injectMSavedSearchManager(instance, mSavedSearchManagerProvider.get());
    injectMNotificationRepository(instance, mNotificationRepositoryProvider.get());
  }

  public static void injectMNotificationsManager(NotificationHistoryFragment instance,
      INotificationsManager mNotificationsManager) {
    // Plain field assignment with no null check, so whatever the provider returned is stored as
    // is.
    instance.mNotificationsManager = mNotificationsManager;
  }

  public static void injectMUserStore(NotificationHistoryFragment instance, IUserStore mUserStore) {
    instance.mUserStore = mUserStore;
  }

  public static void injectMSearchIntents(NotificationHistoryFragment instance, SearchIntents mSearchIntents) {
    instance.mSearchIntents = mSearchIntents;
  }

  public static void injectMSavedSearchManager(NotificationHistoryFragment instance,
      SavedSearchManager mSavedSearchManager) {
    instance.mSavedSearchManager = mSavedSearchManager;
  }

  public static void injectMNotificationRepository(NotificationHistoryFragment instance,
      INotificationRepository mNotificationRepository) {
    // This sets the repository field that onDestroy calls without a null check.
    instance.mNotificationRepository = mNotificationRepository;
  }
}
