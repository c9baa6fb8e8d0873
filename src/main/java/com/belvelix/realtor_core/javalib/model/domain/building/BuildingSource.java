/*
 * Identifies a building's source record; building_id is what makes a Building valid.
 */
package com.belvelix.realtor_core.javalib.model.domain.building;

import java.io.Serializable;
import java.util.Date;

public class BuildingSource implements Serializable {
    public String building_id;
    public Date create_date;
    public Date last_update_date;
}
