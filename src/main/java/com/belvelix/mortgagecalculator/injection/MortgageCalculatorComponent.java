/*
 * Declares the one entry point that injects dependencies into MortgageCalculatorActivity.
 */
package com.belvelix.mortgagecalculator.injection;

import com.belvelix.mortgagecalculator.activity.MortgageCalculatorActivity;

public interface MortgageCalculatorComponent {

    void inject(MortgageCalculatorActivity mortgageCalculatorActivity);

}
