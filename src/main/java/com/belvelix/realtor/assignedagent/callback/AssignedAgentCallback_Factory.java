/*
 * Builds AssignedAgentCallback instances from injected providers of the previously-assigned flag
 * and the user store.
 */
package com.belvelix.realtor.assignedagent.callback;

import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssignedAgentCallback_Factory implements Factory<AssignedAgentCallback> {
  private final Provider<Boolean> isAgentAssignedPreviouslyProvider;

  private final Provider<IUserStore> userStoreProvider;

  public AssignedAgentCallback_Factory(
      Provider<Boolean> isAgentAssignedPreviouslyProvider,
      Provider<IUserStore> userStoreProvider) {
    this.isAgentAssignedPreviouslyProvider = isAgentAssignedPreviouslyProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public AssignedAgentCallback get() {
    // Each get() pulls fresh values from both providers and constructs a new callback, so
    // instances are not shared between calls.
    return provideInstance(isAgentAssignedPreviouslyProvider, userStoreProvider);
  }

  public static AssignedAgentCallback_Factory create(
      Provider<Boolean> isAgentAssignedPreviouslyProvider,
      Provider<IUserStore> userStoreProvider) {
    return new AssignedAgentCallback_Factory(isAgentAssignedPreviouslyProvider, userStoreProvider);
  }

  /**
   * Builds directly from plain values, bypassing the providers; it sits in the same package, so it
   * can reach the protected constructor.
   */
  public static AssignedAgentCallback newAssignedAgentCallback(
      boolean isAgentAssignedPreviously, IUserStore userStore) {
    return new AssignedAgentCallback(isAgentAssignedPreviously, userStore);
  }

  public static AssignedAgentCallback provideInstance(
      Provider<Boolean> isAgentAssignedPreviouslyProvider,
      Provider<IUserStore> userStoreProvider) {
    return new AssignedAgentCallback(
        isAgentAssignedPreviouslyProvider.get(), userStoreProvider.get());
  }
}
