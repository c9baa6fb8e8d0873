package com.belvelix.ldplib.utils;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class SuperscriptSpanAdjuster extends MetricAffectingSpan {
    double scale = 0.3;

    /**
     * Implements simple adjustment of superscript or subscript text, scale/ratio is how much
     * of the vertical text space that the character should fill
     * @param ratio fraction of the ascent by which the baseline is shifted
     */
    public SuperscriptSpanAdjuster(double ratio) {
        scale = ratio;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // ascent() is negative, so a positive scale moves the baseline up; with ascent -20 and
        // scale 0.3 the shift is -6.
        tp.baselineShift += (int) (tp.ascent() * scale);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        // Applies the same shift when measuring so layout height matches what is drawn.
        tp.baselineShift += (int) (tp.ascent() * scale);
    }
}
