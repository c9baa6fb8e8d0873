/*
 * Declares the Dagger bindings that assemble the app's network stack, settings and user stores,
 * GraphQL and MAPI managers, saved-listing stores, notification pieces and updates pieces. Data
 * flows from the application Context and ISettings into RealtorNetworkFactory. Its gateways, Gson
 * and token authenticator then feed the GraphQL manager and the gateway-based managers, which feed
 * the repositories and the updates and notifications managers. Only five bindings are @Singleton:
 * the recent-search manager, the agent-assigned flag, the loading LiveData, the saved-listings
 * event bus and the hide-listing repository. Every other method runs again on each injection. Some
 * providers also touch static state as they build: RxGeoCoder.init,
 * GraphQLManager.Companion.setInstance, Iconify.with and AsyncGeocoder's init.
 */
package com.belvelix.realtor.main.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.appboy.Appboy;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.joanzapata.iconify.Iconify;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.delegation.IAssignedAgentCallback;
import com.belvelix.androidlib.delegation.IAssignedAgentSettingsCallback;
import com.belvelix.androidlib.delegation.IHestiaSavedListingsStore;
import com.belvelix.androidlib.delegation.ILaunchIntentDelegate;
import com.belvelix.androidlib.delegation.ILegacySavedListingsStore;
import com.belvelix.androidlib.delegation.IRealtorAppboy;
import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.androidlib.delegation.ISavedSearchManager;
import com.belvelix.androidlib.fonts.RdcFontModule;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.util.StethoUtil;
import com.belvelix.database.IUpdatesDatabase;
import com.belvelix.database.room.datasource.UpdatesDataSource;
import com.belvelix.flutterlib.embedded.feature.GraphqlSearchExtension;
import com.belvelix.flutterlib.embedded.feature.PropertyNotesExtension;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.graphql.GraphQLManager;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.ad.GalleryInterstitialAd;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.pinrenderer.Version;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.HestiaSavedListings;
import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor.account.IUserPreferenceRepository;
import com.belvelix.realtor.account.PropertyNotesRepository;
import com.belvelix.realtor.account.SavedListings;
import com.belvelix.realtor.account.SavedListingsEventBus;
import com.belvelix.realtor.account.SavedListingsRepository;
import com.belvelix.realtor.account.UserManagement;
import com.belvelix.realtor.account.UserPreferenceRepository;
import com.belvelix.realtor.assignedagent.callback.AssignedAgentCallback;
import com.belvelix.realtor.authenticator.AuthTokenCallback;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.authenticator.TokenAuthenticator;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.geocoder.RxGeoCoder;
import com.belvelix.realtor.listingdetail.ListingDetailActivityIntent;
import com.belvelix.realtor.notification.manager.NotificationsManager;
import com.belvelix.realtor.prefs.RecentListingsStore;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.service.SearchService;
import com.belvelix.realtor.service.BuyRentSmarterLeadHistory;
import com.belvelix.realtor.service.LocationParsingManager;
import com.belvelix.realtor.test.FirebaseOverridable;
import com.belvelix.realtor.test.OverridingManager;
import com.belvelix.realtor.updates.UpdatesUserConfig;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor.updates.util.UpdatesDataManager;
import com.belvelix.realtor.util.AsyncGeocoder;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.mapi.MapiManager;
import com.belvelix.realtor_core.javalib.messages.AgentInformationUpdated;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.search.MapiSearchManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.RealtorNetworkFactory;
import com.belvelix.realtor_core.network.gateways.IAdobeECIDGateway;
import com.belvelix.realtor_core.network.gateways.IApiGateway;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.gateways.IFCMTestPingGateway;
import com.belvelix.realtor_core.network.gateways.IInsertTestNotificationsGateway;
import com.belvelix.realtor_core.network.interceptor.MapiBucketHeaderInterceptor;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.Settings;
import com.belvelix.realtor_core.settings.SettingsStore;
import com.belvelix.realtor_core.settings.UserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.repositories.app.EventRepository;
import com.belvelix.repositories.braze.BrazeRepository;
import com.belvelix.repositories.braze.IBrazeRepository;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import com.belvelix.repositories.notification.INotificationRepository;
import com.belvelix.repositories.notification.NotificationRepository;
import com.belvelix.repositories.pcx.BottomSheetRepository;
import com.belvelix.repositories.pcx.PostConnectionRepository;
import com.belvelix.repositories.settings.FirebaseSettingsRepository;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;

