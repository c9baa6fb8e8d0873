/*
 * Sends one analytics event for each affordability-filter interaction on the refined-search
 * screen. Each method builds a new AnalyticEventBuilder, sets the same
 * AFFORDABILITY_FILTER_TOGGLED action and REFINED_SEARCH position, changes only the click action,
 * and sends at once. No state is kept between calls.
 */
package com.belvelix.searcheditor;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;

public class AffordabilityFilterTracking implements IAffordabilityFilterTracking {

  @Override
  public void trackHideMonthlyPayment() {
    // A fresh builder for each event, so no field set for an earlier event can leak into this one.
    new AnalyticEventBuilder().setAction(
        Action.AFFORDABILITY_FILTER_TOGGLED).setPosition(
        ClickPosition.REFINED_SEARCH.getPosition()).setClickAction(
        ClickAction.HIDE_MONTHLY_PAYMENT.getAction()).send();
  }

  @Override
  public void trackInputDownPayment() {
    // DOWN_PAYMENT is the only value that separates this event from the others sharing its action
    // and position.
    new AnalyticEventBuilder().setAction(
        Action.AFFORDABILITY_FILTER_TOGGLED).setPosition(
        ClickPosition.REFINED_SEARCH.getPosition()).setClickAction(
        ClickAction.DOWN_PAYMENT.getAction()).send();
  }

  @Override
  public void trackInputMonthlyMortgage() {
    new AnalyticEventBuilder().setAction(
        Action.AFFORDABILITY_FILTER_TOGGLED).setPosition(
        ClickPosition.REFINED_SEARCH.getPosition()).setClickAction(
        ClickAction.MONTHLY_PAYMENT.getAction()).send();
  }

  @Override
  public void trackShowMonthlyPayment() {
    new AnalyticEventBuilder().setAction(
        Action.AFFORDABILITY_FILTER_TOGGLED).setPosition(
        ClickPosition.REFINED_SEARCH.getPosition()).setClickAction(
        ClickAction.MONTHLY_PAYMENT.getAction()).send();
  }
}
