/*
 * Message that carries an int request code and an int result code as public final fields, plus a
 * readable string form for logging.
 */
package com.belvelix.realtor_core.javalib.messages;

public class OnActivityResultMessage {

    public final int requestCode;
    public final int resultCode;


    public OnActivityResultMessage(int requestCode, int resultCode) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }

    /**
     * With requestCode 1 and resultCode -1, this returns OnActivityResultMessage{requestCode=1,
     * resultCode=-1}.
     */
    @Override
    public String toString() {
        return "OnActivityResultMessage{" +
                "requestCode=" + requestCode +
                ", resultCode=" + resultCode +
                '}';
    }
}
