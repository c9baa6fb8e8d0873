/*
 * Turns an ordered list of listing-detail card definitions into RecyclerView items, showing only
 * the cards whose eligibility checks pass for the current listing, settings and cached data.
 * buildVisibleCardsList rebuilds an insertion-ordered map from card id to definition, and that map
 * alone drives item count, position, view type and stable id, with each card id doubling as view
 * type and item id. onCreateViewHolder reuses the holder cached on each definition, and
 * onBindViewHolder pushes the listing plus cached results into each card type. Mortgage, trend and
 * similar homes requests store their results in shared fields, reach retained card references and
 * add or remove cards by rebuilding the map before notifying.
 */
package com.belvelix.ldplib.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.androidlib.view.AbstractModelCardView;
import com.belvelix.androidlib.view.AbstractModelView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.LdpContract;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.card.additionalinfo.AdditionalInfoCard;
import com.belvelix.ldplib.card.additionalinfo.AdditionalInfoCardCallback;
import com.belvelix.ldplib.card.browsemodulehomes.BrowseModuleHomeCardViewModel;
import com.belvelix.ldplib.card.browsemodulehomes.BrowseModuleHomesCard;
import com.belvelix.ldplib.card.browsemodulehomes.BuildingPageForRentUnitsCard;
import com.belvelix.ldplib.card.browsemodulehomes.BuildingPageForSaleUnitsCard;
import com.belvelix.ldplib.card.browsemodulehomes.BuildingPageOffMarketUnitsCard;
import com.belvelix.ldplib.card.browsemodulehomes.BuildingPageRecentlySoldUnitsCard;
import com.belvelix.ldplib.card.browsemodulehomes.SimilarHomesCard;
import com.belvelix.ldplib.card.building.BuildingPageCard;
import com.belvelix.ldplib.card.building.BuildingTopSectionCard;
import com.belvelix.ldplib.card.buildinghighlights.BuildingHighlightCardViewModel;
import com.belvelix.ldplib.card.buildinghighlights.BuildingHighlightsCard;
import com.belvelix.ldplib.card.call.CallCard;
import com.belvelix.ldplib.card.cashback.CashbackCard;
import com.belvelix.ldplib.card.communityoverview.CommunityDetailsCard;
import com.belvelix.ldplib.card.costofownership.CostOfOwnershipCard;
import com.belvelix.ldplib.card.costofownership.CostOfOwnershipCardCallback;
import com.belvelix.ldplib.card.cozy.CozyCard;
import com.belvelix.ldplib.card.description.BuyDescriptionCard;
import com.belvelix.ldplib.card.description.RentDescriptionCard;
import com.belvelix.ldplib.card.empty.PcxEmptyCard;
import com.belvelix.ldplib.card.floorplans.FloorPlansCard;
import com.belvelix.ldplib.card.history.propertyhistory.PropertyHistoryCard;
import com.belvelix.ldplib.card.history.propertyhistoryandtax.PropertyHistoryCardV2;
import com.belvelix.ldplib.card.history.taxhistory.TaxHistoryCard;
import com.belvelix.ldplib.card.map.MapCard;
import com.belvelix.ldplib.card.neighbourhood.NeighbourhoodCard;
import com.belvelix.ldplib.card.officehours.OfficeHoursCard;
import com.belvelix.ldplib.card.officehours.OfficeHoursCardKt;
import com.belvelix.ldplib.card.openhouse.OpenHouseCard;
import com.belvelix.ldplib.card.requesttour.RequestTourCard;
import com.belvelix.ldplib.card.requesttour.RequestTourCardKt;
import com.belvelix.ldplib.card.scamwarning.ScamWarningCard;
import com.belvelix.ldplib.card.scamwarning.ScamWarningCardKt;
import com.belvelix.ldplib.card.school.NewSchoolsCard;
import com.belvelix.ldplib.card.school.NewSchoolsCardKt;
import com.belvelix.ldplib.card.school.SchoolsCard;
import com.belvelix.ldplib.card.surroundings.SurroundingsCard;
import com.belvelix.ldplib.card.tier1ad.Tier1AdCard;
import com.belvelix.ldplib.card.topsection.TopSectionCard;
import com.belvelix.ldplib.utils.WebLink;
import com.belvelix.leadform.ILeadFormCallback;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.leadform.view.LeadFormCard;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.IBuilding;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.SurroundingsCardData;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.javalib.model.domain.browsemodule.BrowseModulesResponse;
import com.belvelix.realtor_core.javalib.model.domain.building.Building;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.CalculationResponse;
import com.belvelix.realtor_core.javalib.model.domain.property.Estimate;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RatesResponse;
import com.belvelix.realtor_core.javalib.model.responses.TrendResponse;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.Lazy;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uses the raw RecyclerView.Adapter type, so holders are plain RecyclerView.ViewHolder instances
 * and onBindViewHolder works out the card by testing the class of the holder's itemView.
 */
public class ListingDetailCardsViewsAdapter extends RecyclerView.Adapter {
    /**
     * Upper bound on listings asked for in the similar homes request; it goes to getSimilarHomes
     * together with the two fixed strings below.
     */
    public static final int SIMILAR_HOMES_MAX_LISTINGS_LIMIT = 12;
    public static final String FOR_SALE = "for_sale";
    public static final String SIMILAR_HOMES = "similar_homes";
    /**
     * Dagger Lazy wrappers resolve their dependency only on the first get() call, so the monthly
     * cost manager, for example, is only resolved once fetchMonthlyCostAmount passes its
     * applicability check.
     */
    Lazy<MonthlyCostManager> mMonthlyCostManager;
    Lazy<IconFactory> mIconFactory;
    IAwsMapiGateway mIAwsMapiGateway;
    Lazy<MAPISchoolsManager> mSchoolsManager;
    Lazy<ISmarterLeadUserHistory> mLeadUserHistory;
    Lazy<LeadManager> mLeadManager;
    Lazy<SearchManager> mSearchManager;
    Lazy<RealEstateListingView.SavedListingAdapter> mSavedListingAdapter;
    /**
     * Every candidate card in display order, hidden ones included. Each ViewDef also caches its
     * inflated view and view holder, which onCreateViewHolder reuses and getCardById reads.
     */
    private final List<ViewDef> mCardList;
    private final Context mContext;
    /**
     * Card id to definition for the cards currently shown, in mCardList order. The key order is
     * the adapter position order, so position lookups walk the entries. Only buildVisibleCardsList
     * clears or fills this map, always as a whole rebuild.
     */
    private final Map<Integer, ViewDef> mVisibleCardsMap = new LinkedHashMap<>();
    /**
     * True while the shared lead form card has not yet received the current listing.
     * setListingDetail sets it again and bindListingToLeadFormCard clears it, so onBindViewHolder
     * rebinds the lead form only once per listing.
     */
    private boolean mLeadCardDirty = true;
    private boolean mIsCrabwalkedPage = false;

    private final Bundle mSavedInstanceState;

    private ListingDetail mListingDetail;
    private SearchFilterAdKeyValues mSearchFilterAdKeyValues;
    /**
     * Annual property tax as a percentage of the purchase price, computed in the rates callback
     * and pushed to the cost of ownership card; it stays 0 until the first usable rates response.
     */
    private float mPropertyTaxRate;
    /**
     * Cached network results replayed on every rebind. setListingDetail clears the calculation and
     * the trend but keeps the rates response.
     */
    private RatesResponse mRatesResponse;
    private CalculationResponse mCalculationResponse;
    private TrendResponse.Trend mTrendData;

