/*
 * Shows a listing's estimated monthly cost of ownership as an expandable card, with a pie chart of
 * the cost parts, a line-by-line breakdown, a veterans toggle, links out for pre-approval and rate
 * checks, a full calculator and an optional ad. bindDataToViews first fills the views from the
 * mortgage estimate bundled with the listing and shows a progress overlay. A later
 * CalculationResponse, passed in through setFetchedData or updateOnResult, overwrites the same
 * views. It is cached together with the listing's property index, so rebinding the same listing
 * can reuse it. Toggling veteran status saves the choice in settings and requests a new
 * calculation through the lazily supplied MonthlyCostManager. The click and toggle handlers read
 * the callback, dependency, tax rate and rates fields directly, so the host sets them through the
 * setters first.
 */
package com.belvelix.ldplib.card.costofownership;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.button.MaterialButton;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.util.RealtorInfoButton;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.androidlib.view.AbstractModelCardView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.LdpContract;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.ad.GoogleAdType;
import com.belvelix.ldplib.ad.LdpAdHelper;
import com.belvelix.ldplib.utils.WebLink;
import com.belvelix.mortgagecalculator.activity.MortgageCalculatorActivity;
import com.belvelix.mortgagecalculator.view.MortgagePieChart;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.CalculationResponse;
import com.belvelix.realtor_core.javalib.model.domain.property.Estimate;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RatesResponse;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.utils.ArrayHelpers;
import com.belvelix.realtor_core.utils.Strings;

import dagger.Lazy;

import java.math.BigDecimal;
import java.math.RoundingMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The card binds one ListingDetail, and it also observes a host Lifecycle so the ad view can be
 * paused, resumed and destroyed along with the screen.
 */
public class CostOfOwnershipCard extends AbstractModelCardView<ListingDetail> implements LifecycleObserver {

    /**
     * Sent as the iid query parameter on the pre-approval URL built in onGetPreApprovedClicked.
     */
    private final String IID_PRE_APPROVED_CORE = "android-core-ldp-get-pre-app";
    /**
     * Sent as the iid query parameter on the rate-check URL built in onCheckMortgageRatesClicked.
     */
    private final String IID_CHECK_RATE_CORE = "android-core-ldp-view-rates";

    /**
     * Returned by getKeyName to identify this card to the base card view.
     */
    public static final String KEY_NAME = "monthly_cost_card_key";
    public static final String TAG = CostOfOwnershipCard.class.getSimpleName();
    private Lazy<MonthlyCostManager> mMonthlyCostManager;
    private LdpContract.ViewChildren mLdpViewCallback;
    private ICostOfOwnershipCardCallback mCostOfOwnershipCardCallback;
    private View mCalculate;
    private View mCheckMortgageRateLink;
    private TextView mDownPayment;
    private TextView mPrincipleInterest;
    private TextView mInterestRate;
    private TextView mListPriceCost;
    private TextView mMonthlyMortgage;
    private TextView mPropertyInsurance;
    private TextView mPropertyTax;
    private TextView mHoaFee;
    private TextView mHoaFeeDesc;
    private TextView mMortgageInsurance;
    private TextView mMortgageInsuranceDesc;
    private ImageView mMortgageView;
    private MaterialButton mGetPreApproved;
    private View mProgressLayout;
    private SwitchCompat mVeteransToggleView;
    /**
     * Raw maintenance fee text from the listing's mortgage data. It is passed to the calculator
     * and can replace the HOA row.
     */
    private String mNewYorkMaintenanceFee;
    /**
     * The down payment, term and rate used when not in veteran mode. They are captured from the
     * estimate or a calculation only while the toggle is off, so the veteran overrides never
     * replace them, and calculateMortgage sends them back.
     */
    private Long mDownPaymentValue;
    /**
     * The last home insurance and HOA amounts shown. calculateMortgage sends a value of 0.0 as
     * null.
     */
    private Double mHoiValue;
    private Double mHoaValue;
    private Double mTermValue;
    private float mInterestRateValue;
    /**
     * Kept as text so that turning the toggle off can show the last mortgage insurance amount
     * again after veteran mode displayed "$0".
     */
    private String mMortgageInsuranceValue;
    /**
     * Property index of the listing that mCalculation belongs to. bindDataToViews reuses the
     * cached calculation only while this matches the bound listing.
     */
    private PropertyIndex mBindedListingPropertyIndex;
    private CalculationResponse mCalculation;
    private Estimate mEstimate;
    /**
     * The model instance last rendered. It is compared by identity, so binding the same object
     * again skips all view work.
     */
    private ListingDetail mModelRenderedWith;
    /**
     * Supplied from outside through setPropertyTaxRate. It feeds both the calculation request and
     * the calculator intent.
     */
    private float mPropertyTaxRate;
    private RatesResponse mRatesResponse;
    private SearchFilterAdKeyValues mSearchFilterAdKeyValues;

    private AdManagerAdView mAdView;

