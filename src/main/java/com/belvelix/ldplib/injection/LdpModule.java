/*
 * Holds the eleven objects the listing-detail component hands out and returns them unchanged from
 * its accessors. The component's factories call those accessors on injection. The three
 * constructors differ only in where the objects come from: built from the application context,
 * taken from an existing MapiManager, or all passed in directly. Because the fields are final,
 * what a constructor stores is what every later injection receives.
 */
package com.belvelix.ldplib.injection;

import android.content.Context;

import com.belvelix.googleads.IGoogleAds;
import com.belvelix.googleads.StubGoogleAds;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.mapi.MapiManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.ldplib.tracking.LdpInstantAppSmarterLeadHistory;
import com.belvelix.ldplib.tracking.NextGenConfiguration;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.network.gateways.IGoogleMapsGateway;
import com.belvelix.network.gateways.ITrendDataMapiGateway;
import com.belvelix.pinrenderer.IconFactory;

public class LdpModule {

    /**
     * None of these is null-checked here. A null field is caught only when its factory's get runs
     * and throws NullPointerException.
     */
    private final ListingManager listingManager;
    private final SearchManager searchManager;
    private final MAPISchoolsManager schoolsManager;
    private final ISmarterLeadUserHistory smarterLeadUserHistory;
    private final ITrendDataMapiGateway trendDataMapiGateway;
    private final IGoogleMapsGateway googleMapsGateway;
    private final IGoogleAds googleAds;
    private final IconFactory iconFactory;
    private final MonthlyCostManager monthlyCostManager;
    private final LeadManager leadManager;
    private final IAwsMapiGateway awsMapiGateway;

    /*
    Builds every dependency from a freshly initialised NextGenConfiguration.
     */
    public LdpModule(Context context) {

        // The application context, not the caller's, goes to the configuration and the icon
        // factory, because this module lives in a static component that outlasts any single
        // activity.
        Context applicationContext = context.getApplicationContext();
        LdpInstantAppSmarterLeadHistory smarterLeadHistory = new LdpInstantAppSmarterLeadHistory();

        // Init must run before the assignments below, since every gateway is read from the
        // configuration it returns.
        NextGenConfiguration nextGenConfiguration = NextGenConfiguration.init(applicationContext, smarterLeadHistory);

        // The search, listing, schools, lead and monthly-cost managers are each built over the
        // configuration's MAPI gateway, which is also stored as awsMapiGateway.
        searchManager = new SearchManager(nextGenConfiguration.getMapiGateway());
        listingManager = new ListingManager(nextGenConfiguration.getMapiGateway());
        schoolsManager = new MAPISchoolsManager(nextGenConfiguration.getMapiGateway());
        trendDataMapiGateway = nextGenConfiguration.getTrendDataMapiGateway();
        smarterLeadUserHistory = new LdpInstantAppSmarterLeadHistory();
        googleMapsGateway = nextGenConfiguration.getGoogleMapsGateway();
        leadManager = new LeadManager(nextGenConfiguration.getMapiGateway());
        // This path uses StubGoogleAds whatever context is passed.
        googleAds = new StubGoogleAds();
        iconFactory = new IconFactory(applicationContext);
        monthlyCostManager = new MonthlyCostManager(nextGenConfiguration.getMapiGateway());
        awsMapiGateway = nextGenConfiguration.getMapiGateway();

    }

    /*
    Takes the managers and gateways from an existing MapiManager.
    */
    public LdpModule(MapiManager mapiManager, ISmarterLeadUserHistory smarterLeadUserHistory, IGoogleAds googleAds, IconFactory iconFactory) {
        // Search, listing and schools managers are reused from the MapiManager, so the screens
        // share its instances. The gateways are read straight from its public fields.
        this.searchManager = mapiManager.getSearchManager();
        this.listingManager = mapiManager.getListingManager();
        this.schoolsManager = mapiManager.getSchoolsManager();
        this.trendDataMapiGateway = mapiManager.mTrendDataMapiGateway;
        this.smarterLeadUserHistory = smarterLeadUserHistory;
        this.googleMapsGateway = mapiManager.mGoogleMapsGateway;
        this.googleAds = googleAds;
        this.iconFactory = iconFactory;
        // Lead and monthly-cost managers are new for each module. Both are built over the
        // MapiManager's AWS gateway, which is also stored itself.
        leadManager = new LeadManager(mapiManager.mAwsMapiGateway);
        monthlyCostManager = new MonthlyCostManager(mapiManager.mAwsMapiGateway);
        awsMapiGateway = mapiManager.mAwsMapiGateway;
    }

    /**
     * Stores every argument as given, with no null checks. LdpInjector reorders its own parameters
     * to match this order.
     */
    public LdpModule(ListingManager listingManager,
                     SearchManager searchManager,
                     MAPISchoolsManager schoolsManager,
                     ITrendDataMapiGateway trendDataMapiGateway,
                     ISmarterLeadUserHistory smarterLeadUserHistory,
                     IGoogleMapsGateway googleMapsGateway,
                     IGoogleAds googleAds,
                     IconFactory iconFactory,
                     LeadManager leadManager,
                     MonthlyCostManager monthlyCostManager,
                     IAwsMapiGateway awsMapiGateway) {
        this.listingManager = listingManager;
        this.searchManager = searchManager;
        this.schoolsManager = schoolsManager;
        this.trendDataMapiGateway = trendDataMapiGateway;
        this.smarterLeadUserHistory = smarterLeadUserHistory;
        this.googleMapsGateway = googleMapsGateway;
        this.googleAds = googleAds;
        this.iconFactory = iconFactory;
        this.leadManager = leadManager;
        this.monthlyCostManager = monthlyCostManager;
        this.awsMapiGateway = awsMapiGateway;
    }

    /**
     * Each accessor returns its stored field, so repeated calls yield the same object. The factory
     * classes call these exact method names.
     */
    public ListingManager providesListingManager() {
        return listingManager;
    }

    public SearchManager providesSearchManager() {
        return searchManager;
    }

    public MAPISchoolsManager providesSchoolsManager() {
        return schoolsManager;
    }

    public ISmarterLeadUserHistory providesISmarterLeadUserHistory() {
        return smarterLeadUserHistory;
    }

    /**
     * This accessor, the next three and getGateway drop the provides prefix, yet the factory
     * classes call them by these names.
     */
    public ITrendDataMapiGateway iTrendDataMapiGateway(){
        return trendDataMapiGateway;
    }

    public IGoogleMapsGateway iGoogleMapsGateway() {
        return googleMapsGateway;
    }

    public IGoogleAds iGoogleAds() {
        return googleAds;
    }

    public IconFactory iconFactory() {
        return iconFactory;
    }

    public MonthlyCostManager providesMonthlyCostManager() {
        return monthlyCostManager;
    }

    public LeadManager providesLeadManager() {
        return leadManager;
    }

    public IAwsMapiGateway getGateway(){
        return awsMapiGateway;
    }
}
