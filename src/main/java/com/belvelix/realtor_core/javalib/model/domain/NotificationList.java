package com.belvelix.realtor_core.javalib.model.domain;

import java.util.ArrayList;

/** {@link java.util.List} of {@link Notification}s */
public class NotificationList extends ArrayList<Notification> {
}
