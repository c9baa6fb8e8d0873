/*
 * Market trend reply built on BaseMapiResponse's common fields. Trend keeps each figure as the raw
 * string sent by the server and offers int views of price, price per square foot and days on
 * market, which fall back to 0 on unparsable text.
 */
package com.belvelix.javalib.model.responses;

import java.io.Serializable;

public class TrendResponse extends BaseMapiResponse
{
	public Trend trend;

	public Trend getTrend()
	{
		return trend;
	}

	public static class Trend implements Serializable
	{
		private String type;
		private String price;
		private String price_sqft;
		private String age_days;
		private String for_sale;
		private String state;
		private String city;
		private String name;

		public String getName()
		{
			return name;
		}

		/**
		 * Integer.parseInt throws NumberFormatException for null too, so null, empty, "12.5",
		 * "1,200" and values beyond int range all give 0. A genuine 0 cannot be told apart from
		 * these.
		 */
		private int stringToInt(final String str)
		{
			try
			{
				return Integer.parseInt(str);
			}
			catch (NumberFormatException e)
			{
				return 0;
			}
		}

		public String getHomesForSale()
		{
			return for_sale;
		}

		public String getCity()
		{
			return city;
		}

		public String getMedianPrice()
		{
			return price;
		}

		public int getIntMedianPrice()
		{
			return stringToInt(price);
		}

		public String getMedianPricePerSqft()
		{
			return price_sqft;
		}

		public int getIntMedianPricePerSqft()
		{
			return stringToInt(price_sqft);
		}

		public String getMedianDaysOnMarket()
		{
			return age_days;
		}

		public int getIntMedianDaysOnMarket()
		{
			return stringToInt(age_days);
		}

		public String getType()
		{
			return type;
		}

		public String getState()
		{
			return state;
		}

	}
}
