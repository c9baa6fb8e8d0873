/*
 * Keeps two values in public final fields and defines equality and hashing over both, so a pair
 * can act as a key in hash maps and sets.
 */
package com.belvelix.realtor.util;

import java.util.Objects;

/**
 * An immutable pair of values, such as a query parameter's name and value.
 */
public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }

    @Override
    public boolean equals(Object o) {
        // Any Pair matches, whatever its type arguments, since erasure hides them at run time;
        // null fails instanceof and gives false.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> other = (Pair<?, ?>) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "Pair{" + first + ", " + second + "}";
    }
}
