/*
 * Describes each search editor row as a constant that holds its dialog settings, and copies values
 * between a selector dialog and a SearchEditorSelections object. A caller finds a constant by row
 * view id or by option enum class. It then reads the current values with getSelectedOptions to
 * fill the dialog and writes the dialog's result back with setSearchEditorSelections. Range rows
 * are written through setSearchEditorMinMax instead, which picks the target fields from the class
 * of its arguments rather than from the constant it is called on. The constants keep no changing
 * state; every read and write goes to the SearchEditorSelections passed in.
 */
package com.belvelix.searcheditor.fragment.enums;

import com.belvelix.androidlib.dialog.SelectorDialogFragment;
import com.belvelix.realtor_core.javalib.model.domain.enums.CommunityFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.DaysSinceListingOnMarketFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.HeatingCoolingTypeSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeAge;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.NewYorkAmenityFeatureRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.NewYorkAmenityFeatureSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.ParkingTypeSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PetPolicy;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyFeatureRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyFeatureSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatusViewRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeNYRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeNYSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.Radius;
import com.belvelix.realtor_core.javalib.model.domain.enums.SelectorEnum;
import com.belvelix.searcheditor.R;
import com.belvelix.searcheditor.SearchEditorSelections;

import java.util.ArrayList;
import java.util.List;

/**
 * This enum lists each of the fragments associated with the search editor
 * and contains configuration data:
 * <pre>
 *      mViewResId - The id of the parent view used to show the current value
 *      mTitleResId - The title of the dialog fragment
 *      mSelectAllIfEmpty - Indicates whether nothing or everything should be
 *          selected in the dialog when no search editor items have been
 *          selected.
 *      mSelectorOptionsEnum - The associated enum for the selector options
 *      mSelectorStyle - The type of dialog UI for the dialog fragment
 * </pre>
 *
 * The enum also contains methods that wrap the switch statements used to
 * read and write the search editor selections.
 */
public enum SearchEditorSelectorConfig {

    /**
     * Single-value row: the RADIO style goes with a read and a write that wrap and unwrap one
     * Radius value rather than a list.
     */
    RADIUS(R.id.search_editor_row_radius, R.string.expand_search_area,
            false, Radius.class,
            SelectorDialogFragment.SelectorStyle.RADIO),

    /**
     * Neither getSelectedOptions nor setSearchEditorSelections has a case for this constant, so
     * reading gives null and writing changes nothing.
     */
    PROPERTY_STATUS_VIEW_RENT(R.id.search_editor_row_property_status_view_rent,
            R.string.property_status_view, false,
            PropertyStatusViewRent.class,
            SelectorDialogFragment.SelectorStyle.CHECKBOX),

    /**
     * The four property type constants are the only ones built with selectAllIfEmpty set to true;
     * every other constant passes false.
     */
    PROPERTY_TYPE_SALE(R.id.search_editor_row_property_type_sale,
            R.string.property_type, true, PropertyTypeSale.class,
            SelectorDialogFragment.SelectorStyle.CHECKBOX),

    PROPERTY_TYPE_NY_SALE(R.id.search_editor_row_property_type_ny_sale,
            R.string.property_type_ny, true, PropertyTypeNYSale.class,
            SelectorDialogFragment.SelectorStyle.CHECKBOX),

    PROPERTY_TYPE_RENT(R.id.search_editor_row_property_type_rent,
            R.string.property_type, true, PropertyTypeRent.class,
            SelectorDialogFragment.SelectorStyle.CHECKBOX),

    PROPERTY_TYPE_NY_RENT(R.id.search_editor_row_property_type_ny_rent,
            R.string.property_type_ny_rent, true, PropertyTypeNYRent.class,
            SelectorDialogFragment.SelectorStyle.CHECKBOX),

    /**
     * HOME_SIZE, HOME_SIZE_MIN and HOME_SIZE_MAX share the same row id and option class, so both
     * static lookups return HOME_SIZE, the first declared, for either key.
     */
    HOME_SIZE(R.id.search_editor_row_home_size,
            R.string.home_size, false, HomeSize.class,
            SelectorDialogFragment.SelectorStyle.RADIO),

