package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.ldplib.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.view.BuyRentSchoolDetailsActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The listing's schools card lists the schools that GET /api/v1/schools answers for the listing's
 * place; its "show all" opens the school details screen, which shows each school's name, rating,
 * grades and distance and the district.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class SchoolDetailsFromListingTest {

    private static final String DETAIL = "{\"property_id\":\"1234567890\",\"listing_id\":\"2345\","
            + "\"prop_status\":\"for_sale\",\"price\":350000,\"products\":[],"
            + "\"address\":{\"line\":\"1 Main St\",\"city\":\"Springfield\",\"state_code\":\"IL\",\"lat\":39.8,\"lon\":-89.6}}";
    private static final String SCHOOLS = "{\"meta\":{},\"schools\":[{\"id\":\"s1\",\"name\":\"Lincoln Elementary\","
            + "\"funding_type\":\"public\",\"ratings\":{\"great_schools_rating\":8},"
            + "\"grades\":{\"range\":{\"low\":\"K\",\"high\":\"5\"}},\"distance_in_miles\":0.7,\"student_count\":420},"
            + "{\"id\":\"s2\",\"name\":\"Sacred Heart Academy\",\"funding_type\":\"private\","
            + "\"grades\":{\"range\":{\"low\":\"6\",\"high\":\"12\"}},\"distance_in_miles\":1.4}],"
            + "\"districts\":[{\"id\":\"d1\",\"name\":\"Springfield District 186\",\"student_count\":14000}]}";

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showAllOnTheSchoolsCardOpensTheDetailsOfTheSchoolsNearTheListing() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            String body = path.equals("/api/v1/schools") && query.contains("lat=39.8&lon=-89.6") ? SCHOOLS
                    : path.equals("/api/v1/properties/1234567890") ? "{\"meta\":{},\"listing\":" + DETAIL + "}" : "{}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        MainApplication.setAlternateMapiDomain(HttpUrl.get("http://127.0.0.1:" + server.getAddress().getPort() + "/"));
        try {
            FullListingDetailActivity listing = FullListingDetailActivityTest.openListing(DETAIL);
            // the schools card as the listing's card list binds it (the list is not laid out here)
            RecyclerView cards = listing.findViewById(R.id.ldp_cards_recycler_view);
            int position = 0;
            while (cards.getAdapter().getItemViewType(position) != R.id.schools_card) {
                position++;
            }
            RecyclerView.ViewHolder holder = cards.getAdapter().createViewHolder(cards, R.id.schools_card);
            cards.getAdapter().bindViewHolder(holder, position);
            View card = holder.itemView;
            for (int i = 0; i < 200 && text(card, R.id.L6).isEmpty(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            assertEquals("Sacred Heart Academy", text(card, R.id.L6));

            card.findViewById(R.id.u6).performClick();
            Intent intent = shadowOf(listing).getNextStartedActivity();
            BuyRentSchoolDetailsActivity details = Robolectric.buildActivity(BuyRentSchoolDetailsActivity.class, intent)
                    .setup().get();
            ListView publicSchools = details.findViewById(R.id.h6);
            for (int i = 0; i < 200 && publicSchools.getChildCount() == 0; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }

            assertEquals("1 Main St", details.getSupportActionBar().getSubtitle());
            assertEquals("Lincoln Elementary", text(publicSchools, R.id.public_school_name));
            assertEquals("8/10", text(publicSchools, R.id.public_school_rating));
            assertEquals("Grades K-5", text(publicSchools, R.id.public_school_grades));
            assertEquals("0.7 miles", text(publicSchools, R.id.public_school_distance));
            View privateSchools = details.findViewById(R.id.X5);
            assertEquals("Sacred Heart Academy", text(privateSchools, R.id.private_school_name));
            assertEquals("Springfield District 186", text(details.findViewById(R.id.G6), R.id.district_name));
        } finally {
            MainApplication.setAlternateMapiDomain(null);
            server.stop(0);
        }
    }
}
