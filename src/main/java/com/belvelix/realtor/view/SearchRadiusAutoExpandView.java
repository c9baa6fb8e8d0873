/*
 * Button that appears only for form searches that can use a radius and are not yet at the largest
 * Radius; on request it yields a new criteria object with the next larger radius.
 * setSearchCriteria decides visibility and keeps the seed, and getExpandedSearchCriteria builds
 * its result from that seed.
 */
package com.belvelix.realtor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor_core.javalib.model.domain.enums.Radius;

/**
 * Button that expands the search radius of a FormSearchCriteria object to the next larger
 * Radius value (up to the maximum)
 *
 */
public class SearchRadiusAutoExpandView extends Button {
    FormSearchCriteria mSeedCritera;

    public SearchRadiusAutoExpandView(Context context) {
        super(context);
    }

    public SearchRadiusAutoExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchRadiusAutoExpandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Anything under 5 becomes 5. Otherwise the loop walks neighbouring Radius constants from the
     * top down and returns the upper end of the half-open range [values[i-1], values[i]) that
     * holds the current value. A value equal to values[i-1] therefore steps up to values[i], and a
     * value that falls in no range gets the last constant's radius.
     */
    private float getNextRadius(float currentRadius) {
        if (currentRadius < 5) return 5;
        for (int i = Radius.values().length - 1; i > 0; i--) {
            if (currentRadius >= (Radius.values()[i - 1]).getRadius() && currentRadius < (Radius.values()[i]).getRadius()) {
                return (Radius.values()[i]).getRadius();
            }
        }
        return Radius.values()[Radius.values().length - 1].getRadius();
    }

    public FormSearchCriteria getExpandedSearchCriteria() {
        // Returns null whenever the last setSearchCriteria call hid the button.
        if (mSeedCritera == null) {
            return null;
        }
        float radius = getNextRadius(mSeedCritera.getRadius());
        FormSearchCriteria criteria = AbstractSearchCriteria.forFormSearchWithSeed(mSeedCritera);
        criteria.setRadius(radius);
        return criteria;

    }

    public void setSearchCriteria(AbstractSearchCriteria criteria) {
        if (criteria instanceof FormSearchCriteria) {
            FormSearchCriteria formCriteria = (FormSearchCriteria) criteria;
            if (formCriteria.getSearchMethod().isRadiusCompatible()) {
                // A radius already at or above the last constant hides the button, because there
                // is no larger step to offer.
                if (formCriteria.getRadius() < Radius.values()[Radius.values().length - 1].getRadius()) {
                    mSeedCritera = formCriteria;
                    this.setVisibility(VISIBLE);
                    return;
                }

            }
        }
        // Every rejected case both hides the button and clears the seed, so a stale seed is never
        // expanded.
        this.setVisibility(GONE);
        mSeedCritera = null;
    }
}
