/*
 * Carries the gateway passed at construction; the generated factory reads it through getGateway
 * and rejects a null value.
 */
package com.belvelix.mortgagecalculator.injection;

import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

public class MortgageCalculatorModule {
    private final IAwsMapiGateway gateway;

    public MortgageCalculatorModule(IAwsMapiGateway gateway) {
        this.gateway = gateway;
    }

    public IAwsMapiGateway getGateway() {
        return gateway;
    }
}
