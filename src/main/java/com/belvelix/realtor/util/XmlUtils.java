/*
 * Builds single XML elements as text, each followed by a newline. The raw forms insert content as
 * given, while the xml overloads first escape it through Strings.escapeXml.
 */
package com.belvelix.realtor.util;

import com.belvelix.realtor_core.utils.Strings;

public class XmlUtils {

    public static String rawCdataXml(String xmlTag, String content) {
        return "<" + xmlTag + "><![CDATA[" + content + "]]></" + xmlTag + ">\n";
    }

    public static String rawXml(String xmlTag, String content) {
        return "<" + xmlTag + ">" + content + "</" + xmlTag + ">\n";
    }

    public static String xml(String xmlTag, float number) {
        // Whole-valued floats print without a decimal part, so 3.0f gives 3 and 2.5f gives 2.5.
        if (number == Math.round(number)) {
            return xml(xmlTag, "" + (int) number);
        } else {
            return xml(xmlTag, "" + number);
        }
    }

    public static String xml(String xmlTag, long number) {
        return xml(xmlTag, "" + number);
    }

    public static String xml(String xmlTag, String content) {
        return rawXml(xmlTag, Strings.escapeXml(content));
    }

}
