/*
 * Lists sale property types with short names, spoken phrases and null long names, and converts to
 * and from PropertyTypeNYSale. The NY enum has separate condo, co_op, townhouse and cond_op types,
 * which all map to this enum's single condo; the other five types map one to one by constant name.
 * A trip from NY and back therefore widens any one of the four into all four.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("ALL")
public enum PropertyTypeSale implements SelectorEnum, WebFilter {
    single_family("single-family-home", null, Arrays.asList("home", "a home", "homes" ,"houses", "a house", "house", "single family homes", "single family home", "a single family home" )),
    /**
     * Unlike the NY condo, whose short name is "condo", this one uses a combined short name since
     * it stands for four NY types.
     */
    condo("condo-townhome-row-home-co-op", null, Arrays.asList("apartments", "apartment", "an apartment", "condos", "a condo", "condo")),
    mobile("mfd-mobile-home", null, null),
    multi_family("multi-family-home", null, null),
    farm("farms-ranches", null, null),
    land("land", null, Arrays.asList("land"));

    private final String shortName;
    private final String longName;
    private List<String> mGoogleActionArguments;

    PropertyTypeSale(final String shortName, final String longName, List<String> googleActionArguments) {
        this.shortName = shortName;
        this.longName = longName;
        this.mGoogleActionArguments = googleActionArguments;
    }

    public static List<PropertyTypeSale> fromPropertyTypeNYSale(final List<PropertyTypeNYSale> propertyTypesNY) {
        List<PropertyTypeSale> mapi_propertyTypes = new ArrayList<>();
        // Null input gives an empty list, not null.
        if(propertyTypesNY == null) {
            return mapi_propertyTypes;
        }
        // Output follows the order of these checks, not the input: [land, single_family] gives
        // [single_family, land], and condo, if present, comes last.
        if(propertyTypesNY.contains(PropertyTypeNYSale.single_family)) {
            mapi_propertyTypes.add(PropertyTypeSale.single_family);
        }
        if(propertyTypesNY.contains(PropertyTypeNYSale.mobile)) {
            mapi_propertyTypes.add(PropertyTypeSale.mobile);
        }
        if(propertyTypesNY.contains(PropertyTypeNYSale.multi_family)) {
            mapi_propertyTypes.add(PropertyTypeSale.multi_family);
        }
        if(propertyTypesNY.contains(PropertyTypeNYSale.farm)) {
            mapi_propertyTypes.add(PropertyTypeSale.farm);
        }
        if(propertyTypesNY.contains(PropertyTypeNYSale.land)) {
            mapi_propertyTypes.add(PropertyTypeSale.land);
        }
        // Any one of the four NY types suffices; condo is added once, so [co_op, townhouse] gives
        // [condo].
        if(propertyTypesNY.contains(PropertyTypeNYSale.condo) || propertyTypesNY.contains(PropertyTypeNYSale.co_op)
                || propertyTypesNY.contains(PropertyTypeNYSale.townhouse) || propertyTypesNY.contains(PropertyTypeNYSale.cond_op) ) {
            mapi_propertyTypes.add(PropertyTypeSale.condo);
        }
        return mapi_propertyTypes;
    }

    public static List<PropertyTypeSale> getPropertyTypesForActionString(String actionString) {
        List<PropertyTypeSale> propertyTypes = new ArrayList<>();

        // When Strings.isNonEmpty rejects the input, the result is empty.
        if(!Strings.isNonEmpty(actionString)) {
            return propertyTypes;
        }
        // Case-sensitive exact match per constant: "apartment" gives [condo], "homes" gives
        // [single_family], and types with null phrase lists never match.
        for (PropertyTypeSale propertyType: PropertyTypeSale.values()) {
            List<String> googleActionArg = propertyType.getGoogleActionArguments();
            if(googleActionArg!= null && googleActionArg.contains(actionString)) {
                propertyTypes.add(propertyType);
            }
        }
        return propertyTypes;
    }

    public static List<PropertyTypeNYSale> toPropertyTypeNYSale(final List<PropertyTypeSale> propertyTypesMapi) {
        List<PropertyTypeNYSale> propertyTypesNY = new ArrayList<>();
        if(propertyTypesMapi == null) {
            return propertyTypesNY;
        }

        if(propertyTypesMapi.contains(single_family)) {
            propertyTypesNY.add(PropertyTypeNYSale.single_family);
        }

        if(propertyTypesMapi.contains(mobile)) {
            propertyTypesNY.add(PropertyTypeNYSale.mobile);
        }

        if(propertyTypesMapi.contains(multi_family)) {
            propertyTypesNY.add(PropertyTypeNYSale.multi_family);
        }

        if(propertyTypesMapi.contains(farm)) {
            propertyTypesNY.add(PropertyTypeNYSale.farm);
        }

        if(propertyTypesMapi.contains(land)) {
            propertyTypesNY.add(PropertyTypeNYSale.land);
        }

        // Expands into all four NY types in this order, so [condo] gives [condo, co_op, townhouse,
        // cond_op]; since this check runs last, these follow the other types.
        if(propertyTypesMapi.contains(condo)) {
            propertyTypesNY.add(PropertyTypeNYSale.condo);
            propertyTypesNY.add(PropertyTypeNYSale.co_op);
            propertyTypesNY.add(PropertyTypeNYSale.townhouse);
            propertyTypesNY.add(PropertyTypeNYSale.cond_op);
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