import org.greenrobot.eventbus.EventBus;

//@formatter:off

@Module
public class AppModule {

    public static final String EVENT_LIVE_DATA = "eventLiveData";
    private static final String IS_AGENT_ASSIGNED = "isAgentAssigned";

    @Provides
    BottomSheetRepository provideBottomSheetRepository() {
        return new BottomSheetRepository();
    }

    /**
     * Unscoped, so the saved-listings stores, the saved-listings repository and the updates
     * repository each receive their own FirebaseSettingsRepository object.
     */
    @Provides
    IFirebaseSettingsRepository provideFirebaseSettingsRepository() {
        return new FirebaseSettingsRepository();
    }

    @Provides
    @Nullable
    Cache provideCache(
            Context context,
            ISettings settings
    ) {
        // Returns null when HTTP caching is disabled; the network factory then builds its clients
        // without a cache.
        return (settings.isHttpCachingEnabled())
                ? new Cache(new File(context.getCacheDir(), "httpcache"), 250 * 1024 * 1024) // 250 MiB
                : null;
    }

    /**
     * Binds the Application as the Context type, so every Context this module injects is the
     * application context, never an Activity.
     */
    @Provides
    Context provideContext(Application application) {
        return application;
    }

    @Provides
    IAwsMapiGateway provideIAwsMapiGateway(
            Context context,
            RealtorNetworkFactory realtorNetworkFactory
    ) {
        // Each injection builds a new gateway against the base URL that EnvironmentStore picks for
        // the current environment. It then passes that gateway to RxGeoCoder.init, so init runs
        // again for every gateway this binding produces.
        IAwsMapiGateway gateway = realtorNetworkFactory.getAwsMapiGateway(
                EnvironmentStore.getEnvironmentSettingString(context, R.array.aws_mapi_service_ssl_url));
        RxGeoCoder.init(gateway);
        return gateway;
    }

    @Provides
    GraphqlSearchExtension graphqlSearchExtension() {
        return new GraphqlSearchExtension();
    }

    /**
     * Returns what RecentListingsStore.getInstance() gives rather than constructing a store;
     * UpdatesDataManager and UpdatesRepository both receive it.
     */
    @Provides
    IRecentListingsStore provideIRecentListingsStore() {
        return RecentListingsStore.getInstance();
    }

    @Provides
    IApiGateway provideIApiGateway(
            Context context,
            RealtorNetworkFactory realtorNetworkFactory
    ) {
        // Reads the same api_gateway_url entry as provideGraphQLManager and
        // provideRealtorNetworkFactory, so switching environments moves all three together.
        return realtorNetworkFactory.getApiGateway(
                EnvironmentStore.getEnvironmentSettingString(context, R.array.api_gateway_url));
    }

    @Provides
    IFCMTestPingGateway mFCMTestPingGateway(RealtorNetworkFactory realtorNetworkFactory) {
        // Unlike the other gateway providers, no URL from EnvironmentStore is passed to the
        // factory here.
        return realtorNetworkFactory.getFCMTestPingGateway();
    }

    @Provides
    IAdobeECIDGateway provideAdobeECIDGateway(
            Context context,
            RealtorNetworkFactory realtorNetworkFactory
    ) {
        return realtorNetworkFactory.getAdobeECIDGateway(
                EnvironmentStore.getEnvironmentSettingString(context, R.array.adobe_ecid_gateway_url));
    }

    @Provides
    MutableLiveData<AnalyticEventBuilder> provideAnalyticEventBuilderLiveData() {
        // Unscoped, so each consumer gets its own empty MutableLiveData; two injection sites do
        // not see each other's values through it.
        return new MutableLiveData<>();
    }

    @Provides
    OverridingManager overridingManager(Context context) {
        // Adds the FirebaseOverridable only when SettingsStore returns preferences. With null, the
        // manager is returned with no overrider added here.
        OverridingManager overridingManager = new OverridingManager(context);
        SharedPreferences sharedPreferences = SettingsStore.getSharedPreferences(context);
        if (sharedPreferences != null) {
            overridingManager.addOverrider(new FirebaseOverridable(sharedPreferences));
        }
        return overridingManager;
    }

