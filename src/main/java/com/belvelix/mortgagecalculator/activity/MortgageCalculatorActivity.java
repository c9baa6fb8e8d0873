/*
 * Runs an interactive monthly mortgage cost screen. It seeds its fields from intent extras or
 * saved state, fetches average rates for a postal code, then asks a gateway for a payment
 * breakdown and shows the total, principal and interest, a pie chart and the mortgage insurance.
 * Edits flow through one focus listener: while a field is focused it strips the formatting and
 * attaches digit filters, and when focus leaves it reformats, reconciles down payment dollars
 * against percent and requests a new calculation. The veteran switch and the loan type picker
 * clear any focus first, rewrite several fields and trigger a fresh calculation. Only the newest
 * calculation call is kept. Term, rate, down payment and veteran choice persist through injected
 * settings, and on exit the last calculation is returned as the activity result.
 */
package com.belvelix.mortgagecalculator.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.belvelix.androidlib.dialog.StringSelectorDialogFragment;
import com.belvelix.androidlib.util.NoNetworkSnackBar;
import com.belvelix.androidlib.util.RealtorInfoButton;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.utils.WebLink;
import com.belvelix.mortgagecalculator.R;
import com.belvelix.mortgagecalculator.view.MortgagePieChart;
import com.belvelix.realtor_core.javalib.model.domain.property.CalculationResponse;
import com.belvelix.realtor_core.javalib.model.domain.property.Estimate;
import com.belvelix.realtor_core.javalib.model.domain.property.RatesResponse;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.utils.ArrayHelpers;
import com.belvelix.realtor_core.utils.Strings;

