/*
 * Holds optional min and max bounds of a date-time string range for a GraphQL input and writes
 * each bound as a DATETIMESTRING custom scalar. The Builder starts both bounds as Input.absent(),
 * so a range built with no setter calls marshals to no fields at all. A bound set through
 * min(null) is written as an explicit null. build() checks nothing, and no code here compares min
 * with max. equals and the cached hashCode use both Input wrappers.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Range of date-time strings.
 */
@SuppressWarnings("all")
public final class DateStringRange implements InputType {
  /**
   * Typed as Object because CustomType.DATETIMESTRING maps to Object. Whatever value is set
   * reaches writeCustom unchanged.
   */
  private final Input<Object> min;

  private final Input<Object> max;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  DateStringRange(Input<Object> min, Input<Object> max) {
    this.min = min;
    this.max = max;
  }

  /**
   * Returns null both for an absent bound and for one set to null.
   */
  public Object min() {
    return this.min.value;
  }

  public Object max() {
    return this.max.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Each bound is written only when its flag defined is set. The ternary passes null through
        // unchanged.
        if (DateStringRange.this.min.defined) {
          writer.writeCustom("min", CustomType.DATETIMESTRING, DateStringRange.this.min.value != null ? DateStringRange.this.min.value : null);
        }
        if (DateStringRange.this.max.defined) {
          writer.writeCustom("max", CustomType.DATETIMESTRING, DateStringRange.this.max.value != null ? DateStringRange.this.max.value : null);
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
    if (o instanceof DateStringRange) {
      DateStringRange that = (DateStringRange) o;
      return this.min.equals(that.min)
       && this.max.equals(that.max);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once and cached. Both bounds are final, so the cached number stays valid.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= min.hashCode();
      h *= 1000003;
      h ^= max.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Builder {
    private Input<Object> min = Input.absent();

    private Input<Object> max = Input.absent();

    Builder() {
    }

    public Builder min(Object min) {
      this.min = Input.fromNullable(min);
      return this;
    }

    public Builder minInput(Input<Object> min) {
      // Passing Input.absent() clears a bound set earlier. A null wrapper throws from
      // Utils.checkNotNull.
      this.min = Utils.checkNotNull(min, "min == null");
      return this;
    }

    public Builder max(Object max) {
      this.max = Input.fromNullable(max);
      return this;
    }

    public Builder maxInput(Input<Object> max) {
      this.max = Utils.checkNotNull(max, "max == null");
      return this;
    }

    /**
     * No bound is required, so no field is checked before construction.
     */
    public DateStringRange build() {
      return new DateStringRange(min, max);
    }
  }
}
