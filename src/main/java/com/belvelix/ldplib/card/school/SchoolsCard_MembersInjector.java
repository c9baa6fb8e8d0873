/*
 * Gives a SchoolsCard lazy handles to a MAPISchoolsManager and an IconFactory. The providers are
 * stored once by the constructor or create; injectMembers then assigns each field a
 * DoubleCheck.lazy wrapper, so neither dependency is built during injection and each is fetched on
 * the card's first get() and reused after.
 */
package com.belvelix.ldplib.card.school;

import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.pinrenderer.IconFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SchoolsCard_MembersInjector implements MembersInjector<SchoolsCard> {
  private final Provider<MAPISchoolsManager> schoolsManagerProvider;
  private final Provider<IconFactory> iconFactoryProvider;

  public SchoolsCard_MembersInjector(Provider<MAPISchoolsManager> schoolsManagerProvider, Provider<IconFactory> iconFactoryProvider) {  
    assert schoolsManagerProvider != null;
    this.schoolsManagerProvider = schoolsManagerProvider;
    assert iconFactoryProvider != null;
    this.iconFactoryProvider = iconFactoryProvider;
  }

  public static MembersInjector<SchoolsCard> create(Provider<MAPISchoolsManager> schoolsManagerProvider, Provider<IconFactory> iconFactoryProvider) {  
      return new SchoolsCard_MembersInjector(schoolsManagerProvider, iconFactoryProvider);
  }

  @Override
  public void injectMembers(SchoolsCard instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injection itself never calls either provider, so a failing provider shows up only when the
    // card first reads the value.
    instance.schoolsManager = DoubleCheck.lazy(schoolsManagerProvider);
    instance.iconFactory = DoubleCheck.lazy(iconFactoryProvider);
  }
}
