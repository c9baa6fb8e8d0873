/*
 * Checks the monthly cost request that the listing detail cards adapter makes, and how the lead
 * history refills from saved searches. The adapter is built with dynamic proxies for the listing
 * and the settings, which return fixed answers. Its cost manager answers the rates request at once
 * and records the price, down payment and rate of the calculation request. The lead history test
 * saves two recent searches, populating after each, then reads its private array by reflection.
 */
package com.belvelix.ldplib.view;

import static org.junit.Assert.assertEquals;

import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.datasource.SearchRoomDataSource;
import com.belvelix.database.room.table.SearchRoomModel;
import com.belvelix.ldplib.tracking.LdpInstantAppSmarterLeadHistory;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.Address;
import com.belvelix.realtor_core.javalib.model.domain.RecentSearch;
import com.belvelix.realtor_core.javalib.model.domain.property.CalculationResponse;
import com.belvelix.realtor_core.javalib.model.domain.property.Estimate;
import com.belvelix.realtor_core.javalib.model.domain.property.Mortgage;
import com.belvelix.realtor_core.javalib.model.domain.property.RatesResponse;
import com.belvelix.realtor_core.settings.ISettings;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import okhttp3.Request;
import okio.Timeout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ListingDetailCardsViewsAdapterTest {

    /** Records the monthly cost request the adapter makes once the rates have come. */
    private static class RecordingCostManager extends MonthlyCostManager {
        /**
         * These fields stay null until the adapter calls loadMortgageCalculation, so a null means
         * no calculation was asked for.
         */
        Long price;
        Long downPayment;
        Double rate;

        RecordingCostManager() {
            super(null);
        }

        @Override
        public Call<RatesResponse> loadMortgageRates(String zipCode) {
            RatesResponse rates = new RatesResponse();
            rates.rates = rates.new Rates();
            rates.rates.average_rate_30_year_va = 2.5f;
            return new AnsweredCall<>(rates);
        }

        @Override
        public Call<CalculationResponse> loadMortgageCalculation(Long propertyValue, Long downPayment, Double mortgageRate,
                Double loanTerm, Double propertyTax, Double mortgageInsurance, Double HOA) {
            this.price = propertyValue;
            this.downPayment = downPayment;
            // the adapter hands the rate fourth, where the gateway reads it ("rate" query)
            this.rate = loanTerm;
            return new AnsweredCall<>(null);
        }
    }

    /** A call answered at once with the given body; a null body never answers. */
    private static class AnsweredCall<T> implements Call<T> {
        private final T body;

        AnsweredCall(T body) {
            this.body = body;
        }

        /**
         * execute wraps whatever body it was given, null included, in a success response.
         */
        @Override public Response<T> execute() { return Response.success(body); }
        @Override public void enqueue(Callback<T> callback) {
            // With a null body the callback is never invoked.
            if (body != null) callback.onResponse(this, Response.success(body));
        }
        /**
         * The call never reports itself executed or cancelled, and clone returns this same
         * instance, so a cloned call answers with the same body.
         */
        @Override public boolean isExecuted() { return false; }
        @Override public void cancel() { }
        @Override public boolean isCanceled() { return false; }
        @Override public Call<T> clone() { return this; }
        @Override public Request request() { return null; }
        @Override public Timeout timeout() { return Timeout.NONE; }
    }

    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, Map<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            // Overloads that share a name all get the same answer.
            if (answers.containsKey(method.getName())) return answers.get(method.getName());
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            return null;
        });
    }

    /**
     * No method is called after construction, so the adapter's constructor alone must trigger the
     * rates and calculation requests. The supplier hands it the recording manager.
     */
    private static RecordingCostManager requestFor(int price, long savedDownPayment, double savedPercent, boolean veteran) {
        Mortgage mortgage = new Mortgage("", new Estimate());
        ListingDetail listing = answering(ListingDetail.class,
                Map.of("getPrice", price, "getMortgage", mortgage, "getAddress", new Address()));
        // Settings answers are a 30-year term and a 6.5 rate. The saved down payment, its percent
        // and the veteran flag come from the parameters.
        ISettings settings = answering(ISettings.class, Map.of("getDownPayment", savedDownPayment,
                "getDownPaymentPercent", savedPercent, "getTermLength", 30, "getInterestRate", 6.5f,
                "getVeteranBenefits", veteran));
        RecordingCostManager costManager = new RecordingCostManager();
        new ListingDetailCardsViewsAdapter(new ArrayList<>(), listing, null, RuntimeEnvironment.getApplication(),
                null, null, () -> costManager, null, null, null, null, null, null, null, null, null, null,
                null, settings, false);
        return costManager;
    }

    @Test
    public void unsetDownPaymentIsTheSavedShareOfThePriceAndNeverReachesThePrice() {
        // With no saved down payment, 20 percent of 400000 gives 80000. The 6.5 rate comes from
        // the settings.
        RecordingCostManager fromPercent = requestFor(400000, 0, 20, false);
        assertEquals(Long.valueOf(400000), fromPercent.price);
        assertEquals(Long.valueOf(80000), fromPercent.downPayment);
        assertEquals(6.5, fromPercent.rate, 0.001);

        // A saved 500000 exceeds the 400000 price, and the request carries 399999, one below the
        // price.
        assertEquals(Long.valueOf(399999), requestFor(400000, 500000, 20, false).downPayment);
    }

    @Test
    public void veteransAskWithNoDownPaymentAtTheVaRate() {
        // The flag is on and 80000 is saved, yet the request has a zero down payment and the 2.5
        // VA rate from the answered rates call.
        RecordingCostManager veteran = requestFor(400000, 80000, 20, true);
        assertEquals(Long.valueOf(0), veteran.downPayment);
        assertEquals(2.5, veteran.rate, 0.001);
    }

    /** The lead history the listing's cards send: a second fill takes the recent searches saved since the first. */
    @Test
    public void leadHistoryRefillsWithTheRecentSearchesSavedSinceItsFirstFill() {
        // The Room data source is given the application context before getInstance is used.
        SearchRoomDataSource.setContext(RuntimeEnvironment.getApplication());
        LdpInstantAppSmarterLeadHistory history = new LdpInstantAppSmarterLeadHistory();
        for (String city : new String[] {"Austin", "Denver"}) {
            SearchRoomModel search = new SearchRoomModel();
            search.city = city;
            // Both searches are saved under the same "ldp-history" key with the recently viewed
            // label. Populate runs after each save, so the second call must pick up both.
            SearchRoomDataSource.getInstance().saveSearch("ldp-history", InternalLabel.getRecentlyViewedSearchString(), search);
            history.populate("ldp-history");
        }
        // Reads the private "recent_searches" field through the test application's reflection
        // helper.
        RecentSearch[] held = (RecentSearch[]) TestMainApplication.getField(LdpInstantAppSmarterLeadHistory.class,
                "recent_searches", history);
        // A set ignores order and duplicates, so only the two cities present are checked.
        assertEquals(Set.of("Austin", "Denver"), Arrays.stream(held).map(s -> s.query.city).collect(Collectors.toSet()));
    }
}
