/*
 * Dagger member injector for the share activity: it holds one provider per injected field and, on
 * injectMembers, fetches a value from each and writes it into the matching field.
 */
package com.belvelix.flutterlib.embedded.feature.share;

import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor_core.settings.ISettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareListingBottomSheetActivity_MembersInjector implements MembersInjector<ShareListingBottomSheetActivity> {
  /**
   * Each get() call on a provider decides, by its binding scope, whether a new or shared instance
   * comes back.
   */
  private final Provider<AuthenticationSettings> authenticationSettingsProvider;

  private final Provider<ISettings> settingsProvider;

  private final Provider<IPostConnectionRepository> postConnectionRepositoryProvider;

  public ShareListingBottomSheetActivity_MembersInjector(
      Provider<AuthenticationSettings> authenticationSettingsProvider,
      Provider<ISettings> settingsProvider,
      Provider<IPostConnectionRepository> postConnectionRepositoryProvider) {
    this.authenticationSettingsProvider = authenticationSettingsProvider;
    this.settingsProvider = settingsProvider;
    this.postConnectionRepositoryProvider = postConnectionRepositoryProvider;
  }

  public static MembersInjector<ShareListingBottomSheetActivity> create(
      Provider<AuthenticationSettings> authenticationSettingsProvider,
      Provider<ISettings> settingsProvider,
      Provider<IPostConnectionRepository> postConnectionRepositoryProvider) {
    return new ShareListingBottomSheetActivity_MembersInjector(authenticationSettingsProvider, settingsProvider, postConnectionRepositoryProvider);
  }

  @Override
  public void injectMembers(ShareListingBottomSheetActivity instance) {
    // The three fields are set in this order; none depends on another, but all must be set before
    // onCreate reads them, which AndroidInjection.inject ensures by running first there.
    injectAuthenticationSettings(instance, authenticationSettingsProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectPostConnectionRepository(instance, postConnectionRepositoryProvider.get());
  }

  /**
   * The static setters write the package-private fields directly, so those fields must stay
   * non-private for this class to compile.
   */
  public static void injectAuthenticationSettings(ShareListingBottomSheetActivity instance,
      AuthenticationSettings authenticationSettings) {
    instance.authenticationSettings = authenticationSettings;
  }

  public static void injectSettings(ShareListingBottomSheetActivity instance, ISettings settings) {
    instance.settings = settings;
  }

  public static void injectPostConnectionRepository(ShareListingBottomSheetActivity instance,
      IPostConnectionRepository postConnectionRepository) {
    instance.postConnectionRepository = postConnectionRepository;
  }
}
