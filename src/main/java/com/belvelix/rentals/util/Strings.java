/*
 * Static string helpers for the rentals app: null-tolerant blank checks and trimming, URL and XML
 * escaping, hex encoding, and display formatting for phones, prices, bed and bath counts and pet
 * policies, plus joining lists into delimited text. The methods hold no state apart from the
 * constant patterns and the hex digit table. Several formatters build on smaller ones, such as
 * formatBedsRange falling back to formatBedBathRange and titleize ending in join. Many methods
 * return null or "" for null input, but some, such as digitsOnly, the phone formatters and
 * isEmailAddress, use their argument directly and need it non-null.
 */
package com.belvelix.rentals.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class Strings {
    public static final String MOVE_NS = "http://schemas.android.com/apk/res/com.belvelix.rentals";

    public static final Pattern EMAIL_PATTERN = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}", Pattern.CASE_INSENSITIVE);
    public static final Pattern PHONE_PATTER = Pattern.compile("^[^\\s]+@[^\\s]+\\.[a-z]+$", Pattern.CASE_INSENSITIVE);

    /**
     * Lookup from a 4-bit value (0 to 15) to its lowercase hex digit, used by toHex.
     */
    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    /**
     * Trimming first means strings of only spaces, tabs or newlines count as empty, as does null.
     */
    public static boolean isEmptyOrWhiteSpace(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNonEmpty(String s) {
        return !isEmptyOrWhiteSpace(s);
    }

    public static String removeWhitespace(String city) {
        // Strips every whitespace character, interior ones included, so "New York" becomes
        // "NewYork".
        return city == null ? null : city.replaceAll("\\s", "");
    }

    public static String encodeForUri(String s) {
        try {
            // URLEncoder encodes a space as "+"; UTF-8 is always available on the JVM, so the
            // checked exception is only wrapped, not declared.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static String decodeFromUri(String s) {
        try {
            // Reverses encodeForUri: "+" becomes a space and %XX sequences are read as UTF-8
            // bytes.
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static String escapeXml(String value) {
        if (value == null) {
            return null;
        } else {
            // "&" must be replaced first, or the "&" inside the "&lt;" and "&gt;" produced
            // afterwards would be escaped again into "&amp;lt;"; quotes are left as they are.
            return value.replace("&", "&amp;")
                    .replace("<", "&lt;")
                    .replace(">", "&gt;");
        }
    }

    public static String unpercentEncode(String value) {
        if (value == null) {
            return null;
        } else {
            // Only the two upper-case angle-bracket escapes are reversed; "%3c" or any other
            // percent sequence stays as it is.
            return value.replace("%3C", "<").replace("%3E", ">");
        }
    }

    public static boolean equal(String first, String second) {
        // The reference check covers the both-null case, so two nulls are equal and null never
        // equals a non-null string.
        return first == second || (first != null && first.equals(second));
    }

    public static Integer parseEmbeddedDigits(String s) {
        // Digits from anywhere in the string are concatenated, so "2 beds, 1 bath" gives "21" and
        // then 21; a string with no digits gives 0.
        String decimalString = s.replaceAll("[^\\d]", "");
        return decimalString.length() == 0 ? 0 : Integer.parseInt(decimalString);
    }

    /**
     * @param string a whitespace-delimited string
     * @return the words of the input, each lower-cased with its first letter capitalized, joined by single spaces
     */
    public static String titleize(String string) {
        if (string == null) return null;

        // StringTokenizer splits on spaces, tabs, newlines, carriage returns and form feeds and
        // never yields empty tokens, so substring(0, 1) always has a character to take.
        StringTokenizer tok = new StringTokenizer(string);
        List<String> toReturn = new ArrayList<String>();

        while (tok.hasMoreTokens()) {
            String nextTok = tok.nextToken();
            nextTok = nextTok.toLowerCase(Locale.US);
            // Locale.US keeps case mapping independent of the device locale; "NEW yORK" becomes
            // "New York".
            toReturn.add(nextTok.substring(0, 1).toUpperCase(Locale.US) + nextTok.substring(1));
        }

        return join(" ", toReturn);
    }


    public static String trimSafely(String string) {
        return string == null ? null : string.trim();
    }

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    public static boolean isEmailAddress(String emailAddress) {
        return EMAIL_PATTERN.matcher(emailAddress).matches();
    }

    public static String toHex(byte[] buf) {
        String s = "";
        // A null array and a zero-length array both give "".
        if (null != buf && buf.length != 0) {
            char[] chars = new char[2 * buf.length];
            for (int i = 0; i < buf.length; ++i) {
                // Each byte becomes two characters, high nibble first; masking with 0xF0 before
                // the unsigned shift avoids sign extension, so (byte) -1 gives "ff".
                chars[2 * i] = HEX_CHARS[(buf[i] & 0xF0) >>> 4];
                chars[2 * i + 1] = HEX_CHARS[buf[i] & 0x0F];
            }
            s = new String(chars);
        }
        return s;
    }



    public static String digitsOnly(String string) {
        return string.replaceAll("[^\\d]", "");
    }

    public static String formatPhoneNumber(String phoneNumber) {
        String str = digitsOnly(phoneNumber);
        // Ten or more digits are split 3, 3 and the rest, so digits past ten stay in the last
        // group: "555.123.4567 x89" becomes "(555) 123-456789"; shorter input is returned
        // unchanged, punctuation included.
        if (str.length() >= 10) {
            String areacode = str.substring(0,3);
            String phone1 = str.substring(3,6);
            String phone2 = str.substring(6);
            phoneNumber = String.format("(%s) %s-%s", areacode, phone1, phone2);
        }
        return phoneNumber;
    }

    public static String formatToGetValidPhoneNumber(String phoneNumber) {
        String str = digitsOnly(phoneNumber);
        if (str.length() >= 10) {
            String areacode = str.substring(0,3);
            String phone1 = str.substring(3,6);
            // Unlike formatPhoneNumber, only the first ten digits are kept: "555.123.4567 x89"
            // becomes "555-123-4567".
            String phone2 = str.substring(6,10);
            phoneNumber = String.format("%s-%s-%s", areacode, phone1, phone2);
        }
        return phoneNumber;
    }

    public static String formatToGetExtn(String phoneNumber) {
        String extnNumber = null;
        String str = digitsOnly(phoneNumber);
        // Gives the digits after the tenth, "89" for the example above, "" for exactly ten digits,
        // and null for fewer than ten.
        if (str.length() >= 10) {
            String extn = str.substring(10);
            extnNumber = String.format("%s", extn);
        }
        return extnNumber;
    }

    public static String formatPrice(int currency) {
        // US grouping adds commas and an int has no fraction, so 1500 becomes "$1,500".
        return "$" + NumberFormat.getNumberInstance(Locale.US).format(currency);
    }

    public static String formatPriceRange(String priceMin, String priceMax){
        String s = "";
        int min, max;
        try {
            // If either bound fails to parse, null included, the whole result is "" rather than a
            // half-formatted range.
            min= Integer.parseInt(priceMin);
            max= Integer.parseInt(priceMax);
        } catch(NumberFormatException e){
            return s;
        }
        s = formatPriceRange(min, max);
        return s;
    }

    public static String formatPriceRange(int priceMin, int priceMax) {
        return "$" + NumberFormat.getNumberInstance(Locale.US).format(priceMin) + " - $" + NumberFormat.getNumberInstance(Locale.US).format(priceMax);
    }

    public static String formatBedsRange(double bedsMin, double bedsMax) {
        // A minimum below 0.5 counts as a studio; removing ".0" turns "Studio - 2.0" into "Studio
        // - 2" while "Studio - 2.5" stays.
        if (bedsMin < 0.5)
            return String.format(Locale.US, "Studio - %.1f", bedsMax).replace(".0", "");
        else
            return formatBedBathRange(bedsMin, bedsMax);
    }

    public static String formatBedsRangeShort(double bedsMin, double bedsMax) {
        // "Studio - 2" becomes "S - 2"; ranges without a studio pass through unchanged.
        return formatBedsRange(bedsMin, bedsMax).replace("Studio", "S");
    }

    public static String formatBedBathRange(double bathsMin, double bathsMax) {
        // Used for both bed and bath ranges: (1.0, 2.5) formats as "1.0 - 2.5", and replace
        // removes every ".0" to give "1 - 2.5".
        return String.format(Locale.US, "%.1f - %.1f", bathsMin, bathsMax).replace(".0", "");
    }

    public static String formatBed(double bed){

        // Uses the same 0.5 studio threshold as formatBedsRange.
        if (bed < 0.5)
            return "Studio";
        else
            return formatBedBath(bed);
    }

    public static String formatBedBath(double bedBath) {
        // The value is first rounded to one decimal, so 2.0 gives "2" and 1.5 gives "1.5".
        return String.format(Locale.US, "%.1f", bedBath).replace(".0", "");
    }

    public static String formatPetPolicy(boolean cats, boolean dogs, boolean dogsSmall, boolean dogsLarge){
        String petPolicy = "";
        if(cats )
            petPolicy += "Cats";

        // Plain "Dogs" appears when dogs are allowed with no size flag set or when both sizes are
        // set; if exactly one size flag is set, that flag chooses "Small Dogs" or "Large Dogs"
        // whatever the dogs flag says.
        if( (dogs && !dogsSmall && !dogsLarge) || (dogsSmall && dogsLarge) ) {
            if(cats)
                petPolicy += ", ";
            petPolicy += "Dogs";
        } else {
            if (dogsSmall && !dogsLarge){
                if(cats)
                    petPolicy += ", ";
                petPolicy += "Small Dogs";
            }
            if(!dogsSmall && dogsLarge){
                if(cats)
                    petPolicy += ", ";
                petPolicy += "Large Dogs";
            }
        }
        // With nothing allowed the result is "Call"; otherwise " OK" is appended, so cats plus
        // small dogs gives "Cats, Small Dogs OK".
        if(petPolicy.isEmpty())
            petPolicy += "Call";
        else
            petPolicy += " OK";
        return petPolicy;
    }

    public static <T> String toCommaSeparatedList(List<T> list) {
        // myList stays null until the first non-null item, which is how the loop knows whether to
        // add a comma; if every item is null, null is returned rather than "".
        String myList = null;
        if (list == null) {
            myList = "";
        } else {
            if (list.size() < 1) {
                myList = "";
            } else {
                try {
                    for (T item : list)
                    if (item != null) {
                        if (myList == null) {
                            myList = String.valueOf(item);
                        } else {
                            // Items are joined with a bare comma and no space, using each item's
                            // string form.
                            myList += ("," + item);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while building, such as one thrown by an item's toString,
                    // discards the partial text and returns "".
                    myList = "";
                }
            }
        }
        return myList;
    }
    /**
     * Works like toCommaSeparatedList but writes each constant's name(), so a toString override in
     * the enum has no effect.
     */
    public static <A extends Enum<A>> String enumToCommaSeparatedList(List<A> list) {
        String myList = null;
        if (list == null) {
            myList = "";
        } else {
            if (list.size() < 1) {
                myList = "";
            } else {
                try {
                    for (A item : list)
                        if (item != null) {
                            if (myList == null) {
                                myList = item.name();
                            } else {
                                myList += ("," + item.name());
                            }
                        }
                } catch (Exception e) {
                    myList = "";
                }
            }
        }
        return myList;
    }


    public static boolean equalIfBothPresent(String thisString, String thatString){
        // Returns true when either side is blank, so a missing value never counts as a mismatch;
        // otherwise it compares trimmed, lower-cased text, so " Austin" matches "austin".
        return isEmptyOrWhiteSpace(thisString) || isEmptyOrWhiteSpace(thatString) || thisString.trim().toLowerCase(Locale.US).equals(thatString.trim().toLowerCase(Locale.US));
    }


    public static String toString(List<?> list) {
        StringBuilder builder = new StringBuilder();
        // Output starts with the element count, so a list of "a" and "b" gives "[2](a, b)";
        // toString is called on every element, so a null element throws.
        builder.append("[").append(list.size()).append("]").append("(");
        boolean addComma = false;

        for (Object obj : list) {
            if (addComma) {
                builder.append(", ");
            } else {
                addComma = true;
            }
            builder.append(obj.toString());
        }
        builder.append(")");
        return builder.toString();
    }

    public static String toString(Map<?,?> map) {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        boolean addComma = false;

        for (Object obj : map.keySet()) {
            if (addComma) {
                builder.append(", ");
            } else {
                addComma = true;
            }
            // Each entry is written as key=value in the map's own iteration order; a null key or
            // value throws.
            builder.append(obj.toString()).append("=").append(map.get(obj).toString());
        }
        builder.append("}");
        return builder.toString();
    }

    public static String join(String delimiter, Collection<?> collection) {
        String del = "";
        StringBuilder sb = new StringBuilder();

        for (Object obj : collection) {
            // Nulls and items with empty text are skipped without an extra delimiter, because del
            // is set only after something is appended: join(",", ["a", "", "b"]) gives "a,b".
            if (obj == null) continue;

            String asString = obj.toString();
            if (asString == null || asString.length() <= 0) continue;

            sb.append(del).append(obj);
            del = delimiter;
        }
        return sb.toString();
    }

    public static String join(String delimiter, Object... collection) {
        String del = "";
        StringBuilder sb = new StringBuilder();

        for (Object obj : collection) {
            if (obj == null) continue;

            String asString = obj.toString();
            if (asString == null || asString.length() <= 0) continue;

            // join(", ", "Austin", null, "TX") gives "Austin, TX".
            sb.append(del).append(asString);
            del = delimiter;
        }
        return sb.toString();
    }

    public static String safeSubstring(String toSub, int start, int end) {
        // Returns "" for null input or out-of-range indexes instead of throwing.
        if (toSub != null) try {
            return toSub.substring(start, end);
        } catch (IndexOutOfBoundsException e) {
        }

        return "";
    }

}
