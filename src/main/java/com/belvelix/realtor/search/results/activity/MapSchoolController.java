/*
 * Fetches schools and school districts for the visible map area, filters them by the user's school
 * map settings and hands the results to a callback. Five private toggles, each reading one setting
 * in initEnabled, decide which schools and districts pass. updateSchoolsOnMap re-reads them,
 * requests data for the current bounds through SrpSchoolProvider and, when the response still
 * matches the callback's bounds, rebuilds mSchools and mSchoolDistricts. Every publish copies
 * those lists and appends the searched school or district, if one is set, so it is shown even when
 * filtered out.
 */
package com.belvelix.realtor.search.results.activity;

import android.content.Context;
import android.graphics.Rect;

import com.google.android.gms.maps.model.LatLngBounds;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.map.util.MapUtil;
import com.belvelix.realtor.net.Callbacks;
import com.belvelix.realtor.util.RealtorActivity;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo;
import com.belvelix.realtor_core.javalib.model.domain.schools.SchoolType;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;
import com.belvelix.realtor_core.javalib.schools.SchoolSearchResults;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import java.util.ArrayList;
import java.util.List;

public class MapSchoolController {
    /**
     * Last filtered schools, catchment ones before non-catchment ones; replaced wholesale on each
     * accepted response, or cleared when the layer is off.
     */
    List<School> mSchools = new ArrayList<>();
    List<SchoolDistrict> mSchoolDistricts = new ArrayList<>();
    Context mContext;
    IGraphQLManager mGraphQLManager;
    ISchoolControllerCallback mSchoolControllerCallback;
    SrpSchoolProvider mSchoolProvider;
    ISettings mSettings;
    IUserStore mUserStore;
    /**
     * School or district the user searched for; only one of the two selected getters returns it,
     * depending on its runtime type.
     */
    ISchoolInfo mSearchedSchool;
    /**
     * The order of this list does not change the outcome, because the keep-or-drop test after a
     * match is the same for every toggle.
     */
    List<Toggle> mToggleList = new ArrayList<>();

    public MapSchoolController(RealtorActivity context, IGraphQLManager graphQLManager,
            ISchoolControllerCallback schoolControllerCallback, ISettings settings, IUserStore userStore) {
        mContext = context;
        mGraphQLManager = graphQLManager;
        mSchoolControllerCallback = schoolControllerCallback;
        mSchoolProvider = new SrpSchoolProvider(context);
        mSettings = settings;
        mUserStore = userStore;

        addToggle(new PublicElementarySchoolToggle());
        addToggle(new PublicMiddleSchoolToggle());
        addToggle(new PublicHighSchoolToggle());
        addToggle(new PrivateSchoolToggle());
        addToggle(new SchoolDistrictToggle());

    }

    /**
     * Reads the toggle's setting once at construction; updateSchoolsOnMap reads them all again
     * before each fetch.
     */
    private void addToggle(Toggle toggle) {
        toggle.initEnabled();
        mToggleList.add(toggle);
    }

    /**
     * A district is kept once any enabled toggle claims it; only SchoolDistrictToggle claims
     * districts, so districts pass exactly when that setting is on.
     */
    private void filterDistrict(List<SchoolDistrict> source, List<SchoolDistrict> destination) {
        for (SchoolDistrict district : source) {
            for (Toggle toggle : mToggleList) {
                if (toggle.isEnabled() && toggle.isDistrictApplicable(district)) {
                    destination.add(district);
                    break;
                }
            }
        }
    }

