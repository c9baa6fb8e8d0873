/*
 * Dagger Factory that produces the IUserManagement binding from AppModule.providesUserManagement,
 * which takes ten dependencies ranging from context and the API gateway to Gson and the user
 * preference repository. The module and ten providers are captured at construction. Each get
 * routes them through provideInstance, which resolves every provider, then through
 * proxyProvidesUserManagement, which calls the module and rejects null. One input is an
 * IRealtorAppboy, the type AppModule_ProvidesRealtorAppboyFactory produces.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.google.gson.Gson;
import com.belvelix.androidlib.delegation.IRealtorAppboy;
import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor.account.IUserPreferenceRepository;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor_core.network.gateways.IApiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.repositories.notification.INotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesUserManagementFactory implements Factory<IUserManagement> {
  /**
   * Module instance whose providesUserManagement does the construction.
   */
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UpdatesRepository> updatesRepositoryProvider;

  private final Provider<IApiGateway> apiGatewayProvider;

  /**
   * Resolves to the IRealtorAppboy binding, the same type AppModule_ProvidesRealtorAppboyFactory
   * produces; it is fetched again on every get.
   */
  private final Provider<IRealtorAppboy> realtorAppboyProvider;

  private final Provider<SavedSearchManager> savedSearchManagerProvider;

  /**
   * User store as the IUserStore interface, matching the module parameter.
   */
  private final Provider<IUserStore> iUserStoreProvider;

  private final Provider<ISettings> settingsProvider;

  private final Provider<INotificationRepository> notificationRepositoryProvider;

  /**
   * Supplies the Gson instance the module receives along with the other dependencies.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<IUserPreferenceRepository> userPreferenceRepositoryProvider;

  public AppModule_ProvidesUserManagementFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<UpdatesRepository> updatesRepositoryProvider,
      Provider<IApiGateway> apiGatewayProvider,
      Provider<IRealtorAppboy> realtorAppboyProvider,
      Provider<SavedSearchManager> savedSearchManagerProvider,
      Provider<IUserStore> iUserStoreProvider,
      Provider<ISettings> settingsProvider,
      Provider<INotificationRepository> notificationRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<IUserPreferenceRepository> userPreferenceRepositoryProvider) {
    // Only references are stored; providers aren't called until get, so building this factory
    // builds none of its ten dependencies.
    this.module = module;
    this.contextProvider = contextProvider;
    this.updatesRepositoryProvider = updatesRepositoryProvider;
    this.apiGatewayProvider = apiGatewayProvider;
    this.realtorAppboyProvider = realtorAppboyProvider;
    this.savedSearchManagerProvider = savedSearchManagerProvider;
    this.iUserStoreProvider = iUserStoreProvider;
    this.settingsProvider = settingsProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.userPreferenceRepositoryProvider = userPreferenceRepositoryProvider;
  }

  @Override
  public IUserManagement get() {
    // Delegates with the stored fields, in the same order the constructor received them.
    return provideInstance(
        module,
        contextProvider,
        updatesRepositoryProvider,
        apiGatewayProvider,
        realtorAppboyProvider,
        savedSearchManagerProvider,
        iUserStoreProvider,
        settingsProvider,
        notificationRepositoryProvider,
        gsonProvider,
        userPreferenceRepositoryProvider);
  }

  public static IUserManagement provideInstance(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<UpdatesRepository> updatesRepositoryProvider,
      Provider<IApiGateway> apiGatewayProvider,
      Provider<IRealtorAppboy> realtorAppboyProvider,
      Provider<SavedSearchManager> savedSearchManagerProvider,
      Provider<IUserStore> iUserStoreProvider,
      Provider<ISettings> settingsProvider,
      Provider<INotificationRepository> notificationRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<IUserPreferenceRepository> userPreferenceRepositoryProvider) {
    // Resolves all ten providers in parameter order, context first and user preferences last,
    // before the module runs; if any throws, the later ones are never called and no
    // IUserManagement is built.
    return proxyProvidesUserManagement(
        module,
        contextProvider.get(),
        updatesRepositoryProvider.get(),
        apiGatewayProvider.get(),
        realtorAppboyProvider.get(),
        savedSearchManagerProvider.get(),
        iUserStoreProvider.get(),
        settingsProvider.get(),
        notificationRepositoryProvider.get(),
        gsonProvider.get(),
        userPreferenceRepositoryProvider.get());
  }

  public static AppModule_ProvidesUserManagementFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<UpdatesRepository> updatesRepositoryProvider,
      Provider<IApiGateway> apiGatewayProvider,
      Provider<IRealtorAppboy> realtorAppboyProvider,
      Provider<SavedSearchManager> savedSearchManagerProvider,
      Provider<IUserStore> iUserStoreProvider,
      Provider<ISettings> settingsProvider,
      Provider<INotificationRepository> notificationRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<IUserPreferenceRepository> userPreferenceRepositoryProvider) {
    // Same as the constructor; argument order follows the module method's parameter order.
    return new AppModule_ProvidesUserManagementFactory(
        module,
        contextProvider,
        updatesRepositoryProvider,
        apiGatewayProvider,
        realtorAppboyProvider,
        savedSearchManagerProvider,
        iUserStoreProvider,
        settingsProvider,
        notificationRepositoryProvider,
        gsonProvider,
        userPreferenceRepositoryProvider);
  }

  /**
   * Accepts already-resolved values, so a caller that has them can skip the providers.
   */
  public static IUserManagement proxyProvidesUserManagement(
      AppModule instance,
      Context context,
      UpdatesRepository updatesRepository,
      IApiGateway apiGateway,
      IRealtorAppboy realtorAppboy,
      SavedSearchManager savedSearchManager,
      IUserStore iUserStore,
      ISettings settings,
      INotificationRepository notificationRepository,
      Gson gson,
      IUserPreferenceRepository userPreferenceRepository) {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        instance.providesUserManagement(
            context,
            updatesRepository,
            apiGateway,
            realtorAppboy,
            savedSearchManager,
            iUserStore,
            settings,
            notificationRepository,
            gson,
            userPreferenceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
