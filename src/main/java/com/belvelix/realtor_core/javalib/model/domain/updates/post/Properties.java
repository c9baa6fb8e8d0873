/*
 * Builds a request body that lists, per listing status, the recently viewed properties, written
 * under "properties".
 */
package com.belvelix.realtor_core.javalib.model.domain.updates.post;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class Properties {

	public static final String STATUS_FOR_RENT = "for_rent";
	public static final String STATUS_FOR_SALE = "for_sale";

	@SerializedName("properties")
	List<Property> propertyList;

	public Properties(Property... propertyVarArgs) {
		// Arrays.asList gives a fixed-size list backed by the varargs array, so add and remove
		// throw; no arguments yields an empty list.
		propertyList = Arrays.asList(propertyVarArgs);
	}

	public static class Property {
		@SerializedName("recently_viewed")
		List<Long> recentlyViewed;
		@SerializedName("status")
		String status;

		/**
		 * Each with-method sets one field and returns the same instance, so an entry can be built
		 * in one chained expression.
		 */
		public Property withRecentlyViewed(List<Long> recentlyViewed) {
			this.recentlyViewed = recentlyViewed;
			return this;
		}

		public Property withStatus(String status) {
			this.status = status;
			return this;
		}

	}
}
