/*
 * Dagger members injector for SrpActivity. It keeps one provider for each of the five @Inject
 * fields. injectMembers takes a value from every provider in turn and assigns it through static
 * setters that write the activity's package-private fields directly. Fields without @Inject, such
 * as the icon factory and search manager, are not touched here.
 */
package com.belvelix.srplib;

import androidx.fragment.app.Fragment;

import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SrpActivity_MembersInjector implements MembersInjector<SrpActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider;
  private final Provider<IAwsMapiGateway> mMapiGatewayProvider;
  private final Provider<MonthlyCostManager> mMonthlyCostManagerProvider;
  private final Provider<AuthenticationSettings> mAuthenticationSettingsProvider;
  private final Provider<ISettings> mSettingsProvider;

  /**
   * All five providers are stored as given; none of them is called until injectMembers runs.
   */
  public SrpActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider,
      Provider<IAwsMapiGateway> mMapiGatewayProvider,
      Provider<MonthlyCostManager> mMonthlyCostManagerProvider,
      Provider<AuthenticationSettings> mAuthenticationSettingsProvider,
      Provider<ISettings> mSettingsProvider) {
    this.mFragmentInjectorProvider = mFragmentInjectorProvider;
    this.mMapiGatewayProvider = mMapiGatewayProvider;
    this.mMonthlyCostManagerProvider = mMonthlyCostManagerProvider;
    this.mAuthenticationSettingsProvider = mAuthenticationSettingsProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  @Override
  public void injectMembers(SrpActivity instance) {
    // The order is fragment injector, gateway, cost manager, authentication settings, then
    // settings. A provider that throws leaves the fields after it unset.
    setMFragmentInjector(instance, mFragmentInjectorProvider.get());
    setMMapiGateway(instance, mMapiGatewayProvider.get());
    setMMonthlyCostManager(instance, mMonthlyCostManagerProvider.get());
    setMAuthenticationSettings(instance, mAuthenticationSettingsProvider.get());
    setMSettings(instance, mSettingsProvider.get());
  }

  /**
   * Each setter is static and takes the instance, so a caller can set one field without running
   * the whole injector.
   */
  public static void setMFragmentInjector(SrpActivity instance,
      DispatchingAndroidInjector<Fragment> mFragmentInjector) {
    instance.mFragmentInjector = mFragmentInjector;
  }

  public static void setMMapiGateway(SrpActivity instance, IAwsMapiGateway mMapiGateway) {
    instance.mMapiGateway = mMapiGateway;
  }

  public static void setMMonthlyCostManager(SrpActivity instance,
      MonthlyCostManager mMonthlyCostManager) {
    instance.mMonthlyCostManager = mMonthlyCostManager;
  }

  public static void setMAuthenticationSettings(SrpActivity instance,
      AuthenticationSettings mAuthenticationSettings) {
    instance.mAuthenticationSettings = mAuthenticationSettings;
  }

  public static void setMSettings(SrpActivity instance, ISettings mSettings) {
    instance.mSettings = mSettings;
  }
}
