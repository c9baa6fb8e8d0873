package com.belvelix.androidlib.util

import android.view.ViewStub

/**
 * True also for a stub that was never attached to a parent.
 */
val ViewStub.isInflated: Boolean
    get() {
        // Once a ViewStub is inflated, it replaces itself in the parent's
        // layout with the inflated view and is detached, so its parent
        // becomes null. A ViewStub that has not been inflated still has
        // a parent.
        return parent == null
    }