    @Provides
    Appboy provideAppboy(Context context) {
        return Appboy.getInstance(context);
    }

    @Provides
    ISavedSearchManager provideISavedSearchManager(SavedSearchManager savedSearchManager) {
        // Binds the interface to whatever provideSavedSearchManager builds; both are unscoped, so
        // each injection gets a new manager.
        return savedSearchManager;
    }

    @Provides
    AuthenticationSettings provideAuthenticationSettings(Application application) {
        return new AuthenticationSettings(application);
    }

    @Provides
    IAssignedAgentCallback provideAssignedAgentCallback(
            @Named(IS_AGENT_ASSIGNED) boolean isAgentAssigned,
            IUserStore userStore
    ) {
        // The anonymous subclass overrides onAssignedAgentUpdated to post a sticky
        // AgentInformationUpdated on the default EventBus. Being sticky, the event also reaches
        // subscribers that register after the post. isAgentAssigned is the singleton value
        // captured when the component first needed it.
        return new AssignedAgentCallback(
                isAgentAssigned,
                userStore
        ) {
            @Override
            public void onAssignedAgentUpdated() {
                EventBus.getDefault().postSticky(new AgentInformationUpdated());
            }
        };
    }

    @Provides
    IAssignedAgentSettingsCallback provideAssignedAgentSettingsCallback(
            Context context,
            IUserStore userStore
    ) {
        // Adapts IUserStore to the callback interface: each getter and setter forwards to the
        // matching user-store method, so these two shown flags live in the user store, not in this
        // object.
        return new IAssignedAgentSettingsCallback() {
            @Override
            public boolean isPcxV2BottomSheetShown() {
                return userStore.isPcxV2BottomSheetShown();
            }

            @Override
            public boolean isPcxV2BottomSheetTooltipShown() {
                return userStore.isPcxV2BottomSheetTooltipShown();
            }

            @Override
            public void setPcxV2BottomSheetShown() {
                userStore.setPcxV2BottomSheetShown();
            }

            @Override
            public void setPcxV2BottomSheetTooltipShown() {
                userStore.setPcxV2BottomSheetTooltipShown();
            }
        };
    }

    @Provides
    IUserStore provideIUserStore(Context context) {
        // Unscoped: each consumer gets a separate UserStore built from the application context.
        return new UserStore(context);
    }

    @Provides
    SearchService provideSearchService(
            IGraphQLManager graphQLManager,
            IUserStore userStore,
            ISettings settings,
            RecentSearchManager recentSearchManager
    ) {
        return new SearchService(
                graphQLManager,
                userStore,
                settings,
                recentSearchManager
        );
    }

    @Provides
    @Singleton
    RecentSearchManager provideRecentSearchManager(IUserStore userStore) {
        return new RecentSearchManager(userStore);
    }

    @Provides
    SearchIntents provideSearchIntents(RecentSearchManager recentSearchManager) {
        return new SearchIntents(recentSearchManager);
    }

    @Provides
    ILaunchIntentDelegate provideLdpLaunchIntentGenerator() {
        return new ListingDetailActivityIntent();
    }

    @Provides
    IGraphQLManager provideGraphQLManager(
            RealtorNetworkFactory realtorNetworkFactory,
            Context context,
            IUserStore userStore,
            ISettings settings
    ) {
        // The manager is built from this gateway URL, the network factory's token authenticator
        // and the AppConfig client id. Because both this binding and the factory binding are
        // unscoped, each injection builds a new RealtorNetworkFactory and a new GraphQLManager.
        String apiGateway = EnvironmentStore.getEnvironmentSettingString(
                context,
                R.array.api_gateway_url
        );
        GraphQLManager graphQLManager = new GraphQLManager(
                settings.isDebugLogsEnabled(),
                realtorNetworkFactory.getTokenAuthenticator(),
                new AppConfig(context).getClientId(),
                apiGateway,
                userStore
        );
        // Besides being returned, the new manager is passed to the companion's setInstance on
        // every provision.
        GraphQLManager.Companion.setInstance(graphQLManager);
        return graphQLManager;
    }

