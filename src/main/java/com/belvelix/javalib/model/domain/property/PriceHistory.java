package com.belvelix.javalib.model.domain.property;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Date;

/**
 * Past property price information
 */
public class PriceHistory implements Serializable {

	public Date date;
	/**
	 * Primitive int, so a price missing from the JSON becomes 0 instead of null.
	 */
	public int price;

	public PriceHistory(int price, Date date) {
		this.price = price;
		this.date = date;
	}

	/**
	 * Create a PriceHistory object from a JSON string.
	 *
	 * @param json
	 * @return PriceHistory entry, or null for a null or empty string
	 */
	public static PriceHistory valueOf(String json) {
		// Null or empty input returns null. Any other string goes straight to Gson.
		if (json == null || json.isEmpty()) {
			return null;
		}
		Gson gson = new Gson();
		return gson.fromJson(json, PriceHistory.class);
	}

}
