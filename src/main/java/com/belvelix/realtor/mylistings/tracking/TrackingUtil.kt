/*
 * Builds analytics events for the my-listings screens by mapping a MyListingsType, search criteria
 * or filter style to an AnalyticEventBuilder with an action and a link name, and in some functions
 * a page type, site section, position or save item. Most functions hand back an unsent builder, so
 * the caller decides whether and when to send it, and they return null for list types that have no
 * matching event. doTrackCardClick is the exception: it builds and sends in one step. Link names
 * follow a colon-separated "my_acct:<page>:<position>:<click>" shape. The functions keep no state,
 * so they can be called in any order.
 */
package com.belvelix.realtor.mylistings.tracking

import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria
import com.belvelix.realtor.search.criteria.ContactedListingsSearchCriteria
import com.belvelix.realtor.search.criteria.FavoriteListingsSearchCriteria
import com.belvelix.realtor.search.criteria.HiddenListingsSearchCriteria
import com.belvelix.realtor.search.criteria.RecentlyViewedSearchCriteria
import com.belvelix.realtor_core.javalib.model.FilterStyle
import com.belvelix.realtor_core.javalib.model.FilterStyleEnum
import com.belvelix.realtor_core.javalib.model.SortStyle
import com.belvelix.realtor_core.javalib.model.StatusFilterStyle
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.network.mapitracking.enums.MenuSelection
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition
import com.belvelix.realtor_core.network.moveanalytictracking.SiteSection

/**
 * Two parallel whens pick the action and the link name for the same three list types, SavedHomes,
 * Contacted and Hidden. For example, Contacted yields the contacted-share action with
 * "my_acct:contacted_listings:listing_card:start_share". RecentlyViewed, SavedSearches and
 * RecentSearches fall to else and return null, so callers must handle a null builder.
 */
fun getMyListingsShareEvent(myListingsType: MyListingsType): AnalyticEventBuilder? {
    var builder: AnalyticEventBuilder? = null
    val actionType = when (myListingsType) {
        MyListingsType.SavedHomes -> Action.BX_MY_LISTINGS_SAVED_LISTINGS_SHARE
        MyListingsType.Contacted -> Action.BX_MY_LISTINGS_CONTACTED_LISTINGS_SHARE
        MyListingsType.Hidden -> Action.BX_MY_LISTINGS_HIDDEN_LISTINGS_SHARE
        else -> null
    }
    val linkName = when (myListingsType) {
        MyListingsType.SavedHomes -> "my_acct:saved_listings:listing_card:start_share"
        MyListingsType.Contacted -> "my_acct:contacted_listings:listing_card:start_share"
        MyListingsType.Hidden -> "my_acct:hidden_listings:listing_card:start_share"
        else -> null
    }
    // Both values must be found; if a type is added to one when but not the other, no event is
    // built for it.
    if (actionType != null && linkName != null) {
        builder = AnalyticEventBuilder()
                .setAction(actionType)
                .setLinkName(linkName)
    }
    return builder
}

/**
 * Never returns null: types without a map impression, SavedSearches and RecentSearches, still get
 * a builder carrying Action.NONE. The same MY_ACCOUNT value fills both the page type and the site
 * section.
 */
fun getMapScreenImpressionTrackingEvent(myListingsType: MyListingsType): AnalyticEventBuilder {
    val actionType = when (myListingsType) {
        MyListingsType.Hidden -> Action.BX_MY_LISTINGS_HIDDEN_LISTINGS_MAP_SCREEN_IMPRESSION
        MyListingsType.Contacted -> Action.BX_MY_LISTINGS_CONTACTED_LISTINGS_MAP_SCREEN_IMPRESSION
        MyListingsType.SavedHomes -> Action.BX_MY_LISTINGS_SAVED_LISTINGS_MAP_SCREEN_IMPRESSION
        MyListingsType.RecentlyViewed -> Action.BX_MY_LISTINGS_RECENTLY_VIEWED_LISTINGS_MAP_SCREEN_IMPRESSION
        else -> Action.NONE
    }
    return AnalyticEventBuilder().setAction(actionType)
            .setPageType(SiteSection.MY_ACCOUNT.siteSection)
            .setSiteSection(SiteSection.MY_ACCOUNT.siteSection)
}

