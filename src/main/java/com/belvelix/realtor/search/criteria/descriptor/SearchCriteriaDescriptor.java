/*
 * Turns a rent or buy search form's criteria into one readable summary string. Each public entry
 * point picks one of four fixed, ordered arrays of descriptor instances and passes it to a shared
 * joiner. The joiner asks each descriptor for its text, skips null or empty results, and joins the
 * rest with semicolons. Each descriptor reads a few getters on the criteria, resolves labels
 * through the application's resources or EnumStringer, and returns null when its filter is not
 * set. The set-valued filters share the FeatureSet helper, which joins their labels with commas.
 */
package com.belvelix.realtor.search.criteria.descriptor;

import android.content.Context;
import android.content.res.Resources;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.util.EnumStringer;
import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.BuySearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.criteria.RentSearchCriteria;
import com.belvelix.realtor_core.javalib.model.domain.enums.CommunityFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.DistressedType;
import com.belvelix.realtor_core.javalib.model.domain.enums.HeatingCoolingTypeSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeAge;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.ParkingTypeSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PetPolicy;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyFeatureRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyFeatureSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertySubType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.enums.SeniorCommunityType;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Base type for one segment of a search summary. Instances sit in static arrays and are reused on
 * every call, so subclasses keep no per-call state; the only fields are final or fixed at
 * construction.
 */
public abstract class SearchCriteriaDescriptor {

    /**
     * Returns this descriptor's text for the criteria, or null or an empty string when its filter
     * is not set. A null or empty result makes the joiner leave the segment out. Many subclasses
     * cast the argument to BuySearchCriteria or RentSearchCriteria, so each array is meant for one
     * criteria type only.
     */
    public abstract String get(FormSearchCriteria crit);

    /**
     * Full rental summary, prefixed with the localized rentals label. Because the prefix makes the
     * builder non-null from the start, the first descriptor text is preceded by "; ".
     */
    public static String getDescription(RentSearchCriteria crit) {
        return _getDescription(crit, gRentalDescriptorsInOrder, MainApplication.getInstance()
                .getString(R.string.rentals));
    }

    /**
     * Rental summary without a prefix, built with the short price format. It returns null when no
     * descriptor yields text.
     */
    public static String getShortDescription(RentSearchCriteria crit) {
        return _getDescription(crit, gRentalShortDescriptorsInOrder, null);
    }

    /**
     * Sale summary without a prefix; every descriptor in the sale arrays may cast to
     * BuySearchCriteria.
     */
    public static String getShortDescription(BuySearchCriteria crit) {
        return _getDescription(crit, gSaleShortDescriptorsInOrder, null);
    }

    /**
     * The full sale summary also passes no prefix, so it differs from the short sale summary only
     * through the array it uses.
     */
    public static String getDescription(BuySearchCriteria crit) {
        return _getDescription(crit, gSaleDescriptorsInOrder, null);
    }

    /**
     * The builder is created lazily, so the separator goes only between segments. With no prefix
     * and texts "A", null and "B", the result is "A; B". With prefix P and the same texts, it is
     * "P; A; B". With no prefix and no texts, the result is null.
     */
    private static String _getDescription(FormSearchCriteria crit, SearchCriteriaDescriptor[] descriptors, String prefix) {
        StringBuilder sb = null;
        if (prefix != null) {
            sb = new StringBuilder(prefix);
        }
        for (SearchCriteriaDescriptor d : descriptors) {
            // Each descriptor runs in its own try block. A failing one, for example a
            // ClassCastException from the wrong criteria type, is reported to the non-fatal error
            // handler and only its segment is dropped.
            try {
                String txt = d.get(crit);
                // Strings.isEmpty filters both the null and the empty results that descriptors use
                // to mean "not set".
                if (!Strings.isEmpty(txt)) {
                    if (sb == null) {
                        sb = new StringBuilder();
                    } else {
                        sb.append("; ");
                    }
                    sb.append(txt);
                }
            } catch (Exception e) {
                FirebaseNonFatalErrorHandler.onError.call(e);
            }
        }
        // Null rather than an empty string is returned when nothing was appended and no prefix was
        // given.
        String result = null;
        if (sb != null) {
            result = sb.toString();
        }
        return result;
    }

