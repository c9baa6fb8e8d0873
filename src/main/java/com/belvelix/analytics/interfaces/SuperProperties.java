/*
 * Supplies a property map with keys and values of any type.
 */
package com.belvelix.analytics.interfaces;

import java.util.Map;

public interface SuperProperties {
    Map<?,?> get();
}
