/*
 * Merges the entity lists of an id search into one list that holds only records reporting
 * themselves valid. No method here assigns the list fields. getResult reads them and builds a
 * fresh list on each call, leaving them unchanged.
 */
package com.belvelix.javalib.model.responses;

import com.belvelix.javalib.model.domain.property.PropertyIndex;
import com.belvelix.javalib.model.domain.property.RealtyEntity;

import java.util.ArrayList;
import java.util.List;

public class IdSearchResponse extends BaseMapiResponse {

    List<RealtyEntity> properties;
    List<RealtyEntity> listing_summaries;
    List<RealtyEntity> new_home_plans;
    List<RealtyEntity> rental_properties;
    List<PropertyIndex> nonexistent_ids; //list of property indexes that no longer exist

    /**
     * Appends, in source order, each record whose isValidRecord returns true; a null source list
     * adds nothing.
     */
    private void addValidRecords(List<RealtyEntity> combinedList, List<RealtyEntity> recordsToScan){
        if (recordsToScan == null) {
            return;
        }
        for (RealtyEntity record : recordsToScan) {
            if (record.isValidRecord()) {
                combinedList.add(record);
            }
        }
    }

    /**
     * Order is listing summaries, then properties, then new home plans, then rental properties.
     * nonexistent_ids is left out, and a record present in two lists appears twice.
     */
    public List<RealtyEntity> getResult() {
        List<RealtyEntity> combinedRecords = new ArrayList<RealtyEntity>();

        addValidRecords(combinedRecords, listing_summaries);
        addValidRecords(combinedRecords, properties);
        addValidRecords(combinedRecords, new_home_plans);
        addValidRecords(combinedRecords, rental_properties);

        return combinedRecords;
    }

}
