package com.belvelix.realtor_core.javalib.model.domain.mightalsolike;

import java.io.Serializable;
import java.util.Objects;

/**
 * The listing source a related-listings query is scoped to (e.g. name "BDX", type "new_home").
 * Compared by value, as part of MightAlsoLikeQuery's equality.
 */
public class MightAlsoLikeQueryMls implements Serializable {

    private String name;
    private String type;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MightAlsoLikeQueryMls that = (MightAlsoLikeQueryMls) o;
        return Objects.equals(name, that.name) && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type);
    }

    @Override
    public String toString() {
        return "MightAlsoLikeQueryMls{name='" + name + "', type='" + type + "'}";
    }
}