    /**
     * A school needs an enabled toggle that claims it. Private schools are then always kept;
     * public ones need a rating at or above the minimum setting, or, when unrated, the district or
     * private layer to be on, and other types are dropped. Example: with minimum 6, a public
     * school rated 7 gives 7 - 6 = 1 >= 0 and is kept, while one rated 5 is dropped.
     */
    private void filterSchool(List<School> source, List<School> destination) {
        for (School school : source) {
            for (Toggle toggle : mToggleList) {
                if (toggle.isEnabled() && toggle.isSchoolApplicable(school)) {
                    if (school.getSchoolType() == SchoolType.PRIVATE ||
                            (school.getSchoolType() == SchoolType.PUBLIC && (
                                    (school.getGreatRating() != null && school.getGreatRating() - mSettings
                                            .getMapMinimumSchoolRating() >= 0) ||
                                            (school.getGreatRating() == null && (mSettings.isMapSchoolDistrictEnabled()
                                                    || mSettings.isMapPrivateSchoolEnabled()))
                            ))) {
                        destination.add(school);
                    }
                    // Stops after the first claiming toggle whether or not the school was added,
                    // so a school is added at most once per source list.
                    break;
                }
            }
        }
    }

    /**
     * Returns the searched item only when it is a School, else null.
     */
    private School getAsSelectedSchool() {
        School result = null;
        if (mSearchedSchool instanceof School) {
            result = (School) mSearchedSchool;
        }
        return result;
    }

    private SchoolDistrict getAsSelectedSchoolDistrict() {
        SchoolDistrict result = null;
        if (mSearchedSchool instanceof SchoolDistrict) {
            result = (SchoolDistrict) mSearchedSchool;
        }
        return result;
    }

    /**
     * Publishes a fresh copy so the callback never holds mSchools itself; a searched school is
     * appended and passed as the selected one, or null is passed when none is set.
     */
    private void onSchoolDataReady() {
        List<School> schools = new ArrayList<>();
        schools.addAll(mSchools);
        School selectedSchool = getAsSelectedSchool();
        if (selectedSchool != null) {
            schools.add(selectedSchool);
        }
        mSchoolControllerCallback.onSchoolListRetrieved(schools, selectedSchool);
    }

    private void onSchoolDistrictDataReady() {
        List<SchoolDistrict> districts = new ArrayList<>();
        districts.addAll(mSchoolDistricts);
        SchoolDistrict selectedDistrict = getAsSelectedSchoolDistrict();
        if (selectedDistrict != null) {
            districts.add(selectedDistrict);
        }
        mSchoolControllerCallback.onSchoolDistrictListRetrieved(districts, selectedDistrict);
    }

    /**
     * Checks the enabled flags as last read by initEnabled; an empty list would count as all
     * disabled.
     */
    public boolean areAllTogglesDisabled() {
        for (Toggle toggle : mToggleList) {
            if (toggle.enabled) {
                return false;
            }
        }
        return true;
    }

    /**
     * Republishes both lists at once; the one that does not match the item's type is sent with a
     * null selection.
     */
    public void setSearchedSchool(ISchoolInfo schoolInfo) {
        mSearchedSchool = schoolInfo;
        onSchoolDataReady();
        onSchoolDistrictDataReady();
    }

