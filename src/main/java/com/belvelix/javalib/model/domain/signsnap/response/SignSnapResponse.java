package com.belvelix.javalib.model.domain.signsnap.response;

import com.belvelix.javalib.model.domain.Metadata;
import com.belvelix.javalib.model.domain.property.RealtyEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignSnapResponse {

	public Metadata meta;
	public List<Sign> sign;
	public List<SignSnapProperty> properties;

	/**
	 * Checks if the sign result matches the property by property id or listing id
	 */
	private static boolean signMatchProperty(Sign sign, SignSnapProperty signSnapProperty) {

		if (signSnapProperty.property.property_id != null && signSnapProperty.property.property_id.equalsIgnoreCase(sign.id)) {
			return true;
		}

		if (signSnapProperty.property.listing_id != null && signSnapProperty.property.listing_id.equalsIgnoreCase(sign.id)) {
			return true;
		}

		return false;
	}

	/**
	 * This method returns properties whose matching sign is not a winner.
	 */
	public List<RealtyEntity> getLoserListings() {
		// A null property list gives null, not an empty list; callers must handle both.
		if (properties == null) {
			return null;
		}

		List<RealtyEntity> losers = new ArrayList<>();
		if (this.sign == null) {
			return losers;
		}

		for (SignSnapProperty signSnapProperty : properties) {
			// A null sign list gives an empty result above, before this loop is reached.
			for (Sign sign : this.sign) {

				if (signMatchProperty(sign, signSnapProperty)) {
					if (!sign.winner) {
						losers.add(signSnapProperty.property);
						// Stops at the first matching loser, so each property is added at most
						// once.
						break;
					}
				}
			}
		}

		return losers;
	}

	/**
	 * This method returns properties whose matching sign is a winner.
	 */
	public List<RealtyEntity> getWinnerListings() {
		if (properties == null) {
			return null;
		}

		List<RealtyEntity> winners = new ArrayList<>();
		if (this.sign == null) {
			return winners;
		}

		for (SignSnapProperty signSnapProperty : properties) {
			// Properties with no matching sign appear in neither the winners nor the losers.
			for (Sign sign : this.sign) {

				if (signMatchProperty(sign, signSnapProperty)) {
					if (sign.winner) {
						winners.add(signSnapProperty.property);
						// Stops at the first matching winner, so each property is added at most
						// once.
						break;
					}
				}
			}
		}

		return winners;
	}

	public static class SignSnapProperty implements Serializable {
		RealtyEntity property;
	}

	public static class Sign implements Serializable {
		public String id;
		public long distance;
		public boolean match;
		public double score;
		public boolean winner;
		public int percent;
	}
}
