/*
 * Fills four fields of a PostConnectionBottomSheetDialogFragmentV2 from providers: the
 * post-connection repository, the bottom sheet repository, the authentication settings and the
 * settings. create is a static factory that does the same as the constructor. injectMembers reads
 * one value from each provider and assigns them in declaration order. Each static inject method
 * sets one field and can be called on its own.
 */
package com.belvelix.realtor.pcx;

import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.repositories.pcx.BottomSheetRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostConnectionBottomSheetDialogFragmentV2_MembersInjector implements MembersInjector<PostConnectionBottomSheetDialogFragmentV2> {
  /**
   * Providers are kept rather than values so each injectMembers call gets whatever instance the
   * provider returns at that moment.
   */
  private final Provider<IPostConnectionRepository> postConnectionRepositoryProvider;

  private final Provider<BottomSheetRepository> bottomSheetRepositoryProvider;

  private final Provider<AuthenticationSettings> authenticationSettingsProvider;

  private final Provider<ISettings> settingsProvider;

  public PostConnectionBottomSheetDialogFragmentV2_MembersInjector(
      Provider<IPostConnectionRepository> postConnectionRepositoryProvider,
      Provider<BottomSheetRepository> bottomSheetRepositoryProvider,
      Provider<AuthenticationSettings> authenticationSettingsProvider,
      Provider<ISettings> settingsProvider) {
    this.postConnectionRepositoryProvider = postConnectionRepositoryProvider;
    this.bottomSheetRepositoryProvider = bottomSheetRepositoryProvider;
    this.authenticationSettingsProvider = authenticationSettingsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<PostConnectionBottomSheetDialogFragmentV2> create(
      Provider<IPostConnectionRepository> postConnectionRepositoryProvider,
      Provider<BottomSheetRepository> bottomSheetRepositoryProvider,
      Provider<AuthenticationSettings> authenticationSettingsProvider,
      Provider<ISettings> settingsProvider) {
    return new PostConnectionBottomSheetDialogFragmentV2_MembersInjector(postConnectionRepositoryProvider, bottomSheetRepositoryProvider, authenticationSettingsProvider, settingsProvider);
  }

  /**
   * The instance must be non-null; the first assignment would throw NullPointerException before
   * any field is set.
   */
  @Override
  public void injectMembers(PostConnectionBottomSheetDialogFragmentV2 instance) {
    // Providers are read in the order the fields are declared, so a provider with side effects
    // runs in that order.
    injectPostConnectionRepository(instance, postConnectionRepositoryProvider.get());
    injectBottomSheetRepository(instance, bottomSheetRepositoryProvider.get());
    injectAuthenticationSettings(instance, authenticationSettingsProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectPostConnectionRepository(
      PostConnectionBottomSheetDialogFragmentV2 instance,
      IPostConnectionRepository postConnectionRepository) {
    // Assigns the field directly, so the fragment's field must be visible from this package rather
    // than private.
    instance.postConnectionRepository = postConnectionRepository;
  }

  public static void injectBottomSheetRepository(
      PostConnectionBottomSheetDialogFragmentV2 instance,
      BottomSheetRepository bottomSheetRepository) {
    instance.bottomSheetRepository = bottomSheetRepository;
  }

  public static void injectAuthenticationSettings(
      PostConnectionBottomSheetDialogFragmentV2 instance,
      AuthenticationSettings authenticationSettings) {
    instance.authenticationSettings = authenticationSettings;
  }

  public static void injectSettings(PostConnectionBottomSheetDialogFragmentV2 instance,
      ISettings settings) {
    instance.settings = settings;
  }
}
