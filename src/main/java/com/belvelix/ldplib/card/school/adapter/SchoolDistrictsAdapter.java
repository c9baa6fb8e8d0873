/*
 * Abstract adapter that creates a SchoolDistrictView for each district in the list. createView
 * overrides the view's two hooks so that a district search goes to requestDistrictSearch and the
 * search button's visibility goes to applyDistrictSearchVisibility. Both are supplied by a
 * subclass, which also provides the icon factory set on each view.
 */
package com.belvelix.ldplib.card.school.adapter;

import android.content.Context;

import com.belvelix.androidlib.adapters.ModelBasedAdapter;
import com.belvelix.androidlib.view.IModelView;
import com.belvelix.ldplib.card.school.view.SchoolDistrictView;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;

import dagger.Lazy;

import java.util.List;

/**
 * Adapter to show School Districts
 */
public abstract class SchoolDistrictsAdapter extends ModelBasedAdapter<SchoolDistrict> {
    public SchoolDistrictsAdapter(final List<SchoolDistrict> schoolDistrictList) {
        super(schoolDistrictList);
    }

    @Override
    protected IModelView<SchoolDistrict> createView(Context context) {
        // Each call builds a new anonymous view. Its hooks call back into this adapter instance,
        // so all rows share the subclass's behaviour.
        SchoolDistrictView schoolDistrictView = new SchoolDistrictView(context) {
            @Override
            protected void searchSchools(SchoolDistrict schoolDistrict) {
                requestDistrictSearch(schoolDistrict);
            }

            @Override
            protected void setupDistrictSearchVisibility(SchoolDistrictView schoolDistrictView) {
                applyDistrictSearchVisibility(schoolDistrictView);
            }
        };
        // The icon factory is fetched from the subclass once for each created view.
        schoolDistrictView.setDependency(getIconFactory());

        return schoolDistrictView;
    }

    /**
     * Request a search for schools in the district
     */
    protected abstract void requestDistrictSearch(SchoolDistrict schoolDistrict);

    /**
     * Apply visibility for search schools by school district button
     */
    protected abstract void applyDistrictSearchVisibility(SchoolDistrictView schoolDistrictView);

    /**
     * Get Icon Factory
     */
    protected abstract Lazy<IconFactory> getIconFactory();
}
