/*
 * Supplies a PrivateSchoolView for each school in the list held by ModelBasedAdapter. Every view
 * it creates receives the same search center given to the constructor, so all rows measure against
 * one point.
 */
package com.belvelix.ldplib.card.school.adapter;

import android.content.Context;

import com.belvelix.androidlib.adapters.ModelBasedAdapter;
import com.belvelix.androidlib.view.IModelView;
import com.belvelix.ldplib.card.school.view.PrivateSchoolView;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.responses.School;

import java.util.List;

/**
 * Adapter to show Private Schools
 */
public class PrivateSchoolAdapter extends ModelBasedAdapter<School> {
    private final LatLong searchCenter;

    public PrivateSchoolAdapter(final List<School> schoolList, LatLong searchCenter) {
        super(schoolList);
        this.searchCenter = searchCenter;
    }

    @Override
    protected IModelView<School> createView(Context context) {
        PrivateSchoolView schoolView = new PrivateSchoolView(context);
        // Each view gets the center at creation time, and it is final, so later views cannot
        // differ.
        schoolView.setSearchCenter(searchCenter);

        return schoolView;
    }
}
