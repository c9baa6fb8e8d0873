/*
 * Feeds place models to a card pager. The base adapter's getView asks createView for a CommuteView
 * and then hands it each place through bindView and setModel. setPlaces replaces the whole backing
 * list.
 */
package com.belvelix.cardpager.adapter;

import android.content.Context;
import android.view.View;

import com.belvelix.cardpager.view.CommuteView;
import com.belvelix.realtor_core.javalib.model.responses.GooglePlace;

import java.util.List;

public class CommuteCardPagerAdapter extends CardPagerAdapter<GooglePlace> {
    // ------------------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------------------
    public CommuteCardPagerAdapter(Context context) {
        super(context);
    }

    // ------------------------------------------------------------------------
    // Public Methods/Overridden
    // ------------------------------------------------------------------------
    @Override
    protected View createView() {
        return new CommuteView(context);
    }

    @Override
    protected void bindView(View view, Object model) {
        CommuteView commuteView = (CommuteView) view;
        commuteView.setModel((GooglePlace) model);
    }

    /**
     * The list is cleared first, but observers are notified only when the new list is non-empty. A
     * null or empty list leaves the items empty without calling notifyDataSetChanged.
     */
    public void setPlaces(List<GooglePlace> places) {
        items.clear();
        if (places != null && !places.isEmpty()) {
            items.addAll(places);
            notifyDataSetChanged();
        }
    }
}
