/*
 * Gives a SchoolDistrictView a lazy IconFactory by wrapping the stored provider in
 * DoubleCheck.lazy during injectMembers, so no factory is created until the view first reads it.
 */
package com.belvelix.ldplib.card.school.view;

import com.belvelix.pinrenderer.IconFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SchoolDistrictView_MembersInjector implements MembersInjector<SchoolDistrictView> {
  private final Provider<IconFactory> iconFactoryProvider;

  public SchoolDistrictView_MembersInjector(Provider<IconFactory> iconFactoryProvider) {  
    assert iconFactoryProvider != null;
    this.iconFactoryProvider = iconFactoryProvider;
  }

  public static MembersInjector<SchoolDistrictView> create(Provider<IconFactory> iconFactoryProvider) {  
      return new SchoolDistrictView_MembersInjector(iconFactoryProvider);
  }

  @Override
  public void injectMembers(SchoolDistrictView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injected view gets its own wrapper, so the provider is called at most once per view.
    instance.iconFactory = DoubleCheck.lazy(iconFactoryProvider);
  }
}
