// Stands in for the app's backend: mortgage rates and payments, computed with the usual payment
// formula from the values sent and the store's rates.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * GET /api/v1/finance/rates, /api/v1/mortgage/calculate, /api/v1/mortgage/calculators/loan_amount,
 * /api/v1/mortgage/calculators/monthly_payment and /api/v1/mortgage/srp/max_listing_price. The
 * store's "rates" section holds a state's rates (state_code; "US" for the country's).
 */
final class FinanceRoutes {
    /** Yearly private mortgage insurance, as a share of the loan, below a 20% down payment. */
    private static final double PMI_RATE = 0.005;

    private FinanceRoutes() {
    }

    static void register(Server server) {
        Store store = server.store();
        server.route("GET", "/api/v1/finance/rates", request -> rates(store, request));
        server.route("GET", "/api/v1/mortgage/calculate", request -> calculate(request));
        server.route("GET", "/api/v1/mortgage/calculators/loan_amount", request -> loanAmount(store, request));
        server.route("GET", "/api/v1/mortgage/calculators/monthly_payment", request -> monthlyPayment(store, request));
        server.route("GET", "/api/v1/mortgage/srp/max_listing_price", request -> maxPrice(store, request));
    }

    /** The monthly principal and interest of a loan: L r / (1 - (1 + r)^-n), r the monthly rate, n the months. */
    static double payment(double loan, double yearlyRatePercent, double years) {
        double r = yearlyRatePercent / 100 / 12;
        double n = years * 12;
        return r == 0 ? loan / n : loan * r / (1 - Math.pow(1 + r, -n));
    }

    /** The rates of a state ("US" when the state has none of its own). */
    static JsonObject statesRates(Store store, String stateCode) {
        JsonObject rates = store.find("rates", "state_code", stateCode);
        return rates != null ? rates : store.find("rates", "state_code", "US");
    }

    /** The state of a postal code, from the store's listings, or null. */
    static String stateOfPostalCode(Store store, String postalCode) {
        for (JsonElement item : store.listings()) {
            JsonObject address = item.getAsJsonObject().getAsJsonObject("address");
            if (postalCode != null && postalCode.equals(ListingRoutes.text(address, "postal_code"))) {
                return ListingRoutes.text(address, "state_code");
            }
        }
        return null;
    }

    static Reply rates(Store store, Request request) {
        if (request.query("loc") == null) {
            return Reply.status(400, "loc is required");
        }
        JsonObject rates = statesRates(store, stateOfPostalCode(store, request.query("loc"))).deepCopy();
        rates.remove("state_code");
        JsonObject answer = new JsonObject();
        answer.add("rates", rates);
        return Reply.json(answer);
    }

    static Reply calculate(Request request) {
        Double price = request.queryDouble("price");
        Double rate = request.queryDouble("rate");
        if (price == null || rate == null) {
            return Reply.status(400, "price and rate are required");
        }
        double down = request.queryDouble("downpayment") == null ? 0 : request.queryDouble("downpayment");
        double term = request.queryDouble("term") == null ? 30 : request.queryDouble("term");
        double taxRate = request.queryDouble("tax_rate") == null ? 0 : request.queryDouble("tax_rate");
        double insurance = request.queryDouble("hoi") == null ? 0 : request.queryDouble("hoi");
        double hoa = request.queryDouble("hoa") == null ? 0 : request.queryDouble("hoa");
        double loan = Math.max(0, price - down);
        double principalAndInterest = payment(loan, rate, term);
        double taxes = price * taxRate / 100 / 12;
        double mortgageInsurance = down < price * 0.2 ? loan * PMI_RATE / 12 : 0;
        double monthly = principalAndInterest + taxes + insurance + hoa + mortgageInsurance;
        JsonObject mortgage = new JsonObject();
        mortgage.addProperty("down_payment", round(down));
        mortgage.addProperty("loan_amount", round(loan));
        mortgage.addProperty("rate", rate);
        mortgage.addProperty("term", term);
        mortgage.addProperty("principal_and_interest", round(principalAndInterest));
        mortgage.addProperty("monthly_property_taxes", round(taxes));
        mortgage.addProperty("monthly_home_insurance", round(insurance));
        mortgage.addProperty("hoa_fees", round(hoa));
        mortgage.addProperty("monthly_mortgage_insurance", round(mortgageInsurance));
        mortgage.addProperty("monthly_payment", round(monthly));
        mortgage.addProperty("total_payment", round(principalAndInterest * term * 12 + down));
        JsonObject answer = new JsonObject();
        answer.add("mortgage", mortgage);
        return Reply.json(answer);
    }

    /** The loan a monthly principal-and-interest payment carries at the state's 30-year rate. */
    static Reply loanAmount(Store store, Request request) {
        Double monthly = request.queryDouble("monthly_payment");
        if (monthly == null) {
            return Reply.status(400, "monthly_payment is required");
        }
        double rate = statesRates(store, request.query("state")).get("average_rate_30_year").getAsDouble();
        JsonObject payload = new JsonObject();
        payload.addProperty("monthly_payment", Math.round(monthly));
        payload.addProperty("loan_amount", Math.round(monthly / payment(1, rate, 30)));
        payload.addProperty("loan_type", "thirty_year_fix");
        payload.addProperty("loan_rate", rate);
        return result(payload);
    }

    /** The monthly principal and interest of a loan at the state's 30-year rate. */
    static Reply monthlyPayment(Store store, Request request) {
        Double loan = request.queryDouble("loan_amount");
        if (loan == null) {
            return Reply.status(400, "loan_amount is required");
        }
        double rate = statesRates(store, request.query("state")).get("average_rate_30_year").getAsDouble();
        JsonObject payload = new JsonObject();
        payload.addProperty("monthly_payment", Math.round(payment(loan, rate, 30)));
        payload.addProperty("loan_type", "thirty_year_fix");
        payload.addProperty("loan_rate", rate);
        return result(payload);
    }

    /**
     * The highest home price whose monthly cost (principal and interest, property tax, home
     * insurance, mortgage insurance below 20% down) fits the monthly payment, with the down payment
     * sent (an amount, or a percent of the price; 20% when neither); veterans borrow at the VA rate
     * with no mortgage insurance.
     */
    static Reply maxPrice(Store store, Request request) {
        Double monthly = request.queryDouble("monthly_payment");
        if (monthly == null) {
            return Reply.status(400, "monthly_payment is required");
        }
        JsonObject rates = statesRates(store, request.query("state"));
        boolean veteran = request.queryFlag("veteran");
        double rate = rates.get(veteran ? "average_rate_30_year_va" : "average_rate_30_year").getAsDouble();
        double taxRate = rates.get("property_tax").getAsDouble() / 100 / 12;
        double insuranceRate = rates.get("insurance_rate").getAsDouble() / 100 / 12;
        double factor = payment(1, rate, 30);
        Double downAmount = request.queryDouble("down_payment");
        double downShare = request.queryDouble("down_payment_percent") == null ? 0.2
                : request.queryDouble("down_payment_percent") / 100;
        double price;
        if (downAmount != null) {
            price = (monthly + downAmount * factor) / (factor + taxRate + insuranceRate);
            downShare = price > 0 ? downAmount / price : 0;
        } else {
            price = monthly / ((1 - downShare) * factor + taxRate + insuranceRate);
        }
        double pmi = !veteran && downShare < 0.2 ? PMI_RATE / 12 : 0;
        if (pmi > 0) { // the mortgage insurance is a share of the loan too
            price = downAmount != null ? (monthly + downAmount * (factor + pmi)) / (factor + pmi + taxRate + insuranceRate)
                    : monthly / ((1 - downShare) * (factor + pmi) + taxRate + insuranceRate);
        }
        double down = downAmount != null ? downAmount : price * downShare;
        double loan = price - down;
        JsonObject payload = new JsonObject();
        payload.addProperty("monthly_payment", Math.round(monthly));
        payload.addProperty("home_price", Math.round(price));
        payload.addProperty("loan_amount", Math.round(loan));
        payload.addProperty("down_payment", Math.round(down));
        payload.addProperty("down_payment_percent", Math.round(price > 0 ? down / price * 100 : 0));
        payload.addProperty("principal_and_interest", Math.round(loan * factor));
        payload.addProperty("property_tax", Math.round(price * taxRate));
        payload.addProperty("home_insurance", Math.round(price * insuranceRate));
        payload.addProperty("pmi_payment", Math.round(loan * pmi));
        payload.addProperty("loan_type", veteran ? "thirty_year_va" : "thirty_year_fix");
        payload.addProperty("loan_rate", rate / 100); // the rates as fractions, as the budget reads them
        payload.addProperty("property_tax_rate", rates.get("property_tax").getAsDouble() / 100);
        payload.addProperty("insurance_rate", rates.get("insurance_rate").getAsDouble() / 100);
        return result(payload);
    }

    private static Reply result(JsonObject payload) {
        JsonObject result = new JsonObject();
        result.add("payload", payload);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return Reply.json(answer);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