    /**
     * Null until the similar homes request returns, and a null value makes the similar homes bind
     * send a request. After any response or failure it is non-null, possibly holding an empty
     * entity set.
     */
    private BrowseModuleHomeCardViewModel mSimilarHomesDataSet;
    private String mMapiMetaTracking;
    private Integer mSrpPage;
    private Integer mSrpRank;
    private LdpLaunchSource mLDPLaunchSource;
    private SurroundingsCardData mSurroundingsCardData;
    private final LdpContract.ViewChildren mListingDetailChildrenCallback;
    private LifecycleOwner mLifecycleOwner;

    /**
     * Single card instances kept when their holders are created, so async callbacks and the public
     * getters can reach them. They stay null until that card type gets a holder and are replaced
     * when a new holder is created for the same card.
     */
    private MapCard mMapCard;
    private AdditionalInfoCard mAdditionalInfoCard;
    private CostOfOwnershipCard mCostOfOwnershipCard;
    private TopSectionCard topSectionCard;
    private CallCard mCallCard;
    private SurroundingsCard mSurroundingsCard;
    private LeadFormCard mLeadFormCard;
    private LayoutInflater mLayoutInflator;
    private final IPostConnectionRepository mPostConnectionRepository;
    private final IEventRepository mEventRepository;
    private final IFirebaseSettingsRepository mFirebaseSettingsRepository;
    private final IUserStore mUserStore;
    private final ISettings mSettings;
    /**
     * Forwarded to several cards, and when true it also keeps the for-sale similar homes card out
     * of the visible map.
     */
    private final boolean mDisableFlutter;

    ListingDetailCardsViewsAdapter(List<ViewDef> inCardList,
                                   ListingDetail inListingDetail,
                                   LdpContract.ViewChildren inListingDetailChildrenCallback,
                                   Context inContext,
                                   LifecycleOwner inLifecycleOwner,
                                   Bundle inSavedInstanceState,
                                   Lazy<MonthlyCostManager> monthlyCostManager,
                                   Lazy<IconFactory> iconFactory,
                                   IAwsMapiGateway iAwsMapiGateway,
                                   Lazy<MAPISchoolsManager> schoolsManager,
                                   Lazy<ISmarterLeadUserHistory> inLeadUserHistory,
                                   Lazy<LeadManager> inLeadManager,
                                   Lazy<SearchManager> inSearchManager,
                                   Lazy<RealEstateListingView.SavedListingAdapter> inSavedListingAdapter,
                                   IPostConnectionRepository inPostConnectionRepository,
                                   IEventRepository inEventRepository,
                                   IFirebaseSettingsRepository inFirebaseSettingsRepository,
                                   IUserStore inUserStore,
                                   ISettings inSettings,
                                   boolean inDisableFlutter) {
        // Must run before the adapter is attached, because RecyclerView refuses a change to stable
        // ids once observers are registered. The stable id of each item is its card id, returned
        // by getItemId.
        super.setHasStableIds(true);

        mLifecycleOwner = inLifecycleOwner;
        mSavedInstanceState = inSavedInstanceState;
        mListingDetail = inListingDetail;
        mCardList = inCardList;
        mContext = inContext;
        mListingDetailChildrenCallback = inListingDetailChildrenCallback;
        mMonthlyCostManager = monthlyCostManager;
        mIAwsMapiGateway = iAwsMapiGateway;
        mIconFactory = iconFactory;
        mSchoolsManager = schoolsManager;
        mLeadUserHistory = inLeadUserHistory;
        mLeadManager = inLeadManager;
        mSearchManager = inSearchManager;
        mSavedListingAdapter = inSavedListingAdapter;
        mPostConnectionRepository = inPostConnectionRepository;
        mEventRepository = inEventRepository;
        mFirebaseSettingsRepository = inFirebaseSettingsRepository;
        mUserStore = inUserStore;
        mSettings = inSettings;
        mDisableFlutter = inDisableFlutter;

        // Runs after every field is assigned because the eligibility checks read the listing,
        // context, user store, settings and mDisableFlutter; the rebuild does not read the
        // inflater, which is assigned next.
        buildVisibleCardsList(inCardList);
        mLayoutInflator = LayoutInflater.from(inContext);
        // Starts the rates and mortgage calculation chain for the first listing; its results reach
        // the cards later through the retained card references or on the next bind.
        fetchMonthlyCostAmount();
    }

    /**
     * These click handlers take a View so they can be passed as method references to the card
     * listeners set in createCardViewHolder. Each one forwards to the LDP callback and ignores the
     * view.
     */
    private void onNeighbourhoodContactClick(View view) {
        mListingDetailChildrenCallback.onNeighborhoodLeadClick();
    }

    private void onTopSectionCtaClick(View view) {
        mListingDetailChildrenCallback.onTopSectionCtaClick();
    }

    private void onContactAgentClick(View view) {
        mListingDetailChildrenCallback.onTopSectionLeadClick();
    }

    private void onAskAgentClick(View view) {
        // Unlike the other handlers, this one passes the current listing along with the event.
        mListingDetailChildrenCallback.onMoreDetailsClick(mListingDetail);
    }

    private void onMortgageEstimateClick(View view) {
        mListingDetailChildrenCallback.onMonthlyCostClick();
    }