    private FrameLayout mAdFrame;

    private View mAdSeparator;

    public CostOfOwnershipCard(Context context) {
        super(context);
    }

    public CostOfOwnershipCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True only when there is a listing, it is neither a building nor a rental, and it carries a
     * mortgage estimate. bindDataToViews hides the card otherwise.
     */
    public static boolean applicable(ListingDetail listingDetail) {
        return listingDetail != null && !listingDetail.isBuilding() && !listingDetail.isRental() && listingDetail.getMortgage() != null && listingDetail.getMortgage().estimate != null;
    }

    /**
     * In veteran mode the request uses the 30-year VA average rate, a zero down payment and a term
     * parsed from the first two characters of the third loan-type string. For example, an entry
     * starting "30" gives 30.0. Otherwise it uses the stored non-veteran values. The rate is
     * rounded half-up to two decimals, so 6.875 becomes 6.88.
     */
    private void calculateMortgage(boolean isVeteran, String[] termOptions) {
        float vaRate = 0f;
        // With no rates response yet, a veteran request goes out with a rate of 0.
        if(mRatesResponse != null) {
            vaRate = mRatesResponse.rates.average_rate_30_year_va.floatValue();
        }
        double rate = BigDecimal.valueOf(isVeteran ? vaRate : mInterestRateValue)
                .setScale(2, RoundingMode.HALF_UP).doubleValue();
        mMonthlyCostManager.get().loadMortgageCalculation(
                (long) getModel().getPrice(),
                isVeteran ? 0l : mDownPaymentValue,
                isVeteran ? Double.valueOf(termOptions[2].substring(0,2)) : mTermValue,
                rate,
                (double) mPropertyTaxRate,
                mHoiValue != 0.0 ? mHoiValue : null,
                mHoaValue != 0.0 ? mHoaValue : null)
                .enqueue(new Callback<CalculationResponse>() {
                    @Override
                    public void onFailure(Call<CalculationResponse> call, Throwable t) {
                        // A failed request is only logged. The views and the progress overlay stay
                        // as they were.
                        RealtorLog.logError(TAG, t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<CalculationResponse> call, Response<CalculationResponse> response) {
                        // Only a successful response with a body updates the card. setFetchedData
                        // redraws the card and hides the progress overlay, and the same result is
                        // then forwarded to the detail page callback.
                        if (response.isSuccessful() && response.body() != null) {
                            setFetchedData(response.body());
                            if (mLdpViewCallback != null) {
                                mLdpViewCallback.onCalculationResult(response.body());
                            }
                        }
                    }
                });
    }

    /**
     * Each array entry becomes a pie slice. The ring stroke is 19dp converted to pixels, for
     * example 38 px at a density of 2.0.
     */
    private void drawPieChart(float[] pieRatios) {
        // draw pie chart
        int mStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19, getContext().getResources().getDisplayMetrics());
        // When every part is zero there is nothing to chart, so any previous drawable is cleared
        // with resource 0 instead.
        if (ArrayHelpers.sum(pieRatios) > 0) {
            mMortgageView.setImageDrawable(new MortgagePieChart(pieRatios, Color.WHITE, mStrokeWidth));
        } else {
            mMortgageView.setImageResource(0);
        }
    }

    private void onVeteransToggled(CompoundButton buttonView, boolean isChecked) {
        setVeteranStatus(isChecked);
    }

    /**
     * Parses a decimal string and truncates it toward zero before price formatting, so "1234.56"
     * is shown as the formatted price of 1234. A non-numeric string such as "NA" would throw
     * NumberFormatException, which is why callers check for it first.
     */
    private String formatValue(String priceValue) {
        return "" + ListingFormatters.formatPrice(Double.valueOf(priceValue).longValue());
    }

    /**
     * Logs the learn-more analytics event, then opens the veterans benefits URL from resources.
     */
    private void onVeteransLearnMoreClicked(DialogInterface dialogInterface, int which) {
    new AnalyticEventBuilder().setAction(Action.COST_OF_OWNERSHIP_VETERANS_LEARN_MORE)
        .setPosition(ClickPosition.MONTHLY_COST.getPosition())
        .setClickAction(ClickAction.VETERANS_LEARN_MORE.getAction())
        .send();
    final String url = getResources().getString(R.string.veterans_learn_more_url);
    WebLink.openWebLink(getContext(), url, null);
}

