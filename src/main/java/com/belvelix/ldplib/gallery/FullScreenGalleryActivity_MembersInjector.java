/*
 * Static setters that each place one dependency directly into the matching field of the gallery
 * activity; those fields are package-visible so these methods can assign them. The managers, the
 * lead history and the search manager arrive as Lazy wrappers and are stored unresolved. Each one
 * is created only when the activity first calls get, as bindListing's setDependencies and
 * onCreate's details load do.
 */
package com.belvelix.ldplib.gallery;

import com.belvelix.googleads.IGoogleAds;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.Lazy;

public final class FullScreenGalleryActivity_MembersInjector {

    public static void injectGoogleAds(FullScreenGalleryActivity instance, IGoogleAds googleAds) {
        instance.googleAds = googleAds;
    }

    public static void injectLeadManager(FullScreenGalleryActivity instance, Lazy<LeadManager> leadManager) {
        instance.leadManager = leadManager;
    }

    public static void injectSmarterLeadHistory(
        FullScreenGalleryActivity instance,
        Lazy<ISmarterLeadUserHistory> smarterLeadHistory) {
        instance.smarterLeadHistory = smarterLeadHistory;
    }

    public static void injectListingManager(FullScreenGalleryActivity instance,
        Lazy<ListingManager> listingManager) {
        instance.listingManager = listingManager;
    }

    public static void injectSearchManager(FullScreenGalleryActivity instance,
        Lazy<SearchManager> searchManager) {
        instance.searchManager = searchManager;
    }

    public static void injectSettings(FullScreenGalleryActivity instance, ISettings settings) {
        instance.settings = settings;
    }

    public static void injectUserStore(FullScreenGalleryActivity instance,
        IUserStore userStore) {
        instance.userStore = userStore;
    }
}