fun getListingsSearchScreenImpressionTrackingEvent(myListingsType: MyListingsType): AnalyticEventBuilder {

    // This when has no else and is used as an expression, so the compiler requires it to be
    // exhaustive. These six cases are therefore every MyListingsType, and adding a new type will
    // stop compilation here until it is mapped.
    val actionType = when (myListingsType) {
        MyListingsType.SavedSearches -> Action.SAVED_SEARCHES
        MyListingsType.Hidden -> Action.HIDDEN_LISTINGS_SCREEN_IMPRESSION
        MyListingsType.Contacted -> Action.CONTACTED_LISTINGS_SCREEN_IMPRESSION
        MyListingsType.SavedHomes -> Action.SAVED_LISTINGS_SCREEN_IMPRESSION
        MyListingsType.RecentlyViewed -> Action.RECENT_LISTINGS_SCREEN_IMPRESSION
        MyListingsType.RecentSearches -> Action.RECENT_SEARCHES_PAGE_LOAD
    }
    return AnalyticEventBuilder().setAction(actionType)
            .setPageType(SiteSection.MY_ACCOUNT.siteSection)
            .setSiteSection(SiteSection.MY_ACCOUNT.siteSection)
}

/**
 * Only Contacted produces an event; its link name is the text of MenuSelection.CONTACTED_LISTINGS
 * followed by ":save". Every other type returns null.
 */
fun getSaveContactedListingTrackingEvent(myListingsType: MyListingsType): AnalyticEventBuilder? {
    val saveItem = when (myListingsType) {
        MyListingsType.Contacted -> MenuSelection.CONTACTED_LISTINGS.toString() + ":save"
        else -> null
    }
    return if (saveItem != null) {
        AnalyticEventBuilder()
                .setAction(Action.SRP_SAVE_LISTING_CLICK)
                .setLinkName(saveItem)
    } else null
}

/**
 * The three mapped types share the site section "my_acct" and the position "listing_card", and
 * differ only in the MenuSelection text used as page type. The save item is always "listing".
 */
fun getGlobalSaveListingTrackingEvent(myListingsType: MyListingsType): AnalyticEventBuilder? {
    var position: String?
    var siteSection: String
    var pageType: String
    // Each mapped branch ends in a Triple that is destructured here. The else branch yields three
    // nulls, which makes the check below fail and the function return null.
    val (first, second, third) = when (myListingsType) {
        MyListingsType.SavedHomes -> {
            siteSection = "my_acct"
            pageType = MenuSelection.SAVED_LISTINGS.toString()
            position = "listing_card"
            Triple(siteSection, pageType, position)
        }
        MyListingsType.Contacted -> {
            siteSection = "my_acct"
            pageType = MenuSelection.CONTACTED_LISTINGS.toString()
            position = "listing_card"
            Triple(siteSection, pageType, position)
        }
        MyListingsType.Hidden -> {
            siteSection = "my_acct"
            pageType = MenuSelection.HIDDEN_LISTINGS.toString()
            position = "listing_card"
            Triple(siteSection, pageType, position)
        }
        else -> Triple(null, null, null)
    }
    // The null checks smart-cast first, second and third to non-null strings, which lets them be
    // passed to the setters.
    return if (first != null && second != null && third != null)
        AnalyticEventBuilder().setAction(Action.SRP_SAVE_LISTING)
                .setSiteSection(first)
                .setPageType(second)
                .setPosition(third)
                .setSaveItem("listing")
    else null
}

/**
 * Mirrors the list-card share event, but the actions are the map variants and the page segment
 * carries a "_map" suffix. For example, Hidden gives
 * "my_acct:hidden_listings_map:listing_card:start_share". Other types return null.
 */
