/*
 * Fills four fields of a PostConnectionBottomSheetFragmentV2 from providers: the post-connection
 * repository, the bottom sheet repository, the authentication settings and the settings. create is
 * a static factory that does the same as the constructor. injectMembers reads one value from each
 * provider per call and assigns them in declaration order. Each static inject method sets one
 * field from a supplied value, without a provider.
 */
package com.belvelix.realtor.pcx;

import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.repositories.pcx.BottomSheetRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostConnectionBottomSheetFragmentV2_MembersInjector implements MembersInjector<PostConnectionBottomSheetFragmentV2> {
  /**
   * Feeds the field named repository, which has the IPostConnectionRepository type.
   */
  private final Provider<IPostConnectionRepository> repositoryProvider;

  private final Provider<BottomSheetRepository> bottomSheetRepositoryProvider;

  private final Provider<AuthenticationSettings> authenticationSettingsProvider;

  private final Provider<ISettings> settingsProvider;

  public PostConnectionBottomSheetFragmentV2_MembersInjector(
      Provider<IPostConnectionRepository> repositoryProvider,
      Provider<BottomSheetRepository> bottomSheetRepositoryProvider,
      Provider<AuthenticationSettings> authenticationSettingsProvider,
      Provider<ISettings> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.bottomSheetRepositoryProvider = bottomSheetRepositoryProvider;
    this.authenticationSettingsProvider = authenticationSettingsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<PostConnectionBottomSheetFragmentV2> create(
      Provider<IPostConnectionRepository> repositoryProvider,
      Provider<BottomSheetRepository> bottomSheetRepositoryProvider,
      Provider<AuthenticationSettings> authenticationSettingsProvider,
      Provider<ISettings> settingsProvider) {
    return new PostConnectionBottomSheetFragmentV2_MembersInjector(repositoryProvider, bottomSheetRepositoryProvider, authenticationSettingsProvider, settingsProvider);
  }

  /**
   * The instance must be non-null; the first assignment would throw NullPointerException before
   * any field is set.
   */
  @Override
  public void injectMembers(PostConnectionBottomSheetFragmentV2 instance) {
    // Every provider is asked again on each call, so repeated injection can hand different
    // instances unless the providers are scoped.
    injectRepository(instance, repositoryProvider.get());
    injectBottomSheetRepository(instance, bottomSheetRepositoryProvider.get());
    injectAuthenticationSettings(instance, authenticationSettingsProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectRepository(PostConnectionBottomSheetFragmentV2 instance,
      IPostConnectionRepository repository) {
    // Assigns the field directly, so the fragment's field must be visible from this package rather
    // than private.
    instance.repository = repository;
  }

  public static void injectBottomSheetRepository(PostConnectionBottomSheetFragmentV2 instance,
      BottomSheetRepository bottomSheetRepository) {
    instance.bottomSheetRepository = bottomSheetRepository;
  }

  public static void injectAuthenticationSettings(PostConnectionBottomSheetFragmentV2 instance,
      AuthenticationSettings authenticationSettings) {
    instance.authenticationSettings = authenticationSettings;
  }

  public static void injectSettings(PostConnectionBottomSheetFragmentV2 instance,
      ISettings settings) {
    instance.settings = settings;
  }
}
