/*
 * Checks that PropertyIndex equality and hashing ignore the last constructor argument when the
 * earlier ids match, for both a listing-style index and a plan-style index.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PropertyIndexTest {

    @Test
    public void equalIndexesThatDifferInALaterIdAreFoundInAHashSet() {
        PropertyIndex condo = new PropertyIndex(PropertyStatus.for_sale, "M1", "L1", null, null, "B7");
        PropertyIndex plan = new PropertyIndex(PropertyStatus.for_sale, null, null, "P5", null, "B7");
        Set<PropertyIndex> saved = new HashSet<>(Arrays.asList(condo, plan));

        // Differs from condo only by a null last argument. HashSet.contains compares hash codes
        // before equals, so the hash must also ignore that argument for these lookups to pass.
        PropertyIndex sameCondo = new PropertyIndex(PropertyStatus.for_sale, "M1", "L1", null, null, null);
        PropertyIndex samePlan = new PropertyIndex(PropertyStatus.for_sale, null, null, "P5", null, null);
        assertEquals(condo, sameCondo);
        assertEquals(plan, samePlan);
        assertTrue(saved.contains(sameCondo));
        assertTrue(saved.contains(samePlan));
    }
}
