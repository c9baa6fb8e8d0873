package com.belvelix.realtor_core.javalib.messages;

import java.util.Arrays;

/**
 * The answer to a runtime permission request, passed from the activity that received it to
 * whoever asked.
 */
public class PermissionResultMessage {

    public final int requestCode;
    public final String[] permissions;
    public final int[] grantResults;

    public PermissionResultMessage(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    @Override
    public String toString() {
        return "PermissionResultMessage{" +
                "requestCode=" + requestCode +
                ", permissions=" + Arrays.toString(permissions) +
                ", grantResults=" + Arrays.toString(grantResults) +
                '}';
    }
}