    @Provides
    PropertyNotesExtension propertyNotesExtension(
            Context context,
            PropertyNotesRepository propertyNotesRepository,
            Gson gson,
            IEventRepository eventRepository,
            IUserStore userStore,
            ISettings settings
    ) {
        return new PropertyNotesExtension(
                context,
                propertyNotesRepository,
                gson,
                eventRepository,
                userStore,
                settings
        );
    }

    @Provides
    PropertyNotesRepository propertyNotesRepository(
            IGraphQLManager mGraphQLManager
    ) {
        return new PropertyNotesRepository(mGraphQLManager);
    }

    @Provides
    @Singleton
    @Named(IS_AGENT_ASSIGNED)
    boolean isAgentAssigned(
            Context context,
            IUserStore userStore
    ) {
        // @Singleton: userStore.isAgentAssigned() is read once, when the component first needs the
        // value. The same boolean is then reused by the callback and the post-connection
        // repository, even if the user store changes later.
        return userStore.isAgentAssigned();
    }


    @Provides
    ISettings provideSettings(Context context) {
        // Unscoped, so each consumer gets its own Settings; flags such as debug logs or the proxy
        // address are read from it when each provider runs.
        return new Settings(context);
    }

    @Provides
    Gson provideGson(RealtorNetworkFactory realtorNetworkFactory) {
        // Uses the network factory's Gson; since the factory binding is unscoped, supplying Gson
        // builds a whole RealtorNetworkFactory.
        return realtorNetworkFactory.getGson();
    }

    @Provides
    AppConfig provideAppConfig(Context context) {
        return new AppConfig(context);
    }

    @Provides
    IconFactory provideIconFactory(
            Context context,
            ISettings settings
    ) {
        // Registers RdcFontModule with Iconify on every provision before the factory is built. The
        // pin style then follows getRenderNewMapPin(): true gives Version.V2, false gives
        // Version.V1.
        Iconify.with(new RdcFontModule());
        IconFactory iconFactory = new IconFactory(context);
        iconFactory.setIconVersion(
                settings.getRenderNewMapPin() ? Version.V2 : Version.V1);
        return iconFactory;
    }

    @Provides
    public LeadManager providesLeadManager(IAwsMapiGateway realtorApiGateway) {
        return new LeadManager(realtorApiGateway);
    }

    @Provides
    public IGoogleAds provideIGoogleAds() {
        return new GalleryInterstitialAd();
    }

    @Provides
    public RxGeoCoder provideRxGeoCode(IAwsMapiGateway realtorApiGateway) {
        // The injected gateway already went through RxGeoCoder.init in provideIAwsMapiGateway, and
        // init is called again here with the same gateway before instance() is returned.
        RxGeoCoder.init(realtorApiGateway);
        return RxGeoCoder.instance();
    }

    @Provides
    public Boolean provideIsShowAllUpdatesEnabled(ISettings settings) {
        // Binds an unqualified Boolean, so any Boolean injected without a qualifier receives the
        // show-all-updates flag, read from settings on each injection.
        return settings.isShowAllUpdatesEnabled();
    }
    //NEW REPOSITORIES AND STORES

    @Provides
    INotificationRepository provideNotificationRepository(
            IGraphQLManager graphqlManager,
            AppConfig appConfig,
            ISettings settings
    ) {
        return new NotificationRepository(
                graphqlManager,
                appConfig,
                settings
        );
    }

    @Provides
    IRealtorAppboy providesRealtorAppboy(
            IUserStore userStore,
            IBrazeRepository brazeRepository,
            ISettings settings
    ) {
        // Fully qualified because the simple name Appboy already refers to the imported com.appboy
        // class bound by provideAppboy.
        return new com.belvelix.realtor.util.Appboy(userStore, brazeRepository, settings);
    }

    @Provides
    IUserManagement providesUserManagement(
            Context context,
            UpdatesRepository updatesRepository,
            IApiGateway apiGateway,
            IRealtorAppboy appboy,
            SavedSearchManager savedSearchManager,
            IUserStore userStore,
            ISettings settings,
            INotificationRepository notificationRepository,
            Gson gson,
            IUserPreferenceRepository userPreferenceRepository
    ) {
        // The token is read synchronously while UserManagement is being built.
        // FirebaseInstanceId.getToken() returns null while Firebase has not produced a token yet,
        // so UserManagement gets whatever exists at that moment.
        String fcmToken = FirebaseInstanceId.getInstance().getToken();

        // The constructor order differs from the parameter list: fcmToken sits between apiGateway
        // and savedSearchManager, and appboy comes after savedSearchManager.
        return new UserManagement(
                context,
                updatesRepository,
                apiGateway,
                fcmToken,
                savedSearchManager,
                appboy,
                userStore,
                settings,
                notificationRepository,
                gson,
                userPreferenceRepository
        );
    }

