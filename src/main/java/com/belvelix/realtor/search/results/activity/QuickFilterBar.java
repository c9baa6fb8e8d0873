/*
 * Drives the quick filter row on the search results map: four buttons whose positions 0 to 3
 * identify them for clicks, tracking and label updates. A click is tracked through
 * QuickFilterBarTracking and then passed to the callback as that index. updateButtonFilterText
 * reads the app's current search criteria. For form searches it rewrites the price, property type
 * and bed/bath labels using QuickFilterBarLabels and highlights any button that has a value set.
 * MLS-ID form searches and ID searches show only the filters button, and any other criteria hide
 * the whole bar.
 */
package com.belvelix.realtor.search.results.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.IdSearchCriteria;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertySubType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.network.moveanalytictracking.PageType;
import com.belvelix.realtor_core.utils.Strings;

import java.util.List;

/**
 * It encapsulates a row with four buttons 'Filters', 'Price', 
 * 'Prop Type' and 'Bed/Bath' 
 *
 */
class QuickFilterBar {
    
    /**
     * Receives the index of each tapped button.
     */
    private QuickFilterBarCallback mCallback;
    
    private View mBar;
    
    /**
     * Indexed by the BUTTON_ constants, so the order of the resource IDs in the constructor has to
     * match them.
     */
    private View[] mButtonViews;

    /**
     * These indexes are also the view tags and the positions in QuickFilterBarTracking's
     * click-action array, so reordering the buttons means reordering all three.
     */
    private static final int BUTTON_FILTERS       = 0;
    private static final int BUTTON_PRICE         = 1;
    private static final int BUTTON_PROPERTY_TYPE = 2;
    private static final int BUTTON_BED_BATH      = 3;

    private Context mContext;
    
    private SavedSearchManager mSavedSearchManager;
    
    QuickFilterBar (Activity activity, QuickFilterBarCallback callback, SavedSearchManager savedSearchManager) {
        mCallback = callback;
        mContext  = activity;
        mSavedSearchManager = savedSearchManager;
        
        // The bar is shown as soon as it is created; updateButtonFilterText may hide it later.
        mBar = activity.findViewById(R.id.search_filter_bar_map);
        mBar.setVisibility(View.VISIBLE);
	
        final int buttons[] =
        {
            R.id.srp_map_filters_btn,
            R.id.srp_map_price_btn,
            R.id.srp_map_prop_type_btn,
            R.id.srp_map_bed_bath_btn
        };
	    
        mButtonViews = new View[buttons.length];
        for (int i = 0; i < buttons.length; i ++) {
            mButtonViews[i] = activity.findViewById(buttons[i]);
            // Stores the position as the tag so one shared handler can tell the buttons apart.
            mButtonViews[i].setTag(i);
            mButtonViews[i].setOnClickListener(view -> onClickMap(view));
        }
    }

    private void onClickMap(View v) {
        
        // Unboxes the Integer tag set in the constructor, which is the same index used for
        // tracking and for the callback.
        int index = (int) v.getTag();
        QuickFilterBarTracking.sendTrackingClickEvent(index, PageType.SRP_MAP);

        mCallback.onButtonClick(index);
    }

    /**
     * Uses the computed bed/bath label when there is one and marks the button selected. A null
     * label means nothing is set, so the default text is shown unselected.
     */
    private void setBedBathButtonFilterText(int minBeds, int maxBeds, int minBathTimes2) {
        boolean hasLabel = false;
        String bedBathText = QuickFilterBarLabels.getBedBathLabel(minBeds, maxBeds, minBathTimes2);
        if (bedBathText != null) {
            hasLabel = true;
        }
        bedBathText = !hasLabel ? mContext.getResources().getString(R.string.search_bar_bed_bath)
                : bedBathText;
        setButtonText(BUTTON_BED_BATH, bedBathText, hasLabel);
    }

    /**
     * Selected buttons are drawn in red and the others in black; the null check skips a button
     * that is absent from the layout.
     */
    private void setButtonText(int index, String text, boolean selected) {
        TextView btn = (TextView)mButtonViews[index];
        int color = mContext.getResources().getColor(
            selected ? R.color.material_red : R.color.black);

        if (btn != null) {
            btn.setText(text);
            btn.setTextColor(color);
            btn.setSelected(selected);
        }
    }

