/*
 * Turns app analytics events into tracked events and page views on an Analytics instance that
 * sends through a mock dispatcher and a Segment dispatcher. A static table, filled once when the
 * class loads, maps each Action to a handler lambda; the handler names the event or page, adds
 * extras such as linkName, and returns the builder. doesConsume accepts an event only when the
 * tracking destination is one of the two Segment destinations and the event's action has a
 * handler. initializeObserving subscribes to the event stream and passes each event to
 * dispatchEvent, which runs the handler, adds a parityId when present and sends. The launch
 * referrer, the dispatcher and the super properties sit in static fields shared by every instance.
 */
package com.belvelix.hammerlytics;

import android.app.Activity;
import android.os.Build;

import com.belvelix.analytics.Analytics;
import com.belvelix.analytics.builders.EventBuilder;
import com.belvelix.analytics.exceptions.SpecFailedException;
import com.belvelix.analytics.interfaces.SuperProperties;
import com.belvelix.analytics.model.Event;
import com.belvelix.analytics.model.SdkKeys;
import com.belvelix.analytics.move.MoveAnalyticsSpec;
import com.belvelix.analytics.move.util.LegacyStringKeyConverters;
import com.belvelix.analytics.move.util.TrackingValueUtil;
import com.belvelix.analytics.segment.IAdobeAnalyticsCallBack;
import com.belvelix.analytics.segment.SegmentDispatcher;
import com.belvelix.analytics.util.MockDispatcher;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.BrandExperience;
import com.belvelix.realtor_core.network.moveanalytictracking.NotificationSourceType;
import com.belvelix.realtor_core.network.moveanalytictracking.SiteSection;
import com.belvelix.realtor_core.network.moveanalytictracking.TrackingDestination;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import rx.Observable;

/**
 * To make a new Action trackable, register a handler for it in the static block. Both doesConsume
 * and dispatchEvent read the same map, so no other member needs to change. Most click-style
 * actions reuse one of the three sendClickAnalyticEvent overloads or the two handler factories
 * rather than writing a lambda. The overloads differ only in how many parts make up linkName.
 */
public class MoveAnalyticsConsumer implements AnalyticsConsumer {
	/**
	 * Filled only inside the static initializer and only read afterwards. Because HashMap.put
	 * replaces an existing entry, an action registered twice keeps its last handler. The helper
	 * loops at the end of the static block run after every inline put, so they would override an
	 * inline handler for the same action. This field must stay declared above the static block,
	 * since static initializers run in textual order.
	 */
	private static final Map<Action, EventHandler> eventHandlers = new HashMap<>();
	/**
	 * Written only by the APP_LAUNCH handler and read through getReferrer, which the constructor
	 * hands to the Segment dispatcher as its referrer callback. It is null until the first app
	 * launch event is handled. It is static, so every consumer instance sees the value from the
	 * most recent launch.
	 */
	private static String referrer = null;
	/**
	 * Event names for which the Adobe callback answers true. HashSet matches with String.equals,
	 * so the check is exact and case-sensitive. A name added twice is stored once.
	 */
	private static final Set<String> whiteListedEvents = new HashSet<>();
	/**
	 * Overwritten by every constructor call. segmentDispatcher() therefore returns the dispatcher
	 * of the most recently built consumer, or null before any consumer exists.
	 */
	private static SegmentDispatcher mSegmentDispatcher;
	/**
	 * Like mSegmentDispatcher, this is replaced by each constructor and is null before the first
	 * construction. superProperties() exposes it.
	 */
	private static SuperProperties mSuperProperties;
	/**
	 * Each consumer owns its own Analytics. The anonymous subclass answers every SDK value lookup
	 * by delegating to the static getSdkValue and ignores the Analytics argument it receives. All
	 * handlers get this instance as their analytics parameter through dispatchEvent.
	 */
	private final Analytics analytics = new Analytics() {
		@Override
		public String getSdkValue(SdkKeys keys, Analytics analytics, Event event) {
			return MoveAnalyticsConsumer.getSdkValue(keys, event);
		}
	};

	static {
		// These strings must equal the event names passed to trackEvent for the Adobe callback to
		// match them. refinedSearch is the name used by REFINED_SEARCH_PERFORMED and
		// forSaleCobrokeTextLead the name used by LEAD_TEXT. The other lead names match only when
		// they arrive as event.getLeadEvent() in LEAD_EMAIL or LEAD_PHONE.
		whiteListedEvents.add("refinedSearch");
		whiteListedEvents.add("rentalBasicLead");
		whiteListedEvents.add("cobrokeLead");
		whiteListedEvents.add("rentalShowcaseLead");
		whiteListedEvents.add("rentalBasicPhoneLead");
		whiteListedEvents.add("forSaleCobrokePhoneLead");
		whiteListedEvents.add("advantageLead");
		whiteListedEvents.add("rentalShowcasePhoneLead");
		whiteListedEvents.add("forSaleCobrokeTextLead");
		whiteListedEvents.add("forSaleAdvantagePhoneLead");
		whiteListedEvents.add("forSaleAdvantageTextLead");
		whiteListedEvents.add("forRentAdvantageTextLead");

		// Unlike most click handlers, this one does not call markPersistent and attaches no
		// flutter extra. Each extra carries the getter's value unchanged, including the unix read
		// time.
		eventHandlers.put(Action.MESSAGE_READ, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("MessagesRead");
			eb.addExtra("agentId", event.getAgentAssignmentFulFillmentId());
			eb.addExtra("communicationDirection", event.getCommunicationDirection());
			eb.addExtra("memberId", event.getMemberId());
			eb.addExtra("messageCount", event.getMessageReadCount());
			eb.addExtra("messageReadTime", event.getMessageReadTimeUnix());
			eb.addSuperProperties();
			return eb;

		});

		// The page name needs a site section, so a missing one falls back to the tracking form of
		// the not_for_sale status. A null site section therefore yields that status string
		// followed by ":ldp" as the page name.
		eventHandlers.put(Action.LDP_LOAD, (event, analytics) -> {
			String siteSection = event.getSiteSection() != null ?
					event.getSiteSection() :
					PropertyStatus.getPropertyStatusForTracking(PropertyStatus.not_for_sale);

			// The launch source is normalised once and reused. It is sent as listingClickSource
			// and also drives how the rank and the search id are formatted, so all three extras
			// agree on the source.
			String listingClickSource = TrackingValueUtil.getLaunchSourceValue(event.getLdpLaunchSource());

			EventBuilder eb = analytics.trackPage(siteSection +
					":" +
					"ldp");
			eb.addSuperProperties();
			eb.addExtra("listingClickSource", listingClickSource);
			eb.addExtra("rankingOnSrp",
					TrackingValueUtil.formatListPosition(event.getRank(), listingClickSource));
			eb.addExtra("searchId",
					TrackingValueUtil.getListViewValue(listingClickSource, event.getSearchId()));

			eb.addExtra("pageType", event.getPageType());
			// This extra reads the raw getter rather than the fallback used for the page name
			// above, so it may be null while the page name still carries a section.
			eb.addExtra("siteSection", event.getSiteSection());
			eb.addExtra("listingActivity", event.getListingActivity());
			// Tracking params go to the page extras, not the plain extras. getSdkValue reads
			// siteSection from the page extras when the plain extras lack it.
			eb.setPageExtras(event.getTrackingParams());
			// The flutter extra appears only when the event carries a flutter experience. The same
			// guard recurs in most handlers below.
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;

		});

