/*
 * Card for a private school. Binding a School makes the card visible and fills the name, grade
 * span, distance, student count and rating badge, formatting each through SchoolCardHelper;
 * binding null hides the card. The TextView fields are set only in initializeViews, from the ids
 * in the layout returned by getLayoutId, so binding works only after that lookup has run.
 */
package com.belvelix.ldplib.card.school.view;

import android.content.Context;
import android.widget.TextView;

import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.view.AbstractModelView;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.school.helper.SchoolCardHelper;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.utils.Preconditions;

public class PrivateSchoolView extends AbstractModelView<School> {
    private TextView nameView;
    private TextView ratingView;
    private TextView distanceView;
    private TextView gradesView;
    private TextView studentsView;

    public PrivateSchoolView(Context context) {
        super(context);
    }

    @Override
    protected void bindDataToViews() {
        // Visibility is restored on every bind because bindNullDataToViews sets GONE, and the same
        // view can later be rebound with a real model.
        setVisibility(VISIBLE);
        School model = getModel();
        Preconditions.checkNotNull(model);
        nameView.setText(model.getName());
        // The grade span goes after the label (isBoldFirst false), with one space between them.
        // When grades are missing, the bolded part is the not-available string.
        gradesView.setText(SchoolCardHelper.formatBoldPair(SchoolCardHelper.formatGradeRange(model.getLowGradeLevel(), model.getHighGradeLevel(), getContext()), getContext().getString(R.string.grades_label), false, true));
        // The distance is shown to one decimal, so 2.34 becomes "2.3". String.format uses the
        // default locale here, so the decimal separator follows the device locale. A null distance
        // shows not-available instead.
        String distance = model.getDistanceInMiles() != null ? String.format("%.1f", model.getDistanceInMiles()) : getContext().getString(R.string.not_available);
        distanceView.setText(SchoolCardHelper.formatBoldPair(distance, getContext().getString(R.string.distance_label), true, true));
        // Student count and distance both use value-first order, so each line reads as a bold
        // number followed by its label.
        studentsView.setText(SchoolCardHelper.formatBoldPair(ListingFormatters.formatNumberOfStudents(model.student_count), getContext().getString(R.string.students_label), true, true));
        // The rating badge takes the raw rating; SchoolCardHelper decides the colour and shows
        // "not rated" for values outside 1..10.
        SchoolCardHelper.bindGreatRating(model.getGreatRating(), ratingView, getContext());
    }

    @Override
    protected void bindNullDataToViews() {
        setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.private_school_view;
    }

    @Override
    protected void initializeViews() {
        nameView = findViewById(R.id.private_school_name);
        gradesView = findViewById(R.id.private_school_grades);
        ratingView = findViewById(R.id.private_school_rating);
        distanceView = findViewById(R.id.private_school_distance);
        studentsView = findViewById(R.id.private_school_students);
    }

    @Override
    protected School getMockObject() {
        // No mock model is provided, in contrast with PublicSchoolView, which returns an empty
        // School.
        return null;
    }

    public void setSearchCenter(LatLong searchCenter) {

    }

}
