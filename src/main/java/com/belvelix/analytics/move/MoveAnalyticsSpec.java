/*
 * Builds one shared AnalyticsSpec that lists, for each tracked page load or user action, the
 * parameter names that must be present and those that may be present. A single
 * AnalyticsSpecBuilder collects a default EventSpecBuilder, passed to setDefaultSpec, plus one
 * EventSpecBuilder per group of page names or action names, each handed to addSpecs once its
 * params are added. The whole sequence runs once, in the static initializer, when the class is
 * first initialized. build is called only after every group has been registered, so the public
 * field holds everything declared above it.
 */
package com.belvelix.analytics.move;

import com.belvelix.analytics.builders.AnalyticsSpecBuilder;
import com.belvelix.analytics.builders.EventSpecBuilder;
import com.belvelix.analytics.model.AnalyticsSpec;

/**
 * The class has no instance state and its only member is the static field, so callers read
 * MoveAnalyticsSpec.analyticsSpec without creating an instance.
 */
public class MoveAnalyticsSpec {

    /**
     * Assigned exactly once, at the end of the static block. Because the value is not a
     * compile-time constant, the first read of this field triggers that block. The field is final,
     * so the reference cannot be replaced, but what the referenced object allows is up to
     * AnalyticsSpec.
     */
    public static final AnalyticsSpec analyticsSpec;