    /**
     * The range constants (HOME_SIZE_MIN, HOME_SIZE_MAX, LOT_SIZE, HOME_AGE) have no case in
     * either switch below, so their values can only be stored through setSearchEditorMinMax.
     */
    HOME_SIZE_MIN(R.id.search_editor_row_home_size, R.string.home_size,
            false, HomeSize.class,
            SelectorDialogFragment.SelectorStyle.SPINNER_GROUP),

    HOME_SIZE_MAX(R.id.search_editor_row_home_size, R.string.home_size,
            false, HomeSize.class,
            SelectorDialogFragment.SelectorStyle.SPINNER_GROUP),

    LOT_SIZE(R.id.search_editor_row_lot_size, R.string.lot_size,
            false, LotSize.class,
            SelectorDialogFragment.SelectorStyle.SPINNER_GROUP),

    PET_POLICY(R.id.search_editor_row_pets, R.string.pets, false,
            PetPolicy.class,
            SelectorDialogFragment.SelectorStyle.CHECKBOX),

    HOME_AGE(R.id.search_editor_row_age_of_home, R.string.age_of_home,
            false, HomeAge.class,
            SelectorDialogFragment.SelectorStyle.SPINNER_GROUP),

    /**
     * The only constant built with the six-argument constructor, so it is the only one whose
     * getDescResId is not zero.
     */
    DAYS_SINCE_LISTING_ON_MARKET_SALE(R.id.search_editor_row_days_since_listing_on_market_sale,
            R.string.days_since_listing_on_market, R.string.show_listing_on_market_up_to,
            false, DaysSinceListingOnMarketFeature.class,
            SelectorDialogFragment.SelectorStyle.RADIO),

    PARKING_FEATURE_SALE(R.id.search_editor_row_parking_feature_sale,
            R.string.parking, false, ParkingTypeSale.class,
            SelectorDialogFragment.SelectorStyle.CHECKBOX),

    HEATING_COOLING_FEATURE_SALE(R.id.search_editor_row_heating_cooling_feature_sale,
            R.string.heating_cooling, false, HeatingCoolingTypeSale.class,
            SelectorDialogFragment.SelectorStyle.CHECKBOX),

    PROPERTY_FEATURE_SALE(R.id.search_editor_row_property_feature_sale,
            R.string.home_features, false, PropertyFeatureSale.class,
            SelectorDialogFragment.SelectorStyle.CHECKBOX),

    PROPERTY_FEATURE_RENT(R.id.search_editor_row_property_feature_rent,
            R.string.rental_features, false, PropertyFeatureRent.class,
            SelectorDialogFragment.SelectorStyle.CHECKBOX),

    LOT_FEATURE(R.id.search_editor_row_lot_features, R.string.lot_features,
            false, LotFeature.class,
            SelectorDialogFragment.SelectorStyle.CHECKBOX),

    COMMUNITY_FEATURE(R.id.search_editor_row_community_features,
            R.string.community_features, false, CommunityFeature.class,
            SelectorDialogFragment.SelectorStyle.CHECKBOX),

    /**
     * Shares its title with NEW_YORK_AMENITY_FEATURE_RENT but has its own row id and option class,
     * so both lookups can still tell the two apart.
     */
    NEW_YORK_AMENITY_FEATURE_SALE(R.id.search_editor_row_for_sale_new_york_amenities,
            R.string.amenity_for_new_york, false, NewYorkAmenityFeatureSale.class,
            SelectorDialogFragment.SelectorStyle.CHECKBOX),

    NEW_YORK_AMENITY_FEATURE_RENT(R.id.search_editor_row_rental_new_york_amenities,
            R.string.amenity_for_new_york, false, NewYorkAmenityFeatureRent.class,
            SelectorDialogFragment.SelectorStyle.CHECKBOX);

    // Resource ID of the view used to show the selected value
    private int mViewResId;

