/*
 * Named shortcuts over the shared label table in Label, plus tests that sort label ids into a
 * saved-search group and a recent-search group. Each getter looks up a fixed id with Label.fromId
 * and returns the instance registered for that id. The tests compare an id against the ids of
 * those getters.
 */
package com.belvelix.database.room.constants;

public class InternalLabel extends Label {
    /**
     * Package-private, so only code in this package, such as Label's table, creates instances.
     */
    InternalLabel(int labelId, String label) {
        super(labelId, label);
    }

    public static Label getHidden() {
        return Label.fromId(8);
    }

    public static Label getNotifications() {
        return Label.fromId(7);
    }

    public static Label getUpdatesOpenHouseListings() {
        return Label.fromId(3);
    }

    public static Label getRecentlyViewedSearchString() {
        return Label.fromId(10);
    }

    public static Label getSavedSearchString() {
        return Label.fromId(9);
    }

    public static Label getUpdatesRecentListings() {
        return Label.fromId(2);
    }

    public static Label getUpdatesRecentSearches() {
        return Label.fromId(6);
    }

    public static Label getUpdatesSavedListings() {
        return Label.fromId(1);
    }

    public static Label getUpdatesSavedSearches() {
        return Label.fromId(5);
    }

    public static Label getUpdatesSearchedPropertiesString() {
        return Label.fromId(11);
    }

    public static Label getUpdatesViewportSearches() {
        return Label.fromId(4);
    }

    /**
     * True only for ids 10, 6 and 4; for example 4 gives true and 5 gives false. The long argument
     * is compared with the int ids after widening.
     */
    public static boolean isRecentSearchId(long entryId) {
        return entryId == getRecentlyViewedSearchString().getId()
                || entryId == getUpdatesRecentSearches().getId()
                || entryId == getUpdatesViewportSearches().getId();
    }

    /**
     * The label must be non-null, since its id is read directly.
     */
    public static boolean isRecentSearch(Label label) {
        return isRecentSearchId(label.getId());
    }

    /**
     * True only for ids 9 and 5. The saved and recent groups share no id, so no id passes both
     * tests.
     */
    public static boolean isSavedSearchId(long entryId) {
        return entryId == getSavedSearchString().getId()
                || entryId == getUpdatesSavedSearches().getId();
    }

    public static boolean isSavedSearch(Label label) {
        return isSavedSearchId(label.getId());
    }
}