    @Provides
    IPostConnectionRepository providesPostConnectionRepository(
            Context context,
            ISettings settings,
            IUserStore userStore,
            IAssignedAgentCallback assignedAgentCallback,
            @Named(IS_AGENT_ASSIGNED) boolean isAgentAssigned,
            IAssignedAgentSettingsCallback assignedAgentSettingsCallback
    ) {
        PostConnectionRepository pcr = new PostConnectionRepository(
                context,
                assignedAgentCallback,
                assignedAgentSettingsCallback,
                userStore,
                settings
        );

        // Both flags start from the same singleton boolean, so the repository begins with the
        // previous and current assignment states equal.
        pcr.setAgentAssignedPreviously(isAgentAssigned);
        pcr.setIsAgentAssigned(isAgentAssigned);
        // Copies each assigned-agent field cached in the user store, so the repository starts out
        // holding the agent details already saved for this user.
        pcr.setAssignedAgentFullName(userStore.getAssignedAgentFullName());
        pcr.setAssignedAgentPhotoUrl(userStore.getAssignedAgentPhoto());
        pcr.setAssignedAgentPhoneNumber(userStore.getAssignedAgentPhoneNumber());
        pcr.setAssignedAgentEmail(userStore.getAssignedAgentEmail());
        pcr.setAgentAssignmentFulFillmentId(userStore.getAgentAssignmentFulfillmentId());
        pcr.setAgentAssignmentId(userStore.getAgentAssignmentId());
        pcr.setAssignedAgentBroker(userStore.getAssignedAgentBroker());
        pcr.setAreasServed(userStore.getAreasServed());
        pcr.setAgentBio(userStore.getAgentBio());

        return pcr;
    }

    @Provides
    ILegacySavedListingsStore provideLegacySavedListingsStore(
            SavedListingsRepository savedListingsRepository,
            Lazy<IAwsMapiGateway> realtorApiGateway,
            MutableLiveData<Map<Object, Boolean>> loadingLiveData,
            IFirebaseSettingsRepository firebaseSettingsRepository,
            IUserStore userStore,
            ISettings settings
    ) {
        // The gateway arrives as dagger.Lazy, so it is built only when SavedListings first calls
        // get(), and later get() calls return that same instance. loadingLiveData is the
        // @Singleton also given to HestiaSavedListings.
        return new SavedListings(
                savedListingsRepository,
                realtorApiGateway,
                loadingLiveData,
                firebaseSettingsRepository,
                userStore,
                settings
        );
    }

    @Provides
    @Singleton
    MutableLiveData<Map<Object, Boolean>> provideLoadingLiveData() {
        // @Singleton and seeded with an empty HashMap, so both saved-listings stores share one
        // LiveData whose value starts as an empty map rather than null.
        return new MutableLiveData<>(new HashMap<>());
    }

    @Provides
    IHestiaSavedListingsStore provideHestiaSavedListings(
            Context context,
            IGraphQLManager graphQLManager,
            SavedListingsRepository savedListingsRepository,
            IAwsMapiGateway awsMapiGateway,
            SavedListingsEventBus savedListingsEventBus,
            IUserStore userStore,
            IFirebaseSettingsRepository firebaseSettingsRepository,
            MutableLiveData<Map<Object, Boolean>> loadingLiveData
    ) {
        // The constructor order differs from the parameters: savedListingsEventBus is passed
        // before awsMapiGateway.
        return new HestiaSavedListings(
                context,
                graphQLManager,
                savedListingsRepository,
                savedListingsEventBus,
                awsMapiGateway,
                userStore,
                firebaseSettingsRepository,
                loadingLiveData
        );
    }

    @Provides
    SavedListingsRepository provideSavedListingsRepository(
            IFirebaseSettingsRepository firebaseSettingsRepository
    ) {
        return new SavedListingsRepository(firebaseSettingsRepository);
    }