    /**
     * Must be given the bounds and center currently shown; the same bounds object is later
     * compared with the callback's bounds to drop stale responses.
     */
    public void updateSchoolsOnMap(final LatLngBounds bounds, LatLong center) {
        for (Toggle toggle : mToggleList) {
            toggle.initEnabled();
        }

        // A null layer setting counts as enabled; only an explicit false, or every toggle being
        // off, clears the lists and publishes them without fetching.
        Boolean isSchoolLayerEnabled = mSettings.isMapCardSchoolLayerEnabledSrp();
        if (isSchoolLayerEnabled != null && !isSchoolLayerEnabled || areAllTogglesDisabled()) {
            mSchools.clear();
            mSchoolDistricts.clear();

            onSchoolDataReady();
            onSchoolDistrictDataReady();
            return;
        }

        // Builds the request rectangle from the center and the bounds' latitude and longitude
        // spans, with each corner value converted by MapUtil.toE6 before subtracting.
        Rect rect = MapUtil.makeRect(center,
                MapUtil.toE6(bounds.northeast.latitude) - MapUtil.toE6(bounds.southwest.latitude),
                MapUtil.toE6(bounds.northeast.longitude) - MapUtil.toE6(bounds.southwest.longitude));

        mSchoolProvider
                .get(mGraphQLManager, center, rect, new Callbacks<SchoolSearchResults.SchoolCollection, Void>() {
                    @Override
                    public void onSuccess(SchoolSearchResults.SchoolCollection schools) throws Exception {
                        super.onSuccess(schools);
                        // ignore results for a map area that is no longer shown
                        if (!bounds.equals(mSchoolControllerCallback.getLatLngBounds())) {
                            return;
                        }
                        // Filtered results go into a new collection, so the response's own lists
                        // are only read.
                        SchoolSearchResults.SchoolCollection newCollection = new SchoolSearchResults.SchoolCollection();
                        filterSchool(schools.getCatchmentSchools(), newCollection.getCatchmentSchools());
                        filterSchool(schools.getNonCatchmentSchools(), newCollection.getNonCatchmentSchools());
                        filterDistrict(schools.getCatchmentDistricts(), newCollection.getCatchmentDistricts());
                        filterDistrict(schools.getNonCatchmentDistricts(), newCollection.getNonCatchmentDistricts());

                        // Catchment entries are placed before non-catchment ones in both stored
                        // lists.
                        mSchools.clear();
                        mSchools.addAll(newCollection.getCatchmentSchools());
                        mSchools.addAll(newCollection.getNonCatchmentSchools());
                        mSchoolDistricts.clear();
                        mSchoolDistricts.addAll(newCollection.getCatchmentDistricts());
                        mSchoolDistricts.addAll(newCollection.getNonCatchmentDistricts());

                        onSchoolDataReady();
                        onSchoolDistrictDataReady();
                    }
                }, mUserStore);
    }

    /**
     * Implemented by the screen showing the map; getLatLngBounds must return the bounds currently
     * displayed for the staleness check.
     */
    public interface ISchoolControllerCallback {
        void onSchoolListRetrieved(List<School> schools, School selectedSchool);

        void onSchoolDistrictListRetrieved(List<SchoolDistrict> schoolDistricts, SchoolDistrict selectedSchoolDistrict);

        LatLngBounds getLatLngBounds();
    }

    /**
     * Both applicability checks default to false, so each subclass opts into schools or into
     * districts only.
     */
    private abstract class Toggle {
        boolean enabled;

        boolean isEnabled() {
            return enabled;
        }

        abstract void initEnabled();

        boolean isSchoolApplicable(School school) {
            return false;
        }

        boolean isDistrictApplicable(SchoolDistrict district) {
            return false;
        }
    }

    private class PublicElementarySchoolToggle extends Toggle {
        @Override
        void initEnabled() {
            enabled = mSettings.isMapPublicElementarySchoolEnabled();
        }

        @Override
        boolean isSchoolApplicable(School school) {
            return school.isPublicElementary();
        }
    }

    private class PublicMiddleSchoolToggle extends Toggle {
        @Override
        void initEnabled() {
            enabled = mSettings.isMapPublicMiddleSchoolEnabled();
        }

        @Override
        boolean isSchoolApplicable(School school) {
            return school.isPublicJuniorHighOrMiddle();
        }
    }

    private class PublicHighSchoolToggle extends Toggle {
        @Override
        void initEnabled() {
            enabled = mSettings.isMapPublicHighSchoolEnabled();
        }

        @Override
        boolean isSchoolApplicable(School school) {
            return school.isPublicHighOrSecondary();
        }
    }

    private class PrivateSchoolToggle extends Toggle {
        @Override
        void initEnabled() {
            enabled = mSettings.isMapPrivateSchoolEnabled();
        }

        @Override
        boolean isSchoolApplicable(School school) {
            return school.getSchoolType() == SchoolType.PRIVATE;
        }
    }

    /**
     * Claims every district, so this single setting gates all districts.
     */
    private class SchoolDistrictToggle extends Toggle {
        @Override
        void initEnabled() {
            enabled = mSettings.isMapSchoolDistrictEnabled();
        }

        @Override
        boolean isDistrictApplicable(SchoolDistrict district) {
            return true;
        }
    }
}
