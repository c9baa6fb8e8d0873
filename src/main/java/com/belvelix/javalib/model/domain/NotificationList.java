package com.belvelix.javalib.model.domain;

import java.util.ArrayList;

/**
 * a collection of notifications, with no additional methods
 */
public class NotificationList extends ArrayList<Notification> {
}
