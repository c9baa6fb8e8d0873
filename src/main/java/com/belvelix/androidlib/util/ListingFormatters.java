/*
 * Turns listing data into display strings and search-filter keys: prices, beds, baths, square
 * footage, lot size, addresses and open-house times. Most methods fill localized templates from
 * Context resources and fall back to a dash, a not-available abbreviation or contact-for-price
 * text when a value is zero, empty or null. The ListingDetail helpers branch on isRental, taking
 * prebuilt client display text for rentals and composing text from raw fields otherwise.
 * Price-range methods bucket a price into semicolon-joined tier and interval keys. Number
 * formatting goes through static formatters that the static initializer sets up once.
 */
package com.belvelix.androidlib.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;

import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.property.OpenHouse;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.utils.ListingUtil;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Strings;
import com.obdato.android.lib.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ListingFormatters {
    private static final String UNDER_SCORE = "_";
    private static final String NON_ALPHA_REG_EXP = "[^a-zA-Z]";
    /**
     * Shared US currency formatter with no fraction digits, so 1250 prints as "$1,250";
     * formatPrice re-applies the zero-digit limit before each use.
     */
    private static final NumberFormat CURRENCY_FORMATTER;
    private static final NumberFormat INTEGER_FORMATTER;
    /**
     * One grouped US number format per thread; formatLotSquareFeetNoSuffix changes its
     * fraction-digit limits on every call, so each thread works on its own instance and its own
     * settings.
     */
    private static final ThreadLocal<NumberFormat> LOT_SQ_FT_FORMAT;
    /**
     * Up to two decimals with trailing zeros dropped: 2.0 prints as "2", 2.5 as "2.5" and 1.333 as
     * "1.33".
     */
    private static final DecimalFormat BED_BATH_FORMATTER;

    /**
     * Quantities passed to getQuantityString only to choose the singular or plural bed template;
     * the shown count is the string argument, not these values.
     */
    private static final int SINGULAR = 1;
    private static final int PLURAL = 2;

    /**
     * Thresholds at which formatPriceShort and formatPriceWithDecimal switch to the K and M
     * suffixes.
     */
    private static final int THOUSAND = 1000;
    private static final int MILLION = 1000000;

    static {
        CURRENCY_FORMATTER = NumberFormat.getCurrencyInstance(Locale.US);
        INTEGER_FORMATTER = NumberFormat.getIntegerInstance(Locale.US);
        LOT_SQ_FT_FORMAT =
            new ThreadLocal<NumberFormat>() {
                @Override
                protected NumberFormat initialValue() {
                    NumberFormat numberFormat = DecimalFormat.getInstance(Locale.US);
                    numberFormat.setGroupingUsed(true);
                    return numberFormat;
                }
            };
        BED_BATH_FORMATTER = new DecimalFormat("#.##");
        // Set here so whole-dollar output is in effect before any method formats a price.
        CURRENCY_FORMATTER.setMaximumFractionDigits(0);
    }

    /**
     * Keeps the listing's own price text only when it is non-null, contains a dollar sign, is not
     * "$0/mo" and the entity is not off market; every other case returns the contact-for-price
     * string.
     */
    public static String cleanseRealtyEntityPrice(RealtyEntity entity, Resources resources) {
        String price = entity.price;
        // Make valid prices pretty.
        if (price != null && price.contains("$") && !price.equals("$0/mo") && !entity.isOffMarket()) {
            if (price.contains("$$")) {
                // Collapses doubled dollar signs, so "$$450,000" becomes "$450,000"; the
                // replacement is escaped because a bare $ in a replaceAll replacement starts a
                // group reference.
                price = price.replaceAll("\\$\\$", "\\$");
            }
        }
        else {
            price = resources.getString(R.string.contact_for_price);
        }
        return price;
    }

    /**
     * A count of zero or less prints "--" in the bath template; otherwise 2.5 prints as "2.5" and
     * 3.0 as "3".
     */
    public static String formatAbbrBath(Context context, float numberBathrooms) {
        if (numberBathrooms <= 0) {
            return context.getString(R.string.ldp_listing_abbr_bath, "--");
        } else {
            return context.getString(R.string.ldp_listing_abbr_bath, BED_BATH_FORMATTER.format(numberBathrooms));
        }
    }

    /**
     * Chooses the singular or plural bed template from isBedValueSingular, so "1" takes singular
     * and "2" takes plural; the text is shown exactly as passed and must be non-null for the
     * check.
     */
    public static String formatAbbrBed(Context context, String beds) {
        final boolean isPlural = !isBedValueSingular(context, beds);

        if (isPlural) {
            return context.getResources().getQuantityString(R.plurals.ldp_listing_abbr_bed_pluralization, PLURAL, beds);
        } else {
            return context.getResources().getQuantityString(R.plurals.ldp_listing_abbr_bed_pluralization, SINGULAR, beds);
        }
    }

    /**
     * Zero or fewer beds gives the not-available abbreviation; otherwise the count fills the short
     * or long bed template chosen by the flag.
     */
    public static String formatBed(Context context, int numberBeds, boolean abbreviated) {
        if (numberBeds <= 0) {
            return context.getString(R.string.not_available_abbr);
        } else {
            return context.getString(
                (abbreviated ? R.string.listing_text_bd : R.string.listing_text_bed),
                String.valueOf(numberBeds));
        }
    }

    public static String formatBedBaths(float bedBaths) {
        return BED_BATH_FORMATTER.format(bedBaths);
    }

    /**
     * Zero and negative counts both come back as "0".
     */
    public static String formatBedInteger(int bedroom) {
        if (bedroom <= 0) {
            return "0";
        }
        return String.valueOf(bedroom);
    }

    public static String formatInteger(int integerValue) {
        return INTEGER_FORMATTER.format(integerValue);
    }

    /**
     * Joins whichever parts are non-empty into "City, ST 12345"; the comma is only written after a
     * city, so ("Austin", "", "78701") gives "Austin 78701" and ("", "TX", "78701") gives "TX
     * 78701".
     */
    public static String formatListingCityStateZip(String city, String stateCode, String postalCode) {
        String cityStateZip = "";
        String separator = "";
        if (Strings.isNonEmpty(city)) {
            cityStateZip = city;
            separator = ", ";
        }
        if (Strings.isNonEmpty(stateCode)) {
            cityStateZip = cityStateZip + separator + stateCode;
        }
        if (Strings.isNonEmpty(postalCode)) {
            cityStateZip += " " + postalCode;
        }
        // Trimming removes the leading space left when the postal code is the only part present.
        return cityStateZip.trim();
    }

    public static String formatListingDisplayAddressLine(
        Context context,
        String addressLine,
        String city,
        String stateCode,
        String postalCode,
        String neighborhood
    ) {
        return formatLongAddressLine(context, addressLine, city, stateCode, postalCode, neighborhood);
    }

    /**
     * A zero price is shown as suppressed: formatPrice gives "$0", and replacing its only zero
     * yields "$" followed by a space and the suppressed-price text.
     */
    public static String formatListingPrice(Context context, long listingPrice) {
        String price = formatPrice(listingPrice);
        if (listingPrice == 0) {
            price = price.replace("0", " " + context.getString(R.string.ldp_price_suppressed));
        }
        return price;
    }

    /**
     * Takes the street line when isValidAddress accepts it, else the neighborhood, then appends
     * the city-state-zip after a comma; with no usable street or neighborhood the result is just
     * the city-state-zip, or an empty string.
     */
    public static String formatLongAddressLine(
        Context context,
        String addressLine,
        String city,
        String stateCode,
        String postalCode,
        String neighborhood
    ) {
        String addressLineString = "";
        if (ListingFormatters.isValidAddress(context, addressLine)) {
            addressLineString = addressLine;
        }
        else {
            if (Strings.isNonEmpty(neighborhood)) {
                addressLineString = neighborhood;
            }
        }

        String cityStateZip = formatListingCityStateZip(city, stateCode, postalCode);
        if (Strings.isNonEmpty(cityStateZip)) {
            if (Strings.isNonEmpty(addressLineString)) {
                addressLineString += ", " + cityStateZip;
            } else {
                addressLineString = cityStateZip;
            }
        }

        return addressLineString;
    }

    /**
     * Lots of 10 square feet or less show "--" in the lot template, or bare not-available when
     * suppressed; below 10,000 the square-feet template is used, and larger lots switch to the
     * acres template with the figure from formatLotSquareFeetNoSuffix.
     */
    public static String formatLotSquareFeet(Context context, int sqFt, boolean isSuppressed) {
        String lotSqFtString = formatLotSquareFeetNoSuffix(sqFt);
        if (sqFt <= 10) {
            return isSuppressed ? getNotAvailable(context) : context.getString(R.string.ldp_formatter_sq_ft_lot, "--");
        } else if (sqFt < 10000) {
            return context.getString(R.string.ldp_formatter_sq_ft_lot, lotSqFtString);
        } else {
            return context.getString(R.string.ldp_formatter_acres, lotSqFtString);
        }
    }

    /**
     * Returns null for 10 square feet or less, a grouped whole number below 10,000, and an acre
     * figure above that whose precision drops as the lot grows.
     */
    public static String formatLotSquareFeetNoSuffix(int sqFt) {
        final String lotSqFtString;
        NumberFormat numberFormat = LOT_SQ_FT_FORMAT.get();
        // Each call starts from a two-digit maximum because the per-thread instance keeps whatever
        // limits the previous call on that thread left behind.
        numberFormat.setMaximumFractionDigits(2);

        if (sqFt <= 10) {
            lotSqFtString = null;
        } else if (sqFt < 10000) {
            // Lowering the maximum to zero also lowers the minimum with it, so a minimum left by
            // an earlier acre call adds no decimals here; 5000 prints as "5,000".
            numberFormat.setMaximumFractionDigits(0);
            lotSqFtString = numberFormat.format(sqFt);
        } else {
            // Converts at 43,560 square feet per acre: 43,560 is 1.0 acre and prints "1.00",
            // 653,400 is 15.0 and prints "15.0", and 1,000,000 is about 22.96 and prints "23".
            final float acreValue = sqFt / 43560f;
            if (acreValue <= 10) {
                numberFormat.setMinimumFractionDigits(2);
            } else if (acreValue < 20) {
                numberFormat.setMinimumFractionDigits(1);
                numberFormat.setMaximumFractionDigits(1);
            } else {
                numberFormat.setMaximumFractionDigits(0);
            }
            lotSqFtString = numberFormat.format(acreValue);
        }
        return lotSqFtString;
    }

    /**
     * A null detail, or zero full, half and total baths, gives a double dash; anything else goes
     * to ListingUtil.formatBathrooms with the total passed as a string.
     */
    public static String formatNonRentalBathLDP(Context context, ListingDetail listingDetail) {
        if (listingDetail == null ||
            (listingDetail.getNumFullBaths() == 0 &&
             listingDetail.getNumHalfBaths() == 0 &&
             listingDetail.getBaths() == 0)) {
            return context.getString(R.string.double_dash);
        } else {
            return ListingUtil.formatBathrooms(
                listingDetail.getNumFullBaths(),
                listingDetail.getNumHalfBaths(),
                String.valueOf(listingDetail.getBaths()));
        }
    }

    /**
     * Null, zero or negative student counts show "?".
     */
    public static String formatNumberOfStudents(Integer numStudents) {
        return numStudents == null || numStudents <= 0 ?
               "?" :
               Integer.toString(numStudents);
    }

    /**
     * Re-sets the zero-digit limit on the shared formatter before formatting, so 450000 prints as
     * "$450,000".
     */
    public static String formatPrice(long price) {
        CURRENCY_FORMATTER.setMaximumFractionDigits(0);
        return CURRENCY_FORMATTER.format(price);
    }

    /**
     * Equal bounds collapse to one price, two bounds give the range template, one bound gives the
     * from or up-to template, and no bounds return null.
     */
    public static String formatPriceRangeShort(Context context, String minPrice, String maxPrice) {
        if (Strings.isNonEmpty(minPrice) && Strings.isNonEmpty(maxPrice)) {
            if (minPrice.equals(maxPrice)) {
                return minPrice;
            } else {
                return context.getString(R.string.price_ranged, minPrice, maxPrice);
            }
        } else {
            if (Strings.isNonEmpty(minPrice)) {
                return context.getString(R.string.from_low_price, minPrice);
            } else if (Strings.isNonEmpty(maxPrice)) {
                return context.getString(R.string.up_to_high_price, maxPrice);
            }
        }
        return null;
    }

    /**
     * Millions keep one decimal with ".0" removed, so 1,500,000 gives "$1.5M" and 2,000,000 gives
     * "$2M"; thousands use integer division, so 12,345 gives "$12K"; smaller values use the full
     * currency format.
     */
    public static String formatPriceShort(int price) {

        String priceString;
        if (price >= MILLION) {
            priceString = "$" + (String.format(Locale.US, "%.1f", (double)price / MILLION) + "M").replace(".0", "");
        } else if (price >= THOUSAND) {
            priceString = "$" + price / THOUSAND + "K";
        } else {
            priceString = formatPrice(price);
        }
        return priceString;
    }

    /**
     * Like formatPriceShort except thousands keep one decimal: 12,345 gives "$12.3K", while 12,000
     * gives "$12K" once ".0" is removed.
     */
    public static String formatPriceWithDecimal(int price) {

        String priceString;
        if (price >= MILLION) {
            priceString = "$" + (String.format(Locale.US, "%.1f", (double)price / MILLION) + "M").replace(".0", "");
        } else if (price >= THOUSAND) {
            priceString = ("$" + String.format(Locale.US, "%.1f", (double)price / THOUSAND) + "K").replace(".0", "");
        } else {
            priceString = formatPrice(price);
        }
        return priceString;
    }

    /**
     * Null shows a double dash; an "S" in the short bed text is replaced by the localized studio
     * word before the plural check, so a plain "S" becomes the studio word and takes the singular
     * template.
     */
    public static String formatRentalBedLDP(Context context, String strNBed) {
        if (strNBed == null) {
            return context.getString(R.string.double_dash);
        } else {
            if (strNBed.contains("S")) {
                strNBed = strNBed.replace("S", context.getString(R.string.studio));
            }
            final boolean isPlural = !isBedValueSingular(context, strNBed);

            if (isPlural) {
                return context.getResources().getQuantityString(R.plurals.ldp_listing_abbr_bed_pluralization, PLURAL, strNBed);
            } else {
                return context.getResources().getQuantityString(R.plurals.ldp_listing_abbr_bed_pluralization, SINGULAR, strNBed);
            }
        }
    }

    /**
     * Caps the radius at 100 and prints it without grouping separators, so 150.0 gives "100" and
     * 2.5 gives "2.5".
     */
    public static String formatSearchRadius(double distance) {
        if (distance > 100.0) {
            distance = 100.0;
        }
        NumberFormat f = NumberFormat.getInstance(Locale.US);
        f.setGroupingUsed(false);
        return f.format(distance);
    }

    /**
     * Zero or less returns bare not-available text when the flag asks for it, otherwise "--"
     * inside the square-feet template; positive values are grouped, so 1850 becomes "1,850".
     */
    public static String formatSquareFeet(Context context, int squareFeet, boolean shouldUseNotAvailable) {
        final String squareFeetString;
        if (squareFeet <= 0) {
            if (shouldUseNotAvailable) {
                return getNotAvailable(context);
            }
            squareFeetString = "--";
        } else {
            squareFeetString = ListingFormatters.formatInteger(squareFeet);
        }
        return context.getString(R.string.ldp_formatter_sq_ft, squareFeetString);

    }

    /**
     * Rentals take the prebuilt long address from client display text; other listings compose it
     * from the address fields, with the neighborhood used when the street line is not valid.
     */
    public static String getAddressLineLong(ListingDetail listingDetail, Context context) {
        if (listingDetail.isRental()) {
            return listingDetail.getClientDisplayText().getAddressLong();
        } else {
            return formatListingDisplayAddressLine(
                context,
                listingDetail.getAddressLine(),
                listingDetail.getCity(),
                listingDetail.getStateCode(),
                listingDetail.getPostalCode(),
                listingDetail.getNeighborhood());
        }
    }

    public static String getAddressNotProvided(Context context) {
        return context.getString(R.string.address_not_provided);
    }

    /**
     * Rentals with zero full, half and total baths fall back to the display-text baths and then to
     * not-available; non-rentals go through formatNonRentalBathLDP.
     */
    public static String getBathShort(Context context, ListingDetail listingDetail) {
        if (listingDetail.isRental()) {
            if (listingDetail.getNumFullBaths() == 0
                && listingDetail.getNumHalfBaths() == 0
                && listingDetail.getBaths() == 0) {
                if (listingDetail.getClientDisplayText() != null && listingDetail.getClientDisplayText().getBaths() != null) {
                    return listingDetail.getClientDisplayText().getBaths();
                } else {
                    return getNotAvailable(context);
                }
            } else {
                return ListingUtil.formatBathrooms(
                    listingDetail.getNumFullBaths(),
                    listingDetail.getNumHalfBaths(),
                    String.valueOf(listingDetail.getBaths()));
            }
        } else {
            return ListingFormatters.formatNonRentalBathLDP(context, listingDetail);
        }
    }

    /**
     * Rentals use the display-text short bed value; non-dwelling properties pass 0, which
     * formatAbbrBed(int) shows as a double dash.
     */
    public static String getBedShort (Context context, ListingDetail listingDetail) {
        if (listingDetail.isRental()) {
            return ListingFormatters.formatRentalBedLDP(context, listingDetail.getClientDisplayText().getBedsShort());
        } else {
            return ListingFormatters.formatAbbrBed(
                context,
                listingDetail.isNonDwelling() ? 0 : listingDetail.getNumBeds());
        }
    }
    /**
     * Replaces each character that is not an ASCII letter, spaces and digits included, with an
     * underscore, so "St. Louis" becomes "St__Louis"; null or empty input gives an empty string.
     */
    public static String getCityEscaped(String cityName) {
        return Strings.isNonEmpty(cityName) ?
               cityName.replaceAll(NON_ALPHA_REG_EXP, UNDER_SCORE) :
               "";
    }

    /**
     * Rentals take the display-text lot size; other listings format the lot square feet with
     * not-available for lots of 10 square feet or less.
     */
    public static String getLotSize(Context context, ListingDetail listingDetail) {
        if (listingDetail.isRental()) {
            return listingDetail.getClientDisplayText().getLotSize();
        } else {
            return formatLotSquareFeet(context, listingDetail.getLotSquareFeet(), true);
        }
    }

    public static String getNotAvailable(Context context) {
        return context.getString(R.string.not_available_abbr);
    }

    /**
     * Returns an empty string for a null open house; the start and end times are rendered in the
     * open house's own time zone, and the two flags select one of four templates, with or without
     * times and with or without the three-second-view wording.
     */
    public static String getOpenHouseString(
        Context context,
        OpenHouse openHouse,
        boolean shouldTrimZeroes,
        boolean includeTimes,
        boolean forThreeSecondView
    ) {
        String openHouseString = "";
        if (openHouse != null) {
            TimeZone customTimeZone = openHouse.getTimeZone();
            Date startDate = openHouse.getStartDate();
            String dateString = DateUtils.DateToString.getLocalTimeZoneMonthDaySlashNoLeadingZerosStr(startDate);

            if (includeTimes) {
                String startTimeString = DateUtils.DateToString.getCustomTimeZoneTimeStrTrimmed(
                    startDate,
                    customTimeZone,
                    shouldTrimZeroes);

                String endTimeString = DateUtils.DateToString.getCustomTimeZoneTimeStrTrimmed(
                    openHouse.getEndDate(),
                    customTimeZone,
                    shouldTrimZeroes);
                openHouseString = forThreeSecondView ?
                    context.getString(
                        R.string.open_house_three_second_view_with_time,
                        dateString,
                        startTimeString,
                        endTimeString) :
                    context.getString(
                        R.string.open_house_with_time,
                        dateString,
                        startTimeString,
                        endTimeString);
            } else {
                openHouseString = forThreeSecondView ?
                    context.getString(R.string.open_house_three_second_view, dateString) :
                    context.getString(R.string.open_house, dateString);
            }
        }
        return openHouseString;
    }

    /**
     * Adds each interval band that contains the price; bands are half-open except 1MM_5MM, and
     * 150K_250K overlaps 100K_250K, so 200,000 yields both of those while 120,000 yields 100K_250K
     * and 75K_150K.
     */
    private static List<String> getPriceIntervalRangeForSale(int price) {
        List<String> results = new ArrayList<String>();
        if (price >= 1000000 &&
            price <= 5000000) {
            results.add("1MM_5MM");
        }
        if (price >= 750000 &&
            price < 1000000) {
            results.add("750K_1MM");
        }
        if (price >= 500000 &&
            price < 750000) {
            results.add("500K_750K");
        }
        if (price >= 250000 &&
            price < 500000) {
            results.add("250K_500K");
        }
        if (price >= 150000 &&
            price < 250000) {
            results.add("150K_250K");
        }
        if (price >= 100000 &&
            price < 250000) {
            results.add("100K_250K");
        }
        if (price >= 75000 &&
            price < 150000) {
            results.add("75K_150K");
        }
        return results;
    }
    
    /**
     * Same bands as getPriceIntervalRangeForSale but with inclusive upper bounds, so a boundary
     * price falls in two neighboring bands: 750,000 yields 750K_1MM and 500K_750K.
     */
    private static List<String> getPriceIntervalRangeForSaleSRP(int price) {
        List<String> results = new ArrayList<String>();
        if (price >= 1000000 &&
            price <= 5000000) {
            results.add("1MM_5MM");
        }
        if (price >= 750000 &&
            price <= 1000000) {
            results.add("750K_1MM");
        }
        if (price >= 500000 &&
            price <= 750000) {
            results.add("500K_750K");
        }
        if (price >= 250000 &&
            price <= 500000) {
            results.add("250K_500K");
        }
        if (price >= 150000 &&
            price <= 250000) {
            results.add("150K_250K");
        }
        if (price >= 100000 &&
            price <= 250000) {
            results.add("100K_250K");
        }
        if (price >= 75000 &&
            price <= 150000) {
            results.add("75K_150K");
        }
        return results;
    }

    /**
     * Zero or less returns null; otherwise tier keys come first, then interval keys, joined by
     * semicolons with no trailing separator, so 450,000 gives "420K;400K;300K;250K;85K;250K_500K".
     */
    public static String getSalePriceRangeAsStringRange(int price) {
        if (price <= 0) {
            return null;
        }

        List<String> rangeList = getSinglePriceRangeForSale(price);
        rangeList.addAll(getPriceIntervalRangeForSale(price));

        if (rangeList.isEmpty()) {
            return "";
        } else {
            StringBuilder stringBuilder = new StringBuilder();

            // Every item but the last is followed by a separator so the last one can be appended
            // without one.
            for (int i = 0; i < rangeList.size() - 1; i++) {
                stringBuilder.append(rangeList.get(i));
                stringBuilder.append(";");
            }
            stringBuilder.append(rangeList.get(rangeList.size() - 1));

            return stringBuilder.toString();
        }
    }

    /**
     * Buckets the upper bound when it is positive, else the lower bound, using the inclusive SRP
     * lists; both bounds at zero or less return null.
     */
    public static String getSearchFilterSalePriceRange(int priceMin, int priceMax) {
        if (priceMin <= 0 && priceMax <= 0) {
            return null;
        }

        int price = priceMax > 0 ? priceMax : priceMin;

        List<String> rangeList = getSinglePriceRangeForSaleSRP(price);
        rangeList.addAll(getPriceIntervalRangeForSaleSRP(price));

        if (rangeList.size() == 0) {
            return "";
        } else {
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < rangeList.size() - 1; i++) {
                stringBuilder.append(rangeList.get(i)).append(";");
            }
            stringBuilder.append(rangeList.get(rangeList.size()- 1));

            return stringBuilder.toString();
        }
    }

    /**
     * Adds every tier at or below the price in descending order, so 600,000 yields 600K, 530K,
     * 500K, 420K, 400K, 300K, 250K and 85K; 75K is added only for prices of 75,000 or less.
     */
    private static List<String> getSinglePriceRangeForSale(int price) {
        List<String> result = new ArrayList<String>();
        if (price >= 10000000) {
            result.add("10MM");
        }
        if (price >= 5000000) {
            result.add("5MM");
        }
        if (price >= 1000000) {
            result.add("1MM");
        }
        if (price >= 900000) {
            result.add("900K");
        }
        if (price >= 800000) {
            result.add("800K");
        }
        if (price >= 700000) {
            result.add("700K");
        }
        if (price >= 600000) {
            result.add("600K");
        }
        if (price >= 530000) {
            result.add("530K");
        }
        if (price >= 500000) {
            result.add("500K");
        }
        if (price >= 420000) {
            result.add("420K");
        }
        if (price >= 400000) {
            result.add("400K");
        }
        if (price >= 300000) {
            result.add("300K");
        }
        if (price >= 250000) {
            result.add("250K");
        }
        if (price >= 85000) {
            result.add("85K");
        }
        if (price <= 75000) {
            result.add("75K");
        }
        return result;
    }
    
    /**
     * Same tiers as getSinglePriceRangeForSale, except that 75K is added for every price from
     * 74,999 upward instead of for low prices.
     */
    private static List<String> getSinglePriceRangeForSaleSRP(int price) {
        List<String> result = new ArrayList<String>();
        if (price >= 10000000) {
            result.add("10MM");
        }
        if (price >= 5000000) {
            result.add("5MM");
        }
        if (price >= 1000000) {
            result.add("1MM");
        }
        if (price >= 900000) {
            result.add("900K");
        }
        if (price >= 800000) {
            result.add("800K");
        }
        if (price >= 700000) {
            result.add("700K");
        }
        if (price >= 600000) {
            result.add("600K");
        }
        if (price >= 530000) {
            result.add("530K");
        }
        if (price >= 500000) {
            result.add("500K");
        }
        if (price >= 420000) {
            result.add("420K");
        }
        if (price >= 400000) {
            result.add("400K");
        }
        if (price >= 300000) {
            result.add("300K");
        }
        if (price >= 250000) {
            result.add("250K");
        }
        if (price >= 85000) {
            result.add("85K");
        }
        if (price >= 74999) {
            result.add("75K");
        }
        return result;
    }

    /**
     * Adds exactly one tier, the highest the price reaches, and then each inclusive interval band
     * containing it, so 750,000 gives "500K;750K_1MM;500K_750K"; prices from 1 to 74,999 match
     * nothing and return an empty string.
     */
    public static String getSoldPriceRangeAsStringRange(int price) {
        if (price <= 0) {
            return null;
        }

        List<String> rangeList = new ArrayList<String>();

        if (5000000 <= price) {
            rangeList.add("5MM");
        } else if (1000000 <= price) {
            rangeList.add("1MM");
        } else if (500000 <= price) {
            rangeList.add("500K");
        } else if (75000 <= price) {
            rangeList.add("75K");
        }

        if (price >= 1000000 &&
            price <= 5000000) {
            rangeList.add("1MM_5MM");
        }
        if (price >= 750000 &&
            price <= 1000000) {
            rangeList.add("750K_1MM");
        }
        if (price >= 500000 &&
            price <= 750000) {
            rangeList.add("500K_750K");
        }
        if (price >= 250000 &&
            price <= 500000) {
            rangeList.add("250K_500K");
        }
        if (price >= 150000 &&
            price <= 250000) {
            rangeList.add("150K_250K");
        }
        if (price >= 75000 &&
            price <= 150000) {
            rangeList.add("75K_150K");
        }

        if (rangeList.isEmpty()) {
            return "";
        } else {
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < rangeList.size() - 1; i++) {
                stringBuilder.append(rangeList.get(i));
                stringBuilder.append(";");
            }
            stringBuilder.append(rangeList.get(rangeList.size() - 1));

            return stringBuilder.toString();
        }
    }

    /**
     * For land the not-available flag is forced off, so a missing size shows "--" in the template
     * instead; rentals still return the display-text value.
     */
    public static String getSqftLong(Context context, ListingDetail listingDetail, boolean shouldShowNotAvailable) {
        if (PropertyType.land.name().equals(listingDetail.getPropertyType())) {
            shouldShowNotAvailable = false;
        }

        if (listingDetail.isRental()) {
            return listingDetail.getClientDisplayText().getSqftLong();
        } else {
            return formatSquareFeet(
                context,
                listingDetail.getListingSquareFeet(),
                shouldShowNotAvailable);
        }
    }

    /**
     * Singular when the text equals the localized studio word, is "0", or ends in "1", so "1" and
     * "21" count as singular and "2" does not.
     */
    private static boolean isBedValueSingular(Context context, String beds) {
        return
            beds.equals(context.getString(R.string.studio)) ||
            beds.equals("0") ||
            beds.endsWith("1");
    }

    /**
     * Valid means non-empty and not equal to the localized address-not-provided text.
     */
    public static boolean isValidAddress(Context context, String addressLine) {
        return Strings.isNonEmpty(addressLine) &&
               !getAddressNotProvided(context).equals(addressLine);
    }

    /**
     * Zero or fewer bedrooms display the double-dash string, which then goes through the same
     * singular check as a real count.
     */
    public static String formatAbbrBed(Context context, int bedroomCount) {
        String bedroomCountString = bedroomCount <= 0 ?
                                    context.getString(R.string.double_dash) :
                                    String.valueOf(bedroomCount);
        final boolean isPlural = !isBedValueSingular(context, bedroomCountString);
        return context.getResources().getQuantityString(
            R.plurals.ldp_listing_abbr_bed_pluralization,
            isPlural ? PLURAL : SINGULAR,
            bedroomCountString);
    }

    /**
     * Joins the two counts with a bullet decoded from its HTML entity, padded by single spaces.
     */
    public static String formatBedBaths(String bedroomCount, String bathroomCount) {
        final String bullet = Html.fromHtml("&#8226;").toString();
        return bedroomCount + " " + bullet + " " + bathroomCount;
    }

    /**
     * Null or empty input shows the not-available abbreviation instead of an empty bath template.
     */
    public static String formatAbbrBath(Context context, String bathroomCount) {
        if (TextUtils.isEmpty(bathroomCount)) {
            return context.getString(R.string.not_available_abbr);
        }
        return context.getString(R.string.ldp_listing_abbr_bath, bathroomCount);
    }

    /**
     * Maps a price to the single bucket whose lower bound it reaches, so 1,750 gives "1500_1999";
     * zero or less gives an empty string.
     */
    public static String getRentalPriceRangeAsStringRange(int price){
        if (price >= 10000) {
            return "10000_up";
        } else if (price >= 7000) {
            return "7000_9999";
        } else if (price >= 5000) {
            return "5000_6999";
        } else if (price >= 4000) {
            return "4000_4999";
        } else if (price >= 3000) {
            return "3000_3999";
        } else if (price >= 2000) {
            return "2000_2999";
        } else if (price >= 1500) {
            return "1500_1999";
        } else if (price >= 1000) {
            return "1000_1499";
        } else if (price > 0){
            return "0_999";
        } else {
            return "";
        }
    }

    /**
     * Picks the highest bucket that either bound reaches, so a minimum of 1,200 and a maximum of
     * 3,500 give "3000_3999"; positive bounds both under 1,000 give "0_999", and both at zero or
     * less give null.
     */
    public static String getSearchFilterRentalPriceRange(int priceMin, int priceMax){
        if (priceMin <= 0 && priceMax <= 0) {
            return null;
        }

        if (priceMin >= 10000 || priceMax >= 10000) {
            return "10000_up";
        } else if (priceMin >= 7000 || priceMax >= 7000) {
            return "7000_9999";
        } else if (priceMin >= 5000 || priceMax >= 5000) {
            return "5000_6999";
        } else if (priceMin >= 4000 || priceMax >= 4000) {
            return "4000_4999";
        } else if (priceMin >= 3000 || priceMax >= 3000) {
            return "3000_3999";
        } else if (priceMin >= 2000 || priceMax >= 2000) {
            return "2000_2999";
        } else if (priceMin >= 1500 || priceMax >= 1500) {
            return "1500_1999";
        } else if (priceMin >= 1000 || priceMax >= 1000) {
            return "1000_1499";
        } else {
            return "0_999";
        }
    }

}
