package com.belvelix.realtor_core.javalib.model.domain.updates.get;

/**
 * A model class designed to contain the favorites listing response.
 *
 * All response fields are defined in the {@link Listing} class.
 *
 */

public class Favorites extends Listing {

}