fun getMyListingsMapShareEvent(myListingsType: MyListingsType): AnalyticEventBuilder? {
    var linkName: String?
    var builder: AnalyticEventBuilder? = null
    val actionType = when (myListingsType) {
        MyListingsType.SavedHomes -> Action.BX_MY_LISTINGS_SAVED_LISTINGS_MAP_SHARE
        MyListingsType.Contacted -> Action.BX_MY_LISTINGS_CONTACTED_LISTINGS_MAP_SHARE
        MyListingsType.Hidden -> Action.BX_MY_LISTINGS_HIDDEN_LISTINGS_MAP_SHARE
        else -> null
    }
    linkName = when (myListingsType) {
        MyListingsType.SavedHomes -> "my_acct:saved_listings_map:listing_card:start_share"
        MyListingsType.Contacted -> "my_acct:contacted_listings_map:listing_card:start_share"
        MyListingsType.Hidden -> "my_acct:hidden_listings_map:listing_card:start_share"
        else -> null
    }
    if (linkName != null && actionType != null) {
        builder = AnalyticEventBuilder()
                .setAction(actionType)
                .setLinkName(linkName)
    }
    return builder
}

/**
 * Builds the view-listing event for the map screen; the link name uses the "_map" page segment
 * with a "view_listing…" click segment, as written in each branch below. RecentlyViewed,
 * SavedSearches and RecentSearches return null.
 */
fun getViewListingMapEvent(myListingsType: MyListingsType): AnalyticEventBuilder? {
    var builder: AnalyticEventBuilder? = null
    val actionType = when (myListingsType) {
        MyListingsType.SavedHomes -> Action.BX_MY_LISTINGS_SAVED_LISTINGS_VIEW_LISTING_MAP
        MyListingsType.Contacted -> Action.BX_MY_LISTINGS_CONTACTED_LISTINGS_VIEW_LISTING_MAP
        MyListingsType.Hidden -> Action.BX_MY_LISTINGS_HIDDEN_LISTINGS_VIEW_LISTING_MAP
        else -> null
    }
    val linkName = when (myListingsType) {
        MyListingsType.SavedHomes -> "my_acct:saved_listings_map:listing_card:view_listing"
        MyListingsType.Contacted -> "my_acct:contacted_listings_map:listing_card:view_listing"
        MyListingsType.Hidden -> "my_acct:hidden_listings_map:listing_card:view_listings"
        else -> null
    }
    if (actionType != null && linkName != null) {
        builder = AnalyticEventBuilder()
                .setAction(actionType)
                .setLinkName(linkName)
    }
    return builder
}

/**
 * Builds the unsave event for a listing card; types outside SavedHomes, Contacted and Hidden
 * return null.
 */
fun getBxSavedListingsUnsaveTrackingEvent(myListingsType: MyListingsType): AnalyticEventBuilder? {
    var builder: AnalyticEventBuilder? = null
    val actionType = when (myListingsType) {
        MyListingsType.SavedHomes -> Action.BX_MY_LISTINGS_SAVED_LISTINGS_UNSAVE
        MyListingsType.Contacted -> Action.BX_MY_LISTINGS_CONTACTED_LISTINGS_UNSAVE
        MyListingsType.Hidden -> Action.BX_MY_LISTINGS_HIDDEN_LISTINGS_UNSAVE
        else -> null
    }
    val linkName = when (myListingsType) {
        MyListingsType.SavedHomes -> "my_acct:saved_listings:listing_card:unsave"
        MyListingsType.Contacted -> "my_acct:contacted_listings:listing_card:unsave"
        MyListingsType.Hidden -> "my_acct:hidden_listings:listing_card:unsave"
        else -> null
    }
    if (actionType != null && linkName != null) {
        builder = AnalyticEventBuilder()
                .setAction(actionType)
                .setLinkName(linkName)
    }
    return builder
}

/**
 * Unlike the card events, this one also covers SavedSearches. Its link names have no
 * "listing_card" position segment, for example "my_acct:saved_searches:search_homes".
 */
