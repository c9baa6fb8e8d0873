/*
 * Section row that shows popular City entries; setUpdates wraps the list and listener in a new
 * UpdatesPopularCityAdapter and installs it.
 */
package com.belvelix.realtor.updates.listings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.belvelix.realtor.updates.enums.City;
import com.belvelix.realtor.updates.listings.adapter.UpdatesPopularCityAdapter;

import java.util.List;

public class UpdatesPopularCityView extends BaseUpdatesRowView<UpdatesPopularCityAdapter> {

    /**
     * One- and two-argument constructors chain into the three-argument one, which calls
     * initialize.
     */
    public UpdatesPopularCityView(Context context) {
        this(context, null);
    }

    public UpdatesPopularCityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdatesPopularCityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    public UpdatesPopularCityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs);
    }

    @Override
    public void setUpdates(List<City> updates, UpdatesPopularCityAdapter.UpdatesPopularCityListener updatesPopularCityListener) {
        // Replaces any previous adapter; section type and callbacks are not passed to this
        // adapter.
        super.setAdapter(new UpdatesPopularCityAdapter(updates, updatesPopularCityListener));
    }

}
