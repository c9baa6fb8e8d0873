/*
 * Carries a builder entry read from JSON: brand name, numeric id, photo list and link. Equality
 * and hashing both cover all four fields, so two entries match only when every field matches.
 * Photo lists are compared by List.equals, element by element and in order.
 */
package com.belvelix.javalib.model.domain;

import java.io.Serializable;
import java.util.List;

/**
 * These POJO classes are used for JSON serialization/deserialization between API responses and front-end services
 */
@SuppressWarnings("CanBeFinal")
public class Builder implements Serializable{
    public String brand_name;
    public long id;
    public List<Photo> photos;
    public String href;

    /**
     * Fixes the serialization version instead of letting Java derive one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass()) {
            return false;
        }
        Builder other = (Builder) obj;
        if (brand_name == null) {
            if (other.brand_name != null) {
                return false;
            }
        } else if (!brand_name.equals(other.brand_name)) {
            return false;
        }

        // id is primitive, so it is compared directly and has no null case.
        if(id != other.id){
            return false;
        }

        if (photos == null) {
            if (other.photos != null)
                return false;
        } else if (!photos.equals(other.photos))
            return false;

        if (href == null) {
            if (other.href != null)
                return false;
        } else if (!href.equals(other.href))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((brand_name == null) ? 0 : brand_name.hashCode());
        // Folds the 64-bit id into an int by xoring its high and low halves; e.g. id 0x100000005
        // gives 1 ^ 5 = 4.
        result = prime * result + (int) (id ^ (id >>> 32));
        result = prime * result + ((photos == null) ? 0 : photos.hashCode());
        result = prime * result + ((href == null) ? 0 : href.hashCode());
        return result;
    }

}