fun getGoToSearchesEvent(myListingsType: MyListingsType): AnalyticEventBuilder? {
    var builder: AnalyticEventBuilder? = null
    val actionType = when (myListingsType) {
        MyListingsType.SavedHomes -> Action.BX_MY_LISTINGS_SAVED_LISTINGS_GO_TO_SEARCHES
        MyListingsType.Contacted -> Action.BX_MY_LISTINGS_CONTACTED_LISTINGS_GO_TO_SEARCHES
        MyListingsType.SavedSearches -> Action.BX_MY_LISTINGS_SAVED_SEARCHES_GO_TO_SEARCHES
        MyListingsType.Hidden -> Action.BX_MY_LISTINGS_HIDDEN_LISTINGS_GO_TO_SEARCHES
        else -> null
    }
    val linkName = when (myListingsType) {
        MyListingsType.SavedHomes -> "my_acct:saved_listings:search_homes"
        MyListingsType.Contacted -> "my_acct:contacted_listings:search_homes"
        MyListingsType.SavedSearches -> "my_acct:saved_searches:search_homes"
        MyListingsType.Hidden -> "my_acct:hidden_listings:search_homes"
        else -> null
    }
    if (actionType != null && linkName != null) {
        builder = AnalyticEventBuilder()
                .setAction(actionType)
                .setLinkName(linkName)
    }
    return builder
}

/**
 * The list-screen counterpart of getViewListingMapEvent: same three types, but the page segment
 * has no "_map" suffix.
 */
fun getViewListingEvent(myListingsType: MyListingsType): AnalyticEventBuilder? {
    var builder: AnalyticEventBuilder? = null
    val actionType = when (myListingsType) {
        MyListingsType.SavedHomes -> Action.BX_MY_LISTINGS_SAVED_LISTINGS_VIEW_LISTING
        MyListingsType.Contacted -> Action.BX_MY_LISTINGS_CONTACTED_LISTINGS_VIEW_LISTING
        MyListingsType.Hidden -> Action.BX_MY_LISTINGS_HIDDEN_LISTINGS_VIEW_LISTING
        else -> null
    }
    val linkName = when (myListingsType) {
        MyListingsType.SavedHomes -> "my_acct:saved_listings:listing_card:view_listing"
        MyListingsType.Contacted -> "my_acct:contacted_listings:listing_card:view_listing"
        MyListingsType.Hidden -> "my_acct:hidden_listings:listing_card:view_listings"
        else -> null
    }
    if (actionType != null && linkName != null) {
        builder = AnalyticEventBuilder()
                .setAction(actionType)
                .setLinkName(linkName)
    }
    return builder
}

/**
 * A null type returns null at once. The else branches use return null rather than yielding null,
 * so action and linkName are non-null and the final builder needs no further check.
 */
fun clearFiltersEvent(type: MyListingsType?): AnalyticEventBuilder? {
    if (type == null) {
        return null
    }
    // Only SavedHomes and Contacted have a clear-filters action; Hidden and every other type leave
    // the function here with null.
    val action = when (type) {
        MyListingsType.SavedHomes -> {
            Action.BX_MY_LISTINGS_SAVED_FILTER_CLEAR
        }
        MyListingsType.Contacted -> {
            Action.BX_MY_LISTINGS_CONTACTED_FILTER_CLEAR
        }
        else -> return null
    }
    val linkName = when (type) {
        MyListingsType.SavedHomes -> {
            "my_acct:saved_listings:filter:info_pending_contingent"
        }
        MyListingsType.Contacted -> {
            "my_acct:contacted_listings:filter:info_pending_contingent"
        }
        else -> return null
    }
    return AnalyticEventBuilder()
        .setAction(action)
        .setLinkName(linkName)
}

/**
 * Uses the same early-return shape as clearFiltersEvent and the same link names, but with the
 * pending-tooltip actions.
 */
