/*
 * Sends search-results-page analytics events, each built with a fresh AnalyticEventBuilder that is
 * given an action and optional fields and then sent at once. Most list-level events attach the
 * list id held in trackingListId, so setTrackingListId must be called before them for those events
 * to carry it. trackSearchLoaded does the most work: it copies response tracking metadata and the
 * first listing's page, rank and status into the event, then adds referrer details only for web
 * launches. Apart from the list id, nothing is kept between calls.
 */
package com.belvelix.srplib.tracking;

import android.net.Uri;

import com.belvelix.androidlib.util.ReferrerUtil;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.model.SearchResponse;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.network.mapitracking.MapiTrackingGlobals;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.utils.Strings;

import java.util.List;
import java.util.UUID;

public class NextGenSrpTracking
{
    /**
     * Shared by most track methods; it is null until setTrackingListId is called.
     */
    private String trackingListId;

    public void setTrackingListId(String trackingListId)
    {
        this.trackingListId = trackingListId;
    }

    /**
     * The listing is attached alongside the list id, so both reach the same event.
     */
    public void trackSaveListing(RealtyEntity realtyEntity)
    {
        new AnalyticEventBuilder()
                .setAction(Action.SRP_SAVE_LISTING)
                .setRealtyEntity(realtyEntity)
                .addMapiTrackingListItem(trackingListId)
                .send();
    }

    public void trackFilterTap()
    {
        new AnalyticEventBuilder()
                .setAction(Action.TAP_FILTER)
                .addMapiTrackingListItem(trackingListId)
                .send();
    }

    public void trackInstallFromFavorite()
    {
        new AnalyticEventBuilder()
                .setAction(Action.SRP_LIST_INSTALL_FROM_FAVORITE)
                .addMapiTrackingListItem(trackingListId)
                .send();
    }

    public void trackInstallFromSaveSearch()
    {
        new AnalyticEventBuilder()
                .setAction(Action.SRP_LIST_INSTALL_FROM_SAVE_SEARCH)
                .addMapiTrackingListItem(trackingListId)
                .send();
    }

    public void trackSaveSearch()
    {
        new AnalyticEventBuilder()
                .setAction(Action.SAVE_SEARCH)
                .addMapiTrackingListItem(trackingListId)
                .send();
    }

    public void trackSearchBarClick()
    {
        new AnalyticEventBuilder()
                .setAction(Action.SRP_LIST_SEARCH_BAR_CLICK)
                .addMapiTrackingListItem(trackingListId)
                .send();
    }

    public void trackSortTap()
    {
        new AnalyticEventBuilder()
                .setAction(Action.SRP_TAP_SORT)
                .addMapiTrackingListItem(trackingListId)
                .send();
    }

    /**
     * searchResponse, its meta and its listings must be non-null; uri may be null, which skips the
     * launch fields.
     */
    public void trackSearchLoaded(SearchResponse searchResponse, Uri uri, boolean isWebLaunch, String originalReferrer)
    {
        MapiTrackingGlobals trackingGlobals = new MapiTrackingGlobals();

        trackingGlobals.metaTracking = searchResponse.meta.getTracking();

        // This stays null when the response has no listings, and page and rank are then left at
        // the globals' defaults.
        String propertyStatus = null;
        // Only the first listing is read: if it has page_no 2 and rank 21, the event reports page
        // 2 and rank 21.
        if (searchResponse.getListings().size() > 0)
        {
            trackingGlobals.page = searchResponse.getListings().get(0).page_no;
            trackingGlobals.rank = searchResponse.getListings().get(0).rank;
            propertyStatus = (searchResponse.getListings().get(0).getPropertyIndex() != null) ? PropertyStatus
                    .getPropertyStatusForTracking(searchResponse.getListings().get(0).getPropertyIndex().getPropertyStatus
                            ()) : null;
        }

        // A new random UUID is made on each call, so two loads of the same search get different
        // search ids.
        AnalyticEventBuilder builder = new AnalyticEventBuilder()
                .setAction(Action.SRP_LOAD)
                .put(Action.Extras.SEARCH_RESULTS, searchResponse.getListings())
                .setTrackingGlobals(trackingGlobals)
                .setCurrentView(CurrentView.LISTVIEW)
                .setSearchId(UUID.randomUUID().toString()).setSiteSection(propertyStatus);

        // Launch fields are read only for web launches that have a URI, and each is set only when
        // non-empty, so absent parameters are left out rather than sent blank.
        if (uri != null && isWebLaunch)
        {
            String uriString = uri.toString();
            String referrerId = ReferrerUtil.getReferrerId(uriString);
            String gclId = ReferrerUtil.getGoogleClickId(uriString);

            if (Strings.isNonEmpty(referrerId))
            {
                builder.setReferrerId(referrerId);
            }
            if (Strings.isNonEmpty(gclId))
            {
                builder.setGclId(gclId);
            }
            if (Strings.isNonEmpty(originalReferrer))
            {
                builder.setOriginalReferrer(originalReferrer);
            }
            if (Strings.isNonEmpty(uriString))
            {
                builder.setAppLaunchUrl(uriString);
            }
        }

        builder.send();
    }

    public void trackPathSegments(String url)
    {
        // The same URL is processed twice: the true pass feeds the recognized-segments event and
        // the false pass feeds the unrecognized one.
        List<String> pathSegments = SrpPathProcessors.getRecognizedOrUnRecognizedSearchUrlPathSegments(url, true);

        // An event is sent only for a non-null, non-empty list, so one URL yields zero, one or two
        // events.
        if (pathSegments != null && pathSegments.size() > 0)
        {
            new AnalyticEventBuilder()
                    .setAction(Action.SEARCH_RECOGNIZED_PATH_SEGMENTS)
                    .setSearchRecognizedPathSegments(pathSegments)
                    .send();
        }

        pathSegments = SrpPathProcessors.getRecognizedOrUnRecognizedSearchUrlPathSegments(url, false);

        if (pathSegments != null && pathSegments.size() > 0)
        {
            new AnalyticEventBuilder()
                    .setAction(Action.SEARCH_UNRECOGNIZED_PATH_SEGMENTS)
                    .setSearchUnRecognizedPathSegments(pathSegments)
                    .send();
        }
    }

    /**
     * Unlike the other events, this one uses a fixed referrer id and no list id.
     */
    public void trackLandingPageLoad()
    {
        new AnalyticEventBuilder()
                .setAction(Action.IA_LANDING_PAGE_LOAD)
                .setReferrerId("apst_google_try-now")
                .send();
    }

    /**
     * realtyEntity must be non-null; the event carries both the list id and the listing's own
     * tracking item, plus its page, rank and status.
     */
    public void trackCardClick(RealtyEntity realtyEntity)
    {
        new AnalyticEventBuilder()
                .setAction(Action.SRP_CARD_CLICK)
                .addMapiTrackingListItem(trackingListId)
                .addMapiTrackingListItem(realtyEntity.tracking)
                .setPageNumber(realtyEntity.page_no)
                .setRank(realtyEntity.rank)
                .setCurrentView(CurrentView.LISTVIEW)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(realtyEntity.prop_status))
                .setPosition(ClickPosition.RESULT.getPosition())
                .setClickAction(ClickAction.LISTING.getAction())
                .send();
    }

    public void trackDefaultUrlLaunched()
    {
        new AnalyticEventBuilder()
                .setAction(Action.DEFAULT_URL_LAUNCHED)
                .addMapiTrackingListItem(trackingListId)
                .send();
    }
}
