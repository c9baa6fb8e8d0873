/*
 * Carries an optional pair of Double bounds for a GraphQL range input and writes each one with
 * writeDouble. The Builder starts both bounds at Input.absent(). min and max wrap a value with
 * Input.fromNullable, while minInput and maxInput take an Input as given. marshal emits only
 * defined bounds, so FloatRange.builder().min(1.5).build() writes just min = 1.5 and no max.
 * Neither build() nor marshal checks that min is at most max.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Range of floating-point numbers.
 */
@SuppressWarnings("all")
public final class FloatRange implements InputType {
  /**
   * Boxed Double, so a bound can be present but null, which differs from an absent one.
   */
  private final Input<Double> min;

  private final Input<Double> max;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  FloatRange(Input<Double> min, Input<Double> max) {
    this.min = min;
    this.max = max;
  }

  /**
   * Returns null for both an absent bound and a null one, so unboxing the result into a double
   * throws NullPointerException in either case.
   */
  public Double min() {
    return this.min.value;
  }

  public Double max() {
    return this.max.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Each bound is written only when its flag defined is set. The value, which may be null, goes to
        // writer.writeDouble.
        if (FloatRange.this.min.defined) {
          writer.writeDouble("min", FloatRange.this.min.value);
        }
        if (FloatRange.this.max.defined) {
          writer.writeDouble("max", FloatRange.this.max.value);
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
    if (o instanceof FloatRange) {
      FloatRange that = (FloatRange) o;
      return this.min.equals(that.min)
       && this.max.equals(that.max);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the hashCode of each Input wrapper, not of the bare Double, in the fixed order min then
    // max.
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
    private Input<Double> min = Input.absent();

    private Input<Double> max = Input.absent();

    Builder() {
    }

    /**
     * Even a null argument replaces the Input.absent() default.
     */
    public Builder min(Double min) {
      this.min = Input.fromNullable(min);
      return this;
    }

    /**
     * Passing Input.absent() clears a bound set earlier, and a null wrapper throws at once.
     */
    public Builder minInput(Input<Double> min) {
      this.min = Utils.checkNotNull(min, "min == null");
      return this;
    }

    public Builder max(Double max) {
      this.max = Input.fromNullable(max);
      return this;
    }

    public Builder maxInput(Input<Double> max) {
      this.max = Utils.checkNotNull(max, "max == null");
      return this;
    }

    /**
     * Keeps whichever Inputs were set, with no check.
     */
    public FloatRange build() {
      return new FloatRange(min, max);
    }
  }
}
