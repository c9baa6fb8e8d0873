/*
 * Holds one device's push-notification settings as an immutable GraphQL input object and
 * serializes it through Apollo's marshaller. Values go in through the nested Builder, whose
 * build() rejects a missing device_token or client_visitor_id before calling the package-private
 * constructor, which stores the values as given. Five fields are wrapped in Input so that
 * marshalling can tell an unset field, which is left out of the output, from one set to null,
 * which is written as an explicit null. equals and hashCode cover all seven fields, and the hash
 * is cached after its first computation.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class UserNotificationDeviceSettingsInput implements InputType {
  /**
   * Input pairs a value with a defined flag; the accessor below returns only the value, so an
   * unset field and one set to null both read back as null.
   */
  private final Input<String> client_app_id;

  private final Input<NotificationPlatform> os_identifier;

  /**
   * One of two plain required fields: build() refuses null here, and the marshaller, equals and
   * hashCode all use them directly without null checks.
   */
  private final String device_token;

  private final String client_visitor_id;

  private final Input<Boolean> push_notification_optin;

  private final Input<PushNotificationFrequency> push_notification_frequency;

  private final Input<Boolean> messaging_push_notification_optin;

  /**
   * Cache for hashCode(); both fields are volatile and the flag is written after the hash, so a
   * thread that reads $hashCodeMemoized as true also sees the stored value.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private, so outside callers go through builder(); it checks nothing itself and relies
   * on Builder.build() for the two required fields.
   */
  UserNotificationDeviceSettingsInput(Input<String> client_app_id,
      Input<NotificationPlatform> os_identifier, String device_token,
      String client_visitor_id, Input<Boolean> push_notification_optin,
      Input<PushNotificationFrequency> push_notification_frequency,
      Input<Boolean> messaging_push_notification_optin) {
    this.client_app_id = client_app_id;
    this.os_identifier = os_identifier;
    this.device_token = device_token;
    this.client_visitor_id = client_visitor_id;
    this.push_notification_optin = push_notification_optin;
    this.push_notification_frequency = push_notification_frequency;
    this.messaging_push_notification_optin = messaging_push_notification_optin;
  }

  public String client_app_id() {
    return (String) client_app_id.value;
  }

  public String client_visitor_id() {
    return client_visitor_id;
  }

  public String device_token() {
    return device_token;
  }

  public Boolean messaging_push_notification_optin() {
    return messaging_push_notification_optin.value;
  }

  public NotificationPlatform os_identifier() {
    return os_identifier.value;
  }

  public PushNotificationFrequency push_notification_frequency() {
    return push_notification_frequency.value;
  }

  public Boolean push_notification_optin() {
    return push_notification_optin.value;
  }

  /**
   * Each call returns a new marshaller that reads this object's fields when marshal runs, writing
   * the required fields every time and each optional one only when its Input is defined.
   */
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Skipped when absent, so a builder that never calls client_app_id omits the key entirely,
        // while client_app_id(null) marks it defined and writes an explicit null.
        if (client_app_id.defined) {
          writer.writeCustom("client_app_id", CustomType.ID, client_app_id.value != null ? (String) client_app_id.value : null);
        }
        if (os_identifier.defined) {
          // Enum values go out as their rawValue string, and a null value stays null rather than
          // failing on rawValue().
          writer.writeString("os_identifier", os_identifier.value != null ? ((NotificationPlatform) os_identifier.value).rawValue() : null);
        }
        // Both required fields are written as the ID custom type with no defined check, since they
        // are not wrapped in Input.
        writer.writeCustom("device_token", CustomType.ID, device_token);
        writer.writeCustom("client_visitor_id", CustomType.ID, client_visitor_id);
        if (push_notification_optin.defined) {
          writer.writeBoolean("push_notification_optin", (Boolean) push_notification_optin.value);
        }
        if (push_notification_frequency.defined) {
          writer.writeString("push_notification_frequency", push_notification_frequency.value != null ? ((PushNotificationFrequency) push_notification_frequency.value).rawValue() : null);
        }
        if (messaging_push_notification_optin.defined) {
          writer.writeBoolean("messaging_push_notification_optin", (Boolean) messaging_push_notification_optin.value);
        }
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof UserNotificationDeviceSettingsInput) {
      UserNotificationDeviceSettingsInput that = (UserNotificationDeviceSettingsInput) o;
      // Equal only when all seven fields are equal, with each wrapped field compared through its
      // Input's own equals.
      return this.client_app_id.equals(that.client_app_id)
       && this.os_identifier.equals(that.os_identifier)
       && this.device_token.equals(that.device_token)
       && this.client_visitor_id.equals(that.client_visitor_id)
       && this.push_notification_optin.equals(that.push_notification_optin)
       && this.push_notification_frequency.equals(that.push_notification_frequency)
       && this.messaging_push_notification_optin.equals(that.messaging_push_notification_optin);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once per instance: starting from 1, each field multiplies the running value by
    // 1000003 and then XORs in that field's hash, in declaration order, so reordering the steps
    // changes the result.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= client_app_id.hashCode();
      h *= 1000003;
      h ^= os_identifier.hashCode();
      h *= 1000003;
      h ^= device_token.hashCode();
      h *= 1000003;
      h ^= client_visitor_id.hashCode();
      h *= 1000003;
      h ^= push_notification_optin.hashCode();
      h *= 1000003;
      h ^= push_notification_frequency.hashCode();
      h *= 1000003;
      h ^= messaging_push_notification_optin.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Mutable builder in which every optional field starts as Input.absent(), so it is left out of
   * the marshalled output unless one of its setters is called.
   */
  public static final class Builder {
    private Input<String> client_app_id = Input.absent();

    private Input<NotificationPlatform> os_identifier = Input.absent();

    private String device_token;

    private String client_visitor_id;

    private Input<Boolean> push_notification_optin = Input.absent();

    private Input<PushNotificationFrequency> push_notification_frequency = Input.absent();

    private Input<Boolean> messaging_push_notification_optin = Input.absent();

    Builder() {
    }

    /**
     * Wraps the value with Input.fromNullable, which marks the field defined even for a null
     * argument; each *Input variant instead takes a ready Input, such as Input.absent() to unset
     * the field again, and rejects a null Input with a NullPointerException.
     */
    public Builder client_app_id(String client_app_id) {
      this.client_app_id = Input.fromNullable(client_app_id);
      return this;
    }

    public Builder client_app_idInput(Input<String> client_app_id) {
      this.client_app_id = Utils.checkNotNull(client_app_id, "client_app_id == null");
      return this;
    }

    public Builder os_identifier(NotificationPlatform os_identifier) {
      this.os_identifier = Input.fromNullable(os_identifier);
      return this;
    }

    public Builder os_identifierInput(Input<NotificationPlatform> os_identifier) {
      this.os_identifier = Utils.checkNotNull(os_identifier, "os_identifier == null");
      return this;
    }

    public Builder device_token(String device_token) {
      this.device_token = device_token;
      return this;
    }

    public Builder client_visitor_id(String client_visitor_id) {
      this.client_visitor_id = client_visitor_id;
      return this;
    }

    public Builder push_notification_optin(Boolean push_notification_optin) {
      this.push_notification_optin = Input.fromNullable(push_notification_optin);
      return this;
    }

    public Builder push_notification_optinInput(Input<Boolean> push_notification_optin) {
      this.push_notification_optin = Utils.checkNotNull(push_notification_optin, "push_notification_optin == null");
      return this;
    }

    public Builder push_notification_frequency(PushNotificationFrequency push_notification_frequency) {
      this.push_notification_frequency = Input.fromNullable(push_notification_frequency);
      return this;
    }

    public Builder push_notification_frequencyInput(Input<PushNotificationFrequency> push_notification_frequency) {
      this.push_notification_frequency = Utils.checkNotNull(push_notification_frequency, "push_notification_frequency == null");
      return this;
    }

    public Builder messaging_push_notification_optin(Boolean messaging_push_notification_optin) {
      this.messaging_push_notification_optin = Input.fromNullable(messaging_push_notification_optin);
      return this;
    }

    public Builder messaging_push_notification_optinInput(Input<Boolean> messaging_push_notification_optin) {
      this.messaging_push_notification_optin = Utils.checkNotNull(messaging_push_notification_optin, "messaging_push_notification_optin == null");
      return this;
    }

    /**
     * Throws NullPointerException with the given message when device_token or client_visitor_id
     * was never set or was set to null; the optional fields need no check because each defaults to
     * an absent Input.
     */
    public UserNotificationDeviceSettingsInput build() {
      Utils.checkNotNull(device_token, "device_token == null");
      Utils.checkNotNull(client_visitor_id, "client_visitor_id == null");
      return new UserNotificationDeviceSettingsInput(client_app_id, os_identifier, device_token, client_visitor_id, push_notification_optin, push_notification_frequency, messaging_push_notification_optin);
    }
  }
}
