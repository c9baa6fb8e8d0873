/*
 * Wraps mortgage calculation figures in a nested CalculateMortgage whose fields are nullable Float
 * values, each read through its own getter. A shared MOCK instance is filled once with fixed
 * sample figures in a static initializer, so it is complete before any code can read
 * CalculationResponse.MOCK. CalculateMortgage has no setters; here only that initializer fills its
 * private fields, which it can reach as code of the enclosing class.
 */
package com.belvelix.javalib.model.domain.property;

import java.io.Serializable;

public class CalculationResponse implements Serializable {

    /**
     * MOCK is a single shared mutable object; its public mortgage field can be reassigned by any
     * caller, which changes it for every later reader.
     */
    public static final CalculationResponse MOCK = new CalculationResponse();

    public CalculateMortgage mortgage;

    /**
     * Each figure is a boxed Float that stays null when no value was supplied, so callers must
     * null-check before unboxing to a float.
     */
    public static class CalculateMortgage implements Serializable {
        private Float down_payment;
        private Float hoa_fees;
        private Float loan_amount;
        private Float monthly_home_insurance;
        private Float monthly_mortgage_insurance;
        private Float monthly_payment;
        private Float monthly_property_taxes;
        private Float principal_and_interest;
        private Float rate;
        private Float term;
        private Float total_payment;

        // -------------------------------------------------------------------------------------------- //
        //  region: Public Utilities
        // -------------------------------------------------------------------------------------------- //

        public Float getDownPayment() {
            return down_payment;
        }

        public Float getHoaFees() {
            return hoa_fees;
        }

        public Float getLoanAmount() {
            return loan_amount;
        }

        public Float getMonthlyHomeInsurance() {
            return monthly_home_insurance;
        }

        public Float getMonthlyMortgageInsurance() {
            return monthly_mortgage_insurance;
        }

        public Float getMonthlyPayment() {
            return monthly_payment;
        }

        public Float getMonthlyPropertyTaxes() {
            return monthly_property_taxes;
        }

        public Float getPrincipalAndInterest() {
            return principal_and_interest;
        }

        public Float getRate() {
            return rate;
        }

        public Float getTerm() {
            return term;
        }

        public Float getTotalPayment() {
            return total_payment;
        }

        // endregion
    }

    static {
        // The mortgage object has to be created before the assignments below; MOCK itself already
        // exists because its static field initializer runs before this block.
        MOCK.mortgage = new CalculateMortgage();
        MOCK.mortgage.loan_amount = 100000f;
        MOCK.mortgage.rate = 0.13f;
        // The sample figures are independent constants; none of them is computed from the others.
        MOCK.mortgage.term = 20f;
        MOCK.mortgage.monthly_payment = 5000f;
        MOCK.mortgage.principal_and_interest = 10000f;
        MOCK.mortgage.monthly_property_taxes = 100f;
        MOCK.mortgage.monthly_home_insurance = 100f;
        MOCK.mortgage.hoa_fees = 100f;
        MOCK.mortgage.monthly_mortgage_insurance = 100f;
        MOCK.mortgage.total_payment = 1000f;
        MOCK.mortgage.down_payment = 10000f;
    }
}
