/*
 * Appends each Long id to the ArrayList accumulator and returns that same list, so a reduce over
 * rent ids collects them into one list.
 */
package com.belvelix.realtor.updates.util;

import java.util.ArrayList;

import rx.functions.Func2;

public final class RentRecentlyViewedIdCollector implements Func2 {
    public static final RentRecentlyViewedIdCollector INSTANCE = new RentRecentlyViewedIdCollector();

    private RentRecentlyViewedIdCollector() {
    }

    @Override
    public final Object call(Object accumulator, Object id) {
        ArrayList list = (ArrayList) accumulator;
        list.add((Long) id);
        return list;
    }
}
