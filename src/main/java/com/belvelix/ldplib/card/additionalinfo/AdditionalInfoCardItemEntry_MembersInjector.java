/*
 * Members injector for AdditionalInfoCardItemEntry. create wraps the constructor, and
 * injectMembers delegates to injectLeadManager, which sets the leadManager field to a lazy wrapper
 * around the provider.
 */
package com.belvelix.ldplib.card.additionalinfo;

import com.belvelix.leadform.util.LeadManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AdditionalInfoCardItemEntry_MembersInjector implements MembersInjector<AdditionalInfoCardItemEntry> {
  private final Provider<LeadManager> leadManagerProvider;

  public AdditionalInfoCardItemEntry_MembersInjector(Provider<LeadManager> leadManagerProvider) {
    // The assert runs only when JVM assertions are enabled; otherwise a null provider passes this
    // check.
    assert leadManagerProvider != null;
    this.leadManagerProvider = leadManagerProvider;
  }

  public static MembersInjector<AdditionalInfoCardItemEntry> create(Provider<LeadManager> leadManagerProvider) {
    return new AdditionalInfoCardItemEntry_MembersInjector(leadManagerProvider);
  }

  @Override
  public void injectMembers(AdditionalInfoCardItemEntry instance) {
    injectLeadManager(instance);
  }

  public void injectLeadManager(AdditionalInfoCardItemEntry instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy yields a Lazy that calls the provider at most once, on the first get(), and
    // reuses that result. Injection itself never calls the provider.
    instance.leadManager = DoubleCheck.lazy(leadManagerProvider);
  }
}
