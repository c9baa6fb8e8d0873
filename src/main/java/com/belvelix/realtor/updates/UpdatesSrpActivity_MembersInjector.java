/*
 * Fills the dependency fields of an UpdatesSrpActivity from nine Dagger providers. The constructor
 * or create() stores the providers, and injectMembers later pulls one value from each and writes
 * it straight into the activity's fields. The launch intent delegate is the exception: it is
 * wrapped as a Lazy, so it is not resolved during injection. The static inject methods each set
 * one field from a value the caller already holds, without touching any provider.
 */
package com.belvelix.realtor.updates;

import com.belvelix.androidlib.delegation.ILaunchIntentDelegate;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.database.IUpdatesDatabase;
import com.belvelix.realtor.updates.util.UpdatesDataManager;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class UpdatesSrpActivity_MembersInjector implements MembersInjector<UpdatesSrpActivity> {
  /**
   * Each provider is called at most once per injectMembers call. Whether that yields a fresh or
   * shared object depends on the provider's binding scope, not on this class.
   */
  private final Provider<UpdatesSrpContract.Presenter> mUpdatesSrpPresenterProvider;

  private final Provider<UpdatesSrpContract.View> mUpdatesSrpViewProvider;

  private final Provider<UpdatesUserConfig> mUpdatesUserConfigProvider;

  private final Provider<UpdatesDataManager> mUpdatesDataManagerProvider;

  private final Provider<IUpdatesDatabase> mUpdatesDatabaseProvider;

  private final Provider<ILaunchIntentDelegate> mLdpLaunchIntentGeneratorProvider;

  private final Provider<IEventRepository> mEventRepositoryProvider;

  private final Provider<IFirebaseSettingsRepository> mFirebaseSettingsRepositoryProvider;

  private final Provider<ISettings> mSettingsProvider;

  /**
   * Providers are stored without null checks, so a null one is not rejected here and only surfaces
   * when injectMembers uses it.
   */
  public UpdatesSrpActivity_MembersInjector(
      Provider<UpdatesSrpContract.Presenter> mUpdatesSrpPresenterProvider,
      Provider<UpdatesSrpContract.View> mUpdatesSrpViewProvider,
      Provider<UpdatesUserConfig> mUpdatesUserConfigProvider,
      Provider<UpdatesDataManager> mUpdatesDataManagerProvider,
      Provider<IUpdatesDatabase> mUpdatesDatabaseProvider,
      Provider<ILaunchIntentDelegate> mLdpLaunchIntentGeneratorProvider,
      Provider<IEventRepository> mEventRepositoryProvider,
      Provider<IFirebaseSettingsRepository> mFirebaseSettingsRepositoryProvider,
      Provider<ISettings> mSettingsProvider) {
    this.mUpdatesSrpPresenterProvider = mUpdatesSrpPresenterProvider;
    this.mUpdatesSrpViewProvider = mUpdatesSrpViewProvider;
    this.mUpdatesUserConfigProvider = mUpdatesUserConfigProvider;
    this.mUpdatesDataManagerProvider = mUpdatesDataManagerProvider;
    this.mUpdatesDatabaseProvider = mUpdatesDatabaseProvider;
    this.mLdpLaunchIntentGeneratorProvider = mLdpLaunchIntentGeneratorProvider;
    this.mEventRepositoryProvider = mEventRepositoryProvider;
    this.mFirebaseSettingsRepositoryProvider = mFirebaseSettingsRepositoryProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  /**
   * Static factory with the same parameters and order as the constructor, returned as the
   * MembersInjector interface type.
   */
  public static MembersInjector<UpdatesSrpActivity> create(
      Provider<UpdatesSrpContract.Presenter> mUpdatesSrpPresenterProvider,
      Provider<UpdatesSrpContract.View> mUpdatesSrpViewProvider,
      Provider<UpdatesUserConfig> mUpdatesUserConfigProvider,
      Provider<UpdatesDataManager> mUpdatesDataManagerProvider,
      Provider<IUpdatesDatabase> mUpdatesDatabaseProvider,
      Provider<ILaunchIntentDelegate> mLdpLaunchIntentGeneratorProvider,
      Provider<IEventRepository> mEventRepositoryProvider,
      Provider<IFirebaseSettingsRepository> mFirebaseSettingsRepositoryProvider,
      Provider<ISettings> mSettingsProvider) {
    return new UpdatesSrpActivity_MembersInjector(
        mUpdatesSrpPresenterProvider,
        mUpdatesSrpViewProvider,
        mUpdatesUserConfigProvider,
        mUpdatesDataManagerProvider,
        mUpdatesDatabaseProvider,
        mLdpLaunchIntentGeneratorProvider,
        mEventRepositoryProvider,
        mFirebaseSettingsRepositoryProvider,
        mSettingsProvider);
  }

  /**
   * Writes the activity's fields directly, so those fields must be visible to this class in the
   * same package. Assignments run top to bottom. If a provider throws partway, the fields before
   * it are already set and the rest keep their prior values. Calling this twice re-queries every
   * provider and overwrites every field.
   */
  @Override
  public void injectMembers(UpdatesSrpActivity instance) {
    instance.mUpdatesSrpPresenter = mUpdatesSrpPresenterProvider.get();
    instance.mUpdatesSrpView = mUpdatesSrpViewProvider.get();
    instance.mUpdatesUserConfig = mUpdatesUserConfigProvider.get();
    instance.mUpdatesDataManager = mUpdatesDataManagerProvider.get();
    instance.mUpdatesDatabase = mUpdatesDatabaseProvider.get();
    // DoubleCheck.lazy defers the provider until the first get() on the returned Lazy. It then
    // caches that result, so later get() calls return the same delegate even across threads. The
    // field therefore holds a Lazy rather than the delegate.
    instance.mLdpLaunchIntentGenerator =
        DoubleCheck.lazy(mLdpLaunchIntentGeneratorProvider);
    instance.mEventRepository = mEventRepositoryProvider.get();
    instance.mFirebaseSettingsRepository = mFirebaseSettingsRepositoryProvider.get();
    instance.mSettings = mSettingsProvider.get();
  }

  /**
   * Sets only this one field from the given value. No provider is consulted, and the other fields
   * are left unchanged.
   */
  public static void injectMUpdatesSrpPresenter(
      UpdatesSrpActivity instance, UpdatesSrpContract.Presenter mUpdatesSrpPresenter) {
    instance.mUpdatesSrpPresenter = mUpdatesSrpPresenter;
  }

  public static void injectMUpdatesSrpView(
      UpdatesSrpActivity instance, UpdatesSrpContract.View mUpdatesSrpView) {
    instance.mUpdatesSrpView = mUpdatesSrpView;
  }

  public static void injectMUpdatesUserConfig(
      UpdatesSrpActivity instance, UpdatesUserConfig mUpdatesUserConfig) {
    instance.mUpdatesUserConfig = mUpdatesUserConfig;
  }

  public static void injectMUpdatesDataManager(
      UpdatesSrpActivity instance, UpdatesDataManager mUpdatesDataManager) {
    instance.mUpdatesDataManager = mUpdatesDataManager;
  }

  public static void injectMUpdatesDatabase(
      UpdatesSrpActivity instance, IUpdatesDatabase mUpdatesDatabase) {
    instance.mUpdatesDatabase = mUpdatesDatabase;
  }

  /**
   * Takes a Lazy, not a delegate, to match the field's type. Any caching behaviour then comes from
   * whatever Lazy the caller passes.
   */
  public static void injectMLdpLaunchIntentGenerator(
      UpdatesSrpActivity instance, Lazy<ILaunchIntentDelegate> mLdpLaunchIntentGenerator) {
    instance.mLdpLaunchIntentGenerator = mLdpLaunchIntentGenerator;
  }

  public static void injectMEventRepository(
      UpdatesSrpActivity instance, IEventRepository mEventRepository) {
    instance.mEventRepository = mEventRepository;
  }

  public static void injectMFirebaseSettingsRepository(
      UpdatesSrpActivity instance,
      IFirebaseSettingsRepository mFirebaseSettingsRepository) {
    instance.mFirebaseSettingsRepository = mFirebaseSettingsRepository;
  }

  /**
   * Like the other single-field setters, this stores the value as given, and a later injectMembers
   * call would overwrite it from the provider.
   */
  public static void injectMSettings(UpdatesSrpActivity instance, ISettings mSettings) {
    instance.mSettings = mSettings;
  }
}
