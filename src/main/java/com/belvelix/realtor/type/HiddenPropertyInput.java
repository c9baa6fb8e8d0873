/*
 * Describes a property to hide. It has a required property_id, written as an ID custom scalar, and
 * a required HiddenPropertyStatus, written as its raw string. Neither field is wrapped in Input,
 * so marshal writes both of them on every call. build() checks both for null, which lets marshal
 * call status.rawValue() and lets equals and hashCode dereference both fields with no guard.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * A hidden property.
 */
@SuppressWarnings("all")
public final class HiddenPropertyInput implements InputType {
  private final String property_id;

  /**
   * Plain enum rather than Input, because the status is required and always sent.
   */
  private final HiddenPropertyStatus status;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  HiddenPropertyInput(String property_id, HiddenPropertyStatus status) {
    this.property_id = property_id;
    this.status = status;
  }

  public String property_id() {
    return this.property_id;
  }

  public HiddenPropertyStatus status() {
    return this.status;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeCustom("property_id", CustomType.ID, HiddenPropertyInput.this.property_id);
        // For example, FOR_SALE is sent as "for_sale". The $UNKNOWN constant would be sent as the
        // string "$UNKNOWN".
        writer.writeString("status", HiddenPropertyInput.this.status.rawValue());
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HiddenPropertyInput) {
      HiddenPropertyInput that = (HiddenPropertyInput) o;
      return this.property_id.equals(that.property_id)
       && this.status.equals(that.status);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      // Same scheme as the other inputs: multiply by 1000003, then XOR, first with property_id's
      // hash and then with status's hash.
      h ^= property_id.hashCode();
      h *= 1000003;
      h ^= status.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Builder {
    private String property_id;

    private HiddenPropertyStatus status;

    Builder() {
    }

    /**
     * Setters store their arguments as given. A null id or status is caught only when build()
     * runs.
     */
    public Builder property_id(String property_id) {
      this.property_id = property_id;
      return this;
    }

    public Builder status(HiddenPropertyStatus status) {
      this.status = status;
      return this;
    }

    public HiddenPropertyInput build() {
      Utils.checkNotNull(property_id, "property_id == null");
      // Both required fields are passed through Utils.checkNotNull before construction.
      Utils.checkNotNull(status, "status == null");
      return new HiddenPropertyInput(property_id, status);
    }
  }
}
