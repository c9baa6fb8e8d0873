/*
 * String utilities: blank tests, null-tolerant equality, URL encoding, hex conversion, case
 * changes, phone and price formatting, and rendering lists and maps as text. isEmpty, which treats
 * null and whitespace-only text as empty, backs the other blank checks here, including those in
 * equalIfBothPresent and splitCommas. digitsOnly feeds both phone formatters, and round serves
 * getShortPrice. Every method is static.
 */
package com.belvelix.realtor_core.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Strings {
    /**
     * chunkStrings calls this once per chunk, with a 1-based index and that chunk's values joined
     * by commas.
     */
    public interface OnChunkCreated {
        void invoke(int index, String chunk);
    }

    private static final String EMAIL_REGEX = "^(([^<>()\\[\\]\\\\.,;:\\s@\"]+(\\.[^<>()\\[\\]\\\\.,;:\\s@\"]+)*)|(\".+\"))@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
    /**
     * Compiled once and shared. The whole input must match, ignoring case: a local part of
     * dot-separated unquoted runs or a quoted string, then @, then either four bracketed dotted
     * numbers or dot-separated labels that end in two or more letters.
     */
    public static final Pattern EMAIL_PATTERN = Pattern.compile(EMAIL_REGEX, Pattern.CASE_INSENSITIVE);

    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    public static String JOIN_SEPARATOR_COMMA = ",";
    public static String JOIN_SEPARATOR_COMMA_SPACE = ", ";

    /**
     * Returns null for null or empty input, the same string when its first char is already
     * uppercase, and otherwise a StringBuilder with only the first char uppercased.
     */
    private static CharSequence capitalize(String string) {
        if (string == null || string.isEmpty()) {
            return null;
        }

        char firstChar = string.charAt(0);
        if (Character.isUpperCase(firstChar)) {
            return string;
        } else {
            char uppercaseFirstChar = Character.toUpperCase(firstChar);
            StringBuilder sb = new StringBuilder(string);
            sb.deleteCharAt(0);
            sb.insert(0, uppercaseFirstChar);

            return sb;
        }
    }

    public static String capitalizeWords(String text) {
        String processedText = text;
        if (processedText != null && !processedText.isEmpty()) {
            // Splitting on single spaces keeps the empty pieces between repeated spaces;
            // capitalize maps these to null and they are appended as they are, so "a  b" becomes
            // "A  B". String.split drops trailing empty pieces, so trailing spaces are lost.
            String[] strArray = processedText.split(" ");
            StringBuilder builder = new StringBuilder();
            int count = strArray.length;
            for (int i = 0; i < count; i++) {
                String s = strArray[i];
                CharSequence capitalizedString = capitalize(s);
                if (capitalizedString != null) {
                    builder.append(capitalizedString);
                } else {
                    builder.append(s);
                }
                if (i < count - 1) {
                    builder.append(" ");
                }
            }

            processedText = builder.toString();
        }
        return processedText;
    }

    public static void chunkStrings(List<String> values, int chunkSize, OnChunkCreated onChunkCreated) {
        final int len = values.size();

        final List<List<String>> chunks = new ArrayList<>();
        // chunkSize must be positive for i to advance. With five values and a size of 2, the
        // subList views cover [0,2), [2,4) and [4,5).
        for (int i = 0; i < len; i += chunkSize) {
            List<String> chunk = values.subList(i, Math.min(len, i + chunkSize));
            chunks.add(chunk);
        }

        for (int i = 0; i < chunks.size(); ++i) {
            final List<String> chunk = chunks.get(i);
            StringBuilder builder = new StringBuilder();
            for (int j = 0; j < chunk.size(); ++j) {
                final String value = chunk.get(j);
                builder.append(value);
                if (j != chunk.size() - 1) {
                    builder.append(",");
                }
            }

            // The callback gets 1-based indices: the chunks above arrive as 1 "a,b", 2 "c,d" and 3
            // "e".
            onChunkCreated.invoke(i + 1, builder.toString());
        }
    }

    public static String decodeUrl(String url) {
        String decodedFragment;
        try {
            // Decodes %XX sequences as UTF-8 and turns '+' into a space; every Java platform
            // supports UTF-8, and the checked exception is rethrown unchecked.
            decodedFragment = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }

        return decodedFragment;
    }

    public static String digitsOnly(String number) {
        if (number == null) {
            return null;
        }

        // Keeps only the ASCII digits 0-9: "(555) 123-4567" becomes "5551234567".
        return number.replaceAll("[^\\d]", "");
    }

    public static String encodeForUri(String uri) {
        String encoded;
        try {
            // Uses form encoding: spaces become '+' and reserved characters become UTF-8 %XX
            // escapes.
            encoded = URLEncoder.encode(uri, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }

        return encoded;
    }

    public static boolean equal(String firstString, String secondString) {
        // The reference test covers the case where both are null, so two nulls are equal and a
        // single null is not.
        return (firstString == secondString) || (firstString != null && firstString.equals(secondString));
    }

    public static boolean equalCaseInsensitive(String firstString, String secondString) {
        return (firstString == secondString) || (firstString != null && firstString.equalsIgnoreCase(secondString));
    }

    public static boolean equalIfBothPresent(String one, String two) {
        // Returns true when either side is blank; otherwise it compares the trimmed, lowercased
        // forms, so " Main St" equals "main st".
        return isEmpty(one) || isEmpty(two) || one.trim().toLowerCase(Locale.US).equals(two.trim().toLowerCase(Locale.US));
    }

    /**
     * Simple XML escaping that replaces &, < and > with their escaped values.
     * @param string object to escape
     * @return an escaped string
     */
    public static String escapeXml(String string) {
        if (string == null) {
            return null;
        }
        // Ampersands are replaced first so that the & in the inserted &lt; and &gt; is not escaped
        // again.
        return string.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static String formatPhoneNumber(String phoneNumber) {
        String cleanPhone = digitsOnly(phoneNumber);
        // With ten or more digits, the first three are the area code, the next three follow, then
        // all the rest: "555.123.45678" gives "(555) 123-45678". Shorter numbers come back as
        // given.
        if (cleanPhone.length() >= 10) {
            String areaCode = cleanPhone.substring(0, 3);
            String firstThree = cleanPhone.substring(3, 6);
            String lastFour = cleanPhone.substring(6);
            String formattedPhoneNumber = String.format("(%s) %s-%s", areaCode, firstThree,
                    lastFour);
            return formattedPhoneNumber;
        } else {
            return phoneNumber;
        }

    }

    public static String getFormattedPhoneBeforeDialing(String phoneNumber) {
        // Lowercase "ext" is tried before "Ext". The text is split around it and the digits on
        // each side are joined with a comma, so "555-123-4567 ext 89" gives "5551234567,89".
        String codeFormat = (phoneNumber.contains("ext")) ? "ext"
                : (phoneNumber.contains("Ext")) ? "Ext" : null;

        if (!isEmpty(codeFormat)) {
            String[] delimitedPhoneNumber = phoneNumber.split(codeFormat);
            String phone = digitsOnly(delimitedPhoneNumber[0]);
            String ext = digitsOnly(delimitedPhoneNumber[1]);
            phone = phone + "," + ext;
            return phone;
        } else {
            String phone = digitsOnly(phoneNumber);
            return phone;
        }
    }

    public static String getPrice(long price) {
        // No grouping and no decimals: 1500 gives "$1500".
        return "$" + String.valueOf(price);
    }

    public static String getShortPrice(long price){
        String postfix = "";
        String shortenedPrice;

        // Billions and millions round to one decimal and always show it, and thousands are cut
        // down to whole k: 1_250_000 gives "$1.3M", 2_000_000 gives "$2.0M" and 1_999 gives "$1k".
        // Values under 1_000, negatives included, print in full.
        if (price >= 1_000_000_000) {
            shortenedPrice = String.valueOf(round(price/1_000_000_000.0, 1));
            postfix = "B";
        } else if (price >= 1_000_000) {
            shortenedPrice = String.valueOf(round(price/1_000_000.0, 1));
            postfix = "M";
        } else if (price >= 1_000) {
            long priceInK = (long)(price/1_000.0);
            shortenedPrice = String.valueOf(priceInK);
            postfix = "k";
        } else {
            shortenedPrice = String.valueOf(price);
        }

        return "$"+shortenedPrice+postfix;
    }

    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        // Expects an even-length string of hex digits; each pair fills one byte, high nibble
        // first, so "0aff" gives {0x0a, (byte) 0xff}.
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    public static boolean isAtLeastOneEmpty(String... strings) {
        for (String string : strings) {
            if (isEmpty(string)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmailAddress(String emailAddress) {
        Matcher matcher = EMAIL_PATTERN.matcher(emailAddress);
        return matcher.matches();
    }

    public static boolean isEmpty(String string) {
        // trim removes chars up to U+0020, so text made only of spaces, tabs or newlines counts as
        // empty.
        return string == null || string.trim().length() == 0;
    }

    public static boolean isNonEmpty(String string){
        return !isEmpty(string);
    }

    public static boolean isTrue(String string) {
        // Only "true" in any case counts; null gives false because equalsIgnoreCase(null) is
        // false.
        return "true".equalsIgnoreCase(string);
    }

    public static Integer parseEmbeddedDigits(String value) {
        // "Unit 4B-12" gives 412, and text with no digits gives 0; a digit run beyond the int
        // range throws NumberFormatException.
        String digitsOnlyValue = value.replaceAll("[^\\d]", "");
        if (digitsOnlyValue.length() == 0) {
            return 0;
        }

        return Integer.parseInt(digitsOnlyValue);
    }

    private static double round(double value, int places) {
        // With one place the factor is 10: 1.25 becomes 12.5, Math.round gives 13, and 13 / 10
        // gives 1.3, so halves round up.
        double factor = (int)Math.pow(10,places);

        return  Math.round(value * factor) / factor;
    }

    /**
     * Splits on the caller's regex, not only on commas. Blank input gives an empty mutable list,
     * and split drops trailing empty items, so "a,,b,," with "," gives [a, "", b].
     */
    public static List<String> splitCommas(String s, String regex) {
        ArrayList<String> retVal = new ArrayList<String>();

        if (isEmpty(s)) {
            return retVal;
        }

        String[] array = s.split(regex);
        Collections.addAll(retVal, array);

        return retVal;
    }

    public static String titleize(String input) {
        if (input == null) {
            return null;
        }

        // The default delimiters are spaces, tabs and line breaks, so runs of whitespace collapse
        // to one space: "hELLO  wORLD" gives "Hello World".
        StringTokenizer st = new StringTokenizer(input);

        List<String> words = Lists.newArrayList("");
        while (st.hasMoreTokens()) {
            String word = st.nextToken().toLowerCase(Locale.US);
            String cap = word.substring(0, 1).toUpperCase(Locale.US) + word.substring(1);
            words.add(cap);
        }
        // Join.join skips null and empty entries, so an empty string in words adds no separator.
        return Join.join(" ", words);
    }

    /**
     * Converts a snake_case string name to camelCase: first_method_name becomes firstMethodName.
     */
    public static String toCamelCase(String string) {
        StringBuilder camel = null;

        if (string == null)
            return null;

        if (string.length() == 0) {
            return "";
        }

        camel = new StringBuilder(string.length());

        boolean capitalNext = false;
        // Every char is lowercased, and an underscore is dropped and sets capitalNext. In
        // "FIRST_method__name" the second underscore clears the flag and sets it again, so the
        // result is "firstMethodName".
        for(int i=0; i<string.length(); i++) {
            String currentCharacter = String.valueOf(string.charAt(i)).toLowerCase();
            if(capitalNext)
            {
                currentCharacter = currentCharacter.toUpperCase();
                capitalNext = false;
            }

            if( currentCharacter.equals("_") ) {
                capitalNext = true;
            } else {
                camel.append(currentCharacter);
            }
        }

        return camel.toString();
    }

    public static <T> String toCommaSeparatedList(List<T> items) {
        if (items == null) {
            return "";
        }

        if (items.size() < 1) {
            return "";
        }

        try {
            String result = null;
            // Null items are skipped; a list holding only nulls leaves result as null, and null is
            // returned.
            for (T item : items) {
                if (item != null) {
                    if (result == null) {
                        result = String.valueOf(item);
                    } else {
                        result += "," + item;
                    }
                }
            }

            return result;
        } catch (Exception e) {
            return "";
        }
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }

        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking with 0xFF turns the signed byte into 0 to 255 so the shift carries no sign
            // bits: {-1, 10} gives "ff0a".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_CHARS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String toString(List<?> objects) {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        // The element count comes first: [1, 2] gives "(2: 1, 2)" and an empty list gives "(0: )".
        builder.append(objects.size()).append(": ");
        boolean hasPrevious = false;
        for (Object object : objects) {
            if (hasPrevious) {
                builder.append(", ");
            } else {
                hasPrevious = true;
            }
            builder.append(object.toString());
        }
        builder.append(")");
        return builder.toString();
    }

    public static String trimSafely(String input) {
        String output = null;
        if (input != null) {
            output = input.trim();
        }
        return output;
    }

    /**
     * Returns true if all strings are empty
     * @param values the values to test for empty
     * @return true if all values are empty, false if any are not empty
     */
    public static boolean isEmpty(String ... values) {
        boolean allEmpty = true;
        for (String value : values) {
            // With no values allEmpty stays true. Passing a String[] binds to this overload, not
            // to the single-string one.
            allEmpty &= isEmpty(value);
        }
        return allEmpty;
    }

    /**
     * Returns true if at least one string is not empty
     * @param values the values to test for not empty
     * @return true if any value is not empty, false if all are empty or null
     */
    public static boolean isNonEmpty(String ... values) {
        // True as soon as one value is non-blank; no arguments give false.
        return !isEmpty(values);
    }

    public static String emptyIfNull(String string){
        if (string == null){
            return "";
        }
        return string;
    }

    public static String toString(Map<?, ?> objects) {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        boolean hasPrevious = false;
        int itemCount = 0;
        // Entries follow the map's keySet order and each value is fetched with get, and the count
        // goes last: {a=1} gives "{a=1 :1}" and an empty map gives "{ :0}".
        for (Object key : objects.keySet()) {
            if (hasPrevious) {
                builder.append(", ");
            } else {
                hasPrevious = true;
            }
            builder.append(key.toString()).append("=");
            builder.append(objects.get(key).toString());
            ++itemCount;
        }
        builder.append(" :").append(itemCount).append("}");
        return builder.toString();
    }
}
