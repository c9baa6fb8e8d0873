package com.belvelix.realtor.updates.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.belvelix.realtor.updates.R;

/**
 * The search bar at the top of the updates feed; a tap on it starts a search.
 */
public class UpdatesSearchBarView extends FrameLayout {

    private final View mSearchBar;

    public UpdatesSearchBarView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.updates_search_bar, this, true);
        mSearchBar = findViewById(R.id.search_bar);
    }

    public void setSearchBarClickListener(View.OnClickListener listener) {
        mSearchBar.setOnClickListener(listener);
    }
}
