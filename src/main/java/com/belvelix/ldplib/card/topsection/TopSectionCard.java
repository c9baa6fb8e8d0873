/*
 * Renders the top card of a listing detail screen: a header with beds, baths, square feet and lot
 * size or pet policy, community and advertiser lines, a lead-form button, a two-column grid of
 * key-fact rows and an optional Ad Manager banner. bindDataToViews does the work once per distinct
 * ListingDetail instance. It fills the header, picks the lead button text from settings and
 * listing flags, loads the ignored keywords, then asks getViews for the fact rows and deals them
 * into the two columns. getViews uses either the legacy row builders or the V2 builders, chosen by
 * the new key facts setting read at bind time; most V2 builders parse the listing's categorized
 * feature text through findFeatureValue. Host code supplies click listeners, the callback and ad
 * key values through the setters, and the lifecycle annotations let a lifecycle this observer is
 * registered with pause, resume and destroy the ad view.
 */
package com.belvelix.ldplib.card.topsection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.button.MaterialButton;
import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.view.AbstractModelView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.LdpContract;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.ad.GoogleAdType;
import com.belvelix.ldplib.ad.LdpAdHelper;
import com.belvelix.ldplib.helpers.LdpViewHelpers;
import com.belvelix.ldplib.model.AdvertiserRenderStrategy;
import com.belvelix.ldplib.utils.ViewUtil;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.javalib.model.domain.agent.Advertiser;
import com.belvelix.realtor_core.javalib.model.domain.agent.AdvertiserType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertySubType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.property.CategorizedFeatures;
import com.belvelix.realtor_core.javalib.model.domain.property.CategoryEntry;
import com.belvelix.realtor_core.javalib.model.domain.property.ClientDisplayText;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.LinkIid;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.Join;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.rximageloader.util.ImageUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TopSectionCard extends AbstractModelView<ListingDetail> implements LifecycleObserver {

    private View infoSectionView;
    private TextView communityNameText;
    private TextView brandingText;
    private TextView bedsText;
    private TextView bathsText;
    private TextView sqftText;
    private TextView lotSizeText;
    private View leadFormDivider;
    private MaterialButton contactAgentButton;
    private Button myHomeValueButton;
    protected Button askAgentButton;
    protected MaterialButton leadFormButton;
    /**
     * Receives the top-section call-to-action from requestCallback; it has no default, so it must
     * be set before the ask-agent button is tapped.
     */
    private LdpContract.ViewChildren callbackListener;
    /**
     * Passed to LdpAdHelper when the banner is built, so it should be set before bindDataToViews
     * triggers loadTopSectionAd.
     */
    private SearchFilterAdKeyValues searchFilterAdKeyValues;

    /**
     * Attached to every "ask agent" key-facts row built by createKeyFactsRow, such as unknown
     * parking, property type or home style rows.
     */
    protected OnClickListener askAgentClickListener;
    protected OnClickListener topSectionCtaClickListener;
    protected OnClickListener mortgageEstimateClickListener;
    /**
     * Last value given to setMortgageEstimate; getMortgageEstimate reads it again when building a
     * price row.
     */
    private long mortgageEstimateValue;

    private LinearLayout leftColumn;
    private LinearLayout rightColumn;
    private TextView sqftLabel;
    private TextView bathsLabel;
    private TextView bedsLabel;
    private TextView lotSizeLabel;
    private LinearLayout cardContainer;

    /**
     * Lowercase-compared keywords from R.array.top_section_ignored_feature_keywords. They are
     * loaded in bindDataToViews before getViews runs, because the heating, cooling and pool
     * builders iterate this list and would fail on null.
     */
    private List<String> ignoredFeatureKeywords;

    /**
     * Chooses between the V2 and legacy key-fact builders in getViews and the layout in
     * getLayoutId; refreshed from settings on every bind.
     */
    private boolean isNewKeyFactsEnabled;
    private FrameLayout adContainer;
    /**
     * Current banner, replaced on each ad load; onPause, onResume and onDestroy act on it.
     */
    private AdManagerAdView adView;

    /**
     * Identity of the last bound model; bindDataToViews compares with == so only the same instance
     * is skipped, not an equal copy.
     */
    private ListingDetail lastModel;

    public TopSectionCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lets builders return null to mean "no row", so a missing fact simply drops out of the grid.
     */
    private void addViewIfNotNull(List<View> views, View view) {
        if (view != null) {
            views.add(view);
        }
    }

    /**
     * Null-tolerant check: a null model returns false rather than throwing.
     */
    public static boolean isListingNotBuilding(ListingDetail model) {
        return model != null && !model.isBuilding();
    }

    /**
     * Builds one or two advertiser lines, each formatted with the label resource chosen by
     * AdvertiserRenderStrategy. The secondary advertiser is considered only when the primary has a
     * non-empty name, so a nameless primary yields null for both parts.
     */
    private String buildAdvertiserText(Advertiser primaryAdvertiser, Advertiser secondaryAdvertiser) {
        String primaryText = null;
        String secondaryText = null;
        String separator = "\n";

        Resources resources = getContext().getResources();
        if (primaryAdvertiser != null && Strings.isNonEmpty(primaryAdvertiser.getName())) {
            primaryText = resources.getString(AdvertiserRenderStrategy.fromAdvertiser(primaryAdvertiser).getLabelResId(), primaryAdvertiser.getName());
            if (secondaryAdvertiser != null && Strings.isNonEmpty(secondaryAdvertiser.getName())) {
                // Special case for an agent with an office: instead of a second labelled line, the
                // office name follows the agent text after the agent_with_office_separator string
                // in place of the newline.
                if (primaryAdvertiser.getAdvertiserType() == AdvertiserType.AGENT // for agents...
                        && secondaryAdvertiser.getAdvertiserType() == AdvertiserType.OFFICE) {  // ...show the office name after a separator, without label
                    separator = resources.getString(R.string.agent_with_office_separator);
                    secondaryText = secondaryAdvertiser.getName();
                } else {
                    secondaryText = resources.getString(AdvertiserRenderStrategy.fromAdvertiser(secondaryAdvertiser).getLabelResId(), secondaryAdvertiser.getName());
                }
            }
        }
        return Join.join(separator, primaryText, secondaryText);
    }

    /**
     * Case-insensitive substring search: the first category containing category, then the first
     * feature string in it containing feature, wins in list order. With extractAfterColon,
     * "Cooling Features: Central Air, Ceiling Fan" splits on ": " into the label and "Central Air,
     * Ceiling Fan", and the part before the first comma, "Central Air", is returned. A string with
     * no ": " is returned whole. Null list, category or feature returns null.
     */
    private String findFeatureValue(List<CategorizedFeatures> categorizedFeatures, String category, String feature, boolean extractAfterColon) {
        if (categorizedFeatures == null || category == null || feature == null)
            return null;

        String categoryWithNoSpaces = feature.toLowerCase();
        category = category.toLowerCase();

        for (CategorizedFeatures categoryEntry: categorizedFeatures) {
            if (categoryEntry.category != null && categoryEntry.category.toLowerCase().contains(category)) {
                for (String f: categoryEntry.features) {
                    if (f != null && f.toLowerCase().contains(categoryWithNoSpaces)) {
                        if (extractAfterColon) {
                            String[] split = f.split(": ");
                            if (split.length >= 2) {
                                return split[1].split(",")[0];
                            }
                            return split[0];
                        } else
                            return f;
                    }
                }
            }

        }
        return null;
    }

    /**
     * Sold non-rentals get no advertiser line; rentals get one even when sold.
     */
    private String getAdvertiserLine(ListingDetail listingDetail) {
        // Only show advertiser line for rentals, or for non rentals that are not sold
        if (listingDetail.isRental() || !listingDetail.isSold()) {
            return buildAdvertiserText(listingDetail.getPrimaryAdvertiser(), listingDetail.getSecondaryAdvertiser());
        }
        return null;
    }

    /**
     * Case-insensitive substring match, so "Farms and Ranches" or "Ranch" both count; a null
     * display text counts as neither.
     */
    private boolean isFarmOrRanch() {
        String propertyText = getPropertyTypeDisplayText();

        if (propertyText != null &&
                (propertyText.toLowerCase().contains("farm") || propertyText.toLowerCase().contains("ranch"))) {
            return true;
        }

        return false;
    }
    /**
     * Legacy row: a missing or non-positive year yields no row at all, unlike the V2 version.
     */
    private View getBuiltInYearSection() {
        if (getModel().getYearBuilt() == null || getModel().getYearBuilt() <= 0) {
            // If year built is null or 0, don't show it
            return null;
        }
        String builtInDate = getResources().getString(R.string.built_in_format, getModel().getYearBuilt());
        return LdpViewHelpers.createIconTextView(getContext(), builtInDate, R.drawable.ic_ldp_year_built, R.id.top_section_year_built);
    }

    /**
     * Always produces a row, falling back to the year_built_unknown text when the year is null,
     * zero or negative, or the model is null.
     */
    private View getBuiltInYearSectionV2() {
        String builtInDate = null;

        if (getModel() != null && getModel().getYearBuilt() != null && getModel().getYearBuilt() > 0)
            builtInDate = getResources().getString(R.string.built_in_format, getModel().getYearBuilt());
        else
            builtInDate = getResources().getString(R.string.year_built_unknown);

        return LdpViewHelpers.createDimmableIconView(getContext(), builtInDate, R.drawable.ic_ldp_year_built_v2, R.id.top_section_year_built, false);
    }

    /**
     * Looks first for "cooling features" under a "Heating and Cooling" category, taking the text
     * after the colon, then falls back to the full "air condition" line under "unit features".
     */
    private View getCoolingTypeView() {
        List<CategorizedFeatures> categorizedFeatures = getModel().getFeatures();
        String coolingFeatureValue = findFeatureValue(categorizedFeatures, "Heating and Cooling", "cooling features", true);

        if (coolingFeatureValue == null) {
            coolingFeatureValue = findFeatureValue(categorizedFeatures, "unit features", "air condition", false);
        }
        // Set uncertain to true if coolingFeatureValue contains value from ignoredFeatureKeywords
        boolean isUncertain = false;
        // A value that contains any ignored keyword is replaced by the cooling_unconfirmed text
        // and the row is marked uncertain for the dimmable view.
        if (coolingFeatureValue != null) {
            for (String keyword : ignoredFeatureKeywords) {
                if (coolingFeatureValue.toLowerCase().contains(keyword)) {
                    isUncertain = true;
                    coolingFeatureValue = getResources().getString(R.string.cooling_unconfirmed);
                    break;
                }
            }
        }
        // With no value found at all the no_cooling_info text is shown and the row is not marked
        // uncertain.
        String coolingValue = coolingFeatureValue != null ? coolingFeatureValue : getResources().getString(R.string.no_cooling_info);
        return LdpViewHelpers.createDimmableIconView(getContext(), coolingValue, R.drawable.ic_ldp_cooling, R.id.top_section_cooling, isUncertain);
    }


    private View getHeatingTypeView() {
        // Starts as the empty string, so when the listing has no feature list at all the row shows
        // empty text rather than no_heating_info.
        String heatingFeatureValue = "";
        List<CategorizedFeatures> categorizedFeatures = getModel().getFeatures();
        if (categorizedFeatures != null) {
            // Three lookups in order: "heating features" after the colon, then the full "air
            // condition" line in unit features, then any "heating" line under Community Features.
            heatingFeatureValue = findFeatureValue(categorizedFeatures, "Heating and Cooling", "heating features", true);

            if (heatingFeatureValue == null) {
                heatingFeatureValue = findFeatureValue(categorizedFeatures, "unit features", "air condition", false);
            }

            if (heatingFeatureValue == null) {
                heatingFeatureValue = findFeatureValue(categorizedFeatures, "Community Features", "heating", false);
            }
        }

        // Set uncertain to true if heatingFeatureValue contains value from ignoredFeatureKeywords
        boolean isUncertain = false;
        // Same substitution as for cooling: any ignored keyword turns the value into
        // heating_unconfirmed and flags the row uncertain.
        if (heatingFeatureValue != null) {
            for (String keyword : ignoredFeatureKeywords) {
                if (heatingFeatureValue.toLowerCase().contains(keyword)) {
                    isUncertain = true;
                    heatingFeatureValue = getResources().getString(R.string.heating_unconfirmed);
                    break;
                }
            }
        }

        String heatingValue = heatingFeatureValue != null ? heatingFeatureValue : getResources().getString(R.string.no_heating_info);
        return LdpViewHelpers.createDimmableIconView(getContext(), heatingValue, R.drawable.ic_ldp_heating, R.id.top_section_heating, isUncertain);
    }

    private View getHoaFeeView() {
        // Buildings and farms or ranches get no HOA row; the caller drops the null.
        if (isBuildingType() || isFarmOrRanch()) {
            return null;
        }
        String hoaValue = getResources().getString(R.string.no_hoa_fee_info);
        ListingDetail model = getModel();
        long hoaFee = 0;
        boolean isUncertain = true;

        // The row stays on no_hoa_fee_info, marked uncertain, unless the mortgage estimate exists
        // and its HOA fee is positive.
        if (model != null && model.getMortgage() != null && model.getMortgage().estimate != null) {
            hoaFee = model.getMortgage().estimate.hoa_fees.longValue();

            if (hoaFee > 0) {
                // Formatted with US grouping, so a fee of 1250 becomes "1,250" inside
                // hoa_fee_format.
                hoaValue = getResources().getString(R.string.hoa_fee_format, NumberFormat.getIntegerInstance(Locale.US).format(hoaFee));
                isUncertain = false;
            }
        }
        return LdpViewHelpers.createDimmableIconView(getContext(), hoaValue, R.drawable.ic_ldp_hoa_fee, R.id.top_section_hoa_fee, isUncertain);
    }

    private View getMortgageEstimate() {
        // The row is built from mortgageEstimateValue and mortgageEstimateClickListener, so both
        // should be set before this runs.
        View mortgageEstimateView = LdpViewHelpers.createPriceRow(getContext(), mortgageEstimateValue, R.drawable.ic_ldp_mortgage_estimate, mortgageEstimateClickListener);

        // the tag keeps this section in the right column
        mortgageEstimateView.setTag("style_tag");

        return mortgageEstimateView;
    }

    private View getNumberOfGarageParkingView() {
        ListingDetail model = getModel();
        // With no model the row falls back to the ask-agent "parking unknown" row; it passes
        // getModel(), which is null here.
        if (model == null) {
            return LdpViewHelpers.createKeyFactsRow(getContext(), getResources().getString(R.string.parking_unknown), R.drawable.ic_ldp_garage_parking, askAgentClickListener, getModel(), mUserStore, mSettings);
        }

        // Lowercase values from this array are skipped when picking a parking feature; the
        // comparison lowercases each candidate.
        List<String> ignoredValues = Arrays.asList(getResources().getStringArray(R.array.garage_parking_ignored_values));
        List<CategorizedFeatures> categorizedFeatures = model.getFeatures();
        String carGarageValue = "";
        String garageSpaceValue = null;
        if (categorizedFeatures != null) {
            // "Number Of Garage Spaces: 2" gives "2", shown as "2 car garage".
            garageSpaceValue = findFeatureValue(categorizedFeatures, "Garage and Parking", "number of garage spaces", true);
            if (garageSpaceValue != null) {
                carGarageValue = garageSpaceValue + " car garage";
            }
        }
        // Runs when no garage count was found, including when the feature list is null, in which
        // case findFeatureValue returns null and nothing is picked.
        if (garageSpaceValue == null) {
            String parkingFeatureValue = findFeatureValue(categorizedFeatures, "Garage and Parking", "parking features", false);
            if (parkingFeatureValue != null) {
                // "Parking Features: Attached, Driveway" splits into the label and "Attached,
                // Driveway", then into "Attached" and "Driveway"; the first one not in the ignored
                // list is used. Without ": " the whole line is the only candidate.
                String[] features = parkingFeatureValue.split(": ");
                if (features.length >= 2) {
                    features = features[1].split(", ");
                }
                for (String s : features) {
                    if (!ignoredValues.contains(s.toLowerCase())) {
                        carGarageValue = s;
                        break;
                    }
                }
            }
        }

        // An empty value, whether nothing was found or every candidate was ignored, falls through
        // to the ask-agent unknown row.
        if (Strings.isNonEmpty(carGarageValue)) {
            return LdpViewHelpers.createDimmableIconView(getContext(), carGarageValue, R.drawable.ic_ldp_garage_parking, R.id.top_section_garage_parking, false);
        }
        return LdpViewHelpers.createKeyFactsRow(getContext(), getResources().getString(R.string.parking_unknown), R.drawable.ic_ldp_garage_parking, askAgentClickListener, getModel(), mUserStore, mSettings);
    }


    private View getNumberOfStoriesView() {
        String numberOfStoryValue = null;
        String nbrOfStories = null;
        List<CategorizedFeatures> categorizedFeatures = getModel().getFeatures();
        // The lookup runs even for building types, but its result is discarded for them.
        numberOfStoryValue = findFeatureValue(categorizedFeatures, "Building and Construction", "levels or stories", true);

        if (isBuildingType()) {
            nbrOfStories = getResources().getString(R.string.stories_unknown);
        } else if (numberOfStoryValue != null) {
            // Only the first word is kept: "2 Stories" gives "2" and "Two Story" gives "Two". Both
            // "1" and "One" map to the one_story text; anything else goes into stories_format.
            String[] split = numberOfStoryValue.split(" ");
            numberOfStoryValue = split[0];

            if (!numberOfStoryValue.equals("1") && !numberOfStoryValue.equals("One")) {
                nbrOfStories= getResources().getString(R.string.stories_format, numberOfStoryValue);
            } else {
                nbrOfStories = getResources().getString(R.string.one_story);
            }
        } else {
            nbrOfStories = getResources().getString(R.string.stories_unknown);
        }

        return LdpViewHelpers.createDimmableIconView(getContext(), nbrOfStories, R.drawable.ic_ldp_stories, R.id.top_section_stories, false);
    }

    private View getPoolStatusView() {
        String poolValue = "";
        // No pool row for buildings, farms or ranches.
        if (isBuildingType() || isFarmOrRanch()) {
            return null;
        }

        List<CategorizedFeatures> categorizedFeatures = getModel().getFeatures();
        String poolFeatureValue = "";
        String poolFeatureTypeValue = null;
        boolean isUncertain = false;

        // Pool values can be in different categories, so check each one and pick the first available
        String [] poolCategories = getResources().getStringArray(R.array.pool_categories);
        for (String category : poolCategories) {
            poolFeatureValue = findFeatureValue(categorizedFeatures, category, "pool", false);

            if (poolFeatureValue != null) {
                // If valid poolFeatureValue stop the search
                poolValue = getResources().getString(R.string.ldp_pool);
                isUncertain = true;
                break;
            }
        }

        // If pool is present in community checks on top of categories, otherwise ignore this block
        poolFeatureTypeValue = findFeatureValue(categorizedFeatures, "Community Features", "pool", false);
        if (poolFeatureValue == null && poolFeatureTypeValue != null) {
            poolValue = getResources().getString(R.string.community_pool);
            poolFeatureValue = poolFeatureTypeValue;
            isUncertain = true;
        }

        // Now lets check value of poolFeatureValue, in case we have null in it (all calls to
        // find featureValue return null because value not exist)
        if (isUncertain) {
            // If poolFeatureValue contains one of the ignored keywords, state that there is no pool
            for (String keyword : ignoredFeatureKeywords) {
                // Every keyword is checked with no break, so any match among them turns the row
                // into no_pool.
                if (poolFeatureValue.toLowerCase().contains(keyword)) {
                    isUncertain = false;
                    poolValue = getResources().getString(R.string.no_pool);
                }
            }
        } else {
            // if poolFeatureValue is empty -> we are sure its not pool
            isUncertain = false;
            poolValue = getResources().getString(R.string.no_pool);
        }

        // The flag is inverted: a found pool is passed false, while every no_pool outcome, whether
        // from an ignored keyword or no line at all, is passed true.
        return LdpViewHelpers.createDimmableIconView(getContext(), poolValue, R.drawable.ic_ldp_pool, R.id.top_section_pool, !isUncertain);
    }

    private View getPricePerSqft() {
        // Checked first so the integer division below never divides by zero.
        if (getModel().getListingSquareFeet() == 0) {
            return null;
        }

        // Integer division of long price by square feet truncates: 450000 / 1800 gives 250, while
        // 900 / 1000 gives 0, which is then dropped as a non-positive result.
        long pricePerSqFt = getModel().getPrice() / getModel().getListingSquareFeet();
        if (pricePerSqFt <= 0) {
            return null;
        }

        String priceText = getResources().getString(R.string.price_per_sqft_format,
                NumberFormat.getIntegerInstance(Locale.US).format(pricePerSqFt));
        return LdpViewHelpers.createIconTextView(getContext(), priceText, R.drawable.ic_ldp_price_per_sqft, R.id.top_section_price_per_sqft);
    }

    private View getPricePerSqftV2() {
        String pricePerSqftText = "";

        ListingDetail listingDetail = getModel();
        // The unknown text is used when there is no model or type, for land with zero lot size, or
        // for any other type with zero living area. Land is detected by comparing the type string
        // with PropertyType.land.toString().
        if (listingDetail == null || getModel().getPropertyType() == null ||
                (listingDetail.getPropertyType().equals(PropertyType.land.toString()) && listingDetail.getLotSquareFeet() == 0) ||
                (!listingDetail.getPropertyType().equals(PropertyType.land.toString()) && listingDetail.getListingSquareFeet() == 0))
            pricePerSqftText = getUnknownSqftText();
        else {
            boolean isLandProperty = listingDetail.getPropertyType().equals(PropertyType.land.toString());
            // Land divides price by lot size, everything else by living area, in floating point so
            // small values keep their cents.
            double pricePerSqFt = isLandProperty ? listingDetail.getPrice() / (double) listingDetail.getLotSquareFeet() :
                    listingDetail.getPrice() / (double) listingDetail.getListingSquareFeet();

            // Below ten dollars the value is shown as currency with cents: a land price of 30000
            // over a 10000 sqft lot gives 3.0, formatted "$3.00". From ten dollars up the value is
            // truncated to whole dollars: 450000 / 1800 = 250.0 becomes "250".
            if (pricePerSqFt < 10) {
                pricePerSqftText = isLandProperty ?
                        getResources().getString(R.string.price_per_lot_sqft_with_cents_format, NumberFormat.getCurrencyInstance(Locale.US).format(pricePerSqFt)) :
                        getResources().getString(R.string.price_per_sqft_with_cents_format, NumberFormat.getCurrencyInstance(Locale.US).format(pricePerSqFt));
            } else {
                pricePerSqftText = isLandProperty ?
                        getResources().getString(R.string.price_per_lot_sqft_whole_dollars_format,
                                NumberFormat.getIntegerInstance(Locale.US).format((long)pricePerSqFt)) :
                        getResources().getString(R.string.price_per_sqft_whole_dollars_format,
                                NumberFormat.getIntegerInstance(Locale.US).format((long)pricePerSqFt));
            }
        }

        return LdpViewHelpers.createDimmableIconView(getContext(), pricePerSqftText, R.drawable.ic_ldp_price_per_sqft_v2, R.id.top_section_price_per_sqft, false);
    }

    private View getPropertyStatus() {
        String status = getModel().getStatus();
        if (Strings.isEmpty(status)) {
            return null;
        }
        // Any status that begins with the localized coming-soon text is shortened to exactly that
        // text before capitalization.
        String comingSoon = getContext().getString(R.string.ldp_coming_soon);
        if (status.startsWith(comingSoon)) {
            status = comingSoon;
        }
        return LdpViewHelpers.createIconTextView(getContext(), Strings.capitalizeWords(status), R.drawable.ic_ldp_property_status, R.id.top_section_property_status);
    }

    private View getPropertyStatusV2() {
        // The tracking status has its underscores replaced by spaces and is then passed through
        // capitalizeFirst, so "off_market" becomes "Off market".
        String status = PropertyStatus.getPropertyStatusForTracking(getModel().getPropertyStatus());
        if (Strings.isEmpty(status)) {
            return null;
        }
        status = status.replace("_", " ");
        return LdpViewHelpers.createDimmableIconView(getContext(), capitalizeFirst(status), R.drawable.ic_ldp_property_status_v2, R.id.top_section_property_status, false);
    }

    /**
     * A non-empty subtype is mapped through PropertySubType, falling back to "Misc. Condo/Co-op"
     * when the name is not a constant. Without a subtype the PropertyType display name is used, or
     * "" when the type is null or unknown.
     */
    private String getPropertyTypeDisplayText() {
        ListingDetail listingDetail = getModel();
        String showAs;

        if (listingDetail != null && !Strings.isEmpty(listingDetail.getPropertySubType())) {
            showAs = "Misc. Condo/Co-op";

            try {
                showAs = PropertySubType.valueOf(listingDetail.getPropertySubType()).getDisplayName();
            } catch (IllegalArgumentException | NullPointerException e) {
                // ignore
            }
        } else {
            showAs = "";

            try {
                showAs = PropertyType.valueOf(listingDetail.getPropertyType()).getDisplayName();
            } catch (IllegalArgumentException | NullPointerException e) {
                // ignore
            }
        }

        // Rentals get " for Rent" appended and trimmed, so an unknown type still yields "for
        // Rent".
        if (listingDetail.isRental()) {
            showAs = (showAs +  " for Rent").trim();
        }

        return showAs;
    }

    private View getPropertyTypeLine() {
        ListingDetail listingDetail = getModel();
        String toShow;

        // Same subtype and type resolution as getPropertyTypeDisplayText, but an empty result
        // means no row.
        if (!Strings.isEmpty(listingDetail.getPropertySubType())) {
            toShow = "Misc. Condo/Co-op";

            try {
                toShow = PropertySubType.valueOf(listingDetail.getPropertySubType()).getDisplayName();
            } catch (IllegalArgumentException | NullPointerException e) {
                // ignore
            }
        } else {
            toShow = "";

            try {
                toShow = PropertyType.valueOf(listingDetail.getPropertyType()).getDisplayName();
            } catch (IllegalArgumentException | NullPointerException e) {
                // ignore
            }
        }

        if (listingDetail.isRental()) {
            toShow = (toShow +  " for Rent").trim();
        }

        if (Strings.isNonEmpty(toShow)) {
            return LdpViewHelpers.createIconTextView(getContext(), toShow, R.drawable.ic_ldp_property_type, R.id.top_section_property_type);
        }

        return null;
    }

    private View getPropertyTypeLineV2() {
        String propertyTypeText = getPropertyTypeDisplayText();
        if (propertyTypeText != null && !propertyTypeText.isEmpty()) {
            // capitalizeFirst lowercases everything after the first letter, so "Single Family Home
            // for Rent" is shown as "Single family home for rent".
            return LdpViewHelpers.createDimmableIconView(getContext(), capitalizeFirst(propertyTypeText),
                    R.drawable.ic_ldp_property_type_v2, R.id.top_section_property_type, false);
        }
        // An empty display text falls back to an ask-agent "property type unknown" row.
        return LdpViewHelpers.createKeyFactsRow(getContext(), getResources().getString(R.string.property_type_unknown), R.drawable.ic_ldp_property_type_v2, askAgentClickListener, getModel(), mUserStore, mSettings);
    }

    private View getStyleOfHome() {
        // Always shows the "style unknown" ask-agent row; the null check covers the helper
        // returning no view.
        View styleHome = LdpViewHelpers.createKeyFactsRow(getContext(), getContext().getString(R.string.home_style_unknown), R.drawable.ic_ldp_home_style, askAgentClickListener, getModel(), mUserStore, mSettings);
        if(styleHome != null) {
            // the tag keeps this section in the right column
            styleHome.setTag("style_tag");
        }
        return styleHome;
    }

    private View getStyleOfHomeV2() {
        String houseStyle = null;

        List<CategorizedFeatures> categorizedFeatures = getModel().getFeatures();
        // Reads the text after the colon of a "house style" line in "Building and Construction",
        // up to its first comma.
        houseStyle = findFeatureValue(categorizedFeatures, "Building and Construction", "house style", true);

        if (houseStyle != null) {
            return LdpViewHelpers.createDimmableIconView(getContext(), houseStyle, R.drawable.ic_ldp_home_style_v2, R.id.top_section_home_style, false);
        }

        // Listings not for sale get a plain not-listed row instead of the ask-agent prompt.
        if (getModel().isNotForSale()) {
            return LdpViewHelpers.createDimmableIconView(getContext(), getResources().getString(R.string.home_style_not_listed), R.drawable.ic_ldp_home_style_v2, R.id.top_section_home_style, false);
        }

        return LdpViewHelpers.createKeyFactsRow(getContext(), getContext().getString(R.string.home_style_unknown), R.drawable.ic_ldp_home_style_v2, askAgentClickListener, getModel(), mUserStore, mSettings);
    }

    private View getTimeOnMarket() {
        if (getModel().getListDate() == null) {
            return null;
        }
        // Elapsed time since listing; a list date in the future gives a negative value, every unit
        // is then non-positive and no row is built.
        long millis = System.currentTimeMillis() - getModel().getListDate().getTime();
        int days = (int) TimeUnit.MILLISECONDS.toDays(millis);
        int hours = (int) TimeUnit.MILLISECONDS.toHours(millis);
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millis);
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millis);

        String timeOnMarket = null;
        // The largest non-zero unit wins: 90 minutes gives 0 days and 1 hour, so the hours plural
        // is used with 1.
        if (days > 0) {
            timeOnMarket = getResources().getQuantityString(R.plurals.days_on_market, days, days);

        } else if (hours > 0) {
            timeOnMarket = getResources().getQuantityString(R.plurals.hours_on_market, hours, hours);
        } else if (minutes > 0) {
            timeOnMarket = getResources().getQuantityString(R.plurals.minutes_on_market, minutes, minutes);
        } else if (seconds > 0) {
            timeOnMarket = getResources().getQuantityString(R.plurals.seconds_on_market, seconds, seconds);
        } else {
            return null;
        }

        return LdpViewHelpers.createIconTextView(getContext(), timeOnMarket, R.drawable.ic_ldp_time_on_market, R.id.top_section_time_on_market);
    }

    private View getTimeOnMarketV2() {
        String timeOnMarket = null;

        // V2 always returns a row, using time_on_market_unknown for a missing date or a zero or
        // negative elapsed time.
        if (getModel().getListDate() == null) {
            timeOnMarket = getResources().getString(R.string.time_on_market_unknown);
        } else {
            // Same unit selection as getTimeOnMarket; each unit value is cast to int before use.
            long millis = System.currentTimeMillis() - getModel().getListDate().getTime();
            int days = (int) TimeUnit.MILLISECONDS.toDays(millis);
            int hours = (int) TimeUnit.MILLISECONDS.toHours(millis);
            int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millis);
            int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millis);

            if (days > 0) {
                timeOnMarket = getResources().getQuantityString(R.plurals.days_on_market, days, days);

            } else if (hours > 0) {
                timeOnMarket = getResources().getQuantityString(R.plurals.hours_on_market, hours, hours);
            } else if (minutes > 0) {
                timeOnMarket = getResources().getQuantityString(R.plurals.minutes_on_market, minutes, minutes);
            } else if (seconds > 0) {
                timeOnMarket = getResources().getQuantityString(R.plurals.seconds_on_market, seconds, seconds);
            } else {
                timeOnMarket = getResources().getString(R.string.time_on_market_unknown);
            }
        }

        return LdpViewHelpers.createDimmableIconView(getContext(), timeOnMarket, R.drawable.ic_ldp_time_on_market_v2, R.id.top_section_time_on_market, false);
    }

    /**
     * Land gets the lot-specific unknown text, rentals the "not shown" text, everything else the
     * generic unknown text.
     */
    private String getUnknownSqftText() {
        String text = getResources().getString(R.string.price_per_sqft_unknown);
        ListingDetail model = getModel();

        if (model != null) {
            if (model.getPropertyType() != null && model.getPropertyType().equals(PropertyType.land.toString())) {
                text = getResources().getString(R.string.price_per_lot_sqft_unknown);
            } else if (model.isRental()) {
                text = getResources().getString(R.string.price_per_sqft_not_shown);
            }
        }

        return text;
    }

    /**
     * Either the model flags itself as a building, or the lowercased display text contains an
     * entry of building_type_names; the entries are matched as stored, so they need to be
     * lowercase to match.
     */
    private boolean isBuildingType() {
        String propertyText = getPropertyTypeDisplayText();
        if (getModel() != null && getModel().isBuilding()) {
            return true;
        }

        if (propertyText != null) {
            String [] buildingTypeNames = getResources().getStringArray(R.array.building_type_names);
            for (String currentTypeName : buildingTypeNames) {
                if (propertyText.toLowerCase().contains(currentTypeName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Both the ask-agent button and requestCallback route here; the view argument is unused.
     */
    private void onAskAgentClicked(View v) {
        requestCallback();
    }

    /**
     * Sends the analytics event before leaving, then opens the home value URL with the
     * MY_HOME_VALUE link id appended in an external viewer. The button is only visible when that
     * URL is non-null.
     */
    private void onMyHomeValueClicked(View v) {
        new AnalyticEventBuilder()
                .setAction(Action.LDP_MY_HOME)
                .send();
        String myHomeValueWebUrl = getModel().getHomevalueWebUrl() + LinkIid.MY_HOME_VALUE.toString();
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(myHomeValueWebUrl));
        getContext().startActivity(intent);
    }

    private void loadTopSectionAd(ListingDetail model) {
        // The remote setting gates the ad; callers also skip this entirely when the user has opted
        // out of data tracking.
        if (!mSettings.isTopSectionAdEnabled()) {
            return;
        }

        // Removes and destroys any previous banner before building a new one, so rebinding never
        // stacks two ads in the container.
        if (adView != null) {
            onDestroy();
        }

        adView = LdpAdHelper.createAdView(
                getContext(),
                mSettings,
                model,
                new GoogleAdType.TopSection(),
                searchFilterAdKeyValues);

        int padding = getResources().getDimensionPixelSize(R.dimen.ldp_horizontal_spacing);
        // The cast requires adContainer to sit in a TableLayout, since its layout params must be
        // TableLayout.LayoutParams.
        TableLayout.LayoutParams params = (TableLayout.LayoutParams) adContainer.getLayoutParams();
        params.setMargins(
                padding,
                getResources().getDimensionPixelSize(R.dimen.top_section_ad_top_margin),
                padding,
                0);
        adContainer.setLayoutParams(params);

        adContainer.addView(adView);
    }

    private void ensureTextViewsInflated() {
        // The text section lives behind a ViewStub and is inflated on first bind only; inflating a
        // stub twice would fail, so the cached TextViews guard the call.
        if (communityNameText == null || brandingText == null) {
            // Inflate the stubbed text section
            View topSectionTextView = ((ViewStub) findViewById(R.id.top_section_text_stub)).inflate();

            // Store references to the TextViews once they are inflated
            communityNameText = topSectionTextView.findViewById(R.id.top_section_community_name);
            brandingText = topSectionTextView.findViewById(R.id.top_section_branding_text);
        }
    }

    private void updateLabels() {
        Resources resources = getContext().getResources();

        // Beds use the singular label for the studio text, "1", or text ending in "-1"; anything
        // else, such as "3" or "2-3", is plural.
        boolean plural = !bedsText.getText().toString().equalsIgnoreCase(getContext().getString(R.string.beds_studio))
                && !bedsText.getText().toString().equals("1")
                && !bedsText.getText().toString().endsWith("-1");
        bedsLabel.setText(resources.getQuantityText(R.plurals.label_beds, plural ? 2 : 1));

        // Baths follow the same rule without the studio case.
        plural =! bathsText.getText().toString().equals("1")
                && !bathsText.getText().toString().endsWith("-1");
        bathsLabel.setText(resources.getQuantityText(R.plurals.label_baths, plural ? 2 : 1));

        sqftLabel.setText(R.string.label_sqft);
        // This runs after bindDataToViews has set lotSizeLabel, so these strings are the ones
        // finally shown. Rentals get the pets label; otherwise under 10000 sqft is labelled in
        // square feet and 10000 or more in acres, matching the lot formatter's output.
        if (getModel().isRental()) {
            lotSizeLabel.setText(R.string.label_pets);
        } else {
            if (getModel().getLotSquareFeet() < 10000) {
                lotSizeLabel.setText(R.string.label_lot_sqft);
            } else {
                lotSizeLabel.setText(R.string.label_lot_acres);
            }
        }
    }

    @Override
    protected void bindDataToViews() {
        ListingDetail listingDetail = getModel();
        // Same-instance rebinds return early, so nothing below re-runs, including ad loading,
        // until bindNullDataToViews clears lastModel.
        if (listingDetail == lastModel) {
            // prevents binding the same model twice
            return;
        }
        // Read before any row is built so getViews and the builders see the current setting for
        // this bind.
        isNewKeyFactsEnabled = mSettings.isNewKeyFactsEnabled();
        lastModel = listingDetail;

        setVisibility(View.VISIBLE);

        String displayText = null;
        ClientDisplayText clientDisplayText = listingDetail.getClientDisplayText();
        // Community name wins over plan name; if neither is present the community line is hidden.
        if (clientDisplayText != null) {
            if (clientDisplayText.getCommunityName() != null) {
                displayText = clientDisplayText.getCommunityName();
            } else if (clientDisplayText.getPlanName() != null) {
                displayText = clientDisplayText.getPlanName();
            }
        }
        // Must run before the community and branding TextViews are touched, as they stay null
        // until the stub is inflated.
        ensureTextViewsInflated();

        if (displayText != null) {
            communityNameText.setText(displayText);
            communityNameText.setVisibility(View.VISIBLE);
        } else {
            communityNameText.setVisibility(View.GONE);
        }

        // Listings in the post-connection experience never show the lead button; otherwise its
        // text is chosen from the listing and settings flags below.
        if (mSettings.isPostConnectionExperience(mUserStore)
                && listingDetail.isPostConnectionExperienceEligible()) {
            // Post Connection Experience changed ui
            leadFormButton.setVisibility(View.GONE);
        } else {
            // Lead form displayed or hidden, based on listingDetail
            if (listingDetail.isLeadFormVisible()) {
                if (listingDetail.isNewPlanOrSpecHome()) {
                    // Custom text according to plan/spec/flip-the-market experiments eligibility
                    if (RemoteConfig.isNewHomeGoDirectEnabled(getContext()) && listingDetail.isNewPlanOrSpecHomeNonBDX() && listingDetail.isNotBuilderPurchasedProduct()) {
                        if (listingDetail.isFlipTheMarketEnabled()) {
                            // Text for Non-BDX listings with flip-the-market enabled
                            leadFormButton.setText(com.obdato.android.lib.R.string.contact_an_agent_for_details);
                        } else {
                            // Text for Non-BDX listings without flip-the-market
                            leadFormButton.setText(R.string.top_section_lead_contact_builder);
                        }
                    } else {
                        // Text for All other New Home listings
                        leadFormButton.setText(getResources().getString(R.string.top_section_lead_request_info));
                    }
                } else if (!mSettings.isTransparentLeadExperienceEnabled() || !listingDetail.isFlipTheMarketEnabled()) {
                    // Default lead text, or the toll-free variant for rentals
                    if (getModel().isDisplayingOpcityTollFreeNumber() && mSettings.isRentalOpc()) {
                        leadFormButton.setText(getResources().getString(R.string.top_section_lead_contact_property));
                    } else {
                        leadFormButton.setText(getResources().getString(R.string.top_section_lead_contact_agent));
                    }
                } else {
                    // Text for listings with the transparent lead experience and flip-the-market enabled
                    leadFormButton.setText(getResources().getString(R.string.ldp_lead_request_details));
                }
                leadFormButton.setVisibility(View.VISIBLE);
            } else {
                leadFormButton.setVisibility(View.GONE);
            }
        }

        // The advertiser line is hidden for agent or broker branding, for empty text, or for
        // listings not for sale.
        String advertiserText = getAdvertiserLine(listingDetail);
        // Hide advertiser line for listings with agent/broker branding, without advertiser text or not for sale
        if ((listingDetail.getAgentBrokerBranding() != null && listingDetail.getAgentBrokerBranding().hasBranding()) ||
                !Strings.isNonEmpty(advertiserText) ||
                listingDetail.isNotForSale()) {
            brandingText.setVisibility(View.GONE);
        } else {
            brandingText.setText(advertiserText);
            brandingText.setVisibility(View.VISIBLE);
        }

        String bedShortText = ListingFormatters.getBedShort(getContext(), listingDetail);
        // Strips the unit from the bed text: "3 bds" becomes "3" and "1 bd" becomes "1", leaving
        // the label view to carry the unit.
        bedShortText = bedShortText.contains(" bds") ? bedShortText.replace(" bds", "") : bedShortText.replace(" bd", "");
        bedsText.setText(bedShortText);
        bathsText.setText(ListingFormatters.getBathShort(getContext(), listingDetail));
        String sqftText = ListingFormatters.getSqftLong(getContext(), listingDetail, true)
                .replace(" Sq Ft", "")
                .replace(" sq ft", "");

        // The library's not-available abbreviation is replaced by "--" in the header.
        if (sqftText.equals(getContext().getString(com.obdato.android.lib.R.string.not_available_abbr)))
            sqftText = "--";
        this.sqftText.setText(sqftText);
        // For rentals the lot slot shows the pet policy. With pets allowed, both cats and dogs
        // true, or neither flagged, show the cats-and-dogs text; only one true shows that one.
        // Pets false shows none, and missing flags show the ask text.
        if (listingDetail.isRental()) {
            if (listingDetail.getClientDisplayFlags() != null && listingDetail.getClientDisplayFlags().getPets() != null) {
                if (listingDetail.getClientDisplayFlags().getPets()) {
                    if (listingDetail.getClientDisplayFlags().getCats() != null && listingDetail.getClientDisplayFlags().getDogs() != null &&
                            listingDetail.getClientDisplayFlags().getCats() && listingDetail.getClientDisplayFlags().getDogs())  {
                        this.lotSizeText.setText(R.string.pets_cats_and_dogs_ok);
                    } else if (listingDetail.getClientDisplayFlags().getCats() != null && listingDetail.getClientDisplayFlags().getCats()) {
                        this.lotSizeText.setText(R.string.pets_cats_ok);
                    } else if (listingDetail.getClientDisplayFlags().getDogs() != null && listingDetail.getClientDisplayFlags().getDogs()) {
                        this.lotSizeText.setText(R.string.pets_dogs_ok);
                    } else {
                        this.lotSizeText.setText(R.string.pets_cats_and_dogs_ok);
                    }
                } else {
                    this.lotSizeText.setText(R.string.pets_none);
                }
            } else {
                this.lotSizeText.setText(R.string.pets_ask);
            }

            this.lotSizeLabel.setText(R.string.lot_size_label_pets);
        } else {
            // Lot text has its unit suffix removed, with the unit carried by the label: under
            // 10000 sqft uses the sqft label, otherwise acres.
            int lotSize = listingDetail.getLotSquareFeet();
            String lotSizeText = ListingFormatters.getLotSize(getContext(), listingDetail)
                    .replace(" Sq Ft Lot", "")
                    .replace(" acres", "");

            if (lotSizeText.equals(getContext().getString(com.obdato.android.lib.R.string.not_available_abbr)))
                lotSizeText = "--";

            if (lotSize < 10000) {
                this.lotSizeLabel.setText(R.string.lot_size_label_sqft);
            } else {
                this.lotSizeLabel.setText(R.string.lot_size_label_acres);
            }
            this.lotSizeText.setText(lotSizeText);
        }

        infoSectionView.setVisibility(View.VISIBLE);

        // Repeats the post-connection hiding and also hides the divider. On tablets a visible lead
        // form swaps the button for the divider, overriding the visibility set above.
        if (mSettings.isPostConnectionExperience(mUserStore)
                && listingDetail.isPostConnectionExperienceEligible()) {
            leadFormButton.setVisibility(View.GONE);
            leadFormDivider.setVisibility(View.GONE);
        } else {
            if (ImageUtils.isTablet(getContext())) {
                if (listingDetail.isLeadFormVisible()) {
                    leadFormDivider.setVisibility(View.VISIBLE);
                    leadFormButton.setVisibility(View.GONE);
                }
            }
        }

        if (listingDetail.getHomevalueWebUrl() == null) {
            myHomeValueButton.setVisibility(View.GONE);
        } else {
            myHomeValueButton.setVisibility(View.VISIBLE);
        }

        // Loaded here, before getViews, because the heating, cooling and pool builders read this
        // list.
        ignoredFeatureKeywords = Arrays.asList(getResources().getStringArray(R.array.top_section_ignored_feature_keywords));
        // Columns are cleared first so a rebind with a new model replaces the old rows instead of
        // appending.
        leftColumn.removeAllViews();
        rightColumn.removeAllViews();

        List<View> statusSections = getViews();
        leftColumn.setVisibility(View.VISIBLE);
        rightColumn.setVisibility(View.VISIBLE);
        boolean switcher = true;
        // Row spacing: zero side margin, 4dp top and bottom, and a fixed height of 40sp converted
        // to pixels. The same params object is shared by every row.
        int sidePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        int topPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, minHeight);

        params.setMargins(sidePadding, topPadding, sidePadding, topPadding);

        // Untagged rows alternate starting on the left; tagged rows always go right and don't flip
        // the switch. For rows A, B, tagged T, C: A goes left, B right, T right, C left.
        for (View statusSection: statusSections) {
            if (switcher && statusSection.getTag() == null) {
                leftColumn.addView(statusSection, params);
            } else {
                rightColumn.addView(statusSection, params);
            }
            if (statusSection.getTag() == null) { // tagged sections always go to the right column and don't alternate
                switcher = !switcher;
            }
        }
        if (statusSections == null || statusSections.isEmpty()) {
            cardContainer.setVisibility(View.GONE);
        }

        // The listener is set on every bind, so setTopSectionCtaClickListener should be called
        // before binding for the lead button to respond.
        leadFormButton.setOnClickListener(topSectionCtaClickListener);
        updateLabels();

        if (mSettings.isLeadButtonIconsEnabled()) {
            if (listingDetail.isForSale()) {
                ViewUtil.applyDefaultIconButtonStyle(getContext(), contactAgentButton);
            }
        }

        // Ads load only for users who haven't opted out of data tracking; the settings check
        // inside loadTopSectionAd is a second gate.
        if (!mUserStore.isUserDataTrackingOptedOut()) {
            loadTopSectionAd(listingDetail);
        }
    }

    @Override
    protected void bindNullDataToViews() {
        // Hides the card and clears lastModel so the next bind of any model, even the previous
        // instance, runs in full. The stub-backed text views may still be null here if nothing was
        // bound yet.
        setVisibility(View.GONE);
        lastModel = null;
        if (communityNameText != null) {
            communityNameText.setVisibility(View.GONE);
        }
        if (brandingText != null) {
            brandingText.setVisibility(View.GONE);
        }
        infoSectionView.setVisibility(View.GONE);
        leftColumn.removeAllViews();
        rightColumn.removeAllViews();
    }

    /**
     * Uppercases the first character and lowercases the rest, so "SINGLE FAMILY" becomes "Single
     * family"; null and "" are returned unchanged.
     */
    public String capitalizeFirst(String input)
    {
        if (input == null)
            return null;

        if (input.equals(""))
            return "";

        return input.substring(0, 1).toUpperCase() + input.substring(1).toLowerCase();
    }

    @Override
    protected int getLayoutId() {
        // Depends on isNewKeyFactsEnabled, which is only assigned in bindDataToViews, so the
        // layout chosen follows the flag's value at the moment this is called.
        if (isNewKeyFactsEnabled){
            return R.layout.top_section_card_content_new_key_facts;
        } else return R.layout.top_section_card_content;
    }

    protected List<View> getViews() {
        ListingDetail listingDetail = getModel();
        List<View> buttons = new ArrayList<>();

        // In case we are in rental we should show terms instead of property information.
        if (listingDetail.isRental() && listingDetail.getTerms() != null &&
                !listingDetail.getTerms().isEmpty()) {

            List<CategoryEntry> entries = listingDetail.getTerms();
            if (entries == null || entries.isEmpty()) {
                cardContainer.setVisibility(View.GONE);
            } else {
                for (CategoryEntry e: entries) {
                    addViewIfNotNull(buttons, LdpViewHelpers.createSimpleRow(getContext(), e.category));

                    for (String val: e.text) {
                        if (val != null) {
                            addViewIfNotNull(buttons, LdpViewHelpers.createLinearRow(getContext(), val));
                        }
                    }
                }
            }
            return buttons;
        }

        // V2 always adds status, price per sqft, time on market and property type. The remaining
        // eight rows need a known property type that is neither land nor a new plan.
        if (isNewKeyFactsEnabled) {
            addViewIfNotNull(buttons, getPropertyStatusV2());
            addViewIfNotNull(buttons, getPricePerSqftV2());
            addViewIfNotNull(buttons, getTimeOnMarketV2());
            addViewIfNotNull(buttons, getPropertyTypeLineV2());
            if (listingDetail.getPropertyType() != null &&
                    !listingDetail.getPropertyType().equals(PropertyType.land.toString()) &&
                    !listingDetail.isNewPlan()) {
                addViewIfNotNull(buttons, getBuiltInYearSectionV2());
                addViewIfNotNull(buttons, getStyleOfHomeV2());
                addViewIfNotNull(buttons, getPoolStatusView());
                addViewIfNotNull(buttons, getNumberOfGarageParkingView());
                addViewIfNotNull(buttons, getNumberOfStoriesView());
                addViewIfNotNull(buttons, getHoaFeeView());
                addViewIfNotNull(buttons, getHeatingTypeView());
                addViewIfNotNull(buttons, getCoolingTypeView());
            }
        } else {
            addViewIfNotNull(buttons, getPropertyStatus());
            addViewIfNotNull(buttons, getPricePerSqft());
            addViewIfNotNull(buttons, getTimeOnMarket());
            addViewIfNotNull(buttons, getPropertyTypeLine());
            addViewIfNotNull(buttons, getBuiltInYearSection());

            // The legacy home-style row appears only when the lead form is visible and the listing
            // is not in the post-connection experience.
            if (listingDetail.isLeadFormVisible() &&
                    (!mSettings.isPostConnectionExperience(mUserStore) ||
                            (!listingDetail.isPostConnectionExperienceEligible()))) {
                addViewIfNotNull(buttons, getStyleOfHome());
            }
        }

        return buttons;
    }

    @Override
    protected void initializeViews() {
        // Views behind the text ViewStub are not looked up here; ensureTextViewsInflated fetches
        // them on first bind.
        infoSectionView = findViewById(R.id.top_section_info_section);
        bedsText = (TextView) findViewById(R.id.listing_beds);
        bathsText = (TextView) findViewById(R.id.listing_baths);
        sqftText = (TextView) findViewById(R.id.listing_sqft);
        lotSizeText = (TextView) findViewById(R.id.top_section_lot_size);
        lotSizeLabel = (TextView) findViewById(R.id.top_section_lot_size_label);
        leadFormDivider = findViewById(R.id.top_section_lead_form_divider);
        contactAgentButton = findViewById(R.id.top_section_contact_agent_button);
        myHomeValueButton = findViewById(R.id.top_section_my_home_value_button);
        leftColumn = (LinearLayout) findViewById(R.id.top_section_left_column);
        rightColumn = (LinearLayout) findViewById(R.id.top_section_right_column);
        askAgentButton = findViewById(R.id.card_action_button);
        leadFormButton = findViewById(R.id.top_section_lead_form_button);
        bedsLabel = (TextView) findViewById(R.id.top_section_beds_label);
        bathsLabel = (TextView) findViewById(R.id.top_section_baths_label);
        sqftLabel = (TextView) findViewById(R.id.top_section_sqft_label);
        adContainer = (FrameLayout) findViewById(R.id.top_section_ad_container);

        // Both material buttons get the shared rounded styling before any bind changes their text
        // or visibility.
        com.belvelix.androidlib.util.ViewUtil.createRoundedMaterialButton(contactAgentButton);
        com.belvelix.androidlib.util.ViewUtil.createRoundedMaterialButton(leadFormButton);

        cardContainer = findViewById(R.id.top_section_card_container);
        askAgentButton.setOnClickListener(v -> onAskAgentClicked(v));
        myHomeValueButton.setOnClickListener(v -> onMyHomeValueClicked(v));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Removes the banner from the container before destroying it; this also runs from
        // loadTopSectionAd when a banner is replaced.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }

        if (adView != null) {
            adView.destroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    protected void requestCallback() {
        // Only fires when the view's context is an Activity; callbackListener must have been set
        // by then.
        if (getContext() instanceof Activity) {
            callbackListener.onTopSectionCtaClick();
        }
    }

    public void setAskAgentButtonClickListener(OnClickListener onClickListener) {
        askAgentClickListener = onClickListener;
    }

    public void setCallbackListener(LdpContract.ViewChildren listener) {
        callbackListener = listener;
    }

    public void setContactAgentButtonClickListener(OnClickListener clickListener) {
        // Ignored when the listener is null or when called before initializeViews has found the
        // button.
        if (clickListener != null && contactAgentButton != null) {
            contactAgentButton.setOnClickListener(clickListener);
        }
    }

    public void setMortgageEstimate(long estimatedValue) {
        mortgageEstimateValue = estimatedValue;
        // Needs cardContainer from initializeViews; the price text is bound directly into the
        // container's constraint layout rather than as a grid row.
        ConstraintLayout parent = (ConstraintLayout) cardContainer.findViewById(R.id.top_section_card_container_layout);
        LdpViewHelpers.bindPriceText(getContext(), mortgageEstimateValue, R.drawable.ic_ldp_mortgage_estimate, mortgageEstimateClickListener, parent);
    }

    public void setMortgageEstimateClickListener(OnClickListener onClickListener) {
        mortgageEstimateClickListener = onClickListener;
    }

    public void setSearchFilterAdKeyValues(SearchFilterAdKeyValues filterAdKeyValues) {
        searchFilterAdKeyValues = filterAdKeyValues;
    }

    /**
     * Only stored; bindDataToViews applies it to the lead button, so later changes take effect on
     * the next full bind.
     */
    public void setTopSectionCtaClickListener(OnClickListener onClickListener) {
        topSectionCtaClickListener = onClickListener;
    }

    @Override
    protected ListingDetail getMockObject() {
        // Returns null, so there is no preview model for this card.
        return null;
    }
}
