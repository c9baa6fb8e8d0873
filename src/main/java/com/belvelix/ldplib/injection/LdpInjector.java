/*
 * Holds one process-wide LdpComponent in a static field. getInjector builds it lazily from a
 * Context on the first call and returns that same component afterwards. The two initInjector
 * overloads build it from dependencies the caller already has and overwrite whatever is stored.
 * reset clears the field so the next getInjector call builds again from a context. Calling an
 * initInjector before the first getInjector makes every later getInjector return the caller's
 * wiring instead of a context-built one.
 */
package com.belvelix.ldplib.injection;

import android.content.Context;

import com.belvelix.googleads.IGoogleAds;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.mapi.MapiManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.network.gateways.IGoogleMapsGateway;
import com.belvelix.network.gateways.ITrendDataMapiGateway;
import com.belvelix.pinrenderer.IconFactory;

public class LdpInjector {

    /**
     * Null until the first build and again after reset.
     */
    private static LdpComponent injector;

    /**
     * Synchronized, so concurrent first calls build only one component. Once a component is
     * stored, the context is ignored: a second call with a different activity returns the first
     * component.
     */
    public synchronized static LdpComponent getInjector(Context context) {
        if (injector != null) {
            return injector;
        }
        injector = DaggerLdpComponent.builder()
                .setModule(new LdpModule(context))
                .build();

        return injector;
    }

    /**
     * Components already handed out keep working; only later getInjector calls build a new one.
     */
    public static void reset() {
        injector = null;
    }

    /**
     * Replaces any stored component. Targets injected earlier keep the objects they already
     * received.
     */
    public static void initInjector(MapiManager mapiManager, ISmarterLeadUserHistory smarterLeadUserHistory, IGoogleAds googleAds, IconFactory iconFactory) {
        injector = DaggerLdpComponent.builder()
                .setModule(new LdpModule(mapiManager, smarterLeadUserHistory, googleAds, iconFactory))
                .build();
    }

    public static void initInjector(ListingManager listingManager,
                                    SearchManager searchManager,
                                    MAPISchoolsManager schoolsManager,
                                    LeadManager leadManager,
                                    MonthlyCostManager monthlyCostManager,
                                    IAwsMapiGateway awsMapiGateway,
                                    ITrendDataMapiGateway iTrendDataMapiGateway,
                                    ISmarterLeadUserHistory smarterLeadUserHistory,
                                    IGoogleMapsGateway googleMapsGateway,
                                    IGoogleAds googleAds,
                                    IconFactory iconFactory) {
        // Arguments go in LdpModule's constructor order, which differs from this method's:
        // leadManager is fourth here but ninth there, and awsMapiGateway moves from sixth to last.
        injector = DaggerLdpComponent.builder()
                .setModule(new LdpModule(listingManager,
                        searchManager,
                        schoolsManager,
                        iTrendDataMapiGateway,
                        smarterLeadUserHistory,
                        googleMapsGateway,
                        googleAds,
                        iconFactory,
                        leadManager,
                        monthlyCostManager,
                        awsMapiGateway))
                .build();
    }
}
