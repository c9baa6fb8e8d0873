/*
 * Member injection for the fragment: the provider given at construction is stored, and each
 * injectMembers call asks it for one AuthenticationSettings and hands that to the static setter,
 * which writes the fragment's field directly.
 */
package com.belvelix.realtor.assignedagent.modalV1;

import com.belvelix.realtor.authenticator.AuthenticationSettings;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the authentication settings field of PostConnectionBottomSheetFragment.
 */
public final class PostConnectionBottomSheetFragment_MembersInjector implements MembersInjector<PostConnectionBottomSheetFragment> {
  private final Provider<AuthenticationSettings> mAuthenticationSettingsProvider;

  public PostConnectionBottomSheetFragment_MembersInjector(Provider<AuthenticationSettings> mAuthenticationSettingsProvider) {
    this.mAuthenticationSettingsProvider = mAuthenticationSettingsProvider;
  }

  public static MembersInjector<PostConnectionBottomSheetFragment> create(Provider<AuthenticationSettings> mAuthenticationSettingsProvider) {
    return new PostConnectionBottomSheetFragment_MembersInjector(mAuthenticationSettingsProvider);
  }

  @Override
  public void injectMembers(PostConnectionBottomSheetFragment instance) {
    // get() is called on every injection, so the fragment receives whatever the provider returns
    // at that moment.
    injectMAuthenticationSettings(instance, mAuthenticationSettingsProvider.get());
  }

  @InjectedFieldSignature("com.belvelix.realtor.assignedagent.modalV1.PostConnectionBottomSheetFragment.mAuthenticationSettings")
  public static void injectMAuthenticationSettings(PostConnectionBottomSheetFragment instance, AuthenticationSettings mAuthenticationSettings) {
    // A plain field write, so the fragment's field must stay non-private and reachable from this
    // package.
    instance.mAuthenticationSettings = mAuthenticationSettings;
  }
}
