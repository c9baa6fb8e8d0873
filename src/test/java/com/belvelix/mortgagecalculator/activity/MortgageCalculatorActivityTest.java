package com.belvelix.mortgagecalculator.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belvelix.ldplib.activity.WebViewActivity;
import com.belvelix.mortgagecalculator.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.StandInMainApplication;

import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.Request;
import server.Server;

/**
 * The monthly cost calculator, opened by a tap on the monthly cost card's "Mortgage calculator"
 * link (beside its "Check mortgage rates" and "Get pre-approved" links, which open the rates and
 * pre-approval pages for the listing's zip and price) of a listing opened from the results,
 * against the stand-in server's rates and payment formula: it asks for the payment of the
 * listing's price, down payment, rate and term and shows the answer; a typed price, a loan type
 * picked in its dialog, a typed down payment and a typed rate each go into the next request and
 * change the shown payment; with veteran benefits it asks for no down payment at the VA rate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class MortgageCalculatorActivityTest {

    /** The calculator as the monthly cost card's calculate button starts it for 1204 Barton Springs Rd. */
    private static MortgageCalculatorActivity startFromMonthlyCostCard() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.austinResults(false), "1204 Barton Springs Rd");
        View card = FromTheStart.scrollToCard(listing, com.belvelix.ldplib.R.id.cost_of_ownership_card);
        TextView rates = card.findViewById(com.belvelix.ldplib.R.id.cost_of_ownership_check_mortgage_rates);
        assertEquals("Check mortgage rates", rates.getText().toString());
        FromTheStart.tap(rates);
        Uri ratesPage = webPage(listing); // the card puts the listing's zip and price after the link's '#'
        assertEquals("78704", Uri.parse("?" + ratesPage.getFragment()).getQueryParameter("zip"));
        assertEquals("525000", Uri.parse("?" + ratesPage.getFragment()).getQueryParameter("property_price"));
        TextView preApproval = card.findViewById(com.belvelix.ldplib.R.id.cost_of_ownership_get_pre_approved);
        assertEquals("Get pre-approved", preApproval.getText().toString());
        FromTheStart.tap(preApproval);
        Uri preApprovalPage = webPage(listing);
        assertEquals("78704", preApprovalPage.getQueryParameter("zip"));
        assertEquals("525000", preApprovalPage.getQueryParameter("price"));

        TextView calculate = card.findViewById(com.belvelix.ldplib.R.id.cost_of_ownership_calculate);
        assertEquals("Mortgage calculator", calculate.getText().toString());
        FromTheStart.tap(calculate);
        Intent intent = shadowOf(listing).getNextStartedActivity();
        assertEquals(MortgageCalculatorActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MortgageCalculatorActivity.class, intent).setup().get();
    }

    /** The web address of the web view screen the listing started: a page on this machine's server. */
    private static Uri webPage(FullListingDetailActivity listing) {
        Intent web = shadowOf(listing).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        Uri page = Uri.parse(web.getStringExtra(WebViewActivity.EXTRA_URL));
        assertEquals(page.toString(), "http", page.getScheme());
        assertEquals(page.toString(), "127.0.0.1", page.getHost());
        return page;
    }

    /** The query of the latest payment request the stand-in got. */
    private static String lastCalculation() {
        String last = null;
        for (Request request : Server.running().requests()) {
            if (request.path().equals("/api/v1/mortgage/calculate")) {
                last = request.rawQuery();
            }
        }
        return last;
    }

    /** Waits for a payment request that asks for these inputs and for its answer on the screen. */
    private static String awaitPayment(MortgageCalculatorActivity calculator, String inputs, String before) {
        TextView total = calculator.findViewById(R.id.mortgage_calculator_total_payment_text);
        FromTheStart.await("no payment asked for " + inputs + " (last: " + lastCalculation() + ")",
                () -> lastCalculation() != null && lastCalculation().startsWith(inputs));
        FromTheStart.await("the payment shown stayed " + before, () -> total.getText().toString().startsWith("$")
                && !total.getText().toString().equals(before));
        // a typed value is sent twice (the text and its Done); the later answer lands too before the next step
        long settled = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(500);
        FromTheStart.await("", () -> System.nanoTime() > settled);
        return total.getText().toString();
    }

    @Test
    public void followsThePriceLoanTypeDownPaymentAndRateTheUserEnters() {
        MortgageCalculatorActivity calculator = startFromMonthlyCostCard();
        String listed = awaitPayment(calculator, "price=525000&downpayment=105000&term=30.0&rate=6.4", "");

        type(calculator.findViewById(R.id.mortgage_calculator_home_price_input), "600000");
        String priced = awaitPayment(calculator, "price=600000&downpayment=120000&term=30.0&rate=6.4", listed);
        assertEquals("$120,000", ((TextView) calculator.findViewById(R.id.mortgage_calculator_down_payment_input))
                .getText().toString());

        pickLoanType(calculator, "15-year fixed");
        EditText rate = calculator.findViewById(R.id.mortgage_calculator_interest_rate_input);
        String fifteenYears = awaitPayment(calculator, "price=600000&downpayment=120000&term=15.0&rate=5.7", priced);
        assertEquals("5.70%", rate.getText().toString());

        type(calculator.findViewById(R.id.mortgage_calculator_down_payment_input), "150000");
        String down = awaitPayment(calculator, "price=600000&downpayment=150000&term=15.0&rate=5.7", fifteenYears);

        type(rate, "4.75");
        awaitPayment(calculator, "price=600000&downpayment=150000&term=15.0&rate=4.75", down);
        assertEquals("15-year fixed", ((TextView) calculator.findViewById(R.id.mortgage_calculator_loan_type_text))
                .getText().toString());
    }

    /** Opens the loan type dialog, picks that type and confirms, as a user does. */
    private static void pickLoanType(MortgageCalculatorActivity calculator, String loanType) {
        FromTheStart.tap(calculator.findViewById(R.id.mortgage_calculator_loan_type_text));
        DialogFragment dialog = (DialogFragment) calculator.getSupportFragmentManager().getFragments().get(0);
        ListView types = dialog.getView().findViewById(com.obdato.android.lib.R.id.selector_dialog_list);
        types.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 600, types.getMeasuredHeight());
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView title = types.getChildAt(i).findViewById(com.obdato.android.lib.R.id.selector_row_title);
            if (loanType.contentEquals(title.getText())) {
                types.getChildAt(i).performClick();
            }
        }
        dialog.getView().findViewById(com.obdato.android.lib.R.id.selector_dialog_ok_btn).performClick();
    }

    private static void type(EditText input, String text) {
        input.requestFocus();
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void veteranBenefitsAskForNoDownPaymentAtTheVaRate() {
        MortgageCalculatorActivity calculator = startFromMonthlyCostCard();
        String listed = awaitPayment(calculator, "price=525000&downpayment=105000&term=30.0&rate=6.4", "");

        FromTheStart.tap(calculator.findViewById(R.id.mortgage_calculator_veteran_benefits_switch));

        awaitPayment(calculator, "price=525000&downpayment=0&term=30.0&rate=6.0", listed);
        assertEquals("30-year VA", ((TextView) calculator.findViewById(R.id.mortgage_calculator_loan_type_text))
                .getText().toString());
    }

    @Test
    public void aLoanTypeOrVeteranBenefitsPickedWhileThePriceIsTypedKeepTheirRateAndDownPayment() {
        MortgageCalculatorActivity calculator = startFromMonthlyCostCard();
        String listed = awaitPayment(calculator, "price=525000&downpayment=105000&term=30.0&rate=6.4", "");
        EditText price = calculator.findViewById(R.id.mortgage_calculator_home_price_input);
        price.requestFocus(); // typed, not yet confirmed with Done
        price.setText("600000");

        pickLoanType(calculator, "15-year fixed");
        String fifteenYears = awaitPayment(calculator, "price=600000&downpayment=120000&term=15.0&rate=5.7", listed);
        assertEquals("5.70%", ((TextView) calculator.findViewById(R.id.mortgage_calculator_interest_rate_input))
                .getText().toString());

        price.requestFocus();
        price.setText("650000");
        FromTheStart.tap(calculator.findViewById(R.id.mortgage_calculator_veteran_benefits_switch));
        awaitPayment(calculator, "price=650000&downpayment=0&term=30.0&rate=6.0", fifteenYears);
        assertEquals("0%", ((TextView) calculator.findViewById(R.id.mortgage_calculator_down_payment_percent_input))
                .getText().toString());
    }
}
