/*
 * Holds a committed and a pending on/off state; apply writes the pending value through
 * applyNewEnabled only when it differs, and reports whether it did.
 */
package com.belvelix.realtor.search.results;

import com.belvelix.pinrenderer.Icon;

public abstract class Toggle {
    public boolean enabled, newEnabled;
    public Icon mIcon;

    public boolean apply() {
        if (newEnabled ==   enabled) {
            return false;
        } else {
            applyNewEnabled();
            return true;
        }
    }

    public abstract void applyNewEnabled();

    public abstract void initEnabled();
}
