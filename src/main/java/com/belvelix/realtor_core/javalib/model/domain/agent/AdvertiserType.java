/*
 * Lists the advertiser kinds, each paired with the lowercase string used in data; findByValue maps
 * a string back case-insensitively and toString returns that string.
 */
package com.belvelix.realtor_core.javalib.model.domain.agent;

import com.belvelix.realtor_core.javalib.exceptions.UnknownDataException;

public enum AdvertiserType {
    AGENT("agent"), OFFICE("office"), COMMUNITY("community"), MANAGEMENT("management"),
    UNIT_RENTAL("rentalunit"),
    BUILDER("builder");

    private String mParamValue;

    private AdvertiserType(String paramValue) {
        mParamValue = paramValue;
    }

    /**
     * Scans every constant in turn; a null or unmatched name throws UnknownDataException.
     */
    public static AdvertiserType findByValue(String typeName) throws UnknownDataException {
		for (AdvertiserType type : AdvertiserType.values()) {
			if (type.mParamValue.equalsIgnoreCase(typeName)) {
				return type;
			}
		}
		throw new UnknownDataException("bad mAdvertiser type value: [" + typeName + "]");
	}

    @Override
	public String toString() {
		return mParamValue;
	}
}
