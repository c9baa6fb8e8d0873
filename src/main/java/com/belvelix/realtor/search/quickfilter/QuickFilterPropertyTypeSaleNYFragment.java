/*
 * Maps a sale search's property types and subtypes onto ten on/off slots in the shared
 * SearchParams, and maps those slots back into the criteria. Each slot index is the ordinal of a
 * PropertyTypeLocal constant. The view-id and drawable arrays below list their entries in the same
 * order, so slot i, its icons and its label describe one choice. initializeValues must run before
 * either conversion method, because both index into the array it allocates.
 */
package com.belvelix.realtor.search.quickfilter;

import com.belvelix.realtor.R;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertySubType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuickFilterPropertyTypeSaleNYFragment extends QuickFilterPropertyTypeFragment {

  /**
   * Ordinals double as indexes into mParams.propertyTypeValues and into every id array below, so
   * adding or reordering a constant means changing all four arrays at the same position.
   */
  private enum PropertyTypeLocal {
    ANY, SINGLE_FAMILY, CONDO, TOWN_HOME, CO_OP, COND_OP, MULTI_FAMILY, MOBILE, FARM, LAND
  }

  @Override
  void initializeValues() {
    // Sized from the enum so the slot count always equals the ordinal range, with every flag
    // starting false.
    mParams.propertyTypeValues = new boolean[PropertyTypeLocal.values().length];
  }

  /**
   * Several domain values fold into one slot: townhouse, duplex_triplex and townhome all turn on
   * TOWN_HOME, and co_op/coop and cond_op/condop each select a single slot. Flags are only
   * switched on here. Example: types [coop, land] with null subtypes is not the ANY case, so slots
   * 4 (CO_OP) and 9 (LAND) become true.
   */
  @Override
  void fromSearchCriteria(FormSearchCriteria criteria) {
    List<PropertyType> propertyTypes = criteria.getPropertyTypes();
    List<com.belvelix.realtor_core.javalib.model.domain.enums.PropertySubType> propertySubTypes = criteria.getPropertySubTypes();

    boolean anyPropertyTypeSelected = false;
    boolean anyPropertySubTypeSelected = false;

    if (propertyTypes == null ||
        propertyTypes.isEmpty()) {

      anyPropertyTypeSelected = true;
    }

    if (propertySubTypes == null ||
        propertySubTypes.isEmpty()) {

      anyPropertySubTypeSelected = true;
    }

    // ANY is chosen only when both lists are null or empty; one non-empty list is enough to select
    // specific slots, and ANY then stays off.
    if (anyPropertyTypeSelected &&
        anyPropertySubTypeSelected) {
      mParams.propertyTypeValues[PropertyTypeLocal.ANY.ordinal()] = true;
      return;
    }

    if (propertyTypes != null) {
      if (propertyTypes.contains(PropertyType.single_family)) {
        setPropertyType(PropertyTypeLocal.SINGLE_FAMILY);
      }

      if (propertyTypes.contains(PropertyType.condo)) {
        setPropertyType(PropertyTypeLocal.CONDO);
      }

      if (propertyTypes.contains(PropertyType.mobile)) {
        setPropertyType(PropertyTypeLocal.MOBILE);
      }

      if (propertyTypes.contains(PropertyType.multi_family)) {
        setPropertyType(PropertyTypeLocal.MULTI_FAMILY);
      }

      if (propertyTypes.contains(PropertyType.farm)) {
        setPropertyType(PropertyTypeLocal.FARM);
      }

      if (propertyTypes.contains(PropertyType.land)) {
        setPropertyType(PropertyTypeLocal.LAND);
      }

      if (propertyTypes.contains(PropertyType.townhouse) ||
          propertyTypes.contains(PropertyType.duplex_triplex) ||
          propertyTypes.contains(PropertyType.townhome)) {
        setPropertyType(PropertyTypeLocal.TOWN_HOME);
      }

      if (propertyTypes.contains(PropertyType.co_op) ||
          propertyTypes.contains(PropertyType.coop)) {
        setPropertyType(PropertyTypeLocal.CO_OP);
      }

      if (propertyTypes.contains(PropertyType.cond_op) ||
          propertyTypes.contains(PropertyType.condop)) {
        setPropertyType(PropertyTypeLocal.COND_OP);
      }
    }

    // Subtypes are checked independently of types, so TOWN_HOME, CO_OP and COND_OP read back the
    // same whether the criteria carries them as types or as subtypes.
    if (propertySubTypes != null) {
      if (propertySubTypes.contains(PropertySubType.townhouse)) {
        setPropertyType(PropertyTypeLocal.TOWN_HOME);
      }

      if (propertySubTypes.contains(PropertySubType.co_op)) {
        setPropertyType(PropertyTypeLocal.CO_OP);
      }

      if (propertySubTypes.contains(PropertySubType.cond_op)) {
        setPropertyType(PropertyTypeLocal.COND_OP);
      }
    }
  }

  /**
   * Rebuilds both lists in place, creating and attaching empty ones when absent. Clearing happens
   * before the ANY check, so ANY writes two empty lists, which fromSearchCriteria reads back as
   * ANY. Example: CONDO and TOWN_HOME selected gives types [condo] and subtypes [condo,
   * townhouse].
   */
  @Override
  void toSearchCriteria(FormSearchCriteria criteria) {
    Set<PropertyTypeLocal> propertyTypeSet = getPropertyTypeSet();

    List<PropertyType> propertyTypes = criteria.getPropertyTypes();
    if (propertyTypes == null) {
      propertyTypes = new ArrayList<>();
      criteria.setPropertyTypes(propertyTypes);
    }
    propertyTypes.clear();

    List<PropertySubType> propertySubTypes = criteria.getPropertySubTypes();
    if (propertySubTypes == null) {
      propertySubTypes = new ArrayList<>();
      criteria.setPropertySubTypes(propertySubTypes);
    }
    propertySubTypes.clear();

    if (propertyTypeSet.contains(PropertyTypeLocal.ANY)) {
      return;
    }

    if (propertyTypeSet.contains(PropertyTypeLocal.SINGLE_FAMILY)) {
      propertyTypes.add(PropertyType.single_family);
    }

    if (propertyTypeSet.contains(PropertyTypeLocal.CONDO)) {
      propertyTypes.add(PropertyType.condo);
    }

    // CONDO goes into both lists, while TOWN_HOME, CO_OP and COND_OP go only into subtypes and the
    // rest only into types.
    if (propertyTypeSet.contains(PropertyTypeLocal.CONDO)) {
      propertySubTypes.add(PropertySubType.condo);
    }

    if (propertyTypeSet.contains(PropertyTypeLocal.TOWN_HOME)) {
      propertySubTypes.add(PropertySubType.townhouse);
    }

    if (propertyTypeSet.contains(PropertyTypeLocal.CO_OP)) {
      propertySubTypes.add(PropertySubType.co_op);
    }

    if (propertyTypeSet.contains(PropertyTypeLocal.COND_OP)) {
      propertySubTypes.add(PropertySubType.cond_op);
    }

    if (propertyTypeSet.contains(PropertyTypeLocal.MOBILE)) {
      propertyTypes.add(PropertyType.mobile);
    }

    if (propertyTypeSet.contains(PropertyTypeLocal.MULTI_FAMILY)) {
      propertyTypes.add(PropertyType.multi_family);
    }

    if (propertyTypeSet.contains(PropertyTypeLocal.FARM)) {
      propertyTypes.add(PropertyType.farm);
    }

    if (propertyTypeSet.contains(PropertyTypeLocal.LAND)) {
      propertyTypes.add(PropertyType.land);
    }
  }

  /**
   * Turns each true slot back into its constant; values()[i] relies on the array length equalling
   * the enum count, as set in initializeValues.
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
   * Only turns a slot on; nothing here clears one.
   */
  private void setPropertyType(PropertyTypeLocal propertyTypeLocal) {
    mParams.propertyTypeValues[propertyTypeLocal.ordinal()] = true;
  }

  @Override
  int getLayoutId() {
    return R.layout.quick_filter_fragment_property_type_sale_ny;
  }

  /**
   * Index 0 is ANY and index 9 is LAND, in PropertyTypeLocal order; the label, on and off drawable
   * arrays below keep the same order.
   */
  @Override
  int[] getImageViewIds() {
    return new int[]{
        R.id.quick_filter_prop_type_any,
        R.id.quick_filter_prop_type_single_family,
        R.id.quick_filter_prop_type_condo,
        R.id.quick_filter_prop_type_townhome,
        R.id.quick_filter_prop_type_coop,
        R.id.quick_filter_prop_type_condop,
        R.id.quick_filter_prop_type_multi,
        R.id.quick_filter_prop_type_mobile,
        R.id.quick_filter_prop_type_farm,
        R.id.quick_filter_prop_type_land
    };
  }

  @Override
  int[] getTextViewIds() {
    return new int[]{
        R.id.quick_filter_prop_type_any_label,
        R.id.quick_filter_prop_type_single_family_label,
        R.id.quick_filter_prop_type_condo_label,
        R.id.quick_filter_prop_type_townhome_label,
        R.id.quick_filter_prop_type_coop_label,
        R.id.quick_filter_prop_type_condop_label,
        R.id.quick_filter_prop_type_multi_label,
        R.id.quick_filter_prop_type_mobile_label,
        R.id.quick_filter_prop_type_farm_label,
        R.id.quick_filter_prop_type_land_label
    };
  }

  @Override
  int[] getDrawableIdsOn() {
    return new int[]{
        R.drawable.ic_any_on,
        R.drawable.ic_single_fam_on,
        R.drawable.ic_condo_on,
        R.drawable.ic_townhome_on,
        R.drawable.ic_coop_on,
        R.drawable.ic_condop_on,
        R.drawable.ic_multifamily_on,
        R.drawable.ic_mobile_on,
        R.drawable.ic_farm_on,
        R.drawable.ic_land_on
    };
  }

  @Override
  int[] getDrawableIdsOff() {
    return new int[]{
        R.drawable.ic_any_off,
        R.drawable.ic_single_fam_off,
        R.drawable.ic_condo_off,
        R.drawable.ic_townhome_off,
        R.drawable.ic_coop_off,
        R.drawable.ic_condop_off,
        R.drawable.ic_multifamily_off,
        R.drawable.ic_mobile_off,
        R.drawable.ic_farm_off,
        R.drawable.ic_land_off
    };
  }

  /**
   * Fixed key for this variant, not derived from the layout or the enum.
   */
  @Override
  String getSectionName() {
    return "PropertyTypeSaleNY";
  }
}
