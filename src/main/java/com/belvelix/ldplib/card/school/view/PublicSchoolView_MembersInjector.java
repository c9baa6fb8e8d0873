/*
 * Gives a PublicSchoolView a lazy IconFactory: the provider is kept from construction, and
 * injectMembers wraps it with DoubleCheck.lazy, deferring creation until the view first calls
 * get().
 */
package com.belvelix.ldplib.card.school.view;

import com.belvelix.pinrenderer.IconFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PublicSchoolView_MembersInjector implements MembersInjector<PublicSchoolView> {
  private final Provider<IconFactory> iconFactoryProvider;

  public PublicSchoolView_MembersInjector(Provider<IconFactory> iconFactoryProvider) {  
    assert iconFactoryProvider != null;
    this.iconFactoryProvider = iconFactoryProvider;
  }

  public static MembersInjector<PublicSchoolView> create(Provider<IconFactory> iconFactoryProvider) {  
      return new PublicSchoolView_MembersInjector(iconFactoryProvider);
  }

  @Override
  public void injectMembers(PublicSchoolView instance) {  
    // A null view is refused with NullPointerException rather than skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.iconFactory = DoubleCheck.lazy(iconFactoryProvider);
  }
}