    /**
     * The array order is the segment order in the output. These arrays are built during static
     * initialization and call MainApplication.getInstance() then, so loading the class needs that
     * call to already return the context the descriptors keep.
     */
    private static SearchCriteriaDescriptor[] gRentalDescriptorsInOrder = {
            new PriceRangeDescriptor(),
            new BedsDescriptor(),
            new BathsDescriptor(),
            new ListingSquareFeetDescriptor(MainApplication.getInstance()),
            new PropertyTypesDescriptor(MainApplication.getInstance()),
            new PropertyFeatureRentDescriptor(),
            new PetPoliciesDescriptor(),
            new DaysOnMarketDescriptor(),
            new CommuteSearchDescriptor(),
    };

    /**
     * This array matches the full rental array except that PriceRangeDescriptor is created through
     * the boolean constructor.
     */
    private static SearchCriteriaDescriptor[] gRentalShortDescriptorsInOrder = {
            new PriceRangeDescriptor(true),
            new BedsDescriptor(),
            new BathsDescriptor(),
            new ListingSquareFeetDescriptor(MainApplication.getInstance()),
            new PropertyTypesDescriptor(MainApplication.getInstance()),
            new PropertyFeatureRentDescriptor(),
            new PetPoliciesDescriptor(),
            new DaysOnMarketDescriptor(),
            new CommuteSearchDescriptor(),
    };

    /**
     * Sale arrays add buy-only descriptors such as SoldHomes, Hoa, HomeAge and LotSize, which cast
     * to BuySearchCriteria. Passing a rental criteria here would make those segments fail and be
     * dropped by the joiner.
     */
    private static SearchCriteriaDescriptor[] gSaleShortDescriptorsInOrder = {
            new SoldHomesDescriptor(),
            new PriceRangeDescriptor(true),
            new BedsDescriptor(),
            new BathsDescriptor(),
            new HoaDescriptor(),
            new ListingSquareFeetDescriptor(MainApplication.getInstance()),
            new HomeAgeDescriptor(),
            new LotSizeDescriptor(),
            new OpenHouseDescriptor(),
            new ThreeDToursDescriptor(),
            new VirtualTourDescriptor(),
            new PriceReducedDescriptor(),
            new ForeclosureDescriptor(),
            new SeniorCommunityDescriptor(),
            new NewHomesDescriptor(),
            new PropertyTypesDescriptor(MainApplication.getInstance()),
            new ParkingTypeSaleDescriptor(),
            new HeatingCoolingTypeSaleDescriptor(),
            new PropertyFeatureSaleDescriptor(),
            new LotFeaturesDescriptor(),
            new CommunityFeaturesDescriptor(),
            new DaysOnMarketDescriptor(),
            new CommuteSearchDescriptor()
    };

    /**
     * This list has the same descriptors, in the same order, as the short sale array; only the
     * PriceRangeDescriptor constructor differs.
     */
    private static SearchCriteriaDescriptor[] gSaleDescriptorsInOrder = {
            new SoldHomesDescriptor(),
            new PriceRangeDescriptor(),
            new BedsDescriptor(),
            new BathsDescriptor(),
            new HoaDescriptor(),
            new ListingSquareFeetDescriptor(MainApplication.getInstance()),
            new HomeAgeDescriptor(),
            new LotSizeDescriptor(),
            new OpenHouseDescriptor(),
            new ThreeDToursDescriptor(),
            new VirtualTourDescriptor(),
            new PriceReducedDescriptor(),
            new ForeclosureDescriptor(),
            new SeniorCommunityDescriptor(),
            new NewHomesDescriptor(),
            new PropertyTypesDescriptor(MainApplication.getInstance()),
            new ParkingTypeSaleDescriptor(),
            new HeatingCoolingTypeSaleDescriptor(),
            new PropertyFeatureSaleDescriptor(),
            new LotFeaturesDescriptor(),
            new CommunityFeaturesDescriptor(),
            new DaysOnMarketDescriptor(),
            new CommuteSearchDescriptor()
    };

