/*
 * Carries an optional latitude and longitude as GraphQL input. Both coordinates start absent in
 * the Builder, build() checks nothing, and marshaller() writes each coordinate only when its Input
 * is defined, so a bare Origin.builder().build() marshals to no fields at all.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Object that contains geographic coordinates
 */
public final class Origin implements InputType {
  /**
   * Never a null reference: the Builder default is Input.absent() and latInput rejects null, which
   * equals and hashCode depend on.
   */
  private final Input<Double> lat;

  private final Input<Double> lon;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  Origin(Input<Double> lat, Input<Double> lon) {
    this.lat = lat;
    this.lon = lon;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Origin) {
      Origin that = (Origin) o;
      return this.lat.equals(that.lat)
       && this.lon.equals(that.lon);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once and cached: 1 is multiplied by 1000003, XORed with lat's hash, multiplied by
    // 1000003 again and XORed with lon's hash, with int overflow wrapping around.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= lat.hashCode();
      h *= 1000003;
      h ^= lon.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Null both for an absent coordinate and for one explicitly set to null.
   */
  public Double lat() {
    return this.lat.value;
  }

  public Double lon() {
    return this.lon.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (lat.defined) {
          // lat(null) makes the Input defined with a null value, so writeDouble is called with
          // null instead of the key being skipped.
          writer.writeDouble("lat", lat.value);
        }
        if (lon.defined) {
          writer.writeDouble("lon", lon.value);
        }
      }
    };
  }

  public static final class Builder {
    private Input<Double> lat = Input.absent();

    private Input<Double> lon = Input.absent();

    Builder() {
    }

    public Builder lat(Double lat) {
      this.lat = Input.fromNullable(lat);
      return this;
    }

    public Builder latInput(Input<Double> lat) {
      Utils.checkNotNull(lat, "lat == null");
      this.lat = lat;
      return this;
    }

    public Builder lon(Double lon) {
      this.lon = Input.fromNullable(lon);
      return this;
    }

    public Builder lonInput(Input<Double> lon) {
      Utils.checkNotNull(lon, "lon == null");
      this.lon = lon;
      return this;
    }

    public Origin build() {
      return new Origin(lat, lon);
    }
  }
}
