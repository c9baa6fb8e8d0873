/*
 * Holds an alert's optional start date, end date and property status and writes them as input
 * fields through a marshaller. Each value is wrapped in an Input that records whether it was set.
 * Values come from the Builder, whose fields start absent, and are fixed once built. Equality and
 * the cached hash compare the Input wrappers, so an absent field and an explicit null are told
 * apart.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Date;

/**
 * Contains details about WHAT the alert is about.
 */
public final class AlertsCriteria implements InputType {
  /**
   * When absent, the field is left out of the output; when defined with a null value, an explicit
   * null is written.
   */
  private final Input<Date> start_date;

  private final Input<Date> end_date;

  private final Input<AlertPropertyStatus> status;

  /**
   * The hash is cached after its first computation. Every field is final, so if two threads race,
   * they only recompute the same value.
   */
  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  AlertsCriteria(Input<Date> start_date, Input<Date> end_date, Input<AlertPropertyStatus> status) {
    this.start_date = start_date;
    this.end_date = end_date;
    this.status = status;
  }

  /**
   * Start date filter.
   */
  public Date start_date() {
  // Returns null both when the field is absent and when it was set to null.
  return this.start_date.value;
}

  /**
   * End date filter.
   */
  public Date end_date() {
  return this.end_date.value;
}

  /**
   * Filter by the property rental or for sale status.
   */
  public AlertPropertyStatus status() {
  return this.status.value;
}

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        InputFieldWriter $writer = writer;
        // Only defined inputs are written. Both dates go out as the DATETIME custom type, and the
        // status goes out as its raw string, so FOR_RENT becomes "for_rent".
        if (start_date.defined) {
          $writer.writeCustom("start_date", CustomType.DATETIME, start_date.value != null ? start_date.value : null);
        }
        if (end_date.defined) {
          $writer.writeCustom("end_date", CustomType.DATETIME, end_date.value != null ? end_date.value : null);
        }
        if (status.defined) {
          $writer.writeString("status", status.value != null ? status.value.rawValue() : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AlertsCriteria) {
      AlertsCriteria that = (AlertsCriteria) o;
      return this.start_date.equals(that.start_date)
       && this.end_date.equals(that.end_date)
       && this.status.equals(that.status);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each step multiplies by 1000003 and XORs one field's hash. Field order
    // therefore affects the result, and int overflow simply wraps.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= start_date.hashCode();
      h *= 1000003;
      h ^= end_date.hashCode();
      h *= 1000003;
      h ^= status.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Input<Date> start_date = Input.absent();

    private Input<Date> end_date = Input.absent();

    private Input<AlertPropertyStatus> status = Input.absent();

    Builder() {
    }

    /**
     * Start date filter.
     */
    public Builder start_date(Date start_date) {
      // Input.fromNullable marks the field defined even for a null argument, so passing null sends an
      // explicit null.
      this.start_date = Input.fromNullable(start_date);
      return this;
    }

    /**
     * Takes a ready Input, so a caller can pass an absent one to clear a value set earlier; a null
     * wrapper throws.
     */
    public Builder start_dateInput(Input<Date> start_date) {
      this.start_date = Utils.checkNotNull(start_date, "start_date == null");
      return this;
    }

    /**
     * End date filter.
     */
    public Builder end_date(Date end_date) {
      this.end_date = Input.fromNullable(end_date);
      return this;
    }

    public Builder end_dateInput(Input<Date> end_date) {
      this.end_date = Utils.checkNotNull(end_date, "end_date == null");
      return this;
    }

    /**
     * Filter by the property rental or for sale status.
     */
    public Builder status(AlertPropertyStatus status) {
      this.status = Input.fromNullable(status);
      return this;
    }

    public Builder statusInput(Input<AlertPropertyStatus> status) {
      this.status = Utils.checkNotNull(status, "status == null");
      return this;
    }

    public AlertsCriteria build() {
      return new AlertsCriteria(start_date, end_date, status);
    }
  }
}
