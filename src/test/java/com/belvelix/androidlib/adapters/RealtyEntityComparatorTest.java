/*
 * Checks that a price-keyed RealtyEntityComparator sorts listings ascending or descending while
 * keeping expired listings after all the others. One helper builds entities with only the fields
 * the comparator reads. Another sorts them and turns the result into a list of addresses, so each
 * assertion compares plain strings.
 */
package com.belvelix.androidlib.adapters;

import static org.junit.Assert.assertEquals;

import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RealtyEntityComparatorTest {

    private static RealtyEntity entity(String address, String price, boolean expired) {
        RealtyEntity entity = new RealtyEntity();
        entity.address = address;
        entity.price = price;
        entity.is_expired = expired;
        return entity;
    }

    /**
     * The varargs are copied into a new list, so sorting leaves the caller's argument array in its
     * given order.
     */
    private static List<String> sorted(boolean ascending, RealtyEntity... entities) {
        List<RealtyEntity> list = new ArrayList<>(Arrays.asList(entities));
        // The anonymous subclass makes price the sort key. All prices here are single digits, so
        // string order ("1" < "2" < "3" < "4") matches numeric order.
        list.sort(new RealtyEntityComparator<String>(ascending) {
            @Override
            public String getData(RealtyEntity listing) {
                return listing.price;
            }
        });
        List<String> addresses = new ArrayList<>();
        for (RealtyEntity entity : list) {
            addresses.add(entity.address);
        }
        return addresses;
    }

    @Test
    public void expiredListingsSortLastInEitherDirection() {
        RealtyEntity expired = entity("expired", "1", true);
        RealtyEntity a = entity("a", "2", false);
        RealtyEntity b = entity("b", "3", false);
        RealtyEntity c = entity("c", "4", false);
        // The expired listing has the lowest price, "1", so a plain ascending sort would put it
        // first. It must still come last.
        assertEquals(Arrays.asList("a", "b", "c", "expired"), sorted(true, expired, c, b, a));
        assertEquals(Arrays.asList("c", "b", "a", "expired"), sorted(false, a, expired, b, c));
    }
}
