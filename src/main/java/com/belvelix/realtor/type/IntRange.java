/*
 * Carries an optional pair of Integer bounds for a GraphQL range input and writes each one with
 * writeInt. The Builder starts both bounds at Input.absent(). min and max wrap a value with
 * Input.fromNullable, while minInput and maxInput take an Input as given. marshal skips any bound
 * that is not defined, so a range with only max(3) set writes just max = 3. No code here checks
 * that min is at most max.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Range of integers.
 */
@SuppressWarnings("all")
public final class IntRange implements InputType {
  /**
   * Boxed Integer inside Input, so an absent bound, a null bound and a numeric bound are three
   * separate states.
   */
  private final Input<Integer> min;

  private final Input<Integer> max;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  IntRange(Input<Integer> min, Input<Integer> max) {
    this.min = min;
    this.max = max;
  }

  /**
   * Returns null for both an absent bound and a null one. Unboxing the result then throws
   * NullPointerException.
   */
  public Integer min() {
    return this.min.value;
  }

  public Integer max() {
    return this.max.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Each bound is written only when its flag defined is set. The value goes to writer.writeInt and may be
        // null.
        if (IntRange.this.min.defined) {
          // writeInt receives the boxed Integer, so a null bound is passed on without being
          // unboxed here.
          writer.writeInt("min", IntRange.this.min.value);
        }
        if (IntRange.this.max.defined) {
          writer.writeInt("max", IntRange.this.max.value);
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
    if (o instanceof IntRange) {
      IntRange that = (IntRange) o;
      return this.min.equals(that.min)
       && this.max.equals(that.max);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once from the hashCode of each Input wrapper, min first and then max, and then
    // cached.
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
    private Input<Integer> min = Input.absent();

    private Input<Integer> max = Input.absent();

    Builder() {
    }

    /**
     * Null still replaces the Input.absent() default and marks the bound as set.
     */
    public Builder min(Integer min) {
      this.min = Input.fromNullable(min);
      return this;
    }

    /**
     * Input.absent() clears a bound set earlier, and a null wrapper throws from
     * Utils.checkNotNull.
     */
    public Builder minInput(Input<Integer> min) {
      this.min = Utils.checkNotNull(min, "min == null");
      return this;
    }

    public Builder max(Integer max) {
      this.max = Input.fromNullable(max);
      return this;
    }

    public Builder maxInput(Input<Integer> max) {
      this.max = Utils.checkNotNull(max, "max == null");
      return this;
    }

    /**
     * Neither bound is required, so build() passes the stored Inputs on without checks.
     */
    public IntRange build() {
      return new IntRange(min, max);
    }
  }
}
