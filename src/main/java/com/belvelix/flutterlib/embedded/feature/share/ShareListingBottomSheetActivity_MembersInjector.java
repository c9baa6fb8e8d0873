package com.belvelix.flutterlib.embedded.feature.share;

import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor_core.settings.ISettings;

import dagger.MembersInjector;

/**
 * Each method sets a package-visible field directly, so those fields in
 * ShareListingBottomSheetActivity must stay non-private.
 */
public final class ShareListingBottomSheetActivity_MembersInjector implements MembersInjector<ShareListingBottomSheetActivity> {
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