fun filterInfoEvent(type: MyListingsType?): AnalyticEventBuilder? {
    if (type == null) {
        return null
    }
    val action = when (type) {
        MyListingsType.SavedHomes -> {
            Action.BX_MY_LISTINGS_SAVED_FILTER_PENDING_TOOLTIP_SELECTED
        }
        MyListingsType.Contacted -> {
            Action.BX_MY_LISTINGS_CONTACTED_FILTER_PENDING_TOOLTIP_SELECTED
        }
        else -> return null
    }
    val linkName = when (type) {
        MyListingsType.SavedHomes -> {
            "my_acct:saved_listings:filter:info_pending_contingent"
        }
        MyListingsType.Contacted -> {
            "my_acct:contacted_listings:filter:info_pending_contingent"
        }
        else -> return null
    }
    return AnalyticEventBuilder()
        .setAction(action)
        .setLinkName(linkName)
}

/**
 * Builds the event for opening the filter dropdown; only SavedHomes and Contacted produce one, and
 * every other type returns null.
 */
fun filterClickEvent(myListingsType: MyListingsType): AnalyticEventBuilder? {
    val actionType = when (myListingsType) {
        MyListingsType.SavedHomes -> Action.BX_MY_LISTINGS_SAVED_FILTER_CLICK
        MyListingsType.Contacted -> Action.BX_MY_LISTINGS_CONTACTED_FILTER_CLICK
        else -> null
    }
    val linkName = when (myListingsType) {
        MyListingsType.SavedHomes -> "my_acct:saved_listings:top:filter_dropdown"
        MyListingsType.Contacted -> "my_acct:contacted_listings:top:filter_dropdown"
        else -> null
    }
    return if (actionType != null && linkName != null) {
        AnalyticEventBuilder()
                .setAction(actionType)
                .setLinkName(linkName)
    } else null
}

/**
 * A null type, a null style, or a style not listed below all return null. The page segment comes
 * from getPageIdForMyListings, so types outside SavedHomes, Contacted and Hidden get an empty
 * middle segment, for example "my_acct::filter:for_sale".
 */
fun filterSelectedEvent(type: MyListingsType?, style: FilterStyle?): AnalyticEventBuilder? {
    if (type == null) {
        return null
    }

    val pageId = getPageIdForMyListings(type)
    // This subject-less when tests style by equality, one branch after another, and the first
    // match wins. SAVE_DATE_DESC and CONTACTED_DATE_DESC both map to "sort_by:recently_added", so
    // the two sorts cannot be told apart in analytics.
    val (linkName, filterStyleEnum) = when {
        style == StatusFilterStyle.FOR_SALE -> Pair("filter:for_sale", FilterStyleEnum.FILTER)
        style == StatusFilterStyle.FOR_RENT -> Pair("filter:for_rent", FilterStyleEnum.FILTER)
        style == StatusFilterStyle.PENDING_CONTINGENT -> Pair(
            "filter:pending_contingent",
            FilterStyleEnum.FILTER
        )
        style == StatusFilterStyle.SOLD_OFF_MARKET -> Pair(
            "filter:sold_off_market",
            FilterStyleEnum.FILTER
        )
        style == SortStyle.CREATE_DATE_DESC -> Pair("sort_by:newest", FilterStyleEnum.SORT)
        style == SortStyle.SAVE_DATE_DESC -> Pair("sort_by:recently_added", FilterStyleEnum.SORT)
        style == SortStyle.CONTACTED_DATE_DESC -> Pair(
            "sort_by:recently_added",
            FilterStyleEnum.SORT
        )
        style == SortStyle.PRICE_ASC -> Pair("sort_by:price_low_to_high", FilterStyleEnum.SORT)
        style == SortStyle.PRICE_DESC -> Pair("sort_by:price_high_to_low", FilterStyleEnum.SORT)
        style == SortStyle.PRICE_REDUCED_DATE -> Pair("sort_by:price_reduced", FilterStyleEnum.SORT)
        style == SortStyle.LARGEST_SQFT -> Pair("sort_by:largest_sqft", FilterStyleEnum.SORT)
        else -> return null
    }
    // For example, SavedHomes with PRICE_ASC gives the link name
    // "my_acct:saved_listings:sort_by:price_low_to_high" and the sort-selected action.
    return AnalyticEventBuilder()
            .setAction(
                if (filterStyleEnum == FilterStyleEnum.FILTER) {
                    // The second value of the pair decides the action: status filters report the
                    // filter-selected action, and every sort style reports the sort-selected
                    // action.
                    Action.BX_MY_LISTINGS_FILTER_FILTER_SELECTED
                } else {
                    Action.BX_MY_LISTINGS_FILTER_SORT_SELECTED
                }
            ).setLinkName("my_acct:${pageId}:${linkName}")
}

