/*
 * Rental property-type filter with five toggles: any, apartment, single family, condo and other.
 * The enum order fixes which flag, icon and label each position means, so the enum and the four id
 * arrays must stay aligned. fromSearchCriteria sets flags from the criteria's property types, and
 * toSearchCriteria rebuilds that list from the flags. An empty list stands for any in both
 * directions.
 */
package com.belvelix.realtor.search.quickfilter;

import com.belvelix.realtor.R;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuickFilterPropertyTypeRentFragment extends QuickFilterPropertyTypeFragment {

    private enum PropertyTypeLocal {
        ANY, APARTMENT, SINGLE_FAMILY, CONDO, OTHER
    }

    /**
     * Maps each set flag to the enum constant with the same ordinal, so the flag array must not be
     * longer than the enum.
     */
    private Set<PropertyTypeLocal> getPropertyTypeSet() {
        Set<PropertyTypeLocal> propertyTypeSet = new HashSet<>();

        for (int i = 0; i < mParams.propertyTypeValues.length; i++) {
            if (mParams.propertyTypeValues[i]) {
                propertyTypeSet.add(PropertyTypeLocal.values()[i]);
            }
        }

        return propertyTypeSet;
    }

    /**
     * Only ever sets a flag and never clears one.
     */
    private void setPropertyType(PropertyTypeLocal local) {
        mParams.propertyTypeValues[local.ordinal()] = true;
    }

    @Override
    void fromSearchCriteria(FormSearchCriteria sc) {

        List<PropertyType> pt = sc.getPropertyTypes();
        // A missing or empty list means no restriction, so only the any flag is set here. Flags
        // already set before the call stay set.
        if (pt == null || pt.isEmpty()) {
            mParams.propertyTypeValues[0] = true;
        } else {

            if (pt.contains(PropertyType.apartment)) {
                setPropertyType(PropertyTypeLocal.APARTMENT);
            }
            if (pt.contains(PropertyType.single_family)) {
                setPropertyType(PropertyTypeLocal.SINGLE_FAMILY);
            }
            // Both condo and mapi_condo_townhome turn on the single condo toggle. Types with no
            // toggle here are ignored.
            if (pt.contains(PropertyType.condo) || pt.contains(PropertyType.mapi_condo_townhome)) {
                setPropertyType(PropertyTypeLocal.CONDO);
            }
            if (pt.contains(PropertyType.other)) {
                setPropertyType(PropertyTypeLocal.OTHER);
            }
        }
    }

    @Override
    int[] getDrawableIdsOff() {
        return new int[]{
                R.drawable.ic_any_off,
                R.drawable.ic_apartment_off,
                R.drawable.ic_single_fam_off,
                R.drawable.ic_condo_off,
                R.drawable.ic_other_off,
        };
    }

    @Override
    int[] getDrawableIdsOn() {
        return new int[]{
                R.drawable.ic_any_on,
                R.drawable.ic_apartment_on,
                R.drawable.ic_single_fam_on,
                R.drawable.ic_condo_on,
                R.drawable.ic_other_on,
        };
    }

    @Override
    int[] getImageViewIds() {
        return new int[]{
                R.id.quick_filter_prop_type_any,
                R.id.quick_filter_prop_type_apartment,
                R.id.quick_filter_prop_type_single_family,
                R.id.quick_filter_prop_type_condo,
                R.id.quick_filter_prop_type_other,
        };
    }

    @Override
    int[] getTextViewIds() {
        return new int[]{
                R.id.quick_filter_prop_type_any_label,
                R.id.quick_filter_prop_type_apartment_label,
                R.id.quick_filter_prop_type_single_family_label,
                R.id.quick_filter_prop_type_condo_label,
                R.id.quick_filter_prop_type_other_label,
        };
    }

    @Override
    void initializeValues() {
        // One flag per enum constant, all false.
        mParams.propertyTypeValues = new boolean[PropertyTypeLocal.values().length];
    }

    @Override
    void toSearchCriteria(FormSearchCriteria sc) {
        Set<PropertyTypeLocal> propertyTypeSet = getPropertyTypeSet();
        // When the criteria have no list a new one is created and attached to the criteria.
        List<PropertyType> pt = sc.getPropertyTypes();
        if (pt == null) {
            pt = new ArrayList<>();
            sc.setPropertyTypes(pt);
        }
        // The list is cleared in place, so the criteria keep the same list instance.
        pt.clear();

        // With any set the list stays empty, which fromSearchCriteria reads back as any.
        if (propertyTypeSet.contains(PropertyTypeLocal.ANY)) {
            return;
        }
        if (propertyTypeSet.contains(PropertyTypeLocal.APARTMENT)) {
            pt.add(PropertyType.apartment);
        }
        if (propertyTypeSet.contains(PropertyTypeLocal.SINGLE_FAMILY)) {
            pt.add(PropertyType.single_family);
        }
        // Condo is always written as mapi_condo_townhome, so criteria holding plain condo come
        // back from a round trip as mapi_condo_townhome.
        if (propertyTypeSet.contains(PropertyTypeLocal.CONDO)) {
            pt.add(PropertyType.mapi_condo_townhome);
        }
        if (propertyTypeSet.contains(PropertyTypeLocal.OTHER)) {
            pt.add(PropertyType.other);
        }
    }

    @Override
    int getLayoutId() {
        return R.layout.quick_filter_fragment_property_type_rent;
    }

    @Override
    String getSectionName() {
        return "PropertyTypeRent";
    }
}
