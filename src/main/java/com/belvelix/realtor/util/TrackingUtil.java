/*
 * Builds analytics data for search filters and listing sharing. searchCriteriaTrackingFormatter
 * turns search criteria into one "key:value;key:value" string. It first runs the form-level
 * formatter, then the buy or the rent formatter, all appending to one shared StringBuilder, and
 * finally trims the last semicolon. The share helpers assemble AnalyticEventBuilder events from a
 * listing, its search results and the chosen share target. One of them sends the event at once,
 * while the other returns the builder for the caller to extend and send. The class keeps no state,
 * and the constants are the keys and tokens written into the filter string.
 */
package com.belvelix.realtor.util;

import android.content.ComponentName;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.BuySearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.RentSearchCriteria;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor_core.javalib.model.domain.enums.CommunityFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.DistressedType;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.NewYorkAmenityFeatureRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.NewYorkAmenityFeatureSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PetPolicy;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyFeatureRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyFeatureSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.enums.SeniorCommunityType;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.mapitracking.enums.Source;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;

public class TrackingUtil {
    /**
     * Keys and fixed tokens for the filter-tracking string. Some, such as the senior-community and
     * 3D-tour ones, already contain a colon and are written as values inside the property_status
     * list rather than as keys.
     */
    private static final String PROPERTY_DAYS_ON_MARKET = "property_days_on_market";
    private static final String BEDS_MAX = "beds_max";
    private static final String BEDS_MIN = "beds_min";
    private static final String BATHS_MAX = "baths_max";
    private static final String BATHS_MIN = "baths_min";
    private static final String PRICE_MIN = "price_min";
    private static final String PRICE_MAX = "price_max";
    private static final String PROPERTY_STATUS = "property_status";
    private static final String LOT_SIZE_MIN = "lot_size_min";
    private static final String LOT_SIZE_MAX = "lot_size_max";
    private static final String HOME_AGE_MAX = "home_age_max";
    private static final String HOME_AGE_MIN = "home_age_min";
    private static final String PROPERTY_TYPE = "property_type";
    private static final String HOME_SIZE_MIN = "home_size_min";
    private static final String HOME_SIZE_MAX = "home_size_max";
    private static final String PROPERTY_FEATURES = "property_features";
    private static final String LOT_FEATURES = "lot_features";
    private static final String COMMUNITY_FEATURES = "community_features";
    private static final String FORECLOSURES = "foreclosures";
    private static final String HIDE_FORECLOSURES = "hide_foreclosures";
    private static final String HIDE_SENIOR_COMMUNITY = "55p:hide";
    private static final String NEW_CONSTRUCTION = "new_construction";
    private static final String PRICE_REDUCED = "price_reduced";
    private static final String OPEN_HOUSE = "open_house";
    private static final String SHOW_LISTINGS_3D_VR_TOUR = "show_listings:3d_vr_tour";
    private static final String PET = "pet";
    private static final String SENIOR_COMMUNITY = "show_listings:55";
    private static final String DOWN_PAYMENT = "down_payment";
    private static final String MONTHLY_PAYMENT = "monthly_mortgage";
    private static final String AMENITIES = "amenities";
    private static final String HIDE_PENDING_LISTINGS = "hide_pending_contingent_listings";
    private static final String NO_HOA = "no_hoa";
    private static final String HOA_NOT_KNOWN_ON = "hoa_not_known:on";
    private static final String HOA_NOT_KNOWN_OFF = "hoa_not_known:off";
    private static final String MAX_HOA = "max_hoa";
    private static final String HOA_FILTER = "hoa_filter";
    private static final String NEW_YORK_EXPERIENCE = "nyc";

    /**
     * Private so the class is used only through its static methods.
     */
    private TrackingUtil() {
    }

