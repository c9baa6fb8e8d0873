/*
 * Members injector for AdditionalInfoCard that fills mLeadUserHistory and mLeadManager with lazy
 * wrappers around their providers. create wraps the constructor, and injectMembers delegates to
 * injectCardFields, which rejects a null target before writing either field.
 */
package com.belvelix.ldplib.card.additionalinfo;

import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.leadform.util.LeadManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AdditionalInfoCard_MembersInjector implements MembersInjector<AdditionalInfoCard> {
  private final Provider<ISmarterLeadUserHistory> leadUserHistoryProvider;
  private final Provider<LeadManager> leadManagerProvider;

  public AdditionalInfoCard_MembersInjector(Provider<ISmarterLeadUserHistory> leadUserHistoryProvider, Provider<LeadManager> leadManagerProvider) {  
    // Each assert is enforced only with JVM assertions enabled; without them, null providers are
    // stored unchecked.
    assert leadUserHistoryProvider != null;
    this.leadUserHistoryProvider = leadUserHistoryProvider;
    assert leadManagerProvider != null;
    this.leadManagerProvider = leadManagerProvider;
  }

  public static MembersInjector<AdditionalInfoCard> create(Provider<ISmarterLeadUserHistory> leadUserHistoryProvider, Provider<LeadManager> leadManagerProvider) {
    return new AdditionalInfoCard_MembersInjector(leadUserHistoryProvider, leadManagerProvider);
  }

  @Override
  public void injectMembers(AdditionalInfoCard instance) {
    injectCardFields(instance);
  }

  public void injectCardFields(AdditionalInfoCard instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own DoubleCheck wrapper, so each provider is called at most once per
    // injected card, on that field's first get(). Every card injected by this injector gets fresh
    // wrappers.
    instance.mLeadUserHistory = DoubleCheck.lazy(leadUserHistoryProvider);
    instance.mLeadManager = DoubleCheck.lazy(leadManagerProvider);
  }
}