    // Title for the dialog.
    private int mTitleResId;

    // Description for the dialog box
    private int mDescResId;

    // Indicates whether nothing or everything should be selected when empty.
    private boolean mSelectAllIfEmpty;

    // The associated enum for the dialog options
    private Class<? extends SelectorEnum> mSelectorOptionsEnum;

    // The style for the selector dialog.
    private SelectorDialogFragment.SelectorStyle mSelectorStyle;

    /**
     * Picks the class that decides which min/max fields get written: min's class if min is set,
     * otherwise max's class, and null when both are null.
     */
    private Class<? extends SelectorEnum> getAssociatedEnumClass(SelectorEnum min,
                                                                 SelectorEnum max) {
        Class<? extends SelectorEnum> associatedEnumClass = null;
        // Example: min null and max a LotSize value gives LotSize.class. With both set, the caller
        // has already checked that they share a class, so min's class stands for both.
        if (min == null && max != null) {
            associatedEnumClass = max.getClass();
        } else if (min != null) {
            associatedEnumClass = min.getClass();
        }

        return associatedEnumClass;
    }

    /**
     * Walks the constants in declaration order and returns the first whose option class is the
     * same Class object; gives null when none matches. For HomeSize.class this gives HOME_SIZE,
     * not HOME_SIZE_MIN or HOME_SIZE_MAX.
     */
    public static SearchEditorSelectorConfig getEnumFromSelectorOptionsEnum(
            Class<? extends SelectorEnum> options) {
        SearchEditorSelectorConfig selectorEnum = null;
        for (SearchEditorSelectorConfig config : SearchEditorSelectorConfig
                .values()) {
            if (config.mSelectorOptionsEnum == options) {
                selectorEnum = config;
                break;
            }
        }

        return selectorEnum;
    }

    /**
     * Linear search by row view id. The first constant in declaration order wins, and the result
     * is null for an id that no constant uses.
     */
    public static SearchEditorSelectorConfig getEnumFromViewResId(
            int searchEditorRowId) {
        SearchEditorSelectorConfig selectorEnum = null;
        for (SearchEditorSelectorConfig config : SearchEditorSelectorConfig
                .values()) {
            if (config.mViewResId == searchEditorRowId) {
                selectorEnum = config;
                break;
            }
        }

        return selectorEnum;
    }

    /**
     * Wraps an optional single value in a new list so single-value rows can share the list-based
     * dialog API. A null item gives an empty list, not null.
     */
    private List<? extends SelectorEnum> itemToList(SelectorEnum item) {
        List<SelectorEnum> list = new ArrayList<SelectorEnum>();
        if (item != null) {
            list.add(item);
        }

        return list;
    }

    /**
     * The five-argument form leaves mDescResId at Java's default of 0, which is what getDescResId
     * returns for those constants.
     */
    SearchEditorSelectorConfig(int viewResId, int titleResId,
            boolean selectedIfEmpty,
            Class<? extends SelectorEnum> selectorOptionsEnum,
            SelectorDialogFragment.SelectorStyle selectorStyle) {
        mViewResId = viewResId;
        mTitleResId = titleResId;
        mSelectAllIfEmpty = selectedIfEmpty;
        mSelectorOptionsEnum = selectorOptionsEnum;
        mSelectorStyle = selectorStyle;
    }

    /**
     * Same as the five-argument constructor, plus a description string resource for the dialog.
     */
    SearchEditorSelectorConfig(int viewResId, int titleResId, int descResId,
                               boolean selectedIfEmpty,
                               Class<? extends SelectorEnum> selectorOptionsEnum,
                               SelectorDialogFragment.SelectorStyle selectorStyle) {
        mViewResId = viewResId;
        mTitleResId = titleResId;
        mDescResId = descResId;
        mSelectAllIfEmpty = selectedIfEmpty;
        mSelectorOptionsEnum = selectorOptionsEnum;
        mSelectorStyle = selectorStyle;
    }


    /**
     * Returns 0 for every constant built without a description.
     */
    public int getDescResId() {
        return mDescResId;
    }

