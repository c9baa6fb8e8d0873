/*
 * Sets the mFragmentInjector field of a TestHarnessActivity from a Provider, through Dagger's
 * MembersInjector interface. injectMembers asks the provider for a value on every call and passes
 * it to the static injectMFragmentInjector, which other code can also call directly with a ready
 * value. @InjectedFieldSignature names the same field.
 */
package com.belvelix.androidtest.activity;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the fragment injector of TestHarnessActivity, which it hands out to the fragments it hosts.
 */
public final class TestHarnessActivity_MembersInjector implements MembersInjector<TestHarnessActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider;

  public TestHarnessActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider) {
    this.mFragmentInjectorProvider = mFragmentInjectorProvider;
  }

  public static MembersInjector<TestHarnessActivity> create(Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider) {
    return new TestHarnessActivity_MembersInjector(mFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(TestHarnessActivity instance) {
    // Provider.get runs once per injection, so whether each activity gets the same injector
    // depends on how the provider is bound.
    injectMFragmentInjector(instance, mFragmentInjectorProvider.get());
  }

  @InjectedFieldSignature("com.belvelix.androidtest.activity.TestHarnessActivity.mFragmentInjector")
  public static void injectMFragmentInjector(TestHarnessActivity instance, DispatchingAndroidInjector<Fragment> mFragmentInjector) {
    instance.mFragmentInjector = mFragmentInjector;
  }
}
