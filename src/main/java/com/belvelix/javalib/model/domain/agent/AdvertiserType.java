/*
 * Maps the advertiser type strings found in the data to enum constants and back, through
 * findByValue and toString.
 */
package com.belvelix.javalib.model.domain.agent;

import com.belvelix.javalib.exceptions.UnknownDataException;

public enum AdvertiserType {
    AGENT("agent"),
    OFFICE("office"),
    COMMUNITY("community"),
    MANAGEMENT("management"),
    /*UNIT_RENTAL actually means rental unit*/
    UNIT_RENTAL("rentalunit"),
    BUILDER("builder");

    private String mParamValue;

    private AdvertiserType(String value) {
        mParamValue = value;
    }

    /**
     * Matches case-insensitively against each constant's value, so "Agent" yields AGENT; null or
     * any unmatched value throws UnknownDataException.
     */
    public static AdvertiserType findByValue(String value) throws UnknownDataException {
        for (AdvertiserType type : AdvertiserType.values()) {
            if (type.mParamValue.equalsIgnoreCase(value)) {
                return type;
            }
        }
        throw new UnknownDataException("bad mAdvertiser type value: [" + value + "]");
    }

    @Override
    public String toString() {
        return this.mParamValue;
    }
}
