package com.belvelix.realtor.util;

/**
 * One block of the price slider: prices from {@code from} to {@code to} in steps of
 * {@code increment}; PriceCriteriaHelper assigns the block its slider positions rangeFrom..rangeTo.
 */
class PriceIncrement {
	final int from;
	final int to;
	final int increment;
	int rangeFrom;
	int rangeTo;

	PriceIncrement(final int from, final int to, final int increment){
		this.from = from;
		this.to = to;
		this.increment = increment;
	}

	/**
	 * Number of steps from the first price to the last: 10000..100000 by 10000 gives 9, so the
	 * block takes ten positions.
	 */
	int getRangeStep(){
		return (to - from) / increment;
	}
}
