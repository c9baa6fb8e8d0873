/*
 * Wraps an icon drawable in a new Drawable that paints the icon and then a small anti-aliased
 * circle in the new_update_color colour at its top right corner. drawRedDot builds the paint and
 * reads the activity's WindowManager once. Each draw of the wrapper copies its bounds onto the
 * icon, draws the icon, and then calls drawRedCircleToCanvas, which turns the dp radius into
 * pixels using the default display's density. Intrinsic size, alpha and colour filter are all
 * forwarded to the wrapped icon.
 */
package com.belvelix.realtor.icons;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.belvelix.realtor.R;

/**
 * Draws the small red "there are updates" dot in the top right corner of an icon.
 */
public final class RedBadgeUtil {
    /**
     * Radius in dp, not pixels; at a density of 2.0 this becomes 8 px.
     */
    private static final int DOT_RADIUS_DP = 4;

    private RedBadgeUtil() {
    }

    /**
     * Paints a circle of the given radius (in dp) inside the top right corner of the drawable's
     * bounds.
     */
    public static void drawRedCircleToCanvas(Drawable drawable, Canvas canvas, WindowManager windowManager, int radiusDp, Paint paint) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Converts dp to pixels, so 4 dp at a density of 3.0 gives a 12 px radius.
        float radius = radiusDp * metrics.density;
        Rect bounds = drawable.getBounds();
        // The centre is one radius in from the right and top edges, so the circle touches both
        // edges; bounds (0,0,48,48) with an 8 px radius put the centre at (40,8).
        canvas.drawCircle(bounds.right - radius, bounds.top + radius, radius, paint);
    }

    /**
     * The icon with the red dot drawn over it.
     */
    public static Drawable drawRedDot(final Activity activity, final Drawable icon) {
        final Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(activity, R.color.new_update_color));
        paint.setAntiAlias(true);
        final WindowManager windowManager = activity.getWindowManager();
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                // The bounds are copied on every draw, so the icon follows any later setBounds on
                // the wrapper.
                icon.setBounds(getBounds());
                icon.draw(canvas);
                // Drawn after the icon so the dot sits on top; passing this places the dot within
                // the wrapper's own bounds.
                drawRedCircleToCanvas(this, canvas, windowManager, DOT_RADIUS_DP, paint);
            }

            @Override
            public int getIntrinsicWidth() {
                return icon.getIntrinsicWidth();
            }

            @Override
            public int getIntrinsicHeight() {
                return icon.getIntrinsicHeight();
            }

            // Only the icon gets the alpha; the dot's paint keeps its own.
            @Override
            public void setAlpha(int alpha) {
                icon.setAlpha(alpha);
            }

            // The filter reaches the icon only, not the dot's paint.
            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                icon.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                // Always reports TRANSLUCENT instead of asking the icon.
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
