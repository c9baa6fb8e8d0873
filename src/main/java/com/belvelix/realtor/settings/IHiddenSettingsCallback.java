package com.belvelix.realtor.settings;

import com.belvelix.realtor_core.network.gateways.IFCMTestPingGateway;

/**
 * The app-side actions of the hidden settings dialog: the dialog offers a row for each and the app
 * carries it out (deep links, notification test data, server-side test notifications, remote
 * config refresh).
 */
public interface IHiddenSettingsCallback {

    void launchSrpDeeplinkHelper();

    void resetNotifications();

    void populateMockNotifications();

    /**
     * @return false when there is no saved search to attach a live mock notification to
     */
    boolean populateLiveMockNotifications();

    void refreshNotificationDisplay();

    void generateNotificationOnServer(boolean isNewListing);

    IFCMTestPingGateway getFCMTestPingGateway();

    void refreshRemoteConfigs();
}
