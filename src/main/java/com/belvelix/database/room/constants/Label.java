/*
 * Base type for labels, each an id and a name, with a static table of the eleven built-in labels
 * keyed by id. The table is filled in id order 1 to 11 when the class initialises, so getAll
 * returns labels in that order. fromId returns null for an id that is not in the table.
 */
package com.belvelix.database.room.constants;

import java.util.LinkedHashMap;

public abstract class Label {
    /**
     * Double-brace initialisation: an anonymous LinkedHashMap subclass whose instance block
     * inserts the entries, keeping insertion order.
     */
    protected static LinkedHashMap<Integer, Label> labelsById =  new LinkedHashMap<Integer, Label>() {{
        put(1, new InternalLabel(1, "updates_saved_listings"));
        put(2, new InternalLabel(2, "updates_recent_listings"));
        put(3, new InternalLabel(3, "updates_open_house_listings"));
        put(4, new InternalLabel(4, "updates_viewport_searches"));
        put(5, new InternalLabel(5, "updates_saved_searches"));
        put(6, new InternalLabel(6, "updates_recent_searches"));
        put(7, new InternalLabel(7, "notifications"));
        put(8, new InternalLabel(8, "hidden"));
        put(9, new InternalLabel(9, "saved_search_string"));
        put(10, new InternalLabel(10, "recently_viewed_search_string"));
        put(11, new InternalLabel(11, "updates_searched_properties_string"));
    }};

    public static Label fromId(int id) {
        return labelsById.get(id);
    }

    public static Label[] getAll() {
        // Each call returns a new array holding the table's current values.
        return labelsById.values().toArray(new Label[0]);
    }

    private final int id;
    private final String name;

    public Label(int labelId, String label) {
        this.id = labelId;
        this.name = label;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }
}
