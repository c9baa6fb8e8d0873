/*
 * Carries an optional radius string and an optional list of coordinate doubles for a nearby
 * search, written out as a GraphQL input object. Values go in through the Builder, and marshal
 * writes each field only if it was set. The coordinate list is written as a list of doubles.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

public final class SearchAPINearby implements InputType {
  private final Input<String> radius;

  /**
   * equals and hashCode go through this Input and so depend on the list's own equality and hash,
   * which take element order into account.
   */
  private final Input<List<Double>> coordinates;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  SearchAPINearby(Input<String> radius, Input<List<Double>> coordinates) {
    this.radius = radius;
    this.coordinates = coordinates;
  }

  public static Builder builder() {
    return new Builder();
  }

  public List<Double> coordinates() {
    return coordinates.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchAPINearby) {
      SearchAPINearby that = (SearchAPINearby) o;
      return this.radius.equals(that.radius)
       && this.coordinates.equals(that.coordinates);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same scheme as the other input types: h = ((1000003 ^ radius.hashCode()) * 1000003) ^
    // coordinates.hashCode(), computed once and cached.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= radius.hashCode();
      h *= 1000003;
      h ^= coordinates.hashCode();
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
        if (radius.defined) {
          writer.writeString("radius", radius.value);
        }
        // A list that is defined but null is written as a null list value. Otherwise the
        // ListWriter walks the list in order and writes each element as a double; for example,
        // [1.5, 2.5] goes out as 1.5 then 2.5.
        if (coordinates.defined) {
          writer.writeList("coordinates", coordinates.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (Double $item : coordinates.value) {
                listItemWriter.writeDouble($item);
              }
            }
          } : null);
        }
      }
    };
  }

  public String radius() {
    return radius.value;
  }

  public static final class Builder {
    private Input<String> radius = Input.absent();

    private Input<List<Double>> coordinates = Input.absent();

    Builder() {
    }

    public SearchAPINearby build() {
      return new SearchAPINearby(radius, coordinates);
    }

    /**
     * A null list still marks the field defined and is sent as null; use
     * coordinatesInput(Input.absent()) to leave the field out.
     */
    public Builder coordinates(List<Double> coordinates) {
      this.coordinates = Input.fromNullable(coordinates);
      return this;
    }

    public Builder coordinatesInput(Input<List<Double>> coordinates) {
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
      return this;
    }

    public Builder radius(String radius) {
      this.radius = Input.fromNullable(radius);
      return this;
    }

    /**
     * Rejects a null Input with NullPointerException; an absent Input clears a radius set earlier.
     */
    public Builder radiusInput(Input<String> radius) {
      this.radius = Utils.checkNotNull(radius, "radius == null");
      return this;
    }
  }
}