    /**
     * Single-value rows get a freshly built list. List rows get the list object stored in
     * selections itself, which may be null, so changing the returned list changes the selections.
     */
    @SuppressWarnings("unchecked")
    public List<SelectorEnum> getSelectedOptions(
            SearchEditorSelections selections) {
        List<? extends SelectorEnum> ret;
        switch (this) {
        // An unset radius gives an empty list here, so the dialog starts with nothing chosen.
        case RADIUS:
            ret = itemToList(selections.radius);
            break;
        case PROPERTY_TYPE_SALE:
            ret = selections.propertyTypeSaleList;
            break;
        case PROPERTY_TYPE_NY_SALE:
            ret = selections.propertyTypeNYSaleList;
            break;
        case PROPERTY_TYPE_RENT:
            ret = selections.propertyTypeRentList;
            break;
        case PROPERTY_TYPE_NY_RENT:
            ret = selections.propertyTypeNYRentList;
            break;
            // Also a single value, handled the same way as RADIUS.
            case DAYS_SINCE_LISTING_ON_MARKET_SALE:
                ret = itemToList(selections.propertyDaysOnMarketFeature);
                break;
        case PARKING_FEATURE_SALE:
            ret = selections.parkingTypeSaleList;
            break;
        case HEATING_COOLING_FEATURE_SALE:
            ret = selections.heatingCoolingTypeSaleList;
            break;
        case PET_POLICY:
            ret = selections.petPolicyList;
            break;
        case LOT_FEATURE:
            ret = selections.lotFeatureList;
            break;
        case COMMUNITY_FEATURE:
            ret = selections.communityFeatureList;
            break;
        case PROPERTY_FEATURE_SALE:
            ret = selections.propertyFeatureSaleList;
            break;
        case PROPERTY_FEATURE_RENT:
            ret = selections.propertyFeatureRentList;
            break;
        case NEW_YORK_AMENITY_FEATURE_SALE:
            ret = selections.newYorkAmenityFeatureSaleList;
            break;
        case NEW_YORK_AMENITY_FEATURE_RENT:
            ret = selections.newYorkAmenityFeatureRentList;
            break;
        // Reached for PROPERTY_STATUS_VIEW_RENT and the size, lot and age range constants; callers
        // get null for these.
        default:
            ret = null;
            break;
        }

        // Unchecked cast from a list of some SelectorEnum subtype. Erasure means nothing is
        // checked at runtime, and the returned list is the same object.
        return (List<SelectorEnum>) ret;
    }

    /**
     * Raw Class return type, so callers get no generic bound on the option enum.
     */
    public Class getSelectorOptionsEnum() {
        return mSelectorOptionsEnum;
    }