    /**
     * The min price must be positive to count as set. An infinite max means no upper bound.
     */
    private static class PriceRangeDescriptor extends SearchCriteriaDescriptor {
        PriceRangeDescriptor() {}
        /**
         * This is the only way to change the formatting flag from its initial value.
         */
        PriceRangeDescriptor(boolean isShortDescriptor) {
            this.shortDescriptors = isShortDescriptor;
        }
        /**
         * The field initializer runs before either constructor body. The no-arg constructor
         * therefore leaves this true, and the boolean constructor overwrites it.
         */
        boolean shortDescriptors = true;

        /**
         * Example: min 0 with max 500000 finite gives up_to_max_price. Min 200000 with an infinite
         * max gives above_min_price. Min 200000 with max 500000 gives min_to_max_price. Min 0 with
         * an infinite max, or a negative min, returns null.
         */
        @Override
        public String get(FormSearchCriteria crit) {
            int minPrice = crit.getMinPrice();
            int maxPrice = crit.getMaxPrice();

            if (minPrice == 0 && !crit.isInfiniteMaxPrice() ) {
                return MainApplication.getInstance().getString(R.string.up_to_max_price,
                        shortDescriptors ? ListingFormatters.formatPriceShort(maxPrice)
                                : ListingFormatters.formatPrice(maxPrice));
            } else if (minPrice > 0 && crit.isInfiniteMaxPrice()) {
                return MainApplication.getInstance().getString(R.string.above_min_price,

                        shortDescriptors ? ListingFormatters.formatPriceShort(minPrice)
                        : ListingFormatters.formatPrice(minPrice));
            } else if (minPrice > 0 && !crit.isInfiniteMaxPrice()){
                return MainApplication.getInstance().getString(R.string.min_to_max_price,
                        shortDescriptors ? ListingFormatters.formatPriceShort(minPrice)
                        : ListingFormatters.formatPrice(minPrice),
                        shortDescriptors ? ListingFormatters.formatPriceShort(maxPrice)
                        : ListingFormatters.formatPrice(maxPrice));
            }
            return null;
        }
    }

    /**
     * A negative max means no upper limit on beds. A minimum of 0 with a maximum of 0 is treated
     * as a studio search.
     */
    private static class BedsDescriptor extends SearchCriteriaDescriptor {
        @Override
        public String get(FormSearchCriteria crit) {
            int minBeds = crit.getMinBeds();
            int maxBeds = crit.getMaxBeds();
            if (minBeds == 0 && maxBeds == 0) {
                return MainApplication.getInstance().getResources().getString(R.string.studio);
            }
            if (minBeds >= 0 && maxBeds < 0) {
                if (minBeds == 0) {
                    return MainApplication.getInstance().getResources().getString(R.string.number_beds_min_plus,
                        MainApplication.getInstance().getResources().getString(R.string.studio));
                }
                return MainApplication.getInstance().getResources().getString(R.string.number_beds_min_plus, String.valueOf(minBeds));
            } else if (minBeds <= 0 && maxBeds > 0) {
                return MainApplication.getInstance().getResources().getQuantityString(R.plurals.number_beds_max_only, maxBeds, maxBeds);
            } else if (minBeds > 0 && maxBeds > 0) {
                if (minBeds == maxBeds) {
                    return MainApplication.getInstance().getResources().getQuantityString(R.plurals.number_beds_min_only, minBeds, minBeds);
                }
                return MainApplication.getInstance().getResources().getString(R.string.number_beds_ranged, minBeds, maxBeds);
            }
            return null;
        }
    }

