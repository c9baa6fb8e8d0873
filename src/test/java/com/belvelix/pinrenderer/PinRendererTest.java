/*
 * Renders a price pin into a bitmap through PinRenderer's chained calls and checks its size and
 * two of its pixels, then builds a pin icon for an off-market listing through IconFactory. The
 * first test constructs an IconFactory before rendering so the icon fonts are ready when the heart
 * drawable is drawn. Native graphics mode makes real pixels land in the bitmap, so they can be
 * read back with getPixel.
 */
package com.belvelix.pinrenderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PinRendererTest {

    @Test
    public void pricePinIsDrawnInThePinColourAtTheScaledSize() {
        Context context = RuntimeEnvironment.getApplication();
        // registers the Iconify font modules (fonts from the AARs' assets) and builds the templates
        new IconFactory(context);
        PinRenderer renderer = new PinRenderer(context, R.drawable.property_detail_pin, .5f, .85f);

        // lock() starts the chain and draw() ends it. The provider below allocates whatever width
        // and height the renderer asks for, so the dimensions asserted afterwards come from the
        // renderer's own sizing.
        Bitmap pin = renderer.lock()
                .setPinColor(Color.BLUE)
                .setText("$350K", Color.WHITE, 20f)
                .setCompoundDrawable(new IconDrawable(context, FontAwesomeIcons.fa_heart).color(Color.RED).sizeDp(10))
                .setSize(100, 40)
                .setSizeMultiplier(1.25f)
                .draw(new BitmapProvider() {
                    @Override
                    public Bitmap getBitmap(int width, int height) {
                        // ARGB_8888 keeps an alpha channel, which the transparent-corner check
                        // below relies on.
                        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    }

                    // Nothing needs releasing, since each bitmap here is a fresh allocation left
                    // to the garbage collector.
                    @Override
                    public void recycleBitmap(Bitmap bitmap) {
                    }
                });

        // The base size of 100 by 40, scaled by the 1.25 multiplier, gives 125 by 50.
        assertEquals(125, pin.getWidth());
        assertEquals(50, pin.getHeight());
        // the box at the left edge takes the pin colour; the corner below the box, beside the pointer, stays clear
        assertEquals(Color.BLUE, pin.getPixel(3, 20));
        // (0, 49) is the bottom-left pixel of the 125 by 50 bitmap.
        assertEquals(Color.TRANSPARENT, pin.getPixel(0, 49));
    }

    @Test
    public void anOffMarketListingGetsAPinUnderTheFirstIconVersion() {
        IconFactory factory = new IconFactory(RuntimeEnvironment.getApplication()); // V1, the app's default
        RealtyEntity listing = new RealtyEntity();
        listing.prop_status = PropertyStatus.off_market;
        listing.short_price = "$350K";

        // The flags after the listing are passed as they stand. Only the presence of a bitmap
        // descriptor is checked, not its look.
        Icon pin = factory.getIcon(listing, 1, false, true, false, false, false);

        assertNotNull(pin.bitmapDescriptor);
    }
}
