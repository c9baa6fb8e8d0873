/*
 * No-argument callback signalled when a notification is pulled from the server.
 */
package com.belvelix.androidlib.delegation;

public interface INotificationPulledFromServerCallback {
    void onNotificationPulledFromServer();
}