    /**
     * Requests the trend for the listing's coordinates on the io scheduler and delivers on the
     * main thread, so updateTrendCard and the error branch can touch views. cardPosition is the
     * adapter position captured at bind time and is the position removed if the trend turns out
     * incomplete.
     */
    private void fetchTrendForListing(int cardPosition, NeighbourhoodCard cardView) {
        LatLong latLong = mListingDetail.getLatLong();
        mIAwsMapiGateway.getTrend(latLong.getLatitude(), latLong.getLongitude())
                .map(TrendResponse::getTrend)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        trend -> updateTrendCard(cardPosition, cardView, trend),
                        throwable -> {
                            RealtorLog.logError("Trend", throwable.getMessage());
                            FirebaseNonFatalErrorHandler.onError.call(throwable);
                            // On error mTrendData stays null, so the next bind of the
                            // neighbourhood card sends the request again.
                            cardView.setModel(null);
                        });
    }

    private void fetchMonthlyCostAmount() {
        // Skips all network work for listings without a cost of ownership card. Otherwise it
        // chains two calls: the rates request for the postal code and, inside its success
        // callback, the mortgage calculation, whose result feeds the cost card, the top section
        // and the toolbar.
        if (!CostOfOwnershipCard.applicable(mListingDetail)) {
            return;
        }
        // The Lazy manager is resolved here, after the applicability check has passed.
        mMonthlyCostManager.get().loadMortgageRates(mListingDetail.getAddress().getPostalCode()).enqueue(new Callback<RatesResponse>() {
            @Override
            public void onResponse(@NonNull Call<RatesResponse> call, @NonNull Response<RatesResponse> response) {
                // The listing may have been cleared, or replaced by one with no mortgage estimate,
                // while the request was running. In that case the response is dropped.
                if (!CostOfOwnershipCard.applicable(mListingDetail)) {
                    return;
                }
                // A rates body is required because both the fallback tax rate and the VA rate are
                // read from it.
                if (response.isSuccessful() && response.body() != null && mListingDetail != null) {
                    Estimate estimate = null;
                    if (mListingDetail.getMortgage() != null && mListingDetail.getMortgage().estimate != null) {
                        estimate = mListingDetail.getMortgage().estimate;
                    }
                    // The tax rate comes from the listing's own estimate when it has monthly taxes
                    // and a positive price. Example: monthly taxes of 250 give 3000 a year; loan
                    // 400000 plus down payment 100000 gives a purchase price of 500000, so the
                    // rate is 3000 / 500000 * 100 = 0.6. If the loan or the down payment is
                    // missing or zero, the listing price is the purchase price. Without an
                    // estimate the rate from the rates response is used.
                    if (estimate != null && estimate.getMonthlyPropertyTaxes() != null && mListingDetail.getPrice() > 0) {
                        float propertyTaxRateANNUALLY = estimate.getMonthlyPropertyTaxes().floatValue() * 12;
                        // intValue drops any fraction of the loan and down payment before they are
                        // summed.
                        int purchasePrice = estimate.getLoanAmount() != null
                                && !estimate.getLoanAmount().equals(BigDecimal.ZERO)
                                && estimate.getDownPayment() != null
                                && !estimate.getDownPayment().equals(BigDecimal.ZERO) ?
                                (estimate.getLoanAmount().intValue() + estimate.getDownPayment().intValue()) :
                                mListingDetail.getPrice();
                        mPropertyTaxRate = (propertyTaxRateANNUALLY / purchasePrice) * 100;
                    } else {
                        mPropertyTaxRate = response.body().rates.property_tax;
                    }

                    // The saved down payment is used as is unless it is 0 or -1. In those cases a
                    // positive saved percentage is applied to a positive price, e.g. 20 percent of
                    // 500000 gives 100000. With no usable percentage, 0 stays 0 and -1 stays -1
                    // for the step below.
                    long downPayment = mSettings.getDownPayment();
                    if (downPayment == 0 || downPayment == -1) {
                        // fall back to the saved down payment percentage
                        double downPaymentPercent = mSettings.getDownPaymentPercent();
                        if (downPaymentPercent > 0) {
                            int price = mListingDetail.getPrice();
                            if (price > 0) {
                                downPayment = (long) (price * downPaymentPercent / 100);
                            }
                        }
                    }

                    int termLength = mSettings.getTermLength();
                    double interestRate = mSettings.getInterestRate();
                    // A value of -1 in any of these three settings is replaced by the listing's
                    // own estimate when that field is present; otherwise the -1 goes on into the
                    // calculation request.
                    if (downPayment == -1) {
                        BigDecimal down_payment = mListingDetail.getMortgage().estimate.down_payment;
                        if (down_payment != null) {
                            downPayment = down_payment.intValue();
                        }
                    }
                    if (termLength == -1) {
                        BigDecimal term = mListingDetail.getMortgage().estimate.term;
                        if (term != null) {
                            termLength = term.intValue();
                        }
                    }
                    if (interestRate == -1) {
                        BigDecimal rate = mListingDetail.getMortgage().estimate.rate;
                        if (rate != null) {
                            interestRate = rate.doubleValue();
                        }
                    }

                    // A down payment above the price is lowered to one below it, e.g. 350000 on a
                    // 300000 listing becomes 299999.
                    if (downPayment > mListingDetail.getPrice()) {
                        downPayment = mListingDetail.getPrice() - 1;
                    }

                    // With veteran benefits on, the calculation uses a zero down payment and the
                    // 30-year VA rate from the rates response instead of the saved values. Home
                    // insurance and HOA fees of zero are sent as null; the tax rate is the one
                    // computed above.
                    mMonthlyCostManager.get().loadMortgageCalculation((long) mListingDetail.getPrice(),
                            mSettings.getVeteranBenefits() ? 0 : downPayment,
                            (double) termLength,
                            mSettings.getVeteranBenefits() ? response.body().rates.average_rate_30_year_va.floatValue() : interestRate,
                            (double) mPropertyTaxRate,
                            mListingDetail.getMortgage().estimate.monthly_home_insurance.doubleValue() != 0
                                    ? mListingDetail.getMortgage().estimate.monthly_home_insurance.doubleValue() : null,
                            mListingDetail.getMortgage().estimate.hoa_fees.doubleValue() != 0
                                    ? mListingDetail.getMortgage().estimate.hoa_fees.doubleValue() : null)
                            .enqueue(new Callback<CalculationResponse>() {
                                @Override
                                public void onResponse(@NonNull Call<CalculationResponse> call, @NonNull Response<CalculationResponse> responseCalc) {
                                    // Drops the result when the listing has been cleared while the
                                    // calculation was running.
                                    if (mListingDetail == null) {
                                        return;
                                    }
                                    if (responseCalc.body() != null) {
                                        mCalculationResponse = responseCalc.body();
                                        // Rates and calculation are cached together here, and a
                                        // later bind of the cost card replays both.
                                        mRatesResponse = response.body();
                                        // If the cost card has no holder yet, the cached values
                                        // reach it in onBindViewHolder instead.
                                        if (mCostOfOwnershipCard != null) {
                                            mCostOfOwnershipCard.setFetchedData(mCalculationResponse);
                                            mCostOfOwnershipCard.setPropertyTaxRate(mPropertyTaxRate);
                                        }
                                        Float monthlyPayment = mCalculationResponse.mortgage.getMonthlyPayment();
                                        // Without a monthly payment the top section and the
                                        // toolbar keep whatever they showed before.
                                        if (monthlyPayment == null) {
                                            return;
                                        }
                                        // With veteran benefits, monthly mortgage insurance is
                                        // taken off the payment shown, e.g. 2100 with 100
                                        // insurance shows 2000; longValue then drops any fraction.
                                        if (mSettings.getVeteranBenefits() && mCalculationResponse.mortgage.getMonthlyMortgageInsurance() != null) {
                                            monthlyPayment -= mCalculationResponse.mortgage.getMonthlyMortgageInsurance();
                                        }
                                        if (topSectionCard != null) {
                                            topSectionCard.setMortgageEstimate(monthlyPayment.longValue());
                                        }
                                        mListingDetailChildrenCallback.setEstimatedMonthlyCostInToolbar(monthlyPayment.longValue());
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<CalculationResponse> call, @NonNull Throwable throwable) {
                                    // On failure the card still gets the last cached calculation,
                                    // which is null after setListingDetail until a later success,
                                    // together with the current tax rate.
                                    if (mCostOfOwnershipCard != null) {
                                        mCostOfOwnershipCard.setFetchedData(mCalculationResponse);
                                        mCostOfOwnershipCard.setPropertyTaxRate(mPropertyTaxRate);
                                    }
                                }
                            });
                }
            }

            @Override
            public void onFailure(@NonNull Call<RatesResponse> call, @NonNull Throwable throwable) {
                // A failed rates request leaves the calculation unsent; the card receives the
                // cached calculation and tax rate as they stand.
                if (mCostOfOwnershipCard != null) {
                    mCostOfOwnershipCard.setFetchedData(mCalculationResponse);
                    mCostOfOwnershipCard.setPropertyTaxRate(mPropertyTaxRate);
                }
            }
        });
    }

    private void fetchSimilarHomesDataSet(SimilarHomesCard similarHomesCard) {
        // Asks for similar homes for the listing's property id, using the client id from AppConfig
        // and the fixed module, limit and status arguments defined above.
        mIAwsMapiGateway.getSimilarHomes(
                mListingDetail.getPropertyId(),
                new AppConfig(mContext).getClientId(),
                SIMILAR_HOMES,
                SIMILAR_HOMES_MAX_LISTINGS_LIMIT,
                FOR_SALE).enqueue(new Callback<BrowseModulesResponse>() {
            @Override
            public void onResponse(@NonNull Call<BrowseModulesResponse> call, @NonNull Response<BrowseModulesResponse> response) {
                if (mListingDetail == null) {
                    return;
                }
                // The card's map key differs for for-sale and other listings, so the matching id
                // is looked up. The lookup runs before any rebuild and gives -1 when that card is
                // not in the visible map.
                int position;
                if (mListingDetail.isForSale()) {
                    position = getCurrentPositionById(R.id.for_sale_similar_homes_card);
                } else {
                    position = getCurrentPositionById(R.id.similar_homes_card);
                }

                if (response.isSuccessful()) {
                    BrowseModulesResponse body = response.body();
                    if (body != null
                            && body.results != null
                            && body.results.similar_homes != null
                            && body.results.similar_homes.properties != null) {
                        // A body missing any level down to the property list is replaced by an
                        // empty entity set, so mSimilarHomesDataSet is non-null after every
                        // response and later binds do not request again.
                        mSimilarHomesDataSet = new BrowseModuleHomeCardViewModel(false, true, body.results.similar_homes, mListingDetail.getAddress(), null, false);
                    } else {
                        mSimilarHomesDataSet = new BrowseModuleHomeCardViewModel(false, true, new BrowseModulesResponse.BrowseModuleRealtyEntities(), mListingDetail.getAddress(), null, false);
                    }
                    // Only a data set with displayable properties is shown and reported to
                    // analytics with its size; otherwise the card is removed, and the rebuild
                    // inside removeCardAtPosition leaves it out because the same check now fails.
                    if (SimilarHomesCard.hasDisplayableProperties(mSimilarHomesDataSet)) {
                        similarHomesCard.setModel(mSimilarHomesDataSet);
                        new AnalyticEventBuilder()
                                .setAction(Action.SIMILAR_HOMES_SHOWN)
                                .setSimilarHomesModuleSize(mSimilarHomesDataSet.realtyEntities.properties.size())
                                .send();
                    } else {
                        // Removal happens only for positions above 0; -1 means the card is not
                        // visible, and a card at position 0 is left in place.
                        if (position > 0) {
                            removeCardAtPosition(position);
                        }
                    }
                } else {
                    // A non-successful HTTP response is handled like an empty result.
                    mSimilarHomesDataSet = new BrowseModuleHomeCardViewModel(false, true, new BrowseModulesResponse.BrowseModuleRealtyEntities(), mListingDetail.getAddress(), null, false);
                    if (position > 0) {
                        removeCardAtPosition(position);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BrowseModulesResponse> call, @NonNull Throwable throwable) {
                // The failure is reported before the listing check, so it is recorded even when
                // the listing has been cleared.
                FirebaseNonFatalErrorHandler.onError.call(throwable);
                if (mListingDetail == null) {
                    return;
                }
                mSimilarHomesDataSet = new BrowseModuleHomeCardViewModel(false, true, new BrowseModulesResponse.BrowseModuleRealtyEntities(), mListingDetail.getAddress(), null, false);
                int position;
                if (mListingDetail.isForSale()) {
                    position = getCurrentPositionById(R.id.for_sale_similar_homes_card);
                } else {
                    position = getCurrentPositionById(R.id.similar_homes_card);
                }
                if (position > 0) {
                    removeCardAtPosition(position);
                }
            }
        });
    }

    private void initLeadFormCard() {
        // Inflates the single LeadFormCard once with no parent, so its layout params are set by
        // hand: full width, height wrapping the content.
        if (mLeadFormCard == null) {
            mLeadFormCard = (LeadFormCard) mLayoutInflator.inflate(R.layout.lead_form_card, null);
            mLeadFormCard.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mLeadFormCard.setDependencies(mLeadUserHistory, mLeadManager, mSearchManager);
            mLeadFormCard.setUserStore(mUserStore);
            mLeadFormCard.setSettings(mSettings);
            // Only privacy links and saving a contacted listing are acted on; lead submit and
            // moving quote dismiss do nothing here.
            mLeadFormCard.setCallbackListener(new ILeadFormCallback() {
                @Override
                public void onPrivacyPolicyLinkClick(Context context, String privacyUrl) {
                    WebLink.openWebLink(context, privacyUrl, null);
                }

                @Override
                public void onLeadSubmit() {

                }

                @Override
                public void onMovingQuoteDismiss() {

                }

                @Override
                public void saveContactedListing(PropertyIndex propertyIndex) {
                    mListingDetailChildrenCallback.saveContacted(propertyIndex);
                }
            });
        }
        // Runs on every call, including when the card already exists, so each holder creation or
        // lead form request asks the callback to refresh lead parameters.
        mListingDetailChildrenCallback.refreshLeadParams();
    }

    /**
     * viewType is the id of the definition listed just before the similar homes card in mCardList,
     * whether that card is visible or not. Both variants need an eligible listing and displayable
     * similar homes. A rental shows it unless the previous card is the neighbourhood card or
     * card_hiding_similar_homes; a for-sale listing shows it only right after the modular lead
     * form. Example: a for-sale listing whose previous card is map_card gives false. A null
     * listing always gives false.
     */
    private boolean isSimilarHomesCardApplicable(int viewType) {
        if (mListingDetail != null) {
            boolean isForSale = mListingDetail.isForSale();

            boolean applicable = SimilarHomesCard.applicable(mListingDetail) && SimilarHomesCard.hasDisplayableProperties(mSimilarHomesDataSet);
            if (!applicable) {
                return false;
            }
            if (!isForSale && viewType != R.id.neighbourhood_card && viewType != R.id.card_hiding_similar_homes) {
                return true;
            } else if (isForSale && viewType == com.belvelix.leadform.R.id.modular_lead_form_scroll_view) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * The map is rebuilt before the notify call, so RecyclerView sees the new count and ordering.
     * An insert is notified only when the rebuild added a card.
     */
    private void addCardAtposition(int inPosition) {
        int count = getItemCount();
        buildVisibleCardsList(mCardList);
        // Example: 8 visible cards before the rebuild and 9 after, so an insert at inPosition is
        // notified; with 8 after, nothing is notified.
        if (getItemCount() > count) {
            notifyItemInserted(inPosition);
        }
    }

    /**
     * Callers must first make the card's eligibility check fail, because the rebuild decides the
     * new count; the removed position is then notified, and cards from inPosition on are marked
     * changed so they rebind at their shifted positions.
     */
    private void removeCardAtPosition(int inPosition) {
        buildVisibleCardsList(mCardList);
        notifyItemRemoved(inPosition);
        notifyItemRangeChanged(inPosition, getItemCount());
    }

    private void bindBuildingPageUnitsCard(BrowseModuleHomesCard inCard) {
        // Builds the model from the building's units filtered by the card's own property status,
        // plus the building slug address and name. The cast requires the current listing to be a
        // Building, otherwise it throws ClassCastException.
        final PropertyStatus propertyStatus = inCard.getPropertyStatus();
        final Building building = (Building) mListingDetail;
        final BrowseModuleHomeCardViewModel model = new BrowseModuleHomeCardViewModel(true, true
                , building.getBuildUnitsByStatus(propertyStatus)
                , building.building_slug_address, building.getBuildingName(), true);
        inCard.setModel(model);
    }

    /**
     * Walks every definition in order and keeps those whose card-specific check passes; an id with
     * no branch here, or whose check fails, stays out. A card id repeated in the list keeps its
     * first position, because putting an existing key again does not move it in an
     * insertion-ordered LinkedHashMap, but maps to the last such definition.
     */
    private void buildVisibleCardsList(List<ViewDef> inCardList) {
        // Clearing first makes each rebuild reflect only the current listing, settings and cached
        // data.
        mVisibleCardsMap.clear();
        int viewType = 0;
        for (ViewDef def : inCardList) {
            // the similar homes cards depend on the card listed before them
            int previousViewType = viewType;
            viewType = def.cardId;
            if (viewType == R.id.top_section_card && TopSectionCard.isListingNotBuilding(mListingDetail)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.tier1_ad_card && Tier1AdCard.isNotRental(mListingDetail, mContext)
                    && !mUserStore.isUserDataTrackingOptedOut()) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.similar_homes_card && isSimilarHomesCardApplicable(previousViewType)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.building_page_card && BuildingPageCard.applicable(mListingDetail)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.open_house_card && OpenHouseCard.isOpenHouseCardShown(mListingDetail, mContext)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.request_tour_card && RequestTourCardKt.shouldShowRequestTourCard(mListingDetail, mContext, mUserStore, mSettings)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.office_hours_card && OfficeHoursCardKt.shouldShowOfficeHours(mListingDetail)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.map_card && MapCard.applicable(mListingDetail)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.cashback_card && CashbackCard.Companion.isCashbackEligible(mContext, mListingDetail, mSettings)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.buy_description_card && BuyDescriptionCard.applicable(mListingDetail)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.community_details_card && CommunityDetailsCard.applicable(mListingDetail)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.floor_plans_card && FloorPlansCard.applicable(mListingDetail)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.schools_card && SchoolsCard.shouldShowSchoolsCard(mListingDetail, mSettings)) {
                mVisibleCardsMap.put(viewType, def);
            }else if (viewType == R.id.new_schools_card && NewSchoolsCardKt.shouldShowSchoolsCard(mListingDetail, mSettings)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.cost_of_ownership_card && CostOfOwnershipCard.applicable(mListingDetail)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.property_history_v2_card && PropertyHistoryCardV2.isEligibleFor(mListingDetail, mSettings)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.property_history_card && PropertyHistoryCard.isLegacyApplicable(mListingDetail, mSettings)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.tax_history_card && TaxHistoryCard.isLegacyCardApplicable(mListingDetail, mSettings)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.neighbourhood_card && NeighbourhoodCard.applicable(mListingDetail) && NeighbourhoodCard.isTrendDataComplete(mTrendData)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.additional_info_card && AdditionalInfoCard.applicable(mListingDetail)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.scam_warning_card && ScamWarningCardKt.shouldShowScamWarning(mListingDetail, mContext)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == com.belvelix.leadform.R.id.modular_lead_form_scroll_view && LeadFormCard.applicable(mListingDetail, mContext, mUserStore, mSettings)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.surroundings_card && !TextUtils.isEmpty(getNoiseScoreText())) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.cozy_card && CozyCard.applicable(mListingDetail)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.for_sale_similar_homes_card && isSimilarHomesCardApplicable(previousViewType) && !mDisableFlutter) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.building_top_section_card && BuildingTopSectionCard.applicable(mListingDetail)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.building_for_sale_units_card && BuildingPageForSaleUnitsCard.applicable(mListingDetail)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.building_for_rent_units_card && BuildingPageForRentUnitsCard.applicable(mListingDetail)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.building_recently_sold_units_card && BuildingPageRecentlySoldUnitsCard.applicable(mListingDetail)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.building_off_market_units_card && BuildingPageOffMarketUnitsCard.applicable(mListingDetail)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.building_highlights_card && BuildingHighlightsCard.applicable(mListingDetail)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.call_card && CallCard.Companion.shouldShowCard(mContext, mListingDetail, mUserStore, mSettings)) {
                mVisibleCardsMap.put(viewType, def);
            } else if (viewType == R.id.pcx_empty_card && PcxEmptyCard.isEligibleForPostConnectionV2(mContext, mListingDetail, mUserStore, mSettings)) {
                mVisibleCardsMap.put(viewType, def);
            }
        }
    }

    /**
     * Pushes the listing and the current tracking data. Tracking set later by setTrackingData
     * reaches the lead form only at the next dirty bind or the next getLeadFormCardWithDataBinded
     * call.
     */
    private void bindListingToLeadFormCard() {
        mLeadFormCard.setModel(mListingDetail);
        mLeadFormCard.setTrackingData(mMapiMetaTracking, mSrpPage, mSrpRank, mLDPLaunchSource);
        mLeadCardDirty = false;
    }

    /**
     * A plain holder around a card view; all per-card state lives in the view and its ViewDef.
     */
    static class LdpViewHolder extends RecyclerView.ViewHolder {
        LdpViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Searches all definitions, visible or not, and takes the first with the id. Returns null when
     * none exists, when its view has not been created, or, unless detached views are allowed, when
     * the view has no parent.
     */
    private View getCardById(int cardID, boolean allowDetachedViews) {
        ViewDef foundViewDef = null;
        for (ViewDef viewDef : mCardList) {
            if (viewDef.cardId == cardID) {
                foundViewDef = viewDef;
                break;
            }
        }

        if (foundViewDef != null && foundViewDef.view != null) {
            if ((allowDetachedViews || foundViewDef.view.getParent() != null)) {
                return foundViewDef.view;
            }
        }
        return null;
    }

    View getCardById(int cardID) {
        return getCardById(cardID, false);
    }

    View getCardByIdIncludesDetached(int inViewId) {
        return getCardById(inViewId, true);
    }

    /**
     * Walks the visible map in order, counting entries. Example: with entries top_section, map and
     * cost_of_ownership, position 2 gives the cost of ownership id. A negative or out-of-range
     * position gives -1.
     */
    int getCardIdByPosition(int position) {
        int i = -1;
        int viewType = -1;
        for (Map.Entry<Integer, ViewDef> depDefMapEntry : mVisibleCardsMap.entrySet()) {
            i++;
            if (i == position) {
                viewType = depDefMapEntry.getKey();
                break;
            }
        }
        return viewType;
    }

    public AdditionalInfoCard getAdditionalInfoCard() {
        return mAdditionalInfoCard;
    }

    public CostOfOwnershipCard getCostOfOwnershipCard() {
        return mCostOfOwnershipCard;
    }

    /**
     * The key check lets an absent id return -1 without a walk; otherwise the result is the
     * entry's place in display order.
     */
    int getCurrentPositionById(int id) {
        if (mVisibleCardsMap.containsKey(id)) {
            int i = 0;
            for (Map.Entry<Integer, ViewDef> depDefMapEntry : mVisibleCardsMap.entrySet()) {
                if (depDefMapEntry.getKey() == id) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mVisibleCardsMap.size();
    }

    /**
     * The card id is the stable id; it is unique among visible items because ids are the map's
     * keys.
     */
    @Override
    public long getItemId(int position) {
        return getCardIdByPosition(position);
    }

    /**
     * The view type is the card id as well, which is how onCreateViewHolder finds the definition;
     * positions past the end get -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= mVisibleCardsMap.size()) {
            return -1;
        }
        return getCardIdByPosition(position);
    }

    public LdpLaunchSource getLDPLaunchSource() {
        return mLDPLaunchSource;
    }

    public LeadFormCard getLeadFormCard() {
        // Creates the card on demand without binding any listing to it.
        if (mLeadFormCard == null) {
            initLeadFormCard();
        }
        return mLeadFormCard;
    }

    /**
     * @return {@link LeadFormCard} if is applicable, null if not applicable
     */
    public LeadFormCard getLeadFormCardWithDataBinded() {
        if (mLeadFormCard == null) {
            initLeadFormCard();
        }

        // When applicable it binds every time, not only when dirty, and clears the dirty flag; the
        // card has been created even when null is returned.
        if (LeadFormCard.applicable(mListingDetail, mContext, mUserStore, mSettings)) {
            bindListingToLeadFormCard();
            return mLeadFormCard;
        }
        return null;
    }

    public MapCard getMapCard() {
        return mMapCard;
    }

    public String getMapiMetaTracking() {
        return mMapiMetaTracking;
    }

    public Integer getSrpPage() {
        return mSrpPage;
    }

    public Integer getSrpRank() {
        return mSrpRank;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder inHolder, final int inPosition) {
        if (inHolder.itemView instanceof TopSectionCard) {
            ((TopSectionCard) inHolder.itemView).setSearchFilterAdKeyValues(mSearchFilterAdKeyValues);
            ((TopSectionCard) inHolder.itemView).setModel(mListingDetail);
        } else if (inHolder.itemView instanceof Tier1AdCard) {
            ((Tier1AdCard) inHolder.itemView).setSearchFilterAdKeyValues(mSearchFilterAdKeyValues);
            ((Tier1AdCard) inHolder.itemView).setModel(mListingDetail);
        } else if (inHolder.itemView instanceof BuildingPageCard) {
            ((BuildingPageCard) inHolder.itemView).setModel(mListingDetail);
        } else if (inHolder.itemView instanceof OpenHouseCard) {
            ((OpenHouseCard) inHolder.itemView).setModel(mListingDetail);
        } else if (inHolder.itemView instanceof OfficeHoursCard) {
            ((OfficeHoursCard) inHolder.itemView).setModel(mListingDetail);
        } else if (inHolder.itemView instanceof MapCard) {
            ((MapCard) inHolder.itemView).setIsCrabwalkedPage(mIsCrabwalkedPage);
            ((MapCard) inHolder.itemView).setModel(mListingDetail);
            ((MapCard) inHolder.itemView).setTrackingData(mMapiMetaTracking, mSrpPage, mSrpRank, mLDPLaunchSource);
        } else if (inHolder.itemView instanceof CashbackCard) {
            ((CashbackCard) inHolder.itemView).setModel(mListingDetail);
            ((CashbackCard) inHolder.itemView).setTrackingData(mMapiMetaTracking, mSrpPage, mSrpRank, mLDPLaunchSource);
        } else if (inHolder.itemView instanceof BuyDescriptionCard) {
            ((BuyDescriptionCard) inHolder.itemView).setSearchFilterAdKeyValues(mSearchFilterAdKeyValues);
            ((BuyDescriptionCard) inHolder.itemView).setModel(mListingDetail);
        } else if (inHolder.itemView instanceof RentDescriptionCard) {
            ((RentDescriptionCard) inHolder.itemView).setSearchFilterAdKeyValues(mSearchFilterAdKeyValues);
            ((RentDescriptionCard) inHolder.itemView).setModel(mListingDetail);
        } else if (inHolder.itemView instanceof CommunityDetailsCard) {
            ((CommunityDetailsCard) inHolder.itemView).setModel(mListingDetail);
        } else if (inHolder.itemView instanceof FloorPlansCard) {
            ((FloorPlansCard) inHolder.itemView).setModel(mListingDetail);
        } else if (inHolder.itemView instanceof SchoolsCard) {
            ((SchoolsCard) inHolder.itemView).setModel(mListingDetail);
        } else if (inHolder.itemView instanceof NewSchoolsCard) {
            ((NewSchoolsCard) inHolder.itemView).setModel(mListingDetail);
        } else if (inHolder.itemView instanceof PropertyHistoryCardV2) {
            ((PropertyHistoryCardV2) inHolder.itemView).setModel(mListingDetail);
        } else if (inHolder.itemView instanceof PropertyHistoryCard) {
            ((PropertyHistoryCard) inHolder.itemView).setModel(mListingDetail);
        } else if (inHolder.itemView instanceof CostOfOwnershipCard) {
            ((CostOfOwnershipCard) inHolder.itemView).setSearchFilterAdKeyValues(mSearchFilterAdKeyValues);
            ((CostOfOwnershipCard) inHolder.itemView).setModel(mListingDetail);
            ((CostOfOwnershipCard) inHolder.itemView).setPropertyTaxRate(mPropertyTaxRate);
            // Cached rates are replayed only when a rates response has arrived.
            if (mRatesResponse != null) {
                ((CostOfOwnershipCard) inHolder.itemView).setRatesResponse(mRatesResponse);
            }

            // With no calculation yet the progress layout is hidden; a later calculation callback
            // fills the card through mCostOfOwnershipCard.
            if (mCalculationResponse != null) {
                ((CostOfOwnershipCard) inHolder.itemView).setFetchedData(mCalculationResponse);
            } else {
                ((CostOfOwnershipCard) inHolder.itemView).hideProgressLayout();
            }
        } else if (inHolder.itemView instanceof TaxHistoryCard) {
            ((TaxHistoryCard) inHolder.itemView).setModel(mListingDetail);
        } else if (inHolder.itemView instanceof CozyCard) {
            ((CozyCard) inHolder.itemView).setModel(mListingDetail);
        } else if (inHolder.itemView instanceof LeadFormCard) {
            // The same LeadFormCard instance is reused for every bind, so rebinding is skipped
            // until setListingDetail marks it dirty.
            if (mLeadCardDirty) {
                bindListingToLeadFormCard();
            }
        } else if (inHolder.itemView instanceof AdditionalInfoCard) {
            AdditionalInfoCard card = (AdditionalInfoCard) inHolder.itemView;
            card.setModel(mListingDetail);
            card.setTrackingData(mMapiMetaTracking, mSrpPage, mSrpRank, mLDPLaunchSource);
        } else if (inHolder.itemView instanceof SurroundingsCard) {
            SurroundingsCard card = (SurroundingsCard) inHolder.itemView;
            // A null listing gives a null position, and the map card passed along is null if the
            // map holder was never created.
            LatLong latLong = mListingDetail != null ? mListingDetail.getLatLong() : null;
            card.setMapContext(getMapCard(), latLong);
            card.setModel(mSurroundingsCardData);
        } else if (inHolder.itemView instanceof NeighbourhoodCard) {
            NeighbourhoodCard card = (NeighbourhoodCard) inHolder.itemView;
            // The post-connection experience on an eligible listing hides the contact button;
            // otherwise the button follows the listing's lead form visibility.
            if (mSettings.isPostConnectionExperience(mUserStore) && mListingDetail.isPostConnectionExperienceEligible()) {
                card.setContactButtonVisibility(false);
            } else {
                card.setContactButtonVisibility(mListingDetail.isLeadFormVisible());
            }

            // A null trend shows an empty card and starts a fetch that later fills this card or
            // removes it at inPosition.
            if (mTrendData == null) {
                card.setModel(null);
                fetchTrendForListing(inPosition, card);
            } else {
                card.setModel(mTrendData);
            }

            // A new plan or spec home with go-direct enabled, non-BDX and not builder-purchased
            // gets the flip-the-market text when that is enabled, else the new-home-direct text;
            // other new homes get the new-home text. Any other listing gets flip-the-market only
            // when the transparent lead experience and flip-the-market are both on, else the
            // contact agent text.
            if (mListingDetail.isNewPlanOrSpecHome()) {
                if (RemoteConfig.isNewHomeGoDirectEnabled(mContext) && mListingDetail.isNewPlanOrSpecHomeNonBDX() && mListingDetail.isNotBuilderPurchasedProduct()) {
                    if (mListingDetail.isFlipTheMarketEnabled()) {
                        card.setContactAgentButtonText(R.string.neighbourhood_contact_flip_the_market);
                    } else {
                        card.setContactAgentButtonText(R.string.neighbourhood_contact_new_home_direct);
                    }
                } else {
                    card.setContactAgentButtonText(R.string.neighbourhood_contact_new_home);
                }
            } else {
                if (mSettings.isTransparentLeadExperienceEnabled()) {
                    if (mListingDetail.isFlipTheMarketEnabled()) {
                        card.setContactAgentButtonText(R.string.neighbourhood_contact_flip_the_market);
                    } else {
                        card.setContactAgentButtonText(R.string.neighbourhood_contact_agent);
                    }
                } else {
                    card.setContactAgentButtonText(R.string.neighbourhood_contact_agent);
                }
            }

        } else if (inHolder.itemView instanceof SimilarHomesCard) {
            SimilarHomesCard card = (SimilarHomesCard) inHolder.itemView;
            // The status is set before the model. A null data set triggers one request; once any
            // response arrives the data set is non-null, so later binds reuse it.
            card.setPropertyStatus(mListingDetail);

            if (mSimilarHomesDataSet == null) {
                card.setModel(null);
                fetchSimilarHomesDataSet(card);
            } else {
                card.setModel(mSimilarHomesDataSet);
            }

        } else if (inHolder.itemView instanceof BuildingTopSectionCard) {
            ((BuildingTopSectionCard) inHolder.itemView).setModel((IBuilding) mListingDetail);
        } else if (inHolder.itemView instanceof BrowseModuleHomesCard) {
            // SimilarHomesCard is tested above, so if a view is both types it takes that branch;
            // any other BrowseModuleHomesCard is bound from the building's units.
            bindBuildingPageUnitsCard((BrowseModuleHomesCard) inHolder.itemView);
        } else if (inHolder.itemView instanceof BuildingHighlightsCard) {
            // The cast requires the current listing to be a Building.
            final BuildingHighlightCardViewModel model = new BuildingHighlightCardViewModel((Building) mListingDetail);
            ((BuildingHighlightsCard) inHolder.itemView).setModel(model);
        } else if (inHolder.itemView instanceof CallCard) {
            ((CallCard) inHolder.itemView).setPostConnectionRepository(mPostConnectionRepository);
            ((CallCard) inHolder.itemView).setModel(mListingDetail);
        } else if (inHolder.itemView instanceof PcxEmptyCard) {
            ((PcxEmptyCard) inHolder.itemView).setModel(mListingDetail);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int inViewType) {
        ViewDef foundViewDef = null;

        for (ViewDef viewDef : mCardList) {
            if (viewDef.cardId == inViewType) {
                foundViewDef = viewDef;
                break;
            }
        }

        if (foundViewDef.viewHolder == null || foundViewDef.viewHolder.itemView.getParent() != null) {
            createCardViewHolder(foundViewDef);
        }
        return foundViewDef.viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Null without surroundings data; TextUtils.isEmpty treats null and empty text alike for the
     * visibility check in buildVisibleCardsList.
     */
    private String getNoiseScoreText() {

        return mSurroundingsCardData == null ? null : mSurroundingsCardData.noiseCategoryScore;
    }

    /**
     * Produces the definition's view, injects settings and user store into model-based views,
     * wraps the view in a holder, then wires listeners and dependencies by layout or class.
     * Retained references such as the map, cost of ownership, top section and call cards are
     * overwritten each time a new holder is created for them.
     */
    private void createCardViewHolder(ViewDef inViewHolderDef) {
        RealtorLog.logDebug("jorvel", String.valueOf(inViewHolderDef.layoutResId));
        // The lead form layout reuses the one LeadFormCard, so a second holder for it wraps the
        // same view.
        if (inViewHolderDef.layoutResId == R.layout.lead_form_card) {
            // reuse the single lead form card instance
            initLeadFormCard();
            inViewHolderDef.view = mLeadFormCard;
        } else {
            // Every step below reads inViewHolderDef.view after this call.
            inViewHolderDef.inflate(mLayoutInflator);
        }

        // AbstractModelCardView is tested first, so a view that is both types gets its settings
        // once through that branch.
        if (inViewHolderDef.view instanceof AbstractModelCardView) {
            ((AbstractModelCardView) inViewHolderDef.view).setSettings(mSettings);
            ((AbstractModelCardView) inViewHolderDef.view).setUserStore(mUserStore);
        } else if (inViewHolderDef.view instanceof AbstractModelView) {
            ((AbstractModelView) inViewHolderDef.view).setSettings(mSettings);
            ((AbstractModelView) inViewHolderDef.view).setUserStore(mUserStore);
        }
        inViewHolderDef.viewHolder = new LdpViewHolder(inViewHolderDef.view);

        // The first branches match by layout resource id and the later ones by view class; only
        // the first matching branch runs.
        if (inViewHolderDef.layoutResId == R.layout.cashback_card) {
            ((CashbackCard) inViewHolderDef.view).setCallbackListener(mListingDetailChildrenCallback);
        } else if (inViewHolderDef.layoutResId == R.layout.map_card) {
            mMapCard = (MapCard) inViewHolderDef.view;
            mMapCard.setMapCardListener(mListingDetailChildrenCallback)
                    .setFragmentManager(mListingDetailChildrenCallback.getFragmentManager())
                    .setSavedInstanceState(mSavedInstanceState)
                    .setOpenFullScreenMapCallback(mListingDetailChildrenCallback::openFullScreenMapActivity)
                    .setDependences(mSchoolsManager, mIAwsMapiGateway);
            // Map, ad and top section cards are added as observers of the lifecycle owner's
            // lifecycle.
            mLifecycleOwner.getLifecycle().addObserver(mMapCard);
        } else if (inViewHolderDef.layoutResId == R.layout.tier1_ad_card) {
            Tier1AdCard tier1AdCard = (Tier1AdCard) inViewHolderDef.view;
            mLifecycleOwner.getLifecycle().addObserver(tier1AdCard);
        } else if (inViewHolderDef.layoutResId == R.layout.additional_info_card) {
            mAdditionalInfoCard = (AdditionalInfoCard) inViewHolderDef.view;
            mAdditionalInfoCard.setCallbackListener(new AdditionalInfoCardCallback());
            mAdditionalInfoCard.setDependencies(mLeadUserHistory, mLeadManager);
            // onCardsRendered is signalled when the additional info card's holder is created, not
            // when it is bound.
            mListingDetailChildrenCallback.onCardsRendered();
        } else if (inViewHolderDef.layoutResId == R.layout.surroundings_card) {
            mSurroundingsCard = (SurroundingsCard) inViewHolderDef.view;
            mSurroundingsCard.setOpenFullScreenMapCallback(mListingDetailChildrenCallback::openFullScreenMapActivity);
            mSurroundingsCard.setCallback(mListingDetailChildrenCallback);
        } else if (inViewHolderDef.layoutResId == R.layout.open_house_card) {
            ((OpenHouseCard) inViewHolderDef.view).setDisableFlutter(mDisableFlutter);
            ((OpenHouseCard) inViewHolderDef.view).setSchedulePrivateShowingListener(mListingDetailChildrenCallback::onOpenHouseLeadClick);
        } else if (inViewHolderDef.layoutResId == R.layout.office_hours_card) {
            ((OfficeHoursCard) inViewHolderDef.view).setContactListener(mListingDetailChildrenCallback::onOfficeHoursEmailClick);
        }else if (inViewHolderDef.layoutResId == R.layout.request_tour_card) {
            ((RequestTourCard) inViewHolderDef.view).setOpenLeadFormCallback(mListingDetailChildrenCallback::onScheduleTourClick);
            ((RequestTourCard) inViewHolderDef.view).setGetAnalyticEventBuilder(AnalyticEventBuilder::new);
        } else if (inViewHolderDef.layoutResId == R.layout.neighbourhood_card) {
            ((NeighbourhoodCard) inViewHolderDef.view).setContactAgentButtonClickListener(this::onNeighbourhoodContactClick);
        } else if (inViewHolderDef.layoutResId == R.layout.schools_card) {
            ((SchoolsCard) inViewHolderDef.view).setCallbackListener(mListingDetailChildrenCallback);
            ((SchoolsCard) inViewHolderDef.view).setDependencies(mIconFactory, mSchoolsManager);
        }else if (inViewHolderDef.layoutResId == R.layout.new_schools_card) {
            ((NewSchoolsCard) inViewHolderDef.view).setDependencies(mIconFactory, mSchoolsManager);
        } else if (inViewHolderDef.layoutResId == R.layout.cost_of_ownership_card) {
            // Kept so the mortgage callbacks can push rates, calculation and tax rate into the
            // card.
            mCostOfOwnershipCard = (CostOfOwnershipCard) inViewHolderDef.view;
            mCostOfOwnershipCard.setCallbackListener(new CostOfOwnershipCardCallback());
            mCostOfOwnershipCard.setLdpViewCallback(mListingDetailChildrenCallback);
            mCostOfOwnershipCard.setDependecies(mMonthlyCostManager);
        } else if (inViewHolderDef.layoutResId == R.layout.top_section_card) {
            // Kept so the calculation callback can set the mortgage estimate on the top section.
            topSectionCard = (TopSectionCard) inViewHolderDef.view;
            topSectionCard.setAskAgentButtonClickListener(this::onAskAgentClick);
            topSectionCard.setTopSectionCtaClickListener(this::onTopSectionCtaClick);
            topSectionCard.setMortgageEstimateClickListener(this::onMortgageEstimateClick);
            topSectionCard.setContactAgentButtonClickListener(this::onContactAgentClick);
            topSectionCard.setCallbackListener(mListingDetailChildrenCallback);
            mLifecycleOwner.getLifecycle().addObserver(topSectionCard);
        } else if (inViewHolderDef.layoutResId == R.layout.floor_plans_card) {
            ((FloorPlansCard) inViewHolderDef.view).setFloorPlanRowCallback(mListingDetailChildrenCallback::onFloorplanLeadClick);
        } else if (inViewHolderDef.view instanceof BrowseModuleHomesCard) {
            ((BrowseModuleHomesCard) inViewHolderDef.view).setIListingDetailActivityCallback(mListingDetailChildrenCallback);
            ((BrowseModuleHomesCard) inViewHolderDef.view).setSavedListingAdapter(mSavedListingAdapter.get());
            ((BrowseModuleHomesCard) inViewHolderDef.view).setPostConnectionRepository(mPostConnectionRepository);
            ((BrowseModuleHomesCard) inViewHolderDef.view).setEventRepository(mEventRepository);
            ((BrowseModuleHomesCard) inViewHolderDef.view).setFirebaseSettingsRepository(mFirebaseSettingsRepository);
            ((BrowseModuleHomesCard) inViewHolderDef.view).setDisableFlutter(mDisableFlutter);
        } else if (inViewHolderDef.view instanceof BuildingPageCard) {
            ((BuildingPageCard) inViewHolderDef.view).setIListingDetailActivityCallback(mListingDetailChildrenCallback);
            ((BuildingPageCard) inViewHolderDef.view).setDisableFlutter(mDisableFlutter);
        } else if (inViewHolderDef.view instanceof CallCard) {
            // Kept for getCallCard; null until a call card holder is created.
            mCallCard = (CallCard) inViewHolderDef.view;
            mCallCard.setCallback(mListingDetailChildrenCallback);
            mCallCard.setDependencies(mLeadUserHistory, mLeadManager);
        } else if (inViewHolderDef.view instanceof ScamWarningCard) {
            ((ScamWarningCard) inViewHolderDef.view).setScamWarningListener(mListingDetailChildrenCallback);
        }

    }

    public CallCard getCallCard() {
        return mCallCard;
    }

    /**
     * Stored only; cards receive the ad data on their next bind.
     */
    void setAdData(SearchFilterAdKeyValues adData) {
        mSearchFilterAdKeyValues = adData;
    }

    /**
     * Stored only; the map card reads it on its next bind.
     */
    void setIsCrabwalkedPage(boolean isCrabwalkedPage) {
        mIsCrabwalkedPage = isCrabwalkedPage;
    }

    /**
     * Drops data tied to the previous listing, rebuilds visibility for the new one and restarts
     * the mortgage chain. The rates response is kept, and this method issues no notify call
     * itself.
     */
    public void setListingDetail(ListingDetail in) {
        mListingDetail = in;
        mLeadCardDirty = true;
        mTrendData = null;
        mCalculationResponse = null;
        mSimilarHomesDataSet = null;
        buildVisibleCardsList(mCardList);
        fetchMonthlyCostAmount();
    }

    /**
     * Stored only; the map, cashback, additional info and lead form cards read these values when
     * they are bound.
     */
    void setTrackingData(String inMapiMetaTracking, Integer inSrpPage, Integer inSrpRank, LdpLaunchSource inLDPLaunchSource) {
        mMapiMetaTracking = inMapiMetaTracking;
        mSrpPage = inSrpPage;
        mSrpRank = inSrpRank;
        mLDPLaunchSource = inLDPLaunchSource;
    }

    /**
     * Stored only; the cost card picks up the calculation on its next bind.
     */
    public void updateMonthlyCostCalculation(CalculationResponse inCalculationResponse) {
        mCalculationResponse = inCalculationResponse;
    }

    /**
     * The trend is stored even when incomplete, so the neighbourhood bind does not request again.
     * An incomplete trend also fails the rebuild check, so removeCardAtPosition drops the card at
     * the position captured at bind time.
     */
    private void updateTrendCard(int cardPosition, NeighbourhoodCard cardView, TrendResponse.Trend responseTrend) {
        mTrendData = responseTrend;
        if (!NeighbourhoodCard.isTrendDataComplete(mTrendData)) {
            removeCardAtPosition(cardPosition);
        } else {
            cardView.setModel(mTrendData);
            cardView.setPropertyStatus(mListingDetail);
        }
    }

    /**
     * Stores the data, then notifies an insert if the card is new. The rebuild inside adds the
     * surroundings card only if the noise score text is non-empty.
     */
    public void updateSurroundings(SurroundingsCardData inSurroundingsCardData) {
        mSurroundingsCardData = inSurroundingsCardData;

        // Insert the surroundings card next to the cost of ownership card if it is shown,
        // otherwise right after the map card.
        int position = getCurrentPositionById(R.id.cost_of_ownership_card) - 1;
        // Example: map at 3 and cost at 6 gives an insert at 5. With no cost card, -1 - 1 = -2
        // falls back to map + 1 = 4; a cost card at index 0 gives -1 and also falls back; with
        // neither card, -1 + 1 = 0.
        if (position < 0) {
            position = getCurrentPositionById(R.id.map_card) + 1;
            addCardAtposition(position);
            return;
        }
        addCardAtposition(position);
    }

}
