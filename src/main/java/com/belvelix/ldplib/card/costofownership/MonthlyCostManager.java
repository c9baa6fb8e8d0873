/*
 * Passes mortgage rate and payment calculation requests straight to the gateway and hands back the
 * Retrofit Call unexecuted; nothing is sent until the caller enqueues or executes it.
 */
package com.belvelix.ldplib.card.costofownership;

import com.belvelix.realtor_core.javalib.model.domain.property.CalculationResponse;
import com.belvelix.realtor_core.javalib.model.domain.property.RatesResponse;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import retrofit2.Call;

public class MonthlyCostManager {

    private final IAwsMapiGateway gateway;

    public MonthlyCostManager(IAwsMapiGateway gateway) {
        this.gateway = gateway;
    }

    public Call<RatesResponse> fetchMortgageRates(String zip) {
         return gateway.getMortgageRates(zip);
    }

    /**
     * Arguments reach the gateway in the order received, so swapping two Double values such as
     * propertyTaxes and homeInsurance still compiles but sends the wrong numbers.
     */
    public Call<CalculationResponse> fetchMortgageCalculation(Long loanAmount, Long loanTerm, Double downPayment, Double rate, Double propertyTaxes, Double homeInsurance, Double hoaFee) {
        return gateway.getMortgageCalculation(loanAmount, loanTerm, downPayment, rate, propertyTaxes, homeInsurance, hoaFee);
    }

}
