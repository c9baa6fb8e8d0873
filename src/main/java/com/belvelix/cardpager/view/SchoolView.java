/*
 * Renders one school card that shows either a single school or a whole school district, depending
 * on the runtime type of the bound ISchoolInfo. bindDataToViews is the entry point. It hides the
 * card for a null model. Otherwise it binds the search-here button first and then hands off to
 * bindSchool or bindDistrict, which fill the same shared child views with different content. The
 * views are reused from model to model, so the grades, student count and search button views are
 * set in both branches of each choice, and nothing carries over from an earlier model. Taps on the
 * search button reach the ISchoolView listener together with the bound model.
 */
package com.belvelix.cardpager.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelix.androidlib.view.AbstractModelView;
import com.belvelix.cardpager.R;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.javalib.model.domain.schools.Grade;
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo;
import com.belvelix.realtor_core.javalib.model.domain.schools.SchoolType;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;
import com.belvelix.realtor_core.utils.Strings;

/**
 * The child view fields are null until initializeViews runs, and every bind path uses them without
 * null checks.
 */
public class SchoolView extends AbstractModelView<ISchoolInfo> {

    public interface ISchoolView {
        void onSchoolSearch(ISchoolInfo schoolInfo);
    }

    private final ISchoolView listener;
    private TextView nameView;
    private TextView typeView;
    private ImageView ratingImageView;
    private View charteredView;
    private TextView gradesView;
    private TextView searchHereButton;
    private TextView studentCountView;
    private View catchmentView;
    private String studentCountText;
    private final IconFactory iconFactory;

    public SchoolView(Context context, ISchoolView listener, IconFactory iconFactory) {
        super(context);
        this.listener = listener;
        this.iconFactory = iconFactory;
    }

    /**
     * Shows the search-here button when the school has a catchment or an id,
     * otherwise shows the catchment view
     */
    private void bindSearchHereButton(final ISchoolInfo model) {

        // These defaults are applied on every bind, so a model without catchment or id hides a
        // button that the previous model showed.
        searchHereButton.setVisibility(GONE);
        catchmentView.setVisibility(VISIBLE);

        if (model.doesSchoolHaveCatchment() || model.getId() != null) {
            searchHereButton.setVisibility(VISIBLE);
            catchmentView.setVisibility(GONE);
            // The lambda captures this model, so binding a new model replaces the listener and no
            // stale model is reported.
            searchHereButton.setOnClickListener(view -> onSearchHereClicked(model, view));
        }
    }

    private void onSearchHereClicked(ISchoolInfo model, View view) {
        if (listener != null) {
            listener.onSchoolSearch(model);
        }
    }

