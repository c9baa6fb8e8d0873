/*
 * Runs each posted task immediately on the posting thread and always reports success.
 */
package com.belvelix.realtor.command;

import com.belvelix.realtor.util.ImprovedHandler;

class CurrentThreadHandler extends ImprovedHandler {

    @Override
    public boolean post(Runnable r) {
        r.run();
        return true;
    }
}
