/*
 * Shows up to three nearby schools for a listing on an expandable card. bindDataToViews skips a
 * listing it already bound and checks shouldShowSchoolsCard. It then searches schools by the
 * listing's lat/long on the io scheduler and delivers the result to onSchoolsLoaded on the main
 * thread. onSchoolsLoaded keeps the collection for the show-all callback and passes it to
 * bindSchools, which merges catchment and private schools, fills the rows and builds the subtitle.
 * getSchoolsCollection dereferences schoolsManager, so setDependencies must run before a showable
 * listing is bound.
 */
package com.belvelix.ldplib.card.school;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.view.AbstractModelCardView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.LdpContract;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.school.helper.SchoolCardHelper;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.schools.SchoolSearchResults;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.settings.ISettings;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The Schools Card that displays the schools.
 */
public class SchoolsCard extends AbstractModelCardView<ListingDetail> {
    /**
     * The five id arrays are parallel and indexed by row 0 to 2. nameViewIds.length (3) is the
     * maximum number of rows that bindSchools fills.
     */
    private static final int[] nameViewIds = new int[]{R.id.schools_card_row_1_name, R.id.schools_card_row_2_name, R.id.schools_card_row_3_name};
    private static final int[] gradeViewIds = new int[]{R.id.schools_card_row_1_grades, R.id.schools_card_row_2_grades, R.id.schools_card_row_3_grades};
    private static final int[] typeViewIds = new int[]{R.id.schools_card_row_1_type, R.id.schools_card_row_2_type, R.id.schools_card_row_3_type};
    private static final int[] ratingViewIds = new int[]{R.id.schools_card_row_1_rating, R.id.schools_card_row_2_rating, R.id.schools_card_row_3_rating};
    private static final int[] distanceViewIds = new int[]{R.id.schools_card_row_1_distance, R.id.schools_card_row_2_distance, R.id.schools_card_row_3_distance};
    /**
     * Assigned only through setDependencies; get() is called on each search, so this must be set
     * before bindDataToViews fetches.
     */
    Lazy<MAPISchoolsManager> schoolsManager;
    Lazy<IconFactory> iconFactory;
    private TextView summaryView;
    private TextView showAllButton;
    private View contentView;
    private LdpContract.ViewChildren callbackListener;
    /**
     * The last model passed to bindDataToViews, compared by reference to skip a repeated fetch.
     * bindNullDataToViews resets it to null.
     */
    private ListingDetail boundModel;
    /**
     * When non-null, loaded results are bound only if its property index equals the model's.
     */
    private RealtyEntity currentListing;
    /**
     * The latest search result, stored even when it is not bound. It is null until the first load
     * and is passed to the show-all callback.
     */
    private SchoolSearchResults.SchoolCollection schoolCollection;
    /**
     * Maps each education level to the first GreatRating recorded for a public school in the
     * current bind.
     */
    private HashMap<String, Integer> educationLevelRatings = new HashMap<>();

    public SchoolsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills row i, which must be 0 to 2 to index the id arrays, with the school's name, the
     * private type label, the bolded grade range and the rating. It then shows the rating's parent
     * view.
     */
    private void bindPrivateSchool(School school, int i) {
        setRowVisibility(i, true);
        TextView rating = (TextView) findViewById(ratingViewIds[i]);
        ((TextView) findViewById(nameViewIds[i])).setText(school.getName());
        ((TextView) findViewById(typeViewIds[i])).setText(getContext().getString(R.string.school_type_private));
        ((TextView) findViewById(gradeViewIds[i])).setText(SchoolCardHelper.formatBoldPair(SchoolCardHelper.formatGradeRange(school.getLowGradeLevel(), school.getHighGradeLevel(),
                getContext()), getContext().getString(R.string.school_grades), false, true));

        SchoolCardHelper.bindGreatRating(school.getGreatRating(), rating, getContext());
        ((View) rating.getParent()).setVisibility(VISIBLE);
    }

