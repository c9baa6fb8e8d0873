/*
 * Converts between integer positions and price values, using a list of price increments that each
 * subclass supplies. The constructor gives each increment a block of consecutive positions and
 * leaves position 0 and the last position free as the no-minimum and no-maximum ends.
 * getPriceParam turns a position into a price, and getRange turns a price back into a position.
 * Each works by finding the increment whose block or price span holds the value. Prices at or
 * beyond the subclass's min and max limits collapse to those end positions.
 */
package com.belvelix.realtor.util;

import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor_core.utils.Parsers;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class PriceCriteriaHelper{
	/**
	 * Price returned for either end position, meaning that no limit applies.
	 */
	static final int NO_MIN_MAX_PARAM = 0;

	/**
	 * These are read from the application instance during class initialization, so this class must
	 * not be loaded before MainApplication exists.
	 */
	public static final String NO_MIN_STR = MainApplication
			.getInstance().getString(R.string.no_min);

	public static final String NO_MAX_STR = MainApplication.getInstance()
			.getString(R.string.no_max);

	/**
	 * minRange is never assigned and stays 0. maxRange is built up in the constructor.
	 */
	int minRange;
	int maxRange;

	/**
	 * This calls the abstract getPriceIncrements before the subclass's field initializers run. The
	 * subclasses keep their cached list in a field with no initializer. If that field gained one,
	 * even = null, it would discard the list whose positions were assigned here.
	 */
	public PriceCriteriaHelper(){
		List<PriceIncrement> incrementList = getPriceIncrements();
		for (PriceIncrement increment : incrementList){
			final int d = increment.getRangeStep();
			// Each block starts one past the previous end and spans getRangeStep() + 1 positions.
			// With steps 9 and 16, the blocks are 1–10 and 11–27, and the extra 1 below makes
			// maxRange 28.
			increment.rangeFrom = (maxRange += 1);
			maxRange += d;
			increment.rangeTo = maxRange;
		}
		maxRange += 1;
	}

	abstract int getMinPrice();

	public int getMinRange(){
		return minRange;
	}

	abstract int getMaxPrice();

	public int getMaxRange(){
		return maxRange;
	}

	public String getMinPriceText(final int rangePos){
		if (rangePos <= getMinPrice()){
			return NO_MIN_STR;
		} else{

			return ListingFormatters.formatPrice(rangePos);
		}

	}

	public String getMaxPriceText(final int rangePos){
		if (rangePos == 0 || rangePos >= getMaxPrice()){
			return NO_MAX_STR;
		} else{
			return ListingFormatters.formatPrice(rangePos);
		}
	}

	/**
	 * A position inside a block maps to from + (position − rangeFrom) × increment. For example,
	 * with rangeFrom 1, from 10000 and increment 10000, position 3 gives 10000 + 2 × 10000 =
	 * 30000. Position 0 and maxRange both give NO_MIN_MAX_PARAM.
	 */
	public int getPriceParam(final int rangePos){
		if (rangePos <= minRange || rangePos >= maxRange){
			return NO_MIN_MAX_PARAM;
		}

		List<PriceIncrement> incrementList = getPriceIncrements();
		for (PriceIncrement increment : incrementList){
			if (rangePos >= increment.rangeFrom && rangePos <= increment.rangeTo){
				int i = (rangePos - increment.rangeFrom) * increment.increment;
				return increment.from + i;
			}
		}

		return 0;
	}

	/**
	 * 0 means no limit and goes to the end position matching isMinPrice. For other prices, integer
	 * division rounds down to the block position at or below the price. With from 10000, increment
	 * 10000 and rangeFrom 1, a price of 35000 gives 1 + 25000 / 10000 = 3. A price that falls in
	 * two increments' spans matches the one listed first.
	 */
	public int getRange(final int paramValue, final boolean isMinPrice){

		if (paramValue == 0){
			return (isMinPrice ? minRange : maxRange);
		}

		if (paramValue <= getMinPrice()){
			return minRange;
		}

		if (paramValue >= getMaxPrice()){
			return maxRange;
		}

		List<PriceIncrement> incrementList = getPriceIncrements();

		for (PriceIncrement increment : incrementList){

			if (paramValue >= increment.from && paramValue <= increment.to){

				return increment.rangeFrom + (paramValue - increment.from) / increment.increment;
			}
		}

		return 0;
	}

	abstract List<PriceIncrement> getPriceIncrements();

	/**
	 * Strips every non-digit before parsing, so "$1,250,000" becomes 1250000. Empty text and the
	 * no-minimum or no-maximum labels, compared without regard to case, give 0, and 0 is also the
	 * fallback passed to the parser.
	 */
	public static int parsePriceText(final String noFormattingText){
		int price = 0;
		if (!Strings.isEmpty(noFormattingText) && ! NO_MIN_STR.equalsIgnoreCase(noFormattingText)
				&& ! NO_MAX_STR.equalsIgnoreCase(noFormattingText)){
			String priceDigitsOnly = noFormattingText.replaceAll("\\D", "");
			if (!Strings.isEmpty(priceDigitsOnly) && !NO_MIN_STR.equalsIgnoreCase(priceDigitsOnly) && ! NO_MAX_STR.equalsIgnoreCase(priceDigitsOnly)){
				price = Parsers.toInt(priceDigitsOnly, 0);
			}
		}
		return price;
	}

	public static class ForSale extends PriceCriteriaHelper{

		static final int MIN_SALE_PRICE = 9999;
		static final int MAX_SALE_PRICE = 10000001;

		private List<PriceIncrement> incrementList;

		@Override
		List<PriceIncrement> getPriceIncrements(){
			// Built once and cached. Caching matters because the positions written by the
			// superclass constructor live on these same objects, and a rebuilt list would lack
			// them.
			if (incrementList == null){
				incrementList = new ArrayList<PriceIncrement>();
				incrementList.add(new PriceIncrement(10000, 100000, 10000));
				incrementList.add(new PriceIncrement(100000, 500000, 25000));
				incrementList.add(new PriceIncrement(500000, 1000000, 50000));
				incrementList.add(new PriceIncrement(1000000, 5000000, 250000));
				incrementList.add(new PriceIncrement(5000000, 10000000, 500000));
			}

			return incrementList;
		}

		@Override
		int getMaxPrice(){
			return MAX_SALE_PRICE;
		}

		@Override
		int getMinPrice(){
			return MIN_SALE_PRICE;
		}
	}

	public static class Rental extends PriceCriteriaHelper{
		static final int MIN_RENTAL_PRICE = 199;
		static final int MAX_RENTAL_PRICE = 30001;

		private List<PriceIncrement> incrementList;

		@Override
		List<PriceIncrement> getPriceIncrements(){
			// Cached for the same reason as in ForSale: the range positions assigned in the
			// superclass constructor are stored on these instances.
			if (incrementList == null){
				incrementList = new ArrayList<PriceIncrement>();
				incrementList.add(new PriceIncrement(200, 2500, 100));
				incrementList.add(new PriceIncrement(2500, 5000, 250));
				incrementList.add(new PriceIncrement(5000, 10000, 500));
				incrementList.add(new PriceIncrement(10000, 30000, 2500));
			}

			return incrementList;
		}

		@Override
		int getMaxPrice(){
			return MAX_RENTAL_PRICE;
		}

		@Override
		int getMinPrice(){
			return MIN_RENTAL_PRICE;
		}
	}
}