import dagger.Lazy;
import dagger.android.AndroidInjection;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MortgageCalculatorActivity extends AppCompatActivity {

    /**
     * Created with the activity as its host; the activity forwards its onResume and onPause
     * callbacks to it.
     */
    private final NoNetworkSnackBar noNetworkSnackBar = new NoNetworkSnackBar(this);
    enum DownPaymentType {
        PAYMENT,
        PERCENTAGE
    }

    /**
     * Accepts an edit only when the existing text followed by the typed characters has up to
     * digitsBeforeZero integer digits and at most digitsAfterZero decimals. With (2, 2), "6.25"
     * and "12." pass, while "123" is rejected.
     */
    private class DecimalDigitsInputFilter implements InputFilter {
        java.util.regex.Pattern pattern;
        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            pattern = java.util.regex.Pattern.compile("^\\d{1," + digitsBeforeZero + "}+\\.?(\\.\\d{1," + digitsAfterZero + "})?$");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
            // The candidate is dest followed by source, so it reflects typing at the end of the
            // field; the dstart and dend positions play no part.
            String text = dest.toString() + source.toString();
            Log.v("String being compared", text);
            // Returning null keeps the typed characters as they are; returning an empty string
            // drops them.
            if (pattern.matcher(text).matches()) {
                return null;
            }
            return "";
        }
    }

    /**
     * Uses the same pattern check as DecimalDigitsInputFilter and adds a numeric range: the
     * appended text must also parse as a float within [min, max]. With (0, 100, 3, 2), "99.5"
     * passes and "101" fails the range. Text that does not parse, such as a lone ".", is rejected
     * through the caught NumberFormatException.
     */
    private class DecimalDigitsMinMaxInputFilter implements InputFilter {
        java.util.regex.Pattern pattern;
        private float min, max = 0;
        DecimalDigitsMinMaxInputFilter(float min, float max, int digitsBeforeZero, int digitsAfterZero) {
            this.min = min;
            this.max = max;
            pattern = java.util.regex.Pattern.compile("^\\d{1," + digitsBeforeZero + "}+\\.?(\\.\\d{1," + digitsAfterZero + "})?$");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
            try {
                String newVal = dest.toString() + source.toString();
                float input = Float.parseFloat(newVal);
                Matcher matchString = pattern.matcher(newVal);
                // The range is tested first, so an out-of-range value is dropped even when its
                // digits fit the pattern.
                if (isInRange(min, max, input)) {
                    if (matchString.matches()) {
                        return null;
                    }
                    return "";
                }
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        private boolean isInRange(float a, float b, float c) {
            return c >= a && c <= b;
        }
    }

    /**
     * Range-only filter: the existing text with the typed characters appended must parse as a
     * double between min and max inclusive, or the typed characters are dropped. With max 300000,
     * "30000" may grow to "300000" but not to "3000000".
     */
    private class InputFilterMinMax implements InputFilter {

        private double min, max;

        public InputFilterMinMax(double min, double max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            try {
                double input = Double.parseDouble(dest.toString() + source.toString());
                if (isInRange(min, max, input)) {
                    return null;
                }
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        private boolean isInRange(double a, double b, double c) {
            return c >= a && c <= b;
        }
    }

    /**
     * Percent used when no other down payment is known, and the fallback in syncDownPayment when
     * the home price is zero.
     */
    private final int downPaymentDefaultPercent = 20;
    /**
     * The previous pair holds the down payment percent and home price read at the start of the
     * current focus change, and syncDownPayment compares it against the last pair.
     */
    private Double previousDownPaymentPercent;
    private long previousHomePrice;
    /**
     * The last pair is updated at the end of each focus change and by resolveDownPayment. The
     * dollar down payment is recomputed only when the previous pair differs from it.
     */
    private Double lastDownPaymentPercent;
    private long lastHomePrice;

    /**
     * Raised by every edit, loan type pick and veteran toggle, and lowered only when a rates
     * response arrives. While it is raised, readInputs persists term and rate to settings. While
     * it is lowered, a focus loss also sends the one-time edit analytics event.
     */
    private boolean pendingRecalculation = false;

    private CalculationResponse calculation;
    /**
     * The most recently enqueued calculation, kept so the next request can cancel it.
     */
    private Call<CalculationResponse> calculationCall;

    @Inject
    Lazy<IAwsMapiGateway> mapiGatewayLazy;

    /**
     * Parsed copies of the input fields, overwritten by readInputs before each calculation request
     * and during rates setup; several boxed ones stay null until then.
     */
    private float interestRate;
    private Double propertyTaxRate;
    private Double loanTermYears;
    private Double homeInsurance;
    private Double hoaFee;
    /**
     * Starts at the default percent, so this mirror is non-null from construction.
     */
    private Double downPaymentPercent = (double) downPaymentDefaultPercent;
    private Long downPayment, homePrice;
    private String zipCode, maintenanceFee;
    private RatesResponse rates;
    private Estimate estimate;

    /**
     * Marks a veteran switch change made by code rather than by the user. onVeteranToggled sends
     * no analytics while it is set and clears it when done.
     */
    private boolean veteranToggleProgrammatic;

    private Button actionButton;
    private TextView
            totalPaymentText,
            principalInterestText,
            loanTypeText,
            maintenanceLabel,
            insuranceLabel;
    private EditText
            homePriceInput,
            downPaymentInput,
            downPaymentPercentInput,
            interestRateInput,
            homeInsuranceInput,
            hoaFeeInput,
            mortgageInsuranceInput,
            propertyTaxInput;
    private ImageView pieChartView;
    private SwitchCompat veteranBenefitsSwitch;
    private RealtorInfoButton veteransInfoButton, propertyTaxInfoButton, mortgageInsuranceInfoButton;
    private Toolbar toolbar;

    /**
     * Loan type labels from resources. Index 0 is the default type, index 2 is tied to the veteran
     * switch, and selectLoanType maps indices 0 to 7 to rates.
     */
    private String[] loanTypes;

    @Inject
    ISettings settings;

    /**
     * One shared instance of each listener serves the editable fields; the two down payment fields
     * get their own editor action listeners in setupViews.
     */
    private ClearableTouchListener clearTouchListener = new ClearableTouchListener();
    private FocusChangeListener focusListener = new FocusChangeListener();
    private EditorActionListener editorActionListener = new EditorActionListener();

    /**
     * Clears the field when an ACTION_UP lands on the right-hand compound drawable, but only while
     * that drawable is the clear icon recorded in the R.id.mortgage_calculator_drawable_tag tag.
     */
    private class ClearableTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The cast requires every view this listener is attached to to be an EditText.
            final EditText input = (EditText) view;
            final Integer drawableResId = (Integer) view.getTag(R.id.mortgage_calculator_drawable_tag);
            // Only a finger lift counts, and only when a drawable id has been recorded; the edit
            // icon shown on some idle fields does not clear anything.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP && drawableResId != null) {
                if (drawableResId == R.drawable.mortgage_calculator_clear_icon) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable. The touch counts
                    // when its raw X lies within that drawable's width of the view's right edge.
                    if (input.getCompoundDrawables()[2] != null
                            && motionEvent.getRawX() >= (input.getRight() -
                                    input.getCompoundDrawables()[2].getBounds().width())) {
                        input.getText().clear();
                    }
                }
            }
            // Returning false lets the EditText still handle the touch, so focus and cursor
            // placement work as usual.
            return false;
        }
    }

    private class FocusChangeListener implements View.OnFocusChangeListener {

        /**
         * Drives the edit cycle of every input. On focus gain it swaps in raw digits, a clear icon
         * and filters. On focus loss it drops the filters, reformats, reconciles the down payment
         * and starts a new calculation.
         */
        @Override
        public void onFocusChange(View view, boolean focused) {
            final EditText input = (EditText) view;

            // These are read before any change below, so on focus loss they capture what the user
            // just typed, ready to compare with the last pair in syncDownPayment.
            previousDownPaymentPercent = parsePercent(downPaymentPercentInput);
            previousHomePrice = parseLongValue(homePriceInput);

            if (focused) {
                // The formatted text shown before editing is saved as a span copy in a view tag,
                // so an emptied field can be restored on focus loss.
                SpannableStringBuilder sb = new SpannableStringBuilder(input.getText());
                view.setTag(R.id.mortgage_calculator_text_tag, sb);
                final int clearId = R.drawable.mortgage_calculator_clear_icon;
                input.setCompoundDrawablesWithIntrinsicBounds(0, 0, clearId, 0);
                view.setTag(R.id.mortgage_calculator_drawable_tag, clearId);
                // Formatting is stripped for editing: "$250,000" becomes "250000" and "6.50%"
                // becomes "6.50". The cursor goes to the end, and the digit filters are attached
                // only after this text is in place.
                String hint = MortgageCalculatorActivity.digitsOnly(input.getText().toString());
                input.setText(hint);
                input.setSelection(hint.length());
                // Filters go on all six filtered fields at once, not just the focused one; callers
                // that write formatted text elsewhere therefore clear focus first.
                applyInputFilters();

                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            } else {
                // The filters are removed first so the formatted text set below, with $, commas
                // and %, is accepted.
                clearInputFilters();

                // An emptied field falls back to the text saved when focus was gained.
                if (input.getText().length() == 0) {
                    input.setText((Editable) view.getTag(R.id.mortgage_calculator_text_tag));
                }

                if (input == downPaymentPercentInput
                        || input == interestRateInput
                        || input == propertyTaxInput) {
                    // A property tax of zero falls back to the rate passed in the intent instead
                    // of showing 0%.
                    if (input == propertyTaxInput) {
                        if (parsePercent(propertyTaxInput) == 0) {
                            setPercentText(input, propertyTaxRate);
                        } else {
                            reformatPercentField(input);
                        }
                    } else {
                        reformatPercentField(input);
                    }
                }

                if (input == homePriceInput
                        || input == downPaymentInput
                        || input == homeInsuranceInput
                        || input == hoaFeeInput
                        || input == mortgageInsuranceInput) {
                    // Dollar fields are rounded and regrouped, so 1234.6 shows as "$1,235".
                    formatCurrencyText(input);
                }

                // These three fields keep an edit icon when idle, and the others lose their right
                // drawable. ClearableTouchListener ignores the edit icon because it checks for the
                // clear icon id.
                if (input == propertyTaxInput
                        || input == homeInsuranceInput
                        || input == hoaFeeInput) {
                    final int drawableId = R.drawable.mortgage_calculator_edit_icon;
                    input.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
                    view.setTag(R.id.mortgage_calculator_drawable_tag, drawableId);
                } else {
                    input.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                // The flag is lowered only by a rates response, so this event fires on the first
                // edit after rates arrive.
                if (!pendingRecalculation) {
                    new AnalyticEventBuilder()
                            .setAction(Action.LDP_EDIT_MORTGAGE_RATES_ONCE)
                            .send();
                }
                // Down payment reconciliation runs before fetchMortgageCalculation so that
                // readInputs sends the updated dollar and percent values.
                syncDownPayment(view);
                pendingRecalculation = true;
                fetchMortgageCalculation();
            }
            // When the percent field gains focus, it records its own value as the last percent.
            // For any other field, on gain or loss, the last pair takes the values read at the
            // start of this call.
            if(input == downPaymentPercentInput){
                if(focused){
                    lastDownPaymentPercent = parsePercent(downPaymentPercentInput);
                    previousDownPaymentPercent = parsePercent(downPaymentPercentInput);
                }
            }else{
                lastHomePrice = previousHomePrice;
                lastDownPaymentPercent = previousDownPaymentPercent;
            }
        }
    }

    private class EditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            // Done ends editing. Clearing focus runs the focus listener's loss branch, which
            // already requests a calculation, and the request made here replaces that one.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                textView.clearFocus();
                hideKeyboard();
                pendingRecalculation = true;
                fetchMortgageCalculation();
                return true;
            }
            return false;
        }
    }

    private class DownPaymentEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            // Handles Done like the general listener, but also stores the dollar down payment so
            // resolveDownPayment later uses that amount. clearFocus has already run readInputs
            // through the focus listener, so the stored amount is the one just typed.
            final boolean consumed = (actionId == EditorInfo.IME_ACTION_DONE);
            if (consumed) {
                textView.clearFocus();
                hideKeyboard();
                pendingRecalculation = true;
                settings.setDownPayment(downPayment);
                fetchMortgageCalculation();
            }
            return consumed;
        }
    }

    private class DownPaymentPercentageEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            // Stores -1 as the dollar down payment, which resolveDownPayment reads as "use the
            // saved percent", then stores the percent read during the focus loss.
            final boolean consumed = (actionId == EditorInfo.IME_ACTION_DONE);
            if (consumed) {
                textView.clearFocus();
                hideKeyboard();
                pendingRecalculation = true;
                settings.setDownPayment(-1L);
                settings.setDownPaymentPercent(downPaymentPercent);
                fetchMortgageCalculation();
            }
            return consumed;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields marked @Inject, the gateway and settings, are filled before super.onCreate; later
        // steps here read settings.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        loanTypes = getResources().getStringArray(R.array.mortgage_calculator_loan_types);

        setContentView(R.layout.activity_mortgage_calculator);
        bindViews();
        // On recreation the views are filled from the saved bundle, and on a fresh start from the
        // launch intent's extras, since restoreFields reads the same keys from either.
        restoreState(savedInstanceState);

        estimate = (Estimate) getIntent().getSerializableExtra("ESTIMATE");
        zipCode = getIntent().getStringExtra("ZIP_CODE");
        // The launch price is an int extra that defaults to 0. On recreation the restored home
        // price text replaces it, so "$250,000" parses to 250000.
        homePrice = Long.valueOf((getIntent().getIntExtra("PRICE", 0)));
        if (savedInstanceState != null) {
            homePrice = parseLongValue(homePriceInput);
        }
        maintenanceFee = getIntent().getStringExtra("NEWYORK_MAINTENANCE_FEE");

        propertyTaxRate = Double.valueOf(getIntent().getFloatExtra("PROPERTY_TAX_RATE", 0));

        // With veteran benefits on, the down payment baseline is zero percent, so later percent
        // edits are compared against 0.
        if (settings.getVeteranBenefits()) {
            previousDownPaymentPercent = 0.0;
            lastDownPaymentPercent = 0.0;
        }



        // A passed-in estimate gives an immediate chart before any network answer; its mortgage
        // insurance slice is zero under veteran benefits.
        if (estimate != null) {
            drawPieChart(new float[]{
                    estimate.getPrincipalInterest().floatValue(),
                    estimate.getMonthlyPropertyTaxes().floatValue(),
                    estimate.getMonthlyHomeInsurance().floatValue(),
                    estimate.getHoaFees().floatValue(),
                    (!settings.getVeteranBenefits())
                            ? estimate.getMonthlyMortgageInsurance().floatValue() : 0,
            });
        }

        totalPaymentText.setTextSize(48);

        setupViews();

        // Rates are fetched only on a fresh start. After recreation they come back from the
        // bundle, and no calculation is requested until the user changes something.
        if (savedInstanceState == null) {
            fetchRates(zipCode);
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        // restoreFields returns at once when the intent carries no extras.
        if (savedInstanceState != null) {
            restoreFields(savedInstanceState);
        } else {
            restoreFields(getIntent().getExtras());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves display text, not parsed values. The principal-and-interest text goes under
        // "HEADER_PRICE" and the total under "PRINCIPAL_INTEREST"; restoreFields reads the same
        // pairing back, so both places must change together.
        super.onSaveInstanceState(outState);

        // Rates are saved only once they have loaded; RatesResponse is written as a Serializable.
        if (rates != null) {
            outState.putSerializable("RATES", rates);
        }
        outState.putString("HEADER_PRICE", principalInterestText.getText().toString());
        outState.putString("PRINCIPAL_INTEREST", totalPaymentText.getText().toString());
        outState.putString("HOME_PRICE", homePriceInput.getText().toString());
        outState.putString("DOWN_PAYMENT", downPaymentInput.getText().toString());
        outState.putString("DOWN_PAYMENT_PERCENT", downPaymentPercentInput.getText().toString());
        outState.putString("MORTGAGE_LOAN_TYPE", loanTypeText.getText().toString());
        outState.putString("INTEREST_RATE", interestRateInput.getText().toString());
        outState.putString("PROPERTY_TAX_RATE", propertyTaxInput.getText().toString());
        outState.putString("HOME_INSURANCE", homeInsuranceInput.getText().toString());
        outState.putString("HOA_FEE", hoaFeeInput.getText().toString());
        outState.putString("MORTGAGE_INSURANCE", mortgageInsuranceInput.getText().toString());
        outState.putBoolean("APPLY_VETERAN_BENEFITS", veteranBenefitsSwitch.isChecked());
    }

    @Override
    public void onBackPressed() {
        // The back button and the toolbar up arrow both hand back the last calculation through
        // returnResult.
        returnResult();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            returnResult();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        noNetworkSnackBar.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        noNetworkSnackBar.onPause();
    }

    //=============================================================================================
    // Fetch data
    //=============================================================================================

    private void fetchRates(String postalCode) {
        // Loads average rates for the postal code. On a response with a body it fills the fields
        // from rates and settings and requests a first calculation. A failure or an empty body
        // leaves the fields as they are and requests nothing.
        Call<RatesResponse> call = mapiGatewayLazy.get().getMortgageRates(postalCode);
        call.enqueue(new Callback<RatesResponse>() {

            @Override
            public void onResponse(Call<RatesResponse> call, Response<RatesResponse> response) {
                if(response.body() != null){
                    MortgageCalculatorActivity.this.rates = response.body();
                    applyRatesResponse();
                    // Lowered before the calculation so readInputs does not write these defaulted
                    // values to settings, and so the next user edit still sends the one-time edit
                    // event.
                    pendingRecalculation = false;
                    fetchMortgageCalculation();
                }
            }

            @Override
            public void onFailure(Call<RatesResponse> call, Throwable throwable) {
            }
        });
    }

    private void fetchMortgageCalculation() {
        // Reads the fields into the mirrors first. readInputs also saves term and rate to settings
        // when a recalculation is pending.
        readInputs();
        Call<CalculationResponse> adapter =
                mapiGatewayLazy.get().getMortgageCalculation(
                        homePrice,
                        downPayment,
                        loanTermYears,

                        BigDecimal.valueOf(interestRate)
                                .setScale(2, RoundingMode.HALF_UP).doubleValue(),
                        propertyTaxRate,
                        homeInsurance != 0 ? homeInsurance : null,
                        hoaFee != 0 ? hoaFee : null
                );
        // Only the latest inputs' answer is shown: an earlier one still on its way (the focus loss's, when a
        // loan type pick or the veteran switch clears a field's focus first) could land after it.
        if (calculationCall != null) {
            calculationCall.cancel();
        }
        calculationCall = adapter;
        adapter.enqueue(
                new Callback<CalculationResponse>() {

                    @Override
                    public void onResponse(Call<CalculationResponse> call,
                                           Response<CalculationResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            calculation = response.body();
                            Float totalMonthlyPayment = calculation.mortgage.getMonthlyPayment();



                            // Under veteran benefits the mortgage insurance is taken out of the
                            // total, so a 2100 payment with 150 insurance shows as "$1,950".
                            if (settings.getVeteranBenefits()) {
                                totalMonthlyPayment -= calculation.mortgage.getMonthlyMortgageInsurance();
                            }

                            setCurrencyText(totalPaymentText, totalMonthlyPayment);
                            setCurrencyText(
                                    principalInterestText,
                                    calculation.mortgage.getPrincipalAndInterest());

                            // The slice order is principal and interest, property tax, home
                            // insurance, HOA, then mortgage insurance; the last slice is 0 under
                            // veteran benefits.
                            drawPieChart(new float[]{
                                    calculation.mortgage.getPrincipalAndInterest(),
                                    calculation.mortgage.getMonthlyPropertyTaxes(),
                                    calculation.mortgage.getMonthlyHomeInsurance(),
                                    calculation.mortgage.getHoaFees(),
                                    (settings.getVeteranBenefits()) ?
                                            0 : calculation.mortgage.getMonthlyMortgageInsurance(),
                            });

                            // Long totals get a smaller font: "$10,000,000" has 11 characters and
                            // switches to 40, while "$9,999,999" stays at 48.
                            if (totalPaymentText.length() >= 11) {
                                totalPaymentText.setTextSize(40f);
                            } else {
                                totalPaymentText.setTextSize(48f);
                            }

                            // With the switch on, applyVeteranDefaults has already zeroed and
                            // disabled this field, so the answer does not overwrite it.
                            if (!veteranBenefitsSwitch.isChecked()) {
                                setCurrencyText(
                                        mortgageInsuranceInput,
                                        calculation.mortgage.getMonthlyMortgageInsurance());

                                // The field and its label are shown disabled when the answer has
                                // no mortgage insurance.
                                mortgageInsuranceInput.setEnabled(
                                        calculation.mortgage.getMonthlyMortgageInsurance() != 0);
                                if(calculation.mortgage.getMonthlyMortgageInsurance() != 0) {
                                    insuranceLabel.setTextColor(getResources().getColor(R.color.mortgage_calculator_label_enabled));
                                }else{
                                    insuranceLabel.setTextColor(getResources().getColor(R.color.mortgage_calculator_label_disabled));
                                }
                            }

                            new AnalyticEventBuilder()
                                    .setAction(Action.MONTHLY_COST_RECALCULATED)
                                    .send();
                        }
                    }

                    // Failures, including the cancellation of a replaced call, are ignored and
                    // leave the last shown result on screen.
                    @Override
                    public void onFailure(Call<CalculationResponse> call, Throwable throwable) {
                    }
                });
    }

    //=============================================================================================
    // Private Helpers/Listeners
    //=============================================================================================

    private void hideKeyboard() {
        // toggleSoftInput switches the soft keyboard's current visibility; each caller invokes it
        // right after clearing focus.
        final InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    private void drawPieChart(float[] data) {
        int radius = 30;
        // When the slices total zero or less, the image is cleared with resource id 0. Otherwise a
        // new MortgagePieChart drawable is built from the slices and the pie background color.
        if (ArrayHelpers.sum(data) <= 0) {
            pieChartView.setImageResource(0);
        } else {
            pieChartView.setImageDrawable(
                    new MortgagePieChart(data, getResources().getColor(R.color.mortgage_calculator_pie_background), radius));
        }
    }

    private void returnResult() {
        // Hands back the latest calculation under "ESTIMATE_RESULT" when one exists, reports
        // RESULT_OK either way, and finishes the activity.
        Intent resultIntent = new Intent();
        if (calculation != null) {
            resultIntent.putExtra("ESTIMATE_RESULT", calculation);
        }
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void onLoanTypeSelected(List<String> selection) {
        // Only the first element of the selection is used, to match the radio-style selector; a
        // null selection changes nothing.
        if (selection == null) {
            return;
        }
        String selectedLoanType = selection.get(0);
        // A field left focused keeps its digit filters, which would reject the formatted rate.
        View focused = getWindow().getDecorView().findFocus();
        if (focused != null) {
            focused.clearFocus();
        }
        selectLoanType(selectedLoanType);
        pendingRecalculation = true;
        fetchMortgageCalculation();
    }

    private void selectLoanType(String selectedLoanType) {

        // Sets the loan type label and puts that type's average rate into the interest field;
        // nothing changes until rates have loaded.
        if (rates == null) {
            return;
        }

        RatesResponse.Rates ratesForLoan = rates.rates;

        // Any type other than index 2 unchecks the veteran switch, and index 2 checks it, both
        // through setVeteranChecked. A label that matches no index changes only the switch.
        if(!selectedLoanType.equals(loanTypes[2])){
            setVeteranChecked(false);
        }

        if (selectedLoanType.equals(loanTypes[0])) {
            loanTypeText.setText(loanTypes[0]);
            setPercentText(interestRateInput, ratesForLoan.average_rate_30_year.floatValue());
        } else if (selectedLoanType.equals(loanTypes[1])) {
            loanTypeText.setText(loanTypes[1]);
            setPercentText(interestRateInput, ratesForLoan.average_rate_30_year_fha.floatValue());
        } else if (selectedLoanType.equals(loanTypes[2])) {
            loanTypeText.setText(loanTypes[2]);
            setVeteranChecked(true);
            setPercentText(interestRateInput, ratesForLoan.average_rate_30_year_va.floatValue());
        } else if (selectedLoanType.equals(loanTypes[3])) {
            loanTypeText.setText(loanTypes[3]);
            setPercentText(interestRateInput, ratesForLoan.average_rate_20_year.floatValue());
        } else if (selectedLoanType.equals(loanTypes[4])) {
            loanTypeText.setText(loanTypes[4]);
            setPercentText(interestRateInput, ratesForLoan.average_rate_15_year.floatValue());
        } else if (selectedLoanType.equals(loanTypes[5])) {
            loanTypeText.setText(loanTypes[5]);
            setPercentText(interestRateInput, ratesForLoan.average_rate_10_year.floatValue());
        } else if (selectedLoanType.equals(loanTypes[6])) {
            loanTypeText.setText(loanTypes[6]);
            setPercentText(interestRateInput, ratesForLoan.average_rate_71_arm.floatValue());
        } else if (selectedLoanType.equals(loanTypes[7])) {
            loanTypeText.setText(loanTypes[7]);
            setPercentText(interestRateInput, ratesForLoan.average_rate_51_arm.floatValue());
        }
    }

    private double parsePercent(TextView textView) {
        // Parses any numeric field, because digitsOnly strips $, commas and %: "$1,234" gives
        // 1234.0 and "6.5%" gives 6.5. Text that still does not parse, such as "", "NA" or
        // "1.2.3", gives 0.
        final String str = textView.getText().toString();
        double value;
        try {
            value = Double.parseDouble(digitsOnly(str));
        } catch (final NumberFormatException e) {
            value = 0;
        }
        return value;
    }

    private float parseFloatValue(TextView textView) {
        // Applies the same stripping as parsePercent and returns a float, with 0 for text that
        // does not parse.
        final String str = textView.getText().toString();
        float value;
        try {
            value = Float.parseFloat(digitsOnly(str));
        } catch (final NumberFormatException e) {
            value = 0f;
        }
        return value;
    }

    public static long parseLongValue(TextView textView) {
        // Whole numbers only: "$250,000" gives 250000, but a stripped value with a decimal point,
        // such as "1234.5", does not parse and gives 0, as does empty text.
        final String str = textView.getText().toString();
        long value;
        try {
            value = Long.parseLong(digitsOnly(str));
        } catch (final NumberFormatException e) {
            value = 0;
        }
        return value;
    }

    private void setCurrencyText(TextView textView, double value) {
        // The pattern has no fraction digits, so values round to whole dollars with
        // DecimalFormat's default half-even rounding: 1234.5 gives "$1,234" and 1235.5 gives
        // "$1,236".
        final NumberFormat currencyFormat = new DecimalFormat(
                "$###,###,###"

        );
        textView.setText(currencyFormat.format(value));
    }

    private void reformatPercentField(EditText textView) {
        setPercentText(textView, parsePercent(textView));
    }

    private void setPercentText(EditText textView, double value) {
        // Clamps to the range 0 to 100 and prints two decimals in US format, dropping a ".00"
        // ending: 20 gives "20%", 6.5 gives "6.50%", 150 gives "100%" and -3 gives "0%".
        if (value > 100) {
            value = 100;
        }
        if (value < 0) {
            value = 0;
        }
        textView.setText(String.format(Locale.US, "%.2f%%", value)
                .replace(".00%", "%")
                .replace(".0%", "%"));
    }

    private void formatCurrencyText(TextView textView) {
        // Reuses parsePercent to strip $ and commas, so a decimal amount keeps its fraction until
        // setCurrencyText rounds it.
        setCurrencyText(textView, parsePercent(textView));
    }

    public static String digitsOnly(String text) {
        // Keeps only digits and dots; minus signs are removed as well, so values parsed from
        // fields are never negative.
        return text.replaceAll("[^0-9.]", "");
    }

    private void readInputs() {
        // Refreshes every mirror from the displayed text; fetchMortgageCalculation calls this
        // before each request.
        homePrice = parseLongValue(homePriceInput);
        homeInsurance = parsePercent(homeInsuranceInput);
        hoaFee = parsePercent(hoaFeeInput);
        downPayment = parseLongValue(downPaymentInput);
        downPaymentPercent = parsePercent(downPaymentPercentInput);
        interestRate = parseFloatValue(interestRateInput);
        propertyTaxRate = parsePercent(propertyTaxInput);
        // The loan term comes from the label's first two characters, so a label beginning "15"
        // gives 15.0. Those characters must hold a number, or Double.valueOf throws. Any label
        // containing "ARM" counts as a 30-year term.
        if (loanTypeText.getText().length() >= 2) {
            String terms = digitsOnly(loanTypeText.getText().toString().substring(0, 2));
            loanTermYears = Double.valueOf(terms);
            if (loanTypeText.getText().toString().contains("ARM")) {
                loanTermYears = Double.valueOf(30);
            }
        }
        if (pendingRecalculation) {
            saveInputsToSettings();
        }
    }

    private void resolveDownPayment() {
        // Chooses the starting down payment from settings and the home price. Veteran benefits
        // force zero down and the index 2 loan type with its rate.
        long savedSettingsDownPayment = settings.getDownPayment();

        if (settings.getVeteranBenefits()) {
            downPayment = Long.valueOf(0);
            downPaymentPercent = 0d;
            loanTypeText.setText(loanTypes[2]);
            if (rates != null) {
                setPercentText(interestRateInput, rates.rates.average_rate_30_year_va.floatValue());
            }
        } else {
            // A stored amount of 0 or -1 means the percent from settings applies, so 20% of 300000
            // gives 60000. Any other stored amount is used as it is, capped at one below the home
            // price, and its percent is derived: 45000 of 300000 gives 15.0.
            if (savedSettingsDownPayment == 0 || savedSettingsDownPayment == -1) {
                downPaymentPercent = settings.getDownPaymentPercent();
                downPayment = Long.valueOf((long) (homePrice * downPaymentPercent / 100));
            } else {
                downPayment = Long.valueOf(savedSettingsDownPayment);
                if (downPayment == -1) {
                    downPayment = homePrice / 5;
                }
                if (downPayment > homePrice) {
                    downPayment = homePrice - 1;
                }
                downPaymentPercent = ((double) (downPayment * 100) / (double) homePrice);
            }
        }
        // The resolved percent becomes the baseline that syncDownPayment compares later edits
        // against.
        lastDownPaymentPercent = downPaymentPercent;
    }

    private void applyMaintenanceFee() {
        // A non-empty maintenance fee extra renames the HOA label and fills the field: "NA" is
        // shown verbatim, and any other value is shown as dollars, for which Integer.valueOf needs
        // a plain integer string. Without the extra, the field shows the hoaFee mirror.
        if (Strings.isNonEmpty(maintenanceFee)) {
            maintenanceLabel.setText(R.string.mortgage_calculator_maintenance_fee);
            if (maintenanceFee.equals("NA")) {
                hoaFeeInput.setText(maintenanceFee);
            } else {
                setCurrencyText(hoaFeeInput, Integer.valueOf(maintenanceFee));
            }
        } else {
            setCurrencyText(hoaFeeInput, hoaFee);
        }
    }

    private void restoreLoanDefaults() {
        // Restores the remembered loan type and rate for non-veterans; veterans keep what
        // resolveDownPayment set. An empty stored term string falls back to the type at index 0.
        if (!settings.getVeteranBenefits()) {
            String termString = settings.getTermString();
            selectLoanType(TextUtils.isEmpty(termString)
                    ? loanTypes[0] : termString);

            // As in readInputs, the term is taken from the first two characters of the label, so a
            // non-empty label must have at least two.
            if (loanTypeText.length() > 0) {
                loanTermYears = Double.valueOf(digitsOnly(
                        loanTypeText.getText().toString().substring(0, 2)));
            }
            if (loanTypeText.getText().toString().contains("ARM")) {
                loanTermYears = Double.valueOf(30);
            }

            interestRate = settings.getInterestRate();
            // A stored rate of -1 means none was saved, so the average rate that selectLoanType
            // just wrote is kept: "6.50%" gives 6.5.
            if (interestRate == -1) {
                interestRate = parseFloatValue(interestRateInput);
            }
            setPercentText(interestRateInput, interestRate);
        }
    }

    private void applyInputFilters() {
        // Limits input while a field is focused. Rate and property tax take up to two integer and
        // two decimal digits, and the percent takes up to three and two within 0 to 100. The
        // dollar fields are bounded by the home price mirror as an int, as last read by
        // readInputs, so a home price edit takes effect at the next focus gain.
        interestRateInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 2)});
        downPaymentPercentInput.setFilters(
                new InputFilter[]{new DecimalDigitsMinMaxInputFilter(0.0f, 100.0f, 3, 2)});
        propertyTaxInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 2)});
        downPaymentInput.setFilters(
                new InputFilter[]{new InputFilterMinMax(0.0, homePrice.intValue())});
        hoaFeeInput.setFilters(
                new InputFilter[]{new InputFilterMinMax(0.0, homePrice.intValue() - 1)});
        homeInsuranceInput.setFilters(
                new InputFilter[]{new InputFilterMinMax(0.0, homePrice.intValue() - 1)});
    }

    private void clearInputFilters() {
        // Setting an empty array removes every filter from these six fields.
        interestRateInput.setFilters(new InputFilter[]{});
        downPaymentPercentInput.setFilters(new InputFilter[]{});
        propertyTaxInput.setFilters(new InputFilter[]{});
        downPaymentInput.setFilters(new InputFilter[]{});
        hoaFeeInput.setFilters(new InputFilter[]{});
        homeInsuranceInput.setFilters(new InputFilter[]{});
    }

    private void restoreFields(Bundle savedInstanceState) {
        // Fills the views from either the saved bundle or the launch extras. A missing key gives
        // empty text, an unchecked switch or null rates.
        if (savedInstanceState == null) {
            return;
        }

        principalInterestText.setText(savedInstanceState.getString("HEADER_PRICE"));
        totalPaymentText.setText(savedInstanceState.getString("PRINCIPAL_INTEREST"));
        homePriceInput.setText(savedInstanceState.getString("HOME_PRICE"));
        downPaymentInput.setText(savedInstanceState.getString("DOWN_PAYMENT"));
        downPaymentPercentInput.setText(savedInstanceState.getString("DOWN_PAYMENT_PERCENT"));
        loanTypeText.setText(savedInstanceState.getString("MORTGAGE_LOAN_TYPE"));
        interestRateInput.setText(savedInstanceState.getString("INTEREST_RATE"));
        propertyTaxInput.setText(savedInstanceState.getString("PROPERTY_TAX_RATE"));
        homeInsuranceInput.setText(savedInstanceState.getString("HOME_INSURANCE"));
        hoaFeeInput.setText(savedInstanceState.getString("HOA_FEE"));
        mortgageInsuranceInput.setText(savedInstanceState.getString("MORTGAGE_INSURANCE"));
        veteranBenefitsSwitch.setChecked(savedInstanceState.getBoolean("APPLY_VETERAN_BENEFITS"));

        //restore resources
        rates = (RatesResponse) savedInstanceState.get("RATES");
    }

    private void saveInputsToSettings() {
        // Nothing is saved while either down payment mirror is null. The loan label is stored only
        // for non-veterans, so a veteran's loan type is not restored later.
        if (downPaymentPercent == null || downPayment == null) {
            return;
        }
        if (loanTermYears != null) {
            settings.setTermLength(loanTermYears.intValue());
        }
        settings.setInterestRate(interestRate);
        if (!settings.getVeteranBenefits() && loanTypeText.getText() != null) {
            settings.setTermString(loanTypeText.getText().toString());
        }
    }

    private void setVeteranChecked(boolean state) {
        // setChecked runs onVeteranToggled synchronously when the state changes. The flag is set
        // after that call returns, so the next onVeteranToggled run reads it and then clears it at
        // its end.
        veteranBenefitsSwitch.setChecked(state);
        veteranToggleProgrammatic = true;
    }

    private void applyNonVeteranDefaults(AnalyticEventBuilder analyticEventBuilder) {

        // Resets the form for a non-veteran: the analytics builder is filled only for a user
        // toggle, and the caller sends it.
        if (!veteranToggleProgrammatic) {
            analyticEventBuilder
                    .setAction(Action.MONTHLY_COST_CALCULATOR_VETERANS_TOGGLE_OFF)
                    .setPosition(ClickPosition.MONTHLY_COST_CALCULATOR.getPosition())
                    .setClickAction(ClickAction.VETERANS_TOGGLE_OFF.getAction());
        }
        mortgageInsuranceInput.setEnabled(true);
        insuranceLabel.setTextColor(getResources().getColor(R.color.mortgage_calculator_label_enabled));
        // Sets 20% down and the index 0 loan type with its rate, then derives the dollar amount
        // from the field values, so 20% of $300,000 gives $60,000.
        setPercentText(downPaymentPercentInput, downPaymentDefaultPercent);
        selectLoanType(loanTypes[0]);

        setCurrencyText(downPaymentInput, (parsePercent(downPaymentPercentInput) / 100) * parseLongValue(homePriceInput));
        // An empty term string makes restoreLoanDefaults fall back to the index 0 type later.
        settings.setTermString("");

        // Runs the percent-driven reconciliation, which changes the dollar field only if home
        // price or percent differ from the last recorded pair.
        syncDownPayment(downPaymentPercentInput);

        // The button label doubles as mode state: onGetQuoteClicked compares it to choose its
        // target.
        actionButton.setText(getString(R.string.mortgage_calculator_get_pre_approved));
    }

    private void applyVeteranDefaults(AnalyticEventBuilder analyticEventBuilder) {

        // Sets 0% and $0 down, the index 2 loan type with its average rate once rates have loaded,
        // zero and disabled mortgage insurance, and the veteran quote label on the action button.
        if (!veteranToggleProgrammatic) {
            analyticEventBuilder
                    .setAction(Action.MONTHLY_COST_CALCULATOR_VETERANS_TOGGLE_ON)
                    .setPosition(ClickPosition.MONTHLY_COST_CALCULATOR.getPosition())
                    .setClickAction(ClickAction.VETERANS_TOGGLE_ON.getAction());
        }
        setPercentText(downPaymentPercentInput, 0);
        setCurrencyText(downPaymentInput, (parsePercent(downPaymentPercentInput) / 100) * parseLongValue(homePriceInput));
        loanTypeText.setText(loanTypes[2]);
        if (rates != null) {
            setPercentText(interestRateInput, rates.rates.average_rate_30_year_va.floatValue());
        }
        setCurrencyText(mortgageInsuranceInput, 0);
        mortgageInsuranceInput.setEnabled(false);

        insuranceLabel.setTextColor(getResources().getColor(R.color.mortgage_calculator_label_disabled));

        actionButton.setText(getString(R.string.mortgage_calculator_get_veteran_quote));
    }

    private void onVeteranToggled(boolean newVeteranSelectionState) {

        // Handles every switch change, whether made by the user or by code.
        AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder();

        // A focused field is unfocused first, which runs its focus-loss handling and a
        // calculation. The down payment and rate fields are then rewritten from the mirrors that
        // handling just read.
        if (downPaymentInput.isFocused()
                || downPaymentPercentInput.isFocused()
                || interestRateInput.isFocused()
                || homePriceInput.isFocused()
                || propertyTaxInput.isFocused()
                || homeInsuranceInput.isFocused()
                || hoaFeeInput.isFocused()) {
            // All seven inputs are cleared because the check above does not tell which one holds
            // focus.
            downPaymentInput.clearFocus();
            downPaymentPercentInput.clearFocus();
            interestRateInput.clearFocus();
            homePriceInput.clearFocus();
            propertyTaxInput.clearFocus();
            homeInsuranceInput.clearFocus();
            hoaFeeInput.clearFocus();

            hideKeyboard();

            setCurrencyText(downPaymentInput, downPayment);
            setPercentText(downPaymentPercentInput, downPaymentPercent);
            setPercentText(interestRateInput, interestRate);
        }

        if (newVeteranSelectionState) {
            applyVeteranDefaults(analyticEventBuilder);
        } else {
            applyNonVeteranDefaults(analyticEventBuilder);
        }

        // Analytics go out only for a user toggle.
        if (!veteranToggleProgrammatic) {
            analyticEventBuilder.send();
        }

        // The choice is saved to settings, and the calculation below replaces any earlier one.
        settings.setVeteranBenefits(newVeteranSelectionState);
        pendingRecalculation = true;
        veteranToggleProgrammatic = false;

        fetchMortgageCalculation();
    }

    private void applyRatesResponse() {

        // Sets up the form once rates are known. resolveDownPayment needs homePrice, which
        // onCreate has already set.
        setPercentText(propertyTaxInput, propertyTaxRate);

        veteranBenefitsSwitch.setChecked(settings.getVeteranBenefits());

        // A checked switch marks the next toggle as programmatic.
        veteranToggleProgrammatic = veteranBenefitsSwitch.isChecked();

        homeInsurance = parsePercent(homeInsuranceInput);
        hoaFee = parsePercent(hoaFeeInput);

        resolveDownPayment();

        restoreLoanDefaults();

        // These override the field values read above when an estimate was passed in.
        if (estimate != null) {
            hoaFee = estimate.getHoaFees().doubleValue();
            homeInsurance = estimate.getMonthlyHomeInsurance().doubleValue();
        }

        setCurrencyText(homePriceInput, homePrice);
        setCurrencyText(downPaymentInput, downPayment);
        setPercentText(propertyTaxInput, propertyTaxRate);
        setPercentText(downPaymentPercentInput, downPaymentPercent);
        setCurrencyText(homeInsuranceInput, homeInsurance);
        applyMaintenanceFee();
    }

    private void syncDownPayment(View focus) {
        // Reconciles the two down payment fields after an edit. For a home price or percent edit
        // that changed either value since the last focus change, the dollar amount is recomputed:
        // 10% of 400000 gives $40,000.
        if(previousDownPaymentPercent != null && lastDownPaymentPercent != null) {

            if((previousHomePrice != lastHomePrice || !previousDownPaymentPercent.equals(lastDownPaymentPercent))
                    && (focus == homePriceInput || focus == downPaymentPercentInput)){
                double percent = parsePercent(downPaymentPercentInput);
                long downPaymentNew = (long) ((parseLongValue(homePriceInput) * percent) / 100);
                setCurrencyText(downPaymentInput, downPaymentNew);
                DownPaymentType type = DownPaymentType.PERCENTAGE;
            }
        }

        // For a dollar edit the percent follows, so 50000 of 250000 gives 20%; the default 20% is
        // used when the home price is 0.
        if (focus == downPaymentInput) {
            long dp = parseLongValue(downPaymentInput);
            long hp = parseLongValue(homePriceInput);

            double percent = hp > 0 ? ((double) dp / (double) hp) * 100 : downPaymentDefaultPercent;
            setPercentText(downPaymentPercentInput, percent);
            DownPaymentType type = DownPaymentType.PAYMENT;
        }
    }

    private void setupViews() {

        // Wires the seven editable inputs to the shared touch and focus listeners and to their
        // editor actions. The mortgage insurance field is left out because it cannot take focus.
        homePriceInput.setOnTouchListener(clearTouchListener);
        downPaymentInput.setOnTouchListener(clearTouchListener);
        downPaymentPercentInput.setOnTouchListener(clearTouchListener);
        interestRateInput.setOnTouchListener(clearTouchListener);
        propertyTaxInput.setOnTouchListener(clearTouchListener);
        homeInsuranceInput.setOnTouchListener(clearTouchListener);
        hoaFeeInput.setOnTouchListener(clearTouchListener);

        homePriceInput.setOnFocusChangeListener(focusListener);
        downPaymentInput.setOnFocusChangeListener(focusListener);
        downPaymentPercentInput.setOnFocusChangeListener(focusListener);
        interestRateInput.setOnFocusChangeListener(focusListener);
        propertyTaxInput.setOnFocusChangeListener(focusListener);
        homeInsuranceInput.setOnFocusChangeListener(focusListener);
        hoaFeeInput.setOnFocusChangeListener(focusListener);

        homePriceInput.setOnEditorActionListener(editorActionListener);
        downPaymentInput.setOnEditorActionListener(new DownPaymentEditorActionListener());
        downPaymentPercentInput.setOnEditorActionListener(new DownPaymentPercentageEditorActionListener());
        interestRateInput.setOnEditorActionListener(editorActionListener);
        propertyTaxInput.setOnEditorActionListener(editorActionListener);
        homeInsuranceInput.setOnEditorActionListener(editorActionListener);
        hoaFeeInput.setOnEditorActionListener(editorActionListener);

        Drawable upArrow = getResources().getDrawable(R.drawable.mortgage_calculator_back_arrow);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(upArrow);
        toolbar.setNavigationContentDescription(getString(R.string.mortgage_calculator_navigate_up));

        // Shows the home price from the intent or from restored text before any rates arrive.
        setCurrencyText(homePriceInput, homePrice);

        // Attached after restoreFields has run in onCreate, so the restored setChecked there does
        // not run onVeteranToggled.
        veteranBenefitsSwitch.setOnCheckedChangeListener(this::onVeteranSwitchChanged);
        loanTypeText.setOnClickListener(v -> showLoanTypeSelector(v));

        DialogInterface.OnClickListener onInfoClicked = this::onLearnMoreClicked;

        // Only the veteran dialog has a learn-more button, which is wired to onLearnMoreClicked.
        veteransInfoButton.setupAlertDialog(this,
                R.string.mortgage_calculator_veterans_info_title,
                R.string.mortgage_calculator_veterans_info_message,
                getResources().getString(R.string.mortgage_calculator_info_ok),
                getResources().getString(R.string.mortgage_calculator_veterans_learn_more),
                null,
                onInfoClicked);

        propertyTaxInfoButton.setupAlertDialog(this,
                R.string.mortgage_calculator_property_tax_info_title,
                R.string.mortgage_calculator_property_tax_info_message,
                getResources().getString(R.string.mortgage_calculator_info_ok),
                null,
                null,
                null);

        mortgageInsuranceInfoButton.setupAlertDialog(this,
                R.string.mortgage_calculator_mortgage_insurance_info_title,
                R.string.mortgage_calculator_mortgage_insurance_info_message,
                getResources().getString(R.string.mortgage_calculator_info_ok),
                null,
                null,
                null);

        actionButton.setOnClickListener(v -> onGetQuoteClicked(v));
    }

    private void onVeteranSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        onVeteranToggled(isChecked);
    }

    private void showLoanTypeSelector(View v) {
        // Opens a single-choice radio list of the loan labels with the current label preselected;
        // the choice comes back through onLoanTypeSelected.
        StringSelectorDialogFragment dialogFragment = new StringSelectorDialogFragment();
        dialogFragment.setSelectorCallback(selections -> onLoanTypeSelected(selections));
        dialogFragment.setTitle(R.string.mortgage_calculator_loan_type_title);
        dialogFragment.setOptions(Arrays.asList(loanTypes));
        ArrayList<String> selected = new ArrayList<>();
        selected.add(loanTypeText.getText().toString());
        dialogFragment.setSelectedOptions(selected);
        dialogFragment.setSelectAllIfEmpty(false);
        dialogFragment.setSelectorStyle(StringSelectorDialogFragment.SelectorStyle.RADIO);
        dialogFragment.setFirstRadioButtonIsValid(true);
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    private void onLearnMoreClicked(DialogInterface dialogInterface, int option) {
        // Logs the learn-more click, then opens the veteran info page named in resources.
        new AnalyticEventBuilder()
                .setAction(Action.MONTHLY_COST_CALCULATOR_VETERANS_LEARN_MORE)
                .setPosition(ClickPosition.MONTHLY_COST_CALCULATOR.getPosition())
                .setClickAction(ClickAction.VETERANS_LEARN_MORE.getAction())
                .send();
        WebLink.openWebLink(MortgageCalculatorActivity.this, getString(R.string.mortgage_calculator_veterans_learn_more_url), null);
    }

    private void onGetQuoteClicked(View v) {
        String url;
        final Resources resources = getResources();
        // The button text decides the target. The pre-approval label opens the pre-approval URL
        // from resources with the home price and zip appended as query parameters. Any other label
        // opens a fixed veteran quote URL. Each path logs its own analytics event.
        if (actionButton.getText().equals(resources.getString(R.string.mortgage_calculator_get_pre_approved))) {

            url = resources.getString(R.string.mortgage_calculator_pre_approval_url)
                    + "&price=" + homePrice
                    + "&zip=" + zipCode;
            new AnalyticEventBuilder()
                    .setAction(Action.MONTHLY_COST_CALC_GET_PRE_APPROVED)
                    .setPosition(ClickPosition.MONTHLY_COST_CALCULATOR.getPosition())
                    .setClickAction(ClickAction.FOOTER_GET_PRE_APPROVED.getAction())
                    .send();
        } else {
            url = "https://pubads.g.doubleclick.net/gampad/clk?id=4946137363&iu=/8058/CLICK/VU/LDP_VETERANS_GET_A_QUOTE_BUTTON_ANDROID";
            new AnalyticEventBuilder()
                    .setAction(Action.MONTHLY_COST_CALC_VETERANS_GET_A_QUOTE)
                    .setPosition(ClickPosition.MONTHLY_COST_CALCULATOR.getPosition())
                    .setClickAction(ClickAction.FOOTER_VETERANS_QUOTE.getAction())
                    .send();
        }

        WebLink.openWebLink(MortgageCalculatorActivity.this, url, null);
    }

    //=============================================================================================
    // Binding
    //=============================================================================================

    private void bindViews() {
        // Looks up every view by id. It must run after setContentView and before restoreState and
        // setupViews, which use these fields.
        totalPaymentText = findViewById(R.id.mortgage_calculator_total_payment_text);
        homePriceInput = findViewById(R.id.mortgage_calculator_home_price_input);
        downPaymentInput = findViewById(R.id.mortgage_calculator_down_payment_input);
        downPaymentPercentInput = findViewById(R.id.mortgage_calculator_down_payment_percent_input);
        loanTypeText = (TextView) findViewById(R.id.mortgage_calculator_loan_type_text);
        interestRateInput = findViewById(R.id.mortgage_calculator_interest_rate_input);
        veteransInfoButton = (RealtorInfoButton) findViewById(R.id.mortgage_calculator_veterans_info_button);
        veteranBenefitsSwitch = (SwitchCompat) findViewById(R.id.mortgage_calculator_veteran_benefits_switch);
        propertyTaxInput = findViewById(R.id.mortgage_calculator_property_tax_input);
        homeInsuranceInput = findViewById(R.id.mortgage_calculator_home_insurance_input);
        maintenanceLabel = (TextView) findViewById(R.id.mortgage_calculator_maintenance_label);
        hoaFeeInput = findViewById(R.id.mortgage_calculator_hoa_fee_input);
        mortgageInsuranceInput = findViewById(R.id.mortgage_calculator_mortgage_insurance_input);
        // Mortgage insurance is display-only: it never takes focus, so neither the focus listener
        // nor the filters touch it.
        mortgageInsuranceInput.setFocusable(false);
        mortgageInsuranceInput.setFocusableInTouchMode(false);
        pieChartView = (ImageView) findViewById(R.id.mortgage_calculator_pie_chart);
        insuranceLabel = (TextView) findViewById(R.id.mortgage_calculator_insurance_label);
        toolbar = (Toolbar) findViewById(R.id.mortgage_calculator_toolbar);
        principalInterestText = (TextView) findViewById(R.id.mortgage_calculator_principal_interest_text);
        propertyTaxInfoButton = (RealtorInfoButton) findViewById(R.id.mortgage_calculator_property_tax_info_button);
        mortgageInsuranceInfoButton = (RealtorInfoButton) findViewById(R.id.mortgage_calculator_mortgage_insurance_info_button);
        actionButton = (Button) findViewById(R.id.mortgage_calculator_action_button);
    }
}
