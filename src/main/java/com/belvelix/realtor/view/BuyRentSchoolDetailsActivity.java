/*
 * Turns a tapped school or school district on the school details screen into a new property
 * search, starts the results screen and closes itself. getSearchCriteria picks the criteria. It
 * uses the app-wide current criteria when that is form-based. Otherwise it builds a default sale
 * search (marked as sold for recently_sold) or a default rental search from the property status,
 * or returns null. With null, both search requests do nothing. startActivity packs the listing's
 * title, address, index, tracking params and analytics map into the launch intent. The visibility
 * hooks decide which search buttons the user sees, and mSearchIntents must be injected before
 * either search request runs.
 */
package com.belvelix.realtor.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvelix.androidlib.view.AbstractModelView;
import com.belvelix.ldplib.card.school.SchoolDetailsActivity;
import com.belvelix.ldplib.card.school.view.PublicSchoolView;
import com.belvelix.ldplib.card.school.view.SchoolDistrictView;
import com.belvelix.leadform.view.LeadFormCard;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.BuySearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.settings.DisplayType;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class BuyRentSchoolDetailsActivity extends SchoolDetailsActivity {
    @Inject
    SearchIntents mSearchIntents;

    /**
     * Precedence is: a FormSearchCriteria from MainApplication wins over any status, then the
     * status picks a default. Example: no current criteria and status recently_sold gives the
     * default sale search with its sold flag set. The object returned by getCurrentSearchCriteria
     * is used as is, so the setters called on it later act on that object.
     */
    private FormSearchCriteria getSearchCriteria() {
        FormSearchCriteria searchCriteria;
        if (MainApplication.getCurrentSearchCriteria() instanceof FormSearchCriteria) {
            searchCriteria = (FormSearchCriteria) MainApplication.getCurrentSearchCriteria();
        } else if (getPropertyStatus() == PropertyStatus.for_sale || getPropertyStatus() == PropertyStatus.recently_sold) {
            searchCriteria = AbstractSearchCriteria.forDefaultSaleSearch();

            if (getPropertyStatus() == PropertyStatus.recently_sold) {
                ((BuySearchCriteria) searchCriteria).setSoldSearch(true);
            }

        } else if (getPropertyStatus() == PropertyStatus.for_rent) {
            searchCriteria = AbstractSearchCriteria.forDefaultRentalSearch();
        } else {
            // Any other status, such as not_for_sale or unknown, yields null, and the callers then
            // start nothing.
            searchCriteria = null;
        }

        return searchCriteria;
    }

    /**
     * listingDetail must be non-null because its address line and property index are read here.
     * Each value is stored under a fixed string key, so renaming a key changes what the started
     * screen finds under it.
     */
    public static void startActivity(Activity activity, String title, ListingDetail listingDetail, Map<String, String> analyticsVariables, LexParams lexParams, AeParams aeParams) {
        Intent intent = new Intent(activity, BuyRentSchoolDetailsActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("SUBTITLE", listingDetail.getAddressLine());
        intent.putExtra("PROPERTY_INDEX", listingDetail.getPropertyIndex());

        intent.putExtra("KEY_LEX_PARAMS", lexParams);
        intent.putExtra("KEY_AE_PARAMS", aeParams);

        // Only a HashMap is attached, since putExtra needs a Serializable. Any other Map
        // implementation, or null, is dropped without notice.
        if (analyticsVariables instanceof HashMap) {
            intent.putExtra(LeadFormCard.TAG, (HashMap) analyticsVariables);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void requestDistrictSearch(SchoolDistrict schoolDistrict) {
        // The description and location are written into the chosen criteria before the intent is
        // built, so the results screen gets the district name and district id.
        FormSearchCriteria searchCriteria = getSearchCriteria();
        if (searchCriteria != null) {
            searchCriteria.setDescription(schoolDistrict.getName());
            searchCriteria.setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFromSchoolDistrict(schoolDistrict.id));

            Intent intent = mSearchIntents.intentFor(searchCriteria);
            // District searches open in map display, while school searches below open as a list.
            intent.putExtra("displayType", DisplayType.MAP);
            startActivity(intent);
            // Finishing removes this details screen, so Back from the results does not return to
            // it.
            finish();
        }
    }

    @Override
    protected void requestSchoolSearch(School school) {
        FormSearchCriteria searchCriteria = getSearchCriteria();
        if (searchCriteria != null) {
            searchCriteria.setDescription(school.getName());
            // The location is built from the whole School object, not just an id as for districts.
            searchCriteria.setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFromSchool(school));

            Intent intent = mSearchIntents.intentFor(searchCriteria);
            intent.putExtra("displayType", DisplayType.LIST);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Only show the search button when the statuses align.
     *
     * @param view currently inflated view
     */
    @Override
    protected void setupDistrictSearchVisibility(SchoolDistrictView view) {
        // The three off-market statuses hide the district button, and every other status shows it.
        // INVISIBLE keeps the button's layout space, so the row does not shift.
        PropertyStatus propertyStatus = getPropertyStatus();
        if (propertyStatus == PropertyStatus.not_for_sale ||
                propertyStatus == PropertyStatus.unknown ||
                propertyStatus == PropertyStatus.just_taken_off_market) {
            view.getSearchButton().setVisibility(View.INVISIBLE);
        } else {
            view.getSearchButton().setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only show the search button for public schools.
     *
     * @param view currently inflated view
     */
    @Override
    protected void setupSchoolSearchVisibility(AbstractModelView<School> view) {
        // Views that are not PublicSchoolView are left untouched and keep whatever visibility they
        // already had.
        if (view instanceof PublicSchoolView) {
            ((PublicSchoolView) view).getSearchButton().setVisibility(View.VISIBLE);
        }
    }
}
