package com.belvelix.network.mapitracking.enums;

/**
 * @Deprecated Event Priority is deprecated.
 */
@Deprecated
public enum EventPriority {
    NORMAL, HIGH;
}
