/*
 * Checks that SavedListingsRepository matches saved and contacted homes by a reduced property
 * index, so two indexes that differ only in their trailing fields refer to the same home. It also
 * checks that a saved entry takes precedence over a contacted one, that removing the saved entry
 * leaves the contacted one, and that a null index reads as not saved.
 */
package com.belvelix.realtor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belvelix.realtor_core.javalib.model.domain.FavoriteListing;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.repositories.settings.FirebaseSettingsRepository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedListingsRepositoryTest {

    @Test
    public void savedAndContactedHomesAreKeyedByTheStrippedIndex() {
        SavedListingsRepository repository = new SavedListingsRepository(new FirebaseSettingsRepository());
        FavoriteListing saved = new FavoriteListing();
        FavoriteListing contacted = new FavoriteListing();
        // The two indexes share their first four arguments and differ only in the fifth and sixth.
        // Every cross lookup below therefore shows that those trailing fields are left out of the
        // key.
        PropertyIndex index = new PropertyIndex(null, "M123", "L1", null, "S9", "B7");
        PropertyIndex sameHome = new PropertyIndex(null, "M123", "L1", null, null, null);

        repository.setFavorite(index, saved);
        repository.setContacted(sameHome, contacted);

        assertTrue(repository.isFavorite(sameHome));
        assertTrue(repository.isContacted(index));
        // Only the saved entry counts here, because the contacted one is kept in a separate set.
        assertEquals(1, repository.countOfFavoriteListings());
        // the saved entry wins over the contacted one
        assertSame(saved, repository.getOrCreateFavoriteContactedListing(sameHome));

        repository.removeFavorite(sameHome);
        assertFalse(repository.isFavorite(index));
        // Once the saved entry is gone, the separately stored contacted entry is what comes back.
        assertSame(contacted, repository.getOrCreateFavoriteContactedListing(index));
        assertFalse(repository.isFavorite(null));
    }
}
