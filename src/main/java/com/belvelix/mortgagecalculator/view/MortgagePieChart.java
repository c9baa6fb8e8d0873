/*
 * Drawable that paints a five-slice pie filling its canvas, each slice sized by its value's share
 * of the sum, with thin white wedges between slices and a centerColor disk drawn over the middle.
 * Slice colours come from a fixed five-entry table, so the value array must have exactly five
 * entries.
 */
package com.belvelix.mortgagecalculator.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class MortgagePieChart extends Drawable {

    private Paint slicePaint = new Paint();
    private Paint centerPaint = new Paint();
    private Paint separatorPaint = new Paint();

    private int alpha = 0;

    private final float[] values;
    private final int holeInset;

    private final int[] sliceColors = new int[] {
            Color.rgb(62, 196, 119),
            Color.rgb(178, 215, 111),
            Color.rgb(145, 158, 231),
            Color.rgb(119, 204, 245),
            Color.rgb(217, 217, 217)
    };

    public MortgagePieChart(float[] values, int centerColor, int holeInset) {
        if (values.length != sliceColors.length) {
            throw new IllegalArgumentException("Need same amount of values and colors");
        }

        this.values = values;
        this.holeInset = holeInset;

        slicePaint.setAntiAlias(true);

        centerPaint.setAntiAlias(true);
        centerPaint.setColor(centerColor);

        separatorPaint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas c) {
        c.drawColor(Color.TRANSPARENT);

        // Gap per separator as a fraction of a turn: 0.006 × 360 = 2.16 degrees, the sweep of
        // every white wedge.
        float rotationSkip = 0.006f;

        float total = 0;
        for (int i = 0; i < values.length; i++) {
            total += values[i];
        }

        RectF rect = new RectF(0, 0, c.getWidth(), c.getHeight());

        // small white separation on the center
        c.drawArc(rect, 0.006f * 360, 2.16f, true, separatorPaint);

        float rotationCursor = rotationSkip;
        for (int i = 0; i < values.length; i++) {
            // Each slice gives up one gap from its share; with values {40,30,20,5,5} the first
            // slice sweeps (0.4 − 0.006) × 360 = 141.84 degrees, from 2.16 to 144, then a wedge
            // covers 144 to 146.16.
            float inc = values[i] / total - rotationSkip;

            slicePaint.setColor(sliceColors[i]);
            c.drawArc(rect, rotationCursor * 360, inc * 360, true, slicePaint);
            rotationCursor += inc;

            // small white separation
            c.drawArc(rect, rotationCursor * 360, 2.16f, true, separatorPaint);
            rotationCursor += rotationSkip;
        }

        // small circle inside the pie chart
        rect.inset(holeInset, holeInset);
        c.drawOval(rect, centerPaint);
    }

    @Override
    public int getOpacity() {
        return alpha;
    }

    @Override
    public void setAlpha(int i) {
        this.alpha = i;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
