/*
 * Wraps one optional status filter for querying hidden properties. The Builder starts the filter
 * at Input.absent(), so criteria built without a status marshal to an empty object. status(x)
 * wraps x with Input.fromNullable, while statusInput takes an Input directly. When the status is
 * defined it is written as its rawValue() string, or as null when it was set to null.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Criteria for hidden properties.
 */
@SuppressWarnings("all")
public final class HiddenPropertyCriteria implements InputType {
  /**
   * Optional filter. When left at the default it is only written if its flag defined is set.
   */
  private final Input<HiddenPropertyStatus> status;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  HiddenPropertyCriteria(Input<HiddenPropertyStatus> status) {
    this.status = status;
  }

  /**
   * Returns null both when no status was given and when it was set to null.
   */
  public HiddenPropertyStatus status() {
    return this.status.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (HiddenPropertyCriteria.this.status.defined) {
          // The null test avoids calling rawValue() on a status set to null and writes null
          // instead. For example, FOR_RENT is sent as "for_rent".
          writer.writeString("status", HiddenPropertyCriteria.this.status.value != null ? HiddenPropertyCriteria.this.status.value.rawValue() : null);
        }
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
    if (o instanceof HiddenPropertyCriteria) {
      HiddenPropertyCriteria that = (HiddenPropertyCriteria) o;
      // Compares the Input wrapper as a whole, the same object that hashCode uses.
      return this.status.equals(that.status);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= status.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Builder {
    private Input<HiddenPropertyStatus> status = Input.absent();

    Builder() {
    }

    public Builder status(HiddenPropertyStatus status) {
      this.status = Input.fromNullable(status);
      return this;
    }

    /**
     * Input.absent() here clears an earlier status(...) call. A null wrapper throws from
     * Utils.checkNotNull.
     */
    public Builder statusInput(Input<HiddenPropertyStatus> status) {
      this.status = Utils.checkNotNull(status, "status == null");
      return this;
    }

    /**
     * The status is optional, so nothing is checked before construction.
     */
    public HiddenPropertyCriteria build() {
      return new HiddenPropertyCriteria(status);
    }
  }
}
