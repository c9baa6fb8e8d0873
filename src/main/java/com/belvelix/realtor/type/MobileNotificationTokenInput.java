/*
 * Holds the fields sent to store or update a device notification token and turns them into GraphQL
 * input fields. Callers fill a Builder, whose build() refuses a missing device_token, and get back
 * an immutable object. marshaller() then writes device_token every time and each of the three
 * optional fields only when its Input wrapper is defined. Wrapping the optional fields in Input
 * keeps three states apart: absent (omitted from the request), defined null (sent as an explicit
 * null) and defined with a value.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Minimally required input for storing or updating a device notification token
 */
public final class MobileNotificationTokenInput implements InputType {
  /**
   * The Input-wrapped fields are never null references themselves, because the Builder starts each
   * one as Input.absent() and its Input setter rejects null; equals, hashCode and marshal call
   * them without null checks and rely on that.
   */
  private final Input<String> client_visitor_id;

  /**
   * Required and checked non-null in build(), so equals and hashCode can call its methods
   * directly.
   */
  private final String device_token;

  private final Input<NotificationPlatform> caller_platform;

  private final Input<String> client_app_id;

  /**
   * Hash cache: hashCode stores $hashCode first and then sets $hashCodeMemoized, and since every
   * field is final a thread that still sees the flag unset just computes the same value again.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  MobileNotificationTokenInput(Input<String> client_visitor_id, String device_token,
      Input<NotificationPlatform> caller_platform, Input<String> client_app_id) {
    this.client_visitor_id = client_visitor_id;
    this.device_token = device_token;
    this.caller_platform = caller_platform;
    this.client_app_id = client_app_id;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Client-defined device unique identifier
   */
  public String client_visitor_id() {
    // Returns null both when the field was never set and when it was set to null, so this accessor
    // cannot tell an absent field from a defined null.
    return this.client_visitor_id.value;
  }

  /**
   * Device unique identifer or push token
   */
  public String device_token() {
    return this.device_token;
  }

  public NotificationPlatform caller_platform() {
    return this.caller_platform.value;
  }

  /**
   * Client application id
   */
  public String client_app_id() {
    return this.client_app_id.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MobileNotificationTokenInput) {
      MobileNotificationTokenInput that = (MobileNotificationTokenInput) o;
      return this.client_visitor_id.equals(that.client_visitor_id)
       && this.device_token.equals(that.device_token)
       && this.caller_platform.equals(that.caller_platform)
       && this.client_app_id.equals(that.client_app_id);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Built once on first call: start at 1, then for each field multiply by 1000003 and XOR in
    // that field's hash, letting the int wrap on overflow, so the order of the fields affects the
    // result.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= client_visitor_id.hashCode();
      h *= 1000003;
      h ^= device_token.hashCode();
      h *= 1000003;
      h ^= caller_platform.hashCode();
      h *= 1000003;
      h ^= client_app_id.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // A defined field with a null value still writes its key, so the server receives an
        // explicit null rather than nothing.
        if (client_visitor_id.defined) {
          writer.writeCustom("client_visitor_id", CustomType.ID, client_visitor_id.value != null ? (String) client_visitor_id.value : null);
        }
        writer.writeCustom("device_token", CustomType.ID, device_token);
        if (caller_platform.defined) {
          // The enum is sent as its raw string, e.g. IOS as "ios".
          writer.writeString("caller_platform", caller_platform.value != null ? caller_platform.value.rawValue() : null);
        }
        if (client_app_id.defined) {
          writer.writeCustom("client_app_id", CustomType.ID, client_app_id.value != null ? (String) client_app_id.value : null);
        }
      }
    };
  }

  public static final class Builder {
    private Input<String> client_visitor_id = Input.absent();

    private String device_token;

    private Input<NotificationPlatform> caller_platform = Input.absent();

    private Input<String> client_app_id = Input.absent();

    Builder() {
    }

    /**
     * Client-defined device unique identifier
     */
    public Builder client_visitor_id(String client_visitor_id) {
      // Passing null here marks the field as defined with a null value, which is then marshalled
      // as an explicit null; to leave it out, never call this setter or pass Input.absent() to
      // client_visitor_idInput.
      this.client_visitor_id = Input.fromNullable(client_visitor_id);
      return this;
    }

    /**
     * Client-defined device unique identifier
     */
    public Builder client_visitor_idInput(Input<String> client_visitor_id) {
      Utils.checkNotNull(client_visitor_id, "client_visitor_id == null");
      this.client_visitor_id = client_visitor_id;
      return this;
    }

    /**
     * Device unique identifer or push token
     */
    public Builder device_token(String device_token) {
      // Accepts null without complaint; the null check waits until build().
      this.device_token = device_token;
      return this;
    }

    public Builder caller_platform(NotificationPlatform caller_platform) {
      this.caller_platform = Input.fromNullable(caller_platform);
      return this;
    }

    public Builder caller_platformInput(Input<NotificationPlatform> caller_platform) {
      Utils.checkNotNull(caller_platform, "caller_platform == null");
      this.caller_platform = caller_platform;
      return this;
    }

    /**
     * Client application id
     */
    public Builder client_app_id(String client_app_id) {
      this.client_app_id = Input.fromNullable(client_app_id);
      return this;
    }

    /**
     * Client application id
     */
    public Builder client_app_idInput(Input<String> client_app_id) {
      Utils.checkNotNull(client_app_id, "client_app_id == null");
      this.client_app_id = client_app_id;
      return this;
    }

    public MobileNotificationTokenInput build() {
      Utils.checkNotNull(device_token, "device_token == null");
      return new MobileNotificationTokenInput(client_visitor_id, device_token, caller_platform, client_app_id);
    }
  }
}
