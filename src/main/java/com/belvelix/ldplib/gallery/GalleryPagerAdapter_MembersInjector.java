/*
 * Injects a GalleryPagerAdapter's googleAds field with an IGoogleAds taken from the provider given
 * to create or the constructor. get() runs inside injectMembers, so the ad implementation is
 * resolved immediately rather than lazily, after a null adapter has been rejected with
 * NullPointerException.
 */
package com.belvelix.ldplib.gallery;

import com.belvelix.googleads.IGoogleAds;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryPagerAdapter_MembersInjector implements MembersInjector<GalleryPagerAdapter> {
  private final Provider<IGoogleAds> googleAdsProvider;

  public GalleryPagerAdapter_MembersInjector(Provider<IGoogleAds> googleAdsProvider) {  
    assert googleAdsProvider != null;
    this.googleAdsProvider = googleAdsProvider;
  }

  public static MembersInjector<GalleryPagerAdapter> create(Provider<IGoogleAds> googleAdsProvider) {  
      return new GalleryPagerAdapter_MembersInjector(googleAdsProvider);
  }

  @Override
  public void injectMembers(GalleryPagerAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.googleAds = googleAdsProvider.get();
  }
}
