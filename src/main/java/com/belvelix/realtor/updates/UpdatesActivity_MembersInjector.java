/*
 * Fills the dependency fields of an UpdatesActivity from eleven providers that are held since
 * construction. injectMembers walks the providers in a fixed order and passes each value to a
 * static per-field setter, which assigns it straight into the activity. The static setters can
 * also be called alone to set a single field. Seven fields receive an instance fetched at
 * injection time, while four receive a DoubleCheck lazy wrapper, so their providers run only when
 * the activity first asks for the value. The only state kept here is the providers, so one
 * injector can fill any number of activities.
 */
package com.belvelix.realtor.updates;

import com.belvelix.androidlib.delegation.ILaunchIntentDelegate;
import com.belvelix.androidlib.delegation.ISavedSearchManager;
import com.belvelix.database.IUpdatesDatabase;
import com.belvelix.realtor.geocoder.RxGeoCoder;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class UpdatesActivity_MembersInjector implements MembersInjector<UpdatesActivity> {
  /**
   * Providers are stored unresolved; none of them is called until injectMembers runs.
   */
  private final Provider<RxGeoCoder> mRxGeoCoderProvider;

  private final Provider<UpdatesContract.Presenter> mUpdatesPresenterProvider;

  private final Provider<UpdatesContract.View> mUpdatesViewProvider;

  private final Provider<UpdatesBudgetContract.Presenter> mBudgetPresenterProvider;

  private final Provider<UpdatesBudgetContract.View> mBudgetViewProvider;

  private final Provider<UpdatesUserConfig> mUpdatesUserConfigProvider;

  private final Provider<IUpdatesDatabase> mUpdatesDatabaseProvider;

  private final Provider<ISavedSearchManager> mSavedSearchManagerProvider;

  private final Provider<ILaunchIntentDelegate> mLdpLaunchIntentGeneratorProvider;

  private final Provider<IFirebaseSettingsRepository> mFirebaseSettingsRepositoryProvider;

  private final Provider<ISettings> mSettingsProvider;

  /**
   * Only stores the providers, so building the injector creates none of the dependencies.
   */
  public UpdatesActivity_MembersInjector(Provider<RxGeoCoder> mRxGeoCoderProvider,
      Provider<UpdatesContract.Presenter> mUpdatesPresenterProvider,
      Provider<UpdatesContract.View> mUpdatesViewProvider,
      Provider<UpdatesBudgetContract.Presenter> mBudgetPresenterProvider,
      Provider<UpdatesBudgetContract.View> mBudgetViewProvider,
      Provider<UpdatesUserConfig> mUpdatesUserConfigProvider,
      Provider<IUpdatesDatabase> mUpdatesDatabaseProvider,
      Provider<ISavedSearchManager> mSavedSearchManagerProvider,
      Provider<ILaunchIntentDelegate> mLdpLaunchIntentGeneratorProvider,
      Provider<IFirebaseSettingsRepository> mFirebaseSettingsRepositoryProvider,
      Provider<ISettings> mSettingsProvider) {
    this.mRxGeoCoderProvider = mRxGeoCoderProvider;
    this.mUpdatesPresenterProvider = mUpdatesPresenterProvider;
    this.mUpdatesViewProvider = mUpdatesViewProvider;
    this.mBudgetPresenterProvider = mBudgetPresenterProvider;
    this.mBudgetViewProvider = mBudgetViewProvider;
    this.mUpdatesUserConfigProvider = mUpdatesUserConfigProvider;
    this.mUpdatesDatabaseProvider = mUpdatesDatabaseProvider;
    this.mSavedSearchManagerProvider = mSavedSearchManagerProvider;
    this.mLdpLaunchIntentGeneratorProvider = mLdpLaunchIntentGeneratorProvider;
    this.mFirebaseSettingsRepositoryProvider = mFirebaseSettingsRepositoryProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  /**
   * Forwards straight to the constructor and returns the MembersInjector interface type, so
   * callers depend only on injectMembers.
   */
  public static MembersInjector<UpdatesActivity> create(
      Provider<RxGeoCoder> mRxGeoCoderProvider,
      Provider<UpdatesContract.Presenter> mUpdatesPresenterProvider,
      Provider<UpdatesContract.View> mUpdatesViewProvider,
      Provider<UpdatesBudgetContract.Presenter> mBudgetPresenterProvider,
      Provider<UpdatesBudgetContract.View> mBudgetViewProvider,
      Provider<UpdatesUserConfig> mUpdatesUserConfigProvider,
      Provider<IUpdatesDatabase> mUpdatesDatabaseProvider,
      Provider<ISavedSearchManager> mSavedSearchManagerProvider,
      Provider<ILaunchIntentDelegate> mLdpLaunchIntentGeneratorProvider,
      Provider<IFirebaseSettingsRepository> mFirebaseSettingsRepositoryProvider,
      Provider<ISettings> mSettingsProvider) {
    return new UpdatesActivity_MembersInjector(mRxGeoCoderProvider, mUpdatesPresenterProvider, mUpdatesViewProvider, mBudgetPresenterProvider, mBudgetViewProvider, mUpdatesUserConfigProvider, mUpdatesDatabaseProvider, mSavedSearchManagerProvider, mLdpLaunchIntentGeneratorProvider, mFirebaseSettingsRepositoryProvider, mSettingsProvider);
  }

  /**
   * Each static injectX setter writes one field directly, so the field must be visible from this
   * package. There is no null check, so a null argument leaves the field null.
   */
  public static void injectMBudgetPresenter(UpdatesActivity instance,
      UpdatesBudgetContract.Presenter mBudgetPresenter) {
    instance.mBudgetPresenter = mBudgetPresenter;
  }

  public static void injectMBudgetView(UpdatesActivity instance,
      UpdatesBudgetContract.View mBudgetView) {
    instance.mBudgetView = mBudgetView;
  }

  public static void injectMFirebaseSettingsRepository(UpdatesActivity instance,
      IFirebaseSettingsRepository mFirebaseSettingsRepository) {
    instance.mFirebaseSettingsRepository = mFirebaseSettingsRepository;
  }

  /**
   * Receives a Lazy rather than an instance; the activity calls get() on it later to obtain the
   * delegate.
   */
  public static void injectMLdpLaunchIntentGenerator(UpdatesActivity instance,
      Lazy<ILaunchIntentDelegate> mLdpLaunchIntentGenerator) {
    instance.mLdpLaunchIntentGenerator = mLdpLaunchIntentGenerator;
  }

  public static void injectMRxGeoCoder(UpdatesActivity instance, RxGeoCoder mRxGeoCoder) {
    instance.mRxGeoCoder = mRxGeoCoder;
  }

  public static void injectMSavedSearchManager(UpdatesActivity instance,
      Lazy<ISavedSearchManager> mSavedSearchManager) {
    instance.mSavedSearchManager = mSavedSearchManager;
  }

  public static void injectMSettings(UpdatesActivity instance, ISettings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectMUpdatesDatabase(UpdatesActivity instance,
      Lazy<IUpdatesDatabase> mUpdatesDatabase) {
    instance.mUpdatesDatabase = mUpdatesDatabase;
  }

  public static void injectMUpdatesPresenter(UpdatesActivity instance,
      UpdatesContract.Presenter mUpdatesPresenter) {
    instance.mUpdatesPresenter = mUpdatesPresenter;
  }

  public static void injectMUpdatesUserConfig(UpdatesActivity instance,
      Lazy<UpdatesUserConfig> mUpdatesUserConfig) {
    instance.mUpdatesUserConfig = mUpdatesUserConfig;
  }

  public static void injectMUpdatesView(UpdatesActivity instance,
      UpdatesContract.View mUpdatesView) {
    instance.mUpdatesView = mUpdatesView;
  }

  /**
   * Eager fields get provider.get() now, so a failing provider fails the whole injection. The four
   * Lazy fields get DoubleCheck.lazy wrappers, whose first get() calls the provider once and
   * caches the result for later calls on that same wrapper. Each injectMembers call builds fresh
   * wrappers, so two activities share a lazy value only if the provider itself returns a shared
   * instance.
   */
  @Override
  public void injectMembers(UpdatesActivity instance) {
    injectMRxGeoCoder(instance, mRxGeoCoderProvider.get());
    injectMUpdatesPresenter(instance, mUpdatesPresenterProvider.get());
    injectMUpdatesView(instance, mUpdatesViewProvider.get());
    injectMBudgetPresenter(instance, mBudgetPresenterProvider.get());
    injectMBudgetView(instance, mBudgetViewProvider.get());
    // From here to 142 the values are wrapped instead of fetched. Moving any of them to
    // provider.get() would create that object during injection even if the activity never uses it.
    injectMUpdatesUserConfig(instance, DoubleCheck.lazy(mUpdatesUserConfigProvider));
    injectMUpdatesDatabase(instance, DoubleCheck.lazy(mUpdatesDatabaseProvider));
    injectMSavedSearchManager(instance, DoubleCheck.lazy(mSavedSearchManagerProvider));
    injectMLdpLaunchIntentGenerator(instance, DoubleCheck.lazy(mLdpLaunchIntentGeneratorProvider));
    injectMFirebaseSettingsRepository(instance, mFirebaseSettingsRepositoryProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
  }
}
