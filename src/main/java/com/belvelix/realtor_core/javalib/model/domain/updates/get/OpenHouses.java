package com.belvelix.realtor_core.javalib.model.domain.updates.get;

/**
 * A model class designed to contain the open houses listing response.
 *
 * All response fields are defined in the {@link Listing} class.
 *
 */

public class OpenHouses extends Listing {

}
