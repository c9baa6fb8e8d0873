/*
 * Summarises a community's ranges of baths, beds, price and square footage, plus its plan and unit
 * counts, parsed from a JSON string by valueOf. Gson maps snake_case keys to the camelCase fields
 * through @SerializedName, while id binds by its own name.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Community implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All primitives, so a key missing from the JSON leaves 0 rather than null. A range of 0 to 0
	 * can therefore mean either absent or truly zero.
	 */
	@SerializedName("baths_min") public float bathsMin;
	@SerializedName("baths_max") public float bathsMax;
	@SerializedName("beds_min") public int bedsMin;
	@SerializedName("beds_max") public int bedsMax;
	@SerializedName("price_min") public int priceMin;
	@SerializedName("price_max") public int priceMax;
	@SerializedName("sqft_min") public int sqftMin;
	@SerializedName("sqft_max") public int sqftMax;
	@SerializedName("floor_plan_count") public long floorPlanCount;
	@SerializedName("unit_count") public long unitCount;
	/**
	 * id is parsed but does not appear in toString.
	 */
	public long id;

	/**
	 * Null or empty input returns null without parsing. Malformed JSON throws JsonSyntaxException,
	 * as the signature declares.
	 */
	public static Community valueOf(String value) throws JsonSyntaxException {
		if(value == null || value.isEmpty()){
			return null;
		}

		return new Gson().fromJson(value, Community.class);
	}

	/**
	 * Prints the JSON key names rather than the Java field names.
	 */
	@Override
	public String toString() {
		return "Community{" +
				"baths_min=" + bathsMin +
				", baths_max=" + bathsMax +
				", beds_min=" + bedsMin +
				", beds_max=" + bedsMax +
				", price_min=" + priceMin +
				", price_max=" + priceMax +
				", sqft_min=" + sqftMin +
				", sqft_max=" + sqftMax +
				", floor_plan_count=" + floorPlanCount +
				", unit_count=" + unitCount +
				'}';
	}
}
