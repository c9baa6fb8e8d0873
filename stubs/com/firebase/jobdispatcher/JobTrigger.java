// Stand-in for firebase-jobdispatcher's JobTrigger (com.firebase:firebase-jobdispatcher, not served): the app
// uses only Trigger.NOW, the trigger that runs a job at once.
package com.firebase.jobdispatcher;

public class JobTrigger {
    JobTrigger() {
    }
}