    /**
     * Same steps as bindPrivateSchool; only the type label string differs.
     */
    private void bindPublicSchool(School school, int i) {
        setRowVisibility(i, true);
        TextView rating = (TextView) findViewById(ratingViewIds[i]);
        ((TextView) findViewById(nameViewIds[i])).setText(school.getName());
        ((TextView) findViewById(typeViewIds[i])).setText(getContext().getString(R.string.school_type_public));
        ((TextView) findViewById(gradeViewIds[i])).setText(SchoolCardHelper.formatBoldPair(SchoolCardHelper.formatGradeRange(school.getLowGradeLevel(), school.getHighGradeLevel(),
                getContext()), getContext().getString(R.string.school_grades), false, true));
        SchoolCardHelper.bindGreatRating(school.getGreatRating(), rating, getContext());
        ((View) rating.getParent()).setVisibility(VISIBLE);
    }

    private void bindDistance(School school, int i) {
        TextView distance = (TextView) findViewById(distanceViewIds[i]);
        // Locale.US keeps a dot as the decimal separator on any device, so 2.04 miles shows as
        // "2.0". A null distance shows the not_available string.
        distance.setText(school.getDistanceInMiles() != null ? String.format(Locale.US, "%.1f", school.getDistanceInMiles())
                : getContext().getString(R.string.not_available));
    }

    private void getSchoolsCollection() {
        // The search runs on an io thread, and onSchoolsLoaded runs on the main thread because it
        // touches views. Errors go to FirebaseNonFatalErrorHandler.onError and leave the rows as
        // they were.
        schoolsManager.get().
                searchSchoolsByLatLong(getModel().getLatLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(schoolCollection -> onSchoolsLoaded(schoolCollection), FirebaseNonFatalErrorHandler.onError);
    }

    public static boolean shouldShowSchoolsCard(ListingDetail listing, ISettings settings) {
        // True only when tappable school details are disabled, the listing is non-null and its
        // lat/long is valid.
        return !settings.isTappableSchoolDetailsEnabled() && listing != null && listing.isLatLongValid();
    }

    private void recordEducationLevels(School school) {
        // The containsKey check keeps the first rating per level. If two schools list "elementary"
        // with ratings 7 and then 9, the map holds 7. The caller ensures the rating and the levels
        // are non-null.
        for (String level : school.education_levels) {
            if (!educationLevelRatings.containsKey(level)) {
                educationLevelRatings.put(level, school.getGreatRating());
            }
        }
    }

    @Override
    protected void bindNullDataToViews() {
        // Clearing boundModel means a later bind of the same listing instance fetches again
        // instead of being skipped.
        setVisibility(GONE);
        boundModel = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.schools_card_content;
    }

    @Override
    protected ListingDetail getMockObject() {
        return null;
    }

    public PropertyStatus getPropertyStatus() {
        // Returns null without a model or display flags. The analytics events pass this to
        // getPropertyStatusForTracking.
        return (getModel() == null || (getModel().getClientDisplayFlags()) == null) ? null :
                getModel().getClientDisplayFlags().getPresentationStatus();
    }

    private void hideRow(int rowIndex) {
        setRowVisibility(rowIndex, false);
    }

    @Override
    protected void initializeViews() {
        // The content starts visible. summaryView is the empty-state text shown by showEmptyState.
        setTitle(getContext().getString(com.obdato.android.lib.R.string.nearby_schools));
        contentView = findViewById(R.id.schools_card_content);
        showAllButton = (TextView) findViewById(R.id.schools_card_show_all_button);
        summaryView = (TextView) findViewById(R.id.schools_empty_text);
        setContentVisible(true);
        showAllButton.setOnClickListener(view -> onShowAllClicked(view));
    }

    @Override
    protected boolean isExpandable() {
        return true;
    }

    @Override
    protected void onCardCollapsed() {
        // The collapse and expand events differ only in the action and the CARD_CLOSE or CARD_OPEN
        // click action.
        new AnalyticEventBuilder()
                .setAction(Action.SCHOOLS_CARD_COLLAPSED)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(getPropertyStatus()))
                .setPosition(ClickPosition.SCHOOLS.getPosition())
                .setClickAction(ClickAction.CARD_CLOSE.getAction())
                .send();
    }