    private void onGetPreApprovedClicked(View v) {
        // The button's current label chooses the action. The pre-approval label, which
        // updateViewsOnVeteransToggleOff restores, hands a URL carrying price, zip and iid to the
        // card callback. Any other label, namely the VA quote label set by
        // updateViewsOnVeteransToggleOn, logs a quote event and opens a fixed click URL.
        if (mGetPreApproved.getText().equals(getResources().getString(R.string.cost_of_ownership_get_pre_approved))) {
            String linkIid = getResources().getString(R.string.get_pre_approved_url);
            final String urlString = linkIid + "&price=" + getModel().getPrice()
                    + "&zip=" + getModel().getPostalCode()
                    + "&iid=" + IID_PRE_APPROVED_CORE;
            mCostOfOwnershipCardCallback.onGetPreApprovedClick(getContext(), urlString, getPropertyStatus());
        } else {
            new AnalyticEventBuilder().setAction(Action.COST_OF_OWNERSHIP_VETERANS_GET_A_QUOTE)
                .setPosition(ClickPosition.MONTHLY_COST.getPosition())
                .setClickAction(ClickAction.FOOTER_VETERANS_QUOTE.getAction())
                .send();
            final String urlString = "https://pubads.g.doubleclick.net/gampad/clk?id=4946137363&iu=/8058/CLICK/VU/LDP_VETERANS_GET_A_QUOTE_BUTTON_ANDROID";
            WebLink.openWebLink(getContext(), urlString, null);
        }
    }

