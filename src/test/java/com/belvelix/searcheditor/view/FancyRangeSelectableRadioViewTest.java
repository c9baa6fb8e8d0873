/*
 * Drives the bed and bath selectors inflated from the quick-filter bed/bath layout. The bed
 * selector is measured and laid out at 700 by 100 pixels so its buttons have centres to tap. Taps
 * go straight to onTouch, and the value listener copies the lower index and upper end into the
 * shared last array. The bath selector is only measured, to check that its width fits five circles
 * side by side.
 */
package com.belvelix.searcheditor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.belvelix.searcheditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FancyRangeSelectableRadioViewTest {

    /**
     * Holds the index and upper end from the latest value-change callback. A new test instance per
     * test method starts it as two nulls.
     */
    private final Integer[] last = new Integer[2];

    /**
     * Sends a lone ACTION_UP at the chosen button's centre x and y 10, which lies inside the
     * 100-pixel height; no ACTION_DOWN precedes it.
     */
    private static void tap(FancyRangeSelectableRadioView view, int index) {
        long now = SystemClock.uptimeMillis();
        view.onTouch(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getButtonCenterX(index), 10, 0));
    }

    @Test
    public void aSecondBedTapMakesARangeAndAnyClearsIt() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.quick_filter_fragment_bed_bath, null);
        FancyRangeSelectableRadioView beds = root.findViewById(R.id.quick_filter_bed_selector);
        // Measuring and laying out first gives the view its 700-pixel width before
        // getButtonCenterX is asked for a centre.
        beds.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        beds.layout(0, 0, 700, 100);
        beds.setOnValueChangedListener((view, index, upper, text) -> {
            last[0] = index;
            last[1] = upper;
        });

        // With index 4 already selected, a tap on index 2 is expected to report the range 2 to 4
        // instead of replacing the selection.
        beds.setSelection(4);
        tap(beds, 2);
        assertEquals(Integer.valueOf(2), last[0]);
        assertEquals(Integer.valueOf(4), last[1]);

        // Selecting index 0 is expected to clear the range end to null as well.
        beds.setSelection(0);
        assertNull(beds.getRangeEnd());
        assertEquals(0, beds.getSelection());
    }

    @Test
    public void theBathsMeasuredBeforeLayoutHoldTheirFiveBalls() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.quick_filter_fragment_bed_bath, null);
        FancyRadioView baths = root.findViewById(R.id.quick_filter_bath_selector);
        // MeasureSpec.UNSPECIFIED used as a whole spec is 0, meaning unspecified mode with size 0,
        // so the width comes from the view's own content; the expected value truncates 5 diameters
        // to int.
        baths.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Any, 1+, 2+, 3+, 4+ side by side
        assertEquals((int) (baths.getCircleRadius() * 2 * 5), baths.getMeasuredWidth());
    }
}
