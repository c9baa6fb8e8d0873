/*
 * Fills the two injected fields of FlutterFragmentInjectingActivity, the fragment
 * DispatchingAndroidInjector and the UserStore, by direct assignment. injectMembers reads each
 * provider once per call and sets mFragmentInjector before userStore. The static inject methods
 * let one field be set on its own.
 */
package com.belvelix.realtor.main.flutter;

import androidx.fragment.app.Fragment;

import com.belvelix.realtor_core.settings.UserStore;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FlutterFragmentInjectingActivity_MembersInjector implements MembersInjector<FlutterFragmentInjectingActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider;

  private final Provider<UserStore> userStoreProvider;

  public FlutterFragmentInjectingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider,
      Provider<UserStore> userStoreProvider) {
    this.mFragmentInjectorProvider = mFragmentInjectorProvider;
    this.userStoreProvider = userStoreProvider;
  }

  public static MembersInjector<FlutterFragmentInjectingActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider,
      Provider<UserStore> userStoreProvider) {
    return new FlutterFragmentInjectingActivity_MembersInjector(mFragmentInjectorProvider, userStoreProvider);
  }

  @Override
  public void injectMembers(FlutterFragmentInjectingActivity instance) {
    injectMFragmentInjector(instance, mFragmentInjectorProvider.get());
    injectUserStore(instance, userStoreProvider.get());
  }

  /**
   * Writes the field directly, so mFragmentInjector must remain accessible from this package for
   * this assignment to compile.
   */
  public static void injectMFragmentInjector(FlutterFragmentInjectingActivity instance,
      DispatchingAndroidInjector<Fragment> mFragmentInjector) {
    instance.mFragmentInjector = mFragmentInjector;
  }

  /**
   * The same direct-assignment rule applies to userStore: keep it visible to this package under
   * this exact name.
   */
  public static void injectUserStore(FlutterFragmentInjectingActivity instance,
      UserStore userStore) {
    instance.userStore = userStore;
  }
}