    @SuppressLint("StringFormatInvalid")
    private void onCalculateClicked(View view) {
        // Passes the zip code, bundled estimate, price, maintenance fee and tax rate to the
        // calculator. The context is cast to Activity, so the card must be inflated with an
        // Activity context, otherwise a ClassCastException is thrown. The request code lets the
        // host match the result.
        Intent intent = new Intent(getContext(), MortgageCalculatorActivity.class);
        intent.putExtra("ZIP_CODE", getModel().getAddress().getPostalCode());
        intent.putExtra("ESTIMATE", mEstimate);
        intent.putExtra("PRICE", getModel().getPrice());
        intent.putExtra("NEWYORK_MAINTENANCE_FEE", mNewYorkMaintenanceFee);
        intent.putExtra("PROPERTY_TAX_RATE", mPropertyTaxRate);
        ((Activity) getContext()).startActivityForResult(intent,
                ActivityRequestEnum.MONTHLY_COST_CALCULATOR_ACTIVITY.getCode());

        new AnalyticEventBuilder().setAction(Action.MONTHLY_COST_EDIT_BUTTON_CLICK)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(getPropertyStatus()))
                .setPosition(ClickPosition.MONTHLY_COST.getPosition())
                .setClickAction(ClickAction.EDIT.getAction())
                .send();
    }

    /**
     * Any existing ad is torn down first so that rebinding does not stack ad views in the frame.
     * Nothing is created when the mortgage card ad is disabled in settings.
     */
    private void loadAdView(ListingDetail listingDetail) {
        if (null != mAdView) {
            onDestroy();
        }

        if (!mSettings.isMortgageCardAdEnabled()) {
            return;
        }

        mAdView = LdpAdHelper.createAdView(getContext(), mSettings,
                listingDetail, new GoogleAdType.MonthlyCost(), mSearchFilterAdKeyValues);
        // bindDataToViews hides the separator and frame before this runs, so they appear only
        // after an ad actually loads. A failed load leaves them hidden.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdSeparator.setVisibility(VISIBLE);
                mAdFrame.setVisibility(VISIBLE);
            }
        });

        mAdFrame.addView(mAdView);
    }

    private void onCheckMortgageRatesClicked(View v) {
        new AnalyticEventBuilder().setAction(Action.LDP_TAP_MORTGAGE_RATES).send();
        ListingDetail listingDetail = getModel();
        String listingId = listingDetail.getListingId();

        String checkRatesLinkIid = EnvironmentStore.getEnvironmentSettingString(
                v.getContext(), R.array.check_mortgage_rates_urls);

        // The iid goes in the query string, while zip, price and the listing identifier follow the
        // '#' as fragment parameters.
        StringBuilder baseBuilder = new StringBuilder()
                .append(checkRatesLinkIid)
                .append("&iid=")
                .append(IID_CHECK_RATE_CORE)
                .append("#zip=")
                .append(listingDetail.getPostalCode())
                .append("&property_price=")
                .append(listingDetail.getPrice());
        // A listing id is preferred. A listing with an empty id, such as a plan listing, sends
        // plan_id instead.
        if (Strings.isNonEmpty(listingId)) {
            baseBuilder.append("&mlid=").append(listingId);
        } else {
            baseBuilder.append("&plan_id=").append(listingDetail.getPlanId());
        }
        String url = baseBuilder.toString();
        mCostOfOwnershipCardCallback.onCheckRatesClick(getContext(), url, getPropertyStatus());
    }

    private void populateListPrice() {
        // The int price is turned into a string only because formatValue takes one.
        mListPriceCost.setText(formatValue(Integer.toString(getModel().getPrice())));
    }

    /**
     * Fills the breakdown from the estimate bundled with the listing, before any calculation
     * result arrives. In veteran mode the mortgage insurance is taken out of the total, so a 2500
     * payment with 120 of insurance shows 2380. The toolbar receives the same figure.
     */
    private void populateMortgageSummary(Estimate estimate) {
        Float monthlyPayment = estimate.getMonthlyPayment().floatValue();

        if (mSettings.getVeteranBenefits()) {
            monthlyPayment = monthlyPayment - estimate.getMonthlyMortgageInsurance().floatValue();
        }

        if (mLdpViewCallback != null) {
            mLdpViewCallback.setEstimatedMonthlyCostInToolbar(monthlyPayment.longValue());
        }
        setMonthlyMortgageTextAndStyle(monthlyPayment.toString());
        mPrincipleInterest.setText(formatValue(estimate.getPrincipalInterest().toString()));
        mPropertyTax.setText(formatValue(estimate.getMonthlyPropertyTaxes().toString()));
        mHoiValue = estimate.getMonthlyHomeInsurance().doubleValue();
        mPropertyInsurance.setText(formatValue(mHoiValue.toString()));
        mHoaValue = estimate.getHoaFees().doubleValue();
        mHoaFee.setText(formatValue(mHoaValue.toString()));
        mMortgageInsuranceValue = estimate.getMonthlyMortgageInsurance().toString();
        mMortgageInsurance.setText(formatValue(mMortgageInsuranceValue));
        // Only outside veteran mode are the estimate's down payment, term and rate stored. In
        // veteran mode the views show a zero down payment, "$0" insurance and the VA rate, and the
        // stored inputs keep their earlier values.
        if(!mVeteransToggleView.isChecked()) {
            mDownPaymentValue = estimate.down_payment.longValue();
            mDownPayment.setText(formatDownPayment(getContext(), mDownPaymentValue));
            mTermValue = estimate.term.doubleValue();
            mInterestRateValue = estimate.rate.floatValue();
            mInterestRate.setText(formatInterestRate(getContext(), mTermValue.intValue(),
                                                             mInterestRateValue));
        } else {
            mDownPayment.setText(formatDownPayment(getContext(), 0L));
            mMortgageInsurance.setText("$0");
            // Without a rates response the interest rate text is left as it was, because there is
            // no VA rate to show.
            if (mRatesResponse != null) {
                String[] termOptions = getResources().getStringArray(com.belvelix.mortgagecalculator.R.array.mortgage_calculator_loan_types);
                String vaRate = String.format(
                        getContext().getResources().getString(R.string.loan_type_and_rate_format),
                        termOptions[2],
                        mRatesResponse.rates.average_rate_30_year_va
                );
                mInterestRate.setText(vaRate);
            }
        }

        // The HOA row shows when the HOA amount truncates to a nonzero integer or a maintenance
        // fee text exists, so 0.4 alone counts as zero.
        setHoaFeeSectionVisibility((estimate.getHoaFees().intValue() != 0 ||
                !Strings.isEmpty(getModel().getMortgage().maintenance_fee)));
        // In veteran mode the insurance row stays visible so that its "$0" can be seen.
        setMortgageInsuranceSectionVisibility(estimate.getMonthlyMortgageInsurance().intValue() != 0 || mSettings.getVeteranBenefits());
    }

    private void setHoaFeeSectionVisibility(boolean isVisible) {
        mHoaFeeDesc.setVisibility(isVisible ? VISIBLE : View.GONE);
        mHoaFee.setVisibility(isVisible ? VISIBLE : View.GONE);
    }

    private void setMonthlyMortgageTextAndStyle(String monthlyPayment) {
        String formatted = formatValue(monthlyPayment);
        mMonthlyMortgage.setText(formatted);
    }

    private void setMortgageInsuranceSectionVisibility(boolean isVisible) {
        mMortgageInsuranceDesc.setVisibility(isVisible ? VISIBLE : View.GONE);
        mMortgageInsurance.setVisibility(isVisible ? VISIBLE : View.GONE);
    }

    @SuppressLint("StringFormatInvalid")
    private void setVeteranStatus(boolean value) {

        AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder();
        String[] termOptions = getResources().getStringArray(com.belvelix.mortgagecalculator.R.array.mortgage_calculator_loan_types);

        if(value) {
            updateViewsOnVeteransToggleOn(analyticEventBuilder, termOptions);
        } else {
            updateViewsOnVeteransToggleOff(analyticEventBuilder);
        }

        mSettings.setVeteranBenefits(value);
        calculateMortgage(value, termOptions);

        analyticEventBuilder.send();
    }

    private void updateViewsOnVeteransToggleOff(AnalyticEventBuilder analyticEventBuilder) {
        // Rebuilds the non-veteran down payment from settings. A saved amount is used only when it
        // is not -1 and the saved percent is 0. Otherwise the percent is applied to the price and
        // truncated, for example 20% of 400000 gives 80000.
        long downPaymentPrice = mSettings.getDownPayment();
        double downPaymentPercentage = mSettings.getDownPaymentPercent();

        if (downPaymentPrice != -1 && downPaymentPercentage == 0.0) {
            mDownPaymentValue = downPaymentPrice;
        } else {
            mDownPaymentValue =  (long) (getModel().getPrice() * downPaymentPercentage / 100);
        }

        mDownPayment.setText(formatDownPayment(getContext(), mDownPaymentValue));
        // Shows again the insurance amount that was last captured before the toggle set "$0".
        mMortgageInsurance.setText(formatValue(mMortgageInsuranceValue));
        if(mRatesResponse != null) {
            String[] termOptions = getResources().getStringArray(com.belvelix.mortgagecalculator.R.array.mortgage_calculator_loan_types);
            // Labels the restored rate with the same third loan-type string used in veteran mode,
            // but with the stored non-veteran rate.
            String rate = String.format(
                    getContext().getResources().getString(R.string.loan_type_and_rate_format),
                    termOptions[2],
                    mInterestRateValue
            );
            mInterestRate.setText(rate);
        }
        // Restoring this exact label is what sends onGetPreApprovedClicked back to the
        // pre-approval branch.
        mGetPreApproved.setText(getResources().getString(R.string.cost_of_ownership_get_pre_approved));
        analyticEventBuilder.setAction(Action.COST_OF_OWNERSHIP_VETERANS_TOGGLE_OFF)
            .setPosition(ClickPosition.MONTHLY_COST.getPosition())
            .setClickAction(ClickAction.VETERANS_TOGGLE_OFF.getAction());
    }

    private void updateViewsOnVeteransToggleOn(AnalyticEventBuilder analyticEventBuilder, String[] termOptions) {
        // Veteran mode shows no down payment and no mortgage insurance. The rate label changes
        // only if the VA rates have been supplied.
        mDownPayment.setText(formatDownPayment(getContext(), 0l));
        mMortgageInsurance.setText("$0");
        if(mRatesResponse != null) {
            String rate = String.format(
                    getContext().getResources().getString(R.string.loan_type_and_rate_format),
                    termOptions[2],
                    mRatesResponse.rates.average_rate_30_year_va
            );
            mInterestRate.setText(rate);
        }
        // Changing the label switches onGetPreApprovedClicked to the VA quote branch.
        mGetPreApproved.setText(getResources().getString(R.string.get_va_loan_quote));
        analyticEventBuilder.setAction(Action.COST_OF_OWNERSHIP_VETERANS_TOGGLE_ON)
                .setPosition(ClickPosition.MONTHLY_COST.getPosition())
                .setClickAction(ClickAction.VETERANS_TOGGLE_ON.getAction());
    }

    @Override
    protected void bindDataToViews() {

        final ListingDetail listingDetail = getModel();

        // The card only re-renders when a different model object is bound.
        if (listingDetail == mModelRenderedWith) {
            return;
        }

        mModelRenderedWith = listingDetail;

        if (!applicable(listingDetail)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // The two visibility checks below run only when the listing has sold history. Without it,
        // both buttons keep whatever visibility they already had.
        int soldCount = (listingDetail.getSoldHistory() == null) ? 0 : listingDetail.getSoldHistory().size();

        if (soldCount > 0) {
            // The button needs a postal code, a listing or plan id, and a positive price, which
            // are the values its URL uses.
            if(
                Strings.isNonEmpty(listingDetail.getPostalCode()) &&
                (Strings.isNonEmpty(listingDetail.getListingId()) || Strings.isNonEmpty(listingDetail.getPlanId())) &&
                listingDetail.getPrice() > 0
            ) {
                mGetPreApproved.setVisibility(VISIBLE);
            } else {
                mGetPreApproved.setVisibility(GONE);
            }
        }

        if(listingDetail != null) {
            populateListPrice();
        }

        if (listingDetail != null && listingDetail.getMortgage() != null && listingDetail.getMortgage().estimate != null) {

            setVisibility(VISIBLE);

            // The estimate is kept for the calculator intent. The pie drops the mortgage insurance
            // slice in veteran mode, matching the reduced total.
            mEstimate = listingDetail.getMortgage().estimate;
            float[] pieRatios = {
                    mEstimate.getPrincipalInterest().floatValue(),
                    mEstimate.getMonthlyPropertyTaxes().floatValue(),
                    mEstimate.getMonthlyHomeInsurance().floatValue(),
                    mEstimate.getHoaFees().floatValue(),
                    mSettings.getVeteranBenefits() ? 0f : mEstimate.getMonthlyMortgageInsurance().floatValue()
            };

            drawPieChart(pieRatios);
            populateMortgageSummary(mEstimate);

        } else {
            setVisibility(GONE);
        }
        if (soldCount > 0) {
            if(
                Strings.isNonEmpty(listingDetail.getPostalCode()) &&
                (Strings.isNonEmpty(listingDetail.getListingId()) || Strings.isNonEmpty(listingDetail.getPlanId())) &&
                listingDetail.getPrice() > 0
            ) {
                mCheckMortgageRateLink.setVisibility(VISIBLE);
            } else {
                mCheckMortgageRateLink.setVisibility(GONE);

            }
        }

        // Binding a different listing drops the cached property index, so the old listing's
        // calculation cannot be applied below.
        if(!listingDetail.getPropertyIndex().equals(mBindedListingPropertyIndex)) {
            mBindedListingPropertyIndex = null;
        }

        mNewYorkMaintenanceFee = listingDetail.getMortgage().maintenance_fee;
        // When a maintenance fee is present it replaces the HOA label and amount. "NA" is shown as
        // is because formatValue cannot parse it.
        if(Strings.isNonEmpty(mNewYorkMaintenanceFee)) {
            mHoaFeeDesc.setText(R.string.maintenance_fee);
            if (mNewYorkMaintenanceFee.equals("NA")) {
                mHoaFee.setText(mNewYorkMaintenanceFee);
            } else {
                mHoaFee.setText(formatValue(mNewYorkMaintenanceFee));
            }
        }

        // A cached calculation for this same property is shown again at once. Otherwise the
        // progress overlay stays up until setFetchedData or updateOnResult delivers a result.
        if(mBindedListingPropertyIndex != null && listingDetail.getPropertyIndex().equals(mBindedListingPropertyIndex) && mCalculation != null) {
            updateOnResult(mCalculation);
        } else {
            mProgressLayout.setVisibility(VISIBLE);
        }

        // setup ads
        mAdSeparator.setVisibility(GONE);
        // Both stay hidden until the ad listener reports a loaded ad.
        mAdFrame.setVisibility(GONE);

        // An ad is requested only for users who have not opted out of data tracking.
        if (!mUserStore.isUserDataTrackingOptedOut() ) {
            loadAdView(listingDetail);
        }
    }

    @Override
    protected void bindNullDataToViews() {
        setVisibility(GONE);
    }

    /**
     * The percentage is the down payment over the price, rounded half-up to two decimals, so 80000
     * of 400000 gives "20.0%". With no model or a price of zero it stays 0. Any exception during
     * the calculation is reported as a non-fatal error and the text is still built with 0.
     */
    public String formatDownPayment(Context context, Long downPayment) {
        double downPaymentPercentage = 0d;

        if (getModel() != null && getModel().getPrice() > 0) {
            try {
                downPaymentPercentage = BigDecimal.valueOf(downPayment * 100.0 / getModel().getPrice()).setScale(2, RoundingMode.HALF_UP).doubleValue();
            } catch (Exception e) {
                FirebaseNonFatalErrorHandler.onError.call(e);
            }
        }

        return String.format(context.getResources().getString(R.string.down_payment_with_percentage_format), formatValue(downPayment.toString()), downPaymentPercentage + "%");
    }
    /**
     * Fills the term, as text, and the rate into the loan term and rate format string.
     */
    public String formatInterestRate(Context context, Integer term, Float interestRate) {
        return String.format(context.getResources().getString(R.string.loan_term_and_rate_format), term.toString(), interestRate);
    }

    public View getHeaderView() {
        return findViewById(R.id.cost_of_ownership_header);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cost_of_ownership_card_content;
    }

    @Override
    protected ListingDetail getMockObject() {
        return null;
    }

    /**
     * Returns null when the listing has no client display flags. Analytics and the link callbacks
     * then receive that null.
     */
    public PropertyStatus getPropertyStatus() {
        return getModel().getClientDisplayFlags() != null ? getModel().getClientDisplayFlags().getPresentationStatus() : null;
    }

    public void hideProgressLayout() {
        mProgressLayout.setVisibility(GONE);
    }

    /**
     * The two info buttons are only configured here and are not kept as fields. The listeners
     * wired at the end route each click to one of the private handlers above.
     */
    @Override
    protected void initializeViews() {
        mGetPreApproved = findViewById(R.id.cost_of_ownership_get_pre_approved);
        ViewUtil.createRoundedMaterialButton(mGetPreApproved);
        mMonthlyMortgage = (TextView) findViewById(R.id.cost_of_ownership_monthly_mortgage);
        mPrincipleInterest = (TextView) findViewById(R.id.cost_of_ownership_principal_interest);
        mPropertyTax = (TextView) findViewById(R.id.cost_of_ownership_property_tax);
        mPropertyInsurance = (TextView) findViewById(R.id.cost_of_ownership_property_insurance);
        mHoaFee = (TextView) findViewById(R.id.cost_of_ownership_hoa_fee);
        mHoaFeeDesc = (TextView) findViewById(R.id.cost_of_ownership_hoa_fee_desc);
        mMortgageInsurance = (TextView) findViewById(R.id.cost_of_ownership_mortgage_insurance);
        mMortgageInsuranceDesc = (TextView) findViewById(R.id.cost_of_ownership_mortgage_insurance_desc);
        mMortgageView = (ImageView) findViewById(R.id.cost_of_ownership_mortgage_image);
        mCalculate = findViewById(R.id.cost_of_ownership_calculate);
        mCheckMortgageRateLink = findViewById(R.id.cost_of_ownership_check_mortgage_rates);
        mDownPayment = (TextView) findViewById(R.id.cost_of_ownership_down_payment);
        mInterestRate = (TextView) findViewById(R.id.cost_of_ownership_interest_rate);
        mListPriceCost = (TextView) findViewById(R.id.cost_of_ownership_list_price);
        mProgressLayout = findViewById(R.id.cost_of_ownership_progress);
        RealtorInfoButton mHoiLearnMoreLink = (RealtorInfoButton) findViewById(R.id.cost_of_ownership_home_insurance_info_button);
        mVeteransToggleView = (SwitchCompat) findViewById(R.id.cost_of_ownership_veterans_toggle);
        RealtorInfoButton mVeteransLearnMoreLink = (RealtorInfoButton) findViewById(R.id.cost_of_ownership_veterans_info_button);

        mAdFrame = (FrameLayout) findViewById(R.id.cost_of_ownership_ad_frame);
        mAdSeparator = findViewById(R.id.cost_of_ownership_ad_separator);

        setTitle(getContext().getString(com.obdato.android.lib.R.string.monthly_cost));
        ViewCompat.setElevation(mProgressLayout, 2);
        // CompoundButton calls this listener for programmatic setChecked changes as well as taps,
        // so a settings mismatch seen in populateMortgageSummary also triggers setVeteranStatus.
        mVeteransToggleView.setOnCheckedChangeListener((buttonView, isChecked) -> onVeteransToggled(buttonView, isChecked));
        DialogInterface.OnClickListener learnMoreDialogClickListener = (dialogInterface, which) -> onVeteransLearnMoreClicked(dialogInterface, which);

        // Only one click listener is passed, and it runs onVeteransLearnMoreClicked to log the
        // event and open the benefits URL.
        mVeteransLearnMoreLink.setupAlertDialog(
                getContext(),
                R.string.veterans_benefits,
                R.string.veterans_benefits_description,
                getResources().getString(R.string.ldp_ok),
                getResources().getString(R.string.ldp_learn_more),
                null,
                learnMoreDialogClickListener
        );

        mGetPreApproved.setOnClickListener((v) -> onGetPreApprovedClicked(v));

        // A purely informational dialog with a single OK label and no listeners.
        mHoiLearnMoreLink.setupAlertDialog(
                getContext(),
                com.belvelix.mortgagecalculator.R.string.mortgage_calculator_home_insurance_info_title,
                com.belvelix.mortgagecalculator.R.string.mortgage_calculator_home_insurance_info_message,
                getResources().getString(com.belvelix.mortgagecalculator.R.string.mortgage_calculator_info_ok),
                null,
                null,
                null
        );

        mCalculate.setOnClickListener((view) -> onCalculateClicked(view));

        mCheckMortgageRateLink.setOnClickListener((v) -> onCheckMortgageRatesClicked(v));
    }

    @Override
    protected void onCardCollapsed() {
        // Records a collapse, tagged with the listing's presentation status for tracking.
        new AnalyticEventBuilder().setAction(Action.MONTHLY_COST_CARD_COLLAPSED)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(getPropertyStatus()))
                .setPosition(ClickPosition.MONTHLY_COST.getPosition())
                .setClickAction(ClickAction.CARD_CLOSE.getAction())
                .send();
    }

    @Override
    protected void onCardExpanded() {
        // Records an expansion, tagged the same way as a collapse.
        new AnalyticEventBuilder().setAction(Action.MONTHLY_COST_CARD_EXPANDED)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(getPropertyStatus()))
                .setPosition(ClickPosition.MONTHLY_COST.getPosition())
                .setClickAction(ClickAction.CARD_OPEN.getAction())
                .send();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if(mAdFrame != null) {
            mAdFrame.removeAllViews();
        }

        if(mAdView != null) {
            mAdView.destroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (null != mAdView) {
            mAdView.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Forwards the host's resume to the current ad, if there is one.
        if (null != mAdView) {
            mAdView.resume();
        }
    }

    public void setCallbackListener(ICostOfOwnershipCardCallback costOfOwnershipCardCallback) {
        this.mCostOfOwnershipCardCallback = costOfOwnershipCardCallback;
    }

    public void setDependecies(Lazy<MonthlyCostManager> monthlyCostManager) {
        this.mMonthlyCostManager = monthlyCostManager;
    }

    /**
     * The progress overlay is hidden even when the result is null, so the card does not stay in a
     * loading state.
     */
    public void setFetchedData(CalculationResponse calculation) {
        if (calculation != null) {
            updateOnResult(calculation);
        }
        hideProgressLayout();
    }

    public void setLdpViewCallback(LdpContract.ViewChildren mLdpViewCallback) {
        this.mLdpViewCallback = mLdpViewCallback;
    }

    public void setPropertyTaxRate(float propertyTaxRate) {
        mPropertyTaxRate = propertyTaxRate;
    }

    /**
     * Its 30-year VA average supplies the veteran rate, both for requests and for the rate labels.
     */
    public void setRatesResponse(RatesResponse ratersResponse) {
        mRatesResponse = ratersResponse;
    }

    @SuppressLint("StringFormatInvalid")
    private void populateMortgageSummary(CalculationResponse calculation) {
        Float monthlyPayment = calculation.mortgage.getMonthlyPayment();

        if (mSettings.getVeteranBenefits()) {
            monthlyPayment = monthlyPayment - calculation.mortgage.getMonthlyMortgageInsurance();
        }

        String percentDown = String.valueOf(Math.round((calculation.mortgage.getDownPayment().intValue() * 100.0) / getModel().getPrice()));
        setSubtitle(String.format(getContext().getString(R.string.monthly_payment_summary_format), formatValue(monthlyPayment.toString()),
                String.valueOf(calculation.mortgage.getRate()),
                percentDown));

        if (mLdpViewCallback != null) {
            mLdpViewCallback.setEstimatedMonthlyCostInToolbar(monthlyPayment.longValue());
        }
        setMonthlyMortgageTextAndStyle(monthlyPayment.toString());
        mPrincipleInterest.setText(formatValue(calculation.mortgage
                .getPrincipalAndInterest().toString()));
        mPropertyTax.setText(formatValue(calculation.mortgage
                .getMonthlyPropertyTaxes().toString()));
        mHoiValue = calculation.mortgage.getMonthlyHomeInsurance().doubleValue();
        mPropertyInsurance.setText(formatValue(mHoiValue.toString()));
        mHoaValue = calculation.mortgage.getHoaFees().doubleValue();
        mHoaFee.setText(formatValue(mHoaValue.toString()));

        // This realigns the toggle with the saved flag. If they differ, the listener fires and
        // another calculation is requested.
        mVeteransToggleView.setChecked(mSettings.getVeteranBenefits());
        mMortgageInsuranceValue = calculation.mortgage.getMonthlyMortgageInsurance().toString();
        mMortgageInsurance.setText(formatValue(mMortgageInsuranceValue));

        // Only non-veteran results refresh the stored down payment, term and rate that later
        // requests reuse.
        if(!mVeteransToggleView.isChecked()) {
            mDownPaymentValue = calculation.mortgage.getDownPayment().longValue();
            mDownPayment.setText(formatDownPayment(getContext(), mDownPaymentValue));
            mInterestRate.setText(formatInterestRate(getContext(), calculation.mortgage.getTerm().intValue(), calculation.mortgage.getRate()));
            mTermValue = calculation.mortgage.getTerm().doubleValue();
            mInterestRateValue = calculation.mortgage.getRate();
        } else {
            mDownPayment.setText(formatDownPayment(getContext(), 0l));
            mMortgageInsurance.setText("$0");
            if(mRatesResponse != null) {
                String[] termOptions = getResources().getStringArray(com.belvelix.mortgagecalculator.R.array.mortgage_calculator_loan_types);
                String rate = String.format(
                        getContext().getResources().getString(R.string.loan_type_and_rate_format),
                        termOptions[2],
                        mRatesResponse.rates.average_rate_30_year_va
                );
                mInterestRate.setText(rate);
            }
        }

        setHoaFeeSectionVisibility((calculation.mortgage.getHoaFees().intValue() != 0 || !Strings.isEmpty(getModel().getMortgage().maintenance_fee)));
        setMortgageInsuranceSectionVisibility(calculation.mortgage
                        .getMonthlyMortgageInsurance().intValue() != 0 || mSettings.getVeteranBenefits());
    }

    /**
     * A null result or one without mortgage data is ignored. Otherwise the card redraws the chart
     * and summary, then caches the calculation with the current property index, which lets
     * bindDataToViews restore it for the same property.
     */
    public void updateOnResult(CalculationResponse calculation) {
        if(calculation != null && calculation.mortgage != null) {
            float[] pieRatios = {
                        calculation.mortgage.getPrincipalAndInterest(),
                        calculation.mortgage.getMonthlyPropertyTaxes(),
                        calculation.mortgage.getMonthlyHomeInsurance(),
                        calculation.mortgage.getHoaFees(),
                        mSettings.getVeteranBenefits() ? 0f : calculation.mortgage
                                .getMonthlyMortgageInsurance().floatValue()};
                drawPieChart(pieRatios);
                populateMortgageSummary(calculation);
                mCalculation = calculation;
                mBindedListingPropertyIndex = getModel().getPropertyIndex();
                mProgressLayout.setVisibility(GONE);
        }
    }

    /**
     * Read by loadAdView, so a change takes effect on the next bind of a different listing.
     */
    public void setSearchFilterAdKeyValues(SearchFilterAdKeyValues searchFilterAdKeyValues) {
        mSearchFilterAdKeyValues = searchFilterAdKeyValues;
    }

    @Override
    protected String getKeyName() {
        return KEY_NAME;
    }



    @Override
    protected boolean isExpandable() {
        return true;
    }
}
