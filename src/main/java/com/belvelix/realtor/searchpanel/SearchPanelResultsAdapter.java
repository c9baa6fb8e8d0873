/*
 * Feeds a RecyclerView with location suggestions, showing each one's text and a school or location
 * icon chosen from its area type. A tap on a row reports that suggestion to a weakly held
 * listener, then locks further taps until makeClickable is called, so one selection is delivered
 * per result set. Callers must follow setData with a change notification themselves, since setData
 * only swaps the list reference.
 */
package com.belvelix.realtor.searchpanel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestionResponse;
import com.obdato.android.searchpanel.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchPanelResultsAdapter extends RecyclerView.Adapter<SearchPanelResultsAdapter.SearchPanelResultsListenerViewHolder> {

    /**
     * Weak so the adapter does not keep the listener alive; it stays null when the constructor
     * gets null, and then taps do nothing.
     */
    private WeakReference<SearchPanelContract.Listener> mSearchPanelListenerWR;
    private List<LocationSuggestion> mLocationSuggestions;

    /**
     * Cleared by the first delivered tap and set again only by makeClickable; for example, two
     * quick taps deliver one suggestion.
     */
    private boolean clickable = true;

    SearchPanelResultsAdapter(SearchPanelContract.Listener searchPanelListener) {
        if (searchPanelListener == null) {
            return;
        }
        mSearchPanelListenerWR = new WeakReference<>(searchPanelListener);
    }

    private void selectSuggestion(LocationSuggestion locationSuggestion, View v) {
        if (mSearchPanelListenerWR != null && mSearchPanelListenerWR.get() != null && clickable) {
            mSearchPanelListenerWR.get().onLocationSuggestionClicked(locationSuggestion);
            clickable = false;
        }
    }


    @Override
    public int getItemCount() {
        // A null list, as after setData(null), counts as empty.
        return mLocationSuggestions != null ? mLocationSuggestions.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public SearchPanelResultsListenerViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.result_item_adapter, parent, false);
        return new SearchPanelResultsListenerViewHolder(view);
    }

    public void makeClickable() {
        this.clickable = true;
    }

    public void setData(List<LocationSuggestion> locationSuggestions) {
        mLocationSuggestions = locationSuggestions;
    }

    @Override
    public void onBindViewHolder(final SearchPanelResultsListenerViewHolder holder, int position) {
        // Each bind registers a fresh click listener capturing this position's suggestion, so a
        // recycled row never reports the item it showed before.
        final LocationSuggestion locationSuggestion = mLocationSuggestions.get(position);
        holder.bind(locationSuggestion.getSuggestedText(),
                LocationSuggestionResponse.AreaType.valueOf(locationSuggestion.getAreaType()));
        holder.itemView.setOnClickListener((View v) -> selectSuggestion(locationSuggestion, v));
    }


    class SearchPanelResultsListenerViewHolder extends RecyclerView.ViewHolder {

        TextView mIcon;
        TextView mLocation;

        SearchPanelResultsListenerViewHolder(View v) {
            super(v);
            mLocation = (TextView) v.findViewById(R.id.location);
            mIcon = (TextView) v.findViewById(R.id.icon);

        }

        public void bind(String text, LocationSuggestionResponse.AreaType areaType) {
            mLocation.setText(text);

            boolean isSchool;
            // school and school_district both show the school glyph; any other area type shows the
            // location glyph.
            isSchool = (areaType == LocationSuggestionResponse.AreaType.school
                    || areaType == LocationSuggestionResponse.AreaType.school_district);

            mIcon.setText(isSchool ?
                    com.obdato.android.lib.R.string.ic_school : com.obdato.android.lib.R.string.ic_location);

        }
    }

}
