/*
 * Fixed set of cities, each bundling three Android resource ids: a city name string, a
 * city-and-state string and a drawable image. UpdatesPopularCityView takes a list of these
 * constants and passes it to its adapter, and the getters hand out the ids to whatever binds them.
 */
package com.belvelix.realtor.updates.enums;

import com.belvelix.realtor.updates.R;

public enum City {
    NEW_YORK(R.string.new_york_city, R.string.new_york_city_state, R.drawable.img_nyc),
    LOS_ANGELES(R.string.los_angeles, R.string.los_angeles_city_state, R.drawable.img_la),
    CHICAGO(R.string.chicago, R.string.chicago_city_state, R.drawable.img_chicago),
    HOUSTON(R.string.houston, R.string.houston_city_state, R.drawable.img_houston),
    PHOENIX(R.string.phoenix, R.string.phoenix_city_state, R.drawable.img_phoenix),
    PHILADELPHIA(R.string.philadelphia, R.string.philadelphia_city_state, R.drawable.img_philadelphia),
    SAN_FRANCISCO(R.string.san_francisco, R.string.san_francisco_city_state, R.drawable.img_sf),
    SAN_DIEGO(R.string.san_diego, R.string.san_diego_city_state, R.drawable.img_san_diego),
    SAN_ANTONIO(R.string.san_antonio, R.string.san_antonio_city_state, R.drawable.img_san_antonio),
    AUSTIN(R.string.austin, R.string.austin_city_state, R.drawable.img_austin),
    SAN_JOSE(R.string.san_jose, R.string.san_jose_city_state, R.drawable.img_san_jose);

    /**
     * These are resource ids, not text or images, so they must be resolved through a Context's
     * resources before display.
     */
    private final int cityId;
    private final int cityStateId;
    private final int imageId;

    /**
     * Argument order is name string, city-and-state string, then image, matching the order used in
     * every constant above.
     */
    City(final int cityId, final int cityStateId, final int imageId) {
        this.cityId = cityId;
        this.cityStateId = cityStateId;
        this.imageId = imageId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getCityStateId() {
        return cityStateId;
    }

    public int getImageId() {
        return imageId;
    }
}
