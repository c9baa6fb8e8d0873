/*
 * Turns raw listing values into display text: prices and counts become locale-formatted strings,
 * and price, size, bed, bath and address strings become Spanned HTML with the number in bold and a
 * unit after it. Every method is static and keeps no state. The string-taking methods return an
 * empty result for null or empty input. The Spanned helpers find a marker character ('+', '/',
 * '-', ',') with indexOf, so only its first occurrence decides where the text is split.
 */
package com.belvelix.rentals.util;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.belvelix.rentals.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatData {
    /**
     * A price of zero or less shows the localized unavailable text. Otherwise the default-locale
     * currency format is used with fractions dropped, so in a US locale 1500 becomes "$1,500".
     */
    public static String formatPrice(long p, Context context) {
        String formatMoney;
        if (p <= 0) {
            formatMoney = context.getResources().getString(R.string.unavailable);
        } else {
            NumberFormat nm = NumberFormat.getCurrencyInstance();
            nm.setMaximumFractionDigits(0);
            formatMoney = nm.format(p);
        }
        return formatMoney;
    }

    /**
     * Negative numbers give an empty string. Zero and up get default-locale grouping, so 12345
     * becomes "12,345" in a US locale.
     */
    public static String formatNumber(int number) {
       String formatNumber;
        if (number < 0) {
            formatNumber = "";

        } else {
            NumberFormat nm = NumberFormat.getIntegerInstance();
            nm.setMaximumFractionDigits(0);
            formatNumber = nm.format(number);
        }
        return formatNumber;
    }

    /**
     * A '+' is checked before '/'. "$1,200+" shows bold "$1,200", a small superscript plus and
     * "/mo". "$900/mo" shows bold "$900" followed by "/mo". A string with neither marker is parsed
     * as HTML unchanged.
     */
    public static Spanned getFormattedPrice(String option)
    {
        Spanned text;
        if(option != null && !option.isEmpty())
        {
            int index;
            String price;
            Html.fromHtml("");
            if(option.contains("+"))
            {
                index = option.indexOf("+");
                price = option.substring(0,index);
                text = Html.fromHtml("<b>" + price + "</b><sup><small>+</small></sup>/mo");
            }
            else if (option.contains("/"))
            {
                index = option.indexOf("/");
                price = option.substring(0,index);
                text = Html.fromHtml("<b>" + price + "</b>/mo");
            }
            else
                text = Html.fromHtml(option);
        }else {
            text = Html.fromHtml("");
        }
        return text;

    }

    /**
     * Same split rules as getFormattedPrice, but nothing follows the price. So "$900/mo" becomes
     * just bold "$900", and everything after the first '/' is dropped.
     */
    public static Spanned getFormattedPriceWithoutSuffix(String option) {
        Spanned text;
        if (option != null && !option.isEmpty()) {
            int index;
            String price;
            Html.fromHtml("");
            if (option.contains("+")) {
                index = option.indexOf("+");
                price = option.substring(0, index);
                text = Html.fromHtml("<b>" + price + "</b><sup><small>+</small></sup>");
            } else if (option.contains("/")) {
                index = option.indexOf("/");
                price = option.substring(0, index);
                text = Html.fromHtml("<b>" + price + "</b>");
            } else
                text = Html.fromHtml(option);
        } else {
            text = Html.fromHtml("");
        }
        return text;

    }

    /**
     * With a '+', the text before it is bolded and followed by a superscript plus and "sqft".
     * Otherwise an opening bold tag is prepended and every "sq ft" is replaced by a closing tag
     * plus "sqft", so "750 sq ft" renders bold "750 " then "sqft". Input without "sq ft" stays
     * bold to the end.
     */
    public static Spanned getFormattedSqFt(String option){
        Spanned text;
        if(option != null && !option.isEmpty()) {
            Html.fromHtml("");
            if (option.contains("+")) {
                int index = option.indexOf("+");
                String sqfeet = option.substring(0, index);
                text = Html.fromHtml("<b>" + sqfeet + "</b><sup><small>+</small></sup>sqft");
            }else {
                text = Html.fromHtml(("<b>" + option).replace("sq ft", "</b>sqft"));            }
        }else {
            text = Html.fromHtml("");
        }
        return text;

    }
    /**
     * The checks run in order. A hyphen comes first, so "1-2 beds" keeps the text up to one
     * character past the hyphen ("1-2") and gets "beds". Next, any 's' or 'S' yields "Studio".
     * Last, an integer gets "bed" for 1 and "beds" for anything else, including 0.
     */
    public static Spanned getFormattedBed(String option)
    {
        Spanned text;
        if(option != null && !option.isEmpty()) {
            Html.fromHtml("");
            if (option.contains("-")) {
                int index = option.indexOf("-");
                String bed = option.substring(0, index + 2);
                text = Html.fromHtml("<b>" + bed + "</b> beds");
            }else if(option.contains("s") || option.contains("S")){
                text = Html.fromHtml("<b>Studio</b>");
            }
            else {
                // Text that is not a whole number, such as "1.5", makes parseInt throw and
                // produces empty text.
                try {
                    int bedNo = Integer.parseInt(option);
                    switch (bedNo) {
                        case 1:
                            text = Html.fromHtml("<b>" + option + "</b> bed");
                            break;
                        default:
                            text = Html.fromHtml("<b>" + option + "</b> beds");
                    }
                } catch (Exception e) {
                    text = Html.fromHtml("");
                }
            }
        }else {
            text = Html.fromHtml("");
        }
        return text;
    }

    /**
     * Works like getFormattedBed without the studio case. "1-2" ranges get "baths", 1 gets "bath"
     * and other integers get "baths". Non-integer text such as "1.5" ends up empty because
     * parseInt rejects it.
     */
    public static Spanned getFormattedBath(String option){
        Spanned text;
        if(option != null && !option.isEmpty()) {
            Html.fromHtml("");
            if (option.contains("-")) {
                int index = option.indexOf("-");
                String bath = option.substring(0, index + 2);
                text = Html.fromHtml("<b>" + bath + "</b> baths");
            }
            else {
                try {
                    int bathNo = Integer.parseInt(option);
                    switch (bathNo) {
                        case 1:
                            text = Html.fromHtml("<b>" + option + "</b> bath");
                            break;
                        default:
                            text = Html.fromHtml("<b>" + option + "</b> baths");
                    }
                } catch (Exception e) {
                    text = Html.fromHtml("");
                }
            }
        }else {
            text = Html.fromHtml("");
        }
        return text;
    }



    /**
     * Reads the value with a US-locale "yyyy-MM-dd'T'HH:mm" pattern and rewrites it as
     * month-day-year. Parsing stops after the minutes, so trailing seconds or a zone suffix are
     * ignored. Text that doesn't match from its start returns an empty string.
     */
    public static String getFormattedLastUpdatedDate(String listingDate)
    {
        String formattedDate = "";
        if(listingDate != null && !listingDate.isEmpty()) {

            Date myDate;
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
                myDate = formatter.parse(listingDate);
                formatter = new SimpleDateFormat("MM-dd-yyyy");
                formattedDate = formatter.format(myDate);
            } catch (ParseException e) {
                formattedDate = "";
            }

        }
        return formattedDate;
    }

    /**
     * Breaks the address after the first comma, so "Street, City, State" becomes "Street," then a
     * line break then "City, State". The one character after the comma is skipped, on the
     * assumption that it is a space. A comma in the last position makes substring throw, and the
     * catch falls back to the address on one line.
     */
    public static Spanned  getFormattedTwoLinesAddress(String address)
    {
        Spanned text;
        if(address != null  && !address.isEmpty())
        {
            Html.fromHtml("");
            if(address.contains(","))
            {

                int index = address.indexOf(",");
                try {
                    text = Html.fromHtml(address.substring(0, index + 1) + "<br>" + address.substring(index + 2, address.length()));
                }catch (Exception e)
                {
                    text = Html.fromHtml(address);
                }
            }else
                text = Html.fromHtml(address);
        }else {
            text = Html.fromHtml("");
        }
        return text;
    }

    /**
     * With more than two comma-separated parts, only the first two are kept and rejoined, so
     * "Street, City, State" becomes "Street, City"; the second part keeps its leading space. Two
     * or fewer parts are returned as given.
     */
    public static String getFormattedOneLineAddress(String address)
    {
    String formattedAdd = "";
        if(address!=null && !address.isEmpty())
        {
            formattedAdd = address;
            String[] addressArray = address.split(",");
            if(addressArray.length>2)
            {
                formattedAdd =  addressArray[0] + ","+addressArray[1];
            }
        }

        return formattedAdd;
    }

}
