/*
 * Holds one shared mortgage calculator component, which every init call replaces.
 */
package com.belvelix.mortgagecalculator.injection;

import android.content.Context;

import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

public class MortgageCalculatorInjector {
    private static MortgageCalculatorComponent component;

    /**
     * Ignores context and returns null until init has run.
     */
    public static synchronized MortgageCalculatorComponent getComponent(Context context) {
        return component;
    }

    /**
     * A null gateway still builds, and the failure only comes when the activity first resolves it.
     */
    public static void init(IAwsMapiGateway gateway) {
        component = DaggerMortgageCalculatorComponent.builder()
                .module(new MortgageCalculatorModule(gateway))
                .build();
    }
}
