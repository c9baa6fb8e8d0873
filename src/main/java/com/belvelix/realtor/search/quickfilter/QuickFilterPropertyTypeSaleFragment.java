/*
 * Sale property-type filter with toggles for any, single family, condo, multi-family, mobile, farm
 * and land. Enum ordinals index the shared flag array and each id array, so their orders must
 * match. fromSearchCriteria sets flags from the criteria's property types, with an empty or
 * missing list meaning any. toSearchCriteria rebuilds the list from the flags and leaves it empty
 * for any.
 */
package com.belvelix.realtor.search.quickfilter;

import com.belvelix.realtor.R;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuickFilterPropertyTypeSaleFragment extends QuickFilterPropertyTypeFragment {

    private enum PropertyTypeLocal {
        ANY, SINGLE_FAMILY, CONDO, MULTI_FAMILY, MOBILE, FARM, LAND
    }

    /**
     * Turns each set flag into the enum constant at that index.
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
     * Sets the flag at the constant's ordinal without clearing any other.
     */
    private void setPropertyType(PropertyTypeLocal local) {
        mParams.propertyTypeValues[local.ordinal()] = true;
    }

    @Override
    void fromSearchCriteria(FormSearchCriteria sc) {

        List<PropertyType> pt = sc.getPropertyTypes();
        boolean isAnyPropertyType = pt == null || pt.isEmpty();

        // The single-pass do/while lets break skip the type checks once any has been chosen.
        do {
            if (isAnyPropertyType) {
                mParams.propertyTypeValues[0] = true;
                break;
            }

            // Each check sets its own flag, so their order does not matter. Types without a toggle
            // here, such as apartment, are ignored.
            if (pt.contains(PropertyType.single_family)) {
                setPropertyType(PropertyTypeLocal.SINGLE_FAMILY);
            }
            if (pt.contains(PropertyType.condo)) {
                setPropertyType(PropertyTypeLocal.CONDO);
            }
            if (pt.contains(PropertyType.mobile)) {
                setPropertyType(PropertyTypeLocal.MOBILE);
            }
            if (pt.contains(PropertyType.multi_family)) {
                setPropertyType(PropertyTypeLocal.MULTI_FAMILY);
            }
            if (pt.contains(PropertyType.farm)) {
                setPropertyType(PropertyTypeLocal.FARM);
            }
            if (pt.contains(PropertyType.land)) {
                setPropertyType(PropertyTypeLocal.LAND);
            }

        } while (false);
    }

    @Override
    int[] getDrawableIdsOff() {
        // The condo position shows a condo/townhome icon but maps to the plain condo type.
        return new int[]{
                R.drawable.ic_any_off,
                R.drawable.ic_single_fam_off,
                R.drawable.ic_condo_townhome_off,
                R.drawable.ic_multifamily_off,
                R.drawable.ic_mobile_off,
                R.drawable.ic_farm_off,
                R.drawable.ic_land_off,
        };
    }

    @Override
    int[] getDrawableIdsOn() {
        return new int[]{
                R.drawable.ic_any_on,
                R.drawable.ic_single_fam_on,
                R.drawable.ic_condo_townhome_on,
                R.drawable.ic_multifamily_on,
                R.drawable.ic_mobile_on,
                R.drawable.ic_farm_on,
                R.drawable.ic_land_on,
        };
    }

    @Override
    int[] getImageViewIds() {
        return new int[]{
                R.id.quick_filter_prop_type_any,
                R.id.quick_filter_prop_type_single_family,
                R.id.quick_filter_prop_type_condo,
                R.id.quick_filter_prop_type_multi,
                R.id.quick_filter_prop_type_mobile,
                R.id.quick_filter_prop_type_farm,
                R.id.quick_filter_prop_type_land,
        };
    }

    @Override
    int[] getTextViewIds() {
        return new int[]{
                R.id.quick_filter_prop_type_any_label,
                R.id.quick_filter_prop_type_single_family_label,
                R.id.quick_filter_prop_type_condo_label,
                R.id.quick_filter_prop_type_multi_label,
                R.id.quick_filter_prop_type_mobile_label,
                R.id.quick_filter_prop_type_farm_label,
                R.id.quick_filter_prop_type_land_label,
        };
    }

    @Override
    void initializeValues() {
        // Seven flags, all false, one per enum constant.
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
        // Cleared in place, so the criteria keep the same list instance.
        pt.clear();

        // Any set leaves the list empty, which fromSearchCriteria reads back as any.
        if (propertyTypeSet.contains(PropertyTypeLocal.ANY)) {
            return;
        }
        if (propertyTypeSet.contains(PropertyTypeLocal.SINGLE_FAMILY)) {
            pt.add(PropertyType.single_family);
        }
        if (propertyTypeSet.contains(PropertyTypeLocal.CONDO)) {
            pt.add(PropertyType.condo);
        }
        // Mobile is added before multi-family, unlike the enum order. For example, single family,
        // multi-family and mobile set give [single_family, mobile, multi_family].
        if (propertyTypeSet.contains(PropertyTypeLocal.MOBILE)) {
            pt.add(PropertyType.mobile);
        }
        if (propertyTypeSet.contains(PropertyTypeLocal.MULTI_FAMILY)) {
            pt.add(PropertyType.multi_family);
        }
        if (propertyTypeSet.contains(PropertyTypeLocal.FARM)) {
            pt.add(PropertyType.farm);
        }
        if (propertyTypeSet.contains(PropertyTypeLocal.LAND)) {
            pt.add(PropertyType.land);
        }
    }

    @Override
    int getLayoutId() {
        // Same layout the base class returns by default.
        return R.layout.quick_filter_fragment_property_type_sale;
    }

    @Override
    String getSectionName() {
        return "PropertyTypeSale";
    }
}
