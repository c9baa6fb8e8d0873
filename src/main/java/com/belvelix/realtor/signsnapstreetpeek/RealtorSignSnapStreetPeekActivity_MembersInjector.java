/*
 * Sets the dependency fields of RealtorSignSnapStreetPeekActivity from Dagger providers. The
 * constructor, or create, stores six providers. injectMembers calls get() on each one once per
 * call, first filling the two base-class fields through
 * SignSnapStreetPeekActivity_MembersInjector's setters, then assigning the four fields declared in
 * this package directly. The static inject methods each set one field from a supplied value,
 * without a provider.
 */
package com.belvelix.realtor.signsnapstreetpeek;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.signsnapstreetpeek.SignSnapStreetPeekActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RealtorSignSnapStreetPeekActivity_MembersInjector implements MembersInjector<RealtorSignSnapStreetPeekActivity> {
  /**
   * Providers for the base class's fragment injector and settings; injectMembers passes their
   * values to the base class's setters.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider;

  private final Provider<ISettings> mSettingsProvider;

  private final Provider<IAwsMapiGateway> mAwsMapiGatewayProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<SearchManager> mSearchManagerProvider;

  private final Provider<SearchIntents> mSearchIntentsProvider;

  public RealtorSignSnapStreetPeekActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider,
      Provider<ISettings> mSettingsProvider,
      Provider<IAwsMapiGateway> mAwsMapiGatewayProvider,
      Provider<Gson> mGsonProvider,
      Provider<SearchManager> mSearchManagerProvider,
      Provider<SearchIntents> mSearchIntentsProvider) {
    this.mFragmentInjectorProvider = mFragmentInjectorProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mAwsMapiGatewayProvider = mAwsMapiGatewayProvider;
    this.mGsonProvider = mGsonProvider;
    this.mSearchManagerProvider = mSearchManagerProvider;
    this.mSearchIntentsProvider = mSearchIntentsProvider;
  }

  /**
   * A static factory equivalent to calling the constructor with the same providers in the same
   * order.
   */
  public static MembersInjector<RealtorSignSnapStreetPeekActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider,
      Provider<ISettings> mSettingsProvider,
      Provider<IAwsMapiGateway> mAwsMapiGatewayProvider,
      Provider<Gson> mGsonProvider,
      Provider<SearchManager> mSearchManagerProvider,
      Provider<SearchIntents> mSearchIntentsProvider) {
    return new RealtorSignSnapStreetPeekActivity_MembersInjector(
        mFragmentInjectorProvider,
        mSettingsProvider,
        mAwsMapiGatewayProvider,
        mGsonProvider,
        mSearchManagerProvider,
        mSearchIntentsProvider);
  }

  @Override
  public void injectMembers(RealtorSignSnapStreetPeekActivity instance) {
    // Base-class fields are set first. Every injection calls get() again, so whether an instance
    // is shared depends on each provider's scope.
    SignSnapStreetPeekActivity_MembersInjector.setMFragmentInjector(
        instance, mFragmentInjectorProvider.get());
    SignSnapStreetPeekActivity_MembersInjector.setMSettings(
        instance, mSettingsProvider.get());
    // Direct writes work because these fields are package-private and this class is in the same
    // package.
    instance.mAwsMapiGateway = mAwsMapiGatewayProvider.get();
    instance.mGson = mGsonProvider.get();
    instance.mSearchManager = mSearchManagerProvider.get();
    instance.mSearchIntents = mSearchIntentsProvider.get();
  }

  /**
   * Sets only this one field and leaves the others untouched.
   */
  public static void injectMAwsMapiGateway(
      RealtorSignSnapStreetPeekActivity instance, IAwsMapiGateway mAwsMapiGateway) {
    instance.mAwsMapiGateway = mAwsMapiGateway;
  }

  public static void injectMGson(RealtorSignSnapStreetPeekActivity instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMSearchManager(
      RealtorSignSnapStreetPeekActivity instance, SearchManager mSearchManager) {
    instance.mSearchManager = mSearchManager;
  }

  public static void injectMSearchIntents(
      RealtorSignSnapStreetPeekActivity instance, SearchIntents mSearchIntents) {
    instance.mSearchIntents = mSearchIntents;
  }
}