    public SelectorDialogFragment.SelectorStyle getSelectorStyle() {
        return mSelectorStyle;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public int getViewResId() {
        return mViewResId;
    }

    /**
     * When true, a dialog opened with no stored values should show all options as chosen, per the
     * field's meaning; only the property type rows set it.
     */
    public boolean isSelectAllIfEmpty() {
        return mSelectAllIfEmpty;
    }

    /**
     * Writes only the arguments that are non-null, so a null side keeps its stored value. For
     * example, min null and max a HomeSize value sets only homeSizeMax and leaves homeSizeMin as
     * it was.
     */
    public void setSearchEditorMinMax(SelectorEnum min,
            SelectorEnum max, SearchEditorSelections selections) {
        // Both null means there is nothing to write, so the method returns without changes.
        if (min != null || max != null) {
            // When both are given they must be of the same class; a mixed pair such as HomeSize
            // and LotSize is ignored as a whole rather than written in part.
            if (min == null || max == null
                    || min.getClass() == max.getClass()) {
                Class<? extends SelectorEnum> associatedEnumClass = getAssociatedEnumClass(
                        min, max);

                // Exact Class comparison chooses the field pair. A class other than HomeSize,
                // LotSize or HomeAge matches no branch and writes nothing.
                if (HomeSize.class == associatedEnumClass) {
                    if (min != null) {
                        selections.homeSizeMin = (HomeSize) min;
                    }
                    if (max != null) {
                        selections.homeSizeMax = (HomeSize) max;
                    }
                } else if (LotSize.class == associatedEnumClass) {
                    if (min != null) {
                        selections.lotSizeMin = (LotSize) min;
                    }
                    if (max != null) {
                        selections.lotSizeMax = (LotSize) max;
                    }
                } else if (HomeAge.class == associatedEnumClass) {
                    if (min != null) {
                        selections.homeAgeMin = (HomeAge) min;
                    }
                    if (max != null) {
                        selections.homeAgeMax = (HomeAge) max;
                    }
                }
            }

        }
    }

    /**
     * Stores the dialog result for this constant's row. Constants without a case, which are the
     * range rows and PROPERTY_STATUS_VIEW_RENT, fall through the switch and change nothing.
     */
    @SuppressWarnings("unchecked")
    public void setSearchEditorSelections(
            List<? extends SelectorEnum> results,
            SearchEditorSelections selections) {

        switch (this) {
            // Cleared first so that a null or empty result removes the old radius instead of
            // keeping it.
            case RADIUS:
                selections.radius = null;
                // Only the first element is used; with results [a, b], radius becomes a and b is
                // dropped.
                if ((results != null) && (results.size() > 0)) {
                    selections.radius = (Radius) results.get(0);
                }
                break;
            case PROPERTY_TYPE_SALE:
                // Stores the caller's list object itself, with no copy and no null check. Because
                // the cast is unchecked, elements of the wrong enum type would only fail later
                // when read as PropertyTypeSale.
                selections.propertyTypeSaleList = (List<PropertyTypeSale>) results;
                break;
            case PROPERTY_TYPE_NY_SALE:
                selections.propertyTypeNYSaleList = (List<PropertyTypeNYSale>) results;
                break;
            case PROPERTY_TYPE_RENT:
                selections.propertyTypeRentList = (List<PropertyTypeRent>) results;
                break;
            case PROPERTY_TYPE_NY_RENT:
                selections.propertyTypeNYRentList = (List<PropertyTypeNYRent>) results;
                break;
            // Same clear-then-take-first rule as RADIUS, for the single days-on-market value.
            case DAYS_SINCE_LISTING_ON_MARKET_SALE:
                selections.propertyDaysOnMarketFeature = null;
                // A null or empty result leaves the field null, which getSelectedOptions turns
                // back into an empty list.
                if ((results != null) && (results.size() > 0)) {
                    selections.propertyDaysOnMarketFeature = (DaysSinceListingOnMarketFeature) results.get(0);
                }
                break;
            case PARKING_FEATURE_SALE:
                selections.parkingTypeSaleList = (List<ParkingTypeSale>) results;
                break;
            case HEATING_COOLING_FEATURE_SALE:
                selections.heatingCoolingTypeSaleList = (List<HeatingCoolingTypeSale>) results;
                break;
            case PET_POLICY:
                selections.petPolicyList = (List<PetPolicy>) results;
                break;
            case LOT_FEATURE:
                selections.lotFeatureList = (List<LotFeature>) results;
                break;
            case COMMUNITY_FEATURE:
                selections.communityFeatureList = (List<CommunityFeature>) results;
                break;
            case PROPERTY_FEATURE_SALE:
                selections.propertyFeatureSaleList = (List<PropertyFeatureSale>) results;
                break;
            case PROPERTY_FEATURE_RENT:
                selections.propertyFeatureRentList = (List<PropertyFeatureRent>) results;
                break;
            case NEW_YORK_AMENITY_FEATURE_SALE:
                selections.newYorkAmenityFeatureSaleList = (List<NewYorkAmenityFeatureSale>) results;
                break;
            case NEW_YORK_AMENITY_FEATURE_RENT:
                selections.newYorkAmenityFeatureRentList = (List<NewYorkAmenityFeatureRent>) results;
                break;
        }
    }
}