    static {
        // The builder is local to the static block, so once build returns no other code can reach
        // it to add specs; every spec has to be registered before the build call at the end.
        AnalyticsSpecBuilder analyticsSpecBuilder = new AnalyticsSpecBuilder();

        // Set the default spec's mandatory AND optional params
        EventSpecBuilder defaultSpec = EventSpecBuilder.create();
        // The default spec has seven mandatory params and eight optional ones. It is created with
        // create() instead of a page or action factory, and it is registered through
        // setDefaultSpec rather than addSpecs like every other spec in this block.
        defaultSpec.addMandatoryParam("brandExperience");
        defaultSpec.addMandatoryParam("currentDate");
        defaultSpec.addMandatoryParam("loginStatus");
        defaultSpec.addMandatoryParam("clientVisitorId");
        defaultSpec.addMandatoryParam("clientSessionId");
        defaultSpec.addMandatoryParam("clientName");
        defaultSpec.addMandatoryParam("appVersion");
        defaultSpec.addOptionalParam("sdkVisitorId");
        defaultSpec.addOptionalParam("abTestId");
        defaultSpec.addOptionalParam("pageName");
        defaultSpec.addOptionalParam("previousPageName");
        defaultSpec.addOptionalParam("parityId");
        defaultSpec.addOptionalParam("event");
        defaultSpec.addOptionalParam("identityId");
        // assignmentId is listed here and again as optional in the appLaunch and
        // forSaleAgentConnection specs, so removing it here leaves those two entries in place.
        defaultSpec.addOptionalParam("assignmentId");
        analyticsSpecBuilder.setDefaultSpec(defaultSpec);

        // LDP pageloads' mandatory AND optional params
        EventSpecBuilder ldpPageLoadsSpec = EventSpecBuilder.forPages(new String[]{
                "for_sale:ldp", "for_rent:ldp", "not_for_sale:ldp"});
        // Keyed on three page names, one per section prefix before ':ldp'. Three params are
        // mandatory (listingClickSource, pageType, siteSection) and four are optional, with the
        // mandatory and optional calls mixed in order.
        ldpPageLoadsSpec.addMandatoryParam("listingClickSource");
        ldpPageLoadsSpec.addOptionalParam("rankingOnSrp");
        // searchId is optional on the LDP and BDP page loads but mandatory on the SRP page loads
        // below.
        ldpPageLoadsSpec.addOptionalParam("searchId");
        ldpPageLoadsSpec.addMandatoryParam("pageType");
        ldpPageLoadsSpec.addMandatoryParam("siteSection");
        ldpPageLoadsSpec.addOptionalParam("listingActivity");
        ldpPageLoadsSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(ldpPageLoadsSpec);

        // Generic LDP page optional params
        EventSpecBuilder ldpClickPageLoadsSpec = EventSpecBuilder.forPages(new String[]{"ldp"});
        // This spec is keyed on the bare page name 'ldp', which is not one of the three prefixed
        // names above. It repeats only two of their optional params, listingActivity and flutter,
        // and adds nothing mandatory.
        ldpClickPageLoadsSpec.addOptionalParam("listingActivity");
        ldpClickPageLoadsSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(ldpClickPageLoadsSpec);

        // SRP pageloads
        EventSpecBuilder srpPageLoadsSpec = EventSpecBuilder.forPages(new String[]{
                "for_sale:srp_list", "for_rent:srp_list", "not_for_sale:srp_list",
                "for_sale:srp_map", "for_rent:srp_map", "not_for_sale:srp_map",
                "for_sale:srp_listmap", "for_rent:srp_listmap", "not_for_sale:srp_listmap"});
        // The nine page names are three sections (for_sale, for_rent, not_for_sale) times three
        // views (srp_list, srp_map, srp_listmap), so 3 x 3 = 9. Each gets five mandatory params
        // and flutter as the only optional one. A view name covers only the sections for which it
        // is spelled out in the array.
        srpPageLoadsSpec.addMandatoryParam("pageType");
        srpPageLoadsSpec.addMandatoryParam("searchId");
        srpPageLoadsSpec.addMandatoryParam("searchType");
        srpPageLoadsSpec.addMandatoryParam("srpMapOverlay");
        srpPageLoadsSpec.addMandatoryParam("hiddenListingCount");
        srpPageLoadsSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(srpPageLoadsSpec);

        // BDP pageloads
        EventSpecBuilder bdpPageLoadsSpec = EventSpecBuilder.forPage("for_sale:bdp");
        // Only the for_sale section has a BDP entry, made with forPage for a single name. Its
        // params match the LDP page-load spec without rankingOnSrp and listingActivity.
        bdpPageLoadsSpec.addMandatoryParam("listingClickSource");
        bdpPageLoadsSpec.addOptionalParam("searchId");
        bdpPageLoadsSpec.addMandatoryParam("pageType");
        bdpPageLoadsSpec.addMandatoryParam("siteSection");
        bdpPageLoadsSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(bdpPageLoadsSpec);

        // Click events
        EventSpecBuilder clickEventSpec = EventSpecBuilder.forAction("click");
        // All twelve click params are optional, so the click spec itself requires nothing.
        // pageType, linkName, shareType, sharePlacement, modalName and modalTrigger are optional
        // here but mandatory in other specs in this block.
        clickEventSpec.addOptionalParam("pageState");
        clickEventSpec.addOptionalParam("pageType");
        clickEventSpec.addOptionalParam("linkName");
        clickEventSpec.addOptionalParam("loginAction");
        clickEventSpec.addOptionalParam("cardType");
        clickEventSpec.addOptionalParam("resourceType");
        clickEventSpec.addOptionalParam("updateType");
        clickEventSpec.addOptionalParam("shareType");
        clickEventSpec.addOptionalParam("sharePlacement");
        clickEventSpec.addOptionalParam("modalName");
        clickEventSpec.addOptionalParam("modalTrigger");
        clickEventSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(clickEventSpec);

        //srp impression events
        EventSpecBuilder srpImpressionEventSpec = EventSpecBuilder.forAction("srpImpression");
        // All eight impression params are optional and none is mandatory. By contrast, the mini
        // card impression spec below makes six params mandatory.
        srpImpressionEventSpec.addOptionalParam("communityIdBasic");
        srpImpressionEventSpec.addOptionalParam("listingIdBasic");
        srpImpressionEventSpec.addOptionalParam("listingIdBasicoo");
        srpImpressionEventSpec.addOptionalParam("communityIdShowcase");
        srpImpressionEventSpec.addOptionalParam("listingIdAdvantage");
        srpImpressionEventSpec.addOptionalParam("planIdShowcase");
        srpImpressionEventSpec.addOptionalParam("listingIdDefault");
        srpImpressionEventSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(srpImpressionEventSpec);

        //srp Mini Card impression events
        EventSpecBuilder srpMiniCardImpressionEventSpec = EventSpecBuilder.forAction("srpMiniCardImpression");
        // listingId and mprId are mandatory here but appear only as optional params on the share
        // spec.
        srpMiniCardImpressionEventSpec.addMandatoryParam("listingId");
        srpMiniCardImpressionEventSpec.addMandatoryParam("mprId");
        srpMiniCardImpressionEventSpec.addMandatoryParam("planId");
        srpMiniCardImpressionEventSpec.addMandatoryParam("specId");
        srpMiniCardImpressionEventSpec.addMandatoryParam("communityId");
        srpMiniCardImpressionEventSpec.addMandatoryParam("productType");
        srpMiniCardImpressionEventSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(srpMiniCardImpressionEventSpec);

        //refined search events
        EventSpecBuilder refinedSearchEventSpec = EventSpecBuilder.forAction("refinedSearch");
        // linkName and both search filter params are mandatory, with flutter the only optional
        // one.
        refinedSearchEventSpec.addMandatoryParam("linkName");
        refinedSearchEventSpec.addMandatoryParam("searchFilterOne");
        refinedSearchEventSpec.addMandatoryParam("searchFilterTwo");
        refinedSearchEventSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(refinedSearchEventSpec);

        //modal Impression events
        EventSpecBuilder modalImpressionEventSpec = EventSpecBuilder.forAction("modalImpression");
        // modalName and modalTrigger are mandatory here and on the ldpCashbackLearnMore action.
        // signIn, signUp, share and click list them only as optional.
        modalImpressionEventSpec.addMandatoryParam("modalName");
        modalImpressionEventSpec.addMandatoryParam("modalTrigger");
        modalImpressionEventSpec.addOptionalParam("agentProfileDetails");
        modalImpressionEventSpec.addOptionalParam("chatEnabled");
        modalImpressionEventSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(modalImpressionEventSpec);

        //cobroke lead events
        EventSpecBuilder leadEventSpec = EventSpecBuilder.forAction("cobrokeLead");
        // The cobrokeLead action and the four lead actions in the next spec carry the same four
        // mandatory and eight optional params. They are built by separate builders, so editing one
        // list does not change the other.
        leadEventSpec.addMandatoryParam("forSaleLeads");
        leadEventSpec.addMandatoryParam("rentalLeads");
        leadEventSpec.addMandatoryParam("notForSaleLeads");
        leadEventSpec.addMandatoryParam("leadPlacement");
        leadEventSpec.addOptionalParam("creditScore");
        leadEventSpec.addOptionalParam("leadAttribute");
        leadEventSpec.addOptionalParam("moveInDate");
        leadEventSpec.addOptionalParam("leadFlow");
        leadEventSpec.addOptionalParam("linkName");
        leadEventSpec.addOptionalParam("flutter");
        leadEventSpec.addOptionalParam("opcityRental");
        leadEventSpec.addOptionalParam("in_test_mode");
        analyticsSpecBuilder.addSpecs(leadEventSpec);

        //advantage, rental and not for sale lead events
        EventSpecBuilder cobrokeLeadEventSpec = EventSpecBuilder.forActions(new String[]{
                "advantageLead", "rentalBasicLead", "rentalShowcaseLead", "notForSaleLead"});
        // Same param list as the cobrokeLead spec above, applied to four action names at once
        // through forActions.
        cobrokeLeadEventSpec.addMandatoryParam("forSaleLeads");
        cobrokeLeadEventSpec.addMandatoryParam("rentalLeads");
        cobrokeLeadEventSpec.addMandatoryParam("notForSaleLeads");
        cobrokeLeadEventSpec.addMandatoryParam("leadPlacement");
        cobrokeLeadEventSpec.addOptionalParam("creditScore");
        cobrokeLeadEventSpec.addOptionalParam("leadAttribute");
        cobrokeLeadEventSpec.addOptionalParam("moveInDate");
        cobrokeLeadEventSpec.addOptionalParam("leadFlow");
        cobrokeLeadEventSpec.addOptionalParam("linkName");
        cobrokeLeadEventSpec.addOptionalParam("flutter");
        cobrokeLeadEventSpec.addOptionalParam("opcityRental");
        cobrokeLeadEventSpec.addOptionalParam("in_test_mode");
        analyticsSpecBuilder.addSpecs(cobrokeLeadEventSpec);

        //Phone lead events
        EventSpecBuilder phoneLeadEventSpec = EventSpecBuilder.forActions(new String[]{
                "forSaleAdvantagePhoneLead", "forSaleCobrokePhoneLead",
                "rentalBasicPhoneLead", "rentalShowcasePhoneLead"});
        // The phone and text lead specs replace the three per-category lead counts with a single
        // phoneLeads or textLeads param. They also make linkName mandatory, where the lead specs
        // above list it as optional, and they drop creditScore, leadAttribute, moveInDate and
        // leadFlow.
        phoneLeadEventSpec.addMandatoryParam("phoneLeads");
        phoneLeadEventSpec.addMandatoryParam("leadPlacement");
        phoneLeadEventSpec.addMandatoryParam("linkName");
        phoneLeadEventSpec.addOptionalParam("flutter");
        phoneLeadEventSpec.addOptionalParam("opcityRental");
        phoneLeadEventSpec.addOptionalParam("in_test_mode");
        analyticsSpecBuilder.addSpecs(phoneLeadEventSpec);

        //Cobroke text lead events
        EventSpecBuilder cobrokeTextLeadEventSpec = EventSpecBuilder.forAction("forSaleCobrokeTextLead");
        // Only one action, the for-sale cobroke text lead, uses this spec. Apart from textLeads in
        // place of phoneLeads, it matches the phone lead spec.
        cobrokeTextLeadEventSpec.addMandatoryParam("textLeads");
        cobrokeTextLeadEventSpec.addMandatoryParam("leadPlacement");
        cobrokeTextLeadEventSpec.addMandatoryParam("linkName");
        cobrokeTextLeadEventSpec.addOptionalParam("flutter");
        cobrokeTextLeadEventSpec.addOptionalParam("opcityRental");
        cobrokeTextLeadEventSpec.addOptionalParam("in_test_mode");
        analyticsSpecBuilder.addSpecs(cobrokeTextLeadEventSpec);

        //Saved Item events
        EventSpecBuilder savedItemEventSpec = EventSpecBuilder.forAction("savedItem");
        savedItemEventSpec.addMandatoryParam("saveItem");
        savedItemEventSpec.addMandatoryParam("savePlacement");
        savedItemEventSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(savedItemEventSpec);

        //Share Event Specs
        EventSpecBuilder shareEventSpec = EventSpecBuilder.forAction("share");
        // Only sharePlacement and shareType are mandatory here; the other eight params are
        // optional.
        shareEventSpec.addMandatoryParam("sharePlacement");
        shareEventSpec.addMandatoryParam("shareType");
        shareEventSpec.addOptionalParam("pageType");
        shareEventSpec.addOptionalParam("siteSection");
        shareEventSpec.addOptionalParam("flutter");
        shareEventSpec.addOptionalParam("shareMethod");
        shareEventSpec.addOptionalParam("modalName");
        shareEventSpec.addOptionalParam("modalTrigger");
        shareEventSpec.addOptionalParam("listingId");
        shareEventSpec.addOptionalParam("mprId");
        analyticsSpecBuilder.addSpecs(shareEventSpec);

        //App Launch Event Specs
        EventSpecBuilder appLaunchEventSpec = EventSpecBuilder.forAction("appLaunch");
        // The three notificationOptIn params are mandatory here and in the
        // ipaNotificationPingReceived spec. agentConnectedFlag is optional here but is the one
        // mandatory param of the agentConnected action.
        appLaunchEventSpec.addMandatoryParam("notificationOptInStatus");
        appLaunchEventSpec.addMandatoryParam("notificationOptInDetail");
        appLaunchEventSpec.addMandatoryParam("notificationOptInFrequency");
        appLaunchEventSpec.addOptionalParam("appLaunchUrl");
        appLaunchEventSpec.addOptionalParam("referrer");
        appLaunchEventSpec.addOptionalParam("campaign");
        appLaunchEventSpec.addOptionalParam("gclid");
        appLaunchEventSpec.addOptionalParam("trafficSourceType");
        appLaunchEventSpec.addOptionalParam("trafficSubSourceType");
        appLaunchEventSpec.addOptionalParam("agentConnectedFlag");
        appLaunchEventSpec.addOptionalParam("assignmentId");
        appLaunchEventSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(appLaunchEventSpec);

        //SignIn Event Specs
        EventSpecBuilder signInEventSpec = EventSpecBuilder.forAction("signIn");
        // signIn and signUp declare identical lists. socialRegistration below has the same three
        // mandatory params but no modal params.
        signInEventSpec.addMandatoryParam("linkName");
        signInEventSpec.addMandatoryParam("registrationType");
        signInEventSpec.addMandatoryParam("emailPref");
        signInEventSpec.addOptionalParam("modalName");
        signInEventSpec.addOptionalParam("modalTrigger");
        signInEventSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(signInEventSpec);

        //SignUp Event Specs
        EventSpecBuilder signUpEventSpec = EventSpecBuilder.forAction("signUp");
        signUpEventSpec.addMandatoryParam("linkName");
        signUpEventSpec.addMandatoryParam("registrationType");
        signUpEventSpec.addMandatoryParam("emailPref");
        signUpEventSpec.addOptionalParam("modalName");
        signUpEventSpec.addOptionalParam("modalTrigger");
        signUpEventSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(signUpEventSpec);

        //Social Registration Event Specs
        EventSpecBuilder socialRegistrationEventSpec = EventSpecBuilder.forAction("socialRegistration");
        socialRegistrationEventSpec.addMandatoryParam("linkName");
        socialRegistrationEventSpec.addMandatoryParam("registrationType");
        socialRegistrationEventSpec.addMandatoryParam("emailPref");
        socialRegistrationEventSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(socialRegistrationEventSpec);

        // settings, account, street peek and sign snap page loads
        EventSpecBuilder settingsPageLoadsEventSpec = EventSpecBuilder.forPages(new String[]{
                "settings:landing", "settings:notifications", "my_acct:notifications", "my_acct:saved_searches",
                "my_acct:recent_listings", "my_acct:recent_searches",
                "my_acct:hidden_listings", "my_acct:contacted_listings",
                "my_acct:saved_listings", "my_acct:hidden_listings_map",
                "my_acct:recent_listings_map", "my_acct:contacted_listings_map",
                "my_acct:saved_listings_map", "street_peek:landing",
                "street_peek:calibration", "sign_snap:capture",
                "sign_snap:help", "my_acct:updated_feed"});
        // Eighteen page names from the settings, my_acct, street_peek and sign_snap sections share
        // this one spec, with pageType and siteSection mandatory.
        settingsPageLoadsEventSpec.addMandatoryParam("pageType");
        settingsPageLoadsEventSpec.addMandatoryParam("siteSection");
        settingsPageLoadsEventSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(settingsPageLoadsEventSpec);

        // IPA notification ping specs
        EventSpecBuilder ipaNotificationPingReceived = EventSpecBuilder.forAction("ipaNotificationPingReceived");
        ipaNotificationPingReceived.addMandatoryParam("notificationOptInStatus");
        ipaNotificationPingReceived.addMandatoryParam("notificationOptInDetail");
        ipaNotificationPingReceived.addMandatoryParam("notificationOptInFrequency");
        ipaNotificationPingReceived.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(ipaNotificationPingReceived);

        // Notification received, displayed and selected specs
        EventSpecBuilder layerAnalyticsPageLoadsEventSpec = EventSpecBuilder.forActions(new String[]{
                "notificationReceived", "notificationDisplayed", "notificationCardSelected"});
        // This spec is keyed on three action names, not pages. notificationType and
        // notificationCount are mandatory, and notificationSubType, added between them, is
        // optional.
        layerAnalyticsPageLoadsEventSpec.addMandatoryParam("notificationType");
        layerAnalyticsPageLoadsEventSpec.addOptionalParam("notificationSubType");
        layerAnalyticsPageLoadsEventSpec.addMandatoryParam("notificationCount");
        layerAnalyticsPageLoadsEventSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(layerAnalyticsPageLoadsEventSpec);

        // SignSnap Analytics Specs
        EventSpecBuilder signSnapAnalyticsPageLoadsEventSpec = EventSpecBuilder.forAction("signSnapSearch");
        // The sign snap search action requires only signSnapMatchType.
        signSnapAnalyticsPageLoadsEventSpec.addMandatoryParam("signSnapMatchType");
        signSnapAnalyticsPageLoadsEventSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(signSnapAnalyticsPageLoadsEventSpec);

        // Mortgage specs
        EventSpecBuilder calculateMonthlyCostSpec = EventSpecBuilder.forAction("calculateMonthlyCost");
        // Declares no mandatory param and only flutter as optional. identify, the five cashback
        // modal actions and the on_boarding page below do the same.
        calculateMonthlyCostSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(calculateMonthlyCostSpec);

        //For Sale Agent Connection Specs
        EventSpecBuilder forSaleAgentConnectionEventSpec = EventSpecBuilder.forAction("forSaleAgentConnection");
        // connectedAgent, linkName and leadPlacement are mandatory. assignmentId repeats an
        // optional param of the default spec, and in_test_mode matches the lead specs.
        forSaleAgentConnectionEventSpec.addMandatoryParam("connectedAgent");
        forSaleAgentConnectionEventSpec.addMandatoryParam("linkName");
        forSaleAgentConnectionEventSpec.addMandatoryParam("leadPlacement");
        forSaleAgentConnectionEventSpec.addOptionalParam("assignmentId");
        forSaleAgentConnectionEventSpec.addOptionalParam("advertiserId");
        forSaleAgentConnectionEventSpec.addOptionalParam("flutter");
        forSaleAgentConnectionEventSpec.addOptionalParam("in_test_mode");
        analyticsSpecBuilder.addSpecs(forSaleAgentConnectionEventSpec);

        //agentConnectedFlag
        EventSpecBuilder sdkEventSpec = EventSpecBuilder.forAction("agentConnected");
        sdkEventSpec.addMandatoryParam("agentConnectedFlag");
        sdkEventSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(sdkEventSpec);

        //agent connection abandonment
        EventSpecBuilder agentAbandonmentSpec = EventSpecBuilder.forAction("agentConnectionAbandonment");
        // The abandonment and photo swipe actions each require only linkName.
        agentAbandonmentSpec.addMandatoryParam("linkName");
        agentAbandonmentSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(agentAbandonmentSpec);

        //Photo Swipe Specs
        EventSpecBuilder photoSwipeSpec = EventSpecBuilder.forAction("photoSwipe");
        photoSwipeSpec.addMandatoryParam("linkName");
        photoSwipeSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(photoSwipeSpec);

        // identify specs
        EventSpecBuilder identifySpecs = EventSpecBuilder.forAction("identify");
        identifySpecs.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(identifySpecs);

        //LDP Cashback Learn More Spec
        EventSpecBuilder cobrokeCashBackModalLDPSpecs = EventSpecBuilder.forAction("ldpCashbackLearnMore");
        cobrokeCashBackModalLDPSpecs.addMandatoryParam("modalName");
        cobrokeCashBackModalLDPSpecs.addMandatoryParam("modalTrigger");
        cobrokeCashBackModalLDPSpecs.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(cobrokeCashBackModalLDPSpecs);

        //Cashback Modal See More Specs
        EventSpecBuilder cobrokeCashBackModalSeeMoreCashBackSpecs = EventSpecBuilder.forAction("cashbackModalSeeMore");
        // Five cashback modal actions, from see more through the bottom bar, each get their own
        // builder holding only flutter.
        cobrokeCashBackModalSeeMoreCashBackSpecs.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(cobrokeCashBackModalSeeMoreCashBackSpecs);

        //Cashback Modal See Less Specs
        EventSpecBuilder cobrokeCashBackModalSeeLessCashBackSpecs = EventSpecBuilder.forAction("cashbackModalSeeLess");
        cobrokeCashBackModalSeeLessCashBackSpecs.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(cobrokeCashBackModalSeeLessCashBackSpecs);

        //Cashback Modal Close Specs
        EventSpecBuilder cobrokeCashBackModalCloseSpecs = EventSpecBuilder.forAction("cashbackModalClose");
        cobrokeCashBackModalCloseSpecs.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(cobrokeCashBackModalCloseSpecs);

        //Cashback Modal How It Works Specs
        EventSpecBuilder cobrokeCashBackModalHowItWorksSpecs = EventSpecBuilder.forAction("cashbackModalConversionHowItWorks");
        cobrokeCashBackModalHowItWorksSpecs.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(cobrokeCashBackModalHowItWorksSpecs);

        //Cashback Modal Bottom Bar Specs
        EventSpecBuilder cobrokeCashBackModalBottomBarSpecs = EventSpecBuilder.forAction("cashbackModalConversionBottomBar");
        cobrokeCashBackModalBottomBarSpecs.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(cobrokeCashBackModalBottomBarSpecs);

        //LDP Cashback Learn More Specs
        EventSpecBuilder cobrokeCashBackModalLearnMoreSpecs = EventSpecBuilder.forAction("ldpCashbackLearnMore");
        cobrokeCashBackModalLearnMoreSpecs.addMandatoryParam("modalName");
        cobrokeCashBackModalLearnMoreSpecs.addMandatoryParam("modalTrigger");
        cobrokeCashBackModalLearnMoreSpecs.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(cobrokeCashBackModalLearnMoreSpecs);

        //On Boarding
        EventSpecBuilder signOnBoardingLoadsEventSpec = EventSpecBuilder.forPage("on_boarding:location");
        // Like the generic 'ldp' spec, this page spec adds no mandatory params; forPage keys it on
        // a single page name.
        signOnBoardingLoadsEventSpec.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(signOnBoardingLoadsEventSpec);

        //Messages Read event specs
        EventSpecBuilder messagesReadSpecs = EventSpecBuilder.forAction("MessagesRead");
        // All five message params are mandatory, with flutter the only optional one.
        messagesReadSpecs.addMandatoryParam("agentId");
        messagesReadSpecs.addMandatoryParam("communicationDirection");
        messagesReadSpecs.addMandatoryParam("memberId");
        messagesReadSpecs.addMandatoryParam("messageCount");
        messagesReadSpecs.addMandatoryParam("messageReadTime");
        messagesReadSpecs.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(messagesReadSpecs);

        //Email Notification Opt in specs
        EventSpecBuilder emailNotificationOptInSpecs = EventSpecBuilder.forAction("emailNotificationOptIn");
        // The email and push specs, for both opt-in and opt-out, declare the same four mandatory
        // params plus flutter. Each has its own builder, so a change to one list has to be
        // repeated in the other three to keep them matching.
        emailNotificationOptInSpecs.addMandatoryParam("pageType");
        emailNotificationOptInSpecs.addMandatoryParam("siteSection");
        emailNotificationOptInSpecs.addMandatoryParam("linkName");
        emailNotificationOptInSpecs.addMandatoryParam("notificationOptInFrequency");
        emailNotificationOptInSpecs.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(emailNotificationOptInSpecs);

        //Email Notification opt out specs
        EventSpecBuilder emailNotificationOptOutSpecs = EventSpecBuilder.forAction("emailNotificationOptOut");
        emailNotificationOptOutSpecs.addMandatoryParam("pageType");
        emailNotificationOptOutSpecs.addMandatoryParam("siteSection");
        emailNotificationOptOutSpecs.addMandatoryParam("linkName");
        emailNotificationOptOutSpecs.addMandatoryParam("notificationOptInFrequency");
        emailNotificationOptOutSpecs.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(emailNotificationOptOutSpecs);

        //Push Notification Opt in specs
        EventSpecBuilder pushNotificationOptInSpecs = EventSpecBuilder.forAction("pushNotificationOptIn");
        pushNotificationOptInSpecs.addMandatoryParam("pageType");
        pushNotificationOptInSpecs.addMandatoryParam("siteSection");
        pushNotificationOptInSpecs.addMandatoryParam("linkName");
        pushNotificationOptInSpecs.addMandatoryParam("notificationOptInFrequency");
        pushNotificationOptInSpecs.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(pushNotificationOptInSpecs);

        //Push Notification opt out specs
        EventSpecBuilder pushNotificationOptOutSpecs = EventSpecBuilder.forAction("pushNotificationOptOut");
        pushNotificationOptOutSpecs.addMandatoryParam("pageType");
        pushNotificationOptOutSpecs.addMandatoryParam("siteSection");
        pushNotificationOptOutSpecs.addMandatoryParam("linkName");
        pushNotificationOptOutSpecs.addMandatoryParam("notificationOptInFrequency");
        pushNotificationOptOutSpecs.addOptionalParam("flutter");
        analyticsSpecBuilder.addSpecs(pushNotificationOptOutSpecs);

        // build runs last so that the default spec and every group registered above are part of
        // the result. If any builder call in this block throws, class initialization fails with
        // ExceptionInInitializerError, and later uses of the class throw NoClassDefFoundError.
        analyticsSpec = analyticsSpecBuilder.build();
    }
}
