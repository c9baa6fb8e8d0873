package com.belvelix.mortgagecalculator.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belvelix.mortgagecalculator.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.property.MapiListingDetail;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The monthly cost calculator opened from a listing's monthly cost card, against rates and
 * calculation services on the loopback interface: it shows the monthly payment answered for the
 * listing's inputs and for a price the user types; with veteran benefits it asks for no down
 * payment at the VA rate and leaves mortgage insurance out of the total.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class MortgageCalculatorActivityTest {

    private static final String LISTING = "{\"property_id\":\"1234567890\",\"prop_status\":\"for_sale\","
            + "\"price\":350000,\"address\":{\"postal_code\":\"62701\"},\"mortgage\":{\"estimate\":{"
            + "\"monthly_payment\":2100,\"principal_and_interest\":1700,\"monthly_property_taxes\":250,"
            + "\"monthly_home_insurance\":100,\"hoa_fees\":0,\"monthly_mortgage_insurance\":50,"
            + "\"term\":30,\"rate\":6.5,\"down_payment\":70000}}}";
    private static final String RATES = "{\"rates\":{\"average_rate_10_year\":5.1,\"average_rate_15_year\":5.5,"
            + "\"average_rate_20_year\":6.0,\"average_rate_30_year\":6.5,\"average_rate_30_year_fha\":6.2,"
            + "\"average_rate_30_year_va\":6.1,\"average_rate_51_arm\":5.9,\"average_rate_71_arm\":6.0,"
            + "\"insurance_rate\":0.4,\"property_tax\":1.2}}";
    /** Calculation answers by the inputs asked for (query up to the tax rate). */
    private static final Map<String, String> CALCULATIONS = new HashMap<>();
    static {
        CALCULATIONS.put("price=350000&downpayment=70000&term=30.0&rate=6.5", calculation(2119.8f, 0f));
        CALCULATIONS.put("price=400000&downpayment=80000&term=30.0&rate=6.5", calculation(2372.6f, 0f));
        CALCULATIONS.put("price=350000&downpayment=0&term=30.0&rate=6.1", calculation(2571.2f, 117.1f));
    }

    private HttpServer server;

    private static String calculation(float monthlyPayment, float mortgageInsurance) {
        return "{\"mortgage\":{\"monthly_payment\":" + monthlyPayment + ",\"principal_and_interest\":1500,"
                + "\"monthly_property_taxes\":250,\"monthly_home_insurance\":100,\"hoa_fees\":0,"
                + "\"monthly_mortgage_insurance\":" + mortgageInsurance + "}}";
    }

    @Before
    public void startServices() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String body = path.equals("/api/v1/finance/rates") && query.startsWith("loc=62701&") ? RATES
                    : path.equals("/api/v1/mortgage/calculate") ? CALCULATIONS.get(query.split("&tax_rate")[0])
                    : null;
            byte[] bytes = (body != null ? body : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        MainApplication.setAlternateMapiDomain(HttpUrl.get("http://127.0.0.1:" + server.getAddress().getPort() + "/"));
    }

    @After
    public void stopServices() {
        MainApplication.setAlternateMapiDomain(null);
        server.stop(0);
    }

    /** The calculator as CostOfOwnershipCard's calculate button starts it for the listing. */
    private MortgageCalculatorActivity startFromMonthlyCostCard() {
        ListingDetail listing = MainApplication.getGson().fromJson(LISTING, MapiListingDetail.class);
        Intent intent = new Intent(MainApplication.getInstance(), MortgageCalculatorActivity.class);
        intent.putExtra("ZIP_CODE", listing.getAddress().getPostalCode());
        intent.putExtra("ESTIMATE", listing.getMortgage().estimate);
        intent.putExtra("PRICE", listing.getPrice());
        intent.putExtra("NEWYORK_MAINTENANCE_FEE", listing.getMortgage().maintenance_fee);
        intent.putExtra("PROPERTY_TAX_RATE", 0.86f);
        return Robolectric.buildActivity(MortgageCalculatorActivity.class, intent).setup().get();
    }

    private static void awaitText(TextView view, String expected) throws InterruptedException {
        for (int i = 0; i < 200 && !expected.contentEquals(view.getText()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(expected, view.getText().toString());
    }

    @Test
    public void showsTheMonthlyPaymentForTheListingAndForATypedPrice() throws Exception {
        MortgageCalculatorActivity calculator = startFromMonthlyCostCard();
        TextView total = calculator.findViewById(R.id.mortgage_calculator_total_payment_text);
        awaitText(total, "$2,120");

        EditText price = calculator.findViewById(R.id.mortgage_calculator_home_price_input);
        price.requestFocus();
        price.setText("400000");
        price.onEditorAction(EditorInfo.IME_ACTION_DONE);

        awaitText(total, "$2,373");
        assertEquals("$80,000", ((TextView) calculator.findViewById(R.id.mortgage_calculator_down_payment_input))
                .getText().toString());
    }

    @Test
    public void veteranBenefitsAskForNoDownPaymentAtTheVaRateAndDropMortgageInsurance() throws Exception {
        MortgageCalculatorActivity calculator = startFromMonthlyCostCard();
        TextView total = calculator.findViewById(R.id.mortgage_calculator_total_payment_text);
        awaitText(total, "$2,120");

        calculator.findViewById(R.id.mortgage_calculator_veteran_benefits_switch).performClick();

        awaitText(total, "$2,454");
        assertEquals("30-year VA", ((TextView) calculator.findViewById(R.id.mortgage_calculator_loan_type_text))
                .getText().toString());
    }
}
