/*
 * Passes mortgage calculation and rate requests straight to the injected gateway and returns the
 * gateway's Retrofit Call, which the caller then runs with execute or enqueue and whose response
 * it must handle.
 */
package com.belvelix.androidlib.mortgage;

import com.belvelix.realtor_core.javalib.model.domain.property.CalculationResponse;
import com.belvelix.realtor_core.javalib.model.domain.property.RatesResponse;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import retrofit2.Call;

public class MonthlyCostManager {

    private final IAwsMapiGateway gateway;

    public MonthlyCostManager(IAwsMapiGateway gateway) {
        this.gateway = gateway;
    }

    /**
     * Arguments are forwarded unchanged and in the same order, nulls included; no validation or
     * unit conversion happens here.
     */
    public Call<CalculationResponse> loadMortgageCalculation(Long propertyValue, Long downPayment, Double mortgageRate, Double loanTerm,
                                                             Double propertyTax, Double mortgageInsurance, Double HOA) {

        return gateway.getMortgageCalculation(propertyValue, downPayment, mortgageRate, loanTerm, propertyTax, mortgageInsurance, HOA);
    }

    public Call<RatesResponse> loadMortgageRates(String zipCode) {

        return gateway.getMortgageRates(zipCode);
    }
}
