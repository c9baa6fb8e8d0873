/*
 * Fills the dialog's four @Inject fields from Dagger providers. The constructor or create stores
 * one Provider per field; injectMembers then calls get on each and hands the value to a static
 * setter that assigns the field. Each injectMembers call asks every provider again, so whether
 * dialogs share instances depends on how the providers are scoped.
 */
package com.belvelix.realtor.settings;

import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class EmailNotificationOptionsDialog_MembersInjector
        implements MembersInjector<EmailNotificationOptionsDialog> {
    private final Provider<IPostConnectionRepository> postConnectionRepositoryProvider;

    private final Provider<IUserStore> mUserStoreProvider;

    private final Provider<ISettings> mSettingsProvider;

    private final Provider<INotificationsManager> mNotificationsManagerProvider;

    public EmailNotificationOptionsDialog_MembersInjector(
            Provider<IPostConnectionRepository> postConnectionRepositoryProvider,
            Provider<IUserStore> mUserStoreProvider,
            Provider<ISettings> mSettingsProvider,
            Provider<INotificationsManager> mNotificationsManagerProvider) {
        this.postConnectionRepositoryProvider = postConnectionRepositoryProvider;
        this.mUserStoreProvider = mUserStoreProvider;
        this.mSettingsProvider = mSettingsProvider;
        this.mNotificationsManagerProvider = mNotificationsManagerProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<EmailNotificationOptionsDialog> create(
            Provider<IPostConnectionRepository> postConnectionRepositoryProvider,
            Provider<IUserStore> mUserStoreProvider,
            Provider<ISettings> mSettingsProvider,
            Provider<INotificationsManager> mNotificationsManagerProvider) {
        return new EmailNotificationOptionsDialog_MembersInjector(
                postConnectionRepositoryProvider,
                mUserStoreProvider,
                mSettingsProvider,
                mNotificationsManagerProvider);
    }

    @Override
    public void injectMembers(EmailNotificationOptionsDialog instance) {
        // Fields are set in declaration order, one provider call each.
        injectPostConnectionRepository(
                instance, postConnectionRepositoryProvider.get());
        injectMUserStore(instance, mUserStoreProvider.get());
        injectMSettings(instance, mSettingsProvider.get());
        injectMNotificationsManager(instance, mNotificationsManagerProvider.get());
    }

    /**
     * Static setters write the fields directly, so those dialog fields must stay non-private and
     * in this package.
     */
    @InjectedFieldSignature(
            "com.belvelix.realtor.settings.EmailNotificationOptionsDialog.postConnectionRepository")
    public static void injectPostConnectionRepository(
            EmailNotificationOptionsDialog instance,
            IPostConnectionRepository postConnectionRepository) {
        instance.postConnectionRepository = postConnectionRepository;
    }

    @InjectedFieldSignature(
            "com.belvelix.realtor.settings.EmailNotificationOptionsDialog.mUserStore")
    public static void injectMUserStore(
            EmailNotificationOptionsDialog instance, IUserStore mUserStore) {
        instance.mUserStore = mUserStore;
    }

    @InjectedFieldSignature(
            "com.belvelix.realtor.settings.EmailNotificationOptionsDialog.mSettings")
    public static void injectMSettings(
            EmailNotificationOptionsDialog instance, ISettings mSettings) {
        instance.mSettings = mSettings;
    }

    @InjectedFieldSignature(
            "com.belvelix.realtor.settings.EmailNotificationOptionsDialog.mNotificationsManager")
    public static void injectMNotificationsManager(
            EmailNotificationOptionsDialog instance,
            INotificationsManager mNotificationsManager) {
        instance.mNotificationsManager = mNotificationsManager;
    }
}
