/*
 * Bundles one property row with its open-house rows; UpdatesDataSource turns each bundle into a
 * domain Property through DatabaseModelsConverter.toRelationalProperty.
 */
package com.belvelix.database.room.table;

import java.util.List;

public class RelationalPropertyRoomModel {

    private List<OpenHouseRoomModel> openHouses;

    private PropertyRoomModel property;

    public List<OpenHouseRoomModel> getOpenHouses() {
        return openHouses;
    }

    public PropertyRoomModel getProperty() {
        return property;
    }

    public void setOpenHouses(List<OpenHouseRoomModel> openHouses) {
        this.openHouses = openHouses;
    }

    public void setProperty(PropertyRoomModel property) {
        this.property = property;
    }
}
