/*
 * Fills three text fields for a building listing with its unit count, year built and number of
 * stories, writing a double-dash placeholder for any value that is null or not positive.
 * applicable shows the card only when at least one of the three is positive. bindDataToViews
 * remembers the bound model by identity, so binding the same object again does no work.
 * initializeViews must run before binding, because it looks up the three text views.
 */
package com.belvelix.ldplib.card.building;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belvelix.androidlib.view.AbstractModelView;
import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.IBuilding;
import com.belvelix.realtor_core.javalib.model.ListingDetail;

/**
 * Model view that binds building top section data (total units, year built, stories).
 */
public class BuildingTopSectionCard extends AbstractModelView<IBuilding> {
    private TextView storiesView;
    private TextView yearBuiltView;
    private TextView unitsView;
    /**
     * Last model written to the views; bindNullDataToViews does not reset it.
     */
    private IBuilding boundBuilding;

    public BuildingTopSectionCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean applicable(ListingDetail model) {
        if (model != null && model.isBuilding()) {
            // Relies on every listing that reports isBuilding also implementing IBuilding.
            IBuilding building = (IBuilding) model;
            // Example: units 0, stories null and year 1998 give true, so the card shows with
            // dashes for units and stories.
            return ((building.getUnits() != null && building.getUnits() > 0) ||
                    (building.getStories() != null && building.getStories() > 0) ||
                    (building.getYearBuilt() != null && building.getYearBuilt() > 0));
        }
        return false;
    }

    @Override protected void bindNullDataToViews() {
        setVisibility(GONE);
    }

    @Override protected int getLayoutId() {
        return R.layout.building_top_section_card_content;
    }

    @Override protected void initializeViews() {
        unitsView = findViewById(R.id.building_top_section_units);
        yearBuiltView = findViewById(R.id.building_top_section_year_built);
        storiesView = findViewById(R.id.building_top_section_stories);
    }

    @Override protected void bindDataToViews() {
        IBuilding listingDetailAdapter = getModel();
        // Reference comparison, not equals; a new object with the same values is bound again.
        if (listingDetailAdapter == this.boundBuilding) {
            return;
        }

        this.boundBuilding = listingDetailAdapter;
        setVisibility(VISIBLE);

        Integer units = listingDetailAdapter.getUnits();
        // Zero and negative counts get a dash, the same positive-only rule that applicable uses.
        if (units != null && units > 0) {
            unitsView.setText(units.toString());
        } else {
            unitsView.setText(com.obdato.android.lib.R.string.double_dash);
        }

        Integer yearBuilt = listingDetailAdapter.getYearBuilt();
        if (yearBuilt != null && yearBuilt > 0) {
            yearBuiltView.setText(yearBuilt.toString());
        } else {
            yearBuiltView.setText(com.obdato.android.lib.R.string.double_dash);
        }

        Integer stories = listingDetailAdapter.getStories();
        if (stories != null && stories > 0) {
            storiesView.setText(stories.toString());
        } else {
            storiesView.setText(com.obdato.android.lib.R.string.double_dash);
        }
    }

    @Override protected IBuilding getMockObject() {
        return null;
    }
}
