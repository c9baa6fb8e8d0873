/*
 * Holds the y/n values sent as the connected-agent analytics flag.
 */
package com.belvelix.realtor.assignedagent;

public class PostConnectionConstants {

    public static final String CONNECTED_AGENT_FLAG_YES = "y";
    public static final String CONNECTED_AGENT_FLAG_NO = "n";

    private PostConnectionConstants() {}
}
