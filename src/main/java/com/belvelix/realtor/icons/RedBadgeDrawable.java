/*
 * Draws the usual drawer arrow or hamburger and, when updates are flagged, overlays a small circle
 * in the new-update color through RedBadgeUtil. The paint and window manager are prepared once in
 * the constructor and handed to the helper on each draw. Changing the flag through setHasUpdates
 * schedules a redraw so the badge appears or disappears.
 */
package com.belvelix.realtor.icons;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.WindowManager;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.content.ContextCompat;

import com.belvelix.realtor.R;

public class RedBadgeDrawable extends DrawerArrowDrawable {
    /**
     * Radius handed unchanged to RedBadgeUtil on every draw.
     */
    private final int circleRadiusDp = 4;
    private boolean hasUpdates;
    private WindowManager windowManager;
    private Paint backgroundPaint;

    public RedBadgeDrawable(Activity activity) {
        super(activity);
        hasUpdates = false;
        init(activity);
    }

    public RedBadgeDrawable(Activity activity, boolean hasUpdates) {
        super(activity);
        this.hasUpdates = hasUpdates;
        init(activity);
    }


    private void init(Activity activity) {
        windowManager = activity.getWindowManager();
        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(activity, R.color.new_update_color));
        backgroundPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas c) {
        // The arrow is drawn first so the badge lands on top of it.
        super.draw(c);

        if (!hasUpdates) {
            return;
        }

        RedBadgeUtil.drawRedCircleToCanvas(this, c, windowManager, circleRadiusDp, backgroundPaint);
    }

    public boolean hasUpdates() {
        return hasUpdates;
    }

    public void setHasUpdates(boolean hasUpdates) {
        // Invalidates only on a real change, so setting the same value repeatedly causes no
        // redraws.
        if (this.hasUpdates != hasUpdates) {
            this.hasUpdates = hasUpdates;
            invalidateSelf();
        }
    }
}
