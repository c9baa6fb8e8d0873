/*
 * Keeps a member's commute searches and saves one by either overwriting a stored row that matches
 * it or inserting a new row. The table operations and the matching query are abstract.
 * upsertCommuteSearch is the one concrete method, and it joins them: it calls findMatching with
 * every criterion of the entry, then calls update or insert depending on the result. Either way it
 * returns the id of the row that now holds the entry.
 */
package com.belvelix.database.room.dao;

import com.belvelix.database.room.table.CommuteSearchRoomModel;
import com.belvelix.database.room.table.SearchRoomModel;

import java.util.Date;
import java.util.List;

public abstract class CommuteSearchDao {

    /**
     * Returns the new row's id, which upsertCommuteSearch passes straight back to its caller when
     * no stored search matched.
     */
    public abstract long insert(CommuteSearchRoomModel item);

    public abstract void update(CommuteSearchRoomModel item);

    public abstract void delete(CommuteSearchRoomModel item);

    public abstract CommuteSearchRoomModel findByMemberId(String memberId);

    public abstract List<CommuteSearchRoomModel> getAll();

    public abstract int count();

    public abstract void deleteAll();

    /**
     * The arguments go to findMatching strictly by position, and many neighbours share a type,
     * such as the run of String address fields or the Integer min/max pairs. A swapped pair would
     * still compile but would match against the wrong columns, so a new criterion must be added
     * here and in findMatching at the same position.
     */
    public long upsertCommuteSearch(CommuteSearchRoomModel entry) {
        SearchRoomModel searchRoomModel = findMatching(entry.getMemberId(), entry.getMapiResourceType()
                , entry.getShape(), entry.getSketchPoints(), entry.getLatSpan(), entry.getLonSpan(), entry.getCenter(), entry.getAddress(), entry.getStreet(), entry.getCity()
                , entry.getState(), entry.getCounty(), entry.getStateCode(), entry.getZipCode()
                , entry.getRadius(), entry.getNeighborhood(), entry.getSearchPoints(), entry.getPriceMin(), entry.getPriceMax(), entry.getBedsMin(), entry.getBedsMax(), entry.getBathsMin(), entry.getBathsMax()
                , entry.getSqftMin(), entry.getSqftMax(), entry.getLotSqftMin(), entry.getLotSqftMax(), entry.getAgeMin(), entry.getAgeMax(), entry.getDaysOnMarket(), entry.getMlsId(), entry.getFeatures()
                , entry.getMapiCommunityFeatures()
                , entry.getPropType(), entry.getPropSubType(), entry.getPropStatus()
                , entry.isReduced(), entry.isNewConstruction(), entry.isNewPlan(), entry.isRecentlySold(), entry.isPending(),
                entry.isContingent(), entry.isForeclosure(), entry.hideForeclosure(), entry.isSeniorCommunity(), entry.hideSeniorCommunity(), entry.hasMatterport(),
                entry.hasVirtualTours(), entry.hasTour(), entry.isRecentlyRemovedFromMls(),
                entry.areDogsAllowed(), entry.areCatsAllowed(), entry.getNoPetsAllowed(), entry.getNoPetPolicy(),
                entry.getOpenHouseDateMin(), entry.getOpenHouseDateMax(),
                entry.getSchoolId(), entry.isSmartSearch(),
                entry.getSchoolDistrictId(),
                entry.getGooglePlaceJson(), entry.getTravelTime(), entry.getNoHoaFee(),
                entry.getHoaMaxFee(), entry.getHoaFeeOptional(),
                entry.isUseCurrentLocation(), entry.getMprId(), entry.hasCatchment(),
                entry.getSchoolName(), entry.getSchoolDistrictName(),
                entry.getRole(), entry.getFirstName(), entry.getLastName(), entry.getEmail()
        );
        // A non-null result means a stored search already has these criteria, so the entry takes
        // over that row instead of adding a second one.
        if (searchRoomModel != null) {
            // Copies the matched row's id into the caller's entry, so update targets the existing
            // row and the caller's object carries that id afterwards.
            entry.rowId = searchRoomModel.rowId;
            update(entry);
            return entry.rowId.intValue();
        } else {
            // No match was found, so the entry becomes a new row and the id from insert is
            // returned.
            return insert(entry);
        }
    }

    /**
     * upsertCommuteSearch treats a null result as "no stored search with these criteria" and a
     * non-null one as the row to overwrite, taking only its rowId.
     */
    public abstract CommuteSearchRoomModel findMatching(String memberId, String mapiResourceType, String shape, String sketchPoints,
                                                        String latSpan, String lonSpan, String center, String address,
                                                        String street, String city, String state, String county, String stateCode, String zipCode,
                                                        Float radius, String neighborhood, String searchPoints, Integer priceMin,
                                                        Integer priceMax, Integer bedsMin, Integer bedsMax, Float bathsMin, Float bathsMax,
                                                        Integer sqftMin, Integer sqftMax, Integer lotSqftMin, Integer lotSqftMax, Integer ageMin, Integer ageMax, Integer daysOnMarket,
                                                        String mlsId, String features, String mapiCommunityFeatures,
                                                        String propType, String propSubType, String propStatus, Boolean isReduced,
                                                        Boolean isNewConstruction, Boolean isNewPlan, Boolean isRecentlySold,
                                                        Boolean isPending, Boolean isContingent, Boolean isForeclosure,
                                                        Boolean hideForeclosure, Boolean isSeniorCommunity, Boolean hideSeniorCommunity,
                                                        Boolean hasMatterport, Boolean hasVirtualTours, Boolean hasTour, Boolean isRecentlyRemovedFromMls,
                                                        Boolean areDogsAllowed, Boolean areCatsAllowed, Boolean noPetsAllowed, Boolean noPetPolicy,
                                                        Date openHouseDateMin, Date openHouseDateMax, String schoolId, Boolean isSmartSearch,
                                                        String schoolDistrictId, String googlePlaceJson, int travelTime,
                                                        Boolean noHoaFee, Double hoaMaxFee, Double hoaFeeOptional, boolean useCurrentLocation,
                                                        String mprId, Boolean hasCatchment, String schoolName, String schoolDistrictName, String role,
                                                        String firstName, String lastName, String email);
}