    @Override
    protected void onCardExpanded() {
        new AnalyticEventBuilder()
                .setAction(Action.SCHOOLS_CARD_EXPANDED)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(getPropertyStatus()))
                .setPosition(ClickPosition.SCHOOLS.getPosition())
                .setClickAction(ClickAction.CARD_OPEN.getAction())
                .send();
    }

    private void onSchoolsLoaded(SchoolSearchResults.SchoolCollection schoolCollection) {
        this.schoolCollection = schoolCollection;
        // Without a current listing summary the result is always bound. Otherwise a result that
        // arrives after the shown listing changed is ignored.
        if (currentListing == null) {
            bindSchools(this.schoolCollection);
        } else {
            // only bind when the loaded schools belong to the listing currently shown
            if (getModel().getPropertyIndex().equals(currentListing.getPropertyIndex())) {
                bindSchools(this.schoolCollection);
            }
        }
    }

    private void onShowAllClicked(View view) {
        // The callback fires only when the card sits in an Activity context. It passes the model
        // and the last loaded collection, which may be null. callbackListener must already be set.
        if (getContext() instanceof Activity) {
            callbackListener.onSchoolsLinkClick(getContext(), getModel(), schoolCollection);
        }
    }

    /**
     * Shows or hides a row within the schools card
     *
     * @param rowIndex 0-first row 1-second row 2-third row
     * @param show     show if true, hide otherwise
     */
    private void setRowVisibility(int rowIndex, boolean show) {
        // Any rowIndex other than 0, 1 or 2 changes nothing.
        if (rowIndex == 0) {
            findViewById(R.id.schools_card_row_1_rating).setVisibility(show ? VISIBLE : View.GONE);
            findViewById(R.id.schools_card_row_1_name).setVisibility(show ? VISIBLE : View.GONE);
            findViewById(R.id.schools_card_row_1_type).setVisibility(show ? VISIBLE : View.GONE);
            findViewById(R.id.schools_card_row_1_distance).setVisibility(show ? VISIBLE : View.GONE);
            findViewById(R.id.schools_card_row_1_view).setVisibility(show ? VISIBLE : View.GONE);
            findViewById(R.id.schools_card_row_1_grades).setVisibility(show ? VISIBLE : GONE);
        } else if (rowIndex == 1) {
            findViewById(R.id.schools_card_row_2_rating).setVisibility(show ? VISIBLE : View.GONE);
            findViewById(R.id.schools_card_row_2_name).setVisibility(show ? VISIBLE : View.GONE);
            findViewById(R.id.schools_card_row_2_type).setVisibility(show ? VISIBLE : View.GONE);
            findViewById(R.id.schools_card_row_2_distance).setVisibility(show ? VISIBLE : View.GONE);
            findViewById(R.id.schools_card_row_2_view).setVisibility(show ? VISIBLE : View.GONE);
            findViewById(R.id.schools_card_row_2_grades).setVisibility(show ? VISIBLE : GONE);
        } else if (rowIndex == 2) {
            findViewById(R.id.schools_card_row_3_rating).setVisibility(show ? VISIBLE : View.GONE);
            findViewById(R.id.schools_card_row_3_name).setVisibility(show ? VISIBLE : View.GONE);
            findViewById(R.id.schools_card_row_3_type).setVisibility(show ? VISIBLE : View.GONE);
            findViewById(R.id.schools_card_row_3_distance).setVisibility(show ? VISIBLE : View.GONE);
            findViewById(R.id.schools_card_row_3_view).setVisibility(show ? VISIBLE : View.GONE);
            findViewById(R.id.schools_card_row_3_grades).setVisibility(show ? VISIBLE : GONE);
        }
    }

    private void showEmptyState() {
        // Hides all three rows, shows the empty text, hides show-all and hides contentView.
        for (int i = 0; i < 3; i++) {
            hideRow(i);
        }

        summaryView.setVisibility(VISIBLE);
        showAllButton.setVisibility(GONE);
        setContentVisible(false);
    }

    private void setContentVisible(boolean isVisible) {
        contentView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Catchment schools go first, so they take the rows before private schools.
     * educationLevelRatings is cleared so ratings from a previous bind do not leak into this
     * subtitle.
     */
    private synchronized void bindSchools(SchoolSearchResults.SchoolCollection schoolCollection) {
        List<School> schoolList = new ArrayList<>();
        educationLevelRatings.clear();
        SchoolSearchResults.ResultSet<School> catchmentSchools = schoolCollection.getCatchmentSchools();
        List<School> allPrivateSchool = schoolCollection.getAllPrivateSchool();
        if (catchmentSchools != null) {
            schoolList.addAll(catchmentSchools);
        }
        if (allPrivateSchool != null) {
            schoolList.addAll(allPrivateSchool);
        }

        // With 2 catchment and 4 private schools (6 in total), only the first 3 are kept, which is
        // 2 catchment and 1 private, and show-all appears. With 3 or fewer, the show-all and
        // summary visibility are left as they were.
        if (schoolList.size() > nameViewIds.length) {
            schoolList = schoolList.subList(0, nameViewIds.length);
            summaryView.setVisibility(GONE);
            showAllButton.setVisibility(VISIBLE);
        }

        // No schools hides every row and sets the "no schools" subtitle. No ratings are built.
        if (schoolList.size() <= 0) {
            showEmptyState();
            setSubtitle(getContext().getString(R.string.no_schools_nearby));
            return;
        }

        for (int i = 0; i < nameViewIds.length; i++) {
            if (i < schoolList.size()) {
                School school = schoolList.get(i);
                // A school counts as private when the private list contains it, which is tested
                // with List.contains and so School.equals. Any other school is bound as public.
                if (allPrivateSchool != null && allPrivateSchool.contains(school)) {
                    bindPrivateSchool(school, i);
                } else {
                    bindPublicSchool(school, i);
                    // Only public schools that have both a rating and education levels feed the
                    // subtitle ratings.
                    if (school.getGreatRating() != null && school.education_levels != null) {
                        recordEducationLevels(school);
                    }
                }
                bindDistance(schoolList.get(i), i);
            } else {
                // Unused rows are hidden. With 2 schools, row index 2 is hidden.
                hideRow(i);
            }
        }

        // Each entry is inserted at position 0, so the levels appear in the reverse of the
        // HashMap's iteration order. The level "middle" rated 8 becomes " Middle 8 ".
        final StringBuilder stringBuilder = new StringBuilder();
        // Ratings collect in a field map that is cleared at the start of each bind; each level
        // keeps the first rating recorded for it.
        for (String level : educationLevelRatings.keySet()) {
            // prepend each level with its rating
            stringBuilder.insert(0, " " + level.substring(0, 1).toUpperCase() + level.substring(1)
                    + " " + String.valueOf(educationLevelRatings.get(level)) + " ");
        }

        // Any recorded rating selects the ratings format. Otherwise the subtitle is the plural
        // school count, so 3 schools uses quantity 3.
        if (stringBuilder.length() > 0) {
            setSubtitle(String.format(getContext().getString(R.string.school_ratings_format), stringBuilder.toString()));
        } else {
            setSubtitle(getContext().getResources().getQuantityString(R.plurals.schools_count,
                    schoolList.size(), schoolList.size()));
        }

        // Binding ends with contentView hidden. Only initializeViews sets it visible here.
        setContentVisible(false);
    }

    @Override
    protected void bindDataToViews() {
        ListingDetail listing = getModel();
        // Reference equality: rebinding the same instance returns early, while an equal but
        // distinct instance triggers a new search.
        if (listing == boundModel) {
            return;
        }
        boundModel = listing;

        // mSettings is inherited and must be non-null here.
        if (shouldShowSchoolsCard(listing, mSettings)) {
            setVisibility(VISIBLE);
            getSchoolsCollection();
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    protected String getKeyName() {
        return "schools_card_key";
    }

    //region SETTERS FOR CALLBACK LISTENERS AND VIEW ADAPTERS

    public void setCallbackListener(LdpContract.ViewChildren callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Set before results arrive so that onSchoolsLoaded can drop results for a different listing.
     */
    public void setCurrentListingSummary(RealtyEntity currentListing) {
        this.currentListing = currentListing;
    }

    /**
     * Must be called before bindDataToViews triggers a search, because schoolsManager is
     * dereferenced there.
     */
    public void setDependencies(Lazy<IconFactory> iconFactory, Lazy<MAPISchoolsManager> schoolsManager) {
        this.iconFactory = iconFactory;
        this.schoolsManager = schoolsManager;
    }
//endregion
}
