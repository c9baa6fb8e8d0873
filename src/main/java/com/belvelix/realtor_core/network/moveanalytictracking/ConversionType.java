/*
 * Maps five post-connection calls to action to strings returned by getConversionType, all sharing
 * the "connect_agent_cta_" prefix.
 */
package com.belvelix.realtor_core.network.moveanalytictracking;

import com.belvelix.realtor_core.network.mapitracking.enums.TrackingEnum;

public enum  ConversionType implements TrackingEnum {
    POST_CONNECTION_CTA_TEXT("connect_agent_cta_text"),
    /**
     * CALL reports a "phone" suffix, and MESSAGE below reports "chat".
     */
    POST_CONNECTION_CTA_CALL("connect_agent_cta_phone"),
    POST_CONNECTION_CTA_MEET("connect_agent_cta_meet"),
    POST_CONNECTION_CTA_SCHEDULE_TOUR("connect_agent_cta_schedule_tour"),
    POST_CONNECTION_CTA_MESSAGE("connect_agent_cta_chat");

    private final String mConversionType;
    ConversionType(String conversionTypeValue) {
        mConversionType = conversionTypeValue;
    }

    public String getConversionType(){
        return mConversionType;
    }
}
