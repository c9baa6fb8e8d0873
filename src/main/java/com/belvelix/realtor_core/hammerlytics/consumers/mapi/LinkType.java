/*
 * Holds string constants that name link types.
 */
package com.belvelix.realtor_core.hammerlytics.consumers.mapi;

public class LinkType {

    public static String officeWebsiteType = "office_website";
    public static String matterportsType = "matterports";
    public static String agentProfileType = "agent_profile";

}
