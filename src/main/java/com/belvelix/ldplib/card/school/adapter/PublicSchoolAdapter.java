/*
 * Abstract adapter that creates a PublicSchoolView for each school and routes the view's
 * home-search hooks to abstract methods that a subclass provides. createView builds an anonymous
 * view that forwards searchHomes to requestSchoolSearch and setupNearbyHomeSearchVisibility to
 * setupSchoolSearchVisibility. It then gives the view the shared search center and the subclass's
 * icon factory.
 */
package com.belvelix.ldplib.card.school.adapter;

import android.content.Context;

import com.belvelix.androidlib.adapters.ModelBasedAdapter;
import com.belvelix.androidlib.view.AbstractModelView;
import com.belvelix.androidlib.view.IModelView;
import com.belvelix.ldplib.card.school.view.PublicSchoolView;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.responses.School;

import dagger.Lazy;

import java.util.List;

/**
 * Adapter to show Public Schools
 */
public abstract class PublicSchoolAdapter extends ModelBasedAdapter<School> {
    private final LatLong mSearchCenter;

    protected PublicSchoolAdapter(final List<School> schoolList, LatLong searchCenter) {
        super(schoolList);
        this.mSearchCenter = searchCenter;
    }

    @Override
    protected IModelView<School> createView(Context context) {
        // The anonymous subclass is what lets the adapter's subclass decide what a home search
        // does and when its control shows, without subclassing the view.
        PublicSchoolView schoolView = new PublicSchoolView(context) {
            @Override
            protected void searchHomes(School School) {
                requestSchoolSearch(School);
            }

            @Override
            protected void setupNearbyHomeSearchVisibility(AbstractModelView<School> schoolView) {
                setupSchoolSearchVisibility(schoolView);
            }
        };

        schoolView.setSearchCenter(mSearchCenter);
        // getIconFactory is called once for each created view, so the subclass can return the same
        // Lazy every time.
        schoolView.setDependency(getIconFactory());

        return schoolView;
    }

    /**
     * Force a request for school search results
     */
    protected abstract void requestSchoolSearch(School school);

    /**
     * Set up visibility of the nearby home search
     */
    protected abstract void setupSchoolSearchVisibility(AbstractModelView<School> schoolView);

    /**
     * Get Icon Factory
     */
    protected abstract Lazy<IconFactory> getIconFactory();
}
