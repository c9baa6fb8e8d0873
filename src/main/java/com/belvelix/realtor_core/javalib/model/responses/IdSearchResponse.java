/*
 * Merges the record lists of an id lookup into one flat list. getResult walks four RealtyEntity
 * lists in a fixed order and keeps only the records that pass isValidRecord. nonexistent_ids is
 * held apart and never enters the result.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.util.ArrayList;
import java.util.List;

public class IdSearchResponse extends BaseMapiResponse {
    List<RealtyEntity> listing_summaries;
    List<RealtyEntity> properties;
    List<RealtyEntity> new_home_plans;
    List<RealtyEntity> rental_properties;
    List<PropertyIndex> nonexistent_ids;
    
    /**
     * Appends to list, in order, each element of values that passes isValidRecord; a null values
     * list adds nothing, so an absent section is skipped.
     */
    private void addValidRecords(List<RealtyEntity> list, List<RealtyEntity> values) {
        if (values != null) {
            for (RealtyEntity r: values) {
                if (r.isValidRecord()) list.add(r);
            }
        }
    }

    /**
     * Builds a fresh list on each call. Duplicates across sections are kept as they are.
     */
    public List<RealtyEntity> getResult() {
        ArrayList<RealtyEntity> list = new ArrayList<RealtyEntity>();

        addValidRecords(list, listing_summaries);
        addValidRecords(list, properties);
        addValidRecords(list, new_home_plans);
        addValidRecords(list, rental_properties);

        return list;
    }
}
