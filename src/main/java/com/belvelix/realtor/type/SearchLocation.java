/*
 * Describes a search location as a required location string plus an optional numeric buffer and an
 * optional viewport boundary, written as a GraphQL input object. Unlike the other input types
 * here, location is a plain String that build requires and marshal always writes. buffer and
 * viewport_boundary follow the usual rule and are written only when their Input is defined. The
 * boundary is sent as the GEOJSON custom scalar type.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class SearchLocation implements InputType {
  /**
   * This required field has no Input wrapper, so it cannot be marked absent and is always sent.
   */
  private final String location;

  private final Input<Double> buffer;

  private final Input<Object> viewport_boundary;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  SearchLocation(String location, Input<Double> buffer,
      Input<Object> viewport_boundary) {
    this.location = location;
    this.buffer = buffer;
    this.viewport_boundary = viewport_boundary;
  }

  public static Builder builder() {
    return new Builder();
  }

  public Double buffer() {
    return buffer.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchLocation) {
      SearchLocation that = (SearchLocation) o;
      // location is compared directly with String.equals, so this relies on build having rejected
      // a null location.
      return this.location.equals(that.location)
       && this.buffer.equals(that.buffer)
       && this.viewport_boundary.equals(that.viewport_boundary);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= location.hashCode();
      h *= 1000003;
      h ^= buffer.hashCode();
      h *= 1000003;
      h ^= viewport_boundary.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public String location() {
    return this.location;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Written unconditionally and first, before the optional fields.
        writer.writeString("location", location);
        if (buffer.defined) {
          writer.writeDouble("buffer", buffer.value);
        }
        if (viewport_boundary.defined) {
          // Sent as the GEOJSON custom scalar; a defined null value is written as null.
          writer.writeCustom("viewport_boundary", CustomType.GEOJSON, viewport_boundary.value != null ? viewport_boundary.value : null);
        }
      }
    };
  }

  public Object viewport_boundary() {
    return viewport_boundary.value;
  }

  public static final class Builder {
    /**
     * Starts as null, not absent; build throws NullPointerException with "location == null" if
     * location was never given or was set to null.
     */
    private String location;

    private Input<Double> buffer = Input.absent();

    private Input<Object> viewport_boundary = Input.absent();

    Builder() {
    }

    public Builder buffer(Double buffer) {
      this.buffer = Input.fromNullable(buffer);
      return this;
    }

    public Builder bufferInput(Input<Double> buffer) {
      this.buffer = Utils.checkNotNull(buffer, "buffer == null");
      return this;
    }

    public SearchLocation build() {
      Utils.checkNotNull(location, "location == null");
      return new SearchLocation(location, buffer, viewport_boundary);
    }

    /**
     * Stores the string directly without wrapping it, so null here is not an explicit null but a
     * missing required value that build rejects.
     */
    public Builder location(String location) {
      this.location = location;
      return this;
    }

    public Builder viewport_boundary(Object viewport_boundary) {
      this.viewport_boundary = Input.fromNullable(viewport_boundary);
      return this;
    }

    public Builder viewport_boundaryInput(Input<Object> viewport_boundary) {
      this.viewport_boundary = Utils.checkNotNull(viewport_boundary, "viewport_boundary == null");
      return this;
    }
  }
}
