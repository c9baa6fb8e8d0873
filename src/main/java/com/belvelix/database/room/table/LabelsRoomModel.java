/*
 * One label row with an id, a selection flag and a name that starts as an empty string.
 */
package com.belvelix.database.room.table;

public class LabelsRoomModel {
    private long id;
    private boolean selected;

    private String name = "";

    public long getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Takes a boxed Boolean into a primitive field, so a null argument throws NullPointerException
     * on unboxing.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setName(String label) {
        this.name = label;
    }
}