    private static class BathsDescriptor extends SearchCriteriaDescriptor {
        @Override
        public String get(FormSearchCriteria crit) {
            Resources res = MainApplication.getInstance().getResources();
            // The int cast truncates toward zero, so a bound below 1, such as 0.5, counts as no
            // selection in the checks below.
            int minFullBaths = (int)crit.getMinBaths();
            int minFractionalBaths = getFractionalBathStringId(crit.getMinBaths() - minFullBaths);
            int maxFullBaths = (int)crit.getMaxBaths();
            int maxFractionalBaths = getFractionalBathStringId(crit.getMaxBaths() - maxFullBaths);

            // A min with no max uses the min_only plural, with the whole count as the plural
            // quantity and the fraction label as a second argument.
            if (minFullBaths > 0 && maxFullBaths == 0) {
                return res.getQuantityString(R.plurals.number_baths_min_only, minFullBaths, minFullBaths, res.getString(minFractionalBaths));
            }

            // only a maximum is set
            if (minFullBaths == 0 && maxFullBaths > 0) {
                return res.getQuantityString(R.plurals.number_baths_max_only, maxFullBaths, maxFullBaths, res.getString(maxFractionalBaths));
            }

            // When both bounds are set, both whole counts and both fraction labels go into
            // number_baths_ranged, in the order min, min fraction, max, max fraction.
            if (minFullBaths > 0 && maxFullBaths > 0) {
                return MainApplication.getInstance().getResources().getString(R.string.number_baths_ranged, minFullBaths,
                        res.getString(minFractionalBaths), maxFullBaths, res.getString(maxFractionalBaths));
            }
            return null;
        }

        /**
         * Buckets the fractional part downward into quarter labels: 0.75 and above give three
         * quarters, 0.5 and above give one half, and 0.25 and above give one quarter. Below 0.25
         * it returns the empty string id, so 3.1 shows as just 3.
         */
        private static int getFractionalBathStringId(float fractionalBaths) {
            if (fractionalBaths >= .75) {
                return R.string.fraction_three_quarters;
            }
            if (fractionalBaths >= .5) {
                return R.string.fraction_one_half;
            }
            if (fractionalBaths >= .25) {
                return R.string.fraction_one_quarter;
            }
            return R.string.empty;
        }
    }

