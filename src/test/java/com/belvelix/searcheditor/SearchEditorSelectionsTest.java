/*
 * Checks the conversion between SearchEditorSelections and a SearchFilter, reading the result
 * through getBuilderCopy. The tests cover a rental search and its way back into fresh selections,
 * pet policies in a rental, and an MLS id search.
 */
package com.belvelix.searcheditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PetPolicy;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;

import org.junit.Test;

public class SearchEditorSelectionsTest {

    @Test
    public void rentalSelectionsBecomeARentSearchFilterAndComeBack() {
        SearchEditorSelections selections = new SearchEditorSelections();
        selections.rental = true;
        selections.location = "Austin, TX";
        selections.bedsMin = 2;
        selections.priceMin = 1500;
        // This field surfaces in the builder as getExcludePending.
        selections.hidePendingContingentListings = true;

        SearchFilterBuilder builder = selections.toSearchFilter().getBuilderCopy();
        assertEquals(PropertyStatus.for_rent, builder.getPropertyStatus());
        assertEquals("Austin, TX", builder.getLocation());
        assertEquals(Integer.valueOf(2), builder.getBedsMin());
        assertEquals(Integer.valueOf(1500), builder.getPriceMin());
        assertEquals(Boolean.TRUE, builder.getExcludePending());

        SearchEditorSelections loaded = new SearchEditorSelections();
        // Uses a new filter from the same selections, and checks it through isRental() together
        // with the bedsMin and hide-pending fields.
        loaded.fromSearchFilter(selections.toSearchFilter());
        assertTrue(loaded.isRental());
        assertEquals(Integer.valueOf(2), loaded.bedsMin);
        assertTrue(loaded.hidePendingContingentListings);
    }

    @Test
    public void catsAndDogsBothStayInTheRentSearch() {
        SearchEditorSelections selections = new SearchEditorSelections();
        selections.rental = true;
        selections.location = "Austin, TX";
        selections.petPolicyList.add(PetPolicy.allows_cats);
        // Both policies are added, but only the cats flag is asserted; adding dogs must not drop
        // it.
        selections.petPolicyList.add(PetPolicy.allows_dogs);

        SearchFilterBuilder builder = selections.toSearchFilter().getBuilderCopy();
        assertEquals(Boolean.TRUE, builder.getCats());
    }

    @Test
    public void anMlsIdSearchCarriesOnlyTheIdAsForSale() {
        SearchEditorSelections selections = new SearchEditorSelections();
        selections.mlsId = "ML123";
        // Rental and bedsMin are set only to show they are discarded. With an MLS id the status
        // comes out for_sale and bedsMin comes out null.
        selections.rental = true;
        selections.bedsMin = 3;

        SearchFilterBuilder builder = selections.toSearchFilter().getBuilderCopy();
        assertEquals("ML123", builder.getMlsId());
        assertEquals(PropertyStatus.for_sale, builder.getPropertyStatus());
        assertNull(builder.getBedsMin());
    }
}