/**
 * Sends the event right away instead of returning a builder. The criteria is tested with is checks
 * in order, so a subclass matching more than one type takes the first branch, and criteria of any
 * other type send nothing.
 */
fun doTrackCardClick(searchCriteria: AbstractSearchCriteria) {
    if (searchCriteria is RecentlyViewedSearchCriteria) {
        AnalyticEventBuilder()
                .setAction(Action.RECENT_LISTINGS_CARD_CLICK)
                .setPosition("listing_card")
                .setSaveItem("view_listing")
                .send()
    } else if (searchCriteria is ContactedListingsSearchCriteria) {
        AnalyticEventBuilder()
                .setAction(Action.CONTACTED_LISTINGS_VIEW_LISTING)
                .setPosition("listing_card")
                .setSaveItem("view_listing")
                .send()
    } else if (searchCriteria is FavoriteListingsSearchCriteria) {
        AnalyticEventBuilder()
                .setAction(Action.SAVED_LISTINGS_CARD_CLICK)
                .setPosition("listing_card")
                .setSaveItem("view_listing")
                .send()
    } else if (searchCriteria is HiddenListingsSearchCriteria) {
        // The hidden-listings branch sets a source location, a ClickPosition value and a click
        // action instead of the fixed position string and save item that the other three branches
        // use.
        AnalyticEventBuilder()
            .setAction(Action.HIDDEN_LISTINGS_CARD_CLICK)
            .setSourceLocation("my_acct:hidden_listings:listing_card")
            .setPosition(ClickPosition.LISTING_CARD.position)
            .setClickAction("view_listings")
            .send()
    }
}

/**
 * Returns the page segment used inside link names; any type other than the three listed returns an
 * empty string. filterSelectedEvent relies on it.
 */
fun getPageIdForMyListings(myListingsType: MyListingsType): String {
    return when (myListingsType) {
        MyListingsType.SavedHomes -> "saved_listings"
        MyListingsType.Contacted -> "contacted_listings"
        MyListingsType.Hidden -> "hidden_listings"
        else -> ""
    }
}

/**
 * Builds the event for opening property notes from a listing card; types outside SavedHomes,
 * Contacted and Hidden return null.
 */
fun getPropertyNoteEvent(myListingsType: MyListingsType): AnalyticEventBuilder? {
    var builder: AnalyticEventBuilder? = null
    val actionType = when (myListingsType) {
        MyListingsType.SavedHomes -> Action.SAVED_LISTINGS_GO_TO_PROPERTY_NOTES
        MyListingsType.Contacted -> Action.CONTACTED_LISTINGS_GO_TO_PROPERTY_NOTES
        MyListingsType.Hidden -> Action.HIDDEN_LISTINGS_GO_TO_PROPERTY_NOTES
        else -> null
    }
    val linkName = when (myListingsType) {
        MyListingsType.SavedHomes -> "my_acct:saved_listings:listing_card:note"
        MyListingsType.Contacted -> "my_acct:contacted_listings:listing_card:note"
        MyListingsType.Hidden -> "my_acct:hidden_listings:listing_card:note"
        else -> null
    }
    if (actionType != null && linkName != null) {
        builder = AnalyticEventBuilder()
            .setAction(actionType)
            .setLinkName(linkName)
    }
    return builder
}
