/*
 * Holds the site's base web address, with the scheme and without a trailing slash.
 */
package com.belvelix.realtor_core.javalib.model.constants;

public class RdcWeb {

    public static final String RDC_WEB_HOST_URL = "https://www.homelistings.example";
}
