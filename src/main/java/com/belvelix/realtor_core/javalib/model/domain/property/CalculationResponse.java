/*
 * Wraps one mortgage calculation result as a set of nullable Float figures. CalculateMortgage
 * exposes each figure through a camelCase getter over a snake_case field, so a name-based JSON
 * binder can fill the fields while callers use Java-style names. MOCK is a fixed instance, built
 * once in the static block, for use when no real response is available.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;

public class CalculationResponse implements Serializable {

    public static class CalculateMortgage implements Serializable {

        /**
         * Boxed Floats stay null when a figure is absent, so callers must check each value before
         * unboxing it to float.
         */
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

    }

    public CalculateMortgage mortgage;

    /**
     * A single shared instance: its public mortgage field can be reassigned, and any change is
     * seen by every user of MOCK.
     */
    public static final CalculationResponse MOCK = new CalculationResponse();
    static {
        MOCK.mortgage = new CalculateMortgage();
        MOCK.mortgage.loan_amount = 100000f;
        MOCK.mortgage.rate = 0.13f;
        MOCK.mortgage.term = 20f;
        MOCK.mortgage.monthly_payment = 5000.0f;
        MOCK.mortgage.principal_and_interest = 10000.0f;
        MOCK.mortgage.monthly_property_taxes = 100.0f;
        MOCK.mortgage.monthly_home_insurance = 100.0f;
        MOCK.mortgage.hoa_fees = 100.0f;
        MOCK.mortgage.monthly_mortgage_insurance = 100.0f;
        MOCK.mortgage.total_payment = 1000.0f;
        MOCK.mortgage.down_payment = 10000.0f;
    }
}
