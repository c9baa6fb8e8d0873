/*
 * Carries a request code and a result code as public final fields, so the pair cannot change after
 * construction; toString prints both values.
 */
package com.belvelix.javalib.messages;

public class OnActivityResultMessage {

    public final int requestCode;
    public final int resultCode;

    public OnActivityResultMessage(int requestCode, final int resultCode) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        return "OnActivityResultMessage{" +
                "requestCode=" + requestCode +
                ", resultCode=" + resultCode +
                '}';
    }
}
