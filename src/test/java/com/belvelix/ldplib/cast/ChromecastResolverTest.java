package com.belvelix.ldplib.cast;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChromecastResolverTest {

    /** A listing's screen asks for its cast manager: it gets the one that casts, not the stub that does nothing. */
    @Test
    public void aScreenGetsTheManagerThatCasts() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertEquals(ListingChromecastManager.class, ChromecastResolver.getManager(screen, null).getClass());
    }
}