    private void bindDistrict(SchoolDistrict district) {
        // The chartered flag only applies to schools, so it is hidden for districts.
        typeView.setText(R.string.school_district);
        charteredView.setVisibility(View.GONE);
        nameView.setText(district.getName());

        // Example: if the low and high grades abbreviate to K and 5 and the count is null, the
        // result is "K-5". With a count of 12, the count and suffix come first, then ", K-5".
        Integer schoolCount = district.getSchoolCount();
        String schoolCountRange = "";
        if (schoolCount != null) {
            schoolCountRange = schoolCount.toString() + getResources().getString(R.string.school_count_suffix);
        }
        // Both grades are needed here, so formatGradeRange never returns its not-available text on
        // the district path.
        if (district.getLowGradeLevel() != null && district.getHighGradeLevel() != null) {
            String gradeLevels = formatGradeRange(district.getLowGradeLevel(), district.getHighGradeLevel());
            if (!Strings.isEmpty(schoolCountRange)) {
                schoolCountRange += ", ";
            }
            schoolCountRange += gradeLevels;
        }
        if (!Strings.isEmpty(schoolCountRange)) {
            gradesView.setVisibility(View.VISIBLE);
            final String schoolCountRangeText = "Grades " + schoolCountRange;
            SpannableString schoolCountFormat = new SpannableString(schoolCountRangeText);
            // Index 7 is the length of "Grades ", so only the value after the prefix is bold; for
            // "Grades K-5" that is characters 7 to 10.
            schoolCountFormat.setSpan(new StyleSpan(Typeface.BOLD), 7, schoolCountRangeText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            gradesView.setText(schoolCountFormat);
        } else {
            gradesView.setVisibility(View.GONE);
        }
        String greatRatingText;
        Integer greatRating = district.getGreatRating();
        if (greatRating != null) {
            greatRatingText = greatRating.toString();
        } else {
            greatRatingText = getResources().getString(R.string.school_rating_not_rated);
        }

        // Districts use the district pin template, and schools use the school pin template's text
        // drawable.
        Drawable bg = iconFactory.getSchoolDistrictPinTemplate()
                .createGreatRatingDrawable(greatRatingText, false);
        ratingImageView.setImageDrawable(bg);
        // Null or zero counts clear studentCountView, so no text from a previously bound model
        // remains.
        if (district.student_count != null && district.student_count != 0) {
            studentCountText = district.student_count + " Students";
            SpannableString wordToSpan = new SpannableString(studentCountText);
            // The bold span ends where "Student" starts, so the number and its trailing space are
            // bold; for "450 Students" that is indexes 0 to 3.
            wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, studentCountText.indexOf("Student"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            studentCountView.setText(wordToSpan);
        } else {
            studentCountView.setText("");
        }
    }

    private void bindSchool(School school) {
        nameView.setText(school.name);
        // An empty name hides the view instead of leaving a blank line.
        nameView.setVisibility(Strings.isNonEmpty(school.name) ? VISIBLE : GONE);
        String greatRatingText = school.getGreatRating() == null ? getResources().getString(R.string.school_rating_not_rated) : String.valueOf(school.getGreatRating());
        Drawable bg = iconFactory.getSchoolPinTemplate().createGreatRatingTextDrawable(greatRatingText, false);
        ratingImageView.setImageDrawable(bg);
        // Any type other than PRIVATE, including null, is labelled public.
        boolean isPrivate = school.getSchoolType() == SchoolType.PRIVATE;
        typeView.setVisibility(View.VISIBLE);
        if (isPrivate) {
            typeView.setText(R.string.school_private);
        } else {
            typeView.setText(R.string.school_public);
        }
        // Same as for districts: a null or zero count clears the previous text.
        if (school.student_count != null && school.student_count != 0) {
            studentCountText = school.student_count + " Students";
            SpannableString wordToSpan = new SpannableString(studentCountText);
            wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, studentCountText.indexOf("Student"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            studentCountView.setText(wordToSpan);
        } else {
            studentCountView.setText("");
        }
        School.DistrictSummary district = school.district;
        // The nearby label is chosen only when a district exists and its name is empty; a null
        // district or a named one gets the search-here label.
        if (district != null && TextUtils.isEmpty(district.name)) {
            searchHereButton.setText(R.string.school_search_nearby);
        } else {
            searchHereButton.setText(R.string.school_search_here);
        }
        charteredView.setVisibility(school.isCharteredSchool() ? VISIBLE : GONE);

        // Unlike the district path, this always formats. With both grades null it yields the
        // not-available text, which is not empty, so the grades row still shows.
        String grade = formatGradeRange(school.getLowGradeLevel(), school.getHighGradeLevel());
        if (Strings.isEmpty(grade)) {
            gradesView.setVisibility(View.GONE);
        } else {
            gradesView.setVisibility(View.VISIBLE);
            final String schoolGradeText = "Grades " + grade;
            SpannableString gradeText = new SpannableString(schoolGradeText);
            gradeText.setSpan(new StyleSpan(Typeface.BOLD), 7, schoolGradeText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            gradesView.setText(gradeText);
        }
    }

    public String formatGradeRange(Grade lowGrade, Grade highGrade) {
        if (lowGrade == null && highGrade == null) {
            // Low only gives "K+" style text; high only gives just the high value; both give "K-5"
            // style text.
            return getContext().getString(com.obdato.android.lib.R.string.not_available_ui_abbr);
        } else if (lowGrade == null && highGrade != null) {
            return highGrade.getAbbreviatedValue();
        } else if (lowGrade != null && highGrade == null) {
            return lowGrade.getAbbreviatedValue() + "+";
        } else {
            return lowGrade.getAbbreviatedValue() + "-" + highGrade.getAbbreviatedValue();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.school_view;
    }

    @Override
    protected void initializeViews() {
        nameView = (TextView) findViewById(R.id.school_view_name);
        typeView = (TextView) findViewById(R.id.school_view_type);
        gradesView = (TextView) findViewById(R.id.school_view_grades);
        charteredView = findViewById(R.id.school_view_chartered);
        ratingImageView = (ImageView) findViewById(R.id.school_view_rating);
        searchHereButton = (TextView) findViewById(R.id.school_view_search_here);
        studentCountView = (TextView) findViewById(R.id.school_view_student_count);
        catchmentView = findViewById(R.id.school_view_catchment);
    }

    @Override
    protected void bindDataToViews() {
        // Any model that is neither a School nor a SchoolDistrict only gets the search button
        // binding below.
        final ISchoolInfo model = getModel();
        if (model == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // This runs before the type-specific binding, so a later call to
        // setSearchHereButtonVisibility is what overrides it, not this.
        bindSearchHereButton(model);
        if (model instanceof School) {
            bindSchool((School) model);
        } else if (model instanceof SchoolDistrict) {
            bindDistrict((SchoolDistrict) model);
        }
    }

    @Override
    protected void bindNullDataToViews() {
        setVisibility(GONE);
    }

    @Override
    protected ISchoolInfo getMockObject() {
        // No preview model exists, so a mock bind falls into the null-model path.
        return null;
    }

    public void setSearchHereButtonVisibility(int visibility) {
        searchHereButton.setVisibility(visibility);
        // The catchment view is shown whenever the button is not VISIBLE, so both INVISIBLE and
        // GONE reveal it. The next bind resets both views.
        this.catchmentView.setVisibility(visibility == VISIBLE ? GONE : VISIBLE);
    }
}