		// The four crab-walk click actions share one shape: a click whose linkName joins site
		// section, page type, position and click action, all taken from the event through the
		// six-argument overload.
		eventHandlers.put(Action.CRAB_WALK_LEFT, (event, analytics) ->
		sendClickAnalyticEvent(analytics, event.getSiteSection(), event.getPageType(), event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.CRAB_WALK_RIGHT, (event, analytics) ->
				sendClickAnalyticEvent(analytics, event.getSiteSection(), event.getPageType(), event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.CRAB_WALK_SCROLL_LEFT, (event, analytics) ->
				sendClickAnalyticEvent(analytics, event.getSiteSection(), event.getPageType(), event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.CRAB_WALK_SCROLL_RIGHT, (event, analytics) ->
				sendClickAnalyticEvent(analytics, event.getSiteSection(), event.getPageType(), event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		// The page type is fixed to "ldp" here instead of read from the event, so the linkName
		// says ldp whatever page type the event carries.
		eventHandlers.put(Action.LDP_OFFICE_HOURS_LEAD_CTA_EMAIL, (event, analytics) ->
				sendClickAnalyticEvent(analytics, event.getSiteSection(), "ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		// The modal name is the page name, a colon and the click action. getPageName returns an
		// enum, as LDP_COMMUNITY_VIDEO_TOUR_CLICK reads its name(). StringBuilder.append therefore
		// writes the enum's toString, and a null page name becomes the text "null".
		eventHandlers.put(Action.CRAB_WALK_SCROLL_LEFT_MODAL_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");

			StringBuilder modalName = new StringBuilder();
			modalName.append(event.getPageName())
					.append(":")
					.append(event.getClickAction());

			eb.addExtra("modalName", modalName.toString());
			// The trigger passes through normalizeLinkName together with the site section rather
			// than being sent raw, unlike the share and auth modals further down.
			eb.addExtra("modalTrigger",
					LegacyStringKeyConverters.normalizeLinkName(event.getModalTrigger(), event.getSiteSection()));
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// Same body as the left-scroll modal impression. It is a separate lambda, so editing one
		// does not change the other.
		eventHandlers.put(Action.CRAB_WALK_SCROLL_RIGHT_MODAL_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");

			StringBuilder modalName = new StringBuilder();
			modalName.append(event.getPageName())
					.append(":")
					.append(event.getClickAction());

			eb.addExtra("modalName", modalName.toString());
			eb.addExtra("modalTrigger",
					LegacyStringKeyConverters.normalizeLinkName(event.getModalTrigger(), event.getSiteSection()));
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.CRAB_WALK_SCROLL_BUTTON, (event, analytics) ->
				sendClickAnalyticEvent(analytics, event.getSiteSection(), event.getPageType(), event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		// The third copy of the crab-walk modal impression, registered for the scroll-button
		// action.
		eventHandlers.put(Action.CRAB_WALK_SCROLL_BUTTON_MODAL_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");

			StringBuilder modalName = new StringBuilder();
			modalName.append(event.getPageName())
					.append(":")
					.append(event.getClickAction());

			eb.addExtra("modalName", modalName.toString());
			eb.addExtra("modalTrigger",
					LegacyStringKeyConverters.normalizeLinkName(event.getModalTrigger(), event.getSiteSection()));
			eb.markPersistent();
			eb.addSuperProperties();

			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});
		// The card, rate and pre-approval clicks on this screen all fix the page type to "ldp" and
		// take the site section, position and click action from the event.
		eventHandlers.put(Action.OPEN_HOUSE_CARD_COLLAPSED,
						(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(), "ldp",
				event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.OPEN_HOUSE_CARD_EXPANDED,
						(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(), "ldp",
				event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.CHECK_RATES_BUTTON_CLICK,
						(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(), "ldp",
				event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.GET_PREAPPROVED_BUTTON_CLICK,
						(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(), "ldp",
				event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.MONTHLY_COST_EDIT_BUTTON_CLICK,
						(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(), "ldp",
				event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		// These veteran and mortgage calculator clicks use the five-argument overload, so linkName
		// has three parts: "ldp", position and click action. No site section is included.
		eventHandlers.put(Action.MONTHLY_COST_CALCULATOR_VETERANS_TOGGLE_ON,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "ldp",
						event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.MONTHLY_COST_CALCULATOR_VETERANS_TOGGLE_OFF,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "ldp",
						event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.MONTHLY_COST_CALCULATOR_VETERANS_LEARN_MORE,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "ldp",
						event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.MONTHLY_COST_CALC_GET_PRE_APPROVED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "ldp",
						event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.MONTHLY_COST_CALC_VETERANS_GET_A_QUOTE,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "ldp",
						event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.COST_OF_OWNERSHIP_VETERANS_TOGGLE_ON,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "ldp",
						event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.COST_OF_OWNERSHIP_VETERANS_TOGGLE_OFF,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "ldp",
						event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.COST_OF_OWNERSHIP_VETERANS_LEARN_MORE,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "ldp",
						event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.COST_OF_OWNERSHIP_VETERANS_GET_A_QUOTE,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "ldp",
						event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		// The first part is the literal "not_for_sale:ldp", so the three-part linkName carries
		// both the section and the page type inside its first part.
		eventHandlers.put(Action.PDP_ADDITIONAL_INFO_SELLER_AGENT,
						(event, analytics) -> sendClickAnalyticEvent(analytics, "not_for_sale:ldp",
				event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.PDP_ADDITIONAL_INFO_SELLER_OFFICE,
						(event, analytics) -> sendClickAnalyticEvent(analytics, "not_for_sale:ldp",
				event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.PDP_ADDITIONAL_INFO_SELLER_PHONE_NUMBER,
						(event, analytics) -> sendClickAnalyticEvent(analytics, "not_for_sale:ldp",
				event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.PDP_ADDITIONAL_INFO_BUYER_AGENT,
						(event, analytics) -> sendClickAnalyticEvent(analytics, "not_for_sale:ldp",
				event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.PDP_ADDITIONAL_INFO_BUYER_OFFICE,
						(event, analytics) -> sendClickAnalyticEvent(analytics, "not_for_sale:ldp",
				event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.PDP_ADDITIONAL_INFO_BUYER_PHONE_NUMBER,
						(event, analytics) -> sendClickAnalyticEvent(analytics, "not_for_sale:ldp",
				event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		// The slide-menu toggle uses the literal "srp" as its first part, with no site section.
		eventHandlers.put(Action.SLIDE_MENU_MORTGAGE_LINKS_TOGGLE,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "srp",
						event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		// The expand and collapse actions for the cards on this screen all build a four-part
		// linkName with the page type fixed to "ldp". Only position and click action tell them
		// apart in the tracked data.
		eventHandlers.put(Action.MONTHLY_COST_CARD_COLLAPSED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.MONTHLY_COST_CARD_EXPANDED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.DESCRIPTION_CARD_COLLAPSED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.DESCRIPTION_CARD_EXPANDED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.NEIGHBOURHOOD_CARD_COLLAPSED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.NEIGHBOURHOOD_CARD_EXPANDED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.SCHOOLS_CARD_COLLAPSED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.SCHOOLS_CARD_EXPANDED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.LDP_SIMILAR_HOMES_CARD_CLICK,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.SIMILAR_HOMES_COLLAPSED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.SIMILAR_HOMES_EXPANDED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.PROPERTY_HISTORY_CARD_COLLAPSED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.PROPERTY_HISTORY_CARD_EXPANDED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.PROPERTY_HISTORY_PRICE_COLLAPSED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.PROPERTY_HISTORY_PRICE_EXPANDED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.PROPERTY_HISTORY_TAX_COLLAPSED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.PROPERTY_HISTORY_TAX_EXPANDED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.PROPERTY_HISTORY_TAX_INFO_COLLAPSED,
						(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.PROPERTY_HISTORY_TAX_INFO_EXPANDED,
						(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.TAX_HISTORY_CARD_COLLAPSED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.TAX_HISTORY_CARD_EXPANDED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.PRICE_HISTORY_CARD_COLLAPSED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.PRICE_HISTORY_CARD_EXPANDED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		// The commute calculator modes, with and without traffic, each send the same four-part
		// click. The mode is expected in the click action, since the handlers are otherwise
		// identical.
		eventHandlers.put(Action.COMMUTE_CALC_DRIVING,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.COMMUTE_CALC_TRANSIT,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.COMMUTE_CALC_WALKING,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.COMMUTE_CALC_BICYCLING,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.COMMUTE_CALC_DRIVING_WITH_TRAFFIC,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.COMMUTE_CALC_TRANSIT_WITH_TRAFFIC,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.COMMUTE_CALC_WALKING_WITH_TRAFFIC,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.COMMUTE_CALC_BICYCLING_WITH_TRAFFIC,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						"ldp", event.getPosition(), event.getClickAction(), event.getFlutterExperience()));
		// Adds no event-specific extras: the event name alone records that monthly cost was
		// calculated.
		eventHandlers.put(Action.LDP_EDIT_MORTGAGE_RATES_ONCE, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("calculateMonthlyCost");
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// The page name is built only when a current view exists. A missing property status falls
		// back to the for-sale section. If either the section or the mapped page type comes back
		// null, pageName stays null and trackPage receives null.
		eventHandlers.put(Action.SRP_LOAD, (event, analytics) -> {
			String siteSection = null;
			String pageType = null;
			String pageName = null;

			if (event.getCurrentView() != null) {
				if (event.getSearchPropertyStatus() != null) {
					// The status enum's name() is normalised rather than its toString, so the enum
					// constant's identifier decides the section text.
					siteSection = LegacyStringKeyConverters.normalizeSiteSection(event.getSearchPropertyStatus().name());
				} else {
					siteSection = SiteSection.FOR_SALE.getSiteSection();
				}

				// The view is converted through mapPageType, so the tracked page type depends on
				// that mapping and not on the view's raw toString.
				pageType = LegacyStringKeyConverters.mapPageType(event.getCurrentView().toString());
				if (siteSection != null && pageType != null) {
					pageName = siteSection +
							":" +
							pageType;
				}
			}

			EventBuilder eb = analytics.trackPage(pageName);
			eb.addSuperProperties();
			// pageType reuses the local value computed above, which stays null without a current
			// view.
			eb.addExtra("pageType", pageType);
			// The search id is sent as given, unlike LDP_LOAD, which reformats it through
			// getListViewValue.
			eb.addExtra("searchId", event.getSearchId());

			eb.addExtra("searchType", LegacyStringKeyConverters.normalizeSearchType(event.getSearchMethod()));

			eb.addExtra("srpMapOverlay", event.getSrpMapOverlay());

			// Appending "" turns the count into its decimal text, so 12 is sent as "12". A null
			// count sends null rather than the text "null".
			eb.addExtra("hiddenListingCount", event.getCount() != null ? event.getCount() + "" : null);
			eb.setPageExtras(event.getTrackingParams());
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;

		});

		// getCurrentView() must be non-null here because toString is called on it. A null view
		// throws NullPointerException, which initializeObserving catches, so the event is dropped.
		eventHandlers.put(Action.TAP_FILTER,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						LegacyStringKeyConverters.mapPageType(event.getCurrentView().toString()), event.getPosition(),
						event.getClickAction(), event.getFlutterExperience()));

		// REORDER_FILTER and SRP_TAP_SORT read the page type straight from the event. TAP_FILTER
		// and STREET_PEEK_CAMERA_ICON_TAP derive it from the current view instead.
		eventHandlers.put(Action.REORDER_FILTER,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(), event.getPageType(),
						event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.SRP_TAP_SORT,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(), event.getPageType(),
						event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.STREET_PEEK_CAMERA_ICON_TAP,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						LegacyStringKeyConverters.mapPageType(event.getCurrentView().toString()), event.getPosition(),
						event.getClickAction(), event.getFlutterExperience()));

		// Everything that names the page is fixed. PropertyStatus.for_sale.name() is the
		// identifier "for_sale", so the page name is always "for_sale:bdp" and listingClickSource
		// is always "ldp".
		eventHandlers.put(Action.BDP_LOAD, (event, analytics) -> {
			String siteSection = PropertyStatus.for_sale.name();

			String listingClickSource = "ldp";
			String pageType = "bdp";

			EventBuilder eb = analytics.trackPage(
					siteSection + ":" + pageType);


			eb.addExtra("listingClickSource", listingClickSource);
			eb.addExtra("searchId", event.getSearchId());
			eb.addExtra("pageType", pageType);
			eb.addExtra("siteSection", siteSection);
			eb.addSuperProperties();
			eb.setPageExtras(event.getTrackingParams());
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// Each of six rank builders runs over the same realty list, and a non-empty result becomes
		// its own extra. The generic listing ranks are computed only when all six come back empty.
		eventHandlers.put(Action.SRP_IMPRESSION, (event, analytics) -> {
								List<RealtyEntity> realtyEntityList = event.getRealtyEntityList();
								EventBuilder eb = analytics.trackEvent("srpImpression");
			eb.markPersistent();
			eb.addSuperProperties();
			String channel;

			// Every builder must return a non-null string, since isEmpty is called on each result.
			// A null would throw and the event would be dropped by the catch in
			// initializeObserving.
			String communityBasic = TrackingValueUtil.buildNonShowcaseCommunityRanks(realtyEntityList);
			String listingBasic = TrackingValueUtil.buildRentMlsRanks(realtyEntityList);
			String listingBasicOo = TrackingValueUtil.buildSaleRanks(realtyEntityList);
			String communityShowcase = TrackingValueUtil.buildShowcaseCommunityRanks(realtyEntityList);
			String listingAdvantage = TrackingValueUtil.buildListingOwnerLeadRanks(realtyEntityList);
			String planShowcase = TrackingValueUtil.buildPlanRanks(realtyEntityList);

			if (!communityBasic.isEmpty()) {
				eb.addExtra("communityIdBasic", communityBasic);
			}
			if (!listingBasic.isEmpty()) {
				eb.addExtra("listingIdBasic", listingBasic);
			}
			if (!listingBasicOo.isEmpty()) {
				eb.addExtra("listingIdBasicoo", listingBasicOo);
			}
			if (!communityShowcase.isEmpty()) {
				eb.addExtra("communityIdShowcase", communityShowcase);
			}
			if (!listingAdvantage.isEmpty()) {
				eb.addExtra("listingIdAdvantage", listingAdvantage);
			}
			if (!planShowcase.isEmpty()) {
				eb.addExtra("planIdShowcase", planShowcase);
			}
			// listingIdDefault is a fallback. If, for example, only the sale ranks are non-empty,
			// listingIdBasicoo is sent and buildListingRanks is never called. Only when all six
			// strings are empty does the generic builder run, and even then its result is added
			// only if it is non-empty.
			if (communityBasic.isEmpty() &&
					listingBasic.isEmpty() &&
					listingBasicOo.isEmpty() &&
					communityShowcase.isEmpty() &&
					listingAdvantage.isEmpty() &&
					planShowcase.isEmpty()) {

				channel = TrackingValueUtil.buildListingRanks(realtyEntityList);

				if (!channel.isEmpty()) {
					eb.addExtra("listingIdDefault", channel);
				}
			}
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// Reports one mini card. Every id extra is filled, with "unknown" standing in for any
		// missing value, so the extras are never null.
		eventHandlers.put(Action.SRP_MINI_CARD_IMPRESSION, (event, analytics) -> {
			String listingId;
			String mprId;
			String planId;
			String communityId;
			String productType;
			String specId;
			// The realty entity must be non-null, because its fields are read directly a few lines
			// below.
			RealtyEntity realtyEntity = event.getRealtyEntity();
			EventBuilder eb = analytics.trackEvent("srpMiniCardImpression");
			eb.markPersistent();
			eb.addSuperProperties();
			// joinProducts must return a non-null string, since isEmpty is called on it when
			// productType is added below.
			productType = TrackingValueUtil.joinProducts(realtyEntity);
			listingId = realtyEntity.listing_id != null ? realtyEntity.listing_id : "unknown";
			mprId = event.getMprId() != null ? event.getMprId() : "unknown";
			planId = realtyEntity.plan_id != null ? realtyEntity.plan_id : "unknown";
			// Appending "" converts the community id to text, so a community id of 123 is sent as
			// "123".
			communityId = realtyEntity.community_id != null ? realtyEntity.community_id + "" : "unknown";
			specId = realtyEntity.getNewPlanSpecId() != null ? realtyEntity.getNewPlanSpecId() : "unknown";
			eb.addExtra("listingId", listingId);
			eb.addExtra("mprId", mprId);
			eb.addExtra("planId", planId);
			eb.addExtra("communityId", communityId);
			// An empty product join is reported as "unknown", matching the other missing-id
			// defaults.
			eb.addExtra("productType", productType.isEmpty() ? "unknown" : productType);
			eb.addExtra("specId", specId);
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// splitSourcesByLength must return an array of at least two elements. Indexes 0 and 1 are
		// read unconditionally, and a shorter array throws ArrayIndexOutOfBoundsException, so the
		// event is dropped.
		eventHandlers.put(Action.REFINED_SEARCH_PERFORMED, (event, analytics) -> {
			String[] sources = TrackingValueUtil.splitSourcesByLength(event.getSearchFilter());
			String filterOne = sources[0];
			String filterTwo = sources[1];
			// The event name "refinedSearch" is on the whitelist, so the Adobe callback answers
			// true for it.
			EventBuilder eb = analytics.trackEvent("refinedSearch");
			// The page-type part comes from the current view, so this handler also needs a
			// non-null current view.
			eb.addExtra("linkName",
					TrackingValueUtil.joinFourParts(
							event.getSiteSection(),
							LegacyStringKeyConverters.mapPageType(event.getCurrentView().toString()),
							event.getPosition(),
							event.getClickAction()));

			eb.addExtra("searchFilterOne", filterOne);
			eb.addExtra("searchFilterTwo", filterTwo);
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.EMAIL_LEAD_MODAL_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");

			// Plain string concatenation: a site section of "for_sale" gives
			// "for_sale:email_lead", and a null section gives "null:email_lead".
			eb.addExtra("modalName", event.getSiteSection() + ":" + "email_lead");
			eb.addExtra("modalTrigger",
					LegacyStringKeyConverters.normalizeLinkName(event.getModalTrigger(), event.getSiteSection()));

			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			// opcityRental is attached only when present, so events without it carry no such key.
			if(event.getOpcityRental() != null) {
				eb.addExtra("opcityRental", event.getOpcityRental());
			}
			return eb;
		});

		// Builds linkName from the modal trigger rather than a link name or click action,
		// normalised against the site section.
		eventHandlers.put(Action.MODULAR_LEAD_FORM_CTA, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					LegacyStringKeyConverters.normalizeLinkName(event.getModalTrigger(), event.getSiteSection()));
			eb.addSuperProperties();
			eb.markPersistent();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			if(event.getOpcityRental() != null) {
				eb.addExtra("opcityRental", event.getOpcityRental());
			}
			return eb;
		});

		eventHandlers.put(Action.LDP_LEAD_CTA_TEXT, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			// Uses the link type, not the modal trigger, as the input to normalizeLinkName.
			eb.addExtra("linkName", LegacyStringKeyConverters.normalizeLinkName(event.getLinkType(),
					event.getSiteSection()));
			eb.addSuperProperties();
			eb.markPersistent();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.TEXT_LEAD_MODAL_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");

			eb.addExtra("modalName", event.getSiteSection() + ":" + "text_lead");
			eb.addExtra("modalTrigger",
					LegacyStringKeyConverters.normalizeLinkName(event.getModalTrigger(), event.getSiteSection()));

			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// Records a text lead. Its event name is on the whitelist. The same brand-prefixed string
		// is used for both textLeads and linkName.
		eventHandlers.put(Action.LEAD_TEXT, (event, analytics) -> {
			// Reads the brand experience from the super properties, so super properties must be
			// set first. The cast throws ClassCastException if the stored value is not a String. A
			// missing value becomes the text "null" in the strings below.
			String brandExperience = (String) analytics.getSuperProperties().get("brandExperience");
			String contactType = event.getContactType();
			// The colon is added only with the contact type. With site section "for_sale", source
			// location "top" and contact type "agent", leadPlacement is "for_sale:top:agent"; with
			// no contact type it is "for_sale:top".
			String contactPerson = contactType != null ?
					":" + contactType :
					"";

			EventBuilder eb = analytics.trackEvent("forSaleCobrokeTextLead");
			// Built as brand, "ldp", the leads description, the text description and the site
			// section, all joined by colons. linkName below repeats exactly the same
			// concatenation.
			eb.addExtra("textLeads",
					brandExperience +
							":" + "ldp" +
							":" + BrandExperience.LEADS.getDescription() +
							":" + BrandExperience.TEXT.getDescription() +
							":" + event.getSiteSection());

			eb.addExtra("leadPlacement",
					event.getSiteSection() +
							":" + event.getSourceLocation() +
							contactPerson);
			eb.addExtra("linkName",
					brandExperience +
							":" + "ldp" +
							":" + BrandExperience.LEADS.getDescription() +
							":" + BrandExperience.TEXT.getDescription() +
							":" + event.getSiteSection());
			eb.setPageExtras(event.getTrackingParams());
			eb.addSuperProperties();
			eb.markPersistent();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			// The test-mode flag is attached only when the event carries one.
			if (event.getInTestMode() != null) {
				eb.addExtra("in_test_mode", event.getInTestMode());
			}
			return eb;
		});

		// Records an email lead under the event name the caller supplies. The composite placement
		// string lands in exactly one of three extras, chosen by site section.
		eventHandlers.put(Action.LEAD_EMAIL, (event, analytics) -> {
			String brandExperience = (String) analytics.getSuperProperties().get("brandExperience");

			// Starts with brand, the leads description, the site section and the normalised
			// listing type. One more suffix is appended below.
			String leadPlacement = brandExperience + ":" +
					BrandExperience.LEADS.getDescription() + ":" +
					event.getSiteSection() + ":" +
					LegacyStringKeyConverters.normalizeCoBroke(event.getLeadListingType());

			// getLeadFlow() is null-checked before equals, so a missing flow takes the else
			// branch. With a MAL flow, the MAL description and the MAL position are appended;
			// otherwise the normalised source location is appended.
			if (event.getLeadFlow() != null && event.getLeadFlow().equals(BrandExperience.MAL.getDescription())) {
				leadPlacement = leadPlacement + ":" +
						BrandExperience.MAL.getDescription() + ":" +
						event.getMalPostion();
			} else {
				leadPlacement = leadPlacement + ":" + LegacyStringKeyConverters.normalizeLinkName(event.getSourceLocation(),
						event.getSiteSection());
			}

			String forSaleLeads = null;
			String rentalLeads = null;
			String notForSaleLeads = null;

			// The comparisons call equals on the constants, so a null site section is safe and
			// lands in notForSaleLeads. Exactly one of the three variables ends up non-null.
			if (SiteSection.FOR_SALE.getSiteSection().equals(event.getSiteSection())) {
				forSaleLeads = leadPlacement;
			} else if (SiteSection.FOR_RENT.getSiteSection().equals(event.getSiteSection())) {
				rentalLeads = leadPlacement;
			} else {
				notForSaleLeads = leadPlacement;
			}

			// The event name comes from the event. It counts as whitelisted only if it equals one
			// of the lead names registered in the static block.
			EventBuilder eb = analytics.trackEvent(event.getLeadEvent());

			eb.addExtra("forSaleLeads", forSaleLeads);
			eb.addExtra("rentalLeads", rentalLeads);
			eb.addExtra("notForSaleLeads", notForSaleLeads);
			// This leadPlacement extra is only the normalised source location, not the composite
			// string built above.
			eb.addExtra("leadPlacement", LegacyStringKeyConverters.normalizeLinkName(event.getSourceLocation(),
					event.getSiteSection()));

			eb.addExtra("creditScore", event.getCreditScore());
			eb.addExtra("leadAttribute", event.getVeteransLead());
			// The move-in date is sent in the form formatDate produces, not as the raw value.
			eb.addExtra("moveInDate",
					LegacyStringKeyConverters.formatDate(event.getMoveInDate()));
			eb.addExtra("leadFlow", event.getLeadFlow());
			eb.addExtra("linkName", event.getLinkName());

			eb.setPageExtras(event.getTrackingParams());
			eb.markPersistent();
			eb.addSuperProperties();

			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			if(event.getOpcityRental() != null) {
				eb.addExtra("opcityRental", event.getOpcityRental());
			}
			if (event.getInTestMode() != null) {
				eb.addExtra("in_test_mode", event.getInTestMode());
			}
			return eb;
		});

		// Records a phone lead under the caller-supplied event name. phoneLeads and linkName carry
		// the same brand, leads, phone and site section string.
		eventHandlers.put(Action.LEAD_PHONE, (event, analytics) -> {
			String brandExperience = (String) analytics.getSuperProperties().get("brandExperience");

			EventBuilder eb = analytics.trackEvent(event.getLeadEvent());
			eb.addExtra("phoneLeads",
					brandExperience +
							":" + BrandExperience.LEADS.getDescription() +
							":" + BrandExperience.PHONE.getDescription() +
							":" + event.getSiteSection());

			eb.addExtra("leadPlacement", LegacyStringKeyConverters.normalizeLinkName(event.getSourceLocation(),
					event.getSiteSection()));

			eb.addExtra("linkName",
					brandExperience +
							":" + BrandExperience.LEADS.getDescription() +
							":" + BrandExperience.PHONE.getDescription() +
							":" + event.getSiteSection());

			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			if(event.getOpcityRental() != null) {
				eb.addExtra("opcityRental", event.getOpcityRental());
			}
			return eb;
		});

		// savePlacement joins site section, page type, position and save item through
		// joinTrackingKey. saveItem is also sent on its own.
		eventHandlers.put(Action.SRP_SAVE_LISTING, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("savedItem");
			eb.addExtra("savePlacement",
					LegacyStringKeyConverters.joinTrackingKey(event.getSiteSection(), event.getPageType(),
							event.getPosition(), event.getSaveItem()));

			eb.addExtra("saveItem", event.getSaveItem());
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.SRP_SAVE_LISTING_CLICK,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackEvent("click");

					eb.addExtra("linkName",
							event.getLinkName());

					eb.markPersistent();
					eb.addSuperProperties();
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		// The raw toString of the current view becomes the page-type part here, without
		// mapPageType, so a null current view throws and the event is dropped.
		eventHandlers.put(Action.LDP_SAVE_LISTING, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("savedItem");
			eb.addExtra("savePlacement",
					LegacyStringKeyConverters.joinTrackingKey(event.getSiteSection(),
							event.getCurrentView().toString(), event.getPosition(), event.getSaveItem()));
			eb.addExtra("saveItem", event.getSaveItem());
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.LDP_SAVE_LISTING_CLICK,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackEvent("click");

					eb.addExtra("linkName",
							event.getLinkName());

					eb.markPersistent();
					eb.addSuperProperties();
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		// SIMILAR_HOMES_FAVORITE_CLICK and SAVE_SEARCH reuse the LDP save shape, with the view's
		// raw toString as the page part.
		eventHandlers.put(Action.SIMILAR_HOMES_FAVORITE_CLICK,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackEvent("savedItem");
					eb.addExtra("savePlacement",
							LegacyStringKeyConverters.joinTrackingKey(event.getSiteSection(),
									event.getCurrentView().toString(), event.getPosition(), event.getSaveItem()));
					eb.addExtra("saveItem", event.getSaveItem());
					eb.markPersistent();
					eb.addSuperProperties();
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		eventHandlers.put(Action.SAVE_SEARCH, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("savedItem");
			eb.addExtra("savePlacement",
					LegacyStringKeyConverters.joinTrackingKey(event.getSiteSection(),
							event.getCurrentView().toString(), event.getPosition(), event.getSaveItem()));
			eb.addExtra("saveItem", event.getSaveItem());
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// sharePlacement maps the current view through mapPageType. A missing listing id is sent
		// as "unknown", while a missing mpr id is passed through as it is.
		eventHandlers.put(Action.SELECT_SHARE_TARGET, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("share");
			eb.addExtra("sharePlacement",
					LegacyStringKeyConverters.joinTrackingKey(event.getSiteSection(),
							LegacyStringKeyConverters.mapPageType(event.getCurrentView().toString()),
									event.getPosition(), event.getClickAction()));
			eb.addExtra("modalName",
					event.getModalName());
			eb.addExtra("modalTrigger",
					event.getModalTrigger());
			eb.addExtra("shareType", event.getShareType());
			eb.addExtra("shareMethod", event.getShareMethod());
			eb.addExtra("mprId", event.getMprId());
			String id = event.getListingID() == null ? "unknown" : event.getListingID();
			eb.addExtra("listingId", id);
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.SELECT_SHARE_TARGET_CANCEL,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackEvent("click");

					eb.addExtra("linkName",
							event.getLinkName());

					eb.markPersistent();
					eb.addSuperProperties();
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		eventHandlers.put(Action.SHARE_LISTING_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");

			eb.addExtra("modalName",
					event.getModalName());
			eb.addExtra("modalTrigger",
					event.getModalTrigger());

			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// Records an app launch, including notification opt-in state, agent assignment, launch URL
		// and traffic source.
		eventHandlers.put(Action.APP_LAUNCH, (event, analytics) -> {
			// Stored in the static field before the builder is made, so the referrer extra and the
			// referrer callback given to the Segment dispatcher report the same value until the
			// next launch.
			referrer = event.getOriginalReferrer();
			String motivatedSource;
			// For a Braze source, null replaces the referrer id when the campaign is resolved. A
			// null source type fails the first test and takes the else branch, which passes the
			// referrer id.
			if(event.getSourceType() != null && event.getSourceType().equals(NotificationSourceType.BRAZE.getSourceType())) {
				motivatedSource = TrackingValueUtil.resolveSource(null, event.getSource(), event.getSourceType(), event.getSubSourceType());
			} else {
				motivatedSource = TrackingValueUtil.resolveSource(event.getReferrerId(), event.getSource(), event.getSourceType(), event.getSubSourceType());
			}

			EventBuilder eb = analytics.trackEvent("appLaunch");

			eb.addExtra("notificationOptInStatus", event.getNotificationOptInStatus());
			eb.addExtra("notificationOptInDetail", event.getNotificationOptInDetail());
			eb.addExtra("notificationOptInFrequency", event.getNotificationOptInFrequency());

			eb.addExtra("agentConnectedFlag", event.getConnectedAgentFlag());
			eb.addExtra("assignmentId", event.getAgentAssignmentId());
			eb.addExtra("appLaunchUrl", event.getAppLaunchUrl());
			eb.addExtra("referrer", referrer);
			eb.addExtra("gclid", event.getGclId());
			eb.addExtra("campaign", motivatedSource);
			// Both source fields go through normalizeNotificationSource before sending, while the
			// campaign above uses them unnormalised.
			eb.addExtra("trafficSourceType", LegacyStringKeyConverters.normalizeNotificationSource(event.getSourceType()));
			eb.addExtra("trafficSubSourceType", LegacyStringKeyConverters.normalizeNotificationSource(event.getSubSourceType()));
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// linkName is set only when both parts exist. Source location "menu" with source type
		// "email" gives "menu:email"; if either is null, linkName is null.
		eventHandlers.put(Action.SIGN_IN, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("signIn");
			eb.addExtra("linkName", (event.getSourceLocation() != null) && (event.getSourceType() != null) ? event.getSourceLocation() + ":" + event.getSourceType() : null);
			eb.addExtra("registrationType", event.getSourceType());
			eb.addExtra("emailPref", event.getEmailPreference());
			eb.markPersistent();
			eb.addSuperProperties();

			// The modal extras are added only when present, so a sign-in outside a modal carries
			// neither key.
			if(event.getModalName() != null){
				eb.addExtra("modalName", event.getModalName());
			}
			if(event.getModalTrigger() != null){
				eb.addExtra("modalTrigger", event.getModalTrigger());
			}
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// Identical to SIGN_IN except for the event name "signUp".
		eventHandlers.put(Action.REGISTRATION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("signUp");
			eb.addExtra("linkName", (event.getSourceLocation() != null) && (event.getSourceType() != null) ? event.getSourceLocation() + ":" + event.getSourceType() : null);
			eb.addExtra("registrationType", event.getSourceType());
			eb.addExtra("emailPref", event.getEmailPreference());
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getModalName() != null){
				eb.addExtra("modalName", event.getModalName());
			}
			if(event.getModalTrigger() != null){
				eb.addExtra("modalTrigger", event.getModalTrigger());
			}
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// Like SIGN_IN but without the optional modal extras.
		eventHandlers.put(Action.SOCIAL_REGISTRATION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("socialRegistration");
			eb.addExtra("linkName", (event.getSourceLocation() != null) && (event.getSourceType() != null) ? event.getSourceLocation() + ":" + event.getSourceType() : null);
			eb.addExtra("registrationType", event.getSourceType());
			eb.addExtra("emailPref", event.getEmailPreference());
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// Pairs the source location with the click action rather than the source type; either one
		// being null leaves linkName null.
		eventHandlers.put(Action.SIGN_OUT, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName", (event.getSourceLocation() != null) && (event.getClickAction() != null) ? event.getSourceLocation() + ":" + event.getClickAction() : null);
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.FORGOT_PASSWORD, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName", (event.getSourceLocation() != null) && (event.getClickAction() != null) ? event.getSourceLocation() + ":" + event.getClickAction() : null);
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// The modal name and trigger are sent unnormalised, as the event gives them.
		eventHandlers.put(Action.AUTH_SCREEN_VIEWED, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");
			eb.addExtra("modalName", event.getModalName());
			eb.addExtra("modalTrigger", event.getModalTrigger());
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// The modal extras are optional, as in SIGN_IN, while linkName is sent even when null.
		eventHandlers.put(Action.AUTH_CANCEL, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName", event.getLinkName());
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getModalName() != null) {
				eb.addExtra("modalName", event.getModalName());
			}
			if(event.getModalTrigger() != null) {
				eb.addExtra("modalTrigger", event.getModalTrigger());
			}
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// The page name is fixed, and the page type and site section extras come from the event.
		eventHandlers.put(Action.SETTINGS_PAGE_LOAD, (event, analytics) -> {
			EventBuilder eb = analytics.trackPage("settings:landing");

			eb.addExtra("pageType", event.getPageType());
			eb.addExtra("siteSection", event.getSiteSection());
			eb.addSuperProperties();
			eb.setPageExtras(event.getTrackingParams());
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.NOTIFICATION_SETTINGS_PAGE_LOAD, (event, analytics) -> {
			EventBuilder eb = analytics.trackPage("settings:notifications");
			eb.addExtra("pageType", event.getPageType());
			eb.addExtra("siteSection", event.getSiteSection());
			eb.addSuperProperties();
			eb.setPageExtras(event.getTrackingParams());
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// The linkName is derived from the Action constant's own name(), so renaming this enum
		// constant changes the tracked value. The settings toggles below all follow this pattern.
		eventHandlers.put(Action.NOTIF_SETTINGS_FREQ_DISABLED, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					LegacyStringKeyConverters.normalizeSettingsLinkName(event.getAction().name()));
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.NOTIF_SETTINGS_FREQ_IMMEDIATE, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					LegacyStringKeyConverters.normalizeSettingsLinkName(event.getAction().name()));
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.SETTINGS_PRIVACY_DATA_OPT_OUT_ON, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					LegacyStringKeyConverters.normalizeSettingsLinkName(event.getAction().name()));
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.SETTINGS_PRIVACY_DATA_OPT_OUT_OFF, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					LegacyStringKeyConverters.normalizeSettingsLinkName(event.getAction().name()));
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.SETTINGS_DO_NOT_SELL_OPT_OUT_ON, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					LegacyStringKeyConverters.normalizeSettingsLinkName(event.getAction().name()));
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.SETTINGS_DO_NOT_SELL_OPT_OUT_OFF, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					LegacyStringKeyConverters.normalizeSettingsLinkName(event.getAction().name()));
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.NOTIF_SETTINGS_FREQ_ONCE_A_DAY, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					LegacyStringKeyConverters.normalizeSettingsLinkName(event.getAction().name()));
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// The modal name is the site section plus ":do_not_sell"; a null section yields
		// "null:do_not_sell".
		eventHandlers.put(Action.SETTINGS_DO_NOT_SELL_MODAL_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");
			eb.addExtra("modalName", event.getSiteSection() + ":" + "do_not_sell");
			eb.addExtra("modalTrigger", event.getModalTrigger());
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// This modal impression adds no flutter extra.
		eventHandlers.put(Action.SAVED_LISTINGS_GO_TO_PROPERTY_NOTES_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");
			eb.addExtra("modalName", event.getModalName());
			eb.addExtra("modalTrigger", event.getModalTrigger());
			eb.markPersistent();
			eb.addSuperProperties();
			return eb;
		});

		// The linkName is a fixed literal and takes nothing from the event.
		eventHandlers.put(Action.NOTIF_SCREEN_SETTINGS_CLICK, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName", "my_acct:notifications:top_right:settings");
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.EMAIL_SETTINGS_TOGGLE, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					LegacyStringKeyConverters.normalizeSettingsLinkName(event.getAction().name()));
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// Both pageType and siteSection carry the event's site section value.
		eventHandlers.put(Action.NOTIF_SCREEN_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackPage("my_acct:notifications");
			eb.addExtra("pageType", event.getSiteSection());
			eb.addExtra("siteSection", event.getSiteSection());
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// Uses the five-argument overload: site section, page type and click action, with no
		// position part.
		eventHandlers.put(Action.SMART_NOTIFICATION_SEARCH_ITEM_CLICK,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(), event.getPageType(),
						event.getClickAction(), event.getFlutterExperience()));

		// Carries the same three opt-in fields as APP_LAUNCH under its own event name.
		eventHandlers.put(Action.IPA_NOTIFICATION_PING_RECEIVED, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("ipaNotificationPingReceived");

			eb.addExtra("notificationOptInStatus", event.getNotificationOptInStatus());
			eb.addExtra("notificationOptInDetail", event.getNotificationOptInDetail());
			eb.addExtra("notificationOptInFrequency", event.getNotificationOptInFrequency());

			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.NOTIFICATION_RECEIVED, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("notificationReceived");

			eb.addExtra("notificationType", event.getSourceType());
			eb.addExtra("notificationSubType", event.getSubSourceType());
			// Converts the count as SRP_LOAD does: a number becomes its decimal text and null
			// stays null. The two notification handlers below repeat this.
			eb.addExtra("notificationCount",
					event.getCount() != null ? event.getCount() + "" : null);

			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.NOTIFICATION_DISPLAYED, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("notificationDisplayed");

			eb.addExtra("notificationType", event.getSourceType());
			eb.addExtra("notificationSubType", event.getSubSourceType());
			eb.addExtra("notificationCount",
					event.getCount() != null ? event.getCount() + "" : null);

			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.NOTIFICATION_CARD_SELECTED, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("notificationCardSelected");

			eb.addExtra("notificationType", event.getSourceType());
			eb.addExtra("notificationSubType", event.getSubSourceType());
			eb.addExtra("notificationCount",
					event.getCount() != null ? event.getCount() + "" : null);

			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// Page type and site section both use the my-account section constant instead of event
		// values.
		eventHandlers.put(Action.HIDDEN_LISTINGS_SCREEN_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackPage("my_acct:hidden_listings");

			eb.addExtra("pageType", SiteSection.MY_ACCOUNT.getSiteSection());
			eb.addExtra("siteSection", SiteSection.MY_ACCOUNT.getSiteSection());

			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// The literal first part already holds section and page, so the three-part linkName reads
		// as section, page, position and click action.
		eventHandlers.put(Action.HIDDEN_LISTINGS_CARD_CLICK,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "my_acct:hidden_listings",
						event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.SRP_UNHIDE_LISTING, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");

			// Requires both the source location and the click action; if either is missing,
			// linkName is null.
			eb.addExtra("linkName",
					(event.getSourceLocation() != null) && (event.getClickAction() != null) ? event.getSourceLocation() + ":" + event.getClickAction() : null);

			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.SAVED_SEARCHES,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackPage("my_acct:saved_searches");
					eb.addExtra("pageType", event.getPageType());
					eb.addExtra("siteSection", event.getSiteSection());

					eb.addSuperProperties();
					eb.setPageExtras(event.getTrackingParams());
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		// The saved and recommended search clicks and deletes all derive linkName from the source
		// location through getSavedSearchLinkName. Which of the four actions fired is not recorded
		// separately.
		eventHandlers.put(Action.SAVED_SEARCH_CLICK,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackEvent("click");

					eb.addExtra("linkName",
							LegacyStringKeyConverters.getSavedSearchLinkName(event.getSourceLocation()));

					eb.markPersistent();
					eb.addSuperProperties();
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		eventHandlers.put(Action.RECOMMENDED_SEARCH_CLICK,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackEvent("click");

					eb.addExtra("linkName",
							LegacyStringKeyConverters.getSavedSearchLinkName(event.getSourceLocation()));

					eb.markPersistent();
					eb.addSuperProperties();
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		eventHandlers.put(Action.DELETE_SAVED_SEARCH,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackEvent("click");

					eb.addExtra("linkName",
							LegacyStringKeyConverters.getSavedSearchLinkName(event.getSourceLocation()));

					eb.markPersistent();
					eb.addSuperProperties();
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		eventHandlers.put(Action.DELETE_RECOMMENDED_SEARCH,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackEvent("click");

					eb.addExtra("linkName",
							LegacyStringKeyConverters.getSavedSearchLinkName(event.getSourceLocation()));

					eb.markPersistent();
					eb.addSuperProperties();
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		eventHandlers.put(Action.CONTACTED_LISTINGS_SCREEN_IMPRESSION,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackPage("my_acct:contacted_listings");
					eb.addExtra("pageType", SiteSection.MY_ACCOUNT.getSiteSection());
					eb.addExtra("siteSection", SiteSection.MY_ACCOUNT.getSiteSection());
					eb.addSuperProperties();
					eb.setPageExtras(event.getTrackingParams());
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		// The save item, not the click action, fills the last part of the linkName for the
		// contacted, recent listing, recent search and saved listing clicks.
		eventHandlers.put(Action.CONTACTED_LISTINGS_VIEW_LISTING,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "my_acct:contacted_listings",
						event.getPosition(), event.getSaveItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.RECENT_LISTINGS_SCREEN_IMPRESSION,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackPage("my_acct:recent_listings");
					eb.addExtra("pageType", SiteSection.MY_ACCOUNT.getSiteSection());
					eb.addExtra("siteSection", SiteSection.MY_ACCOUNT.getSiteSection());
					eb.addSuperProperties();
					eb.setPageExtras(event.getTrackingParams());
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		eventHandlers.put(Action.RECENT_LISTINGS_CARD_CLICK,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "my_acct:recent_listings",
						event.getPosition(), event.getSaveItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.RECENT_SEARCHES_PAGE_LOAD, (event, analytics) -> {
			EventBuilder eb = analytics.trackPage("my_acct:recent_searches");
			eb.addExtra("pageType", event.getPageType());
			eb.addExtra("siteSection", event.getSiteSection());
			eb.addSuperProperties();
			eb.setPageExtras(event.getTrackingParams());
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.RECENT_SEARCHES_CLICK,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "my_acct:recent_searches",
						event.getPosition(), event.getSaveItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.SAVED_LISTINGS_SCREEN_IMPRESSION,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackPage("my_acct:saved_listings");
					eb.addExtra("pageType", SiteSection.MY_ACCOUNT.getSiteSection());
					eb.addExtra("siteSection", SiteSection.MY_ACCOUNT.getSiteSection());
					eb.addSuperProperties();
					eb.setPageExtras(event.getTrackingParams());
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		eventHandlers.put(Action.SAVED_LISTINGS_CARD_CLICK,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "my_acct:saved_listings",
						event.getPosition(), event.getSaveItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.UNSAVE_LISTING,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "my_acct:saved_listings",
						event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		// The page name is the street-peek section, a colon and the event's page id. Both page
		// extras use the section constant.
		eventHandlers.put(Action.STREET_PEEK_VIEW, (event, analytics) -> {
			EventBuilder eb = analytics.trackPage(SiteSection.STREET_PEEK.getSiteSection() + ":" + event.getPageId());
			eb.addExtra("pageType", SiteSection.STREET_PEEK.getSiteSection());
			eb.addExtra("siteSection", SiteSection.STREET_PEEK.getSiteSection());
			eb.addSuperProperties();
			eb.setPageExtras(event.getTrackingParams());
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.STREET_PEEK_CALIBRATION_VIEW, (event, analytics) -> {
			EventBuilder eb = analytics.trackPage(SiteSection.STREET_PEEK.getSiteSection() + ":" + event.getPageId());
			eb.addExtra("pageType", SiteSection.STREET_PEEK.getSiteSection());
			eb.addExtra("siteSection", SiteSection.STREET_PEEK.getSiteSection());
			eb.addSuperProperties();
			eb.setPageExtras(event.getTrackingParams());
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// The street-peek taps put the page id where other clicks put the page type.
		eventHandlers.put(Action.STREET_PEEK_SETTINGS_TAP,
				(event, analytics) -> sendClickAnalyticEvent(analytics, SiteSection.STREET_PEEK.getSiteSection(),
						event.getPageId(), event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.STREET_PEEK_TAP_ON_CLOSE_BUTTON,
				(event, analytics) -> sendClickAnalyticEvent(analytics, SiteSection.STREET_PEEK.getSiteSection(),
						event.getPageId(), event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		// Takes the site section from the event rather than the sign-snap constant.
		eventHandlers.put(Action.SIGN_SNAP_TAB_TAP,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						event.getPageId(), event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.STREET_PEEK_FILTER_OK,
				(event, analytics) -> sendClickAnalyticEvent(analytics, SiteSection.STREET_PEEK.getSiteSection(),
						event.getPageId(), event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.SIGN_SNAP_CAPTURE_SCREEN_VIEW, (event, analytics) -> {
			EventBuilder eb = analytics.trackPage(SiteSection.SIGN_SNAP.getSiteSection() + ":" + event.getPageId());
			eb.addExtra("pageType", SiteSection.SIGN_SNAP.getSiteSection());
			eb.addExtra("siteSection", SiteSection.SIGN_SNAP.getSiteSection());
			eb.addSuperProperties();
			eb.setPageExtras(event.getTrackingParams());
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.SIGN_SNAP_HELP_SCREEN_VIEW, (event, analytics) -> {
			EventBuilder eb = analytics.trackPage(SiteSection.SIGN_SNAP.getSiteSection() + ":" + event.getPageId());
			eb.addExtra("pageType", SiteSection.SIGN_SNAP.getSiteSection());
			eb.addExtra("siteSection", SiteSection.SIGN_SNAP.getSiteSection());
			eb.addSuperProperties();
			eb.setPageExtras(event.getTrackingParams());
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.SIGN_SNAP_BACK_BUTTON_TAP,
				(event, analytics) -> sendClickAnalyticEvent(analytics, SiteSection.STREET_PEEK.getSiteSection(),
						event.getPageId(), event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.SIGN_SNAP_HELP_ICON_TAP,
				(event, analytics) -> sendClickAnalyticEvent(analytics, SiteSection.SIGN_SNAP.getSiteSection(),
						event.getPageId(), event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.SIGN_SNAP_CAPTURE_BUTTON_TAP,
				(event, analytics) -> sendClickAnalyticEvent(analytics, SiteSection.SIGN_SNAP.getSiteSection(),
						event.getPageId(), event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.STREET_PEEK_TAB_TAP,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						event.getPageId(), event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		// Unlike the click overloads, linkName is concatenated inline here, so nulls appear as
		// "null" text rather than going through TrackingValueUtil.
		eventHandlers.put(Action.SIGN_SNAP_SEARCH_PERFORMED, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("signSnapSearch");
			eb.addExtra("linkName",
					SiteSection.SIGN_SNAP.getSiteSection() + ":" + event.getPosition() + ":" + event.getClickAction());
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// All six match outcomes share the event name "signSnapSearch". They differ only in
		// signSnapMatchType, which is the match result and message joined by a colon.
		eventHandlers.put(Action.SIGN_SNAP_MULTI_MATCH_HIGH_CONFIDENCE, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("signSnapSearch");
			eb.addExtra("signSnapMatchType",
					event.getMatchResult() + ":" + event.getMatchMessage());
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.SIGN_SNAP_MULTI_MATCH_LOW_CONFIDENCE, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("signSnapSearch");
			eb.addExtra("signSnapMatchType",
					event.getMatchResult() + ":" + event.getMatchMessage());
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.SIGN_SNAP_SINGLE_MATCH_HIGH_CONFIDENCE, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("signSnapSearch");
			eb.addExtra("signSnapMatchType",
					event.getMatchResult() + ":" + event.getMatchMessage());
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.SIGN_SNAP_SINGLE_MATCH_LOW_CONFIDENCE, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("signSnapSearch");
			eb.addExtra("signSnapMatchType",
					event.getMatchResult() + ":" + event.getMatchMessage());
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.SIGN_SNAP_NO_MATCH_CANNOT_GET_LOCATION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("signSnapSearch");
			eb.addExtra("signSnapMatchType",
					event.getMatchResult() + ":" + event.getMatchMessage());
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.SIGN_SNAP_NO_MATCH_CANNOT_READ_SIGN, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("signSnapSearch");
			eb.addExtra("signSnapMatchType",
					event.getMatchResult() + ":" + event.getMatchMessage());
			eb.markPersistent();
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// The building-page unit clicks all use the literal "for_sale:bdp" as the first part, then
		// the site section and the click action. The for-rent, sold and off-market variants send
		// the same first part.
		eventHandlers.put(Action.BDP_FOR_SALE_UNITS_SRP_CLICKED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "for_sale:bdp", event.getSiteSection(),
						event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.BDP_FOR_RENT_UNITS_SRP_CLICKED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "for_sale:bdp", event.getSiteSection(),
						event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.BDP_RECENTLY_SOLD_UNITS_SRP_CLICKED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "for_sale:bdp", event.getSiteSection(),
						event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.BDP_OFF_MARKET_UNITS_SRP_CLICKED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "for_sale:bdp", event.getSiteSection(),
						event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.BDP_FOR_SALE_UNITS_LDP_CLICKED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "for_sale:bdp", event.getSiteSection(),
						event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.BDP_FOR_RENT_UNITS_LDP_CLICKED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "for_sale:bdp", event.getSiteSection(),
						event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.BDP_RECENTLY_SOLD_UNITS_LDP_CLICKED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "for_sale:bdp", event.getSiteSection(),
						event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.BDP_OFF_MARKET_UNITS_LDP_CLICKED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "for_sale:bdp", event.getSiteSection(),
						event.getClickAction(), event.getFlutterExperience()));

		// The menu taps use the two-part overload, so linkName holds only position and menu item.
		eventHandlers.put(Action.MENU_TAP_START_NEW_SEARCH,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getPosition(),
						event.getMenuItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.MENU_TAP_FOR_SALE,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getPosition(),
						event.getMenuItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.MENU_TAP_FOR_RENT,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getPosition(),
						event.getMenuItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.MENU_TAP_RECENTLY_SOLD,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getPosition(),
						event.getMenuItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.MENU_TAP_STREET_PEEK_SIGN_SNAP,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getPosition(),
						event.getMenuItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.MENU_TAP_NOTIFICATION,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getPosition(),
						event.getMenuItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.MENU_TAP_SAVED_SEARCHES,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getPosition(),
						event.getMenuItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.MENU_TAP_SAVED_LISTINGS,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getPosition(),
						event.getMenuItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.MENU_TAP_HIDDEN_LISTINGS,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getPosition(),
						event.getMenuItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.MENU_TAP_CONTACTED_LISTINGS,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getPosition(),
						event.getMenuItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.MENU_TAP_RECENT_LISTINGS,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getPosition(),
						event.getMenuItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.CLICKED_RATE_APP,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getPosition(),
						event.getMenuItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.CLICKED_SUBMIT_FEEDBACK,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getPosition(),
						event.getMenuItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.CLICKED_ACCESSIBILITY,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getPosition(),
						event.getMenuItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.CLICKED_LIST_A_RENTAL,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getPosition(),
						event.getMenuItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.CLICKED_SETTINGS,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getPosition(),
						event.getMenuItem(), event.getFlutterExperience()));

		// Like NOTIF_SCREEN_IMPRESSION, this sends the site section as both pageType and
		// siteSection.
		eventHandlers.put(Action.FEED_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackPage("my_acct:updated_feed");

			eb.addExtra("pageType", event.getSiteSection());
			eb.addExtra("siteSection", event.getSiteSection());
			eb.addSuperProperties();
			if(event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.FEED_CARD_CLICK,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackEvent("click");
					// Concatenated inline from site section, mapped view, position and click
					// action, so a null current view throws before anything is tracked.
					eb.addExtra("linkName",
							event.getSiteSection() + ":" + LegacyStringKeyConverters.mapPageType(event.getCurrentView().toString()) +
									":" + event.getPosition() + ":" + event.getClickAction());

					eb.addExtra("cardType", event.getCardType());
					eb.addExtra("resourceType", event.getResourceType());
					eb.addExtra("updateType", event.getUpdateType());

					eb.markPersistent();
					eb.addSuperProperties();
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		eventHandlers.put(Action.FEED_CARD_VIEW_ALL_CLICK,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackEvent("click");
					eb.addExtra("linkName",
							event.getSiteSection() + ":" + LegacyStringKeyConverters.mapPageType(event.getCurrentView().toString()) +
									":" + event.getPosition() + ":" + event.getClickAction());

					eb.addExtra("cardType", event.getCardType());
					eb.addExtra("resourceType", event.getResourceType());
					eb.addExtra("updateType", event.getUpdateType());

					eb.markPersistent();
					eb.addSuperProperties();
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		eventHandlers.put(Action.FEED_NOW_SOLD_CLICK,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackEvent("click");
					// These feed clicks use the event's page type and card type instead of the
					// mapped view and click action.
					eb.addExtra("linkName",
							event.getSiteSection() + ":" + event.getPageType() +
									":" + event.getPosition() + ":" + event.getCardType());

					eb.addExtra("cardType", event.getCardType());
					eb.addExtra("resourceType", event.getResourceType());
					eb.addExtra("updateType", event.getUpdateType());

					eb.markPersistent();
					eb.addSuperProperties();
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		eventHandlers.put(Action.FEED_NOW_PENDING_CONTINGENT,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackEvent("click");
					eb.addExtra("linkName",
							event.getSiteSection() + ":" + event.getPageType() +
									":" + event.getPosition() + ":" + event.getCardType());

					eb.addExtra("cardType", event.getCardType());
					eb.addExtra("resourceType", event.getResourceType());
					eb.addExtra("updateType", event.getUpdateType());

					eb.markPersistent();
					eb.addSuperProperties();
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		eventHandlers.put(Action.FEED_PRICE_REDUCED_LISTING_CLICK,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackEvent("click");
					eb.addExtra("linkName",
							event.getSiteSection() + ":" + event.getPageType() +
									":" + event.getPosition() + ":" + event.getCardType());

					eb.addExtra("cardType", event.getCardType());
					eb.addExtra("resourceType", event.getResourceType());
					eb.addExtra("updateType", event.getUpdateType());

					eb.markPersistent();
					eb.addSuperProperties();
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		eventHandlers.put(Action.FEED_HOME_AROUND_YOU_LISTING_CLICK,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackEvent("click");
					eb.addExtra("linkName",
							event.getSiteSection() + ":" + event.getPageType() +
									":" + event.getPosition() + ":" + event.getCardType());

					eb.addExtra("cardType", event.getCardType());
					eb.addExtra("resourceType", event.getResourceType());
					eb.addExtra("updateType", event.getUpdateType());

					eb.markPersistent();
					eb.addSuperProperties();
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		// Both lead-button clicks derive linkName from the modal trigger, the same way
		// MODULAR_LEAD_FORM_CTA does.
		eventHandlers.put(Action.SRP_LIST_CARD_LEAD_BUTTON_CLICK,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackEvent("click");
					eb.addExtra("linkName",
							LegacyStringKeyConverters.normalizeLinkName(event.getModalTrigger(), event.getSiteSection()));

					eb.markPersistent();
					eb.addSuperProperties();
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		eventHandlers.put(Action.SRP_MAP_CARD_LEAD_BUTTON_CLICK,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackEvent("click");
					eb.addExtra("linkName",
							LegacyStringKeyConverters.normalizeLinkName(event.getModalTrigger(), event.getSiteSection()));

					eb.markPersistent();
					eb.addSuperProperties();
					if(event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});

		// Each call to handleLinkNameOnlyEvent creates a new lambda, but every copy behaves the
		// same way: a click carrying only the event's linkName.
		eventHandlers.put(Action.MY_LISTINGS_OPEN, handleLinkNameOnlyEvent());

		eventHandlers.put(Action.BX_MY_LISTINGS_SAVED_LISTINGS_UNSAVE,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_CONTACTED_LISTINGS_UNSAVE,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_HIDDEN_LISTINGS_UNSAVE,
						handleLinkNameOnlyEvent());

		eventHandlers.put(Action.BX_MY_LISTINGS_SAVED_LISTINGS_VIEW_LISTING,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_CONTACTED_LISTINGS_VIEW_LISTING,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_HIDDEN_LISTINGS_VIEW_LISTING,
						handleLinkNameOnlyEvent());

		eventHandlers.put(Action.BX_MY_LISTINGS_SAVED_LISTINGS_VIEW_LISTING_MAP,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_CONTACTED_LISTINGS_VIEW_LISTING_MAP,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_HIDDEN_LISTINGS_VIEW_LISTING_MAP,
						handleLinkNameOnlyEvent());

		eventHandlers.put(Action.BX_MY_LISTINGS_SAVED_LISTINGS_CONTACT_AGENT,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_CONTACTED_LISTINGS_CONTACT_AGENT,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_HIDDEN_LISTINGS_CONTACT_AGENT,
						handleLinkNameOnlyEvent());

		eventHandlers.put(Action.BX_MY_LISTINGS_SAVED_LISTINGS_MAP_CONTACT_AGENT,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_CONTACTED_LISTINGS_MAP_CONTACT_AGENT,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_HIDDEN_LISTINGS_MAP_CONTACT_AGENT,
						handleLinkNameOnlyEvent());

		eventHandlers.put(Action.BX_MY_LISTINGS_SAVED_LISTINGS_SHARE,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_CONTACTED_LISTINGS_SHARE,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_HIDDEN_LISTINGS_SHARE,
						handleLinkNameOnlyEvent());

		eventHandlers.put(Action.BX_MY_LISTINGS_SAVED_LISTINGS_MAP_SHARE,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_CONTACTED_LISTINGS_MAP_SHARE,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_HIDDEN_LISTINGS_MAP_SHARE,
						handleLinkNameOnlyEvent());

		// The map-screen impressions send fixed page names under the my-account section, with the
		// tracking params as page extras.
		eventHandlers.put(Action.BX_MY_LISTINGS_SAVED_LISTINGS_MAP_SCREEN_IMPRESSION,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackPage("my_acct:saved_listings_map");
					eb.addExtra("pageType", SiteSection.MY_ACCOUNT.getSiteSection());
					eb.addExtra("siteSection", SiteSection.MY_ACCOUNT.getSiteSection());
					eb.addSuperProperties();
					eb.setPageExtras(event.getTrackingParams());
					if (event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}

					return eb;
				});

		eventHandlers.put(Action.BX_MY_LISTINGS_RECENTLY_VIEWED_LISTINGS_MAP_SCREEN_IMPRESSION,
			(event, analytics) -> {
				EventBuilder eb = analytics.trackPage("my_acct:recent_listings_map");
				eb.addExtra("pageType", SiteSection.MY_ACCOUNT.getSiteSection());
				eb.addExtra("siteSection", SiteSection.MY_ACCOUNT.getSiteSection());
				eb.addSuperProperties();
				eb.setPageExtras(event.getTrackingParams());
				if (event.getFlutterExperience() != null) {
					eb.addExtra("flutter", event.getFlutterExperience());
				}

				return eb;
			});

		eventHandlers.put(Action.BX_MY_LISTINGS_CONTACTED_LISTINGS_MAP_SCREEN_IMPRESSION,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackPage("my_acct:contacted_listings_map");
					eb.addExtra("pageType", SiteSection.MY_ACCOUNT.getSiteSection());
					eb.addExtra("siteSection", SiteSection.MY_ACCOUNT.getSiteSection());
					eb.addSuperProperties();
					eb.setPageExtras(event.getTrackingParams());
					if (event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}

					return eb;
				});

		eventHandlers.put(Action.BX_MY_LISTINGS_HIDDEN_LISTINGS_MAP_SCREEN_IMPRESSION,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackPage("my_acct:hidden_listings_map");
					eb.addExtra("pageType", SiteSection.MY_ACCOUNT.getSiteSection());
					eb.addExtra("siteSection", SiteSection.MY_ACCOUNT.getSiteSection());
					eb.addSuperProperties();
					if (event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}

					return eb;
				});

		eventHandlers.put(Action.BX_MY_LISTINGS_SAVED_LISTINGS_GO_TO_SEARCHES,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_CONTACTED_LISTINGS_GO_TO_SEARCHES,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_HIDDEN_LISTINGS_GO_TO_SEARCHES,
						handleLinkNameOnlyEvent());

		eventHandlers.put(Action.BX_MY_LISTINGS_SAVED_SEARCHES_GO_TO_SEARCHES,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_SAVED_FILTER_CLICK,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_CONTACTED_FILTER_CLICK,
						handleLinkNameOnlyEvent());

		eventHandlers.put(Action.BX_MY_LISTINGS_SAVED_FILTER_PENDING_TOOLTIP_SELECTED,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_CONTACTED_FILTER_PENDING_TOOLTIP_SELECTED,
						handleLinkNameOnlyEvent());

		eventHandlers.put(Action.BX_MY_LISTINGS_SAVED_FILTER_CLEAR,
						handleLinkNameOnlyEvent());
		eventHandlers.put(Action.BX_MY_LISTINGS_CONTACTED_FILTER_CLEAR,
						handleLinkNameOnlyEvent());

		eventHandlers.put(Action.BX_MY_LISTINGS_FILTER_SORT_SELECTED,
						handleLinkNameOnlyEvent());

		eventHandlers.put(Action.BX_MY_LISTINGS_FILTER_FILTER_SELECTED,
						handleLinkNameOnlyEvent());

		eventHandlers.put(Action.PHOTO_GALLERY_LIST_TAPPED, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					event.getSiteSection() + ":" + event.getLinkName());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PHOTO_GALLERY_GRID_TAPPED, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					event.getSiteSection() + ":" + event.getLinkName());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PHOTO_GALLERY_LAUNCH, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					event.getSiteSection() + ":" + event.getLinkName());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PHOTO_GALLERY_IMAGE_CLICK, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					event.getSiteSection() + ":" + event.getLinkName());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		// The link name is appended directly after the site section with no colon inserted;
		// PCX_BUTTON_CLICK below inserts one.
		eventHandlers.put(Action.SRP_LIST_PCX_BUTTON_CLICK, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					event.getSiteSection() + event.getLinkName());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			if (event.getOpcityRental() != null) {
				eb.addExtra("opcityRental", event.getOpcityRental());
			}

			return eb;
		});

		eventHandlers.put(Action.LDP_PCX_BUTTON_CLICK, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					event.getSiteSection() + event.getLinkName());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PCX_BUTTON_CLICK, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					event.getSiteSection() + ":" + event.getLinkName());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		// The site section is prepended only when present. Page type "ldp" and link name "x" give
		// "ldp:x", and with section "for_sale" the result is "for_sale:ldp:x".
		eventHandlers.put(Action.PCX_COMPLAIN_BUTTON_CLICK, (event, analytics) -> {
			String linkName = event.getPageType() + ":" + event.getLinkName();
			if (event.getSiteSection() != null) {
				linkName = event.getSiteSection() +
						":" + linkName;
			}

			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName", linkName);

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		// The modal trigger is appended directly to the site section without a separator. The V2
		// impressions below insert a colon.
		eventHandlers.put(Action.SRP_LIST_PCX_MODAL_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");
			eb.addExtra("modalName",
					event.getSiteSection() + ":" + "connect_agent");

			eb.addExtra("modalTrigger", event.getSiteSection() +
					event.getModalTrigger());

			eb.addExtra("agentProfileDetails", event.getAgentProfileDetails());
			eb.addExtra("chatEnabled", event.getChatEnabled());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		// The three V2 impressions differ only in the modal-name suffix and share the colon-joined
		// trigger.
		eventHandlers.put(Action.PCX_V2_PEEK_MODAL_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");
			eb.addExtra("modalName",
					event.getSiteSection() + ":" + "contact_agent");

			eb.addExtra("modalTrigger", event.getSiteSection() + ":" +
					event.getModalTrigger());

			eb.addExtra("agentProfileDetails", event.getAgentProfileDetails());
			eb.addExtra("chatEnabled", event.getChatEnabled());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PCX_V2_HALF_MODAL_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");
			eb.addExtra("modalName",
					event.getSiteSection() + ":" + "connect_agent_half_profile");

			eb.addExtra("modalTrigger", event.getSiteSection() + ":" +
					event.getModalTrigger());

			eb.addExtra("agentProfileDetails", event.getAgentProfileDetails());
			eb.addExtra("chatEnabled", event.getChatEnabled());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PCX_V2_FULL_MODAL_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");
			eb.addExtra("modalName",
					event.getSiteSection() + ":" + "connect_agent_full_profile");

			eb.addExtra("modalTrigger", event.getSiteSection() + ":" +
					event.getModalTrigger());

			eb.addExtra("agentProfileDetails", event.getAgentProfileDetails());
			eb.addExtra("chatEnabled", event.getChatEnabled());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});


		eventHandlers.put(Action.LDP_PCX_MODAL_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");
			eb.addExtra("modalName",
					event.getSiteSection() + ":" + "connect_agent");

			eb.addExtra("modalTrigger", event.getSiteSection() +
					event.getModalTrigger());

			eb.addExtra("agentProfileDetails", event.getAgentProfileDetails());
			eb.addExtra("chatEnabled", event.getChatEnabled());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		// The modal name is the bare "connect_agent", with no section, and the trigger is sent
		// raw.
		eventHandlers.put(Action.MENU_PCX_MODAL_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");
			eb.addExtra("modalName",
					"connect_agent");

			eb.addExtra("modalTrigger", event.getModalTrigger());

			eb.addExtra("agentProfileDetails", event.getAgentProfileDetails());
			eb.addExtra("chatEnabled", event.getChatEnabled());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		// Records an agent connection. connectedAgent also serves as linkName, and the site
		// section is optional in both strings built here.
		eventHandlers.put(Action.PCX_FOR_SALE_CONVERSION_EVENT, (event, analytics) -> {
			// Brand, page type and conversion type joined by colons; the site section is appended
			// only when present.
			String connectedAgent = event.getBrandExperience() +
					":" + event.getPageType() + ":" + event.getConversionType();
			if (event.getSiteSection() != null) {
				connectedAgent = connectedAgent + ":" + event.getSiteSection();
			}
			// With section "for_sale" and link name "top", leadPlacement is "for_sale:top";
			// without a section it is just "top".
			String leadPlacement = event.getSiteSection() != null ? event.getSiteSection() +
					":" + event.getLinkName() : event.getLinkName();

			EventBuilder eb = analytics.trackEvent("forSaleAgentConnection");
			eb.addExtra("connectedAgent", connectedAgent);
			eb.addExtra("linkName", connectedAgent);
			eb.addExtra("leadPlacement", leadPlacement);
			eb.addExtra("advertiserId",
					event.getAgentAssignmentFulFillmentId());
			eb.addExtra("assignmentId",
					event.getAgentAssignmentId());

			eb.setPageExtras(event.getTrackingParams());
			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		// A missing modal name falls back to "connect_agent" and a missing click action to
		// "connect_agent_cta_schedule_tour", so those two parts are never null.
		eventHandlers.put(Action.PCX_SCHEDULE_TOUR,
						(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
				event.getPageType(),
				event.getModalName() != null ? event.getModalName() : "connect_agent",
				event.getClickAction() != null ? event.getClickAction() : "connect_agent_cta_schedule_tour",
				event.getFlutterExperience()));

		// Unlike the conversion event, the site section is appended unconditionally here, so a
		// missing one shows as "null".
		eventHandlers.put(Action.PCX_FOR_SALE_SCHEDULE_TOUR_EVENT, (event, analytics) -> {
			String connectedAgent = event.getBrandExperience() +
					":" + event.getPageType() + ":" + event.getConversionType()
					+ ":" + event.getSiteSection();
			// Site section, page type, the literal "schedule_tour", the booking date value and the
			// click action, joined by colons.
			String linkName = event.getSiteSection() +
					":" + event.getPageType() + ":" +
					"schedule_tour" + ":" + event.getBookingDateCurrentDate()
					+ ":" + event.getClickAction();

			EventBuilder eb = analytics.trackEvent("forSaleAgentConnection");
			eb.addExtra("connectedAgent", connectedAgent);
			eb.addExtra("linkName", linkName);
			// The site section and the link name are joined directly, with no colon.
			eb.addExtra("leadPlacement",
					event.getSiteSection() + event.getLinkName());
			eb.addExtra("advertiserId",
					event.getAgentAssignmentFulFillmentId());
			eb.addExtra("assignmentId",
					event.getAgentAssignmentId());

			eb.setPageExtras(event.getTrackingParams());
			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		// The modal trigger fills the position slot of the four-part linkName.
		eventHandlers.put(Action.PCX_LDP_PRE_REQUEST_TOUR, (event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
				event.getPageType(), event.getModalTrigger(),
				event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.PCX_LDP_PRE_MODAL_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");
			eb.addExtra("modalName", event.getModalName());

			eb.addExtra("modalTrigger", event.getModalTrigger());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.CONNECTED_AGENT_FLAG_EVENT, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("agentConnected");
			eb.addExtra("agentConnectedFlag",
					event.getConnectedAgentFlag());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PCX_ABANDONMENT, (event, analytics) -> {
			// The link name is appended to the site section without a colon when a section exists;
			// without one, the link name is sent alone.
			String linkName = event.getSiteSection() != null ? event.getSiteSection() +
					event.getLinkName() : event.getLinkName();

			EventBuilder eb = analytics.trackEvent("agentConnectionAbandonment");
			eb.addExtra("linkName", linkName);

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PCX_POST_CONNECTED_ABANDONMENT, (event, analytics) -> {
			// The suffix is fixed, so only the site section and the page type vary.
			String linkName = event.getSiteSection() + ":" + event.getPageType() + ":" +
					"schedule_tour" + ":" + "close";

			EventBuilder eb = analytics.trackEvent("agentConnectionAbandonment");
			eb.addExtra("linkName", linkName);

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		// The chat handlers below share one shape: page type plus a fixed suffix, with the site
		// section and a colon prepended only when present.
		eventHandlers.put(Action.PCX_CHAT_ON_MESSAGE_CLICK, (event, analytics) -> {
			String linkName = event.getPageType() + ":" +
					"connect_agent" + ":" + "connect_agent_cta_chat";

			if (event.getSiteSection() != null) {
				linkName = event.getSiteSection() +
						":" + linkName;
			}

			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName", linkName);

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PCX_CHAT_ON_DISMISS_PATT, (event, analytics) -> {
			String linkName = event.getPageType() + ":" +
					"chat" + ":" + "remove_address_treatment_tag";

			if (event.getSiteSection() != null) {
				linkName = event.getSiteSection() +
						":" + linkName;
			}

			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName", linkName);

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PCX_CHAT_ON_SEND_CLICK, (event, analytics) -> {
			String linkName = event.getPageType() + ":" +
					"chat" + ":" + "sent";

			if (event.getSiteSection() != null) {
				linkName = event.getSiteSection() +
						":" + linkName;
			}

			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName", linkName);

			eb.markPersistent();
			eb.addSuperProperties();
			// The share extras are added only when a share type exists. sharePlacement is the site
			// section, the page type and toCardListing of the page type.
			if (event.getShareType() != null) {
				eb.addExtra("shareType", event.getShareType());
				eb.addExtra("sharePlacement", event.getSiteSection() +
						":" + event.getPageType() + ":" +
						LegacyStringKeyConverters.toCardListing(event.getPageType()));
			}
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PCX_CHAT_ON_SHARE_PROPERTY_BUTTON_CLICK, (event, analytics) -> {
			String linkName = event.getPageType() + ":" +
					"chat" + ":" + "add_houses";

			if (event.getSiteSection() != null) {
				linkName = event.getSiteSection() +
						":" + linkName;
			}

			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName", linkName);

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getShareType() != null) {
				eb.addExtra("shareType", event.getShareType());
				eb.addExtra("sharePlacement", event.getSiteSection() +
						":" + event.getPageType() + ":" +
						LegacyStringKeyConverters.toCardListing(event.getPageType()));
			}
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PCX_CHAT_ON_SAVED_PROPERTIES_CLICK, (event, analytics) -> {
			String linkName = event.getPageType() + ":" +
					"chat" + ":" + "add_houses" + ":" + "saved";

			if (event.getSiteSection() != null) {
				linkName = event.getSiteSection() +
						":" + linkName;
			}

			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName", linkName);

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getShareType() != null) {
				eb.addExtra("shareType", event.getShareType());
				eb.addExtra("sharePlacement", event.getSiteSection() +
						":" + event.getPageType() + ":" +
						LegacyStringKeyConverters.toCardListing(event.getPageType()));
			}
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PCX_CHAT_ON_RECENT_PROPERTIES_CLICK, (event, analytics) -> {
			// The link name is sent as it is, with no section or page prefix.
			String linkName = event.getLinkName();

			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName", linkName);

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getShareType() != null) {
				eb.addExtra("shareType", event.getShareType());
				eb.addExtra("sharePlacement", event.getSiteSection() +
						":" + event.getPageType() + ":" +
						LegacyStringKeyConverters.toCardListing(event.getPageType()));
			}
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		// Always sends the share extras, unlike the chat click handlers, which send them only when
		// a share type exists.
		eventHandlers.put(Action.PCX_CHAT_ON_SEND_SHARE, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("share");
			eb.addExtra("pageType", event.getPageType());
			eb.addExtra("siteSection", event.getSiteSection());
			eb.addExtra("shareType", event.getShareType());
			eb.addExtra("sharePlacement", event.getSiteSection() +
					":" + event.getPageType() + ":" +
					LegacyStringKeyConverters.toCardListing(event.getPageType()));

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PCX_CHAT_ON_ABANDONMENT, (event, analytics) -> {
			String linkName;
			String modalTrigger;
			// The trigger gets the exit suffix only when the event has one. Trigger "agent" with
			// page type "ldp" and section "for_sale" gives
			// "for_sale:ldp:agent:connect_agent_cta_chat_exit".
			if (event.getModalTrigger() != null) {
				modalTrigger = event.getModalTrigger() + ":" + "connect_agent_cta_chat_exit";
			} else {
				modalTrigger = ":chat:exit";
			}

			linkName = event.getPageType() + ":" + modalTrigger;

			if (event.getSiteSection() != null) {
				linkName = event.getSiteSection() +
						":" + linkName;
			}

			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName", linkName);

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PCX_SHARE_CLICK, (event, analytics) -> {
			// Null section and page type are skipped together with their colons. Link name "share"
			// with page type "ldp" and no section gives "ldp:share:connect_agent_cta_chat".
			StringBuilder linkNameBuilder = new StringBuilder();
			if (event.getSiteSection() != null) {
				linkNameBuilder.append(event.getSiteSection()).append(":");
			}
			if (event.getPageType() != null) {
				linkNameBuilder.append(event.getPageType()).append(":");
			}
			StringBuilder linkNameBuilderFull = linkNameBuilder.append(event.getLinkName())
					.append(":")
					.append("connect_agent_cta_chat");
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName", linkNameBuilderFull.toString());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PCX_CHAT_VIEW_PHOTO, handleLinkNameOnlyEvent());

		eventHandlers.put(Action.PCX_CHAT_DOWNLOAD_FILE, handleLinkNameOnlyEvent());

		eventHandlers.put(Action.MENU_TAP_ASSIGNED_AGENT,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getPosition(),
						event.getMenuItem(), event.getFlutterExperience()));

		eventHandlers.put(Action.PCX_CHAT_ON_SCREEN_IMPRESSION, (event, analytics) -> {

			// The trigger defaults to "connect_agent", so modalTrigger always has three parts
			// before the optional section prefix.
			String overridenModalTrigger = event.getModalTrigger() != null ? event.getModalTrigger() :
					"connect_agent";
			String modalTrigger = event.getPageType() + ":" +
					overridenModalTrigger + ":" +
					"connect_agent_cta_chat";

			String modalName = event.getSiteSection() != null ? event.getSiteSection() + ":" + "connect_agent_chat" : "connect_agent_chat";
			String fullModalTrigger = event.getSiteSection() != null ? event.getSiteSection() + ":" + modalTrigger : modalTrigger;

			EventBuilder eb = analytics.trackEvent("modalImpression");
			eb.addExtra("modalName", modalName);
			eb.addExtra("modalTrigger", fullModalTrigger);

			eb.addExtra("agentProfileDetails", event.getAgentProfileDetails());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PCX_CHAT_ON_SHARED_PROPERTY_IMPRESSION, (event, analytics) -> {

			// Both strings drop the section prefix when it is null. Note that the page type
			// appears in the trigger only when a section exists.
			String modalName = event.getSiteSection() != null ? event.getSiteSection() + ":" + "chat_add_houses" : "chat_add_houses";
			String modalTrigger = event.getSiteSection() != null ? event.getSiteSection() + ":" +
					event.getPageType() + ":" + "chat:add_houses" : "chat:add_houses";

			EventBuilder eb = analytics.trackEvent("modalImpression");
			eb.addExtra("modalName", modalName);
			eb.addExtra("modalTrigger", modalTrigger);

			eb.addExtra("agentProfileDetails", event.getAgentProfileDetails());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PCX_CHAT_PROPERTY_CARD_CLICKED, (event, analytics) -> {
			String siteSection = event.getSiteSection();
			String pageType = event.getPageType();

			// Joined without null checks, so a missing section or page type appears as "null"
			// text.
			String linkName = siteSection + ":" + pageType +
					":" + "chat:listing_card_tap";

			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName", linkName);

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		// Sends only super properties and the optional flutter extra under the name "identify".
		eventHandlers.put(Action.IDENTIFY, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("identify");

			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		// The four opt-in and opt-out handlers share one body and differ only in event name.
		eventHandlers.put(Action.EMAIL_NOTIFICATION_OPT_IN, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("emailNotificationOptIn");
			eb.addExtra("pageType", event.getPageType());
			eb.addExtra("siteSection", event.getSiteSection());
			eb.addExtra("linkName", event.getLinkName());
			eb.addExtra("notificationOptInFrequency", event.getNotificationOptInFrequency());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.EMAIL_NOTIFICATION_OPT_OUT, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("emailNotificationOptOut");
			eb.addExtra("pageType", event.getPageType());
			eb.addExtra("siteSection", event.getSiteSection());
			eb.addExtra("linkName", event.getLinkName());
			eb.addExtra("notificationOptInFrequency", event.getNotificationOptInFrequency());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PUSH_NOTIFICATION_OPT_IN, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("pushNotificationOptIn");
			eb.addExtra("pageType", event.getPageType());
			eb.addExtra("siteSection", event.getSiteSection());
			eb.addExtra("linkName", event.getLinkName());
			eb.addExtra("notificationOptInFrequency", event.getNotificationOptInFrequency());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.PUSH_NOTIFICATION_OPT_OUT, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("pushNotificationOptOut");
			eb.addExtra("pageType", event.getPageType());
			eb.addExtra("siteSection", event.getSiteSection());
			eb.addExtra("linkName", event.getLinkName());
			eb.addExtra("notificationOptInFrequency", event.getNotificationOptInFrequency());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.SRP_MAP_SEARCH_HERE_BUTTON_CLICK,
						(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
				event.getPageType(),
				event.getPosition(), event.getClickAction(),
				event.getFlutterExperience()));

		eventHandlers.put(Action.GET_DIRECTIONS, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			// linkName is null when the site section is missing, instead of containing "null".
			eb.addExtra("linkName",
					event.getSiteSection() != null ? event.getSiteSection() + ":" + event.getLinkName() : null);

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.AGENT_PROFILE_OR_BROKER_WEBLINK_CLICK,
				(event, analytics) ->
						sendClickAnalyticEvent(analytics, event.getSiteSection(), "ldp", event.getPosition(),
								event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.PHOTO_GALLERY_HERO_IMAGE,
				(event, analytics) ->
						sendClickAnalyticEvent(analytics, event.getSiteSection(), event.getPageType(), event.getPosition(),
						event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.PHOTO_GALLERY_CAT_TAB,
				(event, analytics) ->
						sendClickAnalyticEvent(analytics, event.getSiteSection(), event.getPageType(), event.getPosition(),
						event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.PHOTO_GALLERY_CAT_TAB_INFO_OPEN,
				(event, analytics) ->
						sendClickAnalyticEvent(analytics, event.getSiteSection(), event.getPageType(), event.getPosition(),
						event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.PHOTO_GALLERY_CAT_TAB_INFO_CLOSE,
				(event, analytics) ->
						sendClickAnalyticEvent(analytics, event.getSiteSection(), event.getPageType(), event.getPosition(),
						event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.LDP_ADDITIONAL_INFO_CAT_VIEW_MORE,
				(event, analytics) ->
						sendClickAnalyticEvent(analytics, event.getSiteSection(), event.getPageType(), event.getPosition(),
						event.getClickAction(), event.getFlutterExperience()));

		// The three cashback buttons all normalise the link type against the site section.
		eventHandlers.put(Action.LDP_CASHBACK_CALL_US_BUTTON_CLICK, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					LegacyStringKeyConverters.normalizeLinkName(event.getLinkType(), event.getSiteSection()));

			eb.addSuperProperties();
			eb.markPersistent();

			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.LDP_CASHBACK_LEARN_MORE_BUTTON_CLICK, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					LegacyStringKeyConverters.normalizeLinkName(event.getLinkType(), event.getSiteSection()));

			eb.addSuperProperties();
			eb.markPersistent();

			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.LDP_CASHBACK_TERMS_APPLY_BUTTON_CLICK, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					LegacyStringKeyConverters.normalizeLinkName(event.getLinkType(), event.getSiteSection()));

			eb.addSuperProperties();
			eb.markPersistent();

			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.CASHBACK_MODAL_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");

			eb.addExtra("modalName", event.getSiteSection() + ":" + "cashback");
			eb.addExtra("modalTrigger", event.getModalTrigger());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		// The cashback modal clicks use the literal "for_sale:cashback_details" as their first
		// part.
		eventHandlers.put(Action.CASHBACK_MODAL_SEE_MORE,
				(event, analytics) -> sendClickAnalyticEvent(analytics,
						"for_sale:cashback_details", event.getPosition(),
						event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.CASHBACK_MODAL_SEE_LESS,
				(event, analytics) -> sendClickAnalyticEvent(analytics,
						"for_sale:cashback_details", event.getPosition(),
						event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.CASHBACK_MODAL_CLOSE,
				(event, analytics) -> sendClickAnalyticEvent(analytics,
						"for_sale:cashback_details", event.getPosition(),
						event.getClickAction(), event.getFlutterExperience()));

		// The page name is fixed and no page-type or section extras are added.
		eventHandlers.put(Action.ON_BOARDING_PAGE_LOAD,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackPage("on_boarding:location");
					eb.addSuperProperties();
					if (event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});
		eventHandlers.put(Action.ON_BOARDING_PAGE_FOR_SALE_TAB_CLICK,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "on_boarding:location",
						event.getPosition(),
						event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.ON_BOARDING_PAGE_FOR_RENT_TAB_CLICK,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "on_boarding:location",
						event.getPosition(),
						event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.ON_BOARDING_PAGE_CURRENT_LOCATION_FAB_CLICK,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "on_boarding:location",
						event.getPosition(),
						event.getClickAction(), event.getFlutterExperience()));
		eventHandlers.put(Action.ON_BOARDING_PAGE_COMMUTE_FAB_CLICK,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "on_boarding:location",
						event.getPosition(),
						event.getClickAction(), event.getFlutterExperience()));
		// The first part is the identifier "for_sale" taken from the enum, and the page type is
		// fixed to "ldp".
		eventHandlers.put(Action.ASK_ABOUT_THIS_PROPERTY_CLICK,
				(event, analytics) -> sendClickAnalyticEvent(analytics,
				PropertyStatus.for_sale.name(), "ldp", event.getPosition(),
				event.getClickAction(), event.getFlutterExperience()));

		eventHandlers.put(Action.AFFORDABILITY_FILTER_TOGGLED,
				(event, analytics) -> sendClickAnalyticEvent(analytics, "srp",
						event.getPosition(), event.getClickAction(), event.getFlutterExperience()));

		// getPageName() must be non-null. Its enum name() is lowercased with toLowerCase(), which
		// uses the device's default locale.
		eventHandlers.put(Action.LDP_COMMUNITY_VIDEO_TOUR_CLICK,
				(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(),
						event.getPageName().name().toLowerCase(), event.getPosition(),
						event.getClickAction(), event.getFlutterExperience()));

		// The modal name is the site section plus ":mal", and the trigger is normalised like the
		// other lead modals.
		eventHandlers.put(Action.YMAL_NEW_HOME_PLAN_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");

			eb.addExtra("modalName", event.getSiteSection() + ":" + "mal");
			eb.addExtra("modalTrigger",
					LegacyStringKeyConverters.normalizeLinkName(event.getModalTrigger(), event.getSiteSection()));

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.FLOOD_DETAILS_IMPRESSION, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("modalImpression");

			// The trigger is built inline as site section, page type, "surroundings" and
			// "flood_factor_learn_more".
			eb.addExtra("modalName", event.getSiteSection() + ":" + "flood_factor");
			eb.addExtra("modalTrigger",
					event.getSiteSection() + ":" + event.getPageType() + ":" + "surroundings" + ":" + "flood_factor_learn_more");

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		});

		eventHandlers.put(Action.LDP_PHOTO_FIRST_3D_TOUR, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					event.getSiteSection() + ":" + event.getLinkName());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		eventHandlers.put(Action.LDP_PHOTO_FIRST_VIRTUAL_TOUR, (event, analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");
			eb.addExtra("linkName",
					event.getSiteSection() + ":" + event.getLinkName());

			eb.markPersistent();
			eb.addSuperProperties();

			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}

			return eb;
		});

		// Adds pageState and pageType alongside linkName; the other co-buyer actions use the
		// link-name-only handler.
		eventHandlers.put(Action.CO_BUYER_ADD_COLLABORATOR_ACCOUNT,
				(event, analytics) -> {
					EventBuilder eb = analytics.trackEvent("click");

					eb.addExtra("linkName",
							event.getLinkName());

					eb.addExtra("pageState",
							event.getPageState());

					eb.addExtra("pageType",
							event.getPageType());

					eb.markPersistent();
					eb.addSuperProperties();
					if (event.getFlutterExperience() != null) {
						eb.addExtra("flutter", event.getFlutterExperience());
					}
					return eb;
				});
		eventHandlers.put(Action.CHROMECAST_CONNECT, handleLinkNameOnlyEvent());

		// Each action in this array gets the standard four-part click handler; listing an action
		// here is enough to make it consumed.
		addSegmentClickEvents(new Action[]{Action.TURN_ON_SRP_CRIME_HEAT_MAP, Action.TURN_OFF_SRP_CRIME_HEAT_MAP,
				Action.TURN_ON_LDP_CRIME_HEAT_MAP, Action.TURN_OFF_LDP_CRIME_HEAT_MAP,
				Action.TURN_ON_SRP_NOISE_HEAT_MAP, Action.TURN_OFF_SRP_NOISE_HEAT_MAP,
				Action.TURN_ON_LDP_NOISE_HEAT_MAP, Action.TURN_OFF_LDP_NOISE_HEAT_MAP,
				Action.TURN_ON_SRP_FLOOD_HEAT_MAP, Action.TURN_OFF_SRP_FLOOD_HEAT_MAP,
				Action.TURN_ON_LDP_FLOOD_HEAT_MAP, Action.TURN_OFF_LDP_FLOOD_HEAT_MAP,
				Action.TURN_ON_SRP_SCHOOLS_MAP_LAYER, Action.TURN_OFF_SRP_SCHOOLS_MAP_LAYER,
				Action.TURN_ON_LDP_SCHOOLS_MAP_LAYER, Action.TURN_OFF_LDP_SCHOOLS_MAP_LAYER,
				Action.TURN_ON_SRP_SATELLITE_MAP_LAYER, Action.TURN_OFF_SRP_SATELLITE_MAP_LAYER,
				Action.TURN_ON_LDP_SATELLITE_MAP_LAYER, Action.TURN_OFF_LDP_SATELLITE_MAP_LAYER,
				Action.TAP_QUICK_FILTER, Action.FLOOD_FACTOR_LEARN_MORE,
				Action.FLOOD_DETAILS_FIRST_STREET_LINK_CLICK,
				Action.FLOOD_DETAILS_COVERAGE_DROPDOWN_CLICK,
				Action.FLOOD_DETAILS_INSURANCE_CLICK,
				Action.FLOOD_DETAILS_LEARN_MORE_FEMA_LINK_CLICK,
				Action.FLOOD_DETAILS_LEARN_DIFFERENCE_AND_HOW_TO_PROTECT_PROPERTY_LINK_CLICK,
				Action.FLOOD_DETAILS_QUESTION_CONCERNS_LINK_CLICK,
				Action.FLOOD_DETAILS_SUBMIT_FEEDBACK_LINK_CLICK,
				Action.TAP_NAVIGATION});

		// Each action here gets a click that sends only the event's link name.
		addSegmentLinkNameOnlyEvents(new Action[]{Action.SAVED_LISTINGS_GO_TO_PROPERTY_NOTES,
				Action.CONTACTED_LISTINGS_GO_TO_PROPERTY_NOTES,
				Action.HIDDEN_LISTINGS_GO_TO_PROPERTY_NOTES,
				Action.BX_MY_LISTINGS_NOTE_TOOLTIP_CLICKED,
				Action.BX_MY_LISTINGS_NOTE_SAVED_CLICKED,
				Action.BX_MY_LISTINGS_NOTE_DISCARD_CLICKED,
				Action.BX_MY_LISTINGS_NOTE_EDIT_CLICKED,
				Action.BX_MY_LISTINGS_NOTE_DELETE_CLICKED,
				Action.CO_BUYER_ADD_COLLABORATOR_SAVED_HOMES,
				Action.CO_BUYER_ACCEPT_CONNECTION,
				Action.CO_BUYER_DECLINE_CONNECTION,
				Action.CO_BUYER_WITHDRAW_CONNECTION,
				Action.CO_BUYER_DISCONNECT_CONNECTION,
				Action.CO_BUYER_DISMISS_CARD,
				Action.SHARE_LISTING});

		// Each action here gets a two-part click of position and menu item.
		addSegmentMenuItemEvents(new Action[]{Action.ACCOUNT_MENU_SIGN_SNAP,
				Action.ACCOUNT_MENU_NOTIFICATIONS,
				Action.ACCOUNT_MENU_GIVE_US_FEEDBACK,
				Action.ACCOUNT_MENU_MONTHLY_COST_CALCULATOR,
				Action.ACCOUNT_MENU_HOW_MUCH_CAN_I_AFFORD,
				Action.ACCOUNT_MENU_GET_PRE_APPROVED,
				Action.ACCOUNT_MENU_CHECK_MORTGAGE_RATES,
				Action.ACCOUNT_MENU_CHECK_VETERANS_BENEFITS,
				Action.ACCOUNT_MENU_CHECK_HOME_EQUITY_RATES,
				Action.ACCOUNT_MENU_LIST_A_RENTAL,
				Action.ACCOUNT_MENU_MANAGE_RENTALS,
				Action.ACCOUNT_MENU_PRIVACY_AND_DATA,
				Action.ACCOUNT_MENU_TERMS_OF_USE,
				Action.ACCOUNT_MENU_PHOTO_RESOLUTION,
				Action.ACCOUNT_MENU_UPDATES,
				Action.ACCOUNT_MENU_RATE_THIS_APP,
				Action.ACCOUNT_MENU_ABOUT,
				Action.ACCOUNT_MENU_ACCESSIBILITY,
				Action.ACCOUNT_MENU_THIRD_PARTY_LICENSES,
				Action.BOTTOM_NAVIGATION_TAP});
	}

	/**
	 * Sets up this consumer's Analytics and overwrites the shared static dispatcher and super
	 * properties.
	 */
	public MoveAnalyticsConsumer(SuperProperties superProperties, SegmentDispatcher segmentDispatcher) {

		// The mock dispatcher is added before the Segment dispatcher.
		analytics.addDispatcher(new MockDispatcher());
		// Both callbacks are installed on the Segment dispatcher before it is added to analytics.
		// The referrer callback reads the static referrer at call time, not now.
		segmentDispatcher.setAdobeCallback(getAdobeAnalyticsCallBack());
		segmentDispatcher.setReferrerCallback(() -> getReferrer());
		mSegmentDispatcher = segmentDispatcher;
		analytics.addDispatcher(mSegmentDispatcher);
		mSuperProperties = superProperties;
		// The super properties must be set before any LEAD_* handler runs, since those handlers
		// read brandExperience from them.
		analytics.setSuperProperties(superProperties);
		// The spec is set last, after the dispatchers and super properties.
		analytics.setSpec(MoveAnalyticsSpec.analyticsSpec);
	}

	/**
	 * Registers the same four-part click lambda for every action given. Later puts replace earlier
	 * ones.
	 */
	private static void addSegmentClickEvents(Action[] actions) {
		for(Action action : actions) {
			eventHandlers.put(action,
					(event, analytics) -> sendClickAnalyticEvent(analytics, event.getSiteSection(), event.getPageType(), event.getPosition(),
							event.getClickAction(), event.getFlutterExperience()));
		}
	}

	/**
	 * Registers a link-name-only click for each action.
	 */
	private static void addSegmentLinkNameOnlyEvents(Action[] actions) {
		for(Action action : actions) {
			eventHandlers.put(action,
					handleLinkNameOnlyEvent());
		}
	}

	/**
	 * Registers a menu-item click for each action.
	 */
	private static void addSegmentMenuItemEvents(Action[] actions) {
		for(Action action : actions) {
			eventHandlers.put(action, handleMenuItemEvent());
		}
	}



	/**
	 * Looks up the handler, lets it build the event and then sends it. It does not check whether
	 * the consumer is enabled; doesConsume does that.
	 */
	private void dispatchEvent(AnalyticEvent event) {

		Action eventAction = event.getAction();
		//All Actions in eventHandlers are guaranteed to have an associated eventHandler
		if (eventHandlers.containsKey(eventAction)) {
			EventBuilder eb = eventHandlers.get(eventAction).prepareEvent(event, analytics);
			// Added after the handler returns, so every action carries the parity id when the
			// event has one, without each handler repeating it.
			if(event.getParityId() != null) {
				eb.addExtra("parityId", event.getParityId());
			}
			// Nothing is sent until here; the handlers only build the event.
			eb.send();
		}
	}

	/**
	 * Answers whether an event name is in the whitelist, through a method reference on the shared
	 * set.
	 */
	private IAdobeAnalyticsCallBack getAdobeAnalyticsCallBack() {

		return whiteListedEvents::contains;
	}

	/**
	 * Returns the static referrer, so the value comes from the most recent APP_LAUNCH, or null
	 * before one.
	 */
	private String getReferrer() {
		return referrer;
	}

	/**
	 * Supplies one SDK value per key. It is reached through the Analytics override held by each
	 * instance.
	 */
	public static String getSdkValue(SdkKeys sdkKeys, Event event) {
		switch (sdkKeys) {
			case EVENT:
				return event.getEventName();
			case GOOGLE_ADVERTISING_ID:
				// If the advertising-id global is missing, toString on null throws
				// NullPointerException; SCREEN_RESOLUTION below checks for null first.
				return Hammerlytics.get()
						.getGlobals()
						.get(Action.Globals.GOOGLE_ADVERTISING_ID)
						.toString();
			case BUILD_ID:
				return Build.ID;
			case BUILD_MODEL:
				return Build.MODEL;
			case LOCALE:
				return Locale.getDefault().toString();
			case OS_VERSION:
				return Build.VERSION.RELEASE;
			case OS:
				return Build.PRODUCT;
			// CHANNEL has no body, so it runs the CATEGORY branch and both keys return the same
			// value.
			case CHANNEL:
				//fall through
			case CATEGORY:
				// The plain extras are checked first and the page extras second, so a handler's
				// siteSection extra takes precedence over tracking params.
				return event.getExtras().get("siteSection") == null ?
						event.getPageExtras().get("siteSection") :
						event.getExtras().get("siteSection");
			case HIT_ID:
				// A new random UUID is generated on every call, so two lookups for the same event
				// return different ids.
				return UUID.randomUUID().toString();
			case SEGMENT_ENABLED:
				return "y";
			// Guarded against a missing global and returns null in that case.
			case SCREEN_RESOLUTION:
				return
						((Hammerlytics.get().getGlobals().get(Action.Globals.DISPLAY_RESOLUTION)) == null) ?
								null :
								Hammerlytics.get()
								.getGlobals()
								.get(Action.Globals.DISPLAY_RESOLUTION)
								.toString();
			default:
				// Any key without a case throws, so adding a new SdkKeys constant requires a case
				// here.
				throw new SpecFailedException(new RuntimeException("All Sdk Keys are Required: " + sdkKeys.name() + " missing"));
		}
	}

	/**
	 * Builds a click whose only event-specific extra is the link name; flutter is added when
	 * present.
	 */
	private static EventHandler handleLinkNameOnlyEvent() {
		return (AnalyticEvent event, Analytics analytics) -> {
			EventBuilder eb = analytics.trackEvent("click");

			eb.addExtra("linkName",
					event.getLinkName());

			eb.markPersistent();
			eb.addSuperProperties();
			if (event.getFlutterExperience() != null) {
				eb.addExtra("flutter", event.getFlutterExperience());
			}
			return eb;
		};
	}

	/**
	 * Delegates to the two-part overload with position and menu item.
	 */
	private static EventHandler handleMenuItemEvent() {
		return (AnalyticEvent event, Analytics analytics) -> sendClickAnalyticEvent(analytics, event.getPosition(),
				event.getMenuItem(), event.getFlutterExperience());
	}



	/**
	 * Reads the destination on every call, so a change takes effect on the next doesConsume. A
	 * null destination matches neither constant, so the consumer is then disabled.
	 */
	private boolean isConsumerEnabled() {
			final String trackingDestination = Hammerlytics.get().getTrackingDestination();
			return TrackingDestination.SEGMENT.getDestination().equals(trackingDestination) ||
					TrackingDestination.SEGMENT_MAPI.getDestination().equals(trackingDestination);
	}

	/**
	 * Returns the dispatcher of the most recently built consumer, or null before any exists.
	 */
	public static SegmentDispatcher segmentDispatcher() {
		return mSegmentDispatcher;
	}

	/**
	 * linkName joins site section, page type, position and click action through joinFourParts;
	 * flutter is added only when it is non-null.
	 */
	private static EventBuilder sendClickAnalyticEvent(Analytics analytics, String siteSection, String pageType, String position, String clickAction, String flutter) {
		EventBuilder eb = analytics.trackEvent("click");
		eb.addExtra("linkName",
				TrackingValueUtil.joinFourParts(siteSection, pageType, position, clickAction));

		eb.markPersistent();
		eb.addSuperProperties();
		if (flutter != null) {
			eb.addExtra("flutter", flutter);
		}

		return eb;
	}

	/**
	 * Three-part form. Call sites pass combined strings such as "for_sale:bdp" as the first part.
	 */
	private static EventBuilder sendClickAnalyticEvent(Analytics analytics, String first, String second, String third, String flutter) {
		EventBuilder eb = analytics.trackEvent("click");
		eb.addExtra("linkName",
				TrackingValueUtil.joinThreeParts(first, second, third));

		eb.markPersistent();
		eb.addSuperProperties();
		if (flutter != null) {
			eb.addExtra("flutter", flutter);
		}

		return eb;
	}

	/**
	 * Two-part form, used for menu taps and account menu items.
	 */
	private static EventBuilder sendClickAnalyticEvent(Analytics analytics, String position, String menuItem, String flutter) {
		EventBuilder eb = analytics.trackEvent("click");
		eb.addExtra("linkName",
				TrackingValueUtil.joinTwoParts(position, menuItem));

		eb.markPersistent();
		eb.addSuperProperties();
		if (flutter != null) {
			eb.addExtra("flutter", flutter);
		}

		return eb;
	}

	/**
	 * Returns the super properties from the most recent constructor call.
	 */
	public static SuperProperties superProperties() {
		return mSuperProperties;
	}


	/**
	 * Accepts an event only when the destination is Segment or Segment with MAPI and its action
	 * has a handler.
	 */
	@Override
	public boolean doesConsume(AnalyticEvent event) {
			if (isConsumerEnabled()) {
				Action eventAction = event.getAction();
				return eventHandlers.containsKey(eventAction);
			}
			return false;
	}

	/**
	 * The lifecycle hooks here and below do nothing; events arrive only through the observable.
	 */
	@Override
	public void activityStart(Activity activity) {


	}

	@Override
	public void activityStop(Activity activity) {


	}

	@Override
	public void initialize() {


	}

	/**
	 * Each event is dispatched on whatever thread the observable emits on.
	 */
	@Override
	public void initializeObserving(Observable<AnalyticEvent> observable) {

		observable.subscribe((event) -> {
			// Catching per event keeps the subscription alive. In RxJava 1, an exception thrown
			// from onNext is routed to onError and ends the subscription.
			try {
				dispatchEvent(event);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}, (throwable) -> {
			// Reached only when the stream itself errors. Exceptions from dispatching are caught
			// above and never reach this handler.
			throwable.printStackTrace();
		});
	}

	@Override
	public void stopObserving() {


	}

	@Override
	public void terminate() {


	}

	/**
	 * Builds an event from the input without sending it; dispatchEvent adds the parity id and
	 * sends.
	 */
	private interface EventHandler {
		EventBuilder prepareEvent(AnalyticEvent event, Analytics analytics);
	}
}
