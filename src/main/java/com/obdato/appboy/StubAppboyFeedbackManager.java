/*
 * No-op implementation: scheduling and cancelling do nothing, so no prompt appears.
 */
package com.obdato.appboy;

public class StubAppboyFeedbackManager implements IAppboyFeedbackDialogManager {
    @Override
    public void scheduleFeedbackDialog() {

    }

    @Override
    public void cancel() {

    }
}
