/*
 * Wraps an optional list of coordinate doubles as a GraphQL input object, which SearchAPISort uses
 * as its nested criteria. The Builder starts coordinates absent. marshal writes the list only when
 * it is set, element by element as doubles, or as null when it was set to null.
 */
package com.belvelix.realtor.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

public final class TargetLocation implements InputType {
  /**
   * This is the only field, so equality and hashing reduce to comparing this Input.
   */
  private final Input<List<Double>> coordinates;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  TargetLocation(Input<List<Double>> coordinates) {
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
    if (o instanceof TargetLocation) {
      TargetLocation that = (TargetLocation) o;
      return this.coordinates.equals(that.coordinates);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      // With one field, the hash is 1000003 ^ coordinates.hashCode(); it is cached after the first
      // call.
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
        if (coordinates.defined) {
          // The ListWriter is created only for a non-null list and writes each element in list
          // order; for example, [1.5, 2.5] goes out as 1.5 then 2.5.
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

  public static final class Builder {
    private Input<List<Double>> coordinates = Input.absent();

    Builder() {
    }

    public TargetLocation build() {
      return new TargetLocation(coordinates);
    }

    /**
     * fromNullable marks the list defined even when it is null, so null here sends coordinates as
     * null.
     */
    public Builder coordinates(List<Double> coordinates) {
      this.coordinates = Input.fromNullable(coordinates);
      return this;
    }

    /**
     * Accepts Input.absent() to remove a list set earlier; a null Input throws
     * NullPointerException.
     */
    public Builder coordinatesInput(Input<List<Double>> coordinates) {
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
      return this;
    }
  }
}
