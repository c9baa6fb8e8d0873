/*
 * Contract for scheduling a delayed feedback prompt and cancelling it.
 */
package com.obdato.appboy;

public interface IAppboyFeedbackDialogManager {
    void scheduleFeedbackDialog();
    void cancel();
}
