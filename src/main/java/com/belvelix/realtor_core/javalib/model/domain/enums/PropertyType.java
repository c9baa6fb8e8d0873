/*
 * Property types as they appear in listing data, including several spellings of the same kind. A
 * case-insensitive parse falls back to other, and each type has a display name from a table or
 * from its constant name.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

import java.util.Locale;

public enum PropertyType {
    mapi_condo_townhome,
    condo_townhome,
    community,
    apartment,
    duplex_triplex,
    single_family,
    condo,
    condos,
    scondo,
    multi_family,
    coop,
    co_op,
    townhouse,
    townhome,
    townhomes,
    cond_op,
    condop,
    mobile,
    farm,
    land,
    other;

    /**
     * The constants in ordinal order, kept so that loops over them copy no array.
     */
    public static final PropertyType[] propertyTypeValues = values();

    /**
     * Matching ignores case, so "CONDO" returns condo. null and unknown values return other.
     */
    public static PropertyType getPropertyTypeFromValue(String value) {
        for (PropertyType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        // default
        return other;
    }

    public String getDisplayName() {
        // This array and names below run in parallel, so entry i of one pairs with entry i of the
        // other; both need the same length and order. Both condo-townhome types show
        // "Condo/Townhouse".
        PropertyType[] types = new PropertyType[]{
                duplex_triplex,
                farm,
                mapi_condo_townhome,
                condo_townhome,
                multi_family,
                single_family,
                townhome,
        };

        String[] names = new String[]{
                "Duplex/Triplex Home",
                "Farms/Ranches",
                "Condo/Townhouse",
                "Condo/Townhouse",
                "Multi-Family Home",
                "Single Family Home",
                "Townhouse",
        };
        for (int i = 0; i < types.length; i++) {
            PropertyType type = types[i];
            if (type.equals(this)) { return names[i]; }
        }

        String name = name();
        // Types not in the table are formatted from their names; for example, multi-word cond_op
        // gives "Cond-op" and land gives "Land".
        return (name.substring(0, 1).toUpperCase(Locale.US) + name.substring(1)).replace("_", "-");
    }
}
