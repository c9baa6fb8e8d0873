/*
 * Describes a commute search filter: a required origin plus an optional interval, time of day,
 * polygon shape and transportation mode. The Builder collects the values, with the four optional
 * ones starting absent, and build rejects a missing origin. The marshaller always writes the
 * origin as a nested object through the origin's own marshaller, then writes each defined option
 * as its enum's raw string. Equality and the cached hash cover all five fields and compare the
 * optional ones as Input wrappers, so absent and explicit null differ.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Filter the results by the specified commute-related parameters.
 */
public final class CommuteFilter implements InputType {
  /**
   * A plain reference rather than an Input, because the builder guarantees it is non-null and it
   * is always written.
   */
  private final Origin origin;

  /**
   * For each optional field, absent leaves the field out of the output, and a defined null writes
   * an explicit null.
   */
  private final Input<CommuteInterval> interval_in_minutes;

  private final Input<CommuteTimeOfDay> time_of_day;

  private final Input<CommutePolygonType> polygon_type;

  private final Input<CommuteTransportationType> transportation_type;

  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  CommuteFilter(Origin origin, Input<CommuteInterval> interval_in_minutes,
      Input<CommuteTimeOfDay> time_of_day, Input<CommutePolygonType> polygon_type,
      Input<CommuteTransportationType> transportation_type) {
    this.origin = origin;
    this.interval_in_minutes = interval_in_minutes;
    this.time_of_day = time_of_day;
    this.polygon_type = polygon_type;
    this.transportation_type = transportation_type;
  }

  /**
   * Never null on a built instance, because build checks it.
   */
  public Origin origin() {
  return this.origin;
}

  /**
   * Like the other optional getters, returns the wrapped value, which is null both when absent and
   * when set to null.
   */
  public CommuteInterval interval_in_minutes() {
  return this.interval_in_minutes.value;
}

  public CommuteTimeOfDay time_of_day() {
  return this.time_of_day.value;
}

  public CommutePolygonType polygon_type() {
  return this.polygon_type.value;
}

  public CommuteTransportationType transportation_type() {
  return this.transportation_type.value;
}

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        InputFieldWriter $writer = writer;
        // Written unconditionally; the nested writer receives whatever fields the origin's
        // marshaller emits.
        $writer.writeObject("origin", origin.marshaller());
        // Options go out as raw strings, so _30 is written as "_30" and WALK as "walk".
        if (interval_in_minutes.defined) {
          $writer.writeString("interval_in_minutes", interval_in_minutes.value != null ? interval_in_minutes.value.rawValue() : null);
        }
        if (time_of_day.defined) {
          $writer.writeString("time_of_day", time_of_day.value != null ? time_of_day.value.rawValue() : null);
        }
        if (polygon_type.defined) {
          $writer.writeString("polygon_type", polygon_type.value != null ? polygon_type.value.rawValue() : null);
        }
        if (transportation_type.defined) {
          $writer.writeString("transportation_type", transportation_type.value != null ? transportation_type.value.rawValue() : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CommuteFilter) {
      CommuteFilter that = (CommuteFilter) o;
      // Origin is compared with its own equals. The options compare Input wrappers, so an absent
      // interval does not equal an explicitly null one.
      return this.origin.equals(that.origin)
       && this.interval_in_minutes.equals(that.interval_in_minutes)
       && this.time_of_day.equals(that.time_of_day)
       && this.polygon_type.equals(that.polygon_type)
       && this.transportation_type.equals(that.transportation_type);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Five rounds of multiply-by-1000003-then-XOR, one per field in declaration order; the result
    // is cached because the fields never change.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= origin.hashCode();
      h *= 1000003;
      h ^= interval_in_minutes.hashCode();
      h *= 1000003;
      h ^= time_of_day.hashCode();
      h *= 1000003;
      h ^= polygon_type.hashCode();
      h *= 1000003;
      h ^= transportation_type.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Starts null and has no default, unlike the optional fields.
     */
    private Origin origin;

    private Input<CommuteInterval> interval_in_minutes = Input.absent();

    private Input<CommuteTimeOfDay> time_of_day = Input.absent();

    private Input<CommutePolygonType> polygon_type = Input.absent();

    private Input<CommuteTransportationType> transportation_type = Input.absent();

    Builder() {
    }

    public Builder origin(Origin origin) {
      this.origin = origin;
      return this;
    }

    public Builder interval_in_minutes(CommuteInterval interval_in_minutes) {
      this.interval_in_minutes = Input.fromNullable(interval_in_minutes);
      return this;
    }

    /**
     * The Input variants accept a prepared wrapper, such as an absent one that undoes an earlier
     * setter call. Passing null throws at once rather than at build.
     */
    public Builder interval_in_minutesInput(Input<CommuteInterval> interval_in_minutes) {
      this.interval_in_minutes = Utils.checkNotNull(interval_in_minutes, "interval_in_minutes == null");
      return this;
    }

    public Builder time_of_day(CommuteTimeOfDay time_of_day) {
      this.time_of_day = Input.fromNullable(time_of_day);
      return this;
    }

    public Builder time_of_dayInput(Input<CommuteTimeOfDay> time_of_day) {
      this.time_of_day = Utils.checkNotNull(time_of_day, "time_of_day == null");
      return this;
    }

    public Builder polygon_type(CommutePolygonType polygon_type) {
      this.polygon_type = Input.fromNullable(polygon_type);
      return this;
    }

    public Builder polygon_typeInput(Input<CommutePolygonType> polygon_type) {
      this.polygon_type = Utils.checkNotNull(polygon_type, "polygon_type == null");
      return this;
    }

    public Builder transportation_type(CommuteTransportationType transportation_type) {
      this.transportation_type = Input.fromNullable(transportation_type);
      return this;
    }

    public Builder transportation_typeInput(Input<CommuteTransportationType> transportation_type) {
      this.transportation_type = Utils.checkNotNull(transportation_type, "transportation_type == null");
      return this;
    }

    public CommuteFilter build() {
      // Throws with "origin == null" if origin was never set or was set to null. The optional
      // fields need no check because they default to absent.
      Utils.checkNotNull(origin, "origin == null");
      return new CommuteFilter(origin, interval_in_minutes, time_of_day, polygon_type, transportation_type);
    }
  }
}