    @Singleton
    @Provides
    SavedListingsEventBus provideSavedListingsEventBus() {
        // @Singleton, so HestiaSavedListings and any other consumer in the component get the same
        // bus object.
        return new SavedListingsEventBus();
    }

    @Provides
    SavedListings provideSavedlistingsStore(
            ILegacySavedListingsStore legacySavedListingsStore
    ) {
        // The cast depends on provideLegacySavedListingsStore returning a SavedListings; binding
        // that interface to another class would make this throw ClassCastException. Both bindings
        // are unscoped, so this SavedListings is a separate object from the one an
        // ILegacySavedListingsStore consumer receives.
        return (SavedListings) legacySavedListingsStore;
    }

    @Provides
    @Singleton
    HideListingRepository provideSuppressedListingRepository(
            IGraphQLManager graphQLManager,
            IAwsMapiGateway awsMapiGateway,
            IUserStore userStore
    ) {
        // @Singleton, so the active-user check runs only on first provision. A user who becomes
        // active afterwards does not get updateMemberId called from here.
        HideListingRepository hideListingRepository = new HideListingRepository(
                graphQLManager,
                awsMapiGateway,
                true
        );

        if (userStore.isActiveUser()) {
            hideListingRepository.updateMemberId(userStore.getMemberId());
        }

        return hideListingRepository;
    }

    @Provides
    IEventRepository provideEventRepository() {
        return new EventRepository();
    }

    @Provides
    IBrazeRepository provideBrazeRepository(
            IGraphQLManager graphQLManager,
            AppConfig appConfig,
            ISettings settings
    ) {
        return new BrazeRepository(
                graphQLManager,
                appConfig,
                settings
        );
    }

    @Provides
    SavedSearchManager provideSavedSearchManager(
            IUserStore userStore,
            ISettings settings
    ) {
        return new SavedSearchManager(
                userStore,
                settings
        );
    }

    @Provides
    ISmarterLeadUserHistory provideSmarterLeadUserHistory() {
        return BuyRentSmarterLeadHistory.get();
    }

    @Provides
    IUserPreferenceRepository provideUserPreferenceRepository(
            IGraphQLManager graphQLManager
    ) {
        return new UserPreferenceRepository(graphQLManager);
    }

    @Provides
    IUpdatesDatabase provideUpdateDatabase() {
        return UpdatesDataSource.getInstance();
    }

    @Provides
    UpdatesDataManager provideUpdatesDataManager(
            UpdatesUserConfig updatesUserConfig,
            IAwsMapiGateway mapiClient,
            SavedSearchManager savedSearchManager,
            RecentSearchManager recentSearchManager,
            SearchManager searchManager,
            IRecentListingsStore recentListingsStore
    ) {
        // Receives the @Singleton RecentSearchManager, but a fresh SavedSearchManager and
        // MapiSearchManager on each provision.
        return new UpdatesDataManager(
                updatesUserConfig,
                mapiClient,
                savedSearchManager,
                recentSearchManager,
                searchManager,
                recentListingsStore
        );
    }

    @Provides
    UpdatesUserConfig provideUpdatesUserConfig(
            Context context,
            IUserStore userStore,
            ISettings settings
    ) {
        // The four settings flags are read once here and passed in as values. A config keeps the
        // flags from its construction time even though it also holds the settings object.
        return new UpdatesUserConfig(
                context,
                settings.alwaysShowUpdatesPopup(),
                settings.shouldUpdatesLastCheckedAWhileAgo(),
                settings.isUpdatesCachingEnabled(),
                settings.isShowAllUpdatesEnabled(),
                userStore,
                settings
        );
    }

    @Provides
    UpdatesRepository provideUpdatesRepository(
            UpdatesUserConfig updatesUserConfig,
            IUpdatesDatabase updatesDatabase,
            UpdatesDataManager updatesDataManager,
            IFirebaseSettingsRepository firebaseSettingsRepository,
            IRecentListingsStore recentListingsStore,
            ILegacySavedListingsStore legacySavedListingsStore,
            IHestiaSavedListingsStore hestiaSavedListingsStore
    ) {
        // Gets both saved-listings stores, legacy and Hestia, which share the singleton loading
        // LiveData.
        return new UpdatesRepository(
                updatesUserConfig,
                updatesDatabase,
                updatesDataManager,
                firebaseSettingsRepository,
                recentListingsStore,
                legacySavedListingsStore,
                hestiaSavedListingsStore
        );
    }