    /**
     * The filters button always keeps its default text and is only highlighted when
     * SearchResultsActivityHelpers reports a filter as applied.
     */
    private void setFilterButtonText(AbstractSearchCriteria searchCriteria) {
        boolean hasLabel = SearchResultsActivityHelpers.isFilterApplied(searchCriteria, mSavedSearchManager);

        String text = mContext.getResources().getString(R.string.search_bar_filters);
        setButtonText(BUTTON_FILTERS, text, hasLabel);
    }

    /**
     * For example, min 0 and max 500000 give "Max $500K" in red, while min and max both 0 give the
     * default price text in black.
     */
    private void setPriceFilterText(int minPrice, int maxPrice) {
        boolean hasLabel = false;
        String priceText = QuickFilterBarLabels.getPriceLabel(minPrice, maxPrice);
        if (priceText != null) {
            hasLabel = true;
        }
        priceText = !hasLabel ? mContext.getResources().getString(R.string.search_bar_price)
                : priceText;
        setButtonText(BUTTON_PRICE, priceText, hasLabel);
    }

    private void setPropertyTypeFilterText(List<PropertyType> pts,
            List<PropertySubType> pts2) {
        String text = QuickFilterBarLabels.getPropertyTypeLabel(pts, pts2);
        // Treats both null and empty labels as unset, since getPropertyTypeLabel returns null when
        // no types are chosen.
        boolean hasLabel = !Strings.isEmpty(text);
        text = !hasLabel  ? mContext.getResources().getString(R.string.search_bar_property_type) : text;
        setButtonText(BUTTON_PROPERTY_TYPE, text, hasLabel);
    }

    public int getVisibility() {
        return mBar.getVisibility();
    }
    
    public void setVisibility(int visibility) {
        mBar.setVisibility(visibility);
    }
    
    /**
     * Passing false forces the bar visible for form and ID searches; passing true leaves its
     * current visibility alone.
     */
    public void updateButtonFilterText(boolean visible) {
        
        AbstractSearchCriteria searchCriteria = MainApplication.getCurrentSearchCriteria();
        
        if (searchCriteria instanceof FormSearchCriteria) {
            final FormSearchCriteria criteria = (FormSearchCriteria) searchCriteria;
            
            if (criteria == null) {
                return;
            }

            if (!visible) {
                mBar.setVisibility(View.VISIBLE);
            }
        
            // MLS-ID form searches hide the price, bed/bath and property type buttons and leave
            // their labels unchanged. Other form searches show those buttons again and refresh
            // each label.
            if (criteria.isMlsIdSearch()) {
                mButtonViews[BUTTON_PRICE].setVisibility(View.GONE);
                mButtonViews[BUTTON_BED_BATH].setVisibility(View.GONE);
                mButtonViews[BUTTON_PROPERTY_TYPE].setVisibility(View.GONE);
            } else {
                mButtonViews[BUTTON_PRICE].setVisibility(View.VISIBLE);
                mButtonViews[BUTTON_BED_BATH].setVisibility(View.VISIBLE);
                mButtonViews[BUTTON_PROPERTY_TYPE].setVisibility(View.VISIBLE);
                
                setBedBathButtonFilterText(criteria.getMinBeds(), criteria.getMaxBeds(), 
                        (int) criteria.getMinBaths());
                setPropertyTypeFilterText(criteria.getPropertyTypes(), 
                        criteria.getPropertySubTypes());
                setPriceFilterText(criteria.getMinPrice(), criteria.getMaxPrice());
            }
            setFilterButtonText(searchCriteria);
            
        } else if (searchCriteria instanceof IdSearchCriteria) {
            IdSearchCriteria criteria = (IdSearchCriteria) searchCriteria;
            
            if (criteria == null) {
                return;
            }

            if (!visible) {
                mBar.setVisibility(View.VISIBLE);
            }
            
            mButtonViews[BUTTON_PRICE].setVisibility(View.GONE);
            mButtonViews[BUTTON_BED_BATH].setVisibility(View.GONE);
            mButtonViews[BUTTON_PROPERTY_TYPE].setVisibility(View.GONE);

            setFilterButtonText(searchCriteria);
        } else {
            // Any other criteria, including none at all, hide the bar.
            mBar.setVisibility(View.GONE);
        }
    }
}
