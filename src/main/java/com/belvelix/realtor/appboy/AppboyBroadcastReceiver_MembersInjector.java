/*
 * Fills the injected fields of an AppboyBroadcastReceiver from a set of providers, one provider
 * per field. The constructor or create captures the providers once. injectMembers then, for each
 * receiver instance, wraps the repository and gateway providers in lazy holders and asks the other
 * five providers for their values immediately. Each static inject method assigns a single field
 * directly, which requires the receiver's injected fields to be non-private, as they are.
 */
package com.belvelix.realtor.appboy;

import com.belvelix.androidlib.delegation.ILaunchIntentDelegate;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.flutterlib.embedded.feature.PropertyNotesExtension;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AppboyBroadcastReceiver_MembersInjector implements
        MembersInjector<AppboyBroadcastReceiver> {
    /**
     * Providers are only stored here. Nothing is resolved until injectMembers runs.
     */
    private final Provider<IPostConnectionRepository> postConnectionRepositoryLazyProvider;

    private final Provider<ILaunchIntentDelegate> listingDetailActivityIntentProvider;

    private final Provider<IAwsMapiGateway> mMapiGatewayProvider;

    private final Provider<SavedListingsManager> savedListingsManagerProvider;

    private final Provider<INotificationsManager> mNotificationsManagerProvider;

    private final Provider<PropertyNotesExtension> propertyNotesExtensionProvider;

    private final Provider<IUserStore> mUserStoreProvider;

    /**
     * Stores the seven providers in the order they are passed. Each argument must be the provider
     * for the field of the same name, since nothing here checks types beyond the generics.
     */
    public AppboyBroadcastReceiver_MembersInjector(
            Provider<IPostConnectionRepository> postConnectionRepositoryLazyProvider,
            Provider<ILaunchIntentDelegate> listingDetailActivityIntentProvider,
            Provider<IAwsMapiGateway> mMapiGatewayProvider,
            Provider<SavedListingsManager> savedListingsManagerProvider,
            Provider<INotificationsManager> mNotificationsManagerProvider,
            Provider<PropertyNotesExtension> propertyNotesExtensionProvider,
            Provider<IUserStore> mUserStoreProvider) {
        this.postConnectionRepositoryLazyProvider =
                postConnectionRepositoryLazyProvider;
        this.listingDetailActivityIntentProvider = listingDetailActivityIntentProvider;
        this.mMapiGatewayProvider = mMapiGatewayProvider;
        this.savedListingsManagerProvider = savedListingsManagerProvider;
        this.mNotificationsManagerProvider = mNotificationsManagerProvider;
        this.propertyNotesExtensionProvider = propertyNotesExtensionProvider;
        this.mUserStoreProvider = mUserStoreProvider;
    }

    /**
     * Static factory with the same parameter order as the constructor, returning the injector
     * typed as the MembersInjector interface.
     */
    public static MembersInjector<AppboyBroadcastReceiver> create(
            Provider<IPostConnectionRepository> postConnectionRepositoryLazyProvider,
            Provider<ILaunchIntentDelegate> listingDetailActivityIntentProvider,
            Provider<IAwsMapiGateway> mMapiGatewayProvider,
            Provider<SavedListingsManager> savedListingsManagerProvider,
            Provider<INotificationsManager> mNotificationsManagerProvider,
            Provider<PropertyNotesExtension> propertyNotesExtensionProvider,
            Provider<IUserStore> mUserStoreProvider) {
        return new AppboyBroadcastReceiver_MembersInjector(
                postConnectionRepositoryLazyProvider,
                listingDetailActivityIntentProvider,
                mMapiGatewayProvider,
                savedListingsManagerProvider,
                mNotificationsManagerProvider,
                propertyNotesExtensionProvider,
                mUserStoreProvider);
    }

    @Override
    public void injectMembers(AppboyBroadcastReceiver instance) {
        // DoubleCheck.lazy wraps a provider so its value is fetched on the first get and the same
        // instance is returned after that, thread-safely. The other five fields receive values
        // resolved right now, on every injection.
        injectPostConnectionRepositoryLazy(instance, DoubleCheck.lazy(postConnectionRepositoryLazyProvider));
        injectListingDetailActivityIntent(instance, listingDetailActivityIntentProvider.get());
        injectMMapiGateway(instance, DoubleCheck.lazy(mMapiGatewayProvider));
        injectSavedListingsManager(instance, savedListingsManagerProvider.get());
        injectMNotificationsManager(instance, mNotificationsManagerProvider.get());
        injectPropertyNotesExtension(instance, propertyNotesExtensionProvider.get());
        injectMUserStore(instance, mUserStoreProvider.get());
    }

    /**
     * Each static inject method writes exactly one field and has no other effect. injectMembers
     * calls all seven in the fields' declaration order.
     */
    public static void injectPostConnectionRepositoryLazy(AppboyBroadcastReceiver instance,
                                                          Lazy<IPostConnectionRepository> postConnectionRepositoryLazy) {
        instance.postConnectionRepositoryLazy =
                postConnectionRepositoryLazy;
    }

    public static void injectListingDetailActivityIntent(AppboyBroadcastReceiver instance,
                                                         ILaunchIntentDelegate listingDetailActivityIntent) {
        instance.listingDetailActivityIntent =
                listingDetailActivityIntent;
    }

    /**
     * Takes an already-wrapped Lazy, so a caller holding a plain provider must wrap it first, as
     * injectMembers does.
     */
    public static void injectMMapiGateway(AppboyBroadcastReceiver instance, Lazy<IAwsMapiGateway> mMapiGateway) {
        instance.mMapiGateway = mMapiGateway;
    }

    public static void injectSavedListingsManager(AppboyBroadcastReceiver instance,
                                                  SavedListingsManager savedListingsManager) {
        instance.savedListingsManager = savedListingsManager;
    }

    public static void injectMNotificationsManager(AppboyBroadcastReceiver instance,
                                                   INotificationsManager mNotificationsManager) {
        instance.mNotificationsManager = mNotificationsManager;
    }

    public static void injectPropertyNotesExtension(AppboyBroadcastReceiver instance,
                                                    PropertyNotesExtension propertyNotesExtension) {
        instance.propertyNotesExtension = propertyNotesExtension;
    }

    public static void injectMUserStore(AppboyBroadcastReceiver instance, IUserStore mUserStore) {
        instance.mUserStore = mUserStore;
    }
}
