package com.belvelix.realtor_core.utils;

import java.util.ArrayList;
import java.util.Collections;

public class Lists {

    private Lists() {
    }

    /**
     * A new mutable list holding the given elements in order; empty when none are given.
     */
    @SafeVarargs
    public static <T> ArrayList<T> newArrayList(T... elements) {
        ArrayList<T> list = new ArrayList<>(elements.length);
        Collections.addAll(list, elements);
        return list;
    }
}
