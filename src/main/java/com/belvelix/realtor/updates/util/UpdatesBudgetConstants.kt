package com.belvelix.realtor.updates.util

import com.belvelix.androidlib.util.sqrt

/** slider params & initial state */
const val BUDGET_MIN_MONTHLY = 200
/**
 * Upper end of the slider, shown as the right-hand label; the lower end is BUDGET_MIN_MONTHLY.
 */
const val BUDGET_MAX_MONTHLY = 12_000

/** the slider max is the square root of the budget range */
const val BUDGET_RANGE = BUDGET_MAX_MONTHLY - BUDGET_MIN_MONTHLY
/**
 * Not const because sqrt is a function call; the seek bar runs from 0 to this value.
 */
val BUDGET_SLIDER_MAX = sqrt(BUDGET_RANGE)

const val BUDGET_DEFAULT_PAYMENT = 1500
const val BUDGET_DEFAULT_HIGH_PAYMENT = 3000
const val BUDGET_DEFAULT_STATE = "US"