    @Provides
    public ListingManager provideListingManager(IAwsMapiGateway realtorApiGateway) {
        return new ListingManager(realtorApiGateway);
    }

    @Provides
    SearchManager provideSearchManager(IAwsMapiGateway realtorApiGateway) {
        // Binds the SearchManager interface to MapiSearchManager; this is the implementation
        // UpdatesDataManager receives.
        return new MapiSearchManager(realtorApiGateway);
    }

    @Provides
    MonthlyCostManager provideMonthlyCostManager(IAwsMapiGateway mGateway) {
        return new MonthlyCostManager(mGateway);
    }


    @Provides
    LocationParsingManager provideLocationManager(IAwsMapiGateway mGateway) {
        return new LocationParsingManager(mGateway);
    }

    @Provides
    MapiManager provideMapiManager(IAwsMapiGateway mGateway) {
        return new MapiManager(mGateway);
    }

    @Provides
    public MAPISchoolsManager provideSchoolsManager(IAwsMapiGateway mGateway) {
        return new MAPISchoolsManager(mGateway);
    }

    @Provides
    AsyncGeocoder provideAsyncGeocoder(
            Context context,
            IAwsMapiGateway mGateway
    ) {
        // Takes the object from AsyncGeocoder.getInstance() and calls init on it with the context
        // and a newly built gateway on every provision.
        AsyncGeocoder asyncGeocoder = AsyncGeocoder.getInstance();
        asyncGeocoder.init(context, mGateway);
        return asyncGeocoder;
    }

    @Provides
    INotificationsManager provideNotificationsManagerGenerator(
            IRealtorAppboy appboyManager,
            IUserStore userStore,
            ISettings settings,
            SearchIntents searchIntents,
            SavedSearchManager savedSearchManager,
            INotificationRepository notificationRepository
    ) {
        return new NotificationsManager(
                appboyManager,
                userStore,
                settings,
                searchIntents,
                savedSearchManager,
                notificationRepository
        );
    }

    @Provides
    IInsertTestNotificationsGateway providesInsertTestNotificationsGateway(
            Context context,
            RealtorNetworkFactory realtorNetworkFactory
    ) {
        return realtorNetworkFactory.getInsertTestNotificationsGateway(
                EnvironmentStore.getEnvironmentSettingString(context, R.array.rdc_insert_test_notifications_url));
    }

    @Provides
    RealtorNetworkFactory provideRealtorNetworkFactory(
            Context context,
            @Nullable Cache cache,
            Interceptor serviceInterceptor,
            IUserStore userStore,
            ISettings settings
    ) {
        // The New Relic ids and the gateway URL come from EnvironmentStore for the current
        // environment. The debug and proxy values come from settings, and the cache may be null
        // when caching is off.
        String newRelicAccountId = EnvironmentStore.getEnvironmentSettingString(context, R.array.new_relic_account_id);
        String newRelicApiKey = EnvironmentStore.getEnvironmentSettingString(context, R.array.new_relic_api_key);
        String apiGateway = EnvironmentStore.getEnvironmentSettingString(
                context,
                R.array.api_gateway_url
        );
        // The authenticator's callback is built from the same context, user store and settings
        // that this factory receives.
        TokenAuthenticator tokenAuthenticator = new TokenAuthenticator(new AuthTokenCallback(context, userStore, settings));

        // The MapiBucketHeaderInterceptor gets a lambda that reads the search_reranking_app_test
        // string each time it is invoked, not a value fixed at construction.
        return new RealtorNetworkFactory(
                settings.isDebugLogsEnabled(),
                settings.getProxyIpAddress(),
                new AppConfig(context).getClientId(),
                newRelicAccountId,
                newRelicApiKey,
                StethoUtil.getNetworkInterceptorForStetho(),
                cache,
                apiGateway,
                tokenAuthenticator,
                new MapiBucketHeaderInterceptor(() -> context.getString(R.string.search_reranking_app_test)),
                serviceInterceptor
        );
    }
}