    /**
     * Appends buy-only filters to the shared builder and returns that same builder, whose return
     * value the caller ignores. The cast throws ClassCastException for any other criteria type, so
     * it is reached only after the instanceof check in searchCriteriaTrackingFormatter. Entries
     * are written in a fixed order, each as key:value followed by ';'.
     */
    private static StringBuilder buySearchCriteriaFormatter(StringBuilder sb, AbstractSearchCriteria criteria) {

        BuySearchCriteria buySearchCriteria = (BuySearchCriteria) criteria;

        // Written only when the flag is set, so the value is always true, giving
        // hide_pending_contingent_listings:true;.
        if (buySearchCriteria.isPendingContingentListingsExcluded()) {
            sb.append(HIDE_PENDING_LISTINGS)
                    .append(":")
                    .append(buySearchCriteria.isPendingContingentListingsExcluded())
                    .append(";");
        }

        // A lot size or home age of zero or below counts as unset and is left out. Min and max
        // bounds are checked separately, so either may appear alone.
        if (buySearchCriteria.getLotSizeMin().getLotSize() > 0) {
            sb.append(LOT_SIZE_MIN)
                    .append(":")
                    .append(buySearchCriteria.getLotSizeMin().getLotSize())
                    .append(";");
        }

        if (buySearchCriteria.getLotSizeMax().getLotSize() > 0) {
            sb.append(LOT_SIZE_MAX)
                    .append(":")
                    .append(buySearchCriteria.getLotSizeMax().getLotSize())
                    .append(";");
        }

        if (buySearchCriteria.getHomeAgeMin().getYear() > 0) {
            sb.append(HOME_AGE_MIN)
                    .append(":")
                    .append(buySearchCriteria.getHomeAgeMin().getYear())
                    .append(";");
        }

        if (buySearchCriteria.getHomeAgeMax().getYear() > 0) {
            sb.append(HOME_AGE_MAX)
                    .append(":")
                    .append(buySearchCriteria.getHomeAgeMax().getYear())
                    .append(";");
        }

        // The guard repeats every inner check, so the property_status key is written only when at
        // least one status token will follow it. The senior-community list is null-checked before
        // contains is called.
        if (buySearchCriteria.isNewConstruction()
                || buySearchCriteria.isOpenHouseSearch()
                || buySearchCriteria.isPriceReducedSearch()
                || buySearchCriteria.isThreeDToursSearch()
                || buySearchCriteria.isTourSearch()
                || buySearchCriteria.getDistressedTypes().contains(DistressedType.foreclosure)
                || buySearchCriteria.getDistressedTypes().contains(DistressedType.hide_foreclosure)
                || (buySearchCriteria.getSeniorCommunityTypes() != null && !buySearchCriteria.getSeniorCommunityTypes().isEmpty() && buySearchCriteria.getSeniorCommunityTypes().contains(SeniorCommunityType.senior_community))
                || (buySearchCriteria.getSeniorCommunityTypes() != null && !buySearchCriteria.getSeniorCommunityTypes().isEmpty() && buySearchCriteria.getSeniorCommunityTypes().contains(SeniorCommunityType.hide_senior_community))
        ) {

            sb.append(PROPERTY_STATUS).append(":");

            if (buySearchCriteria.isNewConstruction()) {
                sb.append(NEW_CONSTRUCTION).append(",");
            }

            if (buySearchCriteria.isOpenHouseSearch()) {
                sb.append(OPEN_HOUSE).append(",");
            }

            if (buySearchCriteria.isPriceReducedSearch()) {
                sb.append(PRICE_REDUCED).append(",");
            }

            // A plain tour search and a 3D tour search map to the same token, which is written
            // once even if both are set.
            if (buySearchCriteria.isTourSearch() || buySearchCriteria.isThreeDToursSearch()) {
                sb.append(SHOW_LISTINGS_3D_VR_TOUR).append(",");
            }

            if (buySearchCriteria.getDistressedTypes().contains(DistressedType.foreclosure)) {
                sb.append(FORECLOSURES).append(",");
            }

            if (buySearchCriteria.getDistressedTypes().contains(DistressedType.hide_foreclosure)) {
                sb.append(HIDE_FORECLOSURES).append(",");
            }

            if (buySearchCriteria.getSeniorCommunityTypes() != null &&
                    !buySearchCriteria.getSeniorCommunityTypes().isEmpty() &&
                    buySearchCriteria.getSeniorCommunityTypes().contains(SeniorCommunityType.senior_community)) {
                sb.append(SENIOR_COMMUNITY).append(",");
            }

            if (buySearchCriteria.getSeniorCommunityTypes() != null &&
                    !buySearchCriteria.getSeniorCommunityTypes().isEmpty() &&
                    buySearchCriteria.getSeniorCommunityTypes().contains(SeniorCommunityType.hide_senior_community)) {
                sb.append(HIDE_SENIOR_COMMUNITY).append(",");
            }
            sb.append(";");
        }


        // For each feature list, the non-empty check guarantees at least one name and comma were
        // appended, so deleteCharAt removes exactly that final comma. Example: features A and B
        // give property_features:A,B;. A null or empty list writes nothing.
        if (buySearchCriteria.getPropertyFeatureSale() != null && !buySearchCriteria.getPropertyFeatureSale().isEmpty()) {
            sb.append(PROPERTY_FEATURES).append(":");
            for (PropertyFeatureSale type : buySearchCriteria.getPropertyFeatureSale()) {
                sb.append(type.name()).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append(";");
        }

        if (buySearchCriteria.getLotFeatures() != null && !buySearchCriteria.getLotFeatures().isEmpty()) {
            sb.append(LOT_FEATURES).append(":");
            for (LotFeature type : buySearchCriteria.getLotFeatures()) {
                sb.append(type.name()).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append(";");
        }

        if (buySearchCriteria.getCommunityFeatures() != null && !buySearchCriteria.getCommunityFeatures().isEmpty()) {
            sb.append(COMMUNITY_FEATURES).append(":");
            for (CommunityFeature type : buySearchCriteria.getCommunityFeatures()) {
                sb.append(type.name()).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append(";");
        }

        if (buySearchCriteria.getNewYorkAmenityFeatures() != null && !buySearchCriteria.getNewYorkAmenityFeatures().isEmpty()) {
            sb.append(AMENITIES).append(":");
            for (NewYorkAmenityFeatureSale amenityFeatureSale : buySearchCriteria.getNewYorkAmenityFeatures()) {
                sb.append(amenityFeatureSale.name()).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append(";");
        }

        // Down and monthly payments are written as their toString text. They are skipped when null
        // or when that text is empty.
        if (buySearchCriteria.getDownPrice() != null && !buySearchCriteria.getDownPrice().toString().isEmpty()) {
            sb.append(DOWN_PAYMENT).append(":");
            sb.append(buySearchCriteria.getDownPrice().toString());
            sb.append(";");
        }

        if (buySearchCriteria.getMonthlyPrice() != null && !buySearchCriteria.getMonthlyPrice().toString().isEmpty()) {
            sb.append(MONTHLY_PAYMENT).append(":");
            sb.append(buySearchCriteria.getMonthlyPrice().toString());
            sb.append(";");
        }

        // Only one HOA entry is written, with a fixed precedence: a maximum fee wins over the
        // optional fee, which wins over the no-HOA flag. A maximum fee of 300 gives
        // hoa_filter:max_hoa:300;hoa_not_known:off;, while the same value from the optional fee
        // ends in hoa_not_known:on; instead.
        if (buySearchCriteria.getHoaMaxFee() != null && !buySearchCriteria.getHoaMaxFee().toString().isEmpty()) {
            sb.append(HOA_FILTER).append(":")
                    .append(MAX_HOA).append(":")
                    .append(buySearchCriteria.getHoaMaxFee())
                    .append(";")
                    .append(HOA_NOT_KNOWN_OFF)
                    .append(";");
        } else if (buySearchCriteria.getHoaFeeOptional() != null && !buySearchCriteria.getHoaFeeOptional().toString().isEmpty()) {
            sb.append(HOA_FILTER).append(":")
                    .append(MAX_HOA).append(":")
                    .append(buySearchCriteria.getHoaFeeOptional())
                    .append(";")
                    .append(HOA_NOT_KNOWN_ON)
                    .append(";");
        } else if (buySearchCriteria.getNoHoaFee() != null && buySearchCriteria.getNoHoaFee()) {
            // Reached only when neither fee value is present and the no-HOA flag is true. The flag
            // is null-checked before unboxing, so a null flag writes nothing instead of throwing.
            sb.append(HOA_FILTER).append(":")
                    .append(NO_HOA)
                    .append(";");
        }

        return sb;
    }

    /**
     * Builds and sends a share event at once. searchResults, entity and the entity's property
     * index are dereferenced, so none may be null. When componentName is null, share method and
     * share target are both null; otherwise both carry the target app's package name. Modal name,
     * trigger and click action are fixed here, unlike in getShareAnalyticEvent.
     */
    public static void doSendShareAnalyticEvent(RealtyEntity entity, Action action, ComponentName componentName, String linkName, SearchResults searchResults, CurrentView currentView, Source source) {

        new AnalyticEventBuilder()
        .addMapiTrackingListItem(searchResults.getMetaTracking())
        .addMapiTrackingListItem(entity.tracking)
        .setAction(action)
        .setSiteSection(PropertyStatus.getPropertyStatusForTracking(entity
                .getPropertyIndex().getPropertyStatus()))
        .setCurrentView(currentView)
        .setPosition(ClickPosition.CARD.getPosition())
        .setClickAction(ClickAction.LISTING.getAction())
        .setSource(source)
        .setModalName("quick_feedback_share")
        .setModalTrigger("property_indicators:share")
        .setPageNumber(entity.page_no)
        .setRank(entity.rank)
        .setLinkName(linkName)
        .setListingId(entity.listing_id)
        .setMprId(entity.property_id)
        .setShareType("property")
        .setShareMethod(componentName == null ? null : componentName.getPackageName())
        .setShareTarget(componentName != null ? componentName.getPackageName() : null)
        .send();
    }

    /**
     * Appends the filters common to form searches. Each numeric bound is written only when above
     * zero, so zero means no limit and is left out. For example, a minimum price of 200000 and
     * maximum beds of 3 add price_min:200000;beds_max:3;.
     */
    private static void formSearchCriteriaFormatter(StringBuilder sb, AbstractSearchCriteria criteria) {

        FormSearchCriteria formSearchCriteria = (FormSearchCriteria) criteria;

        if (formSearchCriteria.getMinPrice() > 0) {
            sb.append(PRICE_MIN)
                    .append(":")
                    .append(formSearchCriteria.getMinPrice())
                    .append(";");
        }

        if (formSearchCriteria.getMaxPrice() > 0) {
            sb.append(PRICE_MAX)
                    .append(":")
                    .append(formSearchCriteria.getMaxPrice())
                    .append(";");
        }

        // BATHS_MIN holds the text "baths_min" and BATHS_MAX holds "baths_max", so the keys
        // written here match the getters.
        if (formSearchCriteria.getMinBaths() > 0) {
            sb.append(BATHS_MIN)
                    .append(":")
                    .append(formSearchCriteria.getMinBaths())
                    .append(";");
        }

        if (formSearchCriteria.getMaxBaths() > 0) {
            sb.append(BATHS_MAX)
                    .append(":")
                    .append(formSearchCriteria.getMaxBaths())
                    .append(";");
        }

        if (formSearchCriteria.getMinBeds() > 0) {
            sb.append(BEDS_MIN)
                    .append(":")
                    .append(formSearchCriteria.getMinBeds())
                    .append(";");
        }

        if (formSearchCriteria.getMaxBeds() > 0) {
            sb.append(BEDS_MAX)
                    .append(":")
                    .append(formSearchCriteria.getMaxBeds())
                    .append(";");
        }
        if (formSearchCriteria.getListingSquareFeetMin() > 0) {
            sb.append(HOME_SIZE_MIN)
                    .append(":")
                    .append(formSearchCriteria.getListingSquareFeetMin())
                    .append(";");
        }

        if (formSearchCriteria.getListingSquareFeetMax() > 0) {
            sb.append(HOME_SIZE_MAX)
                    .append(":")
                    .append(formSearchCriteria.getListingSquareFeetMax())
                    .append(";");
        }

        // Property types are joined with commas, then the final comma is removed. The non-empty
        // check ensures there is one to remove.
        if (formSearchCriteria.getPropertyTypes() != null && !formSearchCriteria.getPropertyTypes().isEmpty()) {
            sb.append(PROPERTY_TYPE).append(":");
            for (PropertyType type : formSearchCriteria.getPropertyTypes()) {
                // In the New York experience every type name gets the nyc_ prefix, so a type named
                // X is written as nyc_X.
                if (formSearchCriteria.isNewYorkExperience) {
                    sb.append(NEW_YORK_EXPERIENCE)
                            .append("_");
                }
                sb.append(type.name())
                        .append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append(";");
        }

        // Days on market is the last form entry, so it comes before any buy or rent entries in the
        // final string.
        if (formSearchCriteria.getDaysOnMarket() > 0) {
            sb.append(PROPERTY_DAYS_ON_MARKET)
                    .append(":")
                    .append(formSearchCriteria.getDaysOnMarket())
                    .append(";");
        }
    }

    /**
     * Builds a share event but does not send it, so the caller can add fields and call send
     * itself. A null action falls back to the listing click action. Share method comes from
     * appName, and share target comes from componentName's package name, or is null when
     * componentName is null. searchResults, entity and its property index must be non-null.
     */
    public static AnalyticEventBuilder getShareAnalyticEvent(RealtyEntity entity,
                                                             Action defaultAction,
                                                             ComponentName componentName,
                                                             String linkName,
                                                             SearchResults searchResults,
                                                             CurrentView currentView,
                                                             Source source,
                                                             String action,
                                                             String modalName,
                                                             String modalTrigger,
                                                             String appName) {
        return new AnalyticEventBuilder().addMapiTrackingListItem(searchResults.getMetaTracking())
                .addMapiTrackingListItem(entity.tracking)
                .setAction(defaultAction)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(entity
                        .getPropertyIndex().getPropertyStatus()))
                .setCurrentView(currentView).setPosition(ClickPosition.CARD.getPosition())
                .setClickAction(action == null ? ClickAction.LISTING.getAction() : action)
                .setModalName(modalName).setModalTrigger(modalTrigger).setSource(source)
                .setPageNumber(entity.page_no).setRank(entity.rank).setLinkName(linkName)
                .setShareTarget(componentName == null ? null : componentName.getPackageName())
                .setShareMethod(appName).setMprId(entity.property_id).setShareType("property")
                .setListingId(entity.listing_id);
    }

    /**
     * Drops one trailing ';' so the last entry has no separator after it. A builder of length zero
     * or one is left as it is.
     */
    private static void removeTrailingSemiColon(StringBuilder sb){
        if(sb.length() > 1) {
            if (sb.charAt(sb.length() - 1) == ';') {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
    }

    /**
     * Appends rent-only filters: pet policies, rental property features and, only in the New York
     * experience, amenities. Each is a comma-joined list of enum names with the final comma
     * removed.
     */
    private static void rentSearchCriteriaFormatter(StringBuilder sb, AbstractSearchCriteria criteria) {

        RentSearchCriteria rentSearchCriteria = (RentSearchCriteria) criteria;

        if (rentSearchCriteria.getPetPolicies() != null && !rentSearchCriteria.getPetPolicies().isEmpty()) {
            sb.append(PET).append(":");
            for (PetPolicy type : rentSearchCriteria.getPetPolicies()) {
                sb.append(type.name()).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append(";");
        }

        if (rentSearchCriteria.getPropertyFeatureRent() != null && !rentSearchCriteria.getPropertyFeatureRent().isEmpty()) {
            sb.append(PROPERTY_FEATURES).append(":");
            for (PropertyFeatureRent type : rentSearchCriteria.getPropertyFeatureRent()) {
                sb.append(type.name()).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append(";");
        }

        // Unlike the buy formatter, rental amenities are tracked only when the New York experience
        // flag is set. With the flag off, a non-empty list is ignored.
        if (rentSearchCriteria.isNewYorkExperience
                && rentSearchCriteria.getNewYorkAmenityFeatures() != null && !rentSearchCriteria.getNewYorkAmenityFeatures().isEmpty()) {
            sb.append(AMENITIES).append(":");
            for (NewYorkAmenityFeatureRent newYorkAmenityFeatureRent : rentSearchCriteria.getNewYorkAmenityFeatures()) {
                sb.append(newYorkAmenityFeatureRent.name()).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append(";");
        }
    }

    /**
     * Entry point for the filter string. Form-level entries come first whenever criteria is a
     * FormSearchCriteria, followed by buy or rent entries, and the else-if lets at most one of
     * those two run. A null criteria, or one of no listed type, fails every instanceof test and
     * yields an empty string. Example: an object that is both a form and a buy search, with
     * minimum price 200000 and minimum lot size 5000, gives price_min:200000;lot_size_min:5000.
     */
    public static String searchCriteriaTrackingFormatter(AbstractSearchCriteria criteria) {
        StringBuilder sb = new StringBuilder();

        if (criteria instanceof FormSearchCriteria) {
            formSearchCriteriaFormatter(sb, criteria);
        }

        if (criteria instanceof BuySearchCriteria) {
            buySearchCriteriaFormatter(sb, criteria);
        } else if (criteria instanceof RentSearchCriteria) {
            rentSearchCriteriaFormatter(sb, criteria);
        }

        // The separator after the last entry is removed once here, so every formatter can end each
        // entry with ';'.
        removeTrailingSemiColon(sb);

        return sb.toString();
    }

    /**
     * Sends a standalone event recording that the share sheet was cancelled; it carries no listing
     * data.
     */
    public static void sendCancelShareClickEvent(){
        new AnalyticEventBuilder().setAction(Action.SELECT_SHARE_TARGET_CANCEL)
        .setLinkName("quick_feedback_share:cancel")
        .send();
    }

    /**
     * Sends the share-modal impression event, with the same modal name and trigger that
     * doSendShareAnalyticEvent uses.
     */
    public static void sendShareImpressionEvent(){
        new AnalyticEventBuilder().setAction(Action.SHARE_LISTING_IMPRESSION)
                .setModalName("quick_feedback_share")
                .setModalTrigger("property_indicators:share")
                .send();
    }
}
