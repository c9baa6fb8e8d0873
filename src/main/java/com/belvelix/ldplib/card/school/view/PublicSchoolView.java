/*
 * Abstract card for a public school. It fills the name, rating badge, student count, distance and
 * grade span from a School, and leaves two decisions to subclasses: whether the nearby-home search
 * control is shown, and what searching homes does. A tap on the search control calls searchHomes
 * with the current model, then sends an analytics event. setDependency must supply the IconFactory
 * before the first bind, because bindDataToViews calls get() on it with no null check. Binding
 * null hides the whole card.
 */
package com.belvelix.ldplib.card.school.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.view.AbstractModelView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.school.helper.SchoolCardHelper;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;

import dagger.Lazy;

public abstract class PublicSchoolView extends AbstractModelView<School> {

    private TextView nameView;
    private TextView ratingView;
    private TextView gradesView;
    private TextView studentsView;
    private TextView distanceView;
    private TextView searchButton;

    /**
     * This is a dagger Lazy, so the IconFactory instance is obtained only on the first get(). It
     * is supplied through setDependency, not the constructor.
     */
    Lazy<IconFactory> iconFactory;

    public PublicSchoolView(Context context) {
        super(context);
    }

    @Override
    protected void bindDataToViews() {
        setVisibility(VISIBLE);
        School model = getModel();

        // A null or non-positive rating turns into the no-rating pin text; any other value is its
        // decimal string, so 8 becomes "8". Values above 10 stay numeric here, while
        // bindGreatRating treats them as unrated.
        Integer greatRating = model.getGreatRating();
        String rating = String.valueOf(greatRating);
        if (greatRating == null || greatRating <= 0) {
            rating = getContext().getString(R.string.no_rating_pin_text);
        }

        // The district name starts as not-available. It is replaced only when both the district
        // summary and its name are non-null.
        String districtName = getContext().getString(R.string.not_available);

        if (model.getDistrictSummary() != null) {

            if (model.getDistrictSummary().getName() != null) {
                districtName = model.getDistrictSummary().getName();
            }
        }

        // The distance is shown to one decimal in the default locale, so 2.34 becomes "2.3". A
        // null distance shows the not-available string.
        String distance = model.getDistanceInMiles() != null ? String.format("%.1f", model.getDistanceInMiles()) : getContext().getString(R.string.not_available);

        // This is the first use of the factory in a bind, so iconFactory must already be set here.
        iconFactory.get().getSchoolPinTemplate().createGreatRatingTextDrawable(rating, false);

        nameView.setText(model.getName());

        SchoolCardHelper.bindGreatRating(model.getGreatRating(),ratingView, getContext());

        studentsView.setText(SchoolCardHelper.formatBoldPair(ListingFormatters.formatNumberOfStudents(model.student_count), getContext().getString(R.string.students_label), true,true));

        distanceView.setText(SchoolCardHelper.formatBoldPair(distance, getContext().getString(R.string.distance_label), true, true));

        // The grade span goes after the label (isBoldFirst false), while student count and
        // distance put the bold value first.
        gradesView.setText(SchoolCardHelper.formatBoldPair(SchoolCardHelper.formatGradeRange(model.getLowGradeLevel(), model.getHighGradeLevel(), getContext()), getContext().getString(R.string.grades_label), false, true));

        // The subclass gets this view and decides whether the home-search control is shown for the
        // current model.
        setupNearbyHomeSearchVisibility(this);

        // Setting the listener on every bind replaces the previous one, so rebinding does not
        // stack handlers.
        searchButton.setOnClickListener(this::onSearchHomesClick);


    }

    @Override
    protected void bindNullDataToViews() {
            setVisibility(GONE);

    }

    @Override
    protected School getMockObject() {
        // The mock is an empty School, so preview binding runs with all fields unset.
        return new School();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.public_school_view;
    }

    public void setSearchCenter(LatLong searchCenter) {

    }

    public View getSearchButton(){
        return searchButton;
    }

    @Override
    protected void initializeViews() {
        nameView = findViewById(R.id.public_school_name);
        searchButton = findViewById(R.id.public_school_search_homes);
        ratingView = findViewById(R.id.public_school_rating);
        distanceView = findViewById(R.id.public_school_distance);
        studentsView = findViewById(R.id.public_school_students);
        gradesView = findViewById(R.id.public_school_grades);
    }

    protected abstract void setupNearbyHomeSearchVisibility(AbstractModelView<School> modelView);

    public void setDependency(Lazy<IconFactory> iconFactory) {
        this.iconFactory = iconFactory;
    }

    /**
     * getModel() is read at click time, so the search uses whatever model was bound most recently.
     * searchHomes runs before the analytics action is sent.
     */
    private void onSearchHomesClick(View view) {
        searchHomes(getModel());
        new AnalyticEventBuilder()
                 .setAction(Action.LDP_SCHOOL_DETAILS_VIEW_SEE_HOMES)
                 .send();
    }

    /**
     * The subclass performs the actual home search for the given school.
     */
    protected abstract void searchHomes(School model);
}
