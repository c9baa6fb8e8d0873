/*
 * Starts the shared Flutter engine at most once per process by passing it the user store and a
 * list of feature extensions built from the injected stores, repositories and gateways. go returns
 * early on CPU architectures that Flutter does not support and after an earlier call has
 * succeeded. The static hasRun flag records that success, and isFlutterEngineInitialised reads it.
 * A failure during registry setup or engine start is logged and reported as non-fatal, and it
 * leaves hasRun false so a later call can retry. Contacted-listing saves requested by the PCX
 * extension reach the saved listings manager through a callback that returns a boolean success.
 */
package com.belvelix.realtor.main;

import com.belvelix.androidlib.delegation.ILaunchIntentDelegate;
import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.util.FlutterHelperKt;
import com.belvelix.database.INotificationDatabase;
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper;
import com.belvelix.flutterlib.embedded.feature.AuthExtension;
import com.belvelix.flutterlib.embedded.feature.BrazeExtension;
import com.belvelix.flutterlib.embedded.feature.CoBuyerExtension;
import com.belvelix.flutterlib.embedded.feature.CustomAdsExtension;
import com.belvelix.flutterlib.embedded.feature.DebugExtension;
import com.belvelix.flutterlib.embedded.feature.FirebaseExtension;
import com.belvelix.flutterlib.embedded.feature.GraphqlSearchExtension;
import com.belvelix.flutterlib.embedded.feature.LdpExtension;
import com.belvelix.flutterlib.embedded.feature.LeadFormExtension;
import com.belvelix.flutterlib.embedded.feature.MapExtension;
import com.belvelix.flutterlib.embedded.feature.MetaInfoExtension;
import com.belvelix.flutterlib.embedded.feature.MortgageExtension;
import com.belvelix.flutterlib.embedded.feature.NavigateExtension;
import com.belvelix.flutterlib.embedded.feature.PlatformExtension;
import com.belvelix.flutterlib.embedded.feature.PropertyNotesExtension;
import com.belvelix.flutterlib.embedded.feature.RemoteConfigExtension;
import com.belvelix.flutterlib.embedded.feature.SegmentExtension;
import com.belvelix.flutterlib.embedded.feature.SettingsExtension;
import com.belvelix.flutterlib.embedded.feature.SurroundingsExtension;
import com.belvelix.flutterlib.embedded.feature.analytics.AnalyticsExtension;
import com.belvelix.flutterlib.embedded.feature.cashback.CashBackExtension;
import com.belvelix.flutterlib.embedded.feature.pcx.PcxExtension;
import com.belvelix.flutterlib.infrastructure.RealtorExtension;
import com.belvelix.realtor.main.flutter.PlatformRegistry;
import com.belvelix.realtor.settings.SettingsActivity;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.network.exceptions.ZeroIdException;
import com.belvelix.realtor_core.network.gateways.IApiGateway;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.repositories.hidelisting.IHideListingRepository;

import java.util.Arrays;

public class InitFlutterOnLaunch {
    /**
     * Static, so one flag is shared by all callers in the process; it becomes true only after
     * initFlutterEngine returns without throwing.
     */
    private static boolean hasRun = false;

    private static final String TAG = InitFlutterOnLaunch.class.getSimpleName();

