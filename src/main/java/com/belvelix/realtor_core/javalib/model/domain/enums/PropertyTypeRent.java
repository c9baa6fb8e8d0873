/*
 * Lists rental property types with short names, spoken phrases and null long names, and converts
 * between them and PropertyTypeNYRent. The NY enum splits condo, coop, townhome and cond_op, which
 * here collapse into one mapi_condo_townhome type, so converting to this enum and back widens any
 * one of them to all four.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("ALL")
public enum PropertyTypeRent implements SelectorEnum, WebFilter {
    apartment("apartment", null, Arrays.asList("apartments", "an apartment", "apartment")),
    single_family("single-family-home", null, Arrays.asList("houses", "a house", "house", "single family homes", null, "a single family home", "single family home")),
    mapi_condo_townhome("condo-townhome-row-home-co-op", null, Arrays.asList("condos", "a condo", "condo")),
    other("other", null, null);

    private final String shortName;
    private final String longName;
    private final List<String> mGoogleActionArguments;

    PropertyTypeRent(final String shortName, final String longName, final List<String> googleActionArguments) {
        this.shortName = shortName;
        this.longName = longName;
        this.mGoogleActionArguments = googleActionArguments;
    }

    public static List<PropertyTypeRent> fromPropertyTypeNYRent(final List<PropertyTypeNYRent> propertyTypesNY) {
        List<PropertyTypeRent> mapi_propertyTypes = new ArrayList<>();
        // Null input gives an empty list, not null.
        if(propertyTypesNY == null) {
            return mapi_propertyTypes;
        }
        // Output order is fixed by these checks, apartment, single_family, other, then the
        // combined type, whatever the input order.
        if(propertyTypesNY.contains(PropertyTypeNYRent.apartment)) {
            mapi_propertyTypes.add(PropertyTypeRent.apartment);
        }
        if(propertyTypesNY.contains(PropertyTypeNYRent.single_family)) {
            mapi_propertyTypes.add(PropertyTypeRent.single_family);
        }
        if(propertyTypesNY.contains(PropertyTypeNYRent.other)) {
            mapi_propertyTypes.add(PropertyTypeRent.other);
        }
        // Any one of the four NY types is enough; the combined type is added once, so [coop,
        // condo] gives [mapi_condo_townhome].
        if(propertyTypesNY.contains(PropertyTypeNYRent.condo) || propertyTypesNY.contains(PropertyTypeNYRent.coop) || propertyTypesNY.contains(PropertyTypeNYRent.townhome)
            || propertyTypesNY.contains(PropertyTypeNYRent.cond_op)) {
            mapi_propertyTypes.add(PropertyTypeRent.mapi_condo_townhome);
        }
        return mapi_propertyTypes;
    }

    public static List<PropertyTypeRent> getPropertyTypesForActionString(String actionString) {
        List<PropertyTypeRent> propertyTypes = new ArrayList<>();

        // When Strings.isNonEmpty rejects the input, the result is empty.
        if(!Strings.isNonEmpty(actionString)) {
            return propertyTypes;
        }
        // Exact, case-sensitive match per constant: "condos" gives [mapi_condo_townhome], "house"
        // gives [single_family], and other never matches because its phrase list is null.
        for (PropertyTypeRent propertyType: PropertyTypeRent.values()) {
            List<String> googleActionArg = propertyType.getGoogleActionArguments();
            if(googleActionArg!= null && googleActionArg.contains(actionString)) {
                propertyTypes.add(propertyType);
            }
        }
        return propertyTypes;
    }

    public static List<PropertyTypeNYRent> toPropertyTypeNYRent(final List<PropertyTypeRent> propertyTypesMapi) {
        List<PropertyTypeNYRent> propertyTypesNY = new ArrayList<>();
        if(propertyTypesMapi == null) {
            return propertyTypesNY;
        }

        if(propertyTypesMapi.contains(apartment)) {
            propertyTypesNY.add(PropertyTypeNYRent.apartment);
        }

        if(propertyTypesMapi.contains(single_family)) {
            propertyTypesNY.add(PropertyTypeNYRent.single_family);
        }

        if(propertyTypesMapi.contains(other)) {
            propertyTypesNY.add(PropertyTypeNYRent.other);
        }

        // The combined type expands into all four NY types, so [mapi_condo_townhome] gives [condo,
        // coop, townhome, cond_op]; apartment, single_family and other are added before them.
        if(propertyTypesMapi.contains(mapi_condo_townhome)) {
            propertyTypesNY.add(PropertyTypeNYRent.condo);
            propertyTypesNY.add(PropertyTypeNYRent.coop);
            propertyTypesNY.add(PropertyTypeNYRent.townhome);
            propertyTypesNY.add(PropertyTypeNYRent.cond_op);
        }
        return propertyTypesNY;
    }

    public List<String> getGoogleActionArguments() {
        return mGoogleActionArguments;
    }

    @Override
    public String getLongName() {
        return longName;
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public String getShortName() {
        return shortName;
    }

}
