/*
 * Abstract card for a school district. Binding fills the name, enrollment with a students label,
 * the formatted phone and the grade span. It then passes control of the search button's visibility
 * to a subclass and routes taps on that button to searchSchools with the current district. Unlike
 * the school cards, this class never changes its own visibility, and a null bind leaves the views
 * as the last bind set them.
 */
package com.belvelix.ldplib.card.school.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.view.AbstractModelView;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.school.helper.SchoolCardHelper;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;
import com.belvelix.realtor_core.utils.Strings;

import dagger.Lazy;

public abstract class  SchoolDistrictView extends AbstractModelView<SchoolDistrict> {

    Lazy<IconFactory> iconFactory;

    private TextView nameView;
    private TextView gradesView;
    private TextView enrollmentView;
    private TextView phoneView;
    private TextView searchButton;

    public SchoolDistrictView(Context context) {
        super(context);
    }

    @Override
    protected void bindDataToViews() {
        SchoolDistrict model = getModel();
        Integer totalEnrollment = model.getTotalEnrollment();
        String phoneString;

        // The phone text comes from the number field of the phone object and is null when no phone
        // is present. The empty check below then picks between not-available and the formatted
        // number.
        if (model.getPhone() != null) {
            phoneString = model.getPhone().number;
        } else {
            phoneString = null;
        }

        // Concatenating with "" means a null name is displayed as the text "null" instead of
        // passing null to setText.
        nameView.setText("" + model.getName());
        // A null enrollment shows not-available as plain text. Otherwise the count, formatted by
        // ListingFormatters, is bolded and followed by two spaces and the students label.
        enrollmentView.setText(totalEnrollment == null ? getContext().getString(R.string.not_available) : Html.fromHtml("<b>" + ListingFormatters.formatInteger(totalEnrollment) + "</b>" + "  " + getContext().getString(R.string.students_label)));
        phoneView.setText(Strings.isEmpty(phoneString) ? getContext().getString(R.string.not_available) : Strings.formatPhoneNumber(phoneString));
        // With missing grades this is the not-available string, which is still bolded after the
        // label below.
        String grade2 = SchoolCardHelper.formatGradeRange(model.getLowGradeLevel(), model.getHighGradeLevel(), getContext());
        // The order here is label first, then two spaces and the bold span, built directly with
        // Html rather than formatBoldPair.
        gradesView.setText(Html.fromHtml(getContext().getString(R.string.district_grades_label) + "  " + "<b>" + grade2 + "</b>"));
        setupDistrictSearchVisibility(this);

        // The listener is replaced on each bind; the click reads the model at tap time.
        searchButton.setOnClickListener(this::onSearchSchoolsClick);


    }

    /**
     * Nothing is cleared or hidden for a null model, so the views keep whatever the previous bind
     * displayed.
     */
    @Override
    protected void bindNullDataToViews() {

    }

    @Override
    protected SchoolDistrict getMockObject() {
        // The mock district carries only a school count of 10; every other field is left unset.
        SchoolDistrict schoolDistrict = new SchoolDistrict();
        schoolDistrict.setSchoolCount(10);
        return schoolDistrict;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.school_district_view;
    }

    public View getSearchButton(){
        return searchButton;
    }

    @Override
    protected void initializeViews() {
        nameView = findViewById(R.id.district_name);
        gradesView = findViewById(R.id.district_grades);
        enrollmentView = findViewById(R.id.district_enrollment);
        phoneView = findViewById(R.id.district_phone);
        searchButton = findViewById(R.id.district_search_button);
    }


    /**
     * The factory is stored for use by this class and its subclasses, and is not read in the bind
     * path shown here.
     */
    public void setDependency(Lazy<IconFactory> iconFactory) {
        this.iconFactory = iconFactory;
    }

    private void onSearchSchoolsClick(View view) {
        searchSchools(getModel());
    }

    /**
     * The subclass decides the search button's visibility and receives this view to change it.
     */
    protected abstract void setupDistrictSearchVisibility(SchoolDistrictView abstractModelView);
    /**
     * The subclass runs the school search for the given district.
     */
    protected abstract void searchSchools(SchoolDistrict district);


}