    public static void go(
            ILaunchIntentDelegate iLaunchIntentDelegate,
            IAwsMapiGateway awsMapiGateway,
            IRecentListingsStore iRecentListingsStore,
            SavedListingsManager savedListingsManager,
            IHideListingRepository iHideListingRepository,
            INotificationDatabase iNotificationDatabase,
            PropertyNotesExtension propertyNotesExtension,
            GraphqlSearchExtension graphqlSearchExtension,
            IUserStore iUserStore,
            ISettings iSettings
    ) {
        // Unsupported architectures never reach engine setup, so isFlutterEngineInitialised stays
        // false for them.
        if (!FlutterHelperKt.isFlutterSupportedArchitecture()) {
            return;
        }
        // Prevents the engine from being built a second time once an earlier call has succeeded.
        if (hasRun) {
            return;
        }

        // The application instance is the context for the engine and most extensions. The API
        // gateway and post-connection repository are resolved here, outside the try, so an
        // exception while resolving them propagates to the caller instead of being caught below.
        MainApplication that = MainApplication.getInstance();
        IApiGateway iApiGateway = MainApplication.getApiGateway().get();
        IPostConnectionRepository postConnectionRepository = MainApplication.getPostConnectionRepository().get();

        try {
            // Registry setup runs inside the same try as the engine start, so a failure in either
            // is handled by the catch below.
            PlatformRegistry.Companion.init();

            // Extensions are passed as a fixed-order list. The GraphQL search and property notes
            // extensions are the injected instances, and all others are built here. AuthExtension
            // receives a supplier that returns the gateway already resolved above.
            FlutterEngineHelper.Companion.initFlutterEngine(
                    that,
                    iUserStore,
                    Arrays.asList(new RealtorExtension[]{
                            new DebugExtension(),
                            new CashBackExtension(that, iUserStore, iSettings),
                            new AuthExtension(that, () -> iApiGateway, iUserStore, iSettings),
                            new MortgageExtension(),
                            new NavigateExtension(that, iSettings),
                            new PlatformExtension(that, iUserStore, iSettings),
                            new LdpExtension(that),
                            new AnalyticsExtension(),
                            new SegmentExtension (),
                            new FirebaseExtension(that),
                            new PcxExtension(
                                    that,
                                    awsMapiGateway,
                                    propertyIndex -> {
                                        // Returns false and logs a non-fatal NullPointerException
                                        // instead of passing a null index to the manager.
                                        if (propertyIndex == null) {
                                            FirebaseNonFatalErrorHandler.logException(
                                                    new NullPointerException("PropertyIndex is null when attempting to save contacted listing!")
                                            );
                                            return false;
                                        }
                                        // A ZeroIdException from the save is reported, logged and
                                        // turned into false; any other exception is not caught
                                        // here and escapes the callback.
                                        try {
                                            savedListingsManager.saveContactedListing(propertyIndex);
                                        } catch (ZeroIdException exception) {
                                            FirebaseNonFatalErrorHandler.logException(exception);
                                            RealtorLog.logErrorWithThrowable(InitFlutterOnLaunch.class.getSimpleName(), "Saving of contacted listing failed!", exception);
                                            return false;
                                        }
                                        // True only when the save returned normally.
                                        return true;
                                    },
                                    postConnectionRepository,
                                    iLaunchIntentDelegate,
                                    iRecentListingsStore,
                                    SettingsActivity.class,
                                    iUserStore,
                                    iSettings,
                                    iNotificationDatabase,
                                    savedListingsManager
                            ),
                            new SettingsExtension(that, iSettings),
                            new RemoteConfigExtension(that),
                            new MetaInfoExtension(that, iSettings, iRecentListingsStore, savedListingsManager, iHideListingRepository),
                            new SurroundingsExtension(),
                            new CustomAdsExtension(that),
                            new MapExtension(that, iSettings),
                            new LeadFormExtension(that, iUserStore),
                            graphqlSearchExtension,
                            new BrazeExtension(that, iHideListingRepository, savedListingsManager, iRecentListingsStore),
                            propertyNotesExtension,
                            new CoBuyerExtension()
                    })
            );
            // Reached only when the engine started without throwing.
            hasRun = true;
        } catch (Throwable e) {
            // The catch takes any Throwable, including errors, so an engine failure does not end
            // go abnormally; the error is logged locally and also reported as non-fatal.
            RealtorLog.logErrorWithThrowable(TAG, "Unable to initialize flutter engine", e);
            FirebaseNonFatalErrorHandler.onError.call(e);
            // Left false so a later call to go retries the whole setup.
            hasRun = false;
        }
    }

    /**
     * Reports whether go has completed successfully; it is false before the first call, on
     * unsupported architectures and after a failed attempt.
     */
    public static boolean isFlutterEngineInitialised() {
        return hasRun;
    }
}
