/*
 * Pairs an Estimate with two strings, defaulting to Estimate.EMPTY and empty strings; the
 * two-argument constructor leaves maintenance_fee empty.
 */
package com.belvelix.javalib.model.domain.property;

import java.io.Serializable;

/**
 * Mortgage information.
 */
public class Mortgage implements Serializable {

	public Estimate estimate = Estimate.EMPTY;
	public String maintenance_fee = "";
	public String rates_url = "";

	public Mortgage() {
		super();
	}

	public Mortgage(String rates_url, Estimate estimate) {
		super();
		this.rates_url = rates_url;
		this.estimate = estimate;
	}
}
