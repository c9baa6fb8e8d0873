/*
 * Holds ten BigDecimal mortgage figures as public fields. The no-argument constructor zeroes every
 * field and the ten-argument constructor stores its arguments as given. Each getter returns
 * BigDecimal.ZERO in place of a null field, so readers get a number however the object was built.
 */
package com.belvelix.javalib.model.domain.property;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stores mortgage payment estimates.
 */
public class Estimate implements Serializable {

	private static final long serialVersionUID = 6217825772689306114L;
	/**
	 * Single shared instance built by the no-argument constructor, so every field starts at zero;
	 * Mortgage uses it as its default estimate.
	 */
	public static final Estimate EMPTY = new Estimate();

	public BigDecimal down_payment;
	public BigDecimal hoa_fees;
	public BigDecimal monthly_home_insurance;
	public BigDecimal monthly_mortgage_insurance;
	public BigDecimal monthly_payment;
	public BigDecimal monthly_property_taxes;
	public BigDecimal principal_and_interest;
	public BigDecimal rate;
	public BigDecimal term;
	public BigDecimal total_payment;

	/**
	 * Sets all ten fields to zero, so a fresh estimate holds no null even before the getters'
	 * fallback applies.
	 */
	public Estimate() {
		super();
		this.monthly_payment = BigDecimal.ZERO;
		this.principal_and_interest = BigDecimal.ZERO;
		this.monthly_property_taxes = BigDecimal.ZERO;
		this.monthly_home_insurance = BigDecimal.ZERO;
		this.hoa_fees = BigDecimal.ZERO;
		this.monthly_mortgage_insurance = BigDecimal.ZERO;
		this.total_payment = BigDecimal.ZERO;
		this.term = BigDecimal.ZERO;
		this.rate = BigDecimal.ZERO;
		this.down_payment = BigDecimal.ZERO;
	}

	/**
	 * Each getter returns zero in place of null, which can only come from the ten-argument
	 * constructor or a direct write to the public field.
	 */
	public BigDecimal getDown_payment() {
		return down_payment == null ? BigDecimal.ZERO : down_payment;
	}

	public BigDecimal getHoaFees() {
		return hoa_fees == null ? BigDecimal.ZERO : hoa_fees;
	}

	public BigDecimal getMonthlyHomeInsurance() {
		return monthly_home_insurance == null ? BigDecimal.ZERO : monthly_home_insurance;
	}

	public BigDecimal getMonthlyMortgageInsurance() {
		return monthly_mortgage_insurance == null ? BigDecimal.ZERO : monthly_mortgage_insurance;
	}

	public BigDecimal getMonthlyPayment() {
		return monthly_payment == null ? BigDecimal.ZERO : monthly_payment;
	}

	public BigDecimal getMonthlyPropertyTaxes() {
		return monthly_property_taxes == null ? BigDecimal.ZERO : monthly_property_taxes;
	}

	public BigDecimal getPrincipalInterest() {
		return principal_and_interest == null ? BigDecimal.ZERO : principal_and_interest;
	}

	public BigDecimal getRate() {
		return rate == null ? BigDecimal.ZERO : rate;
	}

	public BigDecimal getTerm() {
		return term == null ? BigDecimal.ZERO : term;
	}

	public BigDecimal getTotalPayment() {
		return total_payment == null ? BigDecimal.ZERO : total_payment;
	}

	/**
	 * Stores each argument unchanged, nulls included. The parameter order differs from the field
	 * declaration order, so callers must follow this list: for example, total_payment is the
	 * seventh argument and down_payment the tenth.
	 */
	public Estimate(
		BigDecimal monthly_payment,
		BigDecimal principal_and_interest,
		BigDecimal monthly_property_taxes,
		BigDecimal monthly_home_insurance,
		BigDecimal hoa_fees,
		BigDecimal monthly_mortgage_insurance,
		BigDecimal total_payment,
		BigDecimal term,
		BigDecimal rate,
		BigDecimal down_payment) {
		super();
		this.monthly_payment = monthly_payment;
		this.principal_and_interest = principal_and_interest;
		this.monthly_property_taxes = monthly_property_taxes;
		this.monthly_home_insurance = monthly_home_insurance;
		this.hoa_fees = hoa_fees;
		this.monthly_mortgage_insurance = monthly_mortgage_insurance;
		this.total_payment = total_payment;
		this.term = term;
		this.rate = rate;
		this.down_payment = down_payment;
	}
}