    private static class ListingSquareFeetDescriptor extends SearchCriteriaDescriptor
            implements MinMaxDescriptor<FormSearchCriteria> {
        /**
         * This context is used only for ListingFormatters.formatSquareFeet; the joining strings
         * come from MainApplication.
         */
        final Context ctx;

        ListingSquareFeetDescriptor(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public String get(FormSearchCriteria crit) {
            int minSqFt = crit.getListingSquareFeetMin();
            int maxSqFt = crit.getListingSquareFeetMax();
            final Context c = MainApplication.getInstance();
            if (hasMinSelection(crit) && !hasMaxSelection(crit)) {
                return ListingFormatters.formatSquareFeet(ctx, minSqFt, false) + c.getString(R.string.space_to_any);
            } else if (!hasMinSelection(crit) && hasMaxSelection(crit)) {
                return c.getString(R.string.zero_sqft_space) + ListingFormatters.formatSquareFeet(ctx, maxSqFt, false);
            } else if (hasBothSelection(crit)) {
                return ListingFormatters.formatSquareFeet(ctx, minSqFt, false)
                        + c.getString(R.string.space_to_space)
                        + ListingFormatters.formatSquareFeet(ctx, maxSqFt, false);
            }
            return null;
        }

        @Override
        public boolean hasMaxSelection(FormSearchCriteria crit) {
            return crit.getListingSquareFeetMax() > 0;
        }

        @Override
        public boolean hasMinSelection(FormSearchCriteria crit) {
            return crit.getListingSquareFeetMin() > 0;
        }

        @Override
        public boolean hasBothSelection(FormSearchCriteria crit) {
            return hasMinSelection(crit) && hasMaxSelection(crit);
        }
    }

    private static class PropertyTypesDescriptor extends SearchCriteriaDescriptor {
        /**
         * This context is passed to EnumStringer to turn type and subtype enums into labels.
         */
        final Context ctx;

        PropertyTypesDescriptor(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public String get(FormSearchCriteria crit) {
            List<PropertyType> propertyTypes = crit.getPropertyTypes();
            List<PropertySubType> propertySubTypes = crit.getPropertySubTypes();
            List<String> arr = new ArrayList<>();

            // nothing is shown when no types or all types are selected
            if (propertyTypes == null || propertyTypes.size() == 0
                    || propertyTypes.size() == PropertyType.propertyTypeValues.length) {
                return null;
            }

            // This reads as true whenever any subtype is selected. It is what decides whether the
            // condo type is dropped from the list.
            boolean subTypesOtherThanCondoExp = propertySubTypes.size() > 0;
            for (PropertyType pt : propertyTypes) {
                // condo is left out when sub-types are selected; they are listed below
                if (subTypesOtherThanCondoExp && pt == PropertyType.condo) {
                    continue;
                }

                String typeNm = EnumStringer.getString(pt, ctx);
                // Checking for the label before adding keeps each label once. List.contains is
                // linear, which is fine for the small enum lists this handles.
                if (!arr.contains(typeNm)) {
                    arr.add(typeNm);
                }
            }
            for (PropertySubType pst: propertySubTypes) {
                String subTypeNm = EnumStringer.getString(pst, ctx);
                if (!arr.contains(subTypeNm)) {
                    arr.add(subTypeNm);
                }
            }
            return Strings.toCommaSeparatedList(arr);
        }
    }

    private static class NewHomesDescriptor extends SearchCriteriaDescriptor {

        @Override
        public String get(FormSearchCriteria c) {
            BuySearchCriteria crit = (BuySearchCriteria)c;
            if (crit.isNewConstruction()) {
                return MainApplication.getInstance().getString(R.string.new_homes);
            }
            return null;
        }
    }

    private static class SoldHomesDescriptor extends SearchCriteriaDescriptor {
        @Override
        public String get(FormSearchCriteria c) {
            BuySearchCriteria crit = (BuySearchCriteria)c;
            if (crit.isSoldSearch()) {
                return MainApplication.getInstance().getString(R.string.sold_homes);
            }

            return null;
        }
    }

    /**
     * Home age bounds are enums. A null bound or HomeAge.any means that side is open.
     */
    private static class HomeAgeDescriptor extends SearchCriteriaDescriptor
            implements MinMaxDescriptor<BuySearchCriteria> {
        @Override
        public String get(FormSearchCriteria c) {
            final BuySearchCriteria crit = (BuySearchCriteria)c;
            HomeAge homeAgeMin = crit.getHomeAgeMin();
            HomeAge homeAgeMax = crit.getHomeAgeMax();

            final Context c2 = MainApplication.getInstance();
            if (hasMinSelection(crit) && !hasMaxSelection(crit)) {
                return EnumStringer.getString(homeAgeMin, c2) + c2.getString(R.string.space_to_any);
            } else if (!hasMinSelection(crit) && hasMaxSelection(crit)) {
                return c2.getString(R.string.zero_years_space) + EnumStringer.getString(homeAgeMax, c2);
            } else if (hasBothSelection(crit)) {
                return EnumStringer.getString(homeAgeMin, c2)
                        + c2.getString(R.string.space_to_space)
                        + EnumStringer.getString(homeAgeMax, c2);
            }
            return null;
        }

        @Override
        public boolean hasMaxSelection(BuySearchCriteria crit) {
            return crit.getHomeAgeMax() != null
                    && crit.getHomeAgeMax() != HomeAge.any;
        }

        @Override
        public boolean hasMinSelection(BuySearchCriteria crit) {
            return crit.getHomeAgeMin() != null
                    && crit.getHomeAgeMin() != HomeAge.any;
        }

        @Override
        public boolean hasBothSelection(BuySearchCriteria crit) {
            return hasMinSelection(crit) && hasMaxSelection(crit);
        }
    }

    /**
     * Lot size bounds follow the same open-bound rule as home age, using LotSize.Any. The max-only
     * text is prefixed with the zero_sqft_space string.
     */
    private static class LotSizeDescriptor extends SearchCriteriaDescriptor
            implements MinMaxDescriptor<BuySearchCriteria> {
        @Override
        public String get(FormSearchCriteria c) {
            final BuySearchCriteria crit = (BuySearchCriteria)c;
            LotSize min = crit.getLotSizeMin();
            LotSize max = crit.getLotSizeMax();

            final Context c2 = MainApplication.getInstance();
            if (hasMinSelection(crit) && !hasMaxSelection(crit)) {
                return EnumStringer.getString(min, c2) + c2.getString(R.string.space_to_any);
            } else if (!hasMinSelection(crit) && hasMaxSelection(crit)) {
                return c2.getString(R.string.zero_sqft_space) + EnumStringer.getString(max, c2);
            } else if (hasBothSelection(crit)) {
                return EnumStringer.getString(min, c2)
                        + c2.getString(R.string.space_to_space)
                        + EnumStringer.getString(max, c2);
            }
            return null;
        }

        @Override
        public boolean hasMaxSelection(BuySearchCriteria crit) {
            return crit.getLotSizeMax() != null 
                    && crit.getLotSizeMax() != LotSize.Any;
        }

        @Override
        public boolean hasMinSelection(BuySearchCriteria crit) {
            return crit.getLotSizeMin() != null
                    && crit.getLotSizeMin() != LotSize.Any;
        }

        @Override
        public boolean hasBothSelection(BuySearchCriteria crit) {
            return hasMinSelection(crit) && hasMaxSelection(crit);
        }
    }

    /**
     * Returns the open houses label only when the open house flag is set.
     */
    private static class OpenHouseDescriptor extends SearchCriteriaDescriptor {

        @Override
        public String get(FormSearchCriteria c) {
            BuySearchCriteria crit = (BuySearchCriteria)c;
            if (crit.isOpenHouseSearch()) {
                return MainApplication.getInstance().getString(R.string.open_houses);
            }
            return null;
        }

    }

    private static class ForeclosureDescriptor extends SearchCriteriaDescriptor {

        @Override
        public String get(FormSearchCriteria c) {
            final BuySearchCriteria crit = (BuySearchCriteria)c;
            Set<DistressedType> distressedTypes = crit.getDistressedTypes();
            for (DistressedType dt : distressedTypes) {
                if (dt == DistressedType.foreclosure) {
                    return MainApplication.getInstance().getString(R.string.foreclosure_only);
                }
                if (dt == DistressedType.hide_foreclosure) {
                    return MainApplication.getInstance().getString(R.string.hide_foreclosure);
                }
            }
            return null;
        }

    }

    /**
     * Returns the price reduced label only when the price reduced flag is set.
     */
    private static class PriceReducedDescriptor extends SearchCriteriaDescriptor {

        @Override
        public String get(FormSearchCriteria c) {
            final BuySearchCriteria crit = (BuySearchCriteria)c;
            boolean isPriceReduced = crit.isPriceReducedSearch();
            if (isPriceReduced) {
                return MainApplication.getInstance().getString(R.string.price_reduced);
            }
            return null;
        }

    }

    private static class SeniorCommunityDescriptor extends SearchCriteriaDescriptor {

        @Override
        public String get(FormSearchCriteria c) {
            final BuySearchCriteria crit = (BuySearchCriteria)c;
            Set<SeniorCommunityType> seniorCommunityTypes = crit.getSeniorCommunityTypes();
            if (seniorCommunityTypes != null) {
                for (SeniorCommunityType sct : seniorCommunityTypes) {
                    if (sct == SeniorCommunityType.senior_community) {
                        return MainApplication.getInstance().getString(R.string.senior_community);
                    }
                    if (sct == SeniorCommunityType.hide_senior_community) {
                        return MainApplication.getInstance().getString(R.string.hide_senior_community);
                    }
                }

            }
            return null;
        }

    }

    /**
     * Returns the 3D tours label only when the 3D tours flag is set.
     */
    private static class ThreeDToursDescriptor extends SearchCriteriaDescriptor {

        @Override
        public String get(FormSearchCriteria c) {
            final BuySearchCriteria crit = (BuySearchCriteria)c;
            boolean is3DToursSearch = crit.isThreeDToursSearch();
            if (is3DToursSearch) {
                return MainApplication.getInstance().getString(R.string.tours_3D);
            }
            return null;
        }
    }

    private static class VirtualTourDescriptor extends SearchCriteriaDescriptor {
        @Override
        public String get(FormSearchCriteria c) {
            final BuySearchCriteria crit = (BuySearchCriteria)c;
            boolean tour = crit.isTourSearch();
            if (tour || crit.isVirtualToursSearch()) {
                return MainApplication.getInstance().getString(R.string.virtual_tours);
            }
            return null;
        }
    }

    private static class ParkingTypeSaleDescriptor extends SearchCriteriaDescriptor {
        @Override
        public String get(FormSearchCriteria c) {
            final BuySearchCriteria crit = (BuySearchCriteria)c;
            return new FeatureSet<ParkingTypeSale>() {
                @Override
                String getLabel(ParkingTypeSale t) {
                    return EnumStringer.getString(t, MainApplication.getInstance());
                }
            }.get(crit.getParkingTypeSale());
        }
    }

    private static class HeatingCoolingTypeSaleDescriptor extends SearchCriteriaDescriptor {
        @Override
        public String get(FormSearchCriteria c) {
            final BuySearchCriteria crit = (BuySearchCriteria)c;
            return new FeatureSet<HeatingCoolingTypeSale>() {
                @Override
                String getLabel(HeatingCoolingTypeSale t) {
                    return EnumStringer.getString(t, MainApplication.getInstance());
                }
            }.get(crit.getHeatingCoolingTypeSale());
        }
    }

    private static class PropertyFeatureSaleDescriptor extends SearchCriteriaDescriptor {
        @Override
        public String get(FormSearchCriteria c) {
            final BuySearchCriteria crit = (BuySearchCriteria)c;
            return new FeatureSet<PropertyFeatureSale>() {
                @Override
                String getLabel(PropertyFeatureSale t) {
                    return EnumStringer.getString(t, MainApplication.getInstance());
                }
            }.get(crit.getPropertyFeatureSale());
        }
    }

    private static class LotFeaturesDescriptor extends SearchCriteriaDescriptor {
        @Override
        public String get(FormSearchCriteria c) {
            final BuySearchCriteria crit = (BuySearchCriteria)c;
            return new FeatureSet<LotFeature>() {
                @Override
                String getLabel(LotFeature t) {
                    return EnumStringer.getString(t, MainApplication.getInstance());
                }
            }.get(crit.getLotFeatures());
        }
    }

    private static class CommunityFeaturesDescriptor extends SearchCriteriaDescriptor {
        @Override
        public String get(FormSearchCriteria c) {
            final BuySearchCriteria crit = (BuySearchCriteria)c;
            return new FeatureSet<CommunityFeature>() {
                @Override
                String getLabel(CommunityFeature t) {
                    return EnumStringer.getString(t, MainApplication.getInstance());
                }
            }.get(crit.getCommunityFeatures());
        }
    }

    private static class PetPoliciesDescriptor extends SearchCriteriaDescriptor {
        /**
         * This descriptor and the next cast to RentSearchCriteria, so they appear only in the
         * rental arrays.
         */
        @Override
        public String get(FormSearchCriteria c) {
            final RentSearchCriteria crit = (RentSearchCriteria)c;
            return new FeatureSet<PetPolicy>() {
                @Override
                String getLabel(PetPolicy t) {
                    return EnumStringer.getString(t, MainApplication.getInstance());
                }
            }.get(crit.getPetPolicies());
        }
    }

    private static class PropertyFeatureRentDescriptor extends SearchCriteriaDescriptor {
        @Override
        public String get(FormSearchCriteria c) {
            final RentSearchCriteria crit = (RentSearchCriteria)c;
            return new FeatureSet<PropertyFeatureRent>() {
                @Override
                String getLabel(PropertyFeatureRent t) {
                    return EnumStringer.getString(t, MainApplication.getInstance());
                }
            }.get(crit.getPropertyFeatureRent());
        }
    }

    /**
     * HOA text is chosen in fixed precedence: the max fee first, then noHoaFee being true, then
     * the optional fee. Fees are truncated to whole units, e.g. 250.9 shows as 250.
     */
    private static class HoaDescriptor extends SearchCriteriaDescriptor {
        @Override
        public String get(FormSearchCriteria c) {
            // noHoaFee is a boxed Boolean and is null-checked before it is unboxed in the
            // condition. hoaMaxFee and hoaFeeOptional may each be null, meaning not set.
            Resources res = MainApplication.getInstance().getResources();
            Double hoaMaxFee = c.getHoaMaxFee();
            Double hoaFeeOptional = c.getHoaFeeOptional();
            Boolean noHoaFee = c.getNoHoaFee();

            final String maxHoaFee = res.getString(R.string.max_hoa_descriptor);
            if (hoaMaxFee != null) {
                return maxHoaFee + hoaMaxFee.intValue() + res.getString(R.string.per_month);
            } else if (noHoaFee != null && noHoaFee) {
                return res.getString(R.string.no_hoa);
            } else if (hoaFeeOptional != null) {
                // The optional fee is shown with the same max_hoa_descriptor prefix and per_month
                // suffix as the max fee.
                return maxHoaFee + hoaFeeOptional.intValue() + res.getString(R.string.per_month);
            }
            return null;
        }
    }

    private static class DaysOnMarketDescriptor extends SearchCriteriaDescriptor {
        @Override
        public String get(FormSearchCriteria c) {
            if (c.getDaysOnMarket() == BuySearchCriteria.DEFAULT_DAYS_SINCE_LISTING_CHANGED.getDays()) {
                return null;
            }
            Resources res = MainApplication.getInstance().getResources();
            return res.getQuantityString(R.plurals.ldp_days_on_market, c.getDaysOnMarket(), c.getDaysOnMarket());
        }
    }

    private static class CommuteSearchDescriptor extends SearchCriteriaDescriptor {
        @Override
        public String get(FormSearchCriteria c) {
            LocationSearchCriteria criteria = c.getLocationCriteria();
            if (criteria != null && criteria.getSearchMethod() == SearchMethod.COMMUTE) {
                boolean commutePlaceIsEmpty = criteria.getCommutePlace() == null;
                if (commutePlaceIsEmpty) {
                    return null;
                }
                boolean withTraffic = criteria.isCommuteWithTraffic();
                return "Within " + criteria.getCommuteTravelTime() + " mins drive " + (withTraffic ? "with traffic " : "without traffic");
            }
            return null;
        }
    }

    /**
     * Template for set-valued filters. Subclasses supply the label for one element, and get joins
     * the labels with ", " in the set's iteration order.
     */
    private static abstract class FeatureSet<T> {
        abstract String getLabel(T t);

        /**
         * Both a null set and an empty set return null, because the builder is created only when
         * the first element is met. A single element yields just its label, with no separator.
         */
        String get(Set<T> specs) {
            if (specs == null) {
                return null;
            }
            StringBuilder sb = null;
            for (T f : specs) {
                if (sb == null) {
                    sb = new StringBuilder();
                } else {
                    sb.append(", ");
                }
                sb.append(getLabel(f));
            }
            String result = null;
            if (sb != null) {
                result = sb.toString();
            }
            return result;
        }
    }
}
