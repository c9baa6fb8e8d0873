/*
 * Catalogues the sections of the updates screen, each pairing a view id, a title string resource
 * and a sequence number. BaseUpdatesRowView.setSectionType copies the view id onto a row, and
 * UpdatesListingsView chooses its card layout from the constant.
 */
package com.belvelix.realtor.updates.enums;

import com.belvelix.realtor.updates.R;

public enum SectionType {
    /**
     * Initial sequence numbers run 1 to 9 and then 12 to 15, so no constant starts at 10 or 11.
     */
    PRICE_REDUCED(R.id.updates_price_reduced, R.string.updates_price_reduced, 1),
    OPEN_HOUSES(R.id.updates_open_houses, R.string.updates_open_houses, 2),
    NOW_PENDING_CONTINGENT(R.id.updates_now_pending_contingent, R.string.updates_now_pending_contingent, 3),
    SAVED_SEARCHES(R.id.updates_saved_searches, R.string.updates_saved_searches, 4),
    RECOMMENDED_HOMES(R.id.updates_recommended_homes, R.string.updates_recommended_homes, 5),
    NOW_SOLD(R.id.updates_now_sold, R.string.updates_now_sold, 6),
    RECENT_SEARCHES(R.id.updates_recent_searches, R.string.updates_recent_searches, 7),
    NEIGHBORHOODS(R.id.updates_neighborhoods, R.string.updates_neighborhoods, 8),
    LAST_SAVED_OR_RECENT_SEARCH(R.id.updates_last_saved_recent, R.string.updates_whats_available_in, 9),
    HOMES_AROUND_YOU(R.id.updates_homes_around_you, R.string.updates_homes_for_sale_around_you, 12),
    POPULAR_SEARCHES(R.id.updates_popular_searches, R.string.updates_popular_searches, 13),
    HOMES_IN_BUDGET(R.id.updates_budget, R.string.updates_budget, 14),
    HOMES_IN_CITIES(R.id.updates_popular_cities, R.string.updates_popular_cities, 15);

    private final int id;
    private final int titleResource;
    /**
     * Not final: setSequenceNumber rewrites it on the shared enum constant, so the new value is
     * seen by every user of that constant for the rest of the process.
     */
    private int sequenceNumber;

    SectionType(int id, int titleResource, int sequenceNumber) {
        this.titleResource = titleResource;
        this.id = id;
        this.sequenceNumber = sequenceNumber;
    }

    public int getId() {
        return id;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Text form of the current sequence number, for example "12" for HOMES_AROUND_YOU unless it
     * has been changed.
     */
    public String getSequenceNumberStr() {
        return String.valueOf(sequenceNumber);
    }

    public int getTitleResource() {
        return titleResource;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
