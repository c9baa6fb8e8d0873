/*
 * This is a reduce step that appends each PropertyIndex's property id to the ArrayList accumulator
 * and returns that list. Long.valueOf parses the id string, so a non-numeric id throws
 * NumberFormatException.
 */
package com.belvelix.realtor.updates.util;

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

import java.util.ArrayList;

import rx.functions.Func2;

public final class SaleRecentlyViewedIndexCollector implements Func2 {
    public static final SaleRecentlyViewedIndexCollector INSTANCE = new SaleRecentlyViewedIndexCollector();

    private SaleRecentlyViewedIndexCollector() {
    }

    @Override
    public final Object call(Object accumulator, Object index) {
        ArrayList acc = (ArrayList) accumulator;
        acc.add(Long.valueOf(((PropertyIndex) index).getPropertyId()));
        return acc;
    }
}
