/*
 * Shows a one-button card on a non-building listing that has a building link. A tap turns that
 * link into a one-item property list and hands it to the host screen. The host is reached through
 * a weak reference given by setIListingDetailActivityCallback. The card is shown when data is
 * bound and hidden when null data is bound.
 */
package com.belvelix.ldplib.card.building;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belvelix.androidlib.view.AbstractModelView;
import com.belvelix.ldplib.LdpContract;
import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A standalone card whose button opens the building's listing detail page.
 */
public class BuildingPageCard extends AbstractModelView<ListingDetail> {
    /**
     * Held weakly so the card does not keep the host alive; once the host is collected, a tap does
     * nothing.
     */
    private WeakReference<LdpContract.ViewChildren> callbackRef;
    private boolean disableFlutter;

    public BuildingPageCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean applicable(ListingDetail model) {
        // True only for a listing that is not itself a building but carries a building link.
        return model != null && !model.isBuilding() && model.getBuildingHref() != null;
    }

    public void setDisableFlutter(boolean disable) {
        disableFlutter = disable;
    }

    @Override protected void bindNullDataToViews() {
        setVisibility(GONE);
    }

    @Override protected int getLayoutId() {
        return R.layout.building_page_card_content;
    }

    @Override protected void initializeViews() {
        findViewById(R.id.building_page_see_building_button).setOnClickListener(view -> {
            openBuildingPage(view);
        });
    }

    @Override protected void bindDataToViews() {
        setVisibility(VISIBLE);
    }

    @Override protected ListingDetail getMockObject() {
        return null;
    }

    public void setIListingDetailActivityCallback(LdpContract.ViewChildren callback) {
        // A null callback leaves any earlier reference in place instead of clearing it.
        if (callback != null) {
            this.callbackRef = new WeakReference<>(callback);
        }
    }

    private void openBuildingPage(View view) {
        if (callbackRef != null) {
            // Only the last argument, the building link, is filled; the five nulls leave the other
            // index fields empty.
            PropertyIndex propertyIndex = new PropertyIndex(null, null,
                null, null, null, getModel().getBuildingHref());
            List<PropertyIndex> prevNextProperties = new ArrayList<>();
            prevNextProperties.add(propertyIndex);
            if (isCallbackAvailable()) {
                // The list holds a single entry, so index 0 selects the building; disableFlutter
                // is passed through as last set by setDisableFlutter, false by default.
                callbackRef.get()
                    .showSimilarHomes(prevNextProperties, 0, null, null,
                        0, null, disableFlutter);
            }
        }
    }

    private boolean isCallbackAvailable() {
        return callbackRef != null && callbackRef.get() != null;
    }
}
