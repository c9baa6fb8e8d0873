/*
 * The constructor inflates the card, and the override finds the picture and city-and-state views
 * after the base has found the title. setModel stores a City and binds its resource ids to those
 * views.
 */
package com.belvelix.realtor.updates.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelix.realtor.updates.R;
import com.belvelix.realtor.updates.enums.City;

/**
 * A card of the popular cities row in the updates feed: the city's picture, name and
 * city-and-state line.
 */
public class UpdatesPopularCityCardView extends UpdatesBaseCardView {

    private City mCity;
    private ImageView cityImageView;
    private TextView cityStateTextView;

    public UpdatesPopularCityCardView(Context context) {
        super(context, R.layout.updates_card_popular_city);
        // This must run before setModel, because updateViews uses the views found here.
        inflate();
    }

    @Override
    protected void inflate() {
        super.inflate();
        cityImageView = findViewById(R.id.city_image_view);
        cityStateTextView = findViewById(R.id.city_state_address_text_view);
    }

    public City getModel() {
        return mCity;
    }

    public void setModel(City city) {
        mCity = city;
        updateViews();
    }

    @Override
    protected void updateViews() {
        // With no city, the views keep what they last showed.
        if (mCity == null) {
            return;
        }
        // The City getters return resource ids. The content description resolves the
        // city-and-state string, so accessibility services read the same line shown on the card.
        cardTitleTextView.setText(mCity.getCityId());
        cityStateTextView.setText(mCity.getCityStateId());
        cityImageView.setImageResource(mCity.getImageId());
        setContentDescription(getContext().getString(mCity.getCityStateId()));
    }
}
