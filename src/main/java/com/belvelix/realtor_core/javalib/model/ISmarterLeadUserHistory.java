/*
 * Contract with a single method that fills an implementation's state from one header value string.
 */
package com.belvelix.realtor_core.javalib.model;

public interface ISmarterLeadUserHistory {


    void populate(String smartersLeadsApiUserHistoryHeaderVal);

}
