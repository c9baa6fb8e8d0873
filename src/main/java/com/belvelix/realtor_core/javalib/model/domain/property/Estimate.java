/*
 * Holds a mortgage payment breakdown as public BigDecimal fields, with a shared all-zero instance
 * and null-safe getters. Neither constructor sets loan_amount, so it stays null until a caller
 * writes the public field. Every getter maps a null field to BigDecimal.ZERO, so readers never see
 * null, even after a field is cleared by direct assignment.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;
import java.math.BigDecimal;

public class Estimate implements Serializable {

    private static final long serialVersionUID = 6217825772689306114L;
    /**
     * Single shared instance built by the no-argument constructor, so all its fields except
     * loan_amount are ZERO. Mortgage uses it as its default estimate, and because the fields are
     * public and mutable, a write through it is seen by every holder.
     */
    public static final Estimate EMPTY = new Estimate();

    //    Loan amount
    public BigDecimal loan_amount;

    //    Monthly payment
    public BigDecimal monthly_payment;

    //    Monthly principal and interest payment
    public BigDecimal principal_and_interest;

    //    Real estate tax amount per month
    public BigDecimal monthly_property_taxes;

    //    Insurance premium per month
    public BigDecimal monthly_home_insurance;

    //    HOA fees
    public BigDecimal hoa_fees;

    //    Payment amount of mortgage insurance per month
    public BigDecimal monthly_mortgage_insurance;

    //    Total payment
    public BigDecimal total_payment;

    //    Loan duration
    public BigDecimal term;

    //    Interest rate
    public BigDecimal rate;

    //    Initial payment required
    public BigDecimal down_payment;

    /**
     * Copies the ten arguments as given, nulls included. loan_amount is not among them and stays
     * null, so getLoanAmount returns ZERO for an estimate built here.
     */
    public Estimate(BigDecimal monthly_payment, BigDecimal principal_and_interest,
                    BigDecimal monthly_property_taxes, BigDecimal monthly_home_insurance, BigDecimal hoa_fees,
                    BigDecimal monthly_mortgage_insurance, BigDecimal total_payment, BigDecimal term, BigDecimal rate,
                    BigDecimal down_payment) {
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

    /**
     * Sets the ten payment fields to ZERO but not loan_amount, which keeps its default of null.
     */
    public Estimate() {
        monthly_payment = BigDecimal.ZERO;
        principal_and_interest = BigDecimal.ZERO;
        monthly_property_taxes = BigDecimal.ZERO;
        monthly_home_insurance = BigDecimal.ZERO;
        hoa_fees = BigDecimal.ZERO;
        monthly_mortgage_insurance = BigDecimal.ZERO;
        total_payment = BigDecimal.ZERO;
        term = BigDecimal.ZERO;
        rate = BigDecimal.ZERO;
        down_payment = BigDecimal.ZERO;
    }

    public BigDecimal getDownPayment() {
        // Falls back to ZERO when the field is null; for example, an estimate built with a null
        // down payment argument reads back as 0 rather than null.
        return (down_payment == null) ? BigDecimal.ZERO : down_payment;
    }

    public BigDecimal getHoaFees() {
        return (hoa_fees == null) ? BigDecimal.ZERO : hoa_fees;
    }

    public BigDecimal getLoanAmount() {
        return (loan_amount == null) ? BigDecimal.ZERO : loan_amount;
    }

    public BigDecimal getMonthlyHomeInsurance() {
        return (monthly_home_insurance == null) ? BigDecimal.ZERO : monthly_home_insurance;
    }

    public BigDecimal getMonthlyMortgageInsurance() {
        return (monthly_mortgage_insurance == null) ? BigDecimal.ZERO : monthly_mortgage_insurance;
    }

    public BigDecimal getMonthlyPayment() {
        return (monthly_payment == null) ? BigDecimal.ZERO : monthly_payment;
    }

    public BigDecimal getMonthlyPropertyTaxes() {
        return (monthly_property_taxes == null) ? BigDecimal.ZERO : monthly_property_taxes;
    }

    public BigDecimal getPrincipalInterest() {
        return (principal_and_interest == null) ? BigDecimal.ZERO : principal_and_interest;
    }

    public BigDecimal getRate() {
        return (rate == null) ? BigDecimal.ZERO : rate;
    }

    public BigDecimal getTerm() {
        return (term == null) ? BigDecimal.ZERO : term;
    }

    public BigDecimal getTotalPayment() {
        return (total_payment == null) ? BigDecimal.ZERO : total_payment;
    }
}
