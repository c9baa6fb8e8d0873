/*
 * Fills a MapCard's mSchoolsManager and mGoogleMapsGateway fields from two providers stored at
 * construction. Unlike the lazy injectors beside it, injectMembers calls get() on both providers
 * at once, so both dependencies are resolved during injection, schools manager first and maps
 * gateway second.
 */
package com.belvelix.ldplib.card.map;

import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.network.gateways.IGoogleMapsGateway;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapCard_MembersInjector implements MembersInjector<MapCard> {
  private final Provider<MAPISchoolsManager> schoolsManagerProvider;
  private final Provider<IGoogleMapsGateway> googleMapsGatewayProvider;

  public MapCard_MembersInjector(Provider<MAPISchoolsManager> schoolsManagerProvider, Provider<IGoogleMapsGateway> googleMapsGatewayProvider) {  
    // These asserts check only when Java assertions are enabled; otherwise a null provider is
    // stored and fails with NullPointerException at get() during injection.
    assert schoolsManagerProvider != null;
    this.schoolsManagerProvider = schoolsManagerProvider;
    assert googleMapsGatewayProvider != null;
    this.googleMapsGatewayProvider = googleMapsGatewayProvider;
  }

  public static MembersInjector<MapCard> create(Provider<MAPISchoolsManager> schoolsManagerProvider, Provider<IGoogleMapsGateway> googleMapsGatewayProvider) {  
      return new MapCard_MembersInjector(schoolsManagerProvider, googleMapsGatewayProvider);
  }

  @Override
  public void injectMembers(MapCard instance) {  
    // A null card is rejected before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSchoolsManager = schoolsManagerProvider.get();
    instance.mGoogleMapsGateway = googleMapsGatewayProvider.get();
  }
}
