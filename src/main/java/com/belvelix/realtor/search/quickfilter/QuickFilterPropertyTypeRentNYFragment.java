/*
 * Property-type filter with eight toggles: any, apartment, single family, condo, co-op, cond-op,
 * townhome and other. Each enum ordinal is the index of a flag in mParams.propertyTypeValues and
 * of the matching entry in every id array, so all these lists must keep the same order and length.
 * fromSearchCriteria turns the criteria's property types into flags, and toSearchCriteria writes
 * them back. Each toggle maps to exactly one PropertyType in both directions, so a round trip
 * keeps the types listed here and drops the rest.
 */
package com.belvelix.realtor.search.quickfilter;

import com.belvelix.realtor.R;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuickFilterPropertyTypeRentNYFragment extends QuickFilterPropertyTypeFragment {

    private enum PropertyTypeLocal {
        ANY, APARTMENT, SINGLE_FAMILY, CONDO, CO_OP, COND_OP, TOWN_HOME, OTHER
    }

    /**
     * Collects set flags as enum constants by position. A flag array longer than the enum would
     * throw when indexing values().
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
     * Sets the flag at this constant's ordinal and never clears it.
     */
    private void setPropertyType(PropertyTypeLocal local) {
        mParams.propertyTypeValues[local.ordinal()] = true;
    }

    @Override
    void fromSearchCriteria(FormSearchCriteria sc) {

        List<PropertyType> pt = sc.getPropertyTypes();
        // No list or an empty list selects only any. Flags already set before the call are left as
        // they are.
        if (pt == null || pt.isEmpty()) {
            mParams.propertyTypeValues[0] = true;
        } else {

            if (pt.contains(PropertyType.apartment)) {
                setPropertyType(PropertyTypeLocal.APARTMENT);
            }
            if (pt.contains(PropertyType.single_family)) {
                setPropertyType(PropertyTypeLocal.SINGLE_FAMILY);
            }
            // Only plain condo is read. mapi_condo_townhome has no toggle in this layout and is
            // ignored, as are any other unlisted types.
            if (pt.contains(PropertyType.condo)) {
                setPropertyType(PropertyTypeLocal.CONDO);
            }
            if (pt.contains(PropertyType.coop)) {
                setPropertyType(PropertyTypeLocal.CO_OP);
            }
            if (pt.contains(PropertyType.cond_op)) {
                setPropertyType(PropertyTypeLocal.COND_OP);
            }
            if (pt.contains(PropertyType.townhome)) {
                setPropertyType(PropertyTypeLocal.TOWN_HOME);
            }
            if (pt.contains(PropertyType.other)) {
                setPropertyType(PropertyTypeLocal.OTHER);
            }
        }
    }

    /**
     * Index order matches PropertyTypeLocal: position 4 is co-op, 5 is cond-op and 6 is townhome.
     */
    @Override
    int[] getDrawableIdsOff() {
        return new int[]{
                R.drawable.ic_any_off,
                R.drawable.ic_apartment_off,
                R.drawable.ic_single_fam_off,
                R.drawable.ic_condo_off,
                R.drawable.ic_coop_off,
                R.drawable.ic_condop_off,
                R.drawable.ic_townhome_off,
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
                R.drawable.ic_coop_on,
                R.drawable.ic_condop_on,
                R.drawable.ic_townhome_on,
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
                R.id.quick_filter_prop_type_coop,
                R.id.quick_filter_prop_type_condop,
                R.id.quick_filter_prop_type_townhome,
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
                R.id.quick_filter_prop_type_coop_label,
                R.id.quick_filter_prop_type_condop_label,
                R.id.quick_filter_prop_type_townhome_label,
                R.id.quick_filter_prop_type_other_label,
        };
    }

    @Override
    void initializeValues() {
        // One false flag per enum constant, eight in all.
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
        // Cleared in place, so the list attached to the criteria is the one filled below.
        pt.clear();

        // Any wins over the other flags: the list stays empty, which reads back as any.
        if (propertyTypeSet.contains(PropertyTypeLocal.ANY)) {
            return;
        }
        // Each set toggle adds its one type in enum order. For example, apartment and townhome set
        // give [apartment, townhome].
        if (propertyTypeSet.contains(PropertyTypeLocal.APARTMENT)) {
            pt.add(PropertyType.apartment);
        }
        if (propertyTypeSet.contains(PropertyTypeLocal.SINGLE_FAMILY)) {
            pt.add(PropertyType.single_family);
        }
        if (propertyTypeSet.contains(PropertyTypeLocal.CONDO)) {
            pt.add(PropertyType.condo);
        }
        if (propertyTypeSet.contains(PropertyTypeLocal.CO_OP)) {
            pt.add(PropertyType.coop);
        }
        if (propertyTypeSet.contains(PropertyTypeLocal.COND_OP)) {
            pt.add(PropertyType.cond_op);
        }
        if (propertyTypeSet.contains(PropertyTypeLocal.TOWN_HOME)) {
            pt.add(PropertyType.townhome);
        }
        if (propertyTypeSet.contains(PropertyTypeLocal.OTHER)) {
            pt.add(PropertyType.other);
        }
    }

    @Override
    int getLayoutId() {
        // This layout must contain all eight icon and label ids listed above.
        return R.layout.quick_filter_fragment_property_type_rent_ny;
    }

    @Override
    String getSectionName() {
        return "PropertyTypeRentNY";
    }
}
