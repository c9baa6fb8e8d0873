/*
 * Search-results toolbar handler that hides the additional-properties item after the base class
 * builds the map toolbar menu, so it relies on that base init having populated mToolbarMenu.
 */
package com.belvelix.realtor.search.results;

import android.content.Context;

import com.belvelix.realtor.R;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor_core.settings.ISettings;

public class SrpToolbarHandler extends AbstractSrpToolbarHandler {

    public SrpToolbarHandler(final Context context, final SavedSearchManager savedSearchManager, ISettings settings) {
        super(context, savedSearchManager, settings);
    }

    @Override
    protected void initSrpMapToolbar() {
        super.initSrpMapToolbar();
        mToolbarMenu.findItem(R.id.action_map_additional_properties).setVisible(false);
    }
}
