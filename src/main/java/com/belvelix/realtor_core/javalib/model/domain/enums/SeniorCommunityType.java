package com.belvelix.realtor_core.javalib.model.domain.enums;

/**
 * The senior-community choice of a for-sale search: only senior communities, or none of them.
 */
public enum SeniorCommunityType {
    senior_community,
    hide_senior_community
}
