/*
 * Static helpers that each assign one injected dependency straight into the matching field of a
 * FullScreenMapActivity instance. Every method does a single assignment, without checks, so the
 * fields must be accessible from this package. The schools manager is passed as a Dagger Lazy, so
 * its instance is only created when the activity first calls get on it.
 */
package com.belvelix.ldplib.card.map;

import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;

import dagger.Lazy;

public final class FullScreenMapActivity_MembersInjector {
  public static void injectSettings(FullScreenMapActivity instance, ISettings settings) {
    instance.settings = settings;
  }

  public static void injectGraphQLManager(FullScreenMapActivity instance,
      IGraphQLManager graphQLManager) {
    instance.graphQLManager = graphQLManager;
  }

  public static void injectAwsMapiGateway(FullScreenMapActivity instance,
      IAwsMapiGateway awsMapiGateway) {
    instance.awsMapiGateway = awsMapiGateway;
  }

  /**
   * Stores the Lazy wrapper itself rather than a manager instance.
   */
  public static void injectSchoolsManager(FullScreenMapActivity instance,
      Lazy<MAPISchoolsManager> schoolsManager) {
    instance.schoolsManager = schoolsManager;
  }

  public static void injectRecentListingsStore(FullScreenMapActivity instance,
      IRecentListingsStore recentListingsStore) {
    instance.recentListingsStore = recentListingsStore;
  }
}
