/*
 * Builds intents that open FullListingDetailActivity for one listing, optionally with the
 * surrounding result list so the detail screen can page through it. Every overload except the Uri
 * one fills in defaults and forwards to the private ten-argument getLaunchIntent, and this
 * includes the two ILaunchIntentDelegate methods. That method turns each listing that has a
 * property index into a TrackingPropertyIndex and finds the selected position within that filtered
 * list. It then adds extras for the source, the launch-source tracking value, the search guid and
 * title, and search filters taken from the criteria type.
 */
package com.belvelix.realtor.listingdetail;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belvelix.androidlib.delegation.ILaunchIntentDelegate;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.BuySearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.util.IntentUtil;
import com.belvelix.realtor_core.javalib.model.TrackingPropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.timer.TimerManager;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.settings.DisplayType;
import com.belvelix.realtor_core.settings.ISettings;

import java.util.ArrayList;
import java.util.List;

public class ListingDetailActivityIntent implements ILaunchIntentDelegate {

    /**
     * Shared base for every launch: it targets the detail activity in this app's package, and
     * SINGLE_TOP lets an instance already on top of the task receive the intent instead of
     * stacking a new copy.
     */
    private static Intent getBasicLdpBasicIntent() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClassName(MainApplication.getInstance().getPackageName(), FullListingDetailActivity.class.getName());
        return intent;
    }

    /**
     * Takes the ids from the index and the rank, page, photo, price, beds and baths from the
     * listing, so the detail screen gets one compact record per listing.
     */
    private static TrackingPropertyIndex getTrackingPropertyIndex(PropertyIndex propertyIndex, RealtyEntity property) {
        return new TrackingPropertyIndex(propertyIndex.getPropertyStatus(),
                propertyIndex.getPropertyId(),
                propertyIndex.getListingId(),
                propertyIndex.getPlanId(),
                propertyIndex.getSpecId(),
                propertyIndex.getBuildingId(),
                property.rank,
                property.page_no,
                property.getPhotoUrl(),
                property.getPrice(),
                property.getBeds(true),
                property.getBaths(true)
        );
    }

    @Override
    public Intent getLaunchIntent(RealtyEntity realtyEntity, List<RealtyEntity> items, String source,
                                  LdpLaunchSource ldpLaunchSource, String searchGuid, ISettings settings) {
        return getLaunchIntent(null, null, items, realtyEntity, source, false, searchGuid, null, ldpLaunchSource, settings);
    }

    @Override
    public Intent getLaunchIntent(RealtyEntity realtyEntity, List<RealtyEntity> items,
                                  String searchGuid, LdpLaunchSource ldpLaunchSource, ISettings settings) {
        return getLaunchIntent(null, null, items, realtyEntity, "", false, "", searchGuid, ldpLaunchSource, settings);

    }

    /**
     * Deep-link path: only the base flags, the target and the URI are set, so no list, position or
     * source extras are added.
     */
    public static Intent getLaunchIntent(Uri uri) {
        Intent intent = getBasicLdpBasicIntent();
        intent.setData(uri);
        return intent;
    }

    public static Intent getLaunchIntent(TimerManager timerManager,
                                         AbstractSearchCriteria searchCriteria, List<RealtyEntity> items,
                                         RealtyEntity realtyEntity, String source, boolean isLdpOpenedOnCardClick,
                                         String searchGuid, String searchTitle, ISettings settings) {
        return getLaunchIntent(timerManager, searchCriteria, items, realtyEntity, source, isLdpOpenedOnCardClick,
                searchGuid, searchTitle, null, settings);
    }

    public static Intent getLaunchIntent(List<RealtyEntity> items, RealtyEntity realtyEntity, String source,
                                         String searchGuid, boolean isLdpOpenedOnCardClick, ISettings settings) {
        return getLaunchIntent(null, null, items, realtyEntity, source, isLdpOpenedOnCardClick, searchGuid, null, null, settings);
    }

    public static Intent getLaunchIntent(TimerManager timerManager,
                                         AbstractSearchCriteria searchCriteria, RealtyEntity realtyEntity, String source,
                                         String searchGuid, String searchTitle, ISettings settings) {
        return getLaunchIntent(timerManager, searchCriteria, null, realtyEntity,
                source, false, searchGuid, searchTitle, null, settings);
    }

    public static Intent getLaunchIntent(TimerManager timerManager,
                                         AbstractSearchCriteria searchCriteria, RealtyEntity realtyEntity,
                                         List<RealtyEntity> items, String source, boolean isLdpOpenedOnCardClick,
                                         String searchGuid, String searchTitle, ISettings settings) {
        return getLaunchIntent(timerManager, searchCriteria, items, realtyEntity, source, isLdpOpenedOnCardClick,
                searchGuid, searchTitle, null, settings);
    }

    public static Intent getLaunchIntent(RealtyEntity realtyEntity, String searchTitle, ISettings settings) {
        return getLaunchIntent(null, null, null, realtyEntity,
                "", false, null, searchTitle, null, settings);
    }

    public static Intent getLaunchIntent(RealtyEntity realtyEntity, ISettings settings) {
        return getLaunchIntent(null, null, null, realtyEntity,
                "", false, null, null, null, settings);
    }

    /**
     * Callers must pass a non-null source and settings. The notifications check calls
     * source.equals, and the switch reads the display type from settings.
     */
    private static Intent getLaunchIntent(TimerManager timerManager,
                                          AbstractSearchCriteria searchCriteria, List<RealtyEntity> items,
                                          RealtyEntity realtyEntity, String source, boolean isLdpOpenedOnCardClick,
                                          String searchGuid, String searchTitle, LdpLaunchSource ldpLaunchSource, ISettings settings) {

        Intent intent = getBasicLdpBasicIntent();

        if (timerManager != null) {
            intent.putExtra("TIMER_MANAGER", timerManager);
        }

        ArrayList<TrackingPropertyIndex> trackingPropertyIndexList = new ArrayList<>();

        int selectedItemPosition = 0;

        // With a list, only items that have a property index go into ITEMS, so the selected
        // position must be remapped to match.
        if (items != null && items.size() > 0) {
            for (RealtyEntity item : items) {
                PropertyIndex propertyIndex = item.getPropertyIndex();
                if (propertyIndex != null) {
                    TrackingPropertyIndex trackingPropertyIndex = getTrackingPropertyIndex(propertyIndex, item);
                    trackingPropertyIndexList.add(trackingPropertyIndex);
                }
            }

            if (realtyEntity != null) {
                // Example: items A, B (no index), C, D with D selected. indexOf gives 3, and the
                // one index-less item before D lowers it to 2, which is D's slot in the filtered
                // list A, C, D.
                selectedItemPosition = items.indexOf(realtyEntity);
                for (int i = selectedItemPosition - 1; i >= 0; i--) {
                    if (items.get(i).getPropertyIndex() == null) {
                        selectedItemPosition--;
                    }
                }
                // indexOf returns -1 when the listing is not in the list, so the loop does nothing
                // and the clamp opens the first item.
                if (selectedItemPosition < 0) {
                    selectedItemPosition = 0;
                }
            }
        } else {
            // With no list, the single listing alone forms ITEMS and the position stays 0.
            if (realtyEntity != null) {
                PropertyIndex propertyIndex = realtyEntity.getPropertyIndex();
                if (propertyIndex != null) {
                    TrackingPropertyIndex trackingPropertyIndex = getTrackingPropertyIndex(propertyIndex, realtyEntity);
                    trackingPropertyIndexList.add(trackingPropertyIndex);
                }
            }
        }

        // ITEMS is always put, even as an empty list when no listing had a property index.
        intent.putExtra("ITEMS", trackingPropertyIndexList);

        intent.putExtra("CURRENT_POSITION", selectedItemPosition);
        intent.putExtra("SOURCE", source);

        if (realtyEntity != null) {
            intent.putExtra("LDP_PROPERTY_SUMMARY_OBJECT", realtyEntity);
        }

        // MAPLISTVIEW remains the default for any display type other than LIST or MAP.
        LdpLaunchSource defaultLDPLaunchSource = LdpLaunchSource.MAPLISTVIEW;

        DisplayType srpDisplayType = settings.getSrpDisplayType();

        switch (srpDisplayType) {
            case LIST:
                defaultLDPLaunchSource = LdpLaunchSource.LISTVIEW;
                break;
            case MAP:
                defaultLDPLaunchSource = LdpLaunchSource.MAPVIEW;
                break;
        }

        // A notifications source overrides the display-type default. An explicit ldpLaunchSource
        // argument still takes precedence below.
        if (source.equals("notifications")) {
            defaultLDPLaunchSource = LdpLaunchSource.NOTIFICATIONS;
        }

        intent.putExtra("LDP_LAUNCH_SOURCE", (ldpLaunchSource == null) ? defaultLDPLaunchSource : ldpLaunchSource);
        intent.putExtra("LDP_OPENED_FROM_SRP_CARD_CLICK", isLdpOpenedOnCardClick);

        // The guid extra is skipped when null or empty, whereas SEARCH_TITLE is put even when
        // null.
        if (!TextUtils.isEmpty(searchGuid)) {
            intent.putExtra("SEARCH_GUID", searchGuid);
        }

        intent.putExtra("SEARCH_TITLE", searchTitle);
        // Buy criteria add ad key values built from the open-house flag, the price range and the
        // minimum baths and beds.
        if (searchCriteria instanceof BuySearchCriteria) {
            final BuySearchCriteria buySearchCriteria = (BuySearchCriteria)searchCriteria;
            final SearchFilterAdKeyValues searchFilterAdKeyValues = buySearchCriteria != null ? new SearchFilterAdKeyValues(buySearchCriteria.isOpenHouseSearch(), buySearchCriteria.getMinPrice(),
                    buySearchCriteria.getMaxPrice(), buySearchCriteria.getMinBaths(), buySearchCriteria.getMinBeds()) : null;
            intent.putExtra("SEARCH_CRITERIA_AD_PARAMS", searchFilterAdKeyValues);
        }
        // Form criteria have their filters copied into the intent by IntentUtil. A null criteria
        // or any other type adds nothing here.
        if (searchCriteria instanceof FormSearchCriteria) {
            IntentUtil.Companion.addSearchFiltersToIntent(intent, (FormSearchCriteria)searchCriteria);
        }

        return intent;
    }

}
