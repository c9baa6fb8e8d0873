/*
 * Shows City values as popular-city cards in a RecyclerView, one card per entry, and forwards the
 * City of a tapped card to an optional UpdatesPopularCityListener.
 */
package com.belvelix.realtor.updates.listings.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.realtor.updates.enums.City;
import com.belvelix.realtor.updates.view.UpdatesPopularCityCardView;

import java.util.List;

public class UpdatesPopularCityAdapter extends RecyclerView.Adapter<UpdatesPopularCityAdapter.CityViewHolder>
        implements IUpdatesAdapter<City> {

    private List<City> mCities;
    private UpdatesPopularCityListener mListener;

    public UpdatesPopularCityAdapter(List<City> data, UpdatesPopularCityListener listener) {
        // Keeps the caller's list as given; getItemCount and onBindViewHolder read it directly, so
        // it must be non-null.
        mCities = data;
        mListener = listener;
    }

    /**
     * Clicks are dropped when no listener was given.
     */
    private void notifyCityClicked(City city, View view) {
        if (mListener != null) {
            mListener.onItemClick(city);
        }
    }

    @Override
    public int getItemCount() {
        return mCities.size();
    }

    @Override
    public List<City> getItems() {
        return mCities;
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        City city = mCities.get(position);
        holder.setModel(city);
        // The listener captures the City bound at this position, so a recycled card reports its
        // current city.
        holder.setOnClickListener(view -> notifyCityClicked(city, view));
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type; each card is built in code with the parent's context.
        UpdatesPopularCityCardView cardView = new UpdatesPopularCityCardView(parent.getContext());
        return new CityViewHolder(cardView);
    }


    public class CityViewHolder extends RecyclerView.ViewHolder {

        private UpdatesPopularCityCardView mCityCardView;

        CityViewHolder(UpdatesPopularCityCardView cardView) {
            super(cardView);
            mCityCardView = cardView;
        }

        public void setModel(City city) {
            mCityCardView.setModel(city);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            mCityCardView.setOnClickListener(listener);
        }
    }

    public interface UpdatesPopularCityListener {
        void onItemClick(City city);
    }
}
