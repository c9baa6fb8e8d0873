/*
 * Dagger member injector for GenerateNotificationActivity. It holds one Provider per @Inject
 * field. injectMembers asks each provider for a value once per call and assigns it straight to the
 * matching field, in a fixed order. The static per-field methods let a single field be set alone.
 * Direct assignment works because the target fields are package-visible and this class sits in the
 * same package.
 */
package com.belvelix.realtor.notification.activity;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.service.SearchService;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.network.gateways.IInsertTestNotificationsGateway;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Final, with all provider fields final, so the set of providers is fixed once built and shared
 * across every injected instance.
 */
public final class GenerateNotificationActivity_MembersInjector implements MembersInjector<GenerateNotificationActivity> {
  private final Provider<ListingManager> mListingManagerProvider;

  private final Provider<IInsertTestNotificationsGateway> mNotificationInsertGatewayProvider;

  private final Provider<SavedListingsManager> mSavedListingsManagerProvider;

  private final Provider<INotificationsManager> mNotificationsManagerProvider;

  private final Provider<SearchService> mSearchServiceProvider;

  private final Provider<SavedSearchManager> mSavedSearchManagerProvider;

  /**
   * Only stores the providers; no provider is called until injectMembers runs.
   */
  public GenerateNotificationActivity_MembersInjector(
      Provider<ListingManager> mListingManagerProvider,
      Provider<IInsertTestNotificationsGateway> mNotificationInsertGatewayProvider,
      Provider<SavedListingsManager> mSavedListingsManagerProvider,
      Provider<INotificationsManager> mNotificationsManagerProvider,
      Provider<SearchService> mSearchServiceProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider) {
    this.mListingManagerProvider = mListingManagerProvider;
    this.mNotificationInsertGatewayProvider = mNotificationInsertGatewayProvider;
    this.mSavedListingsManagerProvider = mSavedListingsManagerProvider;
    this.mNotificationsManagerProvider = mNotificationsManagerProvider;
    this.mSearchServiceProvider = mSearchServiceProvider;
    this.mSavedSearchManagerProvider = mSavedSearchManagerProvider;
  }

  /**
   * Static factory that produces the same result as calling the constructor with the identical
   * provider arguments.
   */
  public static MembersInjector<GenerateNotificationActivity> create(
      Provider<ListingManager> mListingManagerProvider,
      Provider<IInsertTestNotificationsGateway> mNotificationInsertGatewayProvider,
      Provider<SavedListingsManager> mSavedListingsManagerProvider,
      Provider<INotificationsManager> mNotificationsManagerProvider,
      Provider<SearchService> mSearchServiceProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider) {
    return new GenerateNotificationActivity_MembersInjector(
        mListingManagerProvider, 
        mNotificationInsertGatewayProvider, 
        mSavedListingsManagerProvider, 
        mNotificationsManagerProvider, 
        mSearchServiceProvider, 
        mSavedSearchManagerProvider);
  }

  @Override
  public void injectMembers(GenerateNotificationActivity instance) {
    injectMListingManager(instance, mListingManagerProvider.get());
    injectMNotificationInsertGateway(instance, mNotificationInsertGatewayProvider.get());
    injectMSavedListingsManager(instance, mSavedListingsManagerProvider.get());
    injectMNotificationsManager(instance, mNotificationsManagerProvider.get());
    injectMSearchService(instance, mSearchServiceProvider.get());
    injectMSavedSearchManager(instance, mSavedSearchManagerProvider.get());
  }

  /**
   * Each static injector writes exactly one field, overwriting any value already there, and passes
   * null through unchanged.
   */
  public static void injectMListingManager(
      GenerateNotificationActivity instance, ListingManager mListingManager) {
    instance.mListingManager = mListingManager;
  }

  public static void injectMNotificationInsertGateway(
      GenerateNotificationActivity instance,
      IInsertTestNotificationsGateway mNotificationInsertGateway) {
    instance.mNotificationInsertGateway = mNotificationInsertGateway;
  }

  public static void injectMSavedListingsManager(
      GenerateNotificationActivity instance,
      SavedListingsManager mSavedListingsManager) {
    instance.mSavedListingsManager = mSavedListingsManager;
  }

  public static void injectMNotificationsManager(
      GenerateNotificationActivity instance,
      INotificationsManager mNotificationsManager) {
    instance.mNotificationsManager = mNotificationsManager;
  }

  public static void injectMSearchService(
      GenerateNotificationActivity instance, SearchService mSearchService) {
    instance.mSearchService = mSearchService;
  }

  public static void injectMSavedSearchManager(
      GenerateNotificationActivity instance,
      SavedSearchManager mSavedSearchManager) {
    instance.mSavedSearchManager = mSavedSearchManager;
  }
}
