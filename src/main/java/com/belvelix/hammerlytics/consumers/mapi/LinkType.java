/*
 * Three link-type labels held as public static String fields.
 */
package com.belvelix.hammerlytics.consumers.mapi;

public class LinkType {
    public static String AGENT_PROFILE = "agent_profile";
    public static String OFFICE_WEBSITE = "office_website";
    public static String THREE_D_TOUR = "matterports";
}
