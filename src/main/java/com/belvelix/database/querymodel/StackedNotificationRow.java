/*
 * Carries one stacked notification's display data as public fields with plain getters. Nothing
 * here fills the fields; the getters only read them, and isNewListing derives a flag from type.
 */
package com.belvelix.database.querymodel;

import com.belvelix.javalib.model.domain.notification.PropertyNotifications;
import com.raizlabs.android.dbflow.structure.BaseQueryModel;

import java.util.Date;

public class StackedNotificationRow extends BaseQueryModel {

  public Date date;
  public Integer count;
  public String address;
  public Integer listingId;
  public Integer propertyId;
  public String subtitle, detail, photo, type, price, name, agentName, officeName,
      photoUrl;

  public Date getDate() {
    return date;
  }

  public Integer getCount() {
    return count;
  }

  public Integer getListingId() {
    return listingId;
  }

  /**
   * Unboxes propertyId into an int, so it throws NullPointerException while propertyId is null.
   */
  public int getPropertyId() {
    return propertyId;
  }

  public String getPhoto() {
    return photo;
  }

  /**
   * Compares type with the string form of the NEW_LISTING constant, ignoring letter case; type
   * must be non-null or the call throws NullPointerException.
   */
  public boolean isNewListing() {
    return type.equalsIgnoreCase(PropertyNotifications.Notification.Type.NEW_LISTING.toString());
  }

  public String getAddress() {
    return address;
  }

  public String getPrice() {
    return price;
  }

  public String getAgentName() {
    return agentName;
  }

  public String getName() {
    return name;
  }

  public String getPhotoUrl() {
    return photoUrl;
  }

  public String getOfficeName() {
    return officeName;
  }
}
