package com.belvelix.realtor.main;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Filter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * A Filter that filters on its worker thread and publishes on the caller's looper, as Android's does;
 * Robolectric's own shadow filters on the calling (main) thread, where the Places autocomplete
 * adapter's Tasks.await refuses to wait. A test that types into such a field names it in its @Config.
 */
@Implements(Filter.class)
public class ShadowWorkerFilter {
    @RealObject
    private Filter realFilter;

    @Implementation
    protected void filter(CharSequence constraint, Filter.FilterListener listener) {
        reflector(FilterReflector.class, realFilter).filter(constraint, listener);
    }

    @ForType(Filter.class)
    interface FilterReflector {
        @Direct
        void filter(CharSequence constraint, Filter.FilterListener listener);
    }
}
